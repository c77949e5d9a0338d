/*
 * Runs a two-tab screen in which a ViewPager holds the communication fragment at page 0 and the
 * notes fragment at page 1. The tab labels, the selected state and the title stay in step from two
 * sides: a tap on a label sets the page, and a swipe calls onPageSelected, which applies the same
 * label and title changes. In onCreate, the views are found before listeners are attached, and the
 * adapter is created last.
 */
package com.app.slpworld;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.slpworld.feature.common.ViewPagerAdapter;
import com.app.slpworld.fingerprint.FingerprintBaseAppCompactActivity;

import java.util.ArrayList;

/**
 * Screen for adding communication entries and notes in two tabs.
 */
public class FourClickAddComNotesActivity extends FingerprintBaseAppCompactActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private TextView     notesTextView, communicationTextView, txtTitle;
    private ImageView imgBack;
    private ViewPager    viewpager;
    private ViewPagerAdapter viewPagerAdapter;
    private ArrayList<Fragment> fragmentList;
    private CommunicationFragment communicationFragment;
    private NotesFragment notesFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_four_click_add_com_notes);
        initialization();
        setListener();
        setFragmentList();
    }

    //set Listener
    private void setListener() {
        notesTextView.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        communicationTextView.setOnClickListener(this);
        viewpager.addOnPageChangeListener(this);
    }

    //initilisation
    private void initialization() {
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        notesTextView = (TextView) findViewById(R.id.notesTextView);
        communicationTextView = (TextView) findViewById(R.id.communicationTextView);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        // Page 0 is the first page shown, so the communication tab and its title are marked as
        // current before any page event fires.
        communicationTextView.setSelected(true);
        txtTitle.setText("Add Communication");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.notesTextView:
                communicationTextView.setSelected(false);
                notesTextView.setSelected(true);
                // Changing the page also fires onPageSelected, which sets the same selection and
                // title again, so both paths end in the same state.
                viewpager.setCurrentItem(1);
                txtTitle.setText("Add Notes");
                break;
            case R.id.communicationTextView:
                communicationTextView.setSelected(true);
                notesTextView.setSelected(false);
                viewpager.setCurrentItem(0);
                txtTitle.setText("Add Communication");
                break;
            case R.id.imgBack:
                finish();
                // Uses the same slide-out as the system back press, so both exits look alike.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // super finishes the activity, and the transition is set afterwards so that it applies to
        // that exit.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Only indices 0 and 1 are handled, matching the two fragments added in setFragmentList.
        if (position == 0) {
            communicationTextView.setSelected(true);
            notesTextView.setSelected(false);
            txtTitle.setText("Add Communication");
        } else if (position == 1) {
            communicationTextView.setSelected(false);
            notesTextView.setSelected(true);
            txtTitle.setText("Add Notes");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /*---------------Set Fragment List----------------*/
    private void setFragmentList() {
        // The order the fragments are added sets their page indices, which onClick and
        // onPageSelected rely on: communication is 0 and notes is 1.
        fragmentList = new ArrayList<>();
        communicationFragment = new CommunicationFragment();
        fragmentList.add(communicationFragment);
        notesFragment = new NotesFragment();
        fragmentList.add(notesFragment);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(viewPagerAdapter);
    }
}
