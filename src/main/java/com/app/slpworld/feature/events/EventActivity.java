/*
 * Hosts two pages in a ViewPager, a property page at position 0 and an events page at position 1,
 * with two header labels acting as tabs. Tapping a label sets its page. Swiping fires the page
 * listener, which updates the labels, so both paths keep exactly one label selected. The back icon
 * and the back key both leave with a slide-out animation.
 */
package com.app.slpworld.feature.events;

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

public class EventActivity extends FeatureBaseActivity implements View.OnClickListener {

    private TextView eventTextView, titleTextView, propertyTextView;
    private ImageView backImageView;
    private ViewPager mViewPager;
    private EventFragments mEventFragments;
    private EventPropertyFragment mEventPropertyFragment;
    private ViewPagerAdapter mViewPagerAdapter;
    private ArrayList<Fragment> fragmentList;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        initialization();

        mContext = this;

        setViewPager();

        setListener();

        viewPagerChangeListener();

        // The pager starts at position 0, so the property label is marked selected to match it.
        setSelection();
    }

    private void initialization() {
        mViewPager = findViewById(R.id.viewpager);
        eventTextView = findViewById(R.id.eventTextView);
        propertyTextView = findViewById(R.id.propertyTextView);
        titleTextView = findViewById(R.id.titleTextView);
        backImageView = findViewById(R.id.backImageView);
    }

    private void setViewPager() {

        mEventPropertyFragment = new EventPropertyFragment();
        mEventFragments = new EventFragments();
        fragmentList = new ArrayList<>();
        fragmentList.add(mEventPropertyFragment);
        fragmentList.add(mEventFragments);
        // The order of this list fixes the positions that onClick and the page listener rely on: 0
        // is the property page and 1 is the events page.
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(mViewPagerAdapter);
    }

    private void setSelection() {
        propertyTextView.setSelected(true);
        eventTextView.setSelected(false);
    }

    private void setListener() {
        eventTextView.setOnClickListener(this);
        propertyTextView.setOnClickListener(this);
        backImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.eventTextView:
                propertyTextView.setSelected(false);
                eventTextView.setSelected(true);
                // Changing the page also fires onPageSelected, which sets the same selection a
                // second time.
                mViewPager.setCurrentItem(1);
                break;
            case R.id.propertyTextView:
                propertyTextView.setSelected(true);
                eventTextView.setSelected(false);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.backImageView:
                // Routed through onBackPressed so the icon gets the same exit animation as the
                // back key.
                onBackPressed();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super, so this slide-out pair replaces the default transition for the
        // finishing activity.
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }

    private void viewPagerChangeListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Runs on every page change, so a keyboard opened on one page does not stay open
                // over the other.
                Utils.hideKeyboard(EventActivity.this);
                if (position == 0) {
                    propertyTextView.setSelected(true);
                    eventTextView.setSelected(false);
                } else if (position == 1) {
                    propertyTextView.setSelected(false);
                    eventTextView.setSelected(true);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
}
