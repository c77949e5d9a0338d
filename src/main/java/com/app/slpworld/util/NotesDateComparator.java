/*
 * Orders notes by creation date written as day, short month name and year, earliest first; the US
 * locale makes English month abbreviations parse whatever the device language is.
 */
package com.app.slpworld.util;

import com.app.slpworld.model.ModelClassDisplayNotes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Locale;

public class NotesDateComparator implements Comparator<ModelClassDisplayNotes> {

    @Override
    public int compare(ModelClassDisplayNotes o1, ModelClassDisplayNotes o2) {
        int compaestringtwo = 0;
        try {
            SimpleDateFormat strToDate = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);

            compaestringtwo = strToDate.parse(o1.getCreated_date()).compareTo(strToDate.parse(o2.getCreated_date()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return compaestringtwo;
    }
}
