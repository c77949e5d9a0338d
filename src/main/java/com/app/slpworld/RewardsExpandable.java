/*
 * Shows the signed-in user's referral rewards as an expandable list, one group per referral with
 * its reward figures in the child row, and filters that list by property and by status. onCreate
 * prepares the screen and starts two background tasks in a chain: jsonProviderList fills the
 * property spinner, then starts REWARDS_VIEW_ASYNC, which loads the rewards for an action code
 * taken from the launching intent. Once the rewards arrive, an ExpandableListAdapter is built. Its
 * filterM2 recomputes the outer field filteredArrayList, which the adapter's group methods and the
 * click listener read. Spinner selections call applyFilter or removeFilter, and each call rebuilds
 * that list.
 */
package com.app.slpworld;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.app.slpworld.model.ModelClassRefmeProvider;
import com.app.slpworld.model.ModelClassRewards;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.RestPost;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends RefMeBaseActivity and uses the views it inherits from it (imgDashboard, txtRewards,
 * linearContentLayout and the rest). The list fields below are filled on AsyncTask background
 * threads and read on the main thread only after those tasks finish.
 */
public class RewardsExpandable extends RefMeBaseActivity {

    private ImageView imgBack;
    private ImageView imgProgress;
    private LinearLayout linearProgress;
    private Dialog dialog1;
    private Context mContext;
    /**
     * Stays null until REWARDS_VIEW_ASYNC finishes. The spinner listeners check for null so that
     * selection events fired earlier are ignored.
     */
    private ExpandableListAdapter listAdapter;
    /**
     * Public, and read directly by the adapter's filterM2 to switch between the list and the
     * no-data view.
     */
    public ExpandableListView expandableListView;

    private Spinner spinPropType, spinStatus;
    private LinearLayout linearList, linearNoDataFound;

    /**
     * The groups currently on screen, after filtering. The adapter replaces the whole list on each
     * filterM2 call, and getGroup, getGroupCount, getGroupView, getChildView and the group click
     * listener all index into it. It is null until the adapter is constructed.
     */
    private ArrayList<ModelClassRewards> filteredArrayList;
    private LinkedList<ModelClassRefmeProvider> providerList = new LinkedList<ModelClassRefmeProvider>();
    /**
     * Backs the property spinner. Index 0 holds the "Select Property" placeholder, and each later
     * entry is a provider abbreviation, which filterByProperty matches against each reward's
     * provider_abbr.
     */
    private List<String> list_provider = new ArrayList<String>();
    /**
     * Backs the status spinner. Index 0 is a placeholder, and the rest must equal the server's
     * referral_status strings exactly, because filterByStatus and getGroupView compare them with
     * equals.
     */
    private List<String> list_status = new ArrayList<String>();

    private LinkedList<ModelClassRewards> rewardsList = new LinkedList<ModelClassRewards>();
    /**
     * Group models, one per entry of the rewards response. The adapter copies this list at
     * construction, so later changes to it do not reach the filter.
     */
    private List<ModelClassRewards> headerList = new ArrayList<ModelClassRewards>();
    private List<ModelClassRewards> main_childList = new ArrayList<ModelClassRewards>();
    /**
     * Child rows, indexed by group position, which getChild and getChildrenCount read through the
     * adapter's _listDataChild.
     */
    private List<List<ModelClassRewards>> childList = new ArrayList<List<ModelClassRewards>>();


    private List<ModelClassRewards> filter_childList = new ArrayList<ModelClassRewards>();
    private List<List<ModelClassRewards>> filter_childList1 = new ArrayList<List<ModelClassRewards>>();

    private LinkedList<ModelClassRewards> filter_rewardsList = new LinkedList<ModelClassRewards>();
    private List<List<ModelClassRewards>> filter_rewardsList1 = new ArrayList<List<ModelClassRewards>>();

    private LinkedList<ModelClassRewards> filter_rewards_status_List = new LinkedList<ModelClassRewards>();
    private List<List<ModelClassRewards>> filter_rewards_status_List1 = new ArrayList<List<ModelClassRewards>>();


