/*
 * Shows the signed-in user's archived properties and, on a tap, a full-screen dialog listing the
 * seller feedback for that one property. Two background tasks do the loading: one fills
 * archiveList from the archive endpoint when the screen opens, and the other fills feedbackList
 * from the feedback endpoint each time the dialog opens. Both tasks post the user_id stored in
 * MyPref and parse an "info" array into model objects. The click handler sets selected_prop_id and
 * swaps the dialog's views into shared fields before the feedback task starts, and the task's
 * filtering and result display depend on those fields.
 */
package com.app.slpworld;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.slpworld.adapter.LazyAdapterFeedbackArchive;
import com.app.slpworld.adapter.LazyAdapterFeedbackSeller;
import com.app.slpworld.model.ModelClassFeedbackArchive;
import com.app.slpworld.model.ModelClassFeedbackSellerfbk;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.RestClient;

import java.util.LinkedList;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Archive tab of the feedback section, drawn inside the tab bar and content area of
 * FeedbackBaseActivity.
 */
public class FeedbackArchiveActivity extends FeedbackBaseActivity {

    /**
     * linearNoData first holds the screen's no-data view and is reassigned to the dialog's no-data
     * view on every item click, so whichever task finishes later uses whichever view was assigned
     * last.
     */
    private LinearLayout linearProgress,linearNoData;
    private ListView list,list_dashboard_archive;
    private ImageView imgProgress,imgBack_arc;
    private Context mContext;
    private Dialog dialog1;

    private LinkedList<ModelClassFeedbackArchive> archiveList = new LinkedList<>();
    private LinkedList<ModelClassFeedbackSellerfbk> feedbackList = new LinkedList<>();
    private LazyAdapterFeedbackArchive adapterArchive;
    private LazyAdapterFeedbackSeller adapterFeedbk;

    private String archive_list = "";
    private AnimationDrawable loadingViewAnim = null;

    private String Feedback_List = "";
    private String sttsaa="";
    /**
     * Property whose feedback the dialog shows; set on the UI thread before the feedback task
     * starts and read on its background thread.
     */
    private String selected_prop_id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first because it sets the base layout and looks up
        // linearContentLayout and the tab views that the next lines use.
        super.onCreate(savedInstanceState);
        ViewGroup.inflate(this, R.layout.activity_feedback_archive, linearContentLayout);
        mContext = this;
        // Marks the archive tab as current: its icon switches to the selected drawable and its
        // label turns orange (#ff6901), while the other two stay white.
        imgDashboard.setImageResource(R.drawable.ic_dashboard_unselect);
        imgArchive.setImageResource(R.drawable.ic_archive_select);
        imgHome.setImageResource(R.drawable.ic_home_unselect);

        txtDashboard.setTextColor(Color.parseColor("#ffffff"));
        txtArchive.setTextColor(Color.parseColor("#ff6901"));
        txtHome.setTextColor(Color.parseColor("#ffffff"));

        initialise();
        // Shows the loader and starts the archive load as soon as the screen is built.
        showDialogProgress();

        // open the feedback dialog for the selected archived property
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                String selected_appraisal_add = archiveList.get(position).getApprisal_address();
                // Must be set before showDialogProgress_archive below, because the feedback task
                // filters on it.
                selected_prop_id =archiveList.get(position).getProperty_id();
                dialog1 = new Dialog(FeedbackArchiveActivity.this);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog1.setContentView(R.layout.dialog_feedback_archive);
                dialog1.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialog1.setCanceledOnTouchOutside(false);
                // With both cancel paths turned off, the dialog's back image is the only way out
                // of it.
                dialog1.setCancelable(false);
                dialog1.show();
                TextView txtPropTitle = dialog1.findViewById(R.id.txtPropTitle);
                txtPropTitle.setText(selected_appraisal_add);

                final ImageView imgAdd = dialog1.findViewById(R.id.imgAdd);
                imgAdd.setVisibility(View.GONE);

                list_dashboard_archive = (ListView) dialog1.findViewById(R.id.list_dashboard_archive);
                imgBack_arc = dialog1.findViewById(R.id.imgBack_arc);
                // Replaces the screen's no-data view in the shared field, so the feedback task's
                // empty-result branch acts on the dialog.
                linearNoData=(LinearLayout)dialog1.findViewById(R.id.linearNoData);
                showDialogProgress_archive();

