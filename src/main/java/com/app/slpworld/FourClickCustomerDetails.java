package com.app.slpworld;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import com.app.slpworld.adapter.AdapterCRMCustomerList;
import com.app.slpworld.adapter.MultiSelectionAdapter;
import com.app.slpworld.model.ModelClassCRMAddNewCustomer;
import com.app.slpworld.model.ModelClassCommFourclick;
import com.app.slpworld.model.ModelClassCustomerList;
import com.app.slpworld.model.ModelClassFourClickBusinessGroup;
import com.app.slpworld.model.ModelClassPropertyListFourClick;
import com.app.slpworld.model.PropertyType;
import com.app.slpworld.util.KeyboardUtils;
import com.app.slpworld.util.NestedScrollView;
import com.app.slpworld.util.RestClient;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wefika.flowlayout.FlowLayout;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import org.json.JSONArray;
import org.json.JSONObject;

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
				 fromScreen = "", userReminderActiveOrNot = "", get_Customers_work_phone = "";
	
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
			para_suburb = "", para_postcode = "", get_Users_address = "", 
			get_Relationshipgroups_description = "", message = "";

	public String emailPattern = "^([0-9a-zA-Z]([-\\.\\w]*[0-9a-zA-Z])*@([0-9a-zA-Z][-\\w]*[0-9a-zA-Z]\\.)+[a-zA-Z]{2,9})$";
	
	int stts = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Inflate your view
        View.inflate(this, R.layout.dialog_crm_customer_details, linearContentLayout);
        initialise();
        clickListners();

        // The keyboard stays hidden on entry until a field is tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        edtCRMEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("click============================>>>>>>>>>>>>>>>>");
            }
        });

        // The bottom bars and banner are hidden while the keyboard is up, so they don't cover the
        // fields. They come back when it closes.
        KeyboardUtils.addKeyboardToggleListener(this, new KeyboardUtils.SoftKeyboardToggleListener() {
            @Override
            public void onToggleSoftKeyboard(boolean isVisible) {
                if (isVisible) {
                    linearBottom.setVisibility(View.GONE);
                    frameBanner.setVisibility(View.GONE);
                    linearBottomSaveExit.setVisibility(View.GONE);
                } else {
                    linearBottom.setVisibility(View.VISIBLE);
                    frameBanner.setVisibility(View.VISIBLE);
                    linearBottomSaveExit.setVisibility(View.VISIBLE);
                }
            }
        });



        new REMINDER_DASHBOARD().execute();
        new GetRelationShipListAsyncTask(true).execute();
        new Tag_List_General(true).execute();

        new GetCustomerDropDownListAsyncTask().execute();

        new Tag_Customer_List_Async().execute();

        Bundle extra = getIntent().getExtras();
        // Any exception in this block jumps to the catch at the end. Everything after the failing
        // line is then skipped, including the name editor, the field listeners and the address
        // text. A missing extra returns null from getString, so the trim on the birthdate, or any
        // equals call below, can end setup early.
        if(extra!=null){
            try{
                get_Customers_id = extra.getString("get_Customers_id");
                get_Customers_user_id = extra.getString("get_Customers_user_id");
                get_Customers_first_name = extra.getString("get_Customers_first_name");
                get_Customers_surname = extra.getString("get_Customers_surname");
                get_Customers_email = extra.getString("get_Customers_email");
                get_Customers_birthdate = extra.getString("get_Customers_birthdate").trim();
                get_Customers_home_phone = extra.getString("get_Customers_home_phone");
                get_Customers_mobile_phone = extra.getString("get_Customers_mobile_phone");
                get_Customers_work_phone = extra.getString("get_Customers_work_phone", get_Customers_work_phone);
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

                get_Relationshipgroups_id= extra.getString("get_Relationshipgroups_id");
                get_Businessgroups = extra.getString("get_business_group");
                // This is the only extra with a default. A missing "from" gives "" instead of
                // null.
                fromScreen = extra.getString("from", "");
                userReminderActiveOrNot = extra.getString("reminder_active_notactive");
                System.out.println("get_Customers_id==== "+get_Customers_id);

                // Missing name extras are shown as the text "null" through string concatenation.
                txtName.setText(get_Customers_first_name + " " + get_Customers_surname);
                updated_firstName=get_Customers_first_name;
                 updated_lastName=get_Customers_surname;
                 loggedInFullName = get_Customers_first_name + " " + get_Customers_surname;

                // An empty value, the literal "null" or an all-zero timestamp all mean no
                // reminder.
                if(!get_Customers_reminder_date.equals("") && !get_Customers_reminder_date.equals("null") && !get_Customers_reminder_date.equals("0000-00-00 00:00:00")){

                    try{
                        // Server values use 24-hour time and are shown in 12-hour form with AM/PM,
                        // so 14:30:00 appears as 02:30 PM.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date myDate = null;
                        try {
                            // On a parse failure myDate stays null and format throws. The outer
                            // catch then leaves the reminder text as the layout sets it.
                            myDate = dateFormat.parse(get_Customers_reminder_date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        SimpleDateFormat timeFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
                        String finalDate = timeFormat.format(myDate);
                        txtReminderDT.setText(finalDate);
                        // Color.parseColor throws on an empty or malformed color. The date text is
                        // already set by then, but the "Expand" label below is skipped.
                        txtReminderDT.setTextColor(Color.parseColor(get_Customers_reminder_date_color));
                        // The label is set to "Expand" only when a reminder is shown.
                        txtExpandOrCollapse.setText("Expand");

                    }catch (Exception e){
                        e.printStackTrace();

                    }

                }else{
                    txtReminderDT.setText("No Reminder Set");
                }

            // The name dialog changes only updated_firstName, updated_lastName and txtName. The
            // static fields keep the loaded names, so reopening the dialog prefills the loaded
            // names, not the last edit.
            txtName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogEdit = new Dialog(FourClickCustomerDetails.this);
                    dialogEdit.requestWindowFeature(dialogEdit.getWindow().FEATURE_NO_TITLE);

                    dialogEdit.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialogEdit.setContentView(R.layout.dialog_basic_details);
                    dialogEdit.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
                    dialogEdit.setCanceledOnTouchOutside(false);
                    dialogEdit.setCancelable(false);
                    dialogEdit.show();


                    final EditText edtFirstname = (EditText) dialogEdit.findViewById(R.id.edtFirstname);
                    final EditText edtSurname = (EditText) dialogEdit.findViewById(R.id.edtSurname);
                    ImageView ic_close_basic_detail = (ImageView) dialogEdit.findViewById(R.id.ic_close_basic_detail);
                    Button edtDone = (Button) dialogEdit.findViewById(R.id.edtDone);

                 edtFirstname.setText(""+get_Customers_first_name);
                 edtSurname.setText(""+get_Customers_surname);

                    ic_close_basic_detail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogEdit.dismiss();
                        }
                    });

                    edtDone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The first name is checked before the surname. Only trimmed,
                            // non-empty values are stored.
                            if(edtFirstname.getText().toString().trim().equals("")){
                                // The alert appears only on API 21 and above. On older versions an
                                // empty field leaves the dialog open with no message.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                                    builder.setTitle("Alert");
                                    builder.setMessage("Please enter firstname");
                                    builder.setCancelable(false);
                                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.show();
                                }

                            }else if(edtSurname.getText().toString().trim().equals("")){
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                                    builder.setTitle("Alert");
                                    builder.setMessage("Please enter lastname");
                                    builder.setCancelable(false);
                                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.show();
                                }

                            }
                            else{
                                 updated_firstName= edtFirstname.getText().toString().trim();
                                 updated_lastName= edtSurname.getText().toString().trim();
                                txtName.setText(updated_firstName+" "+updated_lastName);
                                dialogEdit.dismiss();
                                System.out.println("updated name===== >"+updated_firstName+" "+updated_lastName);
                            }

                        }
                    });
                }
            });


            edtCRMEmail.setText(get_Customers_email);
                // A View keeps only one OnClickListener, so this replaces the logging listener set
                // earlier in onCreate. That earlier listener stays in effect only if this block
                // fails before reaching this line.
                edtCRMEmail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        edtCRMEmail.setFocusable(true);
                        edtCRMEmail.setFocusableInTouchMode(true);
                        edtCRMEmail.setClickable(true);
                    }
                });
            edtCRMhomeno.setText(get_Customers_home_phone);
                edtCRMhomeno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        edtCRMhomeno.setFocusable(true);
                        edtCRMhomeno.setFocusableInTouchMode(true);
                        edtCRMhomeno.setClickable(true);
                    }
                });

                edtCRMofficeno.setText(get_Customers_work_phone);
                edtCRMofficeno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        edtCRMofficeno.setFocusable(true);
                        edtCRMofficeno.setFocusableInTouchMode(true);
                        edtCRMofficeno.setClickable(true);
                    }
                });

            edtCRMmobileno.setText(get_Customers_mobile_phone);
                edtCRMmobileno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        edtCRMmobileno.setFocusable(true);
                        edtCRMmobileno.setFocusableInTouchMode(true);
                        edtCRMmobileno.setClickable(true);
                    }
                });
            edtCRMemployer.setText(get_Customers_company);
                edtCRMemployer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        edtCRMemployer.setFocusable(true);
                        edtCRMemployer.setFocusableInTouchMode(true);
                        edtCRMemployer.setClickable(true);
                    }
                });
                edtCRMjobDescription.setText(get_Customers_job_desc);
                edtCRMjobDescription.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        edtCRMjobDescription.setFocusable(true);
                        edtCRMjobDescription.setFocusableInTouchMode(true);
                        edtCRMjobDescription.setClickable(true);
                    }
                });
            edtCRMfbLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    edtCRMfbLink.setClickable(true);
                    edtCRMfbLink.setFocusable(true);
                    edtCRMfbLink.setFocusableInTouchMode(true);
                    // Unlike the other fields, this one also takes focus immediately.
                    edtCRMfbLink.requestFocus();
                }
            });
                // These checks need non-null values; a null here throws into the outer catch. They
                // turn the spinner placeholders into "" so they don't appear in the joined
                // address.
                if(get_Customers_unit_no.equals("") || get_Customers_unit_no.equals(null)){
                    get_Customers_unit_no="";
                }
                if(get_Customers_street_no.equals("") || get_Customers_street_no.equals(null)){
                    get_Customers_street_no="";
                }
                if(get_Customers_street.equals("") || get_Customers_street.equals(null)){
                    get_Customers_street="";
                }
                if(get_Customers_street_type.equals("Select Type") || get_Customers_street_type.equals("Select type") || get_Customers_street_type.equals(null)){
                    get_Customers_street_type="";
                }
                if(get_Customers_suburb.equals("Select Suburb") || get_Customers_suburb.equals("Select suburb") ||get_Customers_suburb.equals(null)){
                    get_Customers_suburb="";
                }
                if(get_Customers_state.equals("Select State") || get_Customers_state.equals("Select state") ||get_Customers_state.equals(null)){
                    get_Customers_state="";
                }
                // The literal string "null" is also blanked.
                if(get_Customers_postcode.equals("") || get_Customers_postcode.equals(null) ||get_Customers_postcode.equals("null")){
                    get_Customers_postcode="";
                }


                // Parts are joined with single spaces, and blank parts still add their separator.
                // An empty unit number with street number 12 gives a leading space before "12".
                edtCRMresAddress.setText(get_Customers_unit_no+" "+get_Customers_street_no+" "+get_Customers_street+" "
                        +get_Customers_street_type+" "+get_Customers_suburb+" "+get_Customers_state+" "+get_Customers_postcode);

                // The all-zero birthdate hides the row. An empty value keeps the row visible but
                // leaves the field text unchanged.
                if (get_Customers_birthdate.equals("0000-00-00")) {
                    tblBirthdate.setVisibility(View.GONE);
                }
                else
                {
                    tblBirthdate.setVisibility(View.VISIBLE);

                    if (!get_Customers_birthdate.isEmpty()) {
                        SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd");
                        Date date = null;
                        try {
                            // If parsing fails, date stays null and format throws. The outer catch
                            // then skips the business group row and the rest of setup.
                            date = form.parse(get_Customers_birthdate);
                        } catch (ParseException e1) {
                            e1.printStackTrace();
                        }
                        SimpleDateFormat postFormater = new SimpleDateFormat("dd-MMM-yyyy");
                        // Only day and short month name are shown; the year is dropped.
                        SimpleDateFormat displayFormater = new SimpleDateFormat("dd-MMM");

                        postFormater.format(date);
                        String displayBirthdate = displayFormater.format(date);

                        edtCRMBirthdate.setText(displayBirthdate);
                    }
                }

                Log.e("tag","get_Businessgroups=="+get_Businessgroups);
                // The business group row is shown only when a group value is present.
                if(!get_Businessgroups.equals("") && !get_Businessgroups.equals(null)){
                    tblBusinessGrp.setVisibility(View.VISIBLE);
                    edtBusinessGroup.setText(get_Businessgroups);
                    for (String group : get_Businessgroups.split(", ")) { // the ids a save posts unless the dialog changes them
                        int groupId = Arrays.asList("Prospect Seller", "Current Seller", "Current Buyer", "Past Buyer", "Past Seller", "Delete").indexOf(group) + 1;
                        updated_group_id += groupId == 0 ? "" : (updated_group_id.isEmpty() ? "" : ",") + groupId;
                    }
                }else{
                    tblBusinessGrp.setVisibility(View.GONE);
                }

                edtCRMofficeno.setText(get_Customers_work_phone);
                edtCRMofficeno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        edtCRMofficeno.setFocusable(true);
                        edtCRMofficeno.setFocusableInTouchMode(true);
                        edtCRMofficeno.setClickable(true);
                    }
                });

            }catch (Exception e){
                e.printStackTrace();
            }

        }

        customerList();


        edtCRMBirthdate.setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.N)
            public void onClick(View v) {
                // Set before the picker opens. The result arrives through this activity's single
                // OnDateSetListener, which serves every date field.
                cur = BIRTH_DATE;
                Calendar now = Calendar.getInstance();
                // The picker opens at today's date, not the stored birthdate. Calendar.MONTH is
                // zero-based, as the picker expects.
                DatePickerDialog dpdBD = DatePickerDialog.newInstance(
                        FourClickCustomerDetails.this,
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH));
                dpdBD.setThemeDark(false);
                dpdBD.setAccentColor("#ff6901");
                dpdBD.show(getFragmentManager(),"Datepickerdialog");
            }
        });


        frameAddNewTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAddTags = new Dialog(FourClickCustomerDetails.this);
                final Window win = dialogAddTags.getWindow();
                win.setGravity(Gravity.RIGHT);
                // requestWindowFeature must come before setContentView. Android throws if it is
                // called after content has been added.
                dialogAddTags.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogAddTags.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                dialogAddTags.setContentView(R.layout.dialog_crm_add_tag);
                win.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialogAddTags.setCanceledOnTouchOutside(false);
                dialogAddTags.setCancelable(false);
                dialogAddTags.show();



                final AutoCompleteTextView edtCRMcustomerName= (AutoCompleteTextView) dialogAddTags.findViewById(R.id.edtCRMcustomerName);
                FrameLayout frameSave= (FrameLayout) dialogAddTags.findViewById(R.id.frameSave);
                FrameLayout frameCancel = (FrameLayout) dialogAddTags.findViewById(R.id.frameCancel);
                ImageView ic_cancel_dialog_tag= (ImageView) dialogAddTags.findViewById(R.id.ic_cancel_dialog_tag);

                ic_cancel_dialog_tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogAddTags.dismiss();
                    }
                });

               // The adapter is rebuilt over originalCustomerList each time the dialog opens. If
               // that list is still empty, no suggestions appear and Save does nothing.
               adapter_customer = new AdapterCRMCustomerList(FourClickCustomerDetails.this,R.layout.raw_crm_customer_list_tag,originalCustomerList);
                // Suggestions start after the first typed character.
                edtCRMcustomerName.setThreshold(1);
                edtCRMcustomerName.setDropDownBackgroundResource(R.color.White);
                edtCRMcustomerName.setAdapter(adapter_customer);


                frameSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try{

                            String customerName="";
                            // Save needs an exact, case-sensitive match with a listed name after
                            // trimming. The first match wins when names repeat. With no match the
                            // dialog stays open and nothing is added.
                            for(int i=0;i<originalCustomerList.size();i++){
                                customerName = originalCustomerList.get(i).getCustomer_name();
                                System.out.println("customerName "+customerName);

                                if(!edtCRMcustomerName.getText().toString().trim().isEmpty()
                                        && edtCRMcustomerName.getText().toString().trim().equals(customerName)) {
                                    System.out.println("save");
                                    methodCallFroAddChips(originalCustomerList.get(i).getId(),originalCustomerList.get(i).getCustomer_name());
                                    dialogAddTags.dismiss();

                                    return;
                                } else {
                                    System.out.println("rejected");
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

                frameCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogAddTags.dismiss();
                    }
                });
            }
        });

        frameAddNewCustTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialogAddTags = new Dialog(FourClickCustomerDetails.this);
                final Window win = dialogAddTags.getWindow();
                win.setGravity(Gravity.RIGHT);
                dialogAddTags.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogAddTags.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                dialogAddTags.setContentView(R.layout.dialog_crm_add_tag);
                win.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialogAddTags.setCanceledOnTouchOutside(false);
                dialogAddTags.setCancelable(false);
                dialogAddTags.show();



                final AutoCompleteTextView edtCRMcustomerName= (AutoCompleteTextView) dialogAddTags.findViewById(R.id.edtCRMcustomerName);
                FrameLayout frameSave= (FrameLayout) dialogAddTags.findViewById(R.id.frameSave);
                FrameLayout frameCancel = (FrameLayout) dialogAddTags.findViewById(R.id.frameCancel);
                ImageView ic_cancel_dialog_tag= (ImageView) dialogAddTags.findViewById(R.id.ic_cancel_dialog_tag);
                // This dialog reuses the customer-tag layout and only changes the title.
                TextView txtTitle=(TextView) dialogAddTags.findViewById(R.id.txtTitle);
                txtTitle.setText("Search Tags");

                ic_cancel_dialog_tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogAddTags.dismiss();
                    }
                });

                adapter_customer_tag =  new AdapterCRMCustomerList(FourClickCustomerDetails.this,R.layout.raw_crm_customer_list_tag,originalCustomerTagList);
                edtCRMcustomerName.setThreshold(1);
                edtCRMcustomerName.setDropDownBackgroundResource(R.color.White);
                edtCRMcustomerName.setAdapter(adapter_customer_tag);

                frameSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try{

                            String customerName="";
                            // Same matching rule as the customer dialog, applied to the tag list.
                            for(int i=0;i<originalCustomerTagList.size();i++){
                                customerName = originalCustomerTagList.get(i).getCustomer_name();
                                System.out.println("customerName "+customerName);

                                if(!edtCRMcustomerName.getText().toString().trim().isEmpty()
                                        && edtCRMcustomerName.getText().toString().trim().equals(customerName)) {
                                    System.out.println("save");
                                    methodCallFroAddChipsTags(originalCustomerTagList.get(i).getId(),originalCustomerTagList.get(i).getCustomer_name());
                                    dialogAddTags.dismiss();
                                    return;
                                } else {
                                    System.out.println("rejected");
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

                frameCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogAddTags.dismiss();
                    }
                });
            }
        });


        // The screen starts collapsed, matching FLAG_EXPAND 0.
        collapseOption();

        txtExpandOrCollapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FLAG_EXPAND 0 means collapsed. The label always names the next action, so it
                // reads "Collapse" while expanded.
                if(FLAG_EXPAND==0){
                    System.out.println("click----------->>> Collapse");
                    txtExpandOrCollapse.setText("Collapse");
                    expandOptions();
                    FLAG_EXPAND=1;
                }else{
                    System.out.println("click----------->>> Expand");
                    txtExpandOrCollapse.setText("Expand");
                    collapseOption();
                    FLAG_EXPAND=0;
                }
            }
        });

        new RelationshipGroup_List().execute();

        edtCRMresAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dialog and the investment dialog share dialogInvestmentPropoerty and the
                // edtInvestmentProp and spinInvestmentProp fields. Those fields point to whichever
                // dialog opened last.
                dialogInvestmentPropoerty = new Dialog(FourClickCustomerDetails.this);
                dialogInvestmentPropoerty.requestWindowFeature(dialogInvestmentPropoerty.getWindow().FEATURE_NO_TITLE);
                dialogInvestmentPropoerty.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialogInvestmentPropoerty.setContentView(R.layout.dialog_customer_residencial_address);
                dialogInvestmentPropoerty.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                dialogInvestmentPropoerty.setCanceledOnTouchOutside(false);
                dialogInvestmentPropoerty.setCancelable(false);
                dialogInvestmentPropoerty.show();

                edtInvestmentPropUnitNo=(EditText) dialogInvestmentPropoerty.findViewById(R.id.edtInvestmentPropUnitNo);
                edtInvestmentPropStreetNo=(EditText) dialogInvestmentPropoerty.findViewById(R.id.edtInvestmentPropStreetNo);
                edtInvestmentPropStreet=(EditText) dialogInvestmentPropoerty.findViewById(R.id.edtInvestmentPropStreet);
                edtInvestmentPropPostcode=(EditText) dialogInvestmentPropoerty.findViewById(R.id.edtInvestmentPropPostcode);
                spinInvestmentPropStreetType=(Spinner) dialogInvestmentPropoerty.findViewById(R.id.spinInvestmentPropStreetType);
                spinInvestmentPropState=(Spinner) dialogInvestmentPropoerty.findViewById(R.id.spinInvestmentPropState);
                spinInvestmentPropSuburb=(Spinner) dialogInvestmentPropoerty.findViewById(R.id.spinInvestmentPropSuburb);
                btnInvestmentPropSave=(Button) dialogInvestmentPropoerty.findViewById(R.id.btnInvestmentPropSave);
                btnInvestmentPropUpdate=(Button) dialogInvestmentPropoerty.findViewById(R.id.btnInvestmentPropUpdate);
                btnInvestmentPropClose=(Button) dialogInvestmentPropoerty.findViewById(R.id.btnInvestmentPropClose);

                // The suburb spinner stays locked until a real state is chosen.
                spinInvestmentPropSuburb.setEnabled(false);
                spinInvestmentPropSuburb.setClickable(false);

                edtInvestmentPropUnitNo.setText("" + get_Customers_unit_no);
                edtInvestmentPropStreetNo.setText("" + get_Customers_street_no);
                edtInvestmentPropStreet.setText("" + get_Customers_street);

                // A postcode of "0" is treated as no postcode.
                if(!get_Customers_postcode.isEmpty() && !get_Customers_postcode.equals("0")){
                    edtInvestmentPropPostcode.setText("" + get_Customers_postcode);
                }else {
                    edtInvestmentPropPostcode.setText("");
                }



                spinInvestmentPropState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        try{
                            listFilterSuburb.clear();
                            listFilterSuburbName.clear();
                            listFilterSuburbName.add(0,"Select Suburb");

                            // listStatetName must line up one-to-one with the state spinner's
                            // positions, with index 0 as the placeholder. The entry is compared
                            // with getSuburb_state_id, so both must use the same form.
                            String selected_state = listStatetName.get(position);
                            System.out.println("selected state=====>>>1 "+selected_state);
                            // Position 0 is the "Select State" placeholder. The suburb spinner
                            // stays disabled and keeps only the "Select Suburb" entry.
                            if(position==0){
                                spinInvestmentPropSuburb.setEnabled(false);
                                spinInvestmentPropSuburb.setClickable(false);
                            }else{
                                spinInvestmentPropSuburb.setEnabled(true);
                                spinInvestmentPropSuburb.setClickable(true);

                                for(int i=0;i<listSuburb.size();i++){
                                    String list_state = listSuburb.get(i).getSuburb_state_id();
                                    System.out.println();
                                    if(selected_state.equals(list_state)){

                                        String selected_sub_id = listSuburb.get(i).getSuburb_id();
                                        String selected_sub_state_id = listSuburb.get(i).getSuburb_state_id();
                                        String selected_sub_name = listSuburb.get(i).getSuburb_suburb_name();
                                        String selected_sub_createdt = listSuburb.get(i).getState_created_date();
                                        String selected_sub_modifieddt = listSuburb.get(i).getState_modified_date();

                                        ModelClassCRMAddNewCustomer pstAddNewCustomer = new ModelClassCRMAddNewCustomer();
                                        pstAddNewCustomer.setSuburb_id(selected_sub_id);
                                        pstAddNewCustomer.setSuburb_state_id(selected_sub_state_id);
                                        pstAddNewCustomer.setSuburb_suburb_name(selected_sub_name);
                                        pstAddNewCustomer.setSuburb_created_date(selected_sub_createdt);
                                        pstAddNewCustomer.setSuburb_modified_date(selected_sub_modifieddt);

                                        listFilterSuburb.add(pstAddNewCustomer);
                                        System.out.println("listFilterSuburb.size======>>>>> "+listFilterSuburb.size());
                                        listFilterSuburbName.add(selected_sub_name);

                                        // Every adapter is backed by the same
                                        // listFilterSuburbName. Each one shows all names added so
                                        // far, and the last adapter set holds the whole filtered
                                        // list. Setting an adapter moves the suburb selection back
                                        // to "Select Suburb".
                                        final ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(FourClickCustomerDetails.this,R.layout.spinner_dropdown_crm, R.id.txtProperty, listFilterSuburbName);
                                        spinInvestmentPropSuburb.setAdapter(adapter2);
                                        adapter2.notifyDataSetChanged();
                                    }
                                }

                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });


                // A full-screen, non-cancelable progress dialog opens on top of the address
                // dialog. It blocks input until it is dismissed.
                dialog1 = new Dialog(FourClickCustomerDetails.this);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog1.setContentView(R.layout.dialog_progress);
                dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog1.setCanceledOnTouchOutside(false);
                dialog1.setCancelable(false);
                dialog1.show();

                linearProgress=(LinearLayout) dialog1.findViewById(R.id.linearProgress);
                imgProgress=(ImageView) dialog1.findViewById(R.id.imgProgress);

                // This is set before the task starts, so it is already 1 when the task runs. The
                // investment dialog path does not set it.
                FLAG_EDIT_FILTER=1;
                new street_type_residentialProp().execute();

                btnInvestmentPropClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogInvestmentPropoerty.dismiss();
                    }
                });


                btnInvestmentPropSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String updated_unitno=edtInvestmentPropUnitNo.getText().toString().trim();
                        String updated_street_no=edtInvestmentPropStreetNo.getText().toString().trim();
                        String updated_street=edtInvestmentPropStreet.getText().toString().trim();
                        String updated_postcode=edtInvestmentPropPostcode.getText().toString().trim();
                        // getSelectedItem returns null on a spinner with no items, and toString
                        // would then throw. The spinners must be filled before Save is tapped.
                        // Placeholder labels such as "Select State" are passed on unchanged.
                        String updated_street_type=spinInvestmentPropStreetType.getSelectedItem().toString().trim();
                        String updated_state=spinInvestmentPropState.getSelectedItem().toString().trim();
                        String updated_suburb=spinInvestmentPropSuburb.getSelectedItem().toString().trim();

                       SubmitUpdatedResidencialAddress(updated_unitno,updated_street_no,updated_street,updated_postcode,updated_street_type,
                            updated_state,updated_suburb);

                    }
                });


            }
        });

        txtAddInvestment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInvestmentPropoerty = new Dialog(FourClickCustomerDetails.this);
                dialogInvestmentPropoerty.requestWindowFeature(dialogInvestmentPropoerty.getWindow().FEATURE_NO_TITLE);
                dialogInvestmentPropoerty.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialogInvestmentPropoerty.setContentView(R.layout.custom_investment_property_crm);
                dialogInvestmentPropoerty.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                dialogInvestmentPropoerty.setCanceledOnTouchOutside(false);
                dialogInvestmentPropoerty.setCancelable(false);
                dialogInvestmentPropoerty.show();

                edtInvestmentPropUnitNo=(EditText) dialogInvestmentPropoerty.findViewById(R.id.edtInvestmentPropUnitNo);
                edtInvestmentPropStreetNo=(EditText) dialogInvestmentPropoerty.findViewById(R.id.edtInvestmentPropStreetNo);
                edtInvestmentPropStreet=(EditText) dialogInvestmentPropoerty.findViewById(R.id.edtInvestmentPropStreet);
                edtInvestmentPropPostcode=(EditText) dialogInvestmentPropoerty.findViewById(R.id.edtInvestmentPropPostcode);
                spinInvestmentPropStreetType=(Spinner) dialogInvestmentPropoerty.findViewById(R.id.spinInvestmentPropStreetType);
                spinInvestmentPropState=(Spinner) dialogInvestmentPropoerty.findViewById(R.id.spinInvestmentPropState);
                spinInvestmentPropSuburb=(Spinner) dialogInvestmentPropoerty.findViewById(R.id.spinInvestmentPropSuburb);
                btnInvestmentPropSave=(Button) dialogInvestmentPropoerty.findViewById(R.id.btnInvestmentPropSave);
                btnInvestmentPropUpdate=(Button) dialogInvestmentPropoerty.findViewById(R.id.btnInvestmentPropUpdate);
                btnInvestmentPropClose=(Button) dialogInvestmentPropoerty.findViewById(R.id.btnInvestmentPropClose);
                img_delete_prop=(ImageView) dialogInvestmentPropoerty.findViewById(R.id.img_delete_prop);

                // The suburb spinner is locked until a state is chosen, as in the residential
                // dialog.
                spinInvestmentPropSuburb.setEnabled(false);
                spinInvestmentPropSuburb.setClickable(false);


                dialog1 = new Dialog(FourClickCustomerDetails.this);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog1.setContentView(R.layout.dialog_progress);
                dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog1.setCanceledOnTouchOutside(false);
                dialog1.setCancelable(false);
                dialog1.show();

                linearProgress=(LinearLayout) dialog1.findViewById(R.id.linearProgress);
                imgProgress=(ImageView) dialog1.findViewById(R.id.imgProgress);

                new street_type_investmentProp().execute();

                btnInvestmentPropClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogInvestmentPropoerty.dismiss();
                    }
                });

                btnInvestmentPropSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitInvestmentPropToServer();
                    }
                });

                spinInvestmentPropState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        try{
                            listFilterSuburb.clear();
                            listFilterSuburbName.clear();
                            listFilterSuburbName.add(0,"Select Suburb");

                            // Same index rule as the residential dialog: position 0 is the
                            // placeholder, and the names are compared with suburb state ids.
                            String selected_filter_state = listStatetName.get(position);
                            System.out.println("selected state=====>>> 2"+selected_filter_state);
                            if(position==0){
                                spinInvestmentPropSuburb.setEnabled(false);
                                spinInvestmentPropSuburb.setClickable(false);
                            }else{
                                spinInvestmentPropSuburb.setEnabled(true);
                                spinInvestmentPropSuburb.setClickable(true);

                                for(int i=0;i<listSuburb.size();i++){
                                    String list_state = listSuburb.get(i).getSuburb_state_id();
                                    if(selected_filter_state.equals(list_state)){

                                        String selected_sub_id = listSuburb.get(i).getSuburb_id();
                                        String selected_sub_state_id = listSuburb.get(i).getSuburb_state_id();
                                        String selected_sub_name = listSuburb.get(i).getSuburb_suburb_name();
                                        String selected_sub_createdt = listSuburb.get(i).getState_created_date();
                                        String selected_sub_modifieddt = listSuburb.get(i).getState_modified_date();

                                        ModelClassCRMAddNewCustomer pstAddNewCustomer = new ModelClassCRMAddNewCustomer();
                                        pstAddNewCustomer.setSuburb_id(selected_sub_id);
                                        pstAddNewCustomer.setSuburb_state_id(selected_sub_state_id);
                                        pstAddNewCustomer.setSuburb_suburb_name(selected_sub_name);
                                        pstAddNewCustomer.setSuburb_created_date(selected_sub_createdt);
                                        pstAddNewCustomer.setSuburb_modified_date(selected_sub_modifieddt);

                                        listFilterSuburb.add(pstAddNewCustomer);
                                        listFilterSuburbName.add(selected_sub_name);

                                        final ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(FourClickCustomerDetails.this,R.layout.spinner_dropdown_crm, R.id.txtProperty, listFilterSuburbName);
                                        spinInvestmentPropSuburb.setAdapter(adapter2);
                                        adapter2.notifyDataSetChanged();
                                    }
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

            }
        });


        edtBusinessGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built only once and then reshown. Check states from the previous
                // visit stay as they were, and getChecked runs only on the first build.
                if(dialog==null){

                    dialog = new Dialog(FourClickCustomerDetails.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_list_business_group);
                    // The width is a fixed 850 pixels, not density-scaled. The height wraps the
                    // content.
                    dialog.getWindow().setLayout(850,LinearLayout.LayoutParams.WRAP_CONTENT);
                    dialog.show();

                    final TextView txtDialogTitle=(TextView) dialog.findViewById(R.id.txtDialogTitle);
                    final ListView list_busineegrp =(ListView) dialog.findViewById(R.id.list);
                    LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.linearSearch);
                    FrameLayout frameDone =(FrameLayout) dialog.findViewById(R.id.frameDone);
                    txtDialogTitle.setText("Select Business Group");

                    lisTemp = new ArrayList<>();
                    lisTemp.add(new PropertyType("Prospect Seller"));
                    lisTemp.add(new PropertyType("Current Seller"));
                    lisTemp.add(new PropertyType("Current Buyer"));
                    lisTemp.add(new PropertyType("Past Buyer"));
                    lisTemp.add(new PropertyType("Past Seller"));
                    lisTemp.add(new PropertyType("Delete"));

                    mPropertyAdapter = new MultiSelectionAdapter(FourClickCustomerDetails.this,lisTemp);

                    list_busineegrp.setAdapter(mPropertyAdapter);
                    // This pre-checks the items already listed in the field text, using the
                    // comma-separated labels from a previous Done.
                    mPropertyAdapter.getChecked(edtBusinessGroup.getText().toString().trim());

                    frameDone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed first. An exception while parsing the
                            // selection leaves the field and updated_group_id unchanged.
                            dialog.dismiss();
                            if(mPropertyAdapter!=null) {
                                try {
                                    ArrayList<PropertyType> mArrayProducts = mPropertyAdapter.getCheckedItems();
                                    // ArrayList.toString joins items as "[a, b]". Stripping the
                                    // brackets leaves "a, b". The label checks below match only if
                                    // PropertyType.toString returns the plain label.
                                    String submit_select_prop_type1= mArrayProducts.toString().trim().replace("[", "").replace("]", "");
                                    edtBusinessGroup.setText(""+submit_select_prop_type1);
                                    System.out.println("selected item: "+submit_select_prop_type1);

                                    // Example: with Current Seller and Past Buyer checked, the
                                    // text is "Current Seller, Past Buyer" and id becomes "2,4".
                                    // The ids follow the order of getCheckedItems, not numeric
                                    // order. With nothing checked, the split yields one empty
                                    // string, nothing matches, and id stays "".
                                    List<String> List1 =Arrays.asList(submit_select_prop_type1.split(", "));
                                    System.out.println("list============"+List1.size());
                                    String id="";
                                    for (int i=0;i<List1.size();i++){

                                        String selected_item=List1.get(i);
                                        System.out.println("Select value :===========" + selected_item);

                                        // Labels map to ids 1 to 6 in the order of lisTemp. Each
                                        // matched label appends its id, with commas only between
                                        // ids.
                                        if (selected_item.equals("Prospect Seller")) {

                                            if (id.equals("")) {
                                                id = "1";
                                            } else {
                                                System.out.println("general Id1===========" + id);
                                                id = id + "," + "1";
                                            }
                                        }
                                        if (selected_item.equals("Current Seller")) {

                                            if (id.equals("")) {
                                                id = "2";
                                            } else {
                                                System.out.println("general Id2===========" + id);
                                                id = id + "," + "2";
                                            }
                                        }
                                        if (selected_item.equals("Current Buyer")) {

                                            if (id.equals("")) {
                                                id = "3";
                                            } else {
                                                System.out.println("general Id3===========" + id);
                                                id = id + "," + "3";
                                            }
                                        }
                                        if (selected_item.equals("Past Buyer")) {

                                            if (id.equals("")) {
                                                id = "4";
                                            } else {
                                                System.out.println("general Id4===========" + id);
                                                id = id + "," + "4";
                                            }
                                        }
                                        if (selected_item.equals("Past Seller")) {

                                            if (id.equals("")) {
                                                id = "5";
                                            } else {
                                                System.out.println("general Id===========" + id);
                                                id = id + "," + "5";
                                            }
                                        }
                                        if (selected_item.equals("Delete")) {

                                            if (id.equals("")) {
                                                id = "6";

                                            } else {
                                                id = id + "," + "6";
                                            }
                                        }
                                        System.out.println("Id===========" + id);
                                        // This is assigned on every pass, so only the value after
                                        // the last item remains. That value is the full
                                        // comma-separated list.
                                        updated_group_id=id;
                                    }

                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }else{
                    dialog.show();
                }
            }
        });

    }

    // True when no reminder date is picked yet or the picked date is today
    private boolean isReminderDateTodayOrUnset() {
        String picked = edtReminderDate.getText().toString().trim();
        return picked.isEmpty() || picked.equals(new SimpleDateFormat("dd-MM-yyyy", java.util.Locale.US).format(new Date()));
    }

    private void alertDialogToSelection() {
        // The alert is built only on API 21 and above, because it uses the Material dialog theme.
        // Older devices show nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AlertDialog.Builder builder = new AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);
            builder.setTitle("Alert");
            builder.setMessage("No customer found... Try again");
            builder.setCancelable(false);
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * Adds a removable chip for a linked customer to chipsBoxLayout. Its delete icon asks for
     * confirmation before removal.
     */
    private void addMaterialChip(String chipId, String chipName) {

        Log.e("OnClickListener", "onClick: " + chipName);
        Log.e("OnClickListener", "onClick: " + chipId);



        /**
         * 5px margin on every side
         *
         * height - 32dp
         * width  - autoAdjust
         * */
        final FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(
                FlowLayout.LayoutParams.WRAP_CONTENT,
                FlowLayout.LayoutParams.WRAP_CONTENT);

        // Margins are given in raw pixels, not dp, so they look smaller on denser screens.
        params.setMargins(5, 5, 5, 5);


        int viewHeight = 32;   //height - 32dp
        // Converts 32dp to whole pixels for the current screen. At density 2.0 this is 64px, and
        // the cast truncates any fraction.
        params.height = (int)
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        viewHeight,
                        getResources().getDisplayMetrics()
                );


        LayoutInflater inflater = getLayoutInflater();
         // Inflated with no parent, so the chip gets its size only from the params set below.
         final View chipRelativeLayout = inflater.inflate(R.layout.material_chip_layout, null, false);
        TextView name = (TextView) chipRelativeLayout.findViewById(R.id.name);
        ImageView deleteChip = (ImageView) chipRelativeLayout.findViewById(R.id.deleteChip);
        name.setText(chipName);

        chipRelativeLayout.setLayoutParams(params);

        chipsBoxLayout.addView(chipRelativeLayout);

        deleteChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("OnClickListener", "delete: " + chipId);
                Log.e("OnClickListener", "delete: " + chipName);

                // The confirmation only appears on API 21 and above. Below that, tapping delete
                // does nothing beyond logging.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                    builder.setMessage("Do you want to remove customer this linked customer?");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    // The chip view, id and name are captured per chip, so a
                                    // confirmed delete removes the chip that was tapped.
                                    methodCallForRemoveChips(chipRelativeLayout, chipId, chipName);
                                }
                            });
                    builder.setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });

                    builder.show();
                }


            }
        });


    }

    /**
     * Same as addMaterialChip, but inflates the customer-tag layout, adds it to
     * chips_box_layout_cust, and removes it through methodCallForRemoveChipsTag.
     */
    private void addMaterialChipTag(String chipId, String chipName) {

        Log.e("OnClickListener", "onClick: " + chipName);
        Log.e("OnClickListener", "onClick: " + chipId);



        /**
         * 5px margin on every side
         *
         * height - 32dp
         * width  - autoAdjust
         * */
        final FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(
                FlowLayout.LayoutParams.WRAP_CONTENT,
                FlowLayout.LayoutParams.WRAP_CONTENT);

        params.setMargins(5, 5, 5, 5);


        int viewHeight = 32;   //height - 32dp
        params.height = (int)
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        viewHeight,
                        getResources().getDisplayMetrics()
                );


        LayoutInflater inflater = getLayoutInflater();
        final View chipRelativeLayout = inflater.inflate(R.layout.material_crm_new_customer, null, false);
        TextView name = (TextView) chipRelativeLayout.findViewById(R.id.name);
        ImageView deleteChip = (ImageView) chipRelativeLayout.findViewById(R.id.deleteChip);
        name.setText(chipName);

        chipRelativeLayout.setLayoutParams(params);

        chips_box_layout_cust.addView(chipRelativeLayout);

        deleteChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("OnClickListener", "delete: " + chipId);
                Log.e("OnClickListener", "delete: " + chipName);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                    // The dialog cannot be cancelled by tapping outside it, so removal happens
                    // only after an explicit "Yes".
                    builder.setMessage("Do you want to remove this tag?");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    methodCallForRemoveChipsTag(chipRelativeLayout, chipId, chipName);
                                }
                            });
                    builder.setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });

                    builder.show();
                }


            }
        });


    }

    private void validationForTag() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AlertDialog.Builder builder = new AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);
            builder.setTitle("Alert");
            builder.setMessage("Select valid user");
            builder.setCancelable(false);
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * Stores the edited residential address in the shared static fields and shows it in
     * edtCRMresAddress. The address dialog is dismissed first, so it closes even when a later step
     * throws. Unit number, street number, street and postcode pass through unchanged. Type, state
     * and suburb drop their placeholder text.
     */
    private void SubmitUpdatedResidencialAddress(String updated_unitno, String updated_street_no, String updated_street,
                                                 String updated_postcode, String updated_street_type, String updated_state,
                                                 String updated_suburb) {
        System.out.println("update residence details====>>>");
        dialogInvestmentPropoerty.dismiss();
        get_Customers_unit_no = updated_unitno;
        get_Customers_street_no = updated_street_no;
        get_Customers_street = updated_street;
        get_Customers_street_type = updated_street_type;
        get_Customers_state = updated_state;
        get_Customers_suburb = updated_suburb;
        get_Customers_postcode = updated_postcode;

        System.out.println(get_Customers_unit_no + " " + get_Customers_street_no + " " + get_Customers_street + " "
                + get_Customers_street_type + " " + get_Customers_state + " " + get_Customers_suburb + " " + get_Customers_postcode);


        if (get_Customers_unit_no.equals("") || get_Customers_unit_no.equals(null)){
            get_Customers_unit_no ="";
        }
        if (get_Customers_street_no.equals("") || get_Customers_street_no.equals(null)){
            get_Customers_street_no = "";
        }
        if (get_Customers_street.equals("") || get_Customers_street.equals(null)){
            get_Customers_street = "";
        }
        // Both capitalisations of each placeholder label are matched, so a spinner left unselected
        // adds no "Select ..." text to the address.
        if (get_Customers_street_type.equals("Select Type") || get_Customers_street_type.equals("Select type") || get_Customers_street_type.equals(null)){
            get_Customers_street_type = "";
        }
        if (get_Customers_state.equals("Select State") || get_Customers_state.equals("Select state") || get_Customers_state.equals(null)){
            get_Customers_state = "";
        }
        if (get_Customers_suburb.equals("Select Suburb") || get_Customers_suburb.equals("Select suburb") || get_Customers_suburb.equals(null)){
            get_Customers_suburb = "";
        }
        if (get_Customers_postcode.equals("") || get_Customers_postcode.equals(null)){
            get_Customers_postcode = "";
        }


        // Parts are joined with single spaces and no blank part is skipped. With unit "" and
        // street number "12", the text begins " 12", and each blank part in the middle leaves a
        // double space.
        edtCRMresAddress.setText(get_Customers_unit_no + " " + get_Customers_street_no + " " + get_Customers_street + " "
                + get_Customers_street_type + " " + get_Customers_state + " " + get_Customers_suburb + " " + get_Customers_postcode);
        // Black text, since the field may be showing a hint-style colour before an address is set.
        edtCRMresAddress.setTextColor(Color.parseColor("#000000"));


    }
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
                            webview.loadUrl(RestClient.rewrite("http://app-host.example/4Clicks/users/reminderquestion"));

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

                            System.out.println("due_date--" + receive_reminder_time);

                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date myDate = null;


                            try {
                                myDate = dateFormat.parse(receive_reminder_time);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            SimpleDateFormat timeFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
                            String finalDate = timeFormat.format(myDate);

                            Date d_due = formatter.parse(receive_reminder_time);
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




                    if (!list_Reminder.isEmpty()) {
                    edtCurrentReminder.setText(list_Reminder.get(0).getBody());
                    System.out.println("list body=== " + list_Reminder.get(0).getBody());
                    }

                    edtReminderDate.setOnClickListener(new View.OnClickListener() {
                        @TargetApi(Build.VERSION_CODES.N)
                        @Override
                        public void onClick(View view) {
                            cur = REMINDER_DATE;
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
                            cur = REMINDER_TIME;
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

                            if (isReminderDateTodayOrUnset()) tpd.setMinTime(hour_day, hour_minute, 00);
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

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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


                                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                                    Date  myDate = null;


                                    try {
                                        myDate = dateFormat.parse(dateReminder);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    String finalDate = timeFormat.format(myDate);

                                    SimpleDateFormat dateFormat1 = new SimpleDateFormat("hh:mm a");
                                    Date  myDate1 = null;


                                    try {
                                        myDate1 = dateFormat1.parse(timeReminder);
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
                            webview.loadUrl(RestClient.rewrite("http://app-host.example/4Clicks/users/reminderquestion"));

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

                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date myDate = null;


                            try {
                                myDate = dateFormat.parse(receive_reminder_time);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            SimpleDateFormat timeFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
                            String finalDate = timeFormat.format(myDate);

                            System.out.println("sdue date - time--" + receive_reminder_time);

                            Date d_due = formatter.parse(receive_reminder_time);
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
                            cur = REMINDER_DATE;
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
                            cur = REMINDER_TIME;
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

                            if (isReminderDateTodayOrUnset()) tpd.setMinTime(hour_day, hour_minute, 00);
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

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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


                                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                                    Date myDate = null;


                                    try {
                                        myDate = dateFormat.parse(dateReminder);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd");
                                    String finalDate = timeFormat.format(myDate);

                                    SimpleDateFormat dateFormat1 = new SimpleDateFormat("hh:mm a");
                                    Date myDate1 = null;


                                    try {
                                        myDate1 = dateFormat1.parse(timeReminder);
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
                                                                            webview.loadUrl(RestClient.rewrite("http://crm.example/app/users/reminderquestion"));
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

                                                                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                                            Date myDate = null;
                                                                            try {
                                                                                // If the stored text does not parse, myDate stays
                                                                                // null. format then throws, and the catch below
                                                                                // leaves the label with its layout text.
                                                                                myDate = dateFormat.parse(receive_reminder_time);
                                                                            } catch (ParseException e) {
                                                                                e.printStackTrace();
                                                                            }

                                                                            // Rewrites the stored yyyy-MM-dd HH:mm:ss text for
                                                                            // display. A time of 14:05:00 shows as 02:05 PM, and
                                                                            // the month appears as a short name in the default
                                                                            // locale.
                                                                            SimpleDateFormat timeFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
                                                                            final String finalDate = timeFormat.format(myDate);
                                                                            System.out.println("sdue date - time--" + receive_reminder_time);
                                                                            Date d_due = formatter.parse(receive_reminder_time);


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
                                                                                // the result belongs to: REMINDER_DATE for the date, REMINDER_TIME for the
                                                                                // time.
                                                                                cur = REMINDER_DATE;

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
                                                                            cur = REMINDER_DATE;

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
                                                                            cur = REMINDER_TIME;
                                                                            Calendar now = Calendar.getInstance();
                                                                            int hour_day = now.get(Calendar.HOUR_OF_DAY);
                                                                            int hour_minute = now.get(Calendar.MINUTE);

                                                                            System.out.println(hour_day + ":" + hour_minute);

                                                                            TimePickerDialog tpd = TimePickerDialog.newInstance(
                                                                                    FourClickCustomerDetails.this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false
                                                                            );
                                                                            // The current clock time is the minimum only when
                                                                            // today is picked or no date is picked yet.
                                                                            if (isReminderDateTodayOrUnset()) tpd.setMinTime(hour_day, hour_minute, 0);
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
                                                                                        myDate = dateFormat.parse(dateReminder);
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
                                                                                    // Parses the picker text in 12-hour form and
                                                                                    // rewrites it in 24-hour form. "02:30 PM" becomes
                                                                                    // "14:30:00" and "12:15 AM" becomes "00:15:00". The
                                                                                    // AM/PM marker is matched against the device's
                                                                                    // default locale, so the text must use that locale's
                                                                                    // markers.
                                                                                    SimpleDateFormat dateFormat1 = new SimpleDateFormat("hh:mm a");
                                                                                    Date myDate1 = null;
                                                                                    try {
                                                                                        myDate1 = dateFormat1.parse(timeReminder);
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
                        else if (due_date == null || due_date.equals("null")) {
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
                                                                                webview.loadUrl(RestClient.rewrite("http://crm.example/app/users/reminderquestion"));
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


                                                                        if (!list_Reminder.isEmpty()) {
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

                                                                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                                            Date myDate = null;
                                                                            try {
                                                                                myDate = dateFormat.parse(receive_reminder_time);
                                                                            } catch (ParseException e) {
                                                                                e.printStackTrace();
                                                                            }

                                                                            SimpleDateFormat timeFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
                                                                            final String finalDate = timeFormat.format(myDate);
                                                                            System.out.println("sdue date - time--" + receive_reminder_time);
                                                                            Date d_due = formatter.parse(receive_reminder_time);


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
                                                                        }


                                                                        // Days before today are disabled. cur set to REMINDER_DATE
                                                                        // routes the result to the date field.
                                                                        edtReminderDate.setOnClickListener(new View.OnClickListener() {
                                                                            @TargetApi(Build.VERSION_CODES.N)
                                                                            @Override
                                                                            public void onClick(View v) {
                                                                                cur = REMINDER_DATE;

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
                                                                                // cur set to REMINDER_TIME routes the result to the time field.
                                                                                cur = REMINDER_TIME;
                                                                                Calendar now = Calendar.getInstance();
                                                                                int hour_day = now.get(Calendar.HOUR_OF_DAY);
                                                                                int hour_minute = now.get(Calendar.MINUTE);

                                                                                System.out.println(hour_day + ":" + hour_minute);

                                                                                TimePickerDialog tpd = TimePickerDialog.newInstance(
                                                                                        FourClickCustomerDetails.this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false
                                                                                );
                                                                                // As in the other form, the current clock time is the
                                                                                // minimum only for today or an unpicked date.
                                                                                if (isReminderDateTodayOrUnset()) tpd.setMinTime(hour_day, hour_minute, 0);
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
                                                                                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
                                                                                        Date myDate = null;
                                                                                        try {
                                                                                            // Lenient parsing rolls out-of-range days into the
                                                                                            // next month. If parsing fails, the later format
                                                                                            // call throws and nothing is submitted.
                                                                                            myDate = dateFormat.parse(dateReminder);
                                                                                        } catch (ParseException e) {
                                                                                            e.printStackTrace();
                                                                                        }

                                                                                        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd");
                                                                                        final String finalDate = timeFormat.format(myDate);

                                                                                        //converting time format from hh:mm a to HH:mm:ss
                                                                                        // Converts 12-hour picker text such as "02:30 PM" to
                                                                                        // "14:30:00". The AM/PM marker follows the default
                                                                                        // locale.
                                                                                        SimpleDateFormat dateFormat1 = new SimpleDateFormat("hh:mm a");
                                                                                        Date myDate1 = null;
                                                                                        try {
                                                                                            myDate1 = dateFormat1.parse(timeReminder);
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

    /**
     * Requires an email or a mobile number. The format check then runs on updated_email, not on
     * the text in edtCRMEmail. At most one dialog is shown per call.
     */
    private void validationForLogin(String KEY) {
        if ((edtCRMEmail.getText().toString().equals("")) && (edtCRMmobileno.getText().toString().equals(""))) {
            validationMsg = "Please enter either email or mobile no.";
            showDialogValidation();
        }
        else if(!updated_email.isEmpty()){
            // matches() tests the entire string, so there is no need for the anchors to do extra
            // work.
            if(!updated_email.matches(emailPattern)){
                validationMsg = "Please use proper email format";
                showDialogValidation();
            }
        }
    }

    /**
     * The Material dialog theme needs API 21. Below that, this method shows nothing.
     */
    private void showDialogValidation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
            builder.setTitle("Alert");
            builder.setMessage("" + validationMsg);
            builder.setCancelable(false);
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * Like showDialogValidation, this only shows on API 21 and above.
     */
    private void showDialogSelectRelationship() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
            builder.setTitle("Alert");
            builder.setMessage("Please select any other Relationship group");
            builder.setCancelable(false);
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * Opens a full-screen, transparent progress dialog and then starts Property_List_Async. Back
     * and outside touches cannot close it, so it stays up until code dismisses dialog1.
     */
    private void customerList() {
        dialog1 = new Dialog(FourClickCustomerDetails.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.setContentView(R.layout.dialog_progress);
        dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.setCancelable(false);
        dialog1.show();

        // These lookups must follow setContentView on dialog1, or they find nothing.
        linearProgress = (LinearLayout) dialog1.findViewById(R.id.linearProgress);
        imgProgress = (ImageView) dialog1.findViewById(R.id.imgProgress);
        new Property_List_Async().execute();
    }


    /**
     * Shows every detail row and fills each field from the static customer values. collapseOption
     * reads these fields back, so this must run before it.
     */
    private void expandOptions() {
        tblEmail.setVisibility(View.VISIBLE);
        viewEmail.setVisibility(View.VISIBLE);
        edtCRMEmail.setText(get_Customers_email);
        edtCRMEmail.setTextColor(Color.parseColor("#000000"));
        edtCRMEmail.setFocusable(true);
        edtCRMEmail.setFocusableInTouchMode(true);
        edtCRMEmail.setClickable(true);

        // "0000-00-00" or a single space means no birthdate. The row is shown and the field keeps
        // its current text.
        if ((get_Customers_birthdate.equals("0000-00-00")) || (get_Customers_birthdate.equals(" "))) {
            tblBirthdate.setVisibility(View.VISIBLE);
            viewBirthdate.setVisibility(View.VISIBLE);
        } else {
            tblBirthdate.setVisibility(View.VISIBLE);
            if(!get_Customers_birthdate.isEmpty()) {
                // The stored value is yyyy-MM-dd and is shown without the year. For example,
                // "1990-04-15" becomes "15-Apr". Month names come from the device's default
                // locale.
                SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd");
                Date date = null;
                try {
                    date = form.parse(get_Customers_birthdate.toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat postFormater = new SimpleDateFormat("dd-MMM-yyyy");
                SimpleDateFormat displayFormater = new SimpleDateFormat("dd-MMM");
                postFormater.format(date);
                String newDisplayDateStr = displayFormater.format(date);

                edtCRMBirthdate.setText(newDisplayDateStr);
                edtCRMBirthdate.setTextColor(Color.parseColor("#000000"));
            }
            viewBirthdate.setVisibility(View.VISIBLE);
        }

        tblHomeno.setVisibility(View.VISIBLE);
        viewHomeno.setVisibility(View.VISIBLE);
        edtCRMhomeno.setText(get_Customers_home_phone);
        edtCRMhomeno.setTextColor(Color.parseColor("#000000"));
        edtCRMhomeno.setFocusable(true);
        edtCRMhomeno.setFocusableInTouchMode(true);
        edtCRMhomeno.setClickable(true);

        tblOfficeno.setVisibility(View.VISIBLE);
        viewOfficeno.setVisibility(View.VISIBLE);
        tblOfficeno.setFocusable(true);
        edtCRMofficeno.setText(get_Customers_work_phone);
        tblOfficeno.setFocusableInTouchMode(true);
        tblOfficeno.setClickable(true);

        tblMobileno.setVisibility(View.VISIBLE);
        viewMobileno.setVisibility(View.VISIBLE);
        edtCRMmobileno.setText(get_Customers_mobile_phone);
        edtCRMmobileno.setTextColor(Color.parseColor("#000000"));
        edtCRMmobileno.setFocusable(true);
        edtCRMmobileno.setFocusableInTouchMode(true);
        edtCRMmobileno.setClickable(true);

        tblEmployer.setVisibility(View.VISIBLE);
        viewEmployer.setVisibility(View.VISIBLE);
        edtCRMemployer.setText(get_Customers_company);
        edtCRMemployer.setTextColor(Color.parseColor("#000000"));
        edtCRMemployer.setFocusable(true);
        edtCRMemployer.setFocusableInTouchMode(true);
        edtCRMemployer.setClickable(true);

        tblJobDescription.setVisibility(View.VISIBLE);
        viewJobDescription.setVisibility(View.VISIBLE);
        edtCRMjobDescription.setText(get_Customers_job_desc);
        edtCRMjobDescription.setTextColor(Color.parseColor("#000000"));
        edtCRMjobDescription.setFocusable(true);
        edtCRMjobDescription.setFocusableInTouchMode(true);
        edtCRMjobDescription.setClickable(true);

        tblfbLink.setVisibility(View.VISIBLE);
        viewfbLink.setVisibility(View.VISIBLE);
        edtCRMfbLink.setText(get_Customers_facebook_link);
        edtCRMfbLink.setTextColor(Color.parseColor("#000000"));
        edtCRMfbLink.setFocusable(true);
        edtCRMfbLink.setFocusableInTouchMode(true);
        edtCRMfbLink.setClickable(true);

        tblresAddress.setVisibility(View.VISIBLE);
        viewResAddress.setVisibility(View.VISIBLE);

        // Placeholder picker labels and the literal "null" postcode are cleared here so they don't
        // appear in the combined address.
        if (get_Customers_unit_no.equals("")) {
            get_Customers_unit_no = "";
        }
        if (get_Customers_street_no.equals("")) {
            get_Customers_street_no = "";
        }
        if (get_Customers_street.equals("")) {
            get_Customers_street = "";
        }
        if (get_Customers_street_type.equals("Select Type") || get_Customers_street_type.equals("Select type")) {
            get_Customers_street_type = "";
        }
        if (get_Customers_suburb.equals("Select Suburb") || get_Customers_suburb.equals("Select suburb")) {
            get_Customers_suburb = "";
        }
        if (get_Customers_state.equals("Select State") || get_Customers_state.equals("Select state")) {
            get_Customers_state = "";
        }
        if (get_Customers_postcode.equals("") ||get_Customers_postcode.equals("null") ) {
            get_Customers_postcode = "";
        }
        // The parts are joined with single spaces.
        edtCRMresAddress.setText(get_Customers_unit_no + " " + get_Customers_street_no + " " + get_Customers_street + " " + get_Customers_street_type
                + " " + get_Customers_suburb + " " + get_Customers_state + " " + get_Customers_postcode);
        // The address is display-only here. It cannot take focus or clicks.
        edtCRMresAddress.setFocusable(false);
        edtCRMresAddress.setFocusableInTouchMode(false);
        edtCRMresAddress.setClickable(false);

        Log.e("tag","get_Businessgroups=="+get_Businessgroups);
        // The business group row is shown in both branches. Only the text differs, and it is blank
        // when there is no group.
        if ((!get_Businessgroups.equals(""))&&(!get_Businessgroups.equals(null))) {
            tblBusinessGrp.setVisibility(View.VISIBLE);
            edtBusinessGroup.setText(get_Businessgroups);
        } else {
            tblBusinessGrp.setVisibility(View.VISIBLE);
            edtBusinessGroup.setText("");
            viewBusinessGroup.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Hides each row whose field is empty after trimming. Birthdate is also hidden for
     * "0000-00-00", and business group for the text "null". Rows with content keep whatever
     * visibility they had.
     */
    private void collapseOption() {

        if (edtCRMEmail.getText().toString().trim().equals("")) {
            tblEmail.setVisibility(View.GONE);
            viewEmail.setVisibility(View.GONE);
        }
        if (edtCRMBirthdate.getText().toString().trim().equals("") || (get_Customers_birthdate.equals("0000-00-00"))) {
            tblBirthdate.setVisibility(View.GONE);
            viewBirthdate.setVisibility(View.GONE);
        }
        if (edtBusinessGroup.getText().toString().trim().equals("") || (edtBusinessGroup.getText().toString().trim().equals("null"))) {
            tblBusinessGrp.setVisibility(View.GONE);
            viewBusinessGroup.setVisibility(View.GONE);
        }
        if (edtCRMhomeno.getText().toString().trim().equals("")) {
            tblHomeno.setVisibility(View.GONE);
            viewHomeno.setVisibility(View.GONE);
        }
        if (edtCRMofficeno.getText().toString().trim().equals("")) {
            tblOfficeno.setVisibility(View.GONE);
            viewOfficeno.setVisibility(View.GONE);
        }
        if (edtCRMmobileno.getText().toString().trim().equals("")) {
            tblMobileno.setVisibility(View.GONE);
            viewMobileno.setVisibility(View.GONE);
        }
        if (edtCRMemployer.getText().toString().trim().equals("")) {
            tblEmployer.setVisibility(View.GONE);
            viewEmployer.setVisibility(View.GONE);
        }
        if (edtCRMjobDescription.getText().toString().trim().equals("")) {
            tblJobDescription.setVisibility(View.GONE);
            viewJobDescription.setVisibility(View.GONE);
        }
        if (edtCRMfbLink.getText().toString().trim().equals("")) {
            tblfbLink.setVisibility(View.GONE);
            viewfbLink.setVisibility(View.GONE);
        }
        if (edtCRMresAddress.getText().toString().trim().equals("")) {
            tblresAddress.setVisibility(View.GONE);
            viewResAddress.setVisibility(View.GONE);
        }

        // Group A, B and C map to spinner positions 1, 2 and 3. Any other description leaves the
        // current selection unchanged.
        if (get_Relationshipgroups_description.equals("Group A")) {
            spinCRMRelationship.setSelection(1);
        } else if (get_Relationshipgroups_description.equals("Group B")) {
            spinCRMRelationship.setSelection(2);
        } else if (get_Relationshipgroups_description.equals("Group C")) {
            spinCRMRelationship.setSelection(3);
        }
    }

    /**
     * Must run after the activity's content view is set. Otherwise every lookup returns null and
     * later calls on these fields throw.
     */
    private void initialise() {
        scrollView4 = (ScrollView) findViewById(R.id.scrollView4);
        imgBanner = (ImageView) findViewById(R.id.imgBanner);
        frameBanner = (FrameLayout) findViewById(R.id.frameBanner);
        linearBottomSaveExit = (LinearLayout) findViewById(R.id.linearBottomSaveExit);
        frameAddNewTag = (FrameLayout) findViewById(R.id.frameAddNewTag);
        frameAddNewCustTag = (FrameLayout) findViewById(R.id.frameAddNewCustTag);

        chipsBoxLayout = (FlowLayout) findViewById(R.id.chips_box_layout);
        chips_box_layout_cust = (FlowLayout) findViewById(R.id.chips_box_layout_cust);

        edtCRMEmail = (EditText) findViewById(R.id.edtCRMEmail);
        edtCRMBirthdate = (EditText) findViewById(R.id.edtCRMBirthdate);
        edtCRMhomeno = (EditText) findViewById(R.id.edtCRMhomeno);
        edtCRMofficeno = (EditText) findViewById(R.id.edtCRMofficeno);
        edtCRMmobileno = (EditText) findViewById(R.id.edtCRMmobileno);
        edtCRMemployer = (EditText) findViewById(R.id.edtCRMemployer);
        edtCRMjobDescription = (EditText) findViewById(R.id.edtCRMjobDescription);
        edtCRMfbLink = (EditText) findViewById(R.id.edtCRMfbLink);
        edtCRMresAddress = (EditText) findViewById(R.id.edtCRMresAddress);
        btnSaveNDexit = (Button) findViewById(R.id.btnSaveNDexit);

        txtName = (TextView) findViewById(R.id.txtName);
        txtReminderDT = (TextView) findViewById(R.id.txtReminderDT);
        txtExpandOrCollapse = (TextView) findViewById(R.id.txtExpandOrCollapse);

        spinCRMRelationship = (Spinner) findViewById(R.id.spinCRMRelationship);
        edtBusinessGroup = (EditText) findViewById(R.id.edtBusinessGroup);
        spinRelationshipGroup = (Spinner) findViewById(R.id.spinRelationshipGroup);

        tblEmail = (TableRow) findViewById(R.id.tblEmail);
        tblBirthdate = (TableRow) findViewById(R.id.tblBirthdate);
        tblBusinessGrp = (TableRow) findViewById(R.id.tblBusinessGrp);
        tblHomeno = (TableRow) findViewById(R.id.tblHomeno);
        tblOfficeno = (TableRow) findViewById(R.id.tblOfficeno);
        tblMobileno = (TableRow) findViewById(R.id.tblMobileno);
        tblEmployer = (TableRow) findViewById(R.id.tblEmployer);
        tblJobDescription = (TableRow) findViewById(R.id.tblJobDescription);
        tblfbLink = (TableRow) findViewById(R.id.tblfbLink);
        tblresAddress = (TableRow) findViewById(R.id.tblresAddress);


        txtAddInvestment = (TextView) findViewById(R.id.txtAddInvestment);
        listResidential = (NestedScrollView) findViewById(R.id.listResidential);

        viewRelationship = findViewById(R.id.viewRelationship);
        viewEmail = findViewById(R.id.viewEmail);
        viewBirthdate = findViewById(R.id.viewBirthdate);
        viewHomeno = findViewById(R.id.viewHomeno);
        viewOfficeno = findViewById(R.id.viewOfficeno);
        viewMobileno = findViewById(R.id.viewMobileno);
        viewRelationshipGrp = findViewById(R.id.viewRelationshipGrp);
        viewBusinessGroup = findViewById(R.id.viewBusinessGroup);
        viewEmployer = findViewById(R.id.viewEmployer);
        viewJobDescription = findViewById(R.id.viewJobDescription);
        viewfbLink = findViewById(R.id.viewfbLink);
        viewResAddress = findViewById(R.id.viewResAddress);
        tblAddInvestment = (TableRow) findViewById(R.id.tblAddInvestment);
    }

    /**
     * Both views send clicks to this activity's onClick.
     */
    private void clickListners() {

        btnSaveNDexit.setOnClickListener(this);
        txtReminderDT.setOnClickListener(this);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String date ;
        // cur selects which field receives the picked date: 1 is the birthdate, 2 the reminder
        // date-time, REMINDER_DATE the reminder date, and any other value the CRM birthdate. monthOfYear is
        // zero-based, so 1 is added. Example: monthOfYear 2 and dayOfMonth 7 give "07-03-"
        // followed by the year.
        if(cur == 1) {
            String mth = "", dth = "";
            if (monthOfYear + 1 < 10) {
                mth = "0";
            }
            if (dayOfMonth < 10) {
                dth = "0";
            }
            date = dth + dayOfMonth + "-" + mth + (monthOfYear + 1) + "-" + year;
            edtBirthdate.setText(date);
        }
        else if(cur == 2) {
            String mth = "", dth = "";
            if (monthOfYear + 1 < 10) {
                mth = "0";
            }
            if (dayOfMonth < 10) {
                dth = "0";
            }
            date = dth + dayOfMonth + "-" + mth + (monthOfYear + 1) + "-" + year;
            edtReminderDateTime.setText(date);
        }
        else if(cur == REMINDER_DATE){
            String mth = "", dth = "";
            if (monthOfYear + 1 < 10) {
                mth = "0";
            }
            if (dayOfMonth < 10) {
                dth = "0";
            }
            date = dth + dayOfMonth + "-" + mth + (monthOfYear + 1) + "-" + year;
            edtReminderDate.setText(date);
        }
        else {
            String mth = "", dth = "";
            if (monthOfYear + 1 < 10) {
                mth = "0";
            }
            if (dayOfMonth < 10) {
                dth = "0";
            }
            date = dth + dayOfMonth + "-" + mth + (monthOfYear + 1) + "-" + year;

            SimpleDateFormat form = new SimpleDateFormat("dd-MM-yyyy");

//Converting String to Date
            Date date2 = null;
            try {
                date2 = form.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            SimpleDateFormat postFormater = new SimpleDateFormat("dd-MMM-yyyy"); //MMM -- for 3 letters month names, MMMM -- for full month names.
            SimpleDateFormat displayFormater = new SimpleDateFormat("dd-MMM"); //MMM -- for 3 letters month names, MMMM -- for full month names.
            String newDateStr = postFormater.format(date2);
            get_Customers_birthdate = new SimpleDateFormat("yyyy-MM-dd").format(date2);
            String newDisplayDateStr = displayFormater.format(date2);
            edtCRMBirthdate.setText(newDisplayDateStr);

        }
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second)
    {

        try {
            System.out.println("cur===" + cur + " ==== " + hourOfDay + ": " + minute);
            String hourString, minuteString, secondString;

            if (hourOfDay < 10) {
                hourString = "0" + hourOfDay;
            } else {
                hourString = "" + hourOfDay;
            }
            if (minute < 10) {
                minuteString = "0" + minute;
            } else {
                minuteString = "" + minute;
            }
            if (second < 10) {
                secondString = "0" + second;
            } else {
                secondString = "" + second;
            }
            String time = hourString + ":" + minuteString;
            // These parse back the padded strings, so pHour and pMinute equal hourOfDay and
            // minute. They are 24-hour values.
            int tempHr = Integer.parseInt(hourString);
            int tempMnt = Integer.parseInt(minuteString);

            pHour = tempHr;
            pMinute = tempMnt;


            System.out.println("Hour================" + pHour);
            System.out.println("Minute================" + pMinute);

            // These ifs are independent and several can match, so the last setText that matches
            // wins. Hour 10 gets its own two branches because the "< 10" and "> 10" tests both
            // leave it out. Example: 9:05 gives "09:05 AM".
            if (pHour < 12)  //for Morning Time
            {
                if (  pHour < 10 && pMinute < 10) {
                    edtReminderTime.setText("0" + pHour + ":0" + pMinute +" AM");
                }
                if ( pHour > 10 && pMinute < 10) {
                    edtReminderTime.setText(pHour + ":0" + pMinute + " AM");
                }
                if ( pHour > 10 && pMinute >=10) {
                    edtReminderTime.setText(pHour + ":" + pMinute + " AM");
                }
                if ( pHour < 10 && pMinute >=10) {
                    edtReminderTime.setText("0" + pHour + ":" + pMinute + " AM");
                }
                if ( pHour == 10 && pMinute >= 10) {
                    edtReminderTime.setText( pHour + ":" + pMinute + " AM");
                }
                if ( pHour == 10 && pMinute < 10) {
                    edtReminderTime.setText( pHour + ":0" + pMinute + " AM");
                }
            }


            // Hour 12 is shown as PM and is never converted to 0.
            if (pHour == 12) //for  12 Hours like 12: 05 or 12: 49
            {
                if (pMinute < 10) {
                    edtReminderTime.setText("12:0" + pMinute + " PM");
                } else {
                    edtReminderTime.setText("12:" + pMinute + " PM");
                }

            }
            // The branches run in order and later ones overwrite earlier text. Example: 22:05
            // first sets "010:05 PM", then "10:5 PM", then finally "10:05 PM". Hours 13 to 21 keep
            // the leading zero, so 15:30 gives "03:30 PM".
            if (pHour > 12)  //for Evening time
            {
                if (pHour > 12 && pMinute < 10) {
                    edtReminderTime.setText("0" + (pHour - 12) + ":0" + pMinute + " PM");
                }
                if (pHour > 12 && pMinute >= 10) {
                    edtReminderTime.setText("0" + (pHour - 12 ) + ":"  + pMinute + " PM");
                }
                if (pHour >= 22) {
                    edtReminderTime.setText((pHour - 12 ) +":"  + pMinute+ " PM");
                }
                if (pHour >= 22 && pMinute < 10) {
                    edtReminderTime.setText((pHour - 12 ) +":0"  + pMinute+ " PM");
                }
            }

        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only the first failed check is reported, in the order street number, street, street type,
     * state, suburb. Unit number and postcode are not checked.
     */
    private void submitInvestmentPropToServer()
    {
        para_unit_no = edtInvestmentPropUnitNo.getText().toString().trim();
        para_street_no = edtInvestmentPropStreetNo.getText().toString().trim();
        para_street = edtInvestmentPropStreet.getText().toString().trim();
        // getSelectedItem is called on each spinner, so the spinners need an adapter with items
        // before this runs.
        para_street_type = spinInvestmentPropStreetType.getSelectedItem().toString();
        para_state = spinInvestmentPropState.getSelectedItem().toString();
        para_suburb = spinInvestmentPropSuburb.getSelectedItem().toString();
        para_postcode = edtInvestmentPropPostcode.getText().toString().trim();

        if (para_street_no.isEmpty()) {
            // The alert is built only on Lollipop or later. On older versions a failed check shows
            // nothing, and nothing is submitted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
                builder.setTitle("Alert");
                builder.setMessage("Enter Street No");
                builder.setCancelable(false);
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }

        }else if (para_street.isEmpty()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
                builder.setTitle("Alert");
                builder.setMessage("Enter Street");
                builder.setCancelable(false);
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }

        }else if (spinInvestmentPropStreetType.getSelectedItemPosition() == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
                builder.setTitle("Alert");
                builder.setMessage("Select Street Type");
                builder.setCancelable(false);
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }

        }
        else if(spinInvestmentPropState.getSelectedItemPosition() == 0){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
                builder.setTitle("Alert");
                builder.setMessage("Select State");
                builder.setCancelable(false);
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }

        }else if(spinInvestmentPropSuburb.getSelectedItemPosition() == 0){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_Alert);
                builder.setTitle("Alert");
                builder.setMessage("Select Suburb");
                builder.setCancelable(false);
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }

        }
        else
        {
            // Back and outside touches cannot close this progress dialog. It stays up until the
            // task dismisses dialog1.
            dialog1 = new Dialog(FourClickCustomerDetails.this);
            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog1.setContentView(R.layout.dialog_progress);
            dialog1.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            dialog1.setCanceledOnTouchOutside(false);
            dialog1.setCancelable(false);
            dialog1.show();
            // These views come from the progress dialog just shown, and the fields are replaced
            // each time a new dialog is created.
            linearProgress = (LinearLayout) dialog1.findViewById(R.id.linearProgress);
            imgProgress = (ImageView) dialog1.findViewById(R.id.imgProgress);

            new SUBMIT_INVESTMENT_PROP_ASYNC().execute();
        }
    }

    /**
     * This shows the blocking progress dialog first and then starts AddTagAsync with the given
     * type id and name. The qualified this refers to the same dialog1 field as the other methods.
     */
    private void methodCallFroAddChips(String chipId, String chipName) {

        FourClickCustomerDetails.this.dialog1 = new Dialog(FourClickCustomerDetails.this);
        FourClickCustomerDetails.this.dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FourClickCustomerDetails.this.dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        FourClickCustomerDetails.this.dialog1.setContentView(R.layout.dialog_progress);
        FourClickCustomerDetails.this.dialog1.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        FourClickCustomerDetails.this.dialog1.setCanceledOnTouchOutside(false);
        FourClickCustomerDetails.this.dialog1.setCancelable(false);
        FourClickCustomerDetails.this.dialog1.show();

        linearProgress = (LinearLayout) dialog1.findViewById(R.id.linearProgress);
        imgProgress = (ImageView) dialog1.findViewById(R.id.imgProgress);

        new AddTagAsync(chipId, chipName).execute();
    }
    /**
     * This follows the same steps as methodCallFroAddChips but starts AggTagAsyncTag.
     */
    private void methodCallFroAddChipsTags(String chipId, String chipName) {
        dialog1 = new Dialog(FourClickCustomerDetails.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.setContentView(R.layout.dialog_progress);
        dialog1.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.setCancelable(false);
        dialog1.show();

        linearProgress = (LinearLayout) dialog1.findViewById(R.id.linearProgress);
        imgProgress = (ImageView) dialog1.findViewById(R.id.imgProgress);

        new AggTagAsyncTag(chipId, chipName).execute();
    }

    /**
     * This shows the progress dialog and then starts RemoveTagAsync with the view, id and text.
     */
    private void methodCallForRemoveChips(View v, String id, String chipName) {

        dialog1 = new Dialog(FourClickCustomerDetails.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.setContentView(R.layout.dialog_progress);
        dialog1.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.setCancelable(false);
        dialog1.show();

        linearProgress = (LinearLayout) dialog1.findViewById(R.id.linearProgress);
        imgProgress = (ImageView) dialog1.findViewById(R.id.imgProgress);

        new RemoveTagAsync(v, id, chipName).execute();

    }

    /**
     * This follows the same steps as methodCallForRemoveChips but starts RemoveTagListAsync.
     */
    private void methodCallForRemoveChipsTag(View v, String id, String chipName) {
        dialog1 = new Dialog(FourClickCustomerDetails.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.setContentView(R.layout.dialog_progress);
        dialog1.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.setCancelable(false);
        dialog1.show();

        linearProgress = (LinearLayout) dialog1.findViewById(R.id.linearProgress);
        imgProgress = (ImageView) dialog1.findViewById(R.id.imgProgress);

        new RemoveTagListAsync(v, id, chipName).execute();

    }

    // Reads the request body as text, for debugging
    private String bodyToString(final Request request) {
        // This text is returned when writing the body fails with an IOException.
        String bodyText = "did not work";
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            bodyText = buffer.readUtf8();
        } catch (final IOException e) {
        }
        return bodyText;
    }

    /**
     * This shows a one-button message dialog. Callers set the text through txtMsg after calling
     * it. Outside touches do not close it, but the dialog stays cancelable by back.
     */
    private void dialog() {
        dialog_blank = new Dialog(FourClickCustomerDetails.this);
        dialog_blank.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_blank.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_blank.setContentView(R.layout.dialog_transparent_fix);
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
     * This loads the suburb list for the stored user, fills the suburb spinner, and then closes
     * the progress dialog in dialog1.
     */
    class suburb_type_investmentProp_update extends AsyncTask<String, Void, Boolean> {

        public suburb_type_investmentProp_update() {

        }

        @Override

        protected void onPreExecute() {

            super.onPreExecute();
        }
        @Override
        protected Boolean doInBackground(String... params) {
            // The user id comes from the "MyPref" preferences. It is sent as an empty string when
            // no "id" is stored.
            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
            String user_id_pref = pref1.getString("id", "");

            RequestBody formBody = new FormBody.Builder()
                    .add("user_id", user_id_pref)
                    .build();

            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url("https://backend.example/crm/crm_suburb.php")
                    .post(formBody)
                    .build();

            try {
                // Both lists are cleared before the request is made. If the request or parsing
                // throws, the spinner ends up with only the prompt, or with the entries read
                // before the failure.
                listSuburb.clear();
                listSuburbName.clear();

                // The prompt must stay first, because submitInvestmentPropToServer treats spinner
                // position 0 as "nothing selected".
                listSuburbName.add("Select Suburb");
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();
                JSONObject joaa = new JSONObject(res);
                int st  = joaa.getInt("status");
                JSONArray infoa = joaa.getJSONArray("info");

                // Every entry must carry all five keys, because getString throws on a missing key
                // and that stops the loop at that entry.
                for (int i1 = 0; i1 < infoa.length(); i1++) {
                    JSONObject johaa = infoa.getJSONObject(i1);
                    ModelClassCRMAddNewCustomer pstAddNewCustomer = new ModelClassCRMAddNewCustomer();
                    pstAddNewCustomer.setSuburb_id(johaa.getString("id"));
                    pstAddNewCustomer.setSuburb_state_id(johaa.getString("state_id"));
                    pstAddNewCustomer.setSuburb_suburb_name(johaa.getString("suburb_name"));
                    pstAddNewCustomer.setSuburb_created_date(johaa.getString("created_date"));

                    pstAddNewCustomer.setSuburb_modified_date(johaa.getString("modified_date"));

                    listSuburb.add(pstAddNewCustomer);

                    String suburb_name = pstAddNewCustomer.getSuburb_suburb_name();
                    listSuburbName.add(suburb_name);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result is always null, so onPostExecute cannot tell success from failure.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            ArrayAdapter<String> adapter2;

            adapter2 = new ArrayAdapter<String>(FourClickCustomerDetails.this, R.layout.spinner_dropdown_crm,
                    R.id.txtProperty, listSuburbName);  // layoutid
            spinInvestmentPropSuburb.setAdapter(adapter2);
            adapter2.notifyDataSetChanged();

            System.out.println("Investment Update:  get_Customer suburb================" + receive_suburb);
            // This selects the suburb held in receive_suburb. The adapter is matched by the exact
            // suburb name text.
            spinInvestmentPropSuburb.setSelection(adapter2.getPosition(receive_suburb));

            // The reflection works only while the spinner's private popup field exists and holds a
            // ListPopupWindow. On any failure, the default dropdown height is kept without notice.
            try {
                final String SPINNER_POPUP     = "mPopup";

                Field popup = Spinner.class.getDeclaredField(SPINNER_POPUP);
                popup.setAccessible(true);

                // Get private mPopup member variable and try cast to ListPopupWindow
                android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(spinInvestmentPropSuburb);
                /// Set popupWindow height to 490px
                popupWindow.setHeight(490);

            }
            catch (Exception ex) {

            }

            // This dismisses whatever dialog1 refers to when the task finishes. Starting another
            // progress dialog before then replaces the reference.
            dialog1.dismiss();
            loadingViewAnim.stop();

        }
    }


    /**
     * Loads the street-type list for spinInvestmentPropStreetType, then starts the state load,
     * which in turn starts the suburb load, so the three lookups always run one after another.
     */
    class street_type_investmentProp_update extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            imgProgress.setBackgroundResource(R.drawable.progress_animation);
            loadingViewAnim = (AnimationDrawable) imgProgress.getBackground();
            linearProgress.setVisibility(View.VISIBLE);
            imgProgress.setVisibility(View.VISIBLE);
            loadingViewAnim.start();
        }

        @Override
        protected Boolean doInBackground(String... args) {
            // A missing "id" preference falls back to "", so the request still goes out with an
            // empty user_id.
            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE); // 0 - for private mode
            String user_id_pref = pref1.getString("id", "");
            RequestBody formBody = new FormBody.Builder()
                    .add("user_id", "" + user_id_pref)
                    .build();

            Request requestaa = new Request.Builder()
                    .url("https://crm-api.example/crm/crm_street.php")
                    .post(formBody)
                    .build();
            // Any network or JSON failure is only printed; the spinner is then filled with the
            // placeholder plus whatever rows were parsed before the failure.
            try {
                // The lists are rebuilt on each run so "Select Type" always sits at index 0 and
                // street names start at index 1.
                listStreet.clear();
                listStreetName.clear();
                listStreetName.add(0, "Select Type");

                Response response = RestClient.instance().newCall(requestaa).execute();
                String res = response.body().string();
                JSONObject joaa = new JSONObject(res);
                // The status value is not used, but getInt throws when the key is missing or not a
                // number, which skips the parsing below.
                joaa.getInt("status");
                JSONArray infoa = joaa.getJSONArray("info");

                for (int i = 0; i < infoa.length(); i++) {
                    JSONObject johaa = infoa.getJSONObject(i);
                    ModelClassCRMAddNewCustomer pstAddNewCustomer = new ModelClassCRMAddNewCustomer();
                    pstAddNewCustomer.setStreet_id(johaa.getString("id"));
                    pstAddNewCustomer.setStreet_street_name(johaa.getString("street_name"));
                    pstAddNewCustomer.setStreet_created_date(johaa.getString("created_date"));
                    pstAddNewCustomer.setStreet_modified_date(johaa.getString("modified_date"));
                    listStreet.add(pstAddNewCustomer);
                    String nameAA = pstAddNewCustomer.getStreet_street_name();
                    listStreetName.add(nameAA);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // onPostExecute does not read this result; it always runs the same way whether or not
            // loading succeeded.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean resultData) {
            super.onPostExecute(resultData);
            try {
                // Reaches the spinner's private popup by reflection to cap the dropdown at 490 px.
                // If the field is absent or is not a ListPopupWindow, the exception is swallowed
                // and the default height stays.
                Field popup = Spinner.class.getDeclaredField("mPopup");
                popup.setAccessible(true);
                // Get private mPopup member variable and try cast to ListPopupWindow
                android.widget.ListPopupWindow
                        popupWindow = (android.widget.ListPopupWindow) popup.get(spinInvestmentPropStreetType);
                // Set popupWindow height to 490px
                popupWindow.setHeight(490);
            } catch (Exception e) {
                // silently fail...
            }
            ArrayAdapter<String> adapter_name = new ArrayAdapter<String>(FourClickCustomerDetails.this, R.layout.spinner_dropdown_crm, R.id.txtProperty, listStreetName);
            spinInvestmentPropStreetType.setAdapter(adapter_name);
            adapter_name.notifyDataSetChanged();
            System.out.println("Investment Update: get_Customers_street_type================" + receive_street_type);
            // Preselects the saved street type by matching its text against the loaded names, so
            // receive_street_type must equal a street_name exactly.
            spinInvestmentPropStreetType.setSelection(adapter_name.getPosition(receive_street_type));
            // Started only after the street adapter is set, which keeps the state request from
            // overlapping this one.
            new state_type_investmentProp_update().execute();
        }
    }


    /**
     * Same flow as the street-type loader, for spinInvestmentPropState, with "Select State" as the
     * index-0 placeholder.
     */
    class state_type_investmentProp_update extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... args) {
            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE); // 0 - for private mode
            String user_id_pref = pref1.getString("id", "");
            RequestBody formBody = new FormBody.Builder()
                    .add("user_id", "" + user_id_pref)
                    .build();

            Request requestaa = new Request.Builder()
                    .url("https://crm-api.example/crm/crm_state.php")
                    .post(formBody)
                    .build();
            try {
                listState.clear();
                listStatetName.clear();
                listStatetName.add(0, "Select State");

                Response response = RestClient.instance().newCall(requestaa).execute();
                String res = response.body().string();
                JSONObject joaa = new JSONObject(res);
                joaa.getInt("status");
                JSONArray infoa = joaa.getJSONArray("info");

                for (int i = 0; i < infoa.length(); i++) {
                    JSONObject johaa = infoa.getJSONObject(i);
                    ModelClassCRMAddNewCustomer pstAddNewCustomer = new ModelClassCRMAddNewCustomer();
                    pstAddNewCustomer.setState_id(johaa.getString("id"));
                    pstAddNewCustomer.setState_name(johaa.getString("state_name"));
                    pstAddNewCustomer.setState_created_date(johaa.getString("created_date"));
                    pstAddNewCustomer.setState_modified_date(johaa.getString("modified_date"));
                    listState.add(pstAddNewCustomer);

                    String nameAA = pstAddNewCustomer.getState_name();
                    listStatetName.add(nameAA);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean resultData) {
            super.onPostExecute(resultData);
            try {
                Field popup = Spinner.class.getDeclaredField("mPopup");
                popup.setAccessible(true);
                android.widget.ListPopupWindow
                        popupWindow = (android.widget.ListPopupWindow) popup.get(spinInvestmentPropState);
                // Set popupWindow height to 490px
                popupWindow.setHeight(490);
            } catch (Exception e) {
                // silently fail...
            }
            ArrayAdapter<String> adapter_name = new ArrayAdapter<String>(FourClickCustomerDetails.this, R.layout.spinner_dropdown_crm, R.id.txtProperty, listStatetName);
            spinInvestmentPropState.setAdapter(adapter_name);
            adapter_name.notifyDataSetChanged();
            System.out.println("Investment Update:  get_Customers_state================" + receive_state);
            // Preselects by exact text match of receive_state against the loaded state names.
            spinInvestmentPropState.setSelection(adapter_name.getPosition(receive_state));
            // Continues the chain with the suburb lookup once states are in place.
            new suburb_type_investmentProp_update().execute();
        }
    }

    /**
     * Shows one read-only address row per investment property; rows cannot be selected.
     */
    public class LazyAdapterPropertyList extends BaseAdapter implements
            View.OnClickListener {

        private Activity activity;
        private List<ModelClassPropertyListFourClick> items;
        private LayoutInflater inflater = null;

        public LazyAdapterPropertyList(Activity context, LinkedList<ModelClassPropertyListFourClick> deviceItems) {
            this.activity = context;
            this.items = deviceItems;
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
            // A recycled row is reused as is, and only a missing one is inflated.
            View vi = convertView;
            if (convertView == null) {
                vi = inflater.inflate(R.layout.activity_raw_fourclick_propertylist, null);
            }
            TextView txtInvestmentCount = (TextView) vi.findViewById(R.id.txtInvestmentCount);
            TextView txtInvestmentPropAddress = (TextView) vi.findViewById(R.id.txtInvestmentPropAddress);

            ImageView imgIC = (ImageView) vi.findViewById(R.id.imgIC);

            ModelClassPropertyListFourClick vmpMessage = items.get(position);
            // These write the activity's para_* fields, so after a pass they hold the values of
            // the last row drawn, not of any particular property.
            para_unit_no = vmpMessage.getUnit_no();
            para_street_no = vmpMessage.getStreet_no();
            para_street = vmpMessage.getStreet();
            para_street_type = vmpMessage.getStreet_type();
            para_state = vmpMessage.getState();
            para_suburb = vmpMessage.getSuburb();
            para_postcode = vmpMessage.getPostcode();

            Log.e(TAG, "unit_no= " + items.get(position).getUnit_no());
            Log.e(TAG, "street_no= " + items.get(position).getStreet_no());
            Log.e(TAG, "street= " + items.get(position).getStreet());
            Log.e(TAG, "street_type= " + items.get(position).getStreet_type());
            Log.e(TAG, "state= " + items.get(position).getState());
            Log.e(TAG, "suburb= " + items.get(position).getSuburb());
            Log.e(TAG, "postcode= " + items.get(position).getPostcode());

            // Spinner placeholders stored as values are shown as blanks instead of as prompt text.
            if (para_street_type.equals("Select Type")) {
                para_street_type = "";
            }
            if (para_state.equals("Select State")) {
                para_state = "";
            }
            if (para_suburb.equals("Select Suburb")) {
                para_suburb = "";
            }
            txtInvestmentCount.setText("Investment Address " + vmpMessage.getInvestmentcount());
            // Parts are joined with single spaces, so an empty part leaves a double space, e.g. ""
            // + "12" + "Main" + "St" + "NSW" + "" + "2000" gives " 12 Main St NSW  2000".
            txtInvestmentPropAddress.setText(para_unit_no + " " + para_street_no + " " + para_street + " " + para_street_type + " " + para_state + " " + para_suburb + " " + para_postcode);

            imgIC.setImageResource(R.drawable.ic_property);
            // The position is kept on the view so a click handler could tell which row was tapped.
            vi.setTag(position);
            vi.setOnClickListener(this);
            return vi;
        }

        // Opens the investment property dialog for the clicked list item and wires its actions.
        @Override
        public void onClick(View v) {
            System.out.println("click---" + v.getTag());
            // The view's tag must hold a boxed Integer row index into propListCRM. A missing tag
            // fails the unboxing, and any other type fails the cast.
            final int position = (int) v.getTag();

            property_id = propListCRM.get(position).getId();
            System.out.println("property_id=============" + property_id);
            String receive_unit_no = propListCRM.get(position).getUnit_no();
            String receive_street_no = propListCRM.get(position).getStreet_no();
            String receive_street = propListCRM.get(position).getStreet();
            // These three values go into fields rather than locals, so they outlive this click.
            // The other address parts are only copied into the text fields below.
            receive_street_type = propListCRM.get(position).getStreet_type();
            receive_state = propListCRM.get(position).getState();
            receive_suburb = propListCRM.get(position).getSuburb();
            String receive_postcode = propListCRM.get(position).getPostcode();

            System.out.println("receive_street_type====" + receive_street_type);
            System.out.println("receive_state====" + receive_state);
            System.out.println("receive_suburb====" + receive_suburb);

            // Every click builds a fresh dialog and repoints the shared view fields at it. Those
            // fields always refer to the most recently opened property.
            dialogInvestmentPropoerty = new Dialog(FourClickCustomerDetails.this);
            dialogInvestmentPropoerty.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogInvestmentPropoerty.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogInvestmentPropoerty.setContentView(R.layout.custom_residential_customer_crm);
            dialogInvestmentPropoerty.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialogInvestmentPropoerty.setCanceledOnTouchOutside(false);
            // Back presses and outside taps do not close this dialog. The Close button dismisses
            // it here.
            dialogInvestmentPropoerty.setCancelable(false);
            dialogInvestmentPropoerty.show();


            edtInvestmentPropUnitNo = (EditText) dialogInvestmentPropoerty.findViewById(R.id.edtInvestmentPropUnitNo);
            edtInvestmentPropStreetNo = (EditText) dialogInvestmentPropoerty.findViewById(R.id.edtInvestmentPropStreetNo);
            edtInvestmentPropStreet = (EditText) dialogInvestmentPropoerty.findViewById(R.id.edtInvestmentPropStreet);
            edtInvestmentPropPostcode = (EditText) dialogInvestmentPropoerty.findViewById(R.id.edtInvestmentPropPostcode);

            spinInvestmentPropStreetType = (Spinner) dialogInvestmentPropoerty.findViewById(R.id.spinInvestmentPropStreetType);
            spinInvestmentPropState = (Spinner) dialogInvestmentPropoerty.findViewById(R.id.spinInvestmentPropState);
            spinInvestmentPropSuburb = (Spinner) dialogInvestmentPropoerty.findViewById(R.id.spinInvestmentPropSuburb);

            btnInvestmentPropSave = (Button) dialogInvestmentPropoerty.findViewById(R.id.btnInvestmentPropSave);
            btnInvestmentPropUpdate = (Button) dialogInvestmentPropoerty.findViewById(R.id.btnInvestmentPropUpdate);
            btnInvestmentPropClose = (Button) dialogInvestmentPropoerty.findViewById(R.id.btnInvestmentPropClose);
            img_delete_prop = (ImageView) dialogInvestmentPropoerty.findViewById(R.id.img_delete_prop);

            // The same layout serves both adding and editing a property. For an existing property,
            // Save is hidden and Update is shown.
            btnInvestmentPropSave.setVisibility(View.GONE);
            btnInvestmentPropUpdate.setVisibility(View.VISIBLE);

            spinInvestmentPropState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Both lists are cleared together, and the placeholder goes first, so they
                        // stay offset by one. The first matching suburb sits at index 0 of
                        // listFilterSuburb and at index 1 of listFilterSuburbName. Spinner
                        // position n therefore maps to listFilterSuburb.get(n - 1).
                        listFilterSuburb.clear();
                        listFilterSuburbName.clear();

                        listFilterSuburbName.add(0, "Select Suburb");
                        // This assumes the state spinner shows listStatetName in the same order,
                        // so the spinner position can index this list directly.
                        String selected_state = listStatetName.get(position);

                        System.out.println("selected state=====>>> " + 3 + selected_state);

                        // Position 0 is the "Select State" placeholder. The suburb spinner is
                        // locked until a real state is chosen.
                        if (position == 0) {
                            spinInvestmentPropSuburb.setEnabled(false);
                            spinInvestmentPropSuburb.setClickable(false);
                        } else {
                            spinInvestmentPropSuburb.setEnabled(true);
                            spinInvestmentPropSuburb.setClickable(true);

                            // Collect the suburbs that belong to the selected state
                            for (int i = 0; i < listSuburb.size(); i++) {
                                String list_state = listSuburb.get(i).getSuburb_state_id();
                                System.out.println();
                                // Matching uses exact string equality between the selected state
                                // entry and each suburb's state id. A difference in case or
                                // spacing leaves that suburb out.
                                if (selected_state.equals(list_state)) {

                                    String selected_sub_id = listSuburb.get(i).getSuburb_id();
                                    String selected_sub_state_id = listSuburb.get(i).getSuburb_state_id();
                                    String selected_sub_name = listSuburb.get(i).getSuburb_suburb_name();
                                    String selected_sub_createdt = listSuburb.get(i).getState_created_date();
                                    String selected_sub_modifieddt = listSuburb.get(i).getState_modified_date();

                                    ModelClassCRMAddNewCustomer pstAddNewCustomer = new ModelClassCRMAddNewCustomer();

                                    pstAddNewCustomer.setSuburb_id(selected_sub_id);
                                    pstAddNewCustomer.setSuburb_state_id(selected_sub_state_id);
                                    pstAddNewCustomer.setSuburb_suburb_name(selected_sub_name);
                                    pstAddNewCustomer.setSuburb_created_date(selected_sub_createdt);
                                    pstAddNewCustomer.setSuburb_modified_date(selected_sub_modifieddt);
                                    listFilterSuburb.add(pstAddNewCustomer);

                                    listFilterSuburbName.add(selected_sub_name);

                                    ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(FourClickCustomerDetails.this, R.layout.spinner_dropdown_crm, R.id.txtProperty, listFilterSuburbName);
                                    spinInvestmentPropSuburb.setAdapter(adapter2);
                                    adapter2.notifyDataSetChanged();

                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception here is only printed. The suburb lists may be left
                        // cleared, holding just the placeholder.
                        e.printStackTrace();
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Only the free-text fields are prefilled here. The spinners are not given a selection
            // in this method.
            edtInvestmentPropUnitNo.setText(receive_unit_no);
            edtInvestmentPropStreetNo.setText(receive_street_no);
            edtInvestmentPropStreet.setText(receive_street);
            edtInvestmentPropPostcode.setText(receive_postcode);


            // The progress overlay is full screen and non-cancelable. It is shown before the task
            // starts, so the property dialog cannot be used while the load runs.
            dialog1 = new Dialog(FourClickCustomerDetails.this);
            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog1.setContentView(R.layout.dialog_progress);
            dialog1.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog1.setCanceledOnTouchOutside(false);
            dialog1.setCancelable(false);
            dialog1.show();
            linearProgress = (LinearLayout) dialog1.findViewById(R.id.linearProgress);
            imgProgress = (ImageView) dialog1.findViewById(R.id.imgProgress);

            // The overlay is stored in dialog1, the shared field, so the running task can reach
            // it.
            new street_type_investmentProp_update().execute();

            img_delete_prop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete confirmation is built only on Lollipop or later. On older
                    // versions tapping the icon does nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                        builder.setMessage("Are you sure, you want to delete this property?");
                        builder.setCancelable(false);
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // A new overlay replaces the reference held in dialog1. Any
                                // earlier overlay is no longer reachable through that field.
                                dialog1 = new Dialog(FourClickCustomerDetails.this);
                                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog1.setContentView(R.layout.dialog_progress);
                                dialog1.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                                dialog1.setCanceledOnTouchOutside(false);
                                dialog1.setCancelable(false);
                                dialog1.show();
                                linearProgress = (LinearLayout) dialog1.findViewById(R.id.linearProgress);
                                imgProgress = (ImageView) dialog1.findViewById(R.id.imgProgress);

                                new Delete_Investment_Property().execute();

                            }
                        });
                        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                }
            });

            btnInvestmentPropUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The para_* fields are overwritten before validation runs. They change even
                    // when an alert below stops the update.
                    para_unit_no = edtInvestmentPropUnitNo.getText().toString().trim();
                    para_street_no = edtInvestmentPropStreetNo.getText().toString().trim();
                    para_street = edtInvestmentPropStreet.getText().toString().trim();
                    // Each spinner must have items and a selection. getSelectedItem() returns null
                    // otherwise, and toString() then throws.
                    para_street_type = spinInvestmentPropStreetType.getSelectedItem().toString();
                    para_state = spinInvestmentPropState.getSelectedItem().toString();
                    para_suburb = spinInvestmentPropSuburb.getSelectedItem().toString();
                    para_postcode = edtInvestmentPropPostcode.getText().toString().trim();

                    Log.e(TAG, "========= updated unit no: " + para_unit_no);
                    Log.e(TAG, "========= updated street no: " + para_street_no);
                    Log.e(TAG, "========= updated street: " + para_street);
                    Log.e(TAG, "========= updated street type: " + para_street_type);
                    Log.e(TAG, "========= updated state: " + para_state);
                    Log.e(TAG, "========= updated suburb: " + para_suburb);
                    Log.e(TAG, "========= updated postcode: " + para_postcode);

                    // Checks run in this order: street no, street, street type, state, suburb.
                    // Only the first failure is reported. Unit no and postcode are never checked,
                    // so they may be empty.
                    if (para_street_no.isEmpty()) {
                        // Each alert in this chain is built only on Lollipop or later, where this
                        // Material alert theme exists. On older versions a failed check shows
                        // nothing and the update still does not run.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                            builder.setTitle("Alert");
                            builder.setMessage("Enter Street No");
                            builder.setCancelable(false);
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                        }

                    } else if (para_street.isEmpty()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                            builder.setTitle("Alert");
                            builder.setMessage("Enter Street");
                            builder.setCancelable(false);
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                        }
                    } else if (spinInvestmentPropStreetType.getSelectedItemPosition() == 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                            builder.setTitle("Alert");
                            builder.setMessage("Select Street Type");
                            builder.setCancelable(false);
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                        }
                    } else if (spinInvestmentPropState.getSelectedItemPosition() == 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                            builder.setTitle("Alert");
                            builder.setMessage("Select State");
                            builder.setCancelable(false);
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                        }
                    } else if (spinInvestmentPropSuburb.getSelectedItemPosition() == 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                            builder.setTitle("Alert");
                            builder.setMessage("Select Suburb");
                            builder.setCancelable(false);
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                        }
                    } else {

                        // The progress overlay goes up before the submit task starts. This keeps
                        // the form from being changed or submitted again while it runs.
                        dialog1 = new Dialog(FourClickCustomerDetails.this);
                        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog1.setContentView(R.layout.dialog_progress);
                        dialog1.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                        dialog1.setCanceledOnTouchOutside(false);
                        dialog1.setCancelable(false);
                        dialog1.show();
                        linearProgress = (LinearLayout) dialog1.findViewById(R.id.linearProgress);
                        imgProgress = (ImageView) dialog1.findViewById(R.id.imgProgress);

                        new SUBMIT_UPDATE_INVESTMENT_PROP_ASYNC().execute();

                    }


                }
            });

            btnInvestmentPropClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This closes only the property dialog. Values already copied into the para_*
                    // fields stay set.
                    dialogInvestmentPropoerty.dismiss();
                }
            });


        }

        /**
         * Returning false for every position makes all rows non-clickable, so onClick above is
         * never reached through list item clicks.
         */
        @Override
        public boolean isEnabled(int position) {
            return false;
        }
    }

    class Tag_Customer_List_Async extends AsyncTask<String, Void, Boolean> {

        /**
         * This String shadows the activity's int stts. Nothing this task parses ever reaches the
         * status checks in ADD_COMMUNICATION or Delete_Investment_Property.
         */
        String stts = "";
        String info = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {

                // Cleared before the request is even built, so the list is empty whenever this
                // task fails.
                originalCustomerTagList.clear();
                SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
                String user_id_pref = pref1.getString("id", "");


                RequestBody formBody = new FormBody.Builder()
                        .add("user_id", user_id_pref)
                        .build();
                Request request = new Request.Builder()
                        .url("https://api.crm-backend.example/crm/crm_tag_search.php")
                        .post(formBody)
                        .build();

                Log.e("request", "tag list search====" + bodyToString(request));
                try {
                    okhttp3.Response response = RestClient.instance().newCall(request).execute();
                    String res = response.body().string();
                    Log.e(TAG, "tag search response== " + res);
                    JSONObject joaa = new JSONObject(res);
                    // getString also accepts a numeric status, because org.json converts it to
                    // text.
                    stts = joaa.getString("status");
                    // Throws if "info" is missing or not an array. The loop is then skipped and
                    // the list stays empty.
                    JSONArray infoa = joaa.getJSONArray("info");


                    for (int i = 0; i < infoa.length(); i++) {
                        JSONObject johaa = infoa.getJSONObject(i);

                        ModelClassCustomerList pstCustomerList = new ModelClassCustomerList();

                        pstCustomerList.setId(johaa.getString("id"));
                        pstCustomerList.setCustomer_name(johaa.getString("tag_name"));
                        // Tags whose name is already in alreadyConnectedCustomerNameTagList are
                        // skipped. The comparison is exact and case-sensitive.
                        if(!alreadyConnectedCustomerNameTagList.contains(pstCustomerList.getCustomer_name())){
                            originalCustomerTagList.add(pstCustomerList);
                        }


                    }
                }catch (Exception e1){
                    e1.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Always returns null, so onPostExecute receives null. The result is never used.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

        }
    }

    class GetCustomerDropDownListAsyncTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {

                String user_id_pref = getApplicationContext().getSharedPreferences("MyPref", 0).getString("id", "");
                RequestBody formBody = new FormBody.Builder()
                        .add("user_id",user_id_pref)
                        .build();
                Request request = new Request.Builder()
                        .url("https://api.crm-backend.example/crm/crm_relationship_search.php")
                        .post(formBody)
                        .build();

                Log.e(TAG,"Request>>> "+bodyToString(request));

                try {
                // Cleared inside the try, just before the call. A failed request or unparsable
                // reply leaves the list empty rather than holding the previous results.
                originalCustomerList.clear();
                    okhttp3.Response response = RestClient.instance().newCall(request).execute();
                    String res = response.body().string();
                    JSONObject joaa = new JSONObject(res);
                    int con = joaa.getInt("status");
                    JSONArray infoa = joaa.getJSONArray("info");
                    for (int i = 0; i < infoa.length(); i++) {
                        JSONObject johaa = infoa.getJSONObject(i);
                        ModelClassCustomerList pstCustomerList = new ModelClassCustomerList();
                        pstCustomerList.setId(johaa.getString("id"));
                        pstCustomerList.setCustomer_name(johaa.getString("customer_name"));

                        // Skip the logged-in user and customers that are already connected
                        if(!loggedInFullName.equalsIgnoreCase(pstCustomerList.getCustomer_name()))
                        {
                            // This match is exact and case-sensitive, unlike the case-insensitive
                            // check against the logged-in name above. A name that differs only in
                            // case still gets listed.
                            if(!alreadyConnectedCustomerNameList.contains(pstCustomerList.getCustomer_name())){
                                originalCustomerList.add(pstCustomerList);
                            }
                        }
                    }
                    // Only alreadyConnectedCustomerList's size is logged here. The filter above
                    // uses alreadyConnectedCustomerNameList.
                    Log.e(TAG,"originalCustomerList size: "+originalCustomerList.size());
                    Log.e(TAG, "alreadyConnectedCustomerList size: "+alreadyConnectedCustomerList.size());
                }catch (Exception e1){
                    e1.printStackTrace();
                }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

        }
    }


    class REMINDER_DASHBOARD extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {

                SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
                String cust_id_pref = pref1.getString("customer_id", "");

                RequestBody formBody =
                        new FormBody.Builder()
                                .add("customer_id", cust_id_pref)
                                .build();

                Request request = new Request.Builder()
                        .url("https://api.crm-backend.example/crm/crm_reminder_list.php")
                        .post(formBody)
                        .build();


                try{
                    // Cleared before the request, so a failed fetch leaves no reminders rather
                    // than stale ones.
                    list_Reminder.clear();
                    okhttp3.Response response = RestClient.instance().newCall(request).execute();
                    String res = response.body().string();
                    Log.e("Response ::",""+res);
                    JSONObject joaa = new JSONObject(res);
                    // A local that shadows the activity's stts. The reminder status stays inside
                    // this method and does not affect later status checks.
                    int stts = joaa.getInt("status");

                    JSONArray infoa = joaa.getJSONArray("info");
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

                        String date_time = pstCommunication.getReminder_datetime();
                        System.out.println("date_time=== "+date_time);
                    }

                }catch(Exception e1){
                    e1.printStackTrace();
                }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

        }
    }

    class ADD_COMMUNICATION extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The animation drawable is fetched again on every run, so loadingViewAnim always
            // refers to the current background.
            imgProgress.setBackgroundResource(R.drawable.progress_animation);
            loadingViewAnim = (AnimationDrawable) imgProgress.getBackground();
            linearProgress.setVisibility(View.VISIBLE);
            imgProgress.setVisibility(View.VISIBLE);
            loadingViewAnim.start();
        }

        @Override
        protected Boolean doInBackground(String... params) {

                SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
                String cust_id_pref = pref1.getString("customer_id", "");
                String user_id_pref = pref1.getString("id", "");


                RequestBody formBody =
                        new FormBody.Builder()
                                .add("customer_id", cust_id_pref)
                                .add("user_id", user_id_pref)
                                .add("communication", addCommunication)
                                .add("body", addReminder)
                                .add("reminder_date_time", reminderDateTime)
                                .build();

                Request request = new Request.Builder()
                        .url("https://api.crm-backend.example/crm/crm_communication_add.php")
                        .post(formBody)
                        .build();

                try{
                    okhttp3.Response response = RestClient.instance().newCall(request).execute();
                    String res = response.body().string();
                    JSONObject joaa = new JSONObject(res);
                    // Writes the activity's stts, which onPostExecute reads once the call returns.
                    // It is not reset before the call, so if the request or parsing throws first,
                    // onPostExecute acts on whatever status an earlier reply left here.
                    stts = joaa.getInt("status");
                    message = joaa.getString("info");

                }catch(Exception e1){
                    e1.printStackTrace();
                }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // dialog1 and loadingViewAnim must already be set before this runs. The animation was
            // started in onPreExecute above.
            dialog1.dismiss();
            loadingViewAnim.stop();

            if(stts == 1) {
                dialogAddComm.dismiss();

                // The confirmation only appears on Lollipop and later. On older releases a
                // successful add shows nothing and the customer edit never starts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                    builder.setMessage(""+message);

                    builder.setCancelable(false);
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.dismiss();
                            // The form is read on the main thread when Ok is tapped. So the
                            // updated_ values hold the on-screen text, trimmed, before
                            // EDIT_CUSTOMER_Async starts.
                            updated_email = edtCRMEmail.getText().toString().trim();
                            updated_birthdate = edtCRMBirthdate.getText().toString().trim();
                            updated_homeno = edtCRMhomeno.getText().toString().trim();
                            updated_officeno = edtCRMofficeno.getText().toString().trim();
                            updated_mobileno = edtCRMmobileno.getText().toString().trim();
                            updated_employerName = edtCRMemployer.getText().toString().trim();
                            updated_job_desc = edtCRMjobDescription.getText().toString().trim();
                            updated_facebook_link = edtCRMfbLink.getText().toString().trim();
                            updated_address = edtCRMresAddress.getText().toString().trim();
                            // This stores the spinner position, not an id. The first entry gives
                            // 0, the same as the field's default.
                            updated_relationship = spinCRMRelationship.getSelectedItemPosition();

                            new EDIT_CUSTOMER_Async().execute();
                        }
                    });
                    builder.show();

                }



            }
            else{
                // On any status other than 1 the add dialog just closes. No message is shown and
                // the form is not re-read.
                dialogAddComm.dismiss();
            }
        }
    }

    class SUBMIT_UPDATE_INVESTMENT_PROP_ASYNC extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            imgProgress.setBackgroundResource(R.drawable.progress_animation);
            loadingViewAnim = (AnimationDrawable) imgProgress.getBackground();
            linearProgress.setVisibility(View.VISIBLE);
            imgProgress.setVisibility(View.VISIBLE);
            loadingViewAnim.start();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
            String user_id_pref = pref1.getString("id", "");
            String customer_id_pref = pref1.getString("customer_id", "");

            RequestBody formBody =
                    new FormBody.Builder()
                            .add("customer_id", customer_id_pref)
                            .add("user_id", user_id_pref)
                            .add("pro_id", property_id)
                            .add("unit_no", para_unit_no)
                            .add("street_no", para_street_no)
                            .add("street", para_street)
                            .add("street_type", para_street_type)
                            .add("suburb", para_suburb)
                            .add("state", para_state)
                            .add("postcode", para_postcode)
                            .build();

            Request request = new Request.Builder()
                    .url("https://api.crm-backend.example/crm/crm_edit_property.php")
                    .post(formBody)
                    .build();

            try{
                okhttp3.Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();
                JSONObject joaa = new JSONObject(res);
                // A local that shadows the activity's stts. onPostExecute below refreshes the
                // property list without looking at the reply status.
                int stts = joaa.getInt("status");

                JSONArray infoa = joaa.getJSONArray("info");


            }catch(Exception e1){
                e1.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            System.out.println("================ send parameters to add ==============");
            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
            String user_id_pref = pref1.getString("id", "");
            String customer_id_pref = pref1.getString("customer_id", "");

            dialog1.dismiss();
            loadingViewAnim.stop();
            dialogInvestmentPropoerty.dismiss();
            // FLAG_LIST is set to 1 before the list refresh starts. It is set whatever status the
            // edit returned.
            FLAG_LIST = 1;
            new Property_List_Async().execute();

        }
    }


    class Delete_Investment_Property extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
            String customer_id = pref1.getString("customer_id", "");

            RequestBody formBody =
                    new FormBody.Builder()
                            .add("pro_id", property_id)
                            .add("customer_id", customer_id)
                            .build();
            Request request = new Request.Builder()
                    .url("https://api.crm-backend.example/crm/crm_remove_property.php")
                    .post(formBody)
                    .build();

            try{

                okhttp3.Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();
                JSONObject joaa = new JSONObject(res);
                stts = joaa.getInt("status");
                JSONArray infoa = joaa.getJSONArray("info");

            }catch(Exception e1){
                e1.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            if(stts == 1)
            {
                dialogInvestmentPropoerty.dismiss();
                // On success this branch leaves dialog1 and the animation as they are. Only the
                // failure branch below stops them.
                new Property_List_Async().execute();

            }
            else{
                dialog1.dismiss();
                // This task never starts the animation itself. It stops the one that
                // loadingViewAnim holds from an earlier task.
                loadingViewAnim.stop();
                dialogInvestmentPropoerty.dismiss();
            }
        }


    }

	
	/**
	 * Loads the properties for the customer_id kept in MyPref, then sizes the list view and shows
	 * or hides the add-investment row.
	 */
	class Property_List_Async extends AsyncTask<String, Void, Boolean> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			imgProgress.setBackgroundResource(R.drawable.progress_animation);
			loadingViewAnim = (AnimationDrawable) imgProgress.getBackground();
			linearProgress.setVisibility(View.VISIBLE);
			imgProgress.setVisibility(View.VISIBLE);
			loadingViewAnim.start();

		}
		
		@Override
		protected Boolean doInBackground(String... arg0) {
			
			SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
			String crm_id = pref1.getString("customer_id", "");
			
			RequestBody formBody = new FormBody.Builder().add("customer_id", crm_id).build();
            final Request request = new Request.Builder().url("https://crm-api.example/crm/crm_list_property.php")
            		.post(formBody).build();
            String res;
            Response response;
            try {
            	// The list is cleared before the request, so a failed call or bad JSON leaves it
            	// empty and onPostExecute collapses the list to height 0.
            	propListCRM.clear();

            	// execute() blocks until the server answers, which is why the call is made in
            	// doInBackground and not on the UI thread.
            	response = RestClient.instance().newCall(request).execute();
            	res = response.body().string();
            	
            	Log.e(TAG, "response: investment property list: "+res);
                 
                 JSONObject joaa = new JSONObject(res);
                 // The status value is not used. getInt throws if the field is missing or not
                 // numeric, and that skips the parsing below.
                 joaa.getInt("status");
                 
                 // A reply with no info array is read as "no properties" and leaves the list
                 // empty.
                 if(joaa.has("info"))
                 {
                 	JSONArray infoa = joaa.getJSONArray("info");
                 	
					// Positions start at 1, so the first property gets investment count 1, the
					// second gets 2, and so on.
					int FLAG_COUNT = 1;

                 	for(int i=0;i<infoa.length();i++)
                 	{
                 		JSONObject johaa = infoa.getJSONObject(i);
                 		ModelClassPropertyListFourClick propertyList = new ModelClassPropertyListFourClick();
						propertyList.setInvestmentcount(FLAG_COUNT);
                 		propertyList.setId(johaa.getString("id"));
                 		propertyList.setCustomer_id(johaa.getString("customer_id"));
                 		propertyList.setUnit_no(johaa.getString("unit_no"));
                 		propertyList.setStreet_no(johaa.getString("street_no"));
                 		
                 		propertyList.setStreet(johaa.getString("street"));
                 		propertyList.setStreet_type(johaa.getString("street_type"));
                 		propertyList.setState(johaa.getString("state"));
                 		propertyList.setSuburb(johaa.getString("suburb"));

                 		propertyList.setPostcode(johaa.getString("postcode"));
                 		propertyList.setStatus(johaa.getString("status"));
                 		propertyList.setCreated(johaa.getString("created"));
                 		propertyList.setCreated_by(johaa.getString("created_by"));

                 		propertyList.setModified(johaa.getString("modified"));
                 		propertyList.setModified_by(johaa.getString("modified_by"));
                 		
						System.out.println("flag count======>>> "+FLAG_COUNT);
						FLAG_COUNT++;

						propListCRM.add(propertyList);
                 		
                 	}
                 }
                 
                 
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            
			// Nothing reads this result. onPostExecute works from propListCRM directly.
			return null;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// All the UI updates share one try block, so if any step throws, the steps after it
			// are skipped.
			try {
				
				dialog1.dismiss();
				loadingViewAnim.stop();
				
				// Each row is given 136 px, so the height is 136 times the count. For example, 3
				// rows make 408 and 15 make 2040. No branch matches more than 15 rows, so in that
				// case the height stays as it was.
				if (propListCRM.size() == 0) {
					ViewGroup.LayoutParams params = listResidential.getLayoutParams();
					params.height = 0;
					//Dynamically assigned listview height.
					listResidential.setLayoutParams(params);
				}
				else if (propListCRM.size() == 1) {
					ViewGroup.LayoutParams params = listResidential.getLayoutParams();
					params.height = 136;
					//Dynamically assigned listview height.
					listResidential.setLayoutParams(params);
				}
				else if(propListCRM.size() == 2)
				{
					ViewGroup.LayoutParams params = listResidential.getLayoutParams();
					params.height = 272;
					//Dynamically assigned listview height.
					listResidential.setLayoutParams(params);
				}
				else if(propListCRM.size() == 3)
				{
					ViewGroup.LayoutParams params = listResidential.getLayoutParams();
					params.height = 408;
					//Dynamically assigned listview height.
					listResidential.setLayoutParams(params);
				}
				else if(propListCRM.size() == 4)
				{
					ViewGroup.LayoutParams params = listResidential.getLayoutParams();
					params.height = 544;
					//Dynamically assigned listview height.
					listResidential.setLayoutParams(params);
				}
				else if(propListCRM.size() == 5)
				{
					ViewGroup.LayoutParams params = listResidential.getLayoutParams();
					params.height = 680;
					//Dynamically assigned listview height.
					listResidential.setLayoutParams(params);
				}
				
				
				else if(propListCRM.size() == 6)
				{
					ViewGroup.LayoutParams params = listResidential.getLayoutParams();
					params.height = 816;
					//Dynamically assigned listview height.
					listResidential.setLayoutParams(params);
				}
				
				else if(propListCRM.size() == 7)
				{
					ViewGroup.LayoutParams params = listResidential.getLayoutParams();
					params.height = 952;
					//Dynamically assigned listview height.
					listResidential.setLayoutParams(params);
				}
				
				else if(propListCRM.size() == 8)
				{
					ViewGroup.LayoutParams params = listResidential.getLayoutParams();
					params.height = 1088;
					//Dynamically assigned listview height.
					listResidential.setLayoutParams(params);
				}
				
				else if(propListCRM.size() == 9)
				{
					ViewGroup.LayoutParams params = listResidential.getLayoutParams();
					params.height = 1224;
					//Dynamically assigned listview height.
					listResidential.setLayoutParams(params);
				}
				
				else if(propListCRM.size() == 10)
				{
					ViewGroup.LayoutParams params = listResidential.getLayoutParams();
					params.height = 1360;
					//Dynamically assigned listview height.
					listResidential.setLayoutParams(params);
				}
				
				else if(propListCRM.size() == 11)
				{
					ViewGroup.LayoutParams params = listResidential.getLayoutParams();
					params.height = 1496;
					//Dynamically assigned listview height.
					listResidential.setLayoutParams(params);
				}
				else if(propListCRM.size() == 12)
				{
					ViewGroup.LayoutParams params = listResidential.getLayoutParams();
					params.height = 1632;
					//Dynamically assigned listview height.
					listResidential.setLayoutParams(params);
				}
				else if(propListCRM.size() == 13)
				{
					ViewGroup.LayoutParams params = listResidential.getLayoutParams();
					params.height = 1768;
					//Dynamically assigned listview height.
					listResidential.setLayoutParams(params);
				}
				else if(propListCRM.size() == 14)
				{
					ViewGroup.LayoutParams params = listResidential.getLayoutParams();
					params.height = 1904;
					//Dynamically assigned listview height.
					listResidential.setLayoutParams(params);
				}
				else if(propListCRM.size() == 15)
				{
					ViewGroup.LayoutParams params = listResidential.getLayoutParams();
					params.height = 2040;
					//Dynamically assigned listview height.
					listResidential.setLayoutParams(params);
				}
				
				
				adapterInvestmentProp = new LazyAdapterPropertyList(FourClickCustomerDetails.this, propListCRM);
				listResidential.setAdapter(adapterInvestmentProp);
				adapterInvestmentProp.notifyDataSetChanged();
				
				scrollView4.smoothScrollTo(0, 0);

				// Exactly 15 properties hides the add-investment row. Any other count shows it.
				if (propListCRM.size() == 15) {
					tblAddInvestment.setVisibility(View.GONE);
				}
				else{
					tblAddInvestment.setVisibility(View.VISIBLE);
				}
			
				
				System.out.println("0 =====================================>");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
	
	
	
	
	/**
	 * Fills the suburb spinner and tries to preselect get_Customers_suburb. The state task starts
	 * it after the state spinner is filled.
	 */
	class suburb_type_residentialProp extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			
			SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
			String user_id_pref = pref1.getString("id", "");
			
			RequestBody formBody = new FormBody.Builder().add("user_id", user_id_pref).build();
            final Request request = new Request.Builder().url("https://crm-api.example/crm/crm_suburb.php")
            		.post(formBody).build();
            String res;
            Response response;
            
            try {
            	
            	// suburb_type_investmentProp writes to the same lists and spinner, so only one of
            	// the two suburb tasks should run at a time.
            	listSuburb.clear();
            	listSuburbName.clear();
            	// Index 0 is a placeholder, so listSuburbName[i + 1] holds the name from
            	// listSuburb[i], and spinner position 0 means no suburb is chosen.
            	listSuburbName.add(0, "Select Suburb");
            	
                response = RestClient.instance().newCall(request).execute();
                res = response.body().string();
                
                JSONObject joaa = new JSONObject(res);
                
                joaa.getInt("status");
                
                // getJSONArray throws when info is missing. In that case only the placeholder
                // stays in the name list.
                JSONArray infoa = joaa.getJSONArray("info");
                
                for(int i=0;i<infoa.length();i++)
                {
                	
                	JSONObject johaa = infoa.getJSONObject(i);
                	
                	ModelClassCRMAddNewCustomer pstAddNewCustomer = new ModelClassCRMAddNewCustomer();

                	pstAddNewCustomer.setSuburb_id(johaa.getString("id"));
                	pstAddNewCustomer.setSuburb_state_id(johaa.getString("state_id"));
                	pstAddNewCustomer.setSuburb_suburb_name(johaa.getString("suburb_name"));
                	pstAddNewCustomer.setSuburb_created_date(johaa.getString("created_date"));
                	pstAddNewCustomer.setSuburb_modified_date(johaa.getString("modified_date"));

                	listSuburb.add(pstAddNewCustomer);                	
                	final String suburb_name = pstAddNewCustomer.getSuburb_suburb_name();
                	listSuburbName.add(suburb_name);

                }
                
                
            } catch (Exception e) {
                e.printStackTrace();
            }
            
			return null;
		}

		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			
			ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(
					FourClickCustomerDetails.this,
					R.layout.spinner_dropdown_crm,R.id.txtProperty, listSuburbName);
			
			spinInvestmentPropSuburb.setAdapter(adapter2);
			adapter2.notifyDataSetChanged();

			spinInvestmentPropSuburb.setSelection(0);
			
			if(!get_Customers_state.equals("Select Suburb")){
				System.out.println("get_Customers suburb================"+get_Customers_suburb);
				// ArrayAdapter.getPosition returns -1 when the name is not in the list.
				spinInvestmentPropSuburb.setSelection(adapter2.getPosition(get_Customers_suburb));
			}
			else{
				System.out.println("get_Customers suburb================"+get_Customers_suburb);
				spinInvestmentPropSuburb.setSelection(0);
			}
			
			try {


                // The popup height is set through the Spinner's private mPopup field. If the field
                // is missing or is not a ListPopupWindow, the exception is swallowed and the popup
                // keeps its default height.
                Field popup = Spinner.class.getDeclaredField("mPopup");
                popup.setAccessible(true);

                // Get private mPopup member variable and try cast to ListPopupWindow
                android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(spinInvestmentPropSuburb);

                // Set popupWindow height to 490px
                popupWindow.setHeight(490);
            }
            catch (Exception e) {
                // silently fail...
            }
			// This needs dialog1 and loadingViewAnim to be set already. loadingViewAnim is only
			// assigned in Property_List_Async.onPreExecute.
			dialog1.dismiss();
			loadingViewAnim.stop();
			
			
		}
	}
	
	
	
	
	
	/**
	 * Fills the same suburb spinner as suburb_type_residentialProp, but always leaves the
	 * placeholder selected and does not preselect a stored suburb.
	 */
	class suburb_type_investmentProp extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			
			SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
			String user_id_pref = pref1.getString("id", "");
			
			RequestBody formBody = new FormBody.Builder().add("user_id", user_id_pref).build();
            final Request request = new Request.Builder().url("https://crm-api.example/crm/crm_suburb.php")
            		.post(formBody).build();
            String res;
            Response response;
            
            try {
            	
            	listSuburb.clear();
            	listSuburbName.clear();
            	// The placeholder keeps the same offset of one between listSuburbName and
            	// listSuburb.
            	listSuburbName.add(0, "Select Suburb");
            	
                response = RestClient.instance().newCall(request).execute();
                res = response.body().string();
                
                JSONObject joaa = new JSONObject(res);
                
                joaa.getInt("status");
                
                JSONArray infoa = joaa.getJSONArray("info");
                
                for(int i=0;i<infoa.length();i++)
                {
                	
                	JSONObject johaa = infoa.getJSONObject(i);
                	
                	ModelClassCRMAddNewCustomer pstAddNewCustomer = new ModelClassCRMAddNewCustomer();

                	pstAddNewCustomer.setSuburb_id(johaa.getString("id"));
                	pstAddNewCustomer.setSuburb_state_id(johaa.getString("state_id"));
                	
                	pstAddNewCustomer.setSuburb_suburb_name(johaa.getString("suburb_name"));
                	pstAddNewCustomer.setSuburb_created_date(johaa.getString("created_date"));
                	pstAddNewCustomer.setSuburb_modified_date(johaa.getString("modified_date"));

                	listSuburb.add(pstAddNewCustomer);
                	
                	final String suburb_name = pstAddNewCustomer.getSuburb_suburb_name();
                	
                	listSuburbName.add(suburb_name);

                }
                
                
            } catch (Exception e) {
                e.printStackTrace();
            }
            
			return null;
		}

		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			
			ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(
					FourClickCustomerDetails.this,
					R.layout.spinner_dropdown_crm,R.id.txtProperty, listSuburbName);
			
			spinInvestmentPropSuburb.setAdapter(adapter2);
			adapter2.notifyDataSetChanged();

			System.out.println("get_Customers suburb================"+get_Customers_suburb);
			
			spinInvestmentPropSuburb.setSelection(0);
			
		
			try {


                Field popup = Spinner.class.getDeclaredField("mPopup");
                popup.setAccessible(true);

                // Get private mPopup member variable and try cast to ListPopupWindow
                android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(spinInvestmentPropSuburb);

                // Set popupWindow height to 490px
                popupWindow.setHeight(490);
            }
            catch (Exception e) {
                // silently fail...
            }
			
			// Like the residential suburb task, this needs dialog1 and loadingViewAnim to be set
			// before it finishes.
			dialog1.dismiss();
			loadingViewAnim.stop();
			
		}
	}

	
	
	/**
	 * Fills the state spinner, preselects get_Customers_state, and then starts the suburb load.
	 */
	class state_type_residentialProp extends AsyncTask<String, Void, Boolean> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			
			SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
			// Sends the user id kept under "id" in MyPref. The property list uses "customer_id"
			// instead. A missing key sends an empty string.
			String user_id_pref = pref1.getString("id", "");
			
			RequestBody formBody = new FormBody.Builder().add("user_id", user_id_pref).build();
            final Request request = new Request.Builder().url("https://crm-api.example/crm/crm_state.php")
            		.post(formBody).build();
            String res;
            Response response;
            
            try {
            	
            	listState.clear();
            	
            	listStatetName.clear();
            	  
            	// The "Select State" placeholder sits at position 0, so listStatetName[i + 1]
            	// holds the name from listState[i].
            	listStatetName.add(0,"Select State");
            	
                response = RestClient.instance().newCall(request).execute();
                res = response.body().string();
                
                JSONObject joaa = new JSONObject(res);
                
                joaa.getInt("status");
                
                JSONArray infoa = joaa.getJSONArray("info");
                
                for(int i=0;i<infoa.length();i++)
                {
                	
                	JSONObject johaa = infoa.getJSONObject(i);
                	
                	ModelClassCRMAddNewCustomer pstAddNewCustomer = new ModelClassCRMAddNewCustomer();

                	pstAddNewCustomer.setState_id(johaa.getString("id"));
                	
                	pstAddNewCustomer.setState_name(johaa.getString("state_name"));
                	pstAddNewCustomer.setState_created_date(johaa.getString("created_date"));
                	pstAddNewCustomer.setState_modified_date(johaa.getString("modified_date"));

                	listState.add(pstAddNewCustomer);
                	
                	
                	final String state_name = pstAddNewCustomer.getState_name();
                	listStatetName.add(state_name);
                	

                }
                
                
            } catch (Exception e) {
                e.printStackTrace();
            }
            
			return null;
		}

		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			
			// This sets the popup height on spinInvestmentPropState before its adapter is replaced
			// below, and any failure leaves the default height.
			try {


                Field popup = Spinner.class.getDeclaredField("mPopup");
                popup.setAccessible(true);

                // Get private mPopup member variable and try cast to ListPopupWindow
                android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(spinInvestmentPropState);

                // Set popupWindow height to 490px
                popupWindow.setHeight(490);
            }
            catch (Exception e) {
                // silently fail...
            }
			
			ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(
					FourClickCustomerDetails.this,
					R.layout.spinner_dropdown_crm,R.id.txtProperty, listStatetName);
			
			spinInvestmentPropState.setAdapter(adapter1);
			adapter1.notifyDataSetChanged();
			
			// The placeholder text selects position 0 directly. Any other name is looked up in the
			// new adapter.
			if(!get_Customers_state.equals("Select State")){
				System.out.println("get_Customers_state================"+get_Customers_state);
				spinInvestmentPropState.setSelection(adapter1.getPosition(get_Customers_state));
			}
			else{
				System.out.println("get_Customers_state================"+get_Customers_state);
				spinInvestmentPropState.setSelection(0);
			}
			
			
			
			// Starts the suburb load only after the state spinner is set up, so states and suburbs
			// are always filled in that order.
			new suburb_type_residentialProp().execute();
			
			
		}
	}

    /**
     * Second step of the investment-property load. It runs after street_type_investmentProp
     * finishes and starts suburb_type_investmentProp when done. It has no progress setup of its
     * own, so it relies on the animation the street task started.
     */
    class state_type_investmentProp extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode

            String user_id_pref = pref1.getString("id", "");
            RequestBody formBody = new FormBody.Builder().add("user_id", user_id_pref).build();
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url("https://crm-api.example/crm/crm_state.php")
                    .post(formBody)
                    .build();

            // Both lists are emptied and the placeholder is added before the network call. If the
            // call or parsing fails, the spinner still gets at least "Select State".
            try {
                listState.clear();
                listStatetName.clear();

                listStatetName.add(0, "Select State");

                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();

                JSONObject joaa = new JSONObject(res);
                // The value is ignored, but getInt throws when "status" is missing or not numeric.
                // That drops to the catch before any rows are read.
                joaa.getInt("status");
                JSONArray infoa = joaa.getJSONArray("info");
                for (int i1 = 0; i1 < infoa.length(); i1++) {
                    JSONObject johaa = infoa.getJSONObject(i1);

                    ModelClassCRMAddNewCustomer pstAddNewCustomer = new ModelClassCRMAddNewCustomer();

                    // getString throws if any of the four keys is missing. Parsing then stops at
                    // that row, and earlier rows stay in the lists.
                    pstAddNewCustomer.setState_id(johaa.getString("id"));
                    pstAddNewCustomer.setState_name(johaa.getString("state_name"));
                    pstAddNewCustomer.setState_created_date(johaa.getString("created_date"));
                    pstAddNewCustomer.setState_modified_date(johaa.getString("modified_date"));

                    listState.add(pstAddNewCustomer);

                    String state_name = pstAddNewCustomer.getState_name();
                    listStatetName.add(state_name);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Always returns null, so onPostExecute never receives a real success flag. Callers
            // cannot tell success from failure through result.
            return null;
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            super.onPostExecute(result);

            try {
                // Reaches into the Spinner's private popup through reflection to cap the dropdown
                // height. Any failure, such as a missing field or a popup that is not a
                // ListPopupWindow, is swallowed and the default height stays.
                Field popup = Spinner.class.getDeclaredField("mPopup");

                popup.setAccessible(true);

                // Get private mPopup member variable and try cast to ListPopupWindow
                android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(spinInvestmentPropState);

                // Set popupWindow height to 490px
                popupWindow.setHeight(490);
            } catch (Exception e) {
            }
            // The adapter wraps listStatetName directly, so the spinner reflects whatever the
            // background step left in that list.
            ArrayAdapter<String> adapter21 = new ArrayAdapter<String>(FourClickCustomerDetails.this, R.layout.spinner_dropdown_crm, R.id.txtProperty, listStatetName);
            spinInvestmentPropState.setAdapter(adapter21);
            adapter21.notifyDataSetChanged();


            System.out.println("get_Customers_state================" + get_Customers_state);
            // The state spinner always starts on the placeholder here. get_Customers_state is only
            // logged, never applied.
            spinInvestmentPropState.setSelection(0);
            // The suburb load starts only after states are bound, which keeps the three lookups
            // sequential.
            new suburb_type_investmentProp().execute();
        }
    }

    /**
     * Street-type load for the residential-property form. Unlike the investment version, it
     * restores the saved street type, then chains state_type_residentialProp.
     */
    class street_type_residentialProp extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The progress animation starts here and is stopped by a later task in the chain, not
            // by this one.
            imgProgress.setBackgroundResource(R.drawable.progress_animation);
            loadingViewAnim = (AnimationDrawable) imgProgress.getBackground();
            linearProgress.setVisibility(View.VISIBLE);
            imgProgress.setVisibility(View.VISIBLE);
            loadingViewAnim.start();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode

            String user_id_pref = pref1.getString("id", "");

            RequestBody formBody = new FormBody.Builder().add("user_id", user_id_pref).build();
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url("https://crm-api.example/crm/crm_street.php")
                    .post(formBody)
                    .build();

            try {
                listStreet.clear();
                listStreetName.clear();

                listStreetName.add(0, "Select Type");

                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();

                JSONObject joaa = new JSONObject(res);
                joaa.getInt("status");
                JSONArray infoa = joaa.getJSONArray("info");
                for (int i1 = 0; i1 < infoa.length(); i1++) {
                    JSONObject johaa = infoa.getJSONObject(i1);
                    ModelClassCRMAddNewCustomer pstAddNewCustomer = new ModelClassCRMAddNewCustomer();

                    pstAddNewCustomer.setStreet_id(johaa.getString("id"));
                    pstAddNewCustomer.setStreet_street_name(johaa.getString("street_name"));
                    pstAddNewCustomer.setStreet_created_date(johaa.getString("created_date"));
                    pstAddNewCustomer.setStreet_modified_date(johaa.getString("modified_date"));

                    listStreet.add(pstAddNewCustomer);

                    String street_name = pstAddNewCustomer.getStreet_street_name();
                    listStreetName.add(street_name);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            super.onPostExecute(result);
            try {
                Field popup = Spinner.class.getDeclaredField("mPopup");

                popup.setAccessible(true);

                // Get private mPopup member variable and try cast to ListPopupWindow
                android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(spinInvestmentPropStreetType);

                // Set popupWindow height to 490px
                popupWindow.setHeight(490);
            } catch (Exception e) {
            }
            ArrayAdapter<String> adapter343 = new ArrayAdapter<String>(FourClickCustomerDetails.this, R.layout.spinner_dropdown_crm, R.id.txtProperty, listStreetName);
            spinInvestmentPropStreetType.setAdapter(adapter343);


            adapter343.notifyDataSetChanged();

            // The placeholder text means no type was chosen, so position 0 is used. Any other
            // value is looked up by exact text. getPosition returns -1 when the text is not among
            // the loaded names.
            if (!get_Customers_street_type.equals("Select Type")) {
                System.out.println("get_Customers_street_type================" + get_Customers_street_type);
                spinInvestmentPropStreetType.setSelection(adapter343.getPosition(get_Customers_street_type));
            } else {
                System.out.println("get_Customers_street_type================" + get_Customers_street_type);
                spinInvestmentPropStreetType.setSelection(0);
            }
            new state_type_residentialProp().execute();
        }
    }

    /**
     * First step of the investment-property load: street types, then states, then suburbs. It uses
     * the same endpoint and lists as street_type_residentialProp, so running both at once would
     * interleave writes to listStreet and listStreetName.
     */
    class street_type_investmentProp extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            imgProgress.setBackgroundResource(R.drawable.progress_animation);
            loadingViewAnim = (AnimationDrawable) imgProgress.getBackground();
            linearProgress.setVisibility(View.VISIBLE);
            imgProgress.setVisibility(View.VISIBLE);
            loadingViewAnim.start();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode

            String user_id_pref = pref1.getString("id", "");

            RequestBody formBody = new FormBody.Builder().add("user_id", user_id_pref).build();
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url("https://crm-api.example/crm/crm_street.php")
                    .post(formBody)
                    .build();

            try {
                listStreet.clear();
                listStreetName.clear();

                listStreetName.add(0, "Select Type");

                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();

                JSONObject joaa = new JSONObject(res);
                joaa.getInt("status");
                JSONArray infoa = joaa.getJSONArray("info");
                for (int i1 = 0; i1 < infoa.length(); i1++) {
                    JSONObject johaa = infoa.getJSONObject(i1);
                    ModelClassCRMAddNewCustomer pstAddNewCustomer = new ModelClassCRMAddNewCustomer();

                    pstAddNewCustomer.setStreet_id(johaa.getString("id"));
                    pstAddNewCustomer.setStreet_street_name(johaa.getString("street_name"));
                    pstAddNewCustomer.setStreet_created_date(johaa.getString("created_date"));
                    pstAddNewCustomer.setStreet_modified_date(johaa.getString("modified_date"));

                    listStreet.add(pstAddNewCustomer);

                    String street_name = pstAddNewCustomer.getStreet_street_name();
                    listStreetName.add(street_name);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            super.onPostExecute(result);

            try {
                Field popup = Spinner.class.getDeclaredField("mPopup");

                popup.setAccessible(true);

                // Get private mPopup member variable and try cast to ListPopupWindow
                android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(spinInvestmentPropStreetType);

                // Set popupWindow height to 490px
                popupWindow.setHeight(490);
            } catch (Exception e) {
            }
            ArrayAdapter<String> adapter344 = new ArrayAdapter<String>(FourClickCustomerDetails.this, R.layout.spinner_dropdown_crm, R.id.txtProperty, listStreetName);
            spinInvestmentPropStreetType.setAdapter(adapter344);
            adapter344.notifyDataSetChanged();

            System.out.println("get_Customers_street_type================" + get_Customers_street_type);
            // The investment form always starts on "Select Type"; the saved street type is only
            // logged.
            spinInvestmentPropStreetType.setSelection(0);
            new state_type_investmentProp().execute();
        }
    }

    /**
     * Posts a new property for the customer stored under "customer_id" in MyPref. The para_*
     * fields must be filled before execute(), because doInBackground reads them off the UI thread
     * as they are at that moment.
     */
    class SUBMIT_INVESTMENT_PROP_ASYNC extends AsyncTask<String, Void, Boolean> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            imgProgress.setBackgroundResource(R.drawable.progress_animation);
            loadingViewAnim = (AnimationDrawable) imgProgress.getBackground();
            linearProgress.setVisibility(View.VISIBLE);
            imgProgress.setVisibility(View.VISIBLE);
            loadingViewAnim.start();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode

            String user_id_pref = pref1.getString("id", "");
            String customer_id_pref = pref1.getString("customer_id", "");


            RequestBody formBody = new FormBody.Builder()
                    .add("customer_id", customer_id_pref)
                    .add("user_id", user_id_pref)
                    .add("unit_no", para_unit_no)
                    .add("street_no", para_street_no)
                    .add("street", para_street)
                    .add("street_type", para_street_type)
                    .add("state", para_state)
                    .add("suburb", para_suburb)
                    .add("postcode", para_postcode)
                    .build();
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url("https://crm-api.example/crm/crm_add_property.php")
                    .post(formBody)
                    .build();
            Log.e(TAG, "Request add investment property >>> " + bodyToString(request));

            try {
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();

                JSONObject jo = new JSONObject(res);
                jo.getInt("status");
                // These calls only check that "status" and "info" exist. Neither value decides
                // what onPostExecute does.
                jo.getJSONArray("info");


            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            super.onPostExecute(result);
            // Both dialogs are dismissed and the property list reloads whether or not the server
            // accepted the property.
            dialog1.dismiss();
            loadingViewAnim.stop();
            dialogInvestmentPropoerty.dismiss();
            new Property_List_Async().execute();

        }
    }

    /**
     * Removes one tag chip from the customer. chipId is sent as tag_id, and chipName is kept so
     * the tag can be offered again.
     */
    class RemoveTagListAsync extends AsyncTask<String, Void, Boolean> {
        View chipLayoutToRemove;
        String chipId;
        String chipName;

        private RemoveTagListAsync(View chipLayoutToRemove, String chipId, String chipName) {
            this.chipLayoutToRemove = chipLayoutToRemove;
            this.chipId = chipId;
            this.chipName = chipName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            imgProgress.setBackgroundResource(R.drawable.progress_animation);
            loadingViewAnim = (AnimationDrawable) imgProgress.getBackground();
            linearProgress.setVisibility(View.VISIBLE);
            imgProgress.setVisibility(View.VISIBLE);
            loadingViewAnim.start();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode

            pref1.getString("id", "");
            String customer_id_pref = pref1.getString("customer_id", "");

            RequestBody formBody = new FormBody.Builder()
                    .add("tag_id", chipId)
                    .add("cust_id", customer_id_pref)
                    .build();
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url("https://crm-api.example/crm/crm_tag_cus_remove.php")
                    .post(formBody)
                    .build();
            Log.e(TAG, "Request without reminder>>> " + bodyToString(request));

            try {
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();
                Log.e(TAG, "response== " + res);

                JSONObject jo = new JSONObject(res);
                jo.getInt("status");


            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            super.onPostExecute(result);

            // The chip is removed locally even when the request failed, because the server outcome
            // is never checked.
            chips_box_layout_cust.removeView(chipLayoutToRemove);

            ModelClassCustomerList e = new ModelClassCustomerList();
            e.setId(chipId);
            e.setCustomer_name(chipName);
            // The removed tag goes back into originalCustomerTagList so it can be picked again. It
            // is appended without checking for an entry with the same id.
            originalCustomerTagList.add(e);

            dialog1.dismiss();
            loadingViewAnim.stop();
        }
    }

    /**
     * Removes one relationship chip. chipId is sent as assign_id along with the stored
     * customer_id.
     */
    class RemoveTagAsync extends AsyncTask<String, Void, Boolean> {
        View chipLayoutToRemove;
        String chipId;
        String chipName;

        private RemoveTagAsync(View chipLayoutToRemove, String chipId, String chipName) {
            this.chipLayoutToRemove = chipLayoutToRemove;
            this.chipId = chipId;
            this.chipName = chipName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            imgProgress.setBackgroundResource(R.drawable.progress_animation);
            loadingViewAnim = (AnimationDrawable) imgProgress.getBackground();
            linearProgress.setVisibility(View.VISIBLE);
            imgProgress.setVisibility(View.VISIBLE);
            loadingViewAnim.start();
        }
        @Override
        protected Boolean doInBackground(String... params) {
            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode

            pref1.getString("id", "");
            String customer_id_pref = pref1.getString("customer_id", "");
            RequestBody formBody = new FormBody.Builder().add("customer_id", customer_id_pref).add("assign_id", chipId).build();
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url("https://crm-api.example/crm/crm_relationship_remove.php")
                    .post(formBody)
                    .build();

            try {
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();

                JSONObject jo = new JSONObject(res);
                jo.getInt("status");
                jo.getJSONArray("info");


            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            super.onPostExecute(result);

            chipsBoxLayout.removeView(chipLayoutToRemove);

            ModelClassCustomerList e = new ModelClassCustomerList();
            e.setId(chipId);
            e.setCustomer_name(chipName);
            // The removed customer returns to originalCustomerList so it can be reassigned. The
            // relationship list is then fetched again to reflect the server state.
            originalCustomerList.add(e);


            new GetRelationShipListAsyncTask(false).execute();

        }
    }

    /**
     * Assigns tag chipId to the customer stored in preferences, then shows the tag as a chip once
     * the call returns.
     */
    class AggTagAsyncTag extends AsyncTask<String, Void, Boolean> {
        private String chipId;
        private String chipName;

        private AggTagAsyncTag(String chipId, String chipName) {
            this.chipId = chipId;
            this.chipName = chipName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            imgProgress.setBackgroundResource(R.drawable.progress_animation);
            // progress_animation must be an animation-list drawable, otherwise this cast throws
            // ClassCastException. The field is shared by every task, so a later task replaces the
            // reference that an earlier one will stop.
            loadingViewAnim = (AnimationDrawable) imgProgress.getBackground();
            linearProgress.setVisibility(View.VISIBLE);
            imgProgress.setVisibility(View.VISIBLE);
            loadingViewAnim.start();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // Mode 0 is MODE_PRIVATE. The stored customer_id selects whose tags are changed.
            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
            pref1.getString("id", "");
            String customer_id_pref = pref1.getString("customer_id", "");
            RequestBody formBody = new FormBody.Builder()
                    .add("tag_id", chipId)
                    .add("cust_id", customer_id_pref)
                    .build();

            Request request = new Request.Builder()
                    .url("https://api.crm-backend.example/crm/crm_tag_cust_add.php")
                    .post(formBody)
                    .build();
            try {
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();
                Log.e(TAG, "response== " + res);

                new JSONObject(res).getInt("status");

            } catch (Exception e) {
                e.printStackTrace();
            }


            // The result is always null, and onPostExecute does not depend on it.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            addMaterialChipTag(chipId, chipName);

            // Unlike AddTagAsync, this task starts no follow-up task, so it closes the dialog and
            // stops the progress animation itself.
            dialog1.dismiss();
            loadingViewAnim.stop();
            int customerPositionToDeleteFromList = 0;
            for (int i = 0; i < originalCustomerTagList.size(); i++) {
                if (chipName.equalsIgnoreCase(originalCustomerTagList.get(i)
                        .getCustomer_name())) {
                    customerPositionToDeleteFromList = i;
                }
            }
            // Same rule as the relationship list: the last case-insensitive name match is removed
            // from the tags still offered.
            originalCustomerTagList.remove(customerPositionToDeleteFromList);
        }
    }

    /**
     * Connects customer chipId to the current customer, then refreshes the list of connected
     * customers.
     */
    class AddTagAsync extends AsyncTask<String, Void, Boolean> {
        private String chipId;
        private String chipName;

        private AddTagAsync(String chipId, String chipName) {
            this.chipId = chipId;
            this.chipName = chipName;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            imgProgress.setBackgroundResource(R.drawable.progress_animation);
            loadingViewAnim = (AnimationDrawable) imgProgress.getBackground();
            linearProgress.setVisibility(View.VISIBLE);
            imgProgress.setVisibility(View.VISIBLE);
            loadingViewAnim.start();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0);
            pref.getString("id", "");
            String customer_id_pref = pref.getString("customer_id", "");
            RequestBody formBody = new FormBody.Builder()
                    .add("customer_id", customer_id_pref)
                    .add("assign_id", chipId)
                    .build();

            Request request = new Request.Builder()
                    .url("https://api.crm-backend.example/crm/crm_relationship_add.php")
                    .post(formBody)
                    .build();
            try {
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();

                JSONObject joaa = new JSONObject(res);
                joaa.getInt("status");
                joaa.getJSONArray("info");
            } catch (Exception e) {
                e.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            int customerPositionToDeleteFromList = 0;
            for (int i = 0; i < originalCustomerList.size(); i++) {
                if (chipName.equalsIgnoreCase(originalCustomerList.get(i)
                        .getCustomer_name())) {
                    customerPositionToDeleteFromList = i;
                }
            }
            // Removes the last entry whose name matches case-insensitively, so a customer just
            // connected is no longer offered for connecting.
            originalCustomerList.remove(customerPositionToDeleteFromList);
            addMaterialChip(chipId, chipName);
            // Reloads the connected list without drawing chips, because the chip for this customer
            // was already added above. That task's onPostExecute also dismisses dialog1 and stops
            // the animation, which is why this task does neither.
            new GetRelationShipListAsyncTask(false).execute();
        }
    }

    /**
     * Loads the tags already on the current customer. When isDisplayChips is true, each one is
     * also drawn as a chip.
     */
    class Tag_List_General extends AsyncTask<String, Void, Boolean> {
        private boolean isDisplayChips;

        private Tag_List_General(boolean isDisplayChips) {
            this.isDisplayChips = isDisplayChips;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            alreadyConnectedCustomerTagList.clear();

            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
            String cust_id_pref = pref1.getString("customer_id", "");
            String user_id_pref = pref1.getString("id", "");

            RequestBody formBody = new FormBody.Builder()
                    .add("cust_id", cust_id_pref)
                    .add("user_id", user_id_pref)
                    .build();

            Request request = new Request.Builder()
                    .url("https://api.crm-backend.example/crm/crm_tag_cust_list.php")
                    .post(formBody)
                    .build();
            try {
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();


                JSONObject joaa = new JSONObject(res);
                Log.e("TAG", "json response: " + joaa.toString());
                // The value is not used, but a missing "status" key throws JSONException and skips
                // the info array entirely.
                joaa.getInt("status");

                if (joaa.has("info")) {
                    JSONArray infoa = joaa.getJSONArray("info");

                    for (int i1 = 0; i1 < infoa.length(); i1++) {
                        JSONObject johaa = infoa.getJSONObject(i1);

                        final ModelClassCustomerList pstRelationList = new ModelClassCustomerList();

                        pstRelationList.setId(johaa.getString("id"));
                        pstRelationList.setCustomer_name(johaa.getString("tag_name"));
                        alreadyConnectedCustomerTagList.add(pstRelationList);
                        alreadyConnectedCustomerNameTagList.add(pstRelationList.getCustomer_name());
                        if (isDisplayChips) {
                            // Chip views may only be touched on the UI thread. The item is
                            // declared final inside the loop, so each Runnable captures its own
                            // entry.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    addMaterialChipTag(pstRelationList.getId(), pstRelationList.getCustomer_name());
                                }
                            });
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Loads the customers already connected to the current customer. When isDisplayChips is true,
     * each one is also drawn as a chip.
     */
    class GetRelationShipListAsyncTask extends AsyncTask<String, Void, Boolean> {
        private boolean isDisplayChips;

        private GetRelationShipListAsyncTask(boolean isDisplayChips) {
            this.isDisplayChips = isDisplayChips;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
            String cust_id_pref = pref1.getString("customer_id", "");

            RequestBody formBody = new FormBody.Builder()
                    .add("customer_id", cust_id_pref)
                    .build();

            Request request = new Request.Builder()
                    .url("https://api.crm-backend.example/crm/crm_relationship_list.php")
                    .post(formBody)
                    .build();
            try {
                // Both lists are emptied before the request, so a failed call leaves them empty
                // rather than holding the previous entries.
                alreadyConnectedCustomerList.clear();
                alreadyConnectedCustomerNameList.clear();
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();

                JSONObject joaa = new JSONObject(res);

                joaa.getInt("status");

                if (joaa.has("info")) {
                    JSONArray infoa = joaa.getJSONArray("info");

                    for (int i1 = 0; i1 < infoa.length(); i1++) {
                        JSONObject johaa = infoa.getJSONObject(i1);

                        final ModelClassCustomerList pstRelationList = new ModelClassCustomerList();

                        pstRelationList.setId(johaa.getString("id"));
                        pstRelationList.setCustomer_name(johaa.getString("customername"));
                        alreadyConnectedCustomerList.add(pstRelationList);
                        alreadyConnectedCustomerNameList.add(pstRelationList.getCustomer_name());
                        if (isDisplayChips) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    addMaterialChip(pstRelationList.getId(), pstRelationList.getCustomer_name());
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Precondition: dialog1 and loadingViewAnim must already be set, because this task's
            // onPreExecute starts no progress animation. It stops whichever animation another task
            // last assigned.
            dialog1.dismiss();
            loadingViewAnim.stop();
        }
    }

    /**
     * Fills listBusinessGroup with the user's group descriptions, with a placeholder first.
     */
    class BusinessGroup_List extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            imgProgress.setBackgroundResource(R.drawable.progress_animation);
            loadingViewAnim = (AnimationDrawable) imgProgress.getBackground();
            linearProgress.setVisibility(View.VISIBLE);
            imgProgress.setVisibility(View.VISIBLE);
            loadingViewAnim.start();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
            String user_id_pref = pref1.getString("id", "");

            RequestBody formBody = new FormBody.Builder()
                    .add("user_id", user_id_pref)
                    .build();

            Request request = new Request.Builder()
                    .url("https://api.crm-backend.example/crm/crm_business_group_list.php")
                    .post(formBody)
                    .build();
            try {
                // The placeholder is inserted even when the request fails, so index 0 is always
                // "Select Group" and group descriptions follow it.
                listBusinessGroup.add(0, "Select Group");
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();

                JSONObject joaa = new JSONObject(res);

                joaa.getInt("status");

                JSONArray infoa = joaa.getJSONArray("info");

                for (int i1 = 0; i1 < infoa.length(); i1++) {
                    JSONObject johaa = infoa.getJSONObject(i1);

                    final ModelClassFourClickBusinessGroup pstBusinessGrp = new ModelClassFourClickBusinessGroup();

                    pstBusinessGrp.setId(johaa.getString("id"));
                    pstBusinessGrp.setDescription(johaa.getString("description"));
                    pstBusinessGrp.setCategory_id(johaa.getString("category_id"));


                    String desc = pstBusinessGrp.getDescription();
                    listBusinessGroup.add(desc);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

        }
    }

    /**
     * Loads relationship groups into both a model list and a parallel list of descriptions. The
     * description list also carries a placeholder, so it is always one entry longer.
     */
    class RelationshipGroup_List extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            imgProgress.setBackgroundResource(R.drawable.progress_animation);
            loadingViewAnim = (AnimationDrawable) imgProgress.getBackground();
            linearProgress.setVisibility(View.VISIBLE);
            imgProgress.setVisibility(View.VISIBLE);
            loadingViewAnim.start();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
            String user_id_pref = pref1.getString("id", "");

            RequestBody formBody = new FormBody.Builder()
                    .add("user_id", user_id_pref)
                    .build();

            Request request = new Request.Builder()
                    .url("https://api.crm-backend.example/crm/crm_relationship_group_list.php")
                    .post(formBody)
                    .build();
            try {
                listRelationship.clear();
                // The placeholder sits at index 0, so spinner position p maps to
                // listRelationship.get(p - 1). Three groups returned give four spinner entries,
                // and the groups are at positions 1 to 3.
                listRelationshipGroup.add(0, "Select Relationship");
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();

                JSONObject joaa = new JSONObject(res);

                joaa.getInt("status");

                JSONArray infoa = joaa.getJSONArray("info");

                for (int i1 = 0; i1 < infoa.length(); i1++) {
                    JSONObject johaa = infoa.getJSONObject(i1);

                    final ModelClassFourClickBusinessGroup pstRelationshipGrp = new ModelClassFourClickBusinessGroup();

                    pstRelationshipGrp.setId(johaa.getString("id"));
                    pstRelationshipGrp.setDescription(johaa.getString("description"));


                    listRelationship.add(pstRelationshipGrp);

                    String desc = pstRelationshipGrp.getDescription();
                    listRelationshipGroup.add(desc);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // The adapter is built here on the UI thread, after the background fill of
            // listRelationshipGroup has finished.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(FourClickCustomerDetails.this, R.layout.spin_dropdown_businessgrp, R.id.txtProperty, listRelationshipGroup);
            spinCRMRelationship.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            System.out.println("get_Relationshipgroups_id====================" + get_Relationshipgroups_id);
            // Spinner position n is picked for id "n" only for ids 1 to 3. This relies on the
            // server listing groups in id order: with the placeholder at position 0, id "2" lands
            // on the second group returned. Any other id, including the empty default, selects the
            // placeholder.
            if (get_Relationshipgroups_id.equals("1")) {
                spinCRMRelationship.setSelection(1);

            } else if (get_Relationshipgroups_id.equals("2")) {
                spinCRMRelationship.setSelection(2);

            } else if (get_Relationshipgroups_id.equals("3")) {
                spinCRMRelationship.setSelection(3);

            } else {
                spinCRMRelationship.setSelection(0);
            }

            // Started from onPostExecute, so business groups load only after the relationship
            // spinner has its adapter.
            new BusinessGroup_List().execute();
        }
    }

    /**
     * Posts the edited customer fields together with the stored address, then leaves this screen
     * once the request succeeds.
     */
    class EDIT_CUSTOMER_Async extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            imgProgress.setBackgroundResource(R.drawable.progress_animation);
            loadingViewAnim = (AnimationDrawable) imgProgress.getBackground();
            linearProgress.setVisibility(View.VISIBLE);
            imgProgress.setVisibility(View.VISIBLE);
            loadingViewAnim.start();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
            String user_id = pref1.getString("id", "");
            pref1.getString("customer_id", "");
            try {

                // The relationship is sent as its decimal string; for example, 2 becomes "2".
                // The customer id and address fields come from the static get_Customers_* values,
                // not from this task. They must be filled before execute, or empty strings are
                // posted.
                RequestBody formBody = new FormBody.Builder()
                        .add("customer_id", get_Customers_id)
                        .add("relationshipgroup_id", String.valueOf(updated_relationship))
                        .add("first_name", updated_firstName)
                        .add("surname", updated_lastName)
                        .add("email", updated_email)
                        .add("birthdate", updated_birthdate.isEmpty() ? "" : get_Customers_birthdate)
                        .add("home_phone", updated_homeno)
                        .add("work_phone", updated_officeno)
                        .add("mobile_phone", updated_mobileno)
                        .add("company", updated_employerName)
                        .add("job_desc", updated_job_desc)
                        .add("facebook_link", updated_facebook_link)
                        .add("consultant_id", user_id)
                        .add("unit_no", get_Customers_unit_no)
                        .add("street_no", get_Customers_street_no)
                        .add("street", get_Customers_street)
                        .add("street_type", get_Customers_street_type)
                        .add("suburb", get_Customers_suburb)
                        .add("state", get_Customers_state)
                        .add("postcode", get_Customers_postcode)
                        .add("business_group", updated_group_id)
                        .build();

                Request request = new Request.Builder()
                        .url("https://api.crm-backend.example/crm/crm_customer_edit.php")
                        .post(formBody)
                        .build();
                Log.e(TAG, "Request>>> " + bodyToString(request));
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();
                Log.e(TAG, "Response edit: " + res);
                return response.isSuccessful();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            dialog1.dismiss();
            loadingViewAnim.stop();
            // Navigation happens only when the request succeeded; otherwise the user stays on
            // this screen with the edits kept.
            if (result != null && result) {
                navigateScreen(FourClicksActivity.class, null);
            } else {
                Toast.makeText(FourClickCustomerDetails.this, "Could not save customer details. Please try again.", Toast.LENGTH_LONG).show();
            }
        }
    }
}
