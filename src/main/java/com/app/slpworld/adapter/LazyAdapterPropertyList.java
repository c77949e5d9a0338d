/*
 * Feeds a list view with property rows, each showing the appraisal address plus an icon and a
 * one-letter label chosen from the property type. The constructor keeps the caller's list as the
 * displayed list and copies its contents into arraylist. filter() clears that same caller-owned
 * list and refills it from the copy, so the caller sees it change. getView reuses inflated rows
 * through a ViewHolder kept in each row's tag.
 */
package com.app.slpworld.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.slpworld.R;
import com.app.slpworld.model.ModelClassPropertyList;

import java.util.ArrayList;
import java.util.List;

public class LazyAdapterPropertyList extends BaseAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private List<ModelClassPropertyList> worldpopulationlist = null;
    /**
     * Full set of items, copied once in the constructor; filter() always rebuilds from this copy,
     * so anything added to the displayed list later is dropped by the next filter call.
     */
    private ArrayList<ModelClassPropertyList> arraylist;

    public LazyAdapterPropertyList(Context context, List<ModelClassPropertyList> worldpopulationlist) {
        mContext = context;
        this.worldpopulationlist = worldpopulationlist;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<ModelClassPropertyList>();
        this.arraylist.addAll(worldpopulationlist);
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated, not on
     * every scroll.
     */
    public class ViewHolder {
        TextView txtPropAddress, txtTitleType;
        ImageView img_type;
    }

    public int getCount() {
        return worldpopulationlist.size();
    }

    public ModelClassPropertyList getItem(int position) {
        return worldpopulationlist.get(position);
    }

    /**
     * Ids are positions in the displayed list, so after filter() the same id can belong to a
     * different property.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // A null view means the list has no row to recycle, so one is inflated and its holder
        // attached; otherwise the holder stored earlier is reused.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.activity_lazy_adapter_propertylist, null);
            holder.txtPropAddress = (TextView) view.findViewById(R.id.txtPropAddress);
            holder.img_type = (ImageView) view.findViewById(R.id.img_type);
            holder.txtTitleType = (TextView) view.findViewById(R.id.txtTitleType);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        String address = worldpopulationlist.get(position).getApprisal_address();
        String imgType = worldpopulationlist.get(position).getProperty_type();
        String txttype = worldpopulationlist.get(position).getProperty_type();

        // Matching ignores case, so "LISTING" and "listing" both pick the listing icon. Archive
        // and Appraisal share the letter "A", and Settlements and Sales share "S". A type outside
        // these seven sets neither the icon nor the letter here.
        if (imgType.equalsIgnoreCase("Archive")) {
            holder.img_type.setImageResource(R.drawable.ic_type_archive);
            holder.txtTitleType.setText("A");
        } else if (imgType.equalsIgnoreCase("Fallover")) {
            holder.img_type.setImageResource(R.drawable.ic_type_fallover);
            holder.txtTitleType.setText("F");
        } else if (imgType.equalsIgnoreCase("Listing")) {
            holder.img_type.setImageResource(R.drawable.ic_type_listing);
            holder.txtTitleType.setText("L");
        } else if (imgType.equalsIgnoreCase("Appraisal")) {
            holder.img_type.setImageResource(R.drawable.ic_type_appraisal);
            holder.txtTitleType.setText("A");
        } else if (imgType.equalsIgnoreCase("Settlements")) {
            holder.img_type.setImageResource(R.drawable.ic_type_settlements);
            holder.txtTitleType.setText("S");
        } else if (imgType.equalsIgnoreCase("Sales")) {
            holder.img_type.setImageResource(R.drawable.ic_type_slaes);
            holder.txtTitleType.setText("S");
        } else if (imgType.equalsIgnoreCase("Withdrawn")) {
            holder.img_type.setImageResource(R.drawable.ic_type_withdrawn);
            holder.txtTitleType.setText("W");
        }

        holder.txtPropAddress.setText(worldpopulationlist.get(position).getApprisal_address());

        return view;
    }

    // Shows only the properties whose address contains the text, ignoring case
    public void filter(String charText) {
        // Both the query and each address are upper-cased, so "main st" matches "12 Main St".
        charText = charText.toUpperCase();
        worldpopulationlist.clear();
        // An empty query restores every item from the copy.
        if (charText.length() == 0) {
            worldpopulationlist.addAll(arraylist);
        } else {
            for (ModelClassPropertyList wp : arraylist) {
                if (wp.getApprisal_address().toUpperCase().contains(charText)) {
                    worldpopulationlist.add(wp);
                }
            }
        }
        // Tells the attached list to redraw with the rebuilt contents.
        notifyDataSetChanged();
    }
}
