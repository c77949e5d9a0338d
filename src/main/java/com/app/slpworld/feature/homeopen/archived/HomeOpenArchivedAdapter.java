/*
 * Binds a list of archived home-open bookings into swipeable rows and deletes one booking on
 * request. Each row shows the booking's date, day, address, time range, KPI and status, and a
 * swipe reveals a delete button. Tapping delete opens a confirmation dialog. A confirmed delete
 * sends a single-id delete request, and a successful reply removes that booking from the list. The
 * list is the same object the fragment passed in, so the fragment's getHomeOpenList calls see the
 * removal. mItemManger holds the swipe state: each bound row registers with it, and a confirmed
 * delete closes all open rows.
 */
package com.app.slpworld.feature.homeopen.archived;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.app.slpworld.R;
import com.app.slpworld.feature.homeopen.dashboard.HomeOpenActivity;
import com.app.slpworld.feature.homeopen.dashboard.HomeOpenModel;
import com.app.slpworld.model.GeneralResponse;
import com.app.slpworld.retrofit.RetrofitClient;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.ProgressLoader;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeOpenArchivedAdapter extends RecyclerSwipeAdapter<HomeOpenArchivedAdapter.HomeOpenDashboard> {


    /**
     * Held by reference and never copied. A removal here changes the list that the fragment reads
     * for its delete-icon check and for bulk delete.
     */
    private List<HomeOpenModel.HomeOpen> homeOpenList;
    /**
     * Used for resources, dialogs and toasts. When the last booking is deleted it is cast to
     * HomeOpenActivity, so the adapter expects that activity as its context.
     */
    private Context mContext;

    public HomeOpenArchivedAdapter(Context mContext, List<HomeOpenModel.HomeOpen> homeOpenList) {
        this.mContext = mContext;
        this.homeOpenList = homeOpenList;
    }

    @Override
    public HomeOpenDashboard onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_home_open_archived_layout, parent, false);
        return new HomeOpenDashboard(v);
    }

    @Override
    public void onBindViewHolder(HomeOpenDashboard holder, int position) {
        final HomeOpenModel.HomeOpen homeOpen = homeOpenList.get(position);
        holder.dateTextView.setText(homeOpen.getBookingDate());
        holder.dayTextView.setText(homeOpen.getDay());
        holder.addressTextView.setText(homeOpen.getApprisalAddress());
        holder.fromTimeTextView.setText(homeOpen.getFromTime());
        holder.toTimeTextView.setText(homeOpen.getToTime());
        holder.kpiTextView.setText(homeOpen.getKpiTime());
        holder.statusTextView.setText(homeOpen.getHomeStatus());
        holder.uploadTextView.setText(homeOpen.getUploadedDate());

        // The match ignores case. A status other than these three clears the icon, so the row
        // does not keep whatever icon its view already had.
        if (homeOpen.getHomeStatus().equalsIgnoreCase("Submitted")) {
            holder.statusTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_homeopen_submitted, 0, 0, 0);
        } else if (homeOpen.getHomeStatus().equalsIgnoreCase("Uploaded")) {
            holder.statusTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_homeopen_uploaded, 0, 0, 0);
        } else if (homeOpen.getHomeStatus().equalsIgnoreCase("Cancelled")) {
            holder.statusTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_homeopen_cancelled, 0, 0, 0);
        } else {
            holder.statusTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }


        // Any KPI colour other than "red" in any case, including an unknown value, gets the green
        // text and icon.
        if (homeOpen.getKpiColor().equalsIgnoreCase("red")) {
            holder.kpiTextView.setTextColor(mContext.getResources().getColor(R.color.kpi_red));
            holder.kpiTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_kpi_red, 0, 0, 0);
        } else {
            holder.kpiTextView.setTextColor(mContext.getResources().getColor(R.color.kpi_green));
            holder.kpiTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_kpi_green, 0, 0, 0);
        }

        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        // Registers this row with the swipe manager under its current position, so a recycled view
        // takes the open or closed state of the row it now shows.
        mItemManger.bindView(holder.itemView, position);
    }


    @Override
    public int getSwipeLayoutResourceId(int position) {
        // The swipe manager finds the SwipeLayout in each row by this id, which must match the id
        // the holder looks up.
        return R.id.swipeLayout;
    }

    @Override
    public int getItemCount() {
        return homeOpenList.size();
    }

    /**
     * Built with this adapter. onBindViewHolder uses it to bind rows, and the delete confirmation
     * uses it to close every open row.
     */
    private SwipeItemRecyclerMangerImpl mItemManger = new SwipeItemRecyclerMangerImpl(this);


    /**
     * An inner, non-static class, so its click handler can reach mContext, homeOpenList,
     * mItemManger and callDeleteHomeOpen.
     */
    class HomeOpenDashboard extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView dateTextView, addressTextView, dayTextView, fromTimeTextView, toTimeTextView, kpiTextView, statusTextView, uploadTextView;
        private Button deleteButton;
        private SwipeLayout swipeLayout;


        public HomeOpenDashboard(View itemView) {
            super(itemView);
            kpiTextView = (TextView) itemView.findViewById(R.id.kpiTextView);
            uploadTextView = (TextView) itemView.findViewById(R.id.uploadTextView);
            statusTextView = (TextView) itemView.findViewById(R.id.statusTextView);
            toTimeTextView = (TextView) itemView.findViewById(R.id.toTimeTextView);
            fromTimeTextView = (TextView) itemView.findViewById(R.id.fromTimeTextView);
            dateTextView = (TextView) itemView.findViewById(R.id.dateTextView);
            addressTextView = (TextView) itemView.findViewById(R.id.addressTextView);
            dayTextView = (TextView) itemView.findViewById(R.id.dayTextView);
            deleteButton = (Button) itemView.findViewById(R.id.deleteButton);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipeLayout);
            // Only the delete button is wired, and the holder itself is its listener.
            deleteButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Nothing is sent until the user confirms. Cancelling does nothing.
            Dialogs.getInstance().dialogWithOption(mContext, mContext.getString(R.string.error_delete_records), new Dialogs.DialogListener() {
                @Override
                public void onPositiveClick() {
                    mItemManger.closeAllItems();
                    // The position is read when the user confirms, not when the row was bound, so
                    // a row that moved in between still picks its own booking. NO_POSITION means
                    // the row no longer maps to an item, and no request is sent.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    callDeleteHomeOpen(homeOpenList.get(position));
                }

                @Override
                public void onNegativeClick() {

                }
            });
        }
    }


    /**
     * Deletes one booking. The progress dialog shown here is dismissed in both callbacks.
     */
    private void callDeleteHomeOpen(final HomeOpenModel.HomeOpen homeOpen) {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        SharedPreferences pref = mContext.getApplicationContext().getSharedPreferences("MyPref", 0);
        String user_id = pref.getString("user_id", "");
        String token = pref.getString("token", "");
        Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("user_id", user_id);
        stringMap.put("action_type", "delete");
        // Uses the same indexed field shape as the fragment's bulk delete, with a single entry at
        // index 0.
        stringMap.put("booking_id[0]", homeOpen.getId());

        // Sends a fixed Basic authorization header, the stored token and the form fields.
        Call<GeneralResponse> apiCallRequest = RetrofitClient.instance().getAPIServiceInstance().homeOpenAction("Basic <BASIC_AUTH_CREDENTIALS>", token, stringMap);
        apiCallRequest.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                ProgressLoader.getInstance().dismissProgressDialog();
                try {
                    ProgressLoader.getInstance().dismissProgressDialog();
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // Removes by object rather than by index, so the right booking goes
                            // even if positions shifted while the request was in flight.
                            homeOpenList.remove(homeOpen);
                            // With 3 bookings, one delete leaves 2 and the rows rebind. Deleting
                            // the last one leaves 0, and the activity reloads the archive instead.
                            if (homeOpenList.size() != 0) {
                                notifyDataSetChanged();
                            } else {
                                ((HomeOpenActivity) mContext).callArchivedApi();
                            }
                            // The success text is taken from the first info entry of the reply.
                            Toast.makeText(mContext, response.body().getInfo().get(0).getSuccessMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, response.body().getInfo().get(0).getErrorMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Dialogs.getInstance().alertDialog(mContext, mContext.getString(R.string.something_want_wrong));
                    }

                } catch (Exception e) {
                    // An exception while reading the reply, such as an empty info list, is only
                    // printed, and the list stays as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                ProgressLoader.getInstance().dismissProgressDialog();
                // A network failure leaves the list untouched and shows a generic alert.
                Dialogs.getInstance().alertDialog(mContext, mContext.getString(R.string.something_want_wrong));
            }
        });
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<HomeOpenModel.HomeOpen> getHomeOpenList() {
        return homeOpenList;
    }
}
