package com.app.slpworld;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import com.app.slpworld.model.ModelClassCommFourclick;
import com.app.slpworld.model.ModelClassCustomerList;
import com.app.slpworld.util.RestClient;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import java.util.LinkedList;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows one customer's CRM details. Its AsyncTask inner classes load relationship and tag choices
 * and reminders, add communications and edit or remove investment properties. The customer comes
 * from "customer_id" and the user from "id" in the "MyPref" preferences.
 */
public class FourClickCustomerDetails extends FourClickBaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    private static final String TAG = FourClickCustomerDetails.class.getSimpleName();
    Dialog dialogAddComm, dialog, dialog1;

    EditText edtCRMemployer, edtCRMhomeno, edtCRMofficeno, edtCRMjobDescription, edtCRMfbLink, edtCRMresAddress, edtCRMBirthdate, edtCRMEmail;
    EditText edtCRMmobileno;

    Spinner spinCRMRelationship;
    String loggedInFullName;
    Dialog dialogInvestmentPropoerty;
    /**
     * Set to 1 just before the property list is reloaded after an edit.
     */
    int FLAG_LIST=0;
    String updated_email = "";
    String updated_birthdate = "";
    String updated_homeno = "";
    String updated_officeno = "";
    String updated_mobileno = "";
    String updated_employerName = "";
    String updated_job_desc = "";
    String updated_facebook_link = "";
    String updated_address = "";
    int updated_relationship = 0;
    LinkedList<ModelClassCustomerList>originalCustomerList = new LinkedList<>();
    LinkedList<ModelClassCustomerList>alreadyConnectedCustomerList = new LinkedList<>();
    LinkedList<String>alreadyConnectedCustomerNameList = new LinkedList<>();

    LinkedList<ModelClassCustomerList>originalCustomerTagList = new LinkedList<>();
    LinkedList<String>alreadyConnectedCustomerNameTagList = new LinkedList<>();

    /**
     * Read on the background thread when ADD_COMMUNICATION builds its form. Set these before
     * calling execute.
     */
    String addCommunication = "";
    String addReminder = "";

    String reminderDateTime = "";
    LinearLayout linearProgress;
    private AnimationDrawable loadingViewAnim = null;
    ImageView imgProgress;

    /**
     * Sent as "pro_id" by both the edit and the remove request. It must name the property being
     * acted on before either task starts.
     */
    String property_id = "";

    LinkedList<ModelClassCommFourclick> list_Reminder = new LinkedList<>();

    /**
     * Sent exactly as held, with no trimming or checks, when an investment property is edited.
     */
    String para_unit_no = "";
    String para_street_no = "";
    String para_street = "";
    String para_street_type = "";
    String para_state = "";
    String para_suburb = "";
    String para_postcode = "";

    // Status and message of the last server reply
    String message = "";
    int stts = 0;

    class Tag_Customer_List_Async extends AsyncTask<String, Void, Boolean> {

        /**
         * This String shadows the activity's int stts. Nothing this task parses ever reaches the
         * status checks in ADD_COMMUNICATION or Delete_Investment_Property.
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

                // Cleared before the request is even built, so the list is empty whenever this
                // task fails.
                originalCustomerTagList.clear();
                SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
                String user_id_pref = pref1.getString("id", "");


                RequestBody formBody = new FormBody.Builder()
                        .add("user_id", user_id_pref)
                        .build();
                Request request = new Request.Builder()
                        .url("https://api.crm-backend.example/crm/crm_tag_search.php")
                        .post(formBody)
                        .build();

                Log.e("request", "tag list search====" + bodyToString(request));
                try {
                    okhttp3.Response response = RestClient.instance().newCall(request).execute();
                    String res = response.body().string();
                    Log.e(TAG, "tag search response== " + res);
                    JSONObject joaa = new JSONObject(res);
                    // getString also accepts a numeric status, because org.json converts it to
                    // text.
                    stts = joaa.getString("status");
                    // Throws if "info" is missing or not an array. The loop is then skipped and
                    // the list stays empty.
                    JSONArray infoa = joaa.getJSONArray("info");


                    for (int i = 0; i < infoa.length(); i++) {
                        JSONObject johaa = infoa.getJSONObject(i);

                        ModelClassCustomerList pstCustomerList = new ModelClassCustomerList();

                        pstCustomerList.setId(johaa.getString("id"));
                        pstCustomerList.setCustomer_name(johaa.getString("tag_name"));
                        // Tags whose name is already in alreadyConnectedCustomerNameTagList are
                        // skipped. The comparison is exact and case-sensitive.
                        if(!alreadyConnectedCustomerNameTagList.contains(pstCustomerList.getCustomer_name())){
                            originalCustomerTagList.add(pstCustomerList);
                        }


                    }
                }catch (Exception e1){
                    e1.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Always returns null, so onPostExecute receives null. The result is never used.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

        }
    }

    class GetCustomerDropDownListAsyncTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {

                String user_id_pref = getApplicationContext().getSharedPreferences("MyPref", 0).getString("id", "");
                RequestBody formBody = new FormBody.Builder()
                        .add("user_id",user_id_pref)
                        .build();
                Request request = new Request.Builder()
                        .url("https://api.crm-backend.example/crm/crm_relationship_search.php")
                        .post(formBody)
                        .build();

                Log.e(TAG,"Request>>> "+bodyToString(request));

                try {
                // Cleared inside the try, just before the call. A failed request or unparsable
                // reply leaves the list empty rather than holding the previous results.
                originalCustomerList.clear();
                    okhttp3.Response response = RestClient.instance().newCall(request).execute();
                    String res = response.body().string();
                    JSONObject joaa = new JSONObject(res);
                    int con = joaa.getInt("status");
                    JSONArray infoa = joaa.getJSONArray("info");
                    for (int i = 0; i < infoa.length(); i++) {
                        JSONObject johaa = infoa.getJSONObject(i);
                        ModelClassCustomerList pstCustomerList = new ModelClassCustomerList();
                        pstCustomerList.setId(johaa.getString("id"));
                        pstCustomerList.setCustomer_name(johaa.getString("customer_name"));

                        // Skip the logged-in user and customers that are already connected
                        if(!loggedInFullName.equalsIgnoreCase(pstCustomerList.getCustomer_name()))
                        {
                            // This match is exact and case-sensitive, unlike the case-insensitive
                            // check against the logged-in name above. A name that differs only in
                            // case still gets listed.
                            if(!alreadyConnectedCustomerNameList.contains(pstCustomerList.getCustomer_name())){
                                originalCustomerList.add(pstCustomerList);
                            }
                        }
                    }
                    // Only alreadyConnectedCustomerList's size is logged here. The filter above
                    // uses alreadyConnectedCustomerNameList.
                    Log.e(TAG,"originalCustomerList size: "+originalCustomerList.size());
                    Log.e(TAG, "alreadyConnectedCustomerList size: "+alreadyConnectedCustomerList.size());
                }catch (Exception e1){
                    e1.printStackTrace();
                }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

        }
    }


    class REMINDER_DASHBOARD extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {

                SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
                String cust_id_pref = pref1.getString("customer_id", "");

                RequestBody formBody =
                        new FormBody.Builder()
                                .add("customer_id", cust_id_pref)
                                .build();

                Request request = new Request.Builder()
                        .url("https://api.crm-backend.example/crm/crm_reminder_list.php")
                        .post(formBody)
                        .build();


                try{
                    // Cleared before the request, so a failed fetch leaves no reminders rather
                    // than stale ones.
                    list_Reminder.clear();
                    okhttp3.Response response = RestClient.instance().newCall(request).execute();
                    String res = response.body().string();
                    Log.e("Response ::",""+res);
                    JSONObject joaa = new JSONObject(res);
                    // A local that shadows the activity's stts. The reminder status stays inside
                    // this method and does not affect later status checks.
                    int stts = joaa.getInt("status");

                    JSONArray infoa = joaa.getJSONArray("info");
                    for (int i1 = 0; i1 < infoa.length(); i1++) {
                        JSONObject johaa = infoa.getJSONObject(i1);
                        ModelClassCommFourclick pstCommunication = new ModelClassCommFourclick();
                        pstCommunication.setCustomer_id(johaa.getString("customer_id"));
                        pstCommunication.setTitle(johaa.getString("title"));
                        pstCommunication.setBody(johaa.getString("body"));
                        pstCommunication.setReminder_datetime(johaa.getString("reminder_datetime"));
                        pstCommunication.setCreated_date(johaa.getString("created_date"));
                        pstCommunication.setCreated_by(johaa.getString("created_by"));
                        pstCommunication.setCreated_username(johaa.getString("created_username"));
                        list_Reminder.add(pstCommunication);

                        String date_time = pstCommunication.getReminder_datetime();
                        System.out.println("date_time=== "+date_time);
                    }

                }catch(Exception e1){
                    e1.printStackTrace();
                }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

        }
    }

    class ADD_COMMUNICATION extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The animation drawable is fetched again on every run, so loadingViewAnim always
            // refers to the current background.
            imgProgress.setBackgroundResource(R.drawable.progress_animation);
            loadingViewAnim = (AnimationDrawable) imgProgress.getBackground();
            linearProgress.setVisibility(View.VISIBLE);
            imgProgress.setVisibility(View.VISIBLE);
            loadingViewAnim.start();
        }

        @Override
        protected Boolean doInBackground(String... params) {

                SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
                String cust_id_pref = pref1.getString("customer_id", "");
                String user_id_pref = pref1.getString("id", "");


                RequestBody formBody =
                        new FormBody.Builder()
                                .add("customer_id", cust_id_pref)
                                .add("user_id", user_id_pref)
                                .add("communication", addCommunication)
                                .add("body", addReminder)
                                .add("reminder_date_time", reminderDateTime)
                                .build();

                Request request = new Request.Builder()
                        .url("https://api.crm-backend.example/crm/crm_communication_add.php")
                        .post(formBody)
                        .build();

                try{
                    okhttp3.Response response = RestClient.instance().newCall(request).execute();
                    String res = response.body().string();
                    JSONObject joaa = new JSONObject(res);
                    // Writes the activity's stts, which onPostExecute reads once the call returns.
                    // It is not reset before the call, so if the request or parsing throws first,
                    // onPostExecute acts on whatever status an earlier reply left here.
                    stts = joaa.getInt("status");
                    message = joaa.getString("info");

                }catch(Exception e1){
                    e1.printStackTrace();
                }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // dialog1 and loadingViewAnim must already be set before this runs. The animation was
            // started in onPreExecute above.
            dialog1.dismiss();
            loadingViewAnim.stop();

            if(stts == 1) {
                dialogAddComm.dismiss();

                // The confirmation only appears on Lollipop and later. On older releases a
                // successful add shows nothing and the customer edit never starts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                    builder.setMessage(""+message);

                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.dismiss();
                            // The form is read on the main thread when Ok is tapped. So the
                            // updated_ values hold the on-screen text, trimmed, before
                            // EDIT_CUSTOMER_Async starts.
                            updated_email = edtCRMEmail.getText().toString().trim();
                            updated_birthdate = edtCRMBirthdate.getText().toString().trim();
                            updated_homeno = edtCRMhomeno.getText().toString().trim();
                            updated_officeno = edtCRMofficeno.getText().toString().trim();
                            updated_mobileno = edtCRMmobileno.getText().toString().trim();
                            updated_employerName = edtCRMemployer.getText().toString().trim();
                            updated_job_desc = edtCRMjobDescription.getText().toString().trim();
                            updated_facebook_link = edtCRMfbLink.getText().toString().trim();
                            updated_address = edtCRMresAddress.getText().toString().trim();
                            // This stores the spinner position, not an id. The first entry gives
                            // 0, the same as the field's default.
                            updated_relationship = spinCRMRelationship.getSelectedItemPosition();

                            new EDIT_CUSTOMER_Async().execute();
                        }
                    });
                    builder.show();

                }



            }
            else{
                // On any status other than 1 the add dialog just closes. No message is shown and
                // the form is not re-read.
                dialogAddComm.dismiss();
            }
        }
    }

    class SUBMIT_UPDATE_INVESTMENT_PROP_ASYNC extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            imgProgress.setBackgroundResource(R.drawable.progress_animation);
            loadingViewAnim = (AnimationDrawable) imgProgress.getBackground();
            linearProgress.setVisibility(View.VISIBLE);
            imgProgress.setVisibility(View.VISIBLE);
            loadingViewAnim.start();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
            String user_id_pref = pref1.getString("id", "");
            String customer_id_pref = pref1.getString("customer_id", "");

            RequestBody formBody =
                    new FormBody.Builder()
                            .add("customer_id", customer_id_pref)
                            .add("user_id", user_id_pref)
                            .add("pro_id", property_id)
                            .add("unit_no", para_unit_no)
                            .add("street_no", para_street_no)
                            .add("street", para_street)
                            .add("street_type", para_street_type)
                            .add("suburb", para_suburb)
                            .add("state", para_state)
                            .add("postcode", para_postcode)
                            .build();

            Request request = new Request.Builder()
                    .url("https://api.crm-backend.example/crm/crm_edit_property.php")
                    .post(formBody)
                    .build();

            try{
                okhttp3.Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();
                JSONObject joaa = new JSONObject(res);
                // A local that shadows the activity's stts. onPostExecute below refreshes the
                // property list without looking at the reply status.
                int stts = joaa.getInt("status");

                JSONArray infoa = joaa.getJSONArray("info");


            }catch(Exception e1){
                e1.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            System.out.println("================ send parameters to add ==============");
            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
            String user_id_pref = pref1.getString("id", "");
            String customer_id_pref = pref1.getString("customer_id", "");

            dialog1.dismiss();
            loadingViewAnim.stop();
            dialogInvestmentPropoerty.dismiss();
            // FLAG_LIST is set to 1 before the list refresh starts. It is set whatever status the
            // edit returned.
            FLAG_LIST = 1;
            new Property_List_Async().execute();

        }
    }


    class Delete_Investment_Property extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
            String customer_id = pref1.getString("customer_id", "");

            RequestBody formBody =
                    new FormBody.Builder()
                            .add("pro_id", property_id)
                            .add("customer_id", customer_id)
                            .build();
            Request request = new Request.Builder()
                    .url("https://api.crm-backend.example/crm/crm_remove_property.php")
                    .post(formBody)
                    .build();

            try{

                okhttp3.Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();
                JSONObject joaa = new JSONObject(res);
                stts = joaa.getInt("status");
                JSONArray infoa = joaa.getJSONArray("info");

            }catch(Exception e1){
                e1.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            if(stts == 1)
            {
                dialogInvestmentPropoerty.dismiss();
                // On success this branch leaves dialog1 and the animation as they are. Only the
                // failure branch below stops them.
                new Property_List_Async().execute();

            }
            else{
                dialog1.dismiss();
                // This task never starts the animation itself. It stops the one that
                // loadingViewAnim holds from an earlier task.
                loadingViewAnim.stop();
                dialogInvestmentPropoerty.dismiss();
            }
        }


    }


}
