/*
 * Collects a buyer's property details through a form and posts them to the server. On creation it
 * fetches the state, street and property-type lists, provided the device is online. Each of those
 * fields is disabled and shows a loading label until its list arrives. Picking a state starts a
 * suburb fetch for that state. Picker fields open CustomDialog lists whose callbacks fill both the
 * visible text and the matching *Selected field. Submit runs the validators in a fixed order,
 * stops at the first failure, then builds a form map for addProperty. A confirmed add sets isAdd,
 * so leaving the screen returns RESULT_OK to the caller.
 */
package com.app.slpworld.feature.buyerenquiery.property;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.app.slpworld.R;
import com.app.slpworld.SLPWorld;
import com.app.slpworld.feature.common.FeatureBaseActivity;
import com.app.slpworld.model.BuyerModel;
import com.app.slpworld.model.GeneralResponse;
import com.app.slpworld.model.PropertyType;
import com.app.slpworld.model.PropertyTypeModel;
import com.app.slpworld.model.StateModel;
import com.app.slpworld.model.StreetModel;
import com.app.slpworld.model.SuburbModel;
import com.app.slpworld.retrofit.RetrofitClient;
import com.app.slpworld.util.CustomDialog;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyerAddPropertyActivity extends FeatureBaseActivity implements View.OnClickListener {

    /**
     * Filled by the API callbacks and handed to the picker dialogs. Each list stays null until its
     * response arrives.
     */
    private List<SuburbModel.Suburb> suburbList;
    private List<StreetModel.Street> streetList;
    private List<StateModel.State> stateList;
    private List<PropertyType> propertyTypeList;

    private Context mContext;
    /**
     * Picker choices, where an empty string means nothing is chosen yet. stateSelected holds the
     * state name and is later sent as state_id when fetching suburbs.
     */
    private String stateSelected = "";
    private String streetSelected = "";
    /**
     * Validation and submission read this picked value rather than the suburb field's text, which
     * can hold the loading label.
     */
    private String suburbSelected = "";

    private EditText postCodeEditText, suburbEditText, stateEditText, streetEditText;
    private EditText priceEditText, streetNameEditText, streetNoRequestEditText, unitEditText, lotEditText, poBoxEditText;
    private Button cancelButton, submitButton;
    /**
     * Becomes true only after the server confirms the add. onBackPressed uses it to decide whether
     * to set a result.
     */
    private boolean isAdd = false;
    /**
     * Loaded once in inti. Each is used as a dialog title and also as the key that routes the
     * picked value back to the right field.
     */
    private String bedroomTitle, bathroomTitle, garageTitle;
    private EditText bedroomsEditText, bathroomsEditText, garageEditText, landSQMEditText, propertyTypeEditText, propertyUrlEditText;
    /**
     * Holds the id of the picked property type, not its display text. It is sent only when
     * non-empty.
     */
    private String propertyTypeSelected = "";
    private ImageView backImageView;
    /**
     * May be null when the intent carries no such extra, and then buyer_id is left out of the
     * request.
     */
    private BuyerModel.Buyer buyer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer_add_property);
        buyer = getIntent().getParcelableExtra("intent_extra_buyer_model");
        mContext = BuyerAddPropertyActivity.this;

        // Views must be bound before listeners are set and before the API calls, because those
        // calls write to the fields.
        inti();
        setListener();
        prepareApiCall();
    }

    private void prepareApiCall() {
        // When offline nothing is fetched and the lists stay null; only the no-internet dialog is
        // shown.
        if (SLPWorld.getInstance().isInternetAvailable()) {
            // The three requests run concurrently and may finish in any order. Each callback
            // touches only its own list and field.
            callSateList();
            callStreetList();
            callPropertyTypeList();
        } else {
            Dialogs.getInstance().noInternetDialog(mContext);
        }
    }

    private void inti() {
        cancelButton = (Button) findViewById(R.id.cancelButton);
        submitButton = (Button) findViewById(R.id.submitButton);
        priceEditText = (EditText) findViewById(R.id.priceEditText);
        landSQMEditText = (EditText) findViewById(R.id.landSQMEditText);
        garageEditText = (EditText) findViewById(R.id.garageEditText);
        bathroomsEditText = (EditText) findViewById(R.id.bathroomsEditText);
        bedroomsEditText = (EditText) findViewById(R.id.bedroomsEditText);
        postCodeEditText = (EditText) findViewById(R.id.postCodeEditText);
        suburbEditText = (EditText) findViewById(R.id.suburbEditText);
        stateEditText = (EditText) findViewById(R.id.stateEditText);
        streetEditText = (EditText) findViewById(R.id.streetEditText);
        streetNameEditText = (EditText) findViewById(R.id.streetNameEditText);
        poBoxEditText = (EditText) findViewById(R.id.poBoxEditText);
        streetNoRequestEditText = (EditText) findViewById(R.id.streetNoRequestEditText);
        unitEditText = (EditText) findViewById(R.id.unitEditText);
        lotEditText = (EditText) findViewById(R.id.lotEditText);
        propertyUrlEditText = (EditText) findViewById(R.id.propertyUrlEditText);
        propertyTypeEditText = (EditText) findViewById(R.id.propertyTypeEditText);
        backImageView = (ImageView) findViewById(R.id.backImageView);

        bedroomTitle = getString(R.string.title_bedroom_dialog);
        bathroomTitle = getString(R.string.title_bathroom_dialog);
        garageTitle = getString(R.string.title_gerage_dialog);
    }

    private void setListener() {
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        stateEditText.setOnClickListener(this);
        suburbEditText.setOnClickListener(this);
        streetEditText.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        bedroomsEditText.setOnClickListener(this);
        bathroomsEditText.setOnClickListener(this);
        propertyTypeEditText.setOnClickListener(this);
        garageEditText.setOnClickListener(this);
    }


    /**
     * The picker fields are EditTexts that act as buttons through this click listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel and back both go through onBackPressed, so the result logic there applies to
            // either.
            case R.id.cancelButton:
                onBackPressed();
                break;
            case R.id.submitButton:
                onSubmitButtonClick();
                break;
            case R.id.stateEditText:
                openStateDialog();
                break;
            case R.id.suburbEditText:
                openSuburbDialog();
                break;
            case R.id.streetEditText:
                openStreetDialog();
                break;
            case R.id.bedroomsEditText:
                openCommonDialog(bedroomTitle);
                break;
            case R.id.bathroomsEditText:
                openCommonDialog(bathroomTitle);
                break;
            case R.id.garageEditText:
                openCommonDialog(garageTitle);
                break;
            case R.id.propertyTypeEditText:
                openPropertyTypeDialog();
                break;
            case R.id.backImageView:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Utils.hideKeyboard(this);
        // RESULT_OK with an empty intent is set only after a successful add. Otherwise the
        // activity finishes without a result, and the caller sees the default canceled result.
        if (isAdd) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        } else
            finish();
    }

    private void openStateDialog() {
        CustomDialog.getInstance().showStateDialog(mContext, stateList, new CustomDialog.StateClickListener() {
            @Override
            public void onStateClick(StateModel.State state) {
                stateSelected = state.getStateName();
                stateEditText.setText(state.getStateName());
                // Suburbs depend on the state, so the old suburb choice is cleared. The suburb
                // field stays disabled until the new list loads.
                suburbSelected = "";
                suburbEditText.setEnabled(false);
                callSuburbList();
            }
        });
    }

    private void openPropertyTypeDialog() {
        CustomDialog.getInstance().showSignalPropertyTypeDialog(mContext,propertyTypeList, new CustomDialog.SinglePropertyTypeClickListener() {
            @Override
            public void onPropertyClick(String property, String id) {
                // A blank label clears only the visible text. validatePropertyType checks that
                // text, so submitting then fails.
                if (property.trim().isEmpty()) {
                    propertyTypeEditText.setText("");
                } else {
                    propertyTypeSelected = id;
                    propertyTypeEditText.setText(property);

                }
            }
        });
    }

    private void openSuburbDialog() {
        // A state must be chosen and its suburb list loaded. suburbList is null while a fetch for
        // the latest state is still in flight.
        if (stateSelected.isEmpty() || null == suburbList) {
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_selecte_first_state));
            return;
        }
        CustomDialog.getInstance().showSignalSuburbDialog(mContext, suburbList, new CustomDialog.SuburbClickListener() {
            @Override
            public void onSubHubClick(ArrayList<SuburbModel.Suburb> suburbs, String selectedSuburb) {
                // Only the chosen suburb name is used; the suburbs list passed in is ignored.
                suburbEditText.setText(selectedSuburb);
                suburbSelected = selectedSuburb;
            }
        });
    }

    private void openStreetDialog() {
        CustomDialog.getInstance().showStreetDialog(mContext, streetList, new CustomDialog.StreetClickListener() {
            @Override
            public void onStreetClick(StreetModel.Street street) {
                streetSelected = street.getStreetName();
                streetEditText.setText(street.getStreetName());
            }
        });
    }

    private void openCommonDialog(final String title) {
        // Bedrooms, bathrooms and garage all offer the same options from one string-array
        // resource.
        CustomDialog.getInstance().commonDialog(mContext, title, Arrays.asList(getResources().getStringArray(R.array.ont_to_ten)), new CustomDialog.CommonDialogClickListener() {
            @Override
            public void onDialogClick(String field) {
                // The dialog title picks the target field, compared without regard to case. If two
                // titles matched, the first branch would win.
                if (title.equalsIgnoreCase(bedroomTitle)) {
                    bedroomsEditText.setText(field);
                } else if (title.equalsIgnoreCase(bathroomTitle)) {
                    bathroomsEditText.setText(field);
                } else if (title.equalsIgnoreCase(garageTitle)) {
                    garageEditText.setText(field);
                }

            }
        });
    }

    private void callSateList() {
        // The field stays disabled under the loading label until a successful response enables and
        // clears it. It stays that way on an error, a false status or a thrown exception.
        stateEditText.setEnabled(false);
        // The session token comes from the "MyPref" preferences and defaults to an empty string
        // when none is stored.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
        String token = pref.getString("token", "");
        stateEditText.setText(R.string.label_loading);

        // Each request sends a fixed Basic authorization header together with the stored token.
        Call<StateModel> apiCallRequest = RetrofitClient.instance().getAPIServiceInstance().getState("Basic <BASIC_AUTH_CREDENTIALS>", token);
        apiCallRequest.enqueue(new Callback<StateModel>() {
            @Override
            public void onResponse(@NonNull Call<StateModel> call, @NonNull Response<StateModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // A true status is required as well as an HTTP success. Any exception
                        // while reading the body is only printed.
                        if (response.body().getStatus()) {
                            stateList = response.body().getInfo();
                            stateEditText.setEnabled(true);
                            stateEditText.setText("");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<StateModel> call, Throwable t) {
                // A network or parse failure shows the server error dialog, and the field remains
                // disabled.
                Utils.displayServerErrorDialog(mContext);
            }
        });
    }

    private void callPropertyTypeList() {
        propertyTypeEditText.setEnabled(false);
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
        String token = pref.getString("token", "");
        propertyTypeEditText.setText(R.string.label_loading);

        Call<PropertyTypeModel> apiCallRequest = RetrofitClient.instance().getAPIServiceInstance().getPropertyType("Basic <BASIC_AUTH_CREDENTIALS>", token);
        apiCallRequest.enqueue(new Callback<PropertyTypeModel>() {
            @Override
            public void onResponse(@NonNull Call<PropertyTypeModel> call, @NonNull Response<PropertyTypeModel> response) {
                // The shared progress loader is dismissed on every path of this request.
                ProgressLoader.getInstance().dismissProgressDialog();

                try {
                    if (response.isSuccessful()) {
                        if (response.body().getStatus()) {
                            propertyTypeList = response.body().getInfo();
                            propertyTypeEditText.setEnabled(true);
                            propertyTypeEditText.setText("");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ProgressLoader.getInstance().dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<PropertyTypeModel> call, Throwable t) {
                ProgressLoader.getInstance().dismissProgressDialog();
                Utils.displayServerErrorDialog(mContext);
            }
        });
    }

    private void callStreetList() {
        streetEditText.setEnabled(false);
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
        String token = pref.getString("token", "");
        streetEditText.setText(R.string.label_loading);

        Call<StreetModel> apiCallRequest = RetrofitClient.instance().getAPIServiceInstance().getStreet("Basic <BASIC_AUTH_CREDENTIALS>", token);
        apiCallRequest.enqueue(new Callback<StreetModel>() {
            @Override
            public void onResponse(@NonNull Call<StreetModel> call, @NonNull Response<StreetModel> response) {
                try {
                    if (response.isSuccessful()) {
                        // The street and suburb models expose their flag as isStatus, while the
                        // state and property-type models use getStatus.
                        if (response.body().isStatus()) {
                            streetList = response.body().getInfo();
                            streetEditText.setEnabled(true);
                            streetEditText.setText("");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<StreetModel> call, Throwable t) {
                Utils.displayServerErrorDialog(mContext);
            }
        });
    }

    private void callSuburbList() {
        if (!SLPWorld.getInstance().isInternetAvailable()) {
            Dialogs.getInstance().noInternetDialog(mContext);
        } else {

            SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
            String token = pref.getString("token", "");
            // Clearing the list first stops openSuburbDialog from showing suburbs from the
            // previous state while this fetch runs.
            suburbList = null;
            suburbEditText.setText(R.string.label_loading);

            Map<String, String> map = new ArrayMap<>();
            // The suburb request is keyed by the selected state's name under state_id.
            map.put("state_id", stateSelected);

            Call<SuburbModel> apiCallRequest = RetrofitClient.instance().getAPIServiceInstance().getSuburb("Basic <BASIC_AUTH_CREDENTIALS>", token, map);
            apiCallRequest.enqueue(new Callback<SuburbModel>() {
                @Override
                public void onResponse(@NonNull Call<SuburbModel> call, @NonNull Response<SuburbModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                suburbList = response.body().getInfo();
                                suburbEditText.setEnabled(true);
                                suburbEditText.setText("");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<SuburbModel> call, Throwable t) {
                    Utils.displayServerErrorDialog(mContext);
                }
            });
        }
    }

    private void onSubmitButtonClick() {
        // && short-circuits, so only the first failing check shows its alert. For example, with
        // street no and price both empty, only the street-no message appears. The order here is
        // the order in which the user is told about problems.
        if (validateStreetNo() && validateStreetName() && validateStreet() && validateState()
                && validateSuburb() && validatePropertyType() && validateBedrooms() && validateBathrooms() && validatePrice() && validatePropertyUrl()) {
            // Connectivity is checked again just before posting, since it may have changed since
            // the screen opened.
            if (SLPWorld.getInstance().isInternetAvailable()) {
                callAddProperty();
            } else {
                Dialogs.getInstance().noInternetDialog(mContext);
            }
        }
    }

    private boolean validatePropertyType() {
        // This checks the visible text, not propertyTypeSelected.
        if (propertyTypeEditText.getText().toString().trim().isEmpty()) {
            propertyTypeEditText.requestFocus();
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_select_property_type));
            return false;
        }
        return true;
    }

    private boolean validateBedrooms() {
        if (bedroomsEditText.getText().toString().trim().isEmpty()) {
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_select_bedroom));
            return false;
        }
        return true;
    }

    private boolean validateBathrooms() {
        if (bathroomsEditText.getText().toString().trim().isEmpty()) {
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_select_bathrooms));
            return false;
        }
        return true;
    }

    private boolean validatePrice() {
        if (priceEditText.getText().toString().trim().isEmpty()) {
            priceEditText.requestFocus();
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_enter_price));
            return false;
        }
        return true;
    }

    private boolean validateSuburb() {
        // This checks the picked value, because the suburb field shows a non-empty loading label
        // while suburbs are fetched.
        if (suburbSelected.trim().isEmpty()) {
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_select_suburb));
            return false;
        }
        return true;
    }

    private boolean validateState() {
        if (stateEditText.getText().toString().trim().isEmpty()) {
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_select_state));
            return false;
        }
        return true;
    }

    private boolean validateStreet() {
        if (streetEditText.getText().toString().trim().isEmpty()) {
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_select_street));
            return false;
        }
        return true;
    }

    private boolean validateStreetName() {
        if (streetNameEditText.getText().toString().trim().isEmpty()) {
            streetNameEditText.requestFocus();
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_enter_street_name));
            return false;
        }
        return true;
    }

    private boolean validateStreetNo() {
        if (streetNoRequestEditText.getText().toString().trim().isEmpty()) {
            streetNoRequestEditText.requestFocus();
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_enter_street_no));
            return false;
        }
        return true;
    }

    private boolean validatePropertyUrl() {
        // The URL is optional; only a non-empty value must be a valid http(s) URL
        if (!propertyUrlEditText.getText().toString().trim().isEmpty()) {
            String url = propertyUrlEditText.getText().toString();
            if (!url.matches("^(https?)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]")) {
                propertyUrlEditText.requestFocus();
                Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_enter_valid_url));
                return false;
            }
        }
        return true;

    }

    private void callAddProperty() {
        // The loader is dismissed in both callbacks of this request.
        ProgressLoader.getInstance().showProgressDialog(mContext);
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
        String token = pref.getString("token", "");
        // The user id comes from the same preferences and defaults to an empty string.
        String user_id = pref.getString("user_id", "");

        // Required fields are always sent, trimmed. Optional fields are added only when non-empty,
        // so empty keys are never posted.
        Map<String, String> map = new ArrayMap<>();
        map.put("user_id", user_id);
        map.put("street_no", streetNoRequestEditText.getText().toString().trim());
        map.put("street_name", streetNameEditText.getText().toString().trim());
        map.put("street", streetEditText.getText().toString().trim());
        map.put("state", stateEditText.getText().toString().trim());
        // This is the suburb name picked in the dialog, not the field's text.
        map.put("suburb", suburbSelected);
        map.put("price", priceEditText.getText().toString().trim());
        if (null != buyer)
            map.put("buyer_id", buyer.getBuyerId());
        if (!lotEditText.getText().toString().trim().isEmpty())
            map.put("lot", lotEditText.getText().toString().trim());
        if (!unitEditText.getText().toString().trim().isEmpty())
            map.put("unit", unitEditText.getText().toString().trim());
        if (!poBoxEditText.getText().toString().trim().isEmpty())
            map.put("po_box", poBoxEditText.getText().toString().trim());
        if (!postCodeEditText.getText().toString().trim().isEmpty())
            map.put("pincode", postCodeEditText.getText().toString().trim());

        // The property type goes as its id, not its label.
        if (!propertyTypeSelected.isEmpty())
            map.put("property_category_type", propertyTypeSelected);
        if (!bedroomsEditText.getText().toString().trim().isEmpty()) {
            map.put("bedrooms", bedroomsEditText.getText().toString().trim());
        }
        if (!bathroomsEditText.getText().toString().trim().isEmpty()) {
            map.put("bathrooms", bathroomsEditText.getText().toString().trim());
        }
        if (!garageEditText.getText().toString().trim().isEmpty()) {
            map.put("garage", garageEditText.getText().toString().trim());
        }
        if (!landSQMEditText.getText().toString().trim().isEmpty()) {
            map.put("land_sqm", landSQMEditText.getText().toString().trim());
        }
        if (!propertyUrlEditText.getText().toString().trim().isEmpty())
            map.put("property_url", propertyUrlEditText.getText().toString().trim());

        Call<GeneralResponse> apiCallRequest = RetrofitClient.instance().getAPIServiceInstance().
                addProperty("Basic <BASIC_AUTH_CREDENTIALS>", token, map);
        apiCallRequest.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(@NonNull Call<GeneralResponse> call, @NonNull Response<GeneralResponse> response) {
                // Dismissing first means any dialog shown below is not covered by the loader.
                ProgressLoader.getInstance().dismissProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // This is set before the dialog so that the onBackPressed triggered by
                            // its button returns RESULT_OK.
                            isAdd = true;
                            // The success text is taken from the first info entry. An empty info
                            // list throws, the exception is only printed, and no dialog appears.
                            Dialogs.getInstance().dialog(mContext, response.body().getInfo().get(0).getSuccessMessage(), new Dialogs.AlertDialogListener() {
                                @Override
                                public void onClick() {
                                    onBackPressed();
                                }
                            });
                        } else {
                            // When status is false, the server's error message is shown and the
                            // form stays open for correction.
                            Dialogs.getInstance().alertDialog(mContext, response.body().getInfo().get(0).getErrorMessage());
                        }
                    } else {
                        // A non-2xx response shows the generic server error dialog.
                        ProgressLoader.getInstance().dismissProgressDialog();
                        Utils.displayServerErrorDialog(mContext);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                // On a network failure the loader is dismissed and the generic server error dialog
                // is shown.
                ProgressLoader.getInstance().dismissProgressDialog();
                Utils.displayServerErrorDialog(mContext);
            }
        });
    }

}
