/*
 * Loads the signed-in consultant's CRM customers and three filter lists in the background, shows
 * the customers in a list, and lets the user narrow them with a multi-select dialog.
 * CustomerListAsync first resolves the CRM user id from the login email, then fills customers,
 * tags, relationships and businessGroups. Its onPostExecute shows the list and only then builds
 * the filter dialog and its adapters, so filtering is unavailable until loading ends. The field
 * shown holds the list on screen, and row taps index into it. Opening a customer saves it to
 * MyPref and replaces this screen with its details.
 */
package com.app.slpworld;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.slpworld.adapter.MultiSelectionAdapterTag;
import com.app.slpworld.fingerprint.FingerprintBaseActivity;
import com.app.slpworld.model.ModelClassCustomerList;
import com.app.slpworld.model.ModelClassFourClickDashboard;
import com.app.slpworld.model.PropertyType;
import com.app.slpworld.util.AdvanceSearchFilter;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.RestClient;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * The 4Clicks dashboard: the signed-in consultant's CRM customers, filtered by tag, relationship
 * and business group. Tapping a customer opens FourClickCustomerDetails for it.
 */
public class FourClicksActivity extends FingerprintBaseActivity implements View.OnClickListener {

    private ListView listCustomers;
    private View linearNoData;
    /**
     * The full, unfiltered result of the last load; the background task clears and refills it but
     * never replaces it, so shown may be this same list.
     */
    private final LinkedList<ModelClassFourClickDashboard> customers = new LinkedList<>();
    /**
     * Either customers itself or a filtered copy; row clicks and the adapter both read from it.
     */
    private List<ModelClassFourClickDashboard> shown = customers;
    private final LinkedList<ModelClassCustomerList> tags = new LinkedList<>(),
            relationships = new LinkedList<>(), businessGroups = new LinkedList<>();
    /**
     * Created in onPostExecute over the three lists, so they are null until the first load
     * finishes.
     */
    private MultiSelectionAdapterTag adapterTags, adapterRelationships, adapterBusinessGroups;
    private Dialog dialogFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_four_clicks);
        listCustomers = (ListView) findViewById(R.id.listCustomers);
        linearNoData = findViewById(R.id.linearNoData);
        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.imgFilter).setOnClickListener(this);
        listCustomers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexing shown rather than customers keeps the tapped row and the opened
                // customer in step while a filter is active.
                openCustomer(shown.get(position));
            }
        });
        // The loader stays up until onPostExecute dismisses it, whether the load worked or not.
        ProgressLoader.getInstance().showProgressDialog(this);
        new CustomerListAsync().execute();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.imgFilter:
                // dialogFilter is only created once loading ends, so before that a tap on the
                // filter image does nothing.
                if (dialogFilter != null) {
                    dialogFilter.show();
                }
                break;
            // btnApply and btnClear exist only inside the filter dialog, which is built after the
            // adapters, so adapters and dialog are set whenever these cases run.
            case R.id.btnApply:
                applyFilter();
                dialogFilter.dismiss();
                break;
            case R.id.btnClear:
                // Calls getClearChecked on each adapter, then shows the whole customer list again
                // rather than a filtered one.
                adapterTags.getClearChecked();
                adapterRelationships.getClearChecked();
                adapterBusinessGroups.getClearChecked();
                showCustomers(customers);
                dialogFilter.dismiss();
                break;
            default:
                break;
        }
    }

    /** Filters the customers by the ticked tags, the first ticked relationship and the ticked groups. */
    private void applyFilter() {
        LinkedList<ModelClassCustomerList> tagsChecked = adapterTags.getCheckedItems();
        LinkedList<ModelClassCustomerList> relationshipsChecked = adapterRelationships.getCheckedItems();
        // Ticked business groups are passed on as PropertyType values built from each ticked name.
        List<PropertyType> groupsChecked = new ArrayList<>();
        for (ModelClassCustomerList group : adapterBusinessGroups.getCheckedItems()) {
            groupsChecked.add(new PropertyType(group.getCustomer_name()));
        }
        // Each empty selection is passed as null rather than as an empty list. Only the first
        // relationship returned by getCheckedItems counts: with two ticked, only the first one's
        // name is passed.
        showCustomers(AdvanceSearchFilter.getFilteredDashboardList(customers,
                tagsChecked.isEmpty() ? null : tagsChecked,
                relationshipsChecked.isEmpty() ? null : relationshipsChecked.get(0).getCustomer_name(),
                groupsChecked.isEmpty() ? null : groupsChecked));
    }

    private void showCustomers(List<ModelClassFourClickDashboard> list) {
        // A null result from the filter shows the empty state instead of failing on isEmpty.
        shown = list == null ? new ArrayList<ModelClassFourClickDashboard>() : list;
        // A fresh adapter per call, since the backing list switches between customers and filtered
        // lists; the two visibility lines show the no-data view exactly when the list is empty.
        listCustomers.setAdapter(new LazyAdapterTagDashboard(this, shown));
        listCustomers.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
        linearNoData.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Keeps the customer where the tab screens read it and opens its details screen. */
    private void openCustomer(ModelClassFourClickDashboard c) {
        // apply updates the in-memory preferences at once and writes to disk later, so the next
        // screen can read the id and reminder date straight away.
        getSharedPreferences("MyPref", MODE_PRIVATE).edit()
                .putString("customer_id", c.getCustomers__id())
                .putString("get_Customers_reminder_date", c.getCustomers__reminder_date()).apply();
        Intent intent = new Intent(this, FourClickCustomerDetails.class);
        // Each customer field travels as its own extra keyed by name, so renaming a key here means
        // renaming it wherever the extra is read.
        intent.putExtra("get_Customers_id", c.getCustomers__id());
        intent.putExtra("get_Customers_user_id", c.getCustomers__user_id());
        intent.putExtra("get_Customers_first_name", c.getCustomers__first_name());
        intent.putExtra("get_Customers_surname", c.getCustomers__surname());
        intent.putExtra("get_Customers_email", c.getCustomers__email());
        intent.putExtra("get_Customers_birthdate", c.getCustomers__birthdate());
        intent.putExtra("get_Customers_home_phone", c.getCustomers__home_phone());
        intent.putExtra("get_Customers_work_phone", c.getCustomers__work_phone());
        intent.putExtra("get_Customers_mobile_phone", c.getCustomers__mobile_phone());
        intent.putExtra("get_Customers_company", c.getCustomers__company());
        intent.putExtra("get_Customers_job_desc", c.getCustomers__job_desc());
        intent.putExtra("get_Customers_facebook_link", c.getCustomers__facebook_link());
        intent.putExtra("get_Customers_unit_no", c.getCustomers__unit_no());
        intent.putExtra("get_Customers_street_no", c.getCustomers__street_no());
        intent.putExtra("get_Customers_street", c.getCustomers__street());
        intent.putExtra("get_Customers_street_type", c.getCustomers__street_type());
        intent.putExtra("get_Customers_suburb", c.getCustomers__suburb());
        intent.putExtra("get_Customers_state", c.getCustomers__state());
        intent.putExtra("get_Customers_postcode", c.getCustomers__postcode());
        intent.putExtra("get_Customers_reminder_date", c.getCustomers__reminder_date());
        intent.putExtra("get_Customers_reminder_date_color", c.getColor_code());
        intent.putExtra("get_Customers_status", c.getCustomers__status());
        intent.putExtra("get_Customers_created", c.getCustomers__created());
        intent.putExtra("get_Customers_created_by", c.getCustomers__created_by());
        intent.putExtra("get_Customers_modified", c.getCustomers__modified());
        intent.putExtra("get_Customers_modified_by", c.getCustomers__modified_by());
        intent.putExtra("get_Relationshipgroups_id", c.getRelationshipgroups__id());
        intent.putExtra("get_business_group", c.getBusiness_group());
        intent.putExtra("reminder_active_notactive", c.getUsers__is_reminder_active());
        intent.putExtra("from", "search");
        // The details screen comes back here only by starting a new dashboard after a save.
        finish();
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /** Posts user_id to a crm list endpoint and answers its "info" array. */
    private static JSONArray postInfo(String url, String userId) throws Exception {
        // Runs the request synchronously on the calling thread, so it belongs only in the
        // background task; a reply without an "info" array throws a JSONException, which fails the
        // whole load.
        Request request = new Request.Builder().url(url)
                .post(new FormBody.Builder().add("user_id", userId).build()).build();
        return new JSONObject(RestClient.instance().newCall(request).execute().body().string())
                .getJSONArray("info");
    }

    private static void fill(LinkedList<ModelClassCustomerList> list, JSONArray info, String nameKey) throws Exception {
        // Each entry needs an "id" and the nameKey field or getString throws; items are appended
        // to whatever the list already holds.
        for (int i = 0; i < info.length(); i++) {
            ModelClassCustomerList item = new ModelClassCustomerList();
            item.setId(info.getJSONObject(i).getString("id"));
            item.setCustomer_name(info.getJSONObject(i).getString(nameKey));
            list.add(item);
        }
    }

    /**
     * Gets the CRM user id into MyPref "id" (as the other modules' user checks do), then loads
     * that user's customers and the tag, relationship-group and business-group lists.
     */
    class CustomerListAsync extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            // Login email and token come from MyPref; missing ones are sent as empty strings.
            SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
            try {
                Request request = new Request.Builder()
                        .url("https://mainapi.example/api/v1/users/check_slp_login")
                        .post(new FormBody.Builder().add("email", pref.getString("login_email", "")).build())
                        .addHeader("Authorization", ConfigSLP.DEFAULT_AUTH)
                        .addHeader("TOKEN", pref.getString("token", ""))
                        .build();
                JSONArray info = new JSONObject(RestClient.instance().newCall(request).execute().body().string())
                        .getJSONArray("info");
                // Only the first info entry's user_id is kept; an empty info array throws here, so
                // the load fails before any customer is fetched.
                pref.edit().putString("id", info.getJSONObject(0).getString("user_id")).apply();

                String userId = pref.getString("id", "");
                // Clearing first means a repeated load replaces the customers instead of adding
                // duplicates.
                customers.clear();
                // Gson maps the whole info array onto ModelClassFourClickDashboard objects in one
                // step.
                customers.addAll(Arrays.asList(new Gson().fromJson(
                        postInfo("https://api.crm-backend.example/crm/crm_customer_list.php", userId).toString(),
                        ModelClassFourClickDashboard[].class)));
                // The filter lists load one after another after the customers; if any of them
                // fails, the task returns false but keeps whatever was loaded before it.
                fill(tags, postInfo("https://api.crm-backend.example/crm/crm_tag_search.php", userId), "tag_name");
                fill(relationships, postInfo("https://api.crm-backend.example/crm/crm_relationship_group_list.php", userId), "description");
                fill(businessGroups, postInfo("https://api.crm-backend.example/crm/crm_business_group_list.php", userId), "description");
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            ProgressLoader.getInstance().dismissProgressDialog();
            // The list is shown even after a failure, with whatever customers were loaded, or with
            // the no-data view if there are none.
            showCustomers(customers);
            if (!Boolean.TRUE.equals(result)) {
                Toast.makeText(FourClicksActivity.this, "Could not load customers. Please try again.", Toast.LENGTH_LONG).show();
            }
            // Adapters and dialog are made here on the main thread, after the lists are complete,
            // and the Apply and Clear buttons route back to this activity's onClick.
            adapterTags = new MultiSelectionAdapterTag(FourClicksActivity.this, tags);
            adapterRelationships = new MultiSelectionAdapterTag(FourClicksActivity.this, relationships);
            adapterBusinessGroups = new MultiSelectionAdapterTag(FourClicksActivity.this, businessGroups);
            dialogFilter = new Dialog(FourClicksActivity.this);
            dialogFilter.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogFilter.setContentView(R.layout.dialog_four_clicks_filter);
            ((ListView) dialogFilter.findViewById(R.id.listTags)).setAdapter(adapterTags);
            ((ListView) dialogFilter.findViewById(R.id.listRelationships)).setAdapter(adapterRelationships);
            ((ListView) dialogFilter.findViewById(R.id.listBusinessGroups)).setAdapter(adapterBusinessGroups);
            dialogFilter.findViewById(R.id.btnApply).setOnClickListener(FourClicksActivity.this);
            dialogFilter.findViewById(R.id.btnClear).setOnClickListener(FourClicksActivity.this);
        }
    }

    /** The customer rows: full name, and the reminder date in the colour the server gives it. */
    class LazyAdapterTagDashboard extends BaseAdapter {

        private final LayoutInflater inflater;
        private final List<ModelClassFourClickDashboard> items;

        LazyAdapterTagDashboard(Activity activity, List<ModelClassFourClickDashboard> items) {
            this.items = items;
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ModelClassFourClickDashboard getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows reuse convertView and inflate a new row only when none is given.
            View row = convertView != null ? convertView
                    : inflater.inflate(R.layout.raw_four_clicks_customer, parent, false);
            ModelClassFourClickDashboard c = items.get(position);
            ((TextView) row.findViewById(R.id.txtCustomerName)).setText(c.getFullname());
            TextView txtReminderDate = (TextView) row.findViewById(R.id.txtReminderDate);
            txtReminderDate.setText(c.getCustomers__reminder_date());
            // color_code must be a string Color.parseColor accepts, such as #RRGGBB, for every
            // row.
            txtReminderDate.setTextColor(Color.parseColor(c.getColor_code()));
            return row;
        }
    }
}
