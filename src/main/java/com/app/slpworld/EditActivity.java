/*
 * Lets the user change an existing booking. onCreate reads the booking's property, date and times
 * from the "MyPref" shared preferences, fills a property spinner and three read-only fields, and
 * attaches date and time pickers to them. onDateSet and onTimeSet write picker results back into
 * the fields and into pHour/pMinute and pHour1/pMinute1. FLAG_DATE_CURRENT is set whenever the
 * date field shows today, and it makes the time pickers take the current clock into account for
 * their minimum. The Done button validates the fields, converts them to yyyy-MM-dd and HH:mm:00
 * form, and starts JSONAsyncTaskEdit, which posts an update form and returns to HomeActivity once
 * a reply is parsed. Cancel also returns to HomeActivity, while the back key does nothing.
 */
package com.app.slpworld;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.RestClient;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the callback for both library pickers, so every picker result arrives in
 * onDateSet or onTimeSet. onTimeSet can tell a start pick from an end pick only through the cur
 * field.
 */
public class EditActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    private ImageView imgProgress;
    private LinearLayout linearProgress;
    private TextView txtEditProperty, txtCancel;

    private Dialog dialog1, dialogInterval, dialogInterval1, dialog_no_internet;

    private AnimationDrawable loadingViewAnim = null;

    /**
     * Booking values are copied from "MyPref" in onCreate. booking_date is expected as dd-MMM-yyyy
     * and both times as hh:mm with an AM/PM marker, because onCreate parses them with exactly
     * those patterns.
     */
    private String booking_id = "", booking_add = "", booking_from_time = "", booking_to_time = "", flag_time_selection = "";
    private String booking_date = "";
    /**
     * Written by JSONAsyncTaskEdit.doInBackground on its worker thread, from the server's status
     * and the first entry of its info array.
     */
    private String status = "", success_title = "", success_message = "", error_title = "", error_message = "";

    private Spinner spinPropertyList;
    private EditText edtDate, edtFromTime, edtToTime;
    private Button btnDone;

    /* current date declaration */
    private Calendar slpc = Calendar.getInstance();
    private SimpleDateFormat slpdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
    private String startDT = slpdf.format(slpc.getTime());

    /**
     * Booking date as numbers, split out in onCreate. pMonth holds the month as 1 to 12, as read
     * from dd-MM-yyyy text.
     */
    private int pDay;
    private int pMonth;
    private int pYear;
    /**
     * Start time in 24-hour form. It is set from booking_from_time in onCreate and by the start
     * picker in onTimeSet, and it opens the start picker and bounds the end picker from below.
     */
    private int pHour;
    private int pMinute;
    /**
     * End time in 24-hour form, set from booking_to_time in onCreate and by the end picker in
     * onTimeSet. It is the end picker's initial time.
     */
    private int pHour1;
    private int pMinute1;
    private static final int START_TIME = 1;
    private static final int END_TIME = 2;
    private int ApHour, ApMinute, ApHour1, ApMinute1;
    private int finalStartHr, finalStartMn, finalEndHr, finalEndMn;

    /**
     * Clock reading (hour of day, minute) taken in onCreate and taken again by onDateSet when the
     * chosen date is today. It is then used to fill both time fields.
     */
    private int hour_day, hour_minute;

    private Context mContext;

    /**
     * property_id is filled by the spinner listener from HomeActivity.prop_id_List and sent in the
     * update form. Date_add, fromTime and toTime hold the trimmed field text read by
     * sendPropertyDetailToEdit.
     */
    private String user_id = "", property_id = "", Response = "", Date_add = "", fromTime = "", toTime = "";

    private String spinPropertySelect = "", pickerStartTime = "", pickerEndTime = "";
    /**
     * Server-format values built by sendPropertyDetailToEdit and read by the background task, so
     * they must be set before the task starts. If time parsing fails, the time values keep their
     * previous content, which starts out empty.
     */
    private String Pera_Pass_Date = "", Pera_Pass_FromTime = "", Pera_Pass_ToTime = "";

    /**
     * This holds START_TIME when the start-time picker is open and END_TIME for the end-time picker. onTimeSet
     * uses it to route the result.
     */
    private int cur = 0;

    /**
     * 1 while the date field shows today's date and 0 otherwise. It is set in onCreate and
     * onDateSet, and both time-field listeners read it to decide whether the current clock time
     * limits the picker.
     */
    private int FLAG_DATE_CURRENT = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates this screen into linearContentLayout, a container inherited from BaseActivity.
        // Every findViewById below depends on this inflation having happened first.
        ViewGroup.inflate(this, R.layout.activity_edit, linearContentLayout);

        mContext = this;

        // Mode 0 is Context.MODE_PRIVATE. This same "MyPref" file carries every value this screen
        // reads and writes.
        SharedPreferences mPrefs1 = getApplicationContext().getSharedPreferences("MyPref", 0);
        String id = mPrefs1.getString("id", "");
        System.out.println("get edit-- ID: " + id);

        // The booking id is read from the "booking_id" key, written by HomeActivity's row click.
        booking_id = mPrefs1.getString("booking_id", "");
        booking_add = mPrefs1.getString("booking_add", "");
        booking_date = mPrefs1.getString("booking_date", "");
        booking_from_time = mPrefs1.getString("booking_from_time", "");
        booking_to_time = mPrefs1.getString("booking_to_time", "");

        System.out.println("booking_from_time= " + booking_from_time);
        System.out.println("booking_to_time= " + booking_to_time);

        spinPropertyList = (Spinner) findViewById(R.id.spinPropertyList);
        edtDate = (EditText) findViewById(R.id.edtDate);
        edtFromTime = (EditText) findViewById(R.id.edtFromTime);
        edtToTime = (EditText) findViewById(R.id.edtToTime);
        btnDone = (Button) findViewById(R.id.btnDone);

        txtEditProperty = (TextView) findViewById(R.id.txtEditProperty);
        txtCancel = (TextView) findViewById(R.id.txtCancel);

        edtDate.setText("" + booking_date);
        // TYPE_NULL gives the field no keyboard input type, so its text is meant to change only
        // through the date picker opened by the click listener.
        edtDate.setInputType(InputType.TYPE_NULL);

        Calendar now121 = Calendar.getInstance();
        hour_day = now121.get(Calendar.HOUR_OF_DAY);
        hour_minute = now121.get(Calendar.MINUTE);
        System.out.println("according current date: " + hour_day + ":" + hour_minute);

        /* limit the dropdown height */
        try {
            // Reflection reaches Spinner's private mPopup field to cap the dropdown height. If the
            // field is absent or of another type, the exception is swallowed and the dropdown
            // keeps its default height.
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

            // Get private mPopup member variable and try cast to ListPopupWindow
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spinPropertyList);

            // Set popupWindow height to 500px
            popupWindow.setHeight(500);
        } catch (Exception e) {
            // silently fail...
        }

        // The spinner rows come straight from the static HomeActivity.propertyList, so its order
        // must match HomeActivity.prop_id_List. onItemSelected indexes that list by the same
        // position.
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(EditActivity.this, R.layout.spinner_dropdown, R.id.txtProperty, HomeActivity.propertyList);
        spinPropertyList.setAdapter(adapter1);
        adapter1.notifyDataSetChanged();

        // Selects the row whose text equals the stored address. With duplicates the last match
        // wins; with no match the spinner stays on row 0, which sendPropertyDetailToEdit rejects.
        for (int j = 0; j < adapter1.getCount(); j++) {
            if (booking_add.equals(HomeActivity.propertyList.get(j))) {
                spinPropertyList.setSelection(j);
            }
        }

        edtDate.setText("" + booking_date);
        edtDate.setInputType(InputType.TYPE_NULL);

        // booking_date must be dd-MMM-yyyy with an English month abbreviation. It is reformatted
        // to dd-MM-yyyy so that fixed character positions yield the numbers.
        SimpleDateFormat form1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        Date date1 = null;
        try {
            date1 = form1.parse(booking_date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat postFormater = new SimpleDateFormat("dd-MM-yyyy");

        String newDateStr = postFormater.format(date1);

        // Offsets 0-2, 3-5 and 6-10 cut the day, the month and the four-digit year out of the
        // dd-MM-yyyy string.
        String day = newDateStr.substring(0, 2);
        String month = newDateStr.substring(3, 5);
        String year = newDateStr.substring(6, 10);

        //date set for picker
        int dayInt = Integer.parseInt(day);
        int monthInt = Integer.parseInt(month);
        int yearInt = Integer.parseInt(year);

        pDay = dayInt;
        pMonth = monthInt;
        pYear = yearInt;
        //date set for picker end

        //set start and end time for the picker dialogs
        try {
            // f12Hours parses the 12-hour "hh:mm a" text and f24Hours
            // writes 24-hour "HH:mm". For example, "02:30 PM" becomes "14:30", which gives pHour
            // 14 and pMinute 30.
            SimpleDateFormat f12Hours = new SimpleDateFormat("hh:mm a", Locale.US); // 12 hr format
            SimpleDateFormat f24Hours = new SimpleDateFormat("HH:mm", Locale.US); // 24 hr format
            Date d_24 = f12Hours.parse(booking_from_time);
            Date d1_12 = f12Hours.parse(booking_to_time);

            System.out.println("24hrs: " + d_24);
            System.out.println("12hrs" + f24Hours.format(d_24));

            String recFromTm = f24Hours.format(d_24);

            String[] receiveFromTm = recFromTm.split(":");
            String startHR = receiveFromTm[0];
            String startMINT = receiveFromTm[1];

            pHour = Integer.parseInt(startHR);
            pMinute = Integer.parseInt(startMINT);

            System.out.println("From====>> " + pHour + "-" + pMinute);

            String recToTm = f24Hours.format(d1_12);

            String[] receiveToTm = recToTm.split(":");
            String endHR = receiveToTm[0];
            String endMINT = receiveToTm[1];

            pHour1 = Integer.parseInt(endHR);
            pMinute1 = Integer.parseInt(endMINT);

            // The end time is stored under "to_time" without zero padding, so an end of 09:05 is
            // saved as "9:5".
            SharedPreferences.Editor edt1 = getApplicationContext().getSharedPreferences("MyPref", 0).edit();
            edt1.putString("to_time", "" + pHour1 + ":" + pMinute1);
            edt1.apply();

        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Both time fields show the stored 12-hour text exactly as loaded, not a reformatting of
        // pHour/pMinute.
        edtFromTime.setText("" + booking_from_time);
        edtFromTime.setInputType(InputType.TYPE_NULL);
        edtToTime.setText("" + booking_to_time);
        edtToTime.setInputType(InputType.TYPE_NULL);


        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked before any validation. An offline press shows the
                // no-internet dialog even when fields are incomplete.
                if (SLPWorld.getInstance().isInternetAvailable()) {
                    sendPropertyDetailToEdit();
                } else {
                    Dialogs.getInstance().noInternetDialog(mContext);
                }
            }
        });

        //click on edit text of Date

        edtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Calendar now = Calendar.getInstance();
                now.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        EditActivity.this,
                        pYear,
                        pMonth - 1,/* the picker expects a zero-based month */
                        pDay
                );

                // A minimum of today keeps past days unselectable. The picker opens at
                // pYear/pMonth/pDay, which onDateSet leaves unchanged, so it reopens at the date
                // loaded in onCreate.
                dpd.setMinDate(now);
                dpd.setThemeDark(false);
                dpd.setAccentColor("#ff6901");
                dpd.show(getFragmentManager(), "Datepickerdialog");

            }
        });

        System.out.println("edittext date=== " + edtDate.getText().toString().trim());
        // Sets FLAG_DATE_CURRENT for the loaded booking by comparing the date text with today
        // rendered as dd-MMM-yyyy. The comparison ignores case.
        Calendar now = Calendar.getInstance();
        int sys_year = now.get(Calendar.YEAR);
        int sys_month = now.get(Calendar.MONTH) + 1;
        int sys_day = now.get(Calendar.DAY_OF_MONTH);
        System.out.println("system date=== " + sys_day + "-" + sys_month + "-" + sys_year);
        // Day and month are unpadded here, so a single-digit day gives one digit. Parsing with
        // dd-MM-yyyy and formatting again yields the padded dd-MMM-yyyy form that the date field
        // uses.
        String system_date = sys_day + "-" + sys_month + "-" + sys_year;
        SimpleDateFormat form = new SimpleDateFormat("dd-MM-yyyy");
        Date date = null;
        try {
            date = form.parse(system_date.toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat postFormater1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);

        String newDateStr1 = postFormater1.format(date);

        System.out.println("system formated date=== " + newDateStr1);

        if (edtDate.getText().toString().trim().equalsIgnoreCase(newDateStr1)) {
            FLAG_DATE_CURRENT = 1;
        } else {
            FLAG_DATE_CURRENT = 0;
        }

        edtFromTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cur must be set before the picker opens, because onTimeSet has no other way to
                // tell which field the result belongs to.
                cur = START_TIME;
                if (FLAG_DATE_CURRENT == 1) {

                    Calendar now = Calendar.getInstance();

                    int hour_day = now.get(Calendar.HOUR_OF_DAY);
                    int hour_minute = now.get(Calendar.MINUTE);

                    // The final false opens the picker in 12-hour mode, starting at the current
                    // start time.
                    TimePickerDialog tpd = TimePickerDialog.newInstance(
                            EditActivity.this,
                            pHour,
                            pMinute,
                            false
                    );
                    // On today's date the start cannot be earlier than the current hour and
                    // minute.
                    tpd.setMinTime(hour_day, hour_minute, 0);

                    System.out.println("hour===== " + pHour);
                    System.out.println("minute===== " + pMinute);
                    tpd.setThemeDark(false);
                    tpd.setAccentColor("#ff6901");
                    tpd.show(getFragmentManager(), "Timepickerdialog");

                } else {

                    Calendar now = Calendar.getInstance();

                    // On other dates no minimum is set, so any start time of day is accepted.
                    TimePickerDialog tpd = TimePickerDialog.newInstance(
                            EditActivity.this,
                            pHour,
                            pMinute,
                            false
                    );

                    System.out.println("hour===== " + pHour);
                    System.out.println("minute===== " + pMinute);
                    tpd.setThemeDark(false);
                    tpd.setAccentColor("#ff6901");
                    tpd.show(getFragmentManager(), "Timepickerdialog");
                }
            }
        });

        edtToTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cur = END_TIME;
                if (FLAG_DATE_CURRENT == 1) {
                    Calendar now = Calendar.getInstance();

                    int hour_day1 = now.get(Calendar.HOUR_OF_DAY);
                    int hour_minute1 = now.get(Calendar.MINUTE);

                    // If the start equals the current clock minute, the minimum is now; otherwise
                    // it is the start time. Either way the end picker never offers a time before
                    // the start, so a 14:30 start limits the end to 14:30 or later.
                    if (pHour == hour_day1 && pMinute == hour_minute1) {
                        TimePickerDialog tpd = TimePickerDialog.newInstance(
                                EditActivity.this,
                                pHour1,
                                pMinute1,
                                false
                        );
                        tpd.setMinTime(hour_day1, hour_minute1, 00);
                        tpd.setThemeDark(false);
                        tpd.setAccentColor("#ff6901");
                        tpd.show(getFragmentManager(), "Timepickerdialog");

                    } else {

                        TimePickerDialog tpd1 = TimePickerDialog.newInstance(
                                EditActivity.this,
                                pHour1,
                                pMinute1,
                                false
                        );
                        tpd1.setMinTime(pHour, pMinute, 00);
                        tpd1.setThemeDark(false);
                        tpd1.setAccentColor("#ff6901");
                        tpd1.show(getFragmentManager(), "Timepickerdialog");

                    }

                } else {

                    Calendar currentTime = Calendar.getInstance();

                    TimePickerDialog tpd1 = TimePickerDialog.newInstance(
                            EditActivity.this,
                            pHour1,
                            pMinute1,
                            false
                    );
                    // On days other than today only the start time bounds the end.
                    tpd1.setMinTime(pHour, pMinute, 00);
                    tpd1.setThemeDark(false);
                    tpd1.setAccentColor("#ff6901");
                    tpd1.show(getFragmentManager(), "Timepickerdialog");
                }
            }
        });

        spinPropertyList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // position indexes HomeActivity.prop_id_List in step with the spinner rows.
                    // The id is kept for the request and also saved as "edt_prop_id". If the
                    // lookup throws, the stack trace is printed and property_id keeps its earlier
                    // value.
                    property_id = HomeActivity.prop_id_List.get(position);
                    System.out.println("prop id==" + property_id);
                    SharedPreferences pref11 = getApplicationContext().getSharedPreferences("MyPref", 0);
                    SharedPreferences.Editor e11 = pref11.edit();
                    e11.putString("edt_prop_id", property_id);
                    e11.apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //button cancel is press then navigate to home page
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // navigateScreen finishes this activity before starting HomeActivity, so Cancel
                // discards any unsent changes.
                navigateScreen(HomeActivity.class, null);
            }
        });
    }

    /**
     * Validates the form and, if it passes, converts it to the server's formats and starts the
     * upload. The checks run in the order property, date, start, end; the first failing check
     * shows its alert and nothing is sent.
     */
    protected void sendPropertyDetailToEdit() {
        Date_add = edtDate.getText().toString().trim();
        fromTime = edtFromTime.getText().toString().trim();
        toTime = edtToTime.getText().toString().trim();
        spinPropertySelect = spinPropertyList.getSelectedItem().toString().trim();
        int posSelectedProperty = spinPropertyList.getSelectedItemPosition();

        System.out.println("spinner position====" + posSelectedProperty);

        // Row 0 counts as no property chosen, whatever text it holds.
        if (posSelectedProperty == 0) {
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_select_property));

        } else if (Date_add.length() <= 0) {
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_select_date));

        } else if (fromTime.length() <= 0) {
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_select_from_time));

        } else if (toTime.length() <= 0) {
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_select_to_time));

        } else {
            /* Date Format change */
            SimpleDateFormat form = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
            Date date = null;
            try {
                date = form.parse(Date_add);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat postFormater = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Pera_Pass_Date = postFormater.format(date);
            /*Date Format change END*/

            //*******************Time Format Change Code*************************//
            try {
                // Times go from the shown hh:mm a form to HH:mm with seconds fixed at 00. So
                // "02:30 PM" is sent as "14:30:00" and "12:05 AM" as "00:05:00".
                SimpleDateFormat f12Hours = new SimpleDateFormat("hh:mm a", Locale.US); //12 hr format
                SimpleDateFormat f24Hours = new SimpleDateFormat("HH:mm:00", Locale.US); // 24 hr format
                //from time
                Date d_24 = f12Hours.parse(fromTime);
                f12Hours.parse(fromTime);
                System.out.println("24hrs: " + d_24);
                System.out.println("12hrs" + f24Hours.format(d_24));
                Pera_Pass_FromTime = f24Hours.format(d_24);
                //from time end

                //to time
                SimpleDateFormat f12Hours1 = new SimpleDateFormat("hh:mm a", Locale.US);
                SimpleDateFormat f24Hours1 = new SimpleDateFormat("HH:mm:00", Locale.US);
                Date d1_12 = f12Hours.parse(toTime);
                f12Hours.parse(toTime);
                System.out.println("24hrs: " + d1_12);
                System.out.println("12hrs" + f24Hours1.format(d1_12));
                Pera_Pass_ToTime = f24Hours1.format(d1_12);
                //to time end
            } catch (Exception e) {
                e.printStackTrace();
            }

            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
            SharedPreferences.Editor edit1 = pref1.edit();
            // The chosen row position is saved as "selected_property" before the request starts.
            edit1.putInt("selected_property", posSelectedProperty);
            edit1.apply();

            // Runs last, after the Pera_Pass values are set, because the background task reads
            // them.
            showProgressEdit();
        }
    }

    /**
     * Shows the wrong-time alert. Its button restores the start field to the stored booking text
     * and rewrites the end field from pHour1:pMinute1 with an hh:mm:a pattern, so 14:05 appears as
     * "02:05:PM", with a colon before the marker unlike the other fields.
     */
    private void dialogInterval() {
        Dialogs.getInstance().dialog(mContext, getString(R.string.alert_message_select_correct_time), new Dialogs.AlertDialogListener() {
            @Override
            public void onClick() {
                try {
                    SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm:a", Locale.US);
                    SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm", Locale.US);

                    String end = pHour1 + ":" + pMinute1;

                    Date dateTo = parseFormat.parse(end);

                    System.out.println(parseFormat.format(dateTo) + " = " + displayFormat.format(dateTo));

                    edtFromTime.setText("" + booking_from_time);
                    edtToTime.setText("" + displayFormat.format(dateTo));

                } catch (final ParseException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void showProgressEdit() {
        // The shared ProgressLoader dialog opened here is dismissed in onPostExecute, whatever the
        // result.
        ProgressLoader.getInstance().showProgressDialog(mContext);
        new JSONAsyncTaskEdit().execute();
    }

    /**
     * The AsyncTask posts an "update" action for booking_id. onPostExecute dismisses the loader and
     * returns to HomeActivity once a reply has been read; otherwise the screen stays open.
     */
    class JSONAsyncTaskEdit extends AsyncTask<String, Void, Boolean> {

        private ProgressDialog progressDialog = new ProgressDialog(mContext);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs the update call synchronously on the worker thread and reports whether a reply was
         * read and parsed. A reply whose status is not "true" still returns true, after its
         * error_title and error_message are stored.
         */
        @Override
        protected Boolean doInBackground(String... params) {

            /* Post data to server */
            SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0);
            // The session token, user id, device name and location all come from "MyPref". Empty
            // device and location values are replaced with fixed defaults before sending.
            String receive_token = pref.getString("token", "");

            String user_id = pref.getString("user_id", "");
            String booking_device = pref.getString("device_name", "");
            String booking_location = pref.getString("location", "");

            if (booking_device.equals("")) {

                booking_device = "Nexus 5";

            }

            if (booking_location.equals("")) {

                booking_location = "Ahmedabad";

            }

            // Form fields sent: action_type "update", the user, booking and property ids, the
            // converted date and times, and the device and location.
            RequestBody formBody = new FormBody.Builder().add("action_type", "update").
                    add("user_id", user_id).add("booking_id", booking_id).add("property_id", property_id).add("booking_date", Pera_Pass_Date).add("from_time", Pera_Pass_FromTime).add("to_time", Pera_Pass_ToTime).add("booking_device", booking_device).add("booking_location", booking_location).build();

            // Authorization carries the app-wide constant from ConfigSLP, and TOKEN carries the
            // per-user token read above.
            Request request = new Request.Builder().url("https://booking-api.example/api/v1/homeopens/homeopen_action").addHeader("Authorization", ConfigSLP.DEFAULT_AUTH).addHeader("TOKEN", receive_token).post(formBody).build();

            System.out.println("============ parameter passed ============");
            System.out.println("user_id==== " + user_id);
            System.out.println("property_id ====" + property_id);
            System.out.println("booking id ====" + booking_id);
            System.out.println("Pera_Pass_Date =====" + Pera_Pass_Date);
            System.out.println("fromTime=====" + Pera_Pass_FromTime);
            System.out.println("toTime=======" + Pera_Pass_ToTime);
            System.out.println("booking_device =====" + booking_device);
            System.out.println("booking_location ======" + booking_location);

            try {
                // execute blocks until the response arrives, which is acceptable only because this
                // runs off the main thread. An IOException makes the result false.
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();
                Log.d("activity", "response===== " + res);

                // Process JSON response
                try {
                    JSONObject joa = new JSONObject(res);

                    // The status is compared as the string "true". Both branches read the first
                    // element of the "info" array; a missing key or an empty array raises
                    // JSONException and the result is false.
                    status = joa.getString("status");

                    Log.d("activity", "status===== " + status);
                    if (status.equals("true")) {

                        JSONObject jo = joa.getJSONArray("info").getJSONObject(0);

                        success_title = jo.getString("success_title");
                        success_message = jo.getString("success_message");

                        System.out.println("success_title==========" + success_title);
                        System.out.println("success_message========" + success_message);

                    }

                    // Error response
                    else {

                        JSONObject jo = joa.getJSONArray("info").getJSONObject(0);

                        error_title = jo.getString("error_title");
                        error_message = jo.getString("error_message");

                        System.out.println("error_title==========" + error_title);
                        System.out.println("error_message========" + error_message);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }


            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }

            // The result is true once the reply has been read and parsed.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            ProgressLoader.getInstance().dismissProgressDialog();

            // false or null means the call failed or the reply was not valid JSON. The screen
            // stays open behind the no-internet dialog.
            if (result == null || !result) {
                Dialogs.getInstance().noInternetDialog(mContext);
                return;
            }

            navigateScreen(HomeActivity.class, null);
        }
    }

    /**
     * Takes the picked date, whose month is zero-based, writes it to the date field as dd-MMM-yyyy
     * and recomputes FLAG_DATE_CURRENT. For example, monthOfYear 2 and dayOfMonth 7 give "-03-07"
     * in the intermediate yyyy-MM-dd text and "07-Mar-" in the field.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        String mth, dth;
        if ((monthOfYear + 1) < 10) {

            mth = "0";

        } else {
            mth = "";
        }

        if ((dayOfMonth) < 10) {

            dth = "0";

        } else {
            dth = "";
        }

        String date_ = year + "-" + mth + (monthOfYear + 1) + "-" + dth + dayOfMonth;
        SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        Date date = null;
        try {
            date = form.parse(date_.toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat postFormater = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);

        String newDateStr = postFormater.format(date);

        edtDate.setText(newDateStr);
        //date format change END

        System.out.println("edittext date=== " + edtDate.getText().toString().trim());
        Calendar now = Calendar.getInstance();
        int sys_year = now.get(Calendar.YEAR);
        int sys_month = now.get(Calendar.MONTH) + 1;
        int sys_day = now.get(Calendar.DAY_OF_MONTH);
        System.out.println("system date=== " + sys_day + "-" + sys_month + "-" + sys_year);
        // Today is rebuilt the same way as in onCreate, so the comparison uses identical
        // formatting on both sides.
        String system_date = sys_day + "-" + sys_month + "-" + sys_year;
        SimpleDateFormat form1 = new SimpleDateFormat("dd-MM-yyyy");
        try {
            Date date1 = form1.parse(system_date.toString());
            SimpleDateFormat postFormater1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);

            String newDateStr1 = postFormater1.format(date1);

            System.out.println("system formated date=== " + newDateStr1);

            // When the chosen date is today, both time fields are reset to hour_day:hour_minute.
            // That is the clock read at the moment of the pick. For example,
            // 9:05 shows as "09:05 AM" in both fields.
            if (edtDate.getText().toString().trim().equalsIgnoreCase(newDateStr1)) {
                FLAG_DATE_CURRENT = 1;

                hour_day = now.get(Calendar.HOUR_OF_DAY);
                hour_minute = now.get(Calendar.MINUTE);

                SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm a", Locale.US);
                SimpleDateFormat parseFormat = new SimpleDateFormat("HH:mm", Locale.US);

                String temp_time = hour_day + ":" + hour_minute;

                Date date121 = parseFormat.parse(temp_time);

                String convertedTime = displayFormat.format(date121);
                System.out.println("convertedTime : " + convertedTime);

                edtFromTime.setText(convertedTime);


                SimpleDateFormat displayFormat1 = new SimpleDateFormat("hh:mm a", Locale.US);
                SimpleDateFormat parseFormat1 = new SimpleDateFormat("HH:mm", Locale.US);

                String temp_time1 = hour_day + ":" + hour_minute;

                Date date1211 = parseFormat1.parse(temp_time1);

                String convertedTime1 = displayFormat1.format(date1211);
                System.out.println("convertedTime : " + convertedTime1);

                edtToTime.setText(convertedTime1);

            } else {
                // For other dates the time fields keep their text, and a flag of 0 removes the
                // current-clock minimum from both pickers.
                FLAG_DATE_CURRENT = 0;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Receives the 24-hour result of whichever picker cur names. It stores the result in
     * pHour/pMinute or pHour1/pMinute1 and writes 12-hour text with an AM or PM marker to the
     * matching field. Any exception is only printed.
     */
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {

        try {
            System.out.println("cur===" + cur);


            if (cur == START_TIME) {
                //for from time

                String hourString, minuteString, secondString;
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
                String time = hourString + ":" + minuteString;

                int tempHr = Integer.parseInt(hourString);
                int tempMnt = Integer.parseInt(minuteString);

                pHour = tempHr;
                pMinute = tempMnt;

                // The branches below overwrite one another in order, so the last true one decides
                // the text. For example, 22:07 first gives "010:07 PM" and the two pHour >= 22
                // checks turn it into "10:07 PM", while 14:05 gives "02:05 PM" and 09:30 gives
                // "09:30 AM".
                if (pHour < 12) {
                    if (pHour < 10 && pMinute < 10) {
                        edtFromTime.setText("0" + pHour + ":0" + pMinute + " AM");
                    }
                    if (pHour > 10 && pMinute < 10) {
                        edtFromTime.setText(pHour + ":0" + pMinute + " AM");
                    }
                    if (pHour > 10 && pMinute >= 10) {
                        edtFromTime.setText(pHour + ":" + pMinute + " AM");
                    }
                    if (pHour < 10 && pMinute >= 10) {
                        edtFromTime.setText("0" + pHour + ":" + pMinute + " AM");
                    }
                    if (pHour == 10 && pMinute >= 10) {
                        edtFromTime.setText(pHour + ":" + pMinute + " AM");
                    }
                    if (pHour == 10 && pMinute < 10) {
                        edtFromTime.setText(pHour + ":0" + pMinute + " AM");
                    }
                }
                if (pHour == 12) { //midday hour
                    if (pMinute < 10) {
                        edtFromTime.setText("12:0" + pMinute + " PM");
                    } else {
                        edtFromTime.setText("12:" + pMinute + " PM");
                    }
                }
                if (pHour > 12) { //1 pm - 11 pm
                    if (pHour > 12 && pMinute < 10) {
                        edtFromTime.setText("0" + (pHour - 12) + ":0" + pMinute + " PM");
                    }
                    if (pHour > 12 && pMinute >= 10) {
                        edtFromTime.setText("0" + (pHour - 12) + ":" + pMinute + " PM");
                    }
                    if (pHour >= 22) {
                        edtFromTime.setText(((pHour - 12)) + ":" + pMinute + " PM");
                    }
                    if (pHour >= 22 && pMinute < 10) {
                        edtFromTime.setText(((pHour - 12)) + ":0" + pMinute + " PM");
                    }

                }

                // A new start clears the end field, so an end must be chosen again after every
                // start change. sendPropertyDetailToEdit rejects an empty end.
                edtToTime.setText("");
            } else if (cur == END_TIME) {
                //for to time

                String hourString, minuteString, secondString;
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

                String time = hourString + ":" + minuteString;

                int tempHr = Integer.parseInt(hourString);
                int tempMnt = Integer.parseInt(minuteString);

                pHour1 = tempHr;
                pMinute1 = tempMnt;

                // Hour 0 is shown as 12 with AM, so 00:15 reads "12:15 AM".
                if (pHour1 == 0 || pHour1 == 0) {
                    edtToTime.setText("12:" + minuteString + " AM");
                } else if (pHour1 < 12) {
                    if (pHour1 < 10 && pMinute1 < 10) {
                        edtToTime.setText("0" + pHour1 + ":0" + pMinute1 + " AM");
                    }
                    if (pHour1 > 10 && pMinute1 < 10) {
                        edtToTime.setText(pHour1 + ":0" + pMinute1 + " AM");
                    }
                    if (pHour1 > 10 && pMinute1 >= 10) {
                        edtToTime.setText(pHour1 + ":" + pMinute1 + " AM");
                    }
                    if (pHour1 < 10 && pMinute1 >= 10) {
                        edtToTime.setText("0" + pHour1 + ":" + pMinute1 + " AM");
                    }
                    if (pHour1 == 10 && pMinute1 >= 10) {
                        edtToTime.setText(pHour1 + ":" + pMinute1 + " AM");
                    }
                    if (pHour1 == 10 && pMinute1 < 10) {
                        edtToTime.setText(pHour1 + ":0" + pMinute1 + " AM");
                    }
                }
                if (pHour1 == 12) { //midday hour
                    if (pMinute1 < 10) {
                        edtToTime.setText("12:0" + pMinute1 + " PM");
                    } else {
                        edtToTime.setText("12:" + pMinute1 + " PM");
                    }
                }
                // Same overwrite order as for the start. For example, 23:45 first gives "011:45
                // PM", and the pHour1 >= 22 check turns it into "11:45 PM".
                if (pHour1 > 12) { //1 pm - 11 pm
                    if (pHour1 > 12 && pMinute1 < 10) {
                        edtToTime.setText("0" + (pHour1 - 12) + ":0" + pMinute1 + " PM");
                    }
                    if (pHour1 > 12 && pMinute1 >= 10) {
                        edtToTime.setText("0" + (pHour1 - 12) + ":" + pMinute1 + " PM");
                    }
                    if (pHour1 >= 22) {
                        edtToTime.setText(((pHour1 - 12)) + ":" + pMinute1 + " PM");
                    }
                    if (pHour1 >= 22 && pMinute1 < 10) {
                        edtToTime.setText(((pHour1 - 12)) + ":0" + pMinute1 + " PM");
                    }
                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        // Connectivity is checked on every resume, and the no-internet dialog appears if offline.
        // The screen itself stays usable.
        relode();
        super.onResume();
    }

    private void relode() {
        if (!SLPWorld.getInstance().isInternetAvailable()) {
            Dialogs.getInstance().noInternetDialog(mContext);
        }
    }

    /**
     * The back key does nothing, so the screen is left only through Cancel or a successful update.
     */
    @Override
    public void onBackPressed() {
        //nothing will happen here.
    }

    @Override
    protected void navigateScreen(Class objClass, String flag) {
        // finish is called before the new activity starts, so this screen is not kept to return
        // to. A non-null flag travels as the "from" extra.
        finish();
        Intent intent = new Intent(this, objClass);
        if (flag != null) {
            intent.putExtra("from", flag);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


}
