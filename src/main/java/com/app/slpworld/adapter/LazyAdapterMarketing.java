/*
 * Binds marketing entries to rows that show code, provider and price, and attaches a click
 * listener to the provider text. The inflater field is static, so each constructor call replaces
 * the inflater every instance uses. getView inflates only when no recycled view is given and
 * catches any exception, so the row is still returned.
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
import com.app.slpworld.model.ModelClassMarketing;

import java.util.LinkedList;
import java.util.List;

public class LazyAdapterMarketing extends BaseAdapter {

	private Activity activity;
	private List<ModelClassMarketing> items;
	private static LayoutInflater inflater = null;

	
	public LazyAdapterMarketing(Activity a, LinkedList<ModelClassMarketing> f) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null)
			vi = inflater.inflate(R.layout.lazy_adapter_marketing_list, null);
		try{
		TextView txtCode = (TextView) vi.findViewById(R.id.txtCode);
		TextView txtSupplier = (TextView) vi.findViewById(R.id.txtSupplier);
		TextView txtPrice = (TextView) vi.findViewById(R.id.txtPrice);
		
		ModelClassMarketing vmpMessage = items.get(position);
		
		txtCode.setText(""+vmpMessage.getCode());
		txtSupplier.setText(""+vmpMessage.getProvider());
				
		// A literal "0" is appended after the price text, so a price of 12.5 shows as "$ 12.50".
		txtPrice.setText("$ "+vmpMessage.getPrice()+"0");
		
		// A new listener is set on every bind, so a recycled row reports its current position,
		// captured through the final parameter.
		txtSupplier.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				System.out.println("click--->>>"+position);
				
			}
		});
		}
		catch(Exception e){}
		return vi;
	}
		
	public int getCount() {
		return items.size();
	}
    
}
