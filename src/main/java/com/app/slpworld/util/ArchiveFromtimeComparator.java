/*
 * Orders archive entries by their from-time value, using that value's own compareTo ordering and
 * returning its result unchanged.
 */
package com.app.slpworld.util;

import com.app.slpworld.model.ModelClassArchive;

import java.util.Comparator;

public class ArchiveFromtimeComparator implements Comparator<ModelClassArchive> {


    @Override
    public int compare(ModelClassArchive o1, ModelClassArchive o2) {
        return o1.getFrom_time_24hrs().compareTo(o2.getFrom_time_24hrs());
    }
}
