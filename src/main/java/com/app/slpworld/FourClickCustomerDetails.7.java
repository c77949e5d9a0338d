package com.app.slpworld;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.app.slpworld.model.ModelClassCRMAddNewCustomer;
import com.app.slpworld.util.RestClient;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONObject;

public class FourClickCustomerDetails extends FourClickBaseActivity implements  DatePickerDialog.OnDateSetListener, View.OnClickListener, TimePickerDialog.OnTimeSetListener
{
    Dialog dialog, dialog_blank, dialog1;

    /**
     * This must be set before a picker opens, because onDateSet reads it to choose the target
     * field.
     */
    int cur = 0;
    Spinner spinInvestmentPropStreetType, spinInvestmentPropState, spinInvestmentPropSuburb;
    /**
     * These hold the last picked time in 24-hour form.
     */
    private int pHour;
    private int pMinute;

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        String date ;
        // cur selects which field receives the picked date: 1 is the birthdate, 2 the reminder
        // date-time, 4 the reminder date, and any other value the CRM birthdate. monthOfYear is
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
        else if(cur == 4){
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

    LinearLayout linearProgress;
    /**
     * listSuburbName holds a "Select Suburb" prompt at index 0. Each suburb's index in
     * listSuburbName is therefore its index in listSuburb plus one.
     */
    LinkedList<ModelClassCRMAddNewCustomer> listSuburb = new LinkedList<>();
    ArrayList<String> listSuburbName = new ArrayList<>();

    EditText edtInvestmentPropUnitNo, edtInvestmentPropStreetNo,edtInvestmentPropStreet,edtInvestmentPropPostcode,
            edtBirthdate,edtCRMBirthdate, edtReminderDateTime, edtReminderTime, edtReminderDate;
    TextView txtMsg;
    String receive_suburb="";

    /**
     * These are refilled from the form on every submit attempt, including attempts that fail a
     * check.
     */
    String para_unit_no = "", para_street_no = "", para_street = "", para_street_type = "", para_state = "", para_suburb = "", para_postcode = "";
    ImageView imgProgress;
    private AnimationDrawable loadingViewAnim = null;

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
    private void methodCallFroAddChips(String comm_typeId, String comm_Name) {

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

        AddTagAsync addTagTask = new AddTagAsync(comm_typeId, comm_Name);
        addTagTask.execute();
    }
    /**
     * This follows the same steps as methodCallFroAddChips but starts AggTagAsyncTag.
     */
    private void methodCallFroAddChipsTags(String comm_typeId, String comm_Name) {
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

        AggTagAsyncTag addTagTask = new AggTagAsyncTag(comm_typeId, comm_Name);
        addTagTask.execute();
    }

    /**
     * This shows the progress dialog and then starts RemoveTagAsync with the view, id and text.
     */
    private void methodCallForRemoveChips(View v, String id, String Communication_str) {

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

        RemoveTagAsync removeTagAsyncTask = new RemoveTagAsync(v, id, Communication_str);
        removeTagAsyncTask.execute();

    }

    /**
     * This follows the same steps as methodCallForRemoveChips but starts RemoveTagListAsync.
     */
    private void methodCallForRemoveChipsTag(View v, String id, String Communication_str) {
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

        RemoveTagListAsync removeTagAsyncTask = new RemoveTagListAsync(v, id, Communication_str);
        removeTagAsyncTask.execute();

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

}
