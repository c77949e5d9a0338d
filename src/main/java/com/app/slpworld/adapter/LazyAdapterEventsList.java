/*
 * Shows event rows with type, appraisal address, a formatted and coloured due date, and a status
 * with a pending or alert icon, and narrows the rows by address text. The constructor keeps the
 * caller's list as the displayed items and copies it into arraylist, which filter treats as the
 * full set. filter clears the displayed list, refills it from the copy, then calls
 * notifyDataSetChanged so getCount and getView read the new contents. The displayed list is the
 * caller's own object, so filtering changes it for the caller too.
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
import com.app.slpworld.model.ModelClassEventList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class LazyAdapterEventsList extends BaseAdapter {

	private String flag = "";
	private Activity activity;
	private List<ModelClassEventList> items;
	private ArrayList<ModelClassEventList> arraylist;
	private LayoutInflater inflater = null;

	

	public LazyAdapterEventsList(Activity a, LinkedList<ModelClassEventList> f) {
		activity = a;
		items = f;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		arraylist = new ArrayList<ModelClassEventList>();
		// The full set that filter restores from; rows added to the caller's list after
		// construction are dropped by the next filter call.
		arraylist.addAll(items);
		
	}

	@Override
	public Object getItem(int position) 
	{
		return null;
	}

	@Override
	public long getItemId(int position) 
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View vi = convertView;
		if (convertView == null)
			vi = inflater.inflate(R.layout.activity_lazy_adapter_event_list, null);
		try
		{
			TextView txtEventAddress = (TextView) vi.findViewById(R.id.txtEventAddress);
			TextView txtEventDate = (TextView) vi.findViewById(R.id.txtEventDate);
			TextView txtStatus = (TextView) vi.findViewById(R.id.txtStatus);
			ImageView imgAlert = (ImageView) vi.findViewById(R.id.imgAlert);
			ImageView imgPending = (ImageView) vi.findViewById(R.id.imgPending);
			TextView txtEventProperty = (TextView) vi.findViewById(R.id.txtEventProperty);
			ModelClassEventList vmpMessage = items.get(position);
			
			
			
			String event_type_addr=vmpMessage.getType();
			txtEventAddress.setText(""+event_type_addr);
			
			txtEventProperty.setText(vmpMessage.getApprisal_address());
			
			String event_due_dt=vmpMessage.getDue_date();
			if(event_due_dt.equalsIgnoreCase("Not Available"))
			{
				txtEventDate.setText("Not Available");
				String color_code=vmpMessage.getColor_code();
				System.out.println("receive color code= "+color_code);
				// The colour code must be a string Color.parseColor accepts, such as "#24A262";
				// anything else throws, the outer catch ends the binding, and the status views
				// keep what the recycled row showed.
				txtEventDate.setTextColor(Color.parseColor(color_code));
			}
			else
			{
				SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date = null;
				try
				{
					date=form.parse(event_due_dt);
				}
				catch (ParseException e)
				{
					
					e.printStackTrace();
				}
				// Turns the "yyyy-MM-dd HH:mm:ss" due date into day, short month name, year and
				// minutes, so a time of 14:30:00 is shown as 14:30.
				SimpleDateFormat postFormater = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
				String newDateStr = postFormater.format(date);
				txtEventDate.setText(newDateStr);
				String color_code=vmpMessage.getColor_code();
				System.out.println("receive color code= "+color_code);
				txtEventDate.setTextColor(Color.parseColor(color_code));
			}
			
			
			
			
			
			String status =vmpMessage.getStatus();
			// Statuses other than Pending and Alert leave both icons with the visibility the
			// recycled row had.
			if(status.equalsIgnoreCase("Pending")||status.equalsIgnoreCase("pending"))
			{
				imgPending.setVisibility(View.VISIBLE);
				imgAlert.setVisibility(View.GONE);
			}
			else if(status.equalsIgnoreCase("Alert")||status.equalsIgnoreCase("alert"))
			{
				imgPending.setVisibility(View.GONE);
				imgAlert.setVisibility(View.VISIBLE);
			}
			txtStatus.setText(status);
		}
		catch(Exception e){}
		return vi;
	}
		
	public int getCount() 
	{
		return items.size();
	}
	
	public void filter(String charText)
	{
		items.clear();
		// An empty query restores every row; otherwise a row stays when its appraisal address
		// contains charText as a case-sensitive substring. charText must not be null.
		if (charText.length() == 0)
		{
			items.addAll(arraylist);
		}
		else 
		{
			for (ModelClassEventList wp : arraylist) 
			{
				if (wp.getApprisal_address().contains(charText)) 
				{
					items.add(wp);
				}
			}
		}
		notifyDataSetChanged();
	}

	
	
}
