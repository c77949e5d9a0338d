/*
 * Shows feedback records in a RecyclerView, one row per record with the person's full name, a
 * reformatted feedback date and a status icon, and lets the list be narrowed by a name search.
 * Rows and clicks read mFeedbackList, while mOriginalFeedbackList keeps the list given to the
 * constructor. The inner ListFilter builds a new matching list from that constructor list, and
 * publishResults swaps it into mFeedbackList before refreshing, so a click reports the record
 * shown at that position in the filtered view.
 */
package com.app.slpworld.feature.sellerfeadback.feedback;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.slpworld.R;
import com.app.slpworld.feature.sellerfeadback.model.Feedback;
import com.app.slpworld.util.DateTimePicker;

import java.util.ArrayList;
import java.util.List;

public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.FeedbackDashboard> implements Filterable {

    private Context mContext;

    /**
     * Rows are bound from this list, and publishResults replaces it with each filter result, so
     * positions refer to what is currently shown.
     */
    private List<Feedback> mFeedbackList;

    private ItemClickListener mItemClickListener;
    /**
     * Created on the first getFilter call and reused for every later search.
     */
    private ListFilter listFilter = null;

    /**
     * Keeps pointing at the constructor's list after filtering, and getList returns it.
     */
    private List<Feedback> mOriginalFeedbackList;


    // CONSTRUCTOR TO PASSING PARAMETERS
    public FeedbackAdapter(Context context, List<Feedback> FeedbackList, ItemClickListener itemClickListener) {
        mContext = context;
        mFeedbackList = FeedbackList;
        // Both fields start as the same list object; only publishResults later points
        // mFeedbackList at another list.
        mOriginalFeedbackList = FeedbackList;
        mItemClickListener = itemClickListener;
    }

    @Override
    public FeedbackDashboard onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_sellerfeedback_feedbcak_layout, parent, false);

        return new FeedbackDashboard(itemView);
    }

    @Override
    public void onBindViewHolder(FeedbackDashboard holder, int position) {
        Feedback feedback = mFeedbackList.get(position);
        holder.nameTextView.setText(feedback.getFName()+" "+feedback.getLName());
        // The stored date text is read with the pattern dd-MM-yyyy HH:mm:ss and shown with the
        // pattern dd-MMM-yyyy hh:mm a.
        holder.dateTextView.setText(DateTimePicker.getInstance().formatsDate(feedback.getFeedbackDate(),"dd-MM-yyyy HH:mm:ss", "dd-MMM-yyyy hh:mm a"));

        // The comparison ignores case, so "ACTIVE" and "active" both select the icon. Any other
        // value clears the selection, which also resets a recycled row.
        if (feedback.getStatus().equalsIgnoreCase("Active")) {
            holder.statusImageView.setSelected(true);
        } else {
            holder.statusImageView.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return mFeedbackList.size();
    }

    @Override
    public Filter getFilter() {
        // Only a filter can replace mFeedbackList, and a filter is only made here, so on this
        // first call the list is still the constructor's list. Every later search therefore runs
        // over the full data, not over an earlier result.
        if (listFilter == null) {
            listFilter = new ListFilter(this, mFeedbackList);
        }
        return listFilter;
    }

    class FeedbackDashboard extends RecyclerView.ViewHolder implements View.OnClickListener{

        private TextView dateTextView;
        private TextView nameTextView;
        private ImageView statusImageView;

        public FeedbackDashboard(View itemView) {
            super(itemView);
            statusImageView = (ImageView) itemView.findViewById(R.id.statusImageView);
            dateTextView = (TextView) itemView.findViewById(R.id.dateTextView);
            nameTextView = (TextView) itemView.findViewById(R.id.nameTextView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // A holder whose row is being removed or not yet laid out reports NO_POSITION, and
            // returning here avoids reading the list at index -1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            mItemClickListener.onClick(mFeedbackList.get(position));
        }
    }

    interface ItemClickListener {
        void onClick(Feedback feedback);
    }


    private class ListFilter extends Filter {

        private final FeedbackAdapter adapter;

        private final List<Feedback> originalList;




        private ListFilter(FeedbackAdapter adapter, List<Feedback> originalList) {

            this.adapter = adapter;

            this.originalList = originalList;

        }


        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // A fresh list is made for each filtering, so a new filtering does not rewrite the
            // list the adapter displays.
            final List<Feedback> filteredList = new ArrayList<>();

            final FilterResults results = new FilterResults();


            // Both the search text and the names are lowercased, so the match ignores case. For
            // example, "SMI" finds the last name "Smith".
            final String filterPattern = constraint.toString().toLowerCase();
            if (constraint.length() == 0) {

                filteredList.addAll(originalList);

            } else {

                for (final Feedback model : originalList) {

                    // A record matches when the text occurs anywhere in either the first name or
                    // the last name.
                    if (model.getFName().toLowerCase().contains(filterPattern)||
                            model.getLName().toLowerCase().contains(filterPattern)) {

                        filteredList.add(model);

                    }
                }

            }

            results.values = filteredList;

            results.count = filteredList.size();

            return results;

        }




        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Filter calls this on the UI thread after performFiltering has run on a worker
            // thread, so the list swap and the refresh happen where views may be touched.
            adapter.mFeedbackList = (List<Feedback>) results.values;

            adapter.notifyDataSetChanged();

        }

    }

    /**
     * Returns the unfiltered list, whatever search is currently applied.
     */
    public List<Feedback> getList() {

        return mOriginalFeedbackList;

    }
}
