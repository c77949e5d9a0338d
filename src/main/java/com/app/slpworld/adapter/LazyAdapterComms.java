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
import com.app.slpworld.model.ModelClassComms;

import java.util.LinkedList;
import java.util.List;

/**
 * Binds each ModelClassComms in the given list to one row. The list is kept by reference, so
 * changes to it appear after notifyDataSetChanged().
 */
public class LazyAdapterComms  extends BaseAdapter {

	private Activity activity;
	private List<ModelClassComms> items;
	/**
	 * This field is per instance and is taken from the activity passed to the constructor.
	 */
	private LayoutInflater inflater = null;

	

	public LazyAdapterComms(Activity a, LinkedList<ModelClassComms> f) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null)
			vi = inflater.inflate(R.layout.activity_lazy_adapter_comms, null);
		TextView txtTitle = (TextView) vi.findViewById(R.id.txtTitle);
		ImageView img_type=(ImageView)vi.findViewById(R.id.img_type);
		TextView txtTitleType=(TextView)vi.findViewById(R.id.txtTitleType);
		ImageView img_comms_stts=(ImageView)vi.findViewById(R.id.img_comms_stts);
		// There is no catch in this method, so a null title, type or read value throws to the
		// caller.
		ModelClassComms vmpMessage = items.get(position);
		
		String comms_title=vmpMessage.getTitle();
		txtTitle.setText(""+comms_title);
		
		String comms_type=vmpMessage.getType();
		// Types other than these two get the layout's default icon and no letter, so a recycled
		// row does not keep the previous row's values.
		if(comms_type.equalsIgnoreCase("General Communication"))
		{
			img_type.setImageResource(R.drawable.ic_comms_g);
			txtTitleType.setText("G");
		}
		else if(comms_type.equalsIgnoreCase("Critical Communication"))
		{
			img_type.setImageResource(R.drawable.ic_comms_c);
			txtTitleType.setText("C");
		}
		else
		{
			img_type.setImageResource(R.drawable.ic_comms_g);
			txtTitleType.setText("");
		}
		String comms_read=vmpMessage.getRead();
		// Values other than "yes" and "no" get the layout's default status icon.
		if(comms_read.equalsIgnoreCase("yes"))
		{
			img_comms_stts.setImageResource(R.drawable.ic_sts_active);
		}
		else if(comms_read.equalsIgnoreCase("no"))
		{
			img_comms_stts.setImageResource(R.drawable.ic_sts_default);
		}
		else
		{
			img_comms_stts.setImageResource(R.drawable.ic_sts_default);
		}
		return vi;
	}
	
	public int getCount() {
		return items.size();
	}
}
