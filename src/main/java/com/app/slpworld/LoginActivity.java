/*
 * Runs the email-and-password sign-in screen. It fills both fields from the MyPref preferences,
 * checks the input on submit, and posts it as a form to the login endpoint on a background
 * AsyncTask. The submit path runs onClick, loginRequest, validationForLogin, startLogin and then
 * JsonAsync. Validation copies the trimmed input into the email and passwd fields that the task
 * reads. The task writes the outcome into the shared status, error_title and error_message fields,
 * and onPostExecute reads them on the main thread to either show the error dialog or finish this
 * screen and open MainActivity.
 */
package com.app.slpworld;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.RestClient;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements View.OnClickListener {

    private EditText edtEmail, edtPwd;
    private Button btnSubmit;
    private Context context;
    private static final String TAG = "activity";
    private ImageView imgProgress;
    private LinearLayout linearProgress;
    /**
     * Trimmed input captured by validationForLogin and read by JsonAsync on its worker thread;
     * after a successful reply these are also what gets stored as login_email and login_pwd.
     */
    private String email= "", passwd = "";
    private  String Response = "";
    private AnimationDrawable loadingViewAnim = null;
    public String emailPattern = "^([0-9a-zA-Z]([-\\.\\w]*[0-9a-zA-Z])*@([0-9a-zA-Z][-\\w]*[0-9a-zA-Z]\\.)+[a-zA-Z]{2,9})$";
    private String msg = "";
    /**
     * Starts as false. JsonAsync overwrites it with the server's status string, or resets it to
     * false on a JSON error, and onPostExecute treats anything other than the exact text false as
     * success.
     */
    private String status = "false";
    /**
     * Defaults shown by ShowDialogUnAuthenticate unless a failure reply supplies its own title and
     * message.
     */
    private String error_title = "Login Error";
    private String error_message = "Sorry, Something went wrong, please try again.";
    private String manufacturer = "";
    private String model = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = this;
        intitalise();
        onClickListners();

        // The statusLogin extra is only printed; it does not change how the screen behaves.
        Bundle b = getIntent().getExtras();
        if (b != null){
            String statusLogin = b.getString("statusLogin");
            System.out.println("status login== " + statusLogin);
        }

        try {
            SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            String email = pref.getString("login_email", "");
            String pwd = pref.getString("login_pwd","");

            System.out.println("get==" + email);
            // Missing keys come back as the empty default, so a first launch leaves both fields
            // blank while a previous successful login refills them.
            if (!email.equals("")){
                edtEmail.setText(email);
            } else {
                edtEmail.setText("");
            }
            if (!pwd.equals("")){
                edtPwd.setText(pwd);
            } else {
                edtPwd.setText("");
            }

            // Next moves focus from the email field to the password field, and Done ends input on
            // the password field.
            edtEmail.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            edtPwd.setImeOptions(EditorInfo.IME_ACTION_DONE);

        } catch (Exception e){
            e.printStackTrace();
        }

        // Touches anywhere on the root content view hide the soft keyboard; returning false lets
        // the touch continue to its normal handling.
        findViewById(android.R.id.content).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard(v);
                return false;
            }

            private void hideSoftKeyboard(View v) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }

    private void intitalise(){
        edtEmail = (EditText) findViewById(R.id.edtEmail);
        edtPwd = (EditText) findViewById(R.id.edtPwd);
        edtPwd.setTypeface(Typeface.DEFAULT);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
    }

    private void onClickListners(){
        edtEmail.setOnClickListener(this);
        edtPwd.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is handled; clicks on the two text fields reach this method but
        // match no case.
        switch (v.getId()){
            case R.id.btnSubmit:
                // Connectivity is checked before validation, so with no network the user sees the
                // no-internet dialog even for invalid input.
                if (SLPWorld.getInstance().isInternetAvailable()){
                    loginRequest();

                } else {
                    Dialogs.getInstance().noInternetDialog(this);
                }
                break;
        }
    }


    private void loginRequest() {
        String loginEmail = edtEmail.getText().toString().trim();
        String loginPdd = edtPwd.getText().toString().trim();
        validationForLogin(loginEmail, loginPdd);
    }

    /**
     * The parameters and the fields hold the same trimmed text; the parameters decide validity,
     * while email and passwd are set first so JsonAsync sees the latest input.
     */
    private void validationForLogin(String strUsername, String strUserPwd) {

        email = edtEmail.getText().toString().trim();
        passwd = edtPwd.getText().toString().trim();


        // An email that fails the pattern and an empty password both show the same alert_login
        // message.
        if (!strUsername.matches(emailPattern)) {
            dialogShow();
        } else if (strUserPwd.length() == 0) {
            dialogShow();
        } else {
            startLogin();
        }
    }

    public void startLogin() {
        // Device manufacturer and model are recorded here but are not part of the login form.
        manufacturer = Build.MANUFACTURER;
        model = Build.MODEL;

        System.out.println("manufacture=== " + manufacturer + "===model=== " + model);

        // The progress dialog opened here is dismissed in onPostExecute whatever the outcome.
        ProgressLoader.getInstance().showProgressDialog(this);
        new JsonAsync().execute();
    }

    private void dialogShow(){
        Dialogs.getInstance().alertDialog(this, getString(R.string.alert_login));
    }

    /**
     * Shows msg in a transparent, untitled dialog that ignores outside touches; OK clears both
     * fields and returns focus to the email box.
     */
    private void dialogShowResponse(){
        try {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_transparent_fix);
            dialog.setCanceledOnTouchOutside(false);

            dialog.show();

            TextView txtMsg = (TextView) dialog.findViewById(R.id.txtMsg);
            txtMsg.setText("" + msg);

            ImageView imgOK = (ImageView) dialog.findViewById(R.id.imgOK);
            imgOK.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    edtEmail.setText("");
                    edtPwd.setText("");
                    edtEmail.requestFocus();
                }
            });

        } catch (Exception ee){
            ee.printStackTrace();
        }
    }

    private void ShowDialogUnAuthenticate(){
        // Once the error is acknowledged, both fields are emptied and focus goes back to email, so
        // a retry starts from scratch.
        Dialogs.getInstance().showPositiveAlert(this, "Ok", error_title, error_message, new Dialogs.OnPositiveListener() {
            @Override
            public void setPositiveButtonClick() {
                edtEmail.setText("");
                edtPwd.setText("");
                edtEmail.requestFocus();
            }
        });
    }

    @Override
    protected void onResume() {
        // Runs on every return to the foreground, so losing connectivity while away shows the
        // no-internet dialog again.
        relode();
        super.onResume();
    }

    private void relode() {
        if (!SLPWorld.getInstance().isInternetAvailable()) {
            Dialogs.getInstance().noInternetDialog(this);
        }
    }
    protected void navigateScreen(Class objClass, String flag) {
        // Finishing before starting the next screen removes login from the back stack; a non-null
        // flag travels as the from extra.
        this.finish();
        Intent intent = new Intent(this, objClass);

        if (flag != null)
            intent.putExtra("from", flag);

        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing this activity.
        moveTaskToBack(true);
    }

    /**
     * Runs the network call off the main thread. Its Boolean result is always null, so the outcome
     * travels through the activity's status and error fields instead.
     */
    class JsonAsync extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            // Posts the email and passwd fields set in validationForLogin as form fields, with a
            // fixed Authorization header from ConfigSLP.
            RequestBody formBody = new FormBody.Builder()
                    .add("email", email)
                    .add("password", passwd)
                    .build();

            Request request = new Request.Builder()
                    .url("https://login-api.example/api/v1/users/login")
                    .post(formBody)
                    .addHeader("Authorization", ConfigSLP.DEFAULT_AUTH)
                    .build();

            Log.e("URL ", " " + request.url() + "/" + request.body());

            try {
                Response response = RestClient.instance().newCall(request).execute();
                // The body is read as text in one go and then parsed; a body that is not JSON
                // lands in the JSONException handler below.
                String res = response.body().string();

                // create json object
                try {

                    JSONObject joa = new JSONObject(res);
                    status = joa.getString("status");
                    Log.d(TAG, "status===== " + status);

                    // Only the exact string true takes this branch; any other value is read as a
                    // failure reply.
                    if (status.equals("true")){
                        System.out.println("inside true...................");

                        JSONArray info = joa.getJSONArray("info");
                        // Only the first element of info is read; an empty array throws
                        // JSONException and status becomes false.
                        JSONObject jo = info.getJSONObject(0);

                        String user_id = jo.getString("user_id");
                        // This local email shadows the activity field, so the value saved as
                        // login_email below is taken through LoginActivity.this.email, which is
                        // the address the user typed.
                        String email = jo.getString("email");
                        String User_image = jo.getString("User_image");
                        String User_name = jo.getString("User_name");
                        String token = jo.getString("token");
                        String User_mobile = jo.getString("mobile_number");

                        System.out.println("get login===> user id: " + user_id);

                        SharedPreferences pref = LoginActivity.this.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor3 = pref.edit();
                        editor3.putString("user_id",user_id);
                        editor3.putString("User_name",User_name);
                        editor3.putString("user_mobile",User_mobile);
                        editor3.putString("user_email",email);
                        editor3.putString("token",token);
                        editor3.putString("email",email);
                        editor3.putString("User_image",User_image);
                        editor3.putString("User_name",User_name);
                        // ProblemAppBaseActivity also writes the redirect key, with the value
                        // base; here it is set to via.
                        editor3.putString("redirect", "via");
                        editor3.apply();

                        // The login SplashActivity checks is stored only once the user id and
                        // token above have been read, so a reply without them does not skip login.
                        SharedPreferences pref1 = LoginActivity.this.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor1 = pref1.edit();
                        editor1.putString("login_email", LoginActivity.this.email);
                        editor1.putString("login_pwd",passwd);
                        editor1.apply();

                    } else {

                        // The server's error_title and error_message replace the defaults used by
                        // ShowDialogUnAuthenticate. A reply missing either key ends in the
                        // JSONException handler with status false.
                        JSONArray info = joa.getJSONArray("info");
                        JSONObject jo = info.getJSONObject(0);
                        error_title = jo.getString("error_title");
                        error_message = jo.getString("error_message");
                        System.out.println("error_title==========" + error_title);
                        System.out.println("error_message========" + error_message);
                    }


                } catch (JSONException e){
                    // Forcing false here makes onPostExecute show the error dialog for any
                    // malformed or incomplete reply.
                    status = "false";
                    e.printStackTrace();
                }

            } catch (IOException e) {

                // A network failure leaves status at whatever value it held before this attempt.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Runs on the main thread after doInBackground has finished, so the fields it set are
            // visible here.
            ProgressLoader.getInstance().dismissProgressDialog();

            if (status.equals("false")){
                ShowDialogUnAuthenticate();
            } else {
                navigateScreen(MainActivity.class, null);
            }
        }
    }
}
