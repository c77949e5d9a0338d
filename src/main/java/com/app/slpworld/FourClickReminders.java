/*
 * Shows a customer's reminders in a list and lets the user add a new one through a dialog with
 * date and time pickers. On create, the activity marks the reminders tab, copies the customer
 * extras from the intent and runs REMINDER_DASHBOARD. That task posts the customer id stored in
 * preferences, parses the returned entries and hands them to LazyAdapterReminder on the UI thread.
 * Saving checks the dialog fields, joins the picked date and time into one "yyyy-MM-dd HH:mm:ss"
 * string in reminderDateTime, and runs ADD_REMINDER, which reloads the list after a successful
 * save. The back icon rebuilds the details screen from the stored extras.
 */
package com.app.slpworld;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.RestClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is the listener for both material pickers, so every picked value arrives in
 * onDateSet and onTimeSet below. It is also the click listener for the add and back icons, which
 * onClick tells apart by view id.
 */
public class FourClickReminders extends FourClickBaseActivity implements View.OnClickListener , com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener, com.wdullaer.materialdatetimepicker.time.TimePickerDialog.OnTimeSetListener {
    private ListView listReminder;

    /**
     * dialogAddReminder is kept as a field because ADD_REMINDER.onPostExecute closes it after a
     * successful save. dialogMoreContent holds the detail popup opened by a row tap, and its back
     * icon closes it.
     */
    private Dialog dialogMoreContent,dialogAddReminder,dialog1,dialog_blank;
    private ImageView imgAdd,imgBack;
    private LinearLayout linearNoData;
    private Context mContext;

    /**
     * A new adapter instance is made on every reload in REMINDER_DASHBOARD.onPostExecute, always
     * wrapping list_Reminder.
     */
    private LazyAdapterReminder adapter;

    /**
     * Backing list shared by the adapter and the row click handler. Its contents are replaced in
     * place only in REMINDER_DASHBOARD.onPostExecute, which runs on the UI thread.
     */
    private LinkedList<ModelClassCommFourclick> list_Reminder = new LinkedList<>();

    /**
     * description is filled by the save click and read by ADD_REMINDER on its background thread.
     * date and time hold the raw text of the dialog fields at save time.
     */
    private String description="",date="",time="";

    /**
     * stts and message are written by ADD_REMINDER.doInBackground and read in its onPostExecute. A
     * stts of 1 is the only value treated as success.
     */
    private int stts=0;
    private String message="";
    /**
     * pHour and pMinute hold the last picked time as numbers, and onTimeSet uses them to build the
     * 12-hour text.
     */
    private int pHour,pMinute;
    private int hour_day=0,hour_minute=0;

    /**
     * These values are stored in cur by the two field click handlers. onDateSet writes the date
     * field only while cur equals START_DATE.
     */
    private static final int START_DATE = 1;
    private static final int END_DATE = 2;
    /**
     * These point at the fields of the most recently opened add dialog. The picker callbacks write
     * into them, so each new dialog rebinds them.
     */
    private EditText edtReminderDate,edtReminderTime;

    private int cur=0;
    /**
     * Built by the save click as "yyyy-MM-dd HH:mm:ss"; a picked time of "03:05 PM" contributes
     * "15:05:00". ADD_REMINDER sends it as reminder_date_time.
     */
    private String reminderDateTime="";

    private AnimationDrawable loadingViewAnim=null;

    private LinearLayout linearProgress;
    private ImageView imgProgress;

    /**
     * Customer values received from the intent and sent back unchanged by the back icon. Loading
     * and saving reminders read the customer id from preferences instead of these fields.
     */
    private String get_Customers_id="",get_Customers_user_id="",get_Customers_first_name="",get_Customers_surname="",get_Customers_email="",
            get_Customers_birthdate="",get_Customers_home_phone="",get_Customers_work_phone=""
            ,get_Customers_reminder_date="",get_Customers_reminder_date_color="",get_Customers_status="",get_Customers_created=""
            ,get_Customers_created_by="",get_Customers_modified="",get_Customers_modified_by="",get_Customers_mobile_phone="",
            get_Customers_company="",get_Customers_job_desc="",get_Customers_facebook_link="";
    private String get_Relationshipgroups_id="";
    private String get_reminderActiveOrNot="";
    private String getFromScreen = "";
    private String get_Users_address = "";
    private String get_Businessgroups = "";
    private String get_Customers_unit_no="",get_Customers_street_no="",get_Customers_street="",get_Customers_street_type="",
            get_Customers_suburb="",get_Customers_state="",get_Customers_postcode="";

