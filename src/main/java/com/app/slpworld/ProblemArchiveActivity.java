/*
 * Shows the user's archived problems in a list that can be narrowed by location and opens a detail
 * screen for a tapped row. Loading is a fixed chain: onCreate shows a progress dialog and starts
 * StateList, whose onPostExecute fills the location spinner and then starts ARCHIVE_LIST, whose
 * onPostExecute dismisses the dialog and builds the list adapter. The adapter rebuilds the shared
 * filteredArrayList field whenever a filter changes. The row click handler reads that same field,
 * so positions always match the rows on screen.
 */
package com.app.slpworld;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.slpworld.model.ModelClassCRMAddNewCustomer;
import com.app.slpworld.model.ModelClassProblemList;
import com.app.slpworld.util.CircleDisplay;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.RestClient;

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

public class ProblemArchiveActivity extends ProblemAppBaseActivity {

    // Filter key for the location spinner
    private static final int FILTER_BY_STATE = 122;

    private ListView listArchive;
    /**
     * Filled by ARCHIVE_LIST on a background thread and handed to the adapter, which keeps its own
     * copy to filter from.
     */
    private ArrayList<ModelClassProblemList> idea_archive_List = new ArrayList<>();
    /**
     * Holds the raw body of the last archive response; ARCHIVE_LIST parses and logs it from here.
     */
    private String Response = "";
    private LinearLayout linearProgress, linearNoData;
    private ImageView imgProgress;
    private AnimationDrawable loadingViewAnim = null;
    private LazyAdapterIdeaArchive adapterArchive;
    private Dialog dialog1;
    private Context mContext;

    Spinner spinState;
    LinkedList<ModelClassCRMAddNewCustomer> listState = new LinkedList<>();
    /**
     * Spinner labels; index 0 is always the "Select Location" placeholder that StateList inserts
     * before any server names.
     */
    ArrayList<String> listStatetName = new ArrayList<String>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen layout is inflated into the base activity's content container, so the base
        // navigation bar and its views (imgArchive, txtArchive and the others) stay in place.
        ViewGroup.inflate(this, R.layout.activity_problem_archive, linearContentLayout);
        mContext = ProblemArchiveActivity.this;
        initialise();
        // Starts the whole loading chain; nothing is shown in the list until both requests have
        // finished.
        showDialogProgress();
        imgDashboard.setImageResource(R.drawable.ic_dashboard_unselect);
        imgArchive.setImageResource(R.drawable.ic_archive_select);
        imgHome.setImageResource(R.drawable.ic_home_unselect);

        linearNoData = (LinearLayout) findViewById(R.id.linearNoData);

        spinState = (Spinner) findViewById(R.id.spinState);

        txtDashboard.setTextColor(Color.parseColor("#ffffff"));
        txtArchive.setTextColor(Color.parseColor("#ff6901"));
        txtHome.setTextColor(Color.parseColor("#ffffff"));



        // The archive tab is the current screen, so its icon, label and container stop taking
        // clicks.
        imgArchive.setClickable(false);
        txtArchive.setClickable(false);
        linearArchive.setClickable(false);



