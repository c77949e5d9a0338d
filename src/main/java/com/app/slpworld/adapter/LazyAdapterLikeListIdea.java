/*
 * Binds people who liked an idea to rows that show full name and the like time, reusing the
 * like-list row layout. getView inflates only when no recycled view is supplied and parses the
 * full "yyyy-MM-dd HH:mm:ss" like date. It then formats that date as day, short month, year and
 * 12-hour time. No try block surrounds the binding, so exceptions pass out of getView.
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
import com.app.slpworld.model.ModelClassIdeaLikeList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class LazyAdapterLikeListIdea extends BaseAdapter
{
	private Activity activity;
	private List<ModelClassIdeaLikeList> items;
	private LayoutInflater inflater = null;

	private long diff, days, minutes, seconds, hours;

	public static String finalHold;

	public LazyAdapterLikeListIdea(Activity a, LinkedList<ModelClassIdeaLikeList> f) {
		activity = a;
		items = f;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View vi = convertView;
		if (convertView == null)
			vi = inflater.inflate(R.layout.activity_lazy_adapter_like_list,
					null);

		TextView txtName = (TextView) vi.findViewById(R.id.txtName);
		TextView txtLikeTime = (TextView) vi.findViewById(R.id.txtLikeTime);

		ModelClassIdeaLikeList vmpMessage = items.get(position);

		String fname = vmpMessage.getFname();
		String lname = vmpMessage.getLname();
		// A null first or last name appears as the text "null" because the parts are joined by
		// string concatenation.
		txtName.setText(fname + " " + lname);

		String like_time = vmpMessage.getLiked_date();

		// Seconds must be present for the parse; they are read but not shown, so 14:05:59 displays
		// as 02:05 PM.
		SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			date = form.parse(like_time);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		SimpleDateFormat postFormater = new SimpleDateFormat(
				"dd-MMM-yyyy hh:mm a");
		String newDateStr = postFormater.format(date);
		txtLikeTime.setText("" + newDateStr);
		return vi;
	}

	public int getCount()
	{
		return items.size();
	}
}
