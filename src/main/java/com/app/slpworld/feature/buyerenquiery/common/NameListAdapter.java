/*
 * Backs a single-choice picker list whose subclass supplies only nameOf, used for the row text and
 * for filtering. The filter scans the unchanging original list and publishResults swaps in a new
 * shown list, which getCount, getItem, getView and getList all read. Positions and item ids
 * therefore refer to the filtered list: after typing "new", position 0 is the first matching item,
 * not the first item overall.
 */
package com.app.slpworld.feature.buyerenquiery.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.app.slpworld.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Single-choice picker rows showing one name per item, with a case-insensitive "contains" filter
 * on that name. getList() is the list now shown, so a tapped position indexes it. A subclass may
 * show its own rows by overriding getView.
 */
public abstract class NameListAdapter<T> extends BaseAdapter implements Filterable {

    /**
     * originalList is the full list that every filter pass scans. shownList starts as that same
     * list and is replaced by each filter result.
     */
    private final List<T> originalList;
    private List<T> shownList;
    private final LayoutInflater inflater;

    protected NameListAdapter(Context context, List<T> list) {
        this.originalList = list;
        this.shownList = list;
        this.inflater = LayoutInflater.from(context);
    }

    /** The text of the row and of the filter. */
    protected abstract String nameOf(T item);

    public List<T> getList() {
        return shownList;
    }

    @Override
    public int getCount() {
        return shownList.size();
    }

    @Override
    public T getItem(int position) {
        return shownList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position in the shown list, so it changes when the filter changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Reuses a recycled row when one is passed in and inflates only when view is null.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_lazy_adapter_state_list, parent, false);
        }
        ((TextView) view.findViewById(R.id.txtStateTitle)).setText(nameOf(shownList.get(position)));
        return view;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint becomes the empty string, which every name contains, so clearing
            // the text brings back the whole list. Both sides are lower-cased with the default
            // locale; for example, "NEW" matches "New South Wales" and "Newtown".
            String text = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
            List<T> found = new ArrayList<>();
            for (T item : originalList) {
                if (nameOf(item).toLowerCase(Locale.getDefault()).contains(text)) {
                    found.add(item);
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
            // Replaces shownList with the new result instead of editing it, so originalList stays
            // whole for the next pass.
            shownList = (List<T>) results.values;
            notifyDataSetChanged();
        }
    };
}
