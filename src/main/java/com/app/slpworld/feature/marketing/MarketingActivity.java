/*
 * Shows a list of marketing entries fetched from a remote endpoint, with three spinners (category,
 * sub-category, location) that filter it and a dialog that sorts it. On creation it binds the
 * views, requests the main list and, separately, the three spinner lists, each with user_id from
 * shared preferences as its only query value. Each spinner's choice is passed to the adapter's
 * getFilter with this activity as listener, and onFilterComplete then switches the progress layout
 * between content and an empty view. The spinners and their adapters share mutable backing lists
 * whose first row is always a placeholder, so position 0 means no filter. Choosing a category
 * rebuilds the sub-category list from the full copy kept in mainSubCategoryList.
 */
package com.app.slpworld.feature.marketing;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.slpworld.R;
import com.app.slpworld.SLPWorld;
import com.app.slpworld.feature.buyerenquiery.common.CommonArrayAdapter;
import com.app.slpworld.feature.common.FeatureBaseActivity;
import com.app.slpworld.feature.marketing.model.CategoryModel;
import com.app.slpworld.feature.marketing.model.LocationModel;
import com.app.slpworld.feature.marketing.model.MarketingModel;
import com.app.slpworld.feature.marketing.model.SubCategoryModel;
import com.app.slpworld.retrofit.RetrofitClient;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.ProgressLinearLayout;
import com.app.slpworld.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click, spinner-selection and adapter filter listener, so both image buttons and
 * all three spinners route through the shared handlers below and are told apart by view id.
 */
public class MarketingActivity extends FeatureBaseActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener, MarketingAdapter.FilterListener {

    private Context mContext;
    private ProgressLinearLayout progressLayout;
    private RecyclerView marketingRecyclerView;
    private TextView titleTextView;
    private ImageView backImageView, sortImageView;
    private TextView descriptionTextView, websiteTextView, websiteLabelTextView;
    private MarketingAdapter marketingAdapter;
    private Spinner categorySpinner, subCategorySpinner, locationSpinner;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Each URL is passed whole to the API service along with a map holding only user_id.
     */
    private String marketingUrl = "https://api.example/slp_marketing_all.php?";
    private String categoryUrl = "https://api.example/slp_marketing_main_cat.php?";
    private String subCategoryUrl = "https://api.example/slp_marketing_sub_cat.php?";
    private String locationUrl = "https://api.example/slp_marketing_location.php?";

    /**
     * The latest Call of each kind is kept, and marketingCall is read back in onFailure to tell a
     * cancelled request from a real failure.
     */
    private Call<MarketingModel> marketingCall;
    private Call<CategoryModel> categoryCall;
    private Call<SubCategoryModel> subCategoryCall;
    private Call<LocationModel> locationCall;

    /**
     * Backing lists for the spinner adapters; index 0 always holds a placeholder (a loading row or
     * a select prompt), which is why onItemSelected treats position 0 as an empty filter.
     */
    private List<CategoryModel.Category> categoryList = new ArrayList<>();
    private List<SubCategoryModel.SubCategory> subCategoryList = new ArrayList<>();
    private List<String> locationList = new ArrayList<>();
    /**
     * The full sub-category list as returned by the server, kept so filterSubCategory can rebuild
     * subCategoryList; it stays null until a sub-category response succeeds.
     */
    private List<SubCategoryModel.SubCategory> mainSubCategoryList;

