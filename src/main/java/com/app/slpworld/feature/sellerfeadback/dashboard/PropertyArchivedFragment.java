/*
 * Shows the archived seller-feedback properties for the signed-in user, loaded from a remote
 * endpoint, with a search box, pull-to-refresh and a status view for loading, empty, network-error
 * and server-error states. Loading is reached through prepareCallApi, a swipe refresh, an error
 * view's button, or a RESULT_OK return from the feedback screen. Each of these paths ends in
 * callPropertyApi, whose callback replaces the adapter and sets the state through progressState.
 * onActivityCreated only wires the list, the search box and the refresh listener; it starts no
 * request. Tapping a row opens FeedbackActivity with the archived flag set.
 */
package com.app.slpworld.feature.sellerfeadback.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.slpworld.ConfigSLP;
import com.app.slpworld.R;
import com.app.slpworld.SLPWorld;
import com.app.slpworld.feature.sellerfeadback.feedback.FeedbackActivity;
import com.app.slpworld.feature.sellerfeadback.model.SFProperty;
import com.app.slpworld.feature.sellerfeadback.model.SFPropertyModel;
import com.app.slpworld.retrofit.RetrofitClient;
import com.app.slpworld.util.ProgressLinearLayout;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PropertyArchivedFragment extends Fragment implements PropertyAdapter.ItemClickListener {

    private Activity activity;
    private Context mContext;

    private RecyclerView propertyRecyclerView;
    private EditText searchEditText;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds only the newest request. cancelRequest and the onFailure check both act on this field.
     */
    private Call<SFPropertyModel> mSFPropertyCall;
    private ProgressLinearLayout progressLayout;
    private TextView titleTextView;
    private ImageView searchImageView;

    private PropertyAdapter mPropertyAdapter;
    /**
     * Full URL handed to getPropertyDashboard on every request.
     */
    private final String propertyUrl = "https://api.feedbackhost.example/seller_feedback/feedback_archive_dashboard.php";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_property_dashboard, container, false);
        progressLayout = (ProgressLinearLayout) view.findViewById(R.id.progressLayout);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        propertyRecyclerView = (RecyclerView) view.findViewById(R.id.propertyRecyclerView);
        titleTextView = (TextView) view.findViewById(R.id.titleTextView);
        searchImageView = (ImageView) view.findViewById(R.id.searchImageView);
        searchEditText = (EditText) view.findViewById(R.id.searchEditText);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The views exist by now because onCreateView has run. mPropertyAdapter stays null until a
        // successful response creates it.
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        mContext = getActivity();
        prepareRecyclerView();
        editSearch();
        swipeRefresh();
    }

    private void swipeRefresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down skips the full-screen loading view, so the current rows stay visible
                // while the spinner turns. Without a connection, the network-error state stops the
                // spinner.
                if (SLPWorld.getInstance().isInternetAvailable()) {
                    callPropertyApi();
                } else {
                    progressState("progress_state_network_error");
                }
            }
        });
    }

    private void prepareRecyclerView() {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
        propertyRecyclerView.setLayoutManager(mLayoutManager);
        propertyRecyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
    }

    private void editSearch() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // A null adapter means no list is loaded, or onResponse has just cleared it, so
                // typing is ignored.
                if (mPropertyAdapter != null) {
                    mPropertyAdapter.getFilter().filter(charSequence, new Filter.FilterListener() {
                        public void onFilterComplete(int count) {
                            // count is the number of matching rows. For example, typing text that
                            // no address contains shows the no-records view; its Refresh button
                            // reloads from the server and clears the search.
                            if (count == 0) {
                                progressState("progress_state_no_records");
                            } else {
                                progressState("progress_state_content");
                            }
                        }
                    });
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
    /**
     * Public entry point that shows the full-screen loading view before requesting. The error
     * views' buttons reach it through progressStateErrorListener.
     */
    public void prepareCallApi() {
        if (SLPWorld.getInstance().isInternetAvailable()) {
            progressState("progress_state_loading");
            callPropertyApi();
        } else {
            progressState("progress_state_network_error");
        }
    }


    /**
     * One listener is shared by every error view, so Try again and Refresh both reload through
     * prepareCallApi.
     */
    View.OnClickListener progressStateErrorListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            prepareCallApi();
        }
    };

    /**
     * Maps a state name, matched ignoring case, to the status view; an unknown name changes
     * nothing. The network-error, loading and server-error states also stop the swipe spinner. The
     * content and no-records states leave it alone, because onResponse has already stopped it.
     */
    private void progressState(String progressState) {
        if (progressState.equalsIgnoreCase("progress_state_network_error")) {
            swipeRefreshLayout.setRefreshing(false);

            progressLayout.showError(R.drawable.ic_no_internet,
                    getString(R.string.error_no_internet_title),
                    getString(R.string.error_no_internet_message),
                    getString(R.string.button_try_again),
                    progressStateErrorListener);

        } else if (progressState.equalsIgnoreCase("progress_state_loading")) {
            progressLayout.showLoading();
            swipeRefreshLayout.setRefreshing(false);
        } else if (progressState.equalsIgnoreCase("progress_state_content")) {
            progressLayout.showContent();
        } else if (progressState.equalsIgnoreCase("progress_state_no_records")) {
            progressLayout.showError(0,
                    getString(R.string.error_no_properties_title),
                    getString(R.string.error_no_records_message),
                    getString(R.string.button_refresh),
                    progressStateErrorListener);
        } else if (progressState.equalsIgnoreCase("progress_state_server_error")) {
            swipeRefreshLayout.setRefreshing(false);
            progressLayout.showError(R.drawable.ic_error,
                    getString(R.string.error_server_title),
                    getString(R.string.error_server_message),
                    getString(R.string.button_try_again),
                    progressStateErrorListener);
        }
    }

    private void callPropertyApi() {
        // Reads user_id from the app's private preferences. If none is stored, the request is sent
        // with an empty id.
        final String user_id = activity.getApplicationContext().getSharedPreferences("MyPref", 0).getString("user_id", "");
        Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("user_id", user_id);
        // Overwrites the stored call, so cancelRequest reaches only this newest request.
        mSFPropertyCall = RetrofitClient.instance().getAPIServiceInstance().getPropertyDashboard(propertyUrl, stringMap);
        mSFPropertyCall.enqueue(new Callback<SFPropertyModel>() {
            @Override
            public void onResponse(Call<SFPropertyModel> call, Response<SFPropertyModel> response) {
                try {
                    // Stops the pull-to-refresh spinner for every response before the result is
                    // examined.
                    swipeRefreshLayout.setRefreshing(false);
                    // The old adapter is dropped first, so the TextWatcher fired by clearing the
                    // search does not filter it and later switch the state back to content.
                    mPropertyAdapter = null;
                    searchEditText.setText("");
                    if (response.isSuccessful()) {
                        // Status 1 with at least one row creates a new adapter and shows the list.
                        // Status 1 with an empty list, or any other status, shows the no-records
                        // view.
                        if (response.body().getStatus() == 1 && response.body().getInfo().size() != 0) {
                            mPropertyAdapter = new PropertyAdapter(mContext, response.body().getInfo(), PropertyArchivedFragment.this);
                            propertyRecyclerView.setAdapter(mPropertyAdapter);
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

            @Override
            public void onFailure(Call<SFPropertyModel> call, Throwable t) {
                // A request cancelled through cancelRequest also arrives here. Checking isCanceled
                // keeps that case from showing an error.
                if (!mSFPropertyCall.isCanceled()) {
                    progressState("progress_state_server_error");
                }
            }
        });
    }

    @Override
    public void onClick(SFProperty sfProperty) {
        Intent intent = new Intent(mContext, FeedbackActivity.class);
        intent.putExtra("intent_extra_seller_feedback_property", sfProperty);
        intent.putExtra("intent_extra_is_archived", true);
        startActivityForResult(intent, ConfigSLP.REQUEST_CODE_VIEW_FEEDBACK);
    }

    @Override
    public void onDestroy() {
        // Cancels the pending request first, so its callback lands in onFailure as cancelled and
        // shows no error view for a fragment being destroyed.
        cancelRequest();
        super.onDestroy();
    }

    public void cancelRequest() {
        if (mSFPropertyCall != null) {
            mSFPropertyCall.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the feedback screen reloads; any other result leaves the list as
        // it was.
        if (requestCode == ConfigSLP.REQUEST_CODE_VIEW_FEEDBACK && resultCode == Activity.RESULT_OK) {
            refreshApi();
        }
    }

    /**
     * Reloads with the swipe spinner instead of the full loading view, so the old rows stay
     * visible until the response replaces them.
     */
    private void refreshApi() {
        if (SLPWorld.getInstance().isInternetAvailable()) {
            swipeRefreshLayout.setRefreshing(true);
            callPropertyApi();
        } else {
            progressState("progress_state_network_error");
        }
    }
}
