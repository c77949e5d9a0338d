package com.app.slpworld.fingerprint;

import android.app.Activity;
import android.content.Intent;

import com.app.slpworld.SLPWorld;
import com.app.slpworld.util.SharePreferences;

/**
 * Base of the app's screens: when fingerprint sign-in is on and the app comes back from
 * elsewhere, it asks for the fingerprint again before the screen is used.
 */
public class FingerprintBaseActivity extends Activity {

    @Override
    protected void onResume() {
        super.onResume();
        askFingerprint(this);
    }

    static void askFingerprint(Activity activity) {
        SLPWorld app = SLPWorld.getInstance();
        if (app.isFingerPrint && SharePreferences.getInstance().getFingerPrintAuthentication()) {
            app.isFingerPrint = false;
            activity.startActivity(new Intent(activity, FingerprintActivity.class));
        }
    }
}
