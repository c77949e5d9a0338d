package com.app.slpworld.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.Locale;

/**
 * Draws a value as a ring filled clockwise from the top, with the value and its unit written in
 * the centre. With touch enabled, a finger on the ring picks a new value by its angle.
 */
public class CircleDisplay extends View {

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circleBox = new RectF();

    private float value = 0f;
    private float maxValue = 100f;
    // Share of the full value drawn so far; animations run it from 0 to 1.
    private float phase = 1f;

    private int animDuration;
    private float valueWidthPercent = 50f;
    private int formatDigits = 0;
    private int dimAlpha = 80;
    private String unit = "";
    private float stepSize = 0f;
    private boolean touchEnabled = false;
    private SelectionListener selectionListener;

    public CircleDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setColor(Color.rgb(66, 165, 245));
        innerPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    /** Length of the fill animation of showValue, in milliseconds. */
    public void setAnimDuration(int durationMillis) {
        animDuration = durationMillis;
    }

    /** Width of the ring as a percentage of the radius; the rest is the blank centre. */
    public void setValueWidthPercent(float percent) {
        valueWidthPercent = percent;
        invalidate();
    }

    /** Number of decimals in the centre text. */
    public void setFormatDigits(int digits) {
        formatDigits = digits;
        invalidate();
    }

    /** Alpha (0-255) of the ring track behind the value. */
    public void setDimAlpha(int alpha) {
        dimAlpha = alpha;
        invalidate();
    }

    public void setSelectionListener(SelectionListener listener) {
        selectionListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** Text written right after the value, e.g. "%". */
    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    /** Values picked by touch are rounded to a multiple of this. */
    public void setStepSize(float stepSize) {
        this.stepSize = stepSize;
    }

    /** Shows value out of max, filling the ring over the animation duration when animated. */
    public void showValue(float value, float max, boolean animated) {
        this.value = value;
        this.maxValue = max;
        phase = animated ? 0f : 1f;
        invalidate();
        if (animated) {
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(animDuration);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    phase = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getRadius();
        if (radius <= 0) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        circleBox.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        // Dimmed full ring as the track, then the value's share of it on top.
        arcPaint.setAlpha(dimAlpha);
        canvas.drawCircle(centerX, centerY, radius, arcPaint);
        arcPaint.setAlpha(255);
        float sweep = maxValue > 0 ? 360f * value / maxValue * phase : 0f;
        canvas.drawArc(circleBox, 270f, sweep, true, arcPaint);
        canvas.drawCircle(centerX, centerY, radius * (1f - valueWidthPercent / 100f), innerPaint);

        String text = String.format(Locale.US, "%." + formatDigits + "f", value * phase) + unit;
        canvas.drawText(text, centerX, centerY - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return super.onTouchEvent(event);
        }
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only touches on the circle pick a value; others go to the parent as usual.
                if (Math.hypot(dx, dy) > getRadius()) {
                    return false;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the touch point is the first pick
            case MotionEvent.ACTION_MOVE:
                selectByAngle(dx, dy);
                selectionListener.onSelectionUpdate(value, maxValue);
                return true;
            case MotionEvent.ACTION_UP:
                selectByAngle(dx, dy);
                selectionListener.onValueSelected(value, maxValue);
                return true;
            default:
                return true;
        }
    }

    private void selectByAngle(float dx, float dy) {
        // Angle clockwise from twelve o'clock, in [0, 360).
        double angle = Math.toDegrees(Math.atan2(dx, -dy));
        if (angle < 0) {
            angle += 360;
        }
        double raw = angle / 360.0 * maxValue;
        float picked = stepSize > 0 ? Math.round(raw / stepSize) * stepSize : (float) raw;
        value = Math.min(Math.max(picked, 0f), maxValue);
        phase = 1f;
        invalidate();
    }

    private float getRadius() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.min(width, height) / 2f;
    }

    public interface SelectionListener {
        void onSelectionUpdate(float val, float maxval);

        void onValueSelected(float val, float maxval);
    }
}
