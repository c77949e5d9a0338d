package com.app.slpworld.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.app.slpworld.R;
import com.app.slpworld.model.SuburbModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Multi-select suburb rows with a name filter. The tick is kept on each Suburb, so it survives
 * filtering and a new adapter over the same list.
 */
public class LazyAdapterSuburbs extends BaseAdapter implements Filterable {

    private final List<SuburbModel.Suburb> originalData;
    private List<SuburbModel.Suburb> filteredData;
    private final LayoutInflater inflater;

    public LazyAdapterSuburbs(Context context, List<SuburbModel.Suburb> data) {
        this.originalData = data;
        this.filteredData = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return filteredData.size();
    }

    @Override
    public SuburbModel.Suburb getItem(int position) {
        return filteredData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.custom_list_raw_chkbox, parent, false);
        }
        final SuburbModel.Suburb bean = filteredData.get(position);
        ((TextView) view.findViewById(R.id.txtProperty)).setText(bean.getSuburbName());
        CheckBox chkbox = (CheckBox) view.findViewById(R.id.chkbox);
        // Detached first so rebinding a recycled row does not tick the suburb it showed before.
        chkbox.setOnCheckedChangeListener(null);
        chkbox.setChecked(bean.isChecked());
        chkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bean.setChecked(isChecked);
            }
        });
        return view;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String text = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
            List<SuburbModel.Suburb> found = new ArrayList<>();
            for (SuburbModel.Suburb bean : originalData) {
                if (bean.getSuburbName().toLowerCase(Locale.getDefault()).contains(text)) {
                    found.add(bean);
                }
            }
            FilterResults results = new FilterResults();
            results.values = found;
            results.count = found.size();
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            filteredData = (List<SuburbModel.Suburb>) results.values;
            notifyDataSetChanged();
        }
    };
}
