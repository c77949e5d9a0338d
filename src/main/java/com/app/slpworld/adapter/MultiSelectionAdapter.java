/*
 * Lists property types with a check box each and remembers which are ticked while the list is
 * filtered by name. Ticks live in a SparseBooleanArray keyed by each item's index in arraylist,
 * the full copy made in the constructor, not by row position, so a tick stays with its item when
 * filtering hides or moves it. getView maps the displayed position to that index and stores it in
 * the check box's tag. The shared listener reads the tag back when the user toggles. Checked
 * items, preset ticks and clearing all work over the full copy.
 */
package com.app.slpworld.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.app.slpworld.R;
import com.app.slpworld.model.PropertyType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MultiSelectionAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Keys are indices into arraylist; a key never set reads as false.
     */
    private SparseBooleanArray mSparseBooleanArray;
    private List<PropertyType> worldpopulationlist = null;
    private ArrayList<PropertyType> arraylist;
    private ArrayList<PropertyType> mList;

    public MultiSelectionAdapter(Context context, List<PropertyType> worldpopulationlist) {
        mContext = context;
        this.worldpopulationlist = worldpopulationlist;
        mSparseBooleanArray = new SparseBooleanArray();
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<PropertyType>();
        this.arraylist.addAll(worldpopulationlist);
    }

    /**
     * Walks the full copy, so a ticked item hidden by the current filter is still returned, in
     * arraylist order.
     */
    public ArrayList<PropertyType> getCheckedItems() {
        ArrayList<PropertyType> mTempArry = new ArrayList<PropertyType>();

        for (int i = 0; i < arraylist.size(); i++) {
            if (mSparseBooleanArray.get(i)) {
                mTempArry.add(arraylist.get(i));
            }
        }
        System.out.println("checked-id=" + mTempArry.size());
        return mTempArry;
    }

    /**
     * Ticks each item whose name occurs anywhere in the text, keeping existing ticks. For example,
     * "Sales,Listing" ticks Sales and Listing, and would also tick any type whose name is a
     * substring of either.
     */
    public void getChecked(String businessgrp) {
        for (int i = 0; i < arraylist.size(); i++) {
            if (businessgrp.contains(arraylist.get(i).getName())) {
                mSparseBooleanArray.put(i, true);
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Writes false for every index of the full copy, so hidden items are unticked too.
     */
    public void getClearChecked() {
        for (int i = 0; i < arraylist.size(); i++) {
            mSparseBooleanArray.put(i, false);
        }
        notifyDataSetChanged();
    }

    // The check box tag holds the item's index in the unfiltered list
    CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The cast needs the tag to be an Integer, so a check box must get setTag(index)
            // before this listener is attached, as getView does.
            mSparseBooleanArray.put((Integer) buttonView.getTag(), isChecked);
        }
    };

    @Override
    public int getCount() {
        return worldpopulationlist.size();
    }

    @Override
    public PropertyType getItem(int position) {
        return worldpopulationlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        TextView txtProperty;
        CheckBox chkbox;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.custom_list_raw_chkbox, null);
            holder.txtProperty = (TextView) view.findViewById(R.id.txtProperty);
            holder.chkbox = (CheckBox) view.findViewById(R.id.chkbox);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // indexOf uses the item's equals and returns the first match, so two equal items would
        // share one tick slot.
        int index = arraylist.indexOf(worldpopulationlist.get(position));
        holder.txtProperty.setText(worldpopulationlist.get(position).getName());
        // Detaching the listener keeps the setChecked below from being recorded as a user toggle.
        // It is reattached only after the box shows the stored state.
        holder.chkbox.setOnCheckedChangeListener(null);
        holder.chkbox.setTag(index);
        holder.chkbox.setChecked(mSparseBooleanArray.get(index));
        holder.chkbox.setOnCheckedChangeListener(mCheckedChangeListener);

        return view;
    }

    // Shows only the items whose name contains the text, ignoring case
    public void filter(String charText) {
        // The query and each name are lower-cased with the default locale, making the match
        // case-insensitive.
        charText = charText.toLowerCase(Locale.getDefault());
        // Clears the caller's own list, which the adapter displays directly.
        worldpopulationlist.clear();
        if (charText.length() == 0) {
            worldpopulationlist.addAll(arraylist);
        }
        else
        {
            for (PropertyType wp : arraylist)
            {
                if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    worldpopulationlist.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }
}
