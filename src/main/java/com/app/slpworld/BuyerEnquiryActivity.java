/*
 * Runs the buyer-enquiry screen. It loads the enquiries for the user id stored in the "MyPref"
 * preferences, filters them as text is typed and places calls. It also opens full-screen dialogs
 * for a buyer's notes, for the properties matched to that buyer (each with its own notes) and for
 * a form that posts a new enquiry. Each server round trip is an AsyncTask subclass: doInBackground
 * writes activity fields (lists, status, info), and onPostExecute builds an adapter or chains the
 * next task (StateList then suburb_type, AddNotes then DisplayNotes, matchingPropertyAdd then
 * dashboardMatchingList). A ProgressLoader dialog is shown before each chain and dismissed in the
 * onPostExecute of its last task. Row clicks set bfb_id and bfmn_bfpm_id before the note and match
 * tasks read them, and the two dashboard adapters publish their filtered rows into activity fields
 * that click handlers index by position.
 */
package com.app.slpworld;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.app.slpworld.adapter.MultiSelectionAdapter;
import com.app.slpworld.components.ImageLoader;
import com.app.slpworld.fingerprint.FingerprintBaseActivity;
import com.app.slpworld.model.ModelClassBuyerNotes;
import com.app.slpworld.model.ModelClassCRMAddNewCustomer;
import com.app.slpworld.model.ModelclassBuyerEnqDashboard;
import com.app.slpworld.model.ModelclassBuyerEnqMatchingDashboard;
import com.app.slpworld.model.PropertyType;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.MultiSelectionAdapterBuyerEnq;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.RestClient;

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuyerEnquiryActivity extends FingerprintBaseActivity implements View.OnClickListener {
    /**
     * Application object cast from getApplicationContext; here it is used only to apply its fonts
     * to the title and to list rows.
     */
    SLPWorld app;
    private Context mContext;
    private ImageView imgAddBuyerEnquiry, imgBack, imgProgress;
    private ListView listDashboard, listDashboardMatching, listNotes, listNotesMatching;
    /**
     * Rebuilt by each DashboardList run and null until the first run finishes, which is why the
     * search watcher checks it before filtering.
     */
    private adapterDashboard adapterDashboard;
    /**
     * Rebuilt by each dashboardMatchingList run; the status spinner's listener skips filtering
     * while this is still null.
     */
    private AdapterMatchingDashboard adapterMatchingDashboard;
    private LazyAdapterDisplayNotes adapterDisplayNotes;
    private LazyAdapterDisplayNotesMatching adapterDisplayNotesMatching;
    private LinearLayout linearHome, linearProgress, linearNoData, linearNoDataNotes, linearNoDataMatching, linearNoDataMatchingDisplay;
    private EditText edtSearch, edtFirstname, edtLastname, edtMobileno, edtEmail, edtSpecialRequest,
            edtState, edtSuburbs, edtPropType, edtBedrooms, edtBathrooms, edtGarage, edtPriceMin, edtPriceMax,
            edtOther, edtDescription, edtDescriptionMatching, edtSearchState;
    private CheckBox chkQstn1Yes, chkQstn1No, chkQstn2Yes, chkQstn2No, chkQstn3Yes, chkQstn3No,
            chkQstn4Yes, chkQstn4No, chkQstn5Internet, chkQstn5LetterFlyer, chkQstn5NewsPaper, chkQstn5FrienOrRelative,
            chkQstn5Other;
    /**
     * bfb_id is the buyer open in a dialog, set by a row click or the match icon and posted by the
     * note and match tasks. prop_match_status is that row's bfb_is_matched text; "UnMatched" makes
     * the match flow run an add call first. bfmn_bfpm_id is the match id of the property whose
     * notes are open.
     */
    String bfb_id = "", prop_match_status = "", bfmn_bfpm_id = "";
    /**
     * message carries the text for dialogAppValidation. info receives the server's reply text from
     * Add_Buyer_Async and the two note-sending tasks, and Add_Buyer_Async shows it in its result
     * alert.
     */
    String message = "", responseAddBuyer = "", info = "";
    /**
     * status is the Add_Buyer_Async outcome, written on the background thread and read in
     * onPostExecute. FLAG_DISPAY_NOTE is 0 when a notes dialog opens and 1 after a note is sent.
     * FLAG_UNMATCH_FOUND records which branch dialogMatchingListProgress took.
     */
    int status = 0, FLAG_DISPAY_NOTE = 0, FLAG_UNMATCH_FOUND = 0;
    private TextView txtTitle;
    /**
     * Filled by DashboardList on its background thread. adapterDashboard copies it at
     * construction, so a later clear does not change the rows already on screen.
     */
    private LinkedList<ModelclassBuyerEnqDashboard> dashboardList = new LinkedList<>();
    /**
     * States from StateList in server order. The state dialog's adapter wraps this list itself, so
     * a clicked position indexes it directly.
     */
    private LinkedList<ModelClassCRMAddNewCustomer> listState = new LinkedList<ModelClassCRMAddNewCustomer>();
    /**
     * Plain state names, with "Select State" always put at index 0 before the server names are
     * appended.
     */
    private ArrayList<String> listStatetName = new ArrayList<String>();
    /**
     * Every suburb from suburb_type, each carrying its state id. The all-suburbs dialog ticks
     * these beans directly, so ticks survive between openings until the next reload replaces the
     * beans.
     */
    private LinkedList<ModelClassCRMAddNewCustomer> listSuburb = new LinkedList<ModelClassCRMAddNewCustomer>();
    private ArrayList<String> listSuburbName = new ArrayList<String>();
    /**
     * Copies of the chosen state's suburbs, rebuilt on each state click. They are separate objects
     * from listSuburb, so a tick on one list never shows on the other.
     */
    private LinkedList<ModelClassCRMAddNewCustomer> filter_suburbslist = new LinkedList<ModelClassCRMAddNewCustomer>();
    /**
     * Ticked suburb names gathered by a Done press, each stored with a trailing comma; they build
     * get_suburb_from_list and the "N suburbs selected" text.
     */
    private LinkedList<ModelClassCRMAddNewCustomer> test_suburbslist = new LinkedList<ModelClassCRMAddNewCustomer>();
    /**
     * Notes of the open buyer. DisplayNotes assigns a new list on each run, and the notes adapter
     * keeps the reference it was built with.
     */
    private LinkedList<ModelClassBuyerNotes> notesDisplayList = new LinkedList<ModelClassBuyerNotes>();
    /**
     * Matched properties for bfb_id, cleared and refilled by dashboardMatchingList and copied by
     * AdapterMatchingDashboard when it is built.
     */
    private LinkedList<ModelclassBuyerEnqMatchingDashboard> matchingDashboardList = new LinkedList<ModelclassBuyerEnqMatchingDashboard>();
    private LinkedList<ModelClassBuyerNotes> notesDisplayMatchingList = new LinkedList<ModelClassBuyerNotes>();
    private AnimationDrawable loadingViewAnim = null;
    private int question1 = 0;
    /**
     * Picker values posted by Add_Buyer_Async. Each picker dialog sets its value when a row is
     * tapped, and the submit handler replaces a value with "-" when its field is empty. The two
     * prices start as empty strings and the others as null.
     */
    private String submit_select_state, submit_select_suburbs, submit_select_prop_type, submit_select_bed,
            submit_select_bathrooms, submit_select_garage, submit_select_min_price = "", submit_select_max_price = "";
    /**
     * Trimmed text of the five typed fields, read by the submit handler; email and special request
     * become "-" when empty.
     */
    private String submit_first_name, submit_last_name, submit_mobile_no, submit_email, submit_special_request;
    /**
     * Option lists for the single-choice pickers. Each picker clears its list before adding the
     * fixed values, so reopening a picker never doubles the rows; list_price is shared by the min
     * and max pickers.
     */
    private List<String> list_bedrooms = new ArrayList<>();
    private List<String> list_bathrooms = new ArrayList<>();
    private List<String> list_garage = new ArrayList<>();
    private List<String> list_price = new ArrayList<>();
    /**
     * Name of the last clicked state; it is compared with each suburb's state id to build
     * filter_suburbslist.
     */
    private String getSelectedState = "";
    /**
     * Starts as "default", so the suburbs field opens every suburb. A state click that finds
     * matching suburbs sets it to "state", and the field then opens only filter_suburbslist.
     */
    private String flag_get_suburblist = "default";
    /**
     * Concatenated suburb names posted as bfb_suburb. It is rebuilt on every Done press and
     * replaced with "-" at submit when empty.
     */
    private String get_suburb_from_list = "";
    private ListView state_list;
    /**
     * dialog is shared by the state, suburb and number pickers. Each picker call replaces it with
     * a new Dialog, and that picker's handlers dismiss it through this field.
     */
    private Dialog dialog, dialog1;
    public String emailPattern = "^([0-9a-zA-Z]([-\\.\\w]*[0-9a-zA-Z])*@([0-9a-zA-Z][-\\w]*[0-9a-zA-Z]\\.)+[a-zA-Z]{2,9})$";
    /**
     * Answers to the four yes/no questions, each "yes" or "no". The paired checkbox handlers write
     * them and they are posted as the bfb_question_* fields; all default to "yes".
     */
    private String ansQestion1 = "yes";
    private String ansQestion2 = "yes";
    private String ansQestion3 = "yes";
    private String ansQestion4 = "yes";
    /**
     * How the buyer heard of the property: "yes" means Other and "no" means one of the four fixed
     * channels. It starts as "yes" and is reset to "yes" when the form closes without submitting.
     * So unless a fixed channel is ticked, submit requires text in edtOther and posts bfb_other.
     */
    private String ansQestion5 = "yes";
    /**
     * Trimmed text of edtOther. It is read at every submit but posted only on the Other branch.
     */
    private String getOther = "";
    /**
     * Note texts read by AddNotes and AddNotesMatching; each is set just before its task starts.
     */
    private String note_description = "", note_description_matching = "";
    private Dialog dialogAddNewEnquiry, dialogNotes, dialogNotesMatching;
    /**
     * dialog_proplist is built on the first property-field tap and only re-shown after that. Its
     * ticks therefore persist between openings and across forms until Cancel, back or the reset
     * icon clears them.
     */
    private Dialog dialog_proplist, dialogMatchingDashboard;
    /**
     * mPropertyType holds the eight types for the first property adapter. mProperty_Type_fresh
     * gets newly built objects each time the reset icon is tapped, and a new adapter is made over
     * them.
     */
    private ArrayList<PropertyType> mPropertyType;
    private ArrayList<PropertyType> mProperty_Type_fresh;
    private MultiSelectionAdapter mPropertyAdapter;
    /**
     * Options for the match dialog's spinner. Index 0 is the prompt and means no status filter;
     * the rest use the same spelling as the type names the row badges test.
     */
    private List<String> list_matchingStatus = new ArrayList<String>();
    /**
     * Written only by adapterDashboard.filterM2 and read by that adapter and by the dashboard
     * click handlers, so a clicked position always refers to the filtered rows on screen.
     */
    private List<ModelclassBuyerEnqDashboard> filteredArrayList;
    /**
     * The matching-list counterpart: written only by AdapterMatchingDashboard.filterM2 and indexed
     * by its rows and its item click listener.
     */
    private List<ModelclassBuyerEnqMatchingDashboard> filteredArrayListMatching;
    private boolean unselectCheckbox = false;
    /**
     * Set to 1 once the property picker has been opened, and the adapter is created in that same
     * call. Cancel and back untick the property adapter only when this is 1, so they never touch a
     * null adapter.
     */
    private int FLAG_ACCESSES_PROP = 0;
    private Spinner spinMatchingStatus;
    /**
     * Adapter of the suburb dialog on screen. It is replaced when a suburb dialog opens or its
     * reset icon is tapped, and that dialog's search watcher reads it on each keystroke.
     */
    private LazyAdapterSuburbs adapterSuburbs;
    /**
     * Adapter of the reusable property dialog; the reset icon replaces it. The select-all listener
     * reads this field on every change, so it always acts on the current adapter.
     */
    private MultiSelectionAdapterBuyerEnq mPropertyAdapterBuyerEnq;
    /**
     * Header checkbox of the property dialog. It is passed to each property adapter and unticked
     * by uncheckSelectAllCheckbox.
     */
    private CheckBox selectAllCheckBox;
    /**
     * Adapter of the state dialog, rebuilt over listState each time that dialog opens.
     */
    private BaseAdapterStateList adapterState;


    /**
     * Binds the main views, wires the two title icons and then starts the dashboard load.
     * initialise must run first, because clickListners sets listeners on views it binds and the
     * adapter's filterM2 toggles listDashboard and linearNoData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer_enquiry);
        app = (SLPWorld) getApplicationContext();
        mContext = this;
        initialise();
        clickListners();
        callDashboardList();
        app.fontFace(app.roboto_bold, txtTitle);

        // Filters the dashboard as the user types. An empty box drops the text filter, and any
        // other text is matched against names and mobile numbers. Typing before the first load
        // finishes has no effect, and each reload builds an adapter with no filter, whatever text
        // the box still holds.
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (adapterDashboard != null) {
                    String text = edtSearch.getText().toString();
                    // s is the new text, and its length decides between removing and applying the
                    // filter.
                    if (s.length() == 0) {
                        adapterDashboard.removeFilter(adapterDashboard.FILTER_TYPE_ADDRESS);
                    } else {
                        adapterDashboard.applyFilter(adapterDashboard.FILTER_TYPE_ADDRESS, s.toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable charSequence) {

            }
        });

        // A row tap opens that buyer's notes. The position indexes filteredArrayList, the list the
        // adapter shows, so it stays correct while a search filter is active.
        listDashboard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                Log.e("GifHeaderParser", "position==" + position);

                // Set before DisplayNotes and AddNotes run, because both post this id.
                bfb_id = filteredArrayList.get(position).getBfb_id();
                String bfb_name = filteredArrayList.get(position).getBfb_firstname() + " " + filteredArrayList.get(position).getBfb_lastname();

                dialogNotes = new Dialog(BuyerEnquiryActivity.this);
                dialogNotes.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialogNotes.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogNotes.setContentView(R.layout.dialog_buyer_notes);
                // Full-screen, and closable only through the back icon, since outside taps and the
                // back key are both disabled.
                dialogNotes.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialogNotes.setCanceledOnTouchOutside(false);
                dialogNotes.setCancelable(false);
                dialogNotes.show();
                TextView txtNotesAdd = (TextView) dialogNotes.findViewById(R.id.txtNotesAdd);
                // These activity fields are rebound to the new dialog's views.
                // DisplayNotes.onPostExecute and AddNotes.onPostExecute write to them, so they
                // must be assigned before dialogDisplayNotes starts the load.
                listNotes = (ListView) dialogNotes.findViewById(R.id.listNotes);
                ImageView imgBackNotes = (ImageView) dialogNotes.findViewById(R.id.imgBackNotes);
                edtDescription = (EditText) dialogNotes.findViewById(R.id.edtDescription);
                Button btnSend = (Button) dialogNotes.findViewById(R.id.btnSend);
                linearNoDataNotes = (LinearLayout) dialogNotes.findViewById(R.id.linearNoData);

                txtNotesAdd.setText("" + bfb_name);

                // Marks a fresh opening; AddNotes sets it to 1 after a send.
                FLAG_DISPAY_NOTE = 0;
                dialogDisplayNotes();

                imgBackNotes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogNotes.dismiss();
                    }
                });

                btnSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blank or whitespace-only text gets an alert and no request. Otherwise
                        // the trimmed text is stored for AddNotes.
                        if (edtDescription.getText().toString().trim().isEmpty()) {
                            Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_write_des));
                        } else {
                            note_description = edtDescription.getText().toString().trim();
                            addNotesToBuyerEnquiry();
                        }
                    }
                });

            }
        });

        // Keeps the soft keyboard hidden when the screen opens, even though the search field is
        // present.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    /**
     * Shows the progress dialog and posts the note. AddNotes then runs DisplayNotes, whose
     * onPostExecute dismisses the dialog, so one loader covers both calls.
     */
    private void addNotesToBuyerEnquiry() {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        new AddNotes().execute();
    }

    /**
     * Same two-step flow for a matched property: AddNotesMatching posts, then DisplayNotesMatching
     * reloads the list and dismisses the loader.
     */
    private void addNotesToBuyerEnquiryMatching() {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        new AddNotesMatching().execute();
    }

    /**
     * Shows the progress dialog and loads the open buyer's notes; DisplayNotes.onPostExecute
     * dismisses it.
     */
    private void dialogDisplayNotes() {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        new DisplayNotes().execute();
    }

    /**
     * Loads the notes of the match in bfmn_bfpm_id; DisplayNotesMatching.onPostExecute dismisses
     * the loader.
     */
    private void dialogDisplayNotesMatching() {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        new DisplayNotesMatching().execute();
    }


    /**
     * All Id's initialization
     */
    private void initialise() {
        // Only views of the main layout are bound here. Views inside dialogs are bound each time
        // their dialog is built.
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        edtSearch = (EditText) findViewById(R.id.edtSearch);
        listDashboard = (ListView) findViewById(R.id.listDashboard);
        imgAddBuyerEnquiry = (ImageView) findViewById(R.id.imgAddBuyerEnquiry);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        linearNoData = (LinearLayout) findViewById(R.id.linearNoData);
    }

    /**
     * ClickListeners
     */
    private void clickListners() {
        // Both icons are routed to this activity's onClick, which switches on the view id.
        imgAddBuyerEnquiry.setOnClickListener(this);
        imgBack.setOnClickListener(this);
    }//clickListners


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgAddBuyerEnquiry:
                addBuyerEnquiry();
                break;
            case R.id.imgBack:
                backEvents();
                break;
            default:
                break;
        }
    }

    /**
     * Finishes this screen and opens MainActivity with no "from" extra. onBackPressed does
     * nothing, so this icon is the way off the screen.
     */
    private void backEvents() {
        navigateScreen(MainActivity.class, null);
    }

    /**
     * Opens a new full-screen form on each call and rebinds every form field to it. Activity
     * fields holding picker values keep what earlier forms set; only ansQestion5 and the property
     * ticks are reset by Cancel and back.
     */
    private void addBuyerEnquiry() {
        dialogAddNewEnquiry = new Dialog(this);
        dialogAddNewEnquiry.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogAddNewEnquiry.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogAddNewEnquiry.setContentView(R.layout.buyer_enquiry_add_new);
        dialogAddNewEnquiry.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialogAddNewEnquiry.setCanceledOnTouchOutside(false);
        dialogAddNewEnquiry.setCancelable(false);
        dialogAddNewEnquiry.show();

        edtFirstname = (EditText) dialogAddNewEnquiry.findViewById(R.id.edtFirstname);
        edtLastname = (EditText) dialogAddNewEnquiry.findViewById(R.id.edtLastname);
        edtMobileno = (EditText) dialogAddNewEnquiry.findViewById(R.id.edtMobileno);
        edtEmail = (EditText) dialogAddNewEnquiry.findViewById(R.id.edtEmail);
        edtSpecialRequest = (EditText) dialogAddNewEnquiry.findViewById(R.id.edtSpecialRequest);
        edtState = (EditText) dialogAddNewEnquiry.findViewById(R.id.edtState);
        edtSuburbs = (EditText) dialogAddNewEnquiry.findViewById(R.id.edtSuburbs);
        edtPropType = (EditText) dialogAddNewEnquiry.findViewById(R.id.edtPropType);
        edtBedrooms = (EditText) dialogAddNewEnquiry.findViewById(R.id.edtBedrooms);
        edtBathrooms = (EditText) dialogAddNewEnquiry.findViewById(R.id.edtBathrooms);
        edtGarage = (EditText) dialogAddNewEnquiry.findViewById(R.id.edtGarage);
        edtPriceMin = (EditText) dialogAddNewEnquiry.findViewById(R.id.edtPriceMin);
        edtPriceMax = (EditText) dialogAddNewEnquiry.findViewById(R.id.edtPriceMax);
        edtOther = (EditText) dialogAddNewEnquiry.findViewById(R.id.edtOther);
        Button btnSubmit = (Button) dialogAddNewEnquiry.findViewById(R.id.btnSubmit);
        Button btnCancel = (Button) dialogAddNewEnquiry.findViewById(R.id.btnCancel);
        ImageView imgBackAddBuyer = (ImageView) dialogAddNewEnquiry.findViewById(R.id.imgBackAddBuyer);
        chkQstn1Yes = (CheckBox) dialogAddNewEnquiry.findViewById(R.id.chkQstn1Yes);
        chkQstn1No = (CheckBox) dialogAddNewEnquiry.findViewById(R.id.chkQstn1No);
        chkQstn2Yes = (CheckBox) dialogAddNewEnquiry.findViewById(R.id.chkQstn2Yes);
        chkQstn2No = (CheckBox) dialogAddNewEnquiry.findViewById(R.id.chkQstn2No);
        chkQstn3Yes = (CheckBox) dialogAddNewEnquiry.findViewById(R.id.chkQstn3Yes);
        chkQstn3No = (CheckBox) dialogAddNewEnquiry.findViewById(R.id.chkQstn3No);
        chkQstn4Yes = (CheckBox) dialogAddNewEnquiry.findViewById(R.id.chkQstn4Yes);
        chkQstn4No = (CheckBox) dialogAddNewEnquiry.findViewById(R.id.chkQstn4No);
        chkQstn5Internet = (CheckBox) dialogAddNewEnquiry.findViewById(R.id.chkQstn5Internet);
        chkQstn5LetterFlyer = (CheckBox) dialogAddNewEnquiry.findViewById(R.id.chkQstn5LetterFlyer);
        chkQstn5NewsPaper = (CheckBox) dialogAddNewEnquiry.findViewById(R.id.chkQstn5NewsPaper);
        chkQstn5FrienOrRelative = (CheckBox) dialogAddNewEnquiry.findViewById(R.id.chkQstn5FrienOrRelative);
        chkQstn5Other = (CheckBox) dialogAddNewEnquiry.findViewById(R.id.chkQstn5Other);

        // IME_ACTION_NEXT lets the keyboard move through the five typed fields; the other fields
        // open pickers when clicked.
        edtFirstname.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        edtLastname.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        edtMobileno.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        edtEmail.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        edtSpecialRequest.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        // States and suburbs are reloaded on every form opening. StateList chains suburb_type, and
        // only suburb_type dismisses the loader, so the form stays covered until both lists have
        // arrived.
        ProgressLoader.getInstance().showProgressDialog(mContext);
        new StateList().execute();

        // The state field opens a list dialog instead of taking typed text. The state picker
        // writes edtState, and submit reads that text back.
        edtState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                methodCallStatelist();
            }
        });

        // Which suburb list opens depends on whether a state click has found suburbs: after such a
        // click it is filter_suburbslist, before it every suburb.
        edtSuburbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag_get_suburblist.equals("state")) {
                    Log.e("GifHeaderParser", "after State selection");
                    methodCallSublist_from_state_selection();
                } else {
                    Log.e("GifHeaderParser", "direct suburb selection");
                    methodCallSublist();
                }
            }
        });

        edtPropType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                methodCallProplist();
            }
        });

        edtBedrooms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerForBedrooms();
            }
        });

        edtBathrooms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerForBathrooms();
            }
        });

        edtGarage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerForGarage();
            }
        });

        edtPriceMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerForPriceMin();
            }
        });

        edtPriceMax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinnerForPriceMax();
            }
        });

        // Each yes/no pair works like a radio group: a tap sets the answer, forces this box on and
        // forces its partner off. A click on an already ticked box toggles it off first, and
        // setChecked(true) restores it, so a tap can never leave the pair with nothing ticked.
        chkQstn1Yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ansQestion1 = "yes";
                chkQstn1Yes.setChecked(true);
                chkQstn1No.setChecked(false);
            }
        });

        chkQstn1No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ansQestion1 = "no";
                chkQstn1Yes.setChecked(false);
                chkQstn1No.setChecked(true);
            }
        });

        chkQstn2Yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ansQestion2 = "yes";
                chkQstn2Yes.setChecked(true);
                chkQstn2No.setChecked(false);
            }
        });

        chkQstn2No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ansQestion2 = "no";
                chkQstn2Yes.setChecked(false);
                chkQstn2No.setChecked(true);
            }
        });

        chkQstn3Yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ansQestion3 = "yes";
                chkQstn3Yes.setChecked(true);
                chkQstn3No.setChecked(false);
            }
        });

        chkQstn3No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ansQestion3 = "no";
                chkQstn3Yes.setChecked(false);
                chkQstn3No.setChecked(true);
            }
        });

        chkQstn4Yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ansQestion4 = "yes";
                chkQstn4Yes.setChecked(true);
                chkQstn4No.setChecked(false);
            }
        });

        chkQstn4No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ansQestion4 = "no";
                chkQstn4Yes.setChecked(false);
                chkQstn4No.setChecked(true);
            }
        });

        // The five channel boxes form one radio group through the methodCallToSelect methods. The
        // four fixed channels set ansQestion5 to "no", and Other sets it to "yes".
        chkQstn5Internet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ansQestion5 = "no";
                methodCallToSelectInternet();
            }
        });

        chkQstn5LetterFlyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ansQestion5 = "no";
                methodCallToSelectLetterFlyer();
            }
        });

        chkQstn5NewsPaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ansQestion5 = "no";
                methodCallToSelectNewsPaper();
            }
        });

        chkQstn5FrienOrRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ansQestion5 = "no";
                methodCallToSelectFrienOrRelative();
            }
        });

        chkQstn5Other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ansQestion5 = "yes";
                methodCallToSelectOther();
            }
        });

        // Validates in a fixed order and stops at the first failure, showing message in an alert.
        // The order is first name, last name, mobile, email, then the Other text.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit_first_name = edtFirstname.getText().toString().trim();
                submit_last_name = edtLastname.getText().toString().trim();
                submit_mobile_no = edtMobileno.getText().toString().trim();
                submit_email = edtEmail.getText().toString().trim();
                submit_special_request = edtSpecialRequest.getText().toString().trim();

                // Both name checks reject only text that is empty after trimming, so a single
                // character passes.
                if (submit_first_name.equals("") || submit_first_name.length() <= 0) {
                    message = "Enter correct First name";
                    dialogAppValidation();
                } else if (submit_last_name.equals("") || submit_last_name.length() <= 0) {
                    message = "Enter correct Last name";
                    dialogAppValidation();
                    edtLastname.requestFocus();
                } else if (submit_mobile_no.equals("") || submit_mobile_no.length() <= 0 || submit_mobile_no.length() < 10) {
                    message = "Enter correct Mobile number";
                    dialogAppValidation();
                    edtMobileno.requestFocus();
                } else if (submit_email.length() > 0 && !submit_email.matches(emailPattern)) {
                    message = "Enter correct Email";
                    dialogAppValidation();
                } else if (ansQestion5.equals("yes") && edtOther.getText().toString().isEmpty()) {
                    message = "If you select other then please write something about that..!";
                    dialogAppValidation();
                } else {
                    // Empty email and special request, and the literal text "null", are posted as
                    // "-".
                    if (submit_email.equals("") || submit_email.length() <= 0 || submit_email.equals("null")) {
                        submit_email = "-";
                    }
                    if (submit_special_request.equals("") || submit_special_request.length() <= 0 || submit_special_request.equals("null")) {
                        submit_special_request = "-";
                    }

                    // State comes from the text the state picker wrote. Suburbs come from
                    // get_suburb_from_list, which the suburb dialog's Done built.
                    submit_select_state = edtState.getText().toString().trim();
                    if (submit_select_state.equals("") || submit_select_state.length() <= 0) {
                        submit_select_state = "-";
                    }
                    if (get_suburb_from_list.equals("") || get_suburb_from_list.length() <= 0) {
                        get_suburb_from_list = "-";
                    }
                    // For the picker fields the text is read only to test for emptiness. An empty
                    // field sets its submit value to "-"; otherwise the value the picker stored is
                    // kept. For example, picking 3 bedrooms sets both edtBedrooms and
                    // submit_select_bed to "3", and "3" is posted.
                    String sel_prop_type = edtPropType.getText().toString().trim();
                    if (sel_prop_type.equals("") || sel_prop_type.length() <= 0) {
                        submit_select_prop_type = "-";
                    }
                    String beds = edtBedrooms.getText().toString().trim();
                    if (beds.equals("") || beds.length() <= 0) {
                        submit_select_bed = "-";
                    }
                    String bathroom = edtBathrooms.getText().toString().trim();
                    if (bathroom.equals("") || bathroom.length() <= 0) {
                        submit_select_bathrooms = "-";
                    }
                    String garage = edtGarage.getText().toString().trim();
                    if (garage.equals("") || garage.length() <= 0) {
                        submit_select_garage = "-";
                    }
                    String min = edtPriceMin.getText().toString().trim();
                    if (min.equals("") || min.length() <= 0) {
                        submit_select_min_price = "-";
                    }
                    String max = edtPriceMax.getText().toString().trim();
                    if (max.equals("") || max.length() <= 0) {
                        submit_select_max_price = "-";
                    }
                    getOther = edtOther.getText().toString().trim();

                    // Every value is now in an activity field, where Add_Buyer_Async reads it on
                    // its background thread.
                    showDialogAddBuyer();
                }
            }
        });

        // Closing without submitting resets the channel answer to Other. If the property picker
        // was ever opened, it also unticks every type, since that dialog is reused by the next
        // form.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAddNewEnquiry.dismiss();
                ansQestion5 = "yes";
                if (FLAG_ACCESSES_PROP == 1) {
                    mPropertyAdapterBuyerEnq.uncheckALL();
                    mPropertyAdapterBuyerEnq.notifyDataSetChanged();
                }
            }
        });

        imgBackAddBuyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAddNewEnquiry.dismiss();
                ansQestion5 = "yes";
                if (FLAG_ACCESSES_PROP == 1) {
                    mPropertyAdapterBuyerEnq.uncheckALL();
                    mPropertyAdapterBuyerEnq.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * The loader is dismissed in Add_Buyer_Async.onPostExecute, before the result alert appears.
     */
    private void showDialogAddBuyer() {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        new Add_Buyer_Async().execute();
    }

    /**
     * Shows message in a one-button alert using the Material light alert theme, which exists from
     * API 21; the builder is used only on those versions.
     */
    private void dialogAppValidation() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(BuyerEnquiryActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
            builder.setTitle("Alert");
            builder.setMessage("" + message);
            builder.setCancelable(false);
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * Opens a suburb picker over filter_suburbslist, the chosen state's suburbs. Its fixed height
     * of 950 is in pixels, so it does not scale with screen density.
     */
    private void methodCallSublist_from_state_selection() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list_buyer_search);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, 950);
        dialog.show();
        TextView txtDialogTitle = (TextView) dialog.findViewById(R.id.txtDialogTitle);
        final ListView list = (ListView) dialog.findViewById(R.id.list);
        FrameLayout frameDone = (FrameLayout) dialog.findViewById(R.id.frameDone);
        FrameLayout frameSearch = (FrameLayout) dialog.findViewById(R.id.frameSearch);
        frameSearch.setVisibility(View.INVISIBLE);
        final EditText edtPropSearch = (EditText) dialog.findViewById(R.id.edtPropSearch);
        ImageView imgReset = (ImageView) dialog.findViewById(R.id.imgReset);

        txtDialogTitle.setText("Select Suburbs");
        // The adapter wraps filter_suburbslist itself, and its filter returns lists of the same
        // bean objects, so ticks made while searching are stored on the beans in this list.
        adapterSuburbs = new LazyAdapterSuburbs(this, filter_suburbslist);
        list.setAdapter(adapterSuburbs);
        adapterSuburbs.notifyDataSetChanged();

        // Each keystroke runs the adapter's filter with the trimmed text. The match is a
        // case-insensitive substring, so "ton" keeps every suburb whose name contains those
        // letters anywhere.
        edtPropSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String suburbs = edtPropSearch.getText().toString().trim();
                adapterSuburbs.getFilter().filter(suburbs);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        imgReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtPropSearch.setText("");
                edtPropSearch.setText("");
                // The new adapter over filter_suburbslist shows the chosen state's suburbs with
                // their ticks kept, since ticks live on the beans.
                adapterSuburbs = new LazyAdapterSuburbs(BuyerEnquiryActivity.this, filter_suburbslist);
                list.setAdapter(adapterSuburbs);
                adapterSuburbs.notifyDataSetChanged();
            }
        });

        frameDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rebuilds the selection from scratch. The string and test_suburbslist are
                // emptied, then every ticked bean in the full list is collected, including ticked
                // suburbs hidden by the current search.
                dialog.dismiss();
                get_suburb_from_list = "";
                test_suburbslist.clear();

                // Beans are visited in list order, so the posted string follows the server's
                // suburb order, not the order in which boxes were ticked. With two ticked suburbs
                // the field ends as "2 suburbs selected", because the text is rewritten for each
                // ticked bean and the last write carries the final count.
                for (ModelClassCRMAddNewCustomer bean : filter_suburbslist) {
                    if (bean.isChecked) {
                        submit_select_suburbs = bean.getSuburb_suburb_name() + ",";
                        System.out.println("Selected== " + submit_select_suburbs);
                        ModelClassCRMAddNewCustomer subu = new ModelClassCRMAddNewCustomer();
                        subu.setSuburb_suburb_name(submit_select_suburbs);
                        test_suburbslist.add(subu);
                        System.out.println("test_suburbslist==" + test_suburbslist.size());
                        edtSuburbs.setText(test_suburbslist.size() + " suburbs selected");
                    }
                }

                // Each entry already ends with a comma, so ticked suburbs "A" and "B" give "A,B,"
                // with a trailing comma. Leaving the dialog without pressing Done keeps the
                // previous value; an empty value makes submit send "-".
                for (int i = 0; i < test_suburbslist.size(); i++) {
                    get_suburb_from_list = get_suburb_from_list + test_suburbslist.get(i).getSuburb_suburb_name();
                    System.err.println("get list data==>>>>> " + get_suburb_from_list);
                }
            }
        });
    }

    /**
     * Same picker over listSuburb, every suburb of every state, used until a state click has found
     * suburbs. Ticks stay on listSuburb's beans between openings until suburb_type replaces those
     * beans on the next form.
     */
    private void methodCallSublist() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list_buyer_search);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, 950);
        dialog.show();
        TextView txtDialogTitle = (TextView) dialog.findViewById(R.id.txtDialogTitle);
        final ListView list = (ListView) dialog.findViewById(R.id.list);
        FrameLayout frameDone = (FrameLayout) dialog.findViewById(R.id.frameDone);
        FrameLayout frameSearch = (FrameLayout) dialog.findViewById(R.id.frameSearch);
        frameSearch.setVisibility(View.INVISIBLE);
        final EditText edtPropSearch = (EditText) dialog.findViewById(R.id.edtPropSearch);
        ImageView imgReset = (ImageView) dialog.findViewById(R.id.imgReset);

        txtDialogTitle.setText("Select Suburbs");

        // Wrapping listSuburb directly lets the Done loop below see ticks made in any filtered
        // view of it.
        adapterSuburbs = new LazyAdapterSuburbs(this, listSuburb);
        list.setAdapter(adapterSuburbs);
        adapterSuburbs.notifyDataSetChanged();

        edtPropSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String suburbs = edtPropSearch.getText().toString().trim();
                adapterSuburbs.getFilter().filter(suburbs);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        imgReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtPropSearch.setText("");
                edtPropSearch.setText("");
                // The reset icon clears the search text and binds a new adapter over the full
                // list; ticks are kept because they live on the beans.
                adapterSuburbs = new LazyAdapterSuburbs(BuyerEnquiryActivity.this, listSuburb);
                list.setAdapter(adapterSuburbs);
                adapterSuburbs.notifyDataSetChanged();
            }
        });

        frameDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                get_suburb_from_list = "";
                test_suburbslist.clear();

                // Collects ticked beans from the whole list in server order, building the same
                // comma-ended string as the state-filtered picker.
                for (ModelClassCRMAddNewCustomer bean : listSuburb) {
                    if (bean.isChecked) {
                        submit_select_suburbs = bean.getSuburb_suburb_name() + ",";
                        System.out.println("Selected== " + submit_select_suburbs);
                        ModelClassCRMAddNewCustomer subu = new ModelClassCRMAddNewCustomer();
                        subu.setSuburb_suburb_name(submit_select_suburbs);
                        test_suburbslist.add(subu);
                        System.out.println("test_suburbslist==" + test_suburbslist.size());
                        edtSuburbs.setText(test_suburbslist.size() + " suburbs selected");
                    }
                }

                for (int i = 0; i < test_suburbslist.size(); i++) {
                    get_suburb_from_list = get_suburb_from_list + test_suburbslist.get(i).getSuburb_suburb_name();
                    System.err.println("get list data==>>>>> " + get_suburb_from_list);
                }
            }
        });
    }

    /**
     * Opens the state picker, 650 pixels wide, over listState as StateList filled it when the form
     * opened. If that load failed, the dialog opens with no rows.
     */
    private void methodCallStatelist() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list_buyer);
        dialog.getWindow().setLayout(650, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        TextView txtDialogTitle = (TextView) dialog.findViewById(R.id.txtDialogTitle);
        state_list = (ListView) dialog.findViewById(R.id.list);
        edtSearchState = (EditText) dialog.findViewById(R.id.edtPropSearch);
        LinearLayout linearSearch = (LinearLayout) dialog.findViewById(R.id.linearSearch);
        FrameLayout frameDone = (FrameLayout) dialog.findViewById(R.id.frameDone);

        txtDialogTitle.setText("Select State");

        // A new adapter is built on each opening. It wraps listState directly, so the clicked
        // position indexes listState.
        adapterState = new BaseAdapterStateList(BuyerEnquiryActivity.this, listState);
        state_list.setAdapter(adapterState);
        adapterState.notifyDataSetChanged();

        state_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Drops the previous state's suburbs before rebuilding. The dialog closes on the
                // first tap, so only one state is held at a time.
                filter_suburbslist.clear();
                dialog.dismiss();

                System.out.println("item click=> " + listState.get(i).getState_name());

                String temp_state = listState.get(i).getState_name();
                // The state's name is what gets compared below: a suburb is kept when its state_id
                // text equals this name exactly. So a suburb appears only when the server gives
                // its state_id the same text as the state's state_name.
                getSelectedState = listState.get(i).getState_name();

                edtState.setText("" + temp_state);

                Log.e("GifHeaderParser", "listSuburb===" + listSuburb.size());

                // When no suburb matches, the loop body never runs. filter_suburbslist stays
                // empty, and the suburbs field, its stored selection and flag_get_suburblist keep
                // their previous values.
                for (int j = 0; j < listSuburb.size(); j++) {
                    String getStateID_from_suburblist = listSuburb.get(j).getSuburb_state_id();
                    if (getSelectedState.equals(getStateID_from_suburblist)) {

                        // A copy is made so that ticks in the state-filtered picker do not touch
                        // the beans in listSuburb. The copy carries the id, name and created date.
                        ModelClassCRMAddNewCustomer filterSubrub = new ModelClassCRMAddNewCustomer();

                        String state_id = listSuburb.get(j).getSuburb_state_id();
                        filterSubrub.setState_id(state_id);

                        String suburb_name = listSuburb.get(j).getSuburb_suburb_name();
                        filterSubrub.setSuburb_suburb_name(suburb_name);

                        String created_date = listSuburb.get(j).getSuburb_created_date();
                        filterSubrub.setSuburb_created_date(created_date);

                        filter_suburbslist.add(filterSubrub);
                        System.out.println("filter_suburbslist.size=== " + filter_suburbslist.size());
                        // Once this is set, the suburbs field opens the state-filtered list
                        // instead of all suburbs. The field and the stored selection are cleared
                        // so picks made for another state are dropped.
                        flag_get_suburblist = "state";
                        edtSuburbs.setText("");
                        get_suburb_from_list = "";
                        test_suburbslist.clear();
                    }
                }
            }
        });
    }

    /**
     * Unticks the property header without clearing the rows. The adapter's unselectCheckbox is set
     * first because setChecked(false) calls the header listener at once, and that listener keeps
     * row ticks while the flag is true.
     */
    public void uncheckSelectAllCheckbox() {
        mPropertyAdapterBuyerEnq.unselectCheckbox = true;
        selectAllCheckBox.setChecked(false);
    }

    /**
     * Builds the property picker once and re-shows it on later taps, so ticks and the header state
     * carry over between openings. FLAG_ACCESSES_PROP is set first, and the adapter is created in
     * the same call, so the close handlers can rely on it.
     */
    private void methodCallProplist() {
        FLAG_ACCESSES_PROP = 1;
        if (dialog_proplist == null) {
            dialog_proplist = new Dialog(this);
            dialog_proplist.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog_proplist.setContentView(R.layout.dialog_list_buyer_search);
            dialog_proplist.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, 950);
            dialog_proplist.show();
            TextView txtDialogTitle = (TextView) dialog_proplist.findViewById(R.id.txtDialogTitle);
            final ListView list = (ListView) dialog_proplist.findViewById(R.id.list);


            // The header row holds the select-all checkbox. Adding it with isSelectable false
            // keeps it from acting as an item, and it shifts ListView positions by one relative to
            // the type list.
            ViewGroup listHeader = (ViewGroup) getLayoutInflater().inflate(R.layout.custom_list_header_chkbox, list, false);
            list.addHeaderView(listHeader, null, false);

            selectAllCheckBox = (CheckBox) listHeader.findViewById(R.id.selectAllCheckBox);

            FrameLayout frameDone = (FrameLayout) dialog_proplist.findViewById(R.id.frameDone);
            FrameLayout frameSearch = (FrameLayout) dialog_proplist.findViewById(R.id.frameSearch);
            ImageView imgReset = (ImageView) dialog_proplist.findViewById(R.id.imgReset);
            LinearLayout linearSearch = (LinearLayout) dialog_proplist.findViewById(R.id.linearSearch);
            // The search bar is hidden for this short fixed list; edtPropSearch is still cleared
            // by the reset icon.
            linearSearch.setVisibility(View.GONE);
            final EditText edtPropSearch = (EditText) dialog_proplist.findViewById(R.id.edtPropSearch);

            txtDialogTitle.setText("Select Property");

            // The eight fixed types are built only on the first opening, together with the dialog.
            mPropertyType = new ArrayList<PropertyType>();

            mPropertyType.add(new PropertyType("House"));
            mPropertyType.add(new PropertyType("Townhouse"));
            mPropertyType.add(new PropertyType("Villa"));
            mPropertyType.add(new PropertyType("Land"));
            mPropertyType.add(new PropertyType("Acreage"));
            mPropertyType.add(new PropertyType("Rural"));
            mPropertyType.add(new PropertyType("Block of Units"));
            mPropertyType.add(new PropertyType("Retirement Living"));

            mPropertyAdapterBuyerEnq = new MultiSelectionAdapterBuyerEnq(this, mPropertyType, list, selectAllCheckBox);
            list.setAdapter(mPropertyAdapterBuyerEnq);

            // Header listener: ticking the header ticks every type. Unticking it clears every type
            // only when the adapter's unselectCheckbox is false.
            CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    Log.e("OnCheckedChangeListener", "selecting all :" + isChecked);

                    if (isChecked) {
                        // Cleared on a direct tick, so a later direct untick of the header clears
                        // the rows again.
                        mPropertyAdapterBuyerEnq.unselectCheckbox = false;
                        mPropertyAdapterBuyerEnq.checkALL();
                        mPropertyAdapterBuyerEnq.notifyDataSetChanged();
                    } else {
                        // When the adapter's unselectCheckbox is true, the header was unchecked
                        // by a row change rather than by the user, so row ticks are kept.
                        if (!mPropertyAdapterBuyerEnq.unselectCheckbox) {
                            mPropertyAdapterBuyerEnq.uncheckALL();
                            mPropertyAdapterBuyerEnq.notifyDataSetChanged();
                        }
                    }

                }
            };

            selectAllCheckBox.setOnCheckedChangeListener(mOnCheckedChangeListener);

            // Replaces the adapter with one over eight new type objects, leaving the old objects
            // and their ticks behind. The select-all listener follows the switch because it reads
            // mPropertyAdapterBuyerEnq each time.
            imgReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    edtPropSearch.setText("");

                    System.out.println("property size=> " + mPropertyType.size());

                    mProperty_Type_fresh = new ArrayList<PropertyType>();

                    mProperty_Type_fresh.add(new PropertyType("House"));
                    mProperty_Type_fresh.add(new PropertyType("Townhouse"));
                    mProperty_Type_fresh.add(new PropertyType("Villa"));
                    mProperty_Type_fresh.add(new PropertyType("Land"));
                    mProperty_Type_fresh.add(new PropertyType("Acreage"));
                    mProperty_Type_fresh.add(new PropertyType("Rural"));
                    mProperty_Type_fresh.add(new PropertyType("Block of Units"));
                    mProperty_Type_fresh.add(new PropertyType("Retirement Living"));

                    mPropertyAdapterBuyerEnq = new MultiSelectionAdapterBuyerEnq(BuyerEnquiryActivity.this, mProperty_Type_fresh, list, selectAllCheckBox);
                    list.setAdapter(mPropertyAdapterBuyerEnq);
                }
            });

            frameDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Done turns the checked types into text. ArrayList.toString gives "[a, b]"
                    // for two items, and stripping the brackets leaves "a, b", which is posted as
                    // bfb_property_type. With nothing checked the text is empty and the field is
                    // cleared, so submit posts "-".
                    dialog_proplist.dismiss();

                    if (null != mPropertyAdapterBuyerEnq) {
                        ArrayList<PropertyType> mArrayProducts = mPropertyAdapterBuyerEnq.getCheckedItems();
                        System.out.println("selected item: " + mArrayProducts.toString().trim());
                        submit_select_prop_type = mArrayProducts.toString().trim().replace("[", "").replace("]", "");
                        if (mArrayProducts.size() <= 0) {
                            edtPropType.setText("");
                        } else {
                            edtPropType.setText(mArrayProducts.size() + " property selected");
                        }
                    }

                }
            });

        } else {
            // Later taps re-show the existing dialog with its current adapter and ticks.
            dialog_proplist.show();
        }
    }

    /**
     * Single-choice picker for 1 to 5 bedrooms in a 500-pixel-wide dialog. Tapping a row stores
     * the value, closes the dialog and shows the value in the field; closing without a tap keeps
     * the earlier value.
     */
    private void spinnerForBedrooms() {
        list_bedrooms.clear();
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list_buyer);
        dialog.getWindow().setLayout(500, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        TextView txtDialogTitle = (TextView) dialog.findViewById(R.id.txtDialogTitle);
        ListView list = (ListView) dialog.findViewById(R.id.list);
        FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.frameLayout);
        // The shared dialog_list_buyer layout's frameLayout is hidden in the single-choice
        // pickers; the state picker leaves it as laid out.
        frameLayout.setVisibility(View.GONE);

        txtDialogTitle.setText("Select Bedrooms");
        txtDialogTitle.setGravity(Gravity.CENTER);

        list_bedrooms.add("1");
        list_bedrooms.add("2");
        list_bedrooms.add("3");
        list_bedrooms.add("4");
        list_bedrooms.add("5");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.custom_list_raw, R.id.txt, list_bedrooms);
        list.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                submit_select_bed = list_bedrooms.get(position);
                System.out.println("selected beds==" + list_bedrooms.get(position));
                dialog.dismiss();
                edtBedrooms.setText(submit_select_bed);
            }
        });
    }

    /**
     * Same picker shape as bedrooms, for 1 to 5 bathrooms, storing into submit_select_bathrooms.
     */
    private void spinnerForBathrooms() {
        list_bathrooms.clear();
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list_buyer);
        dialog.getWindow().setLayout(500, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        TextView txtDialogTitle = (TextView) dialog.findViewById(R.id.txtDialogTitle);
        ListView list = (ListView) dialog.findViewById(R.id.list);
        FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.frameLayout);
        frameLayout.setVisibility(View.GONE);

        txtDialogTitle.setText("Select Bathrooms");
        txtDialogTitle.setGravity(Gravity.CENTER);

        list_bathrooms.add("1");
        list_bathrooms.add("2");
        list_bathrooms.add("3");
        list_bathrooms.add("4");
        list_bathrooms.add("5");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.custom_list_raw, R.id.txt, list_bathrooms);
        list.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                submit_select_bathrooms = list_bathrooms.get(position);
                System.out.println("selected bathrooms==" + submit_select_bathrooms);
                dialog.dismiss();
                edtBathrooms.setText(submit_select_bathrooms);
            }
        });
    }

    /**
     * Same picker shape again, for 1 to 5 garage spaces, storing into submit_select_garage.
     */
    private void spinnerForGarage() {
        list_garage.clear();
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list_buyer);
        dialog.getWindow().setLayout(500, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();

        TextView txtDialogTitle = (TextView) dialog.findViewById(R.id.txtDialogTitle);
        ListView list = (ListView) dialog.findViewById(R.id.list);
        FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.frameLayout);
        frameLayout.setVisibility(View.GONE);

        txtDialogTitle.setText("Select Garage");
        txtDialogTitle.setGravity(Gravity.CENTER);

        list_garage.add("1");
        list_garage.add("2");
        list_garage.add("3");
        list_garage.add("4");
        list_garage.add("5");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.custom_list_raw, R.id.txt, list_garage);
        list.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                submit_select_garage = list_garage.get(position);
                System.out.println("selected garage==" + submit_select_garage);
                dialog.dismiss();
                edtGarage.setText(submit_select_garage);
            }
        });
    }

    /**
     * Minimum price picker, 700 by 950 pixels, over 29 fixed amounts. The display string itself,
     * such as "$1,250,000" with its dollar sign and commas, is what gets posted as
     * bfb_price_range_min.
     */
    private void spinnerForPriceMin() {
        list_price.clear();
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list_buyer);
        dialog.getWindow().setLayout(700, 950);
        dialog.show();

        TextView txtDialogTitle = (TextView) dialog.findViewById(R.id.txtDialogTitle);
        ListView list = (ListView) dialog.findViewById(R.id.list);
        FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.frameLayout);
        frameLayout.setVisibility(View.GONE);

        txtDialogTitle.setText("Select Min Price");
        txtDialogTitle.setGravity(Gravity.CENTER);

        list_price.add("$50,000");
        list_price.add("$100,000");
        list_price.add("$150,000");
        list_price.add("$200,000");
        list_price.add("$250,000");
        list_price.add("$300,000");
        list_price.add("$350,000");
        list_price.add("$400,000");
        list_price.add("$450,000");
        list_price.add("$500,000");
        list_price.add("$550,000");
        list_price.add("$600,000");
        list_price.add("$650,000");
        list_price.add("$700,000");
        list_price.add("$750,000");
        list_price.add("$800,000");
        list_price.add("$850,000");
        list_price.add("$900,000");
        list_price.add("$950,000");
        list_price.add("$1,000,000");
        list_price.add("$1,250,000");
        list_price.add("$1,500,000");
        list_price.add("$1,750,000");
        list_price.add("$2,000,000");
        list_price.add("$2,500,000");
        list_price.add("$3,000,000");
        list_price.add("$4,000,000");
        list_price.add("$5,000,000");
        list_price.add("$10,000,000");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.custom_list_raw, R.id.txt, list_price);
        list.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                submit_select_min_price = list_price.get(position);
                System.out.println("submit_select_min_price== " + submit_select_min_price);
                System.out.println("selected Min price==" + submit_select_min_price);
                dialog.dismiss();
                edtPriceMin.setText(submit_select_min_price);
            }
        });
    }

    private void spinnerForPriceMax() {
        // Cleared first because the min picker fills the same list; the 29 amounts are then added
        // again in the same order.
        list_price.clear();
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_list_buyer);
        dialog.getWindow().setLayout(700, 950);
        dialog.show();

        TextView txtDialogTitle = (TextView) dialog.findViewById(R.id.txtDialogTitle);
        ListView list = (ListView) dialog.findViewById(R.id.list);
        FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.frameLayout);
        frameLayout.setVisibility(View.GONE);

        txtDialogTitle.setText("Select Max Price");
        txtDialogTitle.setGravity(Gravity.CENTER);

        list_price.add("$50,000");
        list_price.add("$100,000");
        list_price.add("$150,000");
        list_price.add("$200,000");
        list_price.add("$250,000");
        list_price.add("$300,000");
        list_price.add("$350,000");
        list_price.add("$400,000");
        list_price.add("$450,000");
        list_price.add("$500,000");
        list_price.add("$550,000");
        list_price.add("$600,000");
        list_price.add("$650,000");
        list_price.add("$700,000");
        list_price.add("$750,000");
        list_price.add("$800,000");
        list_price.add("$850,000");
        list_price.add("$900,000");
        list_price.add("$950,000");
        list_price.add("$1,000,000");
        list_price.add("$1,250,000");
        list_price.add("$1,500,000");
        list_price.add("$1,750,000");
        list_price.add("$2,000,000");
        list_price.add("$2,500,000");
        list_price.add("$3,000,000");
        list_price.add("$4,000,000");
        list_price.add("$5,000,000");
        list_price.add("$10,000,000");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.custom_list_raw, R.id.txt, list_price);
        list.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                submit_select_max_price = list_price.get(position);
                System.out.println("selected max price==" + submit_select_max_price);
                dialog.dismiss();
                edtPriceMax.setText(submit_select_max_price);
            }
        });
    }

    /**
     * Each of these five methods ticks one channel box and clears the other four. Only
     * methodCallToSelectOther shows edtOther and the others hide it, so the Other text box is
     * visible exactly while Other is ticked.
     */
    private void methodCallToSelectInternet() {
        chkQstn5Internet.setChecked(true);
        chkQstn5LetterFlyer.setChecked(false);
        chkQstn5NewsPaper.setChecked(false);
        chkQstn5FrienOrRelative.setChecked(false);
        chkQstn5Other.setChecked(false);
        edtOther.setVisibility(View.GONE);
    }

    private void methodCallToSelectLetterFlyer() {
        chkQstn5Internet.setChecked(false);
        chkQstn5LetterFlyer.setChecked(true);
        chkQstn5NewsPaper.setChecked(false);
        chkQstn5FrienOrRelative.setChecked(false);
        chkQstn5Other.setChecked(false);
        edtOther.setVisibility(View.GONE);
    }

    private void methodCallToSelectNewsPaper() {
        chkQstn5Internet.setChecked(false);
        chkQstn5LetterFlyer.setChecked(false);
        chkQstn5NewsPaper.setChecked(true);
        chkQstn5FrienOrRelative.setChecked(false);
        chkQstn5Other.setChecked(false);
        edtOther.setVisibility(View.GONE);
    }

    private void methodCallToSelectFrienOrRelative() {
        chkQstn5Internet.setChecked(false);
        chkQstn5LetterFlyer.setChecked(false);
        chkQstn5NewsPaper.setChecked(false);
        chkQstn5FrienOrRelative.setChecked(true);
        chkQstn5Other.setChecked(false);
        edtOther.setVisibility(View.GONE);
    }

    private void methodCallToSelectOther() {
        chkQstn5Internet.setChecked(false);
        chkQstn5LetterFlyer.setChecked(false);
        chkQstn5NewsPaper.setChecked(false);
        chkQstn5FrienOrRelative.setChecked(false);
        chkQstn5Other.setChecked(true);
        edtOther.setVisibility(View.VISIBLE);
    }

    /**
     * Reloads the dashboard; DashboardList.onPostExecute replaces the adapter and dismisses the
     * loader.
     */
    private void callDashboardList() {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        new DashboardList().execute();
    }

    /**
     * Chooses the match flow for the buyer in bfb_id. "UnMatched" first runs matchingPropertyAdd,
     * which then runs dashboardMatchingList; any other status loads the list directly. In both
     * paths dashboardMatchingList.onPostExecute dismisses the loader.
     */
    private void dialogMatchingListProgress() {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        if (prop_match_status.equals("UnMatched")) {
            FLAG_UNMATCH_FOUND = 1;
            Log.e("GifHeaderParser", "unmatch found...>>" + FLAG_UNMATCH_FOUND);
            new matchingPropertyAdd().execute();
        } else {
            FLAG_UNMATCH_FOUND = 0;
            Log.e("GifHeaderParser", "match found..." + FLAG_UNMATCH_FOUND);
            new dashboardMatchingList().execute();
        }
    }

    /**
     * Closes this screen and opens the given one.
     *
     * @param activty       screen to open
     * @param extraValueKey value passed to the next screen as "from"
     */
    protected void navigateScreen(final Class activty, String extraValueKey) {
        // finish is called before starting the next screen, so this activity leaves the back
        // stack, and the slide animations play for the switch.
        finish();
        Intent intent = new Intent(BuyerEnquiryActivity.this, activty);
        if (extraValueKey != null) {
            intent.putExtra("from", extraValueKey);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onBackPressed() {
        // back press is intentionally ignored
    }

    /**
     * Request body as text, for logging
     */
    private String bodyToString(final Request request) {
        // Builds a copy through newBuilder, writes its body into an okio Buffer and reads it back
        // as UTF-8, giving "bfb_id=12" for a one-field form. Returns "did not work" if writing
        // throws. Every caller here passes a POST request, so body() is present.
        String s = "did not work";
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            s = buffer.readUtf8();
        } catch (final IOException e) {
        }
        return s;
    }


    /**
     * Dashboard list
     */
    class DashboardList extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Runs off the UI thread. It clears dashboardList, posts user_id from "MyPref" (an empty
         * string when none is stored) and, when status is 1, appends one bean per info entry. It
         * always returns null, and onPostExecute does not use the value.
         */
        @Override
        protected Boolean doInBackground(String... params) {

            // Cleared here rather than in onPostExecute. The adapter on screen holds its own copy,
            // so this does not empty the visible list.
            dashboardList.clear();

            SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
            String user_id = pref.getString("user_id", "");

            RequestBody formBody = new FormBody.Builder()
                    .add("user_id", user_id)
                    .build();

            Request request = new Request.Builder()
                    .url("https://api.realestate.example/buyer_feedback/dashboard.php")
                    .post(formBody)
                    .build();

            System.out.println("dashboard user id=== " + user_id);

            try {
                // execute is a blocking OkHttp call, which is why it runs inside doInBackground.
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();
                Log.d("GifHeaderParser", "response===== " + res);

                try {
                    JSONObject joa = new JSONObject(res);

                    int status = joa.getInt("status");
                    Log.d("GifHeaderParser", "status===== " + status);

                    // Only status 1 yields rows. With any other status the list stays empty and
                    // onPostExecute shows the no-data view.
                    if (status == 1) {

                        JSONArray info = joa.getJSONArray("info");
                        for (int i = 0; i < info.length(); i++) {
                            JSONObject johaa = info.getJSONObject(i);
                            ModelclassBuyerEnqDashboard pstHomeOpen = new ModelclassBuyerEnqDashboard();

                            // getString throws JSONException for a missing key, which ends
                            // parsing; rows added before the failing entry are kept.
                            pstHomeOpen.setBfb_id(johaa.getString("bfb_id"));
                            pstHomeOpen.setBfb_firstname(johaa.getString("bfb_firstname"));
                            pstHomeOpen.setBfb_lastname(johaa.getString("bfb_lastname"));
                            pstHomeOpen.setBfb_mobile(johaa.getString("bfb_mobile"));
                            pstHomeOpen.setBfb_is_matched(johaa.getString("bfb_is_matched"));

                            dashboardList.add(pstHomeOpen);
                        }//info for loop

                    } else {
                        JSONArray info = joa.getJSONArray("info");
                        JSONObject johaa = info.getJSONObject(0);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // The new adapter copies dashboardList and starts with no filter. Its filterM2 already
            // sets list and no-data visibility, and the check below sets them again from the same
            // size.
            adapterDashboard = new adapterDashboard(BuyerEnquiryActivity.this, dashboardList);
            listDashboard.setAdapter(adapterDashboard);
            adapterDashboard.notifyDataSetChanged();

            if (dashboardList.size() == 0) {
                listDashboard.setVisibility(View.GONE);
                linearNoData.setVisibility(View.VISIBLE);
            } else {
                listDashboard.setVisibility(View.VISIBLE);
                linearNoData.setVisibility(View.GONE);
            }
            ProgressLoader.getInstance().dismissProgressDialog();

        }
    }//buyer feedback dashboard END


    /**
     * Get State list
     */
    class StateList extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Fetches states with a GET. The lists are cleared and the "Select State" placeholder
         * added before the request, so a failure leaves listState empty and listStatetName holding
         * only the placeholder. Entries are parsed whatever the status field says.
         */
        @Override
        protected Boolean doInBackground(String... params) {

            Request request = new Request.Builder()
                    .url("https://api.realestate.example/buyer_feedback/state.php")
                    .get()
                    .build();

            try {
                listState.clear();
                listStatetName.clear();
                listStatetName.add(0, "Select State");

                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();

                JSONObject joaa = new JSONObject(res);
                int status = joaa.getInt("status");

                JSONArray infoa = joaa.getJSONArray("info");

                for (int i = 0; i < infoa.length(); i++) {

                    JSONObject johaa = infoa.getJSONObject(i);
                    ModelClassCRMAddNewCustomer pstAddNewCustomer = new ModelClassCRMAddNewCustomer();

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

            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Starts the suburb load only after the states arrive, so the two requests run one
            // after the other; suburb_type dismisses the loader.
            new suburb_type().execute();

        }
    }//Select State LIST END


    /**
     * Get Suburbs
     */
    class suburb_type extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Same pattern as StateList for suburbs. It clears listSuburb and listSuburbName, adds the
         * "Select Suburb" placeholder, then appends one bean per entry with its state id, name and
         * created date.
         */
        @Override
        protected Boolean doInBackground(String... params) {

            Request request = new Request.Builder()
                    .url("https://api.realestate.example/buyer_feedback/suburb.php")
                    .get()
                    .build();

            try {
                listSuburb.clear();
                listSuburbName.clear();
                listSuburbName.add(0, "Select Suburb");

                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();

                JSONObject joaa = new JSONObject(res);
                int status = joaa.getInt("status");

                JSONArray infoa = joaa.getJSONArray("info");

                for (int i = 0; i < infoa.length(); i++) {

                    JSONObject johaa = infoa.getJSONObject(i);
                    ModelClassCRMAddNewCustomer pstAddNewCustomer = new ModelClassCRMAddNewCustomer();

                    pstAddNewCustomer.setSuburb_state_id(johaa.getString("state_id"));
                    pstAddNewCustomer.setSuburb_suburb_name(johaa.getString("suburb_name"));
                    pstAddNewCustomer.setSuburb_created_date(johaa.getString("created_date"));

                    listSuburb.add(pstAddNewCustomer);

                    String suburb_name = pstAddNewCustomer.getSuburb_suburb_name();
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
            // Ends the loader shown in addBuyerEnquiry, whether or not either load succeeded.
            ProgressLoader.getInstance().dismissProgressDialog();
        }
    }//Suburb LIST END


    /**
     * Notes Send
     */
    class AddNotes extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Posts the open buyer's id, the stored user id and note_description. info takes the
         * server's "info" text on status 1 and "msg" otherwise; any exception is printed, and
         * onPostExecute still runs.
         */
        @Override
        protected Boolean doInBackground(String... params) {

            try {
                notesDisplayList = new LinkedList<ModelClassBuyerNotes>();

                String user_id = getApplicationContext().getSharedPreferences("MyPref", 0).getString("user_id", "");
                RequestBody formBody = new FormBody.Builder()
                        .add("bfb_id", bfb_id)
                        .add("btn_user_id", user_id)
                        .add("btn_description", note_description)
                        .build();

                Request request = new Request.Builder()
                        .url("https://api.realestate.example/buyer_feedback/buyer_feedback_addnote.php")
                        .post(formBody)
                        .build();

                Log.e("GifHeaderParser", "request add note: " + bodyToString(request));
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();
                Log.e("GifHeaderParser", "Response - add note: " + res);
                JSONObject jo = new JSONObject(res);
                int sts = jo.getInt("status");
                if (sts == 1) {
                    info = jo.getString("info");
                } else {
                    info = jo.getString("msg");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            super.onPostExecute(result);

            // Clears the input and reloads the whole notes list, so the new note appears from the
            // server's copy rather than being added locally. DisplayNotes dismisses the loader.
            FLAG_DISPAY_NOTE = 1;

            edtDescription.setText("");
            new DisplayNotes().execute();

        }
    }//Notes Send END


    /**
     * Display Notes
     */
    class DisplayNotes extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (FLAG_DISPAY_NOTE == 0) {
            }
        }

        /**
         * Loads every note for bfb_id into a new list, parsing info whatever status holds. If the
         * request fails, the list stays empty and the dialog shows its no-data view.
         */
        @Override
        protected Boolean doInBackground(String... params) {

            try {
                notesDisplayList = new LinkedList<ModelClassBuyerNotes>();

                RequestBody formBody = new FormBody.Builder()
                        .add("bfb_id", bfb_id)
                        .build();

                Request request = new Request.Builder()
                        .url("https://api.realestate.example/buyer_feedback/buyer_feedback_displaynote.php")
                        .post(formBody)
                        .build();

                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();
                JSONObject jo = new JSONObject(res);

                int sts = jo.getInt("status");

                JSONArray info = jo.getJSONArray("info");
                for (int i1 = 0; i1 < info.length(); i1++) {
                    JSONObject johaa = info.getJSONObject(i1);
                    ModelClassBuyerNotes pstHomeOpen = new ModelClassBuyerNotes();
                    pstHomeOpen.setBfn_id(johaa.getString("bfn_id"));
                    pstHomeOpen.setBtn_bfb_id(johaa.getString("btn_bfb_id"));
                    pstHomeOpen.setBtn_user_id(johaa.getString("btn_user_id"));
                    pstHomeOpen.setBtn_description(johaa.getString("btn_description"));
                    pstHomeOpen.setBtn_status(johaa.getString("btn_status"));
                    pstHomeOpen.setBtn_created(johaa.getString("btn_created"));
                    pstHomeOpen.setBtn_modified(johaa.getString("btn_modified"));

                    notesDisplayList.add(pstHomeOpen);
                }//info for loop

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            super.onPostExecute(result);

            // notesDisplayList here is the list this run built, because doInBackground assigned it
            // before onPostExecute runs.
            adapterDisplayNotes = new LazyAdapterDisplayNotes(BuyerEnquiryActivity.this, notesDisplayList);
            listNotes.setAdapter(adapterDisplayNotes);
            adapterDisplayNotes.notifyDataSetChanged();
            // Scrolls to the last row; with four notes the selection is index 3.
            listNotes.setSelection(listNotes.getAdapter().getCount() - 1);

            if (notesDisplayList.size() == 0) {
                listNotes.setVisibility(View.GONE);
                linearNoDataNotes.setVisibility(View.VISIBLE);
            } else {
                listNotes.setVisibility(View.VISIBLE);
                linearNoDataNotes.setVisibility(View.GONE);
            }

            ProgressLoader.getInstance().dismissProgressDialog();
        }
    }//Display Notes END


    /**
     * Add Buyer
     */
    class Add_Buyer_Async extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Posts the form. status and info are preset to failure and a generic message, so if the
         * request or the parsing throws, the failure alert shows that message. The two request
         * bodies differ only in bfb_other, which is added when ansQestion5 is "yes".
         */
        @Override
        protected Boolean doInBackground(String... params) {

            try {
                String user_id = getApplicationContext().getSharedPreferences("MyPref", 0).getString("user_id", "");

                status = 0;
                info = "Unable to add buyer, please try again.";

                if (ansQestion5.equals("yes")) {
                    RequestBody formBody = new FormBody.Builder()
                            .add("bfb_created_by", user_id)
                            .add("bfb_firstname", submit_first_name)
                            .add("bfb_lastname", submit_last_name)
                            .add("bfb_email", submit_email)
                            .add("bfb_mobile", submit_mobile_no)
                            .add("bfb_state", submit_select_state)
                            .add("bfb_suburb", get_suburb_from_list)
                            .add("bfb_property_type", submit_select_prop_type)
                            .add("bfb_price_range_min", submit_select_min_price)
                            .add("bfb_price_range_max", submit_select_max_price)
                            .add("bfb_bedrooms", submit_select_bed)
                            .add("bfb_bathroom", submit_select_bathrooms)
                            .add("bfb_garage", submit_select_garage)
                            .add("bfb_special_request", submit_special_request)
                            .add("bfb_question_purchase", ansQestion1)
                            .add("bfb_question_market", ansQestion2)
                            .add("bfb_question_intrested", ansQestion3)
                            .add("bfb_question_quote", ansQestion4)
                            .add("bfb_question_here_property", ansQestion5)
                            .add("bfb_other", getOther)
                            .build();

                    Request request = new Request.Builder()
                            .url("https://api.realestate.example/buyer_feedback/addbuyer.php")
                            .post(formBody)
                            .build();

                    Log.e("GifHeaderParser", "Add Buyer: " + bodyToString(request));
                    Response response = RestClient.instance().newCall(request).execute();
                    responseAddBuyer = response.body().string();
                    Log.e("GifHeaderParser", "Response: Add Buyer:  " + responseAddBuyer);

                } else {
                    RequestBody formBody = new FormBody.Builder()
                            .add("bfb_created_by", user_id)
                            .add("bfb_firstname", submit_first_name)
                            .add("bfb_lastname", submit_last_name)
                            .add("bfb_email", submit_email)
                            .add("bfb_mobile", submit_mobile_no)
                            .add("bfb_state", submit_select_state)
                            .add("bfb_suburb", get_suburb_from_list)
                            .add("bfb_property_type", submit_select_prop_type)
                            .add("bfb_price_range_min", submit_select_min_price)
                            .add("bfb_price_range_max", submit_select_max_price)
                            .add("bfb_bedrooms", submit_select_bed)
                            .add("bfb_bathroom", submit_select_bathrooms)
                            .add("bfb_garage", submit_select_garage)
                            .add("bfb_special_request", submit_special_request)
                            .add("bfb_question_purchase", ansQestion1)
                            .add("bfb_question_market", ansQestion2)
                            .add("bfb_question_intrested", ansQestion3)
                            .add("bfb_question_quote", ansQestion4)
                            .add("bfb_question_here_property", ansQestion5)
                            .build();

                    Request request = new Request.Builder()
                            .url("https://api.realestate.example/buyer_feedback/addbuyer.php")
                            .post(formBody)
                            .build();

                    Log.e("GifHeaderParser", "Request: without other Add Buyer: " + bodyToString(request));
                    Response response = RestClient.instance().newCall(request).execute();
                    responseAddBuyer = response.body().string();
                    Log.e("GifHeaderParser", "Response: without other Response: Add Buyer:  " + responseAddBuyer);
                }

                try {
                    // Status 0 reads "msg" and any other status reads "info"; onPostExecute treats
                    // only 1 as success.
                    JSONObject joa = new JSONObject(responseAddBuyer);
                    status = joa.getInt("status");
                    if (status == 0) {
                        info = joa.getString("msg");
                    } else {
                        info = joa.getString("info");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            ProgressLoader.getInstance().dismissProgressDialog();

            // On success the OK button closes the form and reloads the dashboard, so the new buyer
            // appears. On failure the form stays open with its entries for another try.
            if (status == 1) {
                Dialogs.getInstance().showPositiveAlert(mContext, "Ok", "Response", info, new Dialogs.OnPositiveListener() {
                    @Override
                    public void setPositiveButtonClick() {
                        dialogAddNewEnquiry.dismiss();
                        callDashboardList();
                    }
                });
            } else {
                Dialogs.getInstance().showPositiveAlert(mContext, "Ok", "Response", info, new Dialogs.OnPositiveListener() {
                    @Override
                    public void setPositiveButtonClick() {

                    }
                });
            }

        }
    }//Add Buyer END


    /**
     * Dashboard adapter with a keyed filter map in which FILTER_TYPE_ADDRESS is the only key
     * filterM2 acts on. It keeps originalArrayList as a fixed copy and writes each filter result
     * into the activity's filteredArrayList, which getCount, getItem and getView read.
     */
    public class adapterDashboard extends BaseAdapter {

        /**
         * Key for the name-and-mobile text filter in appliedFilter.
         */
        public static final int FILTER_TYPE_ADDRESS = 0x78;

        Context mContext;
        LayoutInflater inflater;
        private List<ModelclassBuyerEnqDashboard> worldpopulationlist = null;
        private ArrayList<ModelclassBuyerEnqDashboard> originalArrayList;
        private Map<Integer, String> appliedFilter = new HashMap<>();


        public adapterDashboard(Context context, List<ModelclassBuyerEnqDashboard> worldpopulationlist) {
            mContext = context;
            this.worldpopulationlist = worldpopulationlist;
            inflater = LayoutInflater.from(mContext);

            /*
            / below code is to create filtration of our listview
            */
            originalArrayList = new ArrayList<>(worldpopulationlist);
            // filterM2 runs in the constructor, so filteredArrayList and the list visibility are
            // set before the adapter is attached.
            filterM2();

        }

        private void logD(String log) {
            Log.d("Adapter Filter", log);

        }

        @Override
        public int getCount() {
            // Counts the activity-level filtered list, not worldpopulationlist, so the count
            // always matches what filterM2 last produced.
            return filteredArrayList.size();
        }

        @Override
        public ModelclassBuyerEnqDashboard getItem(int position) {
            return filteredArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View vi, ViewGroup parent) {
            final ViewHolder holder;

            // Rows are inflated once and then recycled; the holder stored as the tag saves
            // repeated findViewById calls.
            if (vi == null) {
                holder = new ViewHolder();
                vi = inflater.inflate(R.layout.raw_buyer_enquiry_dashboard, null);

                holder.txtBEName = (TextView) vi.findViewById(R.id.txtBEName);
                holder.txtBEmobileno = (TextView) vi.findViewById(R.id.txtBEmobileno);
                holder.imgMatchingProfile = (ImageView) vi.findViewById(R.id.imgMatchingProfile);
                holder.tblCall = (TableRow) vi.findViewById(R.id.tblCall);
                holder.imageView38 = (ImageView) vi.findViewById(R.id.imageView38);


                vi.setTag(holder);
            } else {
                holder = (ViewHolder) vi.getTag();
            }

            holder.txtBEName.setText(filteredArrayList.get(position).getBfb_firstname() + " " + filteredArrayList.get(position).getBfb_lastname());
            app.fontFace(app.roboto_regular, holder.txtBEName);

            // Captured for this bind, so the call handler set below uses the number of the buyer
            // the row currently shows.
            final String mobile_no = filteredArrayList.get(position).getBfb_mobile();
            if (mobile_no.isEmpty()) {
                holder.txtBEmobileno.setText("no number");
                app.fontFace(app.roboto_regular, holder.txtBEmobileno);
                holder.imageView38.setVisibility(View.INVISIBLE);
                holder.tblCall.setClickable(false);
            } else {
                holder.txtBEmobileno.setText(filteredArrayList.get(position).getBfb_mobile());
                app.fontFace(app.roboto_regular, holder.txtBEmobileno);
                holder.imageView38.setVisibility(View.VISIBLE);
            }

            // Call tap: an empty number shows an alert. Otherwise ACTION_CALL starts only when
            // CALL_PHONE is already granted; without that permission the tap does nothing, since
            // no request is made here.
            holder.tblCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.e("GifHeaderParser", "call placed..." + mobile_no);

                    if (mobile_no.isEmpty()) {
                        Dialogs.getInstance().showPositiveAlert(mContext, "Ok", getString(R.string.alert_title_alert), getString(R.string.alert_message_no_number), new Dialogs.OnPositiveListener() {
                            @Override
                            public void setPositiveButtonClick() {
                            }
                        });
                    } else {
                        Log.e("GifHeaderParser", "call placed... else execute");
                        String get_phoneNo = filteredArrayList.get(position).getBfb_mobile();
                        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + get_phoneNo));

                        if (ActivityCompat.checkSelfPermission(BuyerEnquiryActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivity(callIntent);
                        }
                    }
                }
            });

            // Match icon: stores this row's bfb_id and match status, builds the full-screen match
            // dialog, binds its views to activity fields and then starts the match load, which
            // writes into those views.
            holder.imgMatchingProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Log.e("GifHeaderParser", "matching profile status===" + filteredArrayList.get(position).getBfb_is_matched());
                    prop_match_status = filteredArrayList.get(position).getBfb_is_matched();
                    bfb_id = filteredArrayList.get(position).getBfb_id();

                    dialogMatchingDashboard = new Dialog(BuyerEnquiryActivity.this);
                    dialogMatchingDashboard.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogMatchingDashboard.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialogMatchingDashboard.setContentView(R.layout.dialog_buyer_matching_dashboard);
                    dialogMatchingDashboard.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    dialogMatchingDashboard.setCanceledOnTouchOutside(false);
                    dialogMatchingDashboard.setCancelable(false);
                    dialogMatchingDashboard.show();

                    // listDashboardMatching and linearNoDataMatching must be bound before
                    // dialogMatchingListProgress, because dashboardMatchingList.onPostExecute and
                    // the adapter's filterM2 both change them.
                    listDashboardMatching = (ListView) dialogMatchingDashboard.findViewById(R.id.listDashboardMatching);
                    linearNoDataMatching = (LinearLayout) dialogMatchingDashboard.findViewById(R.id.linearNoDataMatching);
                    spinMatchingStatus = (Spinner) dialogMatchingDashboard.findViewById(R.id.spinMatchingStatus);
                    ImageView imgBackMatching = (ImageView) dialogMatchingDashboard.findViewById(R.id.imgBackMatching);

                    // Closing the match dialog reloads the dashboard and clears the search box.
                    // Clearing the box also fires the search watcher, which removes the text
                    // filter.
                    imgBackMatching.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogMatchingDashboard.dismiss();
                            callDashboardList();
                            edtSearch.setText("");
                        }
                    });

                    // Rebuilt on every opening so the options never repeat. The entries after
                    // index 0 are the Property_Type values that filterByStatus matches.
                    list_matchingStatus.clear();
                    list_matchingStatus.add("Select Property Type");
                    list_matchingStatus.add("Appraisal");
                    list_matchingStatus.add("Listing");
                    list_matchingStatus.add("Sales");
                    list_matchingStatus.add("Settlements");
                    list_matchingStatus.add("Withdrawn");
                    list_matchingStatus.add("Fallover");

                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(BuyerEnquiryActivity.this, R.layout.spinner_dropdown, R.id.txtProperty, list_matchingStatus);
                    spinMatchingStatus.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    // Reads Spinner's private mPopup by reflection and, when it holds a
                    // ListPopupWindow (dropdown mode), limits the dropdown to 500 pixels. If the
                    // field is missing or holds another type, the exception is swallowed and the
                    // default height stays.
                    try {
                        Field popup = Spinner.class.getDeclaredField("mPopup");
                        popup.setAccessible(true);

                        // Get private mPopup member variable and try cast to ListPopupWindow
                        android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(spinMatchingStatus);

                        // Set popupWindow height to 500px
                        popupWindow.setHeight(500);
                    } catch (Exception e1) {
                    }

                    // Index 0 removes the status filter, and any other index filters by the chosen
                    // text. Nothing happens while adapterMatchingDashboard is null, that is before
                    // any match list has loaded.
                    spinMatchingStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                            if (adapterMatchingDashboard != null) {
                                if (i == 0) {
                                    adapterMatchingDashboard.removeFilter(adapterMatchingDashboard.FILTER_TYPE_STATUS);
                                } else {
                                    String selectedProperty = spinMatchingStatus.getSelectedItem().toString().trim();
                                    adapterMatchingDashboard.applyFilter(adapterMatchingDashboard.FILTER_TYPE_STATUS, selectedProperty);
                                }
                            }

                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    dialogMatchingListProgress();

                }
            });

            return vi;
        }


        public class ViewHolder {
            TextView txtBEName, txtBEmobileno;
            ImageView imgMatchingProfile, imageView38;
            TableRow tblCall;

        }

        /**
         * ******************NOTE: Below filtration code is only for Filter logic
         */


        private void applyFilter(int filter, String arg) {
            //some caching stuff to differenciate between filters
            if (appliedFilter.containsKey(filter)) {
                appliedFilter.remove(filter);
            }
            // appliedFilter holds one value per key, so a new text for the same key replaces the
            // old one.
            appliedFilter.put(filter, arg);

            for (Map.Entry<Integer, String> entry : appliedFilter.entrySet()) {
                logD(entry.getKey() + "/" + entry.getValue());
            }
            // Filtering always restarts from originalArrayList, so widening the search brings back
            // rows a narrower one removed. Going from "ann" back to "an" re-matches against the
            // full copy.
            filterM2();
        }

        private void removeFilter(int filter) {
            // Removing the key and re-running filterM2 restores every row when no other filter is
            // set.
            appliedFilter.remove(filter);
            for (Map.Entry<Integer, String> entry : appliedFilter.entrySet()) {
                logD(entry.getKey() + "/" + entry.getValue());

            }
            filterM2();
        }

        /**
         * Applies each stored filter in turn to a fresh copy of originalArrayList, publishes the
         * result to filteredArrayList, toggles the list and no-data views on emptiness, and
         * notifies the list.
         */
        private void filterM2() {
            //to re-run the filter , just call --> filterM2()
            filteredArrayList = new ArrayList<>(originalArrayList);

            for (Map.Entry<Integer, String> entry : appliedFilter.entrySet()) {
                switch (entry.getKey()) {
                    case FILTER_TYPE_ADDRESS:
                        filteredArrayList = filterByAddress(filteredArrayList, entry.getValue());
                        break;
                }
            }

            for (ModelclassBuyerEnqDashboard wp : filteredArrayList) {
                logD(wp.getBfb_firstname() + " " + wp.getBfb_lastname());

            }
            if (filteredArrayList.isEmpty()) {
                listDashboard.setVisibility(View.GONE);
                linearNoData.setVisibility(View.VISIBLE);
            } else {
                listDashboard.setVisibility(View.VISIBLE);
                linearNoData.setVisibility(View.GONE);
            }

            notifyDataSetChanged();

        }

        /**
         * Keeps rows whose first name, last name or mobile contains the typed text, comparing
         * upper-cased copies so case is ignored. "041" keeps every mobile containing those digits,
         * and "an" keeps a last name containing "AN".
         */
        private List<ModelclassBuyerEnqDashboard> filterByAddress(List<ModelclassBuyerEnqDashboard> mArrayList, String typedText) {
            List<ModelclassBuyerEnqDashboard> tempList = new ArrayList<>();
            for (ModelclassBuyerEnqDashboard wp : mArrayList) {
                if (wp.getBfb_firstname().toUpperCase().contains(typedText.toUpperCase()) ||
                        wp.getBfb_lastname().toUpperCase().contains(typedText.toUpperCase()) ||
                        wp.getBfb_mobile().toUpperCase().contains(typedText.toUpperCase())) {
                    tempList.add(wp);
                }
            }

            for (ModelclassBuyerEnqDashboard wp : tempList) {
                logD(wp.getBfb_firstname());
            }
            return tempList;
        }


    }


    /**
     * Notes Add Matching
     */
    class AddNotesMatching extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Posts a note for the open match id bfmn_bfpm_id with the stored user id. info takes
         * "info" on status 1 and "msg" otherwise.
         */
        @Override
        protected Boolean doInBackground(String... params) {

            try {
                notesDisplayList.clear();

                String user_id = getApplicationContext().getSharedPreferences("MyPref", 0).getString("user_id", "");
                RequestBody formBody = new FormBody.Builder()
                        .add("bfmn_bfpm_id", bfmn_bfpm_id)
                        .add("bfmn_user_id", user_id)
                        .add("bfmn_description", note_description_matching)
                        .build();

                Request request = new Request.Builder()
                        .url("https://api.realestate.example/buyer_feedback/buyer_feedback_match_addnote.php")
                        .post(formBody)
                        .build();

                Log.e("GifHeaderParser", "request matching add note: " + bodyToString(request));

                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();

                Log.e("GifHeaderParser", "Response -  matching add note: " + res);

                JSONObject jo = new JSONObject(res);
                int sts = jo.getInt("status");
                if (sts == 1) {
                    info = jo.getString("info");
                } else {
                    info = jo.getString("msg");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            super.onPostExecute(result);

            FLAG_DISPAY_NOTE = 1;

            edtDescriptionMatching.setText("");

            // Reloads the matching notes; DisplayNotesMatching dismisses the loader started in
            // addNotesToBuyerEnquiryMatching.
            new DisplayNotesMatching().execute();

        }
    }//NOTES ADD MATCHING END


    /**
     * Notes Display Matching
     */
    class DisplayNotesMatching extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (FLAG_DISPAY_NOTE == 0) {
            }
        }

        /**
         * Loads every note for bfmn_bfpm_id into a new list, reading the bfmn_ fields. Parsing
         * ignores status, and a failed request leaves the list empty, so the no-data view shows.
         */
        @Override
        protected Boolean doInBackground(String... params) {

            try {
                notesDisplayMatchingList = new LinkedList<ModelClassBuyerNotes>();

                RequestBody formBody = new FormBody.Builder()
                        .add("bfmn_bfpm_id", bfmn_bfpm_id)
                        .build();

                Request request = new Request.Builder()
                        .url("https://api.realestate.example/buyer_feedback/buyer_feedback_match_displaynote.php")
                        .post(formBody)
                        .build();

                Log.e("GifHeaderParser", "display: matching notes: bfpm id: " + bodyToString(request));

                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();
                JSONObject jo = new JSONObject(res);

                int sts = jo.getInt("status");
                JSONArray info = jo.getJSONArray("info");
                for (int i1 = 0; i1 < info.length(); i1++) {
                    JSONObject johaa = info.getJSONObject(i1);
                    ModelClassBuyerNotes pstHomeOpen = new ModelClassBuyerNotes();
                    pstHomeOpen.setBfmn_id(johaa.getString("bfmn_id"));
                    pstHomeOpen.setBfmn_bfpm_id(johaa.getString("bfmn_bfpm_id"));
                    pstHomeOpen.setBfmn_user_id(johaa.getString("bfmn_user_id"));
                    pstHomeOpen.setBfmn_description(johaa.getString("bfmn_description"));
                    pstHomeOpen.setBfmn_status(johaa.getString("bfmn_status"));
                    pstHomeOpen.setBfmn_created(johaa.getString("bfmn_created"));
                    pstHomeOpen.setBfmn_modified(johaa.getString("bfmn_modified"));

                    notesDisplayMatchingList.add(pstHomeOpen);

                }//info for loop

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {

            super.onPostExecute(result);

            // Built over the list this run created. Unlike the buyer notes dialog, this list is
            // not scrolled to its last row after loading.
            adapterDisplayNotesMatching = new LazyAdapterDisplayNotesMatching(BuyerEnquiryActivity.this, notesDisplayMatchingList);
            listNotesMatching.setAdapter(adapterDisplayNotesMatching);
            adapterDisplayNotesMatching.notifyDataSetChanged();

            if (notesDisplayMatchingList.size() == 0) {
                listNotesMatching.setVisibility(View.GONE);
                linearNoDataMatchingDisplay.setVisibility(View.VISIBLE);
            } else {
                listNotesMatching.setVisibility(View.VISIBLE);
                linearNoDataMatchingDisplay.setVisibility(View.GONE);
            }

            ProgressLoader.getInstance().dismissProgressDialog();
        }
    }


    /**
     * Note row adapter: binds each ModelClassBuyerNotes to a row with a fixed avatar, the stored
     * user name, the note text with HTML removed and a reformatted timestamp.
     */
    public class LazyAdapterDisplayNotes extends BaseAdapter {

        HashMap<String, String> resultp = new HashMap<String, String>();

        ImageLoader imageLoader;
        private Activity activity;
        private List<ModelClassBuyerNotes> items;
        private final LayoutInflater inflater;
        ImageView imgProfile;

        String imgname = "";

        public LazyAdapterDisplayNotes(Activity a, LinkedList<ModelClassBuyerNotes> d) {
            activity = a;
            this.items = d;
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            imageLoader = new ImageLoader(a);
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

        public View getView(int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            final Context context = parent.getContext();

            // A recycled row is reused as it is. Its child views are looked up on every bind,
            // since no holder is kept.
            if (convertView == null)
                vi = inflater.inflate(R.layout.activity_lazy_adapter_display_notes, null);

            TextView txtUserName = (TextView) vi.findViewById(R.id.txtUserName);
            TextView txtDescription = (TextView) vi.findViewById(R.id.txtDescription);
            TextView txtCreatedDate = (TextView) vi.findViewById(R.id.txtCreatedDate);
            imgProfile = (ImageView) vi.findViewById(R.id.imgProfile);

            ImageView imgAttachment = (ImageView) vi.findViewById(R.id.imgAttachment);
            // The attachment icon is hidden on every row.
            imgAttachment.setVisibility(View.GONE);

            imgProfile.setImageResource(R.drawable.avtar);

            ModelClassBuyerNotes vmpMessage = items.get(position);

            // Every row shows the "User_name" stored in "MyPref", so all notes carry the same name
            // whatever btn_user_id holds.
            SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
            String user_name = pref.getString("User_name", "");

            txtUserName.setText("" + user_name);

            String desc = vmpMessage.getBtn_description();
            // Html.fromHtml turns markup and entities into plain text, so "&amp;" shows as "&".
            String plain_str = Html.fromHtml(desc).toString();
            System.out.println("plain string===" + plain_str);
            txtDescription.setText("" + plain_str);

            Date date1;
            // Server timestamps arrive as "yyyy-MM-dd HH:mm:ss" and are shown as "dd-MMM-yyyy
            // hh:mm a". A 24-hour 14:05 becomes 02:05 with the PM marker, and the month appears as
            // a short name in the device locale.
            SimpleDateFormat systm = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            date1 = null;
            try {
                date1 = systm.parse(vmpMessage.getBtn_created());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            SimpleDateFormat postFormater = new SimpleDateFormat(
                    "dd-MMM-yyyy hh:mm a");

            String newDateStr1 = postFormater.format(date1);
            txtCreatedDate.setText("" + newDateStr1);

            return vi;
        }
    }//------------> Adapter END


    /**
     * Same row layout and binding as LazyAdapterDisplayNotes, reading the bfmn_ description and
     * created time of matching notes.
     */
    public class LazyAdapterDisplayNotesMatching extends BaseAdapter {

        HashMap<String, String> resultp = new HashMap<String, String>();

        ImageLoader imageLoader;
        private Activity activity;
        private List<ModelClassBuyerNotes> items;
        private final LayoutInflater inflater;
        ImageView imgProfile;

        String imgname = "";

        public LazyAdapterDisplayNotesMatching(Activity a, LinkedList<ModelClassBuyerNotes> d) {
            activity = a;
            this.items = d;
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            imageLoader = new ImageLoader(a);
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

        public View getView(int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            final Context context = parent.getContext();

            if (convertView == null)
                vi = inflater.inflate(R.layout.activity_lazy_adapter_display_notes, null);

            TextView txtUserName = (TextView) vi.findViewById(R.id.txtUserName);
            TextView txtDescription = (TextView) vi.findViewById(R.id.txtDescription);
            TextView txtCreatedDate = (TextView) vi.findViewById(R.id.txtCreatedDate);
            imgProfile = (ImageView) vi.findViewById(R.id.imgProfile);

            ImageView imgAttachment = (ImageView) vi.findViewById(R.id.imgAttachment);
            imgAttachment.setVisibility(View.GONE);

            imgProfile.setImageResource(R.drawable.avtar);

            ModelClassBuyerNotes vmpMessage = items.get(position);

            SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
            String user_name = pref.getString("User_name", "");

            txtUserName.setText("" + user_name);

            // The matching note's description goes through the same HTML-to-text step as buyer
            // notes.
            String desc = vmpMessage.getBfmn_description();
            String plain_str = Html.fromHtml(desc).toString();
            System.out.println("plain string===" + plain_str);
            txtDescription.setText("" + plain_str);

            Date date1;
            SimpleDateFormat systm = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            date1 = null;
            try {
                // Parsed with the same server pattern as buyer notes, then reformatted for display
                // below.
                date1 = systm.parse(vmpMessage.getBfmn_created());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            SimpleDateFormat postFormater = new SimpleDateFormat(
                    "dd-MMM-yyyy hh:mm a");

            String newDateStr1 = postFormater.format(date1);
            txtCreatedDate.setText("" + newDateStr1);

            return vi;
        }
    }//------------> Adapter END


    /**
     * Buyer Enquiry DashBoard
     * Match Property
     */
    class dashboardMatchingList extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (FLAG_UNMATCH_FOUND == 0) {
            }

        }

        /**
         * Clears matchingDashboardList and posts bfb_id. On status 1 it adds one bean per entry
         * with its match id, address, type and consultant name; other statuses leave the list
         * empty.
         */
        @Override
        protected Boolean doInBackground(String... params) {

            matchingDashboardList.clear();

            RequestBody formBody = new FormBody.Builder()
                    .add("bfb_id", bfb_id)
                    .build();

            Request request = new Request.Builder()
                    .url("https://api.realestate.example/buyer_feedback/buyer_feedback_match_property.php")
                    .post(formBody)
                    .build();

            Log.e("GifHeaderParser", "Request: match property:: " + bodyToString(request));

            try {
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();
                Log.d("GifHeaderParser", "response: match property===== " + res);

                try {
                    JSONObject joa = new JSONObject(res);

                    int status = joa.getInt("status");
                    Log.d("GifHeaderParser", "status===== " + status);

                    if (status == 1) {

                        JSONArray info = joa.getJSONArray("info");
                        for (int i = 0; i < info.length(); i++) {
                            JSONObject johaa = info.getJSONObject(i);
                            ModelclassBuyerEnqMatchingDashboard pstHomeOpen = new ModelclassBuyerEnqMatchingDashboard();

                            // Match_id is later posted as bfmn_bfpm_id when this property's notes
                            // are opened.
                            pstHomeOpen.setMatch_id(johaa.getString("Match_id"));
                            pstHomeOpen.setProperty_Address(johaa.getString("Property_Address"));
                            pstHomeOpen.setProperty_Type(johaa.getString("Property_Type"));
                            pstHomeOpen.setConsultant_Name(johaa.getString("Consultant_Name"));

                            matchingDashboardList.add(pstHomeOpen);
                        }//info for loop

                    } else {
                        JSONArray info = joa.getJSONArray("info");
                        JSONObject johaa = info.getJSONObject(0);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // The new adapter copies the list and starts with no status filter, whatever the
            // spinner currently shows.
            adapterMatchingDashboard = new AdapterMatchingDashboard(BuyerEnquiryActivity.this, matchingDashboardList);
            listDashboardMatching.setAdapter(adapterMatchingDashboard);
            adapterMatchingDashboard.notifyDataSetChanged();

            if (matchingDashboardList.size() == 0) {
                listDashboardMatching.setVisibility(View.GONE);
                linearNoDataMatching.setVisibility(View.VISIBLE);
            } else {
                listDashboardMatching.setVisibility(View.VISIBLE);
                linearNoDataMatching.setVisibility(View.GONE);
            }

            ProgressLoader.getInstance().dismissProgressDialog();

        }
    }//dashboard Matching List END


    /**
     * Buyer Enquiry DashBoard
     * Match Property
     * ADD
     */
    class matchingPropertyAdd extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Posts bfb_id to the match-add endpoint for a buyer whose status is "UnMatched". The
         * reply's status does not change what follows.
         */
        @Override
        protected Boolean doInBackground(String... params) {

            RequestBody formBody = new FormBody.Builder()
                    .add("bfb_id", bfb_id)
                    .build();

            Request request = new Request.Builder()
                    .url("https://api.realestate.example/buyer_feedback/buyer_feedback_match_property_add.php")
                    .post(formBody)
                    .build();

            Log.e("GifHeaderParser", "Request: Match property: add : >>>" + bodyToString(request));

            try {
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();
                Log.d("GifHeaderParser", "Response: Match property: add : >>>" + res);

                try {
                    JSONObject joa = new JSONObject(res);

                    int status = joa.getInt("status");
                    String msg = joa.getString("info");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Loads the match list after the add call, whatever its outcome; that task dismisses
            // the loader.
            new dashboardMatchingList().execute();
        }
    }//Match Property ADD END

    /**
     * Matched-property adapter built like adapterDashboard. originalArrayList is a fixed copy,
     * appliedFilter holds the status filter, and filterM2 writes filteredArrayListMatching, which
     * the rows and the item click listener read.
     */
    public class AdapterMatchingDashboard extends BaseAdapter {

        /**
         * Key for the status filter in appliedFilter.
         */
        public static final int FILTER_TYPE_STATUS = 0xDC;

        Context mContext;
        LayoutInflater inflater;
        private List<ModelclassBuyerEnqMatchingDashboard> worldpopulationlist = null;
        private ArrayList<ModelclassBuyerEnqMatchingDashboard> originalArrayList;
        private Map<Integer, String> appliedFilter = new HashMap<>();


        public AdapterMatchingDashboard(Context context, List<ModelclassBuyerEnqMatchingDashboard> worldPopulationList) {
            mContext = context;
            this.worldpopulationlist = worldPopulationList;
            inflater = LayoutInflater.from(mContext);

            /*
            / below code is to create filtration of our listview
            */
            originalArrayList = new ArrayList<>(worldPopulationList);
            filterM2();
        }

        private void logD(String log) {
            Log.d("Adapter Filter", log);
        }

        @Override
        public int getCount() {
            return filteredArrayListMatching.size();
        }

        @Override
        public ModelclassBuyerEnqMatchingDashboard getItem(int position) {
            return filteredArrayListMatching.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View vi, ViewGroup parent) {
            final AdapterMatchingDashboard.ViewHolder holder;

            if (vi == null) {
                holder = new AdapterMatchingDashboard.ViewHolder();
                vi = inflater.inflate(R.layout.raw_buyer_enquiry_matching_dashboard, null);

                holder.txtProprtyAddress = (TextView) vi.findViewById(R.id.txtProprtyAddress);
                holder.txtConsultantName = (TextView) vi.findViewById(R.id.txtConsultantName);
                holder.imgMatchingProfile = (ImageView) vi.findViewById(R.id.imgMatchingProfile);
                holder.frameTypeBG = (FrameLayout) vi.findViewById(R.id.frameTypeBG);
                holder.txtBEName = (TextView) vi.findViewById(R.id.txtBEName);

                vi.setTag(holder);
            } else {
                holder = (AdapterMatchingDashboard.ViewHolder) vi.getTag();
            }

            // The badge's background and letter follow the property type; Sales and Settlements
            // both show "S" and differ only in background.
            String type = filteredArrayListMatching.get(position).getProperty_Type();
            if (type.equals("Listing")) {
                holder.frameTypeBG.setBackgroundResource(R.drawable.ic_at_listing);
                holder.txtBEName.setText("L");
            } else if (type.equals("Appraisal")) {
                holder.frameTypeBG.setBackgroundResource(R.drawable.ic_at_appraisal);
                holder.txtBEName.setText("A");
            } else if (type.equals("Sales")) {
                holder.frameTypeBG.setBackgroundResource(R.drawable.ic_at_sales);
                holder.txtBEName.setText("S");
            } else if (type.equals("Settlements")) {
                holder.frameTypeBG.setBackgroundResource(R.drawable.ic_at_settlements);
                holder.txtBEName.setText("S");
            } else if (type.equals("Withdrawn")) {
                holder.frameTypeBG.setBackgroundResource(R.drawable.ic_at_withdrawn);
                holder.txtBEName.setText("W");
            } else if (type.equals("Fallover")) {
                holder.frameTypeBG.setBackgroundResource(R.drawable.ic_at_fallover);
                holder.txtBEName.setText("F");
            }

            holder.txtProprtyAddress.setText(filteredArrayListMatching.get(position).getProperty_Address());
            holder.txtConsultantName.setText(filteredArrayListMatching.get(position).getConsultant_Name());


            // The item click listener is set on the whole list from every getView call, each call
            // replacing the last with the same behaviour. It reads filteredArrayListMatching when
            // clicked, so the position matches the filtered rows.
            listDashboardMatching.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {

                    // Stored for DisplayNotesMatching and AddNotesMatching, which post it as
                    // bfmn_bfpm_id.
                    bfmn_bfpm_id = filteredArrayListMatching.get(position).getMatch_id();
                    String property_name = filteredArrayListMatching.get(position).getProperty_Address();

                    Log.e("GifHeaderParser", "position==" + bfmn_bfpm_id);

                    dialogNotesMatching = new Dialog(BuyerEnquiryActivity.this);
                    dialogNotesMatching.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogNotesMatching.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialogNotesMatching.setContentView(R.layout.dialog_buyer_notes);
                    dialogNotesMatching.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    dialogNotesMatching.setCanceledOnTouchOutside(false);
                    dialogNotesMatching.setCancelable(false);
                    dialogNotesMatching.show();
                    TextView txtNotesAdd = (TextView) dialogNotesMatching.findViewById(R.id.txtNotesAdd);
                    // These activity fields are bound to this dialog's views before
                    // dialogDisplayNotesMatching runs, because its onPostExecute fills them.
                    listNotesMatching = (ListView) dialogNotesMatching.findViewById(R.id.listNotes);
                    ImageView imgBackNotes = (ImageView) dialogNotesMatching.findViewById(R.id.imgBackNotes);
                    edtDescriptionMatching = (EditText) dialogNotesMatching.findViewById(R.id.edtDescription);
                    Button btnSend = (Button) dialogNotesMatching.findViewById(R.id.btnSend);
                    linearNoDataMatchingDisplay = (LinearLayout) dialogNotesMatching.findViewById(R.id.linearNoData);

                    txtNotesAdd.setText("" + property_name);

                    FLAG_DISPAY_NOTE = 0;
                    dialogDisplayNotesMatching();

                    imgBackNotes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogNotesMatching.dismiss();
                        }
                    });

                    btnSend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Blank text shows an alert. Otherwise the trimmed text goes into
                            // note_description_matching and the note is posted.
                            if (edtDescriptionMatching.getText().toString().trim().isEmpty()) {
                                Dialogs.getInstance().showPositiveAlert(mContext, "Ok", getString(R.string.alert_title_alert), getString(R.string.alert_message_write_des), new Dialogs.OnPositiveListener() {
                                    @Override
                                    public void setPositiveButtonClick() {

                                    }
                                });
                            } else {
                                note_description_matching = edtDescriptionMatching.getText().toString().trim();
                                addNotesToBuyerEnquiryMatching();
                            }

                        }
                    });

                }
            });

            return vi;
        }


        public class ViewHolder {
            TextView txtProprtyAddress, txtConsultantName, txtBEName;
            FrameLayout frameTypeBG;
            ImageView imgMatchingProfile;


        }

        /***********************NOTE: Below filtration code is only for Filter logic ********/

        private void applyFilter(int filter, String arg) {
            //some caching stuff to differenciate between filters
            if (appliedFilter.containsKey(filter)) {
                appliedFilter.remove(filter);
            }
            // One value per key, so choosing another status replaces the previous one.
            appliedFilter.put(filter, arg);

            for (Map.Entry<Integer, String> entry : appliedFilter.entrySet()) {
                logD(entry.getKey() + "/" + entry.getValue());
            }
            filterM2();
        }

        private void removeFilter(int filter) {
            appliedFilter.remove(filter);
            for (Map.Entry<Integer, String> entry : appliedFilter.entrySet()) {
                logD(entry.getKey() + "/" + entry.getValue());

            }
            filterM2();
        }

        /**
         * Same rebuild as the dashboard filter: copy originalArrayList, apply the status filter if
         * one is set, publish to filteredArrayListMatching, and toggle the list or no-data view.
         */
        private void filterM2() {
            filteredArrayListMatching = new ArrayList<>(originalArrayList);

            for (Map.Entry<Integer, String> entry : appliedFilter.entrySet()) {
                switch (entry.getKey()) {
                    case FILTER_TYPE_STATUS:
                        filteredArrayListMatching = filterByStatus(filteredArrayListMatching, entry.getValue());
                        break;
                }
            }

            for (ModelclassBuyerEnqMatchingDashboard wp : filteredArrayListMatching) {
                logD(wp.getProperty_Address() + " " + wp.getProperty_Type());

            }
            if (filteredArrayListMatching.isEmpty()) {
                listDashboardMatching.setVisibility(View.GONE);
                linearNoDataMatching.setVisibility(View.VISIBLE);
            } else {
                listDashboardMatching.setVisibility(View.VISIBLE);
                linearNoDataMatching.setVisibility(View.GONE);
            }

            notifyDataSetChanged();

        }

        /**
         * Case-sensitive substring test on Property_Type: choosing "Sales" keeps every type
         * containing "Sales". The spinner texts are spelled like the types the badges check.
         */
        private List<ModelclassBuyerEnqMatchingDashboard> filterByStatus(List<ModelclassBuyerEnqMatchingDashboard> mArrayList, String typedText) {
            List<ModelclassBuyerEnqMatchingDashboard> tempList = new ArrayList<>();
            for (ModelclassBuyerEnqMatchingDashboard wp : mArrayList) {
                if (wp.getProperty_Type().contains(typedText)) {
                    tempList.add(wp);
                }
            }

            for (ModelclassBuyerEnqMatchingDashboard wp : tempList) {
                logD(wp.getProperty_Type() + "");
            }
            return tempList;
        }

    }


