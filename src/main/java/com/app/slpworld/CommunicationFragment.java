/*
 * Shows the latest reminder for the customer saved in the "MyPref" shared preferences and posts a
 * new communication with a reminder date and time. Once the activity exists, click handlers are
 * wired and ReminderDashboard posts the customer id, filling list_Reminder from the JSON "info"
 * array off the main thread; setReminderTime then shows the first entry's body and colours a due
 * time read from preferences. The date and time pickers write "dd-MM-yyyy" and "hh:mm AM/PM" text
 * into the edit fields. saveButtonClick checks the four fields and combines them into a
 * "yyyy-MM-dd HH:mm:ss" reminderDateTime, then AddCommunication posts it and reloads the list. The
 * ProgressLoader shown before each request is dismissed by ReminderDashboard.onPostExecute, and a
 * separate full-screen dialog shows a questions web page.
 */
package com.app.slpworld;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.slpworld.model.ModelClassCommFourclick;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.RestClient;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so that a single onClick serves every clickable view and
 * dispatches on the view id.
 */
public class CommunicationFragment extends Fragment implements View.OnClickListener{

    private Context mContext;

    private Button btnSave;
    /**
     * Due time copied from preferences in setReminderTime; it must be in "yyyy-MM-dd HH:mm:ss"
     * form, because that pattern is used to parse it.
     */
    private String receive_reminder_time = "";
    /**
     * Written on the background thread by ReminderDashboard and read on the main thread in
     * setReminderTime, where only element 0 is shown.
     */
    private LinkedList<ModelClassCommFourclick> list_Reminder = new LinkedList<>();
    private static final int START_DATE = 1;
    private static final int END_DATE = 2;
    /**
     * Holds START_DATE or END_DATE depending on which picker was opened last; the date listener
     * writes only while it is START_DATE.
     */
    private int cur = 0;
    private EditText edtReminderTime, edtReminderDate, edtAddReminder, edtAddComm, edtCurrentReminder;
    private FrameLayout frameQuestions;
    /**
     * Captured on the main thread by saveButtonClick and read by AddCommunication's background
     * thread; reminderDateTime is the combined server-format value.
     */
    private String addCommunication = "", addReminder = "", dateReminder="", timeReminder="", reminderDateTime ="";
    private boolean isAdded = false;
    private Dialog dialog1, dialogQuestions;
    private TextView txtReminderDate;
    private ImageView imgProgress;
    private AnimationDrawable loadingViewAnim;
    private LinearLayout linearProgress;

    /**
     * Only inflates the layout and looks up views; the listeners and mContext are set later in
     * onActivityCreated.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_communication, container, false);

        btnSave = (Button) view.findViewById(R.id.btnSave);
        edtReminderTime = (EditText) view.findViewById(R.id.edtReminderTime);
        edtReminderDate = (EditText) view.findViewById(R.id.edtReminderDate);
        edtAddReminder = (EditText) view.findViewById(R.id.edtAddReminder);
        frameQuestions = (FrameLayout) view.findViewById(R.id.frameQuestions);
        edtAddComm = (EditText) view.findViewById(R.id.edtAddComm);
        edtCurrentReminder = (EditText) view.findViewById(R.id.edtCurrentReminder);
        txtReminderDate = (TextView) view.findViewById(R.id.txtReminderDate);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The background tasks, dialogs and preference reads all use mContext, so it has to be
        // assigned before callReminderAsync starts the first load.
        mContext = getActivity();
        setListener();
       callReminderAsync();
    }

    private void setListener() {

        frameQuestions.setOnClickListener(this);
        edtReminderDate.setOnClickListener(this);
        edtReminderTime.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.edtReminderDate:
                editReminderDate();
                break;

            case R.id.edtReminderTime:
                editReminderTime();
                break;

            case R.id.frameQuestions:
                clickOnFrameQes();
                break;

            case R.id.btnSave:
                saveButtonClick();
                break;
        }
    }

    /**
     * Shows the loader before the task starts; ReminderDashboard.onPostExecute is the place that
     * dismisses it.
     */
    private void callReminderAsync() {

        ProgressLoader.getInstance().showProgressDialog(mContext);
        new ReminderDashboard().execute();
    }

    /**
     * Loads the customer's reminder list on a worker thread, then updates the views from
     * onPostExecute on the main thread.
     */
    class ReminderDashboard extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            // An unset customer_id gives an empty string, which is still sent as the form value.
            SharedPreferences pref1 = mContext.getApplicationContext().getSharedPreferences("MyPref", 0);
            String cust_id_pref = pref1.getString("customer_id", "");

