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
import com.app.slpworld.model.ModelClassCRMAddNewCustomer;
import com.app.slpworld.model.ModelClassCustomerList;
import com.app.slpworld.util.RestClient;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wefika.flowlayout.FlowLayout;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Customer details screen. Its inner tasks fill the street-type and state spinners from the
 * server, submit an investment property, and remove tag and relationship chips. Each task's
 * onPostExecute runs on the UI thread and chains the next task or refreshes a list.
 */
public class FourClickCustomerDetails extends FourClickBaseActivity implements DatePickerDialog.OnDateSetListener, View.OnClickListener, TimePickerDialog.OnTimeSetListener {
    private static final String TAG = FourClickCustomerDetails.class.getSimpleName();

    /**
     * spinner Street Type
     */

    static String get_Customers_street_type = "";
    Spinner spinInvestmentPropStreetType;

    /**
     * spinner spinInvestmentPropState
     */
    Spinner spinInvestmentPropState;

    static String get_Customers_state = "";

    FlowLayout chipsBoxLayout;
    FlowLayout chips_box_layout_cust;

    ImageView imgProgress;
    Dialog dialog1;
    Dialog dialogInvestmentPropoerty;

    LinearLayout linearProgress;

    /**
     * listStreet and listStreetName stay index-aligned with a one-slot offset. Name position i+1
     * belongs to listStreet.get(i), because position 0 holds the "Select Type" placeholder.
     * Example: 3 street rows give 4 names, and spinner position 2 maps to listStreet.get(1).
     * listState and listStatetName follow the same rule with "Select State".
     */
    LinkedList<ModelClassCRMAddNewCustomer> listStreet = new LinkedList<>();
    LinkedList<ModelClassCRMAddNewCustomer> listState = new LinkedList<>();
    LinkedList<ModelClassCustomerList> originalCustomerList = new LinkedList<>();
    LinkedList<ModelClassCustomerList> originalCustomerTagList = new LinkedList<>();

    ArrayList<String> listStreetName = new ArrayList<String>();
    ArrayList<String> listStatetName = new ArrayList<String>();

    private AnimationDrawable loadingViewAnim = null;

    String para_unit_no = "";
    String para_street_no = "";
    String para_street = "";
    String para_street_type = "";
    String para_state = "";
    String para_suburb = "";
    String para_postcode = "";

    /**
     * Second step of the investment-property load. It runs after street_type_investmentProp
     * finishes and starts suburb_type_investmentProp when done. It has no progress setup of its
     * own, so it relies on the animation the street task started.
     */
    class state_type_investmentProp extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode

            String user_id_pref = pref1.getString("id", "");
            RequestBody formBody = new FormBody.Builder().add("user_id", user_id_pref).build();
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url("https://crm-api.example/crm/crm_state.php")
                    .post(formBody)
                    .build();

