/*
 * A small stand-in for the AndroidSwipeLayout class com.daimajia.swipe.adapters.RecyclerSwipeAdapter,
 * written from the app's calls only (BuyerDashboardListAdapter, BuyerPropertyListAdapter,
 * PropertyBuyerListAdapter, HomeOpenArchivedAdapter): a RecyclerView.Adapter with the abstract
 * getSwipeLayoutResourceId(int) and an overridable closeAllItems(). The app's adapters keep their
 * own SwipeItemRecyclerMangerImpl and bind their rows to it, so, as in the library, the base
 * closeAllItems() has no rows of its own to close; the one adapter the app calls it on
 * (BuyerDashboardListAdapter) overrides it to close the rows through its own manager.
 */
package com.daimajia.swipe.adapters;

import android.support.v7.widget.RecyclerView;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** The id of the SwipeLayout inside the row view for the given adapter position. */
    public abstract int getSwipeLayoutResourceId(int position);

    /** Closes the open rows bound to this adapter's own manager (none here; see above). */
    public void closeAllItems() {
    }
}
