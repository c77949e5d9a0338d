/*
 * Measures every visible child at the pager's full width, lines the children up left to right, and
 * moves between them by scrolling the pager itself. onInterceptTouchEvent watches touches until a
 * mostly horizontal move passes the touch slop. From then on onTouchEvent drags the scroll
 * position, and on release snapToPage picks a page and starts the Scroller, which computeScroll
 * advances frame by frame. currentPage counts only children that are not GONE.
 */
package com.app.slpworld;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Lays its children out side by side, each one as wide as the pager, and shows one at a time.
 * Dragging sideways moves between them; on release it snaps to the nearest page, or to the next
 * one in the direction of a fling.
 */
public class HorizontalPager extends ViewGroup {

    private static final int SNAP_DURATION_MILLIS = 300;

    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;

    private VelocityTracker velocityTracker;
    private float lastX;
    private float downX;
    private float downY;
    private boolean dragging;
    private int currentPage;

    public HorizontalPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int maxChildHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Padding is passed as zero and only the child's own layout height is used; the pager
            // then takes the tallest child's height, limited by its own spec.
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height);
            child.measure(childWidthSpec, childHeightSpec);
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(maxChildHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        int pageWidth = r - l;
        // GONE children take no slot, so page n is the n-th visible child, placed at x = n *
        // pageWidth.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, 0, left + pageWidth, child.getMeasuredHeight());
            left += pageWidth;
        }
        // After a size change the scroll is realigned to the current page, but not during a snap,
        // where it would cut the animation short.
        if (changed && scroller.isFinished()) {
            scrollTo(currentPage * pageWidth, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = event.getY();
                // A touch during a snap catches the page where it is.
                dragging = !scroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - downX);
                float dy = Math.abs(event.getY() - downY);
                // A drag starts only once the finger has moved more than the slop sideways and
                // further sideways than vertically, so mostly vertical moves stay with the
                // children.
                if (dx > touchSlop && dx > dy) {
                    dragging = true;
                    // Resetting lastX makes the first drag step start where the drag was
                    // recognised, not at the touch-down point.
                    lastX = event.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                // Moving the finger left gives a positive delta and scrolls towards later pages.
                // With 3 pages of width 1080, the clamp keeps scrollX between 0 and 2160.
                int delta = (int) (lastX - x);
                lastX = x;
                int maxScroll = Math.max(0, (getPageCount() - 1) * getWidth());
                int target = Math.max(0, Math.min(maxScroll, getScrollX() + delta));
                scrollTo(target, 0);
                return true;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                // Rounds to the nearest page: with width 1000, scrollX 1400 gives (1400 + 500) /
                // 1000 = 1, and 1600 gives 2. A zero width keeps currentPage and avoids dividing
                // by zero.
                int page = getWidth() > 0 ? (getScrollX() + getWidth() / 2) / getWidth() : currentPage;
                // A fling overrides rounding only when rounding did not already move that way. A
                // positive velocity is a rightward swipe and goes back one page, so page 1 at
                // scrollX 1200 snaps to page 0.
                if (velocity > minFlingVelocity && page >= currentPage) {
                    page = currentPage - 1;
                } else if (velocity < -minFlingVelocity && page <= currentPage) {
                    page = currentPage + 1;
                }
                snapToPage(page);
                endDrag();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture returns to the page it started on.
                snapToPage(currentPage);
                endDrag();
                return true;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // While the Scroller runs, each frame jumps to its current offset and asks for another
        // redraw.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    private void snapToPage(int page) {
        // With no visible pages the upper bound is -1, and the outer max turns it into page 0.
        currentPage = Math.max(0, Math.min(page, getPageCount() - 1));
        // The snap starts from the present scroll position, so a partly dragged page only travels
        // the remaining distance.
        int dx = currentPage * getWidth() - getScrollX();
        scroller.startScroll(getScrollX(), 0, dx, 0, SNAP_DURATION_MILLIS);
        invalidate();
    }

    private int getPageCount() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                count++;
            }
        }
        return count;
    }

    private void endDrag() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