            // Both lists are emptied and the placeholder is added before the network call. If the
            // call or parsing fails, the spinner still gets at least "Select State".
            try {
                listState.clear();
                listStatetName.clear();

                listStatetName.add(0, "Select State");

                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();

                JSONObject joaa = new JSONObject(res);
                // The value is ignored, but getInt throws when "status" is missing or not numeric.
                // That drops to the catch before any rows are read.
                joaa.getInt("status");
                JSONArray infoa = joaa.getJSONArray("info");
                for (int i1 = 0; i1 < infoa.length(); i1++) {
                    JSONObject johaa = infoa.getJSONObject(i1);

                    ModelClassCRMAddNewCustomer pstAddNewCustomer = new ModelClassCRMAddNewCustomer();

                    // getString throws if any of the four keys is missing. Parsing then stops at
                    // that row, and earlier rows stay in the lists.
                    pstAddNewCustomer.setState_id(johaa.getString("id"));
                    pstAddNewCustomer.setState_name(johaa.getString("state_name"));
                    pstAddNewCustomer.setState_created_date(johaa.getString("created_date"));
                    pstAddNewCustomer.setState_modified_date(johaa.getString("modified_date"));

                    listState.add(pstAddNewCustomer);

                    String state_name = pstAddNewCustomer.getState_name();
                    listStatetName.add(state_name);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Always returns null, so onPostExecute never receives a real success flag. Callers
            // cannot tell success from failure through result.
            return null;
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            super.onPostExecute(result);

            try {
                // Reaches into the Spinner's private popup through reflection to cap the dropdown
                // height. Any failure, such as a missing field or a popup that is not a
                // ListPopupWindow, is swallowed and the default height stays.
                Field popup = Spinner.class.getDeclaredField("mPopup");

                popup.setAccessible(true);

                // Get private mPopup member variable and try cast to ListPopupWindow
                android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(spinInvestmentPropState);

                // Set popupWindow height to 490px
                popupWindow.setHeight(490);
            } catch (Exception e) {
            }
            // The adapter wraps listStatetName directly, so the spinner reflects whatever the
            // background step left in that list.
            ArrayAdapter<String> adapter21 = new ArrayAdapter<String>(FourClickCustomerDetails.this, R.layout.spinner_dropdown_crm, R.id.txtProperty, listStatetName);
            spinInvestmentPropState.setAdapter(adapter21);
            adapter21.notifyDataSetChanged();


            System.out.println("get_Customers_state================" + get_Customers_state);
            // The state spinner always starts on the placeholder here. get_Customers_state is only
            // logged, never applied.
            spinInvestmentPropState.setSelection(0);
            // The suburb load starts only after states are bound, which keeps the three lookups
            // sequential.
            suburb_type_investmentProp suburb = new suburb_type_investmentProp();
            suburb.execute();
        }
    }

    /**
     * Street-type load for the residential-property form. Unlike the investment version, it
     * restores the saved street type, then chains state_type_residentialProp.
     */
    class street_type_residentialProp extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The progress animation starts here and is stopped by a later task in the chain, not
            // by this one.
            imgProgress.setBackgroundResource(R.drawable.progress_animation);
            loadingViewAnim = (AnimationDrawable) imgProgress.getBackground();
            linearProgress.setVisibility(View.VISIBLE);
            imgProgress.setVisibility(View.VISIBLE);
            loadingViewAnim.start();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode

            String user_id_pref = pref1.getString("id", "");

            RequestBody formBody = new FormBody.Builder().add("user_id", user_id_pref).build();
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url("https://crm-api.example/crm/crm_street.php")
                    .post(formBody)
                    .build();

            try {
                listStreet.clear();
                listStreetName.clear();

                listStreetName.add(0, "Select Type");

                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();

                JSONObject joaa = new JSONObject(res);
                joaa.getInt("status");
                JSONArray infoa = joaa.getJSONArray("info");
                for (int i1 = 0; i1 < infoa.length(); i1++) {
                    JSONObject johaa = infoa.getJSONObject(i1);
                    ModelClassCRMAddNewCustomer pstAddNewCustomer = new ModelClassCRMAddNewCustomer();

                    pstAddNewCustomer.setStreet_id(johaa.getString("id"));
                    pstAddNewCustomer.setStreet_street_name(johaa.getString("street_name"));
                    pstAddNewCustomer.setStreet_created_date(johaa.getString("created_date"));
                    pstAddNewCustomer.setStreet_modified_date(johaa.getString("modified_date"));

                    listStreet.add(pstAddNewCustomer);

                    String street_name = pstAddNewCustomer.getStreet_street_name();
                    listStreetName.add(street_name);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            super.onPostExecute(result);
            try {
                Field popup = Spinner.class.getDeclaredField("mPopup");

                popup.setAccessible(true);

                // Get private mPopup member variable and try cast to ListPopupWindow
                android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(spinInvestmentPropStreetType);

                // Set popupWindow height to 490px
                popupWindow.setHeight(490);
            } catch (Exception e) {
            }
            ArrayAdapter<String> adapter343 = new ArrayAdapter<String>(FourClickCustomerDetails.this, R.layout.spinner_dropdown_crm, R.id.txtProperty, listStreetName);
            spinInvestmentPropStreetType.setAdapter(adapter343);


            adapter343.notifyDataSetChanged();

            // The placeholder text means no type was chosen, so position 0 is used. Any other
            // value is looked up by exact text. getPosition returns -1 when the text is not among
            // the loaded names.
            if (!get_Customers_street_type.equals("Select Type")) {
                System.out.println("get_Customers_street_type================" + get_Customers_street_type);
                spinInvestmentPropStreetType.setSelection(adapter343.getPosition(get_Customers_street_type));
            } else {
                System.out.println("get_Customers_street_type================" + get_Customers_street_type);
                spinInvestmentPropStreetType.setSelection(0);
            }
            state_type_residentialProp state = new state_type_residentialProp();
            state.execute();
        }
    }

