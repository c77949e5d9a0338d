/*
 * Shows one customer's communication history in a list, opens any entry in a full-screen view, and
 * adds a new communication together with a reminder. On start the activity reads the customer's
 * details from the intent extras, shows a progress loader and runs COMMUNICATION_DASHBOARD. When
 * that task finishes it binds LazyAdapterCommDashboard to listComm and starts REMINDER_DASHBOARD
 * to fill list_Reminder, and that task's completion dismisses the loader. The add dialog shows the
 * current reminder and collects text, a date and a time; the pickers report back through onDateSet
 * and onTimeSet, and ADD_COMMUNICATION posts the result and reloads the list on success. The
 * network tasks take the customer and user ids from the "MyPref" shared preferences, not from the
 * extras.
 */
package com.app.slpworld;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.slpworld.model.ModelClassCommFourclick;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.Dialogs.OnPositiveListener;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.RestClient;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog.OnTimeSetListener;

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
 * The date and time pickers are given this activity as their listener, so their results arrive in
 * onDateSet and onTimeSet here rather than in the add dialog's own code.
 */
public class FourClickCommunication extends FourClickBaseActivity implements OnClickListener, OnDateSetListener ,OnTimeSetListener {

	private TextView txtMsg;
	
	/**
	 * These are the two values stored in cur by the picker click handlers. onDateSet writes the
	 * date only while cur is START_DATE, and onTimeSet does not look at cur.
	 */
	private static final int START_DATE = 1;
	private static final int END_DATE = 2;

	/**
	 * These hold the last time picked, as a 24-hour hour and a minute. onTimeSet sets them before
	 * it builds the "hh:mm AM/PM" text.
	 */
	private int pHour;
	private int pMinute;

	private Dialog dialog1;
	private Dialog dialogMoreContent;
	private ListView listCommunication;
	/**
	 * Filled by COMMUNICATION_DASHBOARD on the UI thread after its request and read by the adapter and the
	 * item click handler. A row position indexes straight into this list.
	 */
	private LinkedList<ModelClassCommFourclick> listComm = new LinkedList<ModelClassCommFourclick>();
	/**
	 * REMINDER_DASHBOARD clears and refills this list on its background thread. The add dialog
	 * reads only the body of its first entry, and only when the list is not empty.
	 */
	private LinkedList<ModelClassCommFourclick> list_Reminder = new LinkedList<ModelClassCommFourclick>();
	private LazyAdapterCommDashboard adapterComm;

	private Dialog dialog_blank;

	/**
	 * These are fields rather than locals because onDateSet and onTimeSet must write into them.
	 * They are reassigned each time the add dialog is opened, so they always point at the newest
	 * dialog's views.
	 */
	private EditText edtReminderTime;
	private EditText edtReminderDate;

	private Dialog dialogAddComm;
	private Dialog dialogQuestions;
	private ImageView imgAdd;
	private ImageView imgBack;
	private Context mContext;

	/**
	 * The save handler sets these on the UI thread and ADD_COMMUNICATION reads them in the
	 * background. reminderDateTime holds "yyyy-MM-dd HH:mm:ss", joined from the picked date and
	 * time.
	 */
	private String addCommunication = "";
	private String addReminder = "";
	private String dateReminder = "";
	private String timeReminder = "";
	private String reminderDateTime = "";

	/**
	 * Set to START_DATE or END_DATE just before a picker opens, and stays 0 until either picker
	 * has been opened.
	 */
	private int cur = 0;
	private int hour_day = 0;
	private int hour_minute = 0;

	private AnimationDrawable loadingViewAnim = null;

	private LinearLayout linearProgress;
	private ImageView imgProgress;
	private LinearLayout linearNoData;

	/**
	 * This is a copy of get_Customers_reminder_date, taken each time the add dialog opens. It is
	 * parsed with "yyyy-MM-dd HH:mm:ss".
	 */
	private String receive_reminder_time = "";

	/**
	 * ADD_COMMUNICATION writes the server's result here: 1 means the entry was added, and message
	 * holds the server's "info" text. Both are reset at the start of every run.
	 */
	private int stts = 0;
	private String message = "";

