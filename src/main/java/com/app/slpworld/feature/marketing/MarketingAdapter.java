/*
 * Displays marketing items in a RecyclerView and narrows or reorders that list on request.
 * getFilter copies the full list and runs a ListFilter AsyncTask. Its background step updates one
 * of three adapter-level patterns and keeps the items that match all set patterns. Its main-thread
 * step swaps the result into marketingList and reports to a FilterListener. sorting reorders
 * whatever marketingList currently holds, in place. Because the patterns are adapter fields, each
 * filter call adds to or replaces earlier criteria rather than starting fresh.
 */
package com.app.slpworld.feature.marketing;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.slpworld.R;
import com.app.slpworld.feature.marketing.model.MarketingModel;
import com.app.slpworld.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MarketingAdapter extends RecyclerView.Adapter<MarketingAdapter.MarketingViewHolder> {

    /**
     * Rows shown by the adapter. onBindViewHolder, getItemCount, clicks and sorting all read this
     * list, and onPostExecute replaces it with a newly built filtered list.
     */
    public List<MarketingModel.Marketing> marketingList;
    /**
     * Full list that every filter starts from. The constructor makes it the same list object as
     * marketingList, so sorting before any filter also reorders it; after a filter the two are
     * different lists.
     */
    public List<MarketingModel.Marketing> orignalList;
    private Context mContext;

    /**
     * Lowercased patterns, one per Search type, kept across filter calls; an empty pattern means
     * that criterion is not applied. Passing an empty constraint for a type clears just that
     * pattern.
     */
    private String categoryFilterPattern = "";
    private String subCategoryFilterPattern = "";
    private String locationFilterPattern = "";


    public MarketingAdapter(Context mContext, List<MarketingModel.Marketing> mMarketingList) {
        this.mContext = mContext;
        this.marketingList = mMarketingList;
        this.orignalList = this.marketingList;

    }


    @Override
    public MarketingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_marketing_layout, parent, false);
        return new MarketingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MarketingViewHolder holder, int position) {

        // Code and price get fixed text prefixes, and the description is passed through
        // Utils.fromHtml before display.
        final MarketingModel.Marketing marketing = marketingList.get(position);
        holder.codeTextView.setText("Code : " + marketing.getCode());
        holder.descriptionTextView.setText(Utils.fromHtml(marketing.getDescription()));
        holder.supplierTextView.setText(marketing.getProvider());
        holder.priceTextView.setText("$ " + marketing.getPrice());

    }

    @Override
    public int getItemCount() {
        return marketingList.size();
    }


    class MarketingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView descriptionTextView, codeTextView, priceTextView, supplierTextView;

        MarketingViewHolder(View itemView) {
            super(itemView);
            descriptionTextView = itemView.findViewById(R.id.descriptionTextView);
            codeTextView = itemView.findViewById(R.id.codeTextView);
            priceTextView = itemView.findViewById(R.id.priceTextView);
            supplierTextView = itemView.findViewById(R.id.supplierTextView);


            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // The position is read at click time rather than stored at bind time, and NO_POSITION,
            // for example while the row is being removed, is ignored. The adapter's context must
            // be a MarketingActivity, or the cast below fails.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                ((MarketingActivity) mContext).showDetail(marketingList.get(position));
            }
        }
    }


    /**
     * Called once per filter run. This adapter passes 0 when the filtered list is empty and 1
     * otherwise, not the item count.
     */
    interface FilterListener {
        void onFilterComplete(int count);
    }

    /**
     * Filters a copy of orignalList, so the background task iterates its own list rather than one
     * the adapter or sorting can change. Example: CATEGORY "Print" followed by LOCATION "Home"
     * keeps only items matching both, until one of them is reset with an empty constraint.
     */
    public void getFilter(Search searchType, String constraint, FilterListener listener) {
        new ListFilter(this, new ArrayList<>(orignalList), searchType, listener).execute(constraint);
    }

    enum Sorting {

        CODE_ASC, CODE_DEC, PRICE_ASC, PRICE_DEC;
    }

    /**
     * Chooses which pattern a filter call sets: CATEGORY is compared with getCategoryName,
     * SUBCATEGORY with getSubcategoryId, and LOCATION with getOfficeType.
     */
    enum Search {

        CATEGORY, SUBCATEGORY, LOCATION;

    }


    class ListFilter extends AsyncTask<String, Void, List<MarketingModel.Marketing>> {
        private final List<MarketingModel.Marketing> originalList;
        private final List<MarketingModel.Marketing> filteredList;
        private final MarketingAdapter adapter;
        private Search search;
        private FilterListener filterListener;

        ListFilter(MarketingAdapter adapter, List<MarketingModel.Marketing> originalList, Search search, FilterListener listener) {
            this.adapter = adapter;
            this.search = search;
            this.originalList = originalList;
            this.filteredList = new ArrayList<>();
            this.filterListener = listener;

        }

        @Override
        protected List<MarketingModel.Marketing> doInBackground(String... strings) {
            filteredList.clear();
            final ArrayList<MarketingModel.Marketing> results = new ArrayList<>();

            // strings[0] is the constraint given to execute in getFilter. Only this task's pattern
            // changes; the other two keep what earlier calls left.
            switch (search) {

                case CATEGORY:
                    categoryFilterPattern = strings[0].toLowerCase();
                    break;
                case SUBCATEGORY:
                    subCategoryFilterPattern = strings[0].toLowerCase();
                    break;
                case LOCATION:
                    locationFilterPattern = strings[0].toLowerCase();
                    break;
            }
            Log.e("Category", " : " + categoryFilterPattern + "  SubCategory : " + subCategoryFilterPattern + " Location : " + locationFilterPattern);

            // keep the items that match every filter pattern that is set
            for (MarketingModel.Marketing model : originalList) {
                // Each pattern is compared by whole-string equality ignoring case, not by
                // substring. The branches cover every combination of empty and set patterns, so an
                // item is kept exactly when each set pattern equals its field; category "print"
                // with location "home" keeps a Print/Home item but drops Print/Office.
                if (categoryFilterPattern.isEmpty() && subCategoryFilterPattern.isEmpty() && locationFilterPattern.isEmpty()) {
                    filteredList.add(model);
                } else if (model.getCategoryName().toLowerCase().equalsIgnoreCase(categoryFilterPattern) &&
                            subCategoryFilterPattern.isEmpty() &&
                            locationFilterPattern.isEmpty()) {
                    filteredList.add(model);
                } else if (categoryFilterPattern.isEmpty() &&
                            model.getSubcategoryId().toLowerCase().equalsIgnoreCase(subCategoryFilterPattern) &&
                            locationFilterPattern.isEmpty()) {
                    filteredList.add(model);
                } else if (categoryFilterPattern.isEmpty() &&
                            subCategoryFilterPattern.isEmpty() &&
                            model.getOfficeType().toLowerCase().equalsIgnoreCase(locationFilterPattern)) {
                    filteredList.add(model);
                } else if (model.getCategoryName().toLowerCase().equalsIgnoreCase(categoryFilterPattern) &&
                            model.getSubcategoryId().toLowerCase().equalsIgnoreCase(subCategoryFilterPattern) &&
                            locationFilterPattern.isEmpty()) {
                    filteredList.add(model);
                } else if (model.getCategoryName().toLowerCase().equalsIgnoreCase(categoryFilterPattern) &&
                            subCategoryFilterPattern.isEmpty() &&
                            model.getOfficeType().toLowerCase().equalsIgnoreCase(locationFilterPattern)) {
                    filteredList.add(model);
                } else if (model.getSubcategoryId().toLowerCase().equalsIgnoreCase(subCategoryFilterPattern) &&
                            model.getCategoryName().toLowerCase().equalsIgnoreCase(categoryFilterPattern) &&
                            locationFilterPattern.isEmpty()) {
                    filteredList.add(model);
                } else if (model.getSubcategoryId().toLowerCase().equalsIgnoreCase(subCategoryFilterPattern) &&
                            categoryFilterPattern.isEmpty() &&
                            model.getOfficeType().toLowerCase().equalsIgnoreCase(locationFilterPattern)) {
                    filteredList.add(model);

                } else if (model.getOfficeType().toLowerCase().equalsIgnoreCase(locationFilterPattern) &&
                        model.getCategoryName().toLowerCase().equalsIgnoreCase(categoryFilterPattern) &&
                        subCategoryFilterPattern.isEmpty()) {
                    filteredList.add(model);
                } else if (model.getOfficeType().toLowerCase().equalsIgnoreCase(locationFilterPattern) &&
                        categoryFilterPattern.isEmpty() &&
                        model.getSubcategoryId().toLowerCase().equalsIgnoreCase(subCategoryFilterPattern)) {
                    filteredList.add(model);

                } else if (model.getOfficeType().toLowerCase().equalsIgnoreCase(locationFilterPattern) &&
                        model.getCategoryName().toLowerCase().equalsIgnoreCase(categoryFilterPattern) &&
                        model.getSubcategoryId().toLowerCase().equalsIgnoreCase(subCategoryFilterPattern)) {
                    filteredList.add(model);
                }

            }

            return filteredList;
        }

        @Override
        protected void onPostExecute(List<MarketingModel.Marketing> results) {
            // Runs on the main thread, where RecyclerView updates belong. Pointing marketingList
            // at the task's new list leaves orignalList untouched for the next filter.
            super.onPostExecute(results);

            Log.e("Marketing List ", " Size :" + results.size());
            adapter.marketingList = results;
            adapter.notifyDataSetChanged();
            // marketingList is this same adapter's field, just assigned above, so this tests the
            // new result.
            if (marketingList.size() == 0) {
                filterListener.onFilterComplete(0);
            } else {
                filterListener.onFilterComplete(1);
            }
        }
    }

    /**
     * Sorts marketingList in place and redraws every row; the filter patterns are not touched. A
     * later filter rebuilds the list in orignalList's order, which is sorted only if sorting ran
     * before the first filter.
     */
    public void sorting(final Sorting sorting) {
        Collections.sort(marketingList, new Comparator<MarketingModel.Marketing>() {
            @Override
            public int compare(MarketingModel.Marketing o1, MarketingModel.Marketing o2) {
                switch (sorting) {

                    case CODE_ASC:
                        // Numeric codes compare as numbers, so "9" sorts before "10". Numeric
                        // codes come before other codes, which compare in string order.
                        return compareCodes(o1.getCode(), o2.getCode());
                    case CODE_DEC:
                        return compareCodes(o2.getCode(), o1.getCode());
                    // Prices are stored as strings and parsed on each comparison, so each must
                    // parse as a double. Ascending, "9.5" sorts before "10", whereas string order
                    // would put "10" first.
                    case PRICE_ASC:
                        return Double.valueOf(Double.parseDouble(o1.getPrice())).compareTo(Double.valueOf(Double.parseDouble(o2.getPrice())));

                    case PRICE_DEC:
                        return Double.valueOf(Double.parseDouble(o2.getPrice())).compareTo(Double.valueOf(Double.parseDouble(o1.getPrice())));
                    default:
                        return 0;

                }

            }
        });
        notifyDataSetChanged();
    }

    /**
     * True only when the whole string is an optional minus followed by at least one digit: "-5"
     * and "007" pass, while "", "+5" and "1.5" do not.
     */
    boolean isNumeric(String str) {
        return str.matches("-?\\d+");
    }

    /**
     * Gives ascending order; CODE_DEC gets descending order by swapping the arguments. Example:
     * "A1", "10", "-3", "9" sort to "-3", "9", "10", "A1". Numeric codes go through
     * Integer.parseInt, so they must fit in an int. Other codes use String.compareTo, which is
     * case-sensitive, so "B" precedes "a".
     */
    private int compareCodes(String a, String b) {
        boolean aNum = isNumeric(a);
        boolean bNum = isNumeric(b);
        if (aNum && bNum) {
            return Integer.valueOf(Integer.parseInt(a)).compareTo(Integer.parseInt(b));
        }
        if (aNum != bNum) {
            return aNum ? -1 : 1;
        }
        return a.compareTo(b);
    }
}
