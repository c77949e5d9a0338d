/*
 * Orders problem comments by their creation time, read from text in the year-month-day
 * hour:minute:second pattern with the default locale, so a sort puts the earliest comment first.
 */
package com.app.slpworld.util;

import com.app.slpworld.model.ModelClassProblemCommentsList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;

public class ProblemCommentsDateComparator implements Comparator<ModelClassProblemCommentsList> {
    @Override
    public int compare(ModelClassProblemCommentsList o1, ModelClassProblemCommentsList o2) {
        int compaestringtwo = 0;
        try {
            SimpleDateFormat strToDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            compaestringtwo = strToDate.parse(o1.getCreated_date()).compareTo(strToDate.parse(o2.getCreated_date()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return compaestringtwo;
    }
}
