package com.app.slpworld;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import com.app.slpworld.model.ModelClassCustomerList;
import com.app.slpworld.model.ModelClassFourClickBusinessGroup;
import com.app.slpworld.util.RestClient;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import java.util.ArrayList;
import java.util.LinkedList;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Customer detail screen. Its background tasks connect tags and related customers, load the
 * relationship and business group lists, and post the edited customer. Each task reads the user
 * and customer ids from the "MyPref" preferences.
 */
public class FourClickCustomerDetails extends FourClickBaseActivity implements DatePickerDialog.OnDateSetListener, View.OnClickListener,
        TimePickerDialog.OnTimeSetListener {
    private static final String TAG = FourClickCustomerDetails.class.getSimpleName();
    /**
     * These are static, so they are shared by every instance of this activity within the process
     * and keep their values after it finishes.
     */
    static String get_Customers_id = "";
    static String get_Relationshipgroups_id = "";
    static String get_Customers_unit_no = "";
    static String get_Customers_street_no = "";
    static String get_Customers_street = "";
    static String get_Customers_street_type = "";
    static String get_Customers_suburb = "";
    static String get_Customers_state = "";
    static String get_Customers_postcode = "";
    Dialog dialog1;
    ImageView imgProgress;
    LinearLayout linearProgress;
    Spinner spinCRMRelationship;
    String updated_firstName = "";
    String updated_lastName = "";
    String updated_email = "";
    String updated_birthdate = "";
    String updated_homeno = "";
    String updated_officeno = "";
    String updated_mobileno = "";
    String updated_employerName = "";
    String updated_job_desc = "";
    String updated_facebook_link = "";
    int updated_relationship = 0;
    String updated_group_id = "";
    LinkedList<ModelClassCustomerList> originalCustomerList = new LinkedList<>();

    LinkedList<ModelClassCustomerList> alreadyConnectedCustomerList = new LinkedList<>();
    LinkedList<String> alreadyConnectedCustomerNameList = new LinkedList<>();
    LinkedList<ModelClassCustomerList> originalCustomerTagList = new LinkedList<>();
    LinkedList<ModelClassCustomerList> alreadyConnectedCustomerTagList = new LinkedList<>();
    LinkedList<String> alreadyConnectedCustomerNameTagList = new LinkedList<>();
    LinkedList<ModelClassFourClickBusinessGroup> listRelationship = new LinkedList<>();
    ArrayList<String> listBusinessGroup = new ArrayList<>();
    ArrayList<String> listRelationshipGroup = new ArrayList<>();
    private AnimationDrawable loadingViewAnim = null;

    /**
     * Assigns tag chipId to the customer stored in preferences, then shows the tag as a chip once
     * the call returns.
     */
    class AggTagAsyncTag extends AsyncTask<String, Void, Boolean> {
        private String chipId;
        private String chipName;

        private AggTagAsyncTag(String chipId, String chipName) {
            this.chipId = chipId;
            this.chipName = chipName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            imgProgress.setBackgroundResource(R.drawable.progress_animation);
            // progress_animation must be an animation-list drawable, otherwise this cast throws
            // ClassCastException. The field is shared by every task, so a later task replaces the
            // reference that an earlier one will stop.
            loadingViewAnim = (AnimationDrawable) imgProgress.getBackground();
            linearProgress.setVisibility(View.VISIBLE);
            imgProgress.setVisibility(View.VISIBLE);
            loadingViewAnim.start();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Mode 0 is MODE_PRIVATE. The stored customer_id selects whose tags are changed.
            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
            pref1.getString("id", "");
            String customer_id_pref = pref1.getString("customer_id", "");
            RequestBody formBody = new FormBody.Builder()
                    .add("tag_id", chipId)
                    .add("cust_id", customer_id_pref)
                    .build();

            Request request = new Request.Builder()
                    .url("https://api.crm-backend.example/crm/crm_tag_cust_add.php")
                    .post(formBody)
                    .build();
            try {
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();
                Log.e(TAG, "response== " + res);

                new JSONObject(res).getInt("status");

            } catch (Exception e) {
                e.printStackTrace();
            }


            // The result is always null, and onPostExecute does not depend on it.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            addMaterialChipTag(chipId, chipName);

            // Unlike AddTagAsync, this task starts no follow-up task, so it closes the dialog and
            // stops the progress animation itself.
            dialog1.dismiss();
            loadingViewAnim.stop();
            int customerPositionToDeleteFromList = 0;
            for (int i = 0; i < originalCustomerTagList.size(); i++) {
                if (chipName.equalsIgnoreCase(originalCustomerTagList.get(i)
                        .getCustomer_name())) {
                    customerPositionToDeleteFromList = i;
                }
            }
            // Same rule as the relationship list: the last case-insensitive name match is removed
            // from the tags still offered.
            originalCustomerTagList.remove(customerPositionToDeleteFromList);
        }
    }

    /**
     * Connects customer chipId to the current customer, then refreshes the list of connected
     * customers.
     */
    class AddTagAsync extends AsyncTask<String, Void, Boolean> {
        private String chipId;
        private String chipName;

        private AddTagAsync(String chipId, String chipName) {
            this.chipId = chipId;
            this.chipName = chipName;
        }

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
            SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0);
            pref.getString("id", "");
            String customer_id_pref = pref.getString("customer_id", "");
            RequestBody formBody = new FormBody.Builder()
                    .add("customer_id", customer_id_pref)
                    .add("assign_id", chipId)
                    .build();

            Request request = new Request.Builder()
                    .url("https://api.crm-backend.example/crm/crm_relationship_add.php")
                    .post(formBody)
                    .build();
            try {
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();

                JSONObject joaa = new JSONObject(res);
                joaa.getInt("status");
                joaa.getJSONArray("info");
            } catch (Exception e) {
                e.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            int customerPositionToDeleteFromList = 0;
            for (int i = 0; i < originalCustomerList.size(); i++) {
                if (chipName.equalsIgnoreCase(originalCustomerList.get(i)
                        .getCustomer_name())) {
                    customerPositionToDeleteFromList = i;
                }
            }
            // Removes the last entry whose name matches case-insensitively, so a customer just
            // connected is no longer offered for connecting.
            originalCustomerList.remove(customerPositionToDeleteFromList);
            addMaterialChip(chipId, chipName);
            // Reloads the connected list without drawing chips, because the chip for this customer
            // was already added above. That task's onPostExecute also dismisses dialog1 and stops
            // the animation, which is why this task does neither.
            GetRelationShipListAsyncTask task = new GetRelationShipListAsyncTask(false);
            task.execute();
        }
    }

    /**
     * Loads the tags already on the current customer. When isDisplayChips is true, each one is
     * also drawn as a chip.
     */
    class Tag_List_General extends AsyncTask<String, Void, Boolean> {
        private boolean isDisplayChips;

        private Tag_List_General(boolean isDisplayChips) {
            this.isDisplayChips = isDisplayChips;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            alreadyConnectedCustomerTagList.clear();

            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
            String cust_id_pref = pref1.getString("customer_id", "");
            String user_id_pref = pref1.getString("id", "");

            RequestBody formBody = new FormBody.Builder()
                    .add("cust_id", cust_id_pref)
                    .add("user_id", user_id_pref)
                    .build();

            Request request = new Request.Builder()
                    .url("https://api.crm-backend.example/crm/crm_tag_cust_list.php")
                    .post(formBody)
                    .build();
            try {
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();


                JSONObject joaa = new JSONObject(res);
                Log.e("TAG", "json response: " + joaa.toString());
                // The value is not used, but a missing "status" key throws JSONException and skips
                // the info array entirely.
                joaa.getInt("status");

                if (joaa.has("info")) {
                    JSONArray infoa = joaa.getJSONArray("info");

                    for (int i1 = 0; i1 < infoa.length(); i1++) {
                        JSONObject johaa = infoa.getJSONObject(i1);

                        final ModelClassCustomerList pstRelationList = new ModelClassCustomerList();

                        pstRelationList.setId(johaa.getString("id"));
                        pstRelationList.setCustomer_name(johaa.getString("tag_name"));
                        alreadyConnectedCustomerTagList.add(pstRelationList);
                        alreadyConnectedCustomerNameTagList.add(pstRelationList.getCustomer_name());
                        if (isDisplayChips) {
                            // Chip views may only be touched on the UI thread. The item is
                            // declared final inside the loop, so each Runnable captures its own
                            // entry.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    addMaterialChipTag(pstRelationList.getId(), pstRelationList.getCustomer_name());
                                }
                            });
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Loads the customers already connected to the current customer. When isDisplayChips is true,
     * each one is also drawn as a chip.
     */
    class GetRelationShipListAsyncTask extends AsyncTask<String, Void, Boolean> {
        private boolean isDisplayChips;

        private GetRelationShipListAsyncTask(boolean isDisplayChips) {
            this.isDisplayChips = isDisplayChips;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
            String cust_id_pref = pref1.getString("customer_id", "");

            RequestBody formBody = new FormBody.Builder()
                    .add("customer_id", cust_id_pref)
                    .build();

            Request request = new Request.Builder()
                    .url("https://api.crm-backend.example/crm/crm_relationship_list.php")
                    .post(formBody)
                    .build();
            try {
                // Both lists are emptied before the request, so a failed call leaves them empty
                // rather than holding the previous entries.
                alreadyConnectedCustomerList.clear();
                alreadyConnectedCustomerNameList.clear();
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();

                JSONObject joaa = new JSONObject(res);

                joaa.getInt("status");

                if (joaa.has("info")) {
                    JSONArray infoa = joaa.getJSONArray("info");

                    for (int i1 = 0; i1 < infoa.length(); i1++) {
                        JSONObject johaa = infoa.getJSONObject(i1);

                        final ModelClassCustomerList pstRelationList = new ModelClassCustomerList();

                        pstRelationList.setId(johaa.getString("id"));
                        pstRelationList.setCustomer_name(johaa.getString("customername"));
                        alreadyConnectedCustomerList.add(pstRelationList);
                        alreadyConnectedCustomerNameList.add(pstRelationList.getCustomer_name());
                        if (isDisplayChips) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    addMaterialChip(pstRelationList.getId(), pstRelationList.getCustomer_name());
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Precondition: dialog1 and loadingViewAnim must already be set, because this task's
            // onPreExecute starts no progress animation. It stops whichever animation another task
            // last assigned.
            dialog1.dismiss();
            loadingViewAnim.stop();
        }
    }

    /**
     * Fills listBusinessGroup with the user's group descriptions, with a placeholder first.
     */
    class BusinessGroup_List extends AsyncTask<String, Void, Boolean> {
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

            RequestBody formBody = new FormBody.Builder()
                    .add("user_id", user_id_pref)
                    .build();

            Request request = new Request.Builder()
                    .url("https://api.crm-backend.example/crm/crm_business_group_list.php")
                    .post(formBody)
                    .build();
            try {
                // The placeholder is inserted even when the request fails, so index 0 is always
                // "Select Group" and group descriptions follow it.
                listBusinessGroup.add(0, "Select Group");
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();

                JSONObject joaa = new JSONObject(res);

                joaa.getInt("status");

                JSONArray infoa = joaa.getJSONArray("info");

                for (int i1 = 0; i1 < infoa.length(); i1++) {
                    JSONObject johaa = infoa.getJSONObject(i1);

                    final ModelClassFourClickBusinessGroup pstBusinessGrp = new ModelClassFourClickBusinessGroup();

                    pstBusinessGrp.setId(johaa.getString("id"));
                    pstBusinessGrp.setDescription(johaa.getString("description"));
                    pstBusinessGrp.setCategory_id(johaa.getString("category_id"));


                    String desc = pstBusinessGrp.getDescription();
                    listBusinessGroup.add(desc);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

        }
    }

    /**
     * Loads relationship groups into both a model list and a parallel list of descriptions. The
     * description list also carries a placeholder, so it is always one entry longer.
     */
    class RelationshipGroup_List extends AsyncTask<String, Void, Boolean> {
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

            RequestBody formBody = new FormBody.Builder()
                    .add("user_id", user_id_pref)
                    .build();

            Request request = new Request.Builder()
                    .url("https://api.crm-backend.example/crm/crm_relationship_group_list.php")
                    .post(formBody)
                    .build();
            try {
                listRelationship.clear();
                // The placeholder sits at index 0, so spinner position p maps to
                // listRelationship.get(p - 1). Three groups returned give four spinner entries,
                // and the groups are at positions 1 to 3.
                listRelationshipGroup.add(0, "Select Relationship");
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();

                JSONObject joaa = new JSONObject(res);

                joaa.getInt("status");

                JSONArray infoa = joaa.getJSONArray("info");

                for (int i1 = 0; i1 < infoa.length(); i1++) {
                    JSONObject johaa = infoa.getJSONObject(i1);

                    final ModelClassFourClickBusinessGroup pstRelationshipGrp = new ModelClassFourClickBusinessGroup();

                    pstRelationshipGrp.setId(johaa.getString("id"));
                    pstRelationshipGrp.setDescription(johaa.getString("description"));


                    listRelationship.add(pstRelationshipGrp);

                    String desc = pstRelationshipGrp.getDescription();
                    listRelationshipGroup.add(desc);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // The adapter is built here on the UI thread, after the background fill of
            // listRelationshipGroup has finished.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(FourClickCustomerDetails.this, R.layout.spin_dropdown_businessgrp, R.id.txtProperty, listRelationshipGroup);
            spinCRMRelationship.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            System.out.println("get_Relationshipgroups_id====================" + get_Relationshipgroups_id);
            // Spinner position n is picked for id "n" only for ids 1 to 3. This relies on the
            // server listing groups in id order: with the placeholder at position 0, id "2" lands
            // on the second group returned. Any other id, including the empty default, selects the
            // placeholder.
            if (get_Relationshipgroups_id.equals("1")) {
                spinCRMRelationship.setSelection(1);

            } else if (get_Relationshipgroups_id.equals("2")) {
                spinCRMRelationship.setSelection(2);

            } else if (get_Relationshipgroups_id.equals("3")) {
                spinCRMRelationship.setSelection(3);

            } else {
                spinCRMRelationship.setSelection(0);
            }

            // Started from onPostExecute, so business groups load only after the relationship
            // spinner has its adapter.
            BusinessGroup_List mytask = new BusinessGroup_List();
            mytask.execute();
        }
    }

    /**
     * Posts the edited customer fields together with the stored address, then leaves this screen.
     */
    class EDIT_CUSTOMER_Async extends AsyncTask<String, Void, Boolean> {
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
            String user_id = pref1.getString("id", "");
            pref1.getString("customer_id", "");
            try {

                // The relationship is sent as its decimal string; for example, 2 becomes "2".
                String converted_prop_id = String.valueOf(updated_relationship);

                // The customer id and address fields come from the static get_Customers_* values,
                // not from this task. They must be filled before execute, or empty strings are
                // posted.
                RequestBody formBody = new FormBody.Builder()
                        .add("customer_id", get_Customers_id)
                        .add("relationshipgroup_id", converted_prop_id)
                        .add("first_name", updated_firstName)
                        .add("surname", updated_lastName)
                        .add("email", updated_email)
                        .add("birthdate", updated_birthdate)
                        .add("home_phone", updated_homeno)
                        .add("work_phone", updated_officeno)
                        .add("mobile_phone", updated_mobileno)
                        .add("company", updated_employerName)
                        .add("job_desc", updated_job_desc)
                        .add("facebook_link", updated_facebook_link)
                        .add("consultant_id", user_id)
                        .add("unit_no", get_Customers_unit_no)
                        .add("street_no", get_Customers_street_no)
                        .add("street", get_Customers_street)
                        .add("street_type", get_Customers_street_type)
                        .add("suburb", get_Customers_suburb)
                        .add("state", get_Customers_state)
                        .add("postcode", get_Customers_postcode)
                        .add("business_group", updated_group_id)
                        .build();

                Request request = new Request.Builder()
                        .url("https://api.crm-backend.example/crm/crm_customer_edit.php")
                        .post(formBody)
                        .build();
                Log.e(TAG, "Request>>> " + bodyToString(request));
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();
                Log.e(TAG, "Response edit: " + res);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            dialog1.dismiss();
            loadingViewAnim.stop();
            // Navigation happens whether or not the request succeeded, because doInBackground
            // catches every exception and always returns null.
            navigateScreen(FourClicksActivity.class, null);
        }
    }
}
