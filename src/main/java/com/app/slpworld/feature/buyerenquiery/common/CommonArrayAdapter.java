package com.app.slpworld.feature.buyerenquiery.common;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.app.slpworld.R;

import java.util.List;

/**
 * Spinner adapter for any item type; each row shows the item's toString().
 */
public class CommonArrayAdapter<T> extends ArrayAdapter<T> {

    public CommonArrayAdapter(Context context, List<T> list) {
        super(context, R.layout.spinner_dropdown, R.id.txtProperty, list);
        setDropDownViewResource(R.layout.spinner_dropdown);
    }
}
