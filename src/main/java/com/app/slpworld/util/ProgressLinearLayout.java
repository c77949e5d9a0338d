package com.app.slpworld.util;

import android.content.Context;
import android.util.AttributeSet;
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

    private boolean error;

    private LinearLayout loadingView;
    private LinearLayout errorView;
    private ImageView errorImageView;
    private TextView errorTitleTextView;
    private TextView errorMessageTextView;
    private Button errorButton;

    // Content children this class hid, so showContent brings back only those and leaves children
    // the screen hid itself alone.
    private final List<View> hiddenContent = new ArrayList<>();

    public ProgressLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hides the content and the error panel and shows a spinner. */
    public void showLoading() {
        error = false;
        hideContent();
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
        if (loadingView == null) {
            loadingView = new LinearLayout(getContext());
            loadingView.setGravity(Gravity.CENTER);
            loadingView.addView(new ProgressBar(getContext()));
            addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        loadingView.setVisibility(VISIBLE);
    }

    /** Shows the content children again and hides the spinner and the error panel. */
    public void showContent() {
        error = false;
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
        return error;
    }

    /**
     * Hides the content and the spinner and shows the error panel. drawableRes 0 shows no icon.
     * The button calls retry when tapped.
     */
    public void showError(int drawableRes, String title, String message, String buttonText,
                          View.OnClickListener retry) {
        error = true;
        hideContent();
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
        if (errorView == null) {
            errorView = new LinearLayout(getContext());
            errorView.setOrientation(VERTICAL);
            errorView.setGravity(Gravity.CENTER);
            errorImageView = new ImageView(getContext());
            errorView.addView(errorImageView);
            errorTitleTextView = new TextView(getContext());
            errorView.addView(errorTitleTextView);
            errorMessageTextView = new TextView(getContext());
            errorView.addView(errorMessageTextView);
            errorButton = new Button(getContext());
            errorView.addView(errorButton);
            addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        errorImageView.setImageResource(drawableRes);
        errorImageView.setVisibility(drawableRes != 0 ? VISIBLE : GONE);
        errorTitleTextView.setText(title);
        errorMessageTextView.setText(message);
        errorButton.setText(buttonText);
        errorButton.setOnClickListener(retry);
        errorView.setVisibility(VISIBLE);
    }

    private void hideContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != loadingView && child != errorView && child.getVisibility() != GONE) {
                child.setVisibility(GONE);
                hiddenContent.add(child);
            }
        }
    }
}
