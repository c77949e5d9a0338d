/*
 * Android screen that collects a buyer's contact details and optional property preferences, then
 * posts them as one form map to an add-buyer service through Retrofit. On start it requests the
 * state and property-type lists. Picking a state triggers a suburb request, and the chosen state,
 * suburbs, property types and prices are kept in string fields until submit. Typing in the search
 * box queries an autocomplete service after a one-second pause; choosing a suggestion fills and
 * locks the contact fields and stores a CRM id, which is sent in place of the new-contact flag.
 * When the launching intent carries a property, the preference section is hidden, its checks are
 * skipped and the property id is sent instead, and after a successful add leaving the screen
 * reports RESULT_OK to the caller.
 */
package com.app.slpworld.feature.buyerenquiery.buyer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.slpworld.R;
import com.app.slpworld.SLPWorld;
import com.app.slpworld.feature.buyerenquiery.common.AutoCompleteAdapter;
import com.app.slpworld.feature.common.FeatureBaseActivity;
import com.app.slpworld.model.AutoCompleteModel;
import com.app.slpworld.model.GeneralResponse;
import com.app.slpworld.model.PropertyModel;
import com.app.slpworld.model.PropertyType;
import com.app.slpworld.model.PropertyTypeModel;
import com.app.slpworld.model.StateModel;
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

/**
 * Every clickable view registers this activity as its listener, and onClick routes each view id to
 * a picker dialog, to submit or to closing the screen.
 */
