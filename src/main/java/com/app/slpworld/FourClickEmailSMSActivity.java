/*
 * Shows a form that sends one email or SMS to a single customer, inflated into the inherited
 * linearContentLayout of FourClickBaseActivity. onCreate resets the four tab highlights, marks the
 * email/SMS tab selected and copies the customer's details from the intent extras into string
 * fields. On submit the form is validated, and the message goes to Utils.sendEmail or sendSMS.
 * SingleSmsEmailAsync then posts the same message to the server, and the server's reply decides
 * whether the screen returns to the customer details. backEventCall carries every customer field
 * back to FourClickCustomerDetails.
 */
package com.app.slpworld;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.RestClient;
import com.app.slpworld.util.Utils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONObject;

public class FourClickEmailSMSActivity extends FourClickBaseActivity implements View.OnClickListener {

    FourClicksActivity.LazyAdapterTagDashboard adapterTagDashboard;
    Dialog dialog1;
    EditText edtGroup, edtSubject, edtNotes;
    Button btnClose, btnSubmit;
    ImageView imgProgress, imgBack;
    LinearLayout linearProgress, linearLayoutSubject;
    /**
     * Message state shared by onClick, showValidationAlert and SingleSmsEmailAsync. isMessage
     * holds the text of the next validation alert. subject and groupEmailDescription are set on
     * submit and read by the background post.
     */
    String isMessage = "", subject = "", groupEmailDescription = "";
    int FLAG = 0;
    private AnimationDrawable loadingViewAnim = null;
    RadioGroup rbGrpType;
    RadioButton rbEmail, rbSMS;

    Context mContext;

    /**
     * Customer details received as intent extras in onCreate and sent back unchanged by
     * backEventCall. Only get_Customers_id, get_Customers_email and get_Customers_mobile_phone are
     * used for sending.
     */
    String get_Customers_id = "", get_Customers_user_id = "", get_Customers_first_name = "", get_Customers_surname = "",
            get_Customers_email = "", get_Customers_birthdate = "", get_Customers_home_phone = "", get_Customers_work_phone = "",
            get_Customers_reminder_date = "", get_Customers_reminder_date_color = "", get_Customers_status = "",
            get_Customers_created = "", get_Customers_created_by = "", get_Customers_modified = "", get_Customers_modified_by = "",
            get_Customers_mobile_phone = "", get_Customers_company = "", get_Customers_job_desc = "", get_Customers_facebook_link = "",
            get_Relationshipgroups_id = "", get_reminderActiveOrNot = "", get_Businessgroups = "", getFromScreen = "",
            get_Users_address = "", get_Customers_unit_no = "", get_Customers_street_no = "", get_Customers_street = "",
            get_Customers_street_type = "", get_Customers_suburb = "", get_Customers_state = "", get_Customers_postcode = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The form must be inflated before initialise runs, because its views exist only after
        // this call and findViewById would return null for them earlier.
        ViewGroup.inflate(FourClickEmailSMSActivity.this, R.layout.activity_single_email_sms, linearContentLayout);
        mContext = this;

        // None of the four main tabs is highlighted on this screen.
        imgHistory.setImageResource(R.drawable.ic_fourclick_history_unselect);
        txtHistory.setTextColor(Color.parseColor("#ffffff"));

        imgCommunication.setImageResource(R.drawable.ic_fourclick_comm_unselect);
        txtCommunication.setTextColor(Color.parseColor("#ffffff"));

        imgNotes.setImageResource(R.drawable.ic_fourclick_note_unselect);
        txtNotes.setTextColor(Color.parseColor("#ffffff"));

        imgReminders.setImageResource(R.drawable.ic_fourclick_reminder_unselect);
        txtReminders.setTextColor(Color.parseColor("#ffffff"));


        // The email/SMS tab is shown as selected and made unclickable while this screen is open.
        imgSingleEmailSms.setImageResource(R.drawable.ic_fourclick_mail_sms_select);
        txtSingleEmailSms.setTextColor(Color.parseColor("#ff6901"));
        linearSingleEmailSms.setClickable(false);
        initialise();
        clickListners();


