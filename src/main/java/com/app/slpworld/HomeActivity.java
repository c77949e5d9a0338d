/*
 * Shows the signed-in user's home-open bookings as a swipeable dashboard list and lets the user
 * cancel or delete a booking. A full load is a chain: jsonPropList fetches the user's properties
 * into static lists, and its onPostExecute starts HomeListAsync, which fetches the booking grid,
 * sorts it and hands it to LazyAdapterHomeOpen on the UI thread. The "MyPref" shared preferences
 * supply the user id and token for every request. They also carry ids between the swipe handler,
 * the delete task and EditActivity. Fields such as status and the title/message strings are
 * written by background tasks and read later in onPostExecute, so whichever task wrote last
 * decides what a dialog shows.
 */
package com.app.slpworld;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.slpworld.components.SwipeListView;
import com.app.slpworld.model.ModelClassHomeOpen;
import com.app.slpworld.model.ModelClassHomeOpenProperty;
import com.app.slpworld.util.DateComparator;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.FromtimeComparator;
import com.app.slpworld.util.HomeopenChainedComparator;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.RestClient;
import com.app.slpworld.util.RestPost;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity implements SwipeListView.SwipeListViewCallback {

    /**
     * Passed by navigateScreen to startActivityForResult; onActivityResult checks only the result
     * code, not this value.
     */
    public static final int REQUEST_CODE_VIEW_SETTING = 1;
    /**
     * 60000 milliseconds is one minute.
     */
    private static final long TIME_INTERVAL = 60000;//m second
    SLPWorld app;
    private LinearLayout linearHome, linearNoData;
    private Dialog dialog1, dialog_no_internet, dialog_uploaded, dialog_alert_delete;
    /**
     * The list the adapter wraps; swipe and click positions index into it, so it must stay in the
     * same order as the rows shown.
     */
    private LinkedList<ModelClassHomeOpen> homeOpenList = new LinkedList<>();
    /**
     * Static, so it outlives this activity instance. jsonPropList fills it, and the add button
     * refuses to open AddPropertyActivity while it is empty.
     */
    private static LinkedList<ModelClassHomeOpenProperty> prop_List = new LinkedList<>();
    private ListView listHome;
    private Context mContext;
    /**
     * Raw response body of the last DeleteSinglePropertyAsync request.
     */
    private String Response = "";
    /**
     * Built during field initialization, so it exists before onCreate runs and before any view is
     * inflated.
     */
    private SwipeListView slp = new SwipeListView(this, this);
    private ImageView imgAdd, imgProgress, imgRefresh;
    private LinearLayout linearProgress;
    private AnimationDrawable loadingViewAnim = null;
    /**
     * HomeListAsync resets sttsaa to "no" at its start and sets it to "yes" when any row's status
     * contains "Default".
     */
    private String homeopen_sts = "", sttsaa = "";
    private int FLAG_UPLOAD = 0;
    private String FLAG = "";
    /**
     * status is shared by every task that parses a response, so each onPostExecute reads whatever
     * the most recent background write left. property_booking_id is set by the cancel dialog
     * before JSONAsyncTaskCancelProperty reads it.
     */
    private String status = "", success_title = "", success_message = "", error_title = "", error_message = "", property_booking_id = "";
    private LazyAdapterHomeOpen adapterHomeOpen;
    /**
     * prop_id_List and propertyList run in parallel: index 0 holds the placeholder ("0" / "Select
     * Property"), and each later index holds one property's id and address. With two properties
     * both lists have size 3.
     */
    public static List<String> prop_id_List = new ArrayList<>();
    public static List<String> propertyList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates into the content area provided by BaseActivity; this must happen before the
        // findViewById calls below.
        getLayoutInflater().inflate(R.layout.activity_home, linearContentLayout);
        app = (SLPWorld) getApplication();

        mContext = HomeActivity.this;
        // Starts the property-then-grid fetch at once. Its onPostExecute callbacks run on the UI
        // thread only after onCreate returns, so listHome and linearNoData are already assigned
        // when they are used.
        showDialogProgress();

        // Marks the dashboard tab as the selected one in the bottom bar inherited from
        // BaseActivity.
        imgDashboard.setImageResource(R.drawable.ic_dashboard_select);
        imgArchive.setImageResource(R.drawable.ic_archive_unselect);
        imgHome.setImageResource(R.drawable.ic_home_unselect);

        linearNoData = (LinearLayout) findViewById(R.id.linearNoData);
        imgRefresh = (ImageView) findViewById(R.id.imgRefresh);
        TextView txtTitleHome = (TextView) findViewById(R.id.txtTitleHome);
        TextView txtTitleDashboard = (TextView) findViewById(R.id.txtTitleDashboard);
        txtDashboard.setTextColor(Color.parseColor("#ff6901"));

        txtArchive.setTextColor(Color.parseColor("#ffffff"));
        txtHome.setTextColor(Color.parseColor("#ffffff"));


        // The dashboard tab is made unclickable so that tapping it on this screen does nothing.
        imgDashboard.setClickable(false);
        txtDashboard.setClickable(false);
        linearDashboard.setClickable(false);


        listHome  = (ListView) findViewById(R.id.listView);

        // Refresh reloads only the booking grid; the property list is left as last fetched.
        imgRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogProgressMain();
            }
        });
        imgAdd = (ImageView) findViewById(R.id.imgAdd);
        imgAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening AddPropertyActivity needs a connection and at least one property from
                // the last jsonPropList run. prop_List is empty if that fetch failed or returned a
                // status other than "true", and it is also empty while a reload is in progress,
                // because the reload clears it first.
                if (SLPWorld.getInstance().isInternetAvailable()) {
                    if (prop_List.size()<=0){
                        Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_no_property));
                    }else {
                        navigateScreen(AddPropertyActivity.class, null);

                    }

                } else {
                    Dialogs.getInstance().noInternetDialog(mContext);
                }

            }
        });
    }

    /**
     * Shows the no-update-support alert through the shared Dialogs helper.
     */
    protected void dialogAlreadyUploaded() {
        Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_no_update_support));
    }

    /**
     * Full reload: the property list, then the grid. The loader shown here is dismissed by
     * HomeListAsync.onPostExecute at the end of the chain.
     */
    private void showDialogProgress() {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        new jsonPropList().execute();

    }

    /**
     * Grid-only reload; HomeListAsync.onPostExecute dismisses this loader.
     */
    private void showDialogProgressMain() {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        new HomeListAsync().execute();
    }

    /**
     * Fetches the user's properties into prop_List and the two parallel static lists, then always
     * chains into HomeListAsync.
     */
    class jsonPropList extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(String... params) {
            // All three lists are cleared together so their indexes stay aligned. This runs on the
            // background thread.
            propertyList.clear();
            prop_id_List.clear();
            prop_List.clear();
            SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
            // A missing token or user id falls back to an empty string, and the request is still
            // sent.
            String receive_token = pref.getString("token", "");
            String user_id = pref.getString("user_id", "");

            RequestBody formBody = new FormBody.Builder()
                    .add("user_id", user_id)
                    .build();
            Request request = new Request.Builder()
                    .url("https://service-one.example/api/v1/homeopens/propertylist")
                    .post(formBody)
                    .addHeader("Authorization", ConfigSLP.DEFAULT_AUTH)
                    .addHeader("TOKEN", receive_token)
                    .build();

            try {
                okhttp3.Response response = RestClient.instance().newCall(request).execute();
                // If the call throws IOException, parsing is skipped and the lists stay empty.
                String res = response.body().string();

                Log.d("GifHeaderParser", "response===== " + res);
                try {
                    JSONObject joa = new JSONObject(res);
                    // Only the exact string "true" counts as success. Any other value reads
                    // success_title and success_message from the first "info" object;
                    // ShowDialogUnAuthenticate later shows them.
                    status = joa.getString("status");
                    Log.d("GifHeaderParser", "status===== " + status);
                    if (status.equals("true")) {
                        JSONArray info = joa.getJSONArray("info");
                        System.out.println("jArray===> " + info);

                        // Placeholder entries at index 0 keep the parallel lists offset by one
                        // from prop_List.
                        propertyList.add("Select Property");
                        prop_id_List.add("0");

                        // Each entry is added to all three lists. If a key is missing,
                        // JSONException ends the loop, and the entries added before it remain.
                        for (int i = 0; i < info.length(); i++) {
                            JSONObject jop = info.getJSONObject(i);
                            ModelClassHomeOpenProperty pstPropertyList = new ModelClassHomeOpenProperty();

                            pstPropertyList.setProperty_id(jop.getString("property_id"));
                            pstPropertyList.setUser_id(jop.getString("user_id"));
                            pstPropertyList.setApprisal_address(jop.getString("apprisal_address"));
                            prop_List.add(pstPropertyList);

                            System.out.println("address== " + pstPropertyList.getApprisal_address());
                            propertyList.add(pstPropertyList.getApprisal_address());
                            prop_id_List.add(pstPropertyList.getProperty_id());

                        }

                    } else {
                        JSONArray info = joa.getJSONArray("info");
                        JSONObject jo = info.getJSONObject(0);
                        success_title = jo.getString("success_title");
                        success_message = jo.getString("success_message");


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The result is always null; onPostExecute does not read it.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Runs whether or not the fetch succeeded, so a grid load always follows a property
            // load.
            new HomeListAsync().execute();
        }
    }


    /**
     * Fetches the "Dashboard" booking grid into its own rows list, converts each row's from-time
     * to 24-hour form and sorts the rows. It then publishes them and shows either the list or the
     * no-data view.
     */
    class HomeListAsync extends AsyncTask<String, Void, Boolean> {
        private final LinkedList<ModelClassHomeOpen> rows = new LinkedList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Reset on every run, so the flag reflects only the current response.
            sttsaa = "no";
            // Rows are collected into this task's own list off the UI thread. onPostExecute then
            // replaces the contents of the list the adapter wraps.
            rows.clear();
            SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
            String receive_token = pref.getString("token", "");
            String user_id = pref.getString("user_id", "");

            RequestBody formBody = new FormBody.Builder()
                    .add("grid_type", "Dashboard")
                    .add("user_id", user_id)
                    .build();
            Request request = new Request.Builder()
                    .url("https://service-one.example/api/v1/homeopens/homeopen_grid")
                    .post(formBody)
                    .addHeader("Authorization", ConfigSLP.DEFAULT_AUTH)
                    .addHeader("TOKEN", receive_token)
                    .build();
            System.out.println("dashboard user id=== " + user_id);

            try {
                okhttp3.Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();

                Log.d("GifHeaderParser", "response===== " + res);
                try {
                    JSONObject joa = new JSONObject(res);
                    status = joa.getString("status");
                    Log.d("GifHeaderParser", "status===== " + status);
                    // Rows are parsed only when status is exactly "true"; otherwise the info[0]
                    // messages are stored for the unauthenticated dialog.
                    if (status.equals("true")) {
                        JSONArray info = joa.getJSONArray("info");

                        for (int i = 0; i < info.length(); i++) {
                            JSONObject johaa = info.getJSONObject(i);
                            ModelClassHomeOpen pstHomeOpen = new ModelClassHomeOpen();
                            // Each key is read with getString, so a missing key throws
                            // JSONException. That ends the loop, keeping the rows already added.
                            pstHomeOpen.setId(johaa.getString("id"));
                            pstHomeOpen.setUser_id(johaa.getString("user_id"));
                            pstHomeOpen.setProperty_id(johaa.getString("property_id"));
                            pstHomeOpen.setApprisal_address(johaa.getString("apprisal_address"));
                            pstHomeOpen.setBooking_date(johaa.getString("booking_date"));
                            pstHomeOpen.setFrom_time(johaa.getString("from_time"));
                            pstHomeOpen.setTo_time(johaa.getString("to_time"));
                            pstHomeOpen.setDay(johaa.getString("day"));
                            pstHomeOpen.setKpi_time(johaa.getString("kpi_time"));
                            pstHomeOpen.setUploaded_date(johaa.getString("uploaded_date"));
                            pstHomeOpen.setHome_status(johaa.getString("home_status"));
                            pstHomeOpen.setKpi_color(johaa.getString("kpi_color"));


                            //converting 12 hrs to 24 hrs
                            String getFromtimeIn24hrs = pstHomeOpen.getFrom_time();
                            System.out.println("getFromtimeIn24hrs" + getFromtimeIn24hrs);
                            try {
                                // Parses the 12-hour text with a US locale so "AM"/"PM" match. For
                                // example, "02:30 PM" is formatted back as "14:30". A parse
                                // failure is caught and leaves from_time_24hrs unset, but the row
                                // is still added.
                                DateFormat f1 = new SimpleDateFormat("hh:mm a", Locale.US);
                                Date d2 = f1.parse(getFromtimeIn24hrs);
                                SimpleDateFormat f2 = new SimpleDateFormat("HH:mm", Locale.US);// "HH:mm"-----24 hrs  "hh:mm"---12hrs
                                String x = f2.format(d2).toLowerCase();
                                System.out.println("==============================================================");
                                System.out.println("date-time==>> " + f2.format(d2).toLowerCase());
                                System.out.println("==============================================================");
                                pstHomeOpen.setFrom_time_24hrs(f2.format(d2).toLowerCase());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            String booking_dt = pstHomeOpen.getBooking_date();
                            System.out.println("booking_dt==" + booking_dt);
                            // This local variable hides the status field, so the field keeps the
                            // response-level status that onPostExecute checks.
                            String status = pstHomeOpen.getHome_status();
                            System.out.println("receive status=== " + status);
                            // contains, not equals: any status text that includes "Default" sets
                            // the flag.
                            if (status.contains("Default")) {
                                sttsaa = "yes";
                            }

                            rows.add(pstHomeOpen);
                            // The sort runs after every add, so the rows are in
                            // HomeopenChainedComparator order (DateComparator, then
                            // FromtimeComparator) when the loop ends.
                            Collections.sort(rows, new HomeopenChainedComparator(new DateComparator(), new FromtimeComparator()));
                            for (ModelClassHomeOpen city : rows) {
                            }
                        }


                    } else {

                        // A missing or empty "info" array throws JSONException here, which is
                        // caught, leaving the title and message from an earlier response.
                        JSONArray info = joa.getJSONArray("info");
                        JSONObject jo = info.getJSONObject(0);

                        success_title = jo.getString("success_title");
                        success_message = jo.getString("success_message");
                        System.out.println("success_title==========" + success_title);
                        System.out.println("success_message========" + success_message);


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;

        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Dismisses whichever loader started this reload: full, grid-only, cancel or delete.
            ProgressLoader.getInstance().dismissProgressDialog();

            // The shared list is replaced only here, on the UI thread, so the adapter never sees a
            // half-filled list.
            homeOpenList.clear();
            homeOpenList.addAll(rows);
            // A new adapter on each load starts with DELETE_POS at -1, so any open delete button
            // is hidden after a reload.
            adapterHomeOpen = new LazyAdapterHomeOpen(HomeActivity.this, homeOpenList);
            listHome.setAdapter(adapterHomeOpen);
            adapterHomeOpen.notifyDataSetChanged();

            if (homeOpenList.size() <= 0) {
                listHome.setVisibility(View.GONE);
                linearNoData.setVisibility(View.VISIBLE);
            } else {
                listHome.setVisibility(View.VISIBLE);
                linearNoData.setVisibility(View.GONE);
            }
            try {
                // Only the exact string "false" shows the dialog. After an IOException, status
                // still holds whatever an earlier task wrote.
                if (status.equals("false")) {
                    ShowDialogUnAuthenticate();

                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public ListView getListView() {
        // Gives the swipe component the list it attaches to; this is null until onCreate assigns
        // listHome.
        return listHome;
    }

    @Override
    public void onSwipeItem(boolean isRight, int position) {
        // The swipe goes to the adapter first so DELETE_POS is updated. Then, on a left swipe, the
        // swiped row's id is stored under "delete_id", which is the only id
        // DeleteSinglePropertyAsync sends.
        adapterHomeOpen.onSwipeItem(isRight, position);
        // A right swipe only updates the adapter's state; it stores no id.
        if (isRight) {
            return;
        }
        System.out.println("swipeeeee position|||||| " + position);
        // position indexes homeOpenList, which matches the adapter's rows. apply() updates the
        // in-memory preferences at once, so a later read in DeleteSinglePropertyAsync sees this
        // id.
        String delete_item = homeOpenList.get(position).getId();
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
        SharedPreferences.Editor edt_delete = pref.edit();
        edt_delete.putString("delete_id", delete_item);
        edt_delete.apply();


    }

    @Override
    public void onItemClickListener(ListAdapter adapter, int position) {
        // The tapped booking is handed to EditActivity through the preferences it reads.
        ModelClassHomeOpen booking = homeOpenList.get(position);
        SharedPreferences.Editor edt_booking = getApplicationContext().getSharedPreferences("MyPref", 0).edit();
        edt_booking.putString("booking_id", booking.getId());
        edt_booking.putString("booking_add", booking.getApprisal_address());
        edt_booking.putString("booking_date", booking.getBooking_date());
        edt_booking.putString("booking_from_time", booking.getFrom_time());
        edt_booking.putString("booking_to_time", booking.getTo_time());
        edt_booking.apply();
        // Started for a result; if EditActivity returns RESULT_OK, onActivityResult runs a full
        // reload.
        navigateScreen(EditActivity.class, null);
    }

    /**
     * Binds booking rows to list items and tracks which row shows its delete button. items is the
     * same list object as homeOpenList, so a removal from homeOpenList changes getCount.
     */
    public class LazyAdapterHomeOpen extends BaseAdapter {
        private Activity activity;
        private List<ModelClassHomeOpen> items;
        private LayoutInflater inflater;

        public LazyAdapterHomeOpen(Activity activity, LinkedList<ModelClassHomeOpen> d) {
            this.activity = activity;
            this.items = d;
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        // position of the item showing the delete button
        private final int INVALID = -1;
        protected int DELETE_POS = INVALID;

        /**
         * A left swipe moves the delete button to that row; a right swipe clears it only on the
         * same row. For example, left at 2 gives 2, right at 5 keeps 2, and right at 2 gives -1.
         */
        public void onSwipeItem(boolean isRight, int position) {
            if (!isRight) {
                DELETE_POS = position;
            } else if (DELETE_POS == position) {
                DELETE_POS = INVALID;
            }
        }

        /**
         * Removes the row from the shared list, clears the delete marker and redraws.
         */
        public void deleteItem(int pos) {

            homeOpenList.remove(pos);
            DELETE_POS = INVALID;
            notifyDataSetChanged();
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            // A recycled view is reused; a fresh one is inflated with a null parent.
            if (convertView == null) vi = inflater.inflate(R.layout.activity_lazy_adapter_home_open_list, null);

            TextView txtBookDate = (TextView) vi.findViewById(R.id.txtBookDate);
            TextView txtBookAddress = (TextView) vi.findViewById(R.id.txtBookAddress);
            TextView txtUploadedOn = (TextView) vi.findViewById(R.id.txtUploadedOn);
            TextView txtKPIdelayTime = (TextView) vi.findViewById(R.id.txtKPIdelayTime);
            TextView txtBookFromTime = (TextView) vi.findViewById(R.id.txtBookFromTime);
            TextView txtBookToTime = (TextView) vi.findViewById(R.id.txtBookToTime);
            TextView txtStatus = (TextView) vi.findViewById(R.id.txtStatus);
            Button btnDay = (Button) vi.findViewById(R.id.btnDay);
            ImageView imgKPIStatus = (ImageView) vi.findViewById(R.id.imgKPIStatus);
            ImageView imgStatus = (ImageView) vi.findViewById(R.id.imgStatus);
            Button btnCancel = (Button) vi.findViewById(R.id.btnCancel);
            Button btnDelete = (Button) vi.findViewById(R.id.btnDelete);


            ModelClassHomeOpen vmpMessage = items.get(position);

            txtBookDate.setText("" + vmpMessage.getBooking_date());
            txtBookFromTime.setText("" + vmpMessage.getFrom_time());
            txtBookToTime.setText("" + vmpMessage.getTo_time());
            txtBookAddress.setText("" + vmpMessage.getApprisal_address());
            String uploaded_on = vmpMessage.getUploaded_date();
            // Exact match on "Not Uploaded". Any other value is shown as given in bold, and "Not
            // Uploaded" is shown in the normal typeface.
            if (!uploaded_on.equals("Not Uploaded")) {
                txtUploadedOn.setText("" + vmpMessage.getUploaded_date());
                txtUploadedOn.setTextColor(Color.parseColor("#000000"));
                txtUploadedOn.setTypeface(null, Typeface.BOLD);
            } else {
                txtUploadedOn.setText(("Not Uploaded"));
                txtUploadedOn.setTextColor(Color.parseColor("#000000"));
                txtUploadedOn.setTypeface(null, Typeface.NORMAL);

            }
            String day = vmpMessage.getDay();
            btnDay.setText(day);

            String status = vmpMessage.getHome_status();
            txtStatus.setText(status);
            // Status matching ignores case. A status other than these three leaves both buttons
            // and the icon as the recycled view had them.
            if (status.equalsIgnoreCase("Submitted")) {
                imgStatus.setBackgroundResource(R.drawable.ic_homeopen_submitted);
                btnDelete.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.VISIBLE);

            } else if (status.equalsIgnoreCase("Uploaded")) {
                imgStatus.setBackgroundResource(R.drawable.ic_homeopen_uploaded);
                btnDelete.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.VISIBLE);

            } else if (status.equalsIgnoreCase("Cancelled")) {
                imgStatus.setBackgroundResource(R.drawable.ic_homeopen_cancelled);
                btnDelete.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);

            }


            String kpi_color = vmpMessage.getKpi_color();
            // Only the exact string "red" gets the red icon and its colour; any other value,
            // including an empty one, gets the green icon.
            if (kpi_color.equals("red")) {
                txtKPIdelayTime.setText("" + vmpMessage.getKpi_time());
                txtKPIdelayTime.setTextColor(Color.parseColor("#F85A48"));
                imgKPIStatus.setImageResource(R.drawable.ic_kpi_red);
            } else {
                txtKPIdelayTime.setText("" + vmpMessage.getKpi_time());
                txtKPIdelayTime.setTextColor(Color.parseColor("#81ba53"));
                imgKPIStatus.setImageResource(R.drawable.ic_kpi_green);

            }
            // This runs after the status block, so it decides btnDelete: delete shows only on the
            // swiped row, where the day button is hidden. btnCancel keeps the visibility the
            // status block set.
            if (DELETE_POS == position) {
                btnDelete.setVisibility(View.VISIBLE);
                btnDay.setVisibility(View.GONE);
            } else {

                btnDelete.setVisibility(View.GONE);
                btnDay.setVisibility(View.VISIBLE);
            }

            // Listeners are set again on every bind, so a recycled view never keeps an earlier
            // row's position.
            btnDelete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Nothing is sent unless the user confirms; the negative choice does nothing.
                    Dialogs.getInstance().dialogWithOption(mContext, getString(R.string.alert_message_sure_delete), new Dialogs.DialogListener() {


                        @Override
                        public void onPositiveClick() {
                            showDialogProgressDelete();
                        }

                        @Override
                        public void onNegativeClick() {

                        }

                    });
                }

                private void showDialogProgressDelete() {
                    // The loader is dismissed by DeleteSinglePropertyAsync.onPostExecute. That
                    // task deletes the id saved under "delete_id" by the last left swipe.
                    ProgressLoader.getInstance().showProgressDialog(mContext);
                    String DELETE_SINGLE_PROPERTY = "https://service-two.example/pts_cancel_booking_d.php?";
                    new DeleteSinglePropertyAsync().execute(DELETE_SINGLE_PROPERTY);
                }

            });

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The cancel request runs only after the user picks "Yes".
                    Dialogs.getInstance().showBothAlert(mContext, "Yes", "No", getString(R.string.alert_title_alert), getString(R.string.alert_message_cancel_home_open), new Dialogs.DialogListener() {


                        @Override
                        public void onPositiveClick() {
                            // The id is read when "Yes" is tapped, at the position captured when
                            // this row was bound. It is kept in the field that
                            // JSONAsyncTaskCancelProperty sends.
                            property_booking_id = homeOpenList.get(position).getId();
                            System.out.println("booking id=== " + property_booking_id);
                            showDialogProgressCancelProperty();
                        }

                        @Override
                        public void onNegativeClick() {

                        }

                    });

                }
            });

            return vi;
        }
    }

    /**
     * Shows the loader that JSONAsyncTaskCancelProperty.onPostExecute dismisses.
     */
    private void showDialogProgressCancelProperty() {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        new JSONAsyncTaskCancelProperty().execute();
    }

    /**
     * Posts the user id to the kpi endpoint and only logs the response body; nothing is parsed or
     * shown.
     */
    class KPIAsync extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(String... params) {
            SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
            String receive_token = pref.getString("token", "");
            String user_id = pref.getString("user_id", "");

            RequestBody formBody = new FormBody.Builder()
                    .add("user_id", user_id)
                    .build();
            Request request = new Request.Builder()
                    .url("https://service-one.example/api/v1/homeopens/kpi")
                    .post(formBody)
                    .addHeader("Authorization", ConfigSLP.DEFAULT_AUTH)
                    .addHeader("TOKEN", receive_token)
                    .build();

            try {
                okhttp3.Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();

                Log.d("GifHeaderParser", "kpi: response===== " + res);

            } catch (IOException e) {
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
     * Sends a "cancel" action for property_booking_id. On success it reloads the grid; otherwise
     * it shows the server's error title and message.
     */
    class JSONAsyncTaskCancelProperty extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(String... params) {
            SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
            String receive_token = pref.getString("token", "");
            String user_id = pref.getString("user_id", "");

            RequestBody formBody = new FormBody.Builder()
                    .add("action_type", "cancel")
                    .add("user_id", user_id)
                    .add("booking_id", property_booking_id)
                    .build();
            Request request = new Request.Builder()
                    .url("https://service-one.example/api/v1/homeopens/homeopen_action")
                    .addHeader("Authorization", ConfigSLP.DEFAULT_AUTH)
                    .addHeader("TOKEN", receive_token)
                    .post(formBody)
                    .build();

            System.out.println("============ parameter passed ============");
            System.out.println("user_id==== " + user_id);
            System.out.println("property_id ====" + property_booking_id);

            try {
                okhttp3.Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();

                Log.d("activity", "response===== " + res);
                try {
                    JSONObject joa = new JSONObject(res);
                    status = joa.getString("status");
                    Log.d("activity", "status===== " + status);
                    // On success the info[0] success fields are stored; on any other status the
                    // error fields are read instead, which is what onPostExecute shows.
                    if (status.equals("true")) {
                        JSONArray info = joa.getJSONArray("info");
                        JSONObject jo = info.getJSONObject(0);
                        success_title = jo.getString("success_title");
                        success_message = jo.getString("success_message");
                        System.out.println("success_title==========" + success_title);
                        System.out.println("success_message========" + success_message);


                    } else {
                        JSONArray info = joa.getJSONArray("info");
                        JSONObject jo = info.getJSONObject(0);
                        error_title = jo.getString("error_title");
                        error_message = jo.getString("error_message");
                        System.out.println("error_title==========" + error_title);
                        System.out.println("error_message========" + error_message);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            ProgressLoader.getInstance().dismissProgressDialog();
            // A "true" status reloads only the grid. After an IOException or JSONException, status
            // keeps the value an earlier task wrote.
            if (status.equals("true")) {
                new HomeListAsync().execute();
            } else {
                Dialogs.getInstance().showPositiveAlert(mContext, "Ok", error_title, error_message, new Dialogs.OnPositiveListener() {
                    @Override
                    public void setPositiveButtonClick() {
                    }
                });

            }

        }
    }

    /**
     * Only shows the no-internet dialog when offline; it starts no request.
     */
    private void relode() {
        if (!(SLPWorld.getInstance().isInternetAvailable())) {
            Dialogs.getInstance().noInternetDialog(mContext);
        }

    }

    @Override
    protected void onResume() {
        // The connectivity check runs on every resume, before super.onResume.
        relode();
        super.onResume();
    }

    /**
     * Posts home=1 with the swiped booking id through RestPost, shows a toast and always reloads
     * the grid.
     */
    class DeleteSinglePropertyAsync extends AsyncTask<String, Void, Boolean> {
        private String msg = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // Reads the id stored by onSwipeItem on the last left swipe; if none has been
                // stored, it sends an empty string.
                String delete_item = getApplicationContext().getSharedPreferences("MyPref", 0).getString("delete_id", "");
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("home", "1"));
                nameValuePairs.add(new BasicNameValuePair("id",
                        delete_item));

                RestPost post = new RestPost("https://service-two.example/pts_cancel_booking_d.php?",
                        nameValuePairs);

                // This concatenated URL is built only for the log line; the request itself is sent
                // by RestPost.
                String url = "https://service-two.example/pts_cancel_booking_d.php?" + nameValuePairs;
                System.out.println("url=" + url);

                Response = post.postData();
                JSONObject joaa = new JSONObject(Response);
                // If "status" is missing or not an int, getInt throws before msg is read, so msg
                // stays null and the fallback toast is shown.
                int statusHome = joaa.getInt("status");
                msg = joaa.getString("msg");
                System.out.println("statusHome=> " + msg);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            ProgressLoader.getInstance().dismissProgressDialog();
            // The toast shows the server's message, or a failure notice when the request or JSON
            // parsing threw. The list reloads either way.
            Toast.makeText(mContext, msg != null ? msg : "Record could not be removed", Toast.LENGTH_LONG).show();

            new HomeListAsync().execute();//refresh list after deletion

        }
    }

    private void ShowDialogUnAuthenticate() {
        // Shows the title and message stored from the last non-"true" response; the Ok button has
        // no action.
        Dialogs.getInstance().showPositiveAlert(mContext, "Ok", success_title, success_message, new Dialogs.OnPositiveListener() {
            @Override
            public void setPositiveButtonClick() {
            }
        });
    }

    @Override
    protected void navigateScreen(Class objClass, String flag) {
        Intent intent = new Intent(HomeActivity.this, objClass);
        if (flag != null) {
            intent.putExtra("from", flag);
        }
        startActivityForResult(intent, REQUEST_CODE_VIEW_SETTING);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, whatever the request code, reruns the full property-then-grid reload, so
        // prop_List and the grid are both refreshed after the screen returns.
        if (resultCode == RESULT_OK) {
            showDialogProgress();
        }
    }


}
