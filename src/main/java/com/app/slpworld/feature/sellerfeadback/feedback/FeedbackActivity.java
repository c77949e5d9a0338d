/*
 * Shows the feedback entries for one property taken from the launching intent, loads them from a
 * server into a filterable list, and lets the user add or edit entries, export the list to a
 * spreadsheet and send it to the seller. Network work goes through Retrofit calls held in fields,
 * so onDestroy can cancel them and each failure callback can tell a cancel from a real error.
 * Every screen state (loading, content, empty, network or server error) is set through
 * progressState. The search box, the swipe gesture and the error screen's button each end in a new
 * list request or a filter pass over the current adapter. Sending is two chained requests, a send
 * request and then a status change, after which the list is reloaded.
 */
package com.app.slpworld.feature.sellerfeadback.feedback;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.slpworld.ConfigSLP;
import com.app.slpworld.R;
import com.app.slpworld.SLPWorld;
import com.app.slpworld.feature.common.FeatureBaseActivity;
import com.app.slpworld.feature.sellerfeadback.addfeedbcak.AddFeedbackActivity;
import com.app.slpworld.feature.sellerfeadback.addfeedbcak.EditFeedbackActivity;
import com.app.slpworld.feature.sellerfeadback.model.Feedback;
import com.app.slpworld.feature.sellerfeadback.model.FeedbackModel;
import com.app.slpworld.feature.sellerfeadback.model.GeneralModel;
import com.app.slpworld.feature.sellerfeadback.model.SFProperty;
import com.app.slpworld.retrofit.RetrofitClient;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.ProgressLinearLayout;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import okhttp3.ResponseBody;

import org.apache.poi.hpsf.HPSFException;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.HorizontalAlignment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance serves as the adapter's item click listener, the click handler for its own header
 * views and the receiver of filter results, so the same object is passed to the adapter and to
 * each filter call.
 */
public class FeedbackActivity extends FeatureBaseActivity implements FeedbackAdapter.ItemClickListener, View.OnClickListener, Filter.FilterListener {

    /**
     * Fixed endpoint addresses handed to the Retrofit service on each call; the request parameters
     * travel separately in a map.
     */
    private final String
            feedbackUrl = "https://api.feedback.example/seller_feedback/feedback_list.php",
            sendRequestUrl = "https://api.feedback.example/seller_feedback/feedback_sendrequest.php?",
            changeStatusUrl = "https://api.feedback.example/seller_feedback/feedback_change_status.php?";


