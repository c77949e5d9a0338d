/*
 * Orders events by due date, parsing each due-date string with the yyyy-MM-dd HH:mm:ss pattern in
 * the default locale and zone and comparing the resulting instants.
 */
package com.app.slpworld.util;

import com.app.slpworld.model.ModelClassEventList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;

public class EventsDateComparator implements Comparator<ModelClassEventList> {
    @Override
    public int compare(ModelClassEventList o1, ModelClassEventList o2) {
        // Stays 0 when either string fails to parse, so such a pair counts as equal.
        int compare = 0;
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            compare = dateFormat.parse(o1.getDue_date()).compareTo(dateFormat.parse(o2.getDue_date()));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return compare;
    }
}
