/*
 * Shows the notes attached to one property and lets the user post a new one. onCreate reads the
 * property from the intent, wires the views and buttons, then loads the notes. Each load and each
 * post sends the stored token and user id together with the property id. A successful post clears
 * the text box and fetches the list again through callNotesList, so a new note appears only once
 * the server returns it. The progress layout switches between loading, content, empty and error
 * states, and its buttons retry through callNotes.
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
import com.app.slpworld.model.BuyerNotesModel;
import com.app.slpworld.model.GeneralResponse;
import com.app.slpworld.model.PropertyModel;
import com.app.slpworld.retrofit.RetrofitClient;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.ProgressLinearLayout;
import com.app.slpworld.util.Utils;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class PropertyNotesActivity extends FeatureBaseActivity {

    private Context mContext;
    private RecyclerView recyclerView;
    private ProgressLinearLayout progressLayout;
    private EditText descriptionEditText;
    private Button postButton;
    private TextView titleTextView, dashboardTitleTextView;
    private ImageView backImageView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set from the intent extra in onCreate. Its address becomes the title and its id is sent with
     * every load and post, so the activity must be started with this extra present.
     */
    private PropertyModel.Property property;
    private BuyerNotesAdapter buyerNotesAdapter;
    private String buyerName = "", description = "";
    /**
     * Holds only the latest notes load, so it can be cancelled on back and in onDestroy. Each call
     * to callNotesList overwrites it, and the add-note call is never stored here.
     */
    private Call<BuyerNotesModel> apiCallRequest;

    /**
     * Shared by the no-internet, empty and server-error states, so every retry button goes through
     * the connectivity check in callNotes.
     */
    View.OnClickListener progressStateErrorListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            callNotes();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buyer_notes_layout);
        mContext = this;
        initiation();
        // Must be read before the title is set and before callNotes runs, because both use the
        // property.
        property = getIntent().getParcelableExtra("intent_extra_property_model");

        prepareRecyclerView();

        postButtonClick();

        titleTextView.setText(property.getPropertyAddress());

        callNotes();

        setSwipeRefreshLayout();

    }

    private void initiation() {
        recyclerView = findViewById(R.id.recyclerView);
        progressLayout = findViewById(R.id.progressLayout);
        descriptionEditText = findViewById(R.id.descriptionEditText);
        postButton = findViewById(R.id.postButton);
        titleTextView = findViewById(R.id.titleTextView);
        dashboardTitleTextView = findViewById(R.id.dashboardTitleTextView);
        backImageView = findViewById(R.id.backImageView);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
    }

    private void prepareRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
    }

    private void setSwipeRefreshLayout() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh is turned off and nothing in this class turns it on. The spinner is
        // still shown from code by callAddNotes, and it is stopped when a notes load answers.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (SLPWorld.getInstance().isInternetAvailable()) {
                    callNotesList();
                } else {
                    Dialogs.getInstance().noInternetDialog(mContext);
                    // No request is made on this path, so without this call the spinner would keep
                    // turning.
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void callNotes() {
        if (SLPWorld.getInstance().isInternetAvailable()) {
            progressState("progress_state_loading");
            callNotesList();
        } else {
            progressState("progress_state_network_error");
        }
    }

    /**
     * Maps a state name to a look of the progress layout. Names are compared ignoring case, and an
     * unknown name changes nothing.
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
            // The empty state passes 0 for the icon, and its refresh button reloads through
            // callNotes.
            progressLayout.showError(0, getString(R.string.error_no_notes_title),
                    getString(R.string.error_no_records_message),
                    getString(R.string.button_refresh), progressStateErrorListener);
        }else if (state.equalsIgnoreCase("progress_state_server_error")) {
            progressLayout.showError(R.drawable.ic_error, getString(R.string.error_server_title),
                    getString(R.string.error_server_message),
                    getString(R.string.button_try_again), progressStateErrorListener);
        }
    }

    private void callNotesList() {

        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0);
        String token = pref.getString("token", "");
        String user_id = pref.getString("user_id", "");

        Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("user_id", user_id);
        stringMap.put("property_id", property.getPropertyId());
        apiCallRequest = RetrofitClient.instance().getAPIServiceInstance().getPropertyNotes("Basic BASIC_AUTH_PLACEHOLDER", token, stringMap);
        apiCallRequest.enqueue(new retrofit2.Callback<BuyerNotesModel>() {
            @Override
            public void onResponse(Call<BuyerNotesModel> call, Response<BuyerNotesModel> response) {
                try {
                    // Stopped before any branch, so the spinner ends whatever HTTP answer arrived.
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {
                        // A false status is treated as no notes rather than as an error, and shows
                        // the empty state.
                        if (response.body().isStatus()) {
                            progressState("progress_state_content");
                            // A new adapter is built on each load, so the whole list is replaced
                            // rather than updated in place.
                            buyerNotesAdapter = new BuyerNotesAdapter(mContext, response.body().getInfo());
                            recyclerView.setAdapter(buyerNotesAdapter);
                        } else {
                            progressState("progress_state_no_records");
                        }
                    }else{
                        progressState("progress_state_server_error");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BuyerNotesModel> call, Throwable t) {
                // A call cancelled by cancelApiRequest also ends up here. Skipping it keeps a
                // closing screen from showing the server error.
                if (!apiCallRequest.isCanceled()) {
                    progressState("progress_state_server_error");
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        Utils.hideKeyboard(this);
        // Cancels the pending notes load before the activity finishes, so its callback does not
        // update a closing screen.
        cancelApiRequest();
        super.onBackPressed();

    }

    /**
     * Wires both the back icon and the post button.
     */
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
                    // Kept in a field because callAddNotes, and any later retry from the error
                    // dialog, read it from there after the text box has already been cleared.
                    description = descriptionEditText.getText().toString().trim();
                    if (SLPWorld.getInstance().isInternetAvailable()) {
                        Utils.hideKeyboard(PropertyNotesActivity.this);
                        callAddNotes();
                    } else {
                        Dialogs.getInstance().noInternetDialog(mContext);
                    }
                }
            }
        });
    }

    private boolean validateDescription() {
        if (descriptionEditText.getText().toString().trim().isEmpty()) {
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_message_enter_discription));
            return false;
        } else {
            return true;
        }
    }

    private void callAddNotes() {
        // If the layout shows an error or empty state, the full loading view replaces it.
        // Otherwise the refresh spinner marks the post over the list already shown.
        if (progressLayout.isError())
            progressState("progress_state_loading");
        else
            swipeRefreshLayout.setRefreshing(true);

        // Cleared at once, so the text survives only in the description field, which a retry sends
        // again.
        descriptionEditText.setText("");
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0);
        String token = pref.getString("token", "");
        String user_id = pref.getString("user_id", "");

        Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("user_id", user_id);
        stringMap.put("description", description);
        stringMap.put("property_id", property.getPropertyId());

        Call<GeneralResponse> apiCallRequestAddNote = RetrofitClient.instance().getAPIServiceInstance().addPropertyNotes("Basic BASIC_AUTH_PLACEHOLDER", token, stringMap);
        apiCallRequestAddNote.enqueue(new retrofit2.Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                try {
                    if (response.isSuccessful() && response.body().isStatus()) {
                        descriptionEditText.setText("");
                        // Reloading shows the server's list with the new note and stops the
                        // spinner in the load callback.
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
     * Offers a retry dialog whose button calls callAddNotes again with the same description field.
     */
    private void addNoteServerError() {
        // The post is not cancelled on back, so its failure may come after the screen closed.
        if (isFinishing()) {
            return;
        }
        Dialogs.getInstance().showPositiveAlert(mContext,
                getString(R.string.button_try_again), "", getString(R.string.error_server_title),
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
        // Also cancels here, covering exits that do not pass through onBackPressed.
        cancelApiRequest();
    }

    public void cancelApiRequest() {
        try {
            // Null when no load has started, for example when onCreate found no connection.
            if (apiCallRequest != null) {
                apiCallRequest.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