    private TextView propertyAddressTextView;
    private Context mContext;
    private RecyclerView feedBackRecyclerView;
    /**
     * Latest list request, kept so onDestroy can cancel it and onFailure can check whether it was
     * cancelled; each new request overwrites it.
     */
    private Call<FeedbackModel> mFeedbackCall;
    /**
     * Pending send request, cancelled in onDestroy if set.
     */
    private Call<ResponseBody> mResponseBodyCall;
    /**
     * Pending status change that follows a successful send, cancelled in onDestroy if set.
     */
    private Call<GeneralModel> mChangeStatusCall;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressLinearLayout progressLayout;
    private ImageView addImageView;
    private LinearLayout externalLinerLayout;
    /**
     * Null until a list request returns at least one entry, and set back to null when one returns
     * none; search, export and send all check it before use.
     */
    private FeedbackAdapter mFeedbackAdapter;
    private EditText searchEditText;
    /**
     * Set after an add or edit screen returns RESULT_OK; it decides the result onBackPressed
     * reports.
     */
    private boolean isUpdate = false;
    /**
     * Read from the intent in onCreate before initialization, which uses it to hide controls; it
     * is also forwarded to the edit screen.
     */
    private boolean isArchived = false;
    private ImageView backImageView, searchImageView;
    private LinearLayout sellerLinerLayout, buttonLinerLayout;
    /**
     * Request code sent with the storage permission prompt.
     */
    public static final int REQUEST_CODE_PERMISSION = 12;
    /**
     * Property from the launching intent; its id goes into every request and its address fills the
     * header.
     */
    private SFProperty mSFProperty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        mContext = this;
        // Both extras are read before initialization because that step hides views according to
        // isArchived.
        mSFProperty = getIntent().getParcelableExtra("intent_extra_seller_feedback_property");
        isArchived = getIntent().getBooleanExtra("intent_extra_is_archived", false);
        // Views are bound first because the swipe, list and loading setup that follow all touch
        // them, and prepareCallApi shows its loader on progressLayout.
        initialization();
        swipeRefresh();
        prepareRecyclerView();
        prepareCallApi();
        editSearch();
        propertyAddressTextView.setText(mSFProperty.getApprisalAddress());
    }

    /**
     * Binds the views and routes the back, add, export and send views to onClick(View).
     */
    private void initialization() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        progressLayout = (ProgressLinearLayout) findViewById(R.id.progressLayout);

        feedBackRecyclerView = (RecyclerView) findViewById(R.id.feedBackRecyclerView);
        searchEditText = (EditText) findViewById(R.id.searchEditText);
        propertyAddressTextView = (TextView) findViewById(R.id.propertyAddressTextView);
        addImageView = (ImageView) findViewById(R.id.addImageView);
        backImageView = (ImageView) findViewById(R.id.backImageView);
        externalLinerLayout = (LinearLayout) findViewById(R.id.externalLinerLayout);
        sellerLinerLayout = (LinearLayout) findViewById(R.id.sellerLinerLayout);
        buttonLinerLayout = (LinearLayout) findViewById(R.id.buttonLinerLayout);
        backImageView.setOnClickListener(this);
        externalLinerLayout.setOnClickListener(this);
        sellerLinerLayout.setOnClickListener(this);
        addImageView.setOnClickListener(this);

        // For an archived property the send, export and add controls are hidden, leaving back and
        // item taps, and the edit screen gets the archived flag.
        if (isArchived) {
            sellerLinerLayout.setVisibility(View.GONE);
            externalLinerLayout.setVisibility(View.GONE);
            addImageView.setVisibility(View.GONE);
        }

    }

    /**
     * Vertical list with a divider between rows.
     */
    private void prepareRecyclerView() {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        feedBackRecyclerView.setLayoutManager(mLayoutManager);
        feedBackRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
    }

    /**
     * A pull reloads the list without the full-screen loader, since the gesture shows its own
     * spinner; with no connection it switches to the network error screen instead.
     */
    private void swipeRefresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (SLPWorld.getInstance().isInternetAvailable()) {
                    callFeedbackApi();
                } else {
                    progressState("progress_state_network_error");
                }
            }
        });
    }

    /**
     * Each text change filters the current adapter and reports to onFilterComplete, which picks
     * the content or empty state from the match count. Until the first non-empty load the adapter
     * is null and typing has no effect.
     */
    private void editSearch() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (mFeedbackAdapter != null) {
                    mFeedbackAdapter.getFilter().filter(charSequence, FeedbackActivity.this);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * First load and retry path: it shows the full-screen loader, unlike refreshApi, which keeps
     * the list visible under the swipe spinner.
     */
    public void prepareCallApi() {
        if (SLPWorld.getInstance().isInternetAvailable()) {
            progressState("progress_state_loading");
            callFeedbackApi();
        } else {
            progressState("progress_state_network_error");
        }

    }

    /**
     * Reload after an add or edit returns: if an error screen is showing, the full loader replaces
     * it; otherwise the list stays visible with the swipe spinner running.
     */
    private void refreshApi() {
        if (SLPWorld.getInstance().isInternetAvailable()) {
            if (progressLayout.isError()) {
                progressState("progress_state_loading");
            } else {
                swipeRefreshLayout.setRefreshing(true);
            }
            callFeedbackApi();
        } else {
            progressState("progress_state_network_error");
        }
    }

    /**
     * The keyboard is hidden before finishing; the result is RESULT_OK when isUpdate is set and
     * RESULT_CANCELED otherwise, both with an empty intent.
     */
    @Override
    public void onBackPressed() {
        Utils.hideKeyboard(this);
        Intent intent = new Intent();
        if (isUpdate) {
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED, intent);
        }
        finish();
    }

    /**
     * Maps a state name to a view of progressLayout; names are compared ignoring case and an
     * unknown name changes nothing. Loading and server error also stop the swipe spinner, and both
     * error screens and the empty screen share progressStateErrorListener for their button.
     */
    private void progressState(String state) {
        if (state.equalsIgnoreCase("progress_state_network_error")) {
            progressLayout.showError(R.drawable.ic_no_internet, getString(R.string.error_no_internet_title), getString(R.string.error_no_internet_message), getString(R.string.button_try_again), progressStateErrorListener);
        } else if (state.equalsIgnoreCase("progress_state_loading")) {
            progressLayout.showLoading();
            swipeRefreshLayout.setRefreshing(false);
        } else if (state.equalsIgnoreCase("progress_state_content")) {
            progressLayout.showContent();
        } else if (state.equalsIgnoreCase("progress_state_no_records")) {
            // The empty state passes 0 where the other error screens pass an icon resource.
            progressLayout.showError(0, getString(R.string.error_no_feedback_title), getString(R.string.error_no_records_message), getString(R.string.button_refresh), progressStateErrorListener);
        } else if (state.equalsIgnoreCase("progress_state_server_error")) {
            swipeRefreshLayout.setRefreshing(false);
            progressLayout.showError(R.drawable.ic_error, getString(R.string.error_server_title), getString(R.string.error_server_message), getString(R.string.button_try_again), progressStateErrorListener);
        }
    }

    /**
     * Button handler for every error and empty screen; calling prepareCallApi means a retry
     * rechecks connectivity and shows the loader again.
     */
    View.OnClickListener progressStateErrorListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            prepareCallApi();
        }
    };

    /**
     * Posts the stored user id, or an empty string if none is saved, with the property id. A body
     * status of 1 counts as success and replaces the adapter with a new one over the returned
     * list; any other status or an HTTP error shows the server error screen.
     */
    private void callFeedbackApi() {
        String user_id = mContext.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("user_id", "");
        Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("user_id", user_id);
        stringMap.put("pro_id", mSFProperty.getPropertyId());
        mFeedbackCall = RetrofitClient.instance().getAPIServiceInstance().getFeedback(feedbackUrl, stringMap);
        mFeedbackCall.enqueue(new Callback<FeedbackModel>() {
            @Override
            public void onResponse(Call<FeedbackModel> call, Response<FeedbackModel> response) {
                swipeRefreshLayout.setRefreshing(false);
                // Clearing the search box fires the text watcher, which filters the adapter
                // present at that moment with an empty query.
                searchEditText.setText("");
                if (response.isSuccessful() && response.body().getStatus() == 1) {
                    // An empty list clears the adapter, so search, export and send treat the
                    // property as having no entries.
                    if (response.body().getInfo().size() != 0) {
                        mFeedbackAdapter = new FeedbackAdapter(mContext, response.body().getInfo(), FeedbackActivity.this);
                        feedBackRecyclerView.setAdapter(mFeedbackAdapter);
                        progressState("progress_state_content");
                        // The button row is made visible only once a non-empty list has arrived.
                        buttonLinerLayout.setVisibility(View.VISIBLE);
                    } else {
                        mFeedbackAdapter = null;
                        progressState("progress_state_no_records");
                    }
                } else {
                    progressState("progress_state_server_error");
                }
            }

            @Override
            public void onFailure(Call<FeedbackModel> call, Throwable t) {
                // A cancel from onDestroy also arrives here; the check skips updating the screen
                // that is closing.
                if (!mFeedbackCall.isCanceled()) {
                    progressState("progress_state_server_error");
                }
            }
        });
    }

    /**
     * Item taps open the edit screen with the tapped entry and the archived flag; a RESULT_OK from
     * it comes back through onActivityResult.
     */
    @Override
    public void onClick(Feedback feedback) {
        Intent intent = new Intent(mContext, EditFeedbackActivity.class);
        intent.putExtra("intent_extra_feedback_model", feedback);
        intent.putExtra("intent_extra_is_archived", isArchived);
        startActivityForResult(intent, ConfigSLP.REQUEST_CODE_EDIT_FEEDBACK);
    }

    /**
     * Run before export and send so both start from an empty search query.
     */
    private void clearFilter() {
        searchEditText.setText("");
        if (mFeedbackAdapter != null) {
            mFeedbackAdapter.getFilter().filter("", this);
        }

    }

    /**
     * Receives the number of matches: 0 shows the empty screen, anything else the list, so a query
     * matching 3 of 10 entries shows content.
     */
    @Override
    public void onFilterComplete(int i) {
        if (i == 0) {
            progressState("progress_state_no_records");
        } else {
            progressState("progress_state_content");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.backImageView:
                onBackPressed();
                break;

            case R.id.addImageView:
                Intent intent = new Intent(mContext, AddFeedbackActivity.class);
                intent.putExtra("intent_extra_seller_feedback_property", mSFProperty);
                startActivityForResult(intent, ConfigSLP.REQUEST_CODE_ADD_FEEDBACK);
                break;

            // Export runs at once only if storage permission is already granted; otherwise a later
            // grant reaches onRequestPermissionsResult, which starts the export then.
            case R.id.externalLinerLayout:
                clearFilter();
                if (isStoragePermissionGranted()) {
                    clickOnExternal();
                }
                break;

            case R.id.sellerLinerLayout:
                clearFilter();
                // Sending needs a loaded list whose string form contains Default somewhere; with
                // no list, or no such text, an alert is shown and nothing is sent.
                if(mFeedbackAdapter == null){
                    Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_no_feedback_title));
                }else if (!mFeedbackAdapter.getList().toString().contains("Default")) {
                    Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_norecorde_support));
                } else {
                    sendSellerRequest();
                }
                break;
        }
    }

    /**
     * Writes the loaded list to a new .xls file on external storage and hands it to a share
     * intent. The name is feedback_ followed by day, month, year, hour, minute and second joined
     * by underscores, so two exports a second apart get separate files.
     */
    private void clickOnExternal() {
        if(mFeedbackAdapter == null){
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_no_feedback_title));
            return;
        }

        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {

            String newFolder = "/Feedback";
            String mainFolder = "/SLPFeedback";
            String extStorageDirectoryMain = Environment.getExternalStorageDirectory().toString();
            // The outer folder is created before the inner one because mkdir makes only one level;
            // when a folder already exists mkdir returns false and the code carries on.
            File bonrixNewFolder = new File(extStorageDirectoryMain + mainFolder);
            bonrixNewFolder.mkdir();
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString() + mainFolder;
            File myNewFolder = new File(extStorageDirectory + newFolder);
            myNewFolder.mkdir();
            Date date = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss");
            // Any failure here, including a write error wrapped as HPSFException or a short date
            // string, ends in the generic alert.
            try {

                generateExcelFile(extStorageDirectory + newFolder + "/feedback_" + dateFormat.format(date) + ".xls");
            } catch (Exception e) {
                e.printStackTrace();
                Dialogs.getInstance().alertDialog(mContext, getString(R.string.something_want_wrong));

            }

        } else {
            // Storage that is not mounted for writing, such as removed or read-only media, gets
            // the same generic alert.
            Dialogs.getInstance().alertDialog(mContext, getString(R.string.something_want_wrong));
        }
    }

    /**
     * When the first requested permission is granted the export is retried; a denial leaves the
     * screen unchanged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the permission request was interrupted
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            clickOnExternal();
        }
    }

    /**
     * Below Android 6.0 write access comes with installation, so it returns true. Later versions
     * return true only if already granted; otherwise it prompts when no rationale is due, or shows
     * a toast pointing to the settings when one is, and returns false either way.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Toast.makeText(mContext, "Please enable storage permission from app settings.", Toast.LENGTH_LONG).show();
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_CODE_PERMISSION);
                }
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Shows a progress dialog and posts the user and property ids. An HTTP success hands the same
     * map to changeStatus, which then owns dismissing the dialog; every other outcome dismisses it
     * here.
     */
    private void sendSellerRequest() {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        String user_id = mContext.getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("user_id", "");
        final Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("user_id", user_id);
        stringMap.put("pro_id", mSFProperty.getPropertyId());
        mResponseBodyCall = RetrofitClient.instance().getAPIServiceInstance().sendRequest(sendRequestUrl, stringMap);
        mResponseBodyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The body is closed at once because its content is never read, which releases the
                // underlying connection.
                if (response.body() != null) response.body().close();
                if (response.isSuccessful()) {
                    changeStatus(stringMap);
                } else {
                    ProgressLoader.getInstance().dismissProgressDialog();
                    Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_server_message));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ProgressLoader.getInstance().dismissProgressDialog();
                // A cancelled call still dismisses the dialog but shows no alert.
                if (!call.isCanceled()) {
                    Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_server_message));
                }
            }
        });
    }

    /**
     * Runs once the send request has finished, so the seller is sent the entries before they are
     * marked "Active".
     */
    private void changeStatus(Map<String, String> stringMap) {
        // Both calls use the same parameter map. This call runs only when the send request
        // succeeded, and its result dismisses the progress dialog and decides success.
        mChangeStatusCall = RetrofitClient.instance().getAPIServiceInstance().changeStatus(changeStatusUrl, stringMap);
        mChangeStatusCall.enqueue(new Callback<GeneralModel>() {
            @Override
            public void onResponse(Call<GeneralModel> call, Response<GeneralModel> response) {
                ProgressLoader.getInstance().dismissProgressDialog();
                if (response.isSuccessful() && response.body().getStatus() == 1) {
                    // The list reloads only after the user taps Ok on the confirmation.
                    Dialogs.getInstance().showPositiveAlert(mContext, "Ok", "", getString(R.string.alert_message_success_send_feedback), new Dialogs.OnPositiveListener() {
                        @Override
                        public void setPositiveButtonClick() {
                            refreshList();
                        }
                    });
                } else {
                    Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_server_message));
                }
            }

            @Override
            public void onFailure(Call<GeneralModel> call, Throwable t) {
                ProgressLoader.getInstance().dismissProgressDialog();
                // As with the list request, a cancel from onDestroy skips the alert, though the
                // dialog is still dismissed above.
                if (!mChangeStatusCall.isCanceled()) {
                    Dialogs.getInstance().alertDialog(mContext, getString(R.string.error_server_message));
                }
            }
        });

    }

    /**
     * Reload after a successful send: the full loader replaces an error screen, otherwise the
     * swipe spinner runs over the current list.
     */
    private void refreshList() {
        if (SLPWorld.getInstance().isInternetAvailable()) {
            if (progressLayout.isError()) {
                progressState("progress_state_loading");
            } else {
                swipeRefreshLayout.setRefreshing(true);
            }
            callFeedbackApi();
        } else {
            progressState("progress_state_network_error");
        }
    }


    /**
     * Builds one row of three strings per entry and returns without writing anything when no list
     * is loaded.
     */
    private void generateExcelFile(String filePath) throws HPSFException {
        if(mFeedbackAdapter == null){
            return;
        }
        int TOTAL_ROWS = mFeedbackAdapter.getList().size();
        ArrayList<ArrayList<String>> excelData = new ArrayList<ArrayList<String>>();
        ArrayList<String> headers = new ArrayList<String>();
        File file = new File(filePath);

        headers.add("Date of feedback");
        headers.add("Name");
        headers.add("Feedback's");

        for (int i = 0; i < TOTAL_ROWS; i++) {   //loop to enter data in particular row.
            Feedback feedback = mFeedbackAdapter.getList().get(i);
            ArrayList<String> arrayList = new ArrayList<String>();

            // Keeps only the first ten characters of the feedback date; a shorter date throws, and
            // the caller's catch turns that into the generic alert.
            arrayList.add("" + feedback.getFeedbackDate().substring(0, 10));
            // First and last name are joined with one space.
            arrayList.add(feedback.getFName() + " " + feedback.getLName());
            // Prefixing the empty string turns a null note into the text null.
            arrayList.add("" + feedback.getNotes());
            excelData.add(arrayList);
        }

        exportToExcel("Feedbacks", headers, excelData, file);
    }

    /**
     * Row 0 holds the centred headers and each inner list becomes the next row, filled left to
     * right, so two entries give rows 0 to 2. After the file is written it is offered through a
     * send intent with the spreadsheet MIME type.
     */
    private void exportToExcel(String sheetName, ArrayList<String> header, ArrayList<ArrayList<String>> data, File outputFile) throws HPSFException {

        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet sheet = wb.createSheet(sheetName);

        HSSFRow hssfRow;
        int rowid = 0;
        int cellid = 0;

        hssfRow = sheet.createRow(rowid);
        HSSFCellStyle cellStyle = wb.createCellStyle();
        cellStyle.setAlignment(HorizontalAlignment.CENTER);
        for (String columnName : header) {
            HSSFCell cell = hssfRow.createCell(cellid++);
            cell.setCellStyle(cellStyle);
            cell.setCellValue(columnName);
        }

        rowid = 1;
        for (ArrayList<String> contactListDatas : data) {
            hssfRow = sheet.createRow(rowid++);
            cellid = 0;
            for (String contactListData : contactListDatas) {
                HSSFCell cell = hssfRow.createCell(cellid++);
                cell.setCellValue(contactListData);
            }
        }
        // Sets the first sheet's name again to the name it was created with.
        wb.setSheetName(0, sheetName);
        FileOutputStream outs = null;
        try {
            outs = new FileOutputStream(outputFile);
            wb.write(outs);
            outs.close();
            try {
                try {
                    Uri uri;
                    // Before Android 5.0 a plain file Uri is shared; later versions get a content
                    // Uri from the FileProvider registered under this authority, with read access
                    // granted to the receiving app.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        uri = Uri.fromFile(outputFile);
                    } else {
                        uri = FileProvider.getUriForFile(FeedbackActivity.this, "com.app.slpworld.provider", outputFile);
                    }
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback Attachment");
                    sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sendIntent.setType("application/vnd.ms-excel");
                    if (sendIntent.resolveActivity(getPackageManager()) != null) {   //prevents crash if no app can handle the attachment
                        startActivity(sendIntent);
                    } else {
                        Utils.displayToastMessage(mContext, getString(R.string.error_messsage_no_app_available_excel));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (IOException e) {
            if (outs != null) {
                try {
                    outs.close();
                } catch (IOException ignored) {
                }
            }
            throw new HPSFException(e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the add or the edit screen reloads the list and sets isUpdate, so
        // onBackPressed later reports RESULT_OK to this screen's caller.
        if ((requestCode == ConfigSLP.REQUEST_CODE_ADD_FEEDBACK || requestCode == ConfigSLP.REQUEST_CODE_EDIT_FEEDBACK) && resultCode == RESULT_OK) {
            refreshApi();
            isUpdate = true;
        }
    }

    /**
     * Cancels any of the three calls still in flight, so their failure callbacks skip the alerts
     * and error screens.
     */
    @Override
    protected void onDestroy() {
        if (mFeedbackCall != null) {
            mFeedbackCall.cancel();
        }
        if (mResponseBodyCall != null) {
            mResponseBodyCall.cancel();
        }
        if (mChangeStatusCall != null) {
            mChangeStatusCall.cancel();
        }
        super.onDestroy();
    }
}
