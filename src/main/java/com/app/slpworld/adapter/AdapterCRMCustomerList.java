/*
 * Backs a customer-name suggestion list. The adapter shows mDepartments, and its filter matches
 * typed text against a fixed copy of the starting customers, then swaps the matches into
 * mDepartments. performFiltering builds a new match list from mDepartments_All. publishResults
 * then replaces the shown entries and notifies the view, so getCount, getItem and getView reflect
 * the last published filter pass. The constructor copies the caller's list, so later edits to that
 * list do not change what getCount and getItem return.
 */
package com.app.slpworld.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.app.slpworld.R;
import com.app.slpworld.model.ModelClassCustomerList;

import java.util.ArrayList;
import java.util.List;

public class AdapterCRMCustomerList extends ArrayAdapter<ModelClassCustomerList> {

    private final int mLayoutResourceId;
    private final Context mContext;
    /**
     * Entries currently shown. getCount, getItem and getView read this list, and publishResults
     * rewrites it.
     */
    private final List<ModelClassCustomerList> mDepartments;
    /**
     * Full starting set. Every filter pass searches this list, so narrowing the results with one
     * query never hides a customer from a later query.
     */
    private final List<ModelClassCustomerList> mDepartments_All;
    private final List<ModelClassCustomerList> mDepartments_Suggestion;

    public AdapterCRMCustomerList(Context context, int layoutResourceId, List<ModelClassCustomerList> departments) {
        // The superclass receives the caller's list, but the overrides below read only the copies
        // made here.
        super(context, layoutResourceId, departments);
        this.mContext = context;
        this.mLayoutResourceId = layoutResourceId;
        this.mDepartments = new ArrayList<>(departments);
        this.mDepartments_All = new ArrayList<>(departments);
        this.mDepartments_Suggestion = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mDepartments.size();
    }

    @Override
    public ModelClassCustomerList getItem(int position) {
        return mDepartments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so ids shift whenever a filter pass changes the shown
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            if (convertView == null) {
                // Inflation needs the context to be an Activity; a ClassCastException here is
                // caught below like any other binding failure.
                LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
                convertView = inflater.inflate(mLayoutResourceId, parent, false);
            }
            ModelClassCustomerList department = getItem(position);
            TextView name = (TextView) convertView.findViewById(R.id.txtCustomerName);
            name.setText(department.getCustomer_name());
        } catch (Exception e) {
            // A failure while binding is printed, and convertView is returned as it stands at that
            // point.
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public String convertResultToString(Object resultValue) {
                // Gives the customer name as the text that a chosen suggestion turns into.
                return ((ModelClassCustomerList) resultValue).getCustomer_name();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults;
                if (constraint != null) {
                    List<ModelClassCustomerList> suggestions = new ArrayList<>();
                    for (ModelClassCustomerList department : mDepartments_All) {
                        // Case-insensitive substring match: typing "or" keeps both "North Depot"
                        // and "Lakeshore".
                        if (department.getCustomer_name().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            suggestions.add(department);
                        }
                    }
                    filterResults = new FilterResults();
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                } else {
                    // A null constraint yields empty results with count 0, which publishResults
                    // treats as a request for the full list.
                    filterResults = new FilterResults();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Clearing first means a non-null query with no matches leaves the list empty
                // rather than keeping the previous matches.
                mDepartments.clear();
                if (results != null && results.count > 0) {
                    // results.values is this pass's own suggestion list. Its entries are copied into
                    // mDepartments here.
                    List<?> result = (List<?>) results.values;
                    for (Object object : result) {
                        if (object instanceof ModelClassCustomerList) {
                            mDepartments.add((ModelClassCustomerList) object);
                        }
                    }
                } else if (constraint == null) {
                    // Only a null constraint reaches this restore. An empty string goes through
                    // the matching path instead, where every name contains it, so it too yields
                    // the full set.
                    mDepartments.addAll(mDepartments_All);
                }
                notifyDataSetChanged();
            }
        };
    }
}
