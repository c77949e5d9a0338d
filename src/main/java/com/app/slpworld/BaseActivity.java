/*
 * Builds the shared screen frame: it inflates activity_base, gives all nine tab views one click
 * handler, and sends each tap to HomeActivity, ArchiveActivity or MainActivity. Subclasses call
 * this onCreate first, then add their own layout into linearContentLayout. They move on with
 * navigateScreen, which finishes the current screen before opening the next, so these screens
 * never pile up on the back stack.
 */
package com.app.slpworld;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.slpworld.fingerprint.FingerprintBaseActivity;

/**
 * Base of the home-open screens: a content area that subclasses inflate into, above a bar with
 * the Dashboard, Archive and Home tabs.
 */
public class BaseActivity extends FingerprintBaseActivity implements View.OnClickListener {

    /**
     * Public so subclasses can inflate into linearContentLayout and recolour the tab icons and
     * labels to mark their own tab.
     */
    public LinearLayout linearContentLayout, linearDashboard, linearArchive, linearHome;
    public ImageView imgDashboard, imgArchive, imgHome;
    public TextView txtDashboard, txtArchive, txtHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        linearContentLayout = findViewById(R.id.linearContentLayout);
        linearDashboard = findViewById(R.id.linearDashboard);
        linearArchive = findViewById(R.id.linearArchive);
        linearHome = findViewById(R.id.linearHome);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgArchive = findViewById(R.id.imgArchive);
        imgHome = findViewById(R.id.imgHome);
        txtDashboard = findViewById(R.id.txtDashboard);
        txtArchive = findViewById(R.id.txtArchive);
        txtHome = findViewById(R.id.txtHome);
        // The row, icon and label of each tab all get this listener, so a tap anywhere on a tab
        // navigates.
        linearDashboard.setOnClickListener(this);
        linearArchive.setOnClickListener(this);
        linearHome.setOnClickListener(this);
        imgDashboard.setOnClickListener(this);
        imgArchive.setOnClickListener(this);
        imgHome.setOnClickListener(this);
        txtDashboard.setOnClickListener(this);
        txtArchive.setOnClickListener(this);
        txtHome.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Three ids map to each target, one for each view wired per tab; any other id falls
        // through and does nothing.
        switch (v.getId()) {
            case R.id.linearDashboard:
            case R.id.imgDashboard:
            case R.id.txtDashboard:
                navigateScreen(HomeActivity.class, null);
                break;
            case R.id.linearArchive:
            case R.id.imgArchive:
            case R.id.txtArchive:
                navigateScreen(ArchiveActivity.class, null);
                break;
            case R.id.linearHome:
            case R.id.imgHome:
            case R.id.txtHome:
                navigateScreen(MainActivity.class, null);
                break;
        }
    }

    protected void navigateScreen(Class objClass, String flag) {
        // Finishing first drops this screen from the back stack; a null flag sends no "from" extra
        // at all.
        finish();
        Intent intent = new Intent(this, objClass);
        if (flag != null) {
            intent.putExtra("from", flag);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
