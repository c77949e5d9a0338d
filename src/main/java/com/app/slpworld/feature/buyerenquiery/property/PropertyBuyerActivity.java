/*
 * Loads the buyers matched to one property and shows them in a list with loading, empty and error
 * states, and offers actions on them: email or SMS all buyers, open property notes, call a buyer,
 * view buyer details, add a buyer and edit the property URL. The property arrives in the launching
 * intent and is read by every request, message and screen started here. onCreate binds the views,
 * wires listeners and calls prepareCallApi, which goes to callBuyerList. A successful response
 * there builds the adapter, and the adapter reports row taps back through onClick, onDetailsClick
 * and onCallClick. The property, the adapter, the pending list call and the last dialled number
 * are shared across these methods.
 */
package com.app.slpworld.feature.buyerenquiery.property;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.slpworld.ConfigSLP;
import com.app.slpworld.R;
import com.app.slpworld.SLPWorld;
import com.app.slpworld.feature.common.FeatureBaseActivity;
import com.app.slpworld.model.BuyerDetailsModel;
import com.app.slpworld.model.BuyerModel;
import com.app.slpworld.model.GeneralResponse;
import com.app.slpworld.model.PropertyModel;
import com.app.slpworld.retrofit.RetrofitClient;
import com.app.slpworld.util.BottomNavigationViewEx;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.ProgressLinearLayout;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.Utils;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as both the bottom navigation listener and the row callback target that the list adapter is
 * given when it is built in callBuyerList.
 */
