package com.app.slpworld.util;

import com.app.slpworld.model.ModelClassArchive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class ArchivedDateComparator implements Comparator<ModelClassArchive> {


    @Override
    public int compare(ModelClassArchive o1, ModelClassArchive o2) {
        // Locale.US lets month names such as "Jan" parse whatever the device language.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);

        try {
            Date date1 = sdf.parse(o1.getBooking_date());
            Date date2 = sdf.parse(o2.getBooking_date());
            return date1.compareTo(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Dates that fail to parse compare as equal.
        return 0;
    }
}
