/*
 * Shows a searchable contact directory. On creation it asks for phone-call permission, shows a
 * shared progress loader and starts two background tasks: one posts a stored id to load contacts
 * into contactList, and the other loads location names for the spinner. When the contacts arrive,
 * LazyAdapterContact takes a snapshot of them and renders rows whose email and phone areas open an
 * email app or place a call. The spinner and the search box both write into the adapter's filter
 * map, and each change rebuilds the visible rows from the snapshot by applying every active filter
 * and toggling the empty-state panel.
 */
package com.app.slpworld;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.app.slpworld.fingerprint.FingerprintBaseActivity;
import com.app.slpworld.model.ModelClassContact;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.RestClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The back and refresh images both use this activity as their click listener, so onClick tells
 * them apart by view id.
 */
public class ContactAppActivity extends FingerprintBaseActivity implements View.OnClickListener{

    // for call permission
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 0;
    private Context mContext;
    private ImageView imgBack, imgProgress, imgRefresh;
    private ListView listContact;
    /**
     * Cleared and refilled by CONTACT_LIST; the adapter copies it when constructed, so later
     * changes only show after a new adapter is built.
     */
    private LinkedList<ModelClassContact> contactList = new LinkedList<ModelClassContact>();
    private Dialog dialog1;
    private Spinner spinContactList;
    private EditText edtSearch;

    /**
     * Null until CONTACT_LIST finishes; the spinner and search listeners check for null, so filter
     * events before then are ignored.
     */
    private LazyAdapterContact adapterContact;
    /**
     * Index 0 always holds the "Select Location" placeholder, which is why spinner position 0
     * clears the location filter instead of applying it.
     */
    private List<String> list_location = new ArrayList<String>();
    private String Response = "";
    private static final int MY_PERMISSIONS_REQUEST_PHONE_CALL = 0;
    private LinearLayout linearNoDataFound, linearProgress;

