package com.app.slpworld;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import com.app.slpworld.model.ModelClassCommFourclick;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;

/**
 * Screen for editing a customer's details. It is also the listener for the date and time pickers
 * opened from the reminder reset form, and it records in cur which picker is open.
 */
public class FourClickCustomerDetails extends FourClickBaseActivity implements DatePickerDialog.OnDateSetListener, View.OnClickListener, TimePickerDialog.OnTimeSetListener {
    /**
     * Static and shared by every instance. Before a save it must hold the current customer's due
     * date as yyyy-MM-dd HH:mm:ss, because that is the pattern used to parse it. Text in any other
     * form ends the save with a parse exception.
     */
    static String get_Customers_reminder_date = "";
    /**
     * submitUpdatedCustomerData compares fromScreen with "reminder" and "search", and
     * userReminderActiveOrNot with "A" and "I". Any other value, including the empty default,
     * matches no branch and nothing is saved. Both fields are static, so every instance shares
     * them.
     */
    static String fromScreen = "", userReminderActiveOrNot = "";

    /**
     * dialog1 is the full-screen progress overlay, dialogAddComm the reminder reset form and
     * dialogQuestions the questions page. Each is replaced by a new Dialog whenever its flow
     * starts.
     */
    Dialog dialog, dialog1, dialogAddComm, dialogQuestions;
    EditText edtCRMBirthdate, edtCRMEmail, edtCRMemployer, edtCRMfbLink, edtCRMhomeno, edtCRMjobDescription;
    EditText edtCRMmobileno, edtCRMofficeno, edtCRMresAddress, edtReminderDate, edtReminderTime;

    ImageView imgProgress;
    LinearLayout linearProgress;
    Spinner spinCRMRelationship;
    TextView txtReminderDT;

    /**
     * Set just before each showDialogValidation call, so the dialog shows the message for the
     * check that failed.
     */
    String validationMsg = "";
    /**
     * A trimmed snapshot of the form, taken when the user confirms. Later edits to the fields do
     * not change values already captured for a save.
     */
    String updated_email = "", updated_birthdate = "", updated_homeno = "", updated_officeno = "", updated_mobileno = "", updated_employerName = "",
            updated_job_desc = "", updated_facebook_link = "", updated_address = "";

    /**
     * Holds the spinner position, not the label, so its meaning depends on the order of the
     * adapter's entries.
     */
    int updated_relationship = 0;
    String updated_group_id = "";
    /**
     * 4 while the date picker is open and 5 while the time picker is open.
     */
    int cur = 0;
    int hour_day = 0;
    int hour_minute = 0;
    /**
     * reminderDateTime is built as yyyy-MM-dd HH:mm:ss from the picker texts when the reset form
     * is saved.
     */
    String addCommunication = "", addReminder = "", dateReminder = "", timeReminder = "", reminderDateTime = "";
    /**
     * Only the first entry is read. Its date colours the label and its body fills the
     * current-reminder field.
     */
    LinkedList<ModelClassCommFourclick> list_Reminder = new LinkedList<>();
    public String emailPattern = "^([0-9a-zA-Z]([-\\.\\w]*[0-9a-zA-Z])*@([0-9a-zA-Z][-\\w]*[0-9a-zA-Z]\\.)+[a-zA-Z]{2,9})$";

