/*
 * Shows one customer's CRM history as a list inside the tab frame that FourClickBaseActivity
 * provides, and it marks the History tab as selected. onCreate inflates the content, reads the
 * customer extras and calls showDialogProgress. That method opens a blocking loading dialog and
 * starts HISTORY_DASHBOARD. The task posts the customer id kept in shared preferences, parses the
 * JSON "info" array into ModelClassCommFourclick objects off the main thread, and then swaps them
 * into listHistorry, which LazyAdapterHistory renders. Tapping a row opens a full-screen dialog
 * that renders the entry body as HTML, and the customer extras are carried back to the details
 * screen when back is pressed.
 */
package com.app.slpworld;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.slpworld.model.ModelClassCommFourclick;
import com.app.slpworld.util.RestClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The tab views (imgHistory, txtHistory, linearHistory and the others) and linearContentLayout
 * come from FourClickBaseActivity; this class fills the content area and handles only its own add
 * and back buttons on top of the base click handling.
 */
public class FourClickHistory extends FourClickBaseActivity implements View.OnClickListener{

    ImageView imgBack,imgAddComm;
    ImageView imgProgress;
    LinearLayout linearNoData,linearProgress;
    /**
     * Backing list shared by reference with LazyAdapterHistory and read by position in the row
     * click handler, so it is changed only on the main thread, in onPostExecute, to keep the
     * adapter count and the list in step.
     */
    LinkedList<ModelClassCommFourclick> listHistorry = new LinkedList<ModelClassCommFourclick>();
    ListView listHistory;
    LazyAdapterHistory adapter;
    /**
     * dialog1 is the loading dialog, replaced on each showDialogProgress call; dialogMoreContent
     * is held as a field so the inner back listener can dismiss the detail popup.
     */
    Dialog dialog1,dialogMoreContent;
    /**
     * Set in onPreExecute from the progress image background and stopped in onPostExecute.
     */
    private AnimationDrawable loadingViewAnim = null;
    /**
     * Customer fields start as empty strings and are overwritten from the intent extras;
     * Bundle.getString gives null for a missing key, so an absent extra replaces the empty default
     * with null. They are not used for loading, only passed back to FourClickCustomerDetails.
     */
    String get_Customers_id = "",
            get_Customers_user_id = "",
            get_Customers_first_name = "",
            get_Customers_surname = "",
            get_Customers_email = "",
            get_Customers_birthdate = "",
            get_Customers_home_phone = "",
            get_Customers_work_phone = "",
            get_Customers_reminder_date = "",
            get_Customers_reminder_date_color = "",
            get_Customers_status = "",
            get_Customers_created = "",
            get_Customers_created_by = "",
            get_Customers_modified = "",
            get_Customers_modified_by = "",
            get_Customers_mobile_phone = "",
            get_Customers_company = "",
            get_Customers_job_desc = "",
            get_Customers_facebook_link = "",
            get_Relationshipgroups_id = "", get_reminderActiveOrNot = "",
            get_Businessgroups = "";

    /**
     * Holds the "from" extra so it can be handed back unchanged on back navigation.
     */
    String getFromScreen = "";
    String get_Users_address = "";

    /**
     * Address parts, read and passed on in the same way as the other customer fields.
     */
    String get_Customers_unit_no = "";
    String get_Customers_street_no = "";
    String get_Customers_street = "";
    String get_Customers_street_type = "";
    String get_Customers_suburb = "";
    String get_Customers_state = "";
    String get_Customers_postcode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated into the base content container before initialise, because
        // its findViewById calls look up views from this layout.
        ViewGroup.inflate(this, R.layout.activity_four_click_history, linearContentLayout);

        // Uppadte Layout For History
        imgHistory.setImageResource(R.drawable.ic_fourclick_history_select);
        // History gets the selected icon and highlight colour, and the other four tabs are reset
        // to their unselected icons with white text.
        txtHistory.setTextColor(Color.parseColor("#ff6901"));

