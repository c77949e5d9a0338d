/*
 * Provides a shared screen frame: a bottom bar of three tabs (dashboard, archive, home), each made
 * of an icon and a label, above a content container that subclasses inflate their own layout into.
 * A click on either part of a tab goes to one redirect method. That method restyles the tabs and
 * then replaces the current activity with the target screen through navigateScreen, which finishes
 * this activity before starting the next one, so tab switches don't build up a back stack. The
 * public view fields are looked up here so that subclasses can restyle them after super.onCreate.
 */
package com.app.slpworld;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.slpworld.feature.sellerfeadback.dashboard.SellerFeedbackActivity;
import com.app.slpworld.fingerprint.FingerprintBaseActivity;

public class FeedbackBaseActivity extends FingerprintBaseActivity implements View.OnClickListener{

    public LinearLayout linearDashboard,linearArchive,linearHome,linearContentLayout;
    public ImageView imgDashboard,imgArchive,imgHome;
    public TextView txtDashboard,txtArchive,txtHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout has to be set before intialise, which looks up views inside it;
        // subclasses then inflate into linearContentLayout.
        setContentView(R.layout.activity_feedback_base);
        intialise();
        onCLickListners();
    }
    private void intialise() {

        linearContentLayout=(LinearLayout)findViewById(R.id.linearContentLayout);
        linearDashboard=(LinearLayout)findViewById(R.id.linearDashboard);
        linearArchive=(LinearLayout)findViewById(R.id.linearArchive);
        linearHome=(LinearLayout)findViewById(R.id.linearHome);
        //imageview
        imgDashboard=(ImageView)findViewById(R.id.imgDashboard);
        imgArchive=(ImageView)findViewById(R.id.imgArchive);
        imgHome=(ImageView)findViewById(R.id.imgHome);
        //textview
        txtDashboard=(TextView)findViewById(R.id.txtDashboard);
        txtArchive=(TextView)findViewById(R.id.txtArchive);
        txtHome=(TextView)findViewById(R.id.txtHome);
    }
    private void onCLickListners() {
        imgDashboard.setOnClickListener(this);
        imgArchive.setOnClickListener(this);
        imgHome.setOnClickListener(this);
        txtDashboard.setOnClickListener(this);
        txtArchive.setOnClickListener(this);
        txtHome.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the six tab views registered in onCLickListners route here; any other id falls
        // through and does nothing.
        switch (v.getId()) {
            case R.id.imgArchive:
                redirectToArchive();
                break;
            case R.id.imgDashboard:
                redirectToHomeDashboard();
                break;
            case R.id.imgHome:
                redirectToMain();
                break;
            case R.id.txtArchive:
                redirectToArchive();
                break;
            case R.id.txtDashboard:
                redirectToHomeDashboard();
                break;
            case R.id.txtHome:
                redirectToMain();
                break;
        }
    }
    private void redirectToHomeDashboard() {
        System.out.println("redirect to home open");
        // The selected tab gets the orange label (#ff6901) and its selected icon, and the other
        // two are reset to white and unselected.
        imgDashboard.setImageResource(R.drawable.ic_dashboard_select);
        imgArchive.setImageResource(R.drawable.ic_archive_unselect);
        imgHome.setImageResource(R.drawable.ic_home_unselect);

        txtDashboard.setTextColor(Color.parseColor("#ff6901"));
        txtArchive.setTextColor(Color.parseColor("#ffffff"));
        txtHome.setTextColor(Color.parseColor("#ffffff"));
        navigateScreen(SellerFeedbackActivity.class,null);
        // Called after startActivity so the transition applies to this switch: dashboard and home
        // slide in from the left, archive from the right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    /**
     * Protected, unlike the other redirects, so subclasses can trigger the archive switch
     * themselves.
     */
    protected void redirectToArchive() {
        System.out.println("redirect to archive");
        imgDashboard.setImageResource(R.drawable.ic_dashboard_unselect);
        imgArchive.setImageResource(R.drawable.ic_archive_select);
        imgHome.setImageResource(R.drawable.ic_home_unselect);

        txtDashboard.setTextColor(Color.parseColor("#ffffff"));
        txtArchive.setTextColor(Color.parseColor("#ff6901"));
        txtHome.setTextColor(Color.parseColor("#ffffff"));
        navigateScreen(FeedbackArchiveActivity.class,null);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void redirectToMain() {

        // Stores "redirect" = "base" in MyPref before going to MainActivity; apply writes
        // asynchronously, so the in-memory value is updated right away and the disk write follows.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
        SharedPreferences.Editor e = pref.edit();
        e.putString("redirect","base");
        e.apply();

        imgDashboard.setImageResource(R.drawable.ic_dashboard_unselect);
        imgArchive.setImageResource(R.drawable.ic_archive_unselect);
        imgHome.setImageResource(R.drawable.ic_home_select);

        txtDashboard.setTextColor(Color.parseColor("#ffffff"));
        txtArchive.setTextColor(Color.parseColor("#ffffff"));
        txtHome.setTextColor(Color.parseColor("#ff6901"));
        navigateScreen(MainActivity.class,null);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    // back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }

    /**
     * Finishes the current activity first, so the target replaces it. The "from" extra is added
     * only when flag is non-null, and every call shown here passes null.
     */
    protected void navigateScreen(Class objClass, String flag) {
        finish();
        Intent intent = new Intent(FeedbackBaseActivity.this, objClass);
        if (flag!=null)
            intent.putExtra("from", flag);
        startActivity(intent);
    }
}