        listArchive.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {


                // Reads from filteredArrayList rather than the adapter's getItem, which returns
                // null; the filtered list is what the rows show, so a position maps to the same
                // problem after filtering. No row exists to click until ARCHIVE_LIST has set the
                // adapter, so the field is set by then.
                String get_idea_id =   filteredArrayList.get(position).getProblems_id();
                String get_title = filteredArrayList.get(position).getTitle();
                String get_description = filteredArrayList.get(position).getDescription();
                String get_status =   filteredArrayList.get(position).getStatus();
                String get_dt =    filteredArrayList.get(position).getProblems_submitted_date();
                String get_by =    filteredArrayList.get(position).getProblem_submitted_by();
                String get_user_id  = filteredArrayList.get(position).getUser_id();

                // The detail screen receives each field as a separate string extra under these
                // keys.
                Intent it = new Intent(ProblemArchiveActivity.this, ProblemSubArchiveActivity.class);

                it.putExtra("idea_id", get_idea_id);
                it.putExtra("get_title", get_title);
                it.putExtra("get_description", get_description);
                it.putExtra("get_status", get_status);
                it.putExtra("get_dt", get_dt);
                it.putExtra("get_by", get_by);
                it.putExtra("get_user_id", get_user_id);

                startActivity(it);
                overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_left);
            }
        });


        spinState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {

                // The spinner gets its items in StateList before ARCHIVE_LIST has built the
                // adapter, so a selection event can arrive while adapterArchive is still null;
                // that event is then ignored.
                if (adapterArchive != null) {
                    // Position 0 is the placeholder, so choosing it clears the location filter and
                    // every archived problem is shown again.
                    if (pos == 0) {
                        adapterArchive.removeFilter(FILTER_BY_STATE);
                    } else {
                        // The label is trimmed before matching; filterByLocation compares with
                        // equals, so a location must match the trimmed label exactly, in the same
                        // letter case.
                        String selectedProperty = spinState.getSelectedItem().toString().trim();
                        adapterArchive.applyFilter(FILTER_BY_STATE, selectedProperty);

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    private void initialise() {
        listArchive = findViewById(R.id.listArchive);
        linearNoData = findViewById(R.id.linearNoData);
    }

    private void showDialogProgress() {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        new StateList().execute();
    }

    /**
     * Adapter that draws from the outer filteredArrayList field rather than from items. It also
     * switches the list and the empty-data panel whenever the filtered result changes.
     */
    public class LazyAdapterIdeaArchive extends BaseAdapter {

        private Activity activity;
        private ArrayList<ModelClassProblemList> originalArrayList;
        private List<ModelClassProblemList> items;
        public static final int FILTER_TYPE_PROPERTY = 121;
        private LayoutInflater inflater = null;
        /**
         * At most one value per filter key, so applying a new location replaces the previous one
         * instead of stacking with it.
         */
        private Map<Integer, String> appliedFilter = new HashMap<Integer, String>();

        public LazyAdapterIdeaArchive(Activity a, ArrayList<ModelClassProblemList> p) {
            activity = a;
            items = p;
            // A snapshot taken at construction; each filter pass starts again from this copy, so
            // removing a filter restores rows that an earlier filter had dropped.
            originalArrayList = new ArrayList<ModelClassProblemList>(p);

            // Runs once with no filters so filteredArrayList holds every item before the list
            // first asks for getCount.
            filterM2();
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        public int getCount() {
            return filteredArrayList.size();

        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            View vi = convertView;
            // Rows are recycled: a new row is inflated only when the list has none to reuse.
            if (convertView == null)
                vi = inflater.inflate(R.layout.activity_lazy_adapter_idea_dashboard, null);

            try {

                TextView txtName = (TextView) vi.findViewById(R.id.txtName);
                TextView txtStatus = (TextView) vi.findViewById(R.id.txtStatus);
                ImageView imgStatus = (ImageView) vi.findViewById(R.id.imgStatus);
                // On first inflation the layout's own status image is kept in the view's tag, so a
                // recycled row that last showed the resolved icon can be put back to the default.
                if (convertView == null)
                    imgStatus.setTag(imgStatus.getDrawable());
                CircleDisplay mCircleDisplay = (CircleDisplay) vi.findViewById(R.id.mCircleDisplay);
                mCircleDisplay.setVisibility(View.GONE);

                // Any exception while binding, for example a null status, is caught, and the row
                // is returned with whatever was set before it.
                ModelClassProblemList vmpMessage = filteredArrayList.get(position);
                txtName.setText(vmpMessage.getTitle());
                txtStatus.setText(vmpMessage.getStatus());

                // Only a "Resolved" status, in any letter case, changes the icon. Other statuses
                // show the image the layout was inflated with.
                if (vmpMessage.getStatus().equalsIgnoreCase("Resolved")) {

                    imgStatus.setImageResource(R.drawable.ic_idea_reviewed);
                } else {
                    imgStatus.setImageDrawable((Drawable) imgStatus.getTag());
                }

            } catch (Exception e) {
            }

            return vi;
        }

        /**
         * Builds a new list of the problems whose location equals the given text; for labels
         * ["Select Location", "Pune"] and problems located in Pune, Mumbai and Pune, choosing
         * "Pune" keeps two rows.
         */
        private List<ModelClassProblemList> filterByLocation(List<ModelClassProblemList> mArrayList, String selectedProperty) {
            List<ModelClassProblemList> tempList = new ArrayList<ModelClassProblemList>();
            for (ModelClassProblemList wp : mArrayList) {
                if (wp.getLocation().equals(selectedProperty)) {
                    tempList.add(wp);
                }
            }
            for (ModelClassProblemList s : tempList) {

            }

            return tempList;
        }

        /**
         * Records or replaces the value for a filter key, then rebuilds the visible list from the
         * full snapshot.
         */
        private void applyFilter(int filter, String arg) {
            appliedFilter.put(filter, arg);
            for (Map.Entry<Integer, String> entry : appliedFilter.entrySet()) {

            }
            filterM2();
        }

        /**
         * Removing a key that is not present leaves the map unchanged, but the list is still
         * rebuilt.
         */
        private void removeFilter(int filter) {
            appliedFilter.remove(filter);
            for (Map.Entry<Integer, String> entry : appliedFilter.entrySet()) {

            }
            filterM2();
        }

        /**
         * Restarts from the snapshot and narrows it once per stored filter, so the result depends
         * only on the current map and not on earlier filter calls.
         */
        private void filterM2() {
            filteredArrayList = new ArrayList<ModelClassProblemList>(originalArrayList);

            for (Map.Entry<Integer, String> entry : appliedFilter.entrySet()) {

                switch (entry.getKey()) {

                    case FILTER_BY_STATE: {
                        filteredArrayList = filterByLocation(filteredArrayList, entry.getValue());
                        break;
                    }


                }
            }

            for (ModelClassProblemList p : filteredArrayList) {


            }
            // When filtering leaves nothing, the list is hidden and the no-data panel shown in its
            // place.
            if (filteredArrayList.isEmpty()) {
                listArchive.setVisibility(View.GONE);
                linearNoData.setVisibility(View.VISIBLE);
            } else {
                listArchive.setVisibility(View.VISIBLE);
                linearNoData.setVisibility(View.GONE);
            }
            // Tells the list view that the count and rows have changed so it redraws from the new
            // filteredArrayList.
            notifyDataSetChanged();
        }

    }

    /**
     * Replaced, not edited in place, each time the adapter filters; it is null until the first
     * adapter is built.
     */
    private List<ModelClassProblemList> filteredArrayList;

    class StateList extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {


            // The user id comes from the "MyPref" preferences under "checking_id"; if it is
            // absent, an empty string is sent.
            String user_id = getApplicationContext().getSharedPreferences("MyPref", 0).getString("checking_id", "");
            RequestBody formBody = new FormBody.Builder()
                    .add("user_id", user_id)
                    .build();

            Request request = new Request.Builder()
                    .url("https://api.example/slp_marketing_location.php?")
                    .post(formBody)
                    .build();

            try {

                // Lists are reset and the placeholder added before the request, so even when the
                // call or parsing fails the spinner still gets its position-0 entry.
                listState.clear();
                listStatetName.clear();
                listStatetName.add(0, "Select Location");

                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();

                JSONObject joaa = new JSONObject(res);
                joaa.getInt("status");


                JSONArray info = joaa.getJSONArray("info");

                if (info != null) {

                    for (int i1 = 0; i1 < info.length(); i1++) {

                        // Each array element becomes a spinner label through its string form, in
                        // server order after the placeholder.
                        listStatetName.add(info.get(i1).toString());

                    }
                }

            } catch (Exception e) {

                e.printStackTrace();

            }

            // The result is not read by onPostExecute, which builds the spinner from
            // listStatetName regardless.
            return null;
        }


        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Runs on the main thread after doInBackground has finished, so the names list is
            // complete when the adapter wraps it.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(ProblemArchiveActivity.this, R.layout.spinner_dropdown_idea, R.id.txtProperty, listStatetName);
            spinState.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            // The archive request starts only here, so the spinner is populated before the list
            // data is fetched.
            new ARCHIVE_LIST().execute();

        }
    }

    class ARCHIVE_LIST extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(String... params) {

            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
            pref1.getString("login_email", "");

            pref1.getString("id", "");
            // The session token is sent as the TOKEN header alongside the fixed Authorization
            // value from ConfigSLP.
            String receive_token = pref1.getString("token", "");

            RequestBody formBody = new FormBody.Builder()
                    .add("grid_type", "Archived")
                    .build();

            Request request = new Request.Builder()
                    .url("https://mainapi.example/api/v1/problems/dashboard")
                    .post(formBody)
                    .addHeader("Authorization", ConfigSLP.DEFAULT_AUTH)
                    .addHeader("TOKEN", receive_token)
                    .build();

            try {


                // Cleared before the request so a reload never appends to old rows; if the call
                // fails, the list stays empty and the no-data panel is shown.
                idea_archive_List.clear();
                Response response = RestClient.instance().newCall(request).execute();
                Response = response.body().string();
                JSONObject joaa = new JSONObject(Response);

                joaa.getString("status");
                Log.e("Res: ", Response);

                JSONArray infoa = joaa.getJSONArray("info");

                // getString throws when a key is missing, which ends the loop through the catch
                // below; items parsed before that point are kept.
                for (int i = 0; i < infoa.length(); i++) {

                    JSONObject johaa = infoa.getJSONObject(i);

                    ModelClassProblemList pstIdea = new ModelClassProblemList();
                    pstIdea.setProblems_id(johaa.getString("problem_id"));
                    pstIdea.setTitle(johaa.getString("title"));
                    pstIdea.setDescription(johaa.getString("description"));
                    pstIdea.setStatus(johaa.getString("status"));
                    pstIdea.setPercentage_completed(johaa.getString("percentage_completed"));
                    pstIdea.setProblems_submitted_date(johaa.getString("problems_submitted_date"));
                    pstIdea.setProblem_submitted_by(johaa.getString("problems_submitted_by"));
                    pstIdea.setUser_id(johaa.getString("user_id"));
                    pstIdea.setLocation(johaa.getString("location"));

                    idea_archive_List.add(pstIdea);
                }


            } catch (Exception e) {

                e.printStackTrace();

            }

            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // The dialog opened in showDialogProgress is closed here, after both requests, whether
            // they succeeded or not.
            ProgressLoader.getInstance().dismissProgressDialog();

            // A new adapter copies the fresh list and clears any previous filter state. The
            // spinner keeps its current choice, though, so the list shows every item until a new
            // selection is made.
            adapterArchive = new LazyAdapterIdeaArchive(ProblemArchiveActivity.this, idea_archive_List);
            listArchive.setAdapter(adapterArchive);
            adapterArchive.notifyDataSetChanged();

            if (idea_archive_List.size() <= 0) {

                listArchive.setVisibility(View.GONE);
                linearNoData.setVisibility(View.VISIBLE);
            } else {

                listArchive.setVisibility(View.VISIBLE);
                linearNoData.setVisibility(View.GONE);

            }

        }
    }
}