        Bundle extra = getIntent().getExtras();
        if (extra != null) {

            // Bundle.getString returns null for a key the caller did not put, so a missing key
            // makes its field null instead of keeping the "" default. backEventCall forwards these
            // values as they are.
            get_Customers_id = extra.getString("get_Customers_id");
            get_Customers_user_id = extra.getString("get_Customers_user_id");
            get_Customers_first_name = extra.getString("get_Customers_first_name");
            get_Customers_surname = extra.getString("get_Customers_surname");
            get_Customers_email = extra.getString("get_Customers_email");
            get_Customers_birthdate = extra.getString("get_Customers_birthdate");
            get_Customers_home_phone = extra.getString("get_Customers_home_phone");
            get_Customers_mobile_phone = extra.getString("get_Customers_mobile_phone");
            get_Customers_work_phone = extra.getString("get_Customers_work_phone");
            get_Customers_company = extra.getString("get_Customers_company");
            get_Customers_job_desc = extra.getString("get_Customers_job_desc");
            get_Customers_facebook_link = extra.getString("get_Customers_facebook_link");
            get_Customers_unit_no = extra.getString("get_Customers_unit_no");
            get_Customers_street_no = extra.getString("get_Customers_street_no");
            get_Customers_street = extra.getString("get_Customers_street");
            get_Customers_street_type = extra.getString("get_Customers_street_type");
            get_Customers_suburb = extra.getString("get_Customers_suburb");
            get_Customers_state = extra.getString("get_Customers_state");
            get_Customers_postcode = extra.getString("get_Customers_postcode");
            get_Customers_reminder_date = extra.getString("get_Customers_reminder_date");
            get_Customers_reminder_date_color = extra.getString("get_Customers_reminder_date_color");

            get_Customers_status = extra.getString("get_Customers_status");
            get_Customers_created = extra.getString("get_Customers_created");
            get_Customers_created_by = extra.getString("get_Customers_created_by");
            get_Customers_modified = extra.getString("get_Customers_modified");
            get_Customers_modified_by = extra.getString("get_Customers_modified_by");
            get_Relationshipgroups_id = extra.getString("get_Relationshipgroups_id");

            get_reminderActiveOrNot = extra.getString("reminder_active_notactive");
            get_Businessgroups = extra.getString("get_business_group");
            getFromScreen = extra.getString("from");


            Log.e("tag", "customer id===" + " " + get_Customers_id);


        }


        // The tapped button's position in the group, not its id, picks the mode. Child 0 counts as
        // email and shows the subject row; child 1 counts as SMS and hides it. Both buttons are
        // set explicitly so that one stays checked, and a different child order in the layout
        // would swap the modes.
        rbGrpType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                View radioButton = rbGrpType.findViewById(i);
                int index = rbGrpType.indexOfChild(radioButton);

