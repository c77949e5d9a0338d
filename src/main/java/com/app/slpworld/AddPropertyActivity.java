/*
 * Lets the user book a time slot on one of their properties and posts the booking to a remote API.
 * The user picks a property from a spinner, a date from a date picker and start and end times from
 * time pickers. The two time pickers share one callback, and the field cur tells it which text
 * field to fill. On Done the inputs are checked and converted to the API's date and 24-hour
 * formats, and the request is sent on a background task. The task stores the outcome in shared
 * fields, and onPostExecute reads them to show either a success dialog that closes the screen or
 * an error dialog that clears the inputs.
 */
package com.app.slpworld;

import android.app.Dialog;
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
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.slpworld.model.ModelClassPropertyList;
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
import java.util.LinkedList;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddPropertyActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
	private Spinner spinPropertyList;
	private FrameLayout layoutPropertyList;
	private Context mContext;

	private Dialog dialog1, dialogInterval, dialogInterval1, dialog_no_internet;
	private EditText edtDate, edtFromTime, edtToTime;
	private Button btnDone;
	private TextView txtAddProperty, txtCancel;
	/**
	 * Values assigned to cur before a time picker opens, so that onTimeSet knows whether to fill
	 * the start field or the end field.
	 */
	private static final int START_TIME = 1;
	private static final int END_TIME = 2;
	private int limitHour, limitMinute;
	private LinearLayout linearProgress;
	private ImageView imgProgress;
	private int finalStartHr, finalStartMn, finalEndHr, finalEndMn;
	private LinkedList<ModelClassPropertyList> prop_List = new LinkedList<>();
	/**
	 * property_id is filled in the background task from the "property_id" preference, which the
	 * spinner's selection listener writes.
	 */
	private String property_id = "", user_id = "", property_address = "", Response = "";

	private String passdate = "", from_time_selected = "", to_time_selected = "", fromTime = "", toTime = "", spinPropertySelect = "", Date_add = "";
	private String pickerStartTime = "", pickerEndTime = "";
	private int minHour = -1, minMinute = -1, maxHour = 25, maxMinute = 25;
	private AnimationDrawable loadingViewAnim = null;
	private int in24hrs = 0, in24mnts = 0;
	private int pHour, pMinute; // hour of the day 24hours format
	private int pHour1, pMinute1; // hour of the day 24hours format


	private String flag_time_selection = "";
	/**
	 * Holds START_TIME or END_TIME, whichever field's click last opened a picker; 0 means neither
	 * has been clicked yet.
	 */
	private int cur = 0;
	/**
	 * Set to 1 by onDateSet when the chosen date is today. It makes the start picker refuse times
	 * earlier than the current time.
	 */
	private int FLAG_DATE_CURRENT = 0;

	/**
	 * Written by the background task and read by onPostExecute and the dialogs. status is "true"
	 * only when the server answered with that value.
	 */
	private String status = "", success_title = "", success_message = "", error_title = "", error_message = "";
	/**
	 * API-ready values built in sendPropertyDetailToAdd: the date as yyyy-MM-dd and the times as
	 * HH:mm:00.
	 */
	private String Pera_Pass_Date = "", Pera_Pass_FromTime = "", Pera_Pass_ToTime = "";
	private Calendar slpc = Calendar.getInstance();
	private SimpleDateFormat slpdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
	private String startDT = slpdf.format(slpc.getTime());
	private int pDay;
	private int pMonth;
	private int pYear;
	private int ApHour, ApMinute;

	/**
	 * Inflates the screen into the base activity's content layout and binds views before it wires
	 * the adapter and listeners, because every listener below uses those views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ViewGroup.inflate(this, R.layout.activity_add_property, linearContentLayout);
		mContext = this;
		initialise();

		// Reaches the spinner's private mPopup through reflection to cap the dropdown height at
		// 470 pixels. Any failure is ignored, and the spinner keeps its default height.
		try {
			Field popup = Spinner.class.getDeclaredField("mPopup");
			popup.setAccessible(true);
			ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spinPropertyList);
			popupWindow.setHeight(470);
		} catch (Exception e) {
		}

		// The spinner shows HomeActivity.propertyList, and spinner positions are used as indexes
		// into HomeActivity.prop_id_List, so the two lists must stay aligned.
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_dropdown, R.id.txtProperty, HomeActivity.propertyList);
		spinPropertyList.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		// Formats the current time as "hh:mm:a" and splits it on ':', so "03:45:PM" yields ApHour
		// 3 and ApMinute 45. The hour is on the 12-hour clock.
		SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:a", Locale.US);
		String[] currentDateandTime = sdf.format(new Date()).split(":");
		System.out.println("current date== " + currentDateandTime);

		String sHrs = currentDateandTime[0];
		String sMint = currentDateandTime[1];
		System.out.println("sHrs-sMint==" + sHrs + ":" + sMint);

		ApHour = Integer.parseInt(sHrs);
		ApMinute = Integer.parseInt(sMint);

		// With TYPE_NULL no soft keyboard opens, so these fields are filled only by the pickers
		// started from their click listeners.
		edtDate.setInputType(InputType.TYPE_NULL);
		edtFromTime.setInputType(InputType.TYPE_NULL);
		edtToTime.setInputType(InputType.TYPE_NULL);

		// Checks connectivity before validating and sending; without a connection only the
		// no-internet dialog is shown.
		btnDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (SLPWorld.getInstance().isInternetAvailable()) {
					sendPropertyDetailToAdd();
				} else {
					Dialogs.getInstance().noInternetDialog(mContext);
				}
			}
		});

		edtDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar now = Calendar.getInstance();
				DatePickerDialog dpd = DatePickerDialog.newInstance(AddPropertyActivity.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
				// Passes the current day as the minimum, so past dates cannot be chosen.
				dpd.setMinDate(now);
				dpd.setThemeDark(false);
				dpd.setAccentColor("#ff6901");
				dpd.show(getFragmentManager(), "Datepickerdialog");
			}
		});

		edtFromTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tells onTimeSet to fill the start field. END_TIME means the end field.
				cur = START_TIME;
				// When today is the selected date, the current hour and minute are set as the
				// minimum, so past times cannot be picked. On other days any time is allowed.
				if (FLAG_DATE_CURRENT == 1) {
					Calendar now = Calendar.getInstance();

					int hour_day = now.get(Calendar.HOUR_OF_DAY);
					int hour_minute = now.get(Calendar.MINUTE);

					System.out.println(hour_day + ":" + hour_minute);
					TimePickerDialog tpd = TimePickerDialog.newInstance(AddPropertyActivity.this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false);
					tpd.setMinTime(hour_day, hour_minute, 00);
					tpd.setThemeDark(false);
					tpd.setAccentColor("#ff6901");
					tpd.show(getFragmentManager(), "Timepickerdialog");
				} else {
					Calendar now = Calendar.getInstance();

					int hour_day = now.get(Calendar.HOUR_OF_DAY);
					int hour_minute = now.get(Calendar.MINUTE);

					System.out.println(hour_day + ":" + hour_minute);
					TimePickerDialog tpd = TimePickerDialog.newInstance(AddPropertyActivity.this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false);
					tpd.setThemeDark(false);
					tpd.setAccentColor("#ff6901");
					tpd.show(getFragmentManager(), "Timepickerdialog");
				}
			}
		});

		edtToTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The end picker's minimum is always the last start time chosen (pHour and
				// pMinute), whatever the date. Both branches do the same thing.
				cur = END_TIME;
				if (FLAG_DATE_CURRENT == 1) {
					Calendar now = Calendar.getInstance();

					// If no start time has been picked yet, pHour and pMinute are still 0, so the
					// minimum is midnight.
					int hour_day1 = pHour;
					int hour_minute1 = pMinute;

					System.out.println(hour_day1 + ":" + hour_minute1);
					TimePickerDialog tpd1 = TimePickerDialog.newInstance(AddPropertyActivity.this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false);
					tpd1.setMinTime(hour_day1, hour_minute1, 00);
					tpd1.setThemeDark(false);
					tpd1.setAccentColor("#ff6901");
					tpd1.show(getFragmentManager(), "Timepickerdialog");
				} else {
					Calendar now = Calendar.getInstance();

					int hour_day1 = pHour;
					int hour_minute1 = pMinute;

					System.out.println(hour_day1 + ":" + hour_minute1);
					TimePickerDialog tpd1 = TimePickerDialog.newInstance(AddPropertyActivity.this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false);
					tpd1.setMinTime(hour_day1, hour_minute1, 00);
					tpd1.setThemeDark(false);
					tpd1.setAccentColor("#ff6901");
					tpd1.show(getFragmentManager(), "Timepickerdialog");
				}
			}
		});

		txtCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Saves the property id for the selected position to the "MyPref" preferences right away.
		// The background task reads it back from there when it builds the request.
		spinPropertyList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				try {
					// Any error, such as a position past the end of prop_id_List, is caught and
					// printed, and the stored id keeps its previous value.
					String prop_id = HomeActivity.prop_id_List.get(position);
					System.out.println("prop id==" + prop_id);
					SharedPreferences pref11 = getApplicationContext().getSharedPreferences("MyPref", 0);
					SharedPreferences.Editor e11 = pref11.edit();
					e11.putString("property_id", prop_id);
					e11.apply();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});


	}

	/**
	 * Shows a title-less dialog from R.layout.dialog_demo, whose OK button only dismisses it.
	 */
	protected void openDialog() {
		final Dialog dialog = new Dialog(mContext);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_demo);
		dialog.show();
		Button btn_okButton = (Button) dialog.findViewById(R.id.btn_ok);
		btn_okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	private void initialise() {
		spinPropertyList = (Spinner) findViewById(R.id.spinPropertyList);
		layoutPropertyList = (FrameLayout) findViewById(R.id.layoutPropertyList);
		edtDate = (EditText) findViewById(R.id.edtDate);
		edtFromTime = (EditText) findViewById(R.id.edtFromTime);
		edtToTime = (EditText) findViewById(R.id.edtToTime);
		btnDone = (Button) findViewById(R.id.btnDone);
		txtAddProperty = (TextView) findViewById(R.id.txtAddProperty);
		txtCancel = (TextView) findViewById(R.id.txtCancel);
	}

	/**
	 * Checks the form in order and stops at the first failure with an alert: property, then date,
	 * then from-time, then to-time.
	 */
	private void sendPropertyDetailToAdd() {
		Date_add = edtDate.getText().toString().trim();
		System.out.println("date--->.length:   " + Date_add.length());
		fromTime = edtFromTime.getText().toString().trim();
		toTime = edtToTime.getText().toString().trim();
		spinPropertySelect = spinPropertyList.getSelectedItem().toString().trim();
		final int posSelectedProperty = spinPropertyList.getSelectedItemPosition();
		// Position 0 counts as "nothing selected", so the first entry of HomeActivity.propertyList
		// works as a prompt and is never a valid property.
		if (posSelectedProperty == 0) {
			Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_select_property));
		} else if (Date_add.length() <= 0) {
			Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_select_date));
		} else if (fromTime.length() <= 0) {
			Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_select_from_time));
		} else if (toTime.length() <= 0) {
			Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_select_to_time));
		} else {
			// Turns the displayed "dd-MMM-yyyy" date from onDateSet back into a Date. If parsing
			// fails, date stays null and the format call below throws.
			SimpleDateFormat form = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
			Date date = null;
			try {
				date = form.parse(Date_add);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			SimpleDateFormat postFormater = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
			Pera_Pass_Date = postFormater.format(date);

			// Parses each displayed "hh:mm a" time and reformats it on a 24-hour clock, so "03:45
			// PM" becomes "15:45:00" and "12:07 AM" becomes "00:07:00". A parse failure is only
			// printed and leaves the earlier value in place.
			try {
				SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm a", Locale.US);
				SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm:00", Locale.US);
				Date _24HourDt = _12HourSDF.parse(fromTime);
				_12HourSDF.parse(fromTime);
				System.out.println("24hrs: " + _24HourDt);
				System.out.println("12hrs" + _24HourSDF.format(_24HourDt));
				Pera_Pass_FromTime = _24HourSDF.format(_24HourDt);

				SimpleDateFormat _12HourSDF1 = new SimpleDateFormat("hh:mm a", Locale.US);
				SimpleDateFormat _24HourSDF1 = new SimpleDateFormat("HH:mm:00", Locale.US);
				Date _24HourDt1 = _12HourSDF.parse(toTime);
				_12HourSDF.parse(toTime);
				System.out.println("24hrs: " + _24HourDt1);
				System.out.println("12hrs" + _24HourSDF.format(_24HourDt1));
				Pera_Pass_ToTime = _24HourSDF1.format(_24HourDt1);

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Stores the selected position and the displayed times in "MyPref" before the request
			// goes out.
			SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
			SharedPreferences.Editor edit1 = pref1.edit();
			edit1.putInt("selected_property", posSelectedProperty);
			edit1.putString("start_time", fromTime);
			edit1.putString("end_time", toTime);
			edit1.apply();

			showDialogProgressAdd();
		}
	}

	/**
	 * Shows the shared progress loader. onPostExecute dismisses it when the request finishes.
	 */
	private void showDialogProgressAdd() {
		ProgressLoader.getInstance().showProgressDialog(mContext);
		new JSONAsyncTaskAdd().execute();
	}

	/**
	 * Rebuilds the chosen date as zero-padded yyyy-MM-dd (month index 2, day 5 gives "-03-05"),
	 * then shows it as dd-MMM-yyyy.
	 */
	@Override
	public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
		String mth = "";
		if ((monthOfYear + 1) < 10) mth = "0";
		else mth = "";
		String dth = "";
		if (dayOfMonth < 10) dth = "0";
		else dth = "";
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

		System.out.println("edittext date=== " + edtDate.getText().toString().trim());

		// Builds today's date the same way and formats it as dd-MMM-yyyy, so the two strings can
		// be compared as text to set FLAG_DATE_CURRENT.
		Calendar now = Calendar.getInstance();
		int sys_year = now.get(Calendar.YEAR);
		int sys_month = now.get(Calendar.MONTH) + 1;
		int sys_day = now.get(Calendar.DAY_OF_MONTH);
		System.out.println("system date=== " + sys_day + "-" + sys_month + "-" + sys_year);

		String system_date = sys_day + "-" + sys_month + "-" + sys_year;

		SimpleDateFormat systm = new SimpleDateFormat("dd-MM-yyyy");
		Date date1 = null;
		try {
			date1 = systm.parse(system_date.toString());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat postFormater1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
		String newDateStr1 = postFormater.format(date1);

		System.out.println("system formated date=== " + newDateStr1);
		if (edtDate.getText().toString().trim().equalsIgnoreCase(newDateStr1)) {
			FLAG_DATE_CURRENT = 1;
		} else {
			FLAG_DATE_CURRENT = 0;
		}
	}

	/**
	 * Formats the picked time as 12-hour text in the field that cur names. pHour and pMinute keep
	 * the start time, which the end picker uses as its minimum.
	 */
	@Override
	public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
		try {
			System.out.println("cur===" + cur);
			if (cur == START_TIME) {
				String hourString = hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay;
				String minuteString = minute < 10 ? "0" + minute : "" + minute;
				String secondString = second < 10 ? "0" + second : "" + second;
				String time = hourString + ":" + minuteString;

				int tempHr = Integer.parseInt(hourString);
				int tempMnt = Integer.parseInt(minuteString);
				pHour = tempHr;
				pMinute = tempMnt;
				// Hour 0 (midnight) is shown as 12 AM.
				if (pHour == 0 || pHour == 0) {
					edtFromTime.setText("12:" + minuteString + " AM");
				} else if (pHour < 12) {
					// For morning hours 1–11 these checks pad the hour and minute separately, so
					// hour 9 minute 5 gives "09:05 AM" and hour 11 minute 5 gives "11:05 AM".
					if ((pHour < 10) && (pMinute < 10)) {
						edtFromTime.setText("0" + pHour + ":0" + pMinute + " AM");
					}
					if ((pHour > 10) && (pMinute < 10)) {
						edtFromTime.setText("" + pHour + ":0" + pMinute + " AM");
					}
					if ((pHour > 10) && (pMinute >= 10)) {
						edtFromTime.setText("" + pHour + ":" + pMinute + " AM");
					}
					if ((pHour < 10) && (pMinute >= 10)) {
						edtFromTime.setText("0" + pHour + ":" + pMinute + " AM");
					}
					if ((pHour == 10) && (pMinute >= 10)) {
						edtFromTime.setText("" + pHour + ":" + pMinute + " AM");
					}
					if ((pHour == 10) && (pMinute < 10)) {
						edtFromTime.setText("" + pHour + ":0" + pMinute + " AM");
					}
				}
				// Noon keeps hour 12 with PM, so hour 12 minute 30 gives "12:30 PM".
				if (pHour == 12) {
					if ((pMinute < 10)) {
						edtFromTime.setText("12:0" + pMinute + " PM");
					} else {
						edtFromTime.setText("12:" + pMinute + " PM");
					}
				}
				// For afternoon hours 12 is subtracted and a "0" is added in front, so hour 15
				// minute 45 gives "03:45 PM".
				if (pHour > 12) {
					if ((pHour > 12) && (pMinute < 10)) {
						edtFromTime.setText("0" + (pHour - 12) + ":0" + pMinute + " PM");
					}
					if ((pHour > 12) && (pMinute >= 10)) {
						edtFromTime.setText("0" + (pHour - 12) + ":" + pMinute + " PM");
					}
					// From hour 22 the result has two digits and needs no padding; these later
					// checks replace the text set above, so hour 22 minute 5 gives "10:05 PM".
					if (pHour >= 22) {
						edtFromTime.setText("" + (pHour - 12) + ":" + pMinute + " PM");
					}
					if ((pHour >= 22) && (pMinute < 10)) {
						edtFromTime.setText("" + (pHour - 12) + ":0" + pMinute + " PM");
					}
				}
				// Any new start time clears the end time, so the end time must be picked again
				// against the new minimum.
				edtToTime.setText("");
			} else if (cur == END_TIME) {
				// Same formatting as the start branch, written to the end field. pHour1 and
				// pMinute1 are not read elsewhere in this class.
				String hourString1 = hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay;
				String minuteString1 = minute < 10 ? "0" + minute : "" + minute;
				String secondString1 = second < 10 ? "0" + second : "" + second;
				String time1 = hourString1 + ":" + minuteString1;

				int tempHr1 = Integer.parseInt(hourString1);
				int tempMnt1 = Integer.parseInt(minuteString1);
				pHour1 = tempHr1;
				pMinute1 = tempMnt1;
				if (pHour1 == 0 || pHour1 == 0) {
					edtToTime.setText("12:" + minuteString1 + " AM");
				} else if (pHour1 < 12) {
					if ((pHour1 < 10) && (pMinute1 < 10)) {
						edtToTime.setText("0" + pHour1 + ":0" + pMinute1 + " AM");
					}
					if ((pHour1 > 10) && (pMinute1 < 10)) {

						edtToTime.setText("" + pHour1 + ":0" + pMinute1 + " AM");
					}

					if ((pHour1 > 10) && (pMinute1 >= 10)) {
						edtToTime.setText("" + pHour1 + ":" + pMinute1 + " AM");
					}
					if ((pHour1 < 10) && (pMinute1 >= 10)) {
						edtToTime.setText("0" + pHour1 + ":" + pMinute1 + " AM");
					}
					if ((pHour1 == 10) && (pMinute1 >= 10)) {
						edtToTime.setText("" + pHour1 + ":" + pMinute1 + " AM");
					}
					if ((pHour1 == 10) && (pMinute1 < 10)) {
						edtToTime.setText("" + pHour1 + ":0" + pMinute1 + " AM");
					}
				}

				if (pHour1 == 12) {
					if ((pMinute1 < 10)) {
						edtToTime.setText("12:0" + pMinute1 + " PM");
					} else {
						edtToTime.setText("12:" + pMinute1 + " PM");
					}
				}
				if (pHour1 > 12) {
					if ((pHour1 > 12) && (pMinute1 < 10)) {
						edtToTime.setText("0" + (pHour1 - 12) + ":0" + pMinute1 + " PM");
					}
					if ((pHour1 > 12) && (pMinute1 >= 10)) {
						edtToTime.setText("0" + (pHour1 - 12) + ":" + pMinute1 + " PM");
					}
					if (pHour1 >= 22) {
						edtToTime.setText("" + (pHour1 - 12) + ":" + pMinute1 + " PM");
					}
					if ((pHour1 >= 22) && (pMinute1 < 10)) {
						edtToTime.setText("" + (pHour1 - 12) + ":0" + pMinute1 + " PM");
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends the booking request on a background thread. Results are passed through the activity's
	 * fields, and the returned value is not used.
	 */
	class JSONAsyncTaskAdd extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// Reads the auth token, user id, property id, device name and location from "MyPref".
			SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0);
			String receive_token = pref.getString("token", "");
			String user_id = pref.getString("user_id", "");
			property_id = pref.getString("property_id", "");

			String booking_device = pref.getString("device_name", "");
			String booking_location = pref.getString("location", "");

			// A fixed device name and location are sent whenever the preferences have none.
			if (booking_device.equals("")) {
				booking_device = "Nexus 5";
			}
			if (booking_location.equals("")) {
				booking_location = "Ahmedabad";
			}

			// Form-encoded POST body that uses the converted date and times from
			// sendPropertyDetailToAdd.
			RequestBody formBody = new FormBody.Builder()
					.add("action_type", "add")
					.add("user_id", user_id)
					.add("property_id", property_id)
					.add("booking_date", Pera_Pass_Date)
					.add("from_time", Pera_Pass_FromTime)
					.add("to_time", Pera_Pass_ToTime)
					.add("booking_device", booking_device)
					.add("booking_location", booking_location)
					.build();

			// Sends the app-wide Authorization header and the user's token in a TOKEN header.
			Request request = new Request.Builder()
					.url("https://api.homeopen.example/api/v1/homeopens/homeopen_action")
					.addHeader("Authorization", ConfigSLP.DEFAULT_AUTH)
					.addHeader("TOKEN", receive_token)
					.post(formBody)
					.build();
			System.out.println("============ parameter passed ============");
			System.out.println("user_id==== " + user_id);
			System.out.println("property_id ====" + property_id);
			System.out.println("Pera_Pass_Date =====" + Pera_Pass_Date);
			System.out.println("fromTime=====" + Pera_Pass_FromTime);
			System.out.println("toTime=======" + Pera_Pass_ToTime);
			System.out.println("booking_device =====" + booking_device);
			System.out.println("booking_location ======" + booking_location);
			try {
				// A synchronous call, which is allowed here because doInBackground runs off the
				// main thread.
				Response response = RestClient.instance().newCall(request).execute();
				String res = response.body().string();


				Log.d("activity", "response===== " + res);

				try {
					JSONObject joa = new JSONObject(res);
					status = joa.getString("status");
					Log.d("activity", "status===== " + status);

					// Both branches read the first element of the "info" array, taking the success
					// pair when status is "true" and the error pair otherwise.
					if (status.equals("true")) {
						JSONArray info = joa.getJSONArray("info");
						JSONObject jo = info.getJSONObject(0);
						success_title = jo.getString("success_title");
						success_message = jo.getString("success_message");
						System.out.println("success_title=========="+success_title);
						System.out.println("success_message========"+success_message);
					} else {
						JSONArray info = joa.getJSONArray("info");
						JSONObject jo = info.getJSONObject(0);
						error_title = jo.getString("error_title");
						error_message = jo.getString("error_message");
						System.out.println("error_title=========="+error_title);
						System.out.println("error_message========"+error_message);
					}
				} catch (JSONException e) {
					// A malformed response clears status, so onPostExecute shows the server-error
					// strings.
					e.printStackTrace();
					status = "";
					error_title = getString(R.string.error_server_title);
					error_message = getString(R.string.error_server_message);
				}
			} catch (IOException e) {
				// Network failure also clears status, so the no-internet strings are shown.
				e.printStackTrace();
				status = "";
				error_title = getString(R.string.error_no_internet_title);
				error_message = getString(R.string.error_no_internet_message);
			}
			return null;
		}

		/**
		 * Runs on the main thread. It removes the loader and picks a dialog using the status that
		 * doInBackground set.
		 */
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			ProgressLoader.getInstance().dismissProgressDialog();
			if (status.equals("true")) {
				ShowDialogSuccess();
			} else {
				ShowDialogUnAuthenticate();
			}
		}

	}

	/**
	 * Confirming success returns RESULT_OK to the calling activity and closes this screen.
	 */
	private void ShowDialogSuccess() {
		Dialogs.getInstance().showPositiveAlert(mContext, "Ok", success_title, success_message, new Dialogs.OnPositiveListener() {
			@Override
			public void setPositiveButtonClick() {
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}
	/**
	 * Used for every outcome except success. Confirming clears the date and both times, so the
	 * user starts the slot choice again.
	 */
	private void ShowDialogUnAuthenticate() {
		Dialogs.getInstance().showPositiveAlert(mContext, "Ok", error_title, error_message, new Dialogs.OnPositiveListener() {
			@Override
			public void setPositiveButtonClick() {
				edtDate.setText("");
				edtFromTime.setText("");
				edtToTime.setText("");
				edtDate.requestFocus();
			}
		});
	}
	/**
	 * Checks connectivity each time the screen comes to the front, including the first time after
	 * onCreate.
	 */
	@Override
	protected void onResume() {
		relode();
		super.onResume();
	}

	private void relode() {
		if (!SLPWorld.getInstance().isInternetAvailable()) {
			Dialogs.getInstance().noInternetDialog(mContext);
		}
	}

	/**
	 * Closes this screen before it starts the target, so it leaves the back stack. When flag is
	 * given, it is passed as the "from" extra.
	 */
	@Override
	protected void navigateScreen(Class objClass, String flag) {
		this.finish();
		Intent intent = new Intent(this, objClass);
		if (flag != null) {
			intent.putExtra("from", flag);
		}
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

}
