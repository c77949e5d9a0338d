/*
 * Lists and adds notes for one buyer property match, identified by the property and buyer name
 * passed in the launching intent. onCreate binds views, reads the extras, wires the back and post
 * buttons and starts the first notes load. Both the notes list and each post go to the API with
 * the user id and token stored in the "MyPref" preferences plus the property's match id. A
 * ProgressLinearLayout switches between loading, content and error views through string keys in
 * progressState, and its retry buttons reload the list. After a successful post the list is
 * fetched again, so the new note appears from the server's copy.
 */
package com.app.slpworld.feature.buyerenquiery.buyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.slpworld.R;
import com.app.slpworld.SLPWorld;
import com.app.slpworld.feature.common.FeatureBaseActivity;
import com.app.slpworld.model.BuyerNotesModel;
import com.app.slpworld.model.GeneralResponse;
import com.app.slpworld.model.PropertyModel;
import com.app.slpworld.retrofit.RetrofitClient;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.ProgressLinearLayout;
import com.app.slpworld.util.Utils;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Purpose:     Buyer Property Matches Notes Activity
 */


public class BuyerPropertyNotesActivity extends FeatureBaseActivity {
    private Context mContext;
    private BuyerNotesAdapter buyerNotesAdapter;
    /**
     * Holds only the latest notes-list request, so back and destroy can cancel it; note posts use
     * their own local call.
     */
    private Call<BuyerNotesModel> apiCallRequest;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Button postButton;
    private ImageView backImageView;
    private RecyclerView recyclerView;
    private ProgressLinearLayout progressLayout;
    private EditText descriptionEditText;
    private TextView titleTextView,dashboardTitleTextView;
    private PropertyModel.Property property;
    /**
     * description keeps the last posted text after the input is cleared, so a retry from the error
     * dialog resends the same note.
     */
    private String buyerName ="",description="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buyer_notes_layout);
        mContext = BuyerPropertyNotesActivity.this;
        initiation();
        property = getIntent().getParcelableExtra("intent_extra_match_prop     erty_model");
        buyerName = getIntent().getStringExtra("intent_extra_match_buyer_name");
        prepareRecyclerView();
        postButtonClick();
        titleTextView.setText(buyerName);
        dashboardTitleTextView.setText(property.getPropertyAddress());
        callNotes();
        setSwipeRefreshLayout();
    }

    private void initiation() {
            recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
            progressLayout = (ProgressLinearLayout) findViewById(R.id.progressLayout);
            descriptionEditText=(EditText)findViewById(R.id.descriptionEditText);
            swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
            postButton=(Button)findViewById(R.id.postButton);
            titleTextView=(TextView)findViewById(R.id.titleTextView);
            dashboardTitleTextView= (TextView)findViewById(R.id.dashboardTitleTextView);
            backImageView=(ImageView)findViewById(R.id.backImageView);
    }
    private void prepareRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
    }

    private void setSwipeRefreshLayout() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Disabled so the user cannot pull to refresh. The layout is still driven in code as a
        // spinner: callAddNotes starts it and callNotesList stops it.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (SLPWorld.getInstance().isInternetAvailable()) {
                    callNotesList();
                } else {
                    Dialogs.getInstance().noInternetDialog(mContext);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }
    /**
     * Entry point for a full load. It shows the loading view when a connection exists, otherwise
     * the no-internet error, whose retry button comes back here.
     */
    private void callNotes() {
        if (SLPWorld.getInstance().isInternetAvailable()) {
            progressState("progress_state_loading");
            callNotesList();
        } else {
            progressState("progress_state_network_error");
        }
    }
    /**
     * Shared by every error state, so both Try again and Refresh restart a full load through
     * callNotes.
     */
    View.OnClickListener progressStateErrorListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            callNotes();
        }

    };
    /**
     * Keys not listed here leave the layout as it is.
     */
    private void progressState(String state) {
        if (state.equalsIgnoreCase("progress_state_network_error")) {
            progressLayout.showError(R.drawable.ic_no_internet, getString(R.string.error_no_internet_title),
                    getString(R.string.error_no_internet_message),
                    getString(R.string.button_try_again), progressStateErrorListener);
        } else if (state.equalsIgnoreCase("progress_state_loading")) {
            progressLayout.showLoading();
        } else if (state.equalsIgnoreCase("progress_state_content")) {
            progressLayout.showContent();

        } else if (state.equalsIgnoreCase("progress_state_no_records")) {
            progressLayout.showError(0, getString(R.string.error_no_notes_title),
                    getString(R.string.error_no_records_message),
                    getString(R.string.button_refresh), progressStateErrorListener);
        } else if (state.equalsIgnoreCase("progress_state_server_error")) {
            progressLayout.showError(R.drawable.ic_error,
                    getString(R.string.error_server_title),
                    getString(R.string.error_server_message),
                    getString(R.string.button_try_again),
                    progressStateErrorListener);
        }
    }

    /**
     * Sends user_id and match_pro_id, with missing preferences going as empty strings. The refresh
     * spinner is stopped first in every response case. A 2xx response with status true replaces
     * the adapter with a new one built from the returned notes. Status false shows the no-records
     * view, and a non-2xx response shows the server-error view.
     */
    private void callNotesList() {
            SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0);
            final String token = pref.getString("token","");
            final String user_id = pref.getString("user_id","");
            Map<String, String> stringMap = new ArrayMap<>();
            stringMap.put("user_id",user_id);
            stringMap.put("match_pro_id",property.getProMatchId());
            apiCallRequest = RetrofitClient.instance().getAPIServiceInstance().getBuyerPropertyNotes("Basic BASIC_AUTH_PLACEHOLDER",token,stringMap);
            apiCallRequest.enqueue(new Callback<BuyerNotesModel>() {
                @Override
                public void onResponse(Call<BuyerNotesModel> call, Response<BuyerNotesModel> response) {
                    try {
                        swipeRefreshLayout.setRefreshing(false);
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                buyerNotesAdapter = new BuyerNotesAdapter(mContext, response.body().getInfo());
                                recyclerView.setAdapter(buyerNotesAdapter);
                                progressState("progress_state_content");
                            } else {
                                progressState("progress_state_no_records");
                            }
                        } else {
                            progressState("progress_state_server_error");
                        }
                    } catch (Exception e) {
                        // Exceptions while handling the response are only printed; the progress
                        // view keeps its previous state.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BuyerNotesModel> call, Throwable t) {
                    // A cancelled call also ends here, and this check keeps the cancel from back
                    // or destroy from showing a server error.
                    if (!apiCallRequest.isCanceled()) {
                        progressState("progress_state_server_error");
                    }
                }
            });
    }

    @Override
    public void onBackPressed() {
        // Cancels the pending notes load and hides the keyboard before the activity finishes.
        cancelApiRequest();
        Utils.hideKeyboard(this);
        super.onBackPressed();
    }

    private void postButtonClick(){
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateDescription()) {
                    // Stored trimmed, so surrounding whitespace is never posted.
                    description = descriptionEditText.getText().toString().trim();
                    if (SLPWorld.getInstance().isInternetAvailable()) {
                        Utils.hideKeyboard(BuyerPropertyNotesActivity.this);
                        callAddNotes();
                    } else {
                        Dialogs.getInstance().noInternetDialog(mContext);
                    }
                }
            }
        });
    }
    /**
     * Shows an alert and returns false when the input is empty or whitespace only.
     */
    private boolean validateDescription() {
        boolean isValid=true;
        if (descriptionEditText.getText().toString().trim().isEmpty()) {
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_message_enter_discription));
            isValid=false;
        } else {
          isValid=true;
        }
        return isValid;
    }

    private void callAddNotes() {
        // When an error view covers the list (for example no records), the loading view replaces
        // it; otherwise the list stays visible under the refresh spinner.
        if(progressLayout.isError()){
            progressState("progress_state_loading");
        }else{
            swipeRefreshLayout.setRefreshing(true);
        }
        // The input is cleared as soon as the post starts; the text itself stays in description.
        descriptionEditText.setText("");
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0);
        final String token = pref.getString("token","");
        final String user_id = pref.getString("user_id","");
        Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("user_id",user_id);
        stringMap.put("description", description);
        stringMap.put("match_pro_id",property.getProMatchId());
        Call<GeneralResponse> apiCallRequestADdNote = RetrofitClient.instance().getAPIServiceInstance().addBuyerPropertyNotes("Basic BASIC_AUTH_PLACEHOLDER",token,stringMap);
        apiCallRequestADdNote.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                try {
                    // Success needs both a 2xx response and status true in the body. On success,
                    // the list reload also ends the spinner or loading view.
                    if (response.isSuccessful() && response.body().isStatus()) {
                        descriptionEditText.setText("");
                        callNotesList();
                    } else {
                        addNoteServerError();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                addNoteServerError();
            }
        });
    }

    /**
     * Offers a retry dialog whose button posts the stored description again through callAddNotes.
     */
    private void addNoteServerError(){
        // The post is not cancelled on back, so its failure may come after the screen closed.
        if (isFinishing()) {
            return;
        }
        Dialogs.getInstance().showPositiveAlert(mContext,
                getString(R.string.button_try_again),"",
                getString(R.string.error_server_title),
                new Dialogs.OnPositiveListener() {
                    @Override
                    public void setPositiveButtonClick() {
                        callAddNotes();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelApiRequest();
    }

    /**
     * Cancels the notes-list call held in apiCallRequest; any exception from cancelling is printed
     * and ignored.
     */
    public void cancelApiRequest() {
        try {
            if (apiCallRequest != null) {
                apiCallRequest.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