    /**
     * Passed to setSingleChoiceItems as the checked row, where -1 leaves no row checked; it is
     * cleared whenever a filter changes or the filters are reset.
     */
    private int selectedSort = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketing);
        mContext = this;
        // Must run first, because every later step reads the view fields it assigns.
        initialization();
        prepareRecyclerView();
        prepareCallApi();
        // The spinner requests run independently of the list request, so the spinners may fill
        // before or after the list arrives.
        prepareFilterApiCall();
        setSwipeRefreshLayout();
    }

    private void initialization() {
        progressLayout = (ProgressLinearLayout) findViewById(R.id.progressLayout);
        marketingRecyclerView = (RecyclerView) findViewById(R.id.marketingRecyclerView);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        sortImageView = (ImageView) findViewById(R.id.sortImageView);

        locationSpinner = (Spinner) findViewById(R.id.locationSpinner);
        subCategorySpinner = (Spinner) findViewById(R.id.subCategorySpinner);
        categorySpinner = (Spinner) findViewById(R.id.categorySpinner);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        // Spinner events are ignored in onItemSelected until marketingAdapter exists, so
        // selections made before the list loads do not filter anything.
        categorySpinner.setOnItemSelectedListener(this);
        subCategorySpinner.setOnItemSelectedListener(this);
        locationSpinner.setOnItemSelectedListener(this);

        backImageView.setOnClickListener(this);
        sortImageView.setOnClickListener(this);

    }

    private void setSwipeRefreshLayout() {
        // With the layout disabled the pull gesture does nothing, so the listener below takes
        // effect only if the layout is enabled again.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Unlike prepareCallApi this skips the loading view, because the refresh indicator
                // is already showing; onResponse stops it.
                if (SLPWorld.getInstance().isInternetAvailable()) {
                    callMarketingApi();
                } else {
                    progressState("progress_state_network_error");
                }
            }
        });
    }

    private void prepareRecyclerView() {
        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        marketingRecyclerView.setLayoutManager(mLayoutManager);
    }

    /**
     * Position 0 is each spinner's placeholder row, which onItemSelected maps to an empty filter
     * value.
     */
    private void resetFilter() {
        categorySpinner.setSelection(0);
        subCategorySpinner.setSelection(0);
        locationSpinner.setSelection(0);
        selectedSort = -1;
    }

    /**
     * Dispatches on string keys compared case-insensitively, and an unknown key changes nothing.
     * The server-side "no records" state gets the retry listener, while the filter-side "empty"
     * state gets a listener that only resets the filters.
     */
    private void progressState(String state) {
        if (state.equalsIgnoreCase("progress_state_network_error")) {
            progressLayout.showError(R.drawable.ic_no_internet, getString(R.string.error_no_internet_title), getString(R.string.error_no_internet_message), getString(R.string.button_try_again), progressStateErrorListener);
        } else if (state.equalsIgnoreCase("progress_state_loading")) {
            progressLayout.showLoading();
        } else if (state.equalsIgnoreCase("progress_state_content")) {
            progressLayout.showContent();
        } else if (state.equalsIgnoreCase("progress_state_no_records")) {
            progressLayout.showError(0, getString(R.string.error_no_records_title), getString(R.string.error_no_records_message), getString(R.string.button_refresh), progressStateErrorListener);
        } else if (state.equalsIgnoreCase("progress_state_empty")) {
            progressLayout.showError(0, getString(R.string.error_no_records_title), getString(R.string.error_no_records_message), getString(R.string.button_refresh), progressStateEmptyListener);
        } else if (state.equalsIgnoreCase("progress_state_server_error")) {
            progressLayout.showError(R.drawable.ic_error, getString(R.string.error_server_title), getString(R.string.error_server_message), getString(R.string.button_try_again), progressStateErrorListener);
        }

    }

    /**
     * Retry path for network, server and no-record errors: it requests the list again, then
     * returns the spinners and sort to their defaults.
     */
    View.OnClickListener progressStateErrorListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            prepareCallApi();
            resetFilter();
        }
    };

    /**
     * Makes no request; the loading view it shows is replaced only when onFilterComplete or
     * another progressState call runs.
     */
    View.OnClickListener progressStateEmptyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            progressState("progress_state_loading");
            resetFilter();
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImageView:
                onBackPressed();
                break;
            case R.id.sortImageView:
                showSortDialog();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The transition override has to follow the finish started by super so that the slide-out
        // animation replaces the default exit animation.
        super.onBackPressed();
        this.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    private void prepareCallApi() {
        if (SLPWorld.getInstance().isInternetAvailable()) {
            progressState("progress_state_loading");
            callMarketingApi();
        } else {
            progressState("progress_state_network_error");
        }
    }

    private void callMarketingApi() {
        // Mode 0 is Context.MODE_PRIVATE. A missing user_id becomes an empty string and is still
        // sent.
        String user_id = mContext.getApplicationContext().getSharedPreferences("MyPref", 0).getString("user_id", "");
        Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("user_id", user_id);
        marketingCall = RetrofitClient.instance().getAPIServiceInstance().getMarketingList(marketingUrl, stringMap);
        marketingCall.enqueue(new Callback<MarketingModel>() {
            @Override
            public void onResponse(Call<MarketingModel> call, Response<MarketingModel> response) {
                // Stops the pull-to-refresh indicator on every response, whether or not it
                // succeeded.
                swipeRefreshLayout.setRefreshing(false);
                if (response.isSuccessful()) {
                    // A status of 1 in the body marks success; any other status, like an HTTP
                    // error, shows the server error view.
                    if (response.body().getStatus() == 1) {
                        if (response.body().getInfo().size() != 0) {
                            // Each successful load builds a fresh adapter, which drops any earlier
                            // filter and sort; resetFilter then brings the spinners and
                            // selectedSort back in line with that unfiltered list.
                            marketingAdapter = new MarketingAdapter(mContext, response.body().getInfo());
                            marketingRecyclerView.setAdapter(marketingAdapter);
                            progressState("progress_state_content");
                            resetFilter();
                        } else {
                            progressState("progress_state_no_records");
                        }
                    } else {
                        progressState("progress_state_server_error");
                    }
                } else {
                    progressState("progress_state_server_error");
                }
            }

            @Override
            public void onFailure(Call<MarketingModel> call, Throwable t) {
                // A cancelled call also lands in onFailure, and it is kept from showing the server
                // error view.
                if (!marketingCall.isCanceled()) {
                    progressState("progress_state_server_error");
                }
            }
        });
    }

    /**
     * The three requests start together. When offline only a dialog is shown, and no spinner gets
     * an adapter until one of these calls runs again.
     */
    private void prepareFilterApiCall() {
        if (SLPWorld.getInstance().isInternetAvailable()) {
            callCategoryApi();
            callSubCategoryApi();
            callLocationApi();
        } else {
            Dialogs.getInstance().noInternetDialog(mContext);
        }
    }

    /**
     * Disables the spinner and shows a single loading row until the category response replaces it.
     */
    private void setCategoryLoading() {
        categorySpinner.setEnabled(false);
        categoryList.clear();
        categoryList.add(new CategoryModel.Category(getString(R.string.label_loading)));
        setCategoryAdapter();
    }

    /**
     * A new adapter is set on each change instead of notifying the old one, so the spinner's
     * selection restarts from the first row.
     */
    private void setCategoryAdapter() {
        CommonArrayAdapter<CategoryModel.Category> commonArrayAdapter = new CommonArrayAdapter<>(mContext, categoryList);
        categorySpinner.setAdapter(commonArrayAdapter);
    }

    private void setSubCategoryLoading() {
        subCategorySpinner.setEnabled(false);
        subCategoryList.clear();
        subCategoryList.add(new SubCategoryModel.SubCategory(getString(R.string.label_loading)));
        setSubCategoryAdapter();
    }

    private void setSubCategoryAdapter() {
        CommonArrayAdapter<SubCategoryModel.SubCategory> commonArrayAdapter = new CommonArrayAdapter<>(mContext, subCategoryList);
        subCategorySpinner.setAdapter(commonArrayAdapter);
    }

    private void setLocationLoading() {
        locationSpinner.setEnabled(false);
        locationList.clear();
        locationList.add(getString(R.string.label_loading));
        setLocationAdapter();
    }

    private void setLocationAdapter() {
        CommonArrayAdapter<String> commonArrayAdapter = new CommonArrayAdapter<>(mContext, locationList);
        locationSpinner.setAdapter(commonArrayAdapter);
    }

    /**
     * On success with a non-empty list the spinner gets the select prompt followed by the
     * categories and is enabled. An empty list, a status other than 1 or an exception caught below
     * leaves the loading row and the disabled spinner in place.
     */
    private void callCategoryApi() {
        String user_id = mContext.getApplicationContext().getSharedPreferences("MyPref", 0).getString("user_id", "");
        setCategoryLoading();
        Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("user_id", user_id);
        categoryCall = RetrofitClient.instance().getAPIServiceInstance().getCategoryList(categoryUrl, stringMap);
        categoryCall.enqueue(new Callback<CategoryModel>() {
            @Override
            public void onResponse(Call<CategoryModel> call, Response<CategoryModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 1) {
                            if (response.body().getInfo().size() != 0) {
                                categoryList.clear();
                                categoryList.add(new CategoryModel.Category(getString(R.string.label_select_category)));
                                categoryList.addAll(response.body().getInfo());
                                setCategoryAdapter();
                                categorySpinner.setEnabled(true);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<CategoryModel> call, Throwable t) {
                // Retries straight away with no delay or limit, and each attempt shows the loading
                // row again.
                callCategoryApi();
            }
        });
    }

    /**
     * Unlike the other two lists, success does not enable this spinner; it is enabled in
     * onItemSelected and filterSubCategory once a category is chosen.
     */
    private void callSubCategoryApi() {
        String user_id = mContext.getApplicationContext().getSharedPreferences("MyPref", 0).getString("user_id", "");
        setSubCategoryLoading();
        Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("user_id", user_id);
        subCategoryCall = RetrofitClient.instance().getAPIServiceInstance().getSubCategoryList(subCategoryUrl, stringMap);
        subCategoryCall.enqueue(new Callback<SubCategoryModel>() {
            @Override
            public void onResponse(Call<SubCategoryModel> call, Response<SubCategoryModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 1) {
                            if (response.body().getInfo().size() != 0) {
                                subCategoryList.clear();
                                subCategoryList.add(new SubCategoryModel.SubCategory(getString(R.string.label_select_sub_category)));
                                subCategoryList.addAll(response.body().getInfo());
                                // Stores the list object returned by getInfo, while addAll above
                                // copies its elements into the spinner's list, so later clears of
                                // subCategoryList leave this one intact.
                                mainSubCategoryList = response.body().getInfo();
                                setSubCategoryAdapter();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SubCategoryModel> call, Throwable t) {
                callSubCategoryApi();
            }
        });
    }

    /**
     * Locations arrive as plain strings, so the spinner shows them and filters on them directly.
     */
    private void callLocationApi() {
        String user_id = mContext.getApplicationContext().getSharedPreferences("MyPref", 0).getString("user_id", "");
        setLocationLoading();
        Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("user_id", user_id);
        locationCall = RetrofitClient.instance().getAPIServiceInstance().getLocationList(locationUrl, stringMap);
        locationCall.enqueue(new Callback<LocationModel>() {
            @Override
            public void onResponse(Call<LocationModel> call, Response<LocationModel> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() == 1) {
                            if (response.body().getInfo().size() != 0) {
                                locationList.clear();
                                locationList.add(getString(R.string.select_location));
                                locationList.addAll(response.body().getInfo());
                                setLocationAdapter();
                                locationSpinner.setEnabled(true);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<LocationModel> call, Throwable t) {
                callLocationApi();
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // Until the main list has loaded there is nothing to filter, so every spinner event is
        // dropped here.
        if (marketingAdapter != null) {
            // Any filter change clears the remembered sort choice, so the next sort dialog opens
            // with no row checked.
            selectedSort = -1;
            switch (adapterView.getId()) {
                case R.id.categorySpinner:
                    // Category filters on the category name, sub-category on its id and location
                    // on the string itself; an empty value clears that filter.
                    if (position == 0) {
                        marketingAdapter.getFilter(MarketingAdapter.Search.CATEGORY, "", this);
                    } else {
                        marketingAdapter.getFilter(MarketingAdapter.Search.CATEGORY, ((CategoryModel.Category) categorySpinner.getSelectedItem()).getName(), this);
                    }
                    // Runs at position 0 too, in which case it uses the placeholder's id. The
                    // sub-category spinner is then rebuilt, so its own filter choice starts over
                    // from the placeholder.
                    filterSubCategory(((CategoryModel.Category) categorySpinner.getSelectedItem()).getId());
                    subCategorySpinner.setEnabled(true);
                    break;
                case R.id.locationSpinner:
                    if (position == 0) {
                        marketingAdapter.getFilter(MarketingAdapter.Search.LOCATION, "", this);
                    } else {
                        marketingAdapter.getFilter(MarketingAdapter.Search.LOCATION, locationSpinner.getSelectedItem().toString(), this);
                    }
                    break;
                case R.id.subCategorySpinner:
                    if (position == 0) {
                        marketingAdapter.getFilter(MarketingAdapter.Search.SUBCATEGORY, "", this);
                    } else {
                        marketingAdapter.getFilter(MarketingAdapter.Search.SUBCATEGORY, ((SubCategoryModel.SubCategory) subCategorySpinner.getSelectedItem()).getId(), this);
                    }
                    break;
            }
        }
    }

    /**
     * Rebuilds subCategoryList as the placeholder plus the stored sub-categories whose category id
     * matches, ignoring case. For example, category ids "3", "5" and "3" with id "3" give the
     * placeholder and two rows. If the stored list is still null, only the placeholder is left.
     */
    private void filterSubCategory(String id) {
        subCategoryList.clear();
        subCategoryList.add(new SubCategoryModel.SubCategory(getString(R.string.label_select_sub_category)));
        if (mainSubCategoryList != null) {
            for (int i = 0; i < mainSubCategoryList.size(); i++) {
                if (mainSubCategoryList.get(i).getCategoryId().equalsIgnoreCase(id)) {
                    subCategoryList.add(mainSubCategoryList.get(i));
                }
            }
        }
        setSubCategoryAdapter();
        subCategorySpinner.setEnabled(true);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onFilterComplete(int i) {
        // Logged at error level only for visibility in the log.
        Log.e("Category", "" + i);
        // Zero leads to the empty view, whose button resets the filters; any other count shows the
        // content.
        if (i == 0) {
            progressState("progress_state_empty");
        } else {
            progressState("progress_state_content");
        }
    }

    public void showSortDialog() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
        mBuilder.setTitle("Sort By");
        // The list's row index is used directly as the sort choice, so the cases below depend on
        // the order of R.array.marketing_sort_list.
        mBuilder.setSingleChoiceItems(getResources().getStringArray(R.array.marketing_sort_list), selectedSort, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The choice is recorded even before the list loads, so the dialog reopens with
                // that row checked.
                selectedSort = which;
                // nothing to sort until the list has been loaded
                if (marketingAdapter != null) {
                    // Rows 0 to 3 map to code ascending, code descending, price ascending and
                    // price descending; any other row only updates selectedSort.
                    switch (which) {
                        case 0:

                            marketingAdapter.sorting(MarketingAdapter.Sorting.CODE_ASC);
                            break;
                        case 1:
                            marketingAdapter.sorting(MarketingAdapter.Sorting.CODE_DEC);
                            break;
                        case 2:
                            marketingAdapter.sorting(MarketingAdapter.Sorting.PRICE_ASC);
                            break;
                        case 3:
                            marketingAdapter.sorting(MarketingAdapter.Sorting.PRICE_DEC);
                            break;
                    }
                }
                // Closes the dialog right after a tap, so it works as a one-tap picker with no
                // confirm button.
                dialog.dismiss();
            }
        });

        mBuilder.show();

    }


    public void showDetail(final MarketingModel.Marketing marketing) {
        // No dialog is shown when both the website and the description are empty.
        if (!marketing.getWebsite().isEmpty() || !marketing.getDescription().isEmpty()) {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
            mBuilder.setTitle(marketing.getProvider());

            View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_marketing_details, null);

            // These fields are reassigned each time a dialog is built, so they always point at the
            // most recent dialog's views.
            descriptionTextView = (TextView) dialogView.findViewById(R.id.descriptionTextView);
            websiteTextView = (TextView) dialogView.findViewById(R.id.websiteTextView);
            websiteLabelTextView = (TextView) dialogView.findViewById(R.id.websiteLabelTextView);

            mBuilder.setView(dialogView);
            // Not cancellable, so only the Close button dismisses it; AlertDialog buttons dismiss
            // by default, which is why that listener can be empty.
            mBuilder.setCancelable(false);

            if (marketing.getWebsite().trim().isEmpty() || marketing.getWebsite().equalsIgnoreCase("http://")) {
                websiteTextView.setText(getString(R.string.label_n_a));
            } else {
                websiteTextView.setText(Utils.fromHtml("<u>" + marketing.getWebsite() + "</u>"));
            }

            // The description is rendered as HTML, so markup from the server is formatted and not
            // shown as raw text.
            descriptionTextView.setText(Utils.fromHtml(marketing.getDescription()));

            mBuilder.setPositiveButton(getString(R.string.button_text_close), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });

            websiteTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the raw website value, not the displayed text.
                    Utils.viewWebSite(mContext, marketing.getWebsite());
                }
            });

            mBuilder.show();

        }
    }

}
