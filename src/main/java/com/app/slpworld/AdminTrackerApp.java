/*
 * Shows an admin dashboard of property records fetched from a web service and lets the user narrow
 * it by typed address, property type and status. On creation it shows a progress loader and starts
 * three background requests one after another, each posting the stored user id. Property types
 * fill one spinner, statuses fill the other, and dashboard rows are parsed into models that back
 * the inner list adapter. The adapter keeps its own copy of the loaded rows and rebuilds the
 * activity-level filtered list whenever a filter is set or cleared. Tapping a row reads from that
 * same filtered list to open the notes screen, and the loader closes only after the dashboard
 * request ends.
 */
package com.app.slpworld;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.app.slpworld.fingerprint.FingerprintBaseActivity;
import com.app.slpworld.model.ModelClassAdminTrackerDashboard;
import com.app.slpworld.util.CircleDisplay;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.RestClient;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is also the selection listener handed to every row's CircleDisplay, and it acts as
 * a spinner-selection and touch listener that only toggle the two selection flags below.
 */
public class AdminTrackerApp extends FingerprintBaseActivity implements CircleDisplay.SelectionListener, AdapterView.OnItemSelectedListener,View.OnTouchListener {

    private EditText edtSearchAddress;
    private Spinner spinPropType, spinStatus;
    private ListView listDashboard;
    private ArrayList<String> listProperty, listStatus;
    private ImageView imgBack;
    private Context mContext;
    private ImageView imgProgress;
    private LinearLayout linearProgress, linearNoData, linearNoDataFound;
    private AnimationDrawable loadingViewAnim = null;
    /**
     * Filled on the dashboard task's worker thread and then passed to the adapter, which copies
     * it, so later changes to this list do not reach the rows on screen.
     */
    private LinkedList<ModelClassAdminTrackerDashboard> adminTrackerList = new LinkedList<ModelClassAdminTrackerDashboard>();

    private int FLAG_PROPERTY = 0;
    private LinkedList<ModelClassAdminTrackerDashboard> filter_adminTrackerList = new LinkedList<ModelClassAdminTrackerDashboard>();
    private LinkedList<ModelClassAdminTrackerDashboard> new_filter_adminTrackerList = new LinkedList<ModelClassAdminTrackerDashboard>();
    private LazyAdapterAdminTrackerDashboard adapterDashboard;
    /**
     * The rows currently on screen: null until the dashboard adapter is built, then replaced on
     * every filter pass. getCount, getView and the row click all index into it, so a tapped
     * position always refers to the filtered row, not to the raw list.
     */
    private List<ModelClassAdminTrackerDashboard> filteredArrayList;