/**
 * Checkbox list of suburbs with a text filter. Ticks are stored on each bean's isChecked rather
 * than in the adapter, and the filter returns lists of the same beans. Ticks therefore survive
 * filtering, adapter rebuilds and dialog reopenings as long as the same list is used.
 */
public class LazyAdapterSuburbs extends BaseAdapter implements Filterable {
    private List<ModelClassCRMAddNewCustomer> originalData = null;
    private List<ModelClassCRMAddNewCustomer> filteredData = null;
    private LayoutInflater mInflater;

    private ItemFilter mFilter = new ItemFilter();
    public SparseBooleanArray mCheckStates;

    /**
     * filteredData and originalData both start as the caller's own list, not a copy. The filter
     * later replaces filteredData with a new list and always searches originalData.
     */
    public LazyAdapterSuburbs(Context context, LinkedList<ModelClassCRMAddNewCustomer> data) {
        mCheckStates = new SparseBooleanArray(data.size());
        this.filteredData = data;
        this.originalData = data;
        mInflater = LayoutInflater.from(context);
    }


    public int getCount() {
        return filteredData.size();
    }

    public Object getItem(int position) {
        return filteredData.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        ViewHolder holder;

        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the convertView supplied
        // by ListView is null.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.custom_list_raw_chkbox, null);

            // Creates a ViewHolder and store references to the two children views
            // we want to bind data to.
            holder = new ViewHolder();
            holder.txtProperty = (TextView) convertView.findViewById(R.id.txtProperty);
            holder.chkbox = (CheckBox) convertView.findViewById(R.id.chkbox);

            holder.chkbox.setTag(position);
            // The holder is stored under a resource-id key because the plain tag is set to the
            // bound bean below, which would overwrite a holder stored with setTag(holder).
            convertView.setTag(R.layout.custom_list_raw_chkbox, holder);

        } else {
            // Get the ViewHolder back to get fast access to the TextView and the CheckBox.
            holder = (ViewHolder) convertView.getTag(R.layout.custom_list_raw_chkbox);
        }