    /**
     * First step of the investment-property load: street types, then states, then suburbs. It uses
     * the same endpoint and lists as street_type_residentialProp, so running both at once would
     * interleave writes to listStreet and listStreetName.
     */
    class street_type_investmentProp extends AsyncTask<String, Void, Boolean> {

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
            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode

            String user_id_pref = pref1.getString("id", "");

            RequestBody formBody = new FormBody.Builder().add("user_id", user_id_pref).build();
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url("https://crm-api.example/crm/crm_street.php")
                    .post(formBody)
                    .build();

            try {
                listStreet.clear();
                listStreetName.clear();

                listStreetName.add(0, "Select Type");

                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();

                JSONObject joaa = new JSONObject(res);
                joaa.getInt("status");
                JSONArray infoa = joaa.getJSONArray("info");
                for (int i1 = 0; i1 < infoa.length(); i1++) {
                    JSONObject johaa = infoa.getJSONObject(i1);
                    ModelClassCRMAddNewCustomer pstAddNewCustomer = new ModelClassCRMAddNewCustomer();

                    pstAddNewCustomer.setStreet_id(johaa.getString("id"));
                    pstAddNewCustomer.setStreet_street_name(johaa.getString("street_name"));
                    pstAddNewCustomer.setStreet_created_date(johaa.getString("created_date"));
                    pstAddNewCustomer.setStreet_modified_date(johaa.getString("modified_date"));

                    listStreet.add(pstAddNewCustomer);

                    String street_name = pstAddNewCustomer.getStreet_street_name();
                    listStreetName.add(street_name);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            super.onPostExecute(result);

            try {
                Field popup = Spinner.class.getDeclaredField("mPopup");

                popup.setAccessible(true);

                // Get private mPopup member variable and try cast to ListPopupWindow
                android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(spinInvestmentPropStreetType);

                // Set popupWindow height to 490px
                popupWindow.setHeight(490);
            } catch (Exception e) {
            }
            ArrayAdapter<String> adapter344 = new ArrayAdapter<String>(FourClickCustomerDetails.this, R.layout.spinner_dropdown_crm, R.id.txtProperty, listStreetName);
            spinInvestmentPropStreetType.setAdapter(adapter344);
            adapter344.notifyDataSetChanged();

            System.out.println("get_Customers_street_type================" + get_Customers_street_type);
            // The investment form always starts on "Select Type"; the saved street type is only
            // logged.
            spinInvestmentPropStreetType.setSelection(0);
            state_type_investmentProp state = new state_type_investmentProp();
            state.execute();
        }
    }

    /**
     * Posts a new property for the customer stored under "customer_id" in MyPref. The para_*
     * fields must be filled before execute(), because doInBackground reads them off the UI thread
     * as they are at that moment.
     */
    class SUBMIT_INVESTMENT_PROP_ASYNC extends AsyncTask<String, Void, Boolean> {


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
            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode

            String user_id_pref = pref1.getString("id", "");
            String customer_id_pref = pref1.getString("customer_id", "");


