/*
 * A small stand-in for the AndroidSwipeLayout class com.daimajia.swipe.SwipeLayout, written from
 * the app's calls only (the swipe adapters in feature/buyerenquiery and feature/homeopen, plus the
 * stand-in SwipeItemRecyclerMangerImpl): setShowMode, addSwipeListener, open/close, and the
 * ShowMode and SwipeListener types. It is a FrameLayout whose first child is the bottom view and
 * whose last child is the surface. A horizontal drag to the left slides the surface and reveals the
 * bottom view at the right edge (LayDown: the bottom view lies still under the surface; PullOut: it
 * is pulled in beside the surface). Releasing settles it open or closed; a tap on the surface of an
 * open row closes it. While closed the bottom view is kept INVISIBLE so taps cannot reach it.
 * Without a distinct bottom view (fewer than two children) nothing slides.
 */
package com.daimajia.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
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

    private static final int MAX_SETTLE_MS = 250;

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private final int minFlingVelocity;

    private ShowMode showMode = ShowMode.PullOut;
    private State state = State.CLOSED;
    /** Surface offset from its laid-out place: 0 when closed, -dragDistance() when open. */
    private int surfaceOffset;

    private ValueAnimator settleAnimator;
    private VelocityTracker velocityTracker;
    private float downX, downY, lastX;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = Math.max(vc.getScaledMinimumFlingVelocity(), 1) * 4;
    }

    public void setShowMode(ShowMode mode) {
        if (mode != null && mode != showMode) {
            showMode = mode;
            requestLayout();
        }
    }

    /** Adds a listener; adding the same listener again has no effect. */
    public void addSwipeListener(SwipeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Slides the row open. */
    public void open() {
        open(true);
    }

    /** Opens the row, animated when smooth and the row has been laid out. */
    public void open(boolean smooth) {
        settleTo(State.OPEN, smooth);
    }

    /** Slides the row closed. */
    public void close() {
        close(true);
    }

    /** Closes the row, animated when smooth and the row has been laid out. */
    public void close(boolean smooth) {
        settleTo(State.CLOSED, smooth);
    }

    // ----------------------------------------------------------------------------------- layout

    private View getSurfaceView() {
        int n = getChildCount();
        return n == 0 ? null : getChildAt(n - 1);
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
        if (state == State.OPEN) {
            surfaceOffset = -d;
        } else if (state == State.CLOSED) {
            surfaceOffset = 0;
        } else {
            surfaceOffset = Math.max(-d, Math.min(0, surfaceOffset));
        }
        View surface = getSurfaceView();
        View bottomView = getBottomView();
        if (surface == null) {
            return;
        }
        int anchorRight = surface.getRight(); // the surface's right edge when closed
        if (bottomView != null) {
            int bw = bottomView.getMeasuredWidth();
            int bl = showMode == ShowMode.LayDown ? anchorRight - bw : anchorRight + surfaceOffset;
            bottomView.layout(bl, bottomView.getTop(), bl + bw, bottomView.getBottom());
            updateBottomVisibility();
        }
        surface.offsetLeftAndRight(surfaceOffset);
    }

    /**
     * A closed row hides its bottom view, so that taps on the surface cannot fall through to
     * the buttons lying under it.
     */
    private void updateBottomVisibility() {
        View bottom = getBottomView();
        if (bottom != null) {
            int wanted = state == State.CLOSED ? View.INVISIBLE : View.VISIBLE;
            if (bottom.getVisibility() != wanted && bottom.getVisibility() != View.GONE) {
                bottom.setVisibility(wanted);
            }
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
            if (surface != null) {
                surface.offsetLeftAndRight(delta);
            }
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

    /** Moves the surface during a drag or animation; the state follows the offset. */
    private void dragSurfaceTo(int offset) {
        int d = dragDistance();
        offset = Math.max(-d, Math.min(0, offset));
        State s = offset == 0 ? State.CLOSED : (offset <= -d ? State.OPEN : State.MIDDLE);
        moveSurface(offset, s);
    }

    private void settleTo(final State target, boolean smooth) {
        if (settleAnimator != null) {
            settleAnimator.cancel();
            settleAnimator = null;
        }
        int d = dragDistance();
        final int to = target == State.OPEN ? -d : 0;
        if (!smooth || d == 0 || getWidth() == 0 || surfaceOffset == to) {
            // Not laid out yet (or nothing to animate): jump; onLayout keeps the state.
            moveSurface(to, target);
            return;
        }
        int duration = (int) (MAX_SETTLE_MS * (Math.abs(to - surfaceOffset) / (float) d));
        settleAnimator = ValueAnimator.ofInt(surfaceOffset, to);
        settleAnimator.setDuration(Math.max(duration, 1));
        settleAnimator.setInterpolator(new DecelerateInterpolator());
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                dragSurfaceTo((Integer) animation.getAnimatedValue());
            }
        });
        settleAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    moveSurface(to, target);
                }
                if (settleAnimator == animation) {
                    settleAnimator = null;
                }
            }
        });
        settleAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (settleAnimator != null) {
            settleAnimator.end(); // finish at the target rather than stop half-way
        }
        super.onDetachedFromWindow();
    }

    // ------------------------------------------------------------------------------------ touch

    /** True when a horizontal move of dx could move the surface. */
    private boolean canDrag(float dx) {
        int d = dragDistance();
        if (d == 0) {
            return false;
        }
        return (dx < 0 && surfaceOffset > -d) || (dx > 0 && surfaceOffset < 0);
    }

    private void startDrag(float x) {
        dragging = true;
        lastX = x;
        if (settleAnimator != null) {
            settleAnimator.cancel();
            settleAnimator = null;
        }
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    private void resetTouch() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                resetTouch();
                trackVelocity(ev);
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                return false;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev);
                if (!dragging) {
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && canDrag(dx)) {
                        startDrag(ev.getX());
                    }
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                resetTouch();
                return false;
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            trackVelocity(ev); // the down event was tracked in onInterceptTouchEvent
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                dragging = false;
                super.onTouchEvent(ev); // pressed state and click handling
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && canDrag(dx)) {
                        startDrag(ev.getX());
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel); // no click after a drag
                        cancel.recycle();
                    } else {
                        super.onTouchEvent(ev);
                        return true;
                    }
                }
                dragSurfaceTo(surfaceOffset + Math.round(ev.getX() - lastX));
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    release();
                } else if (state != State.CLOSED && isOnSurface(ev.getX(), ev.getY())) {
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    close();
                } else {
                    super.onTouchEvent(ev);
                }
                resetTouch();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    release();
                } else {
                    super.onTouchEvent(ev);
                }
                resetTouch();
                return true;
            default:
                return super.onTouchEvent(ev) || dragging;
        }
    }

    private boolean isOnSurface(float x, float y) {
        View surface = getSurfaceView();
        return surface != null && x >= surface.getLeft() && x < surface.getRight()
                && y >= surface.getTop() && y < surface.getBottom();
    }

    /** Ends a drag: tells the listeners, then settles open or closed. */
    private void release() {
        float xvel = 0;
        float yvel = 0;
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000);
            xvel = velocityTracker.getXVelocity();
            yvel = velocityTracker.getYVelocity();
        }
        dragging = false;
        for (SwipeListener l : new ArrayList<>(listeners)) {
            l.onHandRelease(this, xvel, yvel);
        }
        boolean open;
        if (xvel <= -minFlingVelocity) {
            open = true;
        } else if (xvel >= minFlingVelocity) {
            open = false;
        } else {
            open = surfaceOffset < -dragDistance() / 2;
        }
        settleTo(open ? State.OPEN : State.CLOSED, true);
    }
}