	/**
	 * These customer values come from the intent extras, are not changed here, and are handed back
	 * unchanged when the user goes back to the details screen.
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
	private String get_Users_address = "";
	private String get_Businessgroups = "";
	private String get_Customers_unit_no = "";
	private String get_Customers_street_no = "";
	private String get_Customers_street = "";
	private String get_Customers_street_type = "";
	private String get_Customers_suburb = "";
	private String get_Customers_state = "";
	private String get_Customers_postcode = "";

	
	@SuppressLint("SimpleDateFormat")
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout is inflated into the base activity's content container. This is what lets
		// initialise() find listCommunication, imgAdd, imgBack and linearNoData with findViewById.
		ViewGroup.inflate(this, R.layout.activity_four_click_communication, linearContentLayout);

		mContext = this;

		// The Communication tab is highlighted in orange and the other tabs are white. The
		// Communication tab is also made unclickable, because this screen is already showing it.
		imgHistory.setImageResource(R.drawable.ic_fourclick_history_unselect);
		txtHistory.setTextColor(Color.parseColor("#ffffff"));

		imgCommunication.setImageResource(R.drawable.ic_fourclick_comm_select);
		txtCommunication.setTextColor(Color.parseColor("#ff6901"));

		imgNotes.setImageResource(R.drawable.ic_fourclick_note_unselect);
		txtNotes.setTextColor(Color.parseColor("#ffffff"));

		imgReminders.setImageResource(R.drawable.ic_fourclick_reminder_unselect);
		txtReminders.setTextColor(Color.parseColor("#ffffff"));

		imgSingleEmailSms.setImageResource(R.drawable.ic_fourclick_mail_sms_unselect);
		txtSingleEmailSms.setTextColor(Color.parseColor("#ffffff"));

		linearCommunication.setClickable(false);

		// initialise() must run first, because clickListner() attaches listeners to the views it
		// looks up.
		initialise();
		clickListner();

		Bundle extra = getIntent().getExtras();
		// Bundle.getString returns null for a key that is absent. A missing extra therefore
		// replaces the "" default with null, and that null is passed on again by the back button.
		if (extra != null)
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
		}

		// This starts the load chain. The loader shown here stays up until REMINDER_DASHBOARD
		// finishes.
		showDialogProgress();
		
		//Communication OnItemClickListener
		listCommunication.setOnItemClickListener(new OnItemClickListener()
				{
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

						// The row position indexes listComm directly, not through the adapter's
						// getItem. This works because listComm is only replaced on the UI thread,
						// and the adapter is rebuilt over it at the same moment.
						String commCustomer_id = listComm.get(position).getCustomer_id();
						String commTitle = listComm.get(position).getTitle();
						String commBody = listComm.get(position).getBody();
						String commCreated_dt = listComm.get(position).getCreated_date();
						String commCreated_username = listComm.get(position).getCreated_username();
						String commType = listComm.get(position).getType();

						// The full-screen detail dialog cannot be dismissed by touching outside it
						// or by pressing back. Only its own back image closes it.
						dialogMoreContent = new Dialog(FourClickCommunication.this);
						dialogMoreContent.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialogMoreContent.getWindow().setBackgroundDrawable(
								new ColorDrawable(Color.TRANSPARENT));
						dialogMoreContent.setContentView(R.layout.dialog_crm_morecontent);
						dialogMoreContent.getWindow().setLayout(LayoutParams.MATCH_PARENT,
								LayoutParams.MATCH_PARENT);
						dialogMoreContent.setCanceledOnTouchOutside(false);
						dialogMoreContent.setCancelable(false);
						dialogMoreContent.show();

						TextView txtTitle = (TextView) dialogMoreContent.findViewById(R.id.txtTitle);
						ImageView ic_crm_type = (ImageView) dialogMoreContent.findViewById(R.id.ic_crm_type);
						TextView txtReminderDT = (TextView) dialogMoreContent.findViewById(R.id.txtReminderDT);
						WebView webview = (WebView) dialogMoreContent.findViewById(R.id.webview);
						ImageView imgBack = (ImageView) dialogMoreContent.findViewById(R.id.imgBack);

						txtTitle.setText("Communication");

						imgBack.setOnClickListener(new OnClickListener()
						{
							@Override
							public void onClick(View v) {

								dialogMoreContent.dismiss();

							}
						});

						// Only the type "general" gets the general icon here. Every other type,
						// sms included, gets the mail icon.
						if(commType.equals("general"))
						{
							ic_crm_type.setImageResource(R.drawable.ic_crm_communication);
						}
						else
						{
							ic_crm_type.setImageResource(R.drawable.ic_crm_communication_mail);
						}

						// A JSON null read with getString arrives as the text "null", so that text
						// counts as no date.
						if(commCreated_dt.equals("null"))
						{
							txtReminderDT.setText("No date set");
						}
						else
						{
							// The server timestamp is shown as "dd-MMM-yyyy hh:mm a", so a time
							// part of "13:05:00" is shown as "01:05 PM" after the day. If parsing
							// fails, date1 stays null and "No date set" is shown instead.
							SimpleDateFormat systm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							Date date1 = null;
							try {
								date1 = systm.parse(commCreated_dt);
							} catch (ParseException e) {
								e.printStackTrace();
							}
							SimpleDateFormat getdate = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
							String newDateStr1 = date1 == null ? "No date set" : getdate.format(date1);
							txtReminderDT.setText(""+newDateStr1);
						}

						// The body is rendered as HTML with an empty base URL and a default font
						// size of 14.
						webview.loadDataWithBaseURL("", commBody, "text/html", "utf-8", "");
						WebSettings webSettings = webview.getSettings();
						webSettings.setDefaultFontSize(14);
						webview.clearFocus();
				
					}
				});
	}

	/**
	 * The progress loader is shown before the list request starts. It is dismissed by
	 * REMINDER_DASHBOARD's onPostExecute, at the end of the chain.
	 */
	private void showDialogProgress()
	{
		ProgressLoader.getInstance().showProgressDialog(mContext);
		new COMMUNICATION_DASHBOARD().execute();
	}
	
	private void initialise()
	{
		listCommunication = (ListView) findViewById(R.id.listCommunication);

		imgAdd = (ImageView) findViewById(R.id.imgAdd);
		imgBack = (ImageView) findViewById(R.id.imgBack);

		linearNoData = (LinearLayout) findViewById(R.id.linearNoData);
	}

