/*
 * Provides a shared screen frame with a bottom bar of three tabs (dashboard, archive and home),
 * each made of an icon and a label. onCreate inflates the frame, looks up its views, and routes
 * clicks on both the icon and the label of a tab to the same redirect method. Each redirect
 * recolours the tabs so the chosen one shows its selected icon and orange label, then finishes
 * this activity and starts the matching screen. The home tab also stores base under the redirect
 * preference key before opening MainActivity, and the back button does nothing.
 */
package com.app.slpworld;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.slpworld.fingerprint.FingerprintBaseActivity;

public class ProblemAppBaseActivity extends FingerprintBaseActivity implements View.OnClickListener {

    /**
     * The content container and the tab views are public fields filled by intialise during
     * onCreate, so they are null before that.
     */
    public LinearLayout linearContentLayout;
    public LinearLayout linearDashboard;
    public LinearLayout linearArchive;
    public LinearLayout linearHome;
    public ImageView imgDashboard;
    public ImageView imgArchive;
    public ImageView imgHome;
    public TextView txtDashboard;
    public TextView txtArchive;
    public TextView txtHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fingerprint base is set up first. Then this layout becomes the content view and the
        // tab views are looked up before listeners are attached, since onCLickListners
        // dereferences them.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_problem_app_base);
        intialise();
        onCLickListners();
    }

    private void intialise() {
        linearContentLayout = (LinearLayout) findViewById(R.id.linearContentLayout);
        linearDashboard = (LinearLayout) findViewById(R.id.linearDashboard);
        linearArchive = (LinearLayout) findViewById(R.id.linearArchive);
        linearHome = (LinearLayout) findViewById(R.id.linearHome);
        imgDashboard = (ImageView) findViewById(R.id.imgDashboard);
        imgArchive = (ImageView) findViewById(R.id.imgArchive);
        imgHome = (ImageView) findViewById(R.id.imgHome);
        txtDashboard = (TextView) findViewById(R.id.txtDashboard);
        txtArchive = (TextView) findViewById(R.id.txtArchive);
        txtHome = (TextView) findViewById(R.id.txtHome);
    }

    /**
     * Only the icons and labels get listeners; the surrounding linear tab containers get none
     * here.
     */
    private void onCLickListners(){
        imgDashboard.setOnClickListener(this);
        imgArchive.setOnClickListener(this);
        imgHome.setOnClickListener(this);
        txtDashboard.setOnClickListener(this);
        txtArchive.setOnClickListener(this);
        txtHome.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each tab's icon id and label id lead to the same redirect, so either part of a tab
        // behaves the same.
        switch (v.getId()){
            case R.id.imgArchive:
                redirectToArchive();
                break;

            case R.id.txtArchive:
                redirectToArchive();
                break;

            case R.id.imgDashboard:
                redirectToHomeDashboard();
                break;

            case R.id.txtDashboard:
                redirectToHomeDashboard();
                break;

            case R.id.imgHome:
                redirectToMain();
                break;

            case R.id.txtHome:
                redirectToMain();
                break;
        }
    }

    public void redirectToHomeDashboard() {
        System.out.println("redirect to home open");
        imgDashboard.setImageResource(R.drawable.ic_dashboard_select);
        imgArchive.setImageResource(R.drawable.ic_archive_unselect);
        imgHome.setImageResource(R.drawable.ic_home_unselect);
        // The chosen tab's label turns orange and the other two turn white, matching the select
        // and unselect icons set just above.
        txtDashboard.setTextColor(Color.parseColor("#ff6901"));
        txtArchive.setTextColor(Color.parseColor("#ffffff"));
        txtHome.setTextColor(Color.parseColor("#ffffff"));
        navigateScreen(ProblemAppActivity.class, null);
    }

    protected void redirectToArchive() {
        System.out.println("redirect to archive");
        imgDashboard.setImageResource(R.drawable.ic_dashboard_unselect);
        imgArchive.setImageResource(R.drawable.ic_archive_select);
        imgHome.setImageResource(R.drawable.ic_home_unselect);
        txtDashboard.setTextColor(Color.parseColor("#ffffff"));
        txtArchive.setTextColor(Color.parseColor("#ff6901"));
        txtHome.setTextColor(Color.parseColor("#ffffff"));
        navigateScreen(ProblemArchiveActivity.class, null);
    }

    void redirectToMain() {

        // Stores base under the redirect key before MainActivity is opened; LoginActivity sets the
        // same key to via after a successful login, and apply writes it asynchronously.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = pref.edit();
        e.putString("redirect", "base");
        e.apply();

        imgDashboard.setImageResource(R.drawable.ic_dashboard_unselect);
        imgArchive.setImageResource(R.drawable.ic_archive_unselect);
        imgHome.setImageResource(R.drawable.ic_home_select);
        txtDashboard.setTextColor(Color.parseColor("#ffffff"));
        txtArchive.setTextColor(Color.parseColor("#ffffff"));
        txtHome.setTextColor(Color.parseColor("#ff6901"));
        navigateScreen(MainActivity.class, null);
    }

    protected void navigateScreen(Class objClass, String flag) {
        // This activity is finished before the next one starts, so tab switches replace screens
        // instead of stacking them; a non-null flag is passed as the from extra.
        this.finish();
        Intent intent = new Intent(this, objClass);
        if (flag != null)
            intent.putExtra("from", flag);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }


    /**
     * The empty body swallows the back button, so leaving this screen happens only through the
     * tabs.
     */
    @Override
    public void onBackPressed() {}
}