public class PropertyBuyerActivity extends FeatureBaseActivity  implements BottomNavigationView.OnNavigationItemSelectedListener, PropertyBuyerListAdapter.ItemClickListener{
    private BottomNavigationViewEx bottomNavigation;
    private ProgressLinearLayout progressLayout;
    private RecyclerView buyerRecyclerView;
    private ImageView addImageView,backImageView,editUrlImageView;
    private TextView titleTextView;
    /**
     * Stays null until a list response arrives with a true status, and the email and SMS actions
     * check for that null.
     */
    private PropertyBuyerListAdapter propertyBuyerListAdapter;
    private Activity mContext;
    private com.app.slpworld.feature.buyerenquiery.buyer.BuyerPropertyListAdapter propertyListAdapter;
    /**
     * Set once from the intent and read by the title, the requests and the message text;
     * editPropertyUrlCall replaces its URL after a successful update.
     */
    private PropertyModel.Property property;
    /**
     * Holds the number from the last onCallClick so the call can still be placed once the
     * permission result arrives in onRequestPermissionsResult.
     */
    private String phone="";
    /**
     * Tracks only the buyer-list call; callBuyerDetails and editPropertyUrlCall declare locals of
     * the same name, so cancelApiRequest never cancels those two.
     */
    private Call<BuyerModel> apiCallRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property_buyer);
        mContext = this;
        // Everything below reads property, so the intent must carry it under exactly this key or
        // setTitle throws.
        property = getIntent().getParcelableExtra("intent_extra_match_prop     erty_model");
        // Views must be bound here before setTitle and setListener, which use them.
        initialization();
        setTitle(property.getPropertyAddress());
        setListener();
        bottomNavigation.enableAnimation(false);
        bottomNavigation.enableShiftingMode(false);
        bottomNavigation.enableItemShiftingMode(false);
        prepareRecyclerView();
        // Starts the first load; later reloads come from the retry button and from returning from
        // the add screen.
        prepareCallApi();
    }

    private void initialization(){
        bottomNavigation = findViewById(R.id.bottomNavigation);
        progressLayout = findViewById(R.id.progressLayout);
        buyerRecyclerView = findViewById(R.id.buyerRecyclerView);
        addImageView = findViewById(R.id.addImageView);
        titleTextView = findViewById(R.id.titleTextView);
        backImageView = findViewById(R.id.backImageView);
        editUrlImageView = findViewById(R.id.editUrlImageView);
    }

    private void prepareRecyclerView(){
        buyerRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        buyerRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
    }

    private void setTitle(String title){
        titleTextView.setText(title);
    }

    private void setListener(){
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        bottomNavigation.setOnNavigationItemSelectedListener(this);
        addImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancels any pending list load before leaving; its onFailure sees the call as
                // cancelled and skips the error state, and the reload on return replaces it.
                cancelApiRequest();
                Intent intent = new Intent(mContext, com.app.slpworld.feature.buyerenquiery.buyer.AddBuyerActivity.class);
                intent.putExtra("intent_extra_match_prop     erty_model", property);
                // REQUEST_CODE_ADD_BUYER is the one onActivityResult checks, and it reloads the list
                // whatever the result code is.
                startActivityForResult(intent, ConfigSLP.REQUEST_CODE_ADD_BUYER);
            }
        });

        editUrlImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onEditUrlClick();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Cancels the pending list call first, then always returns RESULT_OK with an empty intent,
        // whatever happened on this screen.
        cancelApiRequest();
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_view_email:
                // A null adapter means no list has loaded yet; returning false shows the alert and
                // leaves the navigation item unselected.
                if(propertyBuyerListAdapter==null){
                    Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_msg_no_buyer_email));
                    return false;
                }else {
                    // All loaded buyers get the same body, built by getSmsMail from the current
                    // property.
                    Utils.getInstance().sendMultipleEmail(mContext, propertyBuyerListAdapter.getBuyerList(), getSmsMail());
                }
                return true;
            case R.id.action_view_sms:
                if(propertyBuyerListAdapter==null){
                    Dialogs.getInstance().alertDialog(mContext,getString(R.string.error_msg_no_buyer_sms));
                    return false;
                }else{
                    Utils.getInstance().sendMultipleSMS(mContext,propertyBuyerListAdapter.getBuyerList(),getSmsMail());
                }
                return true;
            case R.id.action_view_notes:
                // Opened without expecting a result, so the buyer list is not reloaded when notes
                // close.
                Intent intent = new Intent(mContext, PropertyNotesActivity.class);
                intent.putExtra("intent_extra_property_model", property);
                startActivity(intent);
                return true;
        }
        return false;
    }

    /**
     * Builds the body in this order: greeting plus a comma and a blank line, the property text,
     * the address on its own line, the URL on its own line only when it is not blank, a blank
     * line, then the closing text joined to the stored user name and the stored mobile on the next
     * line. With URL "  " the URL line is left out. A missing name or mobile in preferences
     * becomes an empty string.
     */
    private String getSmsMail(){
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0);
        String userName  = pref.getString("User_name","");
        String userMobile = pref.getString("user_mobile","");
        String message = getString(R.string.sms_email_text_hello) + ",\n\n";
        message = message+getString(R.string.property_sms_email_text);
        message = message+property.getPropertyAddress()+"\n";
        // The URL is trimmed only for the check; a non-blank URL is appended as stored.
        if(!property.getPropertyUrl().trim().isEmpty()){
            message = message+property.getPropertyUrl()+"\n";
        }
        message = message+"\n"+getString(R.string.sms_email_text_regars)+userName+"\n"+userMobile;
        return message;
    }

    @Override
    public void onClick(BuyerModel.Buyer buyer) {
        Intent intent = new Intent(mContext, PropertyBuyerNotesActivity.class);
        intent.putExtra("intent_extra_buyer_model",buyer);
        intent.putExtra("intent_extra_match_property_name",property.getPropertyAddress());
        startActivity(intent);
    }

    @Override
    public void onDetailsClick(BuyerModel.Buyer buyer) {
        callBuyerDetails(buyer.getBuyerId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utils.hideKeyboard(mContext);
    }

    @Override
    public void onCallClick(BuyerModel.Buyer buyer) {
        phone = buyer.getBuyerPhone();
        // Devices without telephony get a toast and no permission request; otherwise the call is
        // placed at once or the call permission is requested.
        if (mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            if (Utils.hasCallPermissionGranted(mContext)) {
                Utils.callPhoneNumber(mContext, phone);
            } else {
                Utils.requestCallPermission(mContext);
            }
        } else {
            Utils.displayToastMessage(mContext, mContext.getString(R.string.error_call_feature_not_supported_desc));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Request code 1 is the only one handled; the rationale dialog below requests again
            // with code 1, so a retry comes back through this same branch.
            case 1:
                // An empty result array, as when the request is interrupted, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Utils.callPhoneNumber(mContext, phone);
                } else {
                    // If the system will still show a rationale, the permission is asked for
                    // again; otherwise the user is sent to app settings.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(mContext, Utils.CALL_PERMISSION)) {
                        Utils.displayRequestPermissionDialog(mContext, getString(R.string.callPermissionRequestDescription), Utils.CALL_PERMISSION_ARRAY, 1, true);
                    } else {
                        Utils.displayPermissionSettingsDialog(mContext, getString(R.string.callPermissionRequestFromSettingsDescription), true);
                    }
                }
                break;
        }
    }

    public void prepareCallApi(){
        // Without a connection no request is made and the network error state offers the retry
        // button.
        if (SLPWorld.getInstance().isInternetAvailable()) {
            progressState("progress_state_loading");
            callBuyerList();
        } else {
            progressState("progress_state_network_error");
        }
    }

    /**
     * Maps a state key, compared ignoring case, to the layout's loading, content or error view; a
     * key matching none of them leaves the layout unchanged.
     */
    private void progressState(String state){
        if(state.equalsIgnoreCase("progress_state_network_error")){
            progressLayout.showError(R.drawable.ic_no_internet, getString(R.string.error_no_internet_title), getString(R.string.error_no_internet_message), getString(R.string.button_try_again), progressStateErrorListener);
        }else if(state.equalsIgnoreCase("progress_state_loading")){
            progressLayout.showLoading();
        }else if(state.equalsIgnoreCase("progress_state_content")){
            progressLayout.showContent();
        }else if(state.equalsIgnoreCase("progress_state_no_records")){
            // No icon is passed for the empty state, unlike the two error states.
            progressLayout.showError(0, getString(R.string.error_no_property_buyer_title), getString(R.string.error_no_records_message), getString(R.string.button_refresh), progressStateErrorListener);
        }else if(state.equalsIgnoreCase("progress_state_server_error")){
            progressLayout.showError(R.drawable.ic_error, getString(R.string.error_server_title), getString(R.string.error_server_message), getString(R.string.button_try_again), progressStateErrorListener);
        }
    }

    /**
     * Shared by all three error states, so every retry goes back through the connectivity check in
     * prepareCallApi.
     */
    View.OnClickListener progressStateErrorListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            prepareCallApi();
        }
    };


    /**
     * Sends the stored user id and this property's id; a user id or token missing from preferences
     * is sent as an empty string.
     */
    private void callBuyerList(){
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0);
        String user_id  = pref.getString("user_id", "");
        String token  = pref.getString("token", "");
        Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("user_id",user_id);
        stringMap.put("property_id",property.getPropertyId());
        apiCallRequest = RetrofitClient.instance().getAPIServiceInstance().getMatchBuyer("Basic API_CREDENTIALS_PLACEHOLDER",token, stringMap);
        apiCallRequest.enqueue(new Callback<BuyerModel>() {
            @Override
            public void onResponse(Call<BuyerModel> call, Response<BuyerModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // HTTP success with a false status shows the empty state, and any adapter
                        // from an earlier load stays set, so email and SMS still use that older
                        // list.
                        if(response.body().getStatus()){
                            propertyBuyerListAdapter = new PropertyBuyerListAdapter(mContext,response.body().getInfo(),PropertyBuyerActivity.this,property.getPropertyType());
                            buyerRecyclerView.setAdapter(propertyBuyerListAdapter);
                            // The content view is shown only after the new adapter is attached.
                            progressState("progress_state_content");
                        }else{
                            progressState("progress_state_no_records");
                        }
                    }else{
                        progressState("progress_state_server_error");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<BuyerModel> call, Throwable t) {
                // Cancellation also arrives through onFailure, so a call cancelled by
                // cancelApiRequest shows no error.
                if(!call.isCanceled()){
                    progressState("progress_state_server_error");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==ConfigSLP.REQUEST_CODE_ADD_BUYER){
            prepareCallApi();
        }
    }

    /**
     * The blocking progress dialog is shown before the request and dismissed first thing in both
     * callbacks.
     */
    private void callBuyerDetails(String buyerId){
        ProgressLoader.getInstance().showProgressDialog(mContext);
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0);
        String user_id  = pref.getString("user_id", "");
        String token  = pref.getString("token", "");
        Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("user_id",user_id);
        stringMap.put("buyer_id",buyerId);
        Call<BuyerDetailsModel> apiCallRequest = RetrofitClient.instance().getAPIServiceInstance().getBuyerDetails("Basic API_CREDENTIALS_PLACEHOLDER",token, stringMap);
        apiCallRequest.enqueue(new Callback<BuyerDetailsModel>() {
            @Override
            public void onResponse(Call<BuyerDetailsModel> call, Response<BuyerDetailsModel> response) {
                ProgressLoader.getInstance().dismissProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        if(response.body().isStatus()){
                            Intent intent = new Intent(mContext, DetailsActivity.class);
                            // Only the first info entry is passed on; an empty list throws, is
                            // caught below and opens nothing.
                            intent.putExtra("intent_extra_match_buyer_details_model", response.body().getInfo().get(0));
                            startActivity(intent);
                        }else{
                            // On a false status the text shown comes from getErrorMessage of the
                            // first info entry.
                            Dialogs.getInstance().alertDialog(mContext,response.body().getInfo().get(0).getErrorMessage());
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


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the list call so its callback does not update the layout of a destroyed
        // activity.
        cancelApiRequest();
    }

    /**
     * Safe to call more than once or before any load, since a null call is skipped and the cancel
     * is wrapped in a catch.
     */
    public void cancelApiRequest() {
        try {
            if (apiCallRequest != null) {
                apiCallRequest.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void onEditUrlClick(){
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(mContext);
        builder.setTitle(R.string.dialog_title_edit_property_url);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_with_editext, null);
        builder.setView(dialogView);
        EditText editText = (EditText) dialogView.findViewById(R.id.email_edit_text);
        TextInputLayout textInputLayout = (TextInputLayout)dialogView.findViewById(R.id.email_text_input);
        // Not cancelable, so only Update with a valid URL, or Cancel, closes the dialog.
        builder.setCancelable(false);
        // Pre-fills the field with the current URL, which reflects any earlier successful edit.
        editText.setText(property.getPropertyUrl());
        builder.setPositiveButton(R.string.button_text_update, null);
        builder.setNegativeButton(R.string.butoon_text_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final android.support.v7.app.AlertDialog alertDialog = builder.create();
        // The positive button's listener is set on show so the dialog stays open while the URL is invalid
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                android.support.v7.app.AlertDialog myAlertDialog = (android.support.v7.app.AlertDialog)dialog;
                Button button = (myAlertDialog).getButton(android.support.v7.app.AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!editText.getText().toString().matches("^(https?)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]")) {
                            textInputLayout.setError(mContext.getString(R.string.error_enter_valid_url));
                        } else {
                            textInputLayout.setErrorEnabled(false);
                            alertDialog.dismiss();
                            // The dialog is dismissed before the request so the progress dialog is
                            // not hidden behind it.
                            editPropertyUrlCall(editText.getText().toString());
                        }
                    }
                });
            }
        });
        alertDialog.show();
    }


    /**
     * Sends only the property id and the new URL with the token; no user id is added, unlike the
     * other requests.
     */
    private void editPropertyUrlCall(final String url){
        ProgressLoader.getInstance().showProgressDialog(mContext);
        String token = getApplicationContext().getSharedPreferences("MyPref", 0).getString("token", "");
        Map<String, String> apiRequest = new ArrayMap<>();
        apiRequest.put("property_id", property.getPropertyId());
        apiRequest.put("property_url", url);

        Call<GeneralResponse> apiCallRequest = RetrofitClient.instance().getAPIServiceInstance().editPropertyUrl("Basic API_CREDENTIALS_PLACEHOLDER", token, apiRequest);
        apiCallRequest.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                ProgressLoader.getInstance().dismissProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        if(response.body().isStatus()){
                            // The local property gets the new URL only in the success dialog's
                            // listener, so getSmsMail and the edit dialog pick it up from then on.
                            Dialogs.getInstance().dialog(mContext, response.body().getInfo().get(0).getSuccessMessage(), new Dialogs.AlertDialogListener() {
                                @Override
                                public void onClick() {
                                    property.setPropertyUrl(url);
                                }
                            });
                        }else{
                            // On a false status the first info entry's error message is shown and
                            // the property keeps its old URL.
                            Dialogs.getInstance().alertDialog(mContext, response.body().getInfo().get(0).getErrorMessage());
                        }
                    } else {
                        ProgressLoader.getInstance().dismissProgressDialog();
                        Utils.displayServerErrorDialog(mContext);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                // Any network failure dismisses the progress dialog and shows the generic server
                // error; the URL is left unchanged.
                ProgressLoader.getInstance().dismissProgressDialog();
                Utils.displayServerErrorDialog(mContext);
            }
        });
    }
}
