/*
 * Binds people who liked an item to rows that show full name and the like time on a 12-hour clock.
 * getView reads the model at the position from the caller's list and inflates a row only when no
 * recycled view is given. It has no try block, so a short or unparseable like date throws out of
 * getView.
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
import com.app.slpworld.model.ModelClassLikeList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class LazyAdapterLikeList extends BaseAdapter {

	private Activity activity;
	private List<ModelClassLikeList> items;
	private LayoutInflater inflater = null;

	private long diff, days, minutes, seconds, hours;

	public static String finalHold;

	public LazyAdapterLikeList(Activity a, LinkedList<ModelClassLikeList> f) {
		activity = a;
		items = f;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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
		if (convertView == null)
			vi = inflater.inflate(R.layout.activity_lazy_adapter_like_list,
					null);

		TextView txtName = (TextView) vi.findViewById(R.id.txtName);
		TextView txtLikeTime = (TextView) vi.findViewById(R.id.txtLikeTime);

		ModelClassLikeList vmpMessage = items.get(position);

		String fname = vmpMessage.getFname();
		String lname = vmpMessage.getLname();
		txtName.setText(fname + " " + lname);

		vmpMessage.getLiked_date();
		// keep only "yyyy-MM-dd HH:mm"
		String comment_time = vmpMessage.getLiked_date().substring(0, 16);
		System.out.println("comnms time=== " + comment_time);

		SimpleDateFormat systm = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date1 = null;
		try {
			date1 = systm.parse(comment_time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// "hh" with "a" gives a 12-hour clock with the default locale's AM/PM marker, so 14:05
		// shows as 02:05 PM in an English locale.
		SimpleDateFormat postFormater1 = new SimpleDateFormat(
				"dd-MMM-yyyy hh:mm a");
		String newDateStr1 = postFormater1.format(date1);
		txtLikeTime.setText("" + newDateStr1);
		return vi;
	}

	public int getCount() {
		return items.size();
	}
}
