/*
 * Presents customers by name with a check box per row and keeps the ticks consistent while the
 * list is narrowed by a name search. A SparseBooleanArray holds the tick state, keyed by position
 * in arraylist, a LinkedList copy of every customer taken in the constructor. Each bound row's
 * check box is tagged with that full-list position, and the common listener records toggles under
 * it. Filtering only changes the displayed list, so ticks made before a search are kept and are
 * still returned by getCheckedItems.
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
import com.app.slpworld.model.ModelClassCustomerList;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class MultiSelectionAdapterTag extends BaseAdapter{

    private LayoutInflater inflater;
    private Context mContext;
    private SparseBooleanArray mSparseBooleanArray;
    private List<ModelClassCustomerList> worldpopulationlist = null;
    /**
     * Holds every customer regardless of the filter; all tick indices refer to positions in this
     * list.
     */
    private LinkedList<ModelClassCustomerList> arraylist;
    private LinkedList<ModelClassCustomerList> mList;

    public MultiSelectionAdapterTag(Context context, LinkedList<ModelClassCustomerList> worldpopulationlist) {
        mContext = context;
        this.worldpopulationlist = worldpopulationlist;
        mSparseBooleanArray = new SparseBooleanArray();
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new LinkedList<>();
        this.arraylist.addAll(worldpopulationlist);
    }

    /**
     * Covers the whole copy, so customers hidden by the current search are included when ticked.
     */
    public LinkedList<ModelClassCustomerList> getCheckedItems() {
        LinkedList<ModelClassCustomerList> mTempArry = new LinkedList<>();

        for (int i = 0; i < arraylist.size(); i++) {
            if (mSparseBooleanArray.get(i)) {
                mTempArry.add(arraylist.get(i));
            }
        }
        // Writes the number of ticked customers to standard output.
        System.out.println("checked-id=" + mTempArry.size());
        return mTempArry;
    }

    /**
     * Checks every customer whose name occurs anywhere in the given text. For example, "Ann,Bob"
     * checks Ann and Bob, but not Anna. Existing ticks are kept.
     */
    public void getChecked(String businessgrp) {
        for (int i = 0; i < arraylist.size(); i++) {
            if (businessgrp.contains(arraylist.get(i).getCustomer_name())) {
                mSparseBooleanArray.put(i, true);
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Sets every index to false instead of clearing the array, leaving an explicit false for each
     * customer.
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
            // Fires only for user changes, because getView detaches this listener while it
            // restores a box's state.
            mSparseBooleanArray.put((Integer) buttonView.getTag(), isChecked);
        }
    };

    @Override
    public int getCount() {
        return worldpopulationlist.size();
    }

    @Override
    public ModelClassCustomerList getItem(int position) {
        // Positions here refer to the filtered list, not to the tick indices.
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
        // Translates the row position into the customer's position in the full list; with two
        // equal customers, both rows resolve to the first one.
        int index = arraylist.indexOf(worldpopulationlist.get(position));
        holder.txtProperty.setText(worldpopulationlist.get(position).getCustomer_name());
        // Without detaching first, a recycled box would report the restore through the listener as
        // if the user had toggled it.
        holder.chkbox.setOnCheckedChangeListener(null);
        holder.chkbox.setTag(index);
        // A customer never ticked reads false, so recycled rows don't carry over a previous
        // customer's tick.
        holder.chkbox.setChecked(mSparseBooleanArray.get(index));
        holder.chkbox.setOnCheckedChangeListener(mCheckedChangeListener);

        return view;
    }

    // Shows only the customers whose name contains the text, ignoring case
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Empties the caller's list in place, since the adapter displays that same object.
        worldpopulationlist.clear();
        // An empty query shows every customer again.
        if (charText.length() == 0) {
            worldpopulationlist.addAll(arraylist);
        }
        else
        {
            for (ModelClassCustomerList wp : arraylist)
            {
                if (wp.getCustomer_name().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    worldpopulationlist.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }
}