            RequestBody formBody = new FormBody.Builder()
                    .add("customer_id", customer_id_pref)
                    .add("user_id", user_id_pref)
                    .add("unit_no", para_unit_no)
                    .add("street_no", para_street_no)
                    .add("street", para_street)
                    .add("street_type", para_street_type)
                    .add("state", para_state)
                    .add("suburb", para_suburb)
                    .add("postcode", para_postcode)
                    .build();
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url("https://crm-api.example/crm/crm_add_property.php")
                    .post(formBody)
                    .build();
            Log.e(TAG, "Request add investment property >>> " + bodyToString(request));

            try {
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();

                JSONObject jo = new JSONObject(res);
                jo.getInt("status");
                // These calls only check that "status" and "info" exist. Neither value decides
                // what onPostExecute does.
                jo.getJSONArray("info");


            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            super.onPostExecute(result);
            // Both dialogs are dismissed and the property list reloads whether or not the server
            // accepted the property.
            dialog1.dismiss();
            loadingViewAnim.stop();
            dialogInvestmentPropoerty.dismiss();
            Property_List_Async p1 = new Property_List_Async();
            p1.execute();

        }
    }

    /**
     * Removes one tag chip from the customer. chipId is sent as tag_id, and chipName is kept so
     * the tag can be offered again.
     */
    class RemoveTagListAsync extends AsyncTask<String, Void, Boolean> {
        View chipLayoutToRemove;
        String chipId;
        String chipName;

        private RemoveTagListAsync(View chipLayoutToRemove, String chipId, String chipName) {
            this.chipLayoutToRemove = chipLayoutToRemove;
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
            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode

            pref1.getString("id", "");
            String customer_id_pref = pref1.getString("customer_id", "");

            RequestBody formBody = new FormBody.Builder()
                    .add("tag_id", chipId)
                    .add("cust_id", customer_id_pref)
                    .build();
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url("https://crm-api.example/crm/crm_tag_cus_remove.php")
                    .post(formBody)
                    .build();
            Log.e(TAG, "Request without reminder>>> " + bodyToString(request));

            try {
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();
                Log.e(TAG, "response== " + res);

                JSONObject jo = new JSONObject(res);
                jo.getInt("status");


            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            super.onPostExecute(result);

            // The chip is removed locally even when the request failed, because the server outcome
            // is never checked.
            chips_box_layout_cust.removeView(chipLayoutToRemove);

            ModelClassCustomerList e = new ModelClassCustomerList();
            e.setId(chipId);
            e.setCustomer_name(chipName);
            // The removed tag goes back into originalCustomerTagList so it can be picked again. It
            // is appended without checking for an entry with the same id.
            originalCustomerTagList.add(e);

            dialog1.dismiss();
            loadingViewAnim.stop();
        }
    }

    /**
     * Removes one relationship chip. chipId is sent as assign_id along with the stored
     * customer_id.
     */
    class RemoveTagAsync extends AsyncTask<String, Void, Boolean> {
        View chipLayoutToRemove;
        String chipId;
        String chipName;

        private RemoveTagAsync(View chipLayoutToRemove, String chipId, String chipName) {
            this.chipLayoutToRemove = chipLayoutToRemove;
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
            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode

            pref1.getString("id", "");
            String customer_id_pref = pref1.getString("customer_id", "");
            RequestBody formBody = new FormBody.Builder().add("customer_id", customer_id_pref).add("assign_id", chipId).build();
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url("https://crm-api.example/crm/crm_relationship_remove.php")
                    .post(formBody)
                    .build();

            try {
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();

                JSONObject jo = new JSONObject(res);
                jo.getInt("status");
                jo.getJSONArray("info");


            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            super.onPostExecute(result);

            chipsBoxLayout.removeView(chipLayoutToRemove);

            ModelClassCustomerList e = new ModelClassCustomerList();
            e.setId(chipId);
            e.setCustomer_name(chipName);
            // The removed customer returns to originalCustomerList so it can be reassigned. The
            // relationship list is then fetched again to reflect the server state.
            originalCustomerList.add(e);


            GetRelationShipListAsyncTask r2 = new GetRelationShipListAsyncTask(false);
            r2.execute();

        }
    }
}
