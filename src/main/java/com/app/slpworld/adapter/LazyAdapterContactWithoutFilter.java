/*
 * Binds a list of contact models to list rows that show name, location, email and phone for each
 * position. The adapter keeps the list passed to the constructor by reference, and getCount,
 * getItem and getView all read it, so changes the caller makes to that list appear once the list
 * view refreshes. getView inflates a row only when no recycled view is given and stores a
 * ViewHolder in the view's tag, so later calls skip the view lookups.
 */
package com.app.slpworld.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.slpworld.R;
import com.app.slpworld.model.ModelClassContact;

import java.util.ArrayList;
import java.util.List;

public class LazyAdapterContactWithoutFilter extends BaseAdapter {
	private Context mContext;

	private LayoutInflater inflater;
	

	private List<ModelClassContact> contact_list = null;
	private ArrayList<ModelClassContact> arraylist;

	public LazyAdapterContactWithoutFilter(Context context,
			List<ModelClassContact> worldpopulationlist) {
		mContext = context;
		this.contact_list = worldpopulationlist;
		inflater = LayoutInflater.from(mContext);
		// Copy of the contacts as they were at construction; the rows are still read from the
		// original list reference.
		this.arraylist = new ArrayList<ModelClassContact>();
		this.arraylist.addAll(worldpopulationlist);
	}

	
	public class ViewHolder {
		TextView txtName;
		TextView txtLocation;
		TextView txtEmail;
		TextView txtPhone;
		LinearLayout linearEmail;
		LinearLayout LinearPhone;
	}

	@Override
	public int getCount() {
		return contact_list.size();
	}

	@Override
	public ModelClassContact getItem(int position) {
		return contact_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position itself, so an id matches the same contact only while the list
		// order stays the same.
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		try {
			final ViewHolder holder;
			if (view == null) {
				holder = new ViewHolder();
				view = inflater.inflate(
						R.layout.activity_lazy_adapter_contacts, null);
				holder.txtName = (TextView) view.findViewById(R.id.txtName);
				holder.txtLocation = (TextView) view
						.findViewById(R.id.txtLocation);
				holder.txtEmail = (TextView) view.findViewById(R.id.txtEmail);
				holder.txtPhone = (TextView) view.findViewById(R.id.txtPhone);
				holder.linearEmail = (LinearLayout) view.findViewById(R.id.linearEmail);
				holder.LinearPhone = (LinearLayout) view.findViewById(R.id.LinearPhone);
				// The else branch reads this tag back, so every view this adapter hands out
				// carries a ViewHolder.
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			String first_name = contact_list.get(position).getFirstname();
			String last_name = contact_list.get(position).getLastname();
			String email = contact_list.get(position).getEmail();
			String location = contact_list.get(position).getLocation();
			String phone = contact_list.get(position).getMobile();

			// First and last name are joined directly, with no space between them.
			holder.txtName.setText(first_name + last_name);
			holder.txtLocation.setText(location);
			holder.txtEmail.setText(email);
			
			holder.txtPhone.setText(phone);
		} catch (Exception e) {
		}
		return view;
	}

	
}
