/*
 * A small stand-in for the AndroidSwipeLayout class com.daimajia.swipe.SwipeLayout, written from
 * the app's calls only (the swipe adapters in feature/buyerenquiery and feature/homeopen, plus the
 * stand-in SwipeItemRecyclerMangerImpl): setShowMode, addSwipeListener, removeSwipeListener,
 * open/close, and the ShowMode and SwipeListener types. It is a FrameLayout whose first child is
 * the bottom view and whose last child is the surface. A horizontal drag to the left slides the
 * surface and reveals the bottom view at the right edge (LayDown: the bottom view lies still under
 * the surface; PullOut: it is pulled in beside the surface). On release the row snaps open when the
 * surface has moved past half the bottom view's width, else closed; open and close move it at once,
 * without animation. While closed the bottom view is kept INVISIBLE so taps cannot reach it.
 * Without a distinct bottom view (fewer than two children) nothing slides. onHandRelease is never
 * called here.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    /** How the bottom view is revealed. */
    public enum ShowMode { LayDown, PullOut }

    /** Told about the row's movement. leftOffset and topOffset are the surface's position. */
    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private enum State { CLOSED, MIDDLE, OPEN }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;

    private ShowMode showMode = ShowMode.PullOut;
    private State state = State.CLOSED;
    /** Surface offset from its laid-out place: 0 when closed, -dragDistance() when open. */
    private int surfaceOffset;

    private float downX, downY, lastX;
    private boolean dragging;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    /** Adds a listener; adding the same listener again has no effect. */
    public void addSwipeListener(SwipeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeSwipeListener(SwipeListener listener) {
        listeners.remove(listener);
    }

    /** Opens the row (at once; smooth is not animated here). */
    public void open(boolean smooth) {
        moveSurface(-dragDistance(), State.OPEN);
    }

    public void close() {
        close(true);
    }

    /** Closes the row (at once; smooth is not animated here). */
    public void close(boolean smooth) {
        moveSurface(0, State.CLOSED);
    }

    private View getSurfaceView() {
        return getChildAt(getChildCount() - 1);
    }

    private View getBottomView() {
        return getChildCount() < 2 ? null : getChildAt(0);
    }

    /** How far the surface slides: the bottom view's width. */
    private int dragDistance() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int d = dragDistance();
        // A row opened before it was measured gets its open offset now.
        surfaceOffset = state == State.OPEN ? -d : state == State.CLOSED ? 0 : Math.max(-d, surfaceOffset);
        View surface = getSurfaceView();
        View bottomView = getBottomView();
        if (bottomView != null) {
            int anchorRight = surface.getRight(); // the surface's right edge when closed
            int bl = showMode == ShowMode.LayDown ? anchorRight - d : anchorRight + surfaceOffset;
            bottomView.layout(bl, bottomView.getTop(), bl + d, bottomView.getBottom());
            updateBottomVisibility();
        }
        if (surface != null) {
            surface.offsetLeftAndRight(surfaceOffset);
        }
    }

    /**
     * A closed row hides its bottom view, so that taps on the surface cannot fall through to
     * the buttons lying under it.
     */
    private void updateBottomVisibility() {
        View bottom = getBottomView();
        if (bottom != null) {
            bottom.setVisibility(state == State.CLOSED ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /** Moves the surface to newOffset and tells the listeners what changed. */
    private void moveSurface(int newOffset, State newState) {
        int delta = newOffset - surfaceOffset;
        State oldState = state;
        if (delta == 0 && newState == oldState) {
            return;
        }
        View surface = getSurfaceView();
        View bottom = getBottomView();
        if (delta != 0) {
            surface.offsetLeftAndRight(delta);
            if (bottom != null && showMode == ShowMode.PullOut) {
                bottom.offsetLeftAndRight(delta);
            }
            surfaceOffset = newOffset;
            invalidate();
        }
        state = newState;
        updateBottomVisibility();

        List<SwipeListener> copy = new ArrayList<>(listeners);
        if (oldState == State.CLOSED && newState != State.CLOSED) {
            for (SwipeListener l : copy) l.onStartOpen(this);
        } else if (oldState == State.OPEN && newState != State.OPEN) {
            for (SwipeListener l : copy) l.onStartClose(this);
        }
        int left = surface == null ? 0 : surface.getLeft();
        int top = surface == null ? 0 : surface.getTop();
        for (SwipeListener l : copy) l.onUpdate(this, left, top);
        if (newState == State.OPEN && oldState != State.OPEN) {
            for (SwipeListener l : copy) l.onOpen(this);
        } else if (newState == State.CLOSED && oldState != State.CLOSED) {
            for (SwipeListener l : copy) l.onClose(this);
        }
    }

    /**
     * Follows one touch event; true while a horizontal drag moves the surface. A drag starts once
     * the finger has moved sideways past the touch slop in a direction the surface can go.
     */
    private boolean drag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                int d = dragDistance();
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)
                        && ((dx < 0 && surfaceOffset > -d) || (dx > 0 && surfaceOffset < 0))) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    int offset = Math.max(-d, Math.min(0, surfaceOffset + Math.round(ev.getX() - lastX)));
                    moveSurface(offset, offset == 0 ? State.CLOSED : offset == -d ? State.OPEN : State.MIDDLE);
                }
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (surfaceOffset < -dragDistance() / 2) {
                        open(false);
                    } else {
                        close(false);
                    }
                    return true;
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return drag(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean wasDragging = dragging;
        drag(ev);
        if (!wasDragging) {
            if (dragging) {
                // The drag has just begun: the press is cancelled, so no click follows it.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            } else {
                super.onTouchEvent(ev); // pressed state and click handling
            }
        }
        return true;
    }
}
