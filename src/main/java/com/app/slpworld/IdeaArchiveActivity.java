/*
 * Lists the current user's archived ideas under the shared bottom bar, with a location spinner
 * that narrows the list. onCreate inflates the archive layout into the base content area, marks
 * the archive tab as selected and disables it. showDialogProgress then starts a chain: StateList
 * loads the location names into the spinner, and its onPostExecute starts ARCHIVE_LIST, which
 * loads the ideas and builds LazyAdapterIdeaArchive. The adapter keeps the filter map and writes
 * the activity field filteredArrayList. getView, getCount and the row click handler all read that
 * field, so list positions refer to the filtered list. Tapping a row opens IdeaSubArchiveActivity
 * with that idea's fields as extras.
 */
package com.app.slpworld;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.slpworld.model.ModelClassCRMAddNewCustomer;
import com.app.slpworld.model.ModelClassIdeaList;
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

public class IdeaArchiveActivity extends IdeaAppBaseActivity {

    private LinearLayout linearProgress;
    private LinearLayout linearNoData;
    private ListView listArchive;
    private LazyAdapterIdeaArchive adapterArchive;
    private Context mContext;
    Spinner spinState;
    LinkedList<ModelClassCRMAddNewCustomer> listState = new LinkedList<>();
    /**
     * Spinner entries: StateList puts the "Select Location" placeholder at index 0, followed by
     * the names from the server.
     */
    ArrayList<String> listStatetName = new ArrayList<>();

    /**
     * Unfiltered ideas from ARCHIVE_LIST; it is cleared and refilled on the background thread and
     * handed to the adapter only in onPostExecute.
     */
    private ArrayList<ModelClassIdeaList> idea_archive_List = new ArrayList<>();

    private ImageView imgProgress;
    private AnimationDrawable loadingViewAnim = null;
    /**
     * Assigned only by the adapter's filterM2, so it stays null until ARCHIVE_LIST has built the
     * adapter.
     */
    private List<ModelClassIdeaList> filteredArrayList;
    private Dialog dialog1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Puts this screen's views inside the base container, so the findViewById calls below find
        // both the bar's views and this layout's views.
        ViewGroup.inflate(this, R.layout.activity_idea_archive, linearContentLayout);

        mContext = this;

        initialise();
        // The task callbacks run on the main thread only after onCreate returns, so spinState and
        // the listeners set below are ready before StateList fills the spinner.
        showDialogProgress();

        imgDashboard.setImageResource(R.drawable.ic_dashboard_unselect);
        imgArchive.setImageResource(R.drawable.ic_archive_select);
        imgHome.setImageResource(R.drawable.ic_home_unselect);

        linearNoData = (LinearLayout)findViewById(R.id.linearNoData);

        spinState  = (Spinner)findViewById(R.id.spinState);

        txtDashboard.setTextColor(Color.parseColor("#ffffff"));
        txtArchive.setTextColor(Color.parseColor("#ff6901"));
        txtHome.setTextColor(Color.parseColor("#ffffff"));

        // The base class's setOnClickListener made these clickable, so this has to come after
        // super.onCreate; after this, tapping the archive tab no longer reloads this screen.
        imgArchive.setClickable(false);
        txtArchive.setClickable(false);
        linearArchive.setClickable(false);

        setSpinnerHeight(spinState);

        listArchive.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The list shows the filtered items, so positions refer to filteredArrayList
                String get_idea_id = filteredArrayList.get(position).getIdea_id();
                String get_title = filteredArrayList.get(position).getTitle();
                String get_description = filteredArrayList.get(position).getDescription();
                String get_status = filteredArrayList.get(position).getStatus();
                String get_dt = filteredArrayList.get(position).getIdeas_submitted_date();
                String get_by = filteredArrayList.get(position).getIdea_submitted_by();
                String get_user_id = filteredArrayList.get(position).getUser_id();

