/*
 * Runs the screen for booking a home open: the user picks a property, a date, a from time and a to
 * time, then submits. The property list comes from the launching intent or, if that is missing or
 * empty, is fetched from the server into the same field that the property dialog reads. The
 * pickers depend on each other in order. Choosing a date clears both times, and choosing a from
 * time clears the to time, so a later value is never left based on an earlier value that has since
 * changed. Submit checks the four fields in order and checks connectivity. It then reformats the
 * shown date and times into server formats and posts the booking. On success it closes the screen.
 */
package com.app.slpworld.feature.homeopen.addhomeopen;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.slpworld.R;
import com.app.slpworld.SLPWorld;
import com.app.slpworld.feature.common.FeatureBaseActivity;
import com.app.slpworld.model.GeneralResponse;
import com.app.slpworld.retrofit.RetrofitClient;
import com.app.slpworld.util.DateTimePicker;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.Utils;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Registers itself as the single click listener for every interactive view, so one onClick routes
 * each click by view id.
 */
public class AddHomeOpenActivity extends FeatureBaseActivity implements View.OnClickListener {
    // UI Component
    private Button submitButton;
    private TextInputLayout toTimeTextInputLayout;
    private EditText toTimeEditText;
    private TextInputLayout fromTimeTextInputLayout;
    private EditText fromTimeEditText;
    private TextInputLayout dateTextInputLayout;
    private EditText dateEditText;
    private EditText propertyEditText;
    private TextInputLayout propertyTextInputLayout;
    private TextView titleTextView;
    private ImageView backImageView;

    // Objects
    private Location mLastLocation;

    // Variables or Constants
    private String propertySelectedId = "";
    /**
     * Request code that onActivityResult matches when a location settings request returns.
     */
    private static final int REQUEST_CHECK_SETTINGS = 10;
    private Context mContext;
    private Activity mActivity;
    private boolean isButtonClick = false;
    /**
     * Minutes passed to DateTimePicker.minTimePicker together with the chosen from time when the
     * to time picker opens.
     */
    public static final int TO_TIME_PLUS_MIN = 5;

