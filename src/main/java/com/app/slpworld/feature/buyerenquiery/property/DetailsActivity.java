/*
 * Shows a read-only screen of label/value rows for either a property or a buyer, both received as
 * parcelable intent extras. onCreate reads the extras, binds the views, and sets up the list
 * before filling it, because both setData overloads hand their rows straight to recyclerView. A
 * non-null property always wins over the buyer details, and the title follows the same choice.
 * Each overload builds a fresh list of DetailsModel rows in a fixed order and attaches a new
 * BuyerDetailsAdapter. Clicks go through one shared listener that handles back and opening the
 * buyer's matching properties.
 */
package com.app.slpworld.feature.buyerenquiery.property;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.slpworld.ConfigSLP;
import com.app.slpworld.R;
import com.app.slpworld.feature.buyerenquiery.buyer.BuyerPropertyActivity;
import com.app.slpworld.feature.common.FeatureBaseActivity;
import com.app.slpworld.model.BuyerDetailsModel;
import com.app.slpworld.model.BuyerModel;
import com.app.slpworld.model.DetailsModel;
import com.app.slpworld.model.PropertyDetailsModel;

import java.util.ArrayList;
import java.util.List;

public class DetailsActivity extends FeatureBaseActivity implements View.OnClickListener {

    /**
     * Alias for this activity, used where the adapter, layout manager and intents need a Context.
     */
    private Context mContext;
    private RecyclerView recyclerView;
    private BuyerDetailsAdapter buyerDetailsAdapter;
    private PropertyDetailsModel.PropertyDetails propertyDetails;
    private BuyerDetailsModel.BuyerDetails buyerDetails;
    /**
     * Not shown on this screen; it is only forwarded to BuyerPropertyActivity from onClick.
     */
    private BuyerModel.Buyer buyer;
    private TextView titleTextView;

