/*
 * Binds a list of home-open bookings into RecyclerView rows showing dates, times, address, upload
 * date, a status with a matching icon, and a KPI value colored red or green. Each row's cancel
 * button asks for confirmation. It then posts a cancel action for that booking through the
 * Retrofit API service, using the user id and token saved in the "MyPref" shared preferences. On a
 * successful reply the booking is removed from the list and the rows are redrawn; once the list is
 * empty, the hosting HomeOpenActivity reloads the dashboard instead. The list is held by
 * reference, so these removals also change the caller's list.
 */
package com.app.slpworld.feature.homeopen.dashboard;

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
import com.app.slpworld.model.GeneralResponse;
import com.app.slpworld.retrofit.RetrofitClient;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.ProgressLoader;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeOpenDashboardAdapter extends RecyclerView.Adapter<HomeOpenDashboardAdapter.HomeOpenDashboard> {

    private Context mContext;
    private List<HomeOpenModel.HomeOpen> homeOpenList;
    private HomeOpenDashboardFragment homeOpenDashboardFragment;

    /**
     * Leaves homeOpenDashboardFragment null. The three-argument constructor supplies the fragment,
     * which the row click handler reads.
     */
    public HomeOpenDashboardAdapter(Context mContext, List<HomeOpenModel.HomeOpen> homeOpenList) {
        this.mContext = mContext;
        this.homeOpenList = homeOpenList;
    }

    public HomeOpenDashboardAdapter(Context mContext, HomeOpenDashboardFragment homeOpenDashboardFragment, List<HomeOpenModel.HomeOpen> homeOpenList) {
        this.mContext = mContext;
        this.homeOpenList = homeOpenList;
        this.homeOpenDashboardFragment = homeOpenDashboardFragment;
    }

    @Override
    public HomeOpenDashboardAdapter.HomeOpenDashboard onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_home_open_dashboard_layout, parent, false);
        return new HomeOpenDashboardAdapter.HomeOpenDashboard(itemView);
    }

    @Override
    public void onBindViewHolder(HomeOpenDashboardAdapter.HomeOpenDashboard holder, int position) {

        // Every text field is set on each bind because holders are reused and must not keep a
        // previous booking's values.
        HomeOpenModel.HomeOpen item = homeOpenList.get(position);
        holder.dateTextView.setText(item.getBookingDate());
        holder.dayTextView.setText(item.getDay());
        holder.addressTextView.setText(item.getApprisalAddress());
        holder.fromTimeTextView.setText(item.getFromTime());
        holder.toTimeTextView.setText(item.getToTime());
        holder.kpiTextView.setText(item.getKpiTime());
        holder.statusTextView.setText(item.getHomeStatus());
        holder.uploadTextView.setText(item.getUploadedDate());

        // Status is matched without regard to case; any other status clears the icon here.
        if (item.getHomeStatus().equalsIgnoreCase("Submitted")) {
            holder.statusTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_homeopen_submitted, 0, 0, 0);
        } else if (item.getHomeStatus().equalsIgnoreCase("Uploaded")) {
            holder.statusTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_homeopen_uploaded, 0, 0, 0);
        } else if (item.getHomeStatus().equalsIgnoreCase("Cancelled")) {
            holder.statusTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_homeopen_cancelled, 0, 0, 0);
        } else {
            holder.statusTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Only "red", in any case, gives the red color and icon, and every other value falls to
        // green. Both branches set the color and the icon, so a recycled row never keeps the other
        // state.
        if (item.getKpiColor().equalsIgnoreCase("red")) {
            holder.kpiTextView.setTextColor(mContext.getResources().getColor(R.color.kpi_red));
            holder.kpiTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_kpi_red, 0, 0, 0);
        } else {
            holder.kpiTextView.setTextColor(mContext.getResources().getColor(R.color.kpi_green));
            holder.kpiTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_kpi_green, 0, 0, 0);
        }
    }

    @Override
    public int getItemCount() {
        return homeOpenList.size();
    }

    class HomeOpenDashboard extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView dateTextView, dayTextView, addressTextView, fromTimeTextView, toTimeTextView, kpiTextView, statusTextView, uploadTextView;
        private Button btnCancel;

        public HomeOpenDashboard(View itemView) {
            super(itemView);
            btnCancel = (Button) itemView.findViewById(R.id.btnCancel);
            kpiTextView = (TextView) itemView.findViewById(R.id.kpiTextView);
            uploadTextView = (TextView) itemView.findViewById(R.id.uploadTextView);
            statusTextView = (TextView) itemView.findViewById(R.id.statusTextView);
            toTimeTextView = (TextView) itemView.findViewById(R.id.toTimeTextView);
            fromTimeTextView = (TextView) itemView.findViewById(R.id.fromTimeTextView);
            dateTextView = (TextView) itemView.findViewById(R.id.dateTextView);
            addressTextView = (TextView) itemView.findViewById(R.id.addressTextView);
            dayTextView = (TextView) itemView.findViewById(R.id.dayTextView);

            btnCancel.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps do nothing while the fragment's swipe-to-refresh is running.
            if (!homeOpenDashboardFragment.swipeRefreshLayout.isRefreshing()) {
                Dialogs.getInstance().dialogWithOption(mContext, mContext.getString(R.string.alert_message_cancel_home_open), new Dialogs.DialogListener() {
                    @Override
                    public void onPositiveClick() {
                        // The position is read when the user confirms, not when the button was
                        // tapped, because rows can move or be removed while the dialog is open.
                        // NO_POSITION means the holder is no longer bound to an item, so nothing
                        // is cancelled.
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        callCancelHomeOpen(homeOpenList.get(position));
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });
            }
        }
    }

    /*For calling cancel home open API*/
    private void callCancelHomeOpen(final HomeOpenModel.HomeOpen homeOpen) {
        // Both onResponse and onFailure dismiss this loader.
        ProgressLoader.getInstance().showProgressDialog(mContext);
        SharedPreferences pref = mContext.getApplicationContext().getSharedPreferences("MyPref", 0);
        String user_id = pref.getString("user_id", "");
        // Missing preferences yield empty strings, which are sent unchanged.
        String token = pref.getString("token", "");

        // The form map carries user_id, action_type "cancel" and the booking's id.
        Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("user_id", user_id);
        stringMap.put("action_type", "cancel");
        stringMap.put("booking_id", homeOpen.getId());
        Call<GeneralResponse> apiCallRequest = RetrofitClient.instance().getAPIServiceInstance().homeOpenAction("Basic <API_BASIC_AUTH_CREDENTIALS>", token, stringMap);
        // enqueue runs the request in the background. Retrofit on Android delivers the callbacks
        // on the main thread, so the list and views can be changed directly inside them.
        apiCallRequest.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                ProgressLoader.getInstance().dismissProgressDialog();

                try {
                    ProgressLoader.getInstance().dismissProgressDialog();
                    if (response.isSuccessful()) {
                        // isSuccessful covers only HTTP 2xx. The body's own status flag decides
                        // whether the cancel took effect.
                        if (response.body().isStatus()) {
                            // Removes by object, through HomeOpen's equals, rather than by index,
                            // because the row's position may have changed while the request ran.
                            homeOpenList.remove(homeOpen);
                            // While rows remain the list is redrawn. When the last one goes the
                            // activity reloads instead, which needs mContext to be a
                            // HomeOpenActivity, or the cast throws and the catch below takes it.
                            if (homeOpenList.size() != 0) {
                                notifyDataSetChanged();
                            } else {
                                ((HomeOpenActivity) mContext).callDashboardApi();
                            }
                            // The success and error texts both come from the first entry of the
                            // body's info list.
                            Toast.makeText(mContext, response.body().getInfo().get(0).getSuccessMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, response.body().getInfo().get(0).getErrorMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Dialogs.getInstance().alertDialog(mContext, mContext.getString(R.string.something_want_wrong));
                    }
                } catch (Exception e) {
                    // Anything thrown while reading the reply, such as from a null body or an
                    // empty info list, is only printed. The loader has already been dismissed by
                    // then.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                // Network or conversion failures leave the list unchanged and show a generic
                // alert.
                ProgressLoader.getInstance().dismissProgressDialog();
                Dialogs.getInstance().alertDialog(mContext, mContext.getString(R.string.something_want_wrong));
            }
        });
    }
}
