/*
 * Shows event properties as a one-letter type badge with the address, and reports taps to an
 * ItemClickListener. It also filters by address: the filter keeps the list it was given and, for
 * each query, builds a new list of matches that it swaps into the adapter. Binding, counting and
 * clicks all read the current list, so after a filter they refer to the filtered items. The filter
 * itself keeps searching its source list.
 */
package com.app.slpworld.feature.events;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.app.slpworld.R;
import com.app.slpworld.feature.events.model.EventProperty;

import java.util.ArrayList;
import java.util.List;

public class EventPropertyAdapter extends RecyclerView.Adapter<EventPropertyAdapter.EventPropertyDashboard> implements Filterable {

    private ItemClickListener mItemClickListener;
    /**
     * Starts as the caller's list and is replaced by each filter result. Positions always index
     * whichever list is current.
     */
    private List<EventProperty> mEventPropertyList;
    private Context mContext;
    /**
     * Created on the first getFilter call. It captures the list current at that moment as its
     * source.
     */
    private ListFilter listFilter = null;

    public EventPropertyAdapter(Context context, List<EventProperty> EventPropertyList, ItemClickListener itemClickListener) {
        mContext = context;
        mEventPropertyList = EventPropertyList;
        mItemClickListener = itemClickListener;
    }

    @Override
    public EventPropertyDashboard onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_event_property_layout, parent, false);
        return new EventPropertyDashboard(itemView);
    }

    @Override
    public void onBindViewHolder(EventPropertyDashboard holder, int position) {
        EventProperty eventProperty = mEventPropertyList.get(position);
        // The badge shows the type's first letter, for example "Listing" gives "L", so the type
        // must have at least one character.
        holder.propertyTypeTextView.setText(eventProperty.getPropertyType().substring(0, 1));
        holder.propertyAddressTextView.setText(eventProperty.getApprisalAddress());
        // Matching ignores case. A type outside this chain sets no background, so the view keeps
        // the one it already had.
        if (eventProperty.getPropertyType().equalsIgnoreCase("Archive")) {
            holder.propertyTypeTextView.setBackgroundResource(R.drawable.ic_type_archive);
        } else if (eventProperty.getPropertyType().equalsIgnoreCase("Fallover")) {
            holder.propertyTypeTextView.setBackgroundResource(R.drawable.ic_type_fallover);
        } else if (eventProperty.getPropertyType().equalsIgnoreCase("Listing")) {
            holder.propertyTypeTextView.setBackgroundResource(R.drawable.ic_type_listing);
        } else if (eventProperty.getPropertyType().equalsIgnoreCase("Appraisal")) {
            holder.propertyTypeTextView.setBackgroundResource(R.drawable.ic_type_appraisal);
        } else if (eventProperty.getPropertyType().equalsIgnoreCase("Settlements")) {
            holder.propertyTypeTextView.setBackgroundResource(R.drawable.ic_type_settlements);
        } else if (eventProperty.getPropertyType().equalsIgnoreCase("Sales")) {
            holder.propertyTypeTextView.setBackgroundResource(R.drawable.ic_type_slaes);
        } else if (eventProperty.getPropertyType().equalsIgnoreCase("Withdrawn")) {
            holder.propertyTypeTextView.setBackgroundResource(R.drawable.ic_type_withdrawn);
        }
    }

    @Override
    public int getItemCount() {
        return mEventPropertyList.size();
    }

    class EventPropertyDashboard extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView propertyTypeTextView, propertyAddressTextView;


        public EventPropertyDashboard(View itemView) {
            super(itemView);
            propertyAddressTextView = itemView.findViewById(R.id.propertyAddressTextView);
            propertyTypeTextView = itemView.findViewById(R.id.propertyTypeTextView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION occurs when the item is gone or the data changed before the next layout,
            // such as a tap during the refresh after filtering.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Reads from the current list, so after filtering a tap reports the filtered item at
            // that position.
            mItemClickListener.onClick(mEventPropertyList.get(position));
        }
    }

    /**
     * Package-private, so only classes in this package can supply a listener.
     */
    interface ItemClickListener {
        void onClick(EventProperty eventProperty);
    }

    @Override
    public Filter getFilter() {
        if (listFilter == null) {
            listFilter = new ListFilter(this, mEventPropertyList);
        }
        return listFilter;
    }

    private class ListFilter extends Filter {

        /**
         * The adapter's list at the first getFilter call. Every query searches this list, never a
         * previous result.
         */
        private final List<EventProperty> originalList;
        /**
         * A new list instance is made for every result, so the list the adapter displays is
         * never changed by a later filtering.
         */
        private List<EventProperty> filteredList;
        private final EventPropertyAdapter adapter;

        private ListFilter(EventPropertyAdapter eventPropertyAdapter, List<EventProperty> originalList) {
            this.adapter = eventPropertyAdapter;
            this.originalList = originalList;
            this.filteredList = new ArrayList<>();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            filteredList = new ArrayList<>();
            final FilterResults results = new FilterResults();
            //To search through list with lowercase
            final String filterPattern = constraint.toString().toLowerCase();

            // An empty query copies the whole source back, restoring the unfiltered list.
            if (constraint.length() == 0) {
                filteredList.addAll(originalList);
            } else {
                for (EventProperty model : originalList) {
                    // Case-insensitive substring match, so the query "main" keeps an address such
                    // as "12 Main St".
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
            // publishResults runs on the UI thread, so the list swap and the refresh happen there
            // together.
            adapter.mEventPropertyList = (List<EventProperty>) results.values;
            adapter.notifyDataSetChanged();
        }
    }
}
