/*
 * Fills list rows from a shared list of withdrawn-property models by position, and keeps no copy
 * of its own, so a change the caller makes to the list shows at the next redraw.
 */
package com.app.slpworld.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.slpworld.R;
import com.app.slpworld.model.ModelClassWithdrawnProp;

import java.util.LinkedList;

/**
 * One row per withdrawn (or sold) property, showing its address. Callers read the clicked entry
 * from their own list by position.
 */
public class LazyAdapterWithdrawnProp extends BaseAdapter {

    private final Activity activity;
    /**
     * The wildcard lets a list of a subtype, such as the ModelClassFallover list that
     * LazyAdapterFallOver passes, be used unchanged.
     */
    private final LinkedList<? extends ModelClassWithdrawnProp> items;

    public LazyAdapterWithdrawnProp(Activity activity, LinkedList<? extends ModelClassWithdrawnProp> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; only its address text is overwritten.
        View vi = convertView;
        if (vi == null) {
            vi = activity.getLayoutInflater().inflate(R.layout.raw_remove_withdrawn_list, parent, false);
        }
        ((TextView) vi.findViewById(R.id.txtPropertyAdd)).setText(items.get(position).getApprisal_address());
        return vi;
    }
}
