/*
 * Shows the properties matched to one buyer, taken from the launching intent, and lets the user
 * narrow that list by consultant or move on to notes, details, add-property, email and SMS
 * screens. onCreate binds the views, then prepareCallApi fetches the matched list. Its callback
 * builds the list adapter and rebuilds the consultant spinner from the consultant names in that
 * list. Picking a spinner entry runs the adapter's filter, and when the filter completes the
 * progress layout switches between content and no-records. The list call is kept in a field so
 * cancelApiRequest can stop it, while the property-details and buyer-details calls are local to
 * their methods.
 */
package com.app.slpworld.feature.buyerenquiery.buyer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.slpworld.ConfigSLP;
import com.app.slpworld.R;
import com.app.slpworld.SLPWorld;
import com.app.slpworld.feature.buyerenquiery.common.CommonArrayAdapter;
import com.app.slpworld.feature.buyerenquiery.property.BuyerAddPropertyActivity;
import com.app.slpworld.feature.buyerenquiery.property.DetailsActivity;
import com.app.slpworld.feature.common.FeatureBaseActivity;
import com.app.slpworld.model.BuyerDetailsModel;
import com.app.slpworld.model.BuyerModel;
import com.app.slpworld.model.ConsultantModel;
import com.app.slpworld.model.PropertyDetailsModel;
import com.app.slpworld.model.PropertyModel;
import com.app.slpworld.retrofit.RetrofitClient;
import com.app.slpworld.util.BottomNavigationViewEx;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.ProgressLinearLayout;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyerPropertyActivity extends FeatureBaseActivity
        implements BottomNavigationView.OnNavigationItemSelectedListener, BuyerPropertyListAdapter.ItemClickListener, AdapterView.OnItemSelectedListener, Filter.FilterListener {

    /**
     * Fixed Basic authorization value sent as the first argument of each API call, next to the
     * token read from the "MyPref" shared preferences.
     */
    private static final String AUTHORIZATION_BASIC = "Basic YOUR_BASIC_AUTH_CREDENTIALS";

    private ProgressLinearLayout progressLayout;
    private Activity mContext;
    private ImageView addImageView;
    private TextView titleTextView;
    private ImageView backImageView;
    private RecyclerView propertyRecyclerView;
    /**
     * Static, so it holds the buyer of the most recently created instance; navigation, the message
     * text and the API parameters all read this field rather than the intent.
     */
    private static BuyerModel.Buyer buyer;
    /**
     * Null until the first matched-list response with a true status; onItemSelected and the email
     * and SMS branches check for null before using it.
     */
    private BuyerPropertyListAdapter propertyListAdapter;
    /**
     * Only the matched-property call is stored here, so it is the one request that
     * cancelApiRequest can cancel.
     */
    private Call<PropertyModel> apiCallRequest;
    private Spinner consultantSpinner;
    private BottomNavigationViewEx bottomNavigation;
    /**
     * Backing list for the spinner. Each rebuild in this class puts a placeholder ("loading" or
     * "Select Agent") at position 0, and onItemSelected treats position 0 as "no filter".
     */
    private List<ConsultantModel.Consultant> consultantList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer_property);
        mContext = this;
        initialization();
        // The buyer extra is required, because the next line dereferences it to set the title.
        buyer = getIntent().getParcelableExtra("intent_extra_buyer_model");
        setTitle(buyer.getBuyerName());
        setListener();
        bottomNavigation.enableAnimation(false);
        bottomNavigation.enableShiftingMode(false);
        bottomNavigation.enableItemShiftingMode(false);
        prepareRecyclerView();
        prepareCallApi();
        // This also covers the offline branch: without a network, callPropertyList never runs, and
        // this call still leaves the spinner disabled on its loading entry.
        setConsultantLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utils.hideKeyboard(mContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here makes the list call's onFailure see a cancelled call, so no server-error
        // state is drawn on a destroyed screen.
        cancelApiRequest();
    }

    /**
     * Checks connectivity before fetching consultants from the server, and shows the no-internet
     * dialog instead when offline.
     */
    private void prepareApiCall() {
        if (SLPWorld.getInstance().isInternetAvailable()) {
            callConsultantList();
        } else {
            Dialogs.getInstance().noInternetDialog(mContext);
        }
    }

    /**
     * Resets the spinner to a single disabled "loading" entry, so stale consultants can't be
     * picked while a reload is in progress.
     */
    private void setConsultantLoading() {
        consultantSpinner.setEnabled(false);
        consultantList.clear();
        consultantList.add(new ConsultantModel.Consultant("0", getString(R.string.label_loading)));
        setConsultantAdapter();
    }

    /**
     * A new adapter is built over the shared consultantList on every change instead of notifying
     * the old one, so the spinner redraws from the list's current contents.
     */
    private void setConsultantAdapter() {
        CommonArrayAdapter<ConsultantModel.Consultant> commonArrayAdapter =
                new CommonArrayAdapter<>(mContext, consultantList);
        consultantSpinner.setAdapter(commonArrayAdapter);
    }

    /**
     * On success the list becomes "Select Agent" followed by the server's consultants, and the
     * spinner is enabled. An unsuccessful response or a false status leaves the disabled loading
     * entry in place. On failure, onFailure issues the same request again.
     */
    private void callConsultantList() {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        String token = sharedPreferences.getString("token", "");
        setConsultantLoading();
        Call<ConsultantModel> apiCallRequest =
                RetrofitClient.instance().getAPIServiceInstance().getConsultant(AUTHORIZATION_BASIC, token);
        apiCallRequest.enqueue(new Callback<ConsultantModel>() {
            @Override
            public void onResponse(Call<ConsultantModel> call, Response<ConsultantModel> response) {
                try {
                    if (response.isSuccessful() && response.body().isStatus()) {
                        consultantList.clear();
                        consultantList.add(new ConsultantModel.Consultant("0", "Select Agent"));
                        consultantList.addAll(response.body().getInfo());
                        setConsultantAdapter();
                        consultantSpinner.setEnabled(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ConsultantModel> call, Throwable t) {
                callConsultantList();
            }
        });
    }

    /**
     * Before the first successful list load the adapter is null, so selections are ignored.
     * Passing this as the listener routes the filter's result count to onFilterComplete.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        if (propertyListAdapter != null) {
            if (position == 0) {
                propertyListAdapter.getFilter().filter("", this);
            } else {
                // Filters by the selected entry's username, the same field that setConsultant
                // deduplicates and sorts on.
                propertyListAdapter.getFilter().filter(((ConsultantModel.Consultant) consultantSpinner.getSelectedItem()).getUsername(),
                        this);
            }
        }
    }

    @Override
    public void onFilterComplete(int i) {
        // i is the number of rows the filter kept. Zero shows the no-records state, whose Refresh
        // button reloads the list through prepareCallApi.
        if (i == 0) {
            progressState("progress_state_no_records");
        } else {
            progressState("progress_state_content");
        }
    }


    /**
     * No handling is needed here; the last filter applied stays in effect.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    private void setTitle(String title) {
        titleTextView.setText(title);
    }

    private void setListener() {
        // Routes the back arrow through onBackPressed, so the list request is cancelled and
        // RESULT_OK is set the same way as with the hardware back key.
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        bottomNavigation.setOnNavigationItemSelectedListener(this);
        addImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list request is cancelled before leaving; the result for REQUEST_CODE_ADD_PROPERTY
                // reloads it in onActivityResult.
                cancelApiRequest();
                Intent intent = new Intent(mContext, BuyerAddPropertyActivity.class);
                intent.putExtra("intent_extra_buyer_model", buyer);
                startActivityForResult(intent, ConfigSLP.REQUEST_CODE_ADD_PROPERTY);
            }
        });
    }

    /**
     * Every exit through here returns RESULT_OK with an empty intent, after cancelling the stored
     * list request.
     */
    @Override
    public void onBackPressed() {
        cancelApiRequest();
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initialization() {
        bottomNavigation = (BottomNavigationViewEx) findViewById(R.id.bottomNavigation);
        progressLayout = (ProgressLinearLayout) findViewById(R.id.progressLayout);
        propertyRecyclerView = (RecyclerView) findViewById(R.id.propertyRecyclerView);
        addImageView = (ImageView) findViewById(R.id.addImageView);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        consultantSpinner = (Spinner) findViewById(R.id.consultantSpinner);
        // The listener is registered while the views are bound, before any adapter is set, so
        // every later spinner selection reaches onItemSelected.
        consultantSpinner.setOnItemSelectedListener(this);
    }

    /**
     * The list gets a vertical layout with divider lines; the adapter itself is attached only when
     * a matched-list response arrives.
     */
    private void prepareRecyclerView() {
        propertyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        propertyRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
    }

    /**
     * Returns true for each handled item. The email and SMS branches break early when no adapter
     * exists yet, so those taps return false and the item is not marked as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        boolean isConsumed = false;

        switch (item.getItemId()) {
            case R.id.action_view_notes:
                Intent intent = new Intent(mContext, BuyerNotesActivity.class);
                intent.putExtra("intent_extra_buyer_model", buyer);
                // The notes screen gets both the buyer model and the buyer name under separate
                // keys.
                intent.putExtra("intent_extra_match_buyer_name", buyer.getBuyerName());
                startActivity(intent);
                isConsumed = true;
                break;
            case R.id.action_view_email:
                if (propertyListAdapter == null) {
                    Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_no_property_email));
                    break;
                } else if (!propertyListAdapter.getPropertyList().isEmpty()) {
                    Utils.getInstance().sendEmail(mContext, buyer.getBuyerEmail(), getSmsMail());
                } else {
                    Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_msg_select_property_email));
                }
                isConsumed = true;
                break;
            case R.id.action_view_sms:
                if (propertyListAdapter == null) {
                    Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_msg_no_property_sms));
                    break;
                } else if (!propertyListAdapter.getPropertyList().isEmpty()) {
                    Utils.getInstance().sendSMS(mContext, buyer.getBuyerPhone(), getSmsMail());
                } else {
                    Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_msg_select_property_sms));
                }
                isConsumed = true;
                break;
            case R.id.action_view_buyer_details:
                callBuyerDetails(buyer);
                isConsumed = true;
                break;
        }

        return isConsumed;
    }

    /**
     * Builds the body as: hello string, the buyer's trimmed first name, a blank line, the fixed
     * property text, the adapter's property list through string concatenation, then regards with
     * the stored user name and mobile. For example, a first name of " Ann " gives "<hello>
     * Ann,\n\n". It must only run once propertyListAdapter is non-null.
     */
    private String getSmsMail() {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        String userName = sharedPreferences.getString("User_name", "");
        String userMobile = sharedPreferences.getString("user_mobile", "");

        String text = getString(R.string.sms_email_text_hello) + " " + buyer.getBuyerFirstName().trim() + ",\n\n";
        text += getString(R.string.property_sms_email_text);
        text += propertyListAdapter.getPropertyList();
        text += getString(R.string.sms_email_text_regars) + userName + "\n" + userMobile;
        return text;
    }

    /**
     * Public entry point, also used by the error-state button and by onActivityResult. The loading
     * state is shown only when the request is actually sent.
     */
    public void prepareCallApi() {
        if (SLPWorld.getInstance().isInternetAvailable()) {
            progressState("progress_state_loading");
            callPropertyList();
        } else {
            progressState("progress_state_network_error");
        }
    }

    /**
     * Shared by every error state, including the no-records Refresh button, so each of them
     * retries the full matched-list load.
     */
    View.OnClickListener progressStateErrorListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            prepareCallApi();
        }
    };

    /**
     * States are string keys compared without regard to case; a key that matches none of the
     * branches leaves the layout unchanged.
     */
    private void progressState(String state) {
        if (state.equalsIgnoreCase("progress_state_network_error")) {
            progressLayout.showError(R.drawable.ic_no_internet, getString(R.string.error_no_internet_title),
                    getString(R.string.error_no_internet_message), getString(R.string.button_try_again), progressStateErrorListener);
        } else if (state.equalsIgnoreCase("progress_state_loading")) {
            progressLayout.showLoading();
        } else if (state.equalsIgnoreCase("progress_state_content")) {
            progressLayout.showContent();
        } else if (state.equalsIgnoreCase("progress_state_no_records")) {
            // Passes 0 as the icon, so the no-records state has its own title and a Refresh label
            // instead of the network or server icon.
            progressLayout.showError(0, getString(R.string.error_no_buyer_property_title),
                    getString(R.string.error_no_records_message), getString(R.string.button_refresh), progressStateErrorListener);
        } else if (state.equalsIgnoreCase("progress_state_server_error")) {
            progressLayout.showError(R.drawable.ic_error, getString(R.string.error_server_title),
                    getString(R.string.error_server_message), getString(R.string.button_try_again), progressStateErrorListener);
        }
    }

    /**
     * Sends user_id and buyer_id. A true status installs a fresh adapter, which replaces any
     * filter in effect, rebuilds the consultants from the same data and shows the content. A false
     * status leaves only "Select Agent" and shows no-records. A non-successful response shows the
     * server-error state. Exceptions are only printed.
     */
    private void callPropertyList() {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        String user_id = sharedPreferences.getString("user_id", "");
        String token = sharedPreferences.getString("token", "");

        // Clears and disables the spinner before the request, so consultants from an earlier load
        // can't filter the new adapter.
        setConsultantLoading();

        Map<String, String> params = new ArrayMap<>();
        params.put("user_id", user_id);
        params.put("buyer_id", buyer.getBuyerId());
        apiCallRequest =
                RetrofitClient.instance().getAPIServiceInstance().getMatchedPropertyList(AUTHORIZATION_BASIC, token, params);
        apiCallRequest.enqueue(new Callback<PropertyModel>() {
            @Override
            public void onResponse(Call<PropertyModel> call, Response<PropertyModel> response) {
                ProgressLoader.getInstance().dismissProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            propertyListAdapter = new BuyerPropertyListAdapter(mContext, response.body().getInfo(), BuyerPropertyActivity.this);
                            propertyRecyclerView.setAdapter(propertyListAdapter);
                            setConsultant(response.body().getInfo());
                            progressState("progress_state_content");
                        } else {
                            // An empty list still runs through setConsultant, so the spinner ends
                            // up enabled with only the "Select Agent" entry.
                            setConsultant(new ArrayList<PropertyModel.Property>());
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
                // A call stopped by cancelApiRequest also arrives here, and skipping it keeps a
                // deliberate cancel from showing the server-error page.
                if (!call.isCanceled()) {
                    progressState("progress_state_server_error");
                }
            }
        });
    }

    /**
     * Derives the spinner entries from the properties themselves, with an empty id. For example,
     * consultants "bob", "Alice", "bob" become the distinct entries "bob" and "Alice", are sorted
     * to "Alice", "bob", and the spinner then shows "Select Agent", "Alice", "bob".
     */
    private void setConsultant(List<PropertyModel.Property> info) {

        consultantList.clear();
        consultantList.add(new ConsultantModel.Consultant("0", "Select Agent"));
        List<ConsultantModel.Consultant> consultant = new ArrayList<>();
        for (PropertyModel.Property property : info) {
            // Duplicates are found by exact name equality, so this keeps one entry per consultant
            // name.
            if (!containsConsultant(consultant, property.getConsultantName())) {
                consultant.add(new ConsultantModel.Consultant("", property.getConsultantName()));
            }
        }
        // Sorting ignores case, while the deduplication above doesn't, so "Bob" and "bob" both
        // stay and end up next to each other.
        Collections.sort(consultant, new Comparator<ConsultantModel.Consultant>() {
            @Override
            public int compare(ConsultantModel.Consultant consultant, ConsultantModel.Consultant t1) {
                return consultant.getUsername().compareToIgnoreCase(t1.getUsername());
            }
        });
        Log.e("Count Con", consultant.size() + "");
        consultantList.addAll(consultant);
        setConsultantAdapter();
        consultantSpinner.setEnabled(true);
    }

    /**
     * Linear scan over the entries built so far. name is the receiver of equals, so it must be
     * non-null.
     */
    private static boolean containsConsultant(List<ConsultantModel.Consultant> consultants, String name) {
        for (ConsultantModel.Consultant c : consultants) {
            if (name.equals(c.getUsername())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the notes screen for the tapped property, passing the property and the buyer's name.
     */
    @Override
    public void onClick(PropertyModel.Property property) {
        Intent intent = new Intent(mContext, BuyerPropertyNotesActivity.class);
        intent.putExtra("intent_extra_match_prop     erty_model", property);
        intent.putExtra("intent_extra_match_buyer_name", buyer.getBuyerName());
        startActivity(intent);
    }

    @Override
    public void onDetailsClick(PropertyModel.Property property) {
        // The in-flight list load is dropped first, and because its cancelled failure is ignored,
        // this path doesn't restart it.
        cancelApiRequest();
        callPropertyDetails(property.getPropertyId());
    }

    /**
     * Shows a blocking progress dialog, and both callbacks dismiss it. A true status opens
     * DetailsActivity with the first element of info.
     */
    private void callPropertyDetails(String property_id) {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        String user_id = sharedPreferences.getString("user_id", "");
        String token = sharedPreferences.getString("token", "");

        Map<String, String> params = new ArrayMap<>();
        params.put("user_id", user_id);
        params.put("property_id", property_id);

        Call<PropertyDetailsModel> apiCallRequest =
                RetrofitClient.instance().getAPIServiceInstance().getPropertyDetails(AUTHORIZATION_BASIC, token, params);
        apiCallRequest.enqueue(new Callback<PropertyDetailsModel>() {
            @Override
            public void onResponse(Call<PropertyDetailsModel> call, Response<PropertyDetailsModel> response) {
                ProgressLoader.getInstance().dismissProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Intent intent = new Intent(mContext, DetailsActivity.class);
                            intent.putExtra("intent_extra_match_property_details_model", response.body().getInfo().get(0));
                            startActivity(intent);
                        } else {
                            // On a false status the error message comes from the first info
                            // element; an empty list throws and is only printed.
                            Dialogs.getInstance().alertDialog(mContext, response.body().getInfo().get(0).getErrorMessage());
                        }
                    } else {
                        Utils.displayServerErrorDialog(mContext);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PropertyDetailsModel> call, Throwable t) {
                ProgressLoader.getInstance().dismissProgressDialog();
                Utils.displayServerErrorDialog(mContext);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CODE_ADD_PROPERTY is the add-property launch; the list reloads whatever result code
        // comes back, since a cancelled load has to be restarted.
        if (requestCode == ConfigSLP.REQUEST_CODE_ADD_PROPERTY) {
            prepareCallApi();
        }
    }

    /**
     * Public. It cancels only the stored matched-list call, not the details or buyer-details
     * calls, and dismisses any progress dialog. Exceptions are printed and swallowed.
     */
    public void cancelApiRequest() {
        try {
            if (apiCallRequest != null) {
                apiCallRequest.cancel();
                ProgressLoader.getInstance().dismissProgressDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter shadows the static buyer field. The flow matches callPropertyDetails but opens
     * DetailsActivity with the buyer-details key and also passes the buyer model.
     */
    private void callBuyerDetails(BuyerModel.Buyer buyer) {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        String user_id = sharedPreferences.getString("user_id", "");
        String token = sharedPreferences.getString("token", "");

        Map<String, String> params = new ArrayMap<>();
        params.put("user_id", user_id);
        params.put("buyer_id", buyer.getBuyerId());

        Call<BuyerDetailsModel> apiCallRequest =
                RetrofitClient.instance().getAPIServiceInstance().getBuyerDetails(AUTHORIZATION_BASIC, token, params);
        apiCallRequest.enqueue(new Callback<BuyerDetailsModel>() {
            @Override
            public void onResponse(Call<BuyerDetailsModel> call, Response<BuyerDetailsModel> response) {
                ProgressLoader.getInstance().dismissProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            Intent intent = new Intent(mContext, DetailsActivity.class);
                            intent.putExtra("intent_extra_match_buyer_details_model", response.body().getInfo().get(0));
                            intent.putExtra("intent_extra_buyer_model", buyer);
                            startActivity(intent);
                        } else {
                            // Same rule as property details: a false status shows the first info
                            // element's error message, and any exception is only printed.
                            Dialogs.getInstance().alertDialog(mContext, response.body().getInfo().get(0).getErrorMessage());
                        }
                    } else {
                        Utils.displayServerErrorDialog(mContext);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BuyerDetailsModel> call, Throwable t) {
                ProgressLoader.getInstance().dismissProgressDialog();
                Utils.displayServerErrorDialog(mContext);
            }
        });
    }
}
