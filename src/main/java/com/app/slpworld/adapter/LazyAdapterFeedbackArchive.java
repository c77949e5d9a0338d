/*
 * Binds feedback archive entries to list rows, showing each entry's count beside its appraisal
 * address. getCount reports the size of the caller's list, which the adapter keeps by reference,
 * and getView inflates a row only when no recycled view is given.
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
import com.app.slpworld.model.ModelClassFeedbackArchive;

import java.util.LinkedList;
import java.util.List;

public class LazyAdapterFeedbackArchive extends BaseAdapter{
	
	private Activity activity;
	private List<ModelClassFeedbackArchive> items;
	/**
	 * Per instance, taken from the activity passed to the constructor.
	 */
	private LayoutInflater inflater = null;

	
	public LazyAdapterFeedbackArchive(Activity a, LinkedList<ModelClassFeedbackArchive> f) {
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
			vi = inflater.inflate(R.layout.activity_lazy_adapter_seller_fbk_property_list, null);
			TextView txtCount = (TextView) vi.findViewById(R.id.txtCount);
			TextView txtPropertyTitle = (TextView) vi.findViewById(R.id.txtPropertyTitle);
			ModelClassFeedbackArchive vmpMessage = items.get(position);
			
			// The empty-string prefix turns the value into text, so it never reaches the TextView
			// setText overload that takes a string resource id.
			txtCount.setText(""+vmpMessage.getCount());
			
			String appraisal_address=vmpMessage.getApprisal_address();
			// A null address shows as the text "null" because of the concatenation.
			txtPropertyTitle.setText(""+appraisal_address);
	    	
		return vi;
	}
	
	public int getCount() {
		return items.size();
	}
}
