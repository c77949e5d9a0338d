package com.app.slpworld.components;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Reports sideways swipes and taps on the rows of the callback's ListView. It is built before the
 * list exists (as an Activity field), so it attaches its touch listener to getListView() from a
 * task posted to the main thread, which runs once the Activity's onCreate has returned.
 */
public class SwipeListView {

    // Horizontal distance a finger must travel for a swipe, in dp.
    private static final int MIN_SWIPE_DP = 60;

    private final Context context;
    private final SwipeListViewCallback callback;

    public SwipeListView(Context context, final SwipeListViewCallback callback) {
        this.context = context;
        this.callback = callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ListView listView = callback.getListView();
                if (listView != null) {
                    listView.setOnTouchListener(new SwipeTouchListener(listView));
                }
            }
        });
    }

    private class SwipeTouchListener implements View.OnTouchListener {

        private final ListView listView;
        private final int touchSlop;
        private final float minSwipeDistance;
        private float downX;
        private float downY;
        private int downPosition = AdapterView.INVALID_POSITION;
        private boolean moved;

        SwipeTouchListener(ListView listView) {
            this.listView = listView;
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            minSwipeDistance = MIN_SWIPE_DP * context.getResources().getDisplayMetrics().density;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    downPosition = listView.pointToPosition((int) downX, (int) downY);
                    moved = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                        moved = true;
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                    int position = downPosition - listView.getHeaderViewsCount();
                    downPosition = AdapterView.INVALID_POSITION;
                    ListAdapter adapter = listView.getAdapter();
                    if (position < 0 || adapter == null || position >= adapter.getCount()) {
                        return false;
                    }
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;
                    if (Math.abs(dx) >= minSwipeDistance && Math.abs(dx) > Math.abs(dy)) {
                        // The up is passed on as a cancel, so the row does not also get a click.
                        callback.onSwipeItem(dx > 0, position);
                        event.setAction(MotionEvent.ACTION_CANCEL);
                        return false;
                    }
                    if (!moved) {
                        callback.onItemClickListener(adapter, position);
                    }
                    return false;
                default:
                    return false;
            }
        }
    }

    public interface SwipeListViewCallback {
        ListView getListView();

        void onSwipeItem(boolean isRight, int position);

        void onItemClickListener(ListAdapter adapter, int position);
    }
}