    private TextView txtMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated into linearContentLayout, supplied by the base activity, so the
        // tab bar around it stays in place.
        View.inflate(FourClickReminders.this, R.layout.activity_four_click_reminders, linearContentLayout);

        mContext=FourClickReminders.this;



        // The reminders tab gets the selected icon and the orange text colour, and every other tab
        // is reset to its unselected icon and white text.
        imgHistory.setImageResource(R.drawable.ic_fourclick_history_unselect);
        txtHistory.setTextColor(Color.parseColor("#ffffff"));

        imgCommunication.setImageResource(R.drawable.ic_fourclick_comm_unselect);
        txtCommunication.setTextColor(Color.parseColor("#ffffff"));

        imgNotes.setImageResource(R.drawable.ic_fourclick_note_unselect);
        txtNotes.setTextColor(Color.parseColor("#ffffff"));

        imgReminders.setImageResource(R.drawable.ic_fourclick_reminder_select);
        txtReminders.setTextColor(Color.parseColor("#ff6901"));

        imgSingleEmailSms.setImageResource(R.drawable.ic_fourclick_mail_sms_unselect);
        txtSingleEmailSms.setTextColor(Color.parseColor("#ffffff"));

        // The current tab is made non-clickable, so tapping it does not reopen this screen.
        linearReminders.setClickable(false);


        // initialise must run before clickListner and before the row listener below, because both
        // use the views it looks up.
        initialise();
        clickListner();

        Bundle bundle = getIntent().getExtras();
        // Bundle.getString returns null for a missing key, so a missing extra replaces the ""
        // default with null. These values only travel onward in the back intent.
        if(bundle!=null) {
            get_Customers_id = bundle.getString("get_Customers_id");
            get_Customers_user_id = bundle.getString("get_Customers_user_id");
            get_Customers_first_name = bundle.getString("get_Customers_first_name");
            get_Customers_surname = bundle.getString("get_Customers_surname");
            get_Customers_email = bundle.getString("get_Customers_email");
            get_Customers_birthdate = bundle.getString("get_Customers_birthdate");
            get_Customers_home_phone = bundle.getString("get_Customers_home_phone");
            get_Customers_mobile_phone = bundle.getString("get_Customers_mobile_phone");
            get_Customers_work_phone = bundle.getString("get_Customers_work_phone");
            get_Customers_company = bundle.getString("get_Customers_company");
            get_Customers_job_desc = bundle.getString("get_Customers_job_desc");
            get_Customers_facebook_link = bundle.getString("get_Customers_facebook_link");
            get_Customers_unit_no = bundle.getString("get_Customers_unit_no");
            get_Customers_street_no = bundle.getString("get_Customers_street_no");
            get_Customers_street = bundle.getString("get_Customers_street");
            get_Customers_street_type = bundle.getString("get_Customers_street_type");
            get_Customers_suburb = bundle.getString("get_Customers_suburb");
            get_Customers_state = bundle.getString("get_Customers_state");
            get_Customers_postcode = bundle.getString("get_Customers_postcode");

            get_Customers_reminder_date = bundle.getString("get_Customers_reminder_date");
            get_Customers_reminder_date_color = bundle.getString("get_Customers_reminder_date_color");
            get_Customers_status = bundle.getString("get_Customers_status");
            get_Customers_created = bundle.getString("get_Customers_created");
            get_Customers_created_by = bundle.getString("get_Customers_created_by");
            get_Customers_modified = bundle.getString("get_Customers_modified");
            get_Customers_modified_by = bundle.getString("get_Customers_modified_by");
            get_Relationshipgroups_id = bundle.getString("get_Relationshipgroups_id");
            get_reminderActiveOrNot = bundle.getString("reminder_active_notactive");
            get_Businessgroups = bundle.getString("get_business_group");
            getFromScreen = bundle.getString("from");
        }
        // Loading starts after the views are found, so that the task's onPostExecute can fill
        // listReminder and toggle linearNoData.
        showDialogProgress();

