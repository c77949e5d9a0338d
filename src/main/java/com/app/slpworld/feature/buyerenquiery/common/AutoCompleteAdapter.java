package com.app.slpworld.feature.buyerenquiery.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.app.slpworld.R;
import com.app.slpworld.model.AutoCompleteModel;

import java.util.List;

/**
 * Dropdown of 4Clicks customers found by the server. The server has already searched, so the
 * filter keeps every item in its order, and a picked row's position indexes the given list.
 */
public class AutoCompleteAdapter extends ArrayAdapter<AutoCompleteModel.AutoComplete> {

    private final List<AutoCompleteModel.AutoComplete> list;

    public AutoCompleteAdapter(Context context, List<AutoCompleteModel.AutoComplete> list) {
        super(context, R.layout.custom_list_raw, R.id.txt, list);
        this.list = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        AutoCompleteModel.AutoComplete customer = list.get(position);
        String contact = customer.getMobilePhone().isEmpty() ? customer.getEmail() : customer.getMobilePhone();
        ((TextView) view.findViewById(R.id.txt)).setText(fullName(customer) + (contact.isEmpty() ? "" : "\n" + contact));
        return view;
    }

    private static String fullName(AutoCompleteModel.AutoComplete customer) {
        return (customer.getFirstName() + " " + customer.getSurname()).trim();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.values = list;
                results.count = list.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                notifyDataSetChanged();
            }

            /** A pick empties the search box (its fields below are filled), so no new search starts. */
            @Override
            public CharSequence convertResultToString(Object resultValue) {
                return "";
            }
        };
    }
}
