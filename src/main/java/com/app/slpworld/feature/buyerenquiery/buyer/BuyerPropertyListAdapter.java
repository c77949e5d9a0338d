/*
 * Binds a list of buyer property matches into swipeable rows. Each row shows a one- or two-letter
 * type badge on a type-specific background, the address, the agent name and a selection checkbox.
 * Row taps go to the supplied ItemClickListener, except while a row is opening or open, which the
 * adapter tracks through its own SwipeListener callbacks; the details button closes all open rows
 * first. A ListFilter narrows the shown rows to an exact, case-insensitive agent-name match while
 * keeping the list seen at first use as its source. getPropertyList turns the checked rows of the
 * shown list into shareable text.
 */
package com.app.slpworld.feature.buyerenquiery.buyer;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.slpworld.R;
import com.app.slpworld.model.PropertyModel;
import com.app.slpworld.model.PropertyModel.Property;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Purpose:     Buyer Property Matches Enquery List Adapter
 */

public class BuyerPropertyListAdapter extends RecyclerSwipeAdapter<BuyerPropertyListAdapter.PropertyViewHolder>
        implements Filterable,SwipeLayout.SwipeListener {
    /**
     * Rows currently shown: the constructor's list at first, then each filter result. The same
     * Property objects sit in both lists, so checkbox state set through this list survives
     * filtering.
     */
    private List<Property> propertyList;
    private Activity instance;
    private ItemClickListener itemClickListener;
    /**
     * Swipe library helper that records which row positions are swiped open; bindView ties each
     * bound row to it and closeAllItems resets them.
     */
    private SwipeItemRecyclerMangerImpl mItemManger = new SwipeItemRecyclerMangerImpl(this);
    private ListFilter listFilter;
    /**
     * One flag for the whole adapter, set when any row starts opening and cleared when any row
     * finishes closing. While it is set, taps on a row's swipe layout are ignored, so a swipe
     * gesture is not read as a click.
     */
    private boolean isSwipe = false;
    public BuyerPropertyListAdapter(Activity instance, List<Property> list,
                                    ItemClickListener itemClickListener) {
        this.instance = instance;
        this.propertyList = list;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public PropertyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_buyer_property_list_layout,
                parent, false);
        return new PropertyViewHolder(itemView);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipeLayout;
    }

    @Override
    public void onBindViewHolder(PropertyViewHolder holder, final int position) {
        final Property property = propertyList.get(position);
        String type=property.getPropertyType();
        // The badge shows the first letter of the type, e.g. "Listing" gives "L". Only "Buyer
        // External" overrides this with "BE", since its first letter alone would be "B".
        holder.bENameTextView.setText(type.substring( 0, 1 ));
        if(type.equalsIgnoreCase("Listing")){
            holder.typeBGFrameLayout.setBackgroundResource(R.drawable.ic_at_listing);
        }
        else if(type.equalsIgnoreCase("Appraisal")){
            holder.typeBGFrameLayout.setBackgroundResource(R.drawable.ic_at_appraisal);
        }else if(type.equalsIgnoreCase("External")){
            holder.typeBGFrameLayout.setBackgroundResource(R.drawable.ic_at_fallover);
        }else if(type.equalsIgnoreCase("Buyer External")){
            holder.bENameTextView.setText("BE");
            holder.typeBGFrameLayout.setBackgroundResource(R.drawable.ic_at_settlements);
        }
        holder.propertyAddressTextView.setText(property.getPropertyAddress());
        holder.consultantNameTextView.setText(Html.fromHtml("<B>Agent:</B> "+property.getConsultantName()));
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        holder.swipeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isSwipe ) {
                    itemClickListener.onClick(property);
                }
            }
        });
        // Removing before adding keeps one registration per layout, because a recycled holder is
        // bound many times.
        holder.swipeLayout.removeSwipeListener(this);
        holder.swipeLayout.addSwipeListener(this);
        holder.detailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemManger.closeAllItems();
                itemClickListener.onDetailsClick(property);
            }
        });
        // Registers the row with the swipe manager under its current position, so open or closed
        // state follows the position rather than the recycled view.
        mItemManger.bindView(holder.itemView, position);
        // Appraisal rows cannot be selected; every other type can.
        if(!type.equalsIgnoreCase("Appraisal")) {
            holder.checkBox.setEnabled(true);
        }
        else
        {
            holder.checkBox.setEnabled(false);
        }
        // The old listener is cleared first. Otherwise setChecked on a recycled view would fire
        // the previous binding's listener and write this row's value into the item that view
        // showed before.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(propertyList.get(position).isChecked());
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Selection is stored on the model, not the view, so rebinding and getPropertyList
                // read it back; notifyItemChanged rebinds the row.
                propertyList.get(position).setChecked(isChecked);
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return propertyList.size();
    }

    class PropertyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private SwipeLayout swipeLayout;
        private Button detailsButton;
        private TextView consultantNameTextView,propertyAddressTextView,bENameTextView;
        private FrameLayout typeBGFrameLayout;
        private CheckBox checkBox;

        PropertyViewHolder(View itemView) {
            super(itemView);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipeLayout);
            detailsButton= (Button) itemView.findViewById(R.id.detailsButton);
            consultantNameTextView= (TextView) itemView.findViewById(R.id.consultantNameTextView);
            propertyAddressTextView= (TextView) itemView.findViewById(R.id.propertyAddressTextView);
            typeBGFrameLayout=(FrameLayout)itemView.findViewById(R.id.typeBGFrameLayout);
            bENameTextView=(TextView)itemView.findViewById(R.id.bENameTextView);
            checkBox=(CheckBox)itemView.findViewById(R.id.checkBox);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's position at click time rather than the one it was
            // bound with.
            itemClickListener.onClick(propertyList.get(getAdapterPosition()));
        }
    }

    public interface ItemClickListener {
        void onClick(Property property);
        void onDetailsClick(Property property);
    }

    @Override
    public Filter getFilter() {
        // Built once and reused. The list it captures is the one shown at the first call, so every
        // later filter searches that full list rather than a previous result.
        if (listFilter == null) {
            listFilter = new ListFilter(this, propertyList);
        }

        return listFilter;
    }

    @Override
    public void onStartOpen(SwipeLayout layout) {
        // Read by the click guard in onBindViewHolder; onClose clears it again.
        isSwipe = true;
    }

    @Override
    public void onOpen(SwipeLayout layout) {

    }

    @Override
    public void onStartClose(SwipeLayout layout) {

    }

    @Override
    public void onClose(SwipeLayout layout) {
        isSwipe = false;
    }

    @Override
    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

    }

    @Override
    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

    }

    private class ListFilter extends Filter {
        private final BuyerPropertyListAdapter adapter;
        private final List<Property> originalList;

        private ListFilter(BuyerPropertyListAdapter adapter, List<Property> originalList) {
            this.adapter = adapter;
            this.originalList = originalList;
        }

        /**
         * Runs on a worker thread, as Filter arranges. An empty constraint restores the full
         * original list. Otherwise a model is kept only when its whole agent name equals the
         * constraint ignoring case, so "john smith" matches "John Smith" but "john" matches
         * nothing.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A fresh list is made for each run, so results from earlier runs do not pile up.
            final List<Property> filteredList = new ArrayList<>();
            final FilterResults results = new FilterResults();
            final String filterPattern = constraint.toString().toLowerCase();
            if (constraint.length() == 0) {
                filteredList.addAll(originalList);
            } else {
                for (final Property model : originalList) {
                    if (model.getConsultantName().toLowerCase().equalsIgnoreCase(filterPattern)) {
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
            // Runs on the UI thread: it swaps in the filtered list and redraws every row, while
            // originalList stays untouched for the next filter.
            adapter.propertyList = (ArrayList<PropertyModel.Property>) results.values;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds share text from the checked rows of the currently shown list: the address line, then
     * the URL line when the trimmed URL is non-empty, then a blank line. A checked row with no URL
     * yields its address followed by two newlines. With no checked rows, the result is an empty
     * string.
     */
    public String getPropertyList(){
        String propertyString="";
        for(Property property : propertyList){
            if(property.isChecked()){
                propertyString +=property.getPropertyAddress()+"\n";
                if(!property.getPropertyUrl().trim().isEmpty()){
                    propertyString +=property.getPropertyUrl()+"\n";
                }
                propertyString +="\n";
            }
        }
        return propertyString;
    }
}
