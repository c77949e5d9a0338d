/*
 * Shows a paged, searchable list of properties loaded from a dashboard API, with pull-to-refresh,
 * endless scrolling and a progress layout that switches between loading, content and error views.
 * onActivityCreated wires the list, search, refresh and scroll listener, then prepareCallApi loads
 * the first page. The shared pageOffset decides whether a response replaces the whole list (offset
 * 0) or is appended below it, and search holds the address filter sent with every request.
 * Returning from the add-property or matching-buyer screens clears the search and reloads from the
 * top. The latest request is kept so it can be cancelled before leaving the screen or on destroy.
 */
package com.app.slpworld.feature.buyerenquiery.property;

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
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.slpworld.ConfigSLP;
import com.app.slpworld.R;
import com.app.slpworld.SLPWorld;
import com.app.slpworld.model.PropertyModel;
import com.app.slpworld.retrofit.RetrofitClient;
import com.app.slpworld.util.EndlessRecyclerViewScrollListener;
import com.app.slpworld.util.ProgressLinearLayout;
import com.app.slpworld.util.Utils;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PropertyFragment extends Fragment implements PropertyListAdapter.ItemClickListener {
    //widgets
    private ImageView searchImageView;
    private EditText searchEditText;
    private RecyclerView propertyRecyclerView;
    private ProgressLinearLayout progressLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    //other
    private Activity instance;
    /**
     * Item offset of the most recently requested page; 0 means the first page and makes the
     * response rebuild the adapter, each load-more adds PAGE_LENGTH_VALUE, and a failed later page
     * takes it back.
     */
    private int pageOffset = 0;
    /**
     * Only the latest request is held, so cancelApiRequest can stop just that one.
     */
    private Call<PropertyModel> apiCallRequest;
    /**
     * Last submitted search text, trimmed; empty means no address filter is sent.
     */
    private String search = "";
    /**
     * Null until the first successful page arrives, then replaced on every offset-0 response.
     */
    private PropertyListAdapter propertyListAdapter;
    private EndlessRecyclerViewScrollListener endlessRecyclerViewScrollListener;
    private LinearLayoutManager mLayoutManager;

    public static PropertyFragment newInstance() {
        return new PropertyFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.property_layout, container, false);
        //getting all widgets id
        findAllWidgets(view);
        return view;
    }

    /**
     * Order matters: instance must be set before prepareRecyclerView uses it, and
     * setRecyclerLoadMore needs the mLayoutManager that prepareRecyclerView creates.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        instance = getActivity();
        /**
         * prepare recyclerview
         */
        prepareRecyclerView();
        /**
         * edittext search
         */
        editSearch();
        /**
         * swipe refresh
         */
        swipeRefresh();
        /**
         * setting endless scroll for recyclerview
         */
        setRecyclerLoadMore();

        prepareCallApi();
    }

    /**
     * A pull reloads the first page without the full-screen loading view; with no adapter yet, or
     * while a next page is loading (progress row last), the spinner is simply stopped.
     */
    private void swipeRefresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (SLPWorld.getInstance().isInternetAvailable()) {
                    if (propertyListAdapter != null) {
                        if (propertyListAdapter.getItemViewType(propertyListAdapter.getItemCount() - 1) != propertyListAdapter.VIEW_PROG) {
                            pageOffset = 0;
                            callPropertyApi();
                        } else {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } else {
                    progressState("progress_state_network_error");
                }
            }
        });
    }

    /**
     * Must run before every other setup step, because they all use these views.
     */
    private void findAllWidgets(View view) {
        searchEditText = view.findViewById(R.id.searchEditText);
        propertyRecyclerView = view.findViewById(R.id.propertyRecyclerView);
        progressLayout = view.findViewById(R.id.progressLayout);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        searchImageView = view.findViewById(R.id.searchImageView);
    }

    private void prepareRecyclerView() {
        mLayoutManager = new LinearLayoutManager(instance);
        propertyRecyclerView.setLayoutManager(mLayoutManager);
        propertyRecyclerView.addItemDecoration(new DividerItemDecoration(instance, DividerItemDecoration.VERTICAL));
    }

    /**
     * Cancels the running request before leaving, so its callback does not update this screen. The
     * return arrives in onActivityResult under REQUEST_CODE_ADD_PROPERTY.
     */
    public void clickOnAddProperty() {
        if (instance != null) {
            cancelApiRequest();
            Intent intent = new Intent(instance, BuyerAddPropertyActivity.class);
            startActivityForResult(intent, ConfigSLP.REQUEST_CODE_ADD_PROPERTY);
        }
    }

    /**
     * Both the keyboard Search action and the search icon submit; other editor actions return
     * false so the system handles them as usual.
     */
    private void editSearch() {
        if (searchEditText != null) {
            searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean handled = false;
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        searchData();
                        handled = true;
                    }
                    return handled;
                }
            });
            searchImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    searchData();
                }
            });
        }
    }

    /**
     * Trimming means "  12 Main St " is sent as "12 Main St"; the reload then starts again from
     * offset 0.
     */
    private void searchData() {
        search = searchEditText.getText().toString().trim();
        prepareCallApi();
        Utils.hideKeyboard(instance);
    }

    /**
     * Entry point for a fresh load: offset goes back to 0, and the loading state also stops any
     * refresh spinner.
     */
    public void prepareCallApi() {
        if (SLPWorld.getInstance().isInternetAvailable()) {
            pageOffset = 0;
            progressState("progress_state_loading");
            callPropertyApi();
        } else {
            progressState("progress_state_network_error");
        }
    }

    /**
     * The first load-more asks for offset PAGE_LENGTH_VALUE and the next for twice that; the
     * progress row is appended before the call, so the guard inside blocks a second load until it
     * is removed.
     */
    private void setRecyclerLoadMore() {
        endlessRecyclerViewScrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(final int page, int totalItemsCount, RecyclerView view) {
                // Posting moves the adapter change out of the scroll callback, where RecyclerView
                // does not allow adapter updates.
                view.post(new Runnable() {
                    public void run() {
                        if (SLPWorld.getInstance().isInternetAvailable()) {
                            // While pull-to-refresh is reloading the first page, or a next page
                            // is still loading (progress row last), paging is skipped so the
                            // offset is not bumped under it.
                            if (!swipeRefreshLayout.isRefreshing() && propertyListAdapter.getItemViewType(
                                    propertyListAdapter.getItemCount() - 1) != propertyListAdapter.VIEW_PROG) {
                                pageOffset = pageOffset + ConfigSLP.PAGE_LENGTH_VALUE;
                                propertyListAdapter.addMoreProgress();
                                Log.e("pageOffset:::", "" + pageOffset);
                                callPropertyApi();
                            }
                        } else {
                            progressState("progress_state_network_error");
                        }
                    }
                });
            }
        };
        propertyRecyclerView.addOnScrollListener(endlessRecyclerViewScrollListener);
    }


    /**
     * Maps a status string to a view change; for no-records and server errors, offset 0 gives a
     * full-screen message while a later page only loses its footer row.
     */
    private void progressState(String status) {
        if (status.equalsIgnoreCase("progress_state_network_error")) {
            progressLayout.showError(R.drawable.ic_no_internet, getString(R.string.error_no_internet_title), getString(R.string.error_no_internet_message), getString(R.string.button_try_again), progressStateErrorListener);
        } else if (status.equalsIgnoreCase("progress_state_loading")) {
            progressLayout.showLoading();
            swipeRefreshLayout.setRefreshing(false);
        } else if (status.equalsIgnoreCase("progress_state_content")) {
            progressLayout.showContent();
        } else if (status.equalsIgnoreCase("progress_state_no_records")) {
            // No records on a later page marks the end of the list: the footer goes and nothing is
            // added.
            if (pageOffset == 0) {
                progressLayout.showError(0, getString(R.string.error_no_properties_title), getString(R.string.error_no_records_message), getString(R.string.button_refresh), progressStateErrorListener);
            } else {
                propertyListAdapter.removeMoreProgress();
            }
        } else if (status.equalsIgnoreCase("progress_state_server_error")) {
            if (pageOffset == 0) {
                swipeRefreshLayout.setRefreshing(false);
                // Lets the endless listener fire again once the first page is retried.
                endlessRecyclerViewScrollListener.resetState();
                progressLayout.showError(R.drawable.ic_error, getString(R.string.error_server_title), getString(R.string.error_server_message), getString(R.string.button_try_again), progressStateErrorListener);
            } else {
                // Rolling back lets the next scroll retry the same page, e.g. a failure at offset
                // 2×PAGE_LENGTH_VALUE returns to PAGE_LENGTH_VALUE and the next load-more asks for
                // 2× again.
                pageOffset = pageOffset - ConfigSLP.PAGE_LENGTH_VALUE;
                propertyListAdapter.removeMoreProgress();
            }
        }
    }

    /**
     * User id and token come from the "MyPref" preferences; missing ones are sent as empty
     * strings, together with the page length and current offset.
     */
    private void callPropertyApi() {
        SharedPreferences pref = (instance.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE));
        String user_id = pref.getString("user_id", "");
        String token = pref.getString("token", "");
        Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("user_id", user_id);
        stringMap.put("page_length", String.valueOf(ConfigSLP.PAGE_LENGTH_VALUE));
        stringMap.put("page_offset", String.valueOf(pageOffset));
        // The address filter is the last submitted search and is sent only when it is not blank.
        if (!search.isEmpty()) {
            stringMap.put("property_address", search);
        }
        // Stored before enqueue so a later cancel reaches this call.
        apiCallRequest = RetrofitClient.instance().getAPIServiceInstance().getPropertyDashboard(
                "Basic <BASIC_AUTH_CREDENTIALS>", token, stringMap);
        apiCallRequest.enqueue(new Callback<PropertyModel>() {
            @Override
            public void onResponse(Call<PropertyModel> call, Response<PropertyModel> response) {
                // A 2xx response with status true delivers data, status false means no records,
                // and any other HTTP code is treated as a server error; exceptions while applying
                // it are caught and printed.
                try {
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            setAdapterOrData(response.body().getInfo());
                        } else {
                            progressState("progress_state_no_records");
                        }
                    } else {
                        progressState("progress_state_server_error");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PropertyModel> call, Throwable t) {
                // Cancelling a call also ends here, so cancelled calls are skipped and leave no
                // error view.
                if (!call.isCanceled()) {
                    progressState("progress_state_server_error");
                }
            }
        });

    }

    /**
     * On offset 0 a new adapter wraps the returned list itself; on later pages the footer row is
     * removed first so the new items follow the last real row.
     */
    private void setAdapterOrData(List<PropertyModel.Property> info) {
        if (pageOffset == 0) {
            // Lets the endless scroll listener fire again for the pages of this new list.
            endlessRecyclerViewScrollListener.resetState();
            propertyListAdapter = new PropertyListAdapter(instance, info, this);
            propertyRecyclerView.setAdapter(propertyListAdapter);
            progressState("progress_state_content");
        } else {
            propertyListAdapter.removeMoreProgress();
            propertyListAdapter.addAll(info);
        }
    }

    @Override
    public void onCountClick(PropertyModel.Property property) {
        // REQUEST_CODE_VIEW_MATCH_BUYER routes the return back to onActivityResult.
        cancelApiRequest();
        Intent intent = new Intent(instance, PropertyBuyerActivity.class);
        intent.putExtra("intent_extra_match_prop     erty_model", property);
        startActivityForResult(intent, ConfigSLP.REQUEST_CODE_VIEW_MATCH_BUYER);
    }

    /**
     * Reloads after either screen returns, whatever the result code, so changes made there show
     * up.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ConfigSLP.REQUEST_CODE_ADD_PROPERTY || requestCode == ConfigSLP.REQUEST_CODE_VIEW_MATCH_BUYER) {
            clearSearch();
            prepareCallApi();
        }
    }

    /**
     * Empties both the field and the stored filter, so the next request sends no address.
     */
    public void clearSearch() {
        searchEditText.setText("");
        search = "";
    }


    /**
     * Shared by the try-again and refresh buttons of every error view; each press restarts from
     * the first page.
     */
    View.OnClickListener progressStateErrorListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            pageOffset = 0;
            prepareCallApi();
        }
    };

    /**
     * A cancel ends in onFailure with isCanceled true, which is ignored there; the spinner is
     * stopped here instead.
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


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the pending request so its callback does not touch views of a destroyed fragment.
        cancelApiRequest();
    }


}