    private int FLAG_PROP_SELECTION = 0;
    private int FLAG_STTS_SELECTION = 0;
    /**
     * Set to true by onTouch and back to false by the activity's onItemSelected.
     */
    private boolean propSelect = false;
    private boolean sttsSelect = false;
    private Dialog dialog1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_tracker_app);
        mContext = AdminTrackerApp.this;

        edtSearchAddress = (EditText) findViewById(R.id.edtSearchAddress);
        spinPropType = (Spinner) findViewById(R.id.spinPropType);
        spinStatus = (Spinner) findViewById(R.id.spinStatus);
        listDashboard = (ListView) findViewById(R.id.listDashboard);
        linearNoDataFound = (LinearLayout) findViewById(R.id.linearNoDataFound);
        imgBack = (ImageView) findViewById(R.id.imgBack);

        // Starting the chain before the listeners below are attached is fine, because each
        // onPostExecute runs on the main thread and so cannot run until onCreate has returned.
        showDialogProgress();


        try {
            // Spinner does not expose its dropdown popup, so reflection reads the private field to
            // set a fixed height. If the field is missing or the spinner uses dialog mode, the
            // cast or lookup throws, the catch ignores it, and the default height stays.
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

            // Get private mPopup member variable and try cast to ListPopupWindow
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spinPropType);

            // Set popupWindow height to 490px
            popupWindow.setHeight(490);
        } catch (Exception e) {
            // silently fail...
        }


        // A separate try block, so a failure on the property spinner does not stop the status
        // spinner from being sized.
        try {
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

            // Get private mPopup member variable and try cast to ListPopupWindow
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spinStatus);

            // Set popupWindow height to 490px
            popupWindow.setHeight(490);

        } catch (Exception e) {
            // silently fail...
        }

        // Not focusable at first, so the keyboard does not open when the screen appears. The first
        // touch switches on focus in touch mode, and returning false lets the EditText handle that
        // same touch normally and take focus.
        edtSearchAddress.setFocusable(false);
        edtSearchAddress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edtSearchAddress.setFocusableInTouchMode(true);

                return false;
            }
        });


        edtSearchAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Hides the keyboard once the field loses focus, for example after a spinner or
                // list row takes it.
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }

            private void hideKeyboard(View v) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }

        });

        spinPropType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selections that arrive before the dashboard adapter exists are skipped, because
                // there is nothing to filter yet.
                if(adapterDashboard != null){
                    // Index 0 is the "Select Property" placeholder added by Property_List, so
                    // choosing it clears the property filter instead of matching rows against the
                    // placeholder text.
                    if (position == 0) {
                        adapterDashboard.removeFilter(LazyAdapterAdminTrackerDashboard.FILTER_TYPE_PROPERTY);
                    } else {
                        // The trimmed spinner text must equal a row's property type exactly, since
                        // filterByProperty uses case-sensitive equals.
                        String selectedProperty = spinPropType.getSelectedItem().toString().trim();
                        adapterDashboard.applyFilter(LazyAdapterAdminTrackerDashboard.FILTER_TYPE_PROPERTY, selectedProperty);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(adapterDashboard != null){
                    // Index 0 is the "Select Status" placeholder, so it clears the status filter;
                    // any other entry is matched exactly against each row's status.
                    if (position == 0) {
                        adapterDashboard.removeFilter(LazyAdapterAdminTrackerDashboard.FILTER_TYPE_STATUS);
                    } else {
                        String selectedStatus = spinStatus.getSelectedItem().toString().trim();
                        adapterDashboard.applyFilter(LazyAdapterAdminTrackerDashboard.FILTER_TYPE_STATUS, selectedStatus);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Filtering of the list by typing text in edittext
        edtSearchAddress.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(adapterDashboard != null){

                    String addressstored = edtSearchAddress.getText().toString();

                    // Apply filter if text is not empty, else remove filter
                    if (s.length() == 0) {
                        adapterDashboard.removeFilter(LazyAdapterAdminTrackerDashboard.FILTER_TYPE_ADDRESS);
                    } else {
                        // Each keystroke replaces the stored address text, and the pass restarts
                        // from the full list. For example, deleting one character from "main st"
                        // to give "main s" can bring rows back.
                        adapterDashboard.applyFilter(LazyAdapterAdminTrackerDashboard.FILTER_TYPE_ADDRESS, s.toString());
                    }

                }
            }


            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // ignore event
            }


            public void afterTextChanged(Editable s) {
                // ignore event
            }
        });


        listDashboard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position comes from the filtered list that the adapter shows, so it picks
                // the tapped row even while filters hide others.
                String list_prop_id = filteredArrayList.get(position).getProperty_id();
                String list_app_address = filteredArrayList.get(position).getApprisal_address();
                String list_prop_status = filteredArrayList.get(position).getP_status();
                String list_prop_type = filteredArrayList.get(position).getProperty_type();
                String list_time_remain = filteredArrayList.get(position).getTime_remaining();
                String list_over_due_reason = filteredArrayList.get(position).getOver_due_reason();

                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                // This screen is finished before the notes screen starts, so it does not stay on
                // the back stack. Coming back here creates it again and reloads all three lists.
                finish();
                Intent intent = new Intent(AdminTrackerApp.this, AdminTrackerNotesActivity.class);
                intent.putExtra("prop_id",list_prop_id);
                intent.putExtra("prop_address",list_app_address);
                intent.putExtra("prop_status",list_prop_status);
                intent.putExtra("prop_type",list_prop_type);
                intent.putExtra("time_remain",list_time_remain);
                intent.putExtra("over_due_reason",list_over_due_reason);
                System.out.println("main--- get reason== " + list_over_due_reason);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });


        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this screen and starts MainActivity with a reversed slide, instead of
                // simply popping back.
                finish();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);

                final Intent inte = new Intent(AdminTrackerApp.this,MainActivity.class);
                startActivity(inte);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            }
        });

    }

    /**
     * Shows the shared loader and starts the first request of the chain. The loader stays up until
     * DASHBOARD_LIST's onPostExecute dismisses it.
     */
    private void showDialogProgress() {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        new Property_List().execute();
    }

    /**
     * First link of the loading chain: fetches the property type names for the property spinner.
     */
    class Property_List extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {

            // The placeholder alone stands if the request fails, so the chain still goes on.
            listProperty = new ArrayList<>();
            listProperty.add("Select Property");
            try {
                // The user id is read from the "MyPref" preferences, with an empty string when
                // none is stored, and sent as the only form field.
                final SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                String user_id_pref = pref.getString("user_id", "");

                RequestBody formBody = new FormBody.Builder()
                        .add("user_id", user_id_pref)
                        .build();

                Request request = new Request.Builder()
                        .url("https://api.tracker.example/admin_tracker/pts_property_type.php?")
                        .post(formBody)
                        .build();

                // A blocking call, which is acceptable here because doInBackground runs on a
                // worker thread. The body is read into a string once and then parsed.
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();
                System.out.println("response==== " + res);
                JSONObject root = new JSONObject(res);
                int status = root.getInt("status");
                JSONArray info = root.getJSONArray("info");

                // Rebuilt so the placeholder sits at index 0 ahead of each element's string form.
                // For example, info ["Appraisal","Listing"] gives ["Select
                // Property","Appraisal","Listing"], three entries.
                listProperty = new ArrayList<>();

                if (info != null) {
                    listProperty.add(0, "Select Property");
                    for (int i = 0; i < info.length(); i++) {
                        listProperty.add((info.get(i)).toString());
                    }
                }

                System.out.println("listProperty size== " + listProperty.size());

            } catch (Exception e) {
                e.printStackTrace();
            }

            // onPostExecute does not read the result, so null is returned on both success and
            // failure.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            try {
                // Each entry is drawn into the txtProperty text view of the spinner_dropdown
                // layout; the status spinner uses the same layout.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(AdminTrackerApp.this, R.layout.spinner_dropdown,
                        R.id.txtProperty, listProperty);

                spinPropType.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                // The three loads run in a chain: property types, then statuses, then the
                // dashboard. Each one starts from the previous one's onPostExecute. A failed request
                // leaves just the placeholder, so this block still goes on.
                new Status_List().execute();
            }catch (Exception e){
                e.printStackTrace();
            }


        }
    }

    /**
     * Second link of the chain: fetches the status names for the status spinner, following the
     * same request and parsing steps as Property_List.
     */
    class Status_List extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(String... params) {

            listStatus = new ArrayList<>();
            listStatus.add("Select Status");
            try {
                final SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                String user_id_pref = pref.getString("user_id", "");

                RequestBody formBody = new FormBody.Builder()
                        .add("user_id", user_id_pref)
                        .build();

                Request request = new Request.Builder()
                        .url("https://api.tracker.example/admin_tracker/pts_status.php?")
                        .post(formBody)
                        .build();

                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();
                System.out.println("response==== " + res);
                JSONObject root = new JSONObject(res);
                int status = root.getInt("status");
                JSONArray info = root.getJSONArray("info");

                // The list is built as in Property_List. For example, info ["Open","Pending"]
                // gives ["Select Status","Open","Pending"].
                listStatus = new ArrayList<>();

                if (info != null) {
                    listStatus.add(0, "Select Status");
                    for (int i = 0; i < info.length(); i++) {
                        listStatus.add((info.get(i)).toString());
                    }
                }

                System.out.println("listStatus size== " + listStatus.size());

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            try {
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(AdminTrackerApp.this, R.layout.spinner_dropdown,
                        R.id.txtProperty, listStatus);

                spinStatus.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                // The dashboard request starts only after both spinners have adapters, so the rows
                // appear once the filters can be used.
                new DASHBOARD_LIST().execute();

            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }


    /**
     * Last link of the chain: fetches the dashboard rows, builds the list adapter and dismisses
     * the loader.
     */
    class DASHBOARD_LIST extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            try {

                // Cleared first so the list holds only the rows from this response.
                adminTrackerList.clear();
                final SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                String user_id_pref = pref.getString("user_id", "");
                RequestBody formBody = new FormBody.Builder()
                        .add("user_id", user_id_pref)
                        .build();

                Request request = new Request.Builder()
                        .url("https://api.tracker.example/admin_tracker/pts_at_dashboard.php?")
                        .post(formBody)
                        .build();

                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();
                System.out.println("response==== " + res);
                JSONObject root = new JSONObject(res);
                int status = root.getInt("status");

                JSONArray info = root.getJSONArray("info");

                // Each element of info must be an object with all ten keys. getString throws on a
                // missing key, which ends the loop; rows parsed before it stay in the list and the
                // task returns false.
                for (int i = 0; i < info.length(); i++) {
                    JSONObject item = info.getJSONObject(i);
                    ModelClassAdminTrackerDashboard pstAdminTracker = new ModelClassAdminTrackerDashboard();
                    pstAdminTracker.setProperty_id(item.getString("property_id"));
                    pstAdminTracker.setProperty_type(item.getString("property_type"));
                    pstAdminTracker.setP_status(item.getString("p_status"));
                    pstAdminTracker.setTime_sign(item.getString("time_sign"));
                    pstAdminTracker.setApprisal_address(item.getString("apprisal_address"));
                    pstAdminTracker.setUser_id(item.getString("user_id"));
                    pstAdminTracker.setUsername(item.getString("username"));
                    pstAdminTracker.setCompelte_percentage(item.getString("compelte_percentage"));
                    pstAdminTracker.setTime_remaining(item.getString("time_remaining"));
                    pstAdminTracker.setOver_due_reason(item.getString("over_due_reason"));
                    adminTrackerList.add(pstAdminTracker);
                    String over_due_rsn = pstAdminTracker.getOver_due_reason();
                    System.out.println("=======over due reason====" + over_due_rsn);
                }

                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The result is false when the load fails. onPostExecute still runs with whatever
            // was parsed and tells the user that the load failed.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Dismissed whatever the result, which closes the loader opened in showDialogProgress.
            ProgressLoader.getInstance().dismissProgressDialog();
            if (!Boolean.TRUE.equals(result)) {
                Toast.makeText(AdminTrackerApp.this, "Unable to load the dashboard. Please try again.", Toast.LENGTH_LONG).show();
            }


            // A new adapter is made each time the task finishes. Its constructor copies the rows
            // and runs a pass with no filters, so filteredArrayList is set before the ListView
            // asks for a count.
            adapterDashboard = new LazyAdapterAdminTrackerDashboard(AdminTrackerApp.this, adminTrackerList);
            listDashboard.setAdapter(adapterDashboard);
            adapterDashboard.notifyDataSetChanged();

            // With no rows at all, the list is hidden and the no-data panel is shown, matching
            // what the constructor's filter pass already set.
            if(adminTrackerList.size() <= 0){
                listDashboard.setVisibility(View.GONE);
                linearNoDataFound.setVisibility(View.VISIBLE);
            }



        }
    }


    /**
     * An inner class, because it writes the activity's filteredArrayList and toggles the
     * activity's list and no-data views on every filter pass.
     */
    public class LazyAdapterAdminTrackerDashboard extends BaseAdapter {

        //Filter codes
        public static final int FILTER_TYPE_ADDRESS = 120;
        /**
         * These codes act only as keys in appliedFilter and as cases in filterM2.
         */
        public static final int FILTER_TYPE_PROPERTY = 121;
        public static final int FILTER_TYPE_STATUS = 122;
        private List<ModelClassAdminTrackerDashboard> worldpopulationlist = null;
        /**
         * Holds at most one value per filter code, since a later put for the same code replaces
         * the earlier text.
         */
        private Map<Integer, String> appliedFilter = new HashMap<Integer, String>();
        /**
         * A snapshot of the rows taken when the adapter is built; every filter pass starts from
         * it, so a cleared filter brings rows back.
         */
        private ArrayList<ModelClassAdminTrackerDashboard> originalArrayList;


        Context mContext;
        LayoutInflater inflater;


        public LazyAdapterAdminTrackerDashboard(Context context, List<ModelClassAdminTrackerDashboard> worldPopulationList) {
            logD("Filter initiated");
            mContext = context;
            this.worldpopulationlist = worldPopulationList;
            inflater = LayoutInflater.from(mContext);
            // The copy means filtering never changes the caller's list. filterM2 must run here so
            // filteredArrayList is ready before any getCount call.
            originalArrayList = new ArrayList<ModelClassAdminTrackerDashboard>(worldPopulationList);
            filterM2();
        }

        private void logD(String msg) {
            Log.d("Adapter Filter", msg);
        }

        /**
         * Caches the row's child views in the row's tag, so findViewById runs only when a row is
         * first inflated.
         */
        public class ViewHolder {
            TextView txtAppraisalAdd, txtPropertyStatus, txtTimeRemaining,txtPercentage, txtType;
            ImageView imgPropType, imgStatus;
            CircleDisplay mCircleDisplay;

        }

        @Override
        public int getCount() {
            // Counts the filtered rows, not the full snapshot.
            return filteredArrayList.size();
        }

        @Override
        public ModelClassAdminTrackerDashboard getItem(int position) {
            return filteredArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is only the position in the filtered list, so the same row can have different
            // ids under different filters.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // A recycled row reuses its cached holder; only a new row is inflated and searched for
            // its child views.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.raw_admin_tracker_dashboard, null);

                // Locate the views in the row layout
                holder.txtAppraisalAdd = (TextView) convertView.findViewById(R.id.txtAppraisalAdd);
                holder.txtPropertyStatus = (TextView) convertView.findViewById(R.id.txtPropertyStatus);
                holder.txtTimeRemaining = (TextView) convertView.findViewById(R.id.txtTimeRemaining);

                holder.imgPropType = (ImageView) convertView.findViewById(R.id.imgPropType);
                holder.txtType = (TextView) convertView.findViewById(R.id.txtType);

                holder.imgStatus = (ImageView) convertView.findViewById(R.id.imgStatus);
                holder.mCircleDisplay = (CircleDisplay) convertView.findViewById(R.id.mCircleDisplay);


                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The type picks an icon and a one-letter label, matched without regard to case. Sales
            // and Settlements both show "S" and differ only by icon.
            String imgPropertyType = filteredArrayList.get(position).getProperty_type();
            if (imgPropertyType.equalsIgnoreCase("Appraisal")) {
                holder.imgPropType.setImageResource(R.drawable.ic_at_appraisal);
                holder.txtType.setText("A");

            } else if (imgPropertyType.equalsIgnoreCase("Listing")) {
                holder.imgPropType.setImageResource(R.drawable.ic_at_listing);
                holder.txtType.setText("L");
            } else if (imgPropertyType.equalsIgnoreCase("Withdrawn")) {
                holder.imgPropType.setImageResource(R.drawable.ic_at_withdrawn);
                holder.txtType.setText("W");
            } else if (imgPropertyType.equalsIgnoreCase("Sales")) {
                holder.imgPropType.setImageResource(R.drawable.ic_at_sales);
                holder.txtType.setText("S");
            } else if (imgPropertyType.equalsIgnoreCase("Fallover")) {
                holder.imgPropType.setImageResource(R.drawable.ic_at_fallover);
                holder.txtType.setText("F");
            } else if (imgPropertyType.equalsIgnoreCase("Settlements")) {
                holder.imgPropType.setImageResource(R.drawable.ic_at_settlements);
                holder.txtType.setText("S");
            }


            String imgStatus = filteredArrayList.get(position).getP_status();
            // Matched without regard to case. An unknown status clears the icon, so a recycled row
            // never keeps the previous row's image.
            if (imgStatus.equalsIgnoreCase("Approved")) {
                holder.imgStatus.setImageResource(R.drawable.ic_small_at_aproved);
            } else if (imgStatus.equalsIgnoreCase("Open")) {
                holder.imgStatus.setImageResource(R.drawable.ic_small_at_open);
            } else if (imgStatus.equalsIgnoreCase("Pending")) {
                holder.imgStatus.setImageResource(R.drawable.ic_small_at_pending);
            } else if (imgStatus.equalsIgnoreCase("Pending UNC")) {
                holder.imgStatus.setImageResource(R.drawable.ic_small_at_pending_unc);
            } else if (imgStatus.equalsIgnoreCase("Unconditional")) {
                holder.imgStatus.setImageResource(R.drawable.ic_small_at_unconditional);
            } else if (imgStatus.equalsIgnoreCase("Waiting PC Approval")) {
                holder.imgStatus.setImageResource(R.drawable.ic_small_at_waiting_pc_approval);
            } else if (imgStatus.equalsIgnoreCase("Make Sold Pack")) {
                holder.imgStatus.setImageResource(R.drawable.ic_small_at_make_sold_pack);
            } else if (imgStatus.equalsIgnoreCase("On Hold")) {
                holder.imgStatus.setImageResource(R.drawable.ic_small_at_onhold);
            } else if (imgStatus.equalsIgnoreCase("Go Live")) {
                holder.imgStatus.setImageResource(R.drawable.ic_small_at_golive);
            } else if (imgStatus.equalsIgnoreCase("Completed")) {
                holder.imgStatus.setImageResource(R.drawable.ic_small_at_completed);
            } else {
                holder.imgStatus.setImageDrawable(null);
            }

            // Set the results into TextViews
            holder.txtAppraisalAdd.setText(filteredArrayList.get(position).getApprisal_address());
            holder.txtPropertyStatus.setText(filteredArrayList.get(position).getP_status());
            holder.txtTimeRemaining.setText(filteredArrayList.get(position).getTime_remaining());

            try {
                // The text is read as a number after the percent sign is removed. For example,
                // "45.5%" becomes 45.5 and is drawn against a maximum of 100.
                String get_percentage=filteredArrayList.get(position).getCompelte_percentage();
                get_percentage=get_percentage.replace("%", "");
                Float converted_percentage=Float.valueOf(get_percentage);
                holder.mCircleDisplay.setAnimDuration(5000);
                holder.mCircleDisplay.setValueWidthPercent(20f);
                holder.mCircleDisplay.setFormatDigits(2);
                holder.mCircleDisplay.setDimAlpha(20);
                // The activity is the listener, and its selection callbacks have empty bodies, so
                // touching the circle does nothing beyond the view itself.
                holder.mCircleDisplay.setSelectionListener(AdminTrackerApp.this);
                holder.mCircleDisplay.setTouchEnabled(true);
                holder.mCircleDisplay.setUnit("%");
                holder.mCircleDisplay.setStepSize(0.5f);
                holder.mCircleDisplay.showValue(converted_percentage, 100f, true);
            }catch (Exception e){
                e.printStackTrace();
            }


            return convertView;
        }



        /**
         * Stores or replaces the text for one filter code, then rebuilds the visible list from the
         * snapshot with every stored filter.
         */
        private void applyFilter(int filter, String arg) {
            appliedFilter.put(filter, arg);

            logD("Current filter applied");
            for (Map.Entry<Integer, String> entry : appliedFilter.entrySet()) {
                logD("------- " + entry.getKey() + " " + entry.getValue());
            }
            filterM2();

            logD("Filter applied ");

        }


        /**
         * Drops one filter code and rebuilds, so rows hidden only by that filter come back.
         * Removing a code that is not set still runs a full pass.
         */
        private void removeFilter(int filter) {
            appliedFilter.remove(filter);

            logD("Current filter applied");
            for (Map.Entry<Integer, String> entry : appliedFilter.entrySet()) {
                logD("------- " + entry.getKey() + " " + entry.getValue());
            }
            filterM2();
        }


        /**
         * Starts from a fresh copy of the snapshot and narrows it once per stored filter, so the
         * filters combine as AND and their order does not change the result. For example, if 5
         * rows exist, 3 match the address text and 2 of those are "Listing", then 2 rows are
         * shown.
         */
        private void filterM2() {

            filteredArrayList = new ArrayList<ModelClassAdminTrackerDashboard>(originalArrayList);
            for (final Map.Entry<Integer, String> entry : appliedFilter.entrySet()) {
                switch (entry.getKey()) {
                    case FILTER_TYPE_ADDRESS:
                        filteredArrayList = filterByAddress(filteredArrayList, entry.getValue());
                        break;
                    case FILTER_TYPE_PROPERTY:
                        filteredArrayList = filterByProperty(filteredArrayList, entry.getValue());
                        break;
                    case FILTER_TYPE_STATUS:
                        filteredArrayList = filterByStatus(filteredArrayList, entry.getValue());
                        break;
                }
            }

            logD("notifying new data");
            for (ModelClassAdminTrackerDashboard model : filteredArrayList) {
                logD("--- " + model.getApprisal_address());
            }


            // Switches between the list and the no-data panel on every pass, so a filter that
            // matches nothing shows the panel and clearing it brings the list back.
            if(filteredArrayList.isEmpty()){

                listDashboard.setVisibility(View.GONE);
                linearNoDataFound.setVisibility(View.VISIBLE);
            }else{
                listDashboard.setVisibility(View.VISIBLE);
                linearNoDataFound.setVisibility(View.GONE);
            }
            // Called last, after filteredArrayList has been replaced, so the ListView asks for the
            // new count and rows.
            notifyDataSetChanged();
        }

        /**
         * Filter By Address
         */
        private List<ModelClassAdminTrackerDashboard> filterByAddress(List<ModelClassAdminTrackerDashboard> mArrayList, String typedText) {
            logD("Applying address filter");
            List<ModelClassAdminTrackerDashboard> tempList = new ArrayList<ModelClassAdminTrackerDashboard>();
            for (ModelClassAdminTrackerDashboard wp : mArrayList) {
                //checking matching of list item by Address
                if (wp.getApprisal_address().toUpperCase().contains(typedText.toUpperCase())) {
                    tempList.add(wp);
                }
            }

            logD("After filter");
            for (ModelClassAdminTrackerDashboard model : tempList) {
                logD("--- " + model.getApprisal_address());
            }

            return tempList;
        }

        /**
         * Filter By Property
         */
        private List<ModelClassAdminTrackerDashboard> filterByProperty(List<ModelClassAdminTrackerDashboard> mArrayList, String selectedProperty) {
            logD("Applying property filter");
            List<ModelClassAdminTrackerDashboard> tempList = new ArrayList<ModelClassAdminTrackerDashboard>();
            for (ModelClassAdminTrackerDashboard wp : mArrayList) {
                //checking matching of list item by Property
                if (wp.getProperty_type().equals(selectedProperty)) {
                    tempList.add(wp);
                }
            }

            logD("After filter");
            for (ModelClassAdminTrackerDashboard model : tempList) {
                logD("--- " + model.getApprisal_address());
            }

            return tempList;
        }


        /**
         * Filter By Status
         */
        private List<ModelClassAdminTrackerDashboard> filterByStatus(List<ModelClassAdminTrackerDashboard> mArrayList, String selectedStatus) {
            logD("Applying status filter");
            List<ModelClassAdminTrackerDashboard> tempList = new ArrayList<ModelClassAdminTrackerDashboard>();
            for (ModelClassAdminTrackerDashboard wp : mArrayList) {
                //checking matching of list item by Status
                if (wp.getP_status().equals(selectedStatus)) {
                    tempList.add(wp);
                }
            }

            logD("After filter");
            for (ModelClassAdminTrackerDashboard model : tempList) {
                logD("--- " + model.getApprisal_address());
            }

            return tempList;
        }

    }

    /**
     * Selection callbacks from the row circles; both are empty, so changing a circle has no effect
     * on the list or filters.
     */
    @Override
    public void onValueSelected(float value, float maxValue) {

    }

    @Override
    public void onSelectionUpdate(float value, float maxValue) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Clears both flags that onTouch sets, whichever spinner reported the selection.
        if (propSelect) {
            propSelect = false;
        }

        if (sttsSelect) {
            sttsSelect = false;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        System.out.println("trrrrrrrrrrrrrrrrrrrrrrrrrrue");

        // Marks both spinners as touched; returning false leaves the touch unconsumed so the view
        // still handles it.
        propSelect = true;
        sttsSelect = true;

        return false;
    }
}