    private AnimationDrawable loadingViewAnim = null;
    private EditText edtLocation;
    private String location_selected = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_app);

        mContext = this;

        // initialise must run first: the listeners, the tasks and the adapter's filterM2 all touch
        // the views it looks up.
        initialise();
        clickListners();
        showDialogProgress();
        try
        {
            int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
            System.out.println("permission=> "+permissionCheck);

            // Permission is requested only when it is missing and no rationale is due; otherwise
            // nothing is asked here, and phone taps do nothing until the permission is granted,
            // because of the check before each call.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE))
                {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                }
            }
        }
        catch(Exception e)
        {
        }

        // The search box takes no focus at start; the first touch makes it focusable, and
        // returning false lets the normal touch handling then give it focus.
        edtSearch.setFocusable(false);
        edtSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                edtSearch.setFocusableInTouchMode(true);
                return false;
            }
        });
        spinContactList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id)
            {
                if (adapterContact != null)
                {
                    // Position 0 is the placeholder entry, so it removes the location filter
                    // rather than filtering by the placeholder text.
                    if (position == 0)
                    {
                        adapterContact.removeFilter(LazyAdapterContact.FILTER_TYPE_PROPERTY);
                    }
                    else
                    {
                        // The text is trimmed here but compared with exact equals in
                        // filterByProperty, so "North" keeps only contacts whose location is
                        // exactly "North".
                        String selectedProperty = spinContactList.getSelectedItem().toString().trim();
                        adapterContact.applyFilter(LazyAdapterContact.FILTER_TYPE_PROPERTY, selectedProperty);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                if (adapterContact != null)
                {
                    String typedText = edtSearch.getText().toString();
                    // Empty text drops the text filter so the rows fall back to whatever the
                    // location filter allows; any other text, even one space, is applied as a
                    // substring search.
                    if (s.length() == 0)
                    {
                        adapterContact.removeFilter(LazyAdapterContact.FILTER_TYPE_ADDRESS);
                    }
                    else
                    {
                        adapterContact.applyFilter(LazyAdapterContact.FILTER_TYPE_ADDRESS, s.toString());
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });

        edtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Hides the soft keyboard whenever the search box loses focus.
                if (!hasFocus) {
                    hideKeyboard(v);
                }
            }

            private void hideKeyboard(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults)
    {
        // Nothing extra happens on a grant, because the phone click handler checks the permission
        // again on every tap.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
                return;
            }
        }
    }

    /**
     * Looks up only the views that the listeners, tasks and adapter use.
     */
    private void initialise() {
        listContact = (ListView) findViewById(R.id.listContact);
        spinContactList = (Spinner)findViewById(R.id.spinContactList);
        imgRefresh = (ImageView) findViewById(R.id.imgRefresh);
        edtSearch = (EditText) findViewById(R.id.edtSearch);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        linearNoDataFound = (LinearLayout)findViewById(R.id.linearNoDataFound);
    }

    private void clickListners() {
        imgRefresh.setOnClickListener(this);
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Back hides the keyboard, closes this screen and opens MainActivity with a slide
        // animation; the hardware back key is overridden to do nothing, so this button is the way
        // out.
        switch (v.getId()) {
            case R.id.imgBack:
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                finish();
                Intent inte = new Intent(ContactAppActivity.this,MainActivity.class);
                startActivity(inte);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            // Refresh resets the search and the location choice and shows the full list again.
            case R.id.imgRefresh:
                defaultList();
                break;
        }
    }
    /**
     * Clearing the text removes the text filter through the text watcher; a new adapter is then
     * built with an empty filter map, so every contact shows whenever the spinner callback for
     * position 0 arrives.
     */
    private void defaultList() {
        edtSearch.setText("");
        spinContactList.setSelection(0);
        System.out.println("contact list size==>>>>" + contactList.size());
        adapterContact = new LazyAdapterContact(ContactAppActivity.this, contactList);
        listContact.setAdapter(adapterContact);
        adapterContact.notifyDataSetChanged();
    }

    /**
     * Left empty, so the hardware back key keeps the user on this screen.
     */
    @Override
    public void onBackPressed()
    {

    }

    /**
     * Only CONTACT_LIST dismisses the loader, so it stays up until contacts finish. With the
     * default serial executor the location task's background work completes before the contact
     * request starts.
     */
    private void showDialogProgress() {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        new jsonMarketingLocation().execute();
        new CONTACT_LIST().execute();
    }

    /**
     * Returns true on success and false on any exception; onPostExecute still builds the adapter
     * from whatever contactList holds.
     */
    class CONTACT_LIST extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {

            try {
                // Cleared first so a rerun does not duplicate entries; entries parsed before a
                // failure stay in the list.
                contactList.clear();
                SharedPreferences pref1 = getApplicationContext()
                        .getSharedPreferences("MyPref", 0);
                // Reads the id saved under "comms_id", defaulting to an empty string, and posts it
                // as the form field "id".
                String comms_user_id_pref = pref1.getString("comms_id", "");

                RequestBody formBody = new FormBody.Builder()
                        .add("id", comms_user_id_pref).build();

                Request request = new Request.Builder()
                        .url("https://api.example/slp_portal_users.php?")
                        .post(formBody).build();

                Response response = RestClient.instance().newCall(request)
                        .execute();
                String res = response.body().string();
                Log.e("GifHeaderParser", "response==" + res);
                // Both "status" and "info" are required: getInt and getJSONArray throw if either
                // is missing, which jumps to the catch and returns false.
                JSONObject joaa = new JSONObject(res);
                int status = joaa.getInt("status");

                JSONArray infoa = joaa.getJSONArray("info");

                for (int i1 = 0; i1 < infoa.length(); i1++) {
                    JSONObject johaa = infoa.getJSONObject(i1);
                    ModelClassContact pstComms = new ModelClassContact();

                    // getString throws on any missing key, so one incomplete entry stops the parse
                    // partway through the list.
                    pstComms.setFirstname(johaa.getString("firstname"));
                    pstComms.setLastname(johaa.getString("lastname"));
                    pstComms.setEmail(johaa.getString("email"));
                    pstComms.setLocation(johaa.getString("location"));
                    pstComms.setMobile(johaa.getString("mobile"));

                    String fname = pstComms.getFirstname();
                    String lname = pstComms.getLastname();
                    System.out.println(" "+ fname +"="+lname);
                    // First and last names are joined with no separator, e.g. "Ann" + "Lee" gives
                    // "AnnLee"; this is the sort key and one of the searched fields.
                    pstComms.setFlname(fname+lname);
                    contactList.add(pstComms);

                    // The sort runs after each add, so the list is in ascending flname order when
                    // the loop ends. String compareTo is case-sensitive, so "Zoe" sorts before
                    // "adam".
                    Collections.sort(contactList, new Comparator<ModelClassContact>(){
                        @Override
                        public int compare(ModelClassContact s1, ModelClassContact s2) {
                            return s1.getFlname().compareTo(s2.getFlname());
                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            ProgressLoader.getInstance().dismissProgressDialog();
            // Boolean.FALSE.equals compares without unboxing, so a null result would not throw
            // here.
            if (Boolean.FALSE.equals(result)) {
                Toast.makeText(ContactAppActivity.this, "Unable to load contacts", Toast.LENGTH_SHORT).show();
            }
            System.out.println("contactList.size== "+contactList.size());
            // The constructor snapshots contactList and runs filterM2, which already sets list and
            // empty-panel visibility; the check below also hides the list when there are no
            // contacts.
            adapterContact = new LazyAdapterContact(
                    ContactAppActivity.this, contactList);

            listContact.setAdapter(adapterContact);
            adapterContact.notifyDataSetChanged();

            if (contactList.size() <= 0) {
                listContact.setVisibility(View.GONE);
                linearNoDataFound.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fills the spinner's location entries. Exceptions are swallowed, so on failure the spinner
     * shows the placeholder plus any entries added before the error; onPostExecute ignores the
     * result.
     */
    class jsonMarketingLocation extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Boolean doInBackground(String... params) {

            try {
                // The placeholder goes in first so it sits at spinner position 0.
                list_location.clear();
                list_location.add("Select Location");
                SharedPreferences pref=getApplicationContext().getSharedPreferences("MyPref", 0);
                // Uses the "checking_id" key, not the one the contact task reads, and posts it as
                // "user_id".
                String user_id=pref.getString("checking_id", "");

                RequestBody formBody = new FormBody.Builder()
                        .add("user_id", user_id)
                        .build();

                Request request = new Request.Builder()
                        .url("https://api.example/slp_marketing_location.php?")
                        .post(formBody)
                        .build();

                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();
                Log.d("GifHeaderParser", "location response===== "+res);
                JSONObject jo = new JSONObject(res);
                int status=jo.getInt("status");
                List<String> nameArray = new ArrayList<String>();

                JSONArray jar=jo.getJSONArray("info");
                if (jar != null) {
                    for(int i1=0;i1<jar.length();i1++)
                    {
                        // Each element is turned into a string with toString. These values are
                        // later compared exactly with each contact's location field.
                        list_location.add(jar.get(i1).toString());
                    }
                }
            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Spinner rows use the spinner_dropdown_contact layout, with the text placed in
            // txtProperty.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(ContactAppActivity.this,
                    R.layout.spinner_dropdown_contact, R.id.txtProperty, list_location);
            spinContactList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }

    //------------------JSON CALL ENDS HERE--------------------------//

    public class LazyAdapterContact extends BaseAdapter {
        /**
         * Keys in appliedFilter: ADDRESS is the free-text search over names, email and mobile, and
         * PROPERTY is the exact location match. The map holds one value per key, so applying a
         * type again replaces its value.
         */
        public static final int FILTER_TYPE_ADDRESS = 120;
        public static final int FILTER_TYPE_PROPERTY = 121;

        Context mContext;
        LayoutInflater inflater;
        private List<ModelClassContact> sourceList = null;
        /**
         * Copy taken at construction; every filter pass starts from it, so filters never stack
         * across calls.
         */
        private ArrayList<ModelClassContact> originalArrayList;
        /**
         * The only list read by getCount, getItem and getView; filterM2 replaces it on each pass.
         */
        private List<ModelClassContact> filteredArrayList;
        /**
         * A HashMap gives no iteration order, but each filter only keeps matching rows, so the
         * result is the same intersection in any order.
         */
        private Map<Integer, String> appliedFilter = new HashMap<Integer, String>();

        private void logD(String msg) {
            Log.d("Adapter Filter", msg);
        }

        public LazyAdapterContact(Context context,
                                  List<ModelClassContact> list) {
            mContext = context;
            sourceList = list;
            inflater = LayoutInflater.from(mContext);

            originalArrayList = new ArrayList<ModelClassContact>(list);
            // Running filterM2 with an empty map makes filteredArrayList non-null before the
            // ListView asks for a count, and it sets the initial visibility.
            filterM2();
        }

        public class ViewHolder {
            TextView txtName, txtLocation, txtEmail, txtPhone;
            LinearLayout LinearPhone, linearEmail;
        }

        @Override
        public int getCount() {
            return filteredArrayList.size();
        }

        @Override
        public ModelClassContact getItem(int position) {
            return filteredArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id, so ids shift whenever the filter changes.
            return position;

        }

        @Override
        public View getView(final int position, View vi, ViewGroup parent) {
            try
            {
                ViewHolder holder;
                // A row view is inflated only when none is recycled; its ViewHolder is stored in
                // the tag so findViewById runs once per view.
                if (vi == null) {
                    holder = new ViewHolder();
                    vi = inflater.inflate(R.layout.activity_lazy_adapter_contacts, null);

                    holder.txtName = (TextView) vi.findViewById(R.id.txtName);
                    holder.txtLocation = (TextView) vi.findViewById(R.id.txtLocation);
                    holder.txtEmail = (TextView) vi.findViewById(R.id.txtEmail);
                    holder.txtPhone = (TextView) vi.findViewById(R.id.txtPhone);
                    holder.linearEmail = (LinearLayout) vi.findViewById(R.id.linearEmail);
                    holder.LinearPhone = (LinearLayout) vi.findViewById(R.id.LinearPhone);
                    vi.setTag(holder);

                } else {
                    holder = (ViewHolder) vi.getTag();
                }
                // Reads from the filtered list, so the position refers to the rows currently
                // shown.
                String first_name = filteredArrayList.get(position).getFirstname();
                String last_name = filteredArrayList.get(position).getLastname();
                String email = filteredArrayList.get(position).getEmail();
                String location = filteredArrayList.get(position).getLocation();
                final String phone = filteredArrayList.get(position).getMobile();
                // Shown without a space between names, the same joining as flname.
                holder.txtName.setText(first_name + last_name);
                holder.txtLocation.setText(location);
                holder.txtEmail.setText(email);
                holder.txtPhone.setText(phone);
                // Listeners are set on every bind because a recycled view still holds the previous
                // row's listener. The position is read again at click time, so it indexes whatever
                // the filtered list holds then.
                holder.linearEmail.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try
                        {
                            String get_email = filteredArrayList
                                    .get(position).getEmail();
                            Log.d("GifHeaderParser", "email=====" + " " + get_email);
                            // Starts a send intent of type plain/text with one recipient and blank
                            // subject and body; any exception from starting it, such as no app
                            // matching, is caught and printed.
                            Intent emailIntent = new Intent(
                                    Intent.ACTION_SEND_MULTIPLE);
                            emailIntent.setType("plain/text");

                            // Add data to the intent, the receiving app will
                            // decide
                            // what to do with it.
                            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{get_email});
                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                            emailIntent.putExtra(Intent.EXTRA_TEXT, "");

                            startActivity(emailIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                holder.LinearPhone.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v)
                    {
                        String get_phoneNo = filteredArrayList.get(position).getMobile();
                        Log.e("GifHeaderParser", "receive phone no: " + get_phoneNo);

                        // ACTION_CALL dials the tel: number directly; it starts only when
                        // CALL_PHONE is granted at tap time, and otherwise the tap has no effect.
                        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + get_phoneNo));

                        if (ActivityCompat.checkSelfPermission(ContactAppActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivity(callIntent);
                        }

                    }
                });
            }
            catch(Exception e)
            {

            }
            return vi;
        }

        /**
         * Puts or replaces this type's value, logs every active filter, then rebuilds the visible
         * rows from the snapshot.
         */
        private void applyFilter(int filterType, String filterValue) {
            appliedFilter.put(filterType, filterValue);
            logD("Current filter applied");
            for (Map.Entry<Integer, String> entry : appliedFilter.entrySet()) {
                logD("------- " + entry.getKey() + " " + entry.getValue());
            }
            filterM2();

            logD("Filter applied ");
        }

        /**
         * Removing a type that is not in the map changes nothing in it, but the rows are still
         * rebuilt and redrawn.
         */
        private void removeFilter(int filterType) {
            appliedFilter.remove(filterType);
            logD("Current filter applied");
            for (Map.Entry<Integer, String> entry : appliedFilter.entrySet()) {
                logD("------- " + entry.getKey() + " " + entry.getValue());
            }
            filterM2();
        }

        /**
         * Example: 10 contacts, a location filter "North" keeps 4, and a text filter "an" then
         * keeps only those of the 4 that contain "an", so both filters must pass.
         */
        private void filterM2() {
            filteredArrayList = new ArrayList<ModelClassContact>(
                    originalArrayList);
            String filterValue = "";
            for (Map.Entry<Integer, String> entry : appliedFilter.entrySet()) {
                filterValue = entry.getValue();

                switch (entry.getKey()) {
                    case FILTER_TYPE_ADDRESS:
                        filteredArrayList = filterByAddress(filteredArrayList,
                                filterValue);
                        break;
                    case FILTER_TYPE_PROPERTY:
                        filteredArrayList = filterByProperty(
                                filteredArrayList, filterValue);
                        break;
                }

            }

            logD("notifying new data");
            for (ModelClassContact model : filteredArrayList) {
                logD("--- " + model.getFirstname() + "-" + model.getLastname()+"-"+model.getEmail()+"-"+model.getMobile());
            }

            // This touches the activity's views, so the adapter must be built and filtered on the
            // UI thread after initialise.
            if (filteredArrayList.isEmpty()) {
                listContact.setVisibility(View.GONE);
                linearNoDataFound.setVisibility(View.VISIBLE);
            } else {
                listContact.setVisibility(View.VISIBLE);
                linearNoDataFound.setVisibility(View.GONE);
            }
            notifyDataSetChanged();
        }

        // Address filter
        private List<ModelClassContact> filterByAddress(
                List<ModelClassContact> mArrayList, String typedText) {
            logD("Applying address filter");
            List<ModelClassContact> tempList = new ArrayList<ModelClassContact>();
            for (ModelClassContact modelClassContact : mArrayList) {
                // Both sides are uppercased, so matching ignores case. Searching flname lets
                // "annlee" match "Ann" + "Lee", which neither name contains alone.
                if (modelClassContact.getFirstname().toUpperCase().contains(typedText.toUpperCase()) || modelClassContact.getLastname().toUpperCase().contains(typedText.toUpperCase())
                        || modelClassContact.getEmail().toUpperCase().contains(typedText.toUpperCase()) || modelClassContact.getFlname().toUpperCase().contains(typedText.toUpperCase())
                        || modelClassContact.getMobile().toUpperCase().contains(typedText.toUpperCase())) {
                    tempList.add(modelClassContact);
                }
            }
            logD("After filter");
            for (ModelClassContact model : tempList) {
                logD("--- " + model.getFirstname() + "-" + model.getLastname()+"-"+model.getEmail()+"-"+model.getMobile());
            }
            return tempList;
        }

        // Property filter
        private List<ModelClassContact> filterByProperty(
                List<ModelClassContact> mArrayList, String selectedProperty) {
            logD("Applying location filter");
            List<ModelClassContact> tempList = new ArrayList<ModelClassContact>();

            for (ModelClassContact modelClassContact : mArrayList) {
                // Exact, case-sensitive equals with no trimming on the contact side, unlike the
                // trimmed spinner value.
                if (modelClassContact.getLocation().equals(selectedProperty)) {
                    tempList.add(modelClassContact);
                }
            }
            logD("After filter");
            for (ModelClassContact model : tempList) {
                logD("--- " + model.getLocation());
            }
            return tempList;

        }
    }
}
