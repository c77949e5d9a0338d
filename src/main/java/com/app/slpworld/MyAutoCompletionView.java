/*
 * A token-entry text field whose tokens are plain strings. Each token is shown as a chip inflated
 * from a layout, with the string placed in its name text view.
 */
package com.app.slpworld;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tokenautocomplete.TokenCompleteTextView;

public class MyAutoCompletionView extends TokenCompleteTextView<String> {

    public MyAutoCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getViewForObject(String str) {

        LayoutInflater l = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false, so the chip is only built here with the parent's layout params
        // and is not added to the parent.
        LinearLayout view = (LinearLayout) l.inflate(R.layout.material_chip_layout, (ViewGroup)MyAutoCompletionView.this.getParent(), false);

        ((TextView)view.findViewById(R.id.name)).setText(str);
        return view;
    }

    @Override
    protected String defaultObject(String str) {
        return str;
    }
}
