/*
 * Presents one of five referral forms for a provider, chosen by the provider id in the launching
 * intent, and posts the filled form to the referral server. onCreate inflates the layout, binds
 * the views, saves the intent extras into the "MyPref" preferences, shows the matching form, and
 * wires the image radio buttons, the insurance toggles and the CAM date pickers. A submit tap
 * reaches onClick, which runs that form's submit method: it copies the trimmed inputs into fields,
 * stops at the first failed check with an alert, and otherwise opens the shared progress loader
 * and starts the form's AsyncTask. Each send task reads those fields on its worker thread, posts
 * them with the user id from preferences, and keeps the server's msg in the shared message field.
 * Its onPostExecute then closes the loader and shows either a retry alert or a dialog whose OK
 * finishes this screen and opens REFmeApp. Only the VF form also fetches two spinner lists, the
 * user list first and the referral source list after it.
 */
package com.app.slpworld;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.icu.util.Calendar;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.app.slpworld.model.ModelClassProviderUserList;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.RestClient;
import com.app.slpworld.util.RestPost;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own View.OnClickListener for the submit buttons and the profile and website
 * frames, all handled in one switch in onClick. It is also the OnDateSetListener for both CAM date
 * fields, so onDateSet needs cur to know which field asked for the date.
 */
public class ProviderFormRefme extends RefMeBaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    /**
     * Their numeric values are not sent or stored anywhere; they only need to differ so the two
     * CAM date fields can be told apart.
     */
    private static final int START_DATE = 1;
    private static final int END_DATE = 2;
    ImageView imgBack;
    ImageView imgCompanyLogo;
    /**
     * Containers for the VF, CS, CAM and YIB forms; the fifth, scrollViewNew, is declared further
     * down and serves ids 9 and 10 and any unmatched id.
     */
    private ScrollView scrollViewVF, scrollViewCS, scrollViewCAM, scrollViewYIB;
    /**
     * VF form inputs, copied into the vf* strings by methodVFsubmit; only name and mobile must be
     * non-empty, and the email has to match emailPattern only when something is typed.
     */
    private EditText edtName, edtSurname, edtMobile, edtEmail, edtAnnualIncome, edtDepAmt, edtCurLender, edtRemarks;
    private FrameLayout btnSubmit;
    /**
     * spinProviderUserList and spinProviderResourceList are filled by the two chained fetch tasks
     * and are used only by the VF form; spinReffType holds the YIB referral reward choices set up
     * at the end of onCreate.
     */
    private Spinner spinProviderUserList, spinProviderResourceList, spinReffType;
    /**
     * commentEditText through firstNameEditText, together with submitButton, belong to the form
     * inside scrollViewNew; methodSubmit reads them and SEND_ASYNC posts their values.
     */
    private EditText commentEditText;
    private EditText postCodeFromEditText;
    /**
     * Set to this activity at the start of onCreate; the loader and alert helpers and every task's
     * onPostExecute show their dialogs on it.
     */
    private Context mContext;
    private EditText postCodeToEditText;
    private EditText emailEditText;
    /**
     * Compared with equalsIgnoreCase against property_id; id "1" is the only one whose branch
     * fetches the two spinner lists and installs the spinner selection listeners.
     */
    public static final String VALUE_FINANCE_ID = "1";
    private EditText mobileEditText;
    private EditText surNameEdittext;
    private EditText firstNameEditText;
    private FrameLayout submitButton;
    /**
     * CS form inputs; the two prices are free text and go unchecked into property_purchase_price
     * and property_sale_price.
     */
    private EditText edtNameCS, edtSurnameCS, edtMobileCS, edtEmailCS, edtPropPurchasePriceCS, edtPropSalePriceCS, edtRemarksCS;
    private FrameLayout btnSubmitCS, btnSubmitCAM;
    /**
     * Ids are compared as strings, so a property_id of "06" matches neither "6" nor "7" and falls
     * through to the last branch of onCreate.
     */
    public static final String COMPLETE_SETTLEMENTS_ID = "6";
    public static final String CAPITAL_ASSET_MANAGEMENT_ID = "7";
    /**
     * CAM text inputs read by methodCAMsubmit; of these only name, mobile and email are checked,
     * and the rest are posted as typed, empty or not.
     */
    private EditText edtNameCAM, edtSurnameCAM, edtMobileCAM, edtEmailCAM, edtPropAddressCAM, edtCorAddressCAM, edtAvailToLeaseFromCAM, edtCurrentWeeklyRentCAM, edtCurrentLeaseEndDTCAM;
    private EditText edtBedroomsCAM, edtBathroomsCAM, edtGarageCAM, edtReasonForAppraisalCAM, edtAddCarSpacesCAM, edtPropDescCAM, edtAirConditionTypeCAM, edtSpecialFeatureCAM, edtRemarksCAM;
    /**
     * Image views acting as radio buttons: five choose the appraisal reason, two the reward and
     * two the tenancy. Each click listener paints its own view with ic_selected_radio, resets the
     * others in its group to ic_default_radio and stores a text label that the CAM send posts.
     */
    private ImageView imgLeasingImmediatly, imgLeasing3Months, imgLeasing6Months, imgUpdateOnly, imgFinanceOnly, img50PercentFee, img100Percent,
            imgTentedNo, imgTentedYes;
    /**
     * Profile and website buttons, two per form; all go to onClick, where a profile tap needs a
     * non-empty description and a website tap a non-empty website.
     */
    private FrameLayout frameProfileVF, frameWebsiteVF, frameProfileCAM, frameWebsiteCAM, frameProfileCS, frameWebsiteCS,
            frameProfileYIB, frameWebsiteYIB;
    private DatePickerDialog CompanyDatePickerDialog;
    private SimpleDateFormat dateFormatter;
    /**
     * Every showDialogProgress call builds a new dialog1 and every dialog() call a new
     * dialog_blank, so each field refers only to the latest dialog.
     */
    private Dialog dialog1, dialog_blank;
    /**
     * Views looked up inside those dialogs after they are shown; txtMsg is the message view of the
     * dialog() box.
     */
    private LinearLayout linearProgress;
    private ImageView imgProgress;
    private TextView txtMsg;
    /**
     * Items for spinReffType, added in onCreate; position 0 is a prompt that methodYIBsubmit
     * rejects, and the text at the chosen position is what gets posted.
     */
    List<String> list_yib_propType = new ArrayList<>();
    //YIB
    private EditText edtNameYIB, edtSurnameYIB, edtMobileYIB, edtEmailYIB, edtRemarksYIB, edtAddressYIB;
    private ImageView imgHomeNDContents, imgLandlordsInsurance, imgPrivateNDCommercialMotor,
            imgManagementLiability, imgCyberProtection, imgProfessionalIndemnity;
    private ImageView imgBusiness_Insurance;
    private FrameLayout btnSubmitYIB;
    /**
     * The "form" value, read from preferences and then from the intent extras when they are
     * present; it is only forwarded to CompanyProfileActivity as fromProvider.
     */
    String from = "";
    /**
     * Per-option YIB labels: while ticked, each holds its label followed by a comma (all but
     * Business Insurance), and "" while unticked, so plain concatenation in methodYIBsubmit yields
     * the ticked list.
     */
    private String chkHomeNDContents = "", chkLandlordsInsurance = "", chkPrivateNDCommercialMotor = "", chkManagementLiability = "",
            chkCyberProtection = "", chkProfessionalIndemnity = "", chkBusiness_Insurance = "";
    /**
     * Tick state for the seven YIB toggles, 0 or 1; each tap flips it and swaps the yes or no
     * image, keeping flag, label and image in step.
     */
    private int FLAG_HomeNDContents = 0, FLAG_LandlordsInsurance = 0, FLAG_PrivateNDCommercialMotor = 0, FLAG_ManagementLiability = 0,
            FLAG_CyberProtection = 0, FLAG_ProfessionalIndemnity = 0, FLAG_Business_Insurance = 0;
    /**
     * Snapshot of the VF form. methodVFsubmit fills the text values before starting
     * SEND_VF_FORM_ASYNC, which reads them on its worker thread; vfProviderUserList and
     * vfProviderResourceList are written by the spinner listeners instead.
     */
    private String vfName = "", vfSurname = "", vfMobile = "", vfEmail = "", vfAnnualIncome = "", vfDepAmt = "", vfCurLender = "",
            vfProviderUserList = "", vfProviderResourceList = "", vfRemarks = "";
    // Complete Settlements
    private String csName = "", csSurname = "", csMobile = "", csEmail = "", csPropPurchasePrice = "",
            csPropSalePrice = "", csRemarks = "";
    // new provider form
    String firstName = "", lastName = "", mobile = "", email = "", comments = "", postCodeFrom = "", postCodeTo = "";
    // capital asset mgmt
    private String camName = "", camSurname = "", camMobile = "", camEmail = "", camPropAddress = "", camCorAddress = "",
            camAvailToLeaseFrom = "", camCurrentWeeklyRent = "", camCurrentLeaseEndDT = "", camBedrooms = "", camBathrooms = "",
            camGarage = "", camReasonForAppraisal = "", camAddCarSpaces = "", camPropDesc = "", camAirConditionType = "", camSpecialFeature = "", camRemarks = "";
    /**
     * Id "8" shows the YIB form. "9" and "10" both show scrollViewNew and leave its post code rows
     * as the layout inflated them, while the fallback branch hides those rows.
     */
    public static final String INSURANCE_BROKER_ID = "8";
    public static final String ASLAM_TRANSPORT_ID = "9";
    public static final String PALMERS_RELOCATIONS_ID = "10";
    /**
     * Rows around the two post code inputs; methodSubmit demands a post code only while its row is
     * visible.
     */
    private TableRow postCodeToTableView, postCodeFromTableView;
    /**
     * Profile and website buttons of scrollViewNew, handled in the same onClick switch as those of
     * the other forms.
     */
    private FrameLayout newFrameLayoutProfile, newFrameLayoutWebsite;
    private ScrollView scrollViewNew;
    private AnimationDrawable loadingViewAnim = null;
    public String emailPattern = "^([0-9a-zA-Z]([-\\.\\w]*[0-9a-zA-Z])*@([0-9a-zA-Z][-\\w]*[0-9a-zA-Z]\\.)+[a-zA-Z]{2,9})$";
    /**
     * Reply body and its msg, shared by all five send tasks: doInBackground writes them on the
     * worker thread, and onPostExecute shows message afterwards.
     */
    private String Response = "", message = "";
    /**
     * These come from the extras when the intent carries them and are saved to preferences, so the
     * form branches and website buttons can read them back. description and website stay "" only
     * when no extras bundle arrives.
     */
    private String imgPath = "";
    private String description = "";
    private String website = "";
    /**
     * Decides which form appears and is posted as pro_id. A null value makes the first
     * equalsIgnoreCase in onCreate throw; the catch after that chain absorbs it, so no branch runs
     * and the forms keep the visibility set in the layout.
     */
    private String property_id = "";
    /**
     * Labels chosen with the CAM radio images. Each stays "" until its group is tapped, and
     * methodCAMsubmit does not require them, so an untouched group is posted as an empty string.
     */
    private String FLAG_REASON_APPRAISAL = "";
    private String FLAG_TENANTED = "";
    private String FLAG_REPS = "";
    /**
     * cur is 0 until a CAM date field is tapped, then START_DATE or END_DATE.
     */
    private int cur = 0;
    private String receiveFrom = "";
    /**
     * Parallel to listVFprovider, which feeds the user spinner: both start with the same
     * placeholder, whose id is "0", so spinner position i maps to element i here.
     */
    private LinkedList<ModelClassProviderUserList> listVFproviderUser = new LinkedList<>();
    /**
     * Parallel to listVFResource in the same way; its placeholder at index 0 is the entry that
     * methodVFsubmit refuses.
     */
    private LinkedList<ModelClassProviderUserList> listVFproviderResource = new LinkedList<>();
    /**
     * Collects the rows of a user-list reply; they are appended to listVFproviderUser in one call
     * after the whole info array is read.
     */
    private LinkedList<ModelClassProviderUserList> listVFproviderUserTemp = new LinkedList<>();
    private ArrayList<String> listVFprovider = new ArrayList<>();
    private ArrayList<String> listVFResource = new ArrayList<>();
    /**
     * Ids of the fetched users in reply order with no placeholder entry, so index 0 here
     * corresponds to spinner position 1.
     */
    private ArrayList<String> listVFproviderUserId = new ArrayList<>();
    /**
     * YIB snapshot filled by methodYIBsubmit and read by SEND_YIB_FORM_ASYNC;
     * tempFinalYIB_InsuranceType only holds the hyphenated intermediate while the trailing comma
     * is cut.
     */
    private String FinalYIB_InsuranceType = "", tempFinalYIB_InsuranceType = "", YIBName = "", YIBSurname = "", YIBMobile = "", YIBEmail = "", YIBRemarks = "", YIBPropType = "", YIBAddress = "";
    private int YIBPropPosition = 0;

    /**
     * Order matters here: the layout must be inflated before initialise looks up the views, and
     * initialise must run before onClickListners and the reflective spinner access, which use
     * those fields. Extras are read after the preferences, so a launch that carries extras
     * overrides the saved values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // linearContentLayout comes from RefMeBaseActivity; the form layout is added into that
        // container, so findViewById in initialise finds these views only after this call.
        ViewGroup.inflate(this, R.layout.activity_provider_form_refme, linearContentLayout);
        mContext = this;
        initialise();
        onClickListners();
        // Read here and read again from the extras bundle below; when extras exist, both reads
        // return the same "pro_id" value.
        property_id = getIntent().getStringExtra("pro_id");

        // dropdown list size set
        try {
            // Spinner keeps its dropdown in the private field mPopup. If the field is missing or
            // holds something other than a ListPopupWindow, the reflection or the cast throws and
            // the empty catch keeps the default height. Only spinProviderUserList gets the new
            // height.
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

            // Get private mPopup member variable and try cast to ListPopupWindow
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spinProviderUserList);
            ListPopupWindow popupWindow1 = (ListPopupWindow) popup.get(spinProviderResourceList);

            // Set popupWindow height to 490px
            popupWindow.setHeight(490);

        } catch (Exception e1) {
        }

        // Mode 0 is Context.MODE_PRIVATE. The saved "form" value serves when the activity is
        // opened without extras; with extras it is replaced a few lines below.
        SharedPreferences sharedPrefs = getApplicationContext().getSharedPreferences("MyPref", 0);
        from = sharedPrefs.getString("form", "");

        // Every key is copied from the extras, so a key missing from them sets its field to null
        // instead of keeping the earlier value, and that value is what gets saved.
        Bundle ext = getIntent().getExtras();
        if (ext != null) {
            from = ext.getString("form");
            imgPath = ext.getString("img");
            description = ext.getString("description");
            website = ext.getString("website");
            property_id = ext.getString("pro_id");
            System.out.println("receive property id=== " + property_id);
            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
            SharedPreferences.Editor edt = pref1.edit();
            edt.putString("form", from);
            System.out.println("form===================>>" + from);
            edt.putString("imgpath", imgPath);
            edt.putString("description", description);
            edt.putString("website", website);
            // commit stores the values before it returns, so the getString calls in the form
            // branches below read what was just written.
            edt.commit();
        }
        try {

            // Each branch shows exactly one of the five scroll views and hides the rest.
            if (property_id.equalsIgnoreCase(VALUE_FINANCE_ID)) {
                // Reading imgpath back gives the extra just saved, or, when the launch carried no
                // extras, the path stored by an earlier visit.
                String imgPath_back = getApplicationContext().getSharedPreferences("MyPref", 0).getString("imgpath", "");
                System.out.println("imgPath_back============= " + imgPath_back);
                imgPath = imgPath_back;
                scrollViewVF.setVisibility(View.VISIBLE);
                scrollViewCS.setVisibility(View.GONE);
                scrollViewCAM.setVisibility(View.GONE);
                scrollViewYIB.setVisibility(View.GONE);
                scrollViewNew.setVisibility(View.GONE);
                // Picasso.load throws on an empty path, and the catch sits outside this whole
                // chain, so the logo is loaded only when a non-empty imgpath was saved. NO_CACHE
                // skips the memory cache, so the logo is fetched again on every visit.
                if (!imgPath.trim().isEmpty()) {
                    Picasso.with(ProviderFormRefme.this).load(imgPath).memoryPolicy(MemoryPolicy.NO_CACHE).into(imgCompanyLogo);
                }
                // Starts the user-list fetch. Its onPostExecute starts the source-list fetch, so
                // the loader opened here stays up until that second task finishes.
                methodCallProviderUserListVF();

                //Provider User list
                spinProviderUserList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The position indexes straight into listVFproviderUser, because the
                        // adapter list and this list share the placeholder at 0; picking the
                        // placeholder stores "0".
                        vfProviderUserList = listVFproviderUser.get(position).getId();
                        System.out.println("Selected username ===== " + vfProviderUserList);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                // Provider Resource List
                spinProviderResourceList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Same mapping into listVFproviderResource. The stored id is posted as
                        // referral_sources, and methodVFsubmit blocks the placeholder by spinner
                        // position, not by this id.
                        vfProviderResourceList = listVFproviderResource.get(position).getId();
                        System.out.println("Selected resource ===== " + vfProviderResourceList);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });


            } else if (property_id.equalsIgnoreCase(COMPLETE_SETTLEMENTS_ID)) {
                String imgPath_back = getApplicationContext().getSharedPreferences("MyPref", 0).getString("imgpath", "");
                System.out.println("imgPath_back============= " + imgPath_back);
                imgPath = imgPath_back;

                // The CS, CAM and YIB branches only show their form and load the logo; their forms
                // fetch nothing before input.
                scrollViewVF.setVisibility(View.GONE);
                scrollViewCS.setVisibility(View.VISIBLE);
                scrollViewCAM.setVisibility(View.GONE);
                scrollViewYIB.setVisibility(View.GONE);
                scrollViewNew.setVisibility(View.GONE);
                Picasso.with(ProviderFormRefme.this).load(imgPath).memoryPolicy(MemoryPolicy.NO_CACHE).into(imgCompanyLogo);
            } else if (property_id.equalsIgnoreCase(CAPITAL_ASSET_MANAGEMENT_ID)) {
                String imgPath_back = getApplicationContext().getSharedPreferences("MyPref", 0).getString("imgpath", "");
                System.out.println("imgPath_back============= " + imgPath_back);
                imgPath = imgPath_back;

                scrollViewVF.setVisibility(View.GONE);
                scrollViewCS.setVisibility(View.GONE);
                scrollViewYIB.setVisibility(View.GONE);
                scrollViewNew.setVisibility(View.GONE);
                scrollViewCAM.setVisibility(View.VISIBLE);
                Picasso.with(ProviderFormRefme.this).load(imgPath).memoryPolicy(MemoryPolicy.NO_CACHE).into(imgCompanyLogo);
            } else if (property_id.equalsIgnoreCase(INSURANCE_BROKER_ID)) {
                SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
                final String imgPath_back = pref1.getString("imgpath", "");
                // pro_id from preferences is only printed; the form was already chosen from
                // property_id.
                final String pro_id = pref1.getString("pro_id", "");
                System.out.println("imgPath_back============= " + imgPath_back);
                System.out.println("pro_id============= " + pro_id);
                imgPath = imgPath_back;

                scrollViewVF.setVisibility(View.GONE);
                scrollViewCS.setVisibility(View.GONE);
                scrollViewCAM.setVisibility(View.GONE);
                scrollViewNew.setVisibility(View.GONE);
                scrollViewYIB.setVisibility(View.VISIBLE);
                Picasso.with(ProviderFormRefme.this).load(imgPath).memoryPolicy(MemoryPolicy.NO_CACHE).into(imgCompanyLogo);

            } else if (property_id.equalsIgnoreCase(ASLAM_TRANSPORT_ID)) {

                // Ids 9 and 10 run identical code: scrollViewNew with its post code rows
                // untouched, so methodSubmit asks for both post codes whenever the layout shows
                // those rows.
                SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
                final String imgPath_back = pref1.getString("imgpath", "");
                final String pro_id = pref1.getString("pro_id", "");
                System.out.println("imgPath_back============= " + imgPath_back);
                System.out.println("pro_id============= " + pro_id);
                imgPath = imgPath_back;

                scrollViewVF.setVisibility(View.GONE);
                scrollViewCS.setVisibility(View.GONE);
                scrollViewCAM.setVisibility(View.GONE);
                scrollViewNew.setVisibility(View.VISIBLE);
                scrollViewYIB.setVisibility(View.GONE);
                Picasso.with(ProviderFormRefme.this).load(imgPath).memoryPolicy(MemoryPolicy.NO_CACHE).into(imgCompanyLogo);
            } else if (property_id.equalsIgnoreCase(PALMERS_RELOCATIONS_ID)) {
                SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
                final String imgPath_back = pref1.getString("imgpath", "");
                final String pro_id = pref1.getString("pro_id", "");
                System.out.println("imgPath_back============= " + imgPath_back);
                System.out.println("pro_id============= " + pro_id);
                imgPath = imgPath_back;

                scrollViewVF.setVisibility(View.GONE);
                scrollViewCS.setVisibility(View.GONE);
                scrollViewCAM.setVisibility(View.GONE);
                scrollViewNew.setVisibility(View.VISIBLE);
                scrollViewYIB.setVisibility(View.GONE);
                Picasso.with(ProviderFormRefme.this).load(imgPath).memoryPolicy(MemoryPolicy.NO_CACHE).into(imgCompanyLogo);
            } else {
                // Any id matched by no constant ends up here: scrollViewNew with both post code
                // rows hidden, so methodSubmit asks only for name, mobile and a valid email.
                SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
                final String imgPath_back = pref1.getString("imgpath", "");
                final String pro_id = pref1.getString("pro_id", "");
                System.out.println("imgPath_back============= " + imgPath_back);
                System.out.println("pro_id============= " + pro_id);
                imgPath = imgPath_back;

                scrollViewVF.setVisibility(View.GONE);
                scrollViewCS.setVisibility(View.GONE);
                scrollViewCAM.setVisibility(View.GONE);
                scrollViewNew.setVisibility(View.VISIBLE);
                scrollViewYIB.setVisibility(View.GONE);
                postCodeToTableView.setVisibility(View.GONE);
                postCodeFromTableView.setVisibility(View.GONE);

                Picasso.with(ProviderFormRefme.this).load(imgPath).memoryPolicy(MemoryPolicy.NO_CACHE).into(imgCompanyLogo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // finish only marks this activity to close, so the startActivity and transition calls
        // after it still take effect.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                Intent intent = new Intent(ProviderFormRefme.this, RefmeProviderActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        // CAPITAL ASSET MGMT
        imgLeasingImmediatly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the five reason listeners sets all five images, one selected and four
                // default, and stores its own label, which is posted as reason_for_property.
                FLAG_REASON_APPRAISAL = "Leasing Immediatly";
                imgLeasingImmediatly.setImageResource(R.drawable.ic_selected_radio);
                imgLeasing3Months.setImageResource(R.drawable.ic_default_radio);

                imgLeasing6Months.setImageResource(R.drawable.ic_default_radio);

                imgUpdateOnly.setImageResource(R.drawable.ic_default_radio);

                imgFinanceOnly.setImageResource(R.drawable.ic_default_radio);
            }
        });

        imgLeasing3Months.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FLAG_REASON_APPRAISAL = "Leasing within 3 months";
                imgLeasingImmediatly.setImageResource(R.drawable.ic_default_radio);
                imgLeasing3Months.setImageResource(R.drawable.ic_selected_radio);

                imgLeasing6Months.setImageResource(R.drawable.ic_default_radio);

                imgUpdateOnly.setImageResource(R.drawable.ic_default_radio);

                imgFinanceOnly.setImageResource(R.drawable.ic_default_radio);
            }
        });

        imgLeasing6Months.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FLAG_REASON_APPRAISAL = "Leasing within 6 months";
                imgLeasingImmediatly.setImageResource(R.drawable.ic_default_radio);
                imgLeasing3Months.setImageResource(R.drawable.ic_default_radio);

                imgLeasing6Months.setImageResource(R.drawable.ic_selected_radio);

                imgUpdateOnly.setImageResource(R.drawable.ic_default_radio);

                imgFinanceOnly.setImageResource(R.drawable.ic_default_radio);
            }
        });

        imgUpdateOnly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FLAG_REASON_APPRAISAL = "Update Only";
                imgLeasingImmediatly.setImageResource(R.drawable.ic_default_radio);
                imgLeasing3Months.setImageResource(R.drawable.ic_default_radio);

                imgLeasing6Months.setImageResource(R.drawable.ic_default_radio);

                imgUpdateOnly.setImageResource(R.drawable.ic_selected_radio);

                imgFinanceOnly.setImageResource(R.drawable.ic_default_radio);
            }
        });

        imgFinanceOnly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FLAG_REASON_APPRAISAL = "Finance Only";
                imgLeasingImmediatly.setImageResource(R.drawable.ic_default_radio);
                imgLeasing3Months.setImageResource(R.drawable.ic_default_radio);

                imgLeasing6Months.setImageResource(R.drawable.ic_default_radio);

                imgUpdateOnly.setImageResource(R.drawable.ic_default_radio);

                imgFinanceOnly.setImageResource(R.drawable.ic_selected_radio);
            }
        });

        // Two-way group posted as currently_tenanted: "YES" or "NO", or "" if neither image has
        // been tapped.
        imgTentedNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FLAG_TENANTED = "NO";
                imgTentedNo.setImageResource(R.drawable.ic_selected_radio);
                imgTentedYes.setImageResource(R.drawable.ic_default_radio);
            }
        });

        imgTentedYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FLAG_TENANTED = "YES";
                imgTentedNo.setImageResource(R.drawable.ic_default_radio);
                imgTentedYes.setImageResource(R.drawable.ic_selected_radio);
            }
        });

        // Two-way group whose label goes into FLAG_REPS and is posted as referral_rewards.
        img50PercentFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FLAG_REPS = "50% Off Next Support Fee";
                img50PercentFee.setImageResource(R.drawable.ic_selected_radio);
                img100Percent.setImageResource(R.drawable.ic_default_radio);
            }
        });

        img100Percent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FLAG_REPS = "100% Equity in Property";
                img100Percent.setImageResource(R.drawable.ic_selected_radio);
                img50PercentFee.setImageResource(R.drawable.ic_default_radio);
            }
        });

        // android.icu.util.Calendar exists from API 24 (N); @TargetApi only quiets the lint check
        // and adds no version test at run time.
        edtAvailToLeaseFromCAM.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public void onClick(View v) {
                cur = START_DATE;
                // Calendar.MONTH is zero-based, the same convention as the picker's monthOfYear,
                // so the dialog opens on the current month and day.
                Calendar now = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(ProviderFormRefme.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                dpd.setThemeDark(false);
                dpd.setAccentColor("#ff6901");
                // Both date fields show the dialog under the same tag; only cur tells their
                // results apart in onDateSet.
                dpd.show(getFragmentManager(), "Datepickerdialog");

            }
        });


        edtCurrentLeaseEndDTCAM.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public void onClick(View v) {
                // Any cur other than START_DATE sends the picked date to edtCurrentLeaseEndDTCAM.
                cur = END_DATE;
                Calendar now = Calendar.getInstance();
                DatePickerDialog dpd = DatePickerDialog.newInstance(ProviderFormRefme.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                dpd.setThemeDark(false);
                dpd.setAccentColor("#ff6901");
                dpd.show(getFragmentManager(), "Datepickerdialog");

            }
        });

        // YIB
        imgHomeNDContents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each YIB toggle flips its flag between 0 and 1 and swaps its label and image
                // with it, so two taps leave the option unticked.
                if (FLAG_HomeNDContents == 0) {
                    chkHomeNDContents = "Home & Contents,";
                    imgHomeNDContents.setImageResource(R.drawable.yes);
                    FLAG_HomeNDContents = 1;
                } else {
                    chkHomeNDContents = "";
                    imgHomeNDContents.setImageResource(R.drawable.no);
                    FLAG_HomeNDContents = 0;
                }
            }
        });
        imgLandlordsInsurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FLAG_LandlordsInsurance == 0) {
                    chkLandlordsInsurance = "Landlords Insurance,";
                    imgLandlordsInsurance.setImageResource(R.drawable.yes);
                    FLAG_LandlordsInsurance = 1;
                } else {
                    chkLandlordsInsurance = "";
                    imgLandlordsInsurance.setImageResource(R.drawable.no);
                    FLAG_LandlordsInsurance = 0;
                }
            }
        });
        imgPrivateNDCommercialMotor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FLAG_PrivateNDCommercialMotor == 0) {
                    chkPrivateNDCommercialMotor = "Private & Commercial Motor,";
                    imgPrivateNDCommercialMotor.setImageResource(R.drawable.yes);
                    FLAG_PrivateNDCommercialMotor = 1;
                } else {
                    chkPrivateNDCommercialMotor = "";
                    imgPrivateNDCommercialMotor.setImageResource(R.drawable.no);
                    FLAG_PrivateNDCommercialMotor = 0;
                }
            }
        });
        imgManagementLiability.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FLAG_ManagementLiability == 0) {
                    chkManagementLiability = "Management Liability,";
                    imgManagementLiability.setImageResource(R.drawable.yes);
                    FLAG_ManagementLiability = 1;
                } else {
                    chkManagementLiability = "";
                    imgManagementLiability.setImageResource(R.drawable.no);
                    FLAG_ManagementLiability = 0;
                }
            }
        });
        imgCyberProtection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FLAG_CyberProtection == 0) {
                    chkCyberProtection = "Cyber Protection,";
                    imgCyberProtection.setImageResource(R.drawable.yes);
                    FLAG_CyberProtection = 1;
                } else {
                    chkCyberProtection = "";
                    imgCyberProtection.setImageResource(R.drawable.no);
                    FLAG_CyberProtection = 0;
                }
            }
        });
        imgProfessionalIndemnity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FLAG_ProfessionalIndemnity == 0) {
                    chkProfessionalIndemnity = "Professional Indemnity,";
                    imgProfessionalIndemnity.setImageResource(R.drawable.yes);
                    FLAG_ProfessionalIndemnity = 1;
                } else {
                    chkProfessionalIndemnity = "";
                    imgProfessionalIndemnity.setImageResource(R.drawable.no);
                    FLAG_ProfessionalIndemnity = 0;
                }
            }
        });
        // Business Insurance carries no trailing comma because it comes last in the join order, so
        // a list ending with it needs no trimming.
        imgBusiness_Insurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FLAG_Business_Insurance == 0) {
                    chkBusiness_Insurance = "Business Insurance";
                    imgBusiness_Insurance.setImageResource(R.drawable.yes);
                    FLAG_Business_Insurance = 1;
                } else {
                    chkBusiness_Insurance = "";
                    imgBusiness_Insurance.setImageResource(R.drawable.no);
                    FLAG_Business_Insurance = 0;
                }
            }
        });

        // Referral reward options
        list_yib_propType.add("Select Referral Reward");
        list_yib_propType.add("Up Front Fee Only");
        list_yib_propType.add("Annual Fee Only");
        // Each entry is bound into the txtProperty view of spinner_dropdown_comms; the spinner
        // starts on position 0, the prompt.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(ProviderFormRefme.this, R.layout.spinner_dropdown_comms, R.id.txtProperty, list_yib_propType);

        spinReffType.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    /**
     * Opens the shared progress loader and starts PROVIDER_USER_LIST_ASYNC; only
     * PROVIDER_RESOURCES_ASYNC dismisses this loader, when the second fetch ends.
     */
    private void methodCallProviderUserListVF() {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        String provider_user_list_url = "https://referral-api.example/webservice_android_live/referral_v1/referral_provider_user_list.php?";
        new PROVIDER_USER_LIST_ASYNC().execute(provider_user_list_url);
    }


    /**
     * Binds every field to its view by id. It must run after the layout is inflated in onCreate,
     * and an id absent from that layout leaves its field null for the listeners set next.
     */
    private void initialise() {
        imgCompanyLogo = (ImageView) findViewById(R.id.imgCompanyLogo);

        //VF
        edtName = (EditText) findViewById(R.id.edtName);
        spinProviderUserList = (Spinner) findViewById(R.id.spinProviderUserList);
        spinProviderResourceList = (Spinner) findViewById(R.id.spinProviderResourceList);
        edtSurname = (EditText) findViewById(R.id.edtSurname);
        edtMobile = (EditText) findViewById(R.id.edtMobile);
        edtEmail = (EditText) findViewById(R.id.edtEmail);
        edtAnnualIncome = (EditText) findViewById(R.id.edtAnnualIncome);
        edtDepAmt = (EditText) findViewById(R.id.edtDepAmt);
        edtCurLender = (EditText) findViewById(R.id.edtCurLender);
        edtRemarks = (EditText) findViewById(R.id.edtRemarks);
        btnSubmit = (FrameLayout) findViewById(R.id.btnSubmit);
        imgBack = (ImageView) findViewById(R.id.imgBack);

        // All five form containers, including scrollViewNew bound near the end, must be set before
        // onCreate changes their visibility.
        scrollViewVF = (ScrollView) findViewById(R.id.scrollViewVF);
        scrollViewCS = (ScrollView) findViewById(R.id.scrollViewCS);
        scrollViewCAM = (ScrollView) findViewById(R.id.scrollViewCAM);
        scrollViewYIB = (ScrollView) findViewById(R.id.scrollViewYIB);

        edtNameCS = (EditText) findViewById(R.id.edtNameCS);
        edtSurnameCS = (EditText) findViewById(R.id.edtSurnameCS);
        edtMobileCS = (EditText) findViewById(R.id.edtMobileCS);
        edtEmailCS = (EditText) findViewById(R.id.edtEmailCS);
        edtPropPurchasePriceCS = (EditText) findViewById(R.id.edtPropPurchasePriceCS);
        edtPropSalePriceCS = (EditText) findViewById(R.id.edtPropSalePriceCS);
        edtRemarksCS = (EditText) findViewById(R.id.edtRemarksCS);
        btnSubmitCS = (FrameLayout) findViewById(R.id.btnSubmitCS);

        edtNameCAM = (EditText) findViewById(R.id.edtNameCAM);
        edtSurnameCAM = (EditText) findViewById(R.id.edtSurnameCAM);
        edtMobileCAM = (EditText) findViewById(R.id.edtMobileCAM);
        edtEmailCAM = (EditText) findViewById(R.id.edtEmailCAM);
        edtPropAddressCAM = (EditText) findViewById(R.id.edtPropAddressCAM);
        edtCorAddressCAM = (EditText) findViewById(R.id.edtCorAddressCAM);
        edtAvailToLeaseFromCAM = (EditText) findViewById(R.id.edtAvailToLeaseFromCAM);
        edtCurrentWeeklyRentCAM = (EditText) findViewById(R.id.edtCurrentWeeklyRentCAM);
        edtCurrentLeaseEndDTCAM = (EditText) findViewById(R.id.edtCurrentLeaseEndDTCAM);
        edtBedroomsCAM = (EditText) findViewById(R.id.edtBedroomsCAM);
        edtBathroomsCAM = (EditText) findViewById(R.id.edtBathroomsCAM);
        edtGarageCAM = (EditText) findViewById(R.id.edtGarageCAM);
        edtReasonForAppraisalCAM = (EditText) findViewById(R.id.edtReasonForAppraisalCAM);
        edtAddCarSpacesCAM = (EditText) findViewById(R.id.edtAddCarSpacesCAM);
        edtPropDescCAM = (EditText) findViewById(R.id.edtPropDescCAM);
        edtAirConditionTypeCAM = (EditText) findViewById(R.id.edtAirConditionTypeCAM);
        edtSpecialFeatureCAM = (EditText) findViewById(R.id.edtSpecialFeatureCAM);
        edtRemarksCAM = (EditText) findViewById(R.id.edtRemarksCAM);
        btnSubmitCAM = (FrameLayout) findViewById(R.id.btnSubmitCAM);

        imgLeasingImmediatly = (ImageView) findViewById(R.id.imgLeasingImmediatly);
        imgLeasing3Months = (ImageView) findViewById(R.id.imgLeasing3Months);
        imgLeasing6Months = (ImageView) findViewById(R.id.imgLeasing6Months);
        imgUpdateOnly = (ImageView) findViewById(R.id.imgUpdateOnly);
        imgFinanceOnly = (ImageView) findViewById(R.id.imgFinanceOnly);
        img50PercentFee = (ImageView) findViewById(R.id.img50PercentFee);
        img100Percent = (ImageView) findViewById(R.id.img100Percent);
        imgTentedNo = (ImageView) findViewById(R.id.imgTentedNo);
        imgTentedYes = (ImageView) findViewById(R.id.imgTentedYes);

        frameProfileVF = (FrameLayout) findViewById(R.id.frameProfileVF);
        frameWebsiteVF = (FrameLayout) findViewById(R.id.frameWebsiteVF);

        frameProfileCAM = (FrameLayout) findViewById(R.id.frameProfileCAM);
        frameWebsiteCAM = (FrameLayout) findViewById(R.id.frameWebsiteCAM);

        frameProfileCS = (FrameLayout) findViewById(R.id.frameProfileCS);
        frameWebsiteCS = (FrameLayout) findViewById(R.id.frameWebsiteCS);

        frameProfileYIB = (FrameLayout) findViewById(R.id.frameProfileYIB);
        frameWebsiteYIB = (FrameLayout) findViewById(R.id.frameWebsiteYIB);

        // YIB
        edtNameYIB = (EditText) findViewById(R.id.edtNameYIB);
        edtSurnameYIB = (EditText) findViewById(R.id.edtSurnameYIB);
        edtMobileYIB = (EditText) findViewById(R.id.edtMobileYIB);
        edtEmailYIB = (EditText) findViewById(R.id.edtEmailYIB);
        edtRemarksYIB = (EditText) findViewById(R.id.edtRemarksYIB);
        edtAddressYIB = (EditText) findViewById(R.id.edtAddressYIB);

        spinReffType = (Spinner) findViewById(R.id.spinReffType);
        imgHomeNDContents = (ImageView) findViewById(R.id.imgHomeNDContents);
        imgLandlordsInsurance = (ImageView) findViewById(R.id.imgLandlordsInsurance);
        imgPrivateNDCommercialMotor = (ImageView) findViewById(R.id.imgPrivateNDCommercialMotor);
        imgManagementLiability = (ImageView) findViewById(R.id.imgManagementLiability);
        imgCyberProtection = (ImageView) findViewById(R.id.imgCyberProtection);
        imgProfessionalIndemnity = (ImageView) findViewById(R.id.imgProfessionalIndemnity);
        imgBusiness_Insurance = (ImageView) findViewById(R.id.imgBusiness_Insurance);
        btnSubmitYIB = (FrameLayout) findViewById(R.id.btnSubmitYIB);

        scrollViewNew = (ScrollView) findViewById(R.id.scrollViewNew);
        submitButton = (FrameLayout) findViewById(R.id.submitButton);
        commentEditText = (EditText) findViewById(R.id.commentEditText);
        postCodeToEditText = (EditText) findViewById(R.id.postCodeToEditText);
        postCodeFromEditText = (EditText) findViewById(R.id.postCodeFromEditText);
        emailEditText = (EditText) findViewById(R.id.emailEditText);
        mobileEditText = (EditText) findViewById(R.id.mobileEditText);
        surNameEdittext = (EditText) findViewById(R.id.surNameEdittext);
        firstNameEditText = (EditText) findViewById(R.id.firstNameEditText);
        newFrameLayoutProfile = (FrameLayout) findViewById(R.id.newFrameLayoutProfile);
        newFrameLayoutWebsite = (FrameLayout) findViewById(R.id.newFrameLayoutWebsite);

        postCodeToTableView = (TableRow) findViewById(R.id.postCodeToTableView);
        postCodeFromTableView = (TableRow) findViewById(R.id.postCodeFromTableView);
    }

    /**
     * Routes the five submit buttons and the ten profile and website buttons to onClick; the radio
     * images, toggles and date fields get their own anonymous listeners in onCreate.
     */
    private void onClickListners() {
        btnSubmit.setOnClickListener(this);
        btnSubmitCS.setOnClickListener(this);
        btnSubmitCAM.setOnClickListener(this);
        btnSubmitYIB.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        frameProfileVF.setOnClickListener(this);
        frameWebsiteVF.setOnClickListener(this);
        frameProfileCAM.setOnClickListener(this);
        frameWebsiteCAM.setOnClickListener(this);
        frameProfileCS.setOnClickListener(this);
        frameWebsiteCS.setOnClickListener(this);
        frameProfileYIB.setOnClickListener(this);
        frameWebsiteYIB.setOnClickListener(this);
        newFrameLayoutProfile.setOnClickListener(this);
        newFrameLayoutWebsite.setOnClickListener(this);
    }

    /**
     * super.onClick runs first for every click, so the base activity sees each tap before the
     * switch handles this screen's ids; an id not listed here gets nothing further.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnSubmit:
                methodVFsubmit();
                break;
            case R.id.btnSubmitCAM:
                methodCAMsubmit();
                break;
            case R.id.btnSubmitCS:
                methodCSsubmit();
                break;
            case R.id.btnSubmitYIB:
                methodYIBsubmit();
                break;
            // Profile buttons read description, which only the extras set: when it is empty an
            // alert appears, otherwise CompanyProfileActivity opens with descToProfile and
            // fromProvider. The VF, CS, YIB and scrollViewNew cases repeat this logic.
            case R.id.frameProfileCAM: {

                System.out.println("before send desc---- " + description);
                if (description.trim().isEmpty()) {
                    Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_mdg_provider_des));
                } else {
                    Intent intent = new Intent(this, CompanyProfileActivity.class);
                    intent.putExtra("descToProfile", description);
                    intent.putExtra("fromProvider", from);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }

            break;
            case R.id.frameProfileCS: {
                if (description.trim().isEmpty()) {
                    Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_mdg_provider_des));
                } else {

                    System.out.println("before send desc---- " + description);
                    Intent intent = new Intent(this, CompanyProfileActivity.class);
                    intent.putExtra("descToProfile", description);
                    intent.putExtra("fromProvider", from);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
            break;
            case R.id.frameProfileVF: {
                System.out.println("before send desc---- " + description);

                if (description.trim().isEmpty()) {
                    Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_mdg_provider_des));
                } else {
                    Intent i = new Intent(this, CompanyProfileActivity.class);
                    i.putExtra("descToProfile", description);
                    i.putExtra("fromProvider", from);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
            break;
            case R.id.frameProfileYIB: {
                System.out.println("before send desc---- " + description);

                if (description.trim().isEmpty()) {
                    Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_mdg_provider_des));
                } else {
                    Intent i = new Intent(this, CompanyProfileActivity.class);
                    i.putExtra("descToProfile", description);
                    i.putExtra("fromProvider", from);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            }
            break;
            // Website buttons test the website field, which only the extras set, but open the URL
            // read back from preferences under "website". The try catches a null website and
            // whatever startActivity throws when no app can handle the link, and only prints it.
            case R.id.frameWebsiteCAM:
                try {
                    if (website.trim().isEmpty()) {
                        Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_msg_provider_website));
                    } else {
                        // After the first tap, website holds the preference value instead of the
                        // extra.
                        String web_back = getApplicationContext().getSharedPreferences("MyPref", 0).getString("website", "");
                        System.out.println("website============= CAM   " + web_back);
                        website = web_back;
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(website));
                        startActivity(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.frameWebsiteCS:
                try {
                    if (website.trim().isEmpty()) {
                        Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_msg_provider_website));
                    } else {
                        String web_back = getApplicationContext().getSharedPreferences("MyPref", 0).getString("website", "");
                        website = web_back;
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(website));
                        startActivity(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.frameWebsiteVF:
                try {
                    if (website.trim().isEmpty()) {
                        Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_msg_provider_website));
                    } else {
                        String web_back = getApplicationContext().getSharedPreferences("MyPref", 0).getString("website", "");
                        System.out.println("website============= CAM   " + web_back);
                        website = web_back;
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(website));
                        startActivity(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.frameWebsiteYIB:
                try {
                    if (website.trim().isEmpty()) {
                        Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_msg_provider_website));
                    } else {
                        String web_back = getApplicationContext().getSharedPreferences("MyPref", 0).getString("website", "");
                        System.out.println("website============= YIB   " + web_back);
                        website = web_back;
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(website));
                        startActivity(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // The profile and website cases of scrollViewNew behave like those of the other four
            // forms.
            case R.id.newFrameLayoutProfile:
                System.out.println("before send desc---- " + description);
                if (description.trim().isEmpty()) {
                    Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_mdg_provider_des));
                } else {
                    Intent i = new Intent(this, CompanyProfileActivity.class);
                    i.putExtra("descToProfile", description);
                    i.putExtra("fromProvider", from);
                    startActivity(i);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                break;
            case R.id.newFrameLayoutWebsite:
                try {
                    if (website.trim().isEmpty()) {
                        Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_msg_provider_website));
                    } else {
                        String web_back = getApplicationContext().getSharedPreferences("MyPref", 0).getString("website", "");
                        System.out.println("website=============    " + web_back);
                        website = web_back;
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(website));
                        startActivity(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.submitButton:
                methodSubmit();
                break;
        }
    }

    /**
     * Clears isFingerPrint on the SLPWorld instance each time this screen comes to the front,
     * before the base onResume runs.
     */
    @Override
    protected void onResume() {
        SLPWorld.getInstance().isFingerPrint = false;
        super.onResume();
    }

    // VF submit button method
    private void methodVFsubmit() {
        // The checks run in the order name, mobile, source spinner, email, and only the first
        // failure is shown. Surname, income, deposit, lender and remarks may be empty. The fields
        // are copied before the checks, so they keep the last attempt even when it fails.
        vfName = edtName.getText().toString().trim();
        vfSurname = edtSurname.getText().toString().trim();
        vfMobile = edtMobile.getText().toString().trim();
        vfEmail = edtEmail.getText().toString().trim();
        vfAnnualIncome = edtAnnualIncome.getText().toString().trim();
        vfDepAmt = edtDepAmt.getText().toString().trim();
        vfCurLender = edtCurLender.getText().toString().trim();
        vfRemarks = edtRemarks.getText().toString().trim();

        // After trim, input of spaces only, such as "   ", becomes "" and fails here; the equals
        // test and the length test catch the same case.
        if (vfName.equals("") || vfName.length() <= 0) {
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_enter__name));
        } else if (vfMobile.equals("") || vfMobile.length() <= 0) {
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_enter_mobileno));
        } else if (spinProviderResourceList.getSelectedItemPosition() == 0) {
            // Reached while position 0, the placeholder added by PROVIDER_RESOURCES_ASYNC, is
            // still selected, so a source must be picked from the fetched rows.
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_resource));
        } else if (vfEmail.length() > 0 && !vfEmail.matches(emailPattern)) {
            // The email is optional: an empty value skips the pattern, while typed text must match
            // it, so "bob@mail" fails for lack of a label ending in a dot.
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_correct_email));
        } else {
            System.out.println("==============================================");
            System.out.println("fname======" + vfName);
            System.out.println("lname======" + vfSurname);
            System.out.println("email======" + vfEmail);
            System.out.println("mobile======" + vfMobile);
            System.out.println("notes======" + vfRemarks);
            System.out.println("annual_income======" + vfAnnualIncome);
            System.out.println("deposit_income======" + vfDepAmt);
            System.out.println("selected provider user list======" + vfProviderUserList);
            System.out.println("selected provider resource list======" + vfProviderResourceList);
            System.out.println("current_lander======" + vfCurLender);
            System.out.println("==============================================");
            // Opens the progress loader and starts SEND_VF_FORM_ASYNC with the values captured
            // above.
            showDialogSendVFform();

        }
    }

    //CS submit button method
    private void methodCSsubmit() {
        // Only name, mobile and the optional email are checked; both prices are posted as typed,
        // so text such as "abc" passes.
        csName = edtNameCS.getText().toString().trim();
        csSurname = edtSurnameCS.getText().toString().trim();
        csMobile = edtMobileCS.getText().toString().trim();
        csEmail = edtEmailCS.getText().toString().trim();
        csPropPurchasePrice = edtPropPurchasePriceCS.getText().toString().trim();
        csPropSalePrice = edtPropSalePriceCS.getText().toString().trim();
        csRemarks = edtRemarksCS.getText().toString().trim();

        if (csName.equals("") || csName.length() <= 0) {
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_enter__name));
        } else if (csMobile.equals("") || csMobile.length() <= 0) {
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_enter_mobileno));
        } else if (csEmail.length() > 0 && !csEmail.matches(emailPattern)) {
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_correct_email));
        } else {
            System.out.println("==============================================");
            System.out.println("fname======" + csName);
            System.out.println("lname======" + csSurname);
            System.out.println("mobile======" + csMobile);
            System.out.println("Email======" + csEmail);
            System.out.println("notes======" + csRemarks);
            System.out.println("Prop Purchase Price======" + csPropPurchasePrice);
            System.out.println("Prop Sale Price======" + csPropSalePrice);
            System.out.println("==============================================");
            showDialogSendCSform();

        }
    }

    //CAM submit button method
    private void methodCAMsubmit() {
        // Every CAM input is captured, but only name, mobile and email are checked; dates, counts,
        // rent and the three radio groups may be empty when sent.
        camName = edtNameCAM.getText().toString().trim();
        camSurname = edtSurnameCAM.getText().toString().trim();
        camMobile = edtMobileCAM.getText().toString().trim();
        camEmail = edtEmailCAM.getText().toString().trim();
        camPropAddress = edtPropAddressCAM.getText().toString().trim();
        camCorAddress = edtCorAddressCAM.getText().toString().trim();
        camAvailToLeaseFrom = edtAvailToLeaseFromCAM.getText().toString().trim();
        camCurrentWeeklyRent = edtCurrentWeeklyRentCAM.getText().toString().trim();
        camCurrentLeaseEndDT = edtCurrentLeaseEndDTCAM.getText().toString().trim();
        camBedrooms = edtBedroomsCAM.getText().toString().trim();
        camBathrooms = edtBathroomsCAM.getText().toString().trim();
        camGarage = edtGarageCAM.getText().toString().trim();
        camReasonForAppraisal = edtReasonForAppraisalCAM.getText().toString().trim();
        camAddCarSpaces = edtAddCarSpacesCAM.getText().toString().trim();
        camPropDesc = edtPropDescCAM.getText().toString().trim();
        camAirConditionType = edtAirConditionTypeCAM.getText().toString().trim();
        camSpecialFeature = edtSpecialFeatureCAM.getText().toString().trim();
        camRemarks = edtRemarksCAM.getText().toString().trim();

        if (camName.equals("") || camName.length() <= 0) {
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_enter__name));
        } else if (camMobile.equals("") || camMobile.length() <= 0) {
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_enter_mobileno));
        } else if (camEmail.length() > 0 && !camEmail.matches(emailPattern)) {
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_correct_email));
        } else {
            System.out.println("==============================================");
            System.out.println("fname======" + camName);
            System.out.println("lname======" + camSurname);
            System.out.println("mobile======" + camMobile);
            System.out.println("Email======" + camEmail);
            System.out.println("notes======" + camRemarks);
            System.out.println("Prop Address======" + camPropAddress);
            System.out.println("Reason for Appraisal======" + FLAG_REASON_APPRAISAL);
            System.out.println("tenanted======" + FLAG_TENANTED);
            System.out.println("Correspondence Address======" + camCorAddress);
            System.out.println("Avail To Lease From======" + camAvailToLeaseFrom);
            System.out.println("Current Weekly Rent======" + camCurrentWeeklyRent);
            System.out.println("Current Lease EndDT======" + camCurrentLeaseEndDT);
            System.out.println("Bedrooms======" + camBedrooms);
            System.out.println("Bathrooms======" + camBathrooms);
            System.out.println("Garage======" + camGarage);
            System.out.println("Reason For Appraisal======" + camReasonForAppraisal);
            System.out.println("Add Car Spaces======" + camAddCarSpaces);
            System.out.println("Property Desc======" + camPropDesc);
            System.out.println("AirCondition Type======" + camAirConditionType);
            System.out.println("Special Feature======" + camSpecialFeature);
            System.out.println("Reps======" + FLAG_REPS);
            System.out.println("==============================================");
            showDialogSendCAMform();

        }
    }

    //YIB submit button method
    private void methodYIBsubmit() {
        // The checks run name, at least one insurance type, a chosen reward, then email; mobile is
        // not required on this form, unlike the VF, CS, CAM and scrollViewNew forms.
        YIBName = edtNameYIB.getText().toString().trim();
        YIBSurname = edtSurnameYIB.getText().toString().trim();
        YIBMobile = edtMobileYIB.getText().toString().trim();
        YIBEmail = edtEmailYIB.getText().toString().trim();
        YIBRemarks = edtRemarksYIB.getText().toString().trim();
        YIBAddress = edtAddressYIB.getText().toString().trim();
        System.out.println("YIBPropPosition================================>>>>" + spinReffType.getSelectedItemPosition());
        // Index 0 is the "Select Referral Reward" prompt, which the checks below reject.
        YIBPropPosition = spinReffType.getSelectedItemPosition();
        // Sent as referral_type: "Up Front Fee Only" or "Annual Fee Only" once a reward is chosen.
        YIBPropType = spinReffType.getSelectedItem().toString();
        // The labels are joined in this fixed order, whatever order they were tapped in. All labels
        // but the last carry a trailing comma as separator, and an empty result means no insurance
        // type is ticked.
        FinalYIB_InsuranceType = chkHomeNDContents + chkLandlordsInsurance + chkPrivateNDCommercialMotor + chkManagementLiability +
                chkCyberProtection + chkProfessionalIndemnity + chkBusiness_Insurance;

        if (YIBName.equals("") || YIBName.length() <= 0) {
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_enter_name));
        } else if (FinalYIB_InsuranceType.equals("")) {
            // Reached when all seven chk strings are "", that is, when no toggle is ticked.
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_select_insurance));
        } else if (YIBPropPosition == 0) {
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_refral_type));
        } else if (YIBEmail.length() > 0 && !YIBEmail.matches(emailPattern)) {
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_correct_email));
        } else {
            // The try covers logging, trimming and starting the task; an exception there is only
            // printed, and the user sees no alert.
            try {
                System.out.println("==============================================");
                System.out.println("fname======" + YIBName);
                System.out.println("lname======" + YIBSurname);
                System.out.println("mobile======" + YIBMobile);
                System.out.println("Email======" + YIBEmail);
                System.out.println("Remarks======" + YIBRemarks);
                System.out.println("Address======" + YIBAddress);
                // drop the trailing comma from the joined insurance types
                if (FinalYIB_InsuranceType.endsWith(",")) {
                    // Swapping commas for hyphens and back restores the same commas, since none of
                    // the labels contain a hyphen; only the final comma is removed. Example: Home
                    // & Contents plus Cyber Protection joins to "Home & Contents,Cyber
                    // Protection," and becomes "Home & Contents,Cyber Protection".
                    tempFinalYIB_InsuranceType = FinalYIB_InsuranceType.substring(0, FinalYIB_InsuranceType.length() - 1).replace(",", "-");
                    FinalYIB_InsuranceType = tempFinalYIB_InsuranceType.replace("-", ",");
                }
                System.out.println("FinalYIB_InsuranceType=== " + FinalYIB_InsuranceType);
                System.out.println("Property TYpe======" + YIBPropType);
                System.out.println("==============================================");
                showDialogSendYIBform();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the loader and starts SEND_YIB_FORM_ASYNC; it must follow methodYIBsubmit, which fills
     * the YIB fields that the task reads.
     */
    private void showDialogSendYIBform() {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        String SEND_YIB_FORM = "https://referral-api.example/webservice_android_live/referral_v1/referral_add.php";
        new SEND_YIB_FORM_ASYNC().execute(SEND_YIB_FORM);
    }

    /**
     * Builds a full-screen dialog with a transparent background from dialog_progress that back and
     * outside taps cannot close. Nothing in this method dismisses it, so whoever calls it must
     * dismiss dialog1.
     */
    private void showDialogProgress() {
        dialog1 = new Dialog(ProviderFormRefme.this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog1.setContentView(R.layout.dialog_progress);
        dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.setCancelable(false);
        dialog1.show();

        // These lookups run after show, once the content view is attached; the two views are kept
        // in fields for the caller to drive.
        linearProgress = (LinearLayout) dialog1.findViewById(R.id.linearProgress);
        imgProgress = (ImageView) dialog1.findViewById(R.id.imgProgress);

    }

    /**
     * Builds a one-button message box from dialog_transparent_fix. Outside taps are ignored, but
     * back still closes it, because only setCanceledOnTouchOutside is turned off.
     */
    private void dialog() {
        dialog_blank = new Dialog(ProviderFormRefme.this);
        dialog_blank.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_blank.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog_blank.setContentView(R.layout.dialog_transparent_fix);
        dialog_blank.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog_blank.setCanceledOnTouchOutside(false);
        dialog_blank.show();

        // txtMsg is looked up after show and not filled here, so a caller sets the message text
        // after calling dialog().
        txtMsg = (TextView) dialog_blank.findViewById(R.id.txtMsg);
        ImageView imgOK = (ImageView) dialog_blank.findViewById(R.id.imgOK);
        imgOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_blank.dismiss();
            }
        });
    }


    private void showDialogSendVFform() {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        String SEND_VF_FORM = "https://referral-api.example/webservice_android_live/referral_v1/referral_add.php";
        new SEND_VF_FORM_ASYNC().execute(SEND_VF_FORM);
    }

    /**
     * Both branches build the text the same way; only the target field differs.
     */
    @Override
    public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String date;
        // cur tells which CAM field opened the picker. START_DATE means available-to-lease-from;
        // any other value (END_DATE from the lease end field) writes the lease end date.
        if (cur == START_DATE) {
            // monthOfYear is zero-based, hence the +1, and one-digit parts get a leading 0:
            // monthOfYear 2 with dayOfMonth 5 gives 03 and 05, while monthOfYear 10 with
            // dayOfMonth 12 gives 11 and 12 unpadded.
            String mth = monthOfYear + 1 < 10 ? "0" : "";
            String dth = dayOfMonth < 10 ? "0" : "";
            // The result is year, month and day joined by hyphens; methodCAMsubmit later reads it
            // back from the field and posts it unchanged.
            date = year + "-" + mth + (monthOfYear + 1) + "-" + dth + dayOfMonth;
            edtAvailToLeaseFromCAM.setText(date);
        } else {
            String mth = monthOfYear + 1 < 10 ? "0" : "";
            String dth = dayOfMonth < 10 ? "0" : "";
            date = year + "-" + mth + (monthOfYear + 1) + "-" + dth + dayOfMonth;
            edtCurrentLeaseEndDTCAM.setText(date);
        }

    }

    /**
     * Empties the VF text inputs only; the spinner selections and the vf* strings keep their
     * values.
     */
    private void clearAllFieldsVF() {
        edtName.setText("");
        edtSurname.setText("");
        edtMobile.setText("");
        edtEmail.setText("");
        edtAnnualIncome.setText("");
        edtDepAmt.setText("");
        edtCurLender.setText("");
        edtRemarks.setText("");
    }

    /**
     * Opens the loader and starts SEND_CS_FORM_ASYNC after methodCSsubmit has filled the cs*
     * fields.
     */
    private void showDialogSendCSform() {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        String SEND_CS_FORM = "https://referral-api.example/webservice_android_live/referral_v1/referral_add.php";
        new SEND_CS_FORM_ASYNC().execute(SEND_CS_FORM);
    }

    /**
     * Empties the CS inputs; the cs* strings keep the last values that were submitted.
     */
    private void clearAllFieldsCS() {
        edtNameCS.setText("");
        edtSurnameCS.setText("");
        edtMobileCS.setText("");
        edtEmailCS.setText("");
        edtPropPurchasePriceCS.setText("");
        edtPropSalePriceCS.setText("");
        edtRemarksCS.setText("");
    }

    /**
     * Opens the loader and starts SEND_CAM_FORM_ASYNC after methodCAMsubmit has filled the cam*
     * fields.
     */
    private void showDialogSendCAMform() {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        String SEND_CAM_FORM = "https://referral-api.example/webservice_android_live/referral_v1/referral_add.php";
        new SEND_CAM_FORM_ASYNC().execute(SEND_CAM_FORM);
    }

    /**
     * Empties the CAM text inputs, both date fields included; the radio images,
     * FLAG_REASON_APPRAISAL, FLAG_TENANTED, FLAG_REPS and cur keep their state.
     */
    private void clearAllFieldsCAM() {
        edtNameCAM.setText("");
        edtSurnameCAM.setText("");
        edtMobileCAM.setText("");
        edtEmailCAM.setText("");
        edtPropAddressCAM.setText("");
        edtCorAddressCAM.setText("");
        edtAvailToLeaseFromCAM.setText("");
        edtCurrentWeeklyRentCAM.setText("");
        edtCurrentLeaseEndDTCAM.setText("");
        edtBedroomsCAM.setText("");
        edtBathroomsCAM.setText("");
        edtGarageCAM.setText("");
        edtReasonForAppraisalCAM.setText("");
        edtAddCarSpacesCAM.setText("");
        edtPropDescCAM.setText("");
        edtAirConditionTypeCAM.setText("");
        edtSpecialFeatureCAM.setText("");
        edtRemarksCAM.setText("");
    }


    private void methodSubmit() {
        // The alert texts in this method are literals rather than string resources, unlike those
        // of the other four forms.
        firstName = firstNameEditText.getText().toString().trim();
        lastName = surNameEdittext.getText().toString().trim();
        mobile = mobileEditText.getText().toString().trim();
        email = emailEditText.getText().toString().trim();
        postCodeFrom = postCodeFromEditText.getText().toString().trim();
        postCodeTo = postCodeToEditText.getText().toString().trim();
        comments = commentEditText.getText().toString().trim();

        // The post code checks after mobile apply only while their row is visible, which onCreate
        // decides per id; with both rows visible, an empty postCodeFrom is reported before
        // postCodeTo.
        if (firstName.equals("") || firstName.length() <= 0) {
            Dialogs.getInstance().alertDialog(mContext, "Please Enter Name");

        } else if (mobile.equals("") || mobile.length() <= 0) {
            Dialogs.getInstance().alertDialog(mContext, "Please Enter Mobile no");

        } else if (postCodeFromTableView.getVisibility() == View.VISIBLE && (postCodeFrom.equals("") || postCodeFrom.length() <= 0)) {
            Dialogs.getInstance().alertDialog(mContext, "Please Enter Post Code From");

        } else if (postCodeToTableView.getVisibility() == View.VISIBLE && (postCodeTo.equals("") || postCodeTo.length() <= 0)) {
            Dialogs.getInstance().alertDialog(mContext, "Please Enter Post Code To");
        } else if (email.length() > 0 && !email.matches(emailPattern)) {
            Dialogs.getInstance().alertDialog(mContext, "Enter correct Email");

        } else {
            showDialogSendForm();
        }
    }


    /**
     * Opens the loader and starts SEND_ASYNC, which reads firstName and the other fields that
     * methodSubmit has just assigned.
     */
    private void showDialogSendForm() {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        String SEND_VF_FORM = "https://referral-api.example/webservice_android_live/referral_v1/referral_add.php";
        new SEND_ASYNC().execute(SEND_VF_FORM);
    }


    /**
     * This task posts the post-code form to referral_add.php and shows the server's msg.
     * doInBackground returns false when the post or the parse of its reply failed.
     */
    class SEND_ASYNC extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }


        /**
         * Runs on a worker thread and reads fields that the UI thread assigned before execute; the
         * user id comes from the "id" preference and is "" when none is stored.
         */
        @Override
        protected Boolean doInBackground(String... params) {
            try {
                SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
                String user_id = pref1.getString("id", "");

                List<NameValuePair> nameValuePairs = new ArrayList<>();

                // Every send task posts the same seven base keys, user_id through notes; the pairs
                // after them are the ones specific to each form.
                nameValuePairs.add(new BasicNameValuePair("user_id", user_id));
                nameValuePairs.add(new BasicNameValuePair("pro_id", property_id));
                nameValuePairs.add(new BasicNameValuePair("fname", firstName));
                nameValuePairs.add(new BasicNameValuePair("lname", lastName));
                nameValuePairs.add(new BasicNameValuePair("email", email));
                nameValuePairs.add(new BasicNameValuePair("mobile", mobile));
                nameValuePairs.add(new BasicNameValuePair("notes", comments));

                // Both post codes are sent even when their rows were hidden, and then they carry
                // whatever the hidden inputs hold.
                nameValuePairs.add(new BasicNameValuePair("referral_postcode_from", postCodeFrom));
                nameValuePairs.add(new BasicNameValuePair("referral_postcode_to", postCodeTo));

                // RestPost receives the list itself. The url string exists only for the log line
                // and is no real query string, because the list prints as [user_id=...,
                // pro_id=..., ...].
                RestPost post = new RestPost("https://referral-api.example/webservice_android_live/referral_v1/referral_add.php", nameValuePairs);
                String url = "https://referral-api.example/webservice_android_live/referral_v1/referral_add.php?" + nameValuePairs;
                System.out.println("add refral url=" + url);

                // postData runs here on the worker thread, and its reply goes into the shared
                // Response field before parsing.
                Response = post.postData();
                System.out.println("response== " + Response);

                try {
                    // This is parsed only after postData returned. "status" must be present and
                    // numeric before msg is read; otherwise the send counts as failed.
                    JSONObject joa = new JSONObject(Response);
                    joa.getInt("status");
                    message = joa.getString("msg");
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            // The loader is closed before either outcome dialog appears.
            ProgressLoader.getInstance().dismissProgressDialog();
            // A failed send keeps the form open with what was typed. Otherwise the server's msg is
            // shown, and OK finishes this screen and opens REFmeApp.
            if (!result) {
                Dialogs.getInstance().alertDialog(mContext, "Referral could not be sent. Please try again.");
                return;
            }
            Dialogs.getInstance().showPositiveAlert(mContext, "Ok", "Referral", message, new Dialogs.OnPositiveListener() {
                @Override
                public void setPositiveButtonClick() {
                    finish();
                    Intent intent = new Intent(ProviderFormRefme.this, REFmeApp.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });
        }

    }


    /**
     * Fetches the referral source list with OkHttp. It rebuilds listVFResource and
     * listVFproviderResource with the placeholder at index 0, appends one entry per info row, then
     * binds the resource spinner and closes the loader. Only PROVIDER_USER_LIST_ASYNC starts it,
     * so it always runs after the user list.
     */
    class PROVIDER_RESOURCES_ASYNC extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Returns null whatever happens, and onPostExecute ignores the value, so after a failure
         * the spinner is bound to the placeholder plus any rows read before the error.
         */
        @Override
        protected Boolean doInBackground(String... params) {

            try {

                // Both lists are cleared before the placeholder goes in, so a repeated fetch
                // starts again from index 0 and the two lists stay aligned.
                listVFResource.clear();
                listVFproviderResource.clear();
                listVFResource.add(getString(R.string.spinner_placeholder_selcet_refreal_source));

                ModelClassProviderUserList pstProviderList1 = new ModelClassProviderUserList();
                pstProviderList1.setId("0");
                pstProviderList1.setUser_name(getString(R.string.spinner_placeholder_selcet_refreal_source));
                listVFproviderResource.add(pstProviderList1);

                SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
                String user_id_pref = pref1.getString("id", "");

                // The only form field sent is user_id from the "id" preference, "" when none is
                // stored.
                RequestBody formBody = new FormBody.Builder()

                        .add("user_id", user_id_pref)
                        .build();

                Request request = new Request.Builder()
                        .url("https://referral-api.example/webservice_android_live/referral_v1/referral_source.php")
                        .post(formBody)
                        .build();

                Log.e("Url ", request.url().toString());

                // execute blocks this worker thread until the reply arrives, and body().string()
                // reads the whole body and closes it; a network error throws into the catch below.
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();
                Log.e("Res ::: ", res);
                JSONObject joaa = new JSONObject(res);

                // getInt throws if "status" is absent or not a number, which skips the info loop
                // and leaves only the placeholder.
                joaa.getInt("status");

                JSONArray infoa = joaa.getJSONArray("info");
                for (int i1 = 0; i1 < infoa.length(); i1++) {
                    JSONObject johaa = infoa.getJSONObject(i1);
                    ModelClassProviderUserList pstProviderList = new ModelClassProviderUserList();
                    pstProviderList.setId(johaa.getString("id"));
                    // The display text comes from the "titile" key; a row lacking "id" or "titile"
                    // throws, and the rows added before it stay.
                    pstProviderList.setUser_name(johaa.getString("titile"));

                    pstProviderList.getId();
                    String desc = pstProviderList.getUser_name();
                    listVFResource.add(desc);
                    listVFproviderResource.add(pstProviderList);
                }
            } catch (Exception e) {

                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the UI thread whatever doInBackground returned, so the spinner is bound and the
         * loader closed even after a failed fetch.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(ProviderFormRefme.this, R.layout.spinner_dropdown_crm, R.id.txtProperty, listVFResource);
            spinProviderResourceList.setAdapter(adapter);
            ProgressLoader.getInstance().dismissProgressDialog();
        }
    }

    /**
     * Fetches the users for the VF user spinner the same way: placeholder first, then one entry
     * per info row. onPostExecute binds the spinner and starts PROVIDER_RESOURCES_ASYNC, so the
     * loader from methodCallProviderUserListVF stays up across both requests.
     */
    class PROVIDER_USER_LIST_ASYNC extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(String... params) {

            try {

                // Both lists are reset and start with the same placeholder whose id is "0", which
                // lets the spinner position index listVFproviderUser.
                listVFprovider.clear();
                listVFproviderUser.clear();
                listVFprovider.add(getString(R.string.spinner_placeholder_selcet_agent));

                ModelClassProviderUserList pstProviderList1 = new ModelClassProviderUserList();
                pstProviderList1.setId("0");
                pstProviderList1.setUser_name(getString(R.string.spinner_placeholder_selcet_agent));

                listVFproviderUser.add(pstProviderList1);

                SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
                String user_id_pref = pref1.getString("id", "");

                RequestBody formBody = new FormBody.Builder()

                        .add("user_id", user_id_pref)
                        .build();

                Request request = new Request.Builder()
                        .url("https://referral-api.example/webservice_android_live/referral_v1/referral_provider_user_list.php")
                        .post(formBody)
                        .build();

                Log.e("Url ", request.url().toString());

                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();
                Log.e("Res ::: ", res);
                JSONObject joaa = new JSONObject(res);

                joaa.getInt("status");

                // As each row is read, its user_name goes to the spinner list and its id to
                // listVFproviderUserId; the model objects wait in listVFproviderUserTemp.
                JSONArray infoa = joaa.getJSONArray("info");
                for (int i1 = 0; i1 < infoa.length(); i1++) {
                    JSONObject johaa = infoa.getJSONObject(i1);
                    ModelClassProviderUserList pstProviderList = new ModelClassProviderUserList();
                    pstProviderList.setId(johaa.getString("id"));
                    pstProviderList.setUser_name(johaa.getString("user_name"));

                    String user_id = pstProviderList.getId();
                    String desc = pstProviderList.getUser_name();
                    listVFproviderUserId.add(user_id);
                    listVFprovider.add(desc);
                    listVFproviderUserTemp.add(pstProviderList);
                }


                // Rows reach listVFproviderUser only here, after the whole info array has been
                // read.
                listVFproviderUser.addAll(listVFproviderUserTemp);
            } catch (Exception e) {

                e.printStackTrace();
            }
            return null;
        }

        /**
         * Binds the user spinner and then starts the source fetch, so the two requests run one
         * after the other, and a failed first fetch still leads to the second.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(ProviderFormRefme.this, R.layout.spinner_dropdown_crm, R.id.txtProperty, listVFprovider);
            spinProviderUserList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            new PROVIDER_RESOURCES_ASYNC().execute();
        }
    }

    /**
     * Posts the CAM form: the base keys plus every CAM input and the three radio labels, with the
     * result shown the same way as in SEND_ASYNC.
     */
    class SEND_CAM_FORM_ASYNC extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }


        @Override
        protected Boolean doInBackground(String... params) {
            try {
                SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
                String user_id = pref1.getString("id", "");

                List<NameValuePair> nameValuePairs = new ArrayList<>();

                nameValuePairs.add(new BasicNameValuePair("user_id", user_id));
                nameValuePairs.add(new BasicNameValuePair("pro_id", property_id));
                nameValuePairs.add(new BasicNameValuePair("fname", camName));
                nameValuePairs.add(new BasicNameValuePair("lname", camSurname));
                nameValuePairs.add(new BasicNameValuePair("email", camEmail));
                nameValuePairs.add(new BasicNameValuePair("mobile", camMobile));
                nameValuePairs.add(new BasicNameValuePair("notes", camRemarks));

                // The radio labels go out as reason_for_property, currently_tenanted and
                // referral_rewards, while the typed appraisal reason is sent separately as
                // reason_for_appraisal.
                nameValuePairs.add(new BasicNameValuePair("property_address", camPropAddress));
                nameValuePairs.add(new BasicNameValuePair("reason_for_property", FLAG_REASON_APPRAISAL));
                nameValuePairs.add(new BasicNameValuePair("currently_tenanted", FLAG_TENANTED));
                nameValuePairs.add(new BasicNameValuePair("correspondence_address", camCorAddress));
                // The date values are the text of the two date fields, in the year-month-day form
                // that onDateSet writes when a date is picked.
                nameValuePairs.add(new BasicNameValuePair("available_leased_from", camAvailToLeaseFrom));
                nameValuePairs.add(new BasicNameValuePair("current_weekly_rent", camCurrentWeeklyRent));
                nameValuePairs.add(new BasicNameValuePair("current_lease_end_date", camCurrentLeaseEndDT));
                nameValuePairs.add(new BasicNameValuePair("bedrooms", camBedrooms));
                nameValuePairs.add(new BasicNameValuePair("bathrooms", camBathrooms));
                nameValuePairs.add(new BasicNameValuePair("garage", camGarage));
                nameValuePairs.add(new BasicNameValuePair("reason_for_appraisal", camReasonForAppraisal));
                nameValuePairs.add(new BasicNameValuePair("additional_car_spaces", camAddCarSpaces));
                nameValuePairs.add(new BasicNameValuePair("property_description", camPropDesc));
                nameValuePairs.add(new BasicNameValuePair("air_conditioning_type", camAirConditionType));
                nameValuePairs.add(new BasicNameValuePair("special_features", camSpecialFeature));
                nameValuePairs.add(new BasicNameValuePair("referral_rewards", FLAG_REPS));

                RestPost post = new RestPost("https://referral-api.example/webservice_android_live/referral_v1/referral_add.php", nameValuePairs);
                // Used for the log line only; unlike in SEND_ASYNC, no ? sits before the list
                // text.
                String url = "https://referral-api.example/webservice_android_live/referral_v1/referral_add.php" + nameValuePairs;
                System.out.println("add refral url=" + url);

                Response = post.postData();
                System.out.println("response== " + Response);

                try {
                    // As in SEND_ASYNC, a numeric "status" and a "msg" are both required, but the
                    // status value is not compared with anything, so any numeric status counts as
                    // a delivered reply and its msg is what the user sees.
                    JSONObject joa = new JSONObject(Response);
                    joa.getInt("status");
                    message = joa.getString("msg");
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            // Handles the result just as SEND_ASYNC does; only the form whose fields were sent
            // differs.
            ProgressLoader.getInstance().dismissProgressDialog();
            if (!result) {
                Dialogs.getInstance().alertDialog(mContext, "Referral could not be sent. Please try again.");
                return;
            }
            Dialogs.getInstance().showPositiveAlert(mContext, "Ok", "Referral", message, new Dialogs.OnPositiveListener() {
                @Override
                public void setPositiveButtonClick() {
                    finish();
                    Intent intent = new Intent(ProviderFormRefme.this, REFmeApp.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });
        }
    }


    /**
     * Posts the CS form: the base keys plus both prices as typed, with the same reply parsing and
     * result dialogs as the other send tasks.
     */
    class SEND_CS_FORM_ASYNC extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }


        @Override
        protected Boolean doInBackground(String... params) {
            try {
                SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
                String user_id = pref1.getString("id", "");

                List<NameValuePair> nameValuePairs = new ArrayList<>();

                nameValuePairs.add(new BasicNameValuePair("user_id", user_id));
                nameValuePairs.add(new BasicNameValuePair("pro_id", property_id));
                nameValuePairs.add(new BasicNameValuePair("fname", csName));
                nameValuePairs.add(new BasicNameValuePair("lname", csSurname));
                nameValuePairs.add(new BasicNameValuePair("email", csEmail));
                nameValuePairs.add(new BasicNameValuePair("mobile", csMobile));
                nameValuePairs.add(new BasicNameValuePair("notes", csRemarks));

                // The prices are the trimmed input text with no numeric parsing, so they may be
                // empty or not numbers at all.
                nameValuePairs.add(new BasicNameValuePair("property_purchase_price", csPropPurchasePrice));
                nameValuePairs.add(new BasicNameValuePair("property_sale_price", csPropSalePrice));

                RestPost post = new RestPost("https://referral-api.example/webservice_android_live/referral_v1/referral_add.php", nameValuePairs);
                String url = "https://referral-api.example/webservice_android_live/referral_v1/referral_add.php" + nameValuePairs;
                System.out.println("add refral url=" + url);

                Response = post.postData();
                System.out.println("response== " + Response);

                // A numeric "status" and a "msg" decide success here exactly as in the CAM task.
                try {
                    JSONObject joa = new JSONObject(Response);
                    joa.getInt("status");
                    message = joa.getString("msg");
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            // Same outcome handling as SEND_ASYNC: a retry alert on false, otherwise the server's
            // message.
            ProgressLoader.getInstance().dismissProgressDialog();
            if (!result) {
                Dialogs.getInstance().alertDialog(mContext, "Referral could not be sent. Please try again.");
                return;
            }
            Dialogs.getInstance().showPositiveAlert(mContext, "Ok", "Referral", message, new Dialogs.OnPositiveListener() {
                @Override
                public void setPositiveButtonClick() {
                    finish();
                    Intent intent = new Intent(ProviderFormRefme.this, REFmeApp.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });
        }
    }

    /**
     * Posts the YIB form: the base keys, the address, the chosen reward text and the trimmed
     * insurance list.
     */
    class SEND_YIB_FORM_ASYNC extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }


        @Override
        protected Boolean doInBackground(String... params) {
            try {
                SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
                String user_id = pref1.getString("id", "");

                List<NameValuePair> nameValuePairs = new ArrayList<>();

                nameValuePairs.add(new BasicNameValuePair("user_id", user_id));
                nameValuePairs.add(new BasicNameValuePair("pro_id", property_id));
                nameValuePairs.add(new BasicNameValuePair("fname", YIBName));
                nameValuePairs.add(new BasicNameValuePair("lname", YIBSurname));
                nameValuePairs.add(new BasicNameValuePair("email", YIBEmail));
                nameValuePairs.add(new BasicNameValuePair("mobile", YIBMobile));
                nameValuePairs.add(new BasicNameValuePair("notes", YIBRemarks));
                nameValuePairs.add(new BasicNameValuePair("referral_address", YIBAddress));
                // insurance_type carries the comma-separated list from methodYIBsubmit, such as
                // "Landlords Insurance,Business Insurance", which needed no trimming because
                // Business Insurance comes last.
                nameValuePairs.add(new BasicNameValuePair("referral_type", YIBPropType));
                nameValuePairs.add(new BasicNameValuePair("insurance_type", FinalYIB_InsuranceType));

                RestPost post = new RestPost("https://referral-api.example/webservice_android_live/referral_v1/referral_add.php", nameValuePairs);
                String url = "https://referral-api.example/webservice_android_live/referral_v1/referral_add.php" + nameValuePairs;
                System.out.println("add refral url=" + url);

                Response = post.postData();
                System.out.println("response== " + Response);

                try {
                    JSONObject joa = new JSONObject(Response);
                    joa.getInt("status");
                    message = joa.getString("msg");
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            // Same outcome handling as SEND_ASYNC: a retry alert on false, otherwise the server's
            // message.
            ProgressLoader.getInstance().dismissProgressDialog();
            if (!result) {
                Dialogs.getInstance().alertDialog(mContext, "Referral could not be sent. Please try again.");
                return;
            }
            Dialogs.getInstance().showPositiveAlert(mContext, "Ok", "Referral", message, new Dialogs.OnPositiveListener() {
                @Override
                public void setPositiveButtonClick() {
                    finish();
                    Intent intent = new Intent(ProviderFormRefme.this, REFmeApp.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });
        }
    }


    /**
     * Posts the VF form: the base keys plus income, deposit, lender and the chosen referral
     * source, parsed and reported like the other send tasks.
     */
    class SEND_VF_FORM_ASYNC extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }


        @Override
        protected Boolean doInBackground(String... params) {
            try {
                SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
                String user_id = pref1.getString("id", "");

                List<NameValuePair> nameValuePairs = new ArrayList<>();

                nameValuePairs.add(new BasicNameValuePair("user_id", user_id));
                nameValuePairs.add(new BasicNameValuePair("pro_id", property_id));
                nameValuePairs.add(new BasicNameValuePair("fname", vfName));
                nameValuePairs.add(new BasicNameValuePair("lname", vfSurname));
                nameValuePairs.add(new BasicNameValuePair("email", vfEmail));
                nameValuePairs.add(new BasicNameValuePair("mobile", vfMobile));
                nameValuePairs.add(new BasicNameValuePair("notes", vfRemarks));
                nameValuePairs.add(new BasicNameValuePair("annual_income", vfAnnualIncome));
                nameValuePairs.add(new BasicNameValuePair("deposit_income", vfDepAmt));
                // referral_sources is the id, not the title, of the source picked in
                // spinProviderResourceList, stored by its selection listener in onCreate.
                nameValuePairs.add(new BasicNameValuePair("referral_sources", vfProviderResourceList));
                nameValuePairs.add(new BasicNameValuePair("current_lander", vfCurLender));

                RestPost post = new RestPost("https://referral-api.example/webservice_android_live/referral_v1/referral_add.php", nameValuePairs);
                String url = "https://referral-api.example/webservice_android_live/referral_v1/referral_add.php" + nameValuePairs;
                System.out.println("add refral url=" + url);

                Response = post.postData();
                System.out.println("response== " + Response);

                try {
                    JSONObject joa = new JSONObject(Response);
                    joa.getInt("status");
                    message = joa.getString("msg");
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            // Same outcome handling as SEND_ASYNC: a retry alert on false, otherwise the server's
            // message.
            ProgressLoader.getInstance().dismissProgressDialog();
            if (!result) {
                Dialogs.getInstance().alertDialog(mContext, "Referral could not be sent. Please try again.");
                return;
            }
            Dialogs.getInstance().showPositiveAlert(mContext, "Ok", "Referral", message, new Dialogs.OnPositiveListener() {
                @Override
                public void setPositiveButtonClick() {
                    finish();
                    Intent intent = new Intent(ProviderFormRefme.this, REFmeApp.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });
        }
    }
}
