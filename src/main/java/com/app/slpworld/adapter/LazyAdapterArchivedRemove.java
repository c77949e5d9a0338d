/*
 * Shows withdrawn or archived property entries as rows with an address, a status text and a status
 * icon, reading each row directly from the list given to the constructor. getCount tracks that
 * list's current size. getItem and getItemId return null and 0, so callers must look items up in
 * the list themselves.
 */
package com.app.slpworld.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.slpworld.R;
import com.app.slpworld.model.ModelClassWithdrawnProp;

import java.util.LinkedList;
import java.util.List;

public class LazyAdapterArchivedRemove extends BaseAdapter {

    /**
     * The inflater is per instance and is taken from the activity passed to the constructor.
     */
    private LayoutInflater inflater = null;
    private Activity activity;
    private List<ModelClassWithdrawnProp> items;

    public LazyAdapterArchivedRemove(Activity context, LinkedList<ModelClassWithdrawnProp> theitems) {
        activity = context;
        items = theitems;
        // The inflater is obtained from the activity's system service.
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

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
        if (convertView == null) {
            // Inflating with a null parent skips the parent's layout parameters. A recycled row
            // skips inflation and is rebound below.
            vi = inflater.inflate(R.layout.raw_remove_withdrawn_archive, null);
        }
        TextView txtPropertyAdd = (TextView) vi.findViewById(R.id.txtPropertyAdd);
        TextView txtStatusFalloversold = (TextView) vi.findViewById(R.id.txtStatusFalloversold);
        ImageView imgStatusWithdrawn_status = (ImageView) vi.findViewById(R.id.imgStatusWithdrawn_status);

        // Position indexes the caller's list directly.
        ModelClassWithdrawnProp vmpMessage = items.get(position);

        txtPropertyAdd.setText(vmpMessage.getApprisal_address());

        txtStatusFalloversold.setText(vmpMessage.getStatus());
        // getStatus must be non-null. Only "Pending" sets an image; any other status clears the
        // image on the row.
        if(vmpMessage.getStatus().equals("Pending")){
            imgStatusWithdrawn_status.setImageResource(R.drawable.ic_withdrawn_pending);
        } else {
            imgStatusWithdrawn_status.setImageDrawable(null);
        }

        return vi;

    }
}
