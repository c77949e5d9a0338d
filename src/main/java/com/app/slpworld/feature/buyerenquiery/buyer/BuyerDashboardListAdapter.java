/*
 * Feeds a RecyclerView with buyer rows that swipe open to show a delete button, plus a trailing
 * loading row for paging. A null entry in the shared buyer list marks the loading row:
 * getItemViewType maps it to VIEW_PROG, and addMoreProgress and removeMoreProgress add and drop it
 * around a page load. addAll appends the next page. Row, phone and delete taps go to the
 * ItemClickListener passed in by the caller. The adapter listens to every row's SwipeLayout
 * through one isSwipe flag, so row and phone taps are ignored while a swipe is active.
 */
package com.app.slpworld.feature.buyerenquiery.buyer;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.slpworld.R;
import com.app.slpworld.model.BuyerModel;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;

import java.util.List;

public class BuyerDashboardListAdapter extends RecyclerSwipeAdapter implements SwipeLayout.SwipeListener {
    /**
     * View type for a null entry, which shows the loading row; VIEW_ITEM is used for a real buyer.
     */
    public final int VIEW_PROG = 0;
    private final int VIEW_ITEM = 1;
    private Activity instance;
    private List<BuyerModel.Buyer> buyerList;
    /**
     * Tracks which rows are open, so bindView can restore the open or closed state when holders
     * are recycled.
     */
    private SwipeItemRecyclerMangerImpl mItemManger = new SwipeItemRecyclerMangerImpl(this);
    private ItemClickListener itemClickListener;
    /**
     * Set true by onStartOpen of any row and cleared by onClose of any row, so all rows share it.
     */
    private boolean isSwipe = false;

    /**
     * The list is stored as given, and addMoreProgress, removeMoreProgress and addAll change it in
     * place, so the caller's list changes too.
     */
    public BuyerDashboardListAdapter(Activity instance, List<BuyerModel.Buyer> buyerList, ItemClickListener itemClickListener) {
        this.instance = instance;
        this.buyerList = buyerList;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == VIEW_ITEM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_buyer_dashboard_layout, parent, false);
            viewHolder = new BuyerViewHolder(itemView);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_item, parent, false);
            viewHolder = new ProgressViewHolder(v);
        }
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return buyerList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a list [A, B, null] gives VIEW_ITEM at positions 0 and 1 and VIEW_PROG at
        // position 2.
        return buyerList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // The swipe library asks for each row's SwipeLayout id; every position uses the same id.
        return R.id.swipeLayout;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BuyerViewHolder) {
            final BuyerViewHolder buyerViewHolder = (BuyerViewHolder) holder;
            final BuyerModel.Buyer buyer = buyerList.get(position);
            buyerViewHolder.nameTextView.setText(buyer.getBuyerName());
            // Both branches set the icon as well as the text, because a recycled holder may still
            // carry the other branch's state. The phone value is trimmed before the check, so a
            // phone of only spaces counts as blank.
            if (!buyer.getBuyerPhone().trim().isEmpty()) {
                buyerViewHolder.phoneTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_buyer_enq_phone, 0, 0, 0);
                buyerViewHolder.phoneTextView.setText(buyer.getBuyerPhone());
            } else {
                buyerViewHolder.phoneTextView.setText(R.string.error_not_available);
                buyerViewHolder.phoneTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            buyerViewHolder.matchTextView.setText(buyer.getMatchCount());
            // The match circle is green only when the status equals "Yes", ignoring case; any
            // other value shows it gray.
            if (!buyer.getMatchStatus().equalsIgnoreCase("Yes")) {
                buyerViewHolder.matchTextView.setBackgroundResource(R.drawable.gray_circular_drawable);
            } else {
                buyerViewHolder.matchTextView.setBackgroundResource(R.drawable.green_circular_drawable);
            }
            buyerViewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            // The buyer is captured at bind time, so a tap on the swipe surface reports this row's
            // buyer unless a swipe is in progress.
            buyerViewHolder.swipeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isSwipe) {
                        itemClickListener.onCountClick(buyer);
                    }
                }
            });
            // Removing before adding keeps a rebound holder from registering the adapter twice as
            // a listener.
            buyerViewHolder.swipeLayout.removeSwipeListener(this);
            buyerViewHolder.swipeLayout.addSwipeListener(this);
            buyerViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onDeleteClick(buyer);
                }
            });
            // Lets the item manager apply the stored open or closed state to this row at this
            // position.
            mItemManger.bindView(buyerViewHolder.itemView, position);
        }

    }

    @Override
    public void closeAllItems() {
        mItemManger.closeAllItems();
    }

    @Override
    public void onStartOpen(SwipeLayout layout) {
        // Any row starting to open blocks row and phone taps until some row reports onClose.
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

    /**
     * Callbacks for opening a buyer's match count, deleting the buyer, and calling the buyer's
     * phone.
     */
    public interface ItemClickListener {

        void onCountClick(BuyerModel.Buyer buyer);

        void onDeleteClick(BuyerModel.Buyer buyer);

        void onCallClick(BuyerModel.Buyer buyer);

    }

    /**
     * The holder listens to the phone text and to the whole row, and onClick dispatches on the
     * clicked view's id.
     */
    private class BuyerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private SwipeLayout swipeLayout;
        private Button deleteButton;
        private TextView phoneTextView;
        private TextView matchTextView;
        private TextView nameTextView;

        public BuyerViewHolder(View itemView) {
            super(itemView);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipeLayout);
            deleteButton = (Button) itemView.findViewById(R.id.deleteButton);
            phoneTextView = (TextView) itemView.findViewById(R.id.phoneTextView);
            matchTextView = (TextView) itemView.findViewById(R.id.matchTextView);
            nameTextView = (TextView) itemView.findViewById(R.id.nameTextView);
            phoneTextView.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.phoneTextView:
                    if (!isSwipe) {
                        // NO_POSITION means the holder is no longer tied to an adapter item, so
                        // the call is skipped instead of indexing the list.
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        itemClickListener.onCallClick(buyerList.get(position));
                    }
                    break;
                // Any view other than the phone text, including the row itself, opens the match
                // count.
                default:
                    if (!isSwipe) {
                        itemClickListener.onCountClick(buyerList.get(getAdapterPosition()));
                    }
            }

        }
    }

    /**
     * Loading row whose frame animation starts in the constructor. The background must be an
     * animation drawable for the cast to succeed.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;
        private ImageView imgProgress;
        private final AnimationDrawable loadingViewAnim;

        public ProgressViewHolder(View v) {
            super(v);
            imgProgress = (ImageView) v.findViewById(R.id.imgProgress);
            imgProgress.setBackgroundResource(R.drawable.progress_animation);
            loadingViewAnim = (AnimationDrawable) imgProgress.getBackground();
            loadingViewAnim.start();
        }
    }


    /**
     * Appends the loading marker and announces it at the new last index; with 10 buyers the null
     * goes to index 10 and notifyItemInserted(10) runs.
     */
    public void addMoreProgress() {
        buyerList.add(null);
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Drops the last entry, which is expected to be the marker from addMoreProgress. After removal
     * the size equals the old index, so 11 entries remove index 10 and notify 10. On an empty
     * list, remove(-1) throws.
     */
    public void removeMoreProgress() {
        buyerList.remove(getItemCount() - 1);
        notifyItemRemoved(buyerList.size());
    }

    /**
     * Appends the buyers and redraws the whole list. A loading marker still in the list stays
     * ahead of the new items.
     */
    public void addAll(List<BuyerModel.Buyer> buyers) {
        buyerList.addAll(buyers);
        notifyDataSetChanged();
    }

}
