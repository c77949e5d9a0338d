/*
 * Binds a list of buyer notes to RecyclerView rows, one row per element, each inflated from
 * raw_buyer_notes_layout. A row shows only the note's description and submitted date. The list is
 * held as passed, so getItemCount follows its current size.
 */
package com.app.slpworld.feature.buyerenquiery.buyer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.slpworld.R;
import com.app.slpworld.model.BuyerNotesModel;

import java.util.List;

public class BuyerNotesAdapter extends RecyclerView.Adapter<BuyerNotesAdapter.BuyerViewHolder> {

    private Context instance;
    private List<BuyerNotesModel.BuyerNotes> buyerList;

    public interface ItemClickListener {
        void onClick(int position);
    }

    public BuyerNotesAdapter(Context instance, List<BuyerNotesModel.BuyerNotes> buyerList) {
        this.instance = instance;
        this.buyerList = buyerList;
    }

    @Override
    public BuyerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView add the row itself while still
        // applying the parent's layout params.
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_buyer_notes_layout, parent, false);
        return new BuyerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BuyerViewHolder holder, final int position) {
        // The position the RecyclerView passes lies below getItemCount, so get stays within the
        // list.
        final BuyerNotesModel.BuyerNotes buyer = buyerList.get(position);

        holder.descriptionTextView.setText(buyer.getDescription());
        holder.createdDateTextView.setText(buyer.getSubmittedDate());

    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so onBindViewHolder is never called.
        return buyerList.size();
    }

    /**
     * Looks up all five row views once per inflated row, although onBindViewHolder sets text only
     * on the description and date views.
     */
    class BuyerViewHolder extends RecyclerView.ViewHolder {

        private TextView descriptionTextView,createdDateTextView;
        private TextView userNameTextView;
        private ImageView imgProfile, imgAttachment;

        public BuyerViewHolder(View itemView) {
            super(itemView);

            descriptionTextView = (TextView) itemView.findViewById(R.id.descriptionTextView);
            createdDateTextView = (TextView) itemView.findViewById(R.id.createdDateTextView);
            imgAttachment = (ImageView) itemView.findViewById(R.id.imgAttachment);
            userNameTextView = (TextView) itemView.findViewById(R.id.userNameTextView);
            imgProfile = (ImageView) itemView.findViewById(R.id.imgProfile);

        }
    }
}
