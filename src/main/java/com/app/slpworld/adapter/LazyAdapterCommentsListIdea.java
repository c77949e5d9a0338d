/*
 * Shows idea comments with the submitter, the comment text and the creation time reformatted for
 * display. getView parses the full created timestamp as yyyy-MM-dd HH:mm:ss and prints it as
 * dd-MMM-yyyy hh:mm a, dropping the seconds. A time of 09:30:45 therefore shows as 09:30 AM.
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
import com.app.slpworld.model.ModelClassIdeaCommentsList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class LazyAdapterCommentsListIdea extends BaseAdapter {

    private LayoutInflater inflater = null;
    public static String finalHold;
    private Activity activity;
    private List<ModelClassIdeaCommentsList> items;
    private long diff, seconds, minutes, hours, days;

    public LazyAdapterCommentsListIdea(Activity context,
                                       LinkedList<ModelClassIdeaCommentsList> theitems) {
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

        ModelClassIdeaCommentsList vmpMessage = items.get(position);

        // A submitter stored as the literal text "null" shows as a blank name;
        // getIdeas_submitted_by must itself be non-null for equals.
        if (vmpMessage.getIdeas_submitted_by().equals("null")) {
            txtName.setText("");
        }else{
            txtName.setText("" + vmpMessage.getIdeas_submitted_by());
        }
        // The empty-string prefix turns a null comment into the text null instead of failing.
        txtComment.setText("" + vmpMessage.getComments());

        String comment_time = vmpMessage.getCreated_date();

        // The whole string is parsed here, not a 16-character prefix, so it must carry seconds.
        // Parsing reads from the start and ignores trailing characters.
        SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = form.parse(comment_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat postFormater = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");

        // date is non-null only when the parse above succeeded, and format requires a date.
        String newDateStr = postFormater.format(date);

        txtLikeTime.setText("" + newDateStr);

        return vi;

    }
}
