/*
 * Shows seller-feedback properties in a RecyclerView, one row per SFProperty with its count and
 * address, and narrows the rows with a case-insensitive address search. Binding, item count and
 * clicks all read mSFPropertyList. The filter builds a matching list from the source list it was
 * created with and swaps the result into mSFPropertyList, so everything the adapter shows or
 * reports follows the current filter. A row click goes from the view holder to the
 * ItemClickListener given at construction.
 */
package com.app.slpworld.feature.sellerfeadback.dashboard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.app.slpworld.R;
import com.app.slpworld.feature.sellerfeadback.model.SFProperty;

import java.util.ArrayList;
import java.util.List;

public class PropertyAdapter extends RecyclerView.Adapter<PropertyAdapter.PropertyDashboard> implements Filterable {

    /**
     * Rows currently shown. Starts as the list passed to the constructor and is replaced by each
     * published filter result.
     */
    private List<SFProperty> mSFPropertyList;
    private ItemClickListener mItemClickListener;
    private Context mContext;
    /**
     * Built lazily and then reused, so every search starts from the same source list rather than
     * from the last result.
     */
    private ListFilter listFilter = null;

    public PropertyAdapter(Context context, List<SFProperty> SFPropertyList, ItemClickListener itemClickListener) {
        mContext = context;
        mSFPropertyList = SFPropertyList;
        mItemClickListener = itemClickListener;
    }

    @Override
    public PropertyDashboard onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_sellerfeedback_dashabord_layout, parent, false);

        return new PropertyDashboard(itemView);
    }

    @Override
    public void onBindViewHolder(PropertyDashboard holder, int position) {
        SFProperty sfProperty = mSFPropertyList.get(position);
        holder.countTextView.setText(sfProperty.getCount());
        holder.propertyAddressTextView.setText(sfProperty.getApprisalAddress());
    }

    @Override
    public int getItemCount() {
        return mSFPropertyList.size();
    }

    @Override
    public Filter getFilter() {
        // The filter captures mSFPropertyList only here. Only a filter can replace that list, so
        // at this point it is still the full list given to the constructor.
        if (listFilter == null) {
            listFilter = new ListFilter(this, mSFPropertyList);
        }
        return listFilter;
    }

    interface ItemClickListener {
        void onClick(SFProperty sfProperty);
    }

    class PropertyDashboard extends RecyclerView.ViewHolder implements View.OnClickListener{

        private TextView propertyAddressTextView;
        private TextView countTextView;

        public PropertyDashboard(View itemView) {
            super(itemView);

            propertyAddressTextView = (TextView) itemView.findViewById(R.id.propertyAddressTextView);
            countTextView = (TextView) itemView.findViewById(R.id.countTextView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The adapter position is NO_POSITION while a data change is pending, for example
            // right after notifyDataSetChanged. Such clicks are dropped instead of indexing the
            // list with -1.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Looks the item up in the current, possibly filtered, list, so the position matches
            // the row the user tapped.
            mItemClickListener.onClick(mSFPropertyList.get(position));
        }
    }

    private class ListFilter extends Filter {

        private final PropertyAdapter adapter;
        private final List<SFProperty> originalList;

        private ListFilter(PropertyAdapter adapter, List<SFProperty> originalList) {
            this.adapter = adapter;
            this.originalList = originalList;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            final List<SFProperty> filteredList = new ArrayList<SFProperty>();
            final FilterResults results = new FilterResults();
            String filterPattern = constraint.toString().toLowerCase();

            if (constraint.length() == 0) {
                filteredList.addAll(originalList);
            } else {
                for (final SFProperty model : originalList) {
                    if (model.getApprisalAddress().toLowerCase().contains(filterPattern)) {
                        filteredList.add(model);
                    }
                }

            }
            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. Swapping the list before notifyDataSetChanged makes
            // getItemCount and onBindViewHolder redraw from the matches.
            adapter.mSFPropertyList = (List<SFProperty>)results.values;
            adapter.notifyDataSetChanged();
        }
    }

}
