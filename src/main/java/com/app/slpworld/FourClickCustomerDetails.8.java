package com.app.slpworld;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import com.app.slpworld.model.ModelClassCRMAddNewCustomer;
import com.app.slpworld.model.ModelClassPropertyListFourClick;
import com.app.slpworld.util.RestClient;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class FourClickCustomerDetails extends FourClickBaseActivity implements
        DatePickerDialog.OnDateSetListener, View.OnClickListener, TimePickerDialog.OnTimeSetListener {
    private static final String TAG = FourClickCustomerDetails.class.getSimpleName();

    //Investment property
    LinkedList<ModelClassCRMAddNewCustomer> listStreet = new LinkedList<>();
    LinkedList<ModelClassCRMAddNewCustomer> listState = new LinkedList<>();
    ArrayList<String> listStreetName = new ArrayList<>();
    ArrayList<String> listStatetName = new ArrayList<>();
    Spinner spinInvestmentPropStreetType, spinInvestmentPropState;
    String receive_street_type = "", receive_state = "";

    private AnimationDrawable loadingViewAnim = null;
    ImageView imgProgress;
    LinearLayout linearProgress;
    String para_unit_no = "", para_street_no = "", para_street = "", para_street_type = "", para_state = "", para_suburb = "", para_postcode = "";


    /**
     * Loads the street-type list for spinInvestmentPropStreetType, then starts the state load,
     * which in turn starts the suburb load, so the three lookups always run one after another.
     */
    class street_type_investmentProp_update extends AsyncTask<String, Void, Boolean> {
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
        protected Boolean doInBackground(String... args) {
            // A missing "id" preference falls back to "", so the request still goes out with an
            // empty user_id.
            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE); // 0 - for private mode
            String user_id_pref = pref1.getString("id", "");
            RequestBody formBody = new FormBody.Builder()
                    .add("user_id", "" + user_id_pref)
                    .build();

            Request requestaa = new Request.Builder()
                    .url("https://crm-api.example/crm/crm_street.php")
                    .post(formBody)
                    .build();
            // Any network or JSON failure is only printed; the spinner is then filled with the
            // placeholder plus whatever rows were parsed before the failure.
            try {
                // The lists are rebuilt on each run so "Select Type" always sits at index 0 and
                // street names start at index 1.
                listStreet.clear();
                listStreetName.clear();
                listStreetName.add(0, "Select Type");

                Response response = RestClient.instance().newCall(requestaa).execute();
                String res = response.body().string();
                JSONObject joaa = new JSONObject(res);
                // The status value is not used, but getInt throws when the key is missing or not a
                // number, which skips the parsing below.
                joaa.getInt("status");
                JSONArray infoa = joaa.getJSONArray("info");

                for (int i = 0; i < infoa.length(); i++) {
                    JSONObject johaa = infoa.getJSONObject(i);
                    ModelClassCRMAddNewCustomer pstAddNewCustomer = new ModelClassCRMAddNewCustomer();
                    pstAddNewCustomer.setStreet_id(johaa.getString("id"));
                    pstAddNewCustomer.setStreet_street_name(johaa.getString("street_name"));
                    pstAddNewCustomer.setStreet_created_date(johaa.getString("created_date"));
                    pstAddNewCustomer.setStreet_modified_date(johaa.getString("modified_date"));
                    listStreet.add(pstAddNewCustomer);
                    String nameAA = pstAddNewCustomer.getStreet_street_name();
                    listStreetName.add(nameAA);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // onPostExecute does not read this result; it always runs the same way whether or not
            // loading succeeded.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean resultData) {
            super.onPostExecute(resultData);
            try {
                // Reaches the spinner's private popup by reflection to cap the dropdown at 490 px.
                // If the field is absent or is not a ListPopupWindow, the exception is swallowed
                // and the default height stays.
                Field popup = Spinner.class.getDeclaredField("mPopup");
                popup.setAccessible(true);
                // Get private mPopup member variable and try cast to ListPopupWindow
                android.widget.ListPopupWindow
                        popupWindow = (android.widget.ListPopupWindow) popup.get(spinInvestmentPropStreetType);
                // Set popupWindow height to 490px
                popupWindow.setHeight(490);
            } catch (Exception e) {
                // silently fail...
            }
            ArrayAdapter<String> adapter_name = new ArrayAdapter<String>(FourClickCustomerDetails.this, R.layout.spinner_dropdown_crm, R.id.txtProperty, listStreetName);
            spinInvestmentPropStreetType.setAdapter(adapter_name);
            adapter_name.notifyDataSetChanged();
            System.out.println("Investment Update: get_Customers_street_type================" + receive_street_type);
            // Preselects the saved street type by matching its text against the loaded names, so
            // receive_street_type must equal a street_name exactly.
            spinInvestmentPropStreetType.setSelection(adapter_name.getPosition(receive_street_type));
            // Started only after the street adapter is set, which keeps the state request from
            // overlapping this one.
            new state_type_investmentProp_update().execute();
        }
    }


    /**
     * Same flow as the street-type loader, for spinInvestmentPropState, with "Select State" as the
     * index-0 placeholder.
     */
    class state_type_investmentProp_update extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... args) {
            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE); // 0 - for private mode
            String user_id_pref = pref1.getString("id", "");
            RequestBody formBody = new FormBody.Builder()
                    .add("user_id", "" + user_id_pref)
                    .build();

            Request requestaa = new Request.Builder()
                    .url("https://crm-api.example/crm/crm_state.php")
                    .post(formBody)
                    .build();
            try {
                listState.clear();
                listStatetName.clear();
                listStatetName.add(0, "Select State");

                Response response = RestClient.instance().newCall(requestaa).execute();
                String res = response.body().string();
                JSONObject joaa = new JSONObject(res);
                joaa.getInt("status");
                JSONArray infoa = joaa.getJSONArray("info");

                for (int i = 0; i < infoa.length(); i++) {
                    JSONObject johaa = infoa.getJSONObject(i);
                    ModelClassCRMAddNewCustomer pstAddNewCustomer = new ModelClassCRMAddNewCustomer();
                    pstAddNewCustomer.setState_id(johaa.getString("id"));
                    pstAddNewCustomer.setState_name(johaa.getString("state_name"));
                    pstAddNewCustomer.setState_created_date(johaa.getString("created_date"));
                    pstAddNewCustomer.setState_modified_date(johaa.getString("modified_date"));
                    listState.add(pstAddNewCustomer);

                    String nameAA = pstAddNewCustomer.getState_name();
                    listStatetName.add(nameAA);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean resultData) {
            super.onPostExecute(resultData);
            try {
                Field popup = Spinner.class.getDeclaredField("mPopup");
                popup.setAccessible(true);
                android.widget.ListPopupWindow
                        popupWindow = (android.widget.ListPopupWindow) popup.get(spinInvestmentPropState);
                // Set popupWindow height to 490px
                popupWindow.setHeight(490);
            } catch (Exception e) {
                // silently fail...
            }
            ArrayAdapter<String> adapter_name = new ArrayAdapter<String>(FourClickCustomerDetails.this, R.layout.spinner_dropdown_crm, R.id.txtProperty, listStatetName);
            spinInvestmentPropState.setAdapter(adapter_name);
            adapter_name.notifyDataSetChanged();
            System.out.println("Investment Update:  get_Customers_state================" + receive_state);
            // Preselects by exact text match of receive_state against the loaded state names.
            spinInvestmentPropState.setSelection(adapter_name.getPosition(receive_state));
            // Continues the chain with the suburb lookup once states are in place.
            new suburb_type_investmentProp_update().execute();
        }
    }

    /**
     * Shows one read-only address row per investment property; rows cannot be selected.
     */
    public class LazyAdapterPropertyList extends BaseAdapter implements
            View.OnClickListener {

        private Activity activity;
        private List<ModelClassPropertyListFourClick> items;
        private LayoutInflater inflater = null;

        public LazyAdapterPropertyList(Activity context, LinkedList<ModelClassPropertyListFourClick> deviceItems) {
            this.activity = context;
            this.items = deviceItems;
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is, and only a missing one is inflated.
            View vi = convertView;
            if (convertView == null) {
                vi = inflater.inflate(R.layout.activity_raw_fourclick_propertylist, null);
            }
            TextView txtInvestmentCount = (TextView) vi.findViewById(R.id.txtInvestmentCount);
            TextView txtInvestmentPropAddress = (TextView) vi.findViewById(R.id.txtInvestmentPropAddress);

            ImageView imgIC = (ImageView) vi.findViewById(R.id.imgIC);

            ModelClassPropertyListFourClick vmpMessage = items.get(position);
            // These write the activity's para_* fields, so after a pass they hold the values of
            // the last row drawn, not of any particular property.
            para_unit_no = vmpMessage.getUnit_no();
            para_street_no = vmpMessage.getStreet_no();
            para_street = vmpMessage.getStreet();
            para_street_type = vmpMessage.getStreet_type();
            para_state = vmpMessage.getState();
            para_suburb = vmpMessage.getSuburb();
            para_postcode = vmpMessage.getPostcode();

            Log.e(TAG, "unit_no= " + items.get(position).getUnit_no());
            Log.e(TAG, "street_no= " + items.get(position).getStreet_no());
            Log.e(TAG, "street= " + items.get(position).getStreet());
            Log.e(TAG, "street_type= " + items.get(position).getStreet_type());
            Log.e(TAG, "state= " + items.get(position).getState());
            Log.e(TAG, "suburb= " + items.get(position).getSuburb());
            Log.e(TAG, "postcode= " + items.get(position).getPostcode());

            // Spinner placeholders stored as values are shown as blanks instead of as prompt text.
            if (para_street_type.equals("Select Type")) {
                para_street_type = "";
            }
            if (para_state.equals("Select State")) {
                para_state = "";
            }
            if (para_suburb.equals("Select Suburb")) {
                para_suburb = "";
            }
            txtInvestmentCount.setText("Investment Address " + vmpMessage.getInvestmentcount());
            // Parts are joined with single spaces, so an empty part leaves a double space, e.g. ""
            // + "12" + "Main" + "St" + "NSW" + "" + "2000" gives " 12 Main St NSW  2000".
            txtInvestmentPropAddress.setText(para_unit_no + " " + para_street_no + " " + para_street + " " + para_street_type + " " + para_state + " " + para_suburb + " " + para_postcode);

            imgIC.setImageResource(R.drawable.ic_property);
            // The position is kept on the view so a click handler could tell which row was tapped.
            vi.setTag(position);
            vi.setOnClickListener(this);
            return vi;
        }

        @Override
        public void onClick(View v) {
        }

        /**
         * Returning false for every position makes all rows non-clickable, so onClick above is
         * never reached through list item clicks.
         */
        @Override
        public boolean isEnabled(int position) {
            return false;
        }
    }
}
