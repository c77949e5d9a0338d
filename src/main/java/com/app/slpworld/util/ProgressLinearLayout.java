package com.app.slpworld.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A LinearLayout that shows either its own children (the content), a loading spinner or an error
 * panel with an icon, a title, a message and a retry button. The loading and error views are
 * built in code and added as extra children the first time they are needed.
 */
public class ProgressLinearLayout extends LinearLayout {

    private static final int STATE_CONTENT = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_ERROR = 2;

    private int state = STATE_CONTENT;

    private LinearLayout loadingView;
    private LinearLayout errorView;
    private ImageView errorImageView;
    private TextView errorTitleTextView;
    private TextView errorMessageTextView;
    private Button errorButton;

    // Content children this class hid, so showContent brings back only those and leaves children
    // the screen hid itself alone.
    private final List<View> hiddenContent = new ArrayList<>();

    public ProgressLinearLayout(Context context) {
        super(context);
    }

    public ProgressLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Hides the content and the error panel and shows a spinner. */
    public void showLoading() {
        state = STATE_LOADING;
        hideContent();
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
        getLoadingView().setVisibility(VISIBLE);
    }

    /** Shows the content children again and hides the spinner and the error panel. */
    public void showContent() {
        state = STATE_CONTENT;
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
        for (View child : hiddenContent) {
            child.setVisibility(VISIBLE);
        }
        hiddenContent.clear();
    }

    /** True while the error panel is showing. */
    public boolean isError() {
        return state == STATE_ERROR;
    }

    /**
     * Hides the content and the spinner and shows the error panel. drawableRes 0 shows no icon;
     * null texts leave that line out. The button calls retry when tapped.
     */
    public void showError(int drawableRes, String title, String message, String buttonText,
                          View.OnClickListener retry) {
        state = STATE_ERROR;
        hideContent();
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
        getErrorView();

        if (drawableRes != 0) {
            errorImageView.setImageResource(drawableRes);
            errorImageView.setVisibility(VISIBLE);
        } else {
            errorImageView.setImageDrawable(null);
            errorImageView.setVisibility(GONE);
        }
        setTextOrHide(errorTitleTextView, title);
        setTextOrHide(errorMessageTextView, message);
        setTextOrHide(errorButton, buttonText);
        errorButton.setOnClickListener(retry);

        errorView.setVisibility(VISIBLE);
    }

    private void setTextOrHide(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    private void hideContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == loadingView || child == errorView) {
                continue;
            }
            if (child.getVisibility() != GONE) {
                child.setVisibility(GONE);
                hiddenContent.add(child);
            }
        }
    }

    private LinearLayout getLoadingView() {
        if (loadingView == null) {
            loadingView = newPanel();
            ProgressBar progressBar = new ProgressBar(getContext());
            progressBar.setIndeterminate(true);
            loadingView.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return loadingView;
    }

    private LinearLayout getErrorView() {
        if (errorView == null) {
            errorView = newPanel();
            int padding = dp(16);
            errorView.setPadding(padding, padding, padding, padding);

            errorImageView = new ImageView(getContext());
            errorView.addView(errorImageView, new LayoutParams(dp(96), dp(96)));

            errorTitleTextView = new TextView(getContext());
            errorTitleTextView.setGravity(Gravity.CENTER);
            errorTitleTextView.setTextColor(Color.DKGRAY);
            errorTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            errorTitleTextView.setPadding(0, dp(12), 0, 0);
            errorView.addView(errorTitleTextView, wrapWidth());

            errorMessageTextView = new TextView(getContext());
            errorMessageTextView.setGravity(Gravity.CENTER);
            errorMessageTextView.setTextColor(Color.GRAY);
            errorMessageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            errorMessageTextView.setPadding(0, dp(8), 0, dp(12));
            errorView.addView(errorMessageTextView, wrapWidth());

            errorButton = new Button(getContext());
            errorView.addView(errorButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return errorView;
    }

    private LinearLayout newPanel() {
        LinearLayout panel = new LinearLayout(getContext());
        panel.setOrientation(VERTICAL);
        panel.setGravity(Gravity.CENTER);
        return panel;
    }

    private LayoutParams wrapWidth() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
