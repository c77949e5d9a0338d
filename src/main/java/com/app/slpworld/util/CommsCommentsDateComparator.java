/*
 * Orders comments chronologically by parsing each created-date text with the pattern yyyy-MM-dd
 * HH:mm:ss and comparing the resulting Date values.
 */
package com.app.slpworld.util;

import com.app.slpworld.model.ModelClassCommentsList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class CommsCommentsDateComparator implements Comparator<ModelClassCommentsList> {


    @Override
    public int compare(ModelClassCommentsList o1, ModelClassCommentsList o2) {

        // A new formatter on each call keeps SimpleDateFormat's mutable parse state from being
        // shared between comparisons.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date1 = sdf.parse(o1.getCreated_date());
            Date date2 = sdf.parse(o2.getCreated_date());
            return date1.compareTo(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If either date fails to parse, the pair is treated as equal and sorting goes on instead
        // of throwing.
        return 0;
    }
}
