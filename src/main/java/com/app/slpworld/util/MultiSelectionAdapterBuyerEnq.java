/*
 * Backs a list view of property types with one checkbox per row, keeping each row's checked state
 * on its PropertyType item rather than in the view. An optional outside select-all checkbox checks
 * or clears every item; a row toggle writes into its item and then unchecks that box, setting
 * unselectCheckbox first so the select-all listener does not clear everything. Item 0 also carries
 * a select-all flag, which restores the box when the adapter is built. Filtering refills the
 * displayed list from a copy taken at construction, matching names by substring.
 */
package com.app.slpworld.util;

import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.app.slpworld.BuyerEnquiryActivity;
import com.app.slpworld.R;
import com.app.slpworld.model.PropertyType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MultiSelectionAdapterBuyerEnq extends BaseAdapter {
    CheckBox checkBox;
    /**
     * True while a row toggle is unchecking the select-all box, which tells that box's listener to
     * leave the items alone; checking select-all resets it to false.
     */
    public boolean unselectCheckbox;
    private Context mContext;
    private SparseBooleanArray mSparseBooleanArray;
    /**
     * The list being shown; the constructors keep the caller's list object, so filter clearing and
     * refilling it changes that same list.
     */
    private List<PropertyType> worldpopulationlist = null;
    private LayoutInflater inflater;
    /**
     * Copy of every item taken at construction; filter only reads it, so items hidden by one query
     * come back with the next.
     */
    private ArrayList<PropertyType> arraylist;
    private ListView mListView;
    private ArrayList<PropertyType> mList;


    public MultiSelectionAdapterBuyerEnq(Context context, List<PropertyType> worldpopulationlist, ListView mListView) {
        mContext = context;
        this.worldpopulationlist = worldpopulationlist;
        mSparseBooleanArray = new SparseBooleanArray(worldpopulationlist.size());
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<PropertyType>();
        this.arraylist.addAll(worldpopulationlist);
        this.mListView = mListView;
    }

    /**
     * Sets up the same state as the first constructor and also wires the outside select-all
     * checkbox.
     */
    public MultiSelectionAdapterBuyerEnq(Context context, List<PropertyType> worldpopulationlist, ListView mListView, CheckBox checkBox) {
        mContext = context;
        this.worldpopulationlist = worldpopulationlist;
        mSparseBooleanArray = new SparseBooleanArray(worldpopulationlist.size());
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<PropertyType>();
        this.arraylist.addAll(worldpopulationlist);
        this.mListView = mListView;
        this.checkBox = checkBox;
        CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                Log.e("OnCheckedChangeListener", "selecting all :" + isChecked);


                if (isChecked) {
                    unselectCheckbox = false;
                    checkALL();
                    notifyDataSetChanged();

                } else {

                    // Only clear every item when the select-all box itself was unchecked,
                    // not when a single item unchecked it
                    if (unselectCheckbox == false) {
                        uncheckALL();
                        notifyDataSetChanged();
                    }
                }
            }
        };

        // The box is set from item 0's flag before its listener is attached, so this first set
        // does not check or clear every item; an empty list throws here.
        checkBox.setChecked(worldpopulationlist.get(0).isCheckAll());
        checkBox.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    /**
     * Scans only the displayed list, so checked items that the current filter hides are left out.
     */
    public ArrayList<PropertyType> getCheckedItems() {
        ArrayList<PropertyType> mTempArry = new ArrayList<PropertyType>();

        for (int i = 0; i < worldpopulationlist.size(); i++) {
            if (worldpopulationlist.get(i).isChecked()) {
                mTempArry.add(worldpopulationlist.get(i));
            }
        }

        return mTempArry;
    }


    @Override
    public int getCount() {
        return worldpopulationlist.size();
    }

    @Override
    public PropertyType getItem(int position) {
        return worldpopulationlist.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // A row is inflated only when no recycled view is passed; the holder is stored under the
        // layout id as a tag key because the plain tag is overwritten with the item below.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.custom_list_raw_chkbox, null);
            holder.txtProperty = (TextView) view.findViewById(R.id.txtProperty);
            holder.chkbox = (CheckBox) view.findViewById(R.id.chkbox);
            holder.chkbox.setTag(position);
            view.setTag(R.layout.custom_list_raw_chkbox, holder);
        } else {
            holder = (ViewHolder) view.getTag(R.layout.custom_list_raw_chkbox);
        }

        holder.txtProperty.setText(worldpopulationlist.get(position).getName());

        final PropertyType bean = worldpopulationlist.get(position);

        // The old listener is removed before restoring the recycled box's state, otherwise
        // setChecked would fire it and write into the item of the row this view showed before.
        holder.chkbox.setOnCheckedChangeListener(null);
        holder.chkbox.setChecked(bean.isChecked());
        holder.chkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                try {
                    System.out.println("position===> " + position);
                    PropertyType bean = worldpopulationlist.get(position);
                    bean.setChecked(isChecked);
                    // Set before unchecking the select-all box so its listener sees a row change
                    // and skips uncheckALL; any exception in these steps is swallowed.
                    unselectCheckbox = true;
                    checkBox.setChecked(false);
                    // Clearing item 0's flag keeps the select-all box off when the adapter is
                    // built again.
                    worldpopulationlist.get(0).setCheckAll(false);
                } catch (Exception e) {
                }
            }

        });
        view.setTag(bean);

        return view;
    }


    /**
     * Alternative row listener that records state in mSparseBooleanArray by the position tag, and
     * asks BuyerEnquiryActivity to uncheck its select-all box whenever a box is cleared.
     */
    private CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int selectedCheckBoxPosition = (Integer) buttonView.getTag();
            mSparseBooleanArray.put(selectedCheckBoxPosition, isChecked);
            if (!isChecked && mContext instanceof BuyerEnquiryActivity) {
                ((BuyerEnquiryActivity) mContext).uncheckSelectAllCheckbox();
            }
            Log.e("OnCheckedChangeListener", "Checkbox position: " + selectedCheckBoxPosition);
        }
    };

    /**
     * Marks every displayed item checked and sets item 0's select-all flag; the select-all
     * listener follows it with notifyDataSetChanged so visible rows redraw.
     */
    public void checkALL() {
        Log.e("getView", "Notifying data");
        for (int i = 0; i < worldpopulationlist.size(); i++) {
            worldpopulationlist.get(i).setChecked(true);
        }
        // Only item 0 carries the select-all flag.
        if (!worldpopulationlist.isEmpty()) {
            worldpopulationlist.get(0).setCheckAll(true);
        }

    }

    /**
     * Mirror of checkALL: clears every displayed item and item 0's flag, with the empty check
     * keeping get(0) from throwing.
     */
    public void uncheckALL() {
        Log.e("getView", "Notifying data");
        for (int i = 0; i < worldpopulationlist.size(); i++) {
            worldpopulationlist.get(i).setChecked(false);
        }
        if (!worldpopulationlist.isEmpty()) {
            worldpopulationlist.get(0).setCheckAll(false);
        }
    }

    public class ViewHolder {
        TextView txtProperty;
        CheckBox chkbox;
    }

    // Shows only the items whose name contains the given text
    public void filter(String charText) {
        // Both the query and each name are lowercased with the default locale, so matching ignores
        // case; a null query would throw here.
        charText = charText.toLowerCase(Locale.getDefault());
        // Checked states survive filtering because the same PropertyType objects are added back
        // from the copy.
        worldpopulationlist.clear();
        // An empty query shows every item again, in the original order.
        if (charText.length() == 0) {
            worldpopulationlist.addAll(arraylist);
        } else {
            for (PropertyType wp : arraylist) {
                if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    worldpopulationlist.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

}
