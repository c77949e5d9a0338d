package com.app.slpworld;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.app.slpworld.adapter.AdapterCRMCustomerList;
import com.app.slpworld.adapter.MultiSelectionAdapter;
import com.app.slpworld.model.ModelClassCRMAddNewCustomer;
import com.app.slpworld.model.ModelClassCommFourclick;
import com.app.slpworld.model.ModelClassCustomerList;
import com.app.slpworld.model.ModelClassFourClickBusinessGroup;
import com.app.slpworld.model.ModelClassPropertyListFourClick;
import com.app.slpworld.model.PropertyType;
import com.app.slpworld.util.NestedScrollView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wefika.flowlayout.FlowLayout;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Screen for one customer's details. It is its own click, date-picker and time-picker listener, so
 * every button and picker result comes back to this instance.
 */
public class FourClickCustomerDetails extends FourClickBaseActivity implements
        DatePickerDialog.OnDateSetListener,
        View.OnClickListener, TimePickerDialog.OnTimeSetListener {

	/**
	 * Taken from the class object, so the log tag follows any rename of the class.
	 */
	private static final String TAG = FourClickCustomerDetails.class
			.getSimpleName();

	Button btnSaveNDexit, btnInvestmentPropUpdate, btnInvestmentPropClose, btnInvestmentPropSave;

	TextView txtName, txtAddInvestment, txtReminderDT, textViewTag;

	TableRow tblBirthdate, tblresAddress, tblMobileno, tblHomeno,
			tblEmail, tblOfficeno, tblBusinessGrp, tblEmployer, tblJobDescription, tblfbLink;
	
	String loggedInFullName;

	EditText edtCRMBirthdate, edtCRMresAddress, edtCRMmobileno, edtCRMhomeno,
		edtCRMEmail, edtCRMofficeno, edtCRMemployer, edtCRMfbLink,
		edtBirthdate, edtBusinessGroup, edtCRMjobDescription, edtReminderDate, edtReminderTime, edtReminderDateTime,
		edtInvestmentPropUnitNo, edtInvestmentPropStreetNo, edtInvestmentPropStreet, edtInvestmentPropPostcode;

	FlowLayout chipsBoxLayout, chips_box_layout_cust;
	
	ImageView imgBanner, imgProgress, img_delete_prop;
	
	// animations & loaders
	 LinearLayout linearProgress, linearNoData, linearBottomSaveExit;

	 ScrollView scrollView4;

	 TableRow tblAddInvestment;

	 View viewMobileno, viewResAddress, viewBirthdate, viewHomeno, viewEmail,
					viewOfficeno, viewEmployer, viewJobDescription, viewBusinessGroup, viewfbLink,
					viewRelationship, viewRelationshipGrp;

	/**
	 * Codes 1 to 5 tell apart which date or time field a picker was opened for. They must stay
	 * distinct, because one callback receives every result.
	 */
	static final int START_DATE = 1;
	static final int END_DATE = 2;
	static final int BIRTH_DATE = 3;
	static final int REMINDER_DATE = 4;
	static final int REMINDER_TIME = 5;
	 int  FLAG_LIST = 0, FLAG_EDIT_FILTER = 0, FLAG_INVESTMENT_NEW = 0;
	
	Dialog dialogEdit, dialogAddTags, dialogAddComm, dialog, dialog1, dialogQuestions, dialog_blank, dialogInvestmentPropoerty;
	
	Spinner spinRelationshipGroup, spinCRMRelationship, spinBusinessGrp;

	int updated_relationship = 0;

	private int pHour, pMinute;

	MultiSelectionAdapter mPropertyAdapter;

	FrameLayout frameAddNewTag, frameBanner, frameAddNewCustTag;

	NestedScrollView listResidential;

	ArrayList<PropertyType>  lisTemp;

	LazyAdapterPropertyList adapterInvestmentProp;

	// customer details
	 static String get_Customers_id = "", get_Customers_user_id = "", get_Customers_first_name ="", get_Customers_surname = "", 
	get_Customers_email = "",  get_Customers_birthdate = "", get_Customers_home_phone = "", get_Customers_reminder_date = "", 
	get_Customers_reminder_date_color = "",  get_Customers_status = "", get_Customers_created = "", get_Customers_created_by = "", 
	get_Customers_modified = "", get_Customers_modified_by = "", get_Customers_mobile_phone = "", get_Customers_company = "", 
	get_Customers_job_desc = "", get_Customers_facebook_link = "", get_Relationshipgroups_id = "", get_Businessgroups = "",
				 fromScreen = "", userReminderActiveOrNot = "";
	
	/**
	 * Static, so these address fields are shared by every instance of this screen and keep the
	 * last customer's values until overwritten. They start as "" rather than null.
	 */
	static String get_Customers_unit_no = "", get_Customers_street_no = "", get_Customers_street = "", get_Customers_street_type = "", 
			get_Customers_suburb = "", get_Customers_state = "", get_Customers_postcode = "";
	
	LinkedList<String> alreadyConnectedCustomerNameTagList = new LinkedList<String>();
	AdapterCRMCustomerList adapter_customer_tag;
	
	LinkedList<ModelClassCustomerList> originalCustomerTagList = new LinkedList<ModelClassCustomerList>();
	
	LinkedList<ModelClassCustomerList> alreadyConnectedCustomerTagList = new LinkedList<ModelClassCustomerList>();
	ArrayAdapter<String> adapter_tag;

	AdapterCRMCustomerList adapter_customer;
	
	// Spinners property edit
	Spinner spinInvestmentPropStreetType, spinInvestmentPropSuburb, spinInvestmentPropState;
	
	TextView txtMsg, txtExpandOrCollapse;
	
	/**
	 * Every field starts as "", so checks and string building never meet null before the form is
	 * read.
	 */
	String validationMsg = "", updated_firstName = "", updated_lastName = "", updated_email = "", 
			updated_birthdate = "",
			updated_homeno = "", updated_officeno = "", updated_mobileno = "",
			updated_employerName = "", updated_job_desc = "", updated_facebook_link = "", updated_address = "", 
			updated_businessgrp = "", updated_group_id = "", field_tag_id = "", chk_pro_seller = "", chk_past_seller = "", 
			chk_current_seller = "", chk_past_buyer = "", chk_current_buyer = "", chk_delete = "", business_group_id = "";
	
	/**
	 * The street, state and suburb lists start empty rather than null, so they can be filled or
	 * cleared without a null check.
	 */
	LinkedList<ModelClassCRMAddNewCustomer> listStreet = new LinkedList<ModelClassCRMAddNewCustomer>(),
			listState = new LinkedList<ModelClassCRMAddNewCustomer>(), 
			listSuburb = new LinkedList<ModelClassCRMAddNewCustomer>(), 
			listFilterSuburb = new LinkedList<ModelClassCRMAddNewCustomer>();
	
	LinkedList<ModelClassPropertyListFourClick> propListCRM = new LinkedList<ModelClassPropertyListFourClick>();
	
	LinkedList<ModelClassCustomerList> originalCustomerList = new LinkedList<ModelClassCustomerList>();
	
	LinkedList<ModelClassCustomerList> alreadyConnectedCustomerList = new LinkedList<ModelClassCustomerList>();

	LinkedList<String> alreadyConnectedCustomerNameList = new LinkedList<String>();
	
	ArrayList<String> listStreetName = new ArrayList<String>(), 
			listFilterStateName = new ArrayList<String>(), 
			listStatetName = new ArrayList<String>(), 
			listSuburbName = new ArrayList<String>(), 
			listFilterSuburbName = new ArrayList<String>();

	int delete_record_customer = 0;

	LinkedList<ModelClassFourClickBusinessGroup> listRelationship = new LinkedList<ModelClassFourClickBusinessGroup>();
	
	ArrayList<String> listBusinessGroup = new ArrayList<String>(), listRelationshipGroup = new ArrayList<String>();
	
	int TAG_SELECTION = 0;
	
	int index_tag = 0, cur = 0, TAG_MATCH = 0, hour_day = 0, hour_minute = 0;
	
	String addCommunication = "", addReminder = "", dateReminder = "", timeReminder = "", reminderDateTime = "";
	
	int index = 0;
	ArrayList<String> storedTagId = new ArrayList<String>();
	
	/**
	 * relationship_pos starts at 1, while the other counters here start at 0.
	 */
	int relationship_pos = 1, FLAG_EXPAND = 0, FLAG_LINK = 0;
	
	String SELECTED_BUSINESS_GROUP = "";

	List<String> list_relationship = new ArrayList<String>();
	
	String property_id = "", receive_street_type = "", receive_state = "", receive_suburb = "";
	
	/**
	 * Stays null until a loading animation is attached, so any use must check for null first.
	 */
	private AnimationDrawable loadingViewAnim = null;

	LinkedList<ModelClassCommFourclick> list_Reminder = new LinkedList<ModelClassCommFourclick>();
	
	String para_unit_no = "", para_street_no = "", para_street = "", para_street_type = "", para_state = "", 
			para_suburb = "", para_postcode = "", get_Customers_work_phone = "", get_Users_address = "", 
			get_Relationshipgroups_description = "", message = "";

	public String emailPattern = "^([0-9a-zA-Z]([-\\.\\w]*[0-9a-zA-Z])*@([0-9a-zA-Z][-\\w]*[0-9a-zA-Z]\\.)+[a-zA-Z]{2,9})$";
	
	int stts = 0;

}
