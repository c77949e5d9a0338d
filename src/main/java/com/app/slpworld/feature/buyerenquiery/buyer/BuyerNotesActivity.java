/*
 * Shows the notes recorded for one buyer, who is passed in through the intent, and lets the user
 * post a new note. On start it checks connectivity, loads the list through a Retrofit call and
 * switches a ProgressLinearLayout between loading, content, empty and error views using string
 * state keys. Posting validates the text and sends it with the token and user id stored in the
 * "MyPref" preferences. On success it reloads the whole list through the same request used for the
 * first load. The pending list call is kept in a field so that back and destroy can cancel it and
 * its failure handler can stay silent.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.slpworld.R;
import com.app.slpworld.SLPWorld;
import com.app.slpworld.feature.common.FeatureBaseActivity;
import com.app.slpworld.model.BuyerModel;
import com.app.slpworld.model.BuyerNotesModel;
import com.app.slpworld.model.GeneralResponse;
import com.app.slpworld.retrofit.RetrofitClient;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.ProgressLinearLayout;
import com.app.slpworld.util.Utils;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @name BuyerNotesActivity
 * @input public class BuyerNotesActivity extends FeatureBaseActivity
 * @output Show All Buyer Notes
 */
public class BuyerNotesActivity extends FeatureBaseActivity {

    private RecyclerView recyclerView;
    private Context mContext;
    private ProgressLinearLayout progressLayout;
    private BuyerNotesAdapter buyerNotesAdapter;
    /**
     * Holds only the most recent list request; each callNotesList overwrites it, and both
     * cancelApiRequest and the list onFailure read it.
     */
    private Call<BuyerNotesModel> apiCallRequest;
    private SwipeRefreshLayout swipeRefreshLayout;
    private BuyerModel.Buyer buyer;
    private EditText descriptionEditText;
    private Button postButton;
    private TextView titleTextView, dashboardTitleTextView;

