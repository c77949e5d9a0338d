/*
 * Shows one customer's notes in a list, opens a note in a full-screen dialog, adds new notes, and
 * leads back to the customer details screen. onCreate marks the Notes tab, copies the customer
 * fields from the launching Intent, and starts NOTES_DASHBOARD. That task posts the customer_id
 * stored in the "MyPref" preferences, parses the returned info array off the UI thread, then
 * replaces listNotess and rebinds LazyAdapterNote. The add dialog stores the trimmed text in
 * description and runs ADD_NOTES, whose result comes back through the shared fields stts and
 * message. The Intent extras are not used for either request; they are only passed back to
 * FourClickCustomerDetails when imgBack is tapped.
 */
package com.app.slpworld;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.slpworld.model.ModelClassCommFourclick;
import com.app.slpworld.util.ProgressLoader;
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
 * Builds its screen inside the content area of FourClickBaseActivity and uses that class's tab
 * views. It also handles clicks for its own back and add buttons.
 */
public class FourClickNotes extends FourClickBaseActivity implements View.OnClickListener {

    /**
     * Holds this activity, set in onCreate. It is passed to ProgressLoader so that loader can show
     * and dismiss its dialog.
     */
    private Context mContext;

    private LazyAdapterNote adapterNotes;
    private ListView listNotes;
    /**
     * Holds the notes shown on screen. The adapter and the item click handler both read this one
     * list by position, so a row index always maps to the same entry. Only
     * NOTES_DASHBOARD.onPostExecute changes it, on the UI thread.
     */
    private LinkedList<ModelClassCommFourclick> listNotess = new LinkedList<>();
    /**
     * Written on the UI thread by the save button, then read by ADD_NOTES.doInBackground as the
     * "notes" form field. It must be set before saveNotes starts the task.
     */
    private String description = "";
    private ImageView imgAddNotes;
    private Dialog dialogAddNotes;
    private Dialog dialogMoreContent;
    private LinearLayout linearNoData;

    private TextView txtMsg;

    /**
     * Status code and server text for the last save. ADD_NOTES.doInBackground resets and fills
     * them, and its onPostExecute reads them.
     */
    private int stts = 0;
    private String message = "";

    private AnimationDrawable loadingViewAnim = null;
    private LinearLayout linearProgress;
    private ImageView imgProgress;


    /**
     * The message dialog built by dialog(). txtMsg is taken from it, so txtMsg is only usable
     * after dialog() has run.
     */
    private Dialog dialog_blank;

    private ImageView imgBack;

    /**
     * Customer fields received from the previous screen. This class never reads them except to
     * pass them back unchanged in the imgBack handler.
     */
    private String get_Customers_id = "";
    private String get_Customers_user_id = "";
    private String get_Customers_first_name = "";
    private String get_Customers_surname = "";
    private String get_Customers_email = "";
    private String get_Customers_birthdate = "";
    private String get_Customers_home_phone = "";
    private String get_Customers_work_phone = "";
    private String get_Customers_reminder_date = "";
    private String get_Customers_reminder_date_color = "";
    private String get_Customers_status = "";
    private String get_Customers_created = "";
    private String get_Customers_created_by = "";
    private String get_Customers_modified = "";
    private String get_Customers_modified_by = "";
    private String get_Customers_mobile_phone = "";
    private String get_Customers_company = "";
    private String get_Customers_job_desc = "";
    private String get_Customers_facebook_link = "";
    private String get_Relationshipgroups_id = "";
    private String get_reminderActiveOrNot = "";
    private String getFromScreen = "";
    private String get_Businessgroups = "";
    private String get_Users_address = "";

    private String get_Customers_unit_no = "";
    private String get_Customers_street_no = "";
    private String get_Customers_street = "";
    private String get_Customers_street_type = "";
    private String get_Customers_suburb = "";
    private String get_Customers_state = "";
    private String get_Customers_postcode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates this screen's layout into the base activity's container. The findViewById calls
        // in initialise can only find listNotes and the other views after this line has run.
        getLayoutInflater().inflate(R.layout.activity_four_click_notes, linearContentLayout);
        mContext = FourClickNotes.this;