	private void clickListner()
	{
		imgAdd.setOnClickListener(this);
		imgBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// The base activity handles its own views first. Only imgAdd and imgBack are handled by
		// the switch below.
		super.onClick(view);
		Intent intent_to_details;
		switch (view.getId())
		{
			case R.id.imgAdd:
				// A new add dialog is built each time imgAdd is tapped. Its views are looked up
				// from that dialog instance, and it can only be closed by btnClose, the header
				// close image, or a successful save.
				dialogAddComm = new Dialog(FourClickCommunication.this);
				dialogAddComm.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialogAddComm.getWindow().setBackgroundDrawable(
						new ColorDrawable(Color.TRANSPARENT));
				dialogAddComm.setContentView(R.layout.add_communication_crm);
				dialogAddComm.getWindow().setLayout(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT);
				dialogAddComm.setCanceledOnTouchOutside(false);
				dialogAddComm.setCancelable(false);
				dialogAddComm.show();

				TextView txtReminderDate = (TextView) dialogAddComm.findViewById(R.id.txtReminderDate);
				EditText edtCurrentReminder = (EditText) dialogAddComm.findViewById(R.id.edtCurrentReminder);
				EditText edtAddComm = (EditText) dialogAddComm.findViewById(R.id.edtAddComm);
				EditText edtAddReminder = (EditText) dialogAddComm.findViewById(R.id.edtAddReminder);
				FrameLayout frameQuestions = (FrameLayout) dialogAddComm.findViewById(R.id.frameQuestions);
				edtReminderDate = (EditText) dialogAddComm.findViewById(R.id.edtReminderDate);
				edtReminderTime = (EditText) dialogAddComm.findViewById(R.id.edtReminderTime);
				Button btnSave = (Button) dialogAddComm.findViewById(R.id.btnSave);
				Button btnClose = (Button) dialogAddComm.findViewById(R.id.btnClose);
				ImageView img_close_header = (ImageView) dialogAddComm.findViewById(R.id.img_close_header);

				// Tapping the questions frame opens a full-screen web page on top of the add
				// dialog. That page's back image closes only the page, not the add dialog.
				frameQuestions.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						dialogQuestions = new Dialog(FourClickCommunication.this);
						dialogQuestions.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialogQuestions.getWindow().setBackgroundDrawable(
								new ColorDrawable(Color.TRANSPARENT));
						dialogQuestions.setContentView(R.layout.dialog_quesitons_list);
						dialogQuestions.getWindow().setLayout(LayoutParams.MATCH_PARENT,
								LayoutParams.MATCH_PARENT);
						dialogQuestions.setCanceledOnTouchOutside(false);
						dialogQuestions.setCancelable(false);
						dialogQuestions.show();

						ImageView imgBack = (ImageView) dialogQuestions.findViewById(R.id.imgBack);
						WebView webview = (WebView) dialogQuestions.findViewById(R.id.webview);
						webview.getSettings().setJavaScriptEnabled(true);
						// JavaScript is enabled for this page, and its URL goes through
						// RestClient.rewrite before it is loaded.
						webview.loadUrl(RestClient.rewrite("https://web.example/4Clicks/users/reminderquestion"));

						webview.setPadding(0, 0, 0, 0);
						webview.setInitialScale(getScale());

						// This blocking "Loading..." dialog is dismissed in onPageFinished. Load
						// errors appear as a long toast with the error object's text.
						final ProgressDialog progressDialog = new ProgressDialog(FourClickCommunication.this);

						progressDialog.setMessage("Loading...");
						progressDialog.show();

						webview.setWebViewClient(new WebViewClient() {
							public void onPageFinished(WebView view, String url) {
								progressDialog.dismiss();
								super.onPageFinished(view, url);
							}

							public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
								Toast.makeText(FourClickCommunication.this, "Error " + error, Toast.LENGTH_LONG).show();
								super.onReceivedError(view, request, error);
							}
						});

						imgBack.setOnClickListener(new OnClickListener()
						{
							@Override
							public void onClick(View v) {

								dialogQuestions.dismiss();

							}
						});
					}

