package com.app.slpworld.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports when the soft keyboard opens or closes. It watches the layout of the Activity's content
 * root and compares the visible part of the window with the full height of the root view.
 */
public class KeyboardUtils {

    /** Calls listener with the new state every time the keyboard shows or hides. */
    public static void addKeyboardToggleListener(Activity activity, final SoftKeyboardToggleListener listener) {
        final View root = activity.findViewById(android.R.id.content);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            private Boolean previous;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int screenHeight = root.getRootView().getHeight();
                // The keyboard counts as open when it covers more than 15% of the screen height.
                boolean isVisible = screenHeight - visible.height() > screenHeight * 0.15f;
                // Only changes are reported; the first layout reports the starting state.
                if (previous == null || previous != isVisible) {
                    previous = isVisible;
                    listener.onToggleSoftKeyboard(isVisible);
                }
            }
        });
    }

    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }
}
