/*
 * Shows a list of buyers as swipeable rows, each with the buyer's name, phone, a details button
 * revealed by swiping, and a checkbox whose state is stored on the buyer object itself. Taps are
 * handed to a caller-supplied ItemClickListener. The adapter registers itself as the swipe
 * listener of every row, so the swipe events can suppress the row tap while a row is open. The
 * caller reads the checked buyers back through getBuyerList.
 */
package com.app.slpworld.feature.buyerenquiery.property;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.app.slpworld.R;
import com.app.slpworld.model.BuyerModel;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;

import java.util.List;

public class PropertyBuyerListAdapter extends RecyclerSwipeAdapter<PropertyBuyerListAdapter.BuyerViewHolder> implements SwipeLayout.SwipeListener {
    private Activity instance;
    private List<BuyerModel.Buyer> buyerList;
    /**
     * Tracks which rows are open: each row is registered by bindView in onBindViewHolder, and the
     * details button closes every open row through closeAllItems.
     */
    private SwipeItemRecyclerMangerImpl mItemManger = new SwipeItemRecyclerMangerImpl(this);
    private ItemClickListener itemClickListener;
    /**
     * One flag shared by all rows. It is set when any row starts opening and cleared when a row
     * finishes closing, and while it is set the swipe-layout tap is ignored.
     */
    private boolean isSwipe = false;
    /**
     * Compared case-insensitively with "Appraisal" to decide whether the checkboxes are enabled.
     */
    private String propertyType;

    public PropertyBuyerListAdapter(Activity instance, List<BuyerModel.Buyer> buyerList, ItemClickListener itemClickListener, String propertyType) {
        this.instance = instance;
        this.buyerList = buyerList;
        this.itemClickListener = itemClickListener;
        this.propertyType = propertyType;
    }

    @Override
    public PropertyBuyerListAdapter.BuyerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_property_buyer_layout, parent, false);
        return new PropertyBuyerListAdapter.BuyerViewHolder(itemView);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Tells the swipe base class which child of the row is the SwipeLayout, so it must match
        // the id looked up in the holder.
        return R.id.swipeLayout;
    }

    @Override
    public void onBindViewHolder(final PropertyBuyerListAdapter.BuyerViewHolder holder, final int position) {
        final BuyerModel.Buyer buyer = buyerList.get(position);
        holder.nameTextView.setText(buyer.getBuyerName());

        // The phone is trimmed before the check, so a value of "  " shows the not-available text.
        // The phone must be non-null, since trim is called on it.
        if (!buyer.getBuyerPhone().trim().isEmpty()) {
            holder.phoneTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_buyer_enq_phone, 0, 0, 0);
            holder.phoneTextView.setText(buyer.getBuyerPhone());
        } else {
            holder.phoneTextView.setText(R.string.error_not_available);
            // The icon is cleared explicitly because a recycled holder may still carry the phone
            // icon from an earlier row.
            holder.phoneTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        holder.swipeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isSwipe) {
                    itemClickListener.onClick(buyer);
                }
            }
        });
        // Removing before adding keeps a recycled row from collecting duplicate listeners, which
        // would fire each swipe callback more than once.
        holder.swipeLayout.removeSwipeListener(this);
        holder.swipeLayout.addSwipeListener(this);

        holder.detailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemManger.closeAllItems();
                itemClickListener.onDetailsClick(buyer);
            }
        });
        mItemManger.bindView(holder.itemView, position);


        // Both branches set the enabled state because holders are reused. An "appraisal" row would
        // otherwise keep a disabled box from a previous bind, or the reverse.
        if (!propertyType.equalsIgnoreCase("Appraisal")) {
            holder.checkBox.setEnabled(true);
        } else {
            holder.checkBox.setEnabled(false);
        }

        // The old listener is detached first. Otherwise setChecked on a recycled holder would fire
        // the previous row's listener and write the flag onto the wrong buyer.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(buyerList.get(position).isChecked());
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                buyerList.get(position).setChecked(isChecked);
                // Rebinds this row so it reflects the stored flag.
                notifyItemChanged(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return buyerList.size();
    }

    @Override
    public void onStartOpen(SwipeLayout swipeLayout) {
        isSwipe = true;
    }

    @Override
    public void onOpen(SwipeLayout swipeLayout) {

    }

    @Override
    public void onStartClose(SwipeLayout swipeLayout) {
    }

    @Override
    public void onClose(SwipeLayout swipeLayout) {
        isSwipe = false;
    }

    @Override
    public void onUpdate(SwipeLayout swipeLayout, int leftOffset, int topOffset) {

    }

    @Override
    public void onHandRelease(SwipeLayout swipeLayout, float xvel, float yvel) {

    }

    /**
     * Caches the row's views. A phone tap goes through the switch in onClick to onCallClick, and a
     * tap on the whole row goes to onClick with the buyer at the holder's current position.
     */
    class BuyerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private SwipeLayout swipeLayout;
        private Button detailsButton;
        private TextView phoneTextView;
        private TextView nameTextView;
        private CheckBox checkBox;

        public BuyerViewHolder(View itemView) {
            super(itemView);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipeLayout);
            detailsButton = (Button) itemView.findViewById(R.id.detailsButton);
            phoneTextView = (TextView) itemView.findViewById(R.id.phoneTextView);
            nameTextView = (TextView) itemView.findViewById(R.id.nameTextView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            phoneTextView.setOnClickListener(this);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at tap time, not captured at bind time.
                    itemClickListener.onClick(buyerList.get(getAdapterPosition()));
                }
            });
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.phoneTextView:
                    itemClickListener.onCallClick(buyerList.get(getAdapterPosition()));
                    break;
            }
        }
    }

    public interface ItemClickListener {
        void onCallClick(BuyerModel.Buyer buyer);

        void onClick(BuyerModel.Buyer buyer);

        void onDetailsClick(BuyerModel.Buyer buyer);
    }

    /**
     * Returns the same list the adapter binds, so the caller sees the checked flags written by the
     * checkbox listener.
     */
    public List<BuyerModel.Buyer> getBuyerList() {
        return buyerList;
    }
}
