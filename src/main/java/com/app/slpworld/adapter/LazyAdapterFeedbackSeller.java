/*
 * Binds seller feedback entries to rows that show the person's full name, the feedback date as
 * day, month name and year, and a status icon. getView inflates only when no recycled view is
 * supplied and wraps the binding in a try block. An exception in any step leaves the rest of the
 * row unchanged, and the row is still returned.
 */
package com.app.slpworld.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.slpworld.R;
import com.app.slpworld.model.ModelClassFeedbackSellerfbk;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class LazyAdapterFeedbackSeller extends BaseAdapter {

	private Activity activity;
	private List<ModelClassFeedbackSellerfbk> items;
	private LayoutInflater inflater = null;

	
	public LazyAdapterFeedbackSeller(Activity a, LinkedList<ModelClassFeedbackSellerfbk> f) {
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
			vi = inflater.inflate(R.layout.activity_lazy_adapter_feedback_list_raw, null);
		try
		{
			TextView txtName = (TextView) vi.findViewById(R.id.txtName);
			TextView txtFeedbkDate = (TextView) vi.findViewById(R.id.txtFeedbkDate);
			ImageView imgStatus=(ImageView)vi.findViewById(R.id.imgStatus);
			ModelClassFeedbackSellerfbk vmpMessage = items.get(position);
			
			String f_name=vmpMessage.getF_name();
			String l_name=vmpMessage.getL_name();
			txtName.setText(f_name+" "+l_name);
			
			String feedback_dt=vmpMessage.getFeedback_date();
			// The incoming date is day-first, "dd-MM-yyyy HH:mm:ss"; its time part is parsed but
			// never displayed.
			SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
			Date myDate = null;
			try {
				myDate = dateFormat.parse(feedback_dt);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			// Locale.US fixes the month abbreviation to English, so the text does not change with
			// the device language.
			SimpleDateFormat timeFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
			// An unparseable date leaves myDate null, and the raw date text is shown instead.
			String finalDate = myDate != null ? timeFormat.format(myDate) : feedback_dt;
			txtFeedbkDate.setText(finalDate);
			
			String comms_read=vmpMessage.getStatus();
			// Only "Active" and "Default", in any letter case, set an icon. Other statuses keep
			// the icon the recycled row had, and a null status throws into the outer catch.
			if(comms_read.equalsIgnoreCase("Active"))
			{
				imgStatus.setImageResource(R.drawable.ic_sts_active);
			}
			if(comms_read.equalsIgnoreCase("Default"))
			{
				imgStatus.setImageResource(R.drawable.ic_sts_default);
			}
		}
		catch(Exception e){}
		return vi;
	}
		
	public int getCount() 
	{
		return items.size();
	}
	}
