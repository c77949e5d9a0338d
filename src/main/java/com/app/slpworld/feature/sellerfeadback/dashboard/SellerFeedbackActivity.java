/*
 * Hosts a two-page swipe screen with a dashboard fragment and an archived fragment, plus two text
 * tabs whose selected state follows the current page. onCreate binds the views, builds the pager
 * and its fragment list, and attaches the click and page-change listeners before marking the
 * dashboard tab selected. Tapping a tab calls setCurrentItem, and the resulting page change syncs
 * the tab highlight, hides the keyboard, starts loading in the visible fragment and cancels the
 * other fragment's request. The back icon and the system back key both leave with a
 * slide-out-right animation.
 */
package com.app.slpworld.feature.sellerfeadback.dashboard;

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
import com.app.slpworld.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class SellerFeedbackActivity extends FeatureBaseActivity implements View.OnClickListener {
    private TextView archivedTextView, dashboardTextView, titleTextView;
    private ImageView backImageView;
    private Context mContext;
    //////////// ViewPager , Tab Fragments and ViewPagerAdapter /////////
    private ViewPager mViewPager;
    private ViewPagerAdapter mViewPagerAdapter;
    private List<Fragment> fragmentList;
    private PropertyDashboardFragment mPropertyDashboardFragment;
    private PropertyArchivedFragment mPropertyArchivedFragment;
    private ViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_feedback);

        // Must run first, since setViewPager and setListener dereference the views bound here and
        // would throw NullPointerException on unset fields.
        initialization();
        mContext = this;
        setViewPager();
        setListener();
        viewPagerChangeListener();
        // set Selection by default
        setSelection();

    }

    private void initialization() {
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        archivedTextView = (TextView) findViewById(R.id.archivedTextView);
        dashboardTextView = (TextView) findViewById(R.id.dashboardTextView);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        backImageView = (ImageView) findViewById(R.id.backImageView);
    }

    //setting viewpager
    private void setViewPager() {

        // Fresh instances are only the default; after recreation, any fragments the support
        // manager already holds replace them, so later prepareCallApi and cancelRequest calls
        // reach the instances the manager has.
        mPropertyDashboardFragment = new PropertyDashboardFragment();
        mPropertyArchivedFragment = new PropertyArchivedFragment();
        List<Fragment> restoredFragments = this.getSupportFragmentManager().getFragments();
        // The null check covers the case where the manager reports no fragment list at all,
        // leaving both fresh instances in place.
        if (restoredFragments != null) {
            for (Fragment fragment : restoredFragments) {
                if (fragment instanceof PropertyDashboardFragment) {
                    mPropertyDashboardFragment = (PropertyDashboardFragment) fragment;
                } else if (fragment instanceof PropertyArchivedFragment) {
                    mPropertyArchivedFragment = (PropertyArchivedFragment) fragment;
                }
            }
        }
        fragmentList = new ArrayList<>();
        // Insertion order fixes the page indexes (dashboard 0, archived 1), which onClick and
        // onPageSelected rely on.
        fragmentList.add(mPropertyDashboardFragment);
        fragmentList.add(mPropertyArchivedFragment);
        mViewPagerAdapter = new ViewPagerAdapter(this.getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(mViewPagerAdapter);
    }

    /////////// to set selcetion of  both field //////
    private void setSelection() {
        dashboardTextView.setSelected(true);
        archivedTextView.setSelected(false);
    }

    /////////// to set Listner of all fields //////
    private void setListener() {
        archivedTextView.setOnClickListener(this);
        dashboardTextView.setOnClickListener(this);
        backImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.archivedTextView:

                dashboardTextView.setSelected(false);
                archivedTextView.setSelected(true);
                // Index 1 is the archived fragment, by the order fragmentList was filled.
                mViewPager.setCurrentItem(1);

                break;
            case R.id.dashboardTextView:
                dashboardTextView.setSelected(true);
                archivedTextView.setSelected(false);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.backImageView:
                onBackPressed();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is set after super.onBackPressed so it applies to this activity's exit.
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    // on page change listener of ViewPager
    private void viewPagerChangeListener() {

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // change selected tab
                Utils.hideKeyboard(SellerFeedbackActivity.this);
                // Only positions 0 and 1 exist with two fragments, so no other value is handled.
                if (position == 0) {
                    dashboardTextView.setSelected(true);
                    archivedTextView.setSelected(false);
                    // The page now visible starts its load while the hidden page's in-flight
                    // request is cancelled, so only one page fetches at a time.
                    mPropertyDashboardFragment.prepareCallApi();
                    mPropertyArchivedFragment.cancelRequest();

                } else if (position == 1) {
                    dashboardTextView.setSelected(false);
                    archivedTextView.setSelected(true);
                    mPropertyArchivedFragment.prepareCallApi();
                    mPropertyDashboardFragment.cancelRequest();

                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
