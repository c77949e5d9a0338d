/*
 * Shows a user's referrals as a list that can be narrowed by provider abbreviation and by status,
 * and opens a notes screen for a tapped referral. On start, three background tasks run in a chain,
 * each launched from the previous one's onPostExecute. The first stores the user id found for the
 * saved login email, the second fills the provider spinner using that id, and the third loads the
 * referral rows and builds the adapter. The adapter keeps a copy of the loaded rows and rebuilds
 * the shown list whenever a spinner sets or clears a filter, writing it to the activity's
 * filteredArrayList field. That field is read both when drawing rows and in the click handler, so
 * row positions and clicked indexes refer to the same list.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.app.slpworld.model.ModelClassRefmeProvider;
import com.app.slpworld.model.ModelclassRefmeDashboard;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.RestPost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity body is inflated into the base class's content layout, and the footer icons and
 * labels used below come from that base class.
 */
public class REFmeApp extends RefMeBaseActivity {
    private Spinner spinPropType, spinStatus;
    private LinearLayout linearList, linearNoDataFound;


    private Context mContext;
    private ListView listDashboard;
    private ImageView imgAdd;
    private Dialog dialog1;
    private RefmeDashboardAdapter adapterDashboard;
    /**
     * Rows currently shown after filtering; null until the adapter is first built, then replaced
     * by a new list on every filter change rather than edited in place.
     */
    private  List<ModelclassRefmeDashboard> filteredArrayList;
    /**
     * Providers parsed by the second task; cleared at the start of each load so its indexes match
     * the loop counter while parsing.
     */
    private LinkedList<ModelClassRefmeProvider> providerList = new LinkedList<ModelClassRefmeProvider>();
    /**
     * Referral rows from the last dashboard load; the adapter copies it once when built, so later
     * edits here do not reach the shown list.
     */
    private LinkedList<ModelclassRefmeDashboard> dashboardList = new LinkedList<ModelclassRefmeDashboard>();
    private LinkedList<ModelclassRefmeDashboard> filter_dashboardList = new LinkedList<ModelclassRefmeDashboard>();
    private LinkedList<ModelclassRefmeDashboard> filter_status_list = new LinkedList<ModelclassRefmeDashboard>();
    /**
     * Labels for the status spinner; entry 0 is a placeholder that clears the status filter when
     * chosen.
     */
    private List<String> list_status = new ArrayList<String>();
    /**
     * Labels for the provider spinner: a placeholder at index 0, then one provider abbreviation
     * per provider, in server order.
     */
    private List<String> list_provider = new ArrayList<String>();
    private AnimationDrawable loadingViewAnim = null;
    private ImageView imgProgress;
    private LinearLayout linearProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Inflating into the base layout's content area must come before the lookups below, since
        // those ids exist only once this layout is attached.
        LayoutInflater.from(REFmeApp.this).inflate(R.layout.activity_refme_app, linearContentLayout);

        spinPropType = (Spinner) findViewById(R.id.spinPropType);
        spinStatus = (Spinner) findViewById(R.id.spinStatus);
        listDashboard = (ListView) findViewById(R.id.listDashboard);
        imgAdd = (ImageView) findViewById(R.id.imgAdd);
        linearList = (LinearLayout) findViewById(R.id.linearList);
        linearNoDataFound = (LinearLayout) findViewById(R.id.linearNoDataFound);


        // Starts the load chain; the list has no adapter until the last task finishes.
        showDialogProgress();

        // Marks the dashboard tab as current in the shared footer: its label turns orange while
        // the other labels stay white.
        imgDashboard.setImageResource(R.drawable.ic_dashboard_select);
        imgRewards.setImageResource(R.drawable.ic_reward);
        imgArchive.setImageResource(R.drawable.ic_archive_unselect);
        imgHome.setImageResource(R.drawable.ic_home_unselect);


        txtDashboard.setTextColor(Color.parseColor("#ff6901"));
        txtRewards.setTextColor(Color.parseColor("#ffffff"));
        txtArchive.setTextColor(Color.parseColor("#ffffff"));
        txtHome.setTextColor(Color.parseColor("#ffffff"));

        // Clearing first keeps the labels from doubling if this list was already filled. The four
        // status names must match the server's referral_status text exactly, because the status
        // filter compares with equals.
        list_status.clear();
        list_status.add("Select Status");
        list_status.add("Not started");
        list_status.add("In Progress");
        list_status.add("Contacted");
        list_status.add("Undecided");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(REFmeApp.this,R.layout.spin_dropdown_refme, R.id.txtProperty, list_status);
        spinStatus.setAdapter(adapter);
        adapter.notifyDataSetChanged();