        imgCommunication.setImageResource(R.drawable.ic_fourclick_comm_unselect);
        txtCommunication.setTextColor(Color.parseColor("#ffffff"));

        imgNotes.setImageResource(R.drawable.ic_fourclick_note_unselect);
        txtNotes.setTextColor(Color.parseColor("#ffffff"));

        imgReminders.setImageResource(R.drawable.ic_fourclick_reminder_unselect);
        txtReminders.setTextColor(Color.parseColor("#ffffff"));

        imgSingleEmailSms.setImageResource(R.drawable.ic_fourclick_mail_sms_unselect);
        txtSingleEmailSms.setTextColor(Color.parseColor("#ffffff"));

        // Turns off clicks on the History tab while this screen is showing it.
        linearHistory.setClickable(false);

        // initialise must run before clickListner, which sets listeners on imgAddComm and imgBack
        // found there.
        initialise();

        clickListner();

        // intent value
        Bundle extra = getIntent().getExtras();
        // Without extras, every customer field keeps its empty default and the list still loads,
        // since the request uses the stored preference id.
        if (extra!=null)
        {
            get_Customers_id = extra.getString("get_Customers_id");
            get_Customers_user_id = extra.getString("get_Customers_user_id");
            get_Customers_first_name = extra.getString("get_Customers_first_name");
            get_Customers_surname = extra.getString("get_Customers_surname");
            get_Customers_email = extra.getString("get_Customers_email");
            get_Customers_birthdate = extra.getString("get_Customers_birthdate");
            get_Customers_home_phone = extra.getString("get_Customers_home_phone");
            get_Customers_mobile_phone = extra.getString("get_Customers_mobile_phone");
            get_Customers_work_phone = extra.getString("get_Customers_work_phone");
            get_Customers_company = extra.getString("get_Customers_company");
            get_Customers_job_desc = extra.getString("get_Customers_job_desc");
            get_Customers_facebook_link = extra.getString("get_Customers_facebook_link");
            get_Customers_unit_no = extra.getString("get_Customers_unit_no");
            get_Customers_street_no = extra.getString("get_Customers_street_no");
            get_Customers_street = extra.getString("get_Customers_street");
            get_Customers_street_type = extra.getString("get_Customers_street_type");
            get_Customers_suburb = extra.getString("get_Customers_suburb");
            get_Customers_state = extra.getString("get_Customers_state");
            get_Customers_postcode = extra.getString("get_Customers_postcode");
            get_Customers_reminder_date = extra.getString("get_Customers_reminder_date");
            get_Customers_reminder_date_color = extra.getString("get_Customers_reminder_date_color");
            get_Customers_status = extra.getString("get_Customers_status");
            get_Customers_created = extra.getString("get_Customers_created");
            get_Customers_created_by = extra.getString("get_Customers_created_by");
            get_Customers_modified = extra.getString("get_Customers_modified");
            get_Customers_modified_by = extra.getString("get_Customers_modified_by");
            get_Relationshipgroups_id = extra.getString("get_Relationshipgroups_id");
            get_reminderActiveOrNot = extra.getString("reminder_active_notactive");
            get_Businessgroups = extra.getString("get_business_group");
            getFromScreen = extra.getString("from");

            // Debug output of the business group received.
            System.out.println("in history: business group== "+get_Businessgroups);
        }

        // Called after initialise so that listHistory and linearNoData exist when the task's
        // onPostExecute uses them.
        showDialogProgress();

