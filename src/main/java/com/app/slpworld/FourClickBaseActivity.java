/*
 * Hosts a five-tab bottom bar for a customer's screens. A click on a tab recolours all five icon
 * and label pairs so that only the chosen tab looks selected, then starts that tab's activity.
 * Each launch copies the customer record from static fields of FourClickCustomerDetails into a new
 * Intent under fixed string keys, so those fields must be filled before any tab is clicked.
 * onCreate inflates the layout, binds the views and then registers this activity as the shared
 * click listener, and each step needs what the step before it set up. navigateScreen and an empty
 * onBackPressed control how the user leaves the screen.
 */
package com.app.slpworld;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Acts as the single OnClickListener for every tab container, so all tab routing goes through one
 * switch on the clicked view's id. Its fields are public, so subclasses and other code can reach
 * the bound views directly.
 */
public class FourClickBaseActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Tab containers that receive clicks. linearBottom and linearContentLayout are also bound and
	 * registered, but no case in onClick matches their ids.
	 */
	public LinearLayout linearHistory, linearCommunication, linearNotes,
			linearReminders, linearSingleEmailSms, linearBottom,
			linearContentLayout;
	/**
	 * Icon of each tab. The five click handlers swap these between the select and unselect
	 * drawables to show which tab is active.
	 */
	public ImageView imgHistory, imgCommunication, imgNotes, imgReminders,
			imgSingleEmailSms;
	/**
	 * Label of each tab. Its colour is set to #ff6901 when the tab is chosen and to #ffffff
	 * otherwise, in the same place as its icon.
	 */
	public TextView txtHistory, txtCommunication, txtNotes, txtReminders,
			txtSingleEmailSms;

	/**
	 * Builds the screen in a fixed order: layout, then view lookup, then listener registration.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before initialise runs, because findViewById searches the
		// current content view. Without it every lookup would return null.
		setContentView(R.layout.activity_four_click_base);

		initialise();
		// Must run after initialise, because it dereferences the fields that initialise assigns. A
		// null field would throw a NullPointerException here.
		clickListners();
	}

	/**
	 * Looks up each view by id in the inflated layout and stores it in the matching public field.
	 * Each cast assumes the layout declares that id with the matching widget type, or a
	 * ClassCastException is thrown.
	 */
	private void initialise() {
		linearHistory = (LinearLayout) findViewById(R.id.linearHistory);
		linearCommunication = (LinearLayout) findViewById(R.id.linearCommunication);
		linearNotes = (LinearLayout) findViewById(R.id.linearNotes);
		linearReminders = (LinearLayout) findViewById(R.id.linearReminders);
		linearSingleEmailSms = (LinearLayout) findViewById(R.id.linearSingleEmailSms);
		linearBottom = (LinearLayout) findViewById(R.id.linearBottom);
		linearContentLayout = (LinearLayout) findViewById(R.id.linearContentLayout);
		imgHistory = (ImageView) findViewById(R.id.imgHistory);
		imgCommunication = (ImageView) findViewById(R.id.imgCommunication);
		imgNotes = (ImageView) findViewById(R.id.imgNotes);
		imgReminders = (ImageView) findViewById(R.id.imgReminders);
		imgSingleEmailSms = (ImageView) findViewById(R.id.imgSingleEmailSms);
		txtHistory = (TextView) findViewById(R.id.txtHistory);
		txtCommunication = (TextView) findViewById(R.id.txtCommunication);
		txtNotes = (TextView) findViewById(R.id.txtNotes);
		txtReminders = (TextView) findViewById(R.id.txtReminders);
		txtSingleEmailSms = (TextView) findViewById(R.id.txtSingleEmailSms);
	}

	/**
	 * Registers this activity on all seven containers. Clicks on the image and text children are
	 * only caught if they reach the containers, because the children themselves get no listener
	 * here.
	 */
	private void clickListners() {
		linearHistory.setOnClickListener(this);
		linearCommunication.setOnClickListener(this);
		linearNotes.setOnClickListener(this);
		linearReminders.setOnClickListener(this);
		linearSingleEmailSms.setOnClickListener(this);
		// These two containers share the listener, but their ids fall to the default branch, so a
		// click on them has no visible effect.
		linearBottom.setOnClickListener(this);
		linearContentLayout.setOnClickListener(this);

	}

	/**
	 * Dispatches on the clicked view's id to one of five handlers. Each handler updates the tab
	 * highlight and then launches its activity.
	 */
	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.linearHistory:
			clickHistory();

			break;
		case R.id.linearCommunication:
			clickCommunication();
			break;

		case R.id.linearNotes:
			clickNotes();

			break;
		case R.id.linearReminders:
			clickReminders();

			break;
		case R.id.linearSingleEmailSms:
			clickEmailSMS();

			break;

		// Any id without a case, such as linearBottom or linearContentLayout, lands here and is
		// ignored.
		default:
			break;
		}

	}

	/**
	 * Marks History as selected and the other four tabs as unselected, then starts
	 * FourClickHistory with the customer extras. All five handlers follow this same pattern and
	 * differ only in which pair is highlighted and which class is the target.
	 */
	private void clickHistory() {
		imgHistory.setImageResource(R.drawable.ic_fourclick_history_select);
		// #ff6901 is the selected label colour and #ffffff the unselected one. Every handler
		// resets all five labels, so no earlier selection is left highlighted.
		txtHistory.setTextColor(Color.parseColor("#ff6901"));
		imgCommunication
				.setImageResource(R.drawable.ic_fourclick_comm_unselect);
		txtCommunication.setTextColor(Color.parseColor("#ffffff"));
		imgNotes.setImageResource(R.drawable.ic_fourclick_note_unselect);
		txtNotes.setTextColor(Color.parseColor("#ffffff"));
		imgReminders.setImageResource(R.drawable.ic_fourclick_reminder_unselect);
		txtReminders.setTextColor(Color.parseColor("#ffffff"));

		imgSingleEmailSms
				.setImageResource(R.drawable.ic_fourclick_mail_sms_unselect);
		txtSingleEmailSms.setTextColor(Color.parseColor("#ffffff"));

		// A new Intent is built on every click, so the extras reflect the static customer fields
		// as they are at that moment rather than when this activity was created.
		Intent intent_to_history = new Intent(this, FourClickHistory.class);

		// Each key name must match exactly what the target activity reads, since extras are looked
		// up by string. A mismatch gives the receiver null or a default value instead of an error.
		intent_to_history.putExtra("get_Customers_id",
				FourClickCustomerDetails.get_Customers_id);
		intent_to_history.putExtra("get_Customers_user_id",
				FourClickCustomerDetails.get_Customers_user_id);
		intent_to_history.putExtra("get_Customers_first_name",
				FourClickCustomerDetails.get_Customers_first_name);
		intent_to_history.putExtra("get_Customers_surname",
				FourClickCustomerDetails.get_Customers_surname);
		intent_to_history.putExtra("get_Customers_surname",
				FourClickCustomerDetails.get_Customers_surname);
		intent_to_history.putExtra("get_Customers_email",
				FourClickCustomerDetails.get_Customers_email);
		intent_to_history.putExtra("get_Customers_birthdate",
				FourClickCustomerDetails.get_Customers_birthdate);
		intent_to_history.putExtra("get_Customers_home_phone",
				FourClickCustomerDetails.get_Customers_home_phone);
		intent_to_history.putExtra("get_Customers_mobile_phone",
				FourClickCustomerDetails.get_Customers_mobile_phone);
		// The work phone is taken from this activity's own launching Intent, not from
		// FourClickCustomerDetails. It is forwarded only if whoever started this screen supplied
		// that extra; otherwise getStringExtra returns null and null is passed on.
		intent_to_history.putExtra("get_Customers_work_phone",
				getIntent().getStringExtra("get_Customers_work_phone"));
		intent_to_history.putExtra("get_Customers_company",
				FourClickCustomerDetails.get_Customers_company);
		intent_to_history.putExtra("get_Customers_job_desc",
				FourClickCustomerDetails.get_Customers_job_desc);
		intent_to_history.putExtra("get_Customers_facebook_link",
				FourClickCustomerDetails.get_Customers_facebook_link);
		intent_to_history.putExtra("get_Customers_unit_no",
				FourClickCustomerDetails.get_Customers_unit_no);
		intent_to_history.putExtra("get_Customers_street_no",
				FourClickCustomerDetails.get_Customers_street_no);
		intent_to_history.putExtra("get_Customers_street",
				FourClickCustomerDetails.get_Customers_street);
		intent_to_history.putExtra("get_Customers_street_type",
				FourClickCustomerDetails.get_Customers_street_type);
		intent_to_history.putExtra("get_Customers_suburb",
				FourClickCustomerDetails.get_Customers_suburb);
		intent_to_history.putExtra("get_Customers_state",
				FourClickCustomerDetails.get_Customers_state);
		intent_to_history.putExtra("get_Customers_postcode",
				FourClickCustomerDetails.get_Customers_postcode);
		intent_to_history.putExtra("get_Customers_reminder_date",
				FourClickCustomerDetails.get_Customers_reminder_date);
		intent_to_history.putExtra("get_Customers_reminder_date_color",
				FourClickCustomerDetails.get_Customers_reminder_date_color);
		intent_to_history.putExtra("get_Customers_status",
				FourClickCustomerDetails.get_Customers_status);
		intent_to_history.putExtra("get_Customers_created",
				FourClickCustomerDetails.get_Customers_created);
		intent_to_history.putExtra("get_Customers_created_by",
				FourClickCustomerDetails.get_Customers_created_by);
		intent_to_history.putExtra("get_Customers_modified",
				FourClickCustomerDetails.get_Customers_modified);
		intent_to_history.putExtra("get_Customers_modified_by",
				FourClickCustomerDetails.get_Customers_modified_by);
		intent_to_history.putExtra("get_Relationshipgroups_id",
				FourClickCustomerDetails.get_Relationshipgroups_id);
		// The reminder flag, the business group and the from marker come from
		// FourClickCustomerDetails fields whose names differ from their extra keys, for example
		// userReminderActiveOrNot is sent as reminder_active_notactive.
		intent_to_history.putExtra("reminder_active_notactive",
				FourClickCustomerDetails.userReminderActiveOrNot);
		intent_to_history.putExtra("get_business_group",
				FourClickCustomerDetails.get_Businessgroups);
		// The from extra carries FourClickCustomerDetails.fromScreen onward, so each tab screen
		// receives the same origin marker that the details screen holds.
		intent_to_history.putExtra("from",
				FourClickCustomerDetails.fromScreen);
		// Prints the forwarded origin marker to standard output before launching.
		System.out.println("from==== "+FourClickCustomerDetails.fromScreen);
		// Started without finish() or flags, so this activity stays below the new one in the back
		// stack.
		startActivity(intent_to_history);
	}

	/**
	 * Highlights Communication, resets the other four tabs, then sends the same set of customer
	 * extras to FourClickCommunication.
	 */
	private void clickCommunication() {
		imgHistory.setImageResource(R.drawable.ic_fourclick_history_unselect);
		txtHistory.setTextColor(Color.parseColor("#ffffff"));
		imgCommunication
				.setImageResource(R.drawable.ic_fourclick_comm_select);
		txtCommunication.setTextColor(Color.parseColor("#ff6901"));
		imgNotes.setImageResource(R.drawable.ic_fourclick_note_unselect);
		txtNotes.setTextColor(Color.parseColor("#ffffff"));
		imgReminders.setImageResource(R.drawable.ic_fourclick_reminder_unselect);
		txtReminders.setTextColor(Color.parseColor("#ffffff"));
		imgSingleEmailSms
				.setImageResource(R.drawable.ic_fourclick_mail_sms_unselect);
		txtSingleEmailSms.setTextColor(Color.parseColor("#ffffff"));

		// Built fresh on each click, so it reads the current static customer values.
		Intent intent_to_communication = new Intent(this,
				FourClickCommunication.class);
		intent_to_communication.putExtra("get_Customers_id",
				FourClickCustomerDetails.get_Customers_id);
		intent_to_communication.putExtra("get_Customers_user_id",
				FourClickCustomerDetails.get_Customers_user_id);
		intent_to_communication.putExtra("get_Customers_first_name",
				FourClickCustomerDetails.get_Customers_first_name);
		intent_to_communication.putExtra("get_Customers_surname",
				FourClickCustomerDetails.get_Customers_surname);
		intent_to_communication.putExtra("get_Customers_surname",
				FourClickCustomerDetails.get_Customers_surname);
		intent_to_communication.putExtra("get_Customers_email",
				FourClickCustomerDetails.get_Customers_email);
		intent_to_communication.putExtra("get_Customers_birthdate",
				FourClickCustomerDetails.get_Customers_birthdate);
		intent_to_communication.putExtra("get_Customers_home_phone",
				FourClickCustomerDetails.get_Customers_home_phone);
		intent_to_communication.putExtra("get_Customers_mobile_phone",
				FourClickCustomerDetails.get_Customers_mobile_phone);
		// As in the other handlers, the work phone comes from this activity's launching Intent and
		// may be null.
		intent_to_communication.putExtra("get_Customers_work_phone",
				getIntent().getStringExtra("get_Customers_work_phone"));
		intent_to_communication.putExtra("get_Customers_company",
				FourClickCustomerDetails.get_Customers_company);
		intent_to_communication.putExtra("get_Customers_job_desc",
				FourClickCustomerDetails.get_Customers_job_desc);
		intent_to_communication.putExtra("get_Customers_facebook_link",
				FourClickCustomerDetails.get_Customers_facebook_link);
		intent_to_communication.putExtra("get_Customers_unit_no",
				FourClickCustomerDetails.get_Customers_unit_no);
		intent_to_communication.putExtra("get_Customers_street_no",
				FourClickCustomerDetails.get_Customers_street_no);
		intent_to_communication.putExtra("get_Customers_street",
				FourClickCustomerDetails.get_Customers_street);
		intent_to_communication.putExtra("get_Customers_street_type",
				FourClickCustomerDetails.get_Customers_street_type);
		intent_to_communication.putExtra("get_Customers_suburb",
				FourClickCustomerDetails.get_Customers_suburb);
		intent_to_communication.putExtra("get_Customers_state",
				FourClickCustomerDetails.get_Customers_state);
		intent_to_communication.putExtra("get_Customers_postcode",
				FourClickCustomerDetails.get_Customers_postcode);
		intent_to_communication.putExtra("get_Customers_reminder_date",
				FourClickCustomerDetails.get_Customers_reminder_date);
		intent_to_communication.putExtra("get_Customers_reminder_date_color",
				FourClickCustomerDetails.get_Customers_reminder_date_color);
		intent_to_communication.putExtra("get_Customers_status",
				FourClickCustomerDetails.get_Customers_status);
		intent_to_communication.putExtra("get_Customers_created",
				FourClickCustomerDetails.get_Customers_created);
		intent_to_communication.putExtra("get_Customers_created_by",
				FourClickCustomerDetails.get_Customers_created_by);
		intent_to_communication.putExtra("get_Customers_modified",
				FourClickCustomerDetails.get_Customers_modified);
		intent_to_communication.putExtra("get_Customers_modified_by",
				FourClickCustomerDetails.get_Customers_modified_by);
		intent_to_communication.putExtra("get_Relationshipgroups_id",
				FourClickCustomerDetails.get_Relationshipgroups_id);
		intent_to_communication.putExtra("reminder_active_notactive",
				FourClickCustomerDetails.userReminderActiveOrNot);
		intent_to_communication.putExtra("get_business_group",
				FourClickCustomerDetails.get_Businessgroups);
		intent_to_communication.putExtra("from",
				FourClickCustomerDetails.fromScreen);
		// This activity is not finished, so the Communication screen opens on top of it.
		startActivity(intent_to_communication);
	}

	/**
	 * Highlights Notes, resets the other four tabs, then starts FourClickNotes with the same
	 * extras as every other tab.
	 */
	private void clickNotes() {
		imgHistory.setImageResource(R.drawable.ic_fourclick_history_unselect);
		txtHistory.setTextColor(Color.parseColor("#ffffff"));
		imgCommunication
				.setImageResource(R.drawable.ic_fourclick_comm_unselect);
		txtCommunication.setTextColor(Color.parseColor("#ffffff"));
		imgNotes.setImageResource(R.drawable.ic_fourclick_note_select);
		txtNotes.setTextColor(Color.parseColor("#ff6901"));
		imgReminders.setImageResource(R.drawable.ic_fourclick_reminder_unselect);
		txtReminders.setTextColor(Color.parseColor("#ffffff"));
		imgSingleEmailSms
				.setImageResource(R.drawable.ic_fourclick_mail_sms_unselect);
		txtSingleEmailSms.setTextColor(Color.parseColor("#ffffff"));

		Intent intent_to_notes = new Intent(this, FourClickNotes.class);
		intent_to_notes.putExtra("get_Customers_id",
				FourClickCustomerDetails.get_Customers_id);
		intent_to_notes.putExtra("get_Customers_user_id",
				FourClickCustomerDetails.get_Customers_user_id);
		intent_to_notes.putExtra("get_Customers_first_name",
				FourClickCustomerDetails.get_Customers_first_name);
		intent_to_notes.putExtra("get_Customers_surname",
				FourClickCustomerDetails.get_Customers_surname);
		intent_to_notes.putExtra("get_Customers_surname",
				FourClickCustomerDetails.get_Customers_surname);
		intent_to_notes.putExtra("get_Customers_email",
				FourClickCustomerDetails.get_Customers_email);
		intent_to_notes.putExtra("get_Customers_birthdate",
				FourClickCustomerDetails.get_Customers_birthdate);
		intent_to_notes.putExtra("get_Customers_home_phone",
				FourClickCustomerDetails.get_Customers_home_phone);
		intent_to_notes.putExtra("get_Customers_mobile_phone",
				FourClickCustomerDetails.get_Customers_mobile_phone);
		// The work phone is read from getIntent() rather than the static customer fields.
		intent_to_notes.putExtra("get_Customers_work_phone",
				getIntent().getStringExtra("get_Customers_work_phone"));
		intent_to_notes.putExtra("get_Customers_company",
				FourClickCustomerDetails.get_Customers_company);
		intent_to_notes.putExtra("get_Customers_job_desc",
				FourClickCustomerDetails.get_Customers_job_desc);
		intent_to_notes.putExtra("get_Customers_facebook_link",
				FourClickCustomerDetails.get_Customers_facebook_link);
		intent_to_notes.putExtra("get_Customers_unit_no",
				FourClickCustomerDetails.get_Customers_unit_no);
		intent_to_notes.putExtra("get_Customers_street_no",
				FourClickCustomerDetails.get_Customers_street_no);
		intent_to_notes.putExtra("get_Customers_street",
				FourClickCustomerDetails.get_Customers_street);
		intent_to_notes.putExtra("get_Customers_street_type",
				FourClickCustomerDetails.get_Customers_street_type);
		intent_to_notes.putExtra("get_Customers_suburb",
				FourClickCustomerDetails.get_Customers_suburb);
		intent_to_notes.putExtra("get_Customers_state",
				FourClickCustomerDetails.get_Customers_state);
		intent_to_notes.putExtra("get_Customers_postcode",
				FourClickCustomerDetails.get_Customers_postcode);
		intent_to_notes.putExtra("get_Customers_reminder_date",
				FourClickCustomerDetails.get_Customers_reminder_date);
		intent_to_notes.putExtra("get_Customers_reminder_date_color",
				FourClickCustomerDetails.get_Customers_reminder_date_color);
		intent_to_notes.putExtra("get_Customers_status",
				FourClickCustomerDetails.get_Customers_status);
		intent_to_notes.putExtra("get_Customers_created",
				FourClickCustomerDetails.get_Customers_created);
		intent_to_notes.putExtra("get_Customers_created_by",
				FourClickCustomerDetails.get_Customers_created_by);
		intent_to_notes.putExtra("get_Customers_modified",
				FourClickCustomerDetails.get_Customers_modified);
		intent_to_notes.putExtra("get_Customers_modified_by",
				FourClickCustomerDetails.get_Customers_modified_by);
		intent_to_notes.putExtra("get_Relationshipgroups_id",
				FourClickCustomerDetails.get_Relationshipgroups_id);
		intent_to_notes.putExtra("reminder_active_notactive",
				FourClickCustomerDetails.userReminderActiveOrNot);
		intent_to_notes.putExtra("get_business_group",
				FourClickCustomerDetails.get_Businessgroups);
		intent_to_notes.putExtra("from",
				FourClickCustomerDetails.fromScreen);
		// Launches FourClickNotes on top of this activity without finishing it.
		startActivity(intent_to_notes);
	}

	/**
	 * Highlights Reminders, resets the others, then starts FourClickReminders with the same
	 * customer extras.
	 */
	private void clickReminders() {
		imgHistory.setImageResource(R.drawable.ic_fourclick_history_unselect);
		txtHistory.setTextColor(Color.parseColor("#ffffff"));
		imgCommunication
				.setImageResource(R.drawable.ic_fourclick_comm_unselect);
		txtCommunication.setTextColor(Color.parseColor("#ffffff"));
		imgNotes.setImageResource(R.drawable.ic_fourclick_note_unselect);
		txtNotes.setTextColor(Color.parseColor("#ffffff"));
		imgReminders.setImageResource(R.drawable.ic_fourclick_reminder_select);
		txtReminders.setTextColor(Color.parseColor("#ff6901"));
		imgSingleEmailSms
				.setImageResource(R.drawable.ic_fourclick_mail_sms_unselect);
		txtSingleEmailSms.setTextColor(Color.parseColor("#ffffff"));

		Intent intent_to_reminder = new Intent(this, FourClickReminders.class);
		intent_to_reminder.putExtra("get_Customers_id",
				FourClickCustomerDetails.get_Customers_id);
		intent_to_reminder.putExtra("get_Customers_user_id",
				FourClickCustomerDetails.get_Customers_user_id);
		intent_to_reminder.putExtra("get_Customers_first_name",
				FourClickCustomerDetails.get_Customers_first_name);
		intent_to_reminder.putExtra("get_Customers_surname",
				FourClickCustomerDetails.get_Customers_surname);
		intent_to_reminder.putExtra("get_Customers_surname",
				FourClickCustomerDetails.get_Customers_surname);
		intent_to_reminder.putExtra("get_Customers_email",
				FourClickCustomerDetails.get_Customers_email);
		intent_to_reminder.putExtra("get_Customers_birthdate",
				FourClickCustomerDetails.get_Customers_birthdate);
		intent_to_reminder.putExtra("get_Customers_home_phone",
				FourClickCustomerDetails.get_Customers_home_phone);
		intent_to_reminder.putExtra("get_Customers_mobile_phone",
				FourClickCustomerDetails.get_Customers_mobile_phone);
		intent_to_reminder.putExtra("get_Customers_work_phone",
				getIntent().getStringExtra("get_Customers_work_phone"));
		intent_to_reminder.putExtra("get_Customers_company",
				FourClickCustomerDetails.get_Customers_company);
		intent_to_reminder.putExtra("get_Customers_job_desc",
				FourClickCustomerDetails.get_Customers_job_desc);
		intent_to_reminder.putExtra("get_Customers_facebook_link",
				FourClickCustomerDetails.get_Customers_facebook_link);
		intent_to_reminder.putExtra("get_Customers_unit_no",
				FourClickCustomerDetails.get_Customers_unit_no);
		intent_to_reminder.putExtra("get_Customers_street_no",
				FourClickCustomerDetails.get_Customers_street_no);
		intent_to_reminder.putExtra("get_Customers_street",
				FourClickCustomerDetails.get_Customers_street);
		intent_to_reminder.putExtra("get_Customers_street_type",
				FourClickCustomerDetails.get_Customers_street_type);
		intent_to_reminder.putExtra("get_Customers_suburb",
				FourClickCustomerDetails.get_Customers_suburb);
		intent_to_reminder.putExtra("get_Customers_state",
				FourClickCustomerDetails.get_Customers_state);
		intent_to_reminder.putExtra("get_Customers_postcode",
				FourClickCustomerDetails.get_Customers_postcode);
		intent_to_reminder.putExtra("get_Customers_reminder_date",
				FourClickCustomerDetails.get_Customers_reminder_date);
		intent_to_reminder.putExtra("get_Customers_reminder_date_color",
				FourClickCustomerDetails.get_Customers_reminder_date_color);
		intent_to_reminder.putExtra("get_Customers_status",
				FourClickCustomerDetails.get_Customers_status);
		intent_to_reminder.putExtra("get_Customers_created",
				FourClickCustomerDetails.get_Customers_created);
		intent_to_reminder.putExtra("get_Customers_created_by",
				FourClickCustomerDetails.get_Customers_created_by);
		intent_to_reminder.putExtra("get_Customers_modified",
				FourClickCustomerDetails.get_Customers_modified);
		intent_to_reminder.putExtra("get_Customers_modified_by",
				FourClickCustomerDetails.get_Customers_modified_by);
		intent_to_reminder.putExtra("get_Relationshipgroups_id",
				FourClickCustomerDetails.get_Relationshipgroups_id);
		// The reminder active flag is sent under reminder_active_notactive, like every other tab,
		// so the reminder screen reads it under that key.
		intent_to_reminder.putExtra("reminder_active_notactive",
				FourClickCustomerDetails.userReminderActiveOrNot);
		intent_to_reminder.putExtra("get_business_group",
				FourClickCustomerDetails.get_Businessgroups);
		intent_to_reminder.putExtra("from",
				FourClickCustomerDetails.fromScreen);
		// Launches on top of this activity without finishing it.
		startActivity(intent_to_reminder);
	}

	/**
	 * Highlights the email and SMS tab, resets the other four, then starts
	 * FourClickEmailSMSActivity with the same customer extras.
	 */
	private void clickEmailSMS() {
		imgHistory.setImageResource(R.drawable.ic_fourclick_history_unselect);
		txtHistory.setTextColor(Color.parseColor("#ffffff"));
		imgCommunication
				.setImageResource(R.drawable.ic_fourclick_comm_unselect);
		txtCommunication.setTextColor(Color.parseColor("#ffffff"));
		imgNotes.setImageResource(R.drawable.ic_fourclick_note_unselect);
		txtNotes.setTextColor(Color.parseColor("#ffffff"));
		imgReminders.setImageResource(R.drawable.ic_fourclick_reminder_unselect);
		txtReminders.setTextColor(Color.parseColor("#ffffff"));
		imgSingleEmailSms
				.setImageResource(R.drawable.ic_fourclick_mail_sms_select);
		txtSingleEmailSms.setTextColor(Color.parseColor("#ff6901"));

		Intent intent_to_smsEmail = new Intent(this,
				FourClickEmailSMSActivity.class);

		intent_to_smsEmail.putExtra("get_Customers_id",
				FourClickCustomerDetails.get_Customers_id);
		intent_to_smsEmail.putExtra("get_Customers_user_id",
				FourClickCustomerDetails.get_Customers_user_id);
		intent_to_smsEmail.putExtra("get_Customers_first_name",
				FourClickCustomerDetails.get_Customers_first_name);
		intent_to_smsEmail.putExtra("get_Customers_surname",
				FourClickCustomerDetails.get_Customers_surname);
		intent_to_smsEmail.putExtra("get_Customers_surname",
				FourClickCustomerDetails.get_Customers_surname);
		intent_to_smsEmail.putExtra("get_Customers_email",
				FourClickCustomerDetails.get_Customers_email);
		intent_to_smsEmail.putExtra("get_Customers_birthdate",
				FourClickCustomerDetails.get_Customers_birthdate);
		intent_to_smsEmail.putExtra("get_Customers_home_phone",
				FourClickCustomerDetails.get_Customers_home_phone);
		intent_to_smsEmail.putExtra("get_Customers_mobile_phone",
				FourClickCustomerDetails.get_Customers_mobile_phone);
		// The work phone comes from this activity's launching Intent and is null if that Intent
		// lacked it.
		intent_to_smsEmail.putExtra("get_Customers_work_phone",
				getIntent().getStringExtra("get_Customers_work_phone"));
		intent_to_smsEmail.putExtra("get_Customers_company",
				FourClickCustomerDetails.get_Customers_company);
		intent_to_smsEmail.putExtra("get_Customers_job_desc",
				FourClickCustomerDetails.get_Customers_job_desc);
		intent_to_smsEmail.putExtra("get_Customers_facebook_link",
				FourClickCustomerDetails.get_Customers_facebook_link);
		intent_to_smsEmail.putExtra("get_Customers_unit_no",
				FourClickCustomerDetails.get_Customers_unit_no);
		intent_to_smsEmail.putExtra("get_Customers_street_no",
				FourClickCustomerDetails.get_Customers_street_no);
		intent_to_smsEmail.putExtra("get_Customers_street",
				FourClickCustomerDetails.get_Customers_street);
		intent_to_smsEmail.putExtra("get_Customers_street_type",
				FourClickCustomerDetails.get_Customers_street_type);
		intent_to_smsEmail.putExtra("get_Customers_suburb",
				FourClickCustomerDetails.get_Customers_suburb);
		intent_to_smsEmail.putExtra("get_Customers_state",
				FourClickCustomerDetails.get_Customers_state);
		intent_to_smsEmail.putExtra("get_Customers_postcode",
				FourClickCustomerDetails.get_Customers_postcode);
		intent_to_smsEmail.putExtra("get_Customers_reminder_date",
				FourClickCustomerDetails.get_Customers_reminder_date);
		intent_to_smsEmail.putExtra("get_Customers_reminder_date_color",
				FourClickCustomerDetails.get_Customers_reminder_date_color);
		intent_to_smsEmail.putExtra("get_Customers_status",
				FourClickCustomerDetails.get_Customers_status);
		intent_to_smsEmail.putExtra("get_Customers_created",
				FourClickCustomerDetails.get_Customers_created);
		intent_to_smsEmail.putExtra("get_Customers_created_by",
				FourClickCustomerDetails.get_Customers_created_by);
		intent_to_smsEmail.putExtra("get_Customers_modified",
				FourClickCustomerDetails.get_Customers_modified);
		intent_to_smsEmail.putExtra("get_Customers_modified_by",
				FourClickCustomerDetails.get_Customers_modified_by);
		intent_to_smsEmail.putExtra("get_Relationshipgroups_id",
				FourClickCustomerDetails.get_Relationshipgroups_id);
		intent_to_smsEmail.putExtra("reminder_active_notactive",
				FourClickCustomerDetails.userReminderActiveOrNot);
		intent_to_smsEmail.putExtra("get_business_group",
				FourClickCustomerDetails.get_Businessgroups);
		intent_to_smsEmail.putExtra("from",
				FourClickCustomerDetails.fromScreen);
		// Logs the customer id at error level under the tag "tag" just before the launch.
		Log.e("tag",
				"send: get_Customers_id== "
						+ FourClickCustomerDetails.get_Customers_id);
		startActivity(intent_to_smsEmail);
	}

	/**
	 * Overrides BaseActivity's navigation: it finishes this activity, then opens objClass with a
	 * slide transition. Unlike the tab handlers, this path removes the current screen from the
	 * back stack.
	 */
	@Override
	protected void navigateScreen(Class objClass,String flag) {
		// finish() only marks the activity to close, so the Intent can still be built and started
		// from this instance afterwards.
		finish();
		Intent intent = new Intent(this, objClass);
		// A null flag means no from extra is added, so the target reads the absence of that extra
		// rather than a null string value.
		if(flag!=null){
			intent.putExtra("from", flag);
		}
		startActivity(intent);
		// Called right after startActivity so that this transition, and not the default one,
		// slides in from the right and out to the left.
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);		
	}

	/**
	 * The empty body never calls super, so the system back action neither finishes nor leaves this
	 * screen. The user leaves through the tabs or navigateScreen instead.
	 */
	@Override
	public void onBackPressed() {

	}

}
