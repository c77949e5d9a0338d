/*
 * Shows the buyer list in a RecyclerView and keeps it in step with the server through one paged
 * request at a time. Views are bound in onCreateView and wired in onActivityCreated, where the
 * scroll listener must exist before prepareCallApi runs, because loadFirstPage resets it. Every
 * load goes through callBuyerApi, which sends the shared pageOffset and search; an answer at
 * offset 0 builds a new adapter, while a later one is appended. progressState either switches the
 * whole-page loading, content or error view, or, for a failed next page, rolls back the progress
 * row and the offset. apiCallRequest is the in-flight page request, cancelled before a new first
 * load and when the fragment leaves.
 */
package com.app.slpworld.feature.buyerenquiery.buyer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.app.slpworld.model.BuyerModel;
import com.app.slpworld.model.GeneralResponse;
import com.app.slpworld.retrofit.RetrofitClient;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.EndlessRecyclerViewScrollListener;
import com.app.slpworld.util.ProgressLinearLayout;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.Utils;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The buyer dashboard page: buyers paged 15 at a time with name search and pull to refresh; a row
 * opens the buyer's matched properties, its phone calls the buyer, swipe offers delete.
 */
public class BuyerFragment extends Fragment implements BuyerDashboardListAdapter.ItemClickListener {
    private ImageView searchImageView;
    private EditText searchEditText;
    private RecyclerView buyerRecyclerView;
    private ProgressLinearLayout progressLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The host activity, null until onActivityCreated runs; it is the context for every adapter,
     * dialog and preference read here.
     */
    private Activity instance;
    /** Item offset sent as page_offset; at 0 the answer replaces the list, else it is appended. */
    private int pageOffset = 0;
    /** Set once a page comes back short or empty, so scrolling asks for no more. */
    private boolean lastPageLoaded = false;
    /**
     * Only page requests are kept here; the delete call is not stored, so cancelApiRequest never
     * stops a delete.
     */
    private Call<BuyerModel> apiCallRequest;
    private BuyerDashboardListAdapter buyerListAdapter;
    private EndlessRecyclerViewScrollListener endlessRecyclerViewScrollListener;
    private LinearLayoutManager mLayoutManager;
    /**
     * Holds the number from the last call tap so the permission result can dial it.
     */
    private String phone = "";
    /** The last submitted search, sent with every page so appended pages match the shown list. */
    private String search = "";