                // Starts the detail screen without finishing this one, unlike navigateScreen, so
                // this screen stays on the back stack below it.
                Intent intent        = new Intent(IdeaArchiveActivity.this, IdeaSubArchiveActivity.class);
                intent.putExtra("idea_id", get_idea_id);
                intent.putExtra("get_title", get_title);
                intent.putExtra("get_description", get_description);
                intent.putExtra("get_status", get_status);
                intent.putExtra("get_dt", get_dt);
                intent.putExtra("get_by", get_by);
                intent.putExtra("get_user_id", get_user_id);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        spinState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // adapterArchive is null until ARCHIVE_LIST finishes, so a selection made before
                // then changes nothing.
                if(adapterArchive != null){
                    // Position 0 is the placeholder, so picking it drops the location filter and
                    // shows every archived idea.
                    if(position == 0){
                        adapterArchive.removeFilter(LazyAdapterIdeaArchive.FILTER_BY_STATE);
                    }else {
                        // The trimmed item text is compared with each idea's location ignoring
                        // case in filterByLocation; e.g. "North " matches an idea whose location
                        // is "north".
                        String selectedLocation = spinState.getSelectedItem().toString().trim();
                        adapterArchive.applyFilter(LazyAdapterIdeaArchive.FILTER_BY_STATE,selectedLocation);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Reaches the Spinner's private mPopup field by reflection to cap the dropdown's height in
     * pixels. If the field is absent or is not a ListPopupWindow, the exception is caught and the
     * spinner keeps its default height.
     */
    private void setSpinnerHeight( Spinner s )
    {
        try
        {
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

            // Get private mPopup member variable and try cast to ListPopupWindow
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(s);

            // Set popupWindow height to 480px
            popupWindow.setHeight(480);
        }
        catch (Exception e)
        {
            // silently fail...
        }
    }

    /**
     * Keeps an untouched copy of the loaded ideas and a map of active filters, and rebuilds the
     * visible list from scratch whenever a filter changes.
     */
    private class LazyAdapterIdeaArchive extends BaseAdapter {

        /*---------------------------------------------------------------------------------------------------------------------*/
        static final int FILTER_BY_STATE = 10;
        /**
         * Maps a filter id to its argument; putting the same id again replaces the argument, so at
         * most one location filter is active at a time.
         */
        private Map<Integer,String> appliedFilter = new HashMap<>();
        /*---------------------------------------------------------------------------------------------------------------------*/

        private Activity activity;
        private List<ModelClassIdeaList> items;
        private LayoutInflater inflater;
        private ArrayList<ModelClassIdeaList> originalArrayList;

        LazyAdapterIdeaArchive(Activity host, ArrayList<ModelClassIdeaList> data) {
            activity = host;
            items = data;
            // Copied at construction, so later changes to idea_archive_List do not reach the
            // filter base.
            originalArrayList = new ArrayList<>(items);
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Builds filteredArrayList before the ListView calls getCount, which reads that field.
            filterM2();

        }

        @Override
        public int getCount() {
            // Counts the filtered list; the row click handler bypasses getItem and reads
            // filteredArrayList by position.
            return filteredArrayList.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {

            View vi = convertView;
            // Reuses a recycled row when one is passed in; otherwise it inflates the shared
            // dashboard row layout.
            if (convertView == null)
                vi = inflater.inflate(R.layout.activity_lazy_adapter_idea_dashboard, null);

            try {

                TextView txtName = (TextView) vi.findViewById(R.id.txtName);
                TextView txtStatus = (TextView) vi.findViewById(R.id.txtStatus);
                ImageView imgStatus =(ImageView)vi.findViewById(R.id.imgStatus);
                CircleDisplay cd        = (CircleDisplay)vi.findViewById(R.id.mCircleDisplay);
                // The progress circle in the shared row layout is hidden on every archive row.
                cd.setVisibility(View.GONE);

                ModelClassIdeaList vmpMessage = filteredArrayList.get(position);

                txtName.setText(vmpMessage.getTitle());
                txtStatus.setText(vmpMessage.getStatus());

                // Status names are compared ignoring case. A status that matches none of the five
                // leaves the icon unchanged, and on a recycled row that is the previous row's
                // icon.
                String comms_read = vmpMessage.getStatus();

                if(comms_read.equalsIgnoreCase("Submitted")){
                    imgStatus.setImageResource(R.drawable.ic_idea_submitted);
                }
                if(comms_read.equalsIgnoreCase("Reviewed")){
                    imgStatus.setImageResource(R.drawable.ic_idea_reviewed);
                }
                if(comms_read.equalsIgnoreCase("Accepted")){
                    imgStatus.setImageResource(R.drawable.ic_idea_accepted);
                }
                if(comms_read.equalsIgnoreCase("Hold")){
                    imgStatus.setImageResource(R.drawable.ic_idea_hold);
                }
                if(comms_read.equalsIgnoreCase("Completed")){
                    imgStatus.setImageResource(R.drawable.ic_idea_completed);
                }

            } catch (Exception e) {
            }

            return vi;

        }


    /*
        Spinner State Selection
        */

        private List<ModelClassIdeaList> filterByLocation(List<ModelClassIdeaList> mArrayList, String selectedLocation) {
            // Keeps, in their original order, the ideas whose location equals the selection
            // ignoring case.
            List<ModelClassIdeaList> tempList = new ArrayList<>();

            for (ModelClassIdeaList wp : mArrayList) {
                if (wp.getLocation().equalsIgnoreCase(selectedLocation)) {
                    tempList.add(wp);
                    Log.e("Loc: ",wp.getLocation()+ "  ::  Selected Loc: :"+selectedLocation+ " :: Name : "+ wp.getTitle());

                }

            }

            for(ModelClassIdeaList s:tempList){
            }
            return tempList;
        }

        /*---------------------------------------------------------------------------------------------------------------------*/

        private void applyFilter(int filter, String arg){
            // Records or replaces the filter's argument, then rebuilds the visible list from the
            // original data.
            appliedFilter.put(filter,arg);
            for(Map.Entry<Integer,String> e:appliedFilter.entrySet()){
            }

            filterM2();
        }

        private void removeFilter(int filter){
            // Boxing the id makes the map remove the key; removing an absent filter still triggers
            // a rebuild with the remaining filters.
            appliedFilter.remove(Integer.valueOf(filter));
            for(Map.Entry<Integer,String> e:appliedFilter.entrySet()){

            }
            filterM2();
        }

        private void filterM2(){
            // Each rebuild starts from the full copy, so switching locations widens the list
            // before narrowing it. E.g. with 10 ideas, 4 in A and 3 in B, choosing A and then B
            // shows 3 ideas, not 0.
            filteredArrayList = new ArrayList<>(originalArrayList);

            for(Map.Entry<Integer,String> e:appliedFilter.entrySet()){
                switch (e.getKey()){
                    case FILTER_BY_STATE:
                        filteredArrayList = filterByLocation(filteredArrayList,e.getValue());
                        break;

                }
            }


            for(ModelClassIdeaList idea:filteredArrayList){

            }

            // The list and the no-data panel are toggled here, so a location with no ideas shows
            // the empty panel.
            if (filteredArrayList.isEmpty()) {

                listArchive.setVisibility(View.GONE);
                linearNoData.setVisibility(View.VISIBLE);
            } else {
                listArchive.setVisibility(View.VISIBLE);
                linearNoData.setVisibility(View.GONE);
            }
            // Also runs from the constructor, before the adapter is attached and no observer is
            // registered.
            notifyDataSetChanged();
        }
    }

    private void initialise() {
        listArchive = (ListView)findViewById(R.id.listArchive);
        linearNoData = (LinearLayout)findViewById(R.id.linearNoData);
    }

    private void showDialogProgress() {
        // The loader stays up across both requests and is dismissed only in ARCHIVE_LIST's
        // onPostExecute.
        ProgressLoader.getInstance().showProgressDialog(mContext);

        /*
            State Url call
            */


        new StateList().execute();
    }


    class StateList extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            SharedPreferences pref     = getApplicationContext().
                    getSharedPreferences("MyPref",
                            Context.MODE_PRIVATE);

            // Sends the stored "checking_id" as user_id, or an empty string if none was saved.
            String user_id      = pref.getString("checking_id", "");

            RequestBody formBody = new FormBody.Builder()
                    .add("user_id", user_id)
                    .build();

            Request request = new Request.Builder()
                    .url("https://legacy-api.example/slp_marketing_location.php?")
                    .post(formBody)
                    .build();

            try {

                listState.clear();
                listStatetName.clear();

                // The placeholder is added before the request, so a failed call still leaves
                // "Select Location" at position 0, which means no filter.
                listStatetName.add(0,"Select Location");

                Response response = RestClient.instance().newCall(request).execute();

                String res = response.body().string();

                JSONObject joaa = new JSONObject(res);

                int status    = joaa.getInt("status");
                JSONArray info = joaa.getJSONArray("info");


                if (info != null) {
                    for (int i = 0; i < info.length(); i++) {
                        // Each element of the "info" array is taken in its string form, so the
                        // spinner shows the location names in the server's order.
                        listStatetName.add(info.get(i).toString());
                    }
                }


            } catch (Exception e) {
                // Any failure, such as a missing "status" or "info" key, lands here, and names
                // added before the failure stay in the list.
                e.printStackTrace();
            }

            // The result is always null, and onPostExecute does not read it.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            // Starting ARCHIVE_LIST only from here keeps the two requests in order, so the spinner
            // is filled before the ideas load.
            super.onPostExecute(result);

            // Runs on the main thread after the background fill, so the adapter gets the finished
            // list.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(IdeaArchiveActivity.this, R.layout.spinner_dropdown_idea, R.id.txtProperty, listStatetName);
            spinState.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            /*
            Archive list Async Task
            */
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

            SharedPreferences pref1       = getApplicationContext().
                    getSharedPreferences("MyPref",
                            IdeaArchiveActivity.MODE_PRIVATE);

            // Reads the user id and session token saved in "MyPref"; a missing value is sent as an
            // empty string.
            String comms_user_id_pref       = pref1.getString("id", "");
            String receive_token   = pref1.getString("token", "");

            // Posts to the dashboard endpoint with grid_type set to "Archived".
            RequestBody formBody = new FormBody.Builder()
                    .add("user_id", comms_user_id_pref)
                    .add("grid_type", "Archived")
                    .build();

            // Authorization comes from ConfigSLP.DEFAULT_AUTH and TOKEN from the token read above.
            Request request = new Request.Builder()
                    .url("https://main-api.example/api/v1/ideas/dashboard")
                    .post(formBody)
                    .addHeader("Authorization", ConfigSLP.DEFAULT_AUTH)
                    .addHeader("TOKEN", receive_token)
                    .build();

            try {


                // Cleared before the request, so a failed call leaves an empty list and the
                // no-data panel shows.
                idea_archive_List.clear();

                Response response = RestClient.instance().newCall(request).execute();

                String res = response.body().string();

                Log.e("Archive ",res);

                JSONObject joaa = new JSONObject(res);

                String status = joaa.getString("status");

                JSONArray infoa = joaa.getJSONArray("info");

                // getString throws on a missing key, which stops the loop at that item; ideas
                // parsed before it are kept and shown.
                for (int i = 0; i < infoa.length(); i++) {

                    JSONObject johaa            = infoa.getJSONObject(i);
                    ModelClassIdeaList pstIdea = new ModelClassIdeaList();

                    pstIdea.setIdea_id(johaa.getString("idea_id"));
                    pstIdea.setTitle(johaa.getString("title"));
                    pstIdea.setDescription(johaa.getString("description"));
                    pstIdea.setStatus(johaa.getString("status"));
                    pstIdea.setIdeas_submitted_date(johaa.getString("ideas_submitted_date"));
                    pstIdea.setIdea_submitted_by(johaa.getString("ideas_submitted_by"));

                    pstIdea.setUser_id(johaa.getString("user_id"));
                    pstIdea.setLocation(johaa.getString("location"));

                    Log.e("Title",johaa.getString("title")+"  Satate "+johaa.getString("location"));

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

            ProgressLoader.getInstance().dismissProgressDialog();

            // Each load builds a new adapter that copies idea_archive_List, and its filterM2 sets
            // visibility before the check below sets it again.
            adapterArchive = new LazyAdapterIdeaArchive(IdeaArchiveActivity.this,idea_archive_List);
            listArchive.setAdapter(adapterArchive);
            adapterArchive.notifyDataSetChanged();
            // Uses the unfiltered size; a fresh adapter has no filters, so its filtered count is
            // the same here.
            if(idea_archive_List.size()<=0){
                listArchive.setVisibility(View.GONE);
                linearNoData.setVisibility(View.VISIBLE);
            }else {
                listArchive.setVisibility(View.VISIBLE);
                linearNoData.setVisibility(View.GONE);
            }

        }
    }



}
