package com.app.slpworld.fingerprint;

import android.support.v7.app.AppCompatActivity;

/**
 * FingerprintBaseActivity for screens that need AppCompat: asks for the fingerprint again when
 * the app comes back from elsewhere.
 */
public class FingerprintBaseAppCompactActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        FingerprintBaseActivity.askFingerprint(this);
    }
}
