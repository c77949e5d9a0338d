/*
 * Shows comment rows with the author's full name, the trimmed comment text and the creation time
 * reformatted for display. getView cuts the created date to minute precision, parses it as
 * yyyy-MM-dd HH:mm and prints it as dd-MMM-yyyy hh:mm a. A time of 14:05 therefore shows as 02:05
 * PM after the date part.
 */
package com.app.slpworld.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.slpworld.R;
import com.app.slpworld.model.ModelClassCommentsList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class LazyAdapterCommentsList extends BaseAdapter {

    private LayoutInflater inflater = null;
    private Activity activity;
    private List<ModelClassCommentsList> items;
    private long diff, seconds, minutes, hours, days;
    public static String finalHold;

    public LazyAdapterCommentsList(Activity context,
                                   LinkedList<ModelClassCommentsList> theitems) {
        activity = context;
        items = theitems;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (convertView == null) {
            vi = inflater.inflate(R.layout.activity_lazy_adapter_comments_list, null);
        }
        TextView txtName = (TextView) vi.findViewById(R.id.txtName);
        TextView txtLikeTime = (TextView) vi.findViewById(R.id.txtLikeTime);
        TextView txtComment = (TextView) vi.findViewById(R.id.txtComment);

        ModelClassCommentsList vmpMessage = items.get(position);

        // First and last name are joined with one space; a null part becomes the text null.
        txtName.setText(vmpMessage.getFname() + " " + vmpMessage.getLname());
        // getComments must be non-null for trim; the empty-string prefix only makes the argument a
        // String.
        txtComment.setText("" + vmpMessage.getComments().trim());

        // Requires at least 16 characters. The substring keeps the yyyy-MM-dd HH:mm prefix and
        // drops seconds and anything after.
        String comment_time = vmpMessage.getCreated_date().substring(0,16);

        System.out.println("comnms time=== "+comment_time);

        // Both formatters use the default locale and time zone, so month names and AM/PM markers
        // follow the device.
        SimpleDateFormat systm = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date1 = null;
        try {
            date1 = systm.parse(comment_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat postFormater = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
        // date1 is non-null only when the parse above succeeded, and format requires a date.
        String newDateStr1 = postFormater.format(date1);

        txtLikeTime.setText("" + newDateStr1);

        System.out.println("system formated date=== "+newDateStr1);

        return vi;

    }
}
