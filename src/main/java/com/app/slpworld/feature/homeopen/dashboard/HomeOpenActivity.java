/*
 * Hosts a two-page ViewPager, with the home-open dashboard at index 0 and the archived list at
 * index 1, under a header holding two tab labels and add, delete and back buttons. onCreate finds
 * the views, builds the pager from the two fragments, marks the dashboard tab selected, and then
 * wires the click and page-change listeners. A tab click moves the pager. Each page selection then
 * syncs the tab highlight, toggles the header buttons and asks the shown fragment to reload. The
 * add and delete buttons forward to the dashboard fragment and the archived fragment.
 */
package com.app.slpworld.feature.homeopen.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.slpworld.R;
import com.app.slpworld.feature.common.FeatureBaseActivity;
import com.app.slpworld.feature.common.ViewPagerAdapter;
import com.app.slpworld.feature.homeopen.archived.HomeOpenArchivedFragment;
import com.app.slpworld.util.Dialogs;

import java.util.ArrayList;
import java.util.List;

public class HomeOpenActivity extends FeatureBaseActivity implements View.OnClickListener {

    private Context mContext;
    private TextView dashboardTextView;
    private TextView archivedTextView;
    private ImageView addImageView, deleteImageView, backImageView;
    private TextView titleTextView;

    private ViewPager viewpager;
    private ViewPagerAdapter viewPagerAdapter;
    private ArrayList<Fragment> fragmentList;

    private HomeOpenArchivedFragment homeOpenArchivedFragment;
    private HomeOpenDashboardFragment homeOpenDashboardFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_open);
        mContext = this;
        // Views must be found before anything uses them. setupViewPager must run before the
        // listeners because onClick and onPageSelected call into the fragment fields it sets.
        initialization();
        setupViewPager();
        setSelection();
        setListener();
        viewPagerChangeListener();
    }

    private void initialization() {
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        archivedTextView = (TextView) findViewById(R.id.archivedTextView);
        dashboardTextView = (TextView) findViewById(R.id.dashboardTextView);
        addImageView = (ImageView) findViewById(R.id.addImageView);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        addImageView = (ImageView) findViewById(R.id.addImageView);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        deleteImageView = (ImageView) findViewById(R.id.deleteImageView);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the superclass has handled back. The slide-out override comes last so the
        // right-slide animation replaces the default finish transition.
        homeOpenDashboardFragment.cancelApiRequest();
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    /*For reseting all selection*/
    private void setSelection() {
        // Starting state matches page 0, which the pager shows first.
        dashboardTextView.setSelected(true);
        archivedTextView.setSelected(false);
    }

    private void setListener() {
        dashboardTextView.setOnClickListener(this);
        archivedTextView.setOnClickListener(this);
        addImageView.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        deleteImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addImageView:
                // Only the dashboard fragment handles adding, and the add button is hidden while
                // the archived page is shown.
                homeOpenDashboardFragment.openAddHome();
                break;
            case R.id.archivedTextView:
                dashboardTextView.setSelected(false);
                archivedTextView.setSelected(true);
                // Index 1 is the archived fragment, from the order fragmentList is filled in. A
                // page change also runs onPageSelected below, which sets the same highlight and
                // reloads that page.
                viewpager.setCurrentItem(1);
                break;
            case R.id.backImageView:
                onBackPressed();
                break;
            case R.id.dashboardTextView:
                dashboardTextView.setSelected(true);
                archivedTextView.setSelected(false);
                viewpager.setCurrentItem(0);
                break;
            case R.id.deleteImageView:
                deleteAllArchivedHomeOpen();
                break;
        }
    }

    private void setupViewPager() {
        fragmentList = new ArrayList<>();
        homeOpenDashboardFragment = new HomeOpenDashboardFragment();
        homeOpenArchivedFragment = new HomeOpenArchivedFragment();
        // Fragments the manager restored after the activity was recreated replace the fresh
        // instances. The fields then point at the fragments the manager already holds, not at new
        // copies that never get attached. On first launch the list may be null or hold neither
        // type, and the new instances stay.
        List<Fragment> restoredFragments = getSupportFragmentManager().getFragments();
        if (restoredFragments != null) {
            for (Fragment fragment : restoredFragments) {
                if (fragment instanceof HomeOpenDashboardFragment) {
                    homeOpenDashboardFragment = (HomeOpenDashboardFragment) fragment;
                } else if (fragment instanceof HomeOpenArchivedFragment) {
                    homeOpenArchivedFragment = (HomeOpenArchivedFragment) fragment;
                }
            }
        }
        // This order fixes the page indices: dashboard is 0 and archived is 1. onClick,
        // onPageSelected and the show/hide methods all rely on them.
        fragmentList.add(homeOpenDashboardFragment);
        fragmentList.add(homeOpenArchivedFragment);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(viewPagerAdapter);
    }

    private void viewPagerChangeListener() {
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs for a swipe or a tab click alike. Page 0 shows add and hides delete. Page 1
                // hides add and leaves the delete button to showDeleteImageView and
                // hideDeleteImageView.
                if (position == 0) {
                    dashboardTextView.setSelected(true);
                    archivedTextView.setSelected(false);
                    callDashboardApi();
                    addImageView.setVisibility(View.VISIBLE);
                    deleteImageView.setVisibility(View.GONE);
                } else if (position == 1) {
                    dashboardTextView.setSelected(false);
                    archivedTextView.setSelected(true);
                    callArchivedApi();
                    addImageView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void callDashboardApi() {
        homeOpenDashboardFragment.prepareCallApi();
    }

    public void callArchivedApi() {
        homeOpenArchivedFragment.prepareCallApi();
    }

    private void deleteAllArchivedHomeOpen() {
        // Nothing is deleted until the user confirms, and the negative choice does nothing.
        Dialogs.getInstance().dialogWithOption(mContext, getString(R.string.alert_message_delete_all_records), new Dialogs.DialogListener() {
            @Override
            public void onPositiveClick() {
                homeOpenArchivedFragment.callDeleteAllHomeOpen();
            }

            @Override
            public void onNegativeClick() {

            }
        });
    }

    public void showDeleteImageView() {
        // Only acts while the archived page is current, so a call while the dashboard is shown
        // cannot reveal the delete button there.
        if (viewpager.getCurrentItem() == 1) {
            deleteImageView.setVisibility(View.VISIBLE);
            addImageView.setVisibility(View.GONE);
        }
    }

    public void hideDeleteImageView() {
        // Also limited to the archived page, where add stays hidden either way.
        if (viewpager.getCurrentItem() == 1) {
            deleteImageView.setVisibility(View.GONE);
            addImageView.setVisibility(View.GONE);
        }
    }
}
