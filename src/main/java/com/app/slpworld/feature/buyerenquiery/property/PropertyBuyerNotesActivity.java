/*
 * Shows the notes recorded for one matched buyer and lets the user post a new note. onCreate takes
 * the buyer and property name from the intent, wires the views, and loads the list through
 * callNotes. callNotes checks connectivity and drives the ProgressLinearLayout through
 * string-named states, while callNotesList sends the Retrofit request using the token and user id
 * from the "MyPref" preferences. A post sends addMatchBuyerNotes, reloads the list on success, and
 * offers a retry dialog on failure. The list request is kept in a field so that back and destroy
 * can cancel it.
 */
package com.app.slpworld.feature.buyerenquiery.property;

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
import com.app.slpworld.feature.buyerenquiery.buyer.BuyerNotesAdapter;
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

public class PropertyBuyerNotesActivity extends FeatureBaseActivity {
    private Context mContext;
    private RecyclerView recyclerView;
    private ProgressLinearLayout progressLayout;
    private BuyerModel.Buyer buyer;
    private Call<BuyerNotesModel> apiCallRequest;
    private BuyerNotesAdapter buyerNotesAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private EditText descriptionEditText;
    private Button postButton;
    private String propertyName = "";
    private String description = "";
    private TextView titleTextView;
    private TextView dashboardTitleTextView;
    private ImageView backImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buyer_notes_layout);
        mContext = this;
        // Must run before anything below touches a view.
        initiation();
        // Read before callNotes, because both the list and the post requests send this buyer's
        // match id.
        buyer = getIntent().getParcelableExtra("intent_extra_buyer_model");
        propertyName = getIntent().getStringExtra("intent_extra_match_property_name");
        prepareRecyclerView();
        postButtonClick();
        titleTextView.setText(propertyName);
        dashboardTitleTextView.setText(buyer.getBuyerName());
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
        backImageView = (ImageView) findViewById(R.id.backImageView);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);


    }

    private void prepareRecyclerView() {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));

    }

    private void setSwipeRefreshLayout() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // The pull gesture is disabled, so the spinner only appears when callAddNotes turns it on,
        // and it is stopped when the list response arrives.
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


    private void callNotes() {
        if (SLPWorld.getInstance().isInternetAvailable()) {
            // The loading state is set here rather than in callNotesList, so a reload after
            // posting keeps the current list visible instead of blanking it.
            progressState("progress_state_loading");
            callNotesList();
        } else {
            progressState("progress_state_network_error");
        }
    }

    /**
     * Keys are compared case-insensitively, and an unknown key leaves the layout unchanged.
     */
    private void progressState(String progressState) {
        if (progressState.equalsIgnoreCase("progress_state_network_error")) {
            progressLayout.showError(R.drawable.ic_no_internet,
                    getString(R.string.error_no_internet_title),
                    getString(R.string.error_no_internet_message),
                    getString(R.string.button_try_again),
                    progressStateErrorListener);
        } else if (progressState.equalsIgnoreCase("progress_state_loading")) {
            progressLayout.showLoading();
        } else if (progressState.equalsIgnoreCase("progress_state_content")) {
            progressLayout.showContent();
        } else if (progressState.equalsIgnoreCase("progress_state_no_records")) {
            // Passing 0 shows this state without an icon.
            progressLayout.showError(0,
                    getString(R.string.error_no_notes_title),
                    getString(R.string.error_no_records_message),
                    getString(R.string.button_refresh),
                    progressStateErrorListener);
        } else if (progressState.equalsIgnoreCase("progress_state_server_error")) {
            progressLayout.showError(R.drawable.ic_error,
                    getString(R.string.error_server_title),
                    getString(R.string.error_server_message),
                    getString(R.string.button_try_again),
                    progressStateErrorListener);
        }

    }

    /**
     * Shared by every error state: the retry button goes through callNotes again, so connectivity
     * is rechecked before the request is resent.
     */
    View.OnClickListener progressStateErrorListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            callNotes();
        }
    };


    private void callNotesList() {
        // Mode 0 is MODE_PRIVATE. A missing token or user id is sent as an empty string.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0);
        String token = pref.getString("token", "");
        String user_id = pref.getString("user_id", "");

        Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("user_id", user_id);
        stringMap.put("match_buyer_id", buyer.getBuyerMatchId());

        // Stored in a field so cancelApiRequest can reach it. Each load overwrites it, so only the
        // latest list request can be cancelled.
        apiCallRequest = RetrofitClient.instance().getAPIServiceInstance().getMatchingBuyerNotes("Basic BASIC_AUTH_PLACEHOLDER", token, stringMap);
        apiCallRequest.enqueue(new Callback<BuyerNotesModel>() {
            @Override
            public void onResponse(Call<BuyerNotesModel> call, Response<BuyerNotesModel> response) {
                try {
                    // The spinner is stopped first, whatever the outcome, because callAddNotes may
                    // have started it.
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {
                        // A successful HTTP reply with a false status is shown as "no notes"
                        // rather than as a server error.
                        if (response.body().isStatus()) {
                            // A new adapter is built on every load, replacing the whole list
                            // rather than updating it.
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
                // Retrofit reports a cancelled call through onFailure. This check stops the
                // server-error screen from appearing after back or destroy has cancelled the
                // request.
                if (!apiCallRequest.isCanceled()) {
                    progressState("progress_state_server_error");

                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        // The pending list request is cancelled before the screen closes, so its callback does not
        // update views that are going away.
        cancelApiRequest();
        Utils.hideKeyboard(PropertyBuyerNotesActivity.this);
        super.onBackPressed();
    }


    private void postButtonClick() {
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
                    // The text is trimmed and kept in a field, so a retry from the error dialog
                    // resends exactly this note.
                    description = descriptionEditText.getText().toString().trim();
                    if (SLPWorld.getInstance().isInternetAvailable()) {
                        Utils.hideKeyboard(PropertyBuyerNotesActivity.this);
                        callAddNotes();
                    } else {
                        Dialogs.getInstance().noInternetDialog(mContext);
                    }
                }
            }
        });
    }

    private boolean validateDescription() {
        boolean flag = true;
        if (descriptionEditText.getText().toString().trim().isEmpty()) {
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_message_enter_discription));
            flag = false;
        }

        return flag;
    }

    private void callAddNotes() {
        // If an error screen is showing, it is swapped for the loading state, which the reload's
        // content or error state replaces. Otherwise the spinner runs over the existing list until
        // callNotesList stops it.
        if (progressLayout.isError()) {
            progressState("progress_state_loading");
        } else {
            swipeRefreshLayout.setRefreshing(true);
        }
        // The input is cleared at once. The note text survives in the description field, which is
        // what a retry posts.
        descriptionEditText.setText("");

        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0);
        String token = pref.getString("token", "");
        String user_id = pref.getString("user_id", "");

        Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("user_id", user_id);
        stringMap.put("description", description);
        stringMap.put("match_buyer_id", buyer.getBuyerMatchId());
        Call<GeneralResponse> apiCallRequestAddNote = RetrofitClient.instance().getAPIServiceInstance()
                .addMatchBuyerNotes("Basic BASIC_AUTH_PLACEHOLDER", token, stringMap);

        apiCallRequestAddNote.enqueue(new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {
                            descriptionEditText.setText("");
                            // Reloading fetches the list including the new note, and it also stops
                            // the spinner started in callAddNotes.
                            callNotesList();
                        } else {
                            addNoteServerError();
                        }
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

    private void addNoteServerError() {
        // The post is not cancelled on back, so its failure may come after the screen closed.
        if (isFinishing()) {
            return;
        }
        // The positive button calls callAddNotes again with the stored description, so the user
        // does not retype the note.
        Dialogs.getInstance().showPositiveAlert(mContext, getString(R.string.button_try_again), "", getString(R.string.error_server_title), new Dialogs.OnPositiveListener() {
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
     * Any exception thrown while cancelling is logged rather than thrown, so back and destroy
     * always complete.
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
