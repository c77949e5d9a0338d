/*
 * Hosts a bottom navigation bar with four tabs (dashboard, rewards, archive, home), each made of
 * an icon and a label. onCreate sets the layout, binds the views and then registers this activity
 * as the click listener for every icon and label. onClick maps the tapped view's id to one of four
 * redirect methods. Each of those recolours the bar to mark its own tab, then calls
 * navigateScreen, which finishes this activity and starts the target, and then sets a slide
 * animation. Back presses are ignored.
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

public class RefMeBaseActivity extends FingerprintBaseActivity implements View.OnClickListener {

    /**
     * Bound in intialise and null until onCreate has set the content view.
     */
    public LinearLayout linearContentLayout;
    public LinearLayout linearDashboard;
    public LinearLayout linearRewards;
    public LinearLayout linearArchive;
    public LinearLayout linearHome;
    public ImageView imgDashboard;
    public ImageView imgRewards;
    public ImageView imgArchive;
    public ImageView imgHome;
    public TextView txtDashboard;
    public TextView txtRewards;
    public TextView txtArchive;
    public TextView txtHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before intialise runs, or findViewById finds nothing and every
        // field stays null.
        setContentView(R.layout.activity_ref_me_base);

        // This order matters: onCLickListners dereferences the fields that intialise fills, so
        // swapping the two calls would throw a NullPointerException.
        intialise();
        onCLickListners();
    }

    private void intialise() {
        linearContentLayout = findViewById(R.id.linearContentLayout);
        linearDashboard = findViewById(R.id.linearDashboard);
        linearRewards = findViewById(R.id.linearRewards);
        linearArchive = findViewById(R.id.linearArchive);
        linearHome = findViewById(R.id.linearHome);
        imgDashboard = findViewById(R.id.imgDashboard);
        imgRewards = findViewById(R.id.imgRewards);
        imgArchive = findViewById(R.id.imgArchive);
        imgHome = findViewById(R.id.imgHome);
        txtDashboard = findViewById(R.id.txtDashboard);
        txtRewards = findViewById(R.id.txtRewards);
        txtArchive = findViewById(R.id.txtArchive);
        txtHome = findViewById(R.id.txtHome);
    }

    /**
     * The icon and the label of each tab both route here, so tapping either one has the same
     * effect. The linear containers get no listener.
     */
    private void onCLickListners() {
        imgDashboard.setOnClickListener(this);
        imgRewards.setOnClickListener(this);
        imgArchive.setOnClickListener(this);
        imgHome.setOnClickListener(this);
        txtDashboard.setOnClickListener(this);
        txtRewards.setOnClickListener(this);
        txtArchive.setOnClickListener(this);
        txtHome.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An id with no matching case falls through and does nothing.
        switch (v.getId()) {
            case R.id.imgDashboard:
                redirectToHomeDashboard();
                break;
            case R.id.imgRewards:
                redirectToRewards();
                break;
            case R.id.imgArchive:
                redirectToArchive();
                break;
            case R.id.imgHome:
                redirectToMain();
                break;
            case R.id.txtDashboard:
                redirectToHomeDashboard();
                break;
            case R.id.txtRewards:
                redirectToRewards();
                break;
            case R.id.txtArchive:
                redirectToArchive();
                break;
            case R.id.txtHome:
                redirectToMain();
                break;
        }
    }

    /**
     * Marks the tab as selected with the select drawable and orange text (#ff6901) and resets the
     * other three tabs to white, so only one tab is highlighted.
     */
    protected void redirectToHomeDashboard() {
        System.out.println("redirect to home open");
        imgDashboard.setImageResource(R.drawable.ic_dashboard_select);
        imgRewards.setImageResource(R.drawable.ic_reward);
        imgArchive.setImageResource(R.drawable.ic_archive_unselect);
        imgHome.setImageResource(R.drawable.ic_home_unselect);

        txtDashboard.setTextColor(Color.parseColor("#ff6901"));
        txtRewards.setTextColor(Color.parseColor("#ffffff"));
        txtArchive.setTextColor(Color.parseColor("#ffffff"));
        txtHome.setTextColor(Color.parseColor("#ffffff"));
        // The recolouring is applied to this activity, which navigateScreen finishes straight
        // away.
        navigateScreen(REFmeApp.class, null);
        // This must follow startActivity (inside navigateScreen) to affect that transition.
        // Dashboard and home slide in from the left; rewards and archive slide in from the right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    protected void redirectToRewards() {
        System.out.println("redirect to rewards");
        imgDashboard.setImageResource(R.drawable.ic_dashboard_unselect);
        imgRewards.setImageResource(R.drawable.ic_reward_selected);
        imgArchive.setImageResource(R.drawable.ic_archive_unselect);
        imgHome.setImageResource(R.drawable.ic_home_unselect);

        txtDashboard.setTextColor(Color.parseColor("#ffffff"));
        txtRewards.setTextColor(Color.parseColor("#ff6901"));
        txtArchive.setTextColor(Color.parseColor("#ffffff"));
        txtHome.setTextColor(Color.parseColor("#ffffff"));
        navigateScreen(RewardsDashboardActivity.class, null);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    protected void redirectToArchive() {
        System.out.println("redirect to archive");
        imgDashboard.setImageResource(R.drawable.ic_dashboard_unselect);
        imgRewards.setImageResource(R.drawable.ic_reward);
        imgArchive.setImageResource(R.drawable.ic_archive_select);
        imgHome.setImageResource(R.drawable.ic_home_unselect);

        txtDashboard.setTextColor(Color.parseColor("#ffffff"));
        txtRewards.setTextColor(Color.parseColor("#ffffff"));
        txtArchive.setTextColor(Color.parseColor("#ff6901"));
        txtHome.setTextColor(Color.parseColor("#ffffff"));
        navigateScreen(RefmeArchivedActivity.class, null);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    protected void redirectToMain() {
        // Saves "redirect" as "base" in the private "MyPref" preferences before leaving. apply()
        // writes to disk asynchronously, but the in-memory value is visible at once.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE); // 0 - for private mode
        SharedPreferences.Editor e = pref.edit();
        e.putString("redirect", "base");
        e.apply();
        // The rewards icon and label are left as they were here, unlike in the other three
        // redirects.
        imgDashboard.setImageResource(R.drawable.ic_dashboard_unselect);
        imgArchive.setImageResource(R.drawable.ic_archive_unselect);
        imgHome.setImageResource(R.drawable.ic_home_select);
        txtDashboard.setTextColor(Color.parseColor("#ffffff"));
        txtArchive.setTextColor(Color.parseColor("#ffffff"));
        txtHome.setTextColor(Color.parseColor("#ff6901"));
        navigateScreen(MainActivity.class, null);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on these screens
    }

    /**
     * Because finish() runs first, moving between tabs replaces this activity instead of stacking
     * screens. With onBackPressed empty, there is no back path through these screens.
     */
    protected void navigateScreen(Class objClass, String flag) {
        finish();
        Intent intent = new Intent(this, objClass);
        // The "from" extra is added only when a flag is given, for example
        // navigateScreen(MainActivity.class, "x") puts from = "x". Every call in this class passes
        // null, so none of them add it.
        if (flag != null)
            intent.putExtra("from", flag);
        startActivity(intent);
    }
}