    // Validates the edited customer fields and saves them, asking to reset an overdue reminder first where needed
    private void submitUpdatedCustomerData() {
        // The whole method runs inside one try block. A parse failure or a missing view ends it
        // with only a printed stack trace, and no message reaches the user.
        try {
            System.out.println("userReminderActiveOrNot====" + userReminderActiveOrNot);
            // Branch order matters. An active reminder ("A") is handled first for both source
            // screens, so the later branches are reached only when userReminderActiveOrNot is not
            // "A".
            if (userReminderActiveOrNot.equals("A"))
            {
                // If the reminder state is "A" but fromScreen is any other value, nothing below
                // runs and the tap has no effect.
                if (fromScreen.equals("reminder")|| fromScreen.equals("search")) {
                    System.out.println("get_Customers_email===" + edtCRMEmail.getText().toString());
                    System.out.println("get_Customers_mobile===" + edtCRMmobileno.getText().toString());
                    String email = edtCRMEmail.getText().toString();
                    String mobile = edtCRMmobileno.getText().toString();
                    // Checks run in a fixed order and stop at the first failure: an email or
                    // mobile number must be present, then a relationship chosen, then the email
                    // format. Only one message appears per tap.
                    if (email.equals("") && mobile.equals("")) {

                        System.out.println("email-mobile validation");
                        if (email.equals("")) {
                            validationMsg = "Please enter either email or mobile no";
                            showDialogValidation();
                        } else if (mobile.equals("")) {
                            validationMsg =  "Please enter either email or mobile no";
                            showDialogValidation();
                        }

                    } else if (spinCRMRelationship.getSelectedItem().equals("Select Relationship")) {
                        System.out.println("relationship validation");
                        showDialogSelectRelationship();
                    } else if (edtCRMEmail.getText().toString().length() > 1 && !edtCRMEmail.getText().toString().matches(emailPattern)) {
                        System.out.println("valid email validation");
                        validationMsg = "Please enter valid email";
                        showDialogValidation();
                    } else {
                        System.out.println("else......................>>>>>>>>>>>>>>>>>>>");
                        // Formatting the current time and parsing it back drops the milliseconds,
                        // so d1 holds whole seconds only, the same precision as the due dates
                        // parsed with this pattern. For example, 10:15:30.750 becomes 10:15:30.000
                        // before any comparison.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String date = formatter.format(Calendar.getInstance().getTime());
                        System.out.println("system time time--" + date);
                        Date d1 = formatter.parse(date);

                        // Read from the static field, not from list_Reminder, so it reflects
                        // whatever was stored there last.
                        String due_date = get_Customers_reminder_date;
                        Log.e("due_date ::", "" + due_date);

                        // The comparison ignores case but otherwise needs this exact phrase in the
                        // label for the no-reminder flow to start.
                        if (txtReminderDT.getText().toString().equalsIgnoreCase("No Reminder Set")) {
                            // Every alert in this method is built only on API 21 and up because of
                            // the Material dialog theme. On older versions no alert appears and
                            // the save never starts.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                AlertDialog.Builder builder;
                                builder = new AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);

                                // "Yes" only closes the question so the user can keep editing.
                                // "no" is the only choice that moves on to a save or a reminder
                                // reset.
                                builder.setMessage("Do you need to update the Relationship or Business group?")

                                        .setCancelable(false)
                                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setNegativeButton("no", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                linearProgress = (LinearLayout) dialog1.findViewById(R.id.linearProgress);
                                                imgProgress = (ImageView) dialog1.findViewById(R.id.imgProgress);
                                                // Values are read at the moment "no" is tapped,
                                                // after validation has already passed on the
                                                // untrimmed text.
                                                updated_email = edtCRMEmail.getText().toString().trim();
                                                updated_birthdate = edtCRMBirthdate.getText().toString().trim();
                                                updated_homeno = edtCRMhomeno.getText().toString().trim();
                                                updated_officeno = edtCRMofficeno.getText().toString().trim();
                                                updated_mobileno = edtCRMmobileno.getText().toString().trim();
                                                updated_employerName = edtCRMemployer.getText().toString().trim();
                                                updated_job_desc = edtCRMjobDescription.getText().toString().trim();
                                                updated_facebook_link = edtCRMfbLink.getText().toString().trim();
                                                updated_address = edtCRMresAddress.getText().toString().trim();
                                                // Stored as a position index. Index 0 is whatever
                                                // entry comes first in the adapter.
                                                updated_relationship = spinCRMRelationship.getSelectedItemPosition();
                                                System.out.println("updated_group_id==========" + updated_group_id);

                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                    AlertDialog.Builder builder;
                                                    builder = new AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);

                                                    // This alert has no cancel path. "Ok" is its only
                                                    // button and always opens the reset form.
                                                    builder.setTitle("Alert")
                                                            .setMessage("A reminder is overdue, Please reset it to continue.")

                                                            .setCancelable(false)
                                                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                                public void onClick(DialogInterface dialog, int id) {
                                                                    // A new reset form is built on every "Ok". It cannot
                                                                    // be cancelled by back or outside touches, so the
                                                                    // close button and the header icon are the only
                                                                    // exits shown.
                                                                    dialogAddComm = new Dialog(FourClickCustomerDetails.this);
                                                                    dialogAddComm.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                                    dialogAddComm.getWindow().setBackgroundDrawable(
                                                                            new ColorDrawable(Color.TRANSPARENT));
                                                                    dialogAddComm.setContentView(R.layout.add_communication_crm);
                                                                    dialogAddComm.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                                    dialogAddComm.setCanceledOnTouchOutside(
                                                                            false);
                                                                    dialogAddComm.setCancelable(
                                                                            false);
                                                                    dialogAddComm.show();

                                                                    final TextView txtReminderDate = (TextView) dialogAddComm.findViewById(R.id.txtReminderDate);
                                                                    final EditText edtCurrentReminder = (EditText) dialogAddComm.findViewById(R.id.edtCurrentReminder);
                                                                    final EditText edtAddComm = (EditText) dialogAddComm.findViewById(R.id.edtAddComm);
                                                                    final EditText edtAddReminder = (EditText) dialogAddComm.findViewById(R.id.edtAddReminder);
                                                                    // Kept in fields, unlike the other views of this
                                                                    // form, so they stay reachable from the activity's
                                                                    // own picker callbacks. Those callbacks receive the
                                                                    // picker results because the activity is passed as
                                                                    // the listener.
                                                                    edtReminderDate = (EditText) dialogAddComm.findViewById(R.id.edtReminderDate);
                                                                    edtReminderTime = (EditText) dialogAddComm.findViewById(R.id.edtReminderTime);
                                                                    Button btnSave = (Button) dialogAddComm.findViewById(R.id.btnSave);
                                                                    Button btnClose = (Button) dialogAddComm.findViewById(R.id.btnClose);
                                                                    FrameLayout frameQuestions = (FrameLayout) dialogAddComm.findViewById(R.id.frameQuestions);
                                                                    ImageView img_close_header = (ImageView) dialogAddComm.findViewById(R.id.img_close_header);

                                                                    // The questions page opens in its own full-screen
                                                                    // dialog over the reset form. Back and outside
                                                                    // touches are ignored, so only the back icon closes
                                                                    // it.
                                                                    frameQuestions.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View view) {
                                                                            dialogQuestions = new Dialog(FourClickCustomerDetails.this);
                                                                            dialogQuestions.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                                            dialogQuestions.getWindow().setBackgroundDrawable(
                                                                                    new ColorDrawable(Color.TRANSPARENT));
                                                                            dialogQuestions.setContentView(R.layout.dialog_quesitons_list);
                                                                            dialogQuestions.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                                                            dialogQuestions.setCanceledOnTouchOutside(
                                                                                    false);
                                                                            dialogQuestions.setCancelable(
                                                                                    false);
                                                                            dialogQuestions.show();
                                                                            ImageView imgBack = (ImageView) dialogQuestions.findViewById(R.id.imgBack);
                                                                            WebView webview = (WebView) dialogQuestions.findViewById(R.id.webview);
                                                                            webview.getSettings().setJavaScriptEnabled(true);
                                                                            webview.loadUrl("http://crm.example/app/users/reminderquestion");
                                                                            webview.setPadding(0, 0, 0, 0);
                                                                            webview.setInitialScale(getScale());

                                                                            final ProgressDialog progressDialog;
                                                                            // The progress dialog stays up until the page
                                                                            // reports finished. An error only shows a toast and
                                                                            // leaves the dismissal to onPageFinished.
                                                                            progressDialog = new ProgressDialog(FourClickCustomerDetails.this);
                                                                            progressDialog.setMessage("Loading...");
                                                                            progressDialog.show();

                                                                            webview.setWebViewClient(new WebViewClient() {
                                                                                public void onPageFinished(WebView view, String url) {
                                                                                    progressDialog.dismiss();
                                                                                    super.onPageFinished(view, url);
                                                                                }

                                                                                @Override
                                                                                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                                                                                    Toast.makeText(FourClickCustomerDetails.this, "Error " + error, Toast.LENGTH_LONG).show();
                                                                                    super.onReceivedError(view, request, error);
                                                                                }
                                                                            });

                                                                            imgBack.setOnClickListener(new View.OnClickListener() {

                                                                                @Override
                                                                                public void onClick(View view) {
                                                                                    dialogQuestions.dismiss();
                                                                                }
                                                                            });

                                                                        }

                                                                        //initial WebView scale from the screen width
                                                                        private int getScale() {
                                                                            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                                                                            int width = display.getWidth();
                                                                            // The initial scale is screen width divided by 360,
                                                                            // as a percent, so 360 page pixels span the screen.
                                                                            // A width of 1080 gives 3.0, which is 300. A width
                                                                            // of 720 gives 200. intValue truncates, so a width
                                                                            // of 1000 gives 2.777... times 100, which is 277.
                                                                            Double val = new Double(width) / new Double(360);
                                                                            val = val * 100d;
                                                                            return val.intValue();
                                                                        }
                                                                    });


                                                                    // With no reminders, the label reads "No Reminder
                                                                    // Set" and the current-reminder field keeps the text
                                                                    // from its layout.
                                                                    if (list_Reminder != null && !list_Reminder.isEmpty()) {
                                                                        String receive_reminder_time = list_Reminder.get(0).getReminder_datetime();
                                                                        Log.e("receive_reminder_time :", "" + receive_reminder_time);
                                                                        //set date color
                                                                        try {
                                                                            // Uses the same format-then-parse step as the save
                                                                            // check, so the current time is compared at
                                                                            // whole-second precision.
                                                                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                                            String date = formatter.format(Calendar.getInstance().getTime());
                                                                            System.out.println("system time time--" + date);
                                                                            Date d1 = formatter.parse(date);

                                                                            String due_date = receive_reminder_time;
                                                                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                                            Date myDate = null;
                                                                            try {
                                                                                // If the stored text does not parse, myDate stays
                                                                                // null. format then throws, and the catch below
                                                                                // leaves the label with its layout text.
                                                                                myDate = dateFormat.parse(due_date);
                                                                            } catch (ParseException e) {
                                                                                e.printStackTrace();
                                                                            }

                                                                            // Rewrites the stored yyyy-MM-dd HH:mm:ss text for
                                                                            // display. A time of 14:05:00 shows as 02:05 PM, and
                                                                            // the month appears as a short name in the default
                                                                            // locale.
                                                                            SimpleDateFormat timeFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
                                                                            final String finalDate = timeFormat.format(myDate);
                                                                            System.out.println("sdue date - time--" + due_date);
                                                                            Date d_due = formatter.parse(due_date);


                                                                            // Red means past due and green means still ahead. A
                                                                            // due time equal to the current second matches
                                                                            // neither, so the label keeps its previous text and
                                                                            // colour.
                                                                            if (d1.after(d_due)) {
                                                                                txtReminderDate.setText("" + finalDate);
                                                                                txtReminderDate.setTextColor(Color.parseColor("#D73B3C"));
                                                                                System.out.println("red--" + d_due);
                                                                            }
                                                                            if (d1.before(d_due)) {
                                                                                txtReminderDate.setText("" + finalDate);
                                                                                txtReminderDate.setTextColor(Color.parseColor("#24A262"));
                                                                                System.out.println("green--" + d_due);
                                                                            }
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }

                                                                        // Only the first reminder's body is shown. Any later
                                                                        // entries in the list are not displayed.
                                                                        edtCurrentReminder.setText(list_Reminder.get(0).getBody());


                                                                        edtReminderDate.setOnClickListener(new View.OnClickListener() {
                                                                            @TargetApi(Build.VERSION_CODES.N)
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                // cur tells the shared picker callbacks which field
                                                                                // the result belongs to: 4 for the date, 5 for the
                                                                                // time.
                                                                                cur = 4;

                                                                                Calendar now = Calendar.getInstance();

                                                                                DatePickerDialog dpd = DatePickerDialog.newInstance(
                                                                                        FourClickCustomerDetails.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)
                                                                                );
                                                                                // Days before today are disabled, but today itself
                                                                                // stays selectable.
                                                                                dpd.setMinDate(now);
                                                                                dpd.setThemeDark(false);
                                                                                dpd.setAccentColor("#ff6901");
                                                                                dpd.show(getFragmentManager(), "Datepickerdialog");
                                                                            }
                                                                        });

                                                                    } else {
                                                                        txtReminderDate.setText("No Reminder Set");
                                                                    }

