package com.app.slpworld;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.app.slpworld.adapter.AdapterCRMCustomerList;
import com.app.slpworld.adapter.MultiSelectionAdapter;
import com.app.slpworld.model.ModelClassCRMAddNewCustomer;
import com.app.slpworld.model.ModelClassCustomerList;
import com.app.slpworld.model.PropertyType;
import com.app.slpworld.util.KeyboardUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Customer detail screen. Its layout is inflated into the base activity's content area. Date and
 * time picker results and clicks come back to this class.
 */
public class FourClickCustomerDetails extends FourClickBaseActivity implements DatePickerDialog.OnDateSetListener, View.OnClickListener, TimePickerDialog.OnTimeSetListener {
    Dialog dialog,dialog1, dialogAddTags,dialogInvestmentPropoerty;
    TextView txtName;
    EditText edtCRMEmail;
    EditText edtCRMfbLink;
    EditText edtCRMhomeno;
    EditText edtCRMofficeno;
    EditText edtCRMmobileno;
    EditText edtBusinessGroup;
    EditText edtCRMBirthdate;
    TableRow tblBusinessGrp;
    TableRow tblBirthdate;
    EditText edtCRMresAddress;
    EditText edtCRMemployer;
    EditText edtCRMjobDescription;
    FrameLayout frameAddNewTag;
    FrameLayout frameBanner;
    FrameLayout frameAddNewCustTag;
    LinearLayout linearBottomSaveExit;
    TextView txtReminderDT;
    AdapterCRMCustomerList adapter_customer;
    AdapterCRMCustomerList adapter_customer_tag;
    Dialog dialogEdit;
    /**
     * Static, so these values are shared by every instance of this screen and outlive it. When the
     * screen starts without extras, they still hold the last customer loaded.
     */
    static String get_Customers_id="";
    static String get_Customers_user_id="";
    static String get_Customers_first_name="";
    static String get_Customers_surname="";
    static String get_Customers_email="";
    static String get_Customers_birthdate="";
    static String get_Customers_home_phone="";
    static String get_Customers_reminder_date="";
    static String get_Customers_reminder_date_color="";
    static String get_Customers_status="";
    static String get_Customers_created="";
    static String get_Customers_created_by="";
    static String get_Customers_modified="";
    static String get_Customers_modified_by="";
    static String get_Customers_mobile_phone="";
    static String get_Customers_company="";
    static String get_Customers_job_desc="";
    static String get_Customers_facebook_link="";
    static String get_Relationshipgroups_id="";
    static String get_Businessgroups="";
    static String fromScreen="";
    static String userReminderActiveOrNot="";

    static String get_Customers_unit_no="";
    static String get_Customers_street_no="";
    static String get_Customers_street="";
    static String get_Customers_street_type="";
    static String get_Customers_suburb="";
    static String get_Customers_state="";
    static String get_Customers_postcode="";

    String loggedInFullName;
    EditText edtInvestmentPropUnitNo;
    EditText edtInvestmentPropStreetNo;
    EditText edtInvestmentPropStreet;
    EditText edtInvestmentPropPostcode;
    Spinner spinInvestmentPropStreetType;
    Spinner spinInvestmentPropState;
    Spinner spinInvestmentPropSuburb;
    Button btnInvestmentPropSave;
    ImageView img_delete_prop;
    Button btnInvestmentPropUpdate;
    Button btnInvestmentPropClose;
    TextView txtAddInvestment;
    TextView txtExpandOrCollapse;

    /**
     * Set to 1 when the residential address dialog starts loading spinner data.
     */
    int FLAG_EDIT_FILTER = 0;

    String updated_firstName="";
    String updated_lastName="";
    MultiSelectionAdapter mPropertyAdapter;
    /**
     * Business group choices for the multi-select dialog, in id order 1 to 6.
     */
    ArrayList<PropertyType> lisTemp;
    String updated_group_id="";

    /**
     * All suburbs. listFilterSuburb holds only those of the selected state.
     */
    LinkedList<ModelClassCRMAddNewCustomer> listSuburb = new LinkedList<>();
    LinkedList<ModelClassCRMAddNewCustomer> listFilterSuburb = new LinkedList<>();

    /**
     * Sources for the two autocomplete dialogs. They are filled in the background, so they may be
     * empty at first.
     */
    LinkedList<ModelClassCustomerList> originalCustomerList=new LinkedList<ModelClassCustomerList>();
    LinkedList<ModelClassCustomerList> originalCustomerTagList=new LinkedList<ModelClassCustomerList>();

    ArrayList<String> listStatetName = new ArrayList<String>();
    ArrayList<String> listFilterSuburbName = new ArrayList<String>();


    /*dialoge crm*/
    LinearLayout linearProgress;
    ImageView imgProgress;


    /**
     * Tells the shared date callback which field opened the picker.
     */
    int cur = 0;
    /**
     * 0 means collapsed, 1 means expanded.
     */
    int FLAG_EXPAND = 0;


    /**
     * Unlike the customer fields above, this one is per instance.
     */
    String get_Customers_work_phone="";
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
        GetRelationShipListAsyncTask getRelationShipListAsyncTask=new GetRelationShipListAsyncTask(true);
        getRelationShipListAsyncTask.execute();
        Tag_List_General tag_list_general=new Tag_List_General(true);
        tag_list_general.execute();

        GetCustomerDropDownListAsyncTask getCustomerDropDownListAsyncTask=new GetCustomerDropDownListAsyncTask();
        getCustomerDropDownListAsyncTask.execute();

        Tag_Customer_List_Async tag_customer_list_async=new Tag_Customer_List_Async();
        tag_customer_list_async.execute();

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
                        String clr = get_Customers_reminder_date_color;
                        // Color.parseColor throws on an empty or malformed color. The date text is
                        // already set by then, but the "Expand" label below is skipped.
                        txtReminderDT.setTextColor(Color.parseColor(clr.toString()));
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
                                if (Build.VERSION.SDK_INT >= 21) {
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
                                if (Build.VERSION.SDK_INT >= 21) {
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
                cur = 3;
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

}
