/*
 * Shows the user's archived home-open bookings in a list and lets the user delete one booking or
 * all of them through a form-encoded HTTP API. onCreate highlights the archive tab, shows a
 * progress loader and starts archiveListAsync, which fetches the "Archived" grid, sorts the rows
 * with a comparator chained from ArchivedDateComparator and ArchiveFromtimeComparator, and binds
 * them through LazyAdapterArchive over the shared archiveList. A row's delete button stores that
 * row's booking id in property_booking_id and then starts JSONAsyncTaskDeleteProperty. The
 * delete-all icon starts archiveDeleteListAsync, which sends every id currently in archiveList.
 * Both delete tasks can end in a new archiveListAsync, and every task hands its outcome to the UI
 * thread through the shared status and title fields.
 */
package com.app.slpworld;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import android.widget.ListView;
import android.widget.TextView;

import com.app.slpworld.model.ModelClassArchive;
import com.app.slpworld.util.ArchiveFromtimeComparator;
import com.app.slpworld.util.ArchivedDateComparator;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.RestClient;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArchiveActivity extends BaseActivity{
    private Context mContext;
    /**
     * Backing list for the adapter. The loaders change it in place with clear and add rather than
     * assigning a new list, so the adapter and the delete-all task read the same object.
     */
    private LinkedList<ModelClassArchive> archiveList = new LinkedList<ModelClassArchive>();
    private LazyAdapterArchive archiveAdapter;
    /**
     * Only printed by the pull-to-refresh task and never assigned after this initialiser, so it
     * always prints as an empty string.
     */
    private String Response = "";
    private TextView txtArchiveddddd;
    private LinearLayout linearProgress, linearNoData;
    private ImageView imgProgress;
    private AnimationDrawable loadingViewAnim = null;
    private int stts;
    private ListView listArchive;
    private Dialog dialog1, dialog_alert_delete, dialog_no_internet;


    /**
     * Shared by every task below. doInBackground writes status and the titles, and onPostExecute
     * reads them on the UI thread. If the list load or the single delete fails to get a reply,
     * status is set to "" and the no-internet dialog shows; in the other tasks the previous value
     * stays and drives the next decision.
     */
    private String status = "", success_title = "", success_message = "", error_title = "", error_message = "", property_booking_id = "";


    private ImageView ic_delete_all;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The archive layout is inflated into linearContentLayout, which comes from BaseActivity,
        // so the shared bottom navigation views used below already exist by the time they are
        // touched here.
        ViewGroup.inflate(this, R.layout.activity_archive, linearContentLayout);

        mContext = this;

        txtArchiveddddd = (TextView) findViewById(R.id.txtArchiveddddd);
        listArchive = (ListView) findViewById(R.id.listArchive);
        ic_delete_all = (ImageView) findViewById(R.id.ic_delete_all);

        // Marks the archive tab as the selected one: it gets the selected icon and the orange text
        // colour, and the dashboard and home tabs get the unselected icons and white text.
        imgDashboard.setImageResource(R.drawable.ic_dashboard_unselect);
        imgArchive.setImageResource(R.drawable.ic_archive_select);
        imgHome.setImageResource(R.drawable.ic_home_unselect);

        linearNoData = (LinearLayout) findViewById(R.id.linearNoData);
        txtDashboard.setTextColor(Color.parseColor("#ffffff"));
        txtArchive.setTextColor(Color.parseColor("#ff6901"));
        txtHome.setTextColor(Color.parseColor("#ffffff"));

        // The archive tab's image, text and container are all made unclickable, so tapping the tab
        // for the current screen does nothing.
        imgArchive.setClickable(false);
        txtArchive.setClickable(false);
        linearArchive.setClickable(false);
        // Starts the first load. onResume only checks connectivity and does not reload, so the
        // list is fetched here and again only after a delete.
        showDialogProgress();

        ic_delete_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for confirmation before deleting everything. Only "Yes" starts the
                // delete-all task, and the "No" listener is empty.
                Dialogs.getInstance().showBothAlert(mContext, "Yes", "No", getString(R.string.alert_title_alert), getString(R.string.alert_message_delete_all_records), new Dialogs.DialogListener() {
                    @Override
                    public void onPositiveClick() {
                        new archiveDeleteListAsync().execute("");
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });
            }
        });
    }

    // Progress bar Loader
    private void showDialogProgress() {
        // The loader shown here is dismissed in archiveListAsync.onPostExecute, which pairs with
        // this call on the first load.
        ProgressLoader.getInstance().showProgressDialog(mContext);
        new archiveListAsync().execute("");
    }

    /**
     * Shows success_title and success_message in a one-button alert. The list tasks fill those two
     * fields from the reply when status is not "true", so this displays the server's text for a
     * refused grid load. The button listener is empty.
     */
    private void ShowDialogUnAuthenticate() {
        Dialogs.getInstance().showPositiveAlert(mContext, "Ok", success_title, success_message, new Dialogs.OnPositiveListener() {
            @Override
            public void setPositiveButtonClick() {

            }
        });
    }

    @Override
    protected void onResume() {

        // Runs the connectivity check before super.onResume and on every resume, including the
        // first one right after onCreate.
        relode();
        super.onResume();
    }

    private void relode() {
        // Asks the application singleton whether a network is available. When there is none, only
        // the no-internet dialog is shown, and no task is started or cancelled.
        boolean Net_stts = SLPWorld.getInstance().isInternetAvailable();
        if (!Net_stts) {

            Dialogs.getInstance().noInternetDialog(mContext);
        }
    }

    private void showDialogProgressDeleteProperty() {
        // Shows the loader before the single-delete task starts. That task's onPostExecute
        // dismisses it before choosing what to show next.
        ProgressLoader.getInstance().showProgressDialog(mContext);
        new JSONAsyncTaskDeleteProperty().execute("");
    }

    /**
     * Deletes the single booking whose id is in property_booking_id. The row's confirm handler
     * must set that field before this task runs, because doInBackground reads it when it builds
     * the request.
     */
    class JSONAsyncTaskDeleteProperty extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Credentials come from the "MyPref" preferences. A missing token or user id is sent
            // as an empty string rather than stopping the request.
            SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
            final String receive_TOKEN = pref.getString("token", "");
            String user_id = pref.getString("user_id", "");

            // The action endpoint is shared with delete-all. A single delete sends one plain
            // booking_id key, while delete-all sends indexed keys.
            RequestBody formBody = new FormBody.Builder()
                    .add("action_type","delete")
                    .add("user_id", user_id)
                    .add("booking_id", property_booking_id)
                    .build();

            Request request = new Request.Builder()
                    .url("https://api.example/api/v1/homeopens/homeopen_action")
                    .addHeader("Authorization", ConfigSLP.DEFAULT_AUTH)
                    .addHeader("TOKEN", receive_TOKEN)
                    .post(formBody)
                    .build();

            System.out.println("============ parameter passed ============");
            System.out.println("user_id==== " + user_id);
            System.out.println("property_id ====" + property_booking_id);



            Response response = null;
            try {
                // The call is synchronous, which is allowed here because doInBackground runs off
                // the UI thread. The whole body is then read into one string before parsing.
                response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();
                Log.d("activity", "response===== " + res);

                try {
                    JSONObject joa = new JSONObject(res);
                    // Both branches read the first object of "info": success_title and
                    // success_message on "true", error_title and error_message otherwise. A
                    // JSONException is only printed, so any fields read before it keep their new
                    // values.
                    status = joa.getString("status");
                    Log.d("activity", "status===== " + status);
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

            } catch (IOException ex) {
                // Clearing status on a network failure is what makes onPostExecute choose the
                // no-internet dialog instead of the error alert.
                status = "";
                ex.printStackTrace();
            }
            // The Boolean result is always null. onPostExecute decides only from the status field.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            ProgressLoader.getInstance().dismissProgressDialog();
            // Three outcomes: "true" reloads the list; an empty status (network failure) shows the
            // no-internet dialog; any other value, including "false", shows error_title and
            // error_message from the reply. The loader is already dismissed, and the reload
            // started here does not show it again.
            if (status.equals("true")) {
                new archiveListAsync().execute("");
            } else if (status.isEmpty()) {
                Dialogs.getInstance().noInternetDialog(mContext);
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
     * Binds each booking to the activity_lazy_adapter_archive row layout. Both loaders construct
     * it with archiveList itself, so a row position is also an index into archiveList.
     */
    public class LazyAdapterArchive extends BaseAdapter {
        private Activity activity;
        private List<ModelClassArchive> items;
        private LayoutInflater inflater;

        /**
         * Keeps a reference to the passed list, not a copy, so later clear and add calls on
         * archiveList are what getCount and getView see.
         */
        public LazyAdapterArchive(Activity a, LinkedList<ModelClassArchive> messages) {
            activity = a;
            items = messages;
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Reads the live list size, so the row count follows archiveList as soon as the list
            // view asks for it again.
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // The list view's item lookup gets no model object from this adapter. Rows read their
            // data straight from items in getView.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            // A row view is inflated only when none is recycled. Every widget below is then set on
            // each call, so a reused row never keeps text, colours, icons or button visibility
            // from an earlier booking.
            if (convertView == null)
                vi = inflater.inflate(R.layout.activity_lazy_adapter_archive, null);

            TextView txtBookDate = (TextView) vi.findViewById(R.id.txtBookDate);
            TextView txtBookAddress = (TextView) vi.findViewById(R.id.txtBookAddress);
            TextView txtUploadedOn = (TextView) vi.findViewById(R.id.txtUploadedOn);
            TextView txtKPIdelayTime = (TextView) vi.findViewById(R.id.txtKPIdelayTime);
            TextView txt1 = (TextView) vi.findViewById(R.id.txt1);
            TextView txtBookFromTime = (TextView) vi.findViewById(R.id.txtBookFromTime);
            TextView txtBookToTime = (TextView) vi.findViewById(R.id.txtBookToTime);
            TextView txtStatus = (TextView) vi.findViewById(R.id.txtStatus);
            Button btnDay = (Button) vi.findViewById(R.id.btnDay);
            ImageView imgKPIStatus = (ImageView) vi.findViewById(R.id.imgKPIStatus);
            ImageView imgStatus = (ImageView) vi.findViewById(R.id.imgStatus);
            Button btnDelete = (Button) vi.findViewById(R.id.btnDelete);
            Button btnDeleteProp = (Button) vi.findViewById(R.id.btnDeleteProp);

            // position indexes items, which is archiveList, so this is the booking drawn in this
            // row.
            final ModelClassArchive vmpMessage = items.get(position);

            txtBookDate.setText("" + vmpMessage.getBooking_date());
            txtBookFromTime.setText("" + vmpMessage.getFrom_time());
            txtBookToTime.setText("" + vmpMessage.getTo_time());
            txtBookAddress.setText("" + vmpMessage.getApprisal_address());

            String day = vmpMessage.getDay();
            btnDay.setText(day);

            // The status text is shown as received from the server, and the same value then picks
            // the icon and the delete button's visibility.
            String status = vmpMessage.getHome_status();
            txtStatus.setText(status);
            // Only these three statuses set an icon and hide the per-row delete button. Any other
            // status clears the icon and shows the delete button. The comparison ignores case.
            if (status.equalsIgnoreCase("Submitted")) {
                imgStatus.setBackgroundResource(R.drawable.ic_homeopen_submitted);
                btnDeleteProp.setVisibility(View.GONE);
            } else if (status.equalsIgnoreCase("Uploaded")) {
                imgStatus.setBackgroundResource(R.drawable.ic_homeopen_uploaded);
                btnDeleteProp.setVisibility(View.GONE);
            } else if (status.equalsIgnoreCase("Cancelled")) {
                imgStatus.setBackgroundResource(R.drawable.ic_homeopen_cancelled);
                btnDeleteProp.setVisibility(View.GONE);
            } else {
                // Resource id 0 clears any icon a recycled row had. The delete button is shown
                // again only in this branch.
                imgStatus.setBackgroundResource(0);
                btnDeleteProp.setVisibility(View.VISIBLE);
            }

            String kpi_color = vmpMessage.getKpi_color();
            // Only the exact lowercase string "red" gives red text and the red KPI icon. Any other
            // value, for example "Red" or "green", gets green text and the green icon. The KPI
            // time text is set the same way in both branches.
            if (kpi_color.equals("red")) {
                txtKPIdelayTime.setText("" + vmpMessage.getKpi_time());
                txtKPIdelayTime.setTextColor(Color.parseColor("#F85A48"));
                imgKPIStatus.setImageResource(R.drawable.ic_kpi_red);
            } else {
                txtKPIdelayTime.setText("" + vmpMessage.getKpi_time());
                txtKPIdelayTime.setTextColor(Color.parseColor("#81ba53"));
                imgKPIStatus.setImageResource(R.drawable.ic_kpi_green);
            }

            String uploaded_on = vmpMessage.getUploaded_date();
            // Both branches end with black text. An uploaded_date of exactly "Not Uploaded" is
            // written as that literal, and any other value is shown as received.
            if (!uploaded_on.equals("Not Uploaded")) {
                txtUploadedOn.setText("" + vmpMessage.getUploaded_date());
                txtUploadedOn.setTextColor(Color.parseColor("#000000"));
            } else {
                txtUploadedOn.setText("Not Uploaded");
                txtUploadedOn.setTextColor(Color.parseColor("#000000"));
            }


            // The listener captures this row's position, so when a recycled view is bound again, a
            // new listener replaces the old one with the new position.
            btnDeleteProp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Dialogs.getInstance().showBothAlert(mContext, "Yes", "No", getString(R.string.alert_title_alert), getString(R.string.alert_message_cancel_open_home), new Dialogs.DialogListener() {
                        @Override
                        public void onPositiveClick() {
                            // The id is read when "Yes" is pressed, not when the row was drawn,
                            // and it is stored before the task starts because the task reads the
                            // field in doInBackground.
                            property_booking_id = archiveList.get(position).getId();
                            System.out.println("booking id=== " + property_booking_id);
                            showDialogProgressDeleteProperty();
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
     * Delete-all task. Unlike the single delete, it shows no loader.
     */
    class archiveDeleteListAsync extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Uses the same "MyPref" token and user id as the other tasks. Empty strings are sent
            // when they are missing.
            SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
            final String receive_TOKEN = pref.getString("token", "");
            String user_id = pref.getString("user_id", "");

            OkHttpClient client=RestClient.instance();
            FormBody.Builder builder=new FormBody.Builder();
            builder.add("action_type","delete");
            builder.add("user_id",user_id);


            // Each id in the displayed list becomes an indexed form key. For example, ids "7" and
            // "9" give booking_id[0]=7 and booking_id[1]=9. With an empty list only action_type
            // and user_id are sent, but the delete-all icon is hidden when the list is empty.
            for (int i = 0; i < archiveList.size(); i++) {

                builder.add("booking_id" + "[" + i + "]", archiveList.get(i).getId());

            }


            RequestBody formBody= builder.build();

            // The same endpoint and headers as the single delete; only the form body differs.
            Request request=new Request.Builder().url("https://api.example/api/v1/homeopens/homeopen_action").addHeader("Authorization", ConfigSLP.DEFAULT_AUTH).addHeader("TOKEN", receive_TOKEN).post(formBody).build();


            System.out.println("============ parameter passed ============");
            System.out.println("user_id==== " + user_id);


            Response response = null;
            try {
                response = client.newCall(request).execute();
                String res = response.body().string();
                Log.d("activity", "response===== " + res);

                try {
                    JSONObject joa = new JSONObject(res);
                    // The reply is parsed like the single delete's: the first "info" object fills
                    // either the success or the error title and message. Nothing in this task
                    // shows them.
                    status = joa.getString("status");
                    Log.d("activity", "status===== " + status);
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

            } catch (IOException ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Reloads the list whatever the reply was, so the screen shows the server's list after
            // a successful, refused or failed delete-all. This reload does not show the loader.
            new archiveListAsync().execute("");
        }
    }

    /**
     * Same request and parsing as archiveListAsync, but without dismissing the progress loader
     * at the end.
     */
    class archiveListAsyncPullToRefresh extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // archiveList is emptied before the request, so if the request or parsing fails the
            // list stays empty and onPostExecute shows the no-data view.
            archiveList.clear();
            SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
            final String receive_TOKEN = pref.getString("token", "");
            String user_id = pref.getString("user_id", "");

            OkHttpClient client=RestClient.instance();

            // The form body, headers and endpoint are the same ones archiveListAsync sends.
            RequestBody formBody = new FormBody.Builder()
                    .add("grid_type", "Archived")
                    .add("user_id", user_id)
                    .build();


            Request request = new Request.Builder()
                    .url("https://api.example/api/v1/homeopens/homeopen_grid")
                    .addHeader("Authorization", ConfigSLP.DEFAULT_AUTH)
                    .addHeader("TOKEN", receive_TOKEN)
                    .post(formBody)
                    .build();


            System.out.println("user id=== " + user_id);


            Response response = null;
            try {
                response = client.newCall(request).execute();
                String res = response.body().string();
                Log.d("GifHeaderParser", "response===== " + res);

                try {
                    JSONObject joa = new JSONObject(res);
                    status = joa.getString("status");
                    Log.d("GifHeaderParser", "status===== " + status);
                    if (status.equals("true")) {

                        JSONArray info = joa.getJSONArray("info");

                        // Each "info" element becomes one ModelClassArchive. A missing key makes
                        // getString throw, and the outer catch stops the loop, so rows added
                        // before that element stay in archiveList and are not sorted.
                        for (int ii = 0; ii < info.length(); ii++) {
                            JSONObject johaa = info.getJSONObject(ii);

                            ModelClassArchive pstArchive = new ModelClassArchive();
                            pstArchive.setId(johaa.getString("id"));
                            pstArchive.setUser_id(johaa.getString("user_id"));
                            pstArchive.setProperty_id(johaa.getString("property_id"));
                            pstArchive.setApprisal_address(johaa.getString("apprisal_address"));
                            pstArchive.setBooking_date(johaa.getString("booking_date"));
                            pstArchive.setFrom_time(johaa.getString("from_time"));
                            pstArchive.setTo_time(johaa.getString("to_time"));
                            pstArchive.setDay(johaa.getString("day"));
                            pstArchive.setKpi_time(johaa.getString("kpi_time"));
                            pstArchive.setUploaded_date(johaa.getString("uploaded_date"));
                            pstArchive.setHome_status(johaa.getString("home_status"));
                            pstArchive.setKpi_color(johaa.getString("kpi_color"));

                            // convert from_time in 24hr format
                            String getFromtimeIn24hrs = pstArchive.getFrom_time();
                            System.out.println("=============getFromtimeIn24hrs=== " + getFromtimeIn24hrs);
                            try {
                                // Parses from_time as a 12-hour US time and stores it again as
                                // 24-hour text. For example, "02:30 PM" becomes "14:30" and "12:05
                                // AM" becomes "00:05". If parsing fails, the row is still added,
                                // without the 24-hour value.
                                SimpleDateFormat f12 = new SimpleDateFormat("hh:mm a", Locale.US);
                                java.util.Date d12 = f12.parse(getFromtimeIn24hrs);
                                SimpleDateFormat f24 = new SimpleDateFormat("HH:mm", Locale.US); // 24 hour format
                                String x = f24.format(d12).toLowerCase();
                                System.out.println("==============================================================");
                                System.out.println("date-time==>> " + f24.format(d12).toLowerCase());
                                System.out.println("==============================================================");
                                pstArchive.setFrom_time_24hrs(f24.format(d12).toLowerCase());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            archiveList.add(pstArchive);
                        }

                        // The sort runs only after all rows have parsed. Collections.sort is
                        // stable, so rows that both comparators call equal keep the server's
                        // order.
                        Collections.sort(archiveList, new ArchivedChainedComparator(
                                new ArchivedDateComparator(), new ArchiveFromtimeComparator()));

                        for (ModelClassArchive pstArchive : archiveList) {

                        }
                    } else {

                        // A non-"true" reply reads success_title and success_message, not the
                        // error fields. ShowDialogUnAuthenticate then shows those two in
                        // onPostExecute.
                        JSONArray info = joa.getJSONArray("info");

                        JSONObject jo = info.getJSONObject(0);
                        success_title = jo.getString("success_title");
                        success_message = jo.getString("success_message");
                        System.out.println("success_title==========" + success_title);
                        System.out.println("success_message========" + success_message);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            System.out.println("response== " + Response);

            // A new adapter is set on each refresh, over the same archiveList object.
            archiveAdapter = new LazyAdapterArchive(ArchiveActivity.this, archiveList);
            listArchive.setAdapter(archiveAdapter);
            archiveAdapter.notifyDataSetChanged();

            // An empty list hides the list and the delete-all icon and shows the no-data view.
            // Otherwise the reverse.
            if (archiveList.size() <= 0) {
                listArchive.setVisibility(View.GONE);
                linearNoData.setVisibility(View.VISIBLE);
                ic_delete_all.setVisibility(View.GONE);
            } else {
                ic_delete_all.setVisibility(View.VISIBLE);
                listArchive.setVisibility(View.VISIBLE);
                linearNoData.setVisibility(View.GONE);
            }

            // Only "false" triggers the alert. This task has no branch for an empty status.
            if (status.equals("false")) {
                ShowDialogUnAuthenticate();
            }
        }
    }


    /**
     * Loads the "Archived" grid. It builds and sorts the rows from "info" off the UI thread,
     * then copies them into archiveList and rebinds the list in onPostExecute.
     */
    class archiveListAsync extends AsyncTask<String, Void, Boolean> {
        /**
         * Rows go into this task-owned list during doInBackground and reach archiveList only in
         * onPostExecute, so the list shown on screen is not changed while the request runs.
         */
        private final LinkedList<ModelClassArchive> loaded = new LinkedList<ModelClassArchive>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // The rows are collected in a task-local list, so if the request or parsing fails
            // that list stays empty and onPostExecute shows the no-data view.
            loaded.clear();
            // The same "MyPref" credentials as every other task; missing values are sent as empty
            // strings.
            SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
            final String receive_TOKEN = pref.getString("token", "");
            String user_id = pref.getString("user_id", "");

            RequestBody formBody = new FormBody.Builder()
                    .add("grid_type", "Archived")
                    .add("user_id", user_id)
                    .build();


            Request request = new Request.Builder()
                    .url("https://api.example/api/v1/homeopens/homeopen_grid")
                    .addHeader("Authorization", ConfigSLP.DEFAULT_AUTH)
                    .addHeader("TOKEN", receive_TOKEN)
                    .post(formBody)
                    .build();


            System.out.println("user id=== " + user_id);


            Response response = null;
            try {
                // Any exception on this call or while reading the body, not only IOException,
                // reaches the outer catch, which clears status.
                response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();
                Log.d("GifHeaderParser", "response===== " + res);

                try {
                    JSONObject joa = new JSONObject(res);
                    // Android's org.json getString converts a JSON boolean to its text, so both
                    // "status": true and "status": "true" match the check below.
                    status = joa.getString("status");
                    Log.d("GifHeaderParser", "status===== " + status);
                    if (status.equals("true")) {

                        JSONArray info = joa.getJSONArray("info");

                        // Each "info" element becomes one row. A missing key throws, the inner
                        // catch prints it, and any rows already in loaded stay there unsorted and
                        // are shown.
                        for (int ii = 0; ii < info.length(); ii++) {
                            JSONObject johaa = info.getJSONObject(ii);

                            ModelClassArchive pstArchive = new ModelClassArchive();
                            pstArchive.setId(johaa.getString("id"));
                            pstArchive.setUser_id(johaa.getString("user_id"));
                            pstArchive.setProperty_id(johaa.getString("property_id"));
                            pstArchive.setApprisal_address(johaa.getString("apprisal_address"));
                            pstArchive.setBooking_date(johaa.getString("booking_date"));
                            pstArchive.setFrom_time(johaa.getString("from_time"));
                            pstArchive.setTo_time(johaa.getString("to_time"));
                            pstArchive.setDay(johaa.getString("day"));
                            pstArchive.setKpi_time(johaa.getString("kpi_time"));
                            pstArchive.setUploaded_date(johaa.getString("uploaded_date"));
                            pstArchive.setHome_status(johaa.getString("home_status"));
                            pstArchive.setKpi_color(johaa.getString("kpi_color"));

                            // convert from_time in 24hr format
                            String getFromtimeIn24hrs = pstArchive.getFrom_time();
                            System.out.println("=============getFromtimeIn24hrs=== " + getFromtimeIn24hrs);
                            try{
                                // Converts from_time from 12-hour to 24-hour text, for example
                                // "07:15 PM" to "19:15". A value the "hh:mm a" pattern cannot
                                // parse leaves the 24-hour field unset but keeps the row.
                                SimpleDateFormat f12 = new SimpleDateFormat("hh:mm a", Locale.US);
                                java.util.Date d12 = f12.parse(getFromtimeIn24hrs);
                                SimpleDateFormat f24 = new SimpleDateFormat("HH:mm", Locale.US); // 24 hour format
                                String x = f24.format(d12).toLowerCase();
                                System.out.println("==============================================================");
                                System.out.println("date-time==>> "+f24.format(d12).toLowerCase());
                                System.out.println("==============================================================");
                                pstArchive.setFrom_time_24hrs(f24.format(d12).toLowerCase());
                            } catch (Exception e){
                                e.printStackTrace();
                            }

                            loaded.add(pstArchive);
                        }

                        // The sort is stable, so rows that are equal under both comparators keep
                        // the order the server sent them in.
                        Collections.sort(loaded, new ArchivedChainedComparator(
                                new ArchivedDateComparator(), new ArchiveFromtimeComparator()));

                        for (ModelClassArchive pstArchive : loaded) {

                        }
                    } else {

                        // Reads success_title and success_message from the first "info" object.
                        // These are the fields ShowDialogUnAuthenticate displays when status is
                        // "false".
                        JSONArray info = joa.getJSONArray("info");

                        JSONObject jo = info.getJSONObject(0);
                        success_title = jo.getString("success_title");
                        success_message = jo.getString("success_message");
                        System.out.println("success_title==========" + success_title);
                        System.out.println("success_message========" + success_message);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception ex) {
                status = "";
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Dismisses the loader that showDialogProgress opened for the first load. A reload
            // started by a delete task also reaches this call.
            ProgressLoader.getInstance().dismissProgressDialog();
            // Copying here on the UI thread replaces the whole list in one step, just before the
            // adapter is rebound.
            archiveList.clear();
            archiveList.addAll(loaded);
            System.out.println("archiveList.size== " + archiveList.size());
            archiveAdapter = new LazyAdapterArchive(ArchiveActivity.this, archiveList);
            listArchive.setAdapter(archiveAdapter);
            archiveAdapter.notifyDataSetChanged();

            // With no rows, the no-data view shows and both the list and the delete-all icon are
            // hidden. With rows, the list and icon show and the no-data view is hidden.
            if (archiveList.size() == 0) {
                linearNoData.setVisibility(View.VISIBLE);
                ic_delete_all.setVisibility(View.GONE);
                listArchive.setVisibility(View.GONE);
            } else {
                ic_delete_all.setVisibility(View.VISIBLE);
                listArchive.setVisibility(View.VISIBLE);
                linearNoData.setVisibility(View.GONE);
            }

            // Only the exact "false" status shows the dialog. Its title and message come from the
            // non-true branch of doInBackground. An empty status after a failed request shows the
            // no-internet dialog.
            if (status.equals("false")) {
                ShowDialogUnAuthenticate();
            } else if (status.isEmpty()) {
                Dialogs.getInstance().noInternetDialog(mContext);
            }
        }
    }
}
