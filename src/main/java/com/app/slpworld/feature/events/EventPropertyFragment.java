/*
 * Loads the signed-in user's event properties from a remote endpoint and shows them in a
 * searchable list, switching one ProgressLinearLayout between loading, content, empty and error
 * states. onCreateView binds the views, and onActivityCreated then configures them and starts the
 * first load through prepareCallApi, which calls callPropertyApi. The response callback builds the
 * adapter and picks a state through progressState. The fields mEventPropertyCall and
 * mEventPropertyAdapter are shared across callbacks: the call lets onDestroy cancel the request
 * and lets onFailure tell a cancellation from an error, and the adapter stays null until a
 * non-empty list arrives.
 */
package com.app.slpworld.feature.events;

import android.app.Activity;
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.slpworld.R;
import com.app.slpworld.SLPWorld;
import com.app.slpworld.feature.events.model.EventProperty;
import com.app.slpworld.feature.events.model.EventPropertyModel;
import com.app.slpworld.retrofit.RetrofitClient;
import com.app.slpworld.util.ProgressLinearLayout;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventPropertyFragment extends Fragment implements EventPropertyAdapter.ItemClickListener {

    /**
     * Holds only the most recent request, because each callPropertyApi replaces it; cancelRequest
     * and onFailure therefore act on that latest call.
     */
    private Call<EventPropertyModel> mEventPropertyCall;
    /**
     * Null until a successful, non-empty response arrives; the search watcher skips filtering
     * while it is null.
     */
    private EventPropertyAdapter mEventPropertyAdapter;
    private final String eventPropertyUrl = "https://api.propertyapp.example/pts_evt_property_list.php";
    /**
     * Set together with mContext from getActivity() in onActivityCreated; it is used for the
     * layout manager, the divider and the shared preferences, while mContext goes to the adapter.
     */
    private Activity activity;
    private Context mContext;

    private ProgressLinearLayout progressLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView propertyRecyclerView;
    private TextView titleTextView;
    private ImageView searchImageView;
    private EditText searchEditText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_event_property, container, false);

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
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        mContext = getActivity();
        // The request is only enqueued here, and its callback runs later, so the recycler view
        // already has its layout manager when the adapter is set.
        prepareCallApi();
        prepareRecyclerView();
        editSearch();
        swipeRefresh();

    }

    /**
     * A pull gesture reloads without the full-screen loading state; the spinner it shows is
     * cleared by the response handler or by an error state.
     */
    private void swipeRefresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Offline, the network error state is shown, which also stops the pull spinner.
                if (SLPWorld.getInstance().isInternetAvailable())
                    callPropertyApi();
                else
                    progressState("progress_state_network_error");
            }
        });
    }

    private void prepareRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        propertyRecyclerView.setLayoutManager(mLayoutManager);
        propertyRecyclerView.addItemDecoration(new DividerItemDecoration(activity,DividerItemDecoration.VERTICAL));
    }



    /**
     * Only onTextChanged does any work; the other two callbacks are required by TextWatcher and
     * left empty.
     */
    private void editSearch() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (mEventPropertyAdapter != null) {
                    // Filtering runs asynchronously and reports the number of matching items. For
                    // example, text that matches no property gives count 0 and shows the
                    // no-records message, while any match shows the list again.
                    mEventPropertyAdapter.getFilter().filter(charSequence, new Filter.FilterListener() {
                        public void onFilterComplete(int count) {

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
     * Used for the first load and for every retry button, and shows the full-screen loading view;
     * refreshApi shows only the pull spinner instead.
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
     * Shared by every error state in progressState, including no-records, so each button reruns
     * the full load with its loading view.
     */
    View.OnClickListener progressStateErrorListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //retry button listener
            prepareCallApi();
        }
    };


    /**
     * Reached only from onActivityResult; it keeps the current list visible and shows the pull
     * spinner while reloading.
     */
    private void refreshApi(){
        if (SLPWorld.getInstance().isInternetAvailable()){
            swipeRefreshLayout.setRefreshing(true);
            callPropertyApi();
        }else{
            progressState("progress_state_network_error");
        }
    }

    /**
     * Matches the state name ignoring case, and an unknown name leaves the layout unchanged.
     * Network and server errors also stop the pull spinner, but the content and no-records states
     * leave it as it is.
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
            // Stops the pull spinner so that only one loading indicator shows.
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

        // A missing user_id is sent as an empty string, and it is the only form value in the
        // request.
        SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        String user_id = sharedPreferences.getString("user_id", "");

        Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("user_id", user_id);

        // The full endpoint URL is passed with each call, not taken from the client's base URL.
        mEventPropertyCall = RetrofitClient.instance().getAPIServiceInstance().getEventProperty(eventPropertyUrl,stringMap);

        mEventPropertyCall.enqueue(new Callback<EventPropertyModel>() {
            @Override
            public void onResponse(Call<EventPropertyModel> call, Response<EventPropertyModel> response) {
                try {
                    swipeRefreshLayout.setRefreshing(false);
                    // Clears the search so the new list starts unfiltered. The TextWatcher also
                    // fires for this change, so the old adapter is dropped first and not filtered.
                    mEventPropertyAdapter = null;
                    searchEditText.setText("");
                    // Success needs both an HTTP 2xx code and a body status of 1; anything else,
                    // such as status 0, shows the server error state.
                    if (response.isSuccessful() && response.body().getStatus() == 1) {
                        // An empty info list shows the no-records state and leaves the adapter
                        // null.
                        if (!(response.body().getInfo().size() == 0)) {

                            // The fragment is passed as the click listener, so taps on items reach
                            // onClick.
                            mEventPropertyAdapter = new EventPropertyAdapter(mContext, response.body().getInfo(), EventPropertyFragment.this);
                            propertyRecyclerView.setAdapter(mEventPropertyAdapter);
                            progressState("progress_state_content");
                        } else
                            progressState("progress_state_no_records");
                    } else
                        progressState("progress_state_server_error");
                } catch (Exception e) {
                    // Any exception here, including one from reading the body, is logged and
                    // shown as a server error.
                    e.printStackTrace();
                    progressState("progress_state_server_error");
                }
            }
            @Override
            public void onFailure(Call<EventPropertyModel> call, Throwable t) {
                // Cancelling the call in onDestroy also ends here, and the check keeps that case
                // from showing an error on a fragment being destroyed.
                if (!mEventPropertyCall.isCanceled()) {
                    progressState("progress_state_server_error");
                }
            }
        });
    }

    /**
     * Item taps from the adapter arrive here, but the body is empty, so tapping an item does
     * nothing.
     */
    @Override
    public void onClick(EventProperty eventProperty) {
    }

    @Override
    public void onDestroy() {
        // Cancels before super.onDestroy so a late response is not delivered to this fragment.
        cancelRequest();
        super.onDestroy();
    }

    public void cancelRequest() {
        if (mEventPropertyCall != null)
            mEventPropertyCall.cancel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 123 with RESULT_OK reloads the list; every other result is ignored.
        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {
                refreshApi();
            }
        }
    }
}