        spinPropType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // Android reports a first selection at position 0 when the spinner is laid out;
                // before the dashboard task has built the adapter there is nothing to filter, so
                // the event is dropped.
                if (null != adapterDashboard) {


                    // Position 0 is the placeholder label, so choosing it drops the provider
                    // filter and leaves only the status filter, if one is set.
                    if (position == 0) {
                        adapterDashboard.removeFilter(RefmeDashboardAdapter.FILTER_TYPE_PROPERTY);
                    } else {
                        // The chosen abbreviation is matched against each row's provider_abbr, so
                        // picking the entry ABC keeps only rows whose abbreviation is exactly ABC.
                        String selectedProperty = spinPropType.getSelectedItem().toString().trim();
                        adapterDashboard.applyFilter(RefmeDashboardAdapter.FILTER_TYPE_PROPERTY, selectedProperty);
                    }
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if (null != adapterDashboard) {
                    // Same scheme as the provider spinner: position 0 clears the status filter,
                    // any other position filters on its label.
                    if (position == 0) {
                        adapterDashboard.removeFilter(RefmeDashboardAdapter.FILTER_TYPE_STATUS);
                    } else {
                        String selectedStatus = spinStatus.getSelectedItem().toString().trim();
                        adapterDashboard.applyFilter(RefmeDashboardAdapter.FILTER_TYPE_STATUS, selectedStatus);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        listDashboard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Index i is a position in the shown, filtered list, which is why the row is read
                // from filteredArrayList and not from dashboardList; with a filter active the two
                // differ.
                String get_referal_id = filteredArrayList.get(i).getReferral_id();
                String get_referal_name = filteredArrayList.get(i).getReferral_name();
                String get_provider_name = filteredArrayList.get(i).getProvider_name();
                String get_refral_created_dt = filteredArrayList.get(i).getReferral_created_date();

                System.out.println("get_referal_id======= " + get_referal_id+"pos :"+i);
                System.out.println("get_referal_id=======" + get_referal_id);
                System.out.println("get_referal_name=======" + get_referal_name);
                System.out.println("get_provider_name=======" + get_provider_name);
                System.out.println("get_refral_created_dt=======" + get_refral_created_dt);
                // Finishing before starting the notes screen ends this activity, so going back
                // from notes does not return to this instance; the from extra tells the notes
                // screen it was opened from the dashboard.
                finish();
                Intent intNotes = new Intent(REFmeApp.this, RefMeNotes.class);
                intNotes.putExtra("referal_id", get_referal_id);
                intNotes.putExtra("referal_name", get_referal_name);
                intNotes.putExtra("provider_name", get_provider_name);
                intNotes.putExtra("refral_created_dt", get_refral_created_dt);
                intNotes.putExtra("from", "dashboard");
                startActivity(intNotes);
            }
        });

        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the provider screen through the base class helper, passing no extra data.
                navigateScreen(RefmeProviderActivity.class, null);
            }
        });
    }

    // Loads in sequence: user check, then provider list, then dashboard list.
    private void showDialogProgress() {
        // The dialog shown here is dismissed only in the dashboard task's onPostExecute, which the
        // chain reaches after the two earlier steps whether or not they succeed.
        ProgressLoader.getInstance(). showProgressDialog(mContext);
        String user_checking_url = "https://referral-api.example/webservice_android_live/referral_v1/slp_user_checking.php?";
        new jsonUserChecking().execute(user_checking_url);

    }

    /**
     * First step: posts the saved login email and stores the returned user id, which the next two
     * steps send as user_id.
     */
    class jsonUserChecking extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {


            try {

                SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
                // An absent login email is sent as an empty string rather than stopping the
                // request.
                String email = pref1.getString("login_email", "");
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("email", email));

                RestPost r = new RestPost("https://referral-api.example/webservice_android_live/referral_v1/referral_user_checking.php?", nameValuePairs);
                String url = "https://referral-api.example/webservice_android_live/referral_v1/referral_user_checking.php?" + nameValuePairs;
                System.out.println("refme user checking== url=" + url);
                String Response = r.postData();
                System.out.println("refme res== url=" + Response);

                JSONObject jo = new JSONObject(Response);
                // getInt throws if status is missing or not a number, which skips the id loop and
                // leaves any earlier stored id in place.
                jo.getInt("status");

                JSONArray info = jo.getJSONArray("info");


                // Each entry overwrites the same id key, so with several entries the last one
                // wins; with none, the stored id is unchanged.
                for (int i1 = 0; i1 < info.length(); i1++) {
                    JSONObject johaa = info.getJSONObject(i1);

                    String user_checking_id = johaa.getString("id");
                    System.out.println("refme user id=== " + user_checking_id);


                    SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0);
                    SharedPreferences.Editor edtPref = pref.edit();

                    edtPref.putString("id", user_checking_id);
                    // apply updates the in-memory preferences at once and writes to disk later, so
                    // the next task, started only after this one ends, reads the new id.
                    edtPref.apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }



            // The result carries no meaning here: onPostExecute moves on to the provider step
            // regardless, including after an exception.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);



            String provider_list_url = "https://referral-api.example/webservice_android_live/referral_v1/slp_user_checking.php?";
            new jsonProviderList().execute(provider_list_url);
        }
    }

    /**
     * Second step: loads providers for the stored user id and turns their abbreviations into the
     * provider spinner entries.
     */
    class jsonProviderList extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {


            try {
                // Clearing here keeps providerList.get(i) below pointing at the provider just
                // parsed.
                providerList.clear();

                SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
                String user_id = pref1.getString("id", "");
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("user_id", user_id));

                RestPost r = new RestPost("https://referral-api.example/webservice_android_live/referral_v1/referral_provider_list.php?", nameValuePairs);
                String url = "https://referral-api.example/webservice_android_live/referral_v1/referral_provider_list.php?" + nameValuePairs;
                System.out.println("URL =" + url);
                String Response = r.postData();
                System.out.println("response== " + Response);

                JSONObject joaa = new JSONObject(Response);
                int stts = joaa.getInt("status");
                System.out.println("statusHome=> " + stts);

                JSONArray infoa = joaa.getJSONArray("info");

                // The placeholder goes first, so spinner position 0 means no provider filter.
                list_provider.add(0, "Select Provider");
                for (int i = 0; i < infoa.length(); i++) {
                    // Every field is read with getString, which throws when a key is absent; the
                    // empty catch then ends the loop, keeping the providers parsed before that
                    // entry.
                    JSONObject johaa = infoa.getJSONObject(i);
                    ModelClassRefmeProvider pstProviderList = new ModelClassRefmeProvider();
                    pstProviderList.setId(johaa.getString("id"));
                    pstProviderList.setProvider_name(johaa.getString("provider_name"));
                    pstProviderList.setProvider_type(johaa.getString("provider_type"));
                    pstProviderList.setProvider_abbr(johaa.getString("provider_abbr"));
                    pstProviderList.setCompany_logo(johaa.getString("company_logo"));
                    pstProviderList.setCompany_email(johaa.getString("company_email"));
                    pstProviderList.setAbbr_color(johaa.getString("abbr_color"));
                    pstProviderList.setCompany_website(johaa.getString("company_website"));
                    pstProviderList.setDescription(johaa.getString("description"));

                    String provider_id = pstProviderList.getId();
                    String provider_name = pstProviderList.getProvider_name();

                    System.out.println("provider id=== " + provider_id + "==== provider name===== " + provider_name);

                    providerList.add(pstProviderList);
                    System.out.println("size==" + providerList.size());
                    list_provider.add(providerList.get(i).getProvider_abbr());


                }


            } catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Runs on the UI thread, which is why the spinner is set here and not in
            // doInBackground; the dashboard load starts only after the spinner has its entries.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(REFmeApp.this,R.layout.spin_dropdown_refme, R.id.txtProperty, list_provider);
            spinPropType.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            String Dashboard_url = "https://referral-api.example/webservice_android_live/referral_v1/referral_list.php?";
            new jsonDashboardList().execute(Dashboard_url);
        }
    }

    /**
     * Last step: loads the user's referral rows, then builds the adapter and ends the progress
     * dialog.
     */
    class jsonDashboardList extends AsyncTask<String, Void, Boolean> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(String... params) {


            try {
                // Cleared on the background thread before the request, so a failed load leaves an
                // empty or partly filled list.
                dashboardList.clear();

                SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
                String user_id = pref1.getString("id", "");
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("user_id", user_id));

                RestPost r = new RestPost("https://referral-api.example/webservice_android_live/referral_v1/referral_list.php?", nameValuePairs);
                String url = "https://referral-api.example/webservice_android_live/referral_v1/referral_list.php?" + nameValuePairs;
                System.out.println("URL =" + url);
                String Response = r.postData();
                System.out.println("response== " + Response);

                JSONObject joaa = new JSONObject(Response);
                int stts = joaa.getInt("status");
                System.out.println("statusHome=> " + stts);


                // A status of 0 is treated as no referrals: the list stays empty, and the adapter
                // built in onPostExecute shows the no-data panel (views change on the UI thread only).
                if (stts == 0) {

                    System.out.println("no data found....");
                } else {

                    JSONArray infoa = joaa.getJSONArray("info");

                    // As with providers, each field uses getString, so an entry without one of
                    // these keys throws; the rows added so far are kept while the task returns
                    // false.
                    for (int i = 0; i < infoa.length(); i++) {
                        JSONObject johaa = infoa.getJSONObject(i);

                        ModelclassRefmeDashboard pstDashboardList = new ModelclassRefmeDashboard();

                        pstDashboardList.setReferral_id(johaa.getString("referral_id"));
                        pstDashboardList.setUser_id(johaa.getString("user_id"));
                        pstDashboardList.setColor_code(johaa.getString("color_code"));
                        pstDashboardList.setProvider_abbr(johaa.getString("provider_abbr"));
                        pstDashboardList.setProvider_name(johaa.getString("provider_name"));
                        pstDashboardList.setReferral_created_date(johaa.getString("referral_created_date"));
                        pstDashboardList.setReferral_status(johaa.getString("referral_status"));
                        pstDashboardList.setReferral_name(johaa.getString("referral_name"));

                        // These three values feed the row's time label and its color in getView.
                        pstDashboardList.setRemaining_time(johaa.getString("remaining_time"));
                        pstDashboardList.setTime_sign(johaa.getString("time_sign"));
                        pstDashboardList.setAllremaining_time(johaa.getString("allremaining_time"));

                        dashboardList.add(pstDashboardList);
                        System.out.println("size==" + dashboardList.size()+"Date :"+pstDashboardList.getReferral_created_date());



                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failed load is told in onPostExecute, not shown as an empty list alone.
                return false;
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The dialog goes away before the result is checked, so it closes on both success and
            // failure.
            ProgressLoader.getInstance().dismissProgressDialog();
            if (!result) {
                Toast.makeText(REFmeApp.this, "Unable to load referrals. Please try again.", Toast.LENGTH_LONG).show();
            }

            // A new adapter is built from whatever dashboardList holds, even after a failure; its
            // constructor runs the filters and sets the visibility of the list and the no-data
            // panel.
            adapterDashboard = new RefmeDashboardAdapter(REFmeApp.this, dashboardList);

            listDashboard.setAdapter(adapterDashboard);
            adapterDashboard.notifyDataSetChanged();


            // When no rows were loaded, the no-data panel is shown here as well as by the
            // constructor's filter pass.
            if (dashboardList.size() <= 0) {
                linearList.setVisibility(View.GONE);
                linearNoDataFound.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Holds the loaded rows unchanged and shows a filtered view of them; filters are kept per
     * type, so at most one property value and one status value are active at a time.
     */
    public class RefmeDashboardAdapter extends BaseAdapter {

        /**
         * These two values serve only as distinct keys in appliedFilter and as switch cases in
         * filterM2.
         */
        public static final int FILTER_TYPE_PROPERTY = 0x0079;
        public static final int FILTER_TYPE_STATUS = 0x007A;

        private List<ModelclassRefmeDashboard> worldpopulationlist = null;
        /**
         * Maps a filter type to its chosen value; put replaces an earlier value of the same type.
         */
        private Map<Integer, String> appliedFilter = new HashMap<>();

        private ArrayList<ModelclassRefmeDashboard> originalArrayList;
        Context mContext;
        LayoutInflater inflater;

        public RefmeDashboardAdapter(Context context, List<ModelclassRefmeDashboard> worldpopulationlist) {
            mContext = context;
            this.worldpopulationlist = worldpopulationlist;
            inflater = LayoutInflater.from(mContext);
            // A copy, so each filter pass starts from the full loaded set no matter how
            // filteredArrayList was narrowed before.
            originalArrayList = new ArrayList<>(worldpopulationlist);
            // Must run before the adapter is attached to the list, because getCount reads
            // filteredArrayList, which is null until this first pass.
            filterM2();
        }


        private void logD(String msg) {
            Log.d("Adapter Filter", msg);
        }

        @Override
        public int getCount() {
            // Counts the filtered rows, not the originals, so the list shows only matches.
            return filteredArrayList.size();
        }

        @Override
        public ModelclassRefmeDashboard getItem(int position) {
            return filteredArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable id, so the position in the filtered list serves as one.
            return position;
        }


        /**
         * Caches one row's view lookups; it is stored as the row view's tag so recycled rows skip
         * findViewById.
         */
        public class ViewHolder {
            FrameLayout frmaeProvider;
            TextView txtProviderTitle;
            TextView txtProviderName;
            TextView txtRemainingTime;
            TextView txtRefralStatus;
            ImageView imgRefralStatus;
        }

        @Override
        public View getView(final int position, View vi, ViewGroup parent) {
            ViewHolder holder;


            // A null view means no row is available for reuse, so a new one is inflated and its
            // holder created; otherwise the tagged holder is reused.
            if (vi == null) {
                holder = new ViewHolder();


                vi = inflater.inflate(R.layout.raw_refme_dashboard, null);

                holder.frmaeProvider = (FrameLayout) vi.findViewById(R.id.frmaeProvider);
                holder.txtProviderTitle = (TextView) vi.findViewById(R.id.txtProviderTitle);
                holder.txtProviderName = (TextView) vi.findViewById(R.id.txtProviderName);
                holder.txtRemainingTime = (TextView) vi.findViewById(R.id.txtRemainingTime);
                holder.txtRefralStatus = (TextView) vi.findViewById(R.id.txtRefralStatus);
                holder.imgRefralStatus = (ImageView) vi.findViewById(R.id.imgRefralStatus);

                vi.setTag(holder);
            } else {
                holder = (ViewHolder) vi.getTag();
            }


            String imgProvider_abbr = filteredArrayList.get(position).getProvider_abbr();
            String imgProvider_abbr_color = filteredArrayList.get(position).getColor_code();
            // color_code is sent without the hash sign; parseColor needs six or eight hex digits
            // after it and throws on anything else.
            holder.frmaeProvider.setBackgroundColor(Color.parseColor("#"+imgProvider_abbr_color));
            holder.txtProviderTitle.setText(imgProvider_abbr);

            String imgReferalStatus = filteredArrayList.get(position).getReferral_status();

            // Status text is compared ignoring case here, unlike the exact match in
            // filterByStatus; only Not started gets black status text, the other three get white.
            if (imgReferalStatus.equalsIgnoreCase("Not started")) {
                holder.imgRefralStatus.setImageResource(R.drawable.ic_refme_notstarted);
                holder.txtRefralStatus.setTextColor(Color.parseColor("#000000"));
            } else if (imgReferalStatus.equalsIgnoreCase("In Progress")) {
                holder.imgRefralStatus.setImageResource(R.drawable.ic_refme_inpogress);
                holder.txtRefralStatus.setTextColor(Color.parseColor("#ffffff"));
            } else if (imgReferalStatus.equalsIgnoreCase("Undecided")) {
                holder.imgRefralStatus.setImageResource(R.drawable.ic_refme_undecided);
                holder.txtRefralStatus.setTextColor(Color.parseColor("#ffffff"));
            } else if (imgReferalStatus.equalsIgnoreCase("Contacted")) {
                holder.imgRefralStatus.setImageResource(R.drawable.ic_refme_contacted);
                holder.txtRefralStatus.setTextColor(Color.parseColor("#ffffff"));
            }


            holder.txtProviderName.setText(filteredArrayList.get(position).getReferral_name());

            // Drops the last three characters of allremaining_time, so a value of length 8 shows
            // its first 5. A value shorter than three characters makes substring throw.
            holder.txtRemainingTime.setText(filteredArrayList.get(position).getAllremaining_time().substring(0, filteredArrayList.get(position).getAllremaining_time().length() - 3));
            // Only the exact text minus gives green; any other time_sign gives red.
            if (filteredArrayList.get(position).getTime_sign().equals("minus")) {
                holder.txtRemainingTime.setTextColor(Color.parseColor("#24A262"));
            } else {
                holder.txtRemainingTime.setTextColor(Color.parseColor("#D73B3C"));
            }


            holder.txtRefralStatus.setText(filteredArrayList.get(position).getReferral_status());


            return vi;
        }

        /**
         * Stores or replaces the value for this filter type, logs all active filters, then
         * rebuilds the shown list.
         */
        private void applyFilter(int filter, String arg) {
            appliedFilter.put(filter, arg);
            logD("Current filter applied");
            for (Map.Entry<Integer, String> entry : appliedFilter.entrySet()) {
                logD("------- " + String.valueOf(entry.getKey()) + " " + entry.getValue());
            }

            filterM2();

            logD("Filter applied ");

        }

        /**
         * Removing a type that is not set leaves the map unchanged but still rebuilds the list.
         */
        private void removeFilter(int filter) {
            appliedFilter.remove(filter);
            logD("Current filter applied");
            for (Map.Entry<Integer, String> entry : appliedFilter.entrySet()) {
                logD("------- " + String.valueOf(entry.getKey()) + " " + entry.getValue());
            }

            filterM2();
        }

        // Rebuilds the shown list from the original data with every applied filter in turn.
        private void filterM2() {
            // Starts from a fresh copy of the originals, so clearing a filter widens the list
            // again.
            filteredArrayList = new ArrayList<>(originalArrayList);

            // Filters are applied one after another, so rows must match all of them; HashMap order
            // does not change the result because each pass only removes rows. Example: property
            // ABC and status Contacted leave only rows that have both.
            for (Map.Entry<Integer, String> entry : appliedFilter.entrySet()) {
                switch (entry.getKey()) {
                    case FILTER_TYPE_PROPERTY:
                        filteredArrayList = filterByProperty(filteredArrayList, entry.getValue());
                        break;

                    case FILTER_TYPE_STATUS:
                        filteredArrayList = filterByStatus(filteredArrayList, entry.getValue());
                        break;
                }
            }
            logD("notifying new data");
            for (ModelclassRefmeDashboard model : filteredArrayList) {
                logD("--- " + model.getProvider_abbr());
            }

            // The list panel and the no-data panel are toggled together, so exactly one of them is
            // visible after each filter change.
            if (filteredArrayList.isEmpty()) {
                linearList.setVisibility(View.GONE);
                linearNoDataFound.setVisibility(View.VISIBLE);
            } else {
                linearList.setVisibility(View.VISIBLE);
                linearNoDataFound.setVisibility(View.GONE);
            }

            // Tells the ListView to read getCount and getView again now that filteredArrayList is
            // a new list.
            notifyDataSetChanged();
        }


        private List<ModelclassRefmeDashboard> filterByProperty(List<ModelclassRefmeDashboard> mArrayList, String selectedProperty) {
            logD("Applying property filter");

            List<ModelclassRefmeDashboard> tempList = new ArrayList<>();

            for (ModelclassRefmeDashboard wp : mArrayList) {
                // Exact, case-sensitive match of provider_abbr against the trimmed spinner label.
                if (wp.getProvider_abbr().equals(selectedProperty)) {
                    tempList.add(wp);
                }
            }

            logD("After filter");
            for (ModelclassRefmeDashboard model : tempList) {
                logD("--- " + model.getProvider_abbr());
            }

            return tempList;
        }

        private List<ModelclassRefmeDashboard> filterByStatus(List<ModelclassRefmeDashboard> mArrayList, String selectedStatus) {
            logD("Applying status filter");

            List<ModelclassRefmeDashboard> tempList = new ArrayList<>();

            for (ModelclassRefmeDashboard wp : mArrayList) {
                // Exact, case-sensitive match of referral_status against the spinner label.
                if (wp.getReferral_status().equals(selectedStatus)) {
                    tempList.add(wp);
                }
            }

            logD("After filter");
            for (ModelclassRefmeDashboard model : tempList) {
                logD("--- " + model.getReferral_status());
            }

            return tempList;
        }


    }


    /**
     * Shows the ListView itself and hides the no-data panel; unlike filterM2, it toggles
     * listDashboard rather than its linearList container.
     */
    private void dashboardListVisible() {
        listDashboard.setVisibility(View.VISIBLE);
        linearNoDataFound.setVisibility(View.GONE);
    }

    /**
     * The reverse of dashboardListVisible: hides the ListView and shows the no-data panel.
     */
    private void dashboardListGone() {
        listDashboard.setVisibility(View.GONE);
        linearNoDataFound.setVisibility(View.VISIBLE);
    }
}