            RequestBody formBody = new FormBody.Builder()
                    .add("customer_id", cust_id_pref)
                    .build();
            Request request = new Request.Builder()
                    .url("https://crm-api.example/crm/crm_reminder_list.php")
                    .post(formBody)
                    .build();
            try {

                // The list is cleared before the request, so a failed call or unparsable reply
                // leaves it empty and setReminderTime shows the "No Reminder" branch.
                list_Reminder.clear();
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();
                Log.e("res : ", res);
                JSONObject joaa = new JSONObject(res);
                // A missing "status" or "info" key throws a JSONException that is caught below,
                // which leaves the list empty.
                int stts = joaa.getInt("status");

                JSONArray infoa = joaa.getJSONArray("info");
                // Each object in "info" becomes one model; a missing key in any object throws and
                // ends the loop, so only the entries before it are kept.
                for (int i1 = 0; i1 < infoa.length(); i1++) {

                    JSONObject johaa = infoa.getJSONObject(i1);
                    ModelClassCommFourclick pstCommunication = new ModelClassCommFourclick();
                    pstCommunication.setCustomer_id(johaa.getString("customer_id"));
                    pstCommunication.setTitle(johaa.getString("title"));
                    pstCommunication.setBody(johaa.getString("body"));
                    pstCommunication.setReminder_datetime(johaa.getString("reminder_datetime"));
                    pstCommunication.setCreated_date(johaa.getString("created_date"));
                    pstCommunication.setCreated_by(johaa.getString("created_by"));
                    pstCommunication.setCreated_username(johaa.getString("created_username"));

                    list_Reminder.add(pstCommunication);
                }
            }
            catch (Exception e) {
                // Every failure is only printed; onPostExecute still runs, so the loader is always
                // dismissed.
                e.printStackTrace();
            }
            // The result is always null, and onPostExecute does not read it.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Dismisses the loader started by callReminderAsync, and also the one started by
            // subitNewCommunication, because AddCommunication ends by running this task.
            ProgressLoader.getInstance().dismissProgressDialog();
            setReminderTime();
        }
    }

    /**
     * Fills the reminder text from the first list entry's body, but takes the due time from the
     * "get_Customers_reminder_date" preference rather than from the list. The due time is compared
     * with now: past times are shown red, future times green, in "dd-MMM-yyyy hh:mm a" form. For
     * example, a due time one hour before now is shown red, like "05-Mar-… 02:30 PM".
     */
    private void setReminderTime() {

        try {

            SharedPreferences prefLS = mContext.getApplicationContext().getSharedPreferences("MyPref", 0);
            String reminderdate = prefLS.getString("get_Customers_reminder_date", "");
            receive_reminder_time = reminderdate;
            System.out.println("receive_reminder_time=========" + receive_reminder_time);
            if (list_Reminder.size() != 0) {
                String reminder_desc = list_Reminder.get(0).getBody();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Formatting now and parsing it back drops the milliseconds, so the comparison
                // below works to whole seconds.
                String date = formatter.format(Calendar.getInstance().getTime());
                System.out.println("system time time--" + date);
                java.util.Date d1 = formatter.parse(date);
                if (!receive_reminder_time.equals(null)) {
                    edtCurrentReminder.setText(reminder_desc);
                    edtCurrentReminder.setClickable(false);
                    edtCurrentReminder.setFocusable(false);
                    edtCurrentReminder.setFocusableInTouchMode(false);
                } else {
                    edtCurrentReminder.setText("No Reminder");
                    edtCurrentReminder.setClickable(false);
                    edtCurrentReminder.setFocusable(false);
                    edtCurrentReminder.setFocusableInTouchMode(false);
                }
                System.out.println("sdue date - time--" + receive_reminder_time);
                // An empty or differently formatted preference makes this parse throw, and the
                // outer catch leaves txtReminderDate with its previous text, though
                // edtCurrentReminder has already been set above.
                java.util.Date d_due = formatter.parse(receive_reminder_time);
                // When now equals the due time to the second, neither branch runs and the date
                // text is left unchanged.
                if (d1.after(d_due)) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date myDate = null;
                    try {
                        myDate = dateFormat.parse(receive_reminder_time);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The month abbreviation and AM/PM marker come from the device's default
                    // locale, because no Locale is passed.
                    SimpleDateFormat timeFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
                    String finalDate = timeFormat.format(myDate);
                    txtReminderDate.setText("" + finalDate);
                    txtReminderDate.setTextColor(Color.parseColor("#D73B3C"));
                    System.out.println("red--" + d_due);
                }
                if (d1.before(d_due)) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date myDate = null;
                    try {
                        myDate = dateFormat.parse(receive_reminder_time);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    SimpleDateFormat timeFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
                    String finalDate = timeFormat.format(myDate);
                    txtReminderDate.setText("" + finalDate);
                    txtReminderDate.setTextColor(Color.parseColor("#24A262"));
                    System.out.println("green--" + d_due);
                }
            } else {
                // Empty list, either because the server returned none or because the load failed.
                edtCurrentReminder.setText("no reminder description");
                edtCurrentReminder.setClickable(false);
                edtCurrentReminder.setFocusable(false);
                edtCurrentReminder.setFocusableInTouchMode(false);
                txtReminderDate.setText("No Reminder");
                txtReminderDate.setTextColor(Color.parseColor("#000000"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * setMinDate(now) blocks past days. The chosen date is written as zero-padded "dd-MM-yyyy";
     * monthOfYear is zero-based, so day 5 of month index 2 becomes "05-03-" followed by the year.
     */
    private void editReminderDate() {
        cur = START_DATE;

        Calendar now = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        if (cur == START_DATE) {

                            String m = "", d = "";
                            if (monthOfYear + 1 < 10) m = "0";
                            if (dayOfMonth < 10) d = "0";
                            // This format must match the "dd-MM-yyyy" pattern parsed in
                            // saveButtonClick and the today string compared in editReminderTime.
                            String date = d + dayOfMonth + "-" + m + (monthOfYear + 1) + "-" + year;
                            edtReminderDate.setText(date);
                        }
                    }
                },
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.setMinDate(now);
        dpd.setThemeDark(false);
        dpd.setAccentColor("#ff6901");
        dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
    }

    /**
     * Opens a 12-hour time picker preset to the current time and writes the chosen time as "hh:mm
     * AM" or "hh:mm PM" text, which saveButtonClick later parses with "hh:mm a".
     */
    private void editReminderTime() {
        cur = END_DATE;

        Calendar now = Calendar.getInstance();

        int hour_day = now.get(Calendar.HOUR_OF_DAY);
        int hour_minute = now.get(Calendar.MINUTE);

        System.out.println(hour_day + ":" + hour_minute);

        TimePickerDialog tpd = TimePickerDialog.newInstance(
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                        try {

                            System.out.println("cur===" + cur + " ==== " + hourOfDay + ": " + minute);

                            String hourString = hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay;
                            String minuteString = minute < 10 ? "0" + minute : "" + minute;
                            String secondString = second < 10 ? "0" + second : "" + second;
                            String time = hourString + ":" + minuteString;

                            int pHour = 0;
                            int pMinute = 0;

                            // The padded strings are parsed back to ints, so pHour and pMinute are
                            // simply hourOfDay and minute.
                            int tempHr = Integer.parseInt(hourString);
                            int tempMnt = Integer.parseInt(minuteString);

                            pHour = tempHr;
                            pMinute = tempMnt;

                            System.out.println("Hour================" + pHour);
                            System.out.println("Minute================" + pMinute);

                            // Format the picked 24-hour time as a 12-hour "hh:mm AM/PM" string
                            if (pHour < 12) {
                                // Hours below 12 map straight to AM; for example, 9 and 5 give
                                // "09:05 AM", and 11 and 30 give "11:30 AM".
                                if (pHour < 10 && pMinute < 10) {
                                    edtReminderTime.setText("0" + pHour + ":0" + pMinute + " AM");
                                }
                                if (pHour > 10 && pMinute < 10) {
                                    edtReminderTime.setText(pHour + ":0" + pMinute + " AM");
                                }
                                if (pHour > 10 && pMinute >= 10) {
                                    edtReminderTime.setText(pHour + ":" + pMinute + " AM");
                                }
                                if (pHour < 10 && pMinute >= 10) {
                                    edtReminderTime.setText("0" + pHour + ":" + pMinute + " AM");
                                }
                                if (pHour == 10 && pMinute >= 10 ) {
                                    edtReminderTime.setText(pHour + ":" + pMinute + " AM");
                                }
                                if (pHour == 10 && pMinute < 10 ) {
                                    edtReminderTime.setText(pHour + ":0" + pMinute + " AM");
                                }
                            }
                            // Hour 12 is noon and keeps "12" with PM, for example 12 and 5 give
                            // "12:05 PM".
                            if (pHour == 12) {
                                if (pMinute < 10) {
                                    edtReminderTime.setText("12:0" + pMinute + " PM");
                                } else {
                                    edtReminderTime.setText("12:" + pMinute + " PM");
                                }
                            }
                            // These checks run in order and later ones overwrite earlier ones. For
                            // 14:30 only the second applies, giving "02:30 PM". For 22:07 the
                            // first sets "010:07 PM", the third "10:7 PM", and the last "10:07
                            // PM", so the last two must stay after the first two.
                            if (pHour > 12) {
                                if (pHour > 12 && pMinute < 10) {

                                    edtReminderTime.setText("0" + (pHour - 12) + ":0" + pMinute + " PM");
                                }
                                if (pHour > 12 && pMinute >= 10) {

                                    edtReminderTime.setText("0" + (pHour - 12) + ":" + pMinute + " PM");
                                }
                                if (pHour >= 22) {
                                    edtReminderTime.setText((pHour - 12) + ":" + pMinute + " PM");
                                }
                                if (pHour >= 22 && pMinute < 10) {
                                    edtReminderTime.setText((pHour - 12) + ":0" + pMinute + " PM");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                false
        );
        // Times earlier than the current hour and minute cannot be picked when the reminder
        // date is today or not chosen yet.
        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(now.getTime());
        // The trimmed field is compared with today's date in the picker's own format; when a
        // future date is already chosen, no minimum time is set.
        String pickedDate = edtReminderDate.getText().toString().trim();
        if (pickedDate.equals("") || pickedDate.equals(today)) {
            tpd.setMinTime(hour_day, hour_minute, 0);
        }
        tpd.setThemeDark(false);
        tpd.setAccentColor("#ff6901");

        tpd.show(getActivity().getFragmentManager(), "Timepickerdialog");
    }

    /**
     * Opens a full-screen dialog that cannot be cancelled by touch or back, so only imgBack closes
     * it, and loads the questions page in a WebView with JavaScript enabled. A separate
     * "Loading..." dialog is shown until onPageFinished fires, and load errors are reported as a
     * toast.
     */
    private void clickOnFrameQes() {

        dialogQuestions = new Dialog(mContext);
        dialogQuestions.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogQuestions.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogQuestions.setContentView(R.layout.dialog_quesitons_list);
        dialogQuestions.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialogQuestions.setCanceledOnTouchOutside(false);
        dialogQuestions.setCancelable(false);
        dialogQuestions.show();

        ImageView imgBack = (ImageView) dialogQuestions.findViewById(R.id.imgBack);
        WebView webview = (WebView) dialogQuestions.findViewById(R.id.webview);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        webview.loadUrl(RestClient.rewrite("https://web.example/users/reminderquestion"));
        webview.setPadding(0,0,0,0);
        // The initial scale in percent comes from getScale, sized for a 360-pixel-wide page.
        webview.setInitialScale(getScale());

        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        // Dismiss the loading dialog once the page has loaded
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url)  {

                // This callback is the only place that dismisses the loading dialog.
                progressDialog.dismiss();
                super.onPageFinished(view, url);
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                Toast.makeText(mContext, "Error "+error, Toast.LENGTH_LONG).show();
                super.onReceivedError(view, request, error);
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogQuestions.dismiss();
            }
        });
    }

    // Initial web view scale so that a 360px wide page fills the screen width
    private int getScale(){
        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        // Example: a 1080-pixel-wide display gives 1080 / 360 = 3.0, so the method returns 300
        // (percent).
        Double val = new Double(width)/new Double(360.0);
        return Double.valueOf(val*100.0).intValue();
    }

    /**
     * Checks the fields in order and reports only the first empty one. When all four are filled,
     * it turns "dd-MM-yyyy" into "yyyy-MM-dd" and "hh:mm a" into "HH:mm:ss", so "02:30 PM" on a
     * picked day becomes "yyyy-MM-dd 14:30:00" in reminderDateTime, and then starts the upload.
     */
    private void saveButtonClick() {
        try {

            addCommunication = edtAddComm.getText().toString().trim();
            addReminder = edtAddReminder.getText().toString().trim();
            dateReminder = edtReminderDate.getText().toString().trim();
            timeReminder = edtReminderTime.getText().toString().trim();

            if (addCommunication.equals("")) {

                Dialogs.getInstance().alertDialog(mContext, "Please enter communication description");
            }
            else if (addReminder.equals("")) {

                Dialogs.getInstance().alertDialog(mContext, "Please enter reminder description");
            }
            else if (dateReminder.equals("")) {

                Dialogs.getInstance().alertDialog(mContext, "Please enter reminder date");
            }
            else if (timeReminder.equals("")) {

                Dialogs.getInstance().alertDialog(mContext, "Please enter reminder time");
            }
            else {

                SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                Date myDate = null;
                try {
                    // If parsing fails, myDate stays null, the format call below throws, and the
                    // outer catch stops the save, so no request is sent.
                    myDate = dateFormat.parse(dateReminder);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                String finalDate = timeFormat.format(myDate);

                // Locale.US lets the English "AM"/"PM" written by the time picker parse whatever
                // the device language is.
                SimpleDateFormat dateFormat1 = new SimpleDateFormat("hh:mm a", Locale.US);
                Date myDate1 = null;
                try {
                    myDate1 = dateFormat1.parse(timeReminder);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat timeFormat1 = new SimpleDateFormat("HH:mm:ss");
                // "HH" gives 24-hour output, so a PM time gains 12 hours, for example "02:30 PM"
                // becomes "14:30:00".
                String finalTime = timeFormat1.format(myDate1);
                reminderDateTime = finalDate + " " + finalTime;
                System.out.println("reminderDateTime==========" + reminderDateTime);

                subitNewCommunication();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the loader, which stays up through the upload and the reload that follows, and then
     * starts AddCommunication.
     */
    private void subitNewCommunication() {

        ProgressLoader.getInstance().showProgressDialog(mContext);
        new AddCommunication().execute();
    }

    /**
     * Posts the new communication and reminder on a worker thread, then reloads the reminder list
     * and reports the outcome.
     */
    class AddCommunication extends AsyncTask<String, Void, Boolean> {

        /**
         * Stays at 0 unless the server's status is parsed, so any failure before that point leads
         * to the failure message.
         */
        private int stts;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(String... params) {

            try {
                SharedPreferences pref1 = mContext.getApplicationContext().getSharedPreferences("MyPref", 0);
                String cust_id_pref = pref1.getString("customer_id", "");
                // The customer id and the user id "id" both come from "MyPref" and are sent as
                // customer_id and user_id.
                String user_id_pref = pref1.getString("id", "");

                if (addReminder.equals(""))
                {
                    // communication is the description, body is the reminder description, and
                    // reminder_date_time is the "yyyy-MM-dd HH:mm:ss" value built in
                    // saveButtonClick.
                    RequestBody formBody = new FormBody.Builder()

                            .add("customer_id", cust_id_pref)
                            .add("user_id", user_id_pref)
                            .add("communication", addCommunication)
                            .add("body", addReminder)
                            .add("reminder_date_time", reminderDateTime)
                            .build();
                    Request request = new Request.Builder()
                            .url("https://crm-api.example/crm/crm_communication_add.php")
                            .post(formBody)
                            .build();

                    Response response = RestClient.instance().newCall(request).execute();
                    String res = response.body().string();
                    JSONObject joaa = new JSONObject(res);
                    // stts is assigned before "info" is read, so a reply with status 1 but no
                    // "info" still counts as success even though getString throws.
                    stts = joaa.getInt("status");
                    String msggg = joaa.getString("info");
                }
                else
                {
                    RequestBody formBody = new FormBody.Builder()

                            .add("customer_id", cust_id_pref)
                            .add("user_id", user_id_pref)
                            .add("communication", addCommunication)
                            .add("body", addReminder)
                            .add("reminder_date_time", reminderDateTime)
                            .build();
                    Request request = new Request.Builder()
                            .url("https://crm-api.example/crm/crm_communication_add.php")
                            .post(formBody)
                            .build();

                    Response response = RestClient.instance().newCall(request).execute();
                    String res = response.body().string();
                    JSONObject joaa = new JSONObject(res);
                    stts = joaa.getInt("status");
                    String msggg = joaa.getString("info");
                }
            }
            catch(Exception e) {

                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // This reload is what dismisses the ProgressLoader shown in subitNewCommunication,
            // because ReminderDashboard.onPostExecute dismisses it. The list is reloaded after
            // every attempt; the fields are cleared only when the post succeeded.
            new ReminderDashboard().execute();
            // Only status 1 clears the four input fields and sets isAdded; any other value,
            // including 0 after a failure, shows the retry message and keeps what the user typed.
            if (stts == 1) {
                edtReminderDate.setText("");
                edtReminderTime.setText("");
                edtAddComm.setText("");
                edtAddReminder.setText("");
                isAdded = true;
                Dialogs.getInstance().alertDialog(mContext, "Communication added successfully");
            } else {
                Dialogs.getInstance().alertDialog(mContext, "Communication could not be added, please try again");
            }
        }
    }
}
