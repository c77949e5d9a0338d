/*
 * Orders archive entries by booking date by passing both booking date values to
 * DateComparator.compareBookingDates and returning its result unchanged.
 */
package com.app.slpworld.util;

import com.app.slpworld.model.ModelClassArchive;

import java.util.Comparator;

public class ArchivedDateComparator implements Comparator<ModelClassArchive> {


    @Override
    public int compare(ModelClassArchive o1, ModelClassArchive o2) {
        return DateComparator.compareBookingDates(o1.getBooking_date(), o2.getBooking_date());
    }
}
