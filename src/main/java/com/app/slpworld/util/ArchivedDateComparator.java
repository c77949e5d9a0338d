package com.app.slpworld.util;

import com.app.slpworld.model.ModelClassArchive;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class ArchivedDateComparator implements Comparator<ModelClassArchive> {


    @Override
    public int compare(ModelClassArchive o1, ModelClassArchive o2) {
        // Locale.US lets month names such as "Jan" parse whatever the device language.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        Date date1 = DateComparator.parseDate(sdf, o1.getBooking_date());
        Date date2 = DateComparator.parseDate(sdf, o2.getBooking_date());
        // A date that fails to parse sorts after all parseable dates.
        if (date1 == null || date2 == null) {
            return date1 == date2 ? 0 : (date1 == null ? 1 : -1);
        }
        return date1.compareTo(date2);
    }
}
