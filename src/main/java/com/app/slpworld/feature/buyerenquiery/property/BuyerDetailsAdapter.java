/*
 * Binds a list of DetailsModel title and description pairs to rows inflated from
 * raw_buyer_details_layout in a RecyclerView. The adapter keeps the list it is given and reads it
 * for both the item count and each bound row.
 */
package com.app.slpworld.feature.buyerenquiery.property;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.slpworld.R;
import com.app.slpworld.model.DetailsModel;

import java.util.List;

public class BuyerDetailsAdapter extends RecyclerView.Adapter<BuyerDetailsAdapter.BuyerViewHolder> {

    /**
     * This is the caller's list as passed in. It must not be null, because getItemCount reads its
     * size.
     */
    private List<DetailsModel> detailsModelList;
    private Context context;

    public BuyerDetailsAdapter(Context context, List<DetailsModel> detailsModelList) {
        this.context = context;
        this.detailsModelList = detailsModelList;
    }

    @Override
    public BuyerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.raw_buyer_details_layout, parent, false);
        return new BuyerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BuyerViewHolder holder, int position) {
        DetailsModel detailsModel = detailsModelList.get(position);

        // An empty description is shown as the N/A label. getDescription must not return null,
        // because isEmpty is called on it.
        if (!detailsModel.getDescription().isEmpty()) {
            holder.descriptionTextView.setText(detailsModel.getDescription());
        } else {
            holder.descriptionTextView.setText(context.getString(R.string.label_n_a));
        }

        holder.titleTextView.setText(detailsModel.getTitle());

    }

    @Override
    public int getItemCount() {
        return detailsModelList.size();
    }


    /**
     * Finds the two text views once per inflated row, so binding only sets their text.
     */
    class BuyerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView titleTextView, descriptionTextView;

        BuyerViewHolder(View itemView) {
            super(itemView);
            titleTextView = (TextView) itemView.findViewById(R.id.titleTextView);
            descriptionTextView = (TextView) itemView.findViewById(R.id.descriptionTextView);

        }

        @Override
        public void onClick(View v) {
        }
    }
}
