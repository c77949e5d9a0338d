/*
 * Renders property rows in a RecyclerView and marks a loading footer with a null entry in the same
 * list. The view type of each position comes from a null check, addMoreProgress and
 * removeMoreProgress append and drop that null at the end, and addAll appends a new page. Tapping
 * a row or its match badge hands the property to the listener. The filter keeps properties whose
 * address or type contains the typed text, ignoring case, and swaps the filtered list into the
 * adapter.
 */
package com.app.slpworld.feature.buyerenquiery.property;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.slpworld.R;
import com.app.slpworld.model.PropertyModel;

import java.util.ArrayList;
import java.util.List;

public class PropertyListAdapter extends RecyclerView.Adapter implements Filterable {
    //widget or variable
    private final int VIEW_ITEM = 1;
    /**
     * Public so the fragment can check whether the last row is the loading footer.
     */
    public final int VIEW_PROG = 0;

    //array
    private List<PropertyModel.Property> propertyList;
    /**
     * Built on first use and tied to whatever list the adapter held at that moment.
     */
    private ListFilter listFilter;
    //other
    private Activity instance;
    private ItemClickListener itemClickListener;

    /**
     * Keeps the given list itself, so addAll and the footer methods change the caller's list too.
     */
    public PropertyListAdapter(Activity instance, List<PropertyModel.Property> models, ItemClickListener itemClickListener) {
        this.instance = instance;
        this.propertyList = models;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any type other than VIEW_ITEM gets the animated progress footer.
        if (viewType == VIEW_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_property_list_layout, parent, false);
            viewHolder = new PropertyViewHolder(itemView);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_item, parent, false);
            viewHolder = new ProgressViewHolder(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only property rows need binding; the footer has no data.
        if (holder instanceof PropertyViewHolder) {
            PropertyViewHolder propertyViewHolder = (PropertyViewHolder) holder;
            PropertyModel.Property property = propertyList.get(position);

            String type = property.getPropertyType();
            // The badge shows the first letter of the type, e.g. "Listing" gives "L"; "Buyer
            // External" is overridden to "BE", and each of the four known types sets its own
            // background.
            propertyViewHolder.bENameTextView.setText(type.substring(0, 1));
            if (type.equalsIgnoreCase("Listing")) {
                propertyViewHolder.typeBGFrameLayout.setBackgroundResource(R.drawable.ic_at_listing);
            } else if (type.equalsIgnoreCase("Appraisal")) {
                propertyViewHolder.typeBGFrameLayout.setBackgroundResource(R.drawable.ic_at_appraisal);
            } else if (type.equalsIgnoreCase("External")) {
                propertyViewHolder.typeBGFrameLayout.setBackgroundResource(R.drawable.ic_at_fallover);
            } else if (type.equalsIgnoreCase("Buyer External")) {
                propertyViewHolder.bENameTextView.setText("BE");
                propertyViewHolder.typeBGFrameLayout.setBackgroundResource(R.drawable.ic_at_settlements);
            }

            propertyViewHolder.propertyAddressTextView.setText(property.getPropertyAddress());
            propertyViewHolder.matchTextView.setText(property.getMatchCount());

            // "Yes" in any case gives a green badge; any other value gives gray.
            if (!property.getMatchStatus().equalsIgnoreCase("Yes")) {
                propertyViewHolder.matchTextView.setBackgroundResource(R.drawable.gray_circular_drawable);
            } else {
                propertyViewHolder.matchTextView.setBackgroundResource(R.drawable.green_circular_drawable);
            }
        }
    }


    @Override
    public int getItemCount() {
        return propertyList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry stands for the loading footer.
        return propertyList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public Filter getFilter() {
        if (listFilter == null) {
            listFilter = new ListFilter(PropertyListAdapter.this, propertyList);
        }
        return listFilter;
    }

    private static class ListFilter extends Filter {
        private final PropertyListAdapter adapter;
        private final List<PropertyModel.Property> originalList;
        private final List<PropertyModel.Property> filteredList;

        private ListFilter(PropertyListAdapter adapter, List<PropertyModel.Property> originalList) {
            this.adapter = adapter;
            this.originalList = originalList;
            this.filteredList = new ArrayList<>();
        }


        /**
         * With an empty constraint every property is kept; otherwise the address is checked first
         * and the type only if that fails, so each property is added at most once, e.g. "apprai"
         * keeps type "Appraisal".
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            filteredList.clear();
            final Filter.FilterResults results = new Filter.FilterResults();

            final String filterPattern = constraint.toString().toLowerCase();

            if (constraint.length() == 0) {
                filteredList.addAll(originalList);
            } else {
                for (PropertyModel.Property model : originalList) {
                    if (model.getPropertyAddress().toLowerCase().contains(filterPattern)) {
                        filteredList.add(model);
                    } else if (model.getPropertyType().toLowerCase().contains(filterPattern)) {
                        filteredList.add(model);
                    }
                }
            }
            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            // The adapter now points at filteredList, the same object cleared and refilled by the
            // next filtering pass.
            adapter.propertyList = (ArrayList<PropertyModel.Property>) results.values;
            adapter.notifyDataSetChanged();
        }
    }

    class PropertyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView consultantNameTextView, propertyAddressTextView, bENameTextView, matchTextView;
        private FrameLayout typeBGFrameLayout;

        public PropertyViewHolder(View itemView) {
            super(itemView);
            consultantNameTextView = itemView.findViewById(R.id.consultantNameTextView);
            propertyAddressTextView = itemView.findViewById(R.id.propertyAddressTextView);
            typeBGFrameLayout = itemView.findViewById(R.id.typeBGFrameLayout);
            bENameTextView = itemView.findViewById(R.id.bENameTextView);
            matchTextView = itemView.findViewById(R.id.matchTextView);
            matchTextView.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION occurs while the row is being removed or the data changed without a new
            // layout; such clicks are ignored.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            itemClickListener.onCountClick(propertyList.get(position));
        }

    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        private ImageView imgProgress;
        private final AnimationDrawable loadingViewAnim;

        /**
         * The frame animation starts as soon as a footer is created.
         */
        public ProgressViewHolder(View v) {
            super(v);
            imgProgress = v.findViewById(R.id.imgProgress);
            imgProgress.setBackgroundResource(R.drawable.progress_animation);
            loadingViewAnim = (AnimationDrawable) imgProgress.getBackground();
            loadingViewAnim.start();
        }
    }

    /**
     * With 10 rows the null lands at index 10, and getItemCount() - 1 notifies that same index.
     */
    public void addMoreProgress() {
        propertyList.add(null);
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Removes the last entry, which is expected to be the footer; after removal the size equals
     * the removed index, e.g. 11 entries drop index 10 and notify 10.
     */
    public void removeMoreProgress() {
        propertyList.remove(getItemCount() - 1);
        notifyItemRemoved(propertyList.size());
    }

    /**
     * Redraws the whole list rather than just the inserted range.
     */
    public void addAll(List<PropertyModel.Property> dataList) {
        propertyList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Invoked for taps on a row or its match badge.
     */
    public interface ItemClickListener {
        void onCountClick(PropertyModel.Property property);
    }
}
