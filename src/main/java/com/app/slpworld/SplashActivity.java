/*
 * Reads the saved login email and password when created, then on each resume checks connectivity
 * and, after a three-second delay, opens the main screen if both values are non-empty or the login
 * screen otherwise. Without connectivity it shows a dialog whose button closes the activity.
 * Delayed navigation is dropped in onPause, so leaving the screen early stops the jump.
 */
package com.app.slpworld;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.app.slpworld.util.Dialogs;

public class SplashActivity extends Activity{

    Dialog dialog_no_internet;
    /**
     * Delay before navigating, in milliseconds: 3000 ms is three seconds.
     */
    private static final int TIME = 3000;
    /**
     * Created on the main thread with the activity, so posted runnables run on the UI thread;
     * onPause removes every callback posted here.
     */
    private final Handler handler = new Handler();
    private String email = "";
    private String pwd = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Mode 0 is MODE_PRIVATE. The "" defaults mean missing keys read as empty, which navigate
        // treats as not logged in.
        SharedPreferences pref = getApplicationContext().
                getSharedPreferences("MyPref", 0);

        email = pref.getString("login_email", "");

        pwd = pref.getString("login_pwd", "");
        System.out.println("get at splash=="+email);

    }

    /**
     * The empty body ignores back presses, so the splash cannot be left before it navigates or the
     * dialog closes it.
     */
    @Override
    public void onBackPressed() {}

    //display Login screen using Handler
    private void displayLogin() {
        handler.postDelayed(new Runnable() {
            public void run() {
                navigateScreen(LoginActivity.class,null);
            }
        }, TIME);
    }

    //display Main screen using Handler
    private void displayMain() {
        handler.postDelayed(new Runnable() {
            public void run() {

                // Save states in Preferences.
                SharedPreferences pref = getApplicationContext().
                        getSharedPreferences("MyPref", 0);
                SharedPreferences.Editor e = pref.edit();
                // Stores "main" under "redirect" before MainActivity opens; apply writes to disk
                // in the background.
                e.putString("redirect", "main");
                e.apply();

                navigateScreen(MainActivity.class,null);
            }
        }, TIME);
    }

    @Override
    protected void onResume() {
        // Runs on every resume; any pending navigation is cancelled in onPause, so only one
        // delayed navigation is scheduled at a time.
        navigate();
        super.onResume();
    }

    @Override
    protected void onPause() {
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    private void navigate(){
        if(SLPWorld.getInstance().isInternetAvailable()) {
            // Both values must be non-empty to skip login; if either is missing, the user goes to
            // LoginActivity.
            if (!email.isEmpty() && !pwd.isEmpty()) {
                displayMain();
            } else {//navigate to login
                displayLogin();
            }

        } else {
            Dialogs.getInstance().dialog(SplashActivity.this,
                    getString(R.string.error_message_no_internet),
                    new Dialogs.AlertDialogListener() {
                        @Override
                        public void onClick() {
                            finish();
                        }
                    });

        }
    }

    protected void navigateScreen(Class objClass,String flag)
    {
        // Finishing first removes the splash from the back stack, so pressing back on the next
        // screen does not return here.
        finish();
        Intent obj=new Intent(SplashActivity.this,objClass);
        // Both callers in this class pass null, so no "from" extra is sent from here.
        if(flag!=null)
        {
            obj.putExtra("from",flag);
        }
        startActivity(obj);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