    public static BuyerFragment newInstance() {
        return new BuyerFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.buyer_layout, container, false);
        searchEditText = view.findViewById(R.id.searchEditText);
        buyerRecyclerView = view.findViewById(R.id.buyerRecyclerView);
        progressLayout = view.findViewById(R.id.progressLayout);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        searchImageView = view.findViewById(R.id.searchImageView);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Kept in a field because the network callbacks and dialogs need a context after this
        // method returns.
        instance = getActivity();
        mLayoutManager = new LinearLayoutManager(instance);
        buyerRecyclerView.setLayoutManager(mLayoutManager);
        buyerRecyclerView.addItemDecoration(new DividerItemDecoration(instance, DividerItemDecoration.VERTICAL));
        // setRecyclerLoadMore must come before prepareCallApi: loadFirstPage calls resetState on
        // the listener it creates.
        setSearch();
        setSwipeRefresh();
        setRecyclerLoadMore();
        prepareCallApi();
    }

    private void setSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refused while a load-more is running (progress row last), so requests never overlap.
                if (!SLPWorld.getInstance().isInternetAvailable()) {
                    // The spinner is not stopped on this branch; the error page replaces the list
                    // instead.
                    progressState("progress_state_network_error");
                } else if (buyerListAdapter != null && !isLoadingMore()) {
                    // Refresh keeps the current search text, unlike a return from another screen,
                    // which clears it.
                    loadFirstPage();
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void setSearch() {
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Returning true consumes the search key so the IME does not also act on it.
                    searchData();
                    return true;
                }
                return false;
            }
        });
        searchImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchData();
            }
        });
    }

    private void searchData() {
        // The trimmed text becomes the filter for this and every later page until the next search
        // or a return from another screen.
        search = searchEditText.getText().toString().trim();
        prepareCallApi();
        // The keyboard is hidden after the request is queued, so it also closes when there is no
        // network.
        Utils.hideKeyboard(instance);
    }

    /** The header "+" on this page: add a stand-alone buyer, then reload on return. */
    public void clickOnAddBuyer() {
        if (instance != null) {
            // The running page request is dropped, since onActivityResult reloads the list anyway.
            cancelApiRequest();
            startActivityForResult(new Intent(instance, AddBuyerActivity.class), ConfigSLP.REQUEST_CODE_ADD_BUYER);
        }
    }

    /** Loads the first page again: first load, search, retry, page selected and returns. */
    public void prepareCallApi() {
        // A request still running would otherwise answer after this one and replace its rows.
        cancelApiRequest();
        if (SLPWorld.getInstance().isInternetAvailable()) {
            progressState("progress_state_loading");
            loadFirstPage();
        } else {
            progressState("progress_state_network_error");
        }
    }

    private void loadFirstPage() {
        // Reset together so that a new first page can load and append again, even when the
        // previous list reached its end.
        pageOffset = 0;
        lastPageLoaded = false;
        endlessRecyclerViewScrollListener.resetState();
        callBuyerApi();
    }

    /** True while the progress row of a next-page request ends the list. */
    private boolean isLoadingMore() {
        int count = buyerListAdapter.getItemCount();
        // The count check keeps an empty list from being asked for the view type at index -1.
        return count > 0 && buyerListAdapter.getItemViewType(count - 1) == buyerListAdapter.VIEW_PROG;
    }

    private void setRecyclerLoadMore() {
        endlessRecyclerViewScrollListener = new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // Posted so the progress row is not inserted while the scroll is dispatched.
                view.post(new Runnable() {
                    public void run() {
                        // The network check runs inside the posted task, so it reflects the moment
                        // the request would be sent.
                        if (!SLPWorld.getInstance().isInternetAvailable()) {
                            progressState("progress_state_network_error");
                        } else if (!swipeRefreshLayout.isRefreshing() && buyerListAdapter != null
                                && !lastPageLoaded && !isLoadingMore()) {
                            // The offset is advanced before the call; if the page fails or comes
                            // back empty, progressState steps it back. For example, with a page
                            // length of 15, offsets go 0, 15, 30, and a failure at 30 returns it
                            // to 15 so the same page is asked for again.
                            pageOffset = pageOffset + ConfigSLP.PAGE_LENGTH_VALUE;
                            // The progress row is what isLoadingMore checks, so a second scroll or
                            // a refresh is refused until it is removed.
                            buyerListAdapter.addMoreProgress();
                            callBuyerApi();
                        }
                    }
                });
            }
        };
        // Added once per onActivityCreated; the same listener serves every adapter built later.
        buyerRecyclerView.addOnScrollListener(endlessRecyclerViewScrollListener);
    }

    /** At offset 0 an empty or failed answer fills the page; later the progress row goes and the offset steps back. */
    private void progressState(String status) {
        // A network error always shows the full-page error, even when a list is already on screen.
        if (status.equals("progress_state_network_error")) {
            progressLayout.showError(R.drawable.ic_no_internet, getString(R.string.error_no_internet_title), getString(R.string.error_no_internet_message), getString(R.string.button_try_again), progressStateErrorListener);
        } else if (status.equals("progress_state_loading")) {
            progressLayout.showLoading();
            // The page's own loading view replaces the pull-to-refresh spinner, so both are not
            // shown at once.
            swipeRefreshLayout.setRefreshing(false);
        } else if (status.equals("progress_state_content")) {
            progressLayout.showContent();
        } else if (pageOffset != 0) {
            buyerListAdapter.removeMoreProgress();
            pageOffset = pageOffset - ConfigSLP.PAGE_LENGTH_VALUE;
        } else if (status.equals("progress_state_no_records")) {
            progressLayout.showError(0, getString(R.string.error_no_buyers_title), getString(R.string.error_no_records_message), getString(R.string.button_refresh), progressStateErrorListener);
        } else {
            progressLayout.showError(R.drawable.ic_error, getString(R.string.error_server_title), getString(R.string.error_server_message), getString(R.string.button_try_again), progressStateErrorListener);
        }
    }

    private void callBuyerApi() {
        // The stored token and user id are read again for every page, so a change in them applies
        // to the next request.
        SharedPreferences pref = instance.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        String token = pref.getString("token", "");
        Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("user_id", pref.getString("user_id", ""));
        stringMap.put("page_length", String.valueOf(ConfigSLP.PAGE_LENGTH_VALUE));
        stringMap.put("page_offset", String.valueOf(pageOffset));
        // search_text is left out when the search is empty, which asks for the unfiltered list.
        if (!search.isEmpty()) {
            stringMap.put("search_text", search);
        }
        apiCallRequest = RetrofitClient.instance().getAPIServiceInstance().getBuyerDashboard(
                "Basic <BASIC_AUTH_CREDENTIALS>", token, stringMap);
        apiCallRequest.enqueue(new Callback<BuyerModel>() {
            @Override
            public void onResponse(Call<BuyerModel> call, Response<BuyerModel> response) {
                // The spinner is stopped for every answer, whether it succeeds or fails.
                swipeRefreshLayout.setRefreshing(false);
                if (!response.isSuccessful() || response.body() == null) {
                    // An HTTP failure or an empty body leads here; at a later page this only rolls
                    // back the progress row.
                    progressState("progress_state_server_error");
                } else if (response.body().isStatus()) {
                    // A short page marks the end. For example, with a page length of 15, a page of
                    // 9 rows sets lastPageLoaded, and a full page of 15 leaves it false, which can
                    // cost one more request that comes back empty.
                    lastPageLoaded = response.body().getInfo().size() < ConfigSLP.PAGE_LENGTH_VALUE;
                    setAdapterOrData(response.body().getInfo());
                } else {
                    // A false status is treated as no more rows, so at offset 0 it shows the
                    // no-buyers page and later it just ends paging.
                    lastPageLoaded = true;
                    progressState("progress_state_no_records");
                }
            }

            @Override
            public void onFailure(Call<BuyerModel> call, Throwable t) {
                // Cancelled requests end here too and must not show the server error.
                if (!call.isCanceled()) {
                    swipeRefreshLayout.setRefreshing(false);
                    progressState("progress_state_server_error");
                }
            }
        });
    }

    private void setAdapterOrData(List<BuyerModel.Buyer> info) {
        if (pageOffset == 0) {
            // A fresh adapter replaces all rows, so a first page after a search or a delete drops
            // what was shown before.
            buyerListAdapter = new BuyerDashboardListAdapter(instance, info, this);
            buyerRecyclerView.setAdapter(buyerListAdapter);
            progressState("progress_state_content");
        } else {
            // The progress row is removed first so the new rows follow the last buyer rather than
            // the spinner.
            buyerListAdapter.removeMoreProgress();
            buyerListAdapter.addAll(info);
        }
    }

    @Override
    public void onCountClick(BuyerModel.Buyer buyer) {
        // The page request is dropped because the list reloads when this screen returns.
        cancelApiRequest();
        Intent intent = new Intent(instance, BuyerPropertyActivity.class);
        intent.putExtra("intent_extra_buyer_model", buyer);
        startActivityForResult(intent, ConfigSLP.REQUEST_CODE_VIEW_MATCH_PROPERTY);
    }

    @Override
    public void onDeleteClick(final BuyerModel.Buyer buyer) {
        Dialogs.getInstance().dialogWithOption(instance, getString(R.string.alert_message_sure_delete), new Dialogs.DialogListener() {
            @Override
            public void onPositiveClick() {
                // The network is checked only after confirmation, when the request is about to be
                // sent.
                if (SLPWorld.getInstance().isInternetAvailable()) {
                    callDeleteBuyer(buyer);
                } else {
                    Dialogs.getInstance().noInternetDialog(instance);
                }
            }

            @Override
            public void onNegativeClick() {
                // Declining closes the swiped row that exposed the delete button.
                buyerListAdapter.closeAllItems();
            }
        });
    }

    private void callDeleteBuyer(BuyerModel.Buyer buyer) {
        // A blocking progress dialog covers the delete, since no list progress row is shown for
        // it.
        ProgressLoader.getInstance().showProgressDialog(instance);
        SharedPreferences pref = instance.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("user_id", pref.getString("user_id", ""));
        stringMap.put("buyer_id", buyer.getBuyerId());
        RetrofitClient.instance().getAPIServiceInstance().deleteBuyer("Basic <BASIC_AUTH_CREDENTIALS>",
                pref.getString("token", ""), stringMap).enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                ProgressLoader.getInstance().dismissProgressDialog();
                if (!response.isSuccessful() || response.body() == null) {
                    // The progress dialog is dismissed first in every outcome, so it never stays
                    // up behind an error dialog.
                    Utils.displayServerErrorDialog(instance);
                } else if (response.body().isStatus()) {
                    // On success the whole list reloads from offset 0 rather than the row being
                    // removed on the spot.
                    prepareCallApi();
                } else {
                    // The message shown is taken from the first entry of the answer's info list.
                    Dialogs.getInstance().alertDialog(instance, response.body().getInfo().get(0).getErrorMessage());
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                ProgressLoader.getInstance().dismissProgressDialog();
                Utils.displayServerErrorDialog(instance);
            }
        });
    }

    @Override
    public void onCallClick(BuyerModel.Buyer buyer) {
        // Kept so the call can be placed once the permission answer arrives.
        phone = buyer.getBuyerPhone();
        // A blank number is ignored without any message.
        if (phone.trim().isEmpty()) {
            return;
        }
        // Devices without telephony get a toast instead of a permission request.
        if (instance.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            if (Utils.hasCallPermissionGranted(instance)) {
                Utils.callPhoneNumber(instance, phone);
            } else {
                // The fragment's own requestPermissions is used, so the answer comes to
                // onRequestPermissionsResult below with request code 1.
                requestPermissions(Utils.CALL_PERMISSION_ARRAY, 1);
            }
        } else {
            Utils.displayToastMessage(instance, getString(R.string.error_call_feature_not_supported_desc));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            // An empty grantResults, as when the prompt is interrupted, is not a grant and falls
            // through to the dialogs.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Utils.callPhoneNumber(instance, phone);
            } else if (shouldShowRequestPermissionRationale(Utils.CALL_PERMISSION)) {
                Utils.displayRequestPermissionDialog(instance, getString(R.string.callPermissionRequestDescription), Utils.CALL_PERMISSION_ARRAY, 1, true);
            } else {
                Utils.displayPermissionSettingsDialog(instance, getString(R.string.callPermissionRequestFromSettingsDescription), true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both screens reload the list with the search cleared, whatever result code they return.
        if (requestCode == ConfigSLP.REQUEST_CODE_ADD_BUYER || requestCode == ConfigSLP.REQUEST_CODE_VIEW_MATCH_PROPERTY) {
            searchEditText.setText("");
            search = "";
            prepareCallApi();
        }
    }

    /**
     * This is the button handler on every error page; it always restarts from the first page with
     * the current search.
     */
    View.OnClickListener progressStateErrorListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            prepareCallApi();
        }
    };

    /** Does nothing when no request has been made yet. */
    public void cancelApiRequest() {
        if (apiCallRequest != null) {
            // Cancelling makes the callback's onFailure see isCanceled, so no error page appears.
            apiCallRequest.cancel();
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This stops a page answer from reaching views that are being torn down.
        cancelApiRequest();
    }
}