    private AnimationDrawable loadingViewAnim = null;

    /**
     * Value of the "from" extra. It stays "" when the intent has no extras, so the equals checks
     * below never see null.
     */
    private String from_rewards = "";
    /**
     * Action code posted with the rewards request. It keeps its "" default when from_rewards
     * matches none of the known values.
     */
    private String action_pass = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates this screen into the content container supplied by the base activity, rather
        // than calling setContentView.
        ViewGroup.inflate(RewardsExpandable.this, R.layout.activity_rewards_expandable, linearContentLayout);
        mContext = RewardsExpandable.this;

        imgBack = (ImageView) findViewById(R.id.imgBack);
        // Marks Rewards as the current section: its icon and label take the selected image and the
        // orange colour, and the other three are reset to their unselected state.
        imgDashboard.setImageResource(R.drawable.ic_dashboard_unselect);
        imgRewards.setImageResource(R.drawable.ic_reward_selected);
        imgArchive.setImageResource(R.drawable.ic_archive_unselect);
        imgHome.setImageResource(R.drawable.ic_home_unselect);

        spinPropType = (Spinner) findViewById(R.id.spinPropType);
        spinStatus = (Spinner) findViewById(R.id.spinStatus);

        // Reaches the private Spinner field mPopup by reflection. If the field is missing or the
        // popup is not a ListPopupWindow, as in dialog mode, the exception is swallowed and the
        // default height stays.
        try {
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

            // Get private mPopup member variable and try cast to ListPopupWindow
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spinPropType);

