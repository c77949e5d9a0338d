/*
 * Runs fingerprint sign-in in one of three modes, chosen in onCreate from the
 * NOT_ENABLE_FINGERPRINT extra and the stored fingerprint flag. The modes are a notice with a
 * settings button, an immediate scan, or a first-time offer. listen starts FingerprintManager
 * authentication and keeps its CancellationSignal so onDestroy can stop a scan still running. A
 * match stores the flags, clears SLPWorld's isFingerPrint and leaves through signIn, as does
 * pressing No. Back never finishes this screen; it only sends the task to the background.
 */
package com.app.slpworld.fingerprint;

import android.app.Activity;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.slpworld.ConfigSLP;
import com.app.slpworld.MainActivity;
import com.app.slpworld.R;
import com.app.slpworld.SLPWorld;
import com.app.slpworld.util.SharePreferences;

/**
 * Fingerprint sign-in. Started with "notEnableFingerprint" it says that the device has no secure
 * lock or enrolled finger. Otherwise it offers fingerprint sign-in the first time, and asks for
 * the fingerprint, letting the user in on a match.
 */
public class FingerprintActivity extends Activity implements View.OnClickListener {

    private TextView txtFingerprintMsg;
    private Button btnFingerprintYes, btnFingerprintNo;
    /**
     * True when the screen was started to report that fingerprint cannot be used; then the Yes
     * button opens security settings instead of scanning.
     */
    private boolean notEnabled;
    /**
     * Null until listen runs, so onDestroy checks it before cancelling.
     */
    private CancellationSignal cancellationSignal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprint);
        txtFingerprintMsg = findViewById(R.id.txtFingerprintMsg);
        btnFingerprintYes = findViewById(R.id.btnFingerprintYes);
        btnFingerprintNo = findViewById(R.id.btnFingerprintNo);
        btnFingerprintYes.setOnClickListener(this);
        btnFingerprintNo.setOnClickListener(this);

        notEnabled = getIntent().getBooleanExtra(ConfigSLP.NOT_ENABLE_FINGERPRINT, false);
        if (notEnabled) {
            txtFingerprintMsg.setText(R.string.fingerprint_not_enabled);
            btnFingerprintYes.setText(R.string.fingerprint_settings);
        } else if (SharePreferences.getInstance().getFingerPrintAuthentication()) {
            btnFingerprintYes.setVisibility(View.GONE);
            btnFingerprintNo.setVisibility(View.GONE);
            listen();
        } else {
            txtFingerprintMsg.setText(R.string.fingerprint_offer);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnFingerprintYes) {
            if (notEnabled) {
                startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
                finish();
            } else {
                // Accepting hides Yes and starts a scan. No stays visible, so the user can still
                // skip while the scan runs.
                btnFingerprintYes.setVisibility(View.GONE);
                listen();
            }
        } else {
            // Any click other than Yes records the skip and lets the user in without a
            // fingerprint.
            SharePreferences.getInstance().setFingerPrintAuthenticationSkip(true);
            signIn();
        }
    }

    private void listen() {
        txtFingerprintMsg.setText(R.string.fingerprint_touch);
        cancellationSignal = new CancellationSignal();
        FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
        // Authenticates without a CryptoObject, so a match only confirms an enrolled finger and
        // unlocks no key.
        fingerprintManager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                // Turns fingerprint sign-in on, so the next start takes the scan branch in
                // onCreate. Clearing isFingerPrint keeps askFingerprint from reopening this screen
                // on the next resume.
                SharePreferences.getInstance().setFingerPrintAuthentication(true);
                SharePreferences.getInstance().setFingerPrintFirstTime(true);
                SLPWorld.getInstance().isFingerPrint = false;
                signIn();
            }

            @Override
            public void onAuthenticationFailed() {
                // A wrong finger only updates the message, and the scan keeps listening.
                txtFingerprintMsg.setText(R.string.fingerprint_not_recognised);
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // An error ends the scan, so Yes is shown again; tapping it calls listen for a
                // fresh attempt, even in the mode where both buttons were hidden.
                txtFingerprintMsg.setText(errString);
                btnFingerprintYes.setVisibility(View.VISIBLE);
            }
        }, null);
    }

    /** Back to the screen that asked, or to the dashboard when none is left beneath. */
    private void signIn() {
        if (isTaskRoot()) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // The fingerprint is asked before the app can be used again.
        moveTaskToBack(true);
    }

    @Override
    protected void onDestroy() {
        // Stops a scan still in progress when the screen is destroyed, so no callback reaches a
        // finished activity.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
        super.onDestroy();
    }
}
