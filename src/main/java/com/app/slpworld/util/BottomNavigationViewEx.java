package com.app.slpworld.util;

import android.content.Context;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;
import android.util.AttributeSet;

/**
 * A BottomNavigationView with the switches of the older BottomNavigationViewEx library, mapped to
 * what the design library 28 offers itself.
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The design library 28 has no switch for the label zoom of the selected item, so this only
     * requests a new layout; the labels already stay put once shifting is off.
     */
    public void enableAnimation(boolean enable) {
        requestLayout();
    }

    /** Off shows every label all the time; on lets the library hide labels of unselected items. */
    public void enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_AUTO
                : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }

    /** Off keeps every item at its own width instead of widening the selected one. */
    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }
}