                imgBack_arc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        System.out.println("dismiss//");
                        // Finishes this activity and starts a new archive screen, which reloads
                        // the archive list; the dialog goes away with the finished activity.
                        navigateScreen(FeedbackArchiveActivity.class,null);
                    }
                });
            }
        });

    }

    private void initialise() {
        list = (ListView) findViewById(R.id.list);
        linearNoData=(LinearLayout)findViewById(R.id.linearNoData);
    }

    private void showDialogProgress() {
        // The loader stays up until archiveListAsync.onPostExecute dismisses it.
        ProgressLoader.getInstance().showProgressDialog(mContext);
        new archiveListAsync().execute(archive_list);
    }

    // loads the archived properties of the current user
    class archiveListAsync extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... args) {
            try {
                //clear arraylist
                archiveList.clear();

                SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
                // Falls back to an empty string when no user_id is stored, and that empty value is
                // still posted.
                String user_id_pref = pref.getString("user_id", "");

                // Adding post params
                RequestBody formBody = new FormBody.Builder()
                        .add("user_id",user_id_pref)
                        .build();

                // Make request for JSONObject
                String BASE_URL = "https://api.feedback-service.example/seller_feedback/feedback_archive_dashboard.php?";
                Request request = new Request.Builder().url(BASE_URL).post(formBody).build();

                Log.e("URl ::",request.url().toString());

                // Runs the OkHttp call synchronously, which is allowed here because doInBackground
                // runs off the main thread.
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();

                System.out.println("response=="+res);

                JSONObject joaa=new JSONObject(res);
                // The value is discarded, but getInt throws when "status" is missing or not
                // numeric, and the whole load then counts as failed.
                joaa.getInt("status");
                JSONArray infoa=joaa.getJSONArray("info");
                // Each getString throws if its key is missing, so one bad entry ends the loop. For
                // example, with three entries where the second lacks "count", only the first is
                // kept and the task returns false.
                for(int i1=0;i1<infoa.length();i1++)
                {
                    JSONObject johaa=infoa.getJSONObject(i1);
                    ModelClassFeedbackArchive pstArchive=new ModelClassFeedbackArchive();
                    pstArchive.setProperty_id(johaa.getString("property_id"));
                    pstArchive.setUser_id(johaa.getString("user_id"));
                    pstArchive.setApprisal_address(johaa.getString("apprisal_address"));
                    pstArchive.setCount(johaa.getString("count"));
                    archiveList.add(pstArchive);
                }

            } catch (Exception ee) {
                // Network and parse errors are printed and reported as a failed load; onPostExecute
                // then shows whatever was parsed, possibly nothing.
                ee.printStackTrace();
                return false;
            }
            return true;
        }
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            ProgressLoader.getInstance().dismissProgressDialog();

            // The adapter is rebuilt on every result, including failures, so the list shows
            // whatever entries were parsed before any error.
            adapterArchive = new LazyAdapterFeedbackArchive(FeedbackArchiveActivity.this, archiveList);
            list.setAdapter(adapterArchive);
            adapterArchive.notifyDataSetChanged();

            // A failed load shows a message; an empty successful result swaps the list for the
            // no-data view. Nothing in this instance makes the list visible again.
            if(!result)
            {
                Toast.makeText(mContext, "Could not load archive. Please try again.", Toast.LENGTH_SHORT).show();
            }
            else if(archiveList.size()<=0)
            {
                list.setVisibility(View.GONE);
                linearNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showDialogProgress_archive() {
        // Uses the same shared loader as the archive load; feedbackListAsync.onPostExecute
        // dismisses it.
        ProgressLoader.getInstance().showProgressDialog(mContext);
        new feedbackListAsync().execute();
    }

    // loads the seller feedback list of the current user
    class feedbackListAsync extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // Reset on each load; it becomes "yes" only if a kept entry's status contains
                // "Default".
                sttsaa="no";
                //clear arraylist
                feedbackList.clear();

                SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
                String user_id_pref = pref.getString("user_id", "");

                // Adding post params
                RequestBody formBody = new FormBody.Builder()
                        .add("user_id",user_id_pref)
                        .build();

                // Make request for JSONObject
                String BASE_URL="https://api.feedback-service.example/seller_feedback/feedback_list.php?";
                Request request = new Request.Builder().url(BASE_URL).post(formBody).build();

                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();

                System.out.println("response=="+res);

                JSONObject joaa=new JSONObject(res);
                joaa.getInt("status");
                JSONArray infoa=joaa.getJSONArray("info");
                // Every field of an entry is parsed before the property filter, so a malformed
                // entry for any property still fails the whole load.
                for(int i1=0;i1<infoa.length();i1++)
                {
                    JSONObject johaa=infoa.getJSONObject(i1);
                    ModelClassFeedbackSellerfbk pstProp=new ModelClassFeedbackSellerfbk();

                    pstProp.setId(johaa.getString("id"));
                    pstProp.setUser_id(johaa.getString("user_id"));
                    pstProp.setProperty_id(johaa.getString("property_id"));
                    pstProp.setF_name(johaa.getString("f_name"));
                    pstProp.setL_name(johaa.getString("l_name"));
                    pstProp.setEmail_id(johaa.getString("email_id"));
                    pstProp.setMobile_no(johaa.getString("mobile_no"));
                    pstProp.setNotes(johaa.getString("notes"));

                    pstProp.setQuestion1(johaa.getString("question1"));
                    pstProp.setQuestion2(johaa.getString("question2"));
                    pstProp.setQuestion3(johaa.getString("question3"));
                    pstProp.setQuestion4(johaa.getString("question4"));
                    pstProp.setQuestion5(johaa.getString("question5"));
                    pstProp.setOther(johaa.getString("other"));
                    pstProp.setStatus(johaa.getString("status"));
                    pstProp.setCreated_date(johaa.getString("created_date"));
                    pstProp.setFeedback_date(johaa.getString("feedback_date"));

                    // Only feedback for the selected archived property is listed.
                    if(!selected_prop_id.equals(pstProp.getProperty_id()))
                    {
                        continue;
                    }

                    String status_get=pstProp.getStatus();
                    System.out.println("get status===="+status_get);

                    if(status_get.contains("Default"))
                    {
                        sttsaa="yes";
                    }

                    feedbackList.add(pstProp);
                }

            } catch (Exception ee) {
                ee.printStackTrace();
                return false;
            }

            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            ProgressLoader.getInstance().dismissProgressDialog();

            if (!result) {
                Toast.makeText(mContext, "Could not load feedback. Please try again.", Toast.LENGTH_SHORT).show();
            } else if (feedbackList.size() == 0) {
                linearNoData.setVisibility(View.VISIBLE);
                list_dashboard_archive.setVisibility(View.GONE);
            }

            adapterFeedbk = new LazyAdapterFeedbackSeller(FeedbackArchiveActivity.this, feedbackList);

            // list_dashboard_archive is the dialog's list, assigned in the click handler before
            // this task started.
            list_dashboard_archive.setAdapter(adapterFeedbk);
            adapterFeedbk.notifyDataSetChanged();

        }
    }

    // back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }
}