        // Bind the data efficiently with the holder.
        final ModelClassCRMAddNewCustomer bean = filteredData.get(position);
        holder.txtProperty.setText(bean.getSuburb_suburb_name());

        // The old listener is detached before setChecked, so binding a recycled row does not write
        // this bean's state onto the bean the row showed before.
        holder.chkbox.setOnCheckedChangeListener(null);
        holder.chkbox.setChecked(bean.isChecked);
        // The new listener writes the tick to filteredData at this bind's position, which is the
        // bean just shown in the row.
        holder.chkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                try {
                    System.out.println("position===> " + position);
                    ModelClassCRMAddNewCustomer profileBean = filteredData.get(position);
                    profileBean.isChecked = isChecked;
                } catch (Exception ce) {
                }

            }
        });

        convertView.setTag(bean);
        return convertView;
    }

    /**
     * Flips the tick of the bean at a position in the filtered list.
     */
    public void toggle(int position) {
        ModelClassCRMAddNewCustomer bean = filteredData.get(position);
        bean.isChecked = !bean.isChecked;
    }

    class ViewHolder {
        TextView txtProperty;
        TextView number;
        CheckBox chkbox;
    }

    public Filter getFilter() {
        return mFilter;
    }

    private class ItemFilter extends Filter {
        /**
         * Runs on the Filter's worker thread. It lower-cases the query and keeps every bean in
         * originalData whose name contains it; an empty query keeps all beans, since every string
         * contains the empty string.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();

            final List<ModelClassCRMAddNewCustomer> list = originalData;

            int count = list.size();
            final ArrayList<ModelClassCRMAddNewCustomer> nlist = new ArrayList<>(count);

            ModelClassCRMAddNewCustomer bean;
            String filterableString;

            for (int i = 0; i < count; i++) {
                bean = list.get(i);
                filterableString = bean.getSuburb_suburb_name();
                if (filterableString.toLowerCase().contains(filterString.toString().toLowerCase())) {
                    nlist.add(bean);
                }
            }

            results.values = nlist;
            results.count = nlist.size();

            return results;
        }

        /**
         * Runs on the UI thread: swaps the shown list for the filter result and refreshes the
         * rows.
         */
        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            filteredData = (ArrayList<ModelClassCRMAddNewCustomer>) results.values;
            notifyDataSetChanged();
        }

    }

} // ----------> LazyAdapterSuburbs


