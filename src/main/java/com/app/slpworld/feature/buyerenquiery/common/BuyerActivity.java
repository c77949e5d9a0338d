/*
 * Hosts the buyer and property pages in a two-page ViewPager and keeps the header tabs, the add
 * button and the page loads in step with the page shown. A swipe, or a tap on the other tab,
 * reaches onPageSelected, which hides the keyboard, highlights the matching tab, cancels the
 * hidden page's request and calls prepareCallApi on the shown one. Both fragments are held in
 * fields so the listener, the add button and back can reach them directly. CronJobService is
 * started in onCreate and stopped in onDestroy.
 */
package com.app.slpworld.feature.buyerenquiery.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.slpworld.R;
import com.app.slpworld.feature.buyerenquiery.buyer.BuyerFragment;
import com.app.slpworld.feature.buyerenquiery.buyer.CronJobService;
import com.app.slpworld.feature.buyerenquiery.property.PropertyFragment;
import com.app.slpworld.feature.common.FeatureBaseActivity;
import com.app.slpworld.feature.common.ViewPagerAdapter;
import com.app.slpworld.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Buyer enquiry module: a buyer page and a property page in a ViewPager under two header tabs.
 * The header "+" adds a buyer or a property depending on the page. While this screen lives,
 * CronJobService refreshes the matches in the background.
 */
public class BuyerActivity extends FeatureBaseActivity implements View.OnClickListener {
    private TextView buyerTextView, propertyTextView;
    private ViewPager viewPager;
    /**
     * Kept so the pager listener, the add button and back can call each page directly.
     */
    private BuyerFragment buyerFragment;
    private PropertyFragment propertyFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        buyerTextView = (TextView) findViewById(R.id.buyerTextView);
        propertyTextView = (TextView) findViewById(R.id.propertyTextView);
        ImageView addImageView = (ImageView) findViewById(R.id.addImageView);
        ImageView backImageView = (ImageView) findViewById(R.id.backImageView);
        ((TextView) findViewById(R.id.titleTextView)).setText(R.string.title_buyer_enquiry);

        buyerFragment = BuyerFragment.newInstance();
        propertyFragment = PropertyFragment.newInstance();
        // Page 0 is the buyers, page 1 the properties.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(buyerFragment);
        fragmentList.add(propertyFragment);
        // The adapter's getItem returns these two instances by list position, so position 0 and 1
        // follow the order they were added.
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Closes the keyboard so typing left open on the previous page does not cover the
                // new one.
                Utils.hideKeyboard(BuyerActivity.this);
                setSelection(position);
                // Only the page shown loads; the hidden page's request is cancelled.
                if (position == 0) {
                    propertyFragment.cancelApiRequest();
                    buyerFragment.prepareCallApi();
                } else {
                    buyerFragment.cancelApiRequest();
                    propertyFragment.prepareCallApi();
                }
            }
        });
        // Only marks the buyer tab; the pager does not call onPageSelected for the page it starts
        // on, so no load is triggered here for page 0.
        setSelection(0);

        buyerTextView.setOnClickListener(this);
        propertyTextView.setOnClickListener(this);
        addImageView.setOnClickListener(this);
        backImageView.setOnClickListener(this);

        startService(new Intent(this, CronJobService.class));
    }

    /**
     * Keeps the two tabs in step with the page: 0 selects buyers and 1 properties, and any other
     * position would clear both.
     */
    private void setSelection(int position) {
        buyerTextView.setSelected(position == 0);
        propertyTextView.setSelected(position == 1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buyerTextView:
                viewPager.setCurrentItem(0);
                break;
            case R.id.propertyTextView:
                viewPager.setCurrentItem(1);
                break;
            case R.id.addImageView:
                // The add button acts on the page shown: page 0 adds a buyer, any other page a
                // property.
                if (viewPager.getCurrentItem() == 0) {
                    buyerFragment.clickOnAddBuyer();
                } else {
                    propertyFragment.clickOnAddProperty();
                }
                break;
            case R.id.backImageView:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Cancels both pages' requests before leaving, because onPageSelected cancels only the
        // hidden page and the shown page's request may still be running.
        buyerFragment.cancelApiRequest();
        propertyFragment.cancelApiRequest();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the startService call in onCreate, so the service is stopped when this screen
        // is destroyed.
        stopService(new Intent(this, CronJobService.class));
        super.onDestroy();
    }
}
