/*
 * Collects a seller's feedback on one property and posts it to a remote endpoint. onCreate reads
 * the property from the launching intent and wires up the views. Clicks on the five source radio
 * buttons go through onRadioButtonClick, which keeps exactly one checked and records its label in
 * qus5Selected. Submit runs the validators in a fixed order and checks connectivity; addFeedBack
 * then builds a form map and enqueues a Retrofit call. A response with status 1 finishes with
 * RESULT_OK, and onDestroy cancels any call still pending.
 */
package com.app.slpworld.feature.sellerfeadback.addfeedbcak;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.app.slpworld.R;
import com.app.slpworld.SLPWorld;
import com.app.slpworld.feature.common.FeatureBaseActivity;
import com.app.slpworld.feature.sellerfeadback.model.GeneralModel;
import com.app.slpworld.feature.sellerfeadback.model.SFProperty;
import com.app.slpworld.retrofit.RetrofitClient;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.ProgressLoader;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The activity is its own click listener, so onClick dispatches by view id for the back icon, both
 * buttons and the source radio buttons.
 */
public class AddFeedbackActivity extends FeatureBaseActivity implements View.OnClickListener {
    private SFProperty mSFProperty;
    private ImageView backImageView;
    private EditText firstNameEditText, lastNameEditText, mobileEditText, emailEditText, feedbackEditText, otherEditText ;
    private RadioButton qus1RadioButton, qus2RadioButton, qus3RadioButton, qus4RadioButton, qus5OtherRadioButton,qus5InternetRadioButton,
            qus5LatterFlayerRadioButton,qus5NewspaperRadioButton,qus5FriendsRadioButton;
    private Button submitButton, cancelButton;
    private Context mContext;
    /**
     * Held in a field so onDestroy can cancel it and onFailure can tell a cancellation from a real
     * error.
     */
    private Call<GeneralModel> mAddFeedbackCall;
    private final String addFeedbackUrl = "https://feedback-api.example/seller_feedback/feedback_add.php?";
    /**
     * Label text of the source option last chosen. onRadioButtonClick sets it, so after
     * initialization it holds the Other label until the user picks another option.
     */
    private String qus5Selected = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_feedback);
        // The property is read from this extra key, and addFeedBack later takes its property id,
        // so callers must supply it.
        mSFProperty = getIntent().getParcelableExtra("intent_extra_seller_feedback_property");
        // Set before initialization so the dialogs shown by validators and callbacks have a
        // context.
        mContext = this;
        initialization();
    }

    private void initialization() {
        otherEditText = findViewById(R.id.otherEditText);
        qus5OtherRadioButton = findViewById(R.id.qus5OtherRadioButton);
        qus5FriendsRadioButton = findViewById(R.id.qus5FriendsRadioButton);
        qus5NewspaperRadioButton = findViewById(R.id.qus5NewspaperRadioButton);
        qus5LatterFlayerRadioButton = findViewById(R.id.qus5LatterFlayerRadioButton);
        qus5InternetRadioButton = findViewById(R.id.qus5InternetRadioButton);

        qus4RadioButton = findViewById(R.id.qus4RadioButton);
        qus3RadioButton = findViewById(R.id.qus3RadioButton);
        qus2RadioButton = findViewById(R.id.qus2RadioButton);
        qus1RadioButton = findViewById(R.id.qus1RadioButton);

        feedbackEditText = findViewById(R.id.feedbackEditText);
        emailEditText = findViewById(R.id.emailEditText);
        mobileEditText = findViewById(R.id.mobileEditText);
        lastNameEditText = findViewById(R.id.lastNameEditText);
        firstNameEditText = findViewById(R.id.firstNameEditText);

        backImageView = findViewById(R.id.backImageView);
        submitButton = findViewById(R.id.submitButton);
        cancelButton = findViewById(R.id.cancelButton);

        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        backImageView.setOnClickListener(this);

        // Only the five source buttons get listeners; the four yes/no buttons are read only at
        // submit time through isChecked.
        qus5InternetRadioButton.setOnClickListener(this);
        qus5LatterFlayerRadioButton.setOnClickListener(this);
        qus5NewspaperRadioButton.setOnClickListener(this);
        qus5FriendsRadioButton.setOnClickListener(this);
        qus5OtherRadioButton.setOnClickListener(this);

        // Starts with Other selected: it is checked, its free-text field is visible and
        // qus5Selected holds its label.
        onRadioButtonClick(R.id.qus5OtherRadioButton);
    }

    @Override
    public void onClick(View view) {
        // The back icon and Cancel both take the normal back path, so no result is set and the
        // caller receives the default canceled result.
        switch (view.getId()){
            case R.id.backImageView:
                onBackPressed();
                break;
            case R.id.cancelButton:
                onBackPressed();
                break;
            case R.id.qus5FriendsRadioButton:
                onRadioButtonClick(R.id.qus5FriendsRadioButton);
                break;
            case R.id.qus5InternetRadioButton:
                onRadioButtonClick(R.id.qus5InternetRadioButton);
                break;
            case R.id.qus5LatterFlayerRadioButton:
                onRadioButtonClick(R.id.qus5LatterFlayerRadioButton);
                break;
            case R.id.qus5NewspaperRadioButton:
                onRadioButtonClick(R.id.qus5NewspaperRadioButton);
                break;
            case R.id.qus5OtherRadioButton:
                onRadioButtonClick(R.id.qus5OtherRadioButton);
                break;
            case R.id.submitButton:
                onSubmitClick();
                break;
        }
    }

    /**
     * Makes the five source buttons act as a single choice by hand. Each one is checked only if
     * its id equals the given id and is unchecked otherwise, and the checked one's text goes into
     * qus5Selected. For example, passing the Newspaper id leaves only Newspaper checked and hides
     * the Other field. An id that matches none of them unchecks all five and leaves qus5Selected
     * unchanged.
     */
    private void onRadioButtonClick(int id) {

        if(qus5InternetRadioButton.getId()== id) {
            qus5InternetRadioButton.setChecked(true);
            qus5Selected = qus5InternetRadioButton.getText().toString();
        }else{
            qus5InternetRadioButton.setChecked(false);
        }

        if(qus5LatterFlayerRadioButton.getId()== id) {
            qus5LatterFlayerRadioButton.setChecked(true);
            qus5Selected = qus5LatterFlayerRadioButton.getText().toString();
        }else{
            qus5LatterFlayerRadioButton.setChecked(false);
        }

        if(qus5NewspaperRadioButton.getId()== id) {
            qus5NewspaperRadioButton.setChecked(true);
            qus5Selected = qus5NewspaperRadioButton.getText().toString();
        }else{
            qus5NewspaperRadioButton.setChecked(false);
        }

        if(qus5FriendsRadioButton.getId()== id) {
            qus5FriendsRadioButton.setChecked(true);
            qus5Selected = qus5FriendsRadioButton.getText().toString();
        }else{
            qus5FriendsRadioButton.setChecked(false);
        }

        if(qus5OtherRadioButton.getId()== id){
            qus5OtherRadioButton.setChecked(true);
            otherEditText.setVisibility(View.VISIBLE);
            qus5Selected = qus5OtherRadioButton.getText().toString();
        }else{
            qus5OtherRadioButton.setChecked(false);
            otherEditText.setVisibility(View.GONE);
            otherEditText.setText("");
        }
    }

    private void onSubmitClick() {
        // The && chain short-circuits, so the validators run in this order and stop at the first
        // failure, and only one alert is shown per tap. Connectivity is checked only after every
        // field is valid.
        if(validateFirstName() && validateLastName()  && validateEmailPhone() && validateFeedback() && checkOtherSelected())  {
            if (SLPWorld.getInstance().isInternetAvailable()){
                addFeedBack();
            }else {
                Dialogs.getInstance().noInternetDialog(mContext);
            }
        }

    }

    /**
     * Rejects a blank name, then requires the untrimmed text to contain only letters, spaces and
     * ampersands. For example, "Mary Ann" passes, while "O'Neil" or "Anne2" fails with the
     * letters-only message. Leading or trailing spaces are allowed because space is in the class.
     */
    private boolean validateLastName() {
        if(lastNameEditText.getText().toString().trim().isEmpty()){
            lastNameEditText.requestFocus();
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_enter_last_name));
            return false;
        }
        if(!lastNameEditText.getText().toString().matches("[a-zA-Z& ]+")){
            lastNameEditText.requestFocus();
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_enter_last_name_allow_only_character));
            return false;
        }
        return true;
    }

    /**
     * Runs the same two checks as validateLastName, with the first-name messages.
     */
    private boolean validateFirstName() {
        if(firstNameEditText.getText().toString().trim().isEmpty()){
            firstNameEditText.requestFocus();
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_enter_first_name));
           return false;
        }
        if(!firstNameEditText.getText().toString().matches("[a-zA-Z& ]+")){
            firstNameEditText.requestFocus();
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_enter_first_name_allow_only_character));
            return false;
        }

        return true;
    }
    private boolean validateFeedback() {
        if(feedbackEditText.getText().toString().trim().isEmpty()){
            feedbackEditText.requestFocus();
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_enter_feedback));
            return false;
        }
        return true;
    }

    /**
     * At least one of mobile and email must be non-blank. If both are blank, it alerts, focuses
     * the mobile field and falls through to the final return false. Otherwise a non-blank email
     * must match the pattern, while the mobile number is accepted with no format check.
     */
    private boolean validateEmailPhone() {
        if(mobileEditText.getText().toString().trim().isEmpty() && emailEditText.getText().toString().trim().isEmpty()){
                Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_enter_mobile_number_email));
            if(mobileEditText.getText().toString().trim().isEmpty()){
                mobileEditText.requestFocus();
            }else {
                emailEditText.requestFocus();
            }

        }else {
            if(!emailEditText.getText().toString().trim().isEmpty()) {
                String emailPattern = "^([0-9a-zA-Z]([-\\.\\w]*[0-9a-zA-Z])*@([0-9a-zA-Z][-\\w]*[0-9a-zA-Z]\\.)+[a-zA-Z]{2,9})$";
                if (!emailEditText.getText().toString().matches(emailPattern)) {
                    emailEditText.requestFocus();
                    Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_enter_valid_email));
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    private boolean validateEmail(){
        String emailPattern = "^([0-9a-zA-Z]([-\\.\\w]*[0-9a-zA-Z])*@([0-9a-zA-Z][-\\w]*[0-9a-zA-Z]\\.)+[a-zA-Z]{2,9})$";
        if(!emailEditText.getText().toString().isEmpty() && !emailEditText.getText().toString().matches(emailPattern)){
            emailEditText.requestFocus();
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_enter_valid_email));
            return false;
        }
        return true;
    }

    private boolean validatePhone(){
        if(mobileEditText.getText().toString().trim().isEmpty()){
            mobileEditText.requestFocus();
            Dialogs.getInstance().alertDialog(mContext,getString(R.string.error_enter_mobile_number));
            return false;
        }
        return true;
    }

    /**
     * Matters only when Other is checked: its text field must then hold non-blank text.
     */
    private boolean checkOtherSelected() {
        if(qus5OtherRadioButton.isChecked() && otherEditText.getText().toString().trim().isEmpty()){
            Dialogs.getInstance().alertDialog(mContext,getString(R.string.alert_message_correct_about_that));
            return false;
        }
        return true;
    }

    /**
     * Builds the request fields from the form. user_id comes from the "MyPref" shared preferences
     * and is an empty string when absent. The progress dialog shown here is dismissed in both
     * callbacks.
     */
    private void addFeedBack(){
        ProgressLoader.getInstance().showProgressDialog(mContext);
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0);
        pref.getString("token", "");
        String user_id = pref.getString("user_id", "");
        Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("user_id", user_id);
        stringMap.put("pro_id", mSFProperty.getPropertyId());
        stringMap.put("f_name", getEditTextText(firstNameEditText));
        stringMap.put("l_name", getEditTextText(lastNameEditText));
        stringMap.put("mobile_no", getEditTextText(mobileEditText));
        // Email and notes are sent only when non-blank. Because validateFeedback has already
        // passed, notes is in practice always present.
        if(!emailEditText.getText().toString().trim().isEmpty()) {
            stringMap.put("email_id", getEditTextText(emailEditText));
        }
        if(!feedbackEditText.getText().toString().trim().isEmpty()) {
            stringMap.put("notes", getEditTextText(feedbackEditText));
        }
        // Each yes/no question is sent as "yes" when its radio button is checked and "no"
        // otherwise, so all four keys are always present.
        if(qus1RadioButton.isChecked()){
            stringMap.put("question1", "yes");
        } else{
            stringMap.put("question1", "no");
        }

        if(qus2RadioButton.isChecked()){
            stringMap.put("question2", "yes");
        } else{
            stringMap.put("question2", "no");
        }

        if(qus3RadioButton.isChecked()){
            stringMap.put("question3", "yes");
        } else{
            stringMap.put("question3", "no");
        }

        if(qus4RadioButton.isChecked()){
            stringMap.put("question4", "yes");
        } else{
            stringMap.put("question4", "no");
        }

        // question5 always carries the selected label; "other" with the typed text is added only
        // when Other is checked.
        if(qus5OtherRadioButton.isChecked()){
            stringMap.put("question5", qus5Selected);
            stringMap.put("other", getEditTextText(otherEditText));
        }else {
            stringMap.put("question5", qus5Selected);
        }
        mAddFeedbackCall = RetrofitClient.instance().getAPIServiceInstance().addFeedback(addFeedbackUrl, stringMap);
        // enqueue runs the request in the background and delivers the callbacks on the main
        // thread, where showing dialogs and calling finish is allowed.
        mAddFeedbackCall.enqueue(new retrofit2.Callback<GeneralModel>() {
            @Override
            public void onResponse(Call<GeneralModel> call, Response<GeneralModel> response) {
                ProgressLoader.getInstance().dismissProgressDialog();
                try {
                    // Success needs both an HTTP 2xx and a body status of 1; any other outcome
                    // shows the server error alert. Exceptions raised while reading the body are
                    // caught and only printed, so no alert appears in that case.
                    if(response.isSuccessful() && response.body().getStatus() == 1){
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }else{
                        Dialogs.getInstance().alertDialog(mContext,getString(R.string.error_server_message));
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GeneralModel> call, Throwable t) {
                ProgressLoader.getInstance().dismissProgressDialog();
                // A call canceled by onDestroy also ends up here. This check stops it from showing
                // a dialog for an activity that is going away.
                if (!mAddFeedbackCall.isCanceled()) {
                    Dialogs.getInstance().alertDialog(mContext,getString(R.string.error_server_message));
                }
            }
        });


    }

    @Override
    protected void onDestroy() {
        // Canceling stops the pending request. onFailure still runs, but it skips its alert
        // because isCanceled is then true. The null check covers the case where no submission was
        // ever sent.
        if (mAddFeedbackCall != null) {
            mAddFeedbackCall.cancel();
        }
        super.onDestroy();
    }

}
