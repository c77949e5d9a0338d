/*
 * Shows one seller feedback record passed in the launching intent, either as an editable form or,
 * when flagged archived, as a read-only view. onCreate reads the Feedback parcel and the archived
 * flag, binds the views, copies the record into them, and then disables inputs if archived. The
 * five question-5 buttons are kept mutually exclusive in code by onRadioButtonClick, which also
 * records the chosen label in qus5Selected for the request. Submit runs the validators in order,
 * checks connectivity, and posts a form map through Retrofit. A status of 1 returns RESULT_OK and
 * closes the screen, and onDestroy cancels any call still pending.
 */
package com.app.slpworld.feature.sellerfeadback.addfeedbcak;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.slpworld.R;
import com.app.slpworld.SLPWorld;
import com.app.slpworld.feature.common.FeatureBaseActivity;
import com.app.slpworld.feature.sellerfeadback.model.Feedback;
import com.app.slpworld.feature.sellerfeadback.model.GeneralModel;
import com.app.slpworld.retrofit.RetrofitClient;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.ProgressLoader;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditFeedbackActivity extends FeatureBaseActivity implements View.OnClickListener {

    /**
     * Full endpoint handed to the API service's addFeedback method on each call, so editing reuses
     * that method with a different URL.
     */
    private final String editFeedbackUrl = "https://feedback-api.example/seller_feedback/feedback_edit.php?";
    private TextView titleTextView;
    private EditText firstNameEditText, lastNameEditText, mobileEditText, emailEditText, feedbackEditText;
    private RadioButton qus5InternetRadioButton, qus5LatterFlayerRadioButton, qus5NewspaperRadioButton, qus5FriendsRadioButton, qus5OtherRadioButton;
    private RadioButton qus1RadioButton, qus1RadioButtonNo, qus2RadioButton, qus2RadioButtonNo, qus3RadioButton, qus3RadioButtonNo, qus4RadioButton, qus4RadioButtonNo;
    /**
     * Label text of the checked question-5 button, set only inside onRadioButtonClick and sent as
     * question5. setFeedbackData always picks one option, so it is filled before the user can
     * submit.
     */
    private String qus5Selected = "";
    private EditText otherEditText;
    private ImageView backImageView;
    private Button submitButton, cancelButton;
    private Context mContext;
    /**
     * Kept so onDestroy can cancel a pending request and onFailure can tell a cancellation apart
     * from a real error.
     */
    private Call<GeneralModel> mEditFeedbackCall;

    /**
     * Comes from the launching intent and must be present, because setFeedbackData reads it with
     * no null check; its id is sent back as feedback_id.
     */
    private Feedback mFeedback;
    /**
     * When true, the screen is read-only: inputs are disabled and the submit and cancel buttons
     * are hidden.
     */
    private boolean isArchived;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the add-feedback layout; only the title text changes below, depending on
        // isArchived.
        setContentView(R.layout.activity_add_feedback);
        mFeedback = getIntent().getParcelableExtra("intent_extra_feedback_model");
        isArchived = getIntent().getBooleanExtra("intent_extra_is_archived",false);
        mContext = EditFeedbackActivity.this;
        // Order matters: views must be bound before setFeedbackData writes into them, and
        // setFieldDisable runs last so it acts on filled fields.
        initialization();
        setFeedbackData();
        if (isArchived) {
            setFieldDisable();
            titleTextView.setText(R.string.title_view_feedback);
        } else {
            titleTextView.setText(R.string.title_edit_feedback);
        }
    }

    /**
     * Only the back image stays usable after this, so onBackPressed is the single way out of an
     * archived record.
     */
    private void setFieldDisable() {
        firstNameEditText.setEnabled(false);
        lastNameEditText.setEnabled(false);
        mobileEditText.setEnabled(false);
        emailEditText.setEnabled(false);
        feedbackEditText.setEnabled(false);
        qus1RadioButton.setEnabled(false);
        qus1RadioButtonNo.setEnabled(false);
        qus2RadioButton.setEnabled(false);
        qus2RadioButtonNo.setEnabled(false);
        qus3RadioButton.setEnabled(false);
        qus3RadioButtonNo.setEnabled(false);
        qus4RadioButton.setEnabled(false);
        qus4RadioButtonNo.setEnabled(false);
        qus5FriendsRadioButton.setEnabled(false);
        qus5InternetRadioButton.setEnabled(false);
        qus5LatterFlayerRadioButton.setEnabled(false);
        qus5NewspaperRadioButton.setEnabled(false);
        qus5OtherRadioButton.setEnabled(false);
        otherEditText.setEnabled(false);
        submitButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
    }

    /**
     * Only the question-5 buttons, the back image and the two action buttons get this listener;
     * questions 1 to 4 are read straight from isChecked when the request is built.
     */
    private void initialization() {
        otherEditText = (EditText) findViewById(R.id.otherEditText);
        qus5OtherRadioButton = (RadioButton) findViewById(R.id.qus5OtherRadioButton);
        qus5FriendsRadioButton = (RadioButton) findViewById(R.id.qus5FriendsRadioButton);
        qus5NewspaperRadioButton = (RadioButton) findViewById(R.id.qus5NewspaperRadioButton);
        qus5LatterFlayerRadioButton = (RadioButton) findViewById(R.id.qus5LatterFlayerRadioButton);
        qus5InternetRadioButton = (RadioButton) findViewById(R.id.qus5InternetRadioButton);
        qus4RadioButton = (RadioButton) findViewById(R.id.qus4RadioButton);
        qus4RadioButtonNo = (RadioButton) findViewById(R.id.qus4RadioButtonNo);
        qus3RadioButton = (RadioButton) findViewById(R.id.qus3RadioButton);
        qus3RadioButtonNo = (RadioButton) findViewById(R.id.qus3RadioButtonNo);
        qus2RadioButton = (RadioButton) findViewById(R.id.qus2RadioButton);
        qus2RadioButtonNo = (RadioButton) findViewById(R.id.qus2RadioButtonNo);
        qus1RadioButton = (RadioButton) findViewById(R.id.qus1RadioButton);
        qus1RadioButtonNo = (RadioButton) findViewById(R.id.qus1RadioButtonNo);
        feedbackEditText = (EditText) findViewById(R.id.feedbackEditText);
        emailEditText = (EditText) findViewById(R.id.emailEditText);
        mobileEditText = (EditText) findViewById(R.id.mobileEditText);
        lastNameEditText = (EditText) findViewById(R.id.lastNameEditText);
        firstNameEditText = (EditText) findViewById(R.id.firstNameEditText);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        submitButton = (Button) findViewById(R.id.submitButton);
        cancelButton = (Button) findViewById(R.id.cancelButton);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        qus5InternetRadioButton.setOnClickListener(this);
        qus5LatterFlayerRadioButton.setOnClickListener(this);
        qus5NewspaperRadioButton.setOnClickListener(this);
        qus5FriendsRadioButton.setOnClickListener(this);
        qus5OtherRadioButton.setOnClickListener(this);
    }

    /**
     * Email and notes are written only when non-empty. For questions 1 to 4, any stored value
     * other than a case-insensitive "Yes", including an empty one, checks the No button.
     */
    private void setFeedbackData() {
        firstNameEditText.setText(mFeedback.getFName());
        lastNameEditText.setText(mFeedback.getLName());
        mobileEditText.setText(mFeedback.getMobileNo());
        if (!mFeedback.getEmailId().isEmpty()) emailEditText.setText(mFeedback.getEmailId());
        if (!mFeedback.getNotes().isEmpty()) feedbackEditText.setText(mFeedback.getNotes());
        if (mFeedback.getQuestion1().equalsIgnoreCase("Yes")) {
            qus1RadioButton.setChecked(true);
        } else {
            qus1RadioButtonNo.setChecked(true);
        }
        if (mFeedback.getQuestion2().equalsIgnoreCase("Yes")) {
            qus2RadioButton.setChecked(true);
        } else {
            qus2RadioButtonNo.setChecked(true);
        }
        if (mFeedback.getQuestion3().equalsIgnoreCase("Yes")) {
            qus3RadioButton.setChecked(true);
        } else {
            qus3RadioButtonNo.setChecked(true);
        }
        if (mFeedback.getQuestion4().equalsIgnoreCase("Yes")) {
            qus4RadioButton.setChecked(true);
        } else {
            qus4RadioButtonNo.setChecked(true);
        }
        // Question 5 is matched case-insensitively against the option string resources. A match
        // goes through onRadioButtonClick, so qus5Selected takes the button's displayed text
        // rather than the stored value.
        if (mFeedback.getQuestion5().equalsIgnoreCase(getString(R.string.radio_internet))) {
            onRadioButtonClick(R.id.qus5InternetRadioButton);
        } else if (mFeedback.getQuestion5().equalsIgnoreCase(getString(R.string.radio_letter_flyer))) {
            onRadioButtonClick(R.id.qus5LatterFlayerRadioButton);
        } else if (mFeedback.getQuestion5().equalsIgnoreCase(getString(R.string.radio_newspaper))) {
            onRadioButtonClick(R.id.qus5NewspaperRadioButton);
        } else if (mFeedback.getQuestion5().equalsIgnoreCase(getString(R.string.radio_friend_or_relative))) {
            onRadioButtonClick(R.id.qus5FriendsRadioButton);
        } else {
            // Any value that matches none of the four named options is treated as Other. The
            // stored text is copied after this call, because the call makes the field visible, and
            // selecting any other option would clear it.
            onRadioButtonClick(R.id.qus5OtherRadioButton);
            otherEditText.setText(mFeedback.getOther());
        }
    }

    @Override
    public void onClick(View v) {
        // Cancel and the back image both call onBackPressed, so leaving that way sets no result.
        switch (v.getId()) {
            case R.id.qus5InternetRadioButton:
                onRadioButtonClick(R.id.qus5InternetRadioButton);
                break;
            case R.id.qus5LatterFlayerRadioButton:
                onRadioButtonClick(R.id.qus5LatterFlayerRadioButton);
                break;
            case R.id.qus5NewspaperRadioButton:
                onRadioButtonClick(R.id.qus5NewspaperRadioButton);
                break;
            case R.id.qus5FriendsRadioButton:
                onRadioButtonClick(R.id.qus5FriendsRadioButton);
                break;
            case R.id.qus5OtherRadioButton:
                onRadioButtonClick(R.id.qus5OtherRadioButton);
                break;
            case R.id.submitButton:
                onSubmitClick();
                break;
            case R.id.cancelButton:
                onBackPressed();
                break;
            case R.id.backImageView:
                onBackPressed();
                break;
        }
    }

    /**
     * Walks all five buttons, checking the one whose id matches and unchecking the rest. The
     * other-text field is visible only while Other is chosen; picking any other option hides it
     * and empties it, so typed text is lost. For example, passing the newspaper id unchecks the
     * other four, clears the other field, and stores the newspaper label. An id matching none of
     * them unchecks all five and leaves qus5Selected unchanged.
     */
    private void onRadioButtonClick(int radioButtonId) {
        // for internet
        if (qus5InternetRadioButton.getId() == radioButtonId) {
            qus5InternetRadioButton.setChecked(true);
            qus5Selected = qus5InternetRadioButton.getText().toString();
        } else qus5InternetRadioButton.setChecked(false);

        // for latter/flayer
        if (qus5LatterFlayerRadioButton.getId() == radioButtonId) {
            qus5LatterFlayerRadioButton.setChecked(true);
            qus5Selected = qus5LatterFlayerRadioButton.getText().toString();
        } else qus5LatterFlayerRadioButton.setChecked(false);

        // for news paper
        if (qus5NewspaperRadioButton.getId() == radioButtonId) {
            qus5NewspaperRadioButton.setChecked(true);
            qus5Selected = qus5NewspaperRadioButton.getText().toString();
        } else qus5NewspaperRadioButton.setChecked(false);

        // for friends
        if (qus5FriendsRadioButton.getId() == radioButtonId) {
            qus5FriendsRadioButton.setChecked(true);
            qus5Selected = qus5FriendsRadioButton.getText().toString();
        } else qus5FriendsRadioButton.setChecked(false);

        // for other
        if (qus5OtherRadioButton.getId() == radioButtonId) {
            qus5OtherRadioButton.setChecked(true);
            otherEditText.setVisibility(View.VISIBLE);
            qus5Selected = qus5OtherRadioButton.getText().toString();
        } else {
            qus5OtherRadioButton.setChecked(false);
            otherEditText.setVisibility(View.GONE);
            otherEditText.setText("");
        }
    }

    private void onSubmitClick() {
        // && short-circuits, so only the first failing check shows its dialog and takes focus. The
        // network call starts only when every check passes and a connection is reported.
        if (validateFirstName() && validateLastName() && validateEmailPhone() && validateFeedback() && checkOtherSelected()) {
            if (SLPWorld.getInstance().isInternetAvailable()) {
                editFeedBack();
            } else Dialogs.getInstance().noInternetDialog(mContext);
        }
    }

    private boolean validateLastName() {
        boolean isValid = false;
        // Emptiness is tested on trimmed text, but the pattern runs on raw text, which allows
        // letters, spaces and '&' only. "Mary Ann" passes, while "Mary-Ann" or "O'Neil" fails with
        // the characters-only message.
        if (lastNameEditText.getText().toString().trim().isEmpty()) {
            lastNameEditText.requestFocus();
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_enter_last_name));
        } else if (!lastNameEditText.getText().toString().matches("[a-zA-Z& ]+")) {
            lastNameEditText.requestFocus();
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_enter_last_name_allow_only_character));
        } else {
            isValid = true;
        }
        return isValid;
    }

    private boolean validateFirstName() {
        boolean isValid = false;
        // Same rules as the last-name check: trimmed text must be non-empty, and the raw text may
        // contain only letters, spaces and '&'.
        if (firstNameEditText.getText().toString().trim().isEmpty()) {
            firstNameEditText.requestFocus();
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_enter_first_name));
        } else if (!firstNameEditText.getText().toString().matches("[a-zA-Z& ]+")) {
            firstNameEditText.requestFocus();
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_enter_first_name_allow_only_character));
        } else {
            isValid = true;
        }
        return isValid;
    }

    private boolean validateEmail() {
        final String emailPattern = "^([0-9a-zA-Z]([-\\.\\w]*[0-9a-zA-Z])*@([0-9a-zA-Z][-\\w]*[0-9a-zA-Z]\\.)+[a-zA-Z]{2,9})$";
        boolean isValid;
        if (!emailEditText.getText().toString().isEmpty() && !emailEditText.getText().toString().matches(emailPattern)) {
            emailEditText.requestFocus();
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_enter_valid_email));
            isValid = false;
        } else isValid = true;
        return isValid;
    }

    private boolean validatePhone() {
        boolean isValid;
        if (mobileEditText.getText().toString().trim().isEmpty()) {
            mobileEditText.requestFocus();
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_enter_mobile_number));
            isValid = false;
        } else isValid = true;
        return isValid;
    }

    /**
     * Notes are required here, so the later "only if non-empty" test for the notes key in
     * editFeedBack always passes after validation.
     */
    private boolean validateFeedback() {
        boolean isValid;
        if (feedbackEditText.getText().toString().trim().isEmpty()) {
            feedbackEditText.requestFocus();
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_enter_feedback));
            isValid = false;
        } else isValid = true;
        return isValid;
    }

    private boolean validateEmailPhone() {
        boolean isValid = false;
        if (mobileEditText.getText().toString().trim().isEmpty() && emailEditText.getText().toString().trim().isEmpty()) {
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_enter_mobile_number_email));
            if (mobileEditText.getText().toString().trim().isEmpty())
                mobileEditText.requestFocus();
            else emailEditText.requestFocus();

        } else if (!emailEditText.getText().toString().trim().isEmpty()) {
            // The pattern requires a local part that starts and ends with a letter or digit, one
            // or more dot-ended domain labels, and a final run of 2 to 9 letters.
            final String emailPattern = "^([0-9a-zA-Z]([-\\.\\w]*[0-9a-zA-Z])*@([0-9a-zA-Z][-\\w]*[0-9a-zA-Z]\\.)+[a-zA-Z]{2,9})$";
            if (emailEditText.getText().toString().matches(emailPattern)) {
                isValid = true;
            } else {
                emailEditText.requestFocus();
                Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_enter_valid_email));
            }
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Only blocks submission when Other is checked and its text field is blank or only spaces.
     */
    private boolean checkOtherSelected() {
        boolean isValid;
        if (qus5OtherRadioButton.isChecked() && otherEditText.getText().toString().trim().isEmpty()) {
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_correct_about_that));
            isValid = false;
        } else isValid = true;
        return isValid;
    }

    private void editFeedBack() {
        // The loader is shown first and dismissed in both callbacks, so every path after enqueue
        // closes it.
        ProgressLoader.getInstance().showProgressDialog(mContext);
        // Reads the user id from the "MyPref" preferences, falling back to an empty string when
        // none is stored.
        String user_id = (getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE)).getString("user_id", "");
        Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("user_id", user_id);
        stringMap.put("feedback_id", mFeedback.getId());
        stringMap.put("f_name", getEditTextText(firstNameEditText));
        stringMap.put("l_name", getEditTextText(lastNameEditText));
        stringMap.put("mobile_no", getEditTextText(mobileEditText));

        // Email is left out of the map when blank rather than sent as an empty value.
        if (!emailEditText.getText().toString().trim().isEmpty())
            stringMap.put("email_id", getEditTextText(emailEditText));
        if (!feedbackEditText.getText().toString().trim().isEmpty())
            stringMap.put("notes", getEditTextText(feedbackEditText));
        // Answers are sent in lowercase; setFeedbackData compares with equalsIgnoreCase, so the
        // record reads back correctly.
        if (qus1RadioButton.isChecked())
            stringMap.put("question1", "yes");
        else
            stringMap.put("question1", "no");

        if (qus2RadioButton.isChecked())
            stringMap.put("question2", "yes");
        else
            stringMap.put("question2", "no");

        if (qus3RadioButton.isChecked())
            stringMap.put("question3", "yes");
        else
            stringMap.put("question3", "no");

        if (qus4RadioButton.isChecked())
            stringMap.put("question4", "yes");
        else
            stringMap.put("question4", "no");

        // question5 is sent in both branches; the other key is added only for the Other option,
        // carrying the free text.
        if (qus5OtherRadioButton.isChecked()) {
            stringMap.put("question5", qus5Selected);
            stringMap.put("other", getEditTextText(otherEditText));
        } else stringMap.put("question5", qus5Selected);

        // The call is stored in the field before enqueueing so a later onDestroy can cancel it.
        mEditFeedbackCall = RetrofitClient.instance().getAPIServiceInstance().addFeedback(editFeedbackUrl, stringMap);
        mEditFeedbackCall.enqueue(new Callback<GeneralModel>() {
            @Override
            public void onResponse(Call<GeneralModel> call, Response<GeneralModel> response) {
                // Dismissed before the body is inspected so the loader closes whatever the
                // outcome.
                ProgressLoader.getInstance().dismissProgressDialog();
                // Exceptions thrown while reading the body are printed and otherwise ignored,
                // leaving the screen open with no message.
                try {
                    if (response.isSuccessful() && response.body().getStatus() == 1) {
                        Intent intent = new Intent();
                        // Success is reported to the launching activity with an empty intent and
                        // no extras.
                        setResult(RESULT_OK, intent);
                        finish();
                    } else Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_server_message));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GeneralModel> call, Throwable t) {
                ProgressLoader.getInstance().dismissProgressDialog();
                // Retrofit reports a cancelled call through onFailure; this check keeps the error
                // dialog from showing after onDestroy cancels the request.
                if (!mEditFeedbackCall.isCanceled()) Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_server_message));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Null when submit never reached the network call, so there is nothing to cancel.
        if (mEditFeedbackCall != null) {
            mEditFeedbackCall.cancel();
        }
        super.onDestroy();
    }
}
