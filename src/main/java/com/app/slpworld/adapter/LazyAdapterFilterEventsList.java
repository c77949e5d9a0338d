/*
 * Shows filtered event rows with the appraisal address, a due date coloured by whether it has
 * passed, and a status with a pending or alert icon, and narrows them by address text. The
 * caller's list is kept as the displayed items and copied into arraylist at construction. filter
 * clears the displayed list, refills it from that copy and calls notifyDataSetChanged, so getCount
 * and getView then read the narrowed list. Filtering also changes the caller's list object.
 */
package com.app.slpworld.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.slpworld.R;
import com.app.slpworld.model.ModelClassFilterEventList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class LazyAdapterFilterEventsList extends BaseAdapter 
{

	String flag = "";
	private Activity activity;
	private List<ModelClassFilterEventList> items;
	private ArrayList<ModelClassFilterEventList> arraylist;
	private LayoutInflater inflater = null;

	public LazyAdapterFilterEventsList(Activity a, LinkedList<ModelClassFilterEventList> filterEventList) {
		activity = a;
		items = filterEventList;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		arraylist = new ArrayList<ModelClassFilterEventList>();
		// The full set filter restores from; rows added to the caller's list after construction
		// are lost on the next filter call.
		arraylist.addAll(items);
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
			vi = inflater.inflate(R.layout.activity_lazy_adapter_filter_event_list, null);
		try 
		{
			TextView txtAppraisalAddress = (TextView) vi.findViewById(R.id.txtAppraisalAddress);
			TextView txtEventDate = (TextView) vi.findViewById(R.id.txtEventDate);
			TextView txtStatus = (TextView) vi.findViewById(R.id.txtStatus);
			ImageView imgAlert = (ImageView) vi.findViewById(R.id.imgAlert);
			ImageView imgPending = (ImageView) vi.findViewById(R.id.imgPending);
			ModelClassFilterEventList vmpMessage = items.get(position);
			txtAppraisalAddress.setText("" + vmpMessage.getApprisal_address());
			String event_due_dt = vmpMessage.getDue_date();
			SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = null;
			try {
				date = form.parse(event_due_dt);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			SimpleDateFormat postFormater = new SimpleDateFormat(
					"dd-MMM-yyyy HH:mm");
			// A failed parse, such as a due date of "Not Available", leaves date null. The raw
			// due text is then shown and no date colour is set.
			String newDateStr = date == null ? event_due_dt : postFormater.format(date);
			txtEventDate.setText(newDateStr);
			
			// current time, truncated to seconds, to colour overdue events
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String date_sys = formatter.format(Calendar.getInstance().getTime());
			// Formatting and re-parsing with the same pattern drops the milliseconds, so the
			// comparison works in whole seconds. The ParseException this declares is caught by the
			// outer catch.
			Date d_sys = formatter.parse(date_sys);
			// A due time that has passed turns red and a future one turns green. When it equals
			// the current second neither branch runs and the recycled colour stays; for example, a
			// due time of 14:30:00 checked at 14:30:00.400 compares as equal.
			if (date != null && d_sys.after(date)) {
				txtEventDate.setTextColor(Color.parseColor("#D73B3C"));
			}
			if (date != null && d_sys.before(date)) {
				txtEventDate.setTextColor(Color.parseColor("#24A262"));
			}

			String status = vmpMessage.getStatus();
			System.out.println("get status====>" + status);

			// Statuses other than Pending and Alert show neither icon.
			if (status.equalsIgnoreCase("Pending")
					|| status.equalsIgnoreCase("pending")) {
				imgPending.setVisibility(View.VISIBLE);
				imgAlert.setVisibility(View.GONE);
			} else if (status.equalsIgnoreCase("Alert")
					|| status.equalsIgnoreCase("alert")) {
				imgPending.setVisibility(View.GONE);
				imgAlert.setVisibility(View.VISIBLE);
			} else {
				imgPending.setVisibility(View.GONE);
				imgAlert.setVisibility(View.GONE);
			}
			txtStatus.setText(status);
		}
		catch (Exception e) {}
		return vi;
	}

	public int getCount() {
		return items.size();
	}

	public void filter(String charText) {
		items.clear();
		// An empty query restores all rows. Otherwise only rows whose appraisal address contains
		// charText, case-sensitively, are kept, in snapshot order. A null charText throws.
		if (charText.length() == 0) {
			items.addAll(arraylist);
		} else {
			for (ModelClassFilterEventList wp : arraylist) {
				if (wp.getApprisal_address().contains(charText)) {
					items.add(wp);
				}
			}
		}
		notifyDataSetChanged();
	}

}