    /**
     * description keeps the trimmed text of the last post attempt, so a retry from the error
     * dialog resends it even though the input box has been cleared.
     */
    private String buyerName = "", description = "";
    private LinearLayout bottomLinerLayout;
    private ImageView backImageView, addImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buyer_notes_layout);

        mContext = this;

        // Views must be bound here before any step below touches them.
        initiation();

        // The extra is required: the title and both requests read buyer without a null check.
        buyer = getIntent().getParcelableExtra("intent_extra_buyer_model");

        prepareRecyclerView();
        // Wires the back icon as well as the post button.
        postButtonClick();

        titleTextView.setText(buyer.getBuyerName());
        dashboardTitleTextView.setText(getString(R.string.title_buyer_notes));

        // The first load goes through callNotes for the connectivity check and the full-screen
        // loading view; later reloads call callNotesList directly.
        callNotes();
        setSwipeRefreshLayout();
    }

    private void initiation() {

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        progressLayout = (ProgressLinearLayout) findViewById(R.id.progressLayout);
        descriptionEditText = (EditText) findViewById(R.id.descriptionEditText);
        postButton = (Button) findViewById(R.id.postButton);

        titleTextView = (TextView) findViewById(R.id.titleTextView);
        dashboardTitleTextView = (TextView) findViewById(R.id.dashboardTitleTextView);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        backImageView = (ImageView) findViewById(R.id.backImageView);
    }

    private void prepareRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
    }

    private void setSwipeRefreshLayout(){
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // The pull gesture is switched off, so the spinner only appears when callAddNotes sets it;
        // the listener below runs only if the layout is enabled again.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (SLPWorld.getInstance().isInternetAvailable()) {
                    callNotesList();
                } else {
                    // An offline refresh stops the spinner here, since no response callback will
                    // do it.
                    Dialogs.getInstance().noInternetDialog(mContext);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void callNotes(){
        if(SLPWorld.getInstance().isInternetAvailable()){
            progressState("progress_state_loading");
            callNotesList();
        } else {
            progressState("progress_state_network_error");
        }
    }

    /**
     * Maps a state key to a view of progressLayout; a key that matches none of the branches leaves
     * the layout unchanged, and all three error views share the retry listener.
     */
    private void progressState(String state){
        if(state.equalsIgnoreCase("progress_state_network_error")){
            progressLayout.showError(R.drawable.ic_no_internet, getString(R.string.error_no_internet_title),
                    getString(R.string.error_no_internet_message), getString(R.string.button_try_again),
                    progressStateErrorListener);
        } else if(state.equalsIgnoreCase("progress_state_loading")){
            progressLayout.showLoading();
        } else if(state.equalsIgnoreCase("progress_state_content")){
            progressLayout.showContent();

        } else if(state.equalsIgnoreCase("progress_state_no_records")){
            // Passes 0 instead of a drawable, unlike the network and server error branches.
            progressLayout.showError(0, getString(R.string.error_no_notes_title),
                    getString(R.string.error_no_records_message), getString(R.string.button_refresh),
                    progressStateErrorListener);

        } else if(state.equalsIgnoreCase("progress_state_server_error")){
            progressLayout.showError(R.drawable.ic_error, getString(R.string.error_server_title),
                    getString(R.string.error_server_message), getString(R.string.button_try_again),
                    progressStateErrorListener);
        }
    }

    /**
     * Retry goes through callNotes, so connectivity is checked again and the loading view is shown
     * before the request.
     */
    View.OnClickListener progressStateErrorListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            callNotes();
        }
    };

    private void callNotesList() {
        // Mode 0 is Context.MODE_PRIVATE; a missing token or user id is sent as an empty string
        // rather than stopping the request.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0);
        String token = pref.getString("token", "");
        String user_id = pref.getString("user_id", "");

        Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("user_id", user_id);
        stringMap.put("buyer_id", buyer.getBuyerId());


        apiCallRequest = RetrofitClient.instance().getAPIServiceInstance()
                .getBuyerNotes("Basic API_CREDENTIALS_PLACEHOLDER", token, stringMap);
        apiCallRequest.enqueue(new Callback<BuyerNotesModel>() {
            @Override
            public void onResponse(Call<BuyerNotesModel> call, Response<BuyerNotesModel> response) {
                try {
                    swipeRefreshLayout.setRefreshing(false);
                    // There are three outcomes: HTTP success with status true replaces the adapter
                    // with the returned notes and shows content, status false is treated as an
                    // empty list, and any non-2xx code shows the server error view. The spinner is
                    // stopped first in every case.
                    if(response.isSuccessful()){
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
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BuyerNotesModel> call, Throwable t) {
                // A call cancelled from back or destroy also lands here; checking isCanceled keeps
                // it from showing an error on a closing screen.
                if (!apiCallRequest.isCanceled()) {
                    progressState("progress_state_server_error");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Cancelling before super lets the list onFailure see the cancel flag.
        cancelApiRequest();
        Utils.hideKeyboard(BuyerNotesActivity.this);

        super.onBackPressed();
    }

    private void postButtonClick() {

        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuyerNotesActivity.this.onBackPressed();
            }
        });

        postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs before the connectivity check, so an empty note shows its alert
                // even when offline.
                if (validateDescription()) {
                    description = descriptionEditText.getText().toString().trim();
                    if (SLPWorld.getInstance().isInternetAvailable()) {

                        Utils.hideKeyboard(BuyerNotesActivity.this);
                        callAddNotes();
                    } else
                        Dialogs.getInstance().noInternetDialog(mContext);
                }
            }
        });

    }

    private boolean validateDescription() {
        boolean b = true;

        // Whitespace-only input trims to an empty string, so "   " fails the check and shows the
        // alert.
        if (descriptionEditText.getText().toString().trim().isEmpty()) {
            b = false;
            Dialogs.getInstance().alertDialog(mContext,getString(R.string.error_message_enter_discription));
        }
        return b;
    }


    private void callAddNotes() {
        // When an error view covers the list, the full loading view replaces it; otherwise the
        // list stays visible under the refresh spinner.
        if (progressLayout.isError()) {
            progressState("progress_state_loading");
        } else {
            swipeRefreshLayout.setRefreshing(true);
        }
        // The box is cleared as soon as the post starts; the text survives in description for a
        // retry.
        descriptionEditText.setText("");
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0);
        String token = pref.getString("token", "");
        String user_id = pref.getString("user_id", "");

        Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("user_id", user_id);
        stringMap.put("description", description);
        stringMap.put("buyer_id", buyer.getBuyerId());


        Call<GeneralResponse> apiCallRequestAddNote = RetrofitClient.instance().getAPIServiceInstance().addBuyerNotes("Basic API_CREDENTIALS_PLACEHOLDER", token, stringMap);
        apiCallRequestAddNote.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                try {
                    // A successful post reloads the full list, and that response then stops the
                    // spinner or replaces the loading view.
                    if (response.isSuccessful() && response.body().isStatus()){
                            descriptionEditText.setText("");
                            callNotesList();

                    } else {
                        // Both a non-2xx code and a false status come here, as does onFailure
                        // below.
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

    private void addNoteServerError(){
        // The post is not cancelled on back, so its failure may come after the screen closed.
        if (isFinishing()) {
            return;
        }
        // The retry button calls callAddNotes again, which reuses the stored description and makes
        // the same view-state choice at its start.
        Dialogs.getInstance().showPositiveAlert(mContext, getString(R.string.button_try_again), "",
                getString(R.string.error_server_title),new Dialogs.OnPositiveListener() {
                    @Override
                    public void setPositiveButtonClick() {

                        callAddNotes();

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the list call again in case the activity closes without going through
        // onBackPressed.
        cancelApiRequest();
    }

    public void cancelApiRequest() {
        try {
            // apiCallRequest stays null when the first load found no connection, hence the check;
            // exceptions from cancel are logged and ignored.
            if (apiCallRequest != null) {
                apiCallRequest.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
