/*
 * Shows a user's properties and events on two tabs, with a detail view for one property and a
 * category filter for events, and opens NotesActivity for a chosen event through intent extras.
 * The data comes from three form POSTs run as a chain of AsyncTasks: properties, then categories,
 * then events. Each task parses a JSON "info" array into its own buffer, copies it into the static
 * lists in onPostExecute and starts the next task there, so a failed request still passes on to
 * the next step. The static lists are shared by the adapters, the click listeners and later
 * instances of the screen, and FLAG_EVENT_SEL records which event list is on screen so clicks
 * index the right one. The "back" extra picks the starting panel, and the "MyPref" preferences
 * carry the user id and the last chosen property, so a return with "property" can rebuild that
 * property's detail view.
 */
package com.app.slpworld;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.slpworld.adapter.LazyAdapterEventsList;
import com.app.slpworld.adapter.LazyAdapterFilterEventsList;
import com.app.slpworld.adapter.LazyAdapterPropertyList;
import com.app.slpworld.fingerprint.FingerprintBaseActivity;
import com.app.slpworld.model.ModelClassEventCategory;
import com.app.slpworld.model.ModelClassEventList;
import com.app.slpworld.model.ModelClassFilterEventList;
import com.app.slpworld.model.ModelClassPropertyList;
import com.app.slpworld.model.ModelClassSubProperty;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.EventsChainedComparator;
import com.app.slpworld.util.EventsDateComparator;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.RestClient;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the tab and back images, and onClick dispatches by view id.
 * Panels are switched only by toggling the visibility of layouts, lists and tab images. Some back
 * buttons get a new inline listener each time a panel opens.
 */
public class EventsActivity extends FingerprintBaseActivity implements OnClickListener {

    private Dialog dialog_no_internet, dialog1;
    private Context mContext;
    private TextView txtPropertyAdd;
    private ListView listPropertyAdd, listPropertySub, listEvents;
    private EditText edtSearch;
    private Spinner spinEventsList;
    private LazyAdapterPropertyList adapterPropList;
    private LazyAdapterEventsList adapterEventList;
    private LazyAdapterFilterEventsList eventFilter;
    /**
     * Holds zero or one row for the property detail view. AdapterProperySubList keeps this same
     * list object, so clearing it here also empties what that adapter counts.
     */
    private LinkedList<ModelClassSubProperty> subPropertyList = new LinkedList<ModelClassSubProperty>();
    /**
     * Rebuilt each time a property is chosen, over subPropertyList.
     */
    private AdapterProperySubList subPropList;
    private ImageView img_prop_select, img_prop_unselect, img_event_unselect,
            img_event_select, imgBack,imgBackFromSubProp,imgBackFromEvents;
    private LinearLayout linearProperty, linearEvents,linearNoDataFound;
    /**
     * Static, so its contents outlive this activity instance. The "property" branch of onCreate
     * depends on this, because it reads eventList as an earlier load left it.
     */
    public static LinkedList<ModelClassPropertyList> propertyList = new LinkedList<ModelClassPropertyList>();
    public static LinkedList<ModelClassEventList> eventList = new LinkedList<ModelClassEventList>();
    /**
     * Rebuilt from scratch on every spinner selection. When FLAG_EVENT_SEL is 1, listEvents shows
     * this list and clicks index into it.
     */
    public static LinkedList<ModelClassFilterEventList> filterEventList = new LinkedList<ModelClassFilterEventList>();
    public static LinkedList<ModelClassFilterEventList> filterEventList1 = new LinkedList<ModelClassFilterEventList>();
    /**
     * The final_* fields describe the event chosen for the current property. The detail-row click
     * listeners read them when the click happens, not when the listener is created, so a later
     * selection changes what an earlier listener sends to NotesActivity.
     */
    private String Response = "",event_types_id = "",common_type_id = "",final_event_id = "",final_event_type = "",final_event_due_dt = "",final_event_status = "",final_color_code = "";
    /**
     * categoryList and categoryListID are parallel: index i names a category in one and gives its
     * id in the other. After a category load, index 0 holds the "All Category" entry with id "0".
     */
    public static List<String> categoryList = new ArrayList<String>();
    public static List<String> categoryListID = new ArrayList<String>();

    private AnimationDrawable loadingViewAnim = null;
    private ImageView imgProgress;
    private LinearLayout linearProgress;
    /**
     * 0 means listEvents shows eventList and 1 means it shows filterEventList. The events item
     * click listener picks its source list by this value, and the spinner listener and
     * eventListAsync.onPostExecute set it.
     */
    private int FLAG_EVENT_SEL = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound in initialise before any listener is attached, because every listener
        // below dereferences those fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events);
        mContext = this;

        initialise();
        onClickListner();

        // Any failure here leaves the dropdown at its default height. One case is a spinner in
        // dialog mode, whose popup is not a ListPopupWindow, which fails the cast.
        try {
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

            // Get private mPopup member variable and try cast to ListPopupWindow
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spinEventsList);