                switch (index) {
                    case 0: // first button
                        rbEmail.setChecked(true);
                        rbSMS.setChecked(false);
                        linearLayoutSubject.setVisibility(View.VISIBLE);
                        break;
                    case 1: // secondbutton
                        linearLayoutSubject.setVisibility(View.GONE);
                        rbEmail.setChecked(false);
                        rbSMS.setChecked(true);
                        break;

                }
            }
        });

    }

    /**
     * Must run after the form is inflated and before clickListners and the radio listener, which
     * use these fields.
     */
    public void initialise() {
        rbGrpType = (RadioGroup) findViewById(R.id.rbGrpType);
        rbEmail = (RadioButton) findViewById(R.id.rbEmail);
        rbSMS = (RadioButton) findViewById(R.id.rbSMS);

        edtGroup = (EditText) findViewById(R.id.edtGroup);
        edtNotes = (EditText) findViewById(R.id.edtNotes);
        edtSubject = (EditText) findViewById(R.id.edtSubject);

        linearLayoutSubject = (LinearLayout) findViewById(R.id.linerLayoutSubject);

        btnClose = (Button) findViewById(R.id.btnClose);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        imgBack = (ImageView) findViewById(R.id.imgBack);

    }

    public void clickListners() {

        btnClose.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        imgBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // The parent class's onClick gets every tap first; the switch then handles only this
        // form's own buttons.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btnClose:
                backEventCall();
                break;
            case R.id.btnSubmit:
                // Subject is required only while the subject row is visible, that is, in email
                // mode. break leaves the switch, so nothing is sent after an alert.
                if (linearLayoutSubject.getVisibility() == View.VISIBLE) {
                    if (edtSubject.getText().toString().trim().isEmpty()) {
                        isMessage = "Please enter subject";
                        showValidationAlert();
                        break;
                    }
                }

                // Description is required in both modes. Because the text is trimmed,
                // whitespace-only input such as "   " counts as empty.
                if (edtNotes.getText().toString().trim().isEmpty()) {

                    isMessage = "Please enter description";
                    showValidationAlert();
                    break;

                }
                groupEmailDescription = edtNotes.getText().toString().trim();


                // In SMS mode subject is not updated and keeps its earlier value ("" on first
                // use), and that value is still posted to the server.
                if (linearLayoutSubject.getVisibility() == View.VISIBLE) {
                    subject = edtSubject.getText().toString().trim();
                }

                Log.e("get_Customers_email :", get_Customers_email + "  rbEmail : :" + rbEmail.isChecked());
                // The two checks are independent. If neither button is checked, no Utils call
                // happens, but the server post below still runs.
                if (rbEmail.isChecked()) {
                    Utils.getInstance().sendEmail(mContext, get_Customers_email, subject, groupEmailDescription);
                }

                if (rbSMS.isChecked()) {
                    Utils.getInstance().sendSMS(mContext, get_Customers_mobile_phone, groupEmailDescription);
                }
                // The message is also recorded with the CRM, so it shows in the customer's history.
                ProgressLoader.getInstance().showProgressDialog(mContext);
                // The progress dialog shown above is dismissed in onPostExecute, after both
                // success and failure.
                new SingleSmsEmailAsync().execute();

                break;
            case R.id.imgBack:
                backEventCall();
                break;
            default:
                break;
        }
    }

    /**
     * Shows isMessage, so the caller must set it first; the OK button only closes the alert.
     */
    private void showValidationAlert() {
        Dialogs.getInstance().showPositiveAlert(mContext, "Ok",
                getString(R.string.alert_title_alert), isMessage,
                new Dialogs.OnPositiveListener() {

                    @Override
                    public void setPositiveButtonClick() {
                    }
                });
    }

    /**
     * Starts the customer details screen with every customer field and the original "from" value,
     * under the same keys onCreate read them from, so that screen can rebuild the same customer.
     * This activity is not finished here.
     */
    private void backEventCall() {
        Intent intent_to_details = new Intent(FourClickEmailSMSActivity.this, FourClickCustomerDetails.class);
        intent_to_details.putExtra("get_Customers_id", get_Customers_id);
        intent_to_details.putExtra("get_Customers_user_id", get_Customers_user_id);
        intent_to_details.putExtra("get_Customers_first_name", get_Customers_first_name);
        intent_to_details.putExtra("get_Customers_surname", get_Customers_surname);
        intent_to_details.putExtra("get_Customers_surname", get_Customers_surname);
        intent_to_details.putExtra("get_Customers_email", get_Customers_email);
        intent_to_details.putExtra("get_Customers_birthdate", get_Customers_birthdate);
        intent_to_details.putExtra("get_Customers_home_phone", get_Customers_home_phone);
        intent_to_details.putExtra("get_Customers_mobile_phone", get_Customers_mobile_phone);
        intent_to_details.putExtra("get_Customers_work_phone", get_Customers_work_phone);
        intent_to_details.putExtra("get_Customers_company", get_Customers_company);
        intent_to_details.putExtra("get_Customers_job_desc", get_Customers_job_desc);
        intent_to_details.putExtra("get_Customers_facebook_link", get_Customers_facebook_link);
        intent_to_details.putExtra("get_Customers_unit_no", get_Customers_unit_no);
        intent_to_details.putExtra("get_Customers_street_no", get_Customers_street_no);
        intent_to_details.putExtra("get_Customers_street", get_Customers_street);
        intent_to_details.putExtra("get_Customers_street_type", get_Customers_street_type);
        intent_to_details.putExtra("get_Customers_suburb", get_Customers_suburb);
        intent_to_details.putExtra("get_Customers_state", get_Customers_state);
        intent_to_details.putExtra("get_Customers_postcode", get_Customers_postcode);
        intent_to_details.putExtra("get_Customers_reminder_date", get_Customers_reminder_date);
        intent_to_details.putExtra("get_Customers_reminder_date_color", get_Customers_reminder_date_color);


        intent_to_details.putExtra("get_Customers_status", get_Customers_status);
        intent_to_details.putExtra("get_Customers_created", get_Customers_created);
        intent_to_details.putExtra("get_Customers_created_by", get_Customers_created_by);
        intent_to_details.putExtra("get_Customers_modified", get_Customers_modified);
        intent_to_details.putExtra("get_Customers_modified_by", get_Customers_modified_by);
        intent_to_details.putExtra("get_Relationshipgroups_id", get_Relationshipgroups_id);

        intent_to_details.putExtra("reminder_active_notactive", get_reminderActiveOrNot);
        intent_to_details.putExtra("get_business_group", get_Businessgroups);
        intent_to_details.putExtra("from", getFromScreen);

        startActivity(intent_to_details);
    }

    /**
     * Serialises a request body for logging by writing a copy into an okio Buffer and reading it
     * back as UTF-8. If writing fails, it returns a fixed text instead. It needs a request with a
     * body, which the only caller provides with its POST form.
     */
    private static String bodyToString(final Request request) {

        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * Posts a single email or SMS for the current customer, using the logged-in user id and the subject
     * and description fields. The outcome is kept in stts and info for onPostExecute.
     */
    class SingleSmsEmailAsync extends AsyncTask<String, Void, Boolean> {
        /**
         * Result of the last post: stts holds the server's "status" and info its "info" message.
         * When anything fails, stts is "" and info holds a fixed failure text. onPostExecute reads
         * both.
         */
        String stts = "";
        String info = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {

                SharedPreferences preferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                String user_id = preferences.getString("id", "");
                // send_type depends only on the SMS button: anything but a checked SMS button is
                // sent as "email". subject and text come from the fields set in onClick before
                // execute.
                RequestBody formBody = new FormBody.Builder()
                        .add("user_id", user_id)
                        .add("method_type", "single")
                        .add("send_type", rbSMS.isChecked() ? "sms" : "email")
                        .add("subject", subject)
                        .add("customer_id", get_Customers_id)
                        .add("text", groupEmailDescription)
                        .build();
                Request request = new Request.Builder()
                        .url("https://crm-api.example/crm/crm_email.php")
                        .post(formBody)
                        .build();

                Log.e("tag", "Request>>> " + bodyToString(request));
                try {
                    Response response = RestClient.instance().newCall(request).execute();
                    String res = response.body().string();
                    Log.e("tag", "response== " + res);
                    // Any failure here (network error, a body that is not JSON, a missing "status"
                    // or "info") is caught. stts is then cleared and info holds a failure message,
                    // so onPostExecute takes the failure branch and shows that message.
                    JSONObject joaa = new JSONObject(res);
                    stts = joaa.getString("status");
                    info = joaa.getString("info");
                } catch (Exception e) {
                    e.printStackTrace();
                    stts = "";
                    info = "Unable to send the message. Please try again.";
                }
            } catch (Exception e) {
                e.printStackTrace();
                stts = "";
                info = "Unable to send the message. Please try again.";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            ProgressLoader.getInstance().dismissProgressDialog();
            if (stts.equals("1")) {
                Dialogs.getInstance().showPositiveAlert(mContext, "Ok",
                        getString(R.string.alert_title_alert), info,
                        new Dialogs.OnPositiveListener() {

                            @Override
                            public void setPositiveButtonClick() {
                                backEventCall();
                            }
                        });
            } else {
                Dialogs.getInstance().showPositiveAlert(mContext, "Ok",
                        getString(R.string.alert_title_alert), info,
                        new Dialogs.OnPositiveListener() {

                            @Override
                            public void setPositiveButtonClick() {
                            }
                        });
            }
        }
    }

    @Override
    protected void navigateScreen(Class objClass, String flag) {
        finish();
        Intent intent = new Intent(FourClickEmailSMSActivity.this, objClass);
        if (flag != null) {
            intent.putExtra("from", flag);
        }

        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


}
