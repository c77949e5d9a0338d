/*
 * Orders ModelClassHomeOpen items by plain string comparison of their 24-hour from-times, which is
 * chronological only when the strings share a fixed-width layout.
 */
package com.app.slpworld.util;

import com.app.slpworld.model.ModelClassHomeOpen;

import java.util.Comparator;

public class FromtimeComparator  implements Comparator<ModelClassHomeOpen> {
    @Override
    public int compare(ModelClassHomeOpen o1, ModelClassHomeOpen o2) {
        return o1.getFrom_time_24hrs().compareTo(o2.getFrom_time_24hrs());
    }
}