					// initial WebView scale so that a 360-wide page fits the screen width
					private int getScale(){

						// Worked example: a display 1080 pixels wide gives 1080 / 360 = 3.0, and
						// times 100 that is 300, so the page opens at 300 percent.
						Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
						int width = display.getWidth();

						Double val = new Double(width)/new Double(360);
						val = val * 100d;
						return val.intValue();


					}

				});

				try
				{
					// The current reminder section is filled only when list_Reminder has at least
					// one entry. Otherwise the else branch shows fixed placeholder text.
					receive_reminder_time = get_Customers_reminder_date;
					System.out.println("receive_reminder_time========="+receive_reminder_time);
					if(list_Reminder.size() != 0)
					{
						String reminder_desc = list_Reminder.get(0).getBody();

						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
						// Formatting the current time and parsing it again drops the milliseconds,
						// so d1 is the current time to the whole second.
						String date = formatter.format(Calendar.getInstance().getTime());
						System.out.println("system time time--"+date);
						Date d1 = formatter.parse(date);
						// The null check only chooses the reminder text. With a null date, the
						// parse below throws, the catch at the end of this block swallows it, and
						// txtReminderDate keeps the text set by the layout.
						if(receive_reminder_time != null)
						{
							edtCurrentReminder.setText(reminder_desc);
							edtCurrentReminder.setClickable(false);
							edtCurrentReminder.setFocusable(false);
							edtCurrentReminder.setFocusableInTouchMode(false);
						}
						else
						{
							edtCurrentReminder.setText("No Reminder");
							edtCurrentReminder.setClickable(false);
							edtCurrentReminder.setFocusable(false);
							edtCurrentReminder.setFocusableInTouchMode(false);
						}

						System.out.println("sdue date - time--"+receive_reminder_time);
						Date d_due = formatter.parse(receive_reminder_time);

						//comparison between system_date_time and future date
						if (d1.after(d_due)) {
							SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							Date myDate = null;
							try {
								myDate = dateFormat.parse(receive_reminder_time);
							} catch (ParseException e1) {
								e1.printStackTrace();
							}
							SimpleDateFormat timeFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
							String finalDate = timeFormat.format(myDate);
							txtReminderDate.setText(""+finalDate);
							txtReminderDate.setTextColor(Color.parseColor("#D73B3C"));
							System.out.println("red--"+d_due);
						}

						if (d1.before(d_due))
						{
							SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							Date myDate = null;
							try {
								myDate = dateFormat.parse(receive_reminder_time);
							} catch (ParseException e1) {
								e1.printStackTrace();
							}
							SimpleDateFormat timeFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
							String finalDate = timeFormat.format(myDate);
							txtReminderDate.setText(""+finalDate);
							txtReminderDate.setTextColor(Color.parseColor("#24A262"));
							System.out.println("green--" + d_due);
						}
					}
					else
					{
						// When no reminders were loaded, both fields show fixed text, with the
						// date label in black.
						edtCurrentReminder.setText("no reminder description");
						edtCurrentReminder.setClickable(false);
						edtCurrentReminder.setFocusable(false);
						edtCurrentReminder.setFocusableInTouchMode(false);

						txtReminderDate.setText("No Reminder");
						txtReminderDate.setTextColor(Color.parseColor("#000000"));
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				edtReminderDate.setOnClickListener(new OnClickListener()
				{
					@Override
					@TargetApi(Build.VERSION_CODES.N)
					public void onClick(View v)
					{
						// The date picker opens on today and setMinDate(now) blocks earlier days.
						// Its result arrives in onDateSet as a zero-based month.
						cur = START_DATE;
						Calendar now = Calendar.getInstance();

						DatePickerDialog dpd = DatePickerDialog.newInstance(
								FourClickCommunication.this,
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


				edtReminderTime.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// The third argument, false, makes the time picker use a 12-hour dial. Its
						// result still arrives in onTimeSet as a 24-hour hour.
						cur = END_DATE;
						Calendar now = Calendar.getInstance();
						int hour_day = now.get(Calendar.HOUR_OF_DAY);
						int hour_minute = now.get(Calendar.MINUTE);

						System.out.println(hour_day+":"+hour_minute);
						TimePickerDialog tpd = TimePickerDialog.newInstance(
								FourClickCommunication.this,
								now.get(Calendar.HOUR_OF_DAY),
								now.get(Calendar.MINUTE),
								false
						);
						// The earliest selectable time is the current hour and minute when today,
						// or no date, has been picked.
						String pickedDate = edtReminderDate.getText().toString().trim();
						if (pickedDate.equals("") || pickedDate.equals(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(now.getTime())))
						{
							tpd.setMinTime(hour_day, hour_minute, 00);
						}
						tpd.setThemeDark(false);
						tpd.setAccentColor("#ff6901");
						tpd.show(getFragmentManager(), "Timepickerdialog");
					}
				});

				btnSave.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						try
						{
							// The fields are checked in this order: communication text, reminder
							// description, date, then time. The first empty one shows its own
							// alert and nothing is sent.
							addCommunication = edtAddComm.getText().toString().trim();
							addReminder = edtAddReminder.getText().toString().trim();
							dateReminder = edtReminderDate.getText().toString().trim();
							timeReminder = edtReminderTime.getText().toString().trim();

							if(addCommunication.equals(""))
							{
								Dialogs.getInstance().showPositiveAlert(mContext, "Ok",
										getString(R.string.alert_title_alert),
										getString(R.string.alert_message_enter_com_des),
										new OnPositiveListener() {
											@Override
											public void setPositiveButtonClick() {


											}

										});
							}
							else if(addReminder.equals(""))
							{
								Dialogs.getInstance().showPositiveAlert(mContext, "Ok",
										getString(R.string.alert_title_alert),
										getString(R.string.alert_message_des),
										new OnPositiveListener() {
											@Override
											public void setPositiveButtonClick() {


											}

										});
							}
							else if(dateReminder.equals(""))
							{
								Dialogs.getInstance().showPositiveAlert(mContext, "Ok",
										getString(R.string.alert_title_alert),
										getString(R.string.alert_message_reminder_date),
										new OnPositiveListener() {
											@Override
											public void setPositiveButtonClick() {


											}

										});
							}
							else if(timeReminder.equals(""))
							{
								Dialogs.getInstance().showPositiveAlert(mContext, "Ok",
										getString(R.string.alert_title_alert),
										getString(R.string.alert_message_reminder_time),
										new OnPositiveListener() {
											@Override
											public void setPositiveButtonClick() {


											}

										});
							}
							else
							{
								// The date goes from "dd-MM-yyyy" to "yyyy-MM-dd", and the time
								// from "hh:mm a" to "HH:mm:ss", so "01:05 PM" becomes "13:05:00".
								// If a parse fails, format(null) throws, the catch below swallows
								// it, and nothing is submitted.
								SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
								Date myDate = null;
								try {
									myDate = dateFormat.parse(dateReminder);
								} catch (ParseException e) {
									e.printStackTrace();
								}
								SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.US);
								final String finalDate = timeFormat.format(myDate);

								SimpleDateFormat dateFormat1 = new SimpleDateFormat("hh:mm a",Locale.US);
								Date myDate1 = null;
								try {
									myDate1 = dateFormat1.parse(timeReminder);
								} catch (ParseException e) {
									e.printStackTrace();
								}
								SimpleDateFormat timeFormat1 = new SimpleDateFormat("HH:mm:ss");
								final String finalTime = timeFormat1.format(myDate1);

								reminderDateTime = finalDate+" "+finalTime;
								System.out.println("reminderDateTime=========="+reminderDateTime);

								subitNewCommunication();
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				});

				// Closing the dialog throws away what was typed. The field copies such as
				// addCommunication keep their values from the last save.
				btnClose.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						dialogAddComm.dismiss();
					}
				});

				img_close_header.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						dialogAddComm.dismiss();
					}
				});
				break;
			case R.id.imgBack:
				// The details screen is started with every customer extra this screen received, so
				// it can rebuild the same customer. The case then falls through into default,
				// which only breaks.
				intent_to_details = new Intent(FourClickCommunication.this, FourClickCustomerDetails.class);
				intent_to_details.putExtra("get_Customers_id",get_Customers_id);
				intent_to_details.putExtra("get_Customers_user_id",get_Customers_user_id);
				intent_to_details.putExtra("get_Customers_first_name",get_Customers_first_name);
				intent_to_details.putExtra("get_Customers_surname",get_Customers_surname);
				intent_to_details.putExtra("get_Customers_surname",get_Customers_surname);
				intent_to_details.putExtra("get_Customers_email",get_Customers_email);
				intent_to_details.putExtra("get_Customers_birthdate",get_Customers_birthdate);
				intent_to_details.putExtra("get_Customers_home_phone",get_Customers_home_phone);
				intent_to_details.putExtra("get_Customers_mobile_phone",get_Customers_mobile_phone);
				intent_to_details.putExtra("get_Customers_work_phone", get_Customers_work_phone);
				intent_to_details.putExtra("get_Customers_company",get_Customers_company);
				intent_to_details.putExtra("get_Customers_job_desc",get_Customers_job_desc);
				intent_to_details.putExtra("get_Customers_facebook_link",get_Customers_facebook_link);
				intent_to_details.putExtra("get_Customers_unit_no",get_Customers_unit_no);
				intent_to_details.putExtra("get_Customers_street_no",get_Customers_street_no);
				intent_to_details.putExtra("get_Customers_street",get_Customers_street);
				intent_to_details.putExtra("get_Customers_street_type",get_Customers_street_type);
				intent_to_details.putExtra("get_Customers_suburb",get_Customers_suburb);
				intent_to_details.putExtra("get_Customers_state",get_Customers_state);
				intent_to_details.putExtra("get_Customers_postcode",get_Customers_postcode);
				intent_to_details.putExtra("get_Customers_reminder_date",get_Customers_reminder_date);
				intent_to_details.putExtra("get_Customers_reminder_date_color",get_Customers_reminder_date_color);
				intent_to_details.putExtra("get_Customers_status",get_Customers_status);
				intent_to_details.putExtra("get_Customers_created",get_Customers_created);
				intent_to_details.putExtra("get_Customers_created_by",get_Customers_created_by);
				intent_to_details.putExtra("get_Customers_modified",get_Customers_modified);
				intent_to_details.putExtra("get_Customers_modified_by",get_Customers_modified_by);
				intent_to_details.putExtra("get_Relationshipgroups_id",get_Relationshipgroups_id);
				intent_to_details.putExtra("reminder_active_notactive",get_reminderActiveOrNot);
				intent_to_details.putExtra("get_business_group",get_Businessgroups);
				intent_to_details.putExtra("from",getFromScreen);

				startActivity(intent_to_details);
			default:
				break;
		}
	}

	/**
	 * Builds a full-width message dialog with a transparent background. txtMsg is kept in a field
	 * so the caller can set its text, and the OK image dismisses the dialog.
	 */
	private void dialog() {
		dialog_blank = new Dialog(this);
		dialog_blank.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_blank.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog_blank.setContentView(R.layout.dialog_transparent_fix);
		dialog_blank.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		dialog_blank.setCanceledOnTouchOutside(false);
		dialog_blank.show();

		txtMsg = (TextView) dialog_blank.findViewById(R.id.txtMsg);
		ImageView imgOK = (ImageView) dialog_blank.findViewById(R.id.imgOK);

		imgOK.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog_blank.dismiss();

			}
		});
	}

	private void subitNewCommunication()
	{
		// The loader shown here is dismissed in ADD_COMMUNICATION's onPostExecute, whether the add
		// worked or not.
		ProgressLoader.getInstance().showProgressDialog(mContext);
		new ADD_COMMUNICATION().execute();
	}

	@Override
	public void onDateSet(DatePickerDialog view, int year, int monthOfYear,
						  int dayOfMonth) {
		// The date is padded into "dd-MM-yyyy", the form that the save handler parses and that the
		// time picker compares with today. For example, day 5 with monthOfYear 2 gives "05-03-"
		// followed by the year.
		if (cur == START_DATE)
		{
			String mth="";
			if((monthOfYear+1)<10)
			{
				mth = "0";
			}

			String dth="";
			if(dayOfMonth<10)
			{
				dth = "0";
			}

			String date = dth + dayOfMonth + "-" + mth + (monthOfYear + 1)
					+ "-" + year;


			edtReminderDate.setText(date);
		}
	}

	@Override
	public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute,
						  int second) {
		try
		{
			System.out.println("cur===" + cur + " ==== " + hourOfDay + ": "
					+ minute);

			// The hour and minute are padded to two digits and then parsed back, so pHour and
			// pMinute equal hourOfDay and minute.
			String hourString = hourOfDay < 10 ? "0" + hourOfDay : ""
					+ hourOfDay;
			String minuteString = minute < 10 ? "0" + minute : "" + minute;
			String secondString = second < 10 ? "0" + second : "" + second;
			String time = hourString + ":" + minuteString;

			int tempHr = Integer.parseInt(hourString);
			int tempMnt = Integer.parseInt(minuteString);
			pHour = tempHr;
			pMinute = tempMnt;
			System.out.println("Hour================"+pHour);
			System.out.println("Minute================"+pMinute);
			// 24-hour value to "hh:mm AM/PM" text
			if(pHour<12)
			{
				// For morning hours, these six checks split the hour into below 10, exactly 10 and
				// above 10, and the minute into below 10 and 10 or more. Exactly one check
				// matches, so 9:05 becomes "09:05 AM" and 11:30 becomes "11:30 AM".
				if(pHour<10 && pMinute<10)
				{
					edtReminderTime.setText("0"+pHour + ":0" + pMinute+" AM");
				}
				if(pHour>10 && pMinute<10)
				{
					edtReminderTime.setText(pHour + ":0" + pMinute+" AM");
				}
				if(pHour>10 && pMinute>=10)
				{
					edtReminderTime.setText(pHour + ":" + pMinute+" AM");
				}
				if(pHour<10 && pMinute>=10)
				{
					edtReminderTime.setText("0"+pHour + ":" + pMinute+" AM");
				}
				if(pHour==10 && pMinute>=10)
				{
					edtReminderTime.setText(pHour + ":" + pMinute+" AM");
				}
				if(pHour==10 && pMinute<10)
				{
					edtReminderTime.setText(pHour + ":0" + pMinute+" AM");
				}
			}
			// Hour 12 keeps the number 12 and gets PM, so 12:07 becomes "12:07 PM".
			if(pHour == 12)
			{
				if(pMinute<10)
				{
					edtReminderTime.setText("12:0"+pMinute+" PM");
				}
				else
				{
					edtReminderTime.setText("12:"+pMinute+" PM");
				}
			}
			if(pHour > 12)
			{
				// For afternoon hours, later checks overwrite earlier ones. Hours 13 to 21 get a
				// leading zero, so 13:05 becomes "01:05 PM". For hours 22 and 23 the last check
				// decides, so 22:05 ends as "10:05 PM".
				if(pHour > 12 && pMinute<10)
				{
					edtReminderTime.setText("0"+(pHour-12)+":0" + pMinute+" PM");
				}
				if(pHour > 12 && pMinute>=10)
				{
					edtReminderTime.setText("0"+(pHour-12)+":"+pMinute+" PM");
				}
				if(pHour >= 22)
				{
					edtReminderTime.setText((pHour-12)+":"+pMinute+" PM");
				}
				if(pHour >= 22 && pMinute<10)
				{
					edtReminderTime.setText((pHour-12)+":0"+pMinute+" PM");
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The adapter keeps the list it is given, here listComm itself, so getCount follows that list.
	 * getItem and getItemId return fixed values, and the click handler reads listComm by position
	 * instead.
	 */
	public class LazyAdapterCommDashboard extends BaseAdapter {

		private Activity activity;
		private List<ModelClassCommFourclick> items;
		private LayoutInflater inflater;

		public LazyAdapterCommDashboard(Activity a, LinkedList<ModelClassCommFourclick> d) {
			activity = a;
			items = d;
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return items.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			// The row view is inflated only when no recycled view is given. Every field of a
			// reused row is set again below, the visibility of the in/out views included.
			if (convertView == null)
				vi = inflater.inflate(R.layout.raw_communication_fourclick, null);

			TextView txtCommTitle = (TextView) vi.findViewById(R.id.txtCommTitle);
			TextView txtCommDate = (TextView) vi.findViewById(R.id.txtCommDate);
			TextView txtCommTime = (TextView) vi.findViewById(R.id.txtCommTime);
			ImageView imgComm = (ImageView) vi.findViewById(R.id.imgComm);
			ImageView img_crm_email_in_out = (ImageView) vi.findViewById(R.id.img_crm_email_in_out);
			TextView txtEmailInOut = (TextView) vi.findViewById(R.id.txtEmailInOut);

			ModelClassCommFourclick vmpMessage = items.get(position);
			// The row text is the body with its HTML tags stripped, not the title.
			String commTitle = vmpMessage.getBody();

			String result = Html.fromHtml(commTitle).toString();
			txtCommTitle.setText(""+result);

			String created_date = vmpMessage.getCreated_date();
			// The created date is split into "dd-MMM-yyyy" and " hh:mm a". If it cannot be parsed,
			// the row shows "No date set" and an empty time.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date myDate = null;
			try {
				myDate = dateFormat.parse(created_date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			SimpleDateFormat timeFormat = new SimpleDateFormat("dd-MMM-yyyy");
			SimpleDateFormat clockFormat = new SimpleDateFormat(" hh:mm a");
			String finalDate = myDate == null ? "No date set" : timeFormat.format(myDate);
			String finalTime = myDate == null ? "" : clockFormat.format(myDate);

			// Email types get the mail icon and SMS types the sms icon, and both show the in/out
			// label. Any other type gets the general icon and hides the label.
			String type = vmpMessage.getType();
			if(type.equals("email") || type.equals("email_reply"))
			{
				imgComm.setImageResource(R.drawable.ic_crm_communication_mail);
				txtEmailInOut.setVisibility(View.VISIBLE);
				img_crm_email_in_out.setVisibility(View.VISIBLE);
			}
			else if(type.equals("sms") || type.equals("sms_reply"))
			{
				imgComm.setImageResource(R.drawable.ic_crm_communication_sms);
				txtEmailInOut.setVisibility(View.VISIBLE);
				img_crm_email_in_out.setVisibility(View.VISIBLE);
			}
			else
			{
				imgComm.setImageResource(R.drawable.ic_crm_communication);

				txtEmailInOut.setVisibility(View.GONE);
				img_crm_email_in_out.setVisibility(View.GONE);
			}

			// Sent types are labelled OUT and reply types IN, so "sms_reply" shows "SMS IN". Every
			// in/out label uses the same arrow image.
			if(type.equals("email"))
			{
				txtEmailInOut.setText("EMAIL OUT");
				img_crm_email_in_out.setImageResource(R.drawable.ic_crm_email_in_out);
			}
			else if(type.equals("email_reply"))
			{
				txtEmailInOut.setText("EMAIL IN");
				img_crm_email_in_out.setImageResource(R.drawable.ic_crm_email_in_out);
			}

			if(type.equals("sms"))
			{
				txtEmailInOut.setText("SMS OUT");
				img_crm_email_in_out.setImageResource(R.drawable.ic_crm_email_in_out);
			}
			else if(type.equals("sms_reply"))
			{
				txtEmailInOut.setText("SMS IN");
				img_crm_email_in_out.setImageResource(R.drawable.ic_crm_email_in_out);
			}

			// The date part "dd-MMM-yyyy" and the time part, a space and "hh:mm AM", are
			// formatted separately.
			txtCommDate.setText(""+finalDate);
			txtCommTime.setText(""+finalTime);

			return vi;
		}
	}

	// ----------------------- ADD COMMUNICATION --------------------------------

	class ADD_COMMUNICATION extends AsyncTask<String, Void, Boolean>
	{

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params)
		{
			// Resetting these first means any failure below leaves stts at 0. onPostExecute then
			// treats that as not added.
			stts = 0;
			message = "";
			try
			{
				// Missing preference keys give empty strings, which are still sent as form fields.
				SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
				String cust_id_pref = pref1.getString("customer_id", "");
				String user_id_pref = pref1.getString("id", "");

				// Both branches post the same five form fields to the same endpoint.
				if(addReminder.equals(""))
				{
					RequestBody formBody;
					formBody = new FormBody.Builder()
							.add("customer_id", cust_id_pref)
							.add("user_id", user_id_pref)
							.add("communication", addCommunication)
							.add("body", addReminder)
							.add("reminder_date_time",reminderDateTime)
							.build();

					Request request = new Request.Builder()
							.url("https://api.example/crm/crm_communication_add.php")
							.post(formBody)
							.build();

					// This runs synchronously on the task's background thread. Any network or JSON
					// failure is caught below and leaves stts at 0.
					Response response = RestClient.instance().newCall(request).execute();
					String res = response.body().string();
					JSONObject joaa = new JSONObject(res);
					// The response is expected to be a JSON object with an int "status" and a
					// string "info". If either key is missing, getInt or getString throws, and
					// stts stays 0.
					stts = joaa.getInt("status");
					message = joaa.getString("info");
				}
				else
				{
					RequestBody formBody;
					formBody = new FormBody.Builder()
							.add("customer_id", cust_id_pref)
							.add("user_id", user_id_pref)
							.add("communication", addCommunication)
							.add("body", addReminder)
							.add("reminder_date_time",reminderDateTime)
							.build();

					Request request = new Request.Builder()
							.url("https://api.example/crm/crm_communication_add.php")
							.post(formBody)
							.build();

					Response response = RestClient.instance().newCall(request).execute();
					String res = response.body().string();
					JSONObject joaa = new JSONObject(res);
					stts = joaa.getInt("status");
					message = joaa.getString("info");
				}

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			// The Boolean result is always null. onPostExecute decides what happened only from
			// stts and message.
			return null;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			ProgressLoader.getInstance().dismissProgressDialog();

			// On success, the list reloads only after the user confirms the alert and the add dialog
			// is closed. Otherwise the add dialog stays open and a message is shown.
			if(stts == 1)
			{
				// The add dialog is closed before the alert appears. Confirming the alert reloads
				// the list without showing the loader again.
				dialogAddComm.dismiss();

				Dialogs.getInstance().showPositiveAlert(mContext, "Ok",
						"",
						getString(R.string.alert_message_comm_added),
						new OnPositiveListener() {
							@Override
							public void setPositiveButtonClick() {

								new COMMUNICATION_DASHBOARD().execute();
							}

						});

			}
			else
			{
				// If the server sent no "info" text, or the request failed before one was read, a
				// fixed retry message is shown instead.
				Toast.makeText(mContext, message.equals("") ? "Could not add communication. Please try again." : message, Toast.LENGTH_LONG).show();
			}
		}
	}

	// ----------------------- REMINDER DASHBOARD --------------------------------

	class REMINDER_DASHBOARD extends AsyncTask<String, Void, Boolean>
	{

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params)
		{
			try
			{
				SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
				String cust_id_pref = pref1.getString("customer_id", "");

				RequestBody formBody;
				formBody = new FormBody.Builder()
						.add("customer_id", cust_id_pref)
						.build();

				Request request = new Request.Builder()
						.url("https://api.example/crm/crm_reminder_list.php")
						.post(formBody)
						.build();

				// The list is emptied before the request. A failed request leaves it empty, and a
				// failure partway through the array leaves only the entries read so far.
				list_Reminder.clear();
				Response response = RestClient.instance().newCall(request).execute();
				String res = response.body().string();
				JSONObject joaa = new JSONObject(res);
				int stts = joaa.getInt("status");
				JSONArray infoa = joaa.getJSONArray("info");
				for (int i1 = 0; i1 < infoa.length(); i1++)
				{
					JSONObject johaa = infoa.getJSONObject(i1);

					ModelClassCommFourclick pstCommunication = new ModelClassCommFourclick();

					pstCommunication.setCustomer_id(johaa.getString("customer_id"));
					pstCommunication.setTitle(johaa.getString("title"));
					pstCommunication.setBody(johaa.getString("body"));
					// Reminder entries also keep reminder_datetime, but have no type. The add
					// dialog reads only the body of the first entry.
					pstCommunication.setReminder_datetime(johaa.getString("reminder_datetime"));
					pstCommunication.setCreated_date(johaa.getString("created_date"));
					pstCommunication.setCreated_by(johaa.getString("created_by"));
					pstCommunication.setCreated_username(johaa.getString("created_username"));

					list_Reminder.add(pstCommunication);

				}

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			// This ends the load chain started by showDialogProgress and dismisses its loader.
			ProgressLoader.getInstance().dismissProgressDialog();
		}
	}

	// ----------------------- COMMUNICATION DASHBOARD --------------------------------

	class COMMUNICATION_DASHBOARD extends AsyncTask<String, Void, Boolean>
	{
		/**
		 * Each task collects its rows in its own list, so listComm, which the adapter shows,
		 * changes only on the UI thread in onPostExecute.
		 */
		private LinkedList<ModelClassCommFourclick> loadedComm = new LinkedList<ModelClassCommFourclick>();

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params)
		{
			try
			{
				SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
				String cust_id_pref = pref1.getString("customer_id", "");

				RequestBody formBody;
				formBody = new FormBody.Builder()
						.add("customer_id", cust_id_pref)
						.build();

				Request request = new Request.Builder()
						.url("https://api.example/crm/crm_communication_list.php")
						.post(formBody)
						.build();

				loadedComm.clear();
				Response response = RestClient.instance().newCall(request).execute();
				String res = response.body().string();
				JSONObject joaa = new JSONObject(res);
				int stts = joaa.getInt("status");
				JSONArray infoa = joaa.getJSONArray("info");
				// A missing key in any entry throws and ends the loop. Rows already added are kept
				// and will be shown.
				for (int i1 = 0; i1 < infoa.length(); i1++)
				{
					JSONObject johaa = infoa.getJSONObject(i1);

					ModelClassCommFourclick pstCommunication = new ModelClassCommFourclick();

					pstCommunication.setCustomer_id(johaa.getString("customer_id"));
					pstCommunication.setTitle(johaa.getString("title"));
					pstCommunication.setBody(johaa.getString("body"));
					pstCommunication.setCreated_date(johaa.getString("created_date"));
					pstCommunication.setCreated_by(johaa.getString("created_by"));
					pstCommunication.setCreated_username(johaa.getString("created_username"));
					pstCommunication.setType(johaa.getString("type"));

					loadedComm.add(pstCommunication);
				}

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			// listComm is refilled in place and a new adapter is set over it, so row positions in
			// the click handler match what is shown.
			listComm.clear();
			listComm.addAll(loadedComm);

			adapterComm = new LazyAdapterCommDashboard(FourClickCommunication.this, listComm);
			listCommunication.setAdapter(adapterComm);
			adapterComm.notifyDataSetChanged();

			// The reminder list is loaded only after the communication list, and that task is what
			// dismisses the loader.
			new REMINDER_DASHBOARD().execute();

			// When the load fails before any row is read, the list is empty, so the list is hidden
			// and the no-data view is shown instead.
			if (listComm.size() == 0) {
				listCommunication.setVisibility(View.GONE);
				linearNoData.setVisibility(View.VISIBLE);
			} else {
				listCommunication.setVisibility(View.VISIBLE);
				linearNoData.setVisibility(View.GONE);
			}
		}
	}
}
