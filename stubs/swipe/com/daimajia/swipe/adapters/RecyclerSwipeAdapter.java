/*
 * A small stand-in for the AndroidSwipeLayout class com.daimajia.swipe.adapters.RecyclerSwipeAdapter,
 * written from the app's calls only (BuyerDashboardListAdapter, BuyerPropertyListAdapter,
 * PropertyBuyerListAdapter, HomeOpenArchivedAdapter): a RecyclerView.Adapter with the abstract
 * getSwipeLayoutResourceId(int) and an overridable closeAllItems(). The app's adapters keep their
 * own SwipeItemRecyclerMangerImpl; closeAllItems() here closes every SwipeLayout row shown by the
 * RecyclerViews this adapter is attached to.
 */
package com.daimajia.swipe.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final List<RecyclerView> attachedTo = new ArrayList<>();

    /** The id of the SwipeLayout inside the row view for the given adapter position. */
    public abstract int getSwipeLayoutResourceId(int position);

    /** Closes the open rows. */
    public void closeAllItems() {
        for (RecyclerView rv : new ArrayList<>(attachedTo)) {
            for (int i = 0; i < rv.getChildCount(); i++) {
                View row = rv.getChildAt(i);
                SwipeLayout layout = findSwipeLayout(row, rv.getChildAdapterPosition(row));
                if (layout != null) {
                    layout.close();
                }
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (!attachedTo.contains(recyclerView)) {
            attachedTo.add(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        attachedTo.remove(recyclerView);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    private SwipeLayout findSwipeLayout(View row, int position) {
        if (row instanceof SwipeLayout) {
            return (SwipeLayout) row;
        }
        if (position != RecyclerView.NO_POSITION) {
            View v = row.findViewById(getSwipeLayoutResourceId(position));
            if (v instanceof SwipeLayout) {
                return (SwipeLayout) v;
            }
        }
        return firstSwipeLayout(row);
    }

    private static SwipeLayout firstSwipeLayout(View view) {
        if (view instanceof SwipeLayout) {
            return (SwipeLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SwipeLayout found = firstSwipeLayout(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