    private ImageView backImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buyer_details_property);
        mContext = this;
        // The extra keys must match the ones the launching screen used, or the matching fields
        // stay null.
        propertyDetails = getIntent().getParcelableExtra("intent_extra_match_property_details_model");
        buyerDetails = getIntent().getParcelableExtra("intent_extra_match_buyer_details_model");
        buyer = getIntent().getParcelableExtra("intent_extra_buyer_model");
        // Views must be bound and the layout manager set before setData runs, since setData
        // attaches the adapter to recyclerView.
        initialization();
        prepareRecyclerView();
        // When both extras are present, the property details take priority. When the property is
        // absent, the buyer details extra must be present, because the buyer overload calls its
        // getters directly.
        if (propertyDetails != null) {
            setData(propertyDetails);
            titleTextView.setText(R.string.title_property_details);
        } else {
            // The overload is picked by the declared type of buyerDetails, so this call goes to
            // the buyer version.
            setData(buyerDetails);
            titleTextView.setText(R.string.title_buyer_details);
        }
    }

    private void prepareRecyclerView() {
        // Rows are laid out vertically, with a divider line between each pair of rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
    }

    /**
     * Rows appear in the order they are added: address fields first, then property features and
     * links.
     */
    private void setData(PropertyDetailsModel.PropertyDetails propertyDetails) {

        List<DetailsModel> detailsModels = new ArrayList<>();
        detailsModels.add(new DetailsModel("Lot:", propertyDetails.getLot()));
        detailsModels.add(new DetailsModel("Unit:", propertyDetails.getUnit()));
        detailsModels.add(new DetailsModel("Street No:", propertyDetails.getStreetNo()));
        detailsModels.add(new DetailsModel("Po Box:", propertyDetails.getPoBox()));
        detailsModels.add(new DetailsModel("Street Name:", propertyDetails.getStreetName()));
        detailsModels.add(new DetailsModel("Street:", propertyDetails.getStreet()));
        detailsModels.add(new DetailsModel("State:", propertyDetails.getState()));
        detailsModels.add(new DetailsModel("Suburb:", propertyDetails.getSuburb()));
        detailsModels.add(new DetailsModel("Pincode:", propertyDetails.getPostCode()));

        detailsModels.add(new DetailsModel("Property Type:", propertyDetails.getPropertyCategoryType()));
        detailsModels.add(new DetailsModel("Bedrooms:", propertyDetails.getBedrooms()));
        detailsModels.add(new DetailsModel("Bathrooms:", propertyDetails.getBathrooms()));
        detailsModels.add(new DetailsModel("Garage:", propertyDetails.getGarage()));
        detailsModels.add(new DetailsModel("Land SQM:", propertyDetails.getLandSqm()));
        // The price is prefixed with "$ ", so a price of 450000 is shown as "$ 450000".
        detailsModels.add(new DetailsModel("Price:", "$ " + propertyDetails.getPrice()));
        detailsModels.add(new DetailsModel("Property URL", propertyDetails.getPropertyUrl()));

        // A new adapter replaces any previous one rather than updating it.
        buyerDetailsAdapter = new BuyerDetailsAdapter(mContext, detailsModels);
        recyclerView.setAdapter(buyerDetailsAdapter);
    }

    private void setData(BuyerDetailsModel.BuyerDetails buyerDetails) {
        List<DetailsModel> detailsModels = new ArrayList<>();
        detailsModels.add(new DetailsModel("First Name:", buyerDetails.getBfbFirstname()));
        detailsModels.add(new DetailsModel("Last Name:", buyerDetails.getBfbLastname()));
        detailsModels.add(new DetailsModel("Mobile Number:", buyerDetails.getBfbMobile()));
        detailsModels.add(new DetailsModel("Email:", buyerDetails.getBfbEmail()));

        detailsModels.add(new DetailsModel("State:", buyerDetails.getBfbState()));
        detailsModels.add(new DetailsModel("Suburb:", buyerDetails.getBfbSuburb()));


        detailsModels.add(new DetailsModel("Property Type:", buyerDetails.getPropertyType()));
        detailsModels.add(new DetailsModel("Bedrooms:", buyerDetails.getBfbBedrooms()));
        detailsModels.add(new DetailsModel("Bathrooms:", buyerDetails.getBfbBathroom()));
        detailsModels.add(new DetailsModel("Garage:", buyerDetails.getBfbGarage()));
        detailsModels.add(new DetailsModel("Min Price:", buyerDetails.getBfbPriceRangeMin()));
        detailsModels.add(new DetailsModel("Max Price:", buyerDetails.getBfbPriceRangeMax()));
        // Only a value equal to "1", ignoring case, shows "Yes"; "0", "2" or "" all show "No".
        // Each answer getter here must return a non-null string, because equalsIgnoreCase is
        // called on it.
        if (buyerDetails.getBfbQuestionPurchase().equalsIgnoreCase("1")) {
            detailsModels.add(new DetailsModel(getString(R.string.buyer_enq_str2), "Yes"));
        } else {
            detailsModels.add(new DetailsModel(getString(R.string.buyer_enq_str2), "No"));
        }

        if (buyerDetails.getBfbQuestionMarket().equalsIgnoreCase("1")) {
            detailsModels.add(new DetailsModel(getString(R.string.buyer_enq_str3), "Yes"));
        } else {
            detailsModels.add(new DetailsModel(getString(R.string.buyer_enq_str3), "No"));
        }

        if (buyerDetails.getBfbQuestionIntrested().equalsIgnoreCase("1")) {
            detailsModels.add(new DetailsModel(getString(R.string.buyer_enq_str4), "Yes"));
        } else {
            detailsModels.add(new DetailsModel(getString(R.string.buyer_enq_str4), "No"));
        }

        if (buyerDetails.getBfbQuestionInvstListout().equalsIgnoreCase("1")) {
            detailsModels.add(new DetailsModel(getString(R.string.buyer_enq_str5), "Yes"));
        } else {
            detailsModels.add(new DetailsModel(getString(R.string.buyer_enq_str5), "No"));
        }

        if (buyerDetails.getBfbQuestionSttlemtProperty().equalsIgnoreCase("1")) {
            detailsModels.add(new DetailsModel(getString(R.string.buyer_enq_str6), "Yes"));
        } else {
            detailsModels.add(new DetailsModel(getString(R.string.buyer_enq_str6), "No"));
        }


        buyerDetailsAdapter = new BuyerDetailsAdapter(mContext, detailsModels);
        recyclerView.setAdapter(buyerDetailsAdapter);
    }

    /**
     * Only backImageView is given this activity as its click listener in this method.
     */
    private void initialization() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        backImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The branch is chosen by the clicked view's id, so each handled view must carry one of
        // these ids.
        switch (v.getId()) {
            case R.id.backImageView:
                onBackPressed();
                break;

            // Opens the matching-properties screen for the stored buyer and waits for a result
            // under the REQUEST_CODE_VIEW_MATCH_PROPERTY code.
            case R.id.matchTextView:
                Intent intent=new Intent(mContext, BuyerPropertyActivity.class);
                intent.putExtra("intent_extra_buyer_model",buyer);
                startActivityForResult(intent, ConfigSLP.REQUEST_CODE_VIEW_MATCH_PROPERTY);
                break;
        }
    }

    /**
     * Delegates unchanged to the default back handling, which finishes this screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
