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
import android.support.annotation.RequiresApi;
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

public class FourClickCustomerDetails extends FourClickBaseActivity implements DatePickerDialog.OnDateSetListener, View.OnClickListener, TimePickerDialog.OnTimeSetListener
{
    private static final String TAG = FourClickCustomerDetails.class.getSimpleName();
    Dialog dialog, dialog1, dialogAddComm, dialogQuestions;
    LinearLayout linearProgress;
    ImageView imgProgress;
    int hour_day = 0, cur = 0, hour_minute = 0;

    TextView txtReminderDT;
    EditText edtReminderDate, edtReminderTime;
    Button  btnSaveNDexit;
    String addCommunication = "", addReminder = "", dateReminder = "", timeReminder = "", reminderDateTime = "";
    LinkedList<ModelClassCommFourclick> list_Reminder = new LinkedList<ModelClassCommFourclick>();
   static String get_Customers_reminder_date = "";
    static String fromScreen = "";
@Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {



            case R.id.btnSaveNDexit:
                System.out.println("save and exit----");

                submitUpdatedCustomerData();

                break;
            case R.id.txtReminderDT:


                if (fromScreen.equals("reminder")) {

                    System.out.println("inside Reminder====");

                    dialogAddComm = new Dialog(FourClickCustomerDetails.this);
                    dialogAddComm.requestWindowFeature(Window.FEATURE_NO_TITLE);



                    dialogAddComm.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));



                    dialogAddComm.setContentView(R.layout.add_communication_crm);



                    dialogAddComm.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    dialogAddComm.setCanceledOnTouchOutside(false);

                    dialogAddComm.setCancelable(false);
                    dialogAddComm.show();

                    final TextView txtReminderDate = (TextView) dialogAddComm.findViewById(R.id.txtReminderDate);

                    final EditText edtCurrentReminder = (EditText) dialogAddComm.findViewById(R.id.edtCurrentReminder);
                    final EditText edtAddComm = (EditText) dialogAddComm.findViewById(R.id.edtAddComm);
                    final EditText edtAddReminder = (EditText) dialogAddComm.findViewById(R.id.edtAddReminder);
                   FrameLayout frameQuestions = (FrameLayout)dialogAddComm.findViewById( R.id.frameQuestions );

                    edtReminderDate = (EditText) dialogAddComm.findViewById(R.id.edtReminderDate);
                    edtReminderTime = (EditText) dialogAddComm.findViewById(R.id.edtReminderTime);

                    Button btnSave = (Button) dialogAddComm.findViewById(R.id.btnSave);
                    Button btnClose = (Button) dialogAddComm.findViewById(R.id.btnClose);

                    ImageView img_close_header = (ImageView) dialogAddComm.findViewById(R.id.img_close_header);



                    frameQuestions.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            dialogQuestions = new Dialog(FourClickCustomerDetails.this);
                            dialogQuestions.requestWindowFeature( Window.FEATURE_NO_TITLE);



