/*
 * Loads the archived home-open bookings from the server into a list and switches a progress layout
 * between loading, content, no-records, network-error and server-error views, chosen by string
 * keys. prepareCallApi checks connectivity, shows loading, then loads. Pull-to-refresh loads
 * directly, and every error view's button goes back through prepareCallApi. Each successful load
 * wraps the reply's list in a new adapter and tells the host activity to show or hide its delete
 * icon. callDeleteAllHomeOpen sends every listed id in one delete request and reloads on success.
 */
package com.app.slpworld.feature.homeopen.archived;

import android.content.Context;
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
import android.widget.Toast;

import com.app.slpworld.R;
import com.app.slpworld.SLPWorld;
import com.app.slpworld.feature.homeopen.dashboard.HomeOpenActivity;
import com.app.slpworld.feature.homeopen.dashboard.HomeOpenModel;
import com.app.slpworld.model.GeneralResponse;
import com.app.slpworld.retrofit.RetrofitClient;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.ProgressLinearLayout;
import com.app.slpworld.util.ProgressLoader;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeOpenArchivedFragment extends Fragment {

    private RecyclerView archivedRecyclerView;
    /**
     * Set from getActivity in onActivityCreated. The load and delete methods read it, so they need
     * that step to have run, and they cast it to HomeOpenActivity.
     */
    private Context mContext;
    private LinearLayoutManager mLayoutManager;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView titleTextView;

    /**
     * Replaced on each successful load and null until the first one, so checkDeleteButton and
     * callDeleteAllHomeOpen depend on a prior successful load.
     */
    private HomeOpenArchivedAdapter homeOpenArchivedAdapter;
    private ProgressLinearLayout progressLayout;
    /**
     * Holds only the latest load call. onDestroy cancels it, and its onFailure checks isCanceled
     * so a cancelled load stays silent.
     */
    private Call<HomeOpenModel> apiCallRequest;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_open_archived, container, false);
        progressLayout = (ProgressLinearLayout) view.findViewById(R.id.progressLayout);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        archivedRecyclerView = (RecyclerView) view.findViewById(R.id.archivedRecyclerView);
        titleTextView = (TextView) view.findViewById(R.id.titleTextView);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        prepareRecyclerView();
        // Only registers the refresh listener. No load starts here.
        swipeRefresh();
    }

    private void swipeRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (SLPWorld.getInstance().isInternetAvailable()) {
                    // A refresh skips the loading view; the pull spinner stays until onResponse
                    // clears it.
                    callArchivedApi();
                } else {
                    progressState("progress_state_network_error");
                }
            }
        });
    }


    private void prepareRecyclerView() {
        mLayoutManager = new LinearLayoutManager(mContext);
        archivedRecyclerView.setLayoutManager(mLayoutManager);
        archivedRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
    }


    /**
     * Shared by the network, no-records and server error views. Retrying goes through
     * prepareCallApi, which checks connectivity again.
     */
    View.OnClickListener progressStateErrorListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            prepareCallApi();
        }
    };

    public void prepareCallApi() {
        if (SLPWorld.getInstance().isInternetAvailable()) {
            progressState("progress_state_loading");
            callArchivedApi();
        } else {
            progressState("progress_state_network_error");
        }

    }

    /**
     * Keys are matched ignoring case, and a key that matches none of the branches changes nothing.
     */
    private void progressState(String stateStatus) {
        if (stateStatus.equalsIgnoreCase("progress_state_network_error")) {
            progressLayout.showError(R.drawable.ic_no_internet,
                    getString(R.string.error_no_internet_title),
                    getString(R.string.error_no_internet_message),
                    getString(R.string.button_try_again),
                    progressStateErrorListener);

        } else if (stateStatus.equalsIgnoreCase("progress_state_loading")) {
            progressLayout.showLoading();
            // The layout's own loading view replaces the pull spinner, so the spinner is cleared.
            swipeRefreshLayout.setRefreshing(false);
        } else if (stateStatus.equalsIgnoreCase("progress_state_content")) {
            progressLayout.showContent();
        } else if (stateStatus.equalsIgnoreCase("progress_state_no_records")) {
            progressLayout.showError(R.drawable.ic_no_records,
                    getString(R.string.error_no_records_title),
                    getString(R.string.error_no_records_message),
                    getString(R.string.button_refresh),
                    progressStateErrorListener);
        } else if (stateStatus.equalsIgnoreCase("progress_state_server_error")) {
            swipeRefreshLayout.setRefreshing(false);
            progressLayout.showError(R.drawable.ic_error,
                    getString(R.string.error_server_title),
                    getString(R.string.error_server_message),
                    getString(R.string.button_try_again),
                    progressStateErrorListener);
        }

    }


    /**
     * Each success builds a new adapter, which has its own swipe manager, so any rows left open in
     * the old adapter are not carried over.
     */
    private void callArchivedApi() {
        SharedPreferences pref = mContext.getApplicationContext().getSharedPreferences("MyPref", 0);
        String user_id = pref.getString("user_id", "");
        String token = pref.getString("token", "");
        Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("user_id", user_id);
        stringMap.put("grid_type", "Archived");

        apiCallRequest = RetrofitClient.instance().getAPIServiceInstance().getHomeOpen("Basic <BASIC_AUTH_CREDENTIALS>", token, stringMap);
        apiCallRequest.enqueue(new Callback<HomeOpenModel>() {
            @Override
            public void onResponse(Call<HomeOpenModel> call, Response<HomeOpenModel> response) {
                // Closes the shared progress dialog, which the adapter's single delete may have
                // opened.
                ProgressLoader.getInstance().dismissProgressDialog();
                try {
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {
                        // A reply with a false status is shown as "no records" rather than as an
                        // error.
                        if (response.body().isStatus()) {
                            homeOpenArchivedAdapter = new HomeOpenArchivedAdapter(mContext, response.body().getInfo());
                            archivedRecyclerView.setAdapter(homeOpenArchivedAdapter);
                            // Runs after the adapter is assigned, because it reads the adapter's
                            // list. A true status with an empty list hides the icon, and two
                            // bookings show it.
                            checkDeleteButton();
                            progressState("progress_state_content");
                        } else {
                            progressState("progress_state_no_records");
                            ((HomeOpenActivity) mContext).hideDeleteImageView();
                        }
                    } else {
                        progressState("progress_state_server_error");
                    }

                } catch (Exception e) {
                    // An exception while reading the reply, for example from a null body, falls
                    // back to the server-error view.
                    e.printStackTrace();
                    progressState("progress_state_server_error");
                }
            }

            @Override
            public void onFailure(Call<HomeOpenModel> call, Throwable t) {
                // A call cancelled by cancelApiRequest also arrives here, and it is skipped so the
                // views are not changed after the fragment is destroyed.
                if (!apiCallRequest.isCanceled()) {
                    progressState("progress_state_server_error");
                }
            }
        });
    }

    /**
     * Needs homeOpenArchivedAdapter to be non-null. It is only called right after that field is
     * assigned.
     */
    private void checkDeleteButton() {
        if (homeOpenArchivedAdapter.getHomeOpenList().size() != 0) {
            ((HomeOpenActivity) mContext).showDeleteImageView();
        } else {
            ((HomeOpenActivity) mContext).hideDeleteImageView();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelApiRequest();
    }

    public void cancelApiRequest() {
        try {
            if (null != apiCallRequest) {
                apiCallRequest.cancel();
                // Also clears the pull spinner that the cancelled load would otherwise have
                // stopped.
                swipeRefreshLayout.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bulk delete of every booking the adapter currently lists. It requires a load to have
     * succeeded first, because it reads homeOpenArchivedAdapter. The call is held in a local
     * variable, so cancelApiRequest does not cancel it; its failure skips a detached fragment.
     */
    public void callDeleteAllHomeOpen() {
        // Shows the loading view before the request is built.
        progressState("progress_state_loading");
        SharedPreferences pref = mContext.getApplicationContext().getSharedPreferences("MyPref", 0);
        String user_id = pref.getString("user_id", "");
        String token = pref.getString("token", "");
        Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("user_id", user_id);
        stringMap.put("action_type", "delete");
        // Every listed booking goes out as an indexed form field
        for (int i = 0; i < homeOpenArchivedAdapter.getHomeOpenList().size(); i++) {
            // Three listed bookings produce booking_id[0], booking_id[1] and booking_id[2], each a
            // distinct map key.
            stringMap.put("booking_id[" + i + "]", homeOpenArchivedAdapter.getHomeOpenList().get(i).getId());
        }

        Call<GeneralResponse> apiCallRequest = RetrofitClient.instance().getAPIServiceInstance().homeOpenAction("Basic <BASIC_AUTH_CREDENTIALS>", token, stringMap);
        apiCallRequest.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                ProgressLoader.getInstance().dismissProgressDialog();
                try {
                    ProgressLoader.getInstance().dismissProgressDialog();
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // A successful delete reloads the whole archive, and that load's reply
                            // replaces the loading view.
                            callArchivedApi();
                        } else {
                            // A refused delete shows the server-error view plus the first error
                            // message from the reply.
                            progressState("progress_state_server_error");
                            Toast.makeText(mContext, response.body().getInfo().get(0).getErrorMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        progressState("progress_state_server_error");
                        Dialogs.getInstance().alertDialog(mContext, mContext.getString(R.string.something_want_wrong));
                    }

                } catch (Exception e) {
                    // An exception while reading the reply is only printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                ProgressLoader.getInstance().dismissProgressDialog();
                // The call is not cancelled, so its failure may come after the fragment is gone.
                if (!isAdded()) {
                    return;
                }
                progressState("progress_state_server_error");
                Dialogs.getInstance().alertDialog(mContext, mContext.getString(R.string.something_want_wrong));
            }
        });
    }

}