/**
 * State name list. It wraps the caller's list directly and keeps arraylist as a snapshot taken at
 * construction, which filter uses to rebuild the wrapped list.
 */
public class BaseAdapterStateList extends BaseAdapter {

    private List<ModelClassCRMAddNewCustomer> worldpopulationlist = null;
    private ArrayList<ModelClassCRMAddNewCustomer> arraylist;
    Context mContext;
    LayoutInflater inflater;

    public BaseAdapterStateList(Context context, List<ModelClassCRMAddNewCustomer> worldpopulationlist) {
        mContext = context;
        this.worldpopulationlist = worldpopulationlist;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<ModelClassCRMAddNewCustomer>();
        this.arraylist.addAll(worldpopulationlist);
    }

    public class ViewHolder {
        TextView country;

    }

    @Override
    public int getCount() {
        // Counts the wrapped list, so the count follows any filter change.
        return worldpopulationlist.size();
    }

    @Override
    public ModelClassCRMAddNewCustomer getItem(int position) {
        return worldpopulationlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(
                    R.layout.activity_lazy_adapter_state_list, null);
            // Locate the TextView in the row layout
            holder.country = (TextView) view.findViewById(R.id.txtStateTitle);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set the results into TextViews
        holder.country.setText(worldpopulationlist.get(position).getState_name());

        return view;
    }

    // Filter by state name
    public void filter(String charText) {
        // Lower-cases the query in the default locale, empties the wrapped list (listState here)
        // and refills it from the snapshot: all states for an empty query, otherwise the states
        // whose name contains the query. Because the wrapped list itself changes, a clicked
        // position still indexes the rows being shown.
        charText = charText.toLowerCase(Locale.getDefault());
        worldpopulationlist.clear();
        if (charText.length() == 0) {
            worldpopulationlist.addAll(arraylist);
        } else {
            for (ModelClassCRMAddNewCustomer wp : arraylist) {
                if (wp.getState_name().toLowerCase(Locale.getDefault()).contains(charText)) {
                    worldpopulationlist.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }
}


}