                            dialogQuestions.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));



                            dialogQuestions.setContentView( R.layout.dialog_quesitons_list );



                            dialogQuestions.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                            dialogQuestions.setCanceledOnTouchOutside(false);

                            dialogQuestions.setCancelable(false);
                            dialogQuestions.show();

                            ImageView imgBack = ( ImageView )dialogQuestions.findViewById( R.id.imgBack );

                           final WebView webview =( WebView )dialogQuestions.findViewById( R.id.webview );

                            webview.getSettings().setJavaScriptEnabled(true);
                            webview.loadUrl("http://app-host.example/4Clicks/users/reminderquestion" );

                            webview.setPadding(0, 0, 0, 0);
                            webview.setInitialScale(getScale());

                            final ProgressDialog progressDialog ;

                            progressDialog = new ProgressDialog(FourClickCustomerDetails.this);
                            progressDialog.setMessage("Loading...");
                            progressDialog.show();
                            webview.setWebViewClient(new WebViewClient() {
                                @Override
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

                            imgBack.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    dialogQuestions.dismiss();

                                }
                            } );
                        }
                        // Initial zoom in percent, scaling a 360-wide page to the screen width
                        private int getScale(){
                            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                            int width = display.getWidth();
                            Double val = new Double(width)/new Double(360);
                            val = val * 100d;
                            return val.intValue();
                        }
                    } );

                    Log.e("txtReminderDT ::","" +txtReminderDT);
                    if (txtReminderDT.getText().equals("No Reminder Set")) {
                        txtReminderDate.setText("No Reminder Set");
                    } else {



                        String receive_reminder_time = get_Customers_reminder_date;
                        try {
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String date = formatter.format(Calendar.getInstance().getTime());

                            System.out.println("system time time--" + date);

                            Date d1 = formatter.parse(date);

                            String due_date = receive_reminder_time;

                            System.out.println("due_date--" + due_date);

                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date myDate = null;


                            try {
                                myDate = dateFormat.parse(due_date);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            SimpleDateFormat timeFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
                            String finalDate = timeFormat.format(myDate);

                            Date d_due = formatter.parse(due_date);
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
                    }




                    edtCurrentReminder.setText(list_Reminder.get(0).getBody());
                    System.out.println("list body=== " + list_Reminder.get(0).getBody());

                    edtReminderDate.setOnClickListener(new View.OnClickListener() {
                        @TargetApi(Build.VERSION_CODES.N)
                        @Override
                        public void onClick(View view) {
                            cur = 4;
                            Calendar now = Calendar.getInstance();
                            DatePickerDialog dpd = DatePickerDialog.newInstance(
                                    FourClickCustomerDetails.this,
                                    now.get(Calendar.YEAR),
                                    now.get(Calendar.MONTH),
                                    now.get(Calendar.DAY_OF_MONTH)
                            );
                            dpd.setMinDate(now);

                            dpd.setThemeDark(false);
                            dpd.setAccentColor("#ff6901");
                            dpd.show(getFragmentManager(), "Datepickerdialog");


                        }
                    });


                    edtReminderTime.setOnClickListener(new View.OnClickListener() {
                        @RequiresApi(api = Build.VERSION_CODES.N)
                        @Override
                        public void onClick(View view) {
                            cur = 5;
                            Calendar now = Calendar.getInstance();
                            int hour_day = now.get(Calendar.HOUR_OF_DAY);
                            int hour_minute = now.get(Calendar.MINUTE);
                            System.out.println(hour_day + ":" + hour_minute);
                            TimePickerDialog tpd = TimePickerDialog.newInstance(
                                    FourClickCustomerDetails.this,
                                    now.get(Calendar.HOUR_OF_DAY),
                                    now.get(Calendar.MINUTE),
                                    false
                            );

                            tpd.setMinTime(hour_day, hour_minute, 00);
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


                                if (addReminder.equals("")) {

                                    if (Build.VERSION.SDK_INT >= 21) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                                        builder.setTitle("Alert");
                                        builder.setMessage("Please enter reminder description");
                                        builder.setCancelable(false);
                                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();

                                            }
                                        });
                                        builder.show();
                                    }

                                } else if (dateReminder.equals("")) {
                                    if (Build.VERSION.SDK_INT >= 21) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                                        builder.setTitle("Alert");
                                        builder.setMessage("Please enter reminder date");
                                        builder.setCancelable(false);
                                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();

                                            }
                                        });
                                        builder.show();
                                    }
                                } else if (timeReminder.equals("")) {
                                    if (Build.VERSION.SDK_INT >= 21) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                                        builder.setTitle("Alert");
                                        builder.setMessage("Please enter reminder time");
                                        builder.setCancelable(false);
                                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();

                                            }
                                        });
                                        builder.show();
                                    }
                                } else {


                                    String created_date = dateReminder;
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                                    Date  myDate = null;


                                    try {
                                        myDate = dateFormat.parse(created_date);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    String finalDate = timeFormat.format(myDate);

                                    String created_time = timeReminder;
                                    SimpleDateFormat dateFormat1 = new SimpleDateFormat("hh:mm a");
                                    Date  myDate1 = null;


                                    try {
                                        myDate1 = dateFormat1.parse(created_time);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    SimpleDateFormat timeFormat1= new SimpleDateFormat("HH:mm:ss");
                                    String finalTime= timeFormat1.format(myDate1);
                                    reminderDateTime = finalDate + " " + finalTime;

                                    System.out.println("reminderDateTime==========" +  reminderDateTime);
                                    subitNewCommunication();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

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
                } else {
                    Log.e(TAG,"in Search =============" + get_Customers_reminder_date);

                    dialogAddComm = new Dialog(FourClickCustomerDetails.this);
                    dialogAddComm.requestWindowFeature(Window.FEATURE_NO_TITLE);



                    dialogAddComm.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));



                    dialogAddComm.setContentView(R.layout.add_communication_crm);



                    dialogAddComm.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    dialogAddComm.setCanceledOnTouchOutside(false);

                    dialogAddComm.setCancelable(false);
                    dialogAddComm.show();

                    final TextView txtReminderDate = (TextView) dialogAddComm.findViewById(R.id.txtReminderDate);

                    final EditText edtCurrentReminder = (EditText) dialogAddComm.findViewById(R.id.edtCurrentReminder);
                    final EditText edtAddComm = (EditText) dialogAddComm.findViewById(R.id.edtAddComm);
                    final EditText edtAddReminder = (EditText) dialogAddComm.findViewById(R.id.edtAddReminder);


                    edtReminderDate = (EditText) dialogAddComm.findViewById(R.id.edtReminderDate);
                    edtReminderTime = (EditText) dialogAddComm.findViewById(R.id.edtReminderTime);

                    Button btnSave = (Button) dialogAddComm.findViewById(R.id.btnSave);
                    Button btnClose = (Button) dialogAddComm.findViewById(R.id.btnClose);
                  FrameLayout frameQuestions = (FrameLayout)dialogAddComm.findViewById( R.id.frameQuestions );

                    ImageView img_close_header = (ImageView) dialogAddComm.findViewById(R.id.img_close_header);

                    frameQuestions.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            dialogQuestions = new Dialog(FourClickCustomerDetails.this);
                            dialogQuestions.requestWindowFeature( Window.FEATURE_NO_TITLE);



                            dialogQuestions.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));



                            dialogQuestions.setContentView( R.layout.dialog_quesitons_list );



                            dialogQuestions.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                            dialogQuestions.setCanceledOnTouchOutside(false);

                            dialogQuestions.setCancelable(false);
                            dialogQuestions.show();

                            ImageView imgBack = ( ImageView )dialogQuestions.findViewById( R.id.imgBack );

                            final WebView webview =( WebView )dialogQuestions.findViewById( R.id.webview );

                            webview.getSettings().setJavaScriptEnabled(true);
                            webview.loadUrl("http://app-host.example/4Clicks/users/reminderquestion" );

                            webview.setPadding(0, 0, 0, 0);
                            webview.setInitialScale(getScale());

                            final ProgressDialog progressDialog ;

                            progressDialog = new ProgressDialog(FourClickCustomerDetails.this);
                            progressDialog.setMessage("Loading...");
                            progressDialog.show();
                            webview.setWebViewClient(new WebViewClient() {
                                @Override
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

                            imgBack.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    dialogQuestions.dismiss();

                                }
                            } );
                        }
                        // Initial zoom in percent, scaling a 360-wide page to the screen width
                        private int getScale(){
                            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                            int width = display.getWidth();
                            Double val = new Double(width)/new Double(360);
                            val = val * 100d;
                            return val.intValue();
                        }
                    } );

                    String receive_reminder_time = get_Customers_reminder_date;

                    if (get_Customers_reminder_date.equals(null) || get_Customers_reminder_date.equals("null") || get_Customers_reminder_date.equals("0000-00-00 00:00:00")) {
                        txtReminderDate.setText("No Reminder Set");
                    }

                    try {
                        if (receive_reminder_time.equals(null) || receive_reminder_time.equals("null") || receive_reminder_time.equals("0000-00-00 00:00:00")) {
                            txtReminderDate.setText("No Reminder Set");
                            txtReminderDate.setTextColor(Color.parseColor("#000000"));
                        } else {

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
                            String finalDate = timeFormat.format(myDate);

                            System.out.println("sdue date - time--" + due_date);

                            Date d_due = formatter.parse(due_date);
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


                            edtCurrentReminder.setText(list_Reminder.get(0).getBody());
                            System.out.println("list body=== " + list_Reminder.get(0).getBody());

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    edtReminderDate.setOnClickListener(new View.OnClickListener() {
                        @TargetApi(Build.VERSION_CODES.N)
                        @Override
                        public void onClick(View view) {
                            cur = 4;
                            Calendar now = Calendar.getInstance();
                            DatePickerDialog dpd = DatePickerDialog.newInstance(
                                    FourClickCustomerDetails.this,
                                    now.get(Calendar.YEAR),
                                    now.get(Calendar.MONTH),
                                    now.get(Calendar.DAY_OF_MONTH)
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
                                    FourClickCustomerDetails.this,
                                    now.get(Calendar.HOUR_OF_DAY),
                                    now.get(Calendar.MINUTE),
                                    false
                            );

                            tpd.setMinTime(hour_day, hour_minute, 00);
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


                                if (addReminder.equals("")) {

                                    if (Build.VERSION.SDK_INT >= 21) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                                        builder.setTitle("Alert");
                                        builder.setMessage("Please enter reminder description");
                                        builder.setCancelable(false);
                                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();

                                            }
                                        });
                                        builder.show();
                                    }

                                } else if (dateReminder.equals("")) {
                                    if (Build.VERSION.SDK_INT >= 21) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                                        builder.setTitle("Alert");
                                        builder.setMessage("Please enter reminder date");
                                        builder.setCancelable(false);
                                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();

                                            }
                                        });
                                        builder.show();
                                    }
                                } else if (timeReminder.equals("")) {
                                    if (Build.VERSION.SDK_INT >= 21) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                                        builder.setTitle("Alert");
                                        builder.setMessage("Please enter reminder time");
                                        builder.setCancelable(false);
                                        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();

                                            }
                                        });
                                        builder.show();
                                    }
                                } else {


                                    String created_date = dateReminder;
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                                    Date myDate = null;


                                    try {
                                        myDate = dateFormat.parse(created_date);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    String finalDate = timeFormat.format(myDate);

                                    String created_time = timeReminder;
                                    SimpleDateFormat dateFormat1 = new SimpleDateFormat("hh:mm a");
                                    Date myDate1 = null;


                                    try {
                                        myDate1 = dateFormat1.parse(created_time);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    SimpleDateFormat timeFormat1 = new SimpleDateFormat("HH:mm:ss");
                                    String finalTime = timeFormat1.format(myDate1);
                                    reminderDateTime = finalDate + " " + finalTime;

                                    System.out.println("reminderDateTime==========" + reminderDateTime);
                                    subitNewCommunication();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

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


                break;

        }
    }
    private void subitNewCommunication() {


        dialog1 = new Dialog(FourClickCustomerDetails.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);


        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        dialog1.setContentView(R.layout.dialog_progress);


        dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.setCancelable(false);
        dialog1.show();


        linearProgress = (LinearLayout) dialog1.findViewById(R.id.linearProgress);
        imgProgress = (ImageView) dialog1.findViewById(R.id.imgProgress);
        new ADD_COMMUNICATION().execute();
    }


}
