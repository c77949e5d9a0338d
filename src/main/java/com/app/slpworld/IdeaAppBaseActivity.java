/*
 * Draws a shared bottom bar with dashboard, archive and home tabs, and leaves linearContentLayout
 * empty for subclasses to fill with their own screens. onCreate sets the layout, binds the views
 * and sends clicks on each tab's icon or label through onClick to one of three redirect methods.
 * Each redirect marks its tab with the selected icon and the highlight text color. It then calls
 * navigateScreen, which finishes this screen and starts the target, and afterwards picks the slide
 * animation. The home redirect also stores a "redirect" marker in the "MyPref" preferences before
 * leaving.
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

import com.app.slpworld.fingerprint.FingerprintBaseActivity;

public class IdeaAppBaseActivity extends FingerprintBaseActivity implements View.OnClickListener{

    /**
     * Static, so it holds the bar of whichever instance ran onCreate most recently, until that
     * instance is destroyed.
     */
    public static LinearLayout linearBottomSheet;
    /**
     * Container that subclasses inflate their own layouts into after super.onCreate, so their
     * views and the bar's views share one hierarchy.
     */
    public LinearLayout linearContentLayout;
    public LinearLayout  linearDashboard;
    public LinearLayout  linearArchive;
    public LinearLayout  linearHome;
    public ImageView imgDashboard;
    public ImageView imgArchive;
    public ImageView imgHome;
    public TextView txtDashboard;
    public TextView txtArchive;
    public TextView txtHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must run before intialise, since every lookup there returns null until this layout is
        // set.
        setContentView(R.layout.activity_idea_app_base);

        intialise();
        onCLickListners();
    }

    private void intialise() {
        // Each new instance overwrites the static field here with its own bar.
        linearBottomSheet   = (LinearLayout)findViewById(R.id.linearBottomSheet);
        linearContentLayout = (LinearLayout)findViewById(R.id.linearContentLayout);
        linearDashboard     = (LinearLayout)findViewById(R.id.linearDashboard);
        linearArchive       = (LinearLayout)findViewById(R.id.linearArchive);
        linearHome          = (LinearLayout)findViewById(R.id.linearHome);
        imgDashboard = (ImageView)findViewById(R.id.imgDashboard);
        imgArchive = (ImageView)findViewById(R.id.imgArchive);
        imgHome   = (ImageView)findViewById(R.id.imgHome);
        txtDashboard= (TextView)findViewById(R.id.txtDashboard);
        txtArchive      = (TextView)findViewById(R.id.txtArchive);
        txtHome     = (TextView)findViewById(R.id.txtHome);


    }

    private void onCLickListners() {

        // Listeners go only on the icons and labels here; the surrounding tab layouts get none in
        // this class.
        imgDashboard.setOnClickListener(this);
        imgArchive.setOnClickListener(this);
        imgHome.setOnClickListener(this);
        txtDashboard.setOnClickListener(this);
        txtArchive.setOnClickListener(this);
        txtHome.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {

        // The icon and the label of a tab lead to the same redirect, so either one can be tapped.
        switch (v.getId()){

            case R.id.imgDashboard: {
                redirectToHomeDashboard();
                break;
            }

            case R.id.imgArchive: {

                redirectToArchive();
                break;

            }

            case R.id.imgHome: {
                redirectToMain();
                break;

            }

            case R.id.txtDashboard: {

                redirectToHomeDashboard();
                break;

            }

            case R.id.txtArchive: {
                redirectToArchive();

                break;

            }

            case R.id.txtHome: {

                redirectToMain();
                break;

            }

            default:
                break;
        }

    }

    public void redirectToHomeDashboard() {

        System.out.println("redirect to home open");
        imgDashboard.setImageResource(R.drawable.ic_dashboard_select);
        imgArchive.setImageResource(R.drawable.ic_archive_unselect);
        imgHome.setImageResource(R.drawable.ic_home_unselect);

        txtDashboard.setTextColor(Color.parseColor("#ff6901"));
        txtArchive.setTextColor(Color.parseColor("#ffffff"));
        txtHome.setTextColor(Color.parseColor("#ffffff"));
        navigateScreen(IdeaAppActivity.class, null);
        // overridePendingTransition has to follow startActivity to apply to this switch; dashboard
        // and home slide in from the left, archive from the right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    protected void redirectToArchive() {

            System.out.println("redirect to archive");
            imgDashboard.setImageResource(R.drawable.ic_dashboard_unselect);
            imgArchive.setImageResource(R.drawable.ic_archive_select);
            imgHome.setImageResource(R.drawable.ic_home_unselect);

            txtDashboard.setTextColor(Color.parseColor("#ffffff"));
            txtArchive.setTextColor(Color.parseColor("#ff6901"));
            txtHome.setTextColor(Color.parseColor("#ffffff"));
            navigateScreen(IdeaArchiveActivity.class, null);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    void redirectToMain() {

        SharedPreferences pref = getApplicationContext().
                getSharedPreferences("MyPref",
                        IdeaAppBaseActivity.MODE_PRIVATE);
        SharedPreferences.Editor e = pref.edit();
        // apply writes to disk in the background, but the in-memory value is visible at once to
        // any reader of "MyPref" in this process, so the next screen can read it.
        e.putString("redirect", "base");
        e.apply();

        imgDashboard.setImageResource(R.drawable.ic_dashboard_unselect);
        imgArchive.setImageResource(R.drawable.ic_archive_unselect);
        imgHome.setImageResource(R.drawable.ic_home_select);

        txtDashboard.setTextColor(Color.parseColor("#ffffff"));
        txtArchive.setTextColor(Color.parseColor("#ffffff"));
        txtHome.setTextColor(Color.parseColor("#ff6901"));

        navigateScreen(MainActivity.class, null);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Finishing before starting the target makes the bar's screens replace one another instead of
     * stacking; finish only marks this activity to close, so startActivity still runs. A non-null
     * flag goes out as the "from" extra, and every call in this class passes null.
     */
    protected void navigateScreen(Class objClass, String flag) {
        finish();
        Intent intent = new Intent(this, objClass);

        if (flag != null) {
            intent.putExtra("from", flag);
        }

        startActivity(intent);
    }



    @Override
    protected void onDestroy() {
        // Clears the static only while it still points at this instance's bar, because the screen
        // started by navigateScreen can assign its own bar in onCreate before this one is
        // destroyed.
        if (linearBottomSheet != null && linearBottomSheet == findViewById(R.id.linearBottomSheet)) {
            linearBottomSheet = null;
        }
        super.onDestroy();
    }

    /**
     * Overrides without calling super, so the back key does nothing on these screens.
     */
    @Override
    public void onBackPressed() {

    }


}