    //ArrayList
    private List<HomeOpenPropertyModel.HomeOpenProperty> homeOpenPropertyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_home_open);
        mContext = AddHomeOpenActivity.this;
        mActivity = AddHomeOpenActivity.this;
        // Null when the launcher put no extra under this key; the items can travel in an intent
        // because HomeOpenProperty is Parcelable.
        homeOpenPropertyList = getIntent().getParcelableArrayListExtra("intent_extra_home_open_list");
        // Views must be looked up before setListener runs, because it attaches listeners to those
        // same fields.
        initialization();
        setListener();
        // The fetch is asynchronous, so a property tap before the response arrives still finds an
        // empty list and shows the no-property alert.
        if (homeOpenPropertyList == null || homeOpenPropertyList.size() == 0)
            callPropertyApi();
    }

    /**
     * This method is used to findViewById from layout.
     */
    private void initialization() {

        submitButton = (Button) findViewById(R.id.submitButton);
        toTimeTextInputLayout = (TextInputLayout) findViewById(R.id.toTimeInputLayout);
        toTimeEditText = (EditText) findViewById(R.id.toTimeEditText);
        fromTimeTextInputLayout = (TextInputLayout) findViewById(R.id.fromTimeTextInputLayout);
        fromTimeEditText = (EditText) findViewById(R.id.fromTimeEditText);
        dateTextInputLayout = (TextInputLayout) findViewById(R.id.dateTextInputLayout);
        dateEditText = (EditText) findViewById(R.id.dateEditText);
        propertyTextInputLayout = (TextInputLayout) findViewById(R.id.propertyTextInputLayout);
        propertyEditText = (EditText) findViewById(R.id.propertyEditText);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        backImageView = (ImageView) findViewById(R.id.backImageView);

    }

    /**
     * This method is used to set the listener.
     */
    private void setListener() {
        // The date, time and property fields open pickers or a dialog when clicked rather than
        // taking typed input.
        propertyEditText.setOnClickListener(this);
        dateEditText.setOnClickListener(this);
        fromTimeEditText.setOnClickListener(this);
        toTimeEditText.setOnClickListener(this);

        backImageView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall through and do nothing.
        switch (v.getId()) {
            case R.id.backImageView:
                onBackPressed();
                break;
            case R.id.dateEditText:
                openDatePicker();
                break;
            case R.id.fromTimeEditText:
                openFromTimePicker();
                break;
            case R.id.propertyEditText:
                openPropertyDialog();
                break;
            case R.id.submitButton:
                onClickSubmitButton();
                break;
            case R.id.toTimeEditText:
                openToTimePicker();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * This method is used to open dialog for property
     */
    private void openPropertyDialog() {
        // A null or empty list shows an alert instead of an empty chooser.
        if (homeOpenPropertyList != null && homeOpenPropertyList.size() != 0) {

            // Labels are built in list order, so the dialog's `which` index maps straight back to
            // the same list item.
            String[] property = new String[homeOpenPropertyList.size()];
            for (int i = 0; i < homeOpenPropertyList.size(); i++) {
                property[i] = homeOpenPropertyList.get(i).getApprisalAddress();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                    .setTitle(R.string.title_select_property)
                    .setItems(property, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the id is kept for the request; the field shows the address,
                            // and validateProperty checks that text rather than the id.
                            propertySelectedId = homeOpenPropertyList.get(which).getPropertyId();
                            Log.e("Property Id", ":" + propertySelectedId);
                            propertyEditText.setText(homeOpenPropertyList.get(which).getApprisalAddress());
                        }
                    });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else {
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_no_property));
        }
    }

    /**
     * This method is used to open date picker.
     */
    private void openDatePicker() {

        // The field's current text, parsed with the display pattern, and the current Date are
        // handed to the picker. When a new date is set, both time fields are cleared because they
        // were picked against the old date.
        DateTimePicker.getInstance().minDatePicker(mActivity, DateTimePicker.getInstance().getDate(dateEditText.getText().toString(), "dd-MMM-yyyy", "dd-MMM-yyyy"), new Date(), "dd-MMM-yyyy", new DateTimePicker.DateCallBack() {
            @Override
            public void onDateSet(String date) {
                dateEditText.setText(date);
                fromTimeEditText.setText("");
                toTimeEditText.setText("");
            }
        });
    }

    /**
     * This method is used to open from time picker.
     */
    private void openFromTimePicker() {

        // Passes the current from time, the selected date and the current Date, so the picker can
        // take the chosen day into account. Setting a new from time clears the to time, which was
        // picked relative to the old one.
        DateTimePicker.getInstance().minTimeSelectedDatePicker(mActivity, DateTimePicker.getInstance().getDate(fromTimeEditText.getText().toString(), "hh:mm a", "hh:mm a"),
                DateTimePicker.getInstance().getDate(dateEditText.getText().toString(), "dd-MMM-yyyy", "dd-MMM-yyyy"), new Date(), "hh:mm a", false, new DateTimePicker.TimeCallBack() {
                    @Override
                    public void onTimeSet(String time) {
                        fromTimeEditText.setText(time);
                        toTimeEditText.setText("");
                    }
                });
    }

    /**
     * This method is used to open to time picker.
     */
    private void openToTimePicker() {
        // The to time picker gets its own current value, the from time and TO_TIME_PLUS_MIN.
        // Because of this, the from time should be set first.
        DateTimePicker.getInstance().minTimePicker(mActivity,
                DateTimePicker.getInstance().getDate(toTimeEditText.getText().toString(), "hh:mm a", "hh:mm a"),
                DateTimePicker.getInstance().getDate(fromTimeEditText.getText().toString(), "hh:mm a", "hh:mm a"),
                TO_TIME_PLUS_MIN, "hh:mm a", false, new DateTimePicker.TimeCallBack() {
                    @Override
                    public void onTimeSet(String time) {
                        toTimeEditText.setText(time);
                    }
                });
    }

    /**
     * This method is used to perform the click operation of submit button.
     */
    private void onClickSubmitButton() {
        // The && chain short-circuits, so only the first empty field shows an error. For example,
        // with both property and date empty, only the property error appears until the property is
        // filled.
        if (validateProperty() && validateDate() && validateFromTime() && validateToTime()) {
            // Connectivity is checked only after all four fields pass.
            if (SLPWorld.getInstance().isInternetAvailable()) {
                callAddApi();
            } else {
                Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_message_no_internet));
            }

        }
    }

    /**
     * This method is used to validate several empty checks of inputs field.
     */
    private boolean validateProperty() {

        // Whitespace-only text counts as empty. On success, setErrorEnabled(false) removes any
        // error left from an earlier failed submit.
        if (propertyEditText.getText().toString().trim().isEmpty()) {
            propertyTextInputLayout.setError(getString(R.string.alert_message_select_property));
            return false;
        } else {
            propertyTextInputLayout.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * This method is used to validate several empty checks of inputs field.
     */
    private boolean validateDate() {

        if (dateEditText.getText().toString().trim().isEmpty()) {
            dateTextInputLayout.setError(getString(R.string.alert_message_select_date));
            return false;
        } else {
            dateTextInputLayout.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * This method is used to validate several empty checks of inputs field.
     */
    private boolean validateFromTime() {

        if (fromTimeEditText.getText().toString().trim().isEmpty()) {
            fromTimeTextInputLayout.setError(getString(R.string.alert_message_select_from_time));
            return false;
        } else {
            fromTimeTextInputLayout.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * This method is used to validate several empty checks of inputs field.
     */
    private boolean validateToTime() {

        if (toTimeEditText.getText().toString().trim().isEmpty()) {
            toTimeTextInputLayout.setError(getString(R.string.alert_message_select_to_time));
            return false;
        } else {
            toTimeTextInputLayout.setErrorEnabled(false);
        }

        return true;
    }

    /**
     * This method is used to call Add Api
     */
    private void callAddApi() {
        // The progress dialog shown here is dismissed in both onResponse and onFailure.
        ProgressLoader.getInstance().showProgressDialog(mContext);
        // user_id and token come from the "MyPref" preferences and default to "" when absent.
        SharedPreferences pref = mContext.getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
        String userId = pref.getString("user_id", "");
        String token = pref.getString("token", "");
        String bookingDevice = Utils.getDeviceName();
        String bookingLocation = getLocation();
        Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("user_id", userId);
        stringMap.put("action_type", "add");
        stringMap.put("property_id", propertySelectedId);
        // Converts shown values into server formats: the date goes from dd-MMM-yyyy to yyyy-MM-dd,
        // and a time such as "02:30 PM" becomes "14:30:00".
        stringMap.put("booking_date", DateTimePicker.getInstance().formatsDate(dateEditText.getText().toString(), "dd-MMM-yyyy", "yyyy-MM-dd"));
        stringMap.put("from_time", DateTimePicker.getInstance().formatsDate(fromTimeEditText.getText().toString(), "hh:mm a", "HH:mm:ss"));
        stringMap.put("to_time", DateTimePicker.getInstance().formatsDate(toTimeEditText.getText().toString(), "hh:mm a", "HH:mm:ss"));
        stringMap.put("booking_device", bookingDevice);
        stringMap.put("booking_location", bookingLocation);
        // The fixed Basic header and the stored token are sent with the form map. enqueue runs the
        // call asynchronously, and Retrofit on Android delivers the callbacks on the main thread.
        Call<GeneralResponse> apiCallRequest = RetrofitClient.instance().getAPIServiceInstance().homeOpenAction("Basic BASIC_AUTH_PLACEHOLDER", token, stringMap);
        apiCallRequest.enqueue(new retrofit2.Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                ProgressLoader.getInstance().dismissProgressDialog();
                try {
                    ProgressLoader.getInstance().dismissProgressDialog();
                    if (response.isSuccessful()) {
                        // A true status closes the screen and shows the first info item's success
                        // message. A false status keeps the screen open and shows that item's
                        // error message.
                        if (response.body().isStatus()) {
                            onBackPressed();
                            Toast.makeText(mContext, response.body().getInfo().get(0).getSuccessMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Dialogs.getInstance().alertDialog(mContext, response.body().getInfo().get(0).getErrorMessage());
                        }
                    } else {
                        Dialogs.getInstance().alertDialog(mContext, mContext.getString(R.string.something_want_wrong));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                // Reached on network or conversion failure; the user sees the generic error.
                ProgressLoader.getInstance().dismissProgressDialog();
                Dialogs.getInstance().alertDialog(mContext, mContext.getString(R.string.something_want_wrong));
            }
        });
    }

    /**
     * This method is used to give callback after requesting permission from user
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        // Only request code 2 is handled; results for other codes are ignored.
        switch (requestCode) {
            case 2: {
                // Acts only when the first permission was denied. If a rationale may still be
                // shown, it asks again; otherwise it points the user to system settings.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Utils.Location_PERMISSION)) {
                        Utils.displayRequestPermissionDialog(mActivity, getString(R.string.permission_location_request_desc), Utils.CALL_PERMISSION_ARRAY, 1, true);
                    } else {
                        Utils.displayPermissionSettingsDialog(mActivity, getString(R.string.permission_location_request_from_settings_desc), true);
                    }
                }
            }
        }
    }

    /**
     * This method is used to call property Api
     */
    private void callPropertyApi() {
        // Uses the same preferences source and loader pattern as callAddApi, but sends only
        // user_id.
        ProgressLoader.getInstance().showProgressDialog(mContext);
        SharedPreferences pref = mContext.getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
        String user_id = pref.getString("user_id", "");

        String token = pref.getString("token", "");

        Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("user_id", user_id);

        Call<HomeOpenPropertyModel> homeOpenPropertyModelCall = RetrofitClient.instance().getAPIServiceInstance().getHomeOpenProperty("Basic BASIC_AUTH_PLACEHOLDER", token, stringMap);
        homeOpenPropertyModelCall.enqueue(new retrofit2.Callback<HomeOpenPropertyModel>() {
            @Override
            public void onResponse(Call<HomeOpenPropertyModel> call, Response<HomeOpenPropertyModel> response) {
                try {
                    ProgressLoader.getInstance().dismissProgressDialog();
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            // Replaces the list that openPropertyDialog reads, so later taps see
                            // the fetched properties.
                            homeOpenPropertyList = response.body().getInfo();
                        } else {
                            Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_no_property));
                        }
                    } else {
                        // A non-2xx response leaves homeOpenPropertyList unchanged.
                        Dialogs.getInstance().alertDialog(mContext, getString(R.string.something_want_wrong));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<HomeOpenPropertyModel> call, Throwable t) {
                ProgressLoader.getInstance().dismissProgressDialog();
                Dialogs.getInstance().alertDialog(mContext, getString(R.string.something_want_wrong));
            }
        });
    }

    //--------------------- Location -------------------------//

    /**
     * This method is used to get Location; it returns a fixed location.
     */
    private String getLocation() {
        // Returns the same constant string on every call; it becomes booking_location in
        // callAddApi.
        return "Ahemdabad";
    }

    /**
     * This method is used to get complete address from lat and lng.
     */
    private String getCompleteAddressString(double LATITUDE, double LONGITUDE) {
        // Stays "" if geocoding throws or returns null, so callers get an empty string rather than
        // null.
        String strAdd = "";
        Geocoder geocoder = new Geocoder(mActivity, Locale.getDefault());
        try {

            // Asks for at most one match and uses only that first address.
            List<Address> addresses = geocoder.getFromLocation(LATITUDE, LONGITUDE, 1);
            if (addresses != null) {
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder("");
                // getMaxAddressLineIndex is an index, not a count, so the loop uses <=. Each line
                // is followed by a newline, including the last.
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                }
                strAdd = strReturnedAddress.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strAdd;
    }

    /**
     * Handles the result of the location settings request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a cancelled settings request reacts, by showing the location settings dialog again;
        // other request codes and results do nothing.
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                switch (resultCode) {
                    case Activity.RESULT_CANCELED:
                        Utils.displayLocationSettingsDialog(mActivity, getString(R.string.permission_location_from_settings_desc), false);
                        break;
                }
                break;
        }
    }

    /**
     * This method is used to check whether GPS location is enabled.
     */
    private boolean checkLocation() {
        // Reports only whether the GPS provider is enabled; network-based location is not
        // considered.
        LocationManager service = (LocationManager) mContext.getSystemService(LOCATION_SERVICE);
        return service.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
