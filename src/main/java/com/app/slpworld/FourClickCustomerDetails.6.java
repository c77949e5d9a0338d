package com.app.slpworld;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import com.app.slpworld.util.NestedScrollView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wefika.flowlayout.FlowLayout;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Customer detail screen. It acts as the click, date-set and time-set listener for its own views
 * and pickers.
 */
public class FourClickCustomerDetails extends FourClickBaseActivity implements DatePickerDialog.OnDateSetListener,View.OnClickListener, TimePickerDialog.OnTimeSetListener{
    /**
     * These fields are static, so their values are shared by every instance of this activity. They
     * start as empty strings, so the equals checks in expandOptions can run before anything is
     * assigned.
     */
    static String get_Customers_email = "";
    static String get_Customers_birthdate = "";
    static String get_Customers_home_phone = "";
    static String get_Customers_mobile_phone = "";
    static String get_Customers_company = "";
    static String get_Customers_job_desc = "";
    static String get_Customers_facebook_link = "";
    static String get_Businessgroups = "";
    static String get_Customers_unit_no = "";
    static String get_Customers_street_no = "";
    static String get_Customers_street = "";
    static String get_Customers_street_type = "";
    static String get_Customers_suburb = "";
    static String get_Customers_state = "";
    static String get_Customers_postcode = "";

    TextView txtReminderDT, txtExpandOrCollapse, txtAddInvestment;
    FrameLayout frameAddNewTag, frameAddNewCustTag, frameBanner;
    ImageView imgBanner, imgProgress;
    LinearLayout linearBottomSaveExit, linearProgress;
    FlowLayout chipsBoxLayout, chips_box_layout_cust;
    TextView txtName;
    Button btnSaveNDexit;
    NestedScrollView listResidential;
    EditText edtCRMEmail, edtCRMBirthdate, edtCRMhomeno, edtCRMofficeno, edtCRMmobileno, edtCRMemployer,
    edtCRMjobDescription, edtCRMfbLink, edtCRMresAddress, edtBusinessGroup;
    View viewRelationship, viewEmail, viewBirthdate, viewHomeno, viewOfficeno, viewMobileno, viewJobDescription,
    viewfbLink, viewResAddress, viewRelationshipGrp, viewBusinessGroup, viewEmployer;
    TableRow tblEmail, tblBirthdate, tblBusinessGrp, tblHomeno, tblOfficeno, tblMobileno, tblEmployer, tblJobDescription,
    tblfbLink, tblresAddress, tblAddInvestment;

    ScrollView scrollView4;
    Dialog dialog;
    Dialog dialog1 ;
    String validationMsg = "";

    // Relationship group selector (Group A, B, C)
    Spinner spinCRMRelationship;
    Spinner spinRelationshipGroup;

    String updated_email = "";
    String get_Customers_work_phone = "";
    String get_Relationshipgroups_description = "";
    public String emailPattern = "^([0-9a-zA-Z]([-\\.\\w]*[0-9a-zA-Z])*@([0-9a-zA-Z][-\\w]*[0-9a-zA-Z]\\.)+[a-zA-Z]{2,9})$";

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
        // The parts are joined with no separator, so any spacing must already be in the stored
        // values.
        edtCRMresAddress.setText(get_Customers_unit_no + get_Customers_street_no + get_Customers_street + get_Customers_street_type
                + get_Customers_suburb + get_Customers_state + get_Customers_postcode);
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

}