            // Set popupWindow height to 530px
            popupWindow.setHeight(530);
        } catch (Exception e) {
            // silently fail...
        }
        // Same reflection step for the status spinner. Each spinner has its own popup, so each
        // needs its own setHeight call.
        try {
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

            // Get private mPopup member variable and try cast to ListPopupWindow
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spinStatus);

            // Set popupWindow height to 530px
            popupWindow.setHeight(530);
        } catch (Exception e) {
            // silently fail...
        }

        txtDashboard.setTextColor(Color.parseColor("#ffffff"));
        txtRewards.setTextColor(Color.parseColor("#ff6901"));
        txtArchive.setTextColor(Color.parseColor("#ffffff"));
        txtHome.setTextColor(Color.parseColor("#ffffff"));

        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            from_rewards = extra.getString("from");
            // An intent with other extras but no "from" would leave null here.
            if (from_rewards == null) from_rewards = "";
            System.out.println("==from_rewards==> " + from_rewards);
        }
        // Maps the launching screen's key to the server action code. For example, "totalTrailWon"
        // gives "TRAILWON", and an unknown key leaves action_pass as "".
        if (from_rewards.equals("upFrontWon")) {
            action_pass = "UPWON";
        } else if (from_rewards.equals("upFrontPending")) {
            action_pass = "UPPENDING";
        } else if (from_rewards.equals("totalTrailWon")) {
            action_pass = "TRAILWON";
        } else if (from_rewards.equals("totalTrailPending")) {
            action_pass = "TRAILPENDING";
        } else if (from_rewards.equals("upFrontLoss")) {
            action_pass = "TFLOSS";
        } else if (from_rewards.equals("totalTrailLoss")) {
            action_pass = "TTLOSS";
        } else if (from_rewards.equals("all")) {
            action_pass = "all";
        }


        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);

        linearList = (LinearLayout) findViewById(R.id.linearList);
        linearNoDataFound = (LinearLayout) findViewById(R.id.linearNoDataFound);

        // Starts the network chain before the listeners below are set. Its callbacks run on the
        // main thread only after onCreate returns, so they always find the listeners in place.
        showDialogProgress();

        // Cleared first so the fixed status list cannot gain duplicates if this block runs again
        // on the same instance.
        list_status.clear();
        list_status.add("Select Status");
        list_status.add("Not started");
        list_status.add("In Progress");
        list_status.add("Contacted");
        list_status.add("Won");
        list_status.add("Loss");
        list_status.add("Undecided");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spin_dropdown_refme, R.id.txtProperty, list_status);
        spinStatus.setAdapter(adapter);
        adapter.notifyDataSetChanged();


        //Listen for property  filter change events
        spinPropType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Position 0 is the "Select Property" placeholder, so choosing it removes the property
            // filter instead of matching against the placeholder text. The null check covers the
            // selection event fired when the spinner first receives its adapter, before the
            // rewards have loaded.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if (listAdapter != null) {
                    if (position == 0) {
                        listAdapter.removeFilter(ExpandableListAdapter.FILTER_TYPE_PROPERTY);
                    } else {
                        String selectedProperty = spinPropType.getSelectedItem().toString().trim();
                        // The trimmed abbreviation becomes the filter value. filterByProperty
                        // compares it with equals, so it must match provider_abbr exactly,
                        // including case.
                        listAdapter.applyFilter(ExpandableListAdapter.FILTER_TYPE_PROPERTY, selectedProperty);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Mirrors the property listener. Position 0 ("Select Status") clears only the status
            // filter, and any other filter stays in force.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                if (listAdapter != null) {
                    if (position == 0) {
                        listAdapter.removeFilter(ExpandableListAdapter.FILTER_TYPE_STATUS);
                    } else {
                        String selectedStatus = spinStatus.getSelectedItem().toString().trim();
                        listAdapter.applyFilter(ExpandableListAdapter.FILTER_TYPE_STATUS, selectedStatus);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes this activity before starting the rewards dashboard, so this screen is
                // not left in the back stack. The slide animation runs left to right.
                finish();
                Intent inte = new Intent(RewardsExpandable.this, RewardsDashboardActivity.class);
                startActivity(inte);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });
    }

    /**
     * Shows the shared progress loader, which stays up across both tasks and is dismissed only in
     * REWARDS_VIEW_ASYNC.onPostExecute. The URL passed to execute is not read, because
     * doInBackground builds its own request.
     */
    private void showDialogProgress() {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        String provider_list_url = "https://api.example/webservice_android_live/referral_v1/slp_user_checking.php?";
        new jsonProviderList().execute(provider_list_url);
    }

    /**
     * First task in the chain. It loads the user's provider list for the property spinner, and its
     * onPostExecute always starts the rewards task, whether or not this load succeeded.
     */
    class jsonProviderList extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                providerList.clear();

                // The user id comes from the "MyPref" shared preferences. If no id is stored, ""
                // is posted.
                String user_id = getApplicationContext().getSharedPreferences("MyPref", 0).getString("id", "");
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("user_id", user_id));
                RestPost post = new RestPost("https://api.example/webservice_android_live/referral_v1/referral_provider_list.php?", nameValuePairs);
                String url = "https://api.example/webservice_android_live/referral_v1/referral_provider_list.php?" + nameValuePairs;
                System.out.println("URL =" + url);
                String Response = post.postData();
                System.out.println("response== " + Response);
                // A body that is not a JSON object, or that lacks "status" or "info", throws here
                // and sends control to the catch block. The status value is only printed and does
                // not stop parsing.
                JSONObject joaa = new JSONObject(Response);
                int stts = joaa.getInt("status");
                System.out.println("statusHome=> " + stts);

                JSONArray infoa = joaa.getJSONArray("info");

                // Inserts the placeholder at index 0 so that spinner position 0 means "no property
                // filter" in the listener above.
                list_provider.add(0, "Select Property");
                // Each provider must carry every key read below. A missing key makes getString
                // throw and stops the loop, but entries already added stay in both lists.
                for (int i = 0; i < infoa.length(); i++) {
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
                    providerList.add(pstProviderList);
                    System.out.println("size==" + providerList.size());
                    // The spinner shows the abbreviation, which is the same field filterByProperty
                    // later compares. providerList.get(i) is the model added just above, since the
                    // list was cleared before the loop.
                    list_provider.add(providerList.get(i).getProvider_abbr());
                }
            } catch (Exception ee) {
                Log.e("RewardsExpandable", "Failed to load providers", ee);
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // On failure only a toast is shown. The spinner is still bound to whatever was
            // collected, and the rewards request still goes out.
            if (Boolean.FALSE.equals(result)) {
                Toast.makeText(RewardsExpandable.this, "Unable to load properties. Please try again.", Toast.LENGTH_LONG).show();
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(RewardsExpandable.this, R.layout.spin_dropdown_refme, R.id.txtProperty, list_provider);
            spinPropType.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            String rewards_view_list = "https://api.example/webservice_android_live/referral_v1/referral_rewards_view.php?";
            // Chains the second request here so that it starts only after the property spinner has
            // its adapter.
            new REWARDS_VIEW_ASYNC().execute(rewards_view_list);
        }
    }

    /**
     * Second task in the chain. It posts the user id and action_pass, parses the "info" array
     * three times into rewardsList, headerList and childList, and builds the adapter on the main
     * thread.
     */
    class REWARDS_VIEW_ASYNC extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                rewardsList.clear();
                String user_id = getApplicationContext().getSharedPreferences("MyPref", 0).getString("id", "");
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("user_id", user_id));
                // action_pass was fixed in onCreate and is read here on the background thread. It
                // is not changed after the tasks start.
                nameValuePairs.add(new BasicNameValuePair("action", action_pass));
                RestPost post = new RestPost("https://api.example/webservice_android_live/referral_v1/referral_rewards_view.php?", nameValuePairs);
                String url = "https://api.example/webservice_android_live/referral_v1/referral_rewards_view.php?" + nameValuePairs;
                System.out.println("URL =" + url);
                String Response = post.postData();
                System.out.println("response== " + Response);
                JSONObject joaa = new JSONObject(Response);
                int stts = joaa.getInt("status");
                System.out.println("statusHome=> " + stts);

                JSONArray infoa = joaa.getJSONArray("info");

                // First pass: the complete record for each entry, including referral id, provider
                // name and colour, and user names.
                for (int i = 0; i < infoa.length(); i++) {
                    JSONObject johaa = infoa.getJSONObject(i);
                    ModelClassRewards pstRewards = new ModelClassRewards();
                    pstRewards.setReferral_id(johaa.getString("referral_id"));
                    pstRewards.setReferral_fname(johaa.getString("referral_fname"));
                    pstRewards.setReferral_lname(johaa.getString("referral_lname"));
                    pstRewards.setCreated_date(johaa.getString("created_date"));
                    pstRewards.setProvider_abbr(johaa.getString("provider_abbr"));
                    pstRewards.setProvider_name(johaa.getString("provider_name"));
                    pstRewards.setAbbr_color(johaa.getString("abbr_color"));
                    pstRewards.setUser_fname(johaa.getString("user_fname"));
                    pstRewards.setUser_lname(johaa.getString("user_lname"));
                    pstRewards.setReferral_status(johaa.getString("referral_status"));
                    pstRewards.setCurrent_upfront_pending(johaa.getString("current_upfront_pending"));
                    pstRewards.setCurrent_upfront_won(johaa.getString("current_upfront_won"));
                    pstRewards.setCurrent_trail_pending(johaa.getString("current_trail_pending"));
                    pstRewards.setCurrent_trail_won(johaa.getString("current_trail_won"));
                    pstRewards.setCurrent_floss(johaa.getString("current_floss"));
                    pstRewards.setCurrent_tloss(johaa.getString("current_tloss"));
                    rewardsList.add(pstRewards);
                    System.out.println("size==" + rewardsList.size());
                }

                // Second pass: the group models, with the names, status, provider abbreviation,
                // reward figures and date that getGroupView and the filters read. Groups follow
                // the order of the "info" array.
                for (int i = 0; i < infoa.length(); i++) {
                    JSONObject johaa = infoa.getJSONObject(i);
                    ModelClassRewards pstRewards = new ModelClassRewards();
                    pstRewards.setReferral_fname(johaa.getString("referral_fname"));
                    pstRewards.setReferral_lname(johaa.getString("referral_lname"));
                    pstRewards.setReferral_status(johaa.getString("referral_status"));
                    pstRewards.setProvider_abbr(johaa.getString("provider_abbr"));
                    pstRewards.setCurrent_upfront_pending(johaa.getString("current_upfront_pending"));
                    pstRewards.setCurrent_upfront_won(johaa.getString("current_upfront_won"));
                    pstRewards.setCurrent_trail_pending(johaa.getString("current_trail_pending"));
                    pstRewards.setCurrent_trail_won(johaa.getString("current_trail_won"));
                    pstRewards.setCurrent_floss(johaa.getString("current_floss"));
                    pstRewards.setCurrent_tloss(johaa.getString("current_tloss"));
                    pstRewards.setCreated_date(johaa.getString("created_date"));

                    headerList.add(pstRewards);
                    System.out.println("headerList size==" + headerList.size());
                }

                // Third pass: one child list per entry, holding that entry's six reward figures
                // and created date.
                for (int i = 0; i < infoa.length(); i++) {
                    main_childList.clear();

                    JSONObject johaa = infoa.getJSONObject(i);
                    ModelClassRewards pstRewards = new ModelClassRewards();
                    pstRewards.setCurrent_upfront_pending(johaa.getString("current_upfront_pending"));
                    pstRewards.setCurrent_upfront_won(johaa.getString("current_upfront_won"));
                    pstRewards.setCurrent_trail_pending(johaa.getString("current_trail_pending"));
                    pstRewards.setCurrent_trail_won(johaa.getString("current_trail_won"));
                    pstRewards.setCurrent_floss(johaa.getString("current_floss"));
                    pstRewards.setCurrent_tloss(johaa.getString("current_tloss"));
                    pstRewards.setCreated_date(johaa.getString("created_date"));

                    main_childList.add(pstRewards);
                    childList.add(main_childList);
                    System.out.println("childList size==" + childList.size());
                }
            } catch (Exception ee) {
                Log.e("RewardsExpandable", "Failed to load rewards", ee);
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Dismissed here, after both requests, whatever the result. This closes the loader
            // opened in showDialogProgress.
            ProgressLoader.getInstance().dismissProgressDialog();
            if (Boolean.FALSE.equals(result)) {
                Toast.makeText(RewardsExpandable.this, "Unable to load rewards. Please try again.", Toast.LENGTH_LONG).show();
            }
            // The adapter is built even after a failure, from whatever entries were parsed. With
            // none, filterM2 hides the list and shows linearNoDataFound.
            listAdapter = new ExpandableListAdapter(RewardsExpandable.this, headerList, childList);
            expandableListView.setAdapter(listAdapter);

            // Listview Group expanded listener
            expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {
                    System.out.println("group expand:: ");
                }
            });

            // Listview Group collapsed listener
            expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                @Override
                public void onGroupCollapse(int i) {
                    System.out.println("group collapsed");
                }
            });

            // Listview on group click listener
            expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                    System.out.println(groupPosition + "onClick group");
                    System.out.println("======================================================================");
                    System.out.println("filter_current_upfront_pending== " + filteredArrayList.get(groupPosition).getCurrent_upfront_pending());
                    System.out.println("filter_current_upfront_won== " + filteredArrayList.get(groupPosition).getCurrent_upfront_won());
                    System.out.println("filter_current_trail_pending== " + filteredArrayList.get(groupPosition).getCurrent_trail_pending());
                    System.out.println("filter_current_trail_won== " + filteredArrayList.get(groupPosition).getCurrent_trail_won());
                    System.out.println("filter_current_floss== " + filteredArrayList.get(groupPosition).getCurrent_floss());
                    System.out.println("filter_current_tloss== " + filteredArrayList.get(groupPosition).getCurrent_tloss());
                    System.out.println("filter_created_date== " + filteredArrayList.get(groupPosition).getCreated_date());
                    System.out.println("======================================================================");
                    return false;
                }
            });

        }
    }

    /**
     * Inner class, so it can write the activity's filteredArrayList and toggle its views. Groups
     * come from the filtered copy, and children come from the list passed in as listChildData.
     */
    public class ExpandableListAdapter extends BaseExpandableListAdapter {

        /**
         * Used only as keys of appliedFilter and as switch labels in filterM2, so the two values
         * just need to differ.
         */
        public static final int FILTER_TYPE_PROPERTY = 121;
        public static final int FILTER_TYPE_STATUS = 122;

        private Context _context;
        private List<ModelClassRewards> _listDataHeader; // header entries
        // child data, one list per group
        private List<List<ModelClassRewards>> _listDataChild;
        /**
         * At most one value per filter type. Calling applyFilter again with the same type replaces
         * the earlier value rather than adding a second condition.
         */
        private Map<Integer, String> appliedFilter;
        /**
         * Snapshot of the headers taken at construction. Each filter pass starts again from this
         * copy, so removing a filter brings back entries that earlier filters had dropped.
         */
        private ArrayList<ModelClassRewards> originalArrayList;


        private void logD(String msg) {
            Log.d("Adapter Filter", msg);
        }

        public ExpandableListAdapter(Context context, List<ModelClassRewards> listDataHeader, List<List<ModelClassRewards>> listChildData) {
            this.appliedFilter = new HashMap<Integer, String>();
            this._context = context;
            this._listDataHeader = listDataHeader;
            this._listDataChild = listChildData;
            this.originalArrayList = new ArrayList<ModelClassRewards>(listDataHeader);
            // Runs with no filters yet, so filteredArrayList becomes a full copy of the headers
            // and the list or no-data view is set before the first draw.
            this.filterM2();
        }

        @Override
        public Object getChild(int groupPosition, int childPosititon) {
            // Indexes the child data directly by groupPosition.
            return this._listDataChild.get(groupPosition).get(childPosititon);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Positions serve as ids. hasStableIds returns false because positions shift after
            // each filtering pass.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            // Inflates only when the list offers no recycled row. A reused row is refilled in full
            // below.
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) _context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.raw_rewards_expandable_child, null);
            }

            final TextView txtUpFrontWon = (TextView) convertView.findViewById(R.id.txtUpFrontWon);
            final TextView txtUpFrontPending = (TextView) convertView.findViewById(R.id.txtUpFrontPending);
            final TextView txtTrailWon = (TextView) convertView.findViewById(R.id.txtTrailWon);
            final TextView txtTrailPending = (TextView) convertView.findViewById(R.id.txtTrailPending);
            final TextView txtUpFrontLoss = (TextView) convertView.findViewById(R.id.txtUpFrontLoss);
            final TextView txtTrailLoss = (TextView) convertView.findViewById(R.id.txtTrailLoss);
            TextView txtSubmittedDt = (TextView) convertView.findViewById(R.id.txtSubmittedDt);

            // The figures come from the filtered group model at groupPosition, not from the child
            // model. This way, the child row always matches the header it expands under.
            ModelClassRewards vmpMessage = filteredArrayList.get(groupPosition);

            System.out.println("data-- " + filteredArrayList.get(childPosition).getCurrent_upfront_won());
            txtUpFrontWon.setText(vmpMessage.getCurrent_upfront_won());
            txtUpFrontPending.setText(vmpMessage.getCurrent_upfront_pending());
            txtTrailWon.setText(vmpMessage.getCurrent_trail_won());
            txtTrailPending.setText(vmpMessage.getCurrent_trail_pending());
            txtUpFrontLoss.setText(vmpMessage.getCurrent_floss());
            txtTrailLoss.setText(vmpMessage.getCurrent_tloss());

            // Parses the server timestamp with the pattern "yyyy-MM-dd HH:mm:ss" and shows it as
            // "dd-MMM-yyyy HH:mm", so the seconds are dropped and the month appears as a short
            // name in the device's default locale.
            String created_date = vmpMessage.getCreated_date();
            SimpleDateFormat systm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1 = null;
            try {
                date1 = systm.parse(created_date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat postFormater = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
            String newDateStr1 = postFormater.format(date1);
            txtSubmittedDt.setText("" + newDateStr1);

            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            System.out.println("groupPosition===" + groupPosition);
            // Reads the child data by the same groupPosition the list uses for groups.
            return this._listDataChild.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return filteredArrayList.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            // The group count follows the filtered list, so filterM2 must call
            // notifyDataSetChanged after replacing it.
            return filteredArrayList.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            // Reuses recycled header rows when the list supplies them. The indicator, texts and
            // status styling below are set again on every call.
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.raw_reawards_expandable_header, null);
            }

            TextView txtProviderAbbr = (TextView) convertView.findViewById(R.id.txtProviderAbbr);
            TextView txtReferalName = (TextView) convertView.findViewById(R.id.txtReferalName);
            final TextView txtRefralStatus = (TextView) convertView.findViewById(R.id.txtRefralStatus);
            final FrameLayout frameStatus = (FrameLayout) convertView.findViewById(R.id.frameStatus);
            ImageView imgIndicator = (ImageView) convertView.findViewById(R.id.imgIndicator);
            FrameLayout frmaeProviderBG = (FrameLayout) convertView.findViewById(R.id.frmaeProviderBG);

            // The arrow follows the expand state the list passes in, pointing up when expanded and
            // down when collapsed.
            if (isExpanded) {
                imgIndicator.setImageResource(R.drawable.ic_up_expandable);
            } else {
                imgIndicator.setImageResource(R.drawable.ic_down_expandable);
            }

            ModelClassRewards vmpMessage = filteredArrayList.get(groupPosition);

            txtProviderAbbr.setText(vmpMessage.getProvider_abbr());
            txtReferalName.setText(vmpMessage.getReferral_fname() + " " + vmpMessage.getReferral_lname());

            // Sets a fixed background colour for each of four provider abbreviations. For any
            // other abbreviation, this code leaves the background as it was.
            String provider_abbr = vmpMessage.getProvider_abbr();
            if (provider_abbr.equals("VF")) {
                frmaeProviderBG.setBackgroundColor(Color.rgb(255, 149, 27));
            } else if (provider_abbr.equals("CS")) {
                frmaeProviderBG.setBackgroundColor(Color.rgb(255, 128, 73));
            } else if (provider_abbr.equals("CAM")) {
                frmaeProviderBG.setBackgroundColor(Color.rgb(255, 103, 72));
            } else if (provider_abbr.equals("YIB")) {
                frmaeProviderBG.setBackgroundColor(Color.rgb(129, 186, 83));
            }

            String refreal_status = vmpMessage.getReferral_status();
            // Each known status gets its own badge drawable. "Not started" uses black text and the
            // others use white. A status outside these six leaves the badge as it was.
            if (refreal_status.equals("Not started")) {
                frameStatus.setBackgroundResource(R.drawable.ic_refme_notstarted);
                txtRefralStatus.setTextColor(Color.BLACK);
                txtRefralStatus.setText(vmpMessage.getReferral_status());
            } else if (refreal_status.equals("Won")) {
                frameStatus.setBackgroundResource(R.drawable.ic_refme_won);
                txtRefralStatus.setTextColor(Color.WHITE);
                txtRefralStatus.setText(vmpMessage.getReferral_status());
            } else if (refreal_status.equals("Loss")) {
                frameStatus.setBackgroundResource(R.drawable.ic_refme_loss);
                txtRefralStatus.setTextColor(Color.WHITE);
                txtRefralStatus.setText(vmpMessage.getReferral_status());
            } else if (refreal_status.equals("Contacted")) {
                frameStatus.setBackgroundResource(R.drawable.ic_refme_contacted);
                txtRefralStatus.setTextColor(Color.WHITE);
                txtRefralStatus.setText(vmpMessage.getReferral_status());
            } else if (refreal_status.equals("In Progress")) {
                frameStatus.setBackgroundResource(R.drawable.ic_refme_inpogress);
                txtRefralStatus.setTextColor(Color.WHITE);
                txtRefralStatus.setText(vmpMessage.getReferral_status());
            } else if (refreal_status.equals("Undecided")) {
                frameStatus.setBackgroundResource(R.drawable.ic_refme_undecided);
                txtRefralStatus.setTextColor(Color.WHITE);
                txtRefralStatus.setText(vmpMessage.getReferral_status());
            }
            return convertView;
        }

        /**
         * Stores or replaces the value for the given filter type, logs all active filters, and
         * recomputes the visible list.
         */
        private void applyFilter(int filter, String arg) {
            this.appliedFilter.put(filter, arg);
            this.logD("Current filter applied");
            for (Map.Entry<Integer, String> entry : this.appliedFilter.entrySet()) {
                this.logD("------- " + String.valueOf(entry.getKey()) + " " + entry.getValue());
            }
            this.filterM2();
            this.logD("Filter applied ");
        }

        /**
         * Drops one filter type (removing an absent type changes nothing), then recomputes from
         * the unfiltered copy so entries hidden only by that filter come back.
         */
        private void removeFilter(int filter) {
            this.appliedFilter.remove(filter);
            this.logD("Current filter applied");
            for (Map.Entry<Integer, String> entry : this.appliedFilter.entrySet()) {
                this.logD("------- " + String.valueOf(entry.getKey()) + " " + entry.getValue());
            }
            this.filterM2();
        }

        /**
         * Starts from a fresh copy of originalArrayList and applies every active filter in turn,
         * so the result holds only entries matching all of them. For example, property "CS" with
         * status "Won" keeps only entries whose provider_abbr is "CS" and whose referral_status is
         * "Won".
         */
        private void filterM2() {
            filteredArrayList = new ArrayList<ModelClassRewards>(this.originalArrayList);
            for (Map.Entry<Integer, String> entry : appliedFilter.entrySet()) {
                switch (entry.getKey()) {
                    case FILTER_TYPE_PROPERTY:
                        // The cast holds because filterByProperty and filterByStatus both build
                        // their results as ArrayList.
                        filteredArrayList = (ArrayList<ModelClassRewards>) filterByProperty(filteredArrayList, entry.getValue());
                        break;
                    case FILTER_TYPE_STATUS:
                        filteredArrayList = (ArrayList<ModelClassRewards>) filterByStatus(filteredArrayList, entry.getValue());
                        break;
                }
            }
            logD("notifying new data");
            for (ModelClassRewards model : filteredArrayList) {
            }
            // When nothing matches, the list is hidden and linearNoDataFound is shown. Otherwise
            // the list is shown, so changing a filter restores the list.
            if (filteredArrayList.isEmpty()) {
                expandableListView.setVisibility(View.GONE);
                linearNoDataFound.setVisibility(View.VISIBLE);
            } else {
                expandableListView.setVisibility(View.VISIBLE);
                linearNoDataFound.setVisibility(View.GONE);
            }

            // Tells the ExpandableListView that the group count and contents changed, so it
            // queries getGroupCount and getGroupView again.
            this.notifyDataSetChanged();
        }

        /**
         * Keeps the entries whose provider_abbr equals selectedProperty exactly, in their original
         * order, and returns a new list. The input list is not modified.
         */
        private List<ModelClassRewards> filterByProperty(List<ModelClassRewards> mArrayList, String selectedProperty) {
            logD("Applying property filter");
            List<ModelClassRewards> tempList = new ArrayList<ModelClassRewards>();
            for (ModelClassRewards wp : mArrayList) {
                if (wp.getProvider_abbr().equals(selectedProperty)) {
                    tempList.add(wp);
                }
            }
            this.logD("After filter");
            for (ModelClassRewards model : tempList) {
                this.logD("--- " + model.getProvider_abbr());
            }
            return tempList;
        }

        /**
         * Keeps the entries whose referral_status equals selectedStatus exactly, in order, in a
         * new list. The spinner's status strings must match the server's values character for
         * character.
         */
        private List<ModelClassRewards> filterByStatus(List<ModelClassRewards> mArrayList, String selectedStatus) {
            this.logD("Applying status filter");
            List<ModelClassRewards> tempList = new ArrayList<ModelClassRewards>();
            for (ModelClassRewards wp : mArrayList) {
                if (wp.getReferral_status().equals(selectedStatus)) {
                    tempList.add(wp);
                }
            }
            this.logD("After filter");
            for (ModelClassRewards model : tempList) {
                this.logD("--- " + model.getReferral_status());
            }
            return tempList;
        }
    }
}
