/*
 * Binds seller feedback entries to rows that show a count and the appraisal address. Rows reuse
 * convertView when one is offered, but both text views are looked up again on every call.
 */
package com.app.slpworld.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.slpworld.R;
import com.app.slpworld.model.ModelClassSellerFeedbackPropertylist;

import java.util.LinkedList;
import java.util.List;

public class LazyAdapterSellerFbkPropertyList  extends BaseAdapter {

    private Activity activity;
    private List<ModelClassSellerFeedbackPropertylist> items;
    /**
     * Static, so every instance shares it; each constructor overwrites it with the inflater of the
     * activity it was given.
     */
    private static LayoutInflater inflater = null;

    public LazyAdapterSellerFbkPropertyList(Activity a, LinkedList<ModelClassSellerFeedbackPropertylist> d) {
        activity = a;
        items = d;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Every position yields null here and 0 from getItemId, so entries can't be fetched through
     * the adapter by position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        if (convertView == null)
            vi = inflater.inflate(R.layout.activity_lazy_adapter_seller_fbk_property_list, null);
        TextView txtCount = (TextView) vi.findViewById(R.id.txtCount);
        TextView txtPropertyTitle = (TextView) vi.findViewById(R.id.txtPropertyTitle);

        ModelClassSellerFeedbackPropertylist vmpMessage = items.get(position);

        // Prefixing "" turns the value into a String, so setText shows it as text; a null value
        // shows as "null".
        txtCount.setText(""+vmpMessage.getCount());
        txtPropertyTitle.setText(""+vmpMessage.getApprisal_address());
        return vi;
    }
}