        // Marks Notes as the current tab. Its icon and text use the highlight colour, and the
        // other four tabs use their unselected icons and white text.
        imgHistory.setImageResource(R.drawable.ic_fourclick_history_unselect);
        txtHistory.setTextColor(Color.parseColor("#ffffff"));
        imgCommunication.setImageResource(R.drawable.ic_fourclick_comm_unselect);
        txtCommunication.setTextColor(Color.parseColor("#ffffff"));
        imgNotes.setImageResource(R.drawable.ic_fourclick_note_select);
        txtNotes.setTextColor(Color.parseColor("#ff6901"));
        imgReminders.setImageResource(R.drawable.ic_fourclick_reminder_unselect);
        txtReminders.setTextColor(Color.parseColor("#ffffff"));
        imgSingleEmailSms.setImageResource(R.drawable.ic_fourclick_mail_sms_unselect);
        txtSingleEmailSms.setTextColor(Color.parseColor("#ffffff"));


        // Stops the Notes tab from responding on the screen that already shows notes.
        linearNotes.setClickable(false);

        // initialise must run before clickListner, which sets listeners on the views it looks up.
        initialise();
        clickListner();


        // Bundle.getString returns null for an absent key, so any missing extra replaces the ""
        // default with null. That null is forwarded as it is when going back.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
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
        }

        // Shows the loader and starts the first load. NOTES_DASHBOARD.onPostExecute dismisses the
        // loader once the list is bound.
        showDialogProgress();


        // Tapping a row opens a full-screen dialog for that note. The dialog can only be closed
        // with its own back image.
        listNotes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes listNotess directly, which works because the adapter is built
                // over the same list.
                String get_customer_id = listNotess.get(position).getCustomer_id();
                final String get_title = listNotess.get(position).getTitle();
                final String get_description = listNotess.get(position).getBody();
                String get_created_dt = listNotess.get(position).getCreated_date();
                String get_created_by_name = listNotess.get(position).getCreated_username();

                dialogMoreContent = new Dialog(FourClickNotes.this);
                dialogMoreContent.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogMoreContent.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogMoreContent.setContentView(R.layout.dialog_crm_morecontent);
                dialogMoreContent.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                dialogMoreContent.setCanceledOnTouchOutside(false);
                dialogMoreContent.setCancelable(false);
                dialogMoreContent.show();

                TextView txtTitle = (TextView) dialogMoreContent.findViewById(R.id.txtTitle);
                ImageView ic_crm_type = (ImageView) dialogMoreContent.findViewById(R.id.ic_crm_type);
                TextView txtReminderDT = (TextView) dialogMoreContent.findViewById(R.id.txtReminderDT);
                WebView webview = (WebView) dialogMoreContent.findViewById(R.id.webview);
                ImageView imgBack = (ImageView) dialogMoreContent.findViewById(R.id.imgBack);

                // The dialog title is always "Notes", whatever title the entry has. The title only
                // chooses the icon below.
                txtTitle.setText("Notes");

                imgBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogMoreContent.dismiss();
                    }
                });

                // Chooses the icon from the note's title text. A title other than these three
                // leaves the layout's default image.
                if (get_title.equals("Reminder")) {
                    ic_crm_type.setImageResource(R.drawable.ic_crm_notes);
                } else if (get_title.equals("Communication")) {
                    ic_crm_type.setImageResource(R.drawable.ic_crm_communication);
                } else if (get_title.equals("Notes")) {
                    ic_crm_type.setImageResource(R.drawable.ic_crm_notess);
                }


                // A JSON null read with JSONObject.getString comes back as the text "null". The
                // code checks for that text here before trying to parse.
                if (get_created_dt.equals("null")) {
                    txtReminderDT.setText("No date set");
                } else {
                    // Uses the same input pattern as the list row, so a value that shows as "No
                    // date set" in the list also shows that way here.
                    SimpleDateFormat systm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date1 = null;
                    try {
                        date1 = systm.parse(get_created_dt);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The stored 24-hour time is shown on a 12-hour clock with an AM/PM marker. A
                    // date that does not parse is shown as "No date set", as in the list row.
                    String newDateStr1 = date1 == null ? "No date set" : new SimpleDateFormat("dd-MMM-yyyy hh:mm a").format(date1);
                    txtReminderDT.setText("" + newDateStr1);
                }

                // The note body is shown here as HTML, while the list row shows the same body as
                // plain text. The empty base URL means relative links in the body have no base to
                // resolve against.
                webview.loadDataWithBaseURL("", get_description, "text/html", "utf-8", "");
                WebSettings webSettings = webview.getSettings();
                // Sets the WebView text size after the content has been loaded.
                webSettings.setDefaultFontSize(14);
                webview.clearFocus();

            }
        });
    }

    /**
     * Shows the progress loader and then starts the list load. It is used only by onCreate.
     */
    private void showDialogProgress() {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        new NOTES_DASHBOARD().execute();
    }

    /**
     * Looks up the views this class uses directly. It must run after the layout has been inflated
     * in onCreate.
     */
    private void initialise() {
        listNotes = (ListView) findViewById(R.id.listNotes);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        imgAddNotes = (ImageView) findViewById(R.id.imgAddNotes);
        linearNoData = (LinearLayout) findViewById(R.id.linearNoData);
    }

    /**
     * Sends imgBack and imgAddNotes to this activity's onClick.
     */
    private void clickListner() {
        imgBack.setOnClickListener(this);
        imgAddNotes.setOnClickListener(this);
    }

    /**
     * Hands every click to the base activity first, then handles the two views registered in
     * clickListner. Other ids fall through the switch without any effect here.
     */
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {

            case R.id.imgAddNotes:
                // Builds a new add dialog on each tap and keeps it in dialogAddNotes.
                // ADD_NOTES.onPostExecute dismisses that dialog after a successful save.
                dialogAddNotes = new Dialog(FourClickNotes.this);
                dialogAddNotes.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogAddNotes.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogAddNotes.setContentView(R.layout.add_notes_crm);
                dialogAddNotes.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The add dialog closes only through btnClose, or after a note is saved.
                dialogAddNotes.setCanceledOnTouchOutside(false);
                dialogAddNotes.setCancelable(false);
                dialogAddNotes.show();
                Button btnSave = (Button) dialogAddNotes.findViewById(R.id.btnSave);
                Button btnClose = (Button) dialogAddNotes.findViewById(R.id.btnClose);
                final EditText edtNotes = (EditText) dialogAddNotes.findViewById(R.id.edtNotes);

                btnSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Trims the text first, so text made only of whitespace counts as
                            // empty and is not sent.
                            description = edtNotes.getText().toString().trim();
                            if (description.equals("")) {
                                int currentapiVersion = Build.VERSION.SDK_INT;
                                if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(FourClickNotes.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                                    builder.setTitle("Alert");
                                    builder.setMessage("Please enter description");
                                    builder.setCancelable(false);
                                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.show();
                                }
                            } else {
                                // Starts the save. The add dialog stays open until the server
                                // reports success.
                                saveNotes();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogAddNotes.dismiss();
                    }
                });
                break;

            // Goes back by starting FourClickCustomerDetails with the same extras this screen
            // received. This activity is not finished here.
            case R.id.imgBack:
                Intent intent_to_details = new Intent(FourClickNotes.this, FourClickCustomerDetails.class);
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
                // Passes on the screen that opened the customer details, so that screen gets its
                // "from" value back.
                intent_to_details.putExtra("from", getFromScreen);
                startActivity(intent_to_details);
                break;


        }
    }

    /**
     * Binds listNotess rows to raw_notes_fourclick. Each row shows the note body and the created
     * date and time as separate texts.
     */
    public class LazyAdapterNote extends BaseAdapter {
        private Activity activity;
        private List<ModelClassCommFourclick> items;
        private LayoutInflater inflater;

        /**
         * Keeps the list it is given, not a copy. In this class that list is listNotess, so later
         * changes to listNotess show up in getCount and getView.
         */
        public LazyAdapterNote(Activity activityy, LinkedList<ModelClassCommFourclick> itemss) {
            activity = activityy;
            items = itemss;
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        /**
         * The row count is the size of the shared list at the moment the ListView asks for it.
         */
        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView,
                            final ViewGroup parent) {
            View vi = convertView;
            // Reuses a recycled row when the ListView offers one. It only inflates a new row when
            // convertView is null.
            if (convertView == null) {
                vi = inflater.inflate(R.layout.raw_notes_fourclick, null);
            }
            TextView txtCommTitle = (TextView) vi
                    .findViewById(R.id.txtCommTitle);
            TextView txtCommDate = (TextView) vi
                    .findViewById(R.id.txtCommDate);
            TextView txtCommTime = (TextView) vi
                    .findViewById(R.id.txtCommTime);

            ModelClassCommFourclick vmpMessage = items.get(position);
            // Shows the body as plain text, so any HTML markup in it appears as written.
            txtCommTitle.setText("" + vmpMessage.getBody());
            String created_date = vmpMessage.getCreated_date();

            // Expects the server form "yyyy-MM-dd HH:mm:ss". Text that does not parse, such as
            // "null", leaves myDate null.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date myDate = null;
            try {
                myDate = dateFormat.parse(created_date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // An unparsed date gives "No date set" and an empty time. The time text is cleared
            // because a recycled row may still show an old time.
            if (myDate == null) {
                txtCommDate.setText("No date set");
                txtCommTime.setText("");
                return vi;
            }

            // split the formatted value into its date and time parts
            SimpleDateFormat timeFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
            // In the output pattern "dd-MMM-yyyy hh:mm a" the month name and the AM/PM marker come
            // from the default locale, so their lengths vary. The split is found at the space
            // before "hh:mm", located from the first ':' in the text.
            String finalDate = timeFormat.format(myDate);
            // Finds the first ':' (the one in "hh:mm"), then searches backwards from there for a
            // space. For text whose ':' is at index 14, the space found is at 11, so the date part
            // is characters 0 to 10.
            int timeStart = finalDate.lastIndexOf(' ', finalDate.indexOf(':'));
            // This takes the "dd-MMM-yyyy" part. The space before the time is not
            // included here.
            String created_dt = finalDate.substring(0, timeStart);
            // This takes the rest of the text, so the time text keeps its leading
            // space, as in " hh:mm a".
            String created_time = finalDate.substring(timeStart);

            txtCommDate.setText("" + created_dt);
            txtCommTime.setText("" + created_time);

            return vi;
        }
    }

    /**
     * Shows the message dialog with an OK image that only dismisses it. It stores the dialog's
     * txtMsg field for the caller to fill after this returns.
     */
    private void dialog() {
        dialog_blank = new Dialog(FourClickNotes.this);
        dialog_blank.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_blank.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_blank.setContentView(R.layout.dialog_transparent_fix);
        // The dialog is full width and as tall as its content. It stays open on an outside tap but
        // can still be closed with the back key.
        dialog_blank.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog_blank.setCanceledOnTouchOutside(false);
        dialog_blank.show();
        txtMsg = (TextView) dialog_blank.findViewById(R.id.txtMsg);
        ImageView imgOK = (ImageView) dialog_blank.findViewById(R.id.imgOK);

        imgOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog_blank.dismiss();
            }
        });


    }

    /**
     * Shows the loader before starting the save. ADD_NOTES.onPostExecute dismisses it on both
     * success and failure.
     */
    private void saveNotes() {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        new ADD_NOTES().execute();
    }

    /**
     * Posts a new note to the server, then either confirms it and offers a reload, or shows the
     * failure message. The Boolean result is always null and is not used.
     */
    class ADD_NOTES extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Boolean doInBackground(final String... args) {
            stts = 0;
            message = "";
            // The customer and user ids sent come from the "MyPref" preferences, not from the
            // Intent extras. Missing keys are sent as empty strings.
            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
            String cust_id_pref = pref1.getString("customer_id", "");
            String user_id_pref = pref1.getString("id", "");


            // Sends description as it was when the task ran. The text was already trimmed and
            // checked to be non-empty by the save button.
            RequestBody formBody = new FormBody.Builder()
                    .add("customer_id", cust_id_pref)
                    .add("user_id", user_id_pref)
                    .add("notes", description)
                    .build();

            Request request = new Request.Builder()
                    .url("https://api.notes-service.example/crm/crm_notes_add.php")
                    .post(formBody)
                    .build();
            try {

                // Runs the call synchronously. That is allowed here because doInBackground runs on
                // a worker thread.
                Response response = RestClient.instance().newCall(request)
                        .execute();

                // If the body is not JSON or lacks "status" or "info", the catch below leaves stts
                // at 0. A missing "info" after a valid "status" keeps that status and leaves
                // message empty.
                String res = response.body().string();
                JSONObject joaa = new JSONObject(res);
                // stts and message are fields that doInBackground writes and onPostExecute reads.
                // AsyncTask runs onPostExecute after doInBackground has finished, so the values
                // are visible there. stts is reset to 0 at the start of each save.
                stts = joaa.getInt("status");
                message = joaa.getString("info");


            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the UI thread. Here it is safe to dismiss the dialogs and touch the views.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            ProgressLoader.getInstance().dismissProgressDialog();
            // Only a status of 1 counts as saved. Any other value, including a failed call (stts
            // stays 0), keeps the add dialog open and shows a message.
            if (stts == 1) {

                // The add dialog is closed only after a successful save.
                dialogAddNotes.dismiss();

                // The confirmation is built only on Lollipop and later, where the Material light
                // alert theme is available.
                int currentapiVersion = Build.VERSION.SDK_INT;
                if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {


                    AlertDialog.Builder builder = new AlertDialog.Builder(FourClickNotes.this,  android.R.style.Theme_Material_Light_Dialog_Alert);
                    builder.setMessage("" + message);
                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            // Reloads the list only after the user taps Ok, so a new note appears
                            // once the message is closed. The reload reuses the same
                            // NOTES_DASHBOARD path as the first load.
                            new NOTES_DASHBOARD().execute();

                        }
                    });
                    builder.show();
                }

            } else {
                // dialog() must run before the next line because it is what assigns txtMsg. An
                // empty message is replaced with a generic retry text.
                dialog();
                txtMsg.setText(message.equals("") ? "Unable to save the note. Please try again." : "" + message);

            }
        }
    }

    /**
     * Loads the current customer's notes off the UI thread into its own list. It then replaces
     * listNotess and rebinds the adapter on the UI thread. A new instance is created for each load
     * because an AsyncTask can run only once.
     */
    class NOTES_DASHBOARD extends AsyncTask<String, Void, Boolean> {
        /**
         * Filled only by doInBackground and read only by onPostExecute. This keeps listNotess from
         * changing while the ListView may be reading it.
         */
        private final LinkedList<ModelClassCommFourclick> loaded = new LinkedList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Boolean doInBackground(final String... args) {
            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
            // Uses the same "MyPref" customer_id as ADD_NOTES, so the list shows the notes for the
            // customer the save was sent for.
            String cust_id_pref = pref1.getString("customer_id", "");

            RequestBody formBody = new FormBody.Builder()
                    .add("customer_id", cust_id_pref)
                    .build();

            Request request = new Request.Builder()
                    .url("https://api.notes-service.example/crm/crm_notes_list.php")
                    .post(formBody)
                    .build();
            try {
                // The entries read here replace the shared list on the UI thread. If the call or
                // parsing fails, the screen shows the no-data view and not the previous notes. If
                // an entry lacks a field, the loop stops there and the list keeps only the entries
                // read before it.
                Response response = RestClient.instance().newCall(request)
                        .execute();

                String res = response.body().string();
                JSONObject joaa = new JSONObject(res);
                int status1 = joaa.getInt("status");

                // Entries are kept in the server's order. An empty array leads to the no-data
                // view.
                JSONArray infoa = joaa.getJSONArray("info");
                for (int i1 = 0; i1 < infoa.length(); i1++) {
                    JSONObject johaa = infoa.getJSONObject(i1);

                    ModelClassCommFourclick pstNotes = new ModelClassCommFourclick();
                    // Each of these fields is read with getString, which throws if the key is
                    // absent. A JSON null arrives as the text "null", which the date handling
                    // later treats as "No date set".
                    pstNotes.setCustomer_id(johaa.getString("customer_id"));
                    pstNotes.setTitle(johaa.getString("title"));
                    pstNotes.setBody(johaa.getString("body"));
                    pstNotes.setCreated_date(johaa.getString("created_date"));
                    pstNotes.setCreated_by(johaa.getString("created_by"));
                    pstNotes.setCreated_username(johaa.getString("created_username"));
                    loaded.add(pstNotes);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Clears and refills the same list object instead of replacing it. This keeps the
            // reference the item click handler reads from unchanged.
            listNotess.clear();
            listNotess.addAll(loaded);
            // Builds a new adapter over the refilled list on every load.
            adapterNotes = new LazyAdapterNote(FourClickNotes.this, listNotess);
            listNotes.setAdapter(adapterNotes);
            adapterNotes.notifyDataSetChanged();

            // Dismisses the loader shown by showDialogProgress or saveNotes. When the load was
            // started from the Ok button, no loader was shown for it.
            ProgressLoader.getInstance().dismissProgressDialog();

            // Exactly one of the list and the no-data view is visible after each load, chosen by
            // whether any entry was parsed.
            if (listNotess.size() == 0) {
                listNotes.setVisibility(View.GONE);
                linearNoData.setVisibility(View.VISIBLE);
            } else {
                listNotes.setVisibility(View.VISIBLE);
                linearNoData.setVisibility(View.GONE);
            }

        }
    }

}