        // list item onclick
        listHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try
                {
                    // The tapped position indexes listHistorry directly, which matches the rows
                    // because the adapter reads that same list.
                    String customer_id = listHistorry.get( position ).getCustomer_id();
                    String title = listHistorry.get( position ).getTitle();
                    String body = listHistorry.get( position ).getBody();
                    String type = listHistorry.get( position ).getType();
                    String created_dt = listHistorry.get( position ).getCreated_date();
                    String created_by = listHistorry.get( position ).getCreated_by();
                    String rem_date = listHistorry.get( position ).getReminder_date();


                    // A new dialog is built on each tap. It fills the screen and cannot be
                    // cancelled by an outside touch or the back key, so only its own imgBack
                    // closes it.
                    dialogMoreContent = new Dialog( FourClickHistory.this );
                    dialogMoreContent.requestWindowFeature( Window.FEATURE_NO_TITLE );
                    dialogMoreContent.getWindow().setBackgroundDrawable( new ColorDrawable( android.graphics.Color.TRANSPARENT ) );
                    dialogMoreContent.setContentView( R.layout.dialog_crm_morecontent );
                    dialogMoreContent.getWindow().setLayout( WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT );
                    dialogMoreContent.setCanceledOnTouchOutside( false );
                    dialogMoreContent.setCancelable( false );
                    dialogMoreContent.show();

                    // ic_crm_type
                    ImageView ic_crm_type = (ImageView) dialogMoreContent.findViewById( R.id.ic_crm_type );

                    // txtReminderDT
                    TextView txtReminderDT = (TextView) dialogMoreContent.findViewById( R.id.txtReminderDT );

                    // webview
                    WebView webview = (WebView) dialogMoreContent.findViewById( R.id.webview );

                    // imgBack
                    ImageView imgBack = (ImageView) dialogMoreContent.findViewById( R.id.imgBack );

                    // txtTitle
                    TextView txtTitle = (TextView) dialogMoreContent.findViewById( R.id.txtTitle );
                    // Concatenating with "" turns a null title into the text "null".
                    txtTitle.setText( "" + title );

                    // img Back
                    imgBack.setOnClickListener
                            (
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialogMoreContent.dismiss();
                                    }
                                }
                            );

                    // Exact, case-sensitive type match picks the icon, with the same mapping as
                    // the list rows; a type matching no branch keeps the layout's default icon,
                    // and a null type throws into the outer catch after the dialog is already
                    // shown.
                    if (type.equals("Reminders")){
                        ic_crm_type.setImageResource(R.drawable.ic_crm_notes);
                    }
                    else if (type.equals("Communications") ||
                            type.equals("general")){
                        ic_crm_type.setImageResource(R.drawable.ic_crm_communication);
                    }
                    else if (type.equals("Notes"))
                    {
                        ic_crm_type.setImageResource(R.drawable.ic_crm_notess);
                    }
                    else if (type.equals("email")||
                            type.equals("email_reply"))
                    {
                        ic_crm_type.setImageResource(R.drawable.ic_crm_communication_mail);
                    }
                    else if (type.equals("sms")||
                            type.equals("sms_reply"))
                    {
                        ic_crm_type.setImageResource(R.drawable.ic_crm_communication_sms);
                    }

                    // set created_date
                    if (created_dt.equals("null")) {
                        txtReminderDT.setText("No Date");
                    }
                    else {
                        // Server dates use the yyyy-MM-dd HH:mm:ss pattern and are parsed in the
                        // device's default time zone.
                        SimpleDateFormat systm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date date1 = null; //You will get date object relative to server/client timezone wherever it is parsed
                        try {
                            date1 = systm.parse(created_dt);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        SimpleDateFormat form = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
                        // If parsing failed, date1 is still null here, format throws, and the
                        // outer catch prints it, so the date text keeps its layout default.
                        String newDateStr1 = form.format(date1);
                        txtReminderDT.setText(""+newDateStr1);
                    }

                    // load data in webview
                    webview.loadDataWithBaseURL( "", body, "text/html", "utf-8", "" );
                    WebSettings webSettings = webview.getSettings();
                    // Sets the web view's default text size to 14.
                    webSettings.setDefaultFontSize(14);

                    // Removes focus from the web view after loading.
                    webview.clearFocus();
                }
                catch (Exception e){

                    // Any failure while filling the popup is only printed, so the dialog may stay
                    // open with some fields unset.
                    e.printStackTrace();

                }

            }
        });



    }

    /** Coming back from the add screen, the list loads again so the new entry shows. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Each call creates a fresh dialog and task; dialog1 then refers to the newest dialog.
        showDialogProgress();
    }



    /*PROGRESS DIALOG*/
    private void showDialogProgress()
    {
        // Order matters: the dialog is shown and linearProgress and imgProgress are looked up
        // before the task starts, because onPreExecute runs inside execute() and uses both views
        // at once.
        dialog1 = new Dialog( this );
        dialog1.requestWindowFeature( Window.FEATURE_NO_TITLE );
        dialog1.getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        dialog1.setContentView( R.layout.dialog_progress );
        dialog1.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT );
        dialog1.setCanceledOnTouchOutside( false );
        dialog1.setCancelable(false);
        dialog1.show();

        // define progress
        linearProgress = (LinearLayout)dialog1.findViewById( R.id.linearProgress );
        imgProgress = (ImageView)dialog1.findViewById( R.id.imgProgress );

        // AsyncTask.execute queues on the default serial executor, so overlapping loads run one
        // after another.
        new HISTORY_DASHBOARD().execute();
    }

    private void initialise()
    {
        // These views live in the history layout inflated in onCreate, so this must run after that
        // inflate.
        listHistory = (ListView)findViewById( R.id.listHistory );
        imgAddComm = (ImageView)findViewById( R.id.imgAddComm );
        imgBack = (ImageView)findViewById( R.id.imgBack );
        linearNoData = (LinearLayout)findViewById( R.id.linearNoData );
    }

    private void clickListner()
    {
        imgAddComm.setOnClickListener( this );
        imgBack.setOnClickListener( this );
    }

    @Override
    public void onClick(View view) {

        // The base activity handles the click first. Then the add and back buttons are handled here.
        super.onClick( view );

        switch (view.getId())
        {
            // Opens the add screen; coming back triggers onRestart, which reloads the list.
            case R.id.imgAddComm:
                startActivity(new Intent(FourClickHistory.this, FourClickAddComNotesActivity.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;

            case R.id.imgBack:
                // Sends back the same extra keys that onCreate reads, including
                // "reminder_active_notactive", "get_business_group" and "from", so the details
                // screen gets its customer again. This activity is not finished here.
                Intent intent_to_details = new Intent(FourClickHistory.this, FourClickCustomerDetails.class);
                intent_to_details.putExtra("get_Customers_id", get_Customers_id);
                intent_to_details.putExtra("get_Customers_user_id", get_Customers_user_id);
                intent_to_details.putExtra("get_Customers_first_name", get_Customers_first_name);
                intent_to_details.putExtra("get_Customers_surname", get_Customers_surname);
                intent_to_details.putExtra("get_Customers_surname", get_Customers_surname);
                intent_to_details.putExtra("get_Customers_email", get_Customers_email);
                intent_to_details.putExtra("get_Customers_birthdate", get_Customers_birthdate);
                intent_to_details.putExtra("get_Customers_home_phone", get_Customers_home_phone);
                intent_to_details.putExtra("get_Customers_mobile_phone", get_Customers_mobile_phone);
                intent_to_details.putExtra("get_Customers_work_phone", get_Customers_work_phone);
                intent_to_details.putExtra("get_Customers_company", get_Customers_company);
                intent_to_details.putExtra("get_Customers_job_desc", get_Customers_job_desc);
                intent_to_details.putExtra("get_Customers_facebook_link", get_Customers_facebook_link);
                intent_to_details.putExtra("get_Customers_unit_no", get_Customers_unit_no);
                intent_to_details.putExtra("get_Customers_street_no", get_Customers_street_no);
                intent_to_details.putExtra("get_Customers_street", get_Customers_street);
                intent_to_details.putExtra("get_Customers_street_type", get_Customers_street_type);
                intent_to_details.putExtra("get_Customers_suburb", get_Customers_suburb);
                intent_to_details.putExtra("get_Customers_state", get_Customers_state);
                intent_to_details.putExtra("get_Customers_postcode", get_Customers_postcode);
                intent_to_details.putExtra("get_Customers_reminder_date", get_Customers_reminder_date);
                intent_to_details.putExtra("get_Customers_reminder_date_color", get_Customers_reminder_date_color);
                intent_to_details.putExtra("get_Customers_status", get_Customers_status);
                intent_to_details.putExtra("get_Customers_created", get_Customers_created);
                intent_to_details.putExtra("get_Customers_created_by", get_Customers_created_by);
                intent_to_details.putExtra("get_Customers_modified", get_Customers_modified);
                intent_to_details.putExtra("get_Customers_modified_by", get_Customers_modified_by);
                intent_to_details.putExtra("get_Relationshipgroups_id", get_Relationshipgroups_id);
                intent_to_details.putExtra("reminder_active_notactive", get_reminderActiveOrNot);
                intent_to_details.putExtra("get_business_group", get_Businessgroups);
                intent_to_details.putExtra("from", getFromScreen);
                startActivity(intent_to_details);
                break;
        }
    }


    // history dashboard
    class HISTORY_DASHBOARD extends AsyncTask<String,Void,Boolean>
    {
        /**
         * Each task fills its own list in the background, and only onPostExecute copies it into
         * listHistorry, so the adapter never sees a half-filled list.
         */
        private final LinkedList<ModelClassCommFourclick> fetched = new LinkedList<ModelClassCommFourclick>();

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

                // progress_animation is set as the background and then cast to AnimationDrawable;
                // the cast only works if that drawable is an animation list.
                imgProgress.setBackgroundResource( R.drawable.progress_animation);
                loadingViewAnim = (AnimationDrawable) imgProgress.getBackground();

                linearProgress.setVisibility( View.VISIBLE );

                imgProgress.setVisibility( View.VISIBLE );
                loadingViewAnim.start();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            // The id comes from the "MyPref" shared preferences, not from the get_Customers_id
            // extra, and defaults to an empty string when the key is absent.
            String cust_id_pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE)
                    .getString("customer_id", "");

            // Form-encoded POST body with the single customer_id field.
            RequestBody formBody = new FormBody.Builder()
                    .add( "customer_id", cust_id_pref )
                    .build();

            Request request = new Request.Builder()
                    .url( "https://crm-api.example/crm/crm_history_list.php" )
                    .post( formBody )
                    .build();

            Log.e("URL ::", "" + request.url().toString() );

            try {
                // The list is already empty for a new task; clearing keeps it empty before parsing
                // starts.
                fetched.clear();

                // execute() blocks, which is allowed here because doInBackground runs on a worker
                // thread; string() reads the whole response body.
                Response response = RestClient.instance().newCall( request ).execute();
                String res = response.body().string();
                Log.e("Response ::", "" + res);
                JSONObject jsonObject = new JSONObject( res );
                // getInt throws if status is missing or not a number, which ends the parse with
                // nothing added.
                int status = jsonObject.getInt("status");
                // info must be a JSON array; otherwise the exception leaves fetched empty and the
                // screen shows the no-data panel.
                JSONArray infoArray = jsonObject.getJSONArray("info");

                // A missing key in item i throws out of the loop; items 0 to i-1 stay in fetched
                // and are still shown.
                for (int i = 0; i < infoArray.length(); i++) {

                    JSONObject itemObject = infoArray.getJSONObject( i );

                    ModelClassCommFourclick history = new ModelClassCommFourclick();
                    // All seven fields are read with getString, so JSON nulls arrive as the text
                    // "null".
                    history.setCustomer_id(itemObject.getString("customer_id"));
                    history.setTitle(itemObject.getString("title"));
                    history.setBody(itemObject.getString("body"));
                    history.setCreated_date(itemObject.getString("created_date"));
                    history.setCreated_by(itemObject.getString("created_by"));
                    history.setReminder_date(itemObject.getString("reminder_date"));
                    history.setType(itemObject.getString("type"));

                    fetched.add(history);
                }
            }

            catch (Exception e){
                e.printStackTrace();
            }

            // onPostExecute ignores the result; whether fetched has items decides what is shown.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Runs on the main thread: listHistorry is replaced with the task's items and a new
            // adapter is bound to it.
            listHistorry.clear();
            listHistorry.addAll( fetched );
            adapter = new LazyAdapterHistory( FourClickHistory.this,listHistorry );
            listHistory.setAdapter( adapter );
            adapter.notifyDataSetChanged();
            // Closes the dialog that dialog1 currently refers to and stops the animation started
            // in onPreExecute.
            dialog1.dismiss();
            loadingViewAnim.stop();

            // Zero items, including after a network or parse failure, hides the list and shows the
            // no-data panel.
            if (listHistorry.size() == 0)
            {
                listHistory.setVisibility( View.GONE );
                linearNoData.setVisibility( View.VISIBLE );
            }
            else
            {
                listHistory.setVisibility( View.VISIBLE );
                linearNoData.setVisibility( View.GONE );
            }
        }
    }

    // lazy adapter
    public class LazyAdapterHistory extends BaseAdapter {

        private Activity activity;
        private LayoutInflater inflater;
        private List<ModelClassCommFourclick> items;

        /**
         * Keeps the caller's list itself rather than a copy, so changes to listHistorry show up on
         * the next getCount and getView.
         */
        public LazyAdapterHistory(Activity activity, LinkedList<ModelClassCommFourclick> historyItems){

            this.activity = activity;
            this.items = historyItems;

            inflater = (LayoutInflater) this.activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount(){
            // Row count comes directly from the shared list.
            return items.size();
        }

        @Override
        public Object getItem(int position){
            // Row data is read by position in getView and in the click handler, not through
            // getItem.
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Recycled rows are reused; a type matching none of the branches below, or a date
            // failure, leaves the icon, label visibility and text from the row's previous use.
            View view = convertView;
            if (convertView == null)
                view = inflater.inflate( R.layout.raw_history_fourclick, null );

            // imgHistory
            ImageView imgHistory = (ImageView)view.findViewById( R.id.imgHistory );

            // txtCommTitle
            TextView txtCommTitle = (TextView)view.findViewById( R.id.txtCommTitle );

            // txtCommDate
            TextView txtCommDate = (TextView)view.findViewById( R.id.txtCommDate );

            // txtCommTime
            TextView txtCommTime = (TextView)view.findViewById( R.id.txtCommTime );

            // txtEmailInOut
            ImageView img_crm_email_in_out = (ImageView)view.findViewById( R.id.img_crm_email_in_out );
            // Direction label and its icon, shown only for the email and sms families.
            TextView txtEmailInOut = (TextView)view.findViewById( R.id.txtEmailInOut );

            // modelObj
            ModelClassCommFourclick message = items.get( position );

            //  txtCommTitle
            String body = message.getBody();
            // Turns the HTML body into a one-line preview. The regex strips tags, and both &nbsp;
            // and &amp; become spaces. For example, "<p>A&amp;B</p>" shows as "A B".
            String bodySimple = body.replaceAll("\\<[^>]*>","");
            // Only the &nbsp; and &amp; entities are replaced; any other entity stays as written.
            bodySimple = bodySimple.replaceAll("&nbsp;"," ");
            bodySimple = bodySimple.replaceAll("&amp;"," ");
            txtCommTitle.setText( ""+bodySimple );

            // imgHistory
            String type = message.getType();
            // Logs each row's type.
            Log.e("type", "history type== "+type);
            // Icon choice mirrors the detail popup; reminders, communications, general and notes
            // hide the direction label.
            if (type.equals("Reminders")){
                imgHistory.setImageResource(R.drawable.ic_crm_notes);
                txtEmailInOut.setVisibility( View.GONE );
                img_crm_email_in_out.setVisibility(View.GONE);
            }
            else if (type.equals("Communications") ||
                    type.equals("general")){
                imgHistory.setImageResource(R.drawable.ic_crm_communication);
                txtEmailInOut.setVisibility(View.GONE);
                img_crm_email_in_out.setVisibility(View.GONE);
            }
            else if (type.equals("Notes"))
            {
                imgHistory.setImageResource(R.drawable.ic_crm_notess);
                txtEmailInOut.setVisibility(View.GONE);
                img_crm_email_in_out.setVisibility(View.GONE);
            }
            else if (type.equals("email")||
                    type.equals("email_reply"))
            {
                imgHistory.setImageResource(R.drawable.ic_crm_communication_mail);
                txtEmailInOut.setVisibility(View.VISIBLE);
                img_crm_email_in_out.setVisibility(View.VISIBLE);
            }
            else if (type.equals("sms")||
                    type.equals("sms_reply"))
            {
                imgHistory.setImageResource(R.drawable.ic_crm_communication_sms);
                txtEmailInOut.setVisibility(View.VISIBLE);
                img_crm_email_in_out.setVisibility(View.VISIBLE);
            }

            // A plain type is outgoing and a _reply type is incoming; all four cases use the same
            // direction icon.
            if (type.equals("email"))
            {
                txtEmailInOut.setText("EMAIL OUT");
                img_crm_email_in_out.setImageResource(R.drawable.ic_crm_email_in_out);
            }
            else if (type.equals("email_reply"))
            {
                txtEmailInOut.setText("EMAIL IN");
                img_crm_email_in_out.setImageResource(R.drawable.ic_crm_email_in_out);
            }

            if (type.equals("sms"))
            {
                txtEmailInOut.setText("SMS OUT");
                img_crm_email_in_out.setImageResource(R.drawable.ic_crm_email_in_out);
            }
            else if (type.equals("sms_reply"))
            {
                txtEmailInOut.setText("SMS IN");
                img_crm_email_in_out.setImageResource(R.drawable.ic_crm_email_in_out);
            }


            // txtCommDate
            try {
                // Logs the reminder and created values for the row.
                Log.e("Reminder Date ::: "," "+message.getReminder_datetime());
                Log.e("Created Date ::: "," "+message.getCreated_date());
                String created_date = message.getCreated_date();
                // Same server pattern and display pattern as the detail popup, parsed and
                // formatted in the default locale and time zone.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date myDate = null;
                try {

                    myDate = dateFormat.parse(created_date);

                } catch (ParseException e) {

                    e.printStackTrace();
                }
                SimpleDateFormat timeFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
                // A failed parse leaves myDate null, so format throws and the outer catch leaves
                // both text views unchanged.
                String finalDate = timeFormat.format(myDate);

                // The month name and the AM/PM marker come from the default locale, so their
                // lengths vary. The split is at the space before "hh:mm", found from the first
                // ':'. The date part has no trailing space, and the time keeps its leading space.
                int timeStart = finalDate.lastIndexOf( ' ', finalDate.indexOf( ':' ) );
                String created_dt = finalDate.substring( 0,timeStart );
                // The time keeps its leading space from the split, for example " 09:05 PM".
                String created_time = finalDate.substring( timeStart );
                txtCommDate.setText( ""+created_dt );
                txtCommTime.setText( ""+created_time );
            }
            catch (Exception e)
            {
                // Any date failure is only printed and the row is still returned.
                e.printStackTrace();
            }

            // The same view, inflated or reused, is returned for the list to show.
            return view;
        }
    }

}