        listReminder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row data is read from list_Reminder by position rather than through the
                // adapter's getItem.
                String crm_customerid = list_Reminder.get(position).getCustomer_id();

                String crm_title = list_Reminder.get(position).getTitle();
                String crm_body = list_Reminder.get(position).getBody();
                String crm_createddate = list_Reminder.get(position).getCreated_date();
                String crm_createdby = list_Reminder.get(position).getCreated_username();
                String crm_reminderdatetime = list_Reminder.get(position).getReminder_datetime();

                // A fresh full-screen dialog is built on each tap. It cannot be cancelled by back
                // press or an outside touch, so its back icon is the only way to close it.
                dialogMoreContent = new Dialog(FourClickReminders.this);
                dialogMoreContent.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogMoreContent.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialogMoreContent.setContentView(R.layout.dialog_crm_morecontent);
                dialogMoreContent.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialogMoreContent.setCanceledOnTouchOutside(false);
                dialogMoreContent.setCancelable(false);
                dialogMoreContent.show();

                TextView txtTitle = (TextView) dialogMoreContent.findViewById(R.id.txtTitle);
                ImageView ic_crm_type = (ImageView) dialogMoreContent.findViewById(R.id.ic_crm_type);
                TextView txtReminderDT = (TextView) dialogMoreContent.findViewById(R.id.txtReminderDT);
                WebView webview = (WebView) dialogMoreContent.findViewById(R.id.webview);
                ImageView imgBack = (ImageView) dialogMoreContent.findViewById(R.id.imgBack);


                txtTitle.setText("Reminder");

                imgBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogMoreContent.dismiss();
                    }
                });

                // The icon is chosen by the entry's title text. A title other than these three
                // leaves the layout's default image.
                if (crm_title.equals("Reminder")){
                    ic_crm_type.setImageResource(R.drawable.ic_crm_notes);
                }
                else if (crm_title.equals("Communication")){
                    ic_crm_type.setImageResource(R.drawable.ic_crm_communication);
                }
                else if (crm_title.equals("Notes")){
                    ic_crm_type.setImageResource(R.drawable.ic_crm_notess);
                }


                // org.json's getString returns the text "null" for a JSON null, so that string
                // marks a reminder with no date. Otherwise the server value "yyyy-MM-dd HH:mm:ss"
                // is reformatted, so a time of 21:30:00 is shown as 09:30 PM after the day, short
                // month name and year.
                if (crm_reminderdatetime.equals("null")){
                    txtReminderDT.setText("No date set");
                }
                else{
                    SimpleDateFormat systm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // Set your date format
                    Date date1 = null;
                    try {
                        date1 = systm.parse(crm_reminderdatetime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }


                    SimpleDateFormat postFormater = new SimpleDateFormat("dd-MMM-yyyy hh:mm a"); // set your desired format
                    String newDateStr1 = postFormater.format(date1);


                    txtReminderDT.setText("" + newDateStr1);
                }



                // The body is treated as HTML, so server markup is rendered rather than shown as
                // plain text. An empty base URL is passed.
                webview.loadDataWithBaseURL("", crm_body, "text/html", "utf-8", "");
                WebSettings webSettings = webview.getSettings();
                webSettings.setDefaultFontSize(14);

                webview.clearFocus();
            }
        });

    }






    /**
     * The loader shown here is dismissed by REMINDER_DASHBOARD.onPostExecute once the list has
     * been rebuilt.
     */
    private void showDialogProgress() {

        ProgressLoader.getInstance().showProgressDialog(mContext);
        new REMINDER_DASHBOARD().execute();
        }

    private void initialise() {
        listReminder = (ListView) findViewById(R.id.listReminder);

        imgAdd= (ImageView) findViewById(R.id.imgAdd);
        imgBack= (ImageView) findViewById(R.id.imgBack);
        linearNoData = (LinearLayout) findViewById(R.id.linearNoData);
        }

    private void clickListner() {
        imgAdd.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        }

    @Override
    public void onClick(View view) {
        // The click goes to the base activity first, and then the switch handles only this
        // activity's add and back icons.
        super.onClick(view);

        switch (view.getId()){
            case R.id.imgAdd:
                // Each tap on the add icon builds a new dialog and rebinds the date and time
                // fields, so earlier input is not carried over.
                dialogAddReminder = new Dialog(this);
                dialogAddReminder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogAddReminder.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogAddReminder.setContentView(R.layout.add_reminder_crm);
                dialogAddReminder.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialogAddReminder.setCanceledOnTouchOutside(false);
                dialogAddReminder.setCancelable(false);
                dialogAddReminder.show();

                TextView txtTitleDialog = (TextView) dialogAddReminder.findViewById(R.id.txtTitleDialog);
                Button btnSave = (Button) dialogAddReminder.findViewById(R.id.btnSave);
                Button btnClose = (Button) dialogAddReminder.findViewById(R.id.btnClose);
                final EditText edtNotes = (EditText) dialogAddReminder.findViewById(R.id.edtNotes);
                edtReminderDate = (EditText) dialogAddReminder.findViewById(R.id.edtReminderDate);
                edtReminderTime = (EditText) dialogAddReminder.findViewById(R.id.edtReminderTime);

                txtTitleDialog.setText("Add Reminder");


                edtReminderDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @TargetApi(Build.VERSION_CODES.N)
                    public void onClick(View v) {
                        // Marks the date picker as the source, so onDateSet writes into
                        // edtReminderDate.
                        cur = START_DATE;
                        Calendar now = Calendar.getInstance();
                        com.wdullaer.materialdatetimepicker.date.DatePickerDialog dpd = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                                FourClickReminders.this,
                                now.get(Calendar.YEAR),
                                now.get(Calendar.MONTH),
                                now.get(Calendar.DAY_OF_MONTH)
                        );
                        // The minimum date is the current day, so earlier days cannot be picked.
                        dpd.setMinDate(now);
                        dpd.setThemeDark(false);
                        dpd.setAccentColor("#ff6901");
                        dpd.show(getFragmentManager(), "Datepickerdialog");
                    }
                });
                edtReminderTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // cur is set here as well, although onTimeSet does not check it. The
                        // locals declared below hide the hour_day and hour_minute fields.
                        cur = END_DATE;
                        Calendar now = Calendar.getInstance();
                        int hour_day = now.get(Calendar.HOUR_OF_DAY);
                        int hour_minute = now.get(Calendar.MINUTE);
                        System.out.println(hour_day+":"+hour_minute);
                        // The final false argument opens the picker in 12-hour mode.
                        com.wdullaer.materialdatetimepicker.time.TimePickerDialog tpd = com.wdullaer.materialdatetimepicker.time.TimePickerDialog.newInstance(
                                FourClickReminders.this,
                                now.get(Calendar.HOUR_OF_DAY),
                                now.get(Calendar.MINUTE),
                                false
                        );
                        // The earliest selectable time is the current hour and minute when today's
                        // date, or no date yet, is chosen.
                        String pickedDate = edtReminderDate.getText().toString().trim();
                        // This uses the same "dd-MM-yyyy" pattern that onDateSet writes into the
                        // field, so a plain string comparison detects that today is picked.
                        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(now.getTime());
                        if (pickedDate.equals("") || pickedDate.equals(today)) {
                            tpd.setMinTime(hour_day, hour_minute, 00);
                        }
                        tpd.setThemeDark(false);
                        tpd.setAccentColor("#ff6901");
                        tpd.show(getFragmentManager(), "Timepickerdialog");
                    }
                });

                btnSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try{
                            // The checks run in order (description, then date, then time). The
                            // first empty field shows its alert and stops the save.
                            description = edtNotes.getText().toString().trim();
                            date = edtReminderDate.getText().toString().trim();
                            time = edtReminderTime.getText().toString().trim();

                            if (description.equals("")){
                                Dialogs.getInstance().showPositiveAlert(mContext, "Ok", getString(R.string.alert_title_alert), getString(R.string.alert_message_enter_des),new Dialogs.OnPositiveListener() {
                                    @Override
                                    public void setPositiveButtonClick() {
                                    }
                                });
                            }
                            else if (date.equals("")){
                                Dialogs.getInstance().showPositiveAlert(mContext, "Ok", getString(R.string.alert_title_alert), getString(R.string.alert_message_select_reminder_date),new Dialogs.OnPositiveListener() {
                                    @Override
                                    public void setPositiveButtonClick() {
                                    }
                                });
                            }
                            else if (time.equals("")){
                                Dialogs.getInstance().showPositiveAlert(mContext, "Ok", getString(R.string.alert_title_alert), getString(R.string.alert_message_select_reminder_time),new Dialogs.OnPositiveListener() {
                                    @Override
                                    public void setPositiveButtonClick() {
                                    }
                                });
                            }
                            else{

                                // Converts the field's "dd-MM-yyyy" text, as written by onDateSet,
                                // into the server's "yyyy-MM-dd" order.
                                String inputPattern = "dd-MM-yyyy";
                                String outputPattern = "yyyy-MM-dd";
                                SimpleDateFormat dateFormat = new SimpleDateFormat(inputPattern);
                                Date myDate = null;
                                try {
                                    myDate = dateFormat.parse(date);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                SimpleDateFormat timeFormat = new SimpleDateFormat(outputPattern, Locale.US);
                                String finalDate = timeFormat.format(myDate);


                                // Locale.US is set so that the "AM" and "PM" suffixes written by
                                // onTimeSet parse. For example, "09:30 PM" becomes "21:30:00".
                                String inputPattern1 = "hh:mm a";
                                String outputPattern1 = "HH:mm:ss";
                                SimpleDateFormat dateFormat1 = new SimpleDateFormat(inputPattern1, Locale.US);
                                Date myDate1 = null;
                                try {
                                    myDate1 = dateFormat1.parse(time);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                SimpleDateFormat timeFormat1 = new SimpleDateFormat(outputPattern1);
                                String finalTime = timeFormat1.format(myDate1);

                                // The date and time are joined with one space into the value
                                // ADD_REMINDER sends.
                                reminderDateTime = finalDate +" "+ finalTime;

                                System.out.println("reminderDateTime=========="+reminderDateTime);

                                // This is reached only when all three fields are filled. If a
                                // parse fails, format receives a null Date and throws, and the
                                // outer catch absorbs it, so no request is sent and the dialog
                                // stays open.
                                saveReminder();
                            }
                        }
                        catch (Exception e){

                        }


                    }
                });

                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closing discards everything typed, because the next add click builds a
                        // new dialog.
                        dialogAddReminder.dismiss();
                    }
                });
                break;
            case R.id.imgBack:
                // Every extra received in onCreate is copied back, so the details screen can
                // rebuild itself without loading the customer again.
                Intent intent_to_details = new Intent(FourClickReminders.this,FourClickCustomerDetails.class);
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
                // The details screen is started on top of this one, and this activity is not
                // finished here.
                startActivity(intent_to_details);
                break;
            default:
                break;

        }

    }

    private void dialog() {

        }

    /**
     * The loader shown here is dismissed in ADD_REMINDER.onPostExecute, whatever the outcome.
     */
    private void saveReminder() {

        ProgressLoader.getInstance().showProgressDialog(mContext);
        String add_reminder_url = "https://api.crm-service.example/crm/crm_reminder_add.php?";
        new ADD_REMINDER().execute(add_reminder_url);

    }

    /**
     * Renders each reminder as a row with the body text, the date, and the time. Rows without a
     * date show "No date set".
     */
    public class LazyAdapterReminder extends BaseAdapter {
        private Activity activity;
        private List<ModelClassCommFourclick> items;
        private LayoutInflater inflater;

        /**
         * items is the very list object passed in, list_Reminder, so in-place changes to it appear
         * after notifyDataSetChanged.
         */
        public LazyAdapterReminder(Activity a, LinkedList<ModelClassCommFourclick> data) {
            activity = a;
            items = data;

            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * The row count follows the shared list's current size.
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

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused when offered, and a new one is inflated only when
            // convertView is null. Because of this, every text view must be set on each call.
            View vi = convertView;
            if (convertView == null) {
                vi = inflater.inflate(R.layout.raw_reminder_fourclick, null);
            }

            TextView txtCommTitle = (TextView) vi.findViewById(R.id.txtCommTitle);
            TextView txtCommDate = (TextView) vi.findViewById(R.id.txtCommDate);
            TextView txtCommTime = (TextView) vi.findViewById(R.id.txtCommTime);

            ModelClassCommFourclick vmpMessage = items.get(position);
            // The row's title view shows the reminder body, not its title.
            txtCommTitle.setText(""+vmpMessage.getBody());

            String inputPattern = "yyyy-MM-dd HH:mm:ss";
            String outputPattern = "dd-MMM-yyyy hh:mm a";

            String created_date = vmpMessage.getReminder_datetime();

            // The time text is cleared so that a recycled row does not keep an earlier reminder's
            // time. The early return skips the date parsing below.
            if (created_date.equals("null")) {
                txtCommDate.setText("No date set");
                txtCommTime.setText("");
                return vi;
            }


            SimpleDateFormat dateFormat2 = new SimpleDateFormat(inputPattern);
            Date myDate = null;
            try {
                myDate = dateFormat2.parse(created_date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Server times such as "2x:xx:xx" in 24-hour form come out in 12-hour form. For
            // example, 21:30:00 is formatted with "09:30 PM" after the date.
            SimpleDateFormat timeFormat = new SimpleDateFormat(outputPattern);
            String finalDate = timeFormat.format(myDate);

            System.out.println("final date=== "+finalDate);
            // Split "dd-MMM-yyyy hh:mm a" into its date and time parts
            String created_dt = new SimpleDateFormat("dd-MMM-yyyy").format(myDate);
            // This takes the time after the date, including the leading space, for
            // example " 09:30 PM".
            String created_time = new SimpleDateFormat(" hh:mm a").format(myDate);

            // The date part alone goes to the date view, and the time part goes to the time view
            // below.
            txtCommDate.setText(""+created_dt);


            if (!created_time.equals("00:00:00")){
                txtCommTime.setText(""+created_time);
            }
            else {
                txtCommTime.setText("12:00 AM");
            }

            return vi;
        }
    }

    /**
     * Posts the new reminder and reports the server's message. Its result is carried in the
     * activity fields stts and message rather than the Boolean return value.
     */
    class ADD_REMINDER extends android.os.AsyncTask<String, Void, Boolean> {

        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Both values are reset on every run, so a failed call cannot show the status or
            // message of an earlier save.
            stts = 0;
            message = "";
            // The customer and user ids come from the "MyPref" preferences, with "" when a key is
            // absent, and not from the intent extras.
            SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
            String cust_id_pref=pref.getString("customer_id","");
            String user_id_pref=pref.getString("id","");

            // description and reminderDateTime are read here on the background thread. They were
            // set by the save click on the UI thread before execute was called.
            RequestBody formBody = new FormBody.Builder()
                    .add("customer_id", cust_id_pref)
                    .add("user_id", user_id_pref)
                    .add("body", description)
                    .add("reminder_date_time", reminderDateTime)
                    .build();
            Request request = new Request.Builder()
                    .url("https://api.crm-service.example/crm/crm_reminder_add.php")
                    .post(formBody)
                    .build();
            try {
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();



                // The reply must be JSON with an integer "status" and a string "info". A missing
                // key or invalid JSON throws and is caught, which leaves stts at 0 and message
                // empty.
                JSONObject joaa = new JSONObject(res);
                stts = joaa.getInt("status");
                message = joaa.getString("info");

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The return value is always null, and onPostExecute decides only from stts and
            // message.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // The loader is dismissed before either alert, so it never stays visible behind one.
            ProgressLoader.getInstance().dismissProgressDialog();

            // Status 1 means success. The list reloads only after the user confirms the server's
            // message. On any other status the dialog stays open and an alert is shown.
            if (stts==1){
                dialogAddReminder.dismiss();
                Dialogs.getInstance().showPositiveAlert(mContext, "Ok", "", message,new Dialogs.OnPositiveListener() {
                    @Override
                    public void setPositiveButtonClick() {

                        new REMINDER_DASHBOARD().execute();

                    }
                });
            }
            else{
                // message is still empty when the call or the parsing threw, and in that case the
                // fixed fallback text is shown instead.
                Dialogs.getInstance().showPositiveAlert(mContext, "Ok", getString(R.string.alert_title_alert), message.equals("") ? "Could not add the reminder. Please try again." : message, new Dialogs.OnPositiveListener() {
                    @Override
                    public void setPositiveButtonClick() {
                    }
                });
            }
        }
    }

    /**
     * Writes the picked date into the add dialog's date field as "dd-MM-yyyy", the form that both
     * the save click and the time picker's today check expect.
     */
    @Override
    public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        if (cur == START_DATE) {
            // The picker's month is zero-based, so 1 is added first. Day and month below 10 get a
            // leading zero, so day 7 with month index 2 gives "07-03-" followed by the year.
            int mthUpdated = monthOfYear + 1;
            String mth = "";
            String dth = "";

            if (mthUpdated < 10) {
                mth = "0";
            }
            if (dayOfMonth < 10) {
                dth = "0";
            }
            String date = dth + dayOfMonth + "-" + mth + mthUpdated + "-" + year;
            edtReminderDate.setText(date);
        }
    }

    @Override
    public void onTimeSet(com.wdullaer.materialdatetimepicker.time.TimePickerDialog view, int hourOfDay, int minute, int second) {
        // Turns the picked 24-hour time into the "hh:mm AM/PM" text that the save click parses
        // with "hh:mm a".
        try {

            System.out.println("cur===" + cur + " ==== " + hourOfDay + ": " + minute);

            String hourString, minuteString, secondString;

            // Hour, minute and second are padded to two digits here, and the hour and minute are
            // then parsed back into integers for the checks below.
            if (hourOfDay < 10)
                hourString = "0" + hourOfDay;
            else
                hourString = "" + hourOfDay;

            if (minute < 10)
                minuteString = "0" + minute;
            else
                minuteString = "" + minute;

            if (second < 10)
                secondString = "0" + second;
            else
                secondString = "" + second;

            String time_am_pm = hourString + ":" + minuteString;

            int tempHr = Integer.parseInt(hourString);
            int tempMnt=Integer.parseInt(minuteString);

            pHour = tempHr;
            pMinute = tempMnt;

            System.out.println("Hour================"+pHour);
            System.out.println("Minute================"+pMinute);

            // Show the picked 24-hour time as a 12-hour "hh:mm AM/PM" string
            if (pHour < 12){

                // Hours 0 to 11 end in " AM". Hours below 10 get a leading zero: 9:05 gives "09:05
                // AM", and 11:30 gives "11:30 AM".
                if (pHour < 10 && pMinute < 10) {
                    edtReminderTime.setText("0" + pHour + ":" + "0" + pMinute + " AM");
                }

                if (pHour > 10 && pMinute < 10) {
                    edtReminderTime.setText(pHour + ":" + "0" + pMinute + " AM");
                }




                if (pHour > 10 && pMinute >= 10) {
                    edtReminderTime.setText(pHour + ":" + pMinute + " AM");
                }

                if (pHour < 10 && pMinute >= 10) {
                    edtReminderTime.setText("0" + pHour + ":" + pMinute + " AM");
                }



                // Hour 10 needs its own checks because the branches above test only below 10 and
                // above 10. For example, 10:07 gives "10:07 AM".
                if (pHour == 10 && pMinute >= 10){

                    edtReminderTime.setText(pHour + ":" + pMinute + " AM");

                }

                if (pHour == 10 && pMinute < 10) {

                    edtReminderTime.setText(pHour + ":" + "0" + pMinute + " AM");

                }
            }

            // Hour 12 is shown as "12:mm PM", for example "12:05 PM".
            if (pHour == 12) {
                if (pMinute < 10){
                    edtReminderTime.setText("12:" + "0" + pMinute + " PM");
                }else{
                    edtReminderTime.setText("12:" + pMinute + " PM");
                }

            }



            // Hours 13 to 21 become "0" plus the hour minus 12, so 15:05 gives "03:05 PM". For 22
            // and 23 the later checks overwrite the text, so 22:05 ends as "10:05 PM" and 22:30 as
            // "10:30 PM".
            if (pHour > 12){
                if (pHour > 12 && pMinute < 10) {
                    edtReminderTime.setText("0" + (pHour - 12) + ":" + "0" + pMinute + " PM");
                }



                if (pHour > 12 && pMinute >= 10) {
                    edtReminderTime.setText("0" + (pHour - 12) + ":" + pMinute + " PM");
                }



                if (pHour >= 22) {
                    edtReminderTime.setText((pHour - 12) + ":" + pMinute + " PM");
                }

                if (pHour >= 22 && pMinute < 10) {
                    edtReminderTime.setText((pHour - 12) + ":" + "0" + pMinute + " PM");
                }


            }


        } catch (Exception e) {
            // Any exception is only printed, and the time field keeps whatever text was last set.
            e.printStackTrace();
        }
    }

    /**
     * Loads the customer's reminders in the background and swaps them into list_Reminder on the UI
     * thread. It then shows either the list or the empty view.
     */
    class REMINDER_DASHBOARD extends android.os.AsyncTask<String, Void, Boolean> {

        /**
         * Each task instance has its own list. It is filled on the background thread and read only
         * in onPostExecute, so list_Reminder is never changed off the UI thread.
         */
        private final LinkedList<ModelClassCommFourclick> loaded = new LinkedList<>();

        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(String... params) {


            // The customer id comes from the "MyPref" preferences, and "" is sent when the key is
            // absent.
            SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
            String cust_id_pref=pref.getString("customer_id","");

            RequestBody formBody = new FormBody.Builder()
                    .add("customer_id", cust_id_pref)
                    .build();
            Request request = new Request.Builder()
                    .url("https://api.crm-service.example/crm/crm_reminder_list.php")
                    .post(formBody)
                    .build();
            try {

                // Entries are collected into a separate list that onPostExecute copies into
                // list_Reminder. If the call or the parsing
                // fails, the list keeps only the entries read before the failure, possibly none,
                // and onPostExecute then shows the empty view.
                loaded.clear();

                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();

                // The reply must hold an integer "status" and an array "info". A missing array
                // throws, and the list then stays empty.
                JSONObject joaa = new JSONObject(res);
                int stts = joaa.getInt("status");
                JSONArray infoa = joaa.getJSONArray("info");
                if (infoa.length() != 0) {
                    for (int i = 0; i < infoa.length(); i++) {



                        // Every entry must have all seven keys. A missing one throws, which ends
                        // the loop with only the earlier entries kept.
                        JSONObject johaa = infoa.getJSONObject(i);
                        ModelClassCommFourclick pstCommunication = new ModelClassCommFourclick();

                        pstCommunication.setCustomer_id(johaa.getString("customer_id"));
                        pstCommunication.setTitle(johaa.getString("title"));
                        pstCommunication.setBody(johaa.getString("body"));
                        pstCommunication.setReminder_datetime(johaa.getString("reminder_datetime"));
                        pstCommunication.setCreated_date(johaa.getString("created_date"));
                        pstCommunication.setCreated_by(johaa.getString("created_by"));
                        pstCommunication.setCreated_username(johaa.getString("created_username"));

                        loaded.add(pstCommunication);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            super.onPostExecute(result);

            // The shared list is cleared and refilled in place, and a new adapter is then
            // attached, so the list view always shows the latest load.
            list_Reminder.clear();
            list_Reminder.addAll(loaded);
            adapter = new LazyAdapterReminder(FourClickReminders.this, list_Reminder);
            listReminder.setAdapter(adapter);
            adapter.notifyDataSetChanged();


            // This dismisses the loader from showDialogProgress or saveReminder. After a reload
            // started by ADD_REMINDER, none is showing.
            ProgressLoader.getInstance().dismissProgressDialog();

            // An empty result hides the list and shows linearNoData. Any entries make the list
            // visible again, so a later successful load reverses an earlier empty one.
            if (list_Reminder.size() == 0){
                listReminder.setVisibility(View.GONE);
                linearNoData.setVisibility(View.VISIBLE);
            }
            else{
                listReminder.setVisibility(View.VISIBLE);
                linearNoData.setVisibility(View.GONE);
            }




        }
    }


    }
