/*
 * A small stand-in for the AndroidSwipeLayout class
 * com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl (the "implments" spelling is the
 * library's package name), written from the app's calls only: the (RecyclerView.Adapter)
 * constructor, bindView(View, int) and closeAllItems(). The adapter is a RecyclerSwipeAdapter, whose
 * getSwipeLayoutResourceId names the row's SwipeLayout. It remembers which adapter position is
 * open, keeps at most one row open (opening one closes the others) and restores the open or closed
 * state when a recycled row view is bound to a position.
 */
package com.daimajia.swipe.implments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

public class SwipeItemRecyclerMangerImpl {

    private final RecyclerSwipeAdapter<?> adapter;
    /** The SwipeLayouts seen in bindView, with the position each is bound to now. */
    private final Map<SwipeLayout, Integer> positions = new WeakHashMap<>();
    private final SwipeLayout.SwipeListener oneOpenListener = new OneOpenListener();
    private int openPosition = RecyclerView.NO_POSITION;

    public SwipeItemRecyclerMangerImpl(RecyclerView.Adapter adapter) {
        this.adapter = (RecyclerSwipeAdapter<?>) adapter;
    }

    /**
     * Registers the row's SwipeLayout for this position and shows it open only if this position
     * is the open one. Call it from onBindViewHolder.
     */
    public void bindView(View itemView, int position) {
        SwipeLayout layout = (SwipeLayout) itemView.findViewById(adapter.getSwipeLayoutResourceId(position));
        positions.put(layout, position);
        layout.addSwipeListener(oneOpenListener); // added once: addSwipeListener ignores repeats
        if (position == openPosition) {
            layout.open(false);
        } else {
            layout.close(false);
        }
    }

    /** Closes every open row and forgets the open position. */
    public void closeAllItems() {
        openPosition = RecyclerView.NO_POSITION;
        for (SwipeLayout layout : new ArrayList<>(positions.keySet())) {
            layout.close();
        }
    }

    /** Records the open position and closes the other rows when one starts opening. */
    private class OneOpenListener implements SwipeLayout.SwipeListener {
        @Override
        public void onStartOpen(SwipeLayout layout) {
            Integer position = positions.get(layout);
            if (position != null) {
                openPosition = position;
            }
            for (SwipeLayout other : new ArrayList<>(positions.keySet())) {
                if (other != layout) {
                    other.close();
                }
            }
        }

        @Override
        public void onOpen(SwipeLayout layout) {
        }

        @Override
        public void onStartClose(SwipeLayout layout) {
        }

        @Override
        public void onClose(SwipeLayout layout) {
            Integer position = positions.get(layout);
            if (position != null && position == openPosition) {
                openPosition = RecyclerView.NO_POSITION;
            }
        }

        @Override
        public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
        }

        @Override
        public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
        }
    }
}