public class AddBuyerActivity extends FeatureBaseActivity implements View.OnClickListener {
    private ImageView backImageView;
    private TextView titleTextView;
    private AutoCompleteTextView fourClickSearchEditText, firstNameEditText,
            lastNameEditText, mobileEditText, emailEditText;
    private CheckBox addFourClickCheckBox;
    private EditText stateEditText, suburbEditText, propertyTypeEditText, bedroomsEditText,
            bathroomsEditText, garageEditText, priceMinEditText, priceMaxEditText;
    /**
     * These radio buttons are read only at submit, where each checked state becomes a "1" or "0"
     * answer in the request.
     */
    private RadioButton qus1RadioGroup, qus2RadioGroup, qus3RadioGroup, qus4RadioGroup, qus5RadioGroup;
    private Button submitButton, cancelButton;
    private LinearLayout propertyInfoLinearLayout;
    /**
     * Dialog titles loaded once in initialization; the shared dialog callbacks compare the title
     * they were opened with against these to decide which field the pick belongs to, so they must
     * be set before any dialog opens.
     */
    private String bedroomTitle, bathroomTitle, garageTitle, minPriceTitle, maxPriceTitle;
    private Context mContext;
    /**
     * Filled by the network callbacks and null until their request succeeds; suburbList is also
     * reset to null whenever a new suburb request starts.
     */
    private List<StateModel.State> stateList;
    private List<SuburbModel.Suburb> suburbList;
    private List<PropertyType> propertyTypeList;
    /**
     * An empty string marks no choice and keeps that key out of the request. minPrice and maxPrice
     * hold digits only, with "0" meaning no bound chosen yet, which the price checks rely on.
     */
    private String stateSelected = "", suburbSelected = "", propertyTypeSelected = "",
            minPrice = "0", maxPrice = "0";
    /**
     * Set only after the server confirms the add; onBackPressed reads it to choose the result
     * code.
     */
    private boolean isAdd = false;
    /**
     * Property handed in by the caller; when non-null the buyer is tied to it, so the preference
     * section is hidden, not validated, and property_id is sent.
     */
    private PropertyModel.Property property;
    /**
     * Id of the record chosen from the search suggestions; sent only when that choice locked the
     * first-name field.
     */
    private String crmId = "";
    private LinearLayout fourClickLinerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_buyer);
        mContext = this;
        // If the intent has no such extra, property stays null and the full form with its
        // preference checks is used.
        property = this.getIntent().getParcelableExtra("intent_extra_match_prop     erty_model");
        // Views must be bound before listeners are attached and before the requests write loading
        // text into them.
        initialization();
        setListener();
        prepareApiCall();
        // Hiding the section matches onSubmitButtonClick, which skips the state, bedroom and
        // bathroom checks when a property is set.
        if (property != null) {
            propertyInfoLinearLayout.setVisibility(View.GONE);
        }

    }

    private void prepareApiCall() {
        // The state and property-type requests run in parallel; without a connection neither is
        // sent and both lists stay null.
        if (SLPWorld.getInstance().isInternetAvailable()) {
            callSateList();
            callPropertyTypeList();
        } else {
            Dialogs.getInstance().noInternetDialog(mContext);
        }
    }

    private void initialization() {
        propertyInfoLinearLayout = findViewById(R.id.propertyInfoLinearLayout);
        cancelButton = (Button) findViewById(R.id.cancelButton);
        submitButton = (Button) findViewById(R.id.submitButton);
        qus5RadioGroup = (RadioButton) findViewById(R.id.qus5RadioGroup);
        qus4RadioGroup = (RadioButton) findViewById(R.id.qus4RadioButton);
        qus3RadioGroup = (RadioButton) findViewById(R.id.qus3RadioButton);
        qus2RadioGroup = (RadioButton) findViewById(R.id.qus2RadioButton);
        qus1RadioGroup = (RadioButton) findViewById(R.id.qus1RadioButton);
        priceMaxEditText = (EditText) findViewById(R.id.priceMaxEditText);
        priceMinEditText = (EditText) findViewById(R.id.priceMinEditText);
        garageEditText = (EditText) findViewById(R.id.garageEditText);
        bathroomsEditText = (EditText) findViewById(R.id.bathroomsEditText);
        bedroomsEditText = (EditText) findViewById(R.id.bedroomsEditText);
        propertyTypeEditText = (EditText) findViewById(R.id.propertyTypeEditText);
        suburbEditText = (EditText) findViewById(R.id.suburbEditText);
        stateEditText = (EditText) findViewById(R.id.stateEditText);
        addFourClickCheckBox = (CheckBox) findViewById(R.id.addFourClickCheckBox);
        emailEditText = (AutoCompleteTextView) findViewById(R.id.emailEditText);
        mobileEditText = (AutoCompleteTextView) findViewById(R.id.mobileEditText);
        lastNameEditText = (AutoCompleteTextView) findViewById(R.id.lastNameEditText);
        firstNameEditText = (AutoCompleteTextView) findViewById(R.id.firstNameEditText);
        fourClickSearchEditText = (AutoCompleteTextView) findViewById(R.id.fourClickSearchEditText);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        backImageView = (ImageView) findViewById(R.id.backImageView);

        bedroomTitle = getString(R.string.title_bedroom_dialog);
        bathroomTitle = getString(R.string.title_bathroom_dialog);
        garageTitle = getString(R.string.title_gerage_dialog);
        minPriceTitle = getString(R.string.title_min_price_dialog);
        maxPriceTitle = getString(R.string.title_max__price_dialog);
    }

    private void setListener() {
        stateEditText.setOnClickListener(this);
        suburbEditText.setOnClickListener(this);
        propertyTypeEditText.setOnClickListener(this);
        bedroomsEditText.setOnClickListener(this);
        bathroomsEditText.setOnClickListener(this);
        garageEditText.setOnClickListener(this);
        priceMinEditText.setOnClickListener(this);
        priceMaxEditText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        // The search box is not a click target; it gets the debounced text watcher instead.
        fourClickSearchEditTextListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backImageView:
                // Both the back icon and the cancel button go through onBackPressed so the
                // result-code rule applies to them too.
                onBackPressed();
                break;
            case R.id.bathroomsEditText:
                openCommonDialog(bathroomTitle);
                break;
            case R.id.bedroomsEditText:
                openCommonDialog(bedroomTitle);
                break;
            case R.id.cancelButton:
                onBackPressed();
                break;
            case R.id.garageEditText:
                openCommonDialog(garageTitle);
                break;
            case R.id.priceMaxEditText:
                openPriceDialog(maxPriceTitle);
                break;
            case R.id.priceMinEditText:
                openPriceDialog(minPriceTitle);
                break;
            case R.id.propertyTypeEditText:
                openPropertyTypeDialog();
                break;
            case R.id.stateEditText:
                openStateDialog();
                break;
            case R.id.submitButton:
                onSubmitButtonClick();
                break;
            case R.id.suburbEditText:
                openSuburbDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard, then finishes. After a successful add the caller gets RESULT_OK with
        // an empty intent; otherwise no result is set and the caller sees the default cancelled
        // result.
        Utils.hideKeyboard(this);
        if (isAdd) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Opens the shared list dialog with the price array; the title passed in decides whether the
     * pick updates the minimum or the maximum.
     */
    private void openPriceDialog(final String title) {
        CustomDialog.getInstance().commonDialog(mContext, title, Arrays.asList(getResources().getStringArray(R.array.price_array)),
                new CustomDialog.CommonDialogClickListener() {
                    @Override
                    public void onDialogClick(String s) {
                        if (title.equalsIgnoreCase(minPriceTitle)) {
                            // Drops the first character of the picked label and removes commas, so
                            // a label with a one-character prefix such as "$1,500,000" becomes
                            // "1500000" for the integer comparison, while the full label is what
                            // the field shows.
                            String value = s.substring(1);
                            value = value.replaceAll(",", "");
                            // A maxPrice of "0" means no maximum chosen yet, so any minimum is
                            // accepted; otherwise a minimum above the maximum is refused and the
                            // old minimum kept. Equal values pass. Example: with a maximum of
                            // 500000, picking 600000 shows the alert.
                            if (Integer.parseInt(value) > Integer.parseInt(maxPrice) && !maxPrice.equalsIgnoreCase("0")) {
                                Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_message_min_price_not_grater));
                            } else {
                                minPrice = value;
                                priceMinEditText.setText(s);
                            }
                        } else if (title.equalsIgnoreCase(maxPriceTitle)) {
                            String value = s.substring(1);
                            value = value.replaceAll(",", "");
                            // minPrice starts at "0", so with no minimum chosen any maximum
                            // passes; a maximum below the chosen minimum is refused and maxPrice
                            // stays unchanged.
                            if (Integer.parseInt(minPrice) > Integer.parseInt(value)) {
                                Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_message_max_price_not_lessthe));
                            } else {
                                maxPrice = value;
                                priceMaxEditText.setText(s);
                            }
                        }
                    }
                });
    }

    /**
     * One-to-ten picker shared by bedrooms, bathrooms and garage; the title decides which field
     * receives the picked text, and that text is sent as is at submit.
     */
    private void openCommonDialog(final String title) {
        CustomDialog.getInstance().commonDialog(mContext, title, Arrays.asList(getResources().getStringArray(R.array.ont_to_ten)),
                new CustomDialog.CommonDialogClickListener() {
                    @Override
                    public void onDialogClick(String s) {
                        if (title.equalsIgnoreCase(bedroomTitle)) {
                            bedroomsEditText.setText(s);
                        } else if (title.equalsIgnoreCase(bathroomTitle)) {
                            bathroomsEditText.setText(s);
                        } else if (title.equalsIgnoreCase(garageTitle)) {
                            garageEditText.setText(s);
                        }
                    }
                });
    }

    private void openPropertyTypeDialog() {
        CustomDialog.getInstance().propertyTypeDialog(mContext, propertyTypeList, new CustomDialog.PropertyTypeClickListener() {
            @Override
            public void onPropertyClick(ArrayList<PropertyType> mArrayProducts, String property) {
                // The dialog hands back the selected types and a combined string; the string is
                // what gets sent as property_type, while the field only shows a count such as "3
                // property selected". An empty selection clears both.
                if (mArrayProducts.size() == 0) {
                    propertyTypeSelected = "";
                    propertyTypeEditText.setText("");
                } else {
                    propertyTypeSelected = property;
                    propertyTypeEditText.setText(mArrayProducts.size() + " property selected");
                }
            }
        });
    }

    private void openStateDialog() {
        CustomDialog.getInstance().showStateDialog(mContext, stateList, new CustomDialog.StateClickListener() {
            @Override
            public void onStateClick(StateModel.State state) {
                // A new state drops any earlier suburb choice, since suburbs are loaded per state,
                // then reloads the suburb list for it.
                stateSelected = state.getStateName();
                suburbSelected = "";
                suburbEditText.setText("");
                stateEditText.setText(state.getStateName());
                callSuburbList();
                // The field stays disabled until callSuburbList's success callback re-enables it;
                // that callback runs later on the main thread, so this line does not undo it.
                suburbEditText.setEnabled(false);
            }
        });
    }

    private void openSuburbDialog() {
        // suburbList is null while a suburb request is in flight or before one has succeeded, so
        // the dialog only opens once a list for the chosen state has arrived.
        if (stateSelected.isEmpty() || suburbList == null) {
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_message_select_first_state));
        } else {
            CustomDialog.getInstance().showSubHubDialog(mContext, suburbList, new CustomDialog.SuburbClickListener() {
                @Override
                public void onSubHubClick(ArrayList<SuburbModel.Suburb> suburbs, String selectedSuburb) {
                    // Same pattern as the property types: the field shows a count and the combined
                    // string is what gets sent as suburbs.
                    if (suburbs.size() != 0) {
                        suburbEditText.setText(suburbs.size() + " suburbs selected");
                        suburbSelected = selectedSuburb;
                    } else {
                        suburbEditText.setText("");
                        suburbSelected = "";
                    }
                }
            });
        }
    }

    /**
     * The field is disabled and shows loading text until a successful response with a true status
     * fills propertyTypeList, re-enables the field and clears the text.
     */
    private void callPropertyTypeList() {
        propertyTypeEditText.setEnabled(false);
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE); // 0 - for private mode
        final String token = pref.getString("token", "");
        propertyTypeEditText.setText(R.string.label_loading);
        // Each request sends a fixed Basic header value together with the token saved in the
        // MyPref preferences.
        Call<PropertyTypeModel> apiCallRequest = RetrofitClient.instance().getAPIServiceInstance().getPropertyType("Basic API_CREDENTIALS_PLACEHOLDER", token);
        apiCallRequest.enqueue(new Callback<PropertyTypeModel>() {
            @Override
            public void onResponse(Call<PropertyTypeModel> call, Response<PropertyTypeModel> response) {
                ProgressLoader.getInstance().dismissProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        // A false status leaves the field disabled with the loading text; an
                        // exception here, for example from a missing body, is caught and only
                        // logged.
                        if (response.body().getStatus()) {
                            propertyTypeList = response.body().getInfo();
                            propertyTypeEditText.setEnabled(true);
                            propertyTypeEditText.setText("");
                        }
                    }
                } catch (Exception t) {
                    t.printStackTrace();
                    ProgressLoader.getInstance().dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<PropertyTypeModel> call, Throwable t) {
                ProgressLoader.getInstance().dismissProgressDialog();
                // A network failure sends the same request again, which disables the field and
                // shows loading text once more, so the field stays locked until a response
                // arrives.
                callPropertyTypeList();
            }
        });
    }

    /**
     * Same flow as callPropertyTypeList but for states, except that a network failure is not
     * retried and the field stays disabled with the loading text.
     */
    private void callSateList() {
        stateEditText.setEnabled(false);
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE); // 0 - for private mode
        String token = pref.getString("token", "");
        stateEditText.setText(R.string.label_loading);
        Call<StateModel> apiCallRequest = RetrofitClient.instance().getAPIServiceInstance().getState("Basic API_CREDENTIALS_PLACEHOLDER", token);
        apiCallRequest.enqueue(new Callback<StateModel>() {
            @Override
            public void onResponse(Call<StateModel> call, Response<StateModel> response) {
                ProgressLoader.getInstance().dismissProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getStatus()) {
                            stateList = response.body().getInfo();
                            stateEditText.setEnabled(true);
                            stateEditText.setText("");
                        }
                    }
                } catch (Exception t) {
                    t.printStackTrace();
                    ProgressLoader.getInstance().dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<StateModel> call, Throwable t) {
                ProgressLoader.getInstance().dismissProgressDialog();
            }
        });
    }

    private void callSuburbList() {
        // Without a connection only the dialog is shown; the suburb field stays disabled because
        // openStateDialog disables it after this call.
        if (!SLPWorld.getInstance().isInternetAvailable()) {
            Dialogs.getInstance().noInternetDialog(mContext);
        } else {
            SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE); // 0 - for private mode
            String token = pref.getString("token", "");
            // Cleared before the request so openSuburbDialog will not show a previous state's
            // suburbs while this one loads.
            suburbList = null;
            suburbEditText.setText(R.string.label_loading);
            Map<String, String> stringMap = new ArrayMap<>();
            // The request carries stateSelected under the state_id key.
            stringMap.put("state_id", stateSelected);
            retrofit2.Call<SuburbModel> apiCallRequest = RetrofitClient.instance().getAPIServiceInstance().getSuburb("Basic API_CREDENTIALS_PLACEHOLDER", token, stringMap);
            apiCallRequest.enqueue(new Callback<SuburbModel>() {
                @Override
                public void onResponse(Call<SuburbModel> call, Response<SuburbModel> response) {
                    ProgressLoader.getInstance().dismissProgressDialog();
                    try {
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                suburbList = response.body().getInfo();
                                suburbEditText.setEnabled(true);
                                suburbEditText.setText("");
                            }
                        }
                    } catch (Exception t) {
                        t.printStackTrace();
                        ProgressLoader.getInstance().dismissProgressDialog();
                    }
                }

                @Override
                public void onFailure(Call<SuburbModel> call, Throwable t) {
                    ProgressLoader.getInstance().dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Debounces the search box: each text change cancels the pending lookup and schedules a new
     * one a second later, so only a pause in typing sends a request. Typing "Jo" quickly sends one
     * lookup for "Jo" a second after the last key.
     */
    private void fourClickSearchEditTextListener() {
        fourClickSearchEditText.addTextChangedListener(new TextWatcher() {
            // The Handler is created on the UI thread here, so the delayed lookup and the views it
            // touches run there as well.
            Handler handler = new Handler();
            Runnable delayedAction = null;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                try {
                    if (delayedAction != null)
                        handler.removeCallbacks(delayedAction);
                    delayedAction = new Runnable() {
                        @Override
                        public void run() {
                            // Blank or whitespace-only text cancels the earlier lookup without
                            // starting a new one.
                            if (s.toString().trim().length() > 0) {
                                callAutoCompleteData(fourClickSearchEditText, "first_name", String.valueOf(s));
                            }
                        }
                    };
                    handler.postDelayed(
                            delayedAction, 1000);// for
                    // starting
                    // direct search
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Looks up existing contacts that match the search text, scoped by the logged-in email from
     * preferences. On a successful true-status response it binds the results to the given view and
     * makes a tap on a suggestion fill the form through setData.
     */
    private void callAutoCompleteData(final AutoCompleteTextView autoCompleteTextView, final String type, final String firstName) {
        //api call for autocomplete list
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE); // 0 - for private mode
        String token = pref.getString("token", "");
        String email = pref.getString("login_email", "");
        Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("email", email);
        stringMap.put("search_text", firstName);
        retrofit2.Call<AutoCompleteModel> apiCallRequest = RetrofitClient.instance().getAPIServiceInstance().getAutoCompleteData("Basic API_CREDENTIALS_PLACEHOLDER", token, stringMap);
        apiCallRequest.enqueue(new Callback<AutoCompleteModel>() {
            @Override
            public void onResponse(Call<AutoCompleteModel> call, final Response<AutoCompleteModel> response) {
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        AutoCompleteAdapter autoCompleteAdapter = new AutoCompleteAdapter(mContext, response.body().getInfo());
                        autoCompleteTextView.setAdapter(autoCompleteAdapter);
                        // Shows the answers now; otherwise they appear only on the next keystroke.
                        autoCompleteTextView.showDropDown();
                        // Position i indexes the same response list that was given to the adapter,
                        // so the adapter must keep that list's order.
                        autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                setData(response.body().getInfo().get(i));
                            }
                        });
                    }
                }

            }

            // Lookup failures are ignored; the next pause in typing sends a new request.
            @Override
            public void onFailure(Call<AutoCompleteModel> call, Throwable t) {

            }
        });
    }

    /**
     * Copies the chosen contact into the form and hides the add checkbox, since the contact came
     * from the existing records.
     */
    private void setData(AutoCompleteModel.AutoComplete autoComplete) {
        firstNameEditText.setText(autoComplete.getFirstName());
        lastNameEditText.setText(autoComplete.getSurname());
        mobileEditText.setText(autoComplete.getMobilePhone());
        emailEditText.setText(autoComplete.getEmail());
        addFourClickCheckBox.setVisibility(View.GONE);
        //enable False firstname, lastname, email, phone already exist in4Click db.
        if (!autoComplete.getFirstName().isEmpty()) {
            firstNameEditText.setEnabled(false);
        } else {
            firstNameEditText.setEnabled(true);
        }
        if (!autoComplete.getSurname().isEmpty()) {
            lastNameEditText.setEnabled(false);
        } else {
            lastNameEditText.setEnabled(true);
        }
        if (!autoComplete.getEmail().isEmpty()) {
            emailEditText.setEnabled(false);
        } else {
            emailEditText.setEnabled(true);
        }
        if (!autoComplete.getMobilePhone().isEmpty()) {
            mobileEditText.setEnabled(false);
        } else {
            mobileEditText.setEnabled(true);
        }
        // Kept until another suggestion is chosen; it is only sent while the first-name field is
        // disabled.
        crmId = autoComplete.getId();
    }

    private void onSubmitButtonClick() {
        if (validateFirstName() && validateEmailPhone()) {
            // && binds tighter than ||, so the state, bedroom and bathroom checks run only when no
            // property was passed in. Each validator shows its own alert and short-circuiting
            // stops at the first failure, so the user sees one message at a time.
            if (property != null || validateState() && validateBedrooms() && validateBathrooms()) {
                if (SLPWorld.getInstance().isInternetAvailable()) {
                    callAddBuyer();
                } else {
                    Dialogs.getInstance().noInternetDialog(mContext);
                }
            }
        }
    }

    private boolean validateEmail() {
        boolean flag = false;
        String regx = "^([0-9a-zA-Z]([-\\.\\w]*[0-9a-zA-Z])*@([0-9a-zA-Z][-\\w]*[0-9a-zA-Z]\\.)+[a-zA-Z]{2,9})$";
        if (emailEditText.getText().toString().trim().isEmpty()) {
            emailEditText.requestFocus();
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_enter_email));
        } else if (!emailEditText.getText().toString().matches(regx)) {
            emailEditText.requestFocus();
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_enter_valid_email));
        } else {
            flag = true;
        }
        return flag;
    }

    private boolean validateBedrooms() {
        boolean flag = true;
        if (bedroomsEditText.getText().toString().trim().isEmpty()) {
            flag = false;
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_select_bedroom));
        }
        return flag;
    }

    private boolean validateBathrooms() {
        boolean flag = true;
        if (bathroomsEditText.getText().toString().trim().isEmpty()) {
            flag = false;
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_select_bathrooms));
        }
        return flag;
    }

    private boolean validateState() {
        boolean flag = true;
        if (stateSelected.trim().isEmpty()) {
            flag = false;
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_select_state));
        }
        return flag;
    }

    private boolean validatePhone() {
        boolean flag = true;
        if (mobileEditText.getText().toString().trim().isEmpty()) {
            mobileEditText.requestFocus();
            flag = false;
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_enter_mobile_number));
        }
        return flag;
    }

    /**
     * Requires a mobile number or an email. When an email is given it must also match the pattern,
     * while the mobile text is only checked for being non-blank.
     */
    private boolean validateEmailPhone() {
        boolean flag = true;
        if (mobileEditText.getText().toString().trim().isEmpty() && emailEditText.getText().toString().trim().isEmpty()) {
            flag = false;
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_enter_mobile_number_email));
            if (mobileEditText.getText().toString().trim().isEmpty()) {
                mobileEditText.requestFocus();
            } else {
                emailEditText.requestFocus();
            }
        } else if (!emailEditText.getText().toString().trim().isEmpty()) {
            String regx = "^([0-9a-zA-Z]([-\\.\\w]*[0-9a-zA-Z])*@([0-9a-zA-Z][-\\w]*[0-9a-zA-Z]\\.)+[a-zA-Z]{2,9})$";
            if (!emailEditText.getText().toString().matches(regx)) {
                flag = false;
                emailEditText.requestFocus();
                Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_enter_valid_email));
            }
        }
        return flag;
    }

    private boolean validateLastName() {
        boolean flag = false;

        if (lastNameEditText.getText().toString().trim().isEmpty()) {
            lastNameEditText.requestFocus();
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_enter_last_name));
        } else if (!lastNameEditText.getText().toString().matches("[a-zA-Z& ]+")) {
            lastNameEditText.requestFocus();
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_enter_last_name_allow_only_character));
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * First name is required and may hold only ASCII letters, spaces and "&", so "Mary Ann" passes
     * while "Mary-Ann" or accented letters are rejected.
     */
    private boolean validateFirstName() {
        boolean flag = false;

        if (firstNameEditText.getText().toString().trim().isEmpty()) {
            firstNameEditText.requestFocus();
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_enter_first_name));
        } else if (!firstNameEditText.getText().toString().matches("[a-zA-Z& ]+")) {
            firstNameEditText.requestFocus();
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_enter_first_name_allow_only_character));
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * Builds the form: user id and first name always, other text fields only when non-blank,
     * selections only when chosen, and the five answers always. The progress loader shown here is
     * dismissed in both callbacks.
     */
    private void callAddBuyer() {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE); // 0 - for private mode
        String token = pref.getString("token", "");
        String user_id = pref.getString("user_id", "");
        Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("user_id", user_id);
        stringMap.put("first_name", firstNameEditText.getText().toString().trim());
        if (!lastNameEditText.getText().toString().trim().isEmpty()) {
            stringMap.put("last_name", lastNameEditText.getText().toString().trim());
        }
        if (!mobileEditText.getText().toString().trim().isEmpty()) {
            stringMap.put("mobile", mobileEditText.getText().toString().trim());
        }
        if (!emailEditText.getText().toString().trim().isEmpty()) {
            stringMap.put("buyer_email", emailEditText.getText().toString().trim());
        }
        if (property != null) {
            stringMap.put("property_id", property.getPropertyId());
        }
        if (!stateSelected.isEmpty()) {
            stringMap.put("state", stateSelected);
        }
        if (!suburbSelected.isEmpty()) {
            stringMap.put("suburbs", suburbSelected);
        }
        if (!propertyTypeSelected.isEmpty()) {
            stringMap.put("property_type", propertyTypeSelected);
        }
        // Bedroom, bathroom and garage values are the picked labels exactly as shown in their
        // fields.
        if (!bedroomsEditText.getText().toString().isEmpty()) {
            stringMap.put("bedrooms", bedroomsEditText.getText().toString());
        }
        if (!bathroomsEditText.getText().toString().isEmpty()) {
            stringMap.put("bathrooms", bathroomsEditText.getText().toString());
        }
        if (!garageEditText.getText().toString().isEmpty()) {
            stringMap.put("garage", garageEditText.getText().toString());
        }
        if (!priceMinEditText.getText().toString().trim().isEmpty()) {
            // The field holds the dialog label, so the same first-character drop and comma removal
            // as in openPriceDialog turns it into the digits sent.
            stringMap.put("min_price", priceMinEditText.getText().toString().substring(1).replaceAll(",", ""));
        }
        if (!priceMaxEditText.getText().toString().trim().isEmpty()) {
            stringMap.put("max_price", priceMaxEditText.getText().toString().substring(1).replaceAll(",", ""));
        }

        // Each answer is sent on every submit, "1" when checked and "0" otherwise.
        if (qus1RadioGroup.isChecked()) {
            stringMap.put("question_purchase", "1");
        } else {
            stringMap.put("question_purchase", "0");
        }
        if (qus2RadioGroup.isChecked()) {
            stringMap.put("question_market", "1");
        } else {
            stringMap.put("question_market", "0");
        }
        if (qus3RadioGroup.isChecked()) {
            stringMap.put("question_intrested", "1");
        } else {
            stringMap.put("question_intrested", "0");
        }
        if (qus4RadioGroup.isChecked()) {
            stringMap.put("question_invst_listout", "1");
        } else {
            stringMap.put("question_invst_listout", "0");
        }
        if (qus5RadioGroup.isChecked()) {
            stringMap.put("question_sttlemt_property", "1");
        } else {
            stringMap.put("question_sttlemt_property", "0");
        }
        // A disabled first-name field means the form was filled from a search result, so that
        // record's crm_id is sent; otherwise the buyer is new and the checkbox decides
        // is_added_4Clicks.
        if (firstNameEditText.isEnabled()) {
            if (addFourClickCheckBox.isChecked()) {
                stringMap.put("is_added_4Clicks", "1");
            } else {
                stringMap.put("is_added_4Clicks", "0");
            }
        } else {
            stringMap.put("crm_id", crmId);
        }
        retrofit2.Call<GeneralResponse> apiCallRequest = RetrofitClient.instance().getAPIServiceInstance().addBuyer("Basic API_CREDENTIALS_PLACEHOLDER", token, stringMap);
        apiCallRequest.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                ProgressLoader.getInstance().dismissProgressDialog();
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // Marked as added before the dialog opens, so the onBackPressed run
                            // from its button returns RESULT_OK.
                            isAdd = true;
                            Dialogs.getInstance().dialog(mContext, response.body().getInfo().get(0).getSuccessMessage(), new Dialogs.AlertDialogListener() {
                                @Override
                                public void onClick() {
                                    onBackPressed();
                                }
                            });
                        } else {
                            // A false status shows the first info item's error message and keeps
                            // the form open for correction.
                            Dialogs.getInstance().alertDialog(mContext, response.body().getInfo().get(0).getErrorMessage());
                        }
                    } else {
                        // A non-success HTTP code shows the generic server error dialog and leaves
                        // the form as it was.
                        ProgressLoader.getInstance().dismissProgressDialog();
                        Utils.displayServerErrorDialog(mContext);
                    }
                } catch (Exception t) {
                    // An exception, such as from a missing body or an empty info list, is only
                    // logged; the loader was already dismissed above.
                    t.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                // A network failure dismisses the loader and shows the server error dialog; the
                // user can submit again.
                ProgressLoader.getInstance().dismissProgressDialog();
                Utils.displayServerErrorDialog(mContext);
            }
        });
    }
}
