/*
 * Shows the user's home-open dashboard list. Once the activity is created, it sets up a vertical
 * list with dividers and fetches the dashboard through Retrofit. A ProgressLinearLayout then
 * switches between loading, content, no-records, network-error and server-error views. The fetch
 * runs on first load, on pull-to-refresh, from an error view's button, and whenever a started
 * activity returns. The public openAddHome fetches the user's properties and opens
 * AddHomeOpenActivity with them, and that activity's result causes a dashboard reload. The latest
 * dashboard call is kept in apiCallRequest so that onDestroy can cancel it.
 */
package com.app.slpworld.feature.homeopen.dashboard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.slpworld.R;
import com.app.slpworld.SLPWorld;
import com.app.slpworld.feature.homeopen.addhomeopen.AddHomeOpenActivity;
import com.app.slpworld.feature.homeopen.addhomeopen.HomeOpenPropertyModel;
import com.app.slpworld.retrofit.RetrofitClient;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.ProgressLinearLayout;
import com.app.slpworld.util.ProgressLoader;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeOpenDashboardFragment extends Fragment {

    /**
     * Passed to startActivityForResult in callPropertyApi; onActivityResult does not check it, so
     * any returning result reloads the dashboard.
     */
    public static final int REQUEST_CODE_ADD_HOME_OPEN = 1;

    /**
     * Its spinner is stopped in the loading state, in the server-error state, after every
     * dashboard response and in cancelApiRequest.
     */
    public SwipeRefreshLayout swipeRefreshLayout;

    private Context mContext;
    private ProgressLinearLayout progressLayout;
    private RecyclerView dashboardRecyclerView;
    private TextView titleTextView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Holds only the most recent dashboard call; each callDashboardApi replaces it, and it stays
     * null until the first fetch, which cancelApiRequest checks.
     */
    private Call<HomeOpenModel> apiCallRequest;
    private HomeOpenDashboardAdapter homeOpenDashboardAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home_open_dashboard, container, false);

        progressLayout = (ProgressLinearLayout) view.findViewById(R.id.progressLayout);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        dashboardRecyclerView = (RecyclerView) view.findViewById(R.id.dashboardRecyclerView);
        titleTextView = (TextView) view.findViewById(R.id.titleTextView);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Set here rather than in onCreateView, so the views found there already exist before
        // prepareRecyclerView and the first fetch use them together with this context.
        mContext = getActivity();

        prepareRecyclerView();

        prepareCallApi();

        swipeRefresh();
    }

    private void swipeRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull with no connection shows the network-error view instead of sending a
                // request.
                if (SLPWorld.getInstance().isInternetAvailable())
                    callDashboardApi();
                else
                    progressState("progress_state_network_error");
            }
        });
    }


    private void prepareRecyclerView() {
        mLayoutManager = new LinearLayoutManager(mContext);
        dashboardRecyclerView.setLayoutManager(mLayoutManager);
        dashboardRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
    }

    /**
     * Also called by the retry listener and onActivityResult, so every reload re-checks
     * connectivity first.
     */
    public void prepareCallApi() {
        // The request is enqueued before the loading view is set; Retrofit on Android delivers the
        // callback later on the main thread, so loading is shown first and the response then
        // replaces it.
        if (SLPWorld.getInstance().isInternetAvailable()) {
            callDashboardApi();
            progressState("progress_state_loading");
        } else
            progressState("progress_state_network_error");
    }

    /**
     * Shared by all three error views, so "try again" and "refresh" both go back through
     * prepareCallApi.
     */
    View.OnClickListener progressStateErrorListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            prepareCallApi();
        }
    };

    /**
     * States are matched ignoring case, and a string matching none of them leaves the views
     * unchanged.
     */
    private void progressState(String state) {
        if (state.equalsIgnoreCase("progress_state_network_error")) {
            progressLayout.showError(
                    R.drawable.ic_no_internet,
                    getString(R.string.error_no_internet_title),
                    getString(R.string.error_no_internet_message),
                    getString(R.string.button_try_again),
                    progressStateErrorListener);

        } else if (state.equalsIgnoreCase("progress_state_loading")) {
            progressLayout.showLoading();
            // Stops the pull-to-refresh spinner so that only the layout's own loader is visible.
            swipeRefreshLayout.setRefreshing(false);
        } else if (state.equalsIgnoreCase("progress_state_content")) {
            progressLayout.showContent();
        } else if (state.equalsIgnoreCase("progress_state_no_records")) {
            progressLayout.showError(
                    R.drawable.ic_no_records,
                    getString(R.string.error_no_records_title),
                    getString(R.string.error_no_records_message),
                    getString(R.string.button_refresh),
                    progressStateErrorListener);

        } else if (state.equalsIgnoreCase("progress_state_server_error")) {
            swipeRefreshLayout.setRefreshing(false);
            progressLayout.showError(
                    R.drawable.ic_error,
                    getString(R.string.error_server_title),
                    getString(R.string.error_server_message),
                    getString(R.string.button_try_again),
                    progressStateErrorListener);
        }
    }

    private void callDashboardApi() {
        // Missing keys come back as empty strings and are still sent in the request.
        SharedPreferences pref = mContext.getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
        String user_id = pref.getString("user_id", "");
        String token = pref.getString("token", "");

        Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("user_id", user_id);
        // A fixed value sent with every dashboard request, alongside the stored user id.
        stringMap.put("grid_type", "Dashboard");

        apiCallRequest = RetrofitClient.instance().getAPIServiceInstance().getHomeOpen("Basic <BASIC_AUTH_CREDENTIALS>", token, stringMap);
        apiCallRequest.enqueue(new Callback<HomeOpenModel>() {
            public void onResponse(Call<HomeOpenModel> call, Response<HomeOpenModel> response) {
                ProgressLoader.getInstance().dismissProgressDialog();
                // Any exception while updating the views is printed and shown as a server error.
                try {
                    swipeRefreshLayout.setRefreshing(false);

                    // A non-2xx reply shows the server error; a 2xx reply with status false shows
                    // no records; status true builds a fresh adapter from info, replacing any
                    // earlier one.
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            homeOpenDashboardAdapter = new HomeOpenDashboardAdapter(mContext, HomeOpenDashboardFragment.this, response.body().getInfo());
                            dashboardRecyclerView.setAdapter(homeOpenDashboardAdapter);
                            progressState("progress_state_content");
                        } else {
                            progressState("progress_state_no_records");
                        }
                    } else {
                        progressState("progress_state_server_error");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressState("progress_state_server_error");
                }
            }

            public void onFailure(Call<HomeOpenModel> call, Throwable t) {
                // Cancelling from onDestroy makes Retrofit report a failure; this check on the
                // stored call keeps that case from updating the views.
                if (!apiCallRequest.isCanceled()) {
                    progressState("progress_state_server_error");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelApiRequest();
    }

    /**
     * Exceptions here are only printed, so onDestroy always completes.
     */
    public void cancelApiRequest() {
        try {
            if (apiCallRequest != null) {
                apiCallRequest.cancel();
                swipeRefreshLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openAddHome() {
        // Skips everything when the fragment is no longer attached to an activity.
        if (getActivity() != null) {
            // Offline, an alert dialog is shown rather than the layout's network-error view.
            if (SLPWorld.getInstance().isInternetAvailable())
                callPropertyApi();
            else
                Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_message_no_internet));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads for every request and result code, including a cancelled AddHomeOpenActivity.
        prepareCallApi();
    }

    private void callPropertyApi() {
        // The dialog is shown before the request and dismissed in both onResponse and onFailure.
        ProgressLoader.getInstance().showProgressDialog(mContext);
        SharedPreferences pref = mContext.getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
        String user_id = pref.getString("user_id", "");
        String token = pref.getString("token", "");

        Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("user_id", user_id);

        Call<HomeOpenPropertyModel> homeOpenPropertyModelCall = RetrofitClient.instance().getAPIServiceInstance().getHomeOpenProperty("Basic <BASIC_AUTH_CREDENTIALS>", token, stringMap);
        homeOpenPropertyModelCall.enqueue(new Callback<HomeOpenPropertyModel>() {
            @Override
            public void onResponse(Call<HomeOpenPropertyModel> call, Response<HomeOpenPropertyModel> response) {

                try {
                    ProgressLoader.getInstance().dismissProgressDialog();

                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Intent intent = new Intent(mContext, AddHomeOpenActivity.class);
                            // The raw ArrayList cast needs the parsed info list to be an ArrayList
                            // of Parcelable items at run time; Gson builds List fields as
                            // ArrayList.
                            intent.putParcelableArrayListExtra("intent_extra_home_open_list", (ArrayList) response.body().getInfo());
                            startActivityForResult(intent, REQUEST_CODE_ADD_HOME_OPEN);
                        } else {
                            Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_no_property));
                        }
                    } else {
                        Dialogs.getInstance().alertDialog(mContext, getString(R.string.something_want_wrong));
                    }
                } catch (Exception e) {
                    // The progress dialog is already dismissed above, so a failure here is only
                    // printed and shows no message.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<HomeOpenPropertyModel> call, Throwable t) {
                ProgressLoader.getInstance().dismissProgressDialog();
                Dialogs.getInstance().alertDialog(mContext, getString(R.string.something_want_wrong));
            }
        });
    }

}