            // Set popupWindow height to 460px
            popupWindow.setHeight(460);
        }
        catch (Exception e) {
            // silently fail...
        }

        // The search field starts out unable to take focus, so the keyboard does not open on
        // launch. The first touch makes it focusable, and returning false lets the EditText handle
        // that same touch and take focus.
        edtSearch.setFocusable(false);
        edtSearch.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                edtSearch.setFocusableInTouchMode(true);
                return false;
            }
        });


        // With no extras, from stays "" and none of the branches below runs, so no load is
        // started.
        String from = "";
        Bundle extra = getIntent().getExtras();
        if(extra!=null){
            from = extra.getString("back", "");
            extra.getInt("frompos");
        }

        // Rebuilds the detail view for the property last chosen in the list. The listPropertyAdd
        // click listener below saved that property under "prop_id" and "prop_add".
        // showDialogProgress starts the full reload chain at the same time.
        if(from.equals("property")){

            showDialogProgress();
            linearProperty.setVisibility(View.GONE);
            linearEvents.setVisibility(View.GONE);
            imgBack.setVisibility(View.GONE);
            imgBackFromSubProp.setVisibility(View.VISIBLE);
            imgBackFromEvents.setVisibility(View.GONE);
            listPropertyAdd.setVisibility(View.GONE);
            listPropertySub.setVisibility(View.VISIBLE);
            listEvents.setVisibility(View.GONE);
            img_event_select.setVisibility(View.VISIBLE);
            img_event_unselect.setVisibility(View.GONE);
            img_prop_select.setVisibility(View.GONE);
            img_prop_unselect.setVisibility(View.VISIBLE);

            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
            final int position = pref1.getInt("prop_list_pos", 0);
            final String porp_id = pref1.getString("prop_id", "");
            pref1.getString("event_type", "");
            pref1.getString("event_date", "");
            String porp_add = pref1.getString("prop_add", "");

            txtPropertyAdd.setText("" + porp_add);

            System.out.println("position=== " + position);

            // eventList here still holds the previous load, because the refresh started above
            // reaches the event list only after the property and category tasks finish. When
            // several events share the property, the last match wins. When none match, the final_*
            // fields stay empty and no sub-row is added.
            final_event_id = final_event_type = final_event_due_dt = final_event_status = final_color_code = "";
            for(int i=0; i<eventList.size(); i++){
                String get_event_proid = eventList.get(i).getProperty_id();
                if(porp_id.equals(get_event_proid)){
                    final_event_id = eventList.get(i).getId();
                    final_event_type = eventList.get(i).getType();
                    final_event_due_dt = eventList.get(i).getDue_date();
                    System.out.println("final_event_due_dt==" + final_event_due_dt);
                    final_event_status = eventList.get(i).getStatus();
                    System.out.println("final_event_status==" + final_event_status);
                    final_color_code = eventList.get(i).getColor_code();
                }
            }

            final String finalProp_add = porp_add;
            // Unlike the listener set in the list click handler, this one starts NotesActivity
            // without finishing this activity.
            listPropertySub.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    System.out.println("sub list position== " + position);

                    Intent mIntent = new Intent(EventsActivity.this, NotesActivity.class);
                    mIntent.putExtra("from", "property");
                    mIntent.putExtra("frompos", position);
                    mIntent.putExtra("property_id",porp_id);
                    mIntent.putExtra("event_id",final_event_id);
                    mIntent.putExtra("appraisal_add",finalProp_add);
                    mIntent.putExtra("event_type",final_event_type);
                    mIntent.putExtra("event_due_date",final_event_due_dt);
                    mIntent.putExtra("event_status",final_event_status);
                    mIntent.putExtra("event_color_code",final_color_code);
                    startActivity(mIntent);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });

            // A detail row is added only when some event matched the saved property id.
            if (!final_event_id.equals("")) {
                ModelClassSubProperty subProp = new ModelClassSubProperty();
                subProp.setDue_date(final_event_due_dt);
                subProp.setType(final_event_type);
                subProp.setStatus(final_event_status);
                subPropertyList.add(subProp);
            }

            System.out.println("=======sublist======");
            System.out.println("final_event_due_dt==" + final_event_due_dt);
            System.out.println("final_event_type==" + final_event_type);

            subPropList = new AdapterProperySubList(EventsActivity.this, subPropertyList);
            listPropertySub.setAdapter(subPropList);
            subPropList.notifyDataSetChanged();
            // With no matching event, the detail list is hidden and the no-data panel shown.
            if (subPropertyList.size() <= 0) {
                listPropertySub.setVisibility(View.GONE);
                linearNoDataFound.setVisibility(View.VISIBLE);
            }

            // Replaces the listener set in onClickListner, which has no case for this button. It
            // returns to the property list with the same adapter, so a search still has every property.
            imgBackFromSubProp.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("click fire...");
                    listPropertyAdd.setVisibility(View.VISIBLE);
                    listPropertySub.setVisibility(View.GONE);
                    linearProperty.setVisibility(View.VISIBLE);
                    linearEvents.setVisibility(View.GONE);
                    txtPropertyAdd.setText("Property Address");
                    img_prop_select.setClickable(false);
                    imgBack.setVisibility(View.VISIBLE);
                    imgBackFromSubProp.setVisibility(View.GONE);
                    imgBackFromEvents.setVisibility(View.GONE);
                    img_event_select.setVisibility(View.GONE);
                    img_event_unselect.setVisibility(View.VISIBLE);
                    img_prop_select.setVisibility(View.VISIBLE);
                    img_prop_unselect.setVisibility(View.GONE);
                    System.out.println("back==> "+propertyList.size());
                    linearNoDataFound.setVisibility(View.GONE);
                    listPropertyAdd.setAdapter(adapterPropList);
                    adapterPropList.notifyDataSetChanged();
                    if (propertyList.size() <= 0) {
                        listPropertyAdd.setVisibility(View.GONE);
                        linearNoDataFound.setVisibility(View.VISIBLE);
                    }
                }
            });

            // adapterPropList is set here so the back listener above has an adapter to reattach.
            // PropertyListAsync.onPostExecute later replaces the field, and the listener reads the
            // field at click time, so it then gets the newer adapter.
            adapterPropList = new LazyAdapterPropertyList(EventsActivity.this, propertyList);
            listPropertyAdd.setAdapter(adapterPropList);
            adapterPropList.notifyDataSetChanged();
            if (propertyList.size() <= 0) {
                listPropertyAdd.setVisibility(View.GONE);
                linearNoDataFound.setVisibility(View.VISIBLE);
            }

        }else if(from.equals("events")){
            showDialogProgress();
            navigateEvents();
        }
        // A separate if, not part of the chain above, so "main" shows the property panel while the
        // reload runs.
        if(from.equals("main")){
            showDialogProgress();

            linearProperty.setVisibility(View.VISIBLE);
            linearEvents.setVisibility(View.GONE);
            txtPropertyAdd.setText("Property Address");
            img_prop_select.setClickable(false);
        }

        // Filters on every keystroke. adapterPropList stays null in the "events" and "main" cases
        // until PropertyListAsync finishes, and typing before then does nothing.
        try {
            edtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String text = edtSearch.getText().toString();
                    if (adapterPropList != null) {
                        adapterPropList.filter(text);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        edtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Hides the soft keyboard as soon as the search field loses focus.
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }

            private void hideKeyboard(View v) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

        // Opens the detail view for the tapped property. position1 is used directly as an index
        // into propertyList.
        listPropertyAdd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                try {

                    System.out.println("click on main property list");

                    linearProperty.setVisibility(View.GONE);
                    linearEvents.setVisibility(View.GONE);
                    imgBack.setVisibility(View.GONE);
                    imgBackFromSubProp.setVisibility(View.VISIBLE);
                    imgBackFromEvents.setVisibility(View.GONE);
                    listPropertyAdd.setVisibility(View.GONE);
                    listPropertySub.setVisibility(View.VISIBLE);
                    img_event_select.setVisibility(View.VISIBLE);
                    img_event_unselect.setVisibility(View.GONE);
                    img_prop_select.setVisibility(View.GONE);
                    img_prop_unselect.setVisibility(View.VISIBLE);

                    final String porp_id = propertyList.get(position1).getId();

                    System.out.println("selected======================================> " + porp_id);

                    final String prop_add = propertyList.get(position1).getApprisal_address();
                    propertyList.get(position1).getProperty_type();

                    // The fields are reset first so a property with no event does not keep the
                    // previous property's event. As in onCreate, the last matching event wins.
                    final_event_id = final_event_type = final_event_due_dt = final_event_status = final_color_code = "";
                    for(int i=0; i<eventList.size(); i++){
                        String get_event_proid = eventList.get(i).getProperty_id();
                        System.out.println("event_lis======================================> " + get_event_proid);
                        if(porp_id.equals(get_event_proid)){
                            final_event_id = eventList.get(i).getId();
                            System.out.println("final_event_id==" + final_event_id);
                            final_event_type = eventList.get(i).getType();
                            final_event_due_dt = eventList.get(i).getDue_date();
                            System.out.println("final_event_due_dt==" + final_event_due_dt);
                            final_event_status = eventList.get(i).getStatus();
                            System.out.println("final_event_status==" + final_event_status);
                            final_color_code = eventList.get(i).getColor_code();
                            System.out.println("final_color_code==" + final_color_code);
                        }
                    }

                    // Saves the selection so that returning with "back" set to "property" lets
                    // onCreate rebuild this same view from these keys.
                    final SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
                    SharedPreferences.Editor edt=pref1.edit();
                    edt.putInt("prop_list_pos",position1);
                    edt.putString("prop_id",porp_id);
                    edt.putString("prop_add",prop_add);
                    edt.putString("event_type",final_event_type);
                    edt.putString("event_date",final_event_due_dt);
                    edt.apply();

                    txtPropertyAdd.setText(""+prop_add);


                    // The sub list holds one row built from the final_* fields set by the loop
                    // above, or none when the property has no event.
                    subPropertyList.clear();

                    // Finishes this activity before starting NotesActivity and sends from
                    // "property" with the detail row's position. Event fields come from the
                    // final_* fields as they stand at click time.
                    listPropertySub.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            System.out.println("sub list position== " + position);

                            finish();
                            Intent mIntent = new Intent(EventsActivity.this, NotesActivity.class);
                            mIntent.putExtra("from", "property");
                            mIntent.putExtra("frompos", position);
                            mIntent.putExtra("property_id",porp_id);
                            mIntent.putExtra("event_id",final_event_id);
                            mIntent.putExtra("appraisal_add",prop_add);
                            mIntent.putExtra("event_type",final_event_type);
                            mIntent.putExtra("event_due_date",final_event_due_dt);
                            mIntent.putExtra("event_status",final_event_status);
                            mIntent.putExtra("event_color_code",final_color_code);
                            startActivity(mIntent);
                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        }
                    });

                    // Adds the single detail row only when a matching event was found, as in
                    // onCreate.
                    if (!final_event_id.equals("")) {
                        ModelClassSubProperty subProp = new ModelClassSubProperty();
                        subProp.setDue_date(final_event_due_dt);
                        subProp.setType(final_event_type);
                        subProp.setStatus(final_event_status);
                        subPropertyList.add(subProp);
                    }

                    subPropList = new AdapterProperySubList(EventsActivity.this, subPropertyList);
                    listPropertySub.setAdapter(subPropList);
                    subPropList.notifyDataSetChanged();
                    if (subPropertyList.size() <= 0) {
                        listPropertySub.setVisibility(View.GONE);
                        linearNoDataFound.setVisibility(View.VISIBLE);
                    }


                    // Replaces any earlier back listener and returns to the full property list.
                    // That list reattaches adapterPropList, which the search box filters.
                    imgBackFromSubProp.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            System.out.println("click fire...");
                            listPropertyAdd.setVisibility(View.VISIBLE);
                            listPropertySub.setVisibility(View.GONE);
                            img_event_select.setVisibility(View.GONE);
                            img_event_unselect.setVisibility(View.VISIBLE);
                            img_prop_select.setVisibility(View.VISIBLE);
                            img_prop_unselect.setVisibility(View.GONE);
                            linearProperty.setVisibility(View.VISIBLE);
                            linearEvents.setVisibility(View.GONE);
                            txtPropertyAdd.setText("Property Address");
                            img_prop_select.setClickable(false);
                            imgBack.setVisibility(View.VISIBLE);
                            imgBack.setVisibility(View.VISIBLE);
                            imgBackFromSubProp.setVisibility(View.GONE);
                            imgBackFromEvents.setVisibility(View.GONE);
                            System.out.println("1====> "+propertyList.size());
                            linearNoDataFound.setVisibility(View.GONE);
                            listPropertyAdd.setAdapter(adapterPropList);
                            adapterPropList.notifyDataSetChanged();
                            if (propertyList.size() <= 0) {
                                listPropertyAdd.setVisibility(View.GONE);
                                linearNoDataFound.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                } catch (Exception e) {
                }
            }
        });

        // Sends the tapped event to NotesActivity with from "events". FLAG_EVENT_SEL decides
        // whether position1 indexes eventList or filterEventList, so it must match the adapter
        // currently set on listEvents.
        listEvents.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                try {

                    if(FLAG_EVENT_SEL == 0){
                        System.out.println("normal selection===>");
                        final String property_id = eventList.get(position1).getProperty_id();
                        final String event_id = eventList.get(position1).getId();
                        final String appraisal_add = eventList.get(position1).getApprisal_address();
                        final String event_type = eventList.get(position1).getType();
                        final String event_due_date = eventList.get(position1).getDue_date();
                        final String event_status = eventList.get(position1).getStatus();
                        final String event_color_code = eventList.get(position1).getColor_code();
                        System.out.println("event due-date== " + event_due_date);

                        Intent mIntent = new Intent(EventsActivity.this, NotesActivity.class);
                        mIntent.putExtra("from", "events");
                        mIntent.putExtra("property_id",property_id);
                        mIntent.putExtra("event_id",event_id);
                        mIntent.putExtra("appraisal_add",appraisal_add);
                        mIntent.putExtra("event_type",event_type);
                        mIntent.putExtra("event_due_date",event_due_date);
                        mIntent.putExtra("event_status",event_status);
                        mIntent.putExtra("event_color_code",event_color_code);
                        startActivity(mIntent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }else if(FLAG_EVENT_SEL == 1){
                        System.out.println("filter selection===");
                        final String property_id = filterEventList.get(position1).getProperty_id();
                        final String event_id = filterEventList.get(position1).getId();
                        final String appraisal_add = filterEventList.get(position1).getApprisal_address();
                        final String event_type = filterEventList.get(position1).getType();
                        final String event_due_date = filterEventList.get(position1).getDue_date();
                        final String event_status = filterEventList.get(position1).getStatus();
                        final String event_color_code = filterEventList.get(position1).getColor_code();
                        System.out.println("event due-date== " + event_due_date);

                        Intent mIntent = new Intent(EventsActivity.this, NotesActivity.class);
                        mIntent.putExtra("from", "events");
                        mIntent.putExtra("property_id",property_id);
                        mIntent.putExtra("event_id",event_id);
                        mIntent.putExtra("appraisal_add",appraisal_add);
                        mIntent.putExtra("event_type",event_type);
                        mIntent.putExtra("event_due_date",event_due_date);
                        mIntent.putExtra("event_status",event_status);
                        mIntent.putExtra("event_color_code",event_color_code);
                        startActivity(mIntent);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }



                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // A touch anywhere on the content root hides the keyboard. Returning false lets the touch
        // reach the views underneath.
        findViewById(android.R.id.content).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard(v);
                return false;
            }

            private void hideSoftKeyboard(View v) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

    }

    /**
     * Starts the three-step load. Properties, then categories, then events each begin in the
     * previous task's onPostExecute, so the requests run one after another. The progress dialog
     * shown here is dismissed only in eventListAsync.onPostExecute.
     */
    private void showDialogProgress() {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        new PropertyListAsync().execute();
    }

    /**
     * Second step of the chain, called from PropertyListAsync.onPostExecute.
     */
    private void showDialogProgressEventCat() {
        new eventCategoryList().execute();
    }

    /**
     * Last step of the chain, called from eventCategoryList.onPostExecute.
     */
    private void showDialogProgressEventList() {
        new eventListAsync().execute();
    }

    /**
     * Binds every view field. It must run before onClickListner and the listener setup in
     * onCreate, which use these fields.
     */
    private void initialise() {

        txtPropertyAdd = (TextView) findViewById(R.id.txtPropertyAdd);
        listPropertyAdd = (ListView) findViewById(R.id.listPropertyAdd);
        listPropertySub = (ListView) findViewById(R.id.listPropertySub);
        listEvents = (ListView) findViewById(R.id.listEvents);
        edtSearch = (EditText) findViewById(R.id.edtSearch);
        img_prop_select = (ImageView) findViewById(R.id.img_prop_select);
        img_prop_unselect = (ImageView) findViewById(R.id.img_prop_unselect);
        img_event_unselect = (ImageView) findViewById(R.id.img_event_unselect);
        img_event_select = (ImageView) findViewById(R.id.img_event_select);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        imgBackFromSubProp = (ImageView) findViewById(R.id.imgBackFromSubProp);
        imgBackFromEvents = (ImageView) findViewById(R.id.imgBackFromEvents);
        linearProperty = (LinearLayout) findViewById(R.id.linearProperty);
        linearEvents = (LinearLayout) findViewById(R.id.linearEvents);
        linearNoDataFound = (LinearLayout) findViewById(R.id.linearNoDataFound);
        spinEventsList = (Spinner) findViewById(R.id.spinEventsList);
        TextView txtEventss = (TextView) findViewById(R.id.txtEventss);

    }

    /**
     * Registers this activity on five images. imgBackFromSubProp and imgBackFromEvents have no
     * case in onClick, so they do nothing until onCreate or navigateEvents gives them an inline
     * listener.
     */
    private void onClickListner() {

        img_event_unselect.setOnClickListener(this);
        img_prop_unselect.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        imgBackFromSubProp.setOnClickListener(this);
        imgBackFromEvents.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Stores "events" under "redirect" in MyPref and then opens MainActivity with a slide
            // to the right. This activity is not finished here.
            case R.id.imgBack:
                SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
                SharedPreferences.Editor e = pref.edit();
                e.putString("redirect", "events");
                e.apply();
                Intent inte = new Intent(EventsActivity.this, MainActivity.class);
                startActivity(inte);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.img_event_unselect:

                navigateEvents();

                break;
            case R.id.img_prop_unselect:

                navigateProperty();

                break;
            default:
                break;
        }
    }

    /**
     * Switches to the events panel and rebuilds its adapters from the current static lists. Each
     * call also sets new listeners on imgBackFromEvents and the spinner, replacing the ones from
     * earlier calls.
     */
    private void navigateEvents() {

        img_prop_select.setVisibility(View.GONE);
        img_prop_unselect.setVisibility(View.VISIBLE);
        img_event_unselect.setVisibility(View.GONE);
        img_event_select.setVisibility(View.VISIBLE);
        imgBack.setVisibility(View.GONE);
        imgBackFromSubProp.setVisibility(View.GONE);
        imgBackFromEvents.setVisibility(View.VISIBLE);
        linearProperty.setVisibility(View.GONE);
        linearEvents.setVisibility(View.VISIBLE);
        txtPropertyAdd.setText("Events");
        img_event_select.setClickable(false);
        listPropertyAdd.setVisibility(View.GONE);
        listPropertySub.setVisibility(View.GONE);
        listEvents.setVisibility(View.VISIBLE);
        img_event_select.setClickable(false);

        // On a first visit through "events", categoryList may still be empty.
        // eventCategoryList.onPostExecute later refills categoryList in place and notifies this
        // adapter.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(EventsActivity.this, R.layout.spinner_dropdown_events_category, R.id.txtCategory, categoryList);
        spinEventsList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        try {
            // Shows the full eventList. Any exception while setting the adapter is swallowed, and
            // the panel switch above still stands.
            adapterEventList = new LazyAdapterEventsList(EventsActivity.this, eventList);
            listEvents.setAdapter(adapterEventList);
            adapterEventList.notifyDataSetChanged();

            System.out.println("event_list size==" + eventList.size());

            if (eventList.size() <= 0) {
                listEvents.setVisibility(View.GONE);
                linearNoDataFound.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }

        // Leaving the events panel shows the same property adapter again, so a search still has
        // every property.
        imgBackFromEvents.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                img_prop_select.setVisibility(View.VISIBLE);
                img_prop_unselect.setVisibility(View.GONE);
                img_event_unselect.setVisibility(View.VISIBLE);
                img_event_select.setVisibility(View.GONE);
                imgBack.setVisibility(View.VISIBLE);
                imgBackFromSubProp.setVisibility(View.GONE);
                imgBackFromEvents.setVisibility(View.GONE);
                linearProperty.setVisibility(View.VISIBLE);
                linearEvents.setVisibility(View.GONE);
                listPropertyAdd.setVisibility(View.VISIBLE);
                listEvents.setVisibility(View.GONE);
                txtPropertyAdd.setText("Property Address");
                img_prop_select.setClickable(false);
                System.out.println("property_list size3=="+propertyList.size());
                linearNoDataFound.setVisibility(View.GONE);
                listPropertyAdd.setAdapter(adapterPropList);
                adapterPropList.notifyDataSetChanged();
                if (propertyList.size() <= 0) {
                    listPropertyAdd.setVisibility(View.GONE);
                    linearNoDataFound.setVisibility(View.VISIBLE);
                }
            }
        });


        // Each selection rebuilds the events list for the chosen category. The id comes from
        // categoryListID at the same position as the name in categoryList.
        spinEventsList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                filterEventList.clear();
                final String category_id = categoryListID.get(position);
                final String category_type = categoryList.get(position);
                System.out.println("category type==>" + category_type);
                // The "All Category" entry shows the full list, with flag 0 so clicks index
                // eventList. Its empty check covers the case where the loop below does not run.
                if (category_type.equalsIgnoreCase("All Category")) {
                    txtPropertyAdd.setText("Events");
                    FLAG_EVENT_SEL = 0;
                    listEvents.setVisibility(View.VISIBLE);
                    linearNoDataFound.setVisibility(View.GONE);
                    if (eventList.size() <= 0) {
                        listEvents.setVisibility(View.GONE);
                        linearNoDataFound.setVisibility(View.VISIBLE);
                    }
                }else{
                    txtPropertyAdd.setText("" + category_type);
                    FLAG_EVENT_SEL = 1;
                }

                // Example: events with types ids "5", "7", "5" and category "5". Pass one copies
                // event one (filter size 1). Pass two matches nothing and resets the adapter with
                // size 1. Pass three copies event three. listEvents ends up showing two events,
                // and flag 1 routes clicks to filterEventList.
                for (int i = 0; i < eventList.size(); i++) {
                    try {
                        common_type_id = eventList.get(i).getEvent_types_id();
                        if (common_type_id.equals(category_id)) {

                            // Copies each field, including the colour code set during parsing, so
                            // filtered rows show the same data and colour as the full list.
                            ModelClassFilterEventList cate = new ModelClassFilterEventList();

                            String filter_id = eventList.get(i).getId();
                            cate.setId(filter_id);

                            String filter_user_id = eventList.get(i).getUser_id();
                            cate.setUser_id(filter_user_id);

                            String filter_prop_id = eventList.get(i).getProperty_id();
                            cate.setProperty_id(filter_prop_id);

                            String filter_event_id = eventList.get(i).getEvent_types_id();
                            cate.setEvent_types_id(filter_event_id);

                            String filter_due_date = eventList.get(i).getDue_date();
                            cate.setDue_date(filter_due_date);

                            String filter_status = eventList.get(i).getStatus();
                            cate.setStatus(filter_status);

                            String filter_appraisal_add = eventList.get(i).getApprisal_address();
                            cate.setApprisal_address(filter_appraisal_add);

                            String filter_type = eventList.get(i).getType();
                            cate.setType(filter_type);

                            String filter_note_count = eventList.get(i).getNote_count();
                            cate.setNote_count(filter_note_count);

                            cate.setColor_code(eventList.get(i).getColor_code());

                            filterEventList.add(cate);

                            System.out.println("filter list size==" + filterEventList.size());
                            if (filterEventList.size() <= 0) {
                                listEvents.setVisibility(View.GONE);
                                linearNoDataFound.setVisibility(View.VISIBLE);
                            }else{
                                listEvents.setVisibility(View.VISIBLE);
                                linearNoDataFound.setVisibility(View.GONE);
                            }

                            eventFilter = new LazyAdapterFilterEventsList(EventsActivity.this, filterEventList);
                            listEvents.setAdapter(eventFilter);
                            eventFilter.notifyDataSetChanged();
                            if (filterEventList.size() <= 0) {
                                listEvents.setVisibility(View.GONE);
                                linearNoDataFound.setVisibility(View.VISIBLE);
                            }
                        }else{
                            if (filterEventList.size() <= 0) {
                                listEvents.setVisibility(View.GONE);
                                linearNoDataFound.setVisibility(View.VISIBLE);
                            }else{
                                listEvents.setVisibility(View.VISIBLE);
                                linearNoDataFound.setVisibility(View.GONE);
                            }

                            eventFilter = new LazyAdapterFilterEventsList(EventsActivity.this, filterEventList);
                            listEvents.setAdapter(eventFilter);
                            eventFilter.notifyDataSetChanged();
                            if (filterEventList.size() <= 0) {
                                listEvents.setVisibility(View.GONE);
                                linearNoDataFound.setVisibility(View.VISIBLE);
                            }
                        }

                        // For id "0" every pass ends by putting the full eventList back. This
                        // check sits inside the loop, so it runs only when eventList is not empty.
                        if(category_id.equals("0")){
                            listEvents.setVisibility(View.VISIBLE);
                            linearNoDataFound.setVisibility(View.GONE);

                            System.out.println("All event list");

                            adapterEventList = new LazyAdapterEventsList(EventsActivity.this, eventList);
                            listEvents.setAdapter(adapterEventList);
                            adapterEventList.notifyDataSetChanged();
                            if (eventList.size() <= 0) {
                                listEvents.setVisibility(View.GONE);
                                linearNoDataFound.setVisibility(View.VISIBLE);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
    }

    /**
     * Switches back to the property list. Clearing the search text fires the text watcher with "",
     * which resets the adapter's filter when an adapter exists.
     */
    private void navigateProperty() {

        img_prop_select.setVisibility(View.VISIBLE);
        img_prop_unselect.setVisibility(View.GONE);
        img_event_unselect.setVisibility(View.VISIBLE);
        img_event_select.setVisibility(View.GONE);
        linearProperty.setVisibility(View.VISIBLE);
        linearEvents.setVisibility(View.GONE);
        listPropertyAdd.setVisibility(View.VISIBLE);
        listPropertySub.setVisibility(View.GONE);
        listEvents.setVisibility(View.GONE);
        linearNoDataFound.setVisibility(View.GONE);
        txtPropertyAdd.setText("Property Address");
        img_prop_select.setClickable(false);
        edtSearch.setText("");
        if (propertyList.size() <= 0) {
            listPropertyAdd.setVisibility(View.GONE);
            linearNoDataFound.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lists detail rows for one property: type, due date coloured by whether it has passed, and a
     * status icon. It stores the list it is given, not a copy.
     */
    public class AdapterProperySubList extends BaseAdapter {
        private Activity activity;
        private List<ModelClassSubProperty> items;
        private LayoutInflater inflater;

        public AdapterProperySubList(Activity act, LinkedList<ModelClassSubProperty> list) {
            this.activity = act;
            this.items = list;
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // Counts the shared list, so rows added to or cleared from subPropertyList show after
            // notifyDataSetChanged.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused, so anything this method does not set, such as colour or
            // icon visibility, keeps the recycled row's earlier value.
            View vi = convertView;
            if (convertView == null)
                vi = inflater.inflate(R.layout.adapter_list_property_sub, null);

            TextView txtPropSubType, txtPropSubDate, txtPropSubStatus;
            ImageView imgAlert, imgPending;

            txtPropSubType = (TextView) vi.findViewById(R.id.txtPropSubType);
            txtPropSubDate = (TextView) vi.findViewById(R.id.txtPropSubDate);
            txtPropSubStatus = (TextView) vi.findViewById(R.id.txtPropSubStatus);
            imgAlert = (ImageView) vi.findViewById(R.id.imgAlert);
            imgPending = (ImageView) vi.findViewById(R.id.imgPending);

            // Any exception in here, such as a null status, is swallowed, and the row is returned
            // partly filled.
            try {

                ModelClassSubProperty vmpMessage = items.get(position);
                txtPropSubType.setText("" + vmpMessage.getType());
                final String event_due_dt = vmpMessage.getDue_date();
                System.out.println("event_dt====" + event_due_dt);

                SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date=null;
                try {
                    // If parsing fails, date stays null. The raw due text is then shown and no
                    // date colour is set.
                    date = form.parse(event_due_dt);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Input is "yyyy-MM-dd HH:mm:ss". Output is day, three-letter month name,
                // four-digit year, then hours and minutes with the seconds dropped. Both use the
                // device's default locale and time zone.
                SimpleDateFormat postFormater = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
                String newDateStr = date == null ? event_due_dt : postFormater.format(date);
                txtPropSubDate.setText(newDateStr);

                // The current time is formatted and parsed back, which drops the milliseconds, so
                // the due date is compared at whole-second precision. If the two are equal to the
                // second, neither colour is set.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date_sys = formatter.format(Calendar.getInstance().getTime());
                System.out.println("system time time--"+date_sys);
                Date d_sys = formatter.parse(date_sys);
                if(date != null && d_sys.after(date)){
                    txtPropSubDate.setTextColor(Color.parseColor("#D73B3C"));
                }if(date != null && d_sys.before(date)){
                    txtPropSubDate.setTextColor(Color.parseColor("#24A262"));
                }


                // The match ignores case. A status that is neither pending nor alert changes
                // neither icon but is still shown as text.
                String status = vmpMessage.getStatus();

                System.out.println("status====" + status);

                if (status.equalsIgnoreCase("Pending") || status.equalsIgnoreCase("pending")) {
                    imgPending.setVisibility(View.VISIBLE);
                    imgAlert.setVisibility(View.GONE);
                } else if (status.equalsIgnoreCase("Alert") || status.equalsIgnoreCase("alert")) {
                    imgPending.setVisibility(View.GONE);
                    imgAlert.setVisibility(View.VISIBLE);
                }

                txtPropSubStatus.setText(status);

            } catch (Exception e) {
            }
            return vi;
        }

    }

    /**
     * First step of the load chain: fetches the user's properties and fills propertyList.
     */
    class PropertyListAsync extends AsyncTask<String, Void, Boolean> {

        /**
         * Per-task buffer, filled on the background thread. The static list that the adapters read
         * is changed only in onPostExecute, on the main thread.
         */
        private final LinkedList<ModelClassPropertyList> loadedProperties = new LinkedList<ModelClassPropertyList>();

        @Override
        protected Boolean doInBackground(String... params) {

            try {

                // Rows are collected here and copied into the static propertyList in
                // onPostExecute. On any failure it ends up empty or partly filled, and onPostExecute
                // shows the no-data view for an empty list.
                loadedProperties.clear();

                // A missing user id is sent as an empty string rather than stopping the request.
                SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
                final String user_id_pref = pref1.getString("user_id", "");

                RequestBody formBody = null;
                formBody = new FormBody.Builder()
                        .add("user_id", user_id_pref)
                        .build();

                Request request = new Request.Builder().url("https://api.events-app.example/pts_evt_property_list.php?")
                        .post(formBody)
                        .build();
                // Runs synchronously on the AsyncTask worker thread and reads the whole body as a
                // string.
                Response response = RestClient.instance().newCall
                        (request).execute();
                String res = response.body().string();

                JSONObject joaa = new JSONObject(res);
                // The value is not used, but a missing or non-numeric "status" throws and skips
                // the whole "info" array.
                joaa.getInt("status");

                JSONArray infoa = joaa.getJSONArray("info");
                // A property missing any of the three keys throws, which ends the loop and keeps
                // only the properties read before it.
                for (int i = 0; i < infoa.length(); i++) {
                    JSONObject johaa = infoa.getJSONObject(i);
                    ModelClassPropertyList pstHomeOpen = new ModelClassPropertyList();
                    pstHomeOpen.setId(johaa.getString("id"));
                    pstHomeOpen.setApprisal_address(johaa.getString("apprisal_address"));
                    pstHomeOpen.setProperty_type(johaa.getString("property_type"));

                    loadedProperties.add(pstHomeOpen);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the main thread whether or not the background work failed, so the chain always
         * moves on to the category load.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Replaced in place rather than reassigned, so adapters and later instances that hold
            // propertyList keep seeing the current data.
            propertyList.clear();
            propertyList.addAll(loadedProperties);
            System.out.println("2===== " + propertyList.size());


            adapterPropList = new LazyAdapterPropertyList(EventsActivity.this, propertyList);
            listPropertyAdd.setAdapter(adapterPropList);
            adapterPropList.notifyDataSetChanged();
            if(propertyList.size() <= 0){
                listPropertyAdd.setVisibility(View.GONE);
                linearNoDataFound.setVisibility(View.VISIBLE);
            }

            // Starts the category load. The progress dialog stays up until the event list
            // finishes.
            showDialogProgressEventCat();
        }
    }

    /**
     * Last step of the chain: fetches every event for the user, gives each a colour code by due
     * date and fills eventList.
     */
    class eventListAsync extends AsyncTask<String, Void, Boolean> {

        private final LinkedList<ModelClassEventList> loadedEvents = new LinkedList<ModelClassEventList>();

        @Override
        protected Boolean doInBackground(String... params) {
            try {

                // Events are built here and swapped into eventList only in onPostExecute, so the
                // adapters never see a half-built list.
                loadedEvents.clear();

                SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
                final String user_id_pref = pref1.getString("user_id","");

                RequestBody formBody = null;
                formBody = new FormBody.Builder()
                        .add("user_id", user_id_pref)
                        .build();

                Request request = new Request.Builder().url("https://api.events-app.example/pts_evt_all_events.php?")
                        .post(formBody)
                        .build();
                Response response = RestClient.instance().newCall
                        (request).execute();
                String res = response.body().string();

                JSONObject joaa = new JSONObject(res);
                joaa.getInt("status");

                JSONArray infoa = joaa.getJSONArray("info");
                for (int i = 0; i < infoa.length(); i++) {
                    // The try is per event, so one event with a missing key or a bad date is
                    // skipped while the rest still load.
                    try {
                    JSONObject johaa = infoa.getJSONObject(i);
                    ModelClassEventList pstHomeOpen = new ModelClassEventList();
                    pstHomeOpen.setId(johaa.getString("id"));
                    pstHomeOpen.setUser_id(johaa.getString("user_id"));
                    pstHomeOpen.setProperty_id(johaa.getString("property_id"));
                    pstHomeOpen.setEvent_types_id(johaa.getString("event_types_id"));
                    pstHomeOpen.setDue_date(johaa.getString("due_date"));
                    pstHomeOpen.setStatus(johaa.getString("status"));
                    pstHomeOpen.setApprisal_address(johaa.getString("apprisal_address"));
                    pstHomeOpen.setType(johaa.getString("type"));
                    pstHomeOpen.setNote_count(johaa.getString("note_count"));
                    pstHomeOpen.setDue_status(johaa.getString("due_status"));

                    System.out.println("time--"+pstHomeOpen.getDue_date());

                    // A due date of "Not Available" gets black and is never parsed. Any other
                    // value must match yyyy-MM-dd HH:mm:ss or the parse throws.
                    if(pstHomeOpen.getDue_date().equalsIgnoreCase("Not Available")){
                        pstHomeOpen.setColor_code("#000000");
                    }else{
                        // Now and the due date are compared at whole-second precision. A past due
                        // date gets the colour the log calls red and a future one the colour it
                        // calls green. A due date equal to now gets no setColor_code call.
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String date = formatter.format(Calendar.getInstance().getTime());
                        System.out.println("system time time--"+date);
                        Date d1 = formatter.parse(date);
                        String due_date = johaa.getString("due_date");
                        Date d_due = formatter.parse(due_date);
                        if(d1.after(d_due)){
                            pstHomeOpen.setColor_code("#D73B3C");
                            System.out.println("red--"+d_due);
                        }if(d1.before(d_due)){
                            pstHomeOpen.setColor_code("#24A262");
                            System.out.println("green--"+d_due);
                        }
                    }


                    loadedEvents.add(pstHomeOpen);
                    // After the loop this holds the types id of the last event parsed.
                    event_types_id = pstHomeOpen.getEvent_types_id();
                    // The list is re-sorted after each add, so it ends in the order of the
                    // comparator built from EventsDateComparator, whatever order the server sent.
                    Collections.sort(loadedEvents, new EventsChainedComparator(new EventsDateComparator()));
                    for(ModelClassEventList list : loadedEvents){
                    }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                System.out.println("eventList.size=========" + loadedEvents.size());

            } catch (Exception e) {
                // An event with an unparsable due date or a missing key is skipped inside the
                // loop; a failure here keeps the events added so far.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the main thread even after a failure, and ends the chain by dismissing the
            // progress dialog.
            super.onPostExecute(result);

            // The new adapter shows the full eventList, so clicks must index eventList again.
            FLAG_EVENT_SEL = 0;

            eventList.clear();
            eventList.addAll(loadedEvents);
            adapterEventList = new LazyAdapterEventsList(EventsActivity.this, eventList);
            listEvents.setAdapter(adapterEventList);
            adapterEventList.notifyDataSetChanged();
            // The list is forced visible only while the events panel is showing, so a load that
            // finishes on another panel does not reveal it.
            if (linearEvents.getVisibility() == View.VISIBLE) {
                listEvents.setVisibility(View.VISIBLE);
                linearNoDataFound.setVisibility(View.GONE);
            }
            if(eventList.size() <= 0){
                listEvents.setVisibility(View.GONE);
                linearNoDataFound.setVisibility(View.VISIBLE);
            }
            ProgressLoader.getInstance().dismissProgressDialog();
        }
    }

    /**
     * Second step of the chain: fetches the event categories that feed the spinner.
     */
    class eventCategoryList extends AsyncTask<String, Void, Boolean> {

        /**
         * Parallel buffers: each name and its id are added together, so both lists keep the same
         * length and order.
         */
        private final List<String> loadedNames = new ArrayList<String>();
        private final List<String> loadedIds = new ArrayList<String>();

        @Override
        protected Boolean doInBackground(String... params) {
            try {

                loadedNames.clear();
                loadedIds.clear();

                // Added before the request, so even a failed load leaves the "All Category" entry
                // with id "0" at index 0.
                loadedNames.add("All Category");
                loadedIds.add("0");

                SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
                final String user_id = pref1.getString("user_id","");

                RequestBody formBody = null;
                formBody = new FormBody.Builder()
                        .add("user_id", user_id)
                        .build();

                Request request = new Request.Builder().url("https://api.events-app.example/pts_evt_main_events.php?")
                        .post(formBody)
                        .build();
                Response response = RestClient.instance().newCall
                        (request).execute();
                String res = response.body().string();

                JSONObject jo = new JSONObject(res);
                // A missing or non-numeric "status" throws here, leaving only the "All Category"
                // entry.
                jo.getInt("status");
                ModelClassEventCategory pstCat = new ModelClassEventCategory();
                JSONArray info = jo.getJSONArray("info");
                // A category missing "id" or "type" throws and ends the loop. Pairs added before
                // it remain, still in step.
                for (int i = 0; i < info.length(); i++) {
                    JSONObject jop = info.getJSONObject(i);
                    final String category_id = jop.getString("id");
                    final String category_type = jop.getString("type");
                    loadedNames.add(category_type);
                    loadedIds.add(category_id);
                    pstCat.setId(category_id);
                }

            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs even after a failure, so the event list load below still starts.
            super.onPostExecute(result);
            // Both lists are refilled in place, so the spinner's ArrayAdapter, which was built
            // over categoryList, sees the new names once notified.
            categoryList.clear();
            categoryList.addAll(loadedNames);
            categoryListID.clear();
            categoryListID.addAll(loadedIds);
            // The spinner has an adapter only after navigateEvents has run. ArrayAdapter extends
            // BaseAdapter, which makes this cast hold for the adapter set there.
            if (spinEventsList.getAdapter() != null) {
                ((BaseAdapter) spinEventsList.getAdapter()).notifyDataSetChanged();
            }
            showDialogProgressEventList();
        }
    }


    /**
     * Shows the no-internet dialog when SLPWorld reports no connection. Nothing else is done here,
     * and the screen stays open.
     */
    private void relode() {

        if (!SLPWorld.getInstance().isInternetAvailable()) {

            Dialogs.getInstance().noInternetDialog(mContext);
        }
    }

    @Override
    protected void onResume() {
        // Connectivity is checked each time the activity comes back to the foreground.
        relode();
        super.onResume();
    }

    /**
     * Finishes this activity and opens objClass with the same slide animation used for
     * NotesActivity. "from" is added only when flag is not null.
     */
    protected void navigateScreen(Class objClass, String flag) {
        finish();
        Intent intent = new Intent(this, objClass);
        if (flag != null)
            intent.putExtra("from", flag);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The system back key does nothing on this screen. Leaving goes through imgBack or the
     * in-screen back images.
     */
    @Override
    public void onBackPressed() {
    }

}