                                                                    edtReminderDate.setOnClickListener(new View.OnClickListener() {
                                                                        @TargetApi(Build.VERSION_CODES.N)
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            cur = 4;

                                                                            Calendar now = Calendar.getInstance();

                                                                            DatePickerDialog dpd = DatePickerDialog.newInstance(
                                                                                    FourClickCustomerDetails.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)
                                                                            );
                                                                            dpd.setMinDate(now);
                                                                            dpd.setThemeDark(false);
                                                                            dpd.setAccentColor("#ff6901");
                                                                            dpd.show(getFragmentManager(), "Datepickerdialog");
                                                                        }
                                                                    });

                                                                    edtReminderTime.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            cur = 5;
                                                                            Calendar now = Calendar.getInstance();
                                                                            int hour_day = now.get(Calendar.HOUR_OF_DAY);
                                                                            int hour_minute = now.get(Calendar.MINUTE);

                                                                            System.out.println(hour_day + ":" + hour_minute);

                                                                            TimePickerDialog tpd = TimePickerDialog.newInstance(
                                                                                    FourClickCustomerDetails.this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false
                                                                            );
                                                                            // The minimum is the current clock time whatever
                                                                            // date has been picked, so it also applies when a
                                                                            // later day is chosen.
                                                                            tpd.setMinTime(hour_day, hour_minute, 0);
                                                                            tpd.setThemeDark(false);
                                                                            tpd.setAccentColor("#ff6901");
                                                                            tpd.show(getFragmentManager(), "Timepickerdialog");

                                                                        }
                                                                    });

                                                                    btnSave.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            try {

                                                                                addCommunication = edtAddComm.getText().toString().trim();
                                                                                addReminder = edtAddReminder.getText().toString().trim();
                                                                                dateReminder = edtReminderDate.getText().toString().trim();
                                                                                timeReminder = edtReminderTime.getText().toString().trim();

                                                                                // The description, date and time are required in
                                                                                // that order. The communication text may be empty.
                                                                                if (addReminder.equals("")) {
                                                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                                                        AlertDialog.Builder builder;
                                                                                        builder = new AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);

                                                                                        builder.setTitle("Alert")
                                                                                                .setMessage("Please enter reminder description")

                                                                                                .setCancelable(false)
                                                                                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                                                                    public void onClick(DialogInterface dialog, int id) {
                                                                                                        dialog.dismiss();
                                                                                                    }
                                                                                                })
                                                                                                .show();
                                                                                    }
                                                                                } else if (dateReminder.equals("")) {
                                                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                                                        AlertDialog.Builder builder;
                                                                                        builder = new AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);

                                                                                        builder.setTitle("Alert")
                                                                                                .setMessage("Please enter reminder date")

                                                                                                .setCancelable(false)
                                                                                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                                                                    public void onClick(DialogInterface dialog, int id) {
                                                                                                        dialog.dismiss();
                                                                                                    }
                                                                                                })
                                                                                                .show();
                                                                                    }
                                                                                } else if (timeReminder.equals("")) {
                                                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                                                        AlertDialog.Builder builder;
                                                                                        builder = new AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);

                                                                                        builder.setTitle("Alert")
                                                                                                .setMessage("Please enter reminder time")

                                                                                                .setCancelable(false)
                                                                                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                                                                    public void onClick(DialogInterface dialog, int id) {
                                                                                                        dialog.dismiss();
                                                                                                    }
                                                                                                })
                                                                                                .show();
                                                                                    }
                                                                                } else {
                                                                                    //converting date format to yyyy-MM-dd
                                                                                    String created_date = dateReminder;
                                                                                    // The picker field holds the date as day-month-year
                                                                                    // with dashes. It is reordered to year-month-day so
                                                                                    // it can join the time in the yyyy-MM-dd HH:mm:ss
                                                                                    // shape.
                                                                                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                                                                                    Date myDate = null;
                                                                                    try {
                                                                                        // SimpleDateFormat is lenient by default, so
                                                                                        // out-of-range fields roll over instead of failing.
                                                                                        // A day of 32 in month 01 parses as the first day of
                                                                                        // month 02.
                                                                                        myDate = dateFormat.parse(created_date);
                                                                                    } catch (ParseException e) {
                                                                                        e.printStackTrace();
                                                                                    }

                                                                                    SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd");
                                                                                    // If the date text did not parse, myDate is still
                                                                                    // null here. format then throws, the catch at the
                                                                                    // end of this listener prints it, and the user sees
                                                                                    // no message and nothing is submitted.
                                                                                    final String finalDate = timeFormat.format(myDate);

                                                                                    //converting time format from hh:mm a to HH:mm:ss
                                                                                    String created_time = timeReminder;
                                                                                    // Parses the picker text in 12-hour form and
                                                                                    // rewrites it in 24-hour form. "02:30 PM" becomes
                                                                                    // "14:30:00" and "12:15 AM" becomes "00:15:00". The
                                                                                    // AM/PM marker is matched against the device's
                                                                                    // default locale, so the text must use that locale's
                                                                                    // markers.
                                                                                    SimpleDateFormat dateFormat1 = new SimpleDateFormat("hh:mm a");
                                                                                    Date myDate1 = null;
                                                                                    try {
                                                                                        myDate1 = dateFormat1.parse(created_time);
                                                                                    } catch (ParseException e) {
                                                                                        e.printStackTrace();
                                                                                    }

                                                                                    SimpleDateFormat timeFormat1 = new SimpleDateFormat("HH:mm:ss");
                                                                                    final String finalTime = timeFormat1.format(myDate1);

                                                                                    // Joined with a single space to give yyyy-MM-dd
                                                                                    // HH:mm:ss. This is the same shape the reminder list
                                                                                    // dates are parsed with when the label colour is
                                                                                    // set.
                                                                                    reminderDateTime = finalDate + " " + finalTime;
                                                                                    System.out.println("reminderDateTime==========" + reminderDateTime);

                                                                                    // The description, communication text and combined
                                                                                    // date-time are left in fields before this call
                                                                                    // rather than passed as arguments.
                                                                                    subitNewCommunication();
                                                                                }


                                                                            } catch (Exception e) {
                                                                                e.printStackTrace();
                                                                            }
                                                                        }
                                                                    });

                                                                    // Closing discards the form. No reminder is
                                                                    // submitted, and this flow sends no customer edit.
                                                                    btnClose.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            dialogAddComm.dismiss();
                                                                        }
                                                                    });

                                                                    // The header icon closes the form the same way as
                                                                    // the close button.
                                                                    img_close_header.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            dialogAddComm.dismiss();
                                                                        }
                                                                    });

                                                                }
                                                            })


                                                            .show();
                                                }
                                            }
                                        })
                                        .show();

                            }


                        }
                        if (due_date.equals(null) && due_date.equals("null")) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                AlertDialog.Builder builder;
                                builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
                                builder.setMessage("Do you need to update the Relationship or Business group?")
                                        .setCancelable(false)
                                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setNegativeButton("no", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                linearProgress = (LinearLayout) dialog1.findViewById(R.id.linearProgress);
                                                imgProgress = (ImageView) dialog1.findViewById(R.id.imgProgress);
                                                updated_email = edtCRMEmail.getText().toString().trim();
                                                updated_birthdate = edtCRMBirthdate.getText().toString().trim();
                                                updated_homeno = edtCRMhomeno.getText().toString().trim();
                                                updated_officeno = edtCRMofficeno.getText().toString().trim();
                                                updated_mobileno = edtCRMmobileno.getText().toString().trim();
                                                updated_employerName = edtCRMemployer.getText().toString().trim();
                                                updated_job_desc = edtCRMjobDescription.getText().toString().trim();
                                                updated_facebook_link = edtCRMfbLink.getText().toString().trim();
                                                updated_address = edtCRMresAddress.getText().toString().trim();
                                                updated_relationship = spinCRMRelationship.getSelectedItemPosition();
                                                System.out.println("updated_group_id=======" + updated_group_id);
                                                new EDIT_CUSTOMER_Async().execute();

                                            }
                                        })
                                        .show();
                            }

                        } else {

                            // Unparseable text throws ParseException here. The outer catch absorbs
                            // it, so no dialog appears and no save starts.
                            Date d_due = formatter.parse(due_date);


                            // Both comparisons are strict. A due time equal to the current second
                            // passes neither this check nor the before-check that follows, so no
                            // dialog appears and nothing is saved.
                            if (d1.after(d_due)) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    AlertDialog.Builder builder;
                                    builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
                                    builder.setMessage("Do you need to update the Relationship or Business group?")
                                            .setCancelable(false)
                                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .setNegativeButton("no", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    // The question is dismissed before the overdue alert
                                                    // opens, so the two are never on screen together.
                                                    dialog.dismiss();
                                                    linearProgress = (LinearLayout) dialog1.findViewById(R.id.linearProgress);
                                                    imgProgress = (ImageView) dialog1.findViewById(R.id.imgProgress);
                                                    updated_email = edtCRMEmail.getText().toString().trim();
                                                    updated_birthdate = edtCRMBirthdate.getText().toString().trim();
                                                    updated_homeno = edtCRMhomeno.getText().toString().trim();
                                                    updated_officeno = edtCRMofficeno.getText().toString().trim();
                                                    updated_mobileno = edtCRMmobileno.getText().toString().trim();
                                                    updated_employerName = edtCRMemployer.getText().toString().trim();
                                                    updated_job_desc = edtCRMjobDescription.getText().toString().trim();
                                                    updated_facebook_link = edtCRMfbLink.getText().toString().trim();
                                                    updated_address = edtCRMresAddress.getText().toString().trim();
                                                    updated_relationship = spinCRMRelationship.getSelectedItemPosition();
                                                    System.out.println("updated_group_id===============" + updated_group_id);

                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                        AlertDialog.Builder builder;
                                                        builder = new AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);

                                                        // Same overdue alert as in the no-reminder path.
                                                        // "Ok" is the only way on, and it opens the reset
                                                        // form.
                                                        builder.setTitle("Alert")

                                                                .setMessage("A reminder is overdue, Please reset it to continue.")

                                                                .setCancelable(false)
                                                                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                                    public void onClick(DialogInterface dialog, int id) {


                                                                        // Same reset form as in the no-reminder path, built
                                                                        // fresh each time so no earlier entries carry over.
                                                                        dialogAddComm = new Dialog(FourClickCustomerDetails.this);
                                                                        dialogAddComm.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                                        dialogAddComm.getWindow().setBackgroundDrawable(
                                                                                new ColorDrawable(Color.TRANSPARENT));
                                                                        dialogAddComm.setContentView(R.layout.add_communication_crm);
                                                                        dialogAddComm.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                                        dialogAddComm.setCanceledOnTouchOutside(
                                                                                false);
                                                                        dialogAddComm.setCancelable(
                                                                                false);
                                                                        dialogAddComm.show();

                                                                        final TextView txtReminderDate = (TextView) dialogAddComm.findViewById(R.id.txtReminderDate);
                                                                        final EditText edtCurrentReminder = (EditText) dialogAddComm.findViewById(R.id.edtCurrentReminder);
                                                                        final EditText edtAddComm = (EditText) dialogAddComm.findViewById(R.id.edtAddComm);
                                                                        final EditText edtAddReminder = (EditText) dialogAddComm.findViewById(R.id.edtAddReminder);
                                                                        edtReminderDate = (EditText) dialogAddComm.findViewById(R.id.edtReminderDate);
                                                                        edtReminderTime = (EditText) dialogAddComm.findViewById(R.id.edtReminderTime);
                                                                        Button btnSave = (Button) dialogAddComm.findViewById(R.id.btnSave);
                                                                        Button btnClose = (Button) dialogAddComm.findViewById(R.id.btnClose);
                                                                        FrameLayout frameQuestions = (FrameLayout) dialogAddComm.findViewById(R.id.frameQuestions);
                                                                        ImageView img_close_header = (ImageView) dialogAddComm.findViewById(R.id.img_close_header);

                                                                        // Opens the same questions page with the same scale
                                                                        // rule and progress handling as in the no-reminder
                                                                        // path.
                                                                        frameQuestions.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View view) {
                                                                                dialogQuestions = new Dialog(FourClickCustomerDetails.this);
                                                                                dialogQuestions.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                                                dialogQuestions.getWindow().setBackgroundDrawable(
                                                                                        new ColorDrawable(Color.TRANSPARENT));
                                                                                dialogQuestions.setContentView(R.layout.dialog_quesitons_list);
                                                                                dialogQuestions.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                                                                dialogQuestions.setCanceledOnTouchOutside(
                                                                                        false);
                                                                                dialogQuestions.setCancelable(
                                                                                        false);
                                                                                dialogQuestions.show();
                                                                                ImageView imgBack = (ImageView) dialogQuestions.findViewById(R.id.imgBack);
                                                                                WebView webview = (WebView) dialogQuestions.findViewById(R.id.webview);
                                                                                webview.getSettings().setJavaScriptEnabled(true);
                                                                                webview.loadUrl("http://crm.example/app/users/reminderquestion");
                                                                                webview.setPadding(0, 0, 0, 0);
                                                                                webview.setInitialScale(getScale());

                                                                                final ProgressDialog progressDialog;
                                                                                progressDialog = new ProgressDialog(FourClickCustomerDetails.this);
                                                                                progressDialog.setMessage("Loading...");
                                                                                progressDialog.show();

                                                                                webview.setWebViewClient(new WebViewClient() {
                                                                                    public void onPageFinished(WebView view, String url) {
                                                                                        progressDialog.dismiss();
                                                                                        super.onPageFinished(view, url);
                                                                                    }

                                                                                    @Override
                                                                                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                                                                                        Toast.makeText(FourClickCustomerDetails.this, "Error " + error, Toast.LENGTH_LONG).show();
                                                                                        super.onReceivedError(view, request, error);
                                                                                    }
                                                                                });

                                                                                imgBack.setOnClickListener(new View.OnClickListener() {

                                                                                    @Override
                                                                                    public void onClick(View view) {
                                                                                        dialogQuestions.dismiss();
                                                                                    }
                                                                                });

                                                                            }

                                                                            //initial WebView scale from the screen width
                                                                            private int getScale() {
                                                                                // The scale is screen width over 360, as a percent:
                                                                                // 1080 gives 300 and 720 gives 200.
                                                                                Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                                                                                int width = display.getWidth();
                                                                                Double val = new Double(width) / new Double(360);
                                                                                val = val * 100d;
                                                                                return val.intValue();
                                                                            }
                                                                        });


                                                                        String receive_reminder_time = list_Reminder.get(0).getReminder_datetime();
                                                                        Log.e("receive_reminder_time :", "" + receive_reminder_time);
                                                                        //set date color
                                                                        try {
                                                                            // Same seconds-only comparison and colour rule as
                                                                            // for the first reminder in the no-reminder path.
                                                                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                                            String date = formatter.format(Calendar.getInstance().getTime());
                                                                            System.out.println("system time time--" + date);
                                                                            Date d1 = formatter.parse(date);

                                                                            String due_date = receive_reminder_time;
                                                                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                                            Date myDate = null;
                                                                            try {
                                                                                myDate = dateFormat.parse(due_date);
                                                                            } catch (ParseException e) {
                                                                                e.printStackTrace();
                                                                            }

                                                                            SimpleDateFormat timeFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
                                                                            final String finalDate = timeFormat.format(myDate);
                                                                            System.out.println("sdue date - time--" + due_date);
                                                                            Date d_due = formatter.parse(due_date);


                                                                            // Past due turns red, future turns green, and an
                                                                            // exact match in seconds leaves the label unchanged.
                                                                            if (d1.after(d_due)) {
                                                                                txtReminderDate.setText("" + finalDate);
                                                                                txtReminderDate.setTextColor(Color.parseColor("#D73B3C"));
                                                                                System.out.println("red--" + d_due);
                                                                            }
                                                                            if (d1.before(d_due)) {
                                                                                txtReminderDate.setText("" + finalDate);
                                                                                txtReminderDate.setTextColor(Color.parseColor("#24A262"));
                                                                                System.out.println("green--" + d_due);
                                                                            }
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }

                                                                        edtCurrentReminder.setText(list_Reminder.get(0).getBody());
                                                                        System.out.println("list body=== " + list_Reminder.get(0).getBody());


                                                                        // Days before today are disabled. cur set to 4
                                                                        // routes the result to the date field.
                                                                        edtReminderDate.setOnClickListener(new View.OnClickListener() {
                                                                            @TargetApi(Build.VERSION_CODES.N)
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                cur = 4;

                                                                                Calendar now = Calendar.getInstance();

                                                                                DatePickerDialog dpd = DatePickerDialog.newInstance(
                                                                                        FourClickCustomerDetails.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)
                                                                                );
                                                                                dpd.setMinDate(now);
                                                                                dpd.setThemeDark(false);
                                                                                dpd.setAccentColor("#ff6901");
                                                                                dpd.show(getFragmentManager(), "Datepickerdialog");
                                                                            }
                                                                        });

                                                                        edtReminderTime.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                // cur set to 5 routes the result to the time field.
                                                                                cur = 5;
                                                                                Calendar now = Calendar.getInstance();
                                                                                int hour_day = now.get(Calendar.HOUR_OF_DAY);
                                                                                int hour_minute = now.get(Calendar.MINUTE);

                                                                                System.out.println(hour_day + ":" + hour_minute);

                                                                                TimePickerDialog tpd = TimePickerDialog.newInstance(
                                                                                        FourClickCustomerDetails.this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false
                                                                                );
                                                                                // As in the other form, the minimum is the current
                                                                                // clock time regardless of the chosen day.
                                                                                tpd.setMinTime(hour_day, hour_minute, 0);
                                                                                tpd.setThemeDark(false);
                                                                                tpd.setAccentColor("#ff6901");
                                                                                tpd.show(getFragmentManager(), "Timepickerdialog");

                                                                            }
                                                                        });

                                                                        // Same checks and same date and time conversion as
                                                                        // the save button in the no-reminder path.
                                                                        btnSave.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                try {

                                                                                    addCommunication = edtAddComm.getText().toString().trim();
                                                                                    addReminder = edtAddReminder.getText().toString().trim();
                                                                                    dateReminder = edtReminderDate.getText().toString().trim();
                                                                                    timeReminder = edtReminderTime.getText().toString().trim();

                                                                                    if (addReminder.equals("")) {
                                                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                                                            AlertDialog.Builder builder;
                                                                                            builder = new AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);

                                                                                            builder.setTitle("Alert")
                                                                                                    .setMessage("Please enter reminder description")

                                                                                                    .setCancelable(false)
                                                                                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                                                                        public void onClick(DialogInterface dialog, int id) {
                                                                                                            dialog.dismiss();
                                                                                                        }
                                                                                                    })
                                                                                                    .show();
                                                                                        }
                                                                                    } else if (dateReminder.equals("")) {
                                                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                                                            AlertDialog.Builder builder;
                                                                                            builder = new AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);

                                                                                            builder.setTitle("Alert")
                                                                                                    .setMessage("Please enter reminder date")

                                                                                                    .setCancelable(false)
                                                                                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                                                                        public void onClick(DialogInterface dialog, int id) {
                                                                                                            dialog.dismiss();
                                                                                                        }
                                                                                                    })
                                                                                                    .show();
                                                                                        }
                                                                                    } else if (timeReminder.equals("")) {
                                                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                                                            AlertDialog.Builder builder;
                                                                                            builder = new AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);

                                                                                            builder.setTitle("Alert")
                                                                                                    .setMessage("Please enter reminder time")

                                                                                                    .setCancelable(false)
                                                                                                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                                                                        public void onClick(DialogInterface dialog, int id) {
                                                                                                            dialog.dismiss();
                                                                                                        }
                                                                                                    })
                                                                                                    .show();
                                                                                        }
                                                                                    } else {
                                                                                        //converting date format to yyyy-MM-dd
                                                                                        String created_date = dateReminder;
                                                                                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                                                                                        Date myDate = null;
                                                                                        try {
                                                                                            // Lenient parsing rolls out-of-range days into the
                                                                                            // next month. If parsing fails, the later format
                                                                                            // call throws and nothing is submitted.
                                                                                            myDate = dateFormat.parse(created_date);
                                                                                        } catch (ParseException e) {
                                                                                            e.printStackTrace();
                                                                                        }

                                                                                        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd");
                                                                                        final String finalDate = timeFormat.format(myDate);

                                                                                        //converting time format from hh:mm a to HH:mm:ss
                                                                                        String created_time = timeReminder;
                                                                                        // Converts 12-hour picker text such as "02:30 PM" to
                                                                                        // "14:30:00". The AM/PM marker follows the default
                                                                                        // locale.
                                                                                        SimpleDateFormat dateFormat1 = new SimpleDateFormat("hh:mm a");
                                                                                        Date myDate1 = null;
                                                                                        try {
                                                                                            myDate1 = dateFormat1.parse(created_time);
                                                                                        } catch (ParseException e) {
                                                                                            e.printStackTrace();
                                                                                        }

                                                                                        SimpleDateFormat timeFormat1 = new SimpleDateFormat("HH:mm:ss");
                                                                                        final String finalTime = timeFormat1.format(myDate1);

                                                                                        // Gives yyyy-MM-dd HH:mm:ss, the same shape the
                                                                                        // reminder list dates use.
                                                                                        reminderDateTime = finalDate + " " + finalTime;
                                                                                        System.out.println("reminderDateTime==========" + reminderDateTime);

                                                                                        subitNewCommunication();
                                                                                    }


                                                                                } catch (Exception e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                            }
                                                                        });

                                                                        // Closing discards the form without submitting a
                                                                        // reminder.
                                                                        btnClose.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                dialogAddComm.dismiss();
                                                                            }
                                                                        });

                                                                        img_close_header.setOnClickListener(new View.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                dialogAddComm.dismiss();
                                                                            }
                                                                        });

                                                                    }
                                                                })


                                                                .show();

                                                    }
                                                }
                                            })
                                            .show();

                                }

                            }
                            // When the reminder is still in the future, "no" saves the customer
                            // directly and no reset form is shown.
                            if (d1.before(d_due)) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    AlertDialog.Builder builder;
                                    builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
                                    builder.setMessage("Do you need to update the Relationship or Business group?")

                                            .setCancelable(false)
                                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                }
                                            })
                                            .setNegativeButton("no", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                    // The progress overlay is created and shown before
                                                    // anything else, because the progress views below
                                                    // are looked up inside it.
                                                    dialog1 = new Dialog(FourClickCustomerDetails.this);
                                                    dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                    dialog1.getWindow().setBackgroundDrawable(
                                                            new ColorDrawable(Color.TRANSPARENT));
                                                    dialog1.setContentView(R.layout.dialog_progress);
                                                    // Full screen and not cancellable, so the form
                                                    // cannot be touched and back cannot close the
                                                    // overlay while the save runs.
                                                    dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                                    dialog1.setCanceledOnTouchOutside(
                                                            false);
                                                    dialog1.setCancelable(
                                                            false);
                                                    dialog1.show();
                                                    // These lookups depend on dialog1 having been
                                                    // created, given its content view and shown first.
                                                    // linearProgress and imgProgress live in the
                                                    // dialog_progress layout, not in the activity.
                                                    linearProgress = (LinearLayout) dialog1.findViewById(R.id.linearProgress);
                                                    imgProgress = (ImageView) dialog1.findViewById(R.id.imgProgress);
                                                    updated_email = edtCRMEmail.getText().toString().trim();
                                                    updated_birthdate = edtCRMBirthdate.getText().toString().trim();
                                                    updated_homeno = edtCRMhomeno.getText().toString().trim();
                                                    updated_officeno = edtCRMofficeno.getText().toString().trim();
                                                    updated_mobileno = edtCRMmobileno.getText().toString().trim();
                                                    updated_employerName = edtCRMemployer.getText().toString().trim();
                                                    updated_job_desc = edtCRMjobDescription.getText().toString().trim();
                                                    updated_facebook_link = edtCRMfbLink.getText().toString().trim();
                                                    updated_address = edtCRMresAddress.getText().toString().trim();
                                                    updated_relationship = spinCRMRelationship.getSelectedItemPosition();
                                                    System.out.println("updated_group_id===========" + updated_group_id);
                                                    // Started only after every updated_ field is filled,
                                                    // so the task sees the values as they were at
                                                    // confirmation.
                                                    new EDIT_CUSTOMER_Async().execute();
                                                }
                                            })
                                            .show();
                                }

                            }
                        }
                    }
                }
            }
            else if (fromScreen.equals("reminder")) {
                System.out.println("get_Customers_email===" + edtCRMEmail.getText().toString());
                System.out.println("get_Customers_mobile===" + edtCRMmobileno.getText().toString());
                String email = edtCRMEmail.getText().toString();
                String mobile = edtCRMmobileno.getText().toString();
                if (email.equals("") && mobile.equals("")) {

                    System.out.println("email-mobile validation");
                    if (email.equals("")) {
                        validationMsg = "Please enter either email or mobile no";
                        showDialogValidation();
                    } else if (mobile.equals("")) {
                        validationMsg =  "Please enter either email or mobile no";
                        showDialogValidation();
                    }

                } else if (spinCRMRelationship.getSelectedItem().equals("Select Relationship")) {
                    System.out.println("relationship validation");
                    showDialogSelectRelationship();
                } else if (edtCRMEmail.getText().toString().length() > 1 && !edtCRMEmail.getText().toString().matches(emailPattern)) {
                    System.out.println("valid email validation");
                    validationMsg = "Please enter valid email";
                    showDialogValidation();
                } else
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        AlertDialog.Builder builder;
                        builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
                        builder.setMessage("Do you need to update the Relationship or Business group?")

                                .setCancelable(false)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton("no", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        // Same ordering as before: the overlay must be shown
                                        // before its progress views are looked up.
                                        dialog1 = new Dialog(FourClickCustomerDetails.this);
                                        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialog1.getWindow().setBackgroundDrawable(
                                                new ColorDrawable(Color.TRANSPARENT));
                                        dialog1.setContentView(R.layout.dialog_progress);
                                        dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                        dialog1.setCanceledOnTouchOutside(
                                                false);
                                        dialog1.setCancelable(
                                                false);
                                        dialog1.show();
                                        linearProgress = (LinearLayout) dialog1.findViewById(R.id.linearProgress);
                                        imgProgress = (ImageView) dialog1.findViewById(R.id.imgProgress);
                                        updated_email = edtCRMEmail.getText().toString().trim();
                                        updated_birthdate = edtCRMBirthdate.getText().toString().trim();
                                        updated_homeno = edtCRMhomeno.getText().toString().trim();
                                        updated_officeno = edtCRMofficeno.getText().toString().trim();
                                        updated_mobileno = edtCRMmobileno.getText().toString().trim();
                                        updated_employerName = edtCRMemployer.getText().toString().trim();
                                        updated_job_desc = edtCRMjobDescription.getText().toString().trim();
                                        updated_facebook_link = edtCRMfbLink.getText().toString().trim();
                                        updated_address = edtCRMresAddress.getText().toString().trim();
                                        updated_relationship = spinCRMRelationship.getSelectedItemPosition();
                                        System.out.println("updated_group_id========" + updated_group_id);
                                        // Runs after the snapshot above, with the progress overlay
                                        // already covering the form.
                                        new EDIT_CUSTOMER_Async().execute();
                                    }
                                })
                                .show();
                    }
                }

            }
            else if (fromScreen.equals("search")&& userReminderActiveOrNot.equals("A")) {
                System.out.println("get_Customers_email===" + edtCRMEmail.getText().toString());
                System.out.println("get_Customers_mobile===" + edtCRMmobileno.getText().toString());
                String email = edtCRMEmail.getText().toString();
                String mobile = edtCRMmobileno.getText().toString();
                if (email.equals("") && mobile.equals("")) {

                    System.out.println("email-mobile validation");
                    if (email.equals("")) {
                        validationMsg = "Please enter either email or mobile no";
                        showDialogValidation();
                    } else if (mobile.equals("")) {
                        validationMsg =  "Please enter either email or mobile no";
                        showDialogValidation();
                    }

                } else if (spinCRMRelationship.getSelectedItem().equals("Select Relationship")) {
                    System.out.println("relationship validation");
                    showDialogSelectRelationship();
                } else if (edtCRMEmail.getText().toString().length() > 1 && !edtCRMEmail.getText().toString().matches(emailPattern)) {
                    System.out.println("valid email validation");
                    validationMsg = "Please enter valid email";
                    showDialogValidation();
                } else {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        AlertDialog.Builder builder;
                        builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
                        builder.setMessage("Do you need to update the Relationship or Business group?")

                                .setCancelable(false)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton("no", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();

                                        dialog1 = new Dialog(FourClickCustomerDetails.this);
                                        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        dialog1.getWindow().setBackgroundDrawable(
                                                new ColorDrawable(Color.TRANSPARENT));
                                        dialog1.setContentView(R.layout.dialog_progress);
                                        dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                        dialog1.setCanceledOnTouchOutside(
                                                false);
                                        dialog1.setCancelable(
                                                false);
                                        dialog1.show();
                                        linearProgress = (LinearLayout) dialog1.findViewById(R.id.linearProgress);
                                        imgProgress = (ImageView) dialog1.findViewById(R.id.imgProgress);
                                        updated_email = edtCRMEmail.getText().toString().trim();
                                        updated_birthdate = edtCRMBirthdate.getText().toString().trim();
                                        updated_homeno = edtCRMhomeno.getText().toString().trim();
                                        updated_officeno = edtCRMofficeno.getText().toString().trim();
                                        updated_mobileno = edtCRMmobileno.getText().toString().trim();
                                        updated_employerName = edtCRMemployer.getText().toString().trim();
                                        updated_job_desc = edtCRMjobDescription.getText().toString().trim();
                                        updated_facebook_link = edtCRMfbLink.getText().toString().trim();
                                        updated_address = edtCRMresAddress.getText().toString().trim();
                                        updated_relationship = spinCRMRelationship.getSelectedItemPosition();
                                        System.out.println("updated_group_id========" + updated_group_id);
                                        new EDIT_CUSTOMER_Async().execute();
                                    }
                                })
                                .show();
                    }
                }

            }
            else if (fromScreen.equals("search")&& userReminderActiveOrNot.equals("I")) {
                System.out.println("get_Customers_email===" + edtCRMEmail.getText().toString());
                System.out.println("get_Customers_mobile===" + edtCRMmobileno.getText().toString());
                String email = edtCRMEmail.getText().toString();
                String mobile = edtCRMmobileno.getText().toString();
                if (email.equals("") && mobile.equals("")) {

                    System.out.println("email-mobile validation");
                    if (email.equals("")) {
                        validationMsg = "Please enter either email or mobile no";
                        showDialogValidation();
                    } else if (mobile.equals("")) {
                        validationMsg =  "Please enter either email or mobile no";
                        showDialogValidation();
                    }

                } else if (spinCRMRelationship.getSelectedItem().equals("Select Relationship")) {
                    System.out.println("relationship validation");
                    showDialogSelectRelationship();
                } else if (edtCRMEmail.getText().toString().length() > 1 && !edtCRMEmail.getText().toString().matches(emailPattern)) {
                    System.out.println("valid email validation");
                    validationMsg = "Please enter valid email";
                    showDialogValidation();
                } else {
                    // No progress overlay is created in this branch, so linearProgress and
                    // imgProgress keep whatever they held before.
                    updated_email = edtCRMEmail.getText().toString().trim();
                    updated_birthdate = edtCRMBirthdate.getText().toString().trim();
                    updated_homeno = edtCRMhomeno.getText().toString().trim();
                    updated_officeno = edtCRMofficeno.getText().toString().trim();
                    updated_mobileno = edtCRMmobileno.getText().toString().trim();
                    updated_employerName = edtCRMemployer.getText().toString().trim();
                    updated_job_desc = edtCRMjobDescription.getText().toString().trim();
                    updated_facebook_link = edtCRMfbLink.getText().toString().trim();
                    updated_address = edtCRMresAddress.getText().toString().trim();
                    updated_relationship = spinCRMRelationship.getSelectedItemPosition();
                    System.out.println("updated_group_id===============" + updated_group_id);
                    // Starts the save straight after the snapshot, with no confirmation question
                    // in this branch.
                    new EDIT_CUSTOMER_Async().execute();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
