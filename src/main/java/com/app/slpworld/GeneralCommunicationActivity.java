/*
 * Shows one communication whose title, type, author, creation date, HTML body and read flag arrive
 * as intent extras. The screen lets the user acknowledge the communication, like or unlike it, and
 * read and post comments. Each server call is an AsyncTask that posts an OkHttp form through
 * RestClient and parses a JSON reply carrying "status" and "info". Tasks started with execute()
 * run one at a time on AsyncTask's serial executor, and the code relies on that order to reload a
 * list after a change. likeList and commentList are shared by the main screen and by a full-screen
 * like/comment dialog, and each has its count shown in two TextViews. The shared ProgressLoader
 * dialog is shown before a group of tasks and dismissed by a list task queued after them, or by
 * the acknowledgement task.
 */
package com.app.slpworld;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.slpworld.adapter.LazyAdapterCommentsList;
import com.app.slpworld.adapter.LazyAdapterLikeList;
import com.app.slpworld.fingerprint.FingerprintBaseActivity;
import com.app.slpworld.model.ModelClassCommentsList;
import com.app.slpworld.model.ModelClassLikeList;
import com.app.slpworld.util.CommentsChainedComparator;
import com.app.slpworld.util.CommsCommentsDateComparator;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.RestClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the click listener for the main-screen views and routes their taps by view id in
 * onClick.
 */
public class GeneralCommunicationActivity extends FingerprintBaseActivity implements View.OnClickListener{

    private TextView txtCommsTitle,txtAuthorWithDetails,txtTotalLikes,txtTotalComments,txtTitleComs,txtLike;
    /**
     * These counts live inside the like/comment dialog. They exist only once method_like or
     * method_comment has built a dialog, and the dialog-side tasks write to them.
     */
    public TextView txtTotalLike_, txtTotalComments_;
    private WebView webviewDesc;
    private Button btnAcknowledgement,btnBack;
    private ImageView imgCommsUpBack;
    public ImageView imgCommsSubBack;
    /**
     * listCmt and listLike point into the dialog that was built most recently, so a task finishing
     * later updates that dialog.
     */
    private ListView list,listCmt,listLike;
    private LinearLayout linearLike,linearComments,linearProgress;
    private ImageView imgProgress,imgLike,imgComment,imageBanner;
    private Context mContext;
    public ImageView imgSubLike,imgSubLike_un, imgSubComment;
    /**
     * Holds the likes of this communication. jsonCommsLikeList refills it on the background
     * thread, jsonCommsLikeList_sub replaces it on the UI thread, and the dialog's like adapters
     * read it directly.
     */
    private LinkedList<ModelClassLikeList> likeList = new LinkedList<ModelClassLikeList>();
    //comments
    public static int btnstate=0;
    /**
     * State of the dialog's comment toggle: 0 means the next tap opens the post bar and 1 means it
     * closes it. Like btnstate above (0 means the next like tap likes, 1 means it unlikes), it is
     * static and so shared by every instance of this activity.
     */
    public static int btnstate_comments=0;
    /**
     * Holds the comments as last loaded. jsonCommsCommentsList clears and refills it,
     * jsonCommentsList swaps in a fresh copy, and the comment adapters wrap it directly.
     */
    private LinkedList<ModelClassCommentsList> commentList = new LinkedList<ModelClassCommentsList>();
    /**
     * Staging list for CUSTOM_COMMENTS_LIST. Its entries are moved into commentList and then
     * emptied, and the comment dialog's back action empties it too.
     */
    private LinkedList<ModelClassCommentsList> custom_new_commentList = new LinkedList<ModelClassCommentsList>();
    private EditText edtComments;
    public static int btnTotalLikestate=0;
    public static int btnTotalCmtstate=0;
    /**
     * Filled from the intent extras in onCreate. comms_read is compared to "yes" or "no", ignoring
     * case, to decide whether the acknowledgement button or the up-back image is shown.
     */
    private String comms_id, comms_type, comms_title, comms_author, comms_desc, comms_desc_conv, comms_created_dt, comms_image_nm, comms_modified_dt, comms_read;
    private AnimationDrawable loadingViewAnim=null;
    /**
     * Delay in milliseconds before the runnable posted in onCreate applies the acknowledgement
     * visibility again.
     */
    private static final long TIME_LIMIT=1000;
    private Dialog dialog_no_internet;
    private Dialog dialog_blankDesc;
    /**
     * Sizes of likeList and commentList as of the last count update, used to choose between the
     * singular and plural label.
     */
    private int like_count=0,comments_count=0;
    private LazyAdapterLikeList adapterLikeList;
    private LazyAdapterCommentsList adapterCommentList;
    /**
     * Text of the comment being sent. btnSend sets it, COMMS_COMMENT_ADD posts it from the
     * background thread, and the same task writes it back into the field if the post fails.
     */
    private String comment_description="";
    private Handler handler;

    private String like_status="";
    /**
     * dialog_for_like_comments is the like/comment dialog built last; COMMS_COMMENT_ADD looks up
     * its edit field there.
     */
    private Dialog dialog1,dialog_for_like_comments;
    private int like_view=0, com_view=0;
    /**
     * User id picked from the like list by the like tasks, starting at "0". It equals the stored
     * user id when the user is among the likers.
     */
    private String likeList_userID="";
    /**
     * True when the stored user id was found in the last like list; a newly opened dialog uses it
     * to pick its like icon.
     */
    private boolean like_stts;
    /**
     * Status code of the last acknowledgement reply.
     */
    private int stts=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_general_communication);
        mContext = this;
        handler=new Handler();
        // The views must be found before clickListners attaches this activity to them, so these
        // two calls can't be swapped.
        initialise();
        clickListners();

        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            comms_id = extra.getString("comms_id");
            comms_type = extra.getString("comms_type");
            comms_title = extra.getString("comms_title");
            comms_author = extra.getString("comms_author");
            comms_desc = extra.getString("comms_desc");
            comms_image_nm = extra.getString("comms_image_nm");
            comms_created_dt = extra.getString("comms_created_dt");
            comms_modified_dt = extra.getString("comms_modified_dt");
            comms_read = extra.getString("comms_read");
            System.out.println("comms read---"+comms_read);
            System.out.println("comms id---"+comms_id);

            // Unread: the acknowledgement button shows and no back control is visible. Read: the
            // button hides and the up-back image appears. btnBack is hidden in both cases.
            if(comms_read.equalsIgnoreCase("yes")){
                btnAcknowledgement.setVisibility(View.GONE);
                btnBack.setVisibility(View.GONE);
                imgCommsUpBack.setVisibility(View.VISIBLE);
            }else if(comms_read.equalsIgnoreCase("no")){
                btnAcknowledgement.setVisibility(View.VISIBLE);
                btnBack.setVisibility(View.GONE);
                imgCommsUpBack.setVisibility(View.GONE);
            }
        }

        // Concatenating with "" turns a null type into the text "null" instead of throwing.
        txtTitleComs.setText(""+comms_type);
        // The loads are queued before the texts below are filled. Their onPostExecute runs on the
        // main thread, so it comes only after onCreate has returned.
        showDialogProgress();

        // Created dates arrive as "yyyy-MM-dd HH:mm:ss" and are shown as day, short month name and
        // year, using the default locale.
        SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat DesiredFormat = new SimpleDateFormat("dd MMM yyyy");

        String formattedDate="";
        try {
            Date date = sourceFormat.parse(comms_created_dt);
            // If parsing fails, formattedDate stays "", and the author line then ends in "on ".
            formattedDate = DesiredFormat.format(date.getTime());

        } catch (ParseException e) {
            e.printStackTrace();
        }

        txtCommsTitle.setText(""+comms_title);
        txtAuthorWithDetails.setText("by " + comms_author + " on " + formattedDate);
        // The body is loaded as HTML text rather than from a URL, with empty base and history URLs
        // and UTF-8 encoding.
        webviewDesc.loadDataWithBaseURL("", comms_desc, "text/html", "utf-8", "");
        webviewDesc.getSettings().setDefaultFontSize(14);
        webviewDesc.clearFocus();

        // One second after creation, the read rule above is applied again to the acknowledgement
        // button alone. For a read value that is neither yes nor no, nothing changes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (comms_read.equalsIgnoreCase("yes")) {
                    btnAcknowledgement.setVisibility(View.GONE);
                } else if (comms_read.equalsIgnoreCase("no")) {
                    btnAcknowledgement.setVisibility(View.VISIBLE);
                }
            }
        }, TIME_LIMIT);
    }
    /**
     * Runs at start and each time a dialog is closed, so the main-screen counts and like icon
     * catch up with changes made inside the dialog.
     */
    private void showDialogProgress() {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        new jsonCommsLikeList().execute();
        // Likes are loaded first, then comments. The likes task already dismisses the loader; the
        // comments task, queued second, dismisses it again (a no-op when it is closed).
        new jsonCommsCommentsList().execute();
    }

    /**
     * Touches that no view consumed hide the soft keyboard. With nothing focused,
     * getCurrentFocus() returns null, and the resulting exception is caught and printed. Returning
     * true marks the event as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Finds the main-screen views only; the dialog's views are looked up again each time a dialog
     * is built.
     */
    private void initialise() {
        txtCommsTitle=(TextView)findViewById(R.id.txtCommsTitle);
        txtAuthorWithDetails=(TextView)findViewById(R.id.txtAuthorWithDetails);

        webviewDesc=(WebView)findViewById(R.id.webviewDesc);
        btnAcknowledgement=(Button)findViewById(R.id.btnAcknowledgement);
        btnBack=(Button)findViewById(R.id.btnBack);
        imgCommsUpBack = (ImageView)findViewById(R.id.imgCommsUpBack);
        linearLike=(LinearLayout)findViewById(R.id.linearLike);
        linearComments=(LinearLayout)findViewById(R.id.linearComments);
        imgLike=(ImageView)findViewById(R.id.imgLike);
        imgComment=(ImageView)findViewById(R.id.imgComment);

        txtTotalLikes=(TextView)findViewById(R.id.txtTotalLikes);
        txtTotalComments=(TextView)findViewById(R.id.txtTotalComments);
        txtTitleComs=(TextView)findViewById(R.id.txtTitleComs);

        imageBanner=(ImageView)findViewById(R.id.imageBanner);
    }

    /**
     * btnBack and imgComment get this listener too, but onClick has no case for their ids, so
     * their taps do nothing.
     */
    private void clickListners() {
        btnAcknowledgement.setOnClickListener(GeneralCommunicationActivity.this);
        btnBack.setOnClickListener(GeneralCommunicationActivity.this);
        imgCommsUpBack.setOnClickListener(GeneralCommunicationActivity.this);
        linearLike.setOnClickListener(GeneralCommunicationActivity.this);
        linearComments.setOnClickListener(GeneralCommunicationActivity.this);
        imgLike.setOnClickListener(GeneralCommunicationActivity.this);
        imgComment.setOnClickListener(GeneralCommunicationActivity.this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnAcknowledgement:
                acknowledge_of_comms();
                break;

            case R.id.imgCommsUpBack:
                upBackEvents();
                break;

            case R.id.linearLike:
                method_like();
                break;

            case R.id.linearComments:
                method_comment();
                break;

            // btnstate flips right away, before any reply. jsonCommsLikeList, queued behind the
            // like or unlike, then sets it from the server's like list, so the icon and the state
            // match what the server holds.
            case R.id.imgLike:
                if(btnstate==0){
                    System.out.println("state like");
                    like();
                    btnstate = 1;

                }else if(btnstate==1){
                    System.out.println("state dis-like");
                    unlike();
                    btnstate = 0;
                }
                break;
        }
    }

    private void unlike() {
        showDialogProgressUnLike();
    }

    private void like() {
        showDialogProgressLike();
    }

    private void showDialogProgressLike() {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        new COMMS_LIKE_ADD_Async().execute();
        // Keep this order. The like list is fetched only after the add request has finished, so it
        // already includes the new like. The main-screen task is used, as the dialog may be closed.
        new jsonCommsLikeList().execute();
    }
    /**
     * Follows the same order as the like path: the remove request runs first, so the reload no
     * longer sees the like.
     */
    private void showDialogProgressUnLike() {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        new COMMS_LIKE_REMOVE_Async().execute();
        new jsonCommsLikeList().execute();
    }

    /**
     * Builds the full-screen like/comment dialog opened on the comments tab. Back presses and
     * outside touches can't close it, so imgCommsSubBack is the way out. Its counts are copied
     * from the main-screen texts, so they show the last main-screen load and not a fresh one.
     */
    private void method_comment() {
      //iniate dialog
        dialog_for_like_comments = new Dialog(this);
        dialog_for_like_comments.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_for_like_comments.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_for_like_comments.setContentView(R.layout.dialog_comms_like_comments);
        dialog_for_like_comments.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog_for_like_comments.setCanceledOnTouchOutside(false);
        dialog_for_like_comments.setCancelable(false);

        // These fields are overwritten for every new dialog, so tasks that finish later write into
        // whichever dialog was built last.
        txtTotalLike_ = (TextView)dialog_for_like_comments.findViewById(R.id.txtTotalLikes);
        txtTotalComments_ = (TextView)dialog_for_like_comments.findViewById(R.id.txtTotalComments_);
        ImageView imgCommsSubBack = (ImageView)dialog_for_like_comments.findViewById(R.id.imgCommsSubBack);
        TextView txtSubTitleComms = (TextView)dialog_for_like_comments.findViewById(R.id.txtSubTitleComms);
        imgSubLike = (ImageView)dialog_for_like_comments.findViewById(R.id.imgSubLike);
        imgSubComment = (ImageView)dialog_for_like_comments.findViewById(R.id.imgSubComment);
        LinearLayout linearLike = (LinearLayout)dialog_for_like_comments.findViewById(R.id.linearLike);
        LinearLayout linearComments = (LinearLayout)dialog_for_like_comments.findViewById(R.id.linearComments);
        listLike = (ListView)dialog_for_like_comments.findViewById(R.id.list);
        listCmt = (ListView)dialog_for_like_comments.findViewById(R.id.listCmt);

        final LinearLayout linearBottomPost = (LinearLayout)dialog_for_like_comments.findViewById(R.id.linearBottomPost);
        Button btnSend = (Button)dialog_for_like_comments.findViewById(R.id.btnSend);
        final EditText edtComments = (EditText)dialog_for_like_comments.findViewById(R.id.edtComments);

        dialog_for_like_comments.show();

        String get_total_like_count=txtTotalLikes.getText().toString().trim();
        String get_total_cmt_count=txtTotalComments.getText().toString().trim();
        String get_title=txtTitleComs.getText().toString().trim();

        txtTotalLike_.setText(get_total_like_count);
        txtTotalComments_.setText(get_total_cmt_count);
        txtSubTitleComms.setText(get_title);

        // Opens on the comments tab with a new adapter over commentList itself. Later changes to
        // that list show once the adapter is notified or replaced.
        listCmt.setVisibility(View.VISIBLE);
        listLike.setVisibility(View.GONE);
        adapterCommentList = new LazyAdapterCommentsList(this, this.commentList);
        listCmt.setAdapter(adapterCommentList);
        adapterCommentList.notifyDataSetChanged();

        // Below ten comments the list fills from the top; from ten on it stacks from the bottom,
        // so its last rows are in view. For example, 9 comments show from the first row and 12
        // show down to the last.
        if(commentList.size()<10){
            listCmt.setStackFromBottom(false);
        }else {
            listCmt.setStackFromBottom(true);
        }
        //select state==
        System.out.println("status===>> "+like_stts);
        // The like icon follows like_stts from the last like load, while the comment icon always
        // starts unselected.
        if(like_stts){
            imgSubLike.setImageResource(R.drawable.ic_comms_like_select);
            imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);
        }else {
            imgSubLike.setImageResource(R.drawable.ic_comms_like_unselect);
            imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);
        }

        // Closing empties the staging list and reloads the main-screen likes and comments. That
        // reload also resets btnstate from the server.
        imgCommsSubBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                custom_new_commentList.clear();
                dialog_for_like_comments.dismiss();
                showDialogProgress();
            }
        });

        // Text that trims to nothing gets an alert and nothing is sent. Otherwise the field is
        // cleared at once, and COMMS_COMMENT_ADD restores the text if the post fails.
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                comment_description=edtComments.getText().toString().trim();
                if(TextUtils.isEmpty(comment_description)){
                    Dialogs.getInstance().alertDialog(mContext,getString(R.string.alert_message_enter_des));
                }else {
                    edtComments.setText("");
                    showDialogProgressComments();
                }
            }
        });

        // Likes tab: binds a fresh like adapter, hides the post bar and makes the comment icon
        // unclickable, so the post bar can't be opened over the like list.
        linearLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listCmt.setVisibility(View.GONE);
                listLike.setVisibility(View.VISIBLE);
                adapterLikeList = new LazyAdapterLikeList(GeneralCommunicationActivity.this, GeneralCommunicationActivity.this.likeList);
                listLike.setAdapter(adapterLikeList);
                adapterLikeList.notifyDataSetChanged();
                linearBottomPost.setVisibility(View.GONE);

                imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);
                imgSubComment.setClickable(false);

                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });

        // Comments tab: shows the comment list with the post bar hidden and makes the comment icon
        // clickable again; the bar then opens through that icon.
        linearComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);

                listCmt.setVisibility(View.VISIBLE);
                listLike.setVisibility(View.GONE);
                adapterCommentList = new LazyAdapterCommentsList(GeneralCommunicationActivity.this, GeneralCommunicationActivity.this.commentList);
                listCmt.setAdapter(adapterCommentList);
                adapterCommentList.notifyDataSetChanged();

                if(commentList.size()<10){
                    listCmt.setStackFromBottom(false);
                }else {
                    listCmt.setStackFromBottom(true);
                }
                linearBottomPost.setVisibility(View.GONE);
                //state comment
                imgSubComment.setClickable(true);

                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });
        // Tapping the edit field jumps the comment list to its last row.
        edtComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("comment--------------------------------------->>>>>>>>>");
                listCmt.setSelection(adapterCommentList.getCount()-1);
            }
        });

        // Toggles the post bar according to btnstate_comments. Opening the bar also switches to
        // the comment list and rebinds it to commentList.
        imgSubComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(btnstate_comments==0){
                    System.out.println("state comment");
                    imgSubComment.setImageResource(R.drawable.ic_comms_comment_select);
                    linearBottomPost.setVisibility(View.VISIBLE);

                    listCmt.setVisibility(View.VISIBLE);
                    listLike.setVisibility(View.GONE);
                    adapterCommentList = new LazyAdapterCommentsList(GeneralCommunicationActivity.this, GeneralCommunicationActivity.this.commentList);
                    listCmt.setAdapter(adapterCommentList);
                    adapterCommentList.notifyDataSetChanged();

                    if(commentList.size()<10){
                        listCmt.setStackFromBottom(false);
                    }else {
                        listCmt.setStackFromBottom(true);
                    }
                    btnstate_comments=1;
                }
                else if(btnstate_comments==1){
                    System.out.println("state un-comment");
                    imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);

                    linearBottomPost.setVisibility(View.GONE);
                    btnstate_comments=0;

                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

            }
        });

        // The dialog's like toggle uses the same static btnstate as the main-screen like image,
        // but it reloads through the dialog-side like task.
        imgSubLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(btnstate==0){
                    System.out.println("state like");
                    sub_like();
                    btnstate = 1;

                }else if(btnstate==1){
                    System.out.println("state dis-like");
                    sub_unlike();
                    btnstate = 0;
                }
            }
        });
    }

    /**
     * Queues CUSTOM_COMMENTS_LIST without showing the loader, and that task doesn't dismiss one
     * either.
     */
    protected void showProgressDialogRefreshComments() {
        new CUSTOM_COMMENTS_LIST().execute();
    }

    /**
     * Fetches the comments into custom_new_commentList and appends them to what commentList
     * already holds. It then sorts the result with CommsCommentsDateComparator wrapped in
     * CommentsChainedComparator, and shows the count and list in the dialog. A body that is the
     * literal text "null" adds nothing.
     */
    class CUSTOM_COMMENTS_LIST extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Boolean doInBackground(String... params) {
            try {

                RequestBody formBody = new FormBody.Builder()
                        .add("comm_id", comms_id)
                        .build();
                Request request = new Request.Builder()
                        .url("https://comms-api.example/slp_comm_list_comments.php?")
                        .post(formBody)
                        .build();
                // execute() blocks this background thread until the reply arrives. A network
                // failure throws and is caught below.
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();
                Log.d("GifHeaderParser", "comms response===== "+res);

                if (res.equals("null") || res.equals(null)) {
                    System.out.println("comms read===???" + comms_read);
                    //btn initiate
                    if (comms_read.equalsIgnoreCase("yes")) {
                        btnAcknowledgement.setVisibility(View.GONE);
                    } else if (comms_read.equalsIgnoreCase("no")) {
                        btnAcknowledgement.setVisibility(View.VISIBLE);
                    }
                } else {

                    // Any missing member or field throws a JSONException, which is printed below.
                    // Entries staged before that point stay in custom_new_commentList and are not
                    // merged.
                    JSONObject jo = new JSONObject(res);
                    int status = jo.getInt("status");
                    JSONArray info = jo.getJSONArray("info");
                    for (int i = 0; i < info.length(); i++) {
                        JSONObject jop = info.getJSONObject(i);

                        ModelClassCommentsList pstCommentsList=new ModelClassCommentsList();
                        pstCommentsList.setId(jop.getString("id"));
                        pstCommentsList.setCommunication_id(jop.getString("communication_id"));
                        pstCommentsList.setComment_user_id(jop.getString("comment_user_id"));
                        pstCommentsList.setComments(jop.getString("comments"));
                        pstCommentsList.setCreated_date(jop.getString("created_date"));

                        pstCommentsList.setFname(jop.getString("fname"));
                        pstCommentsList.setLname(jop.getString("lname"));
                        pstCommentsList.setEmail(jop.getString("email"));
                        pstCommentsList.setImagename(jop.getString("imagename"));

                        custom_new_commentList.add(pstCommentsList);

                    }
                    commentList.addAll(custom_new_commentList);
                    custom_new_commentList.clear();
                    Collections.sort(commentList, new CommentsChainedComparator(new CommsCommentsDateComparator()));
                    for (final ModelClassCommentsList list : commentList) {

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Always returns null, and onPostExecute doesn't read the result.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);


            // A count of 0 gives "0 Comment" and any other size the plural, so 4 gives "4
            // Comments". The main comment icon is set to unselected in both branches.
            comments_count = commentList.size();
            System.out.println("comments_count------------>>>"+comments_count);
            if (comments_count == 0) {
                txtTotalComments_.setText(comments_count + " Comment");
                imgComment.setImageResource(R.drawable.ic_comms_comment_unselect);
            } else {
                txtTotalComments_.setText(comments_count + " Comments");
                imgComment.setImageResource(R.drawable.ic_comms_comment_unselect);
            }


            System.out.println("commentList size== "+commentList.size());
            //listview
            adapterCommentList = new LazyAdapterCommentsList(GeneralCommunicationActivity.this, commentList);
            listCmt.setAdapter(adapterCommentList);
            adapterCommentList.notifyDataSetChanged();

            if(commentList.size()<10){
                listCmt.setStackFromBottom(false);
            }else {
                listCmt.setStackFromBottom(true);
            }
        }
    }


    /**
     * Dialog unlike: the remove request runs first, then the dialog-side like reload, which
     * dismisses the loader.
     */
    protected void sub_unlike() {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        new COMMS_LIKE_REMOVE_Async().execute();
        new jsonCommsLikeList_sub().execute();
    }

    /**
     * Dialog like: the add request runs first, then the dialog-side like reload, so the new like
     * is already counted.
     */
    protected void sub_like() {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        new COMMS_LIKE_ADD_Async().execute();
        new jsonCommsLikeList_sub().execute();
    }

    /**
     * Dialog-side like load. Unlike jsonCommsLikeList, it treats a literal "null" body as no
     * likes. It updates the dialog count, imgSubLike and the dialog's like list, but not the
     * main-screen count or btnstate.
     */
    class jsonCommsLikeList_sub extends AsyncTask<String, Void, Boolean> {
        // Filled in the background and copied into the shown list on the UI thread.
        private final LinkedList<ModelClassLikeList> loadedLikes = new LinkedList<ModelClassLikeList>();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // The shown list is replaced by what loaded. If the request fails, it is left
                // empty and the dialog shows "0 Like".
                likeList_userID="0";
                // The stored user id sits under the preference key "comms_id". It is not the
                // comms_id field, which holds the communication's id.
                String comms_user_id = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("comms_id", "");

                RequestBody formBody = new FormBody.Builder()
                        .add("comm_id", comms_id)
                        .build();
                Request request = new Request.Builder()
                        .url("https://comms-api.example/slp_comm_list_likes.php?")
                        .post(formBody)
                        .build();
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();
                Log.d("GifHeaderParser", "comms response===== "+res);

                // A body that is exactly the text "null" stands for no likes, so loadedLikes stays
                // empty.
                if (res.equals("null")) {
                    likeList_userID="0";
                }else {

                    JSONObject jo = new JSONObject(res);
                    int status = jo.getInt("status");
                    JSONArray info = jo.getJSONArray("info");
                    for (int i = 0; i < info.length(); i++) {
                        JSONObject jop = info.getJSONObject(i);

                        ModelClassLikeList pstLikeList=new ModelClassLikeList();
                        pstLikeList.setUser_id(jop.getString("user_id"));
                        pstLikeList.setFname(jop.getString("fname"));
                        pstLikeList.setLname(jop.getString("lname"));
                        pstLikeList.setEmail(jop.getString("email"));
                        pstLikeList.setImagename(jop.getString("imagename"));
                        pstLikeList.setLiked_date(jop.getString("Liked_date"));
                        loadedLikes.add(pstLikeList);

                        System.out.println("like list size=="+loadedLikes.size());

                        // Kept once it is the user's id, so the like state below says whether
                        // any entry is the user's. When the body is the literal text "null", it
                        // stays "0".
                        if(!likeList_userID.equalsIgnoreCase(comms_user_id)) {
                            // For example, with stored id "7" and likers "3", "7", "9", the value
                            // goes to "3", then "7", and stays "7", so the icon shows as selected.
                            likeList_userID=loadedLikes.get(i).getUser_id();
                        }

                        System.out.println("like list user_id== "+likeList_userID);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The shared list is swapped here on the UI thread; this task never touches it from
            // the background.
            likeList.clear();
            likeList.addAll(loadedLikes);

            like_count = likeList.size();
            // A count of 0 gives "0 Like" and 3 gives "3 Likes".
            if (like_count == 0) {
                txtTotalLike_.setText(like_count + " Like");
            } else {
                txtTotalLike_.setText(like_count + " Likes");
            }

            String comms_user_id_pref = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("comms_id", "");

            System.out.println("comms user_id== "+comms_user_id_pref);

            // A match sets like_stts, which later dialogs read to choose their like icon.
            if(comms_user_id_pref.equalsIgnoreCase(likeList_userID)){
                System.out.println("sub selected====>");
                like_stts=true;
                imgSubLike.setImageResource(R.drawable.ic_comms_like_select);

            }else {
                System.out.println("sub default====>");
                like_stts=false;
                imgSubLike.setImageResource(R.drawable.ic_comms_like_unselect);

            }

            //listview
            adapterLikeList = new LazyAdapterLikeList(GeneralCommunicationActivity.this, likeList);
            listLike.setAdapter(adapterLikeList);
            adapterLikeList.notifyDataSetChanged();

            // Closes the loader that sub_like or sub_unlike opened.
            ProgressLoader.getInstance().dismissProgressDialog();
        }
    }

    /**
     * Queues the comment post and then the dialog-side comment reload, in that order, so the
     * reload includes the new comment. The reload dismisses the loader.
     */
    protected void showDialogProgressComments() {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        new COMMS_COMMENT_ADD().execute();
        System.out.println("desc length== "+comment_description.length());

        new jsonCommentsList().execute();
    }

    /**
     * Builds the same dialog as method_comment but opens it on the likes tab. Here the comment
     * icon is a local variable, so the imgSubComment field keeps whatever an earlier
     * method_comment stored.
     */
    private void method_like() {
        //iniate dialog
        dialog_for_like_comments = new Dialog(this);
        dialog_for_like_comments.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_for_like_comments.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_for_like_comments.setContentView(R.layout.dialog_comms_like_comments);
        dialog_for_like_comments.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog_for_like_comments.setCanceledOnTouchOutside(false);
        dialog_for_like_comments.setCancelable(false);

        txtTotalLike_ = (TextView)dialog_for_like_comments.findViewById(R.id.txtTotalLikes);
        txtTotalComments_ = (TextView)dialog_for_like_comments.findViewById(R.id.txtTotalComments_);
        ImageView imgCommsSubBack = (ImageView)dialog_for_like_comments.findViewById(R.id.imgCommsSubBack);
        TextView txtSubTitleComms = (TextView)dialog_for_like_comments.findViewById(R.id.txtSubTitleComms);
        imgSubLike = (ImageView)dialog_for_like_comments.findViewById(R.id.imgSubLike);
        final ImageView imgSubComment = (ImageView)dialog_for_like_comments.findViewById(R.id.imgSubComment);
        LinearLayout linearLike = (LinearLayout)dialog_for_like_comments.findViewById(R.id.linearLike);
        LinearLayout linearComments = (LinearLayout)dialog_for_like_comments.findViewById(R.id.linearComments);
        listLike = (ListView)dialog_for_like_comments.findViewById(R.id.list);
        listCmt = (ListView)dialog_for_like_comments.findViewById(R.id.listCmt);

        final LinearLayout linearBottomPost = (LinearLayout)dialog_for_like_comments.findViewById(R.id.linearBottomPost);
        Button btnSend = (Button)dialog_for_like_comments.findViewById(R.id.btnSend);
        final EditText edtComments = (EditText)dialog_for_like_comments.findViewById(R.id.edtComments);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the soft keyboard through the edit field's window token before the dialog is
        // shown.
        imm.hideSoftInputFromWindow(edtComments.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        dialog_for_like_comments.show();

        String get_total_like_count=txtTotalLikes.getText().toString().trim();
        String get_total_cmt_count=txtTotalComments.getText().toString().trim();
        String get_title=txtTitleComs.getText().toString().trim();

        txtTotalLike_.setText(get_total_like_count);
        txtTotalComments_.setText(get_total_cmt_count);
        txtSubTitleComms.setText(get_title);

        // Opens on the likes tab, with the comment list hidden and a new adapter over likeList.
        listCmt.setVisibility(View.GONE);
        listLike.setVisibility(View.VISIBLE);
        adapterLikeList = new LazyAdapterLikeList(this, this.likeList);
        listLike.setAdapter(adapterLikeList);
        adapterLikeList.notifyDataSetChanged();

        //select state==
        System.out.println("status===>> "+like_stts);
        if(like_stts){
            imgSubLike.setImageResource(R.drawable.ic_comms_like_select);
            imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);
        }else {
            imgSubLike.setImageResource(R.drawable.ic_comms_like_unselect);
            imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);
        }

        // Unlike the back action in method_comment, this one leaves custom_new_commentList as it
        // is before reloading the main screen.
        imgCommsSubBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_for_like_comments.dismiss();
                showDialogProgress();
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                comment_description=edtComments.getText().toString().trim();
                if(TextUtils.isEmpty(comment_description)){
                    Dialogs.getInstance().alertDialog(mContext,getString(R.string.alert_message_enter_des));
                }else {
                    edtComments.setText("");
                    showDialogProgressComments();
                }
            }
        });

        linearLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listCmt.setVisibility(View.GONE);
                listLike.setVisibility(View.VISIBLE);
                adapterLikeList = new LazyAdapterLikeList(GeneralCommunicationActivity.this, GeneralCommunicationActivity.this.likeList);
                listLike.setAdapter(adapterLikeList);
                adapterLikeList.notifyDataSetChanged();
                linearBottomPost.setVisibility(View.GONE);

                imgSubComment.setClickable(false);
                imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);

                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });

        linearComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);

                listCmt.setVisibility(View.VISIBLE);
                listLike.setVisibility(View.GONE);
                adapterCommentList = new LazyAdapterCommentsList(GeneralCommunicationActivity.this, GeneralCommunicationActivity.this.commentList);
                listCmt.setAdapter(adapterCommentList);
                adapterCommentList.notifyDataSetChanged();

                if(commentList.size()<10){
                    listCmt.setStackFromBottom(false);
                }else {
                    listCmt.setStackFromBottom(true);
                }

                linearBottomPost.setVisibility(View.GONE);
                //state comment
                imgSubComment.setClickable(true);

                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });
        edtComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("like--------------------------------------->>>>>>>>>");

                // Jumps to the last comment; adapterCommentList is whichever comment adapter was
                // bound most recently.
                listCmt.setSelection(adapterCommentList.getCount()-1);

            }
        });

        imgSubComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(btnstate_comments==0){
                    System.out.println("state comment");
                    imgSubComment.setImageResource(R.drawable.ic_comms_comment_select);
                    linearBottomPost.setVisibility(View.VISIBLE);

                    listCmt.setVisibility(View.VISIBLE);
                    listLike.setVisibility(View.GONE);
                    adapterCommentList = new LazyAdapterCommentsList(GeneralCommunicationActivity.this, GeneralCommunicationActivity.this.commentList);
                    listCmt.setAdapter(adapterCommentList);
                    adapterCommentList.notifyDataSetChanged();

                    if(commentList.size()<10){
                        listCmt.setStackFromBottom(false);
                    }else {
                        listCmt.setStackFromBottom(true);
                    }
                    btnstate_comments=1;
                }
                else if(btnstate_comments==1){
                    System.out.println("state un-comment");
                    imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);

                    linearBottomPost.setVisibility(View.GONE);
                    btnstate_comments=0;

                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }

            }
        });

        imgSubLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(btnstate==0){
                    System.out.println("state like");
                    sub_like();
                    btnstate = 1;

                }else if(btnstate==1){
                    System.out.println("state dis-like");
                    sub_unlike();
                    btnstate = 0;
                }
            }
        });
    }


    /**
     * Posts comment_description for the current user. When the post fails or the reply's status
     * is not 1, the text goes back into the field with a message. The loader stays up until
     * jsonCommentsList, queued after this task, dismisses it.
     */
    class COMMS_COMMENT_ADD extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // The user id stored under key "comms_id" is sent as user_id, and the
                // communication's own id is sent as comm_id.
                String comms_user_id = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("comms_id", "");

                RequestBody formBody = new FormBody.Builder()
                        .add("user_id", comms_user_id)
                        .add("comm_id", comms_id)
                        .add("comments", comment_description)
                        .build();
                Request request = new Request.Builder()
                        .url("https://comms-api.example/slp_comm_add_comment.php?")
                        .post(formBody)
                        .build();
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();
                Log.d("GifHeaderParser", "comms response===== "+res);

                // The reply's "info" text is read but not shown; only the status decides the
                // result.
                JSONObject jo = new JSONObject(res);
                int status = jo.getInt("status");
                String message = jo.getString("info");
                return status == 1;

            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // A comment the server did not take goes back into the field, to be sent again.
            if (!result) {
                ((EditText) dialog_for_like_comments.findViewById(R.id.edtComments)).setText(comment_description);
                Toast.makeText(mContext, "The comment could not be posted. Please try again.", Toast.LENGTH_LONG).show();
            }

            // Runs whatever the result: the main comment icon turns selected and the soft keyboard
            // is set to stay hidden.
            imgComment.setImageResource(R.drawable.ic_comms_comment_select);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /**
     * Returns to CommunicationsAppActivity only when comms_read is "yes"; for "no" the tap does
     * nothing. Acknowledging doesn't change comms_read, so after an acknowledgement the listener
     * set in jsonCommsAcknowledge handles the image instead.
     */
    private void upBackEvents() {

            if (comms_read.equalsIgnoreCase("yes")) {
                finish();
                Intent inte = new Intent(GeneralCommunicationActivity.this, CommunicationsAppActivity.class);
                startActivity(inte);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            } else if (comms_read.equalsIgnoreCase("no")) {

            }
    }

    private void acknowledge_of_comms() {
        showDialogProgress_acknowledge();
    }

    private void showDialogProgress_acknowledge() {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        new jsonCommsAcknowledge().execute();
    }

    /**
     * Main-screen comment load, queued by showDialogProgress. It clears commentList and the
     * staging list, refills commentList and sets the main count text, but doesn't rebind any list
     * view.
     */
    class jsonCommsCommentsList extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // Both lists are cleared on the background thread before the request, so
                // commentList stays empty if the request fails.
                commentList.clear();
                custom_new_commentList.clear();
                RequestBody formBody = new FormBody.Builder()
                        .add("comm_id", comms_id)
                        .build();
                Request request = new Request.Builder()
                        .url("https://comms-api.example/slp_comm_list_comments.php?")
                        .post(formBody)
                        .build();
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();
                Log.d("GifHeaderParser", "comms response===== "+res);

                if (res.equals("null") || res.equals(null)) {
                    System.out.println("comms read===???" + comms_read);
                    //btn initiate
                    if (comms_read.equalsIgnoreCase("yes")) {
                        btnAcknowledgement.setVisibility(View.GONE);
                    } else if (comms_read.equalsIgnoreCase("no")) {
                        btnAcknowledgement.setVisibility(View.VISIBLE);
                    }
                } else {

                    // A JSONException partway through leaves commentList holding the entries added
                    // before it, and the count then shows that number.
                    JSONObject jo = new JSONObject(res);
                    int status = jo.getInt("status");
                    JSONArray info = jo.getJSONArray("info");
                    for (int i = 0; i < info.length(); i++) {
                        JSONObject jop = info.getJSONObject(i);

                        ModelClassCommentsList pstCommentsList=new ModelClassCommentsList();
                        pstCommentsList.setId(jop.getString("id"));
                        pstCommentsList.setCommunication_id(jop.getString("communication_id"));
                        pstCommentsList.setComment_user_id(jop.getString("comment_user_id"));
                        pstCommentsList.setComments(jop.getString("comments"));
                        pstCommentsList.setCreated_date(jop.getString("created_date"));

                        pstCommentsList.setFname(jop.getString("fname"));
                        pstCommentsList.setLname(jop.getString("lname"));
                        pstCommentsList.setEmail(jop.getString("email"));
                        pstCommentsList.setImagename(jop.getString("imagename"));

                        commentList.add(pstCommentsList);
                        // Sorting after each addition leaves the list ordered by the chained date
                        // comparator once the loop ends.
                        Collections.sort(commentList, new CommentsChainedComparator(new CommsCommentsDateComparator()));
                        for (final ModelClassCommentsList list : commentList) {

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            comments_count = commentList.size();
            if (comments_count == 0) {
                txtTotalComments.setText(comments_count + " Comment");
                imgComment.setImageResource(R.drawable.ic_comms_comment_unselect);
            } else {
                txtTotalComments.setText(comments_count + " Comments");
                imgComment.setImageResource(R.drawable.ic_comms_comment_unselect);
            }

            // Also dismisses the loader when this task runs second in showDialogProgress; by then
            // the like task has already closed it.
            ProgressLoader.getInstance().dismissProgressDialog();
        }
    }

    /**
     * Dialog-side comment load. It fills its own list in the background, then swaps it into
     * commentList and rebinds the dialog list on the UI thread. Only the dialog's count text
     * changes.
     */
    class jsonCommentsList extends AsyncTask<String, Void, Boolean> {
        // Filled in the background and copied into the shown list on the UI thread.
        private final LinkedList<ModelClassCommentsList> loadedComments = new LinkedList<ModelClassCommentsList>();
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            System.out.println("Asynctask===>>>> jsonCommentsList");
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {

                RequestBody formBody = new FormBody.Builder()
                        .add("comm_id", comms_id)
                        .build();
                Request request = new Request.Builder()
                        .url("https://comms-api.example/slp_comm_list_comments.php?")
                        .post(formBody)
                        .build();
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();
                Log.d("GifHeaderParser", "comms response===== "+res);

                if (res.equals("null") || res.equals(null)) {
                    System.out.println("comms read===???" + comms_read);
                    //btn initiate
                    if (comms_read.equalsIgnoreCase("yes")) {
                        btnAcknowledgement.setVisibility(View.GONE);
                    } else if (comms_read.equalsIgnoreCase("no")) {
                        btnAcknowledgement.setVisibility(View.VISIBLE);
                    }
                } else {

                    JSONObject jo = new JSONObject(res);
                    int status = jo.getInt("status");
                    JSONArray info = jo.getJSONArray("info");
                    for (int i = 0; i < info.length(); i++) {
                        JSONObject jop = info.getJSONObject(i);

                        ModelClassCommentsList pstCommentsList=new ModelClassCommentsList();
                        pstCommentsList.setId(jop.getString("id"));
                        pstCommentsList.setCommunication_id(jop.getString("communication_id"));
                        pstCommentsList.setComment_user_id(jop.getString("comment_user_id"));
                        pstCommentsList.setComments(jop.getString("comments"));
                        pstCommentsList.setCreated_date(jop.getString("created_date"));

                        pstCommentsList.setFname(jop.getString("fname"));
                        pstCommentsList.setLname(jop.getString("lname"));
                        pstCommentsList.setEmail(jop.getString("email"));
                        pstCommentsList.setImagename(jop.getString("imagename"));

                        loadedComments.add(pstCommentsList);
                        Collections.sort(loadedComments, new CommentsChainedComparator(new CommsCommentsDateComparator()));
                        for (final ModelClassCommentsList list : loadedComments) {

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // After a failed request loadedComments is empty, and so is the list shown.
            commentList.clear();
            commentList.addAll(loadedComments);

            //listview
            adapterCommentList = new LazyAdapterCommentsList(GeneralCommunicationActivity.this, commentList);
            listCmt.setAdapter(adapterCommentList);
            adapterCommentList.notifyDataSetChanged();

            if(commentList.size()<10){
                listCmt.setStackFromBottom(false);
            }else {
                listCmt.setStackFromBottom(true);
            }


            comments_count = commentList.size();
            System.out.println("comments_count------------>>>"+comments_count);
             // A count of 0 gives "0 Comment" and any other size the plural, so 2 gives "2
             // Comments".
             if (comments_count == 0) {
                txtTotalComments_.setText(comments_count + " Comment");
                imgComment.setImageResource(R.drawable.ic_comms_comment_unselect);
            } else {
                txtTotalComments_.setText(comments_count + " Comments");
                imgComment.setImageResource(R.drawable.ic_comms_comment_unselect);
            }

            // Closes the loader that showDialogProgressComments opened.
            ProgressLoader.getInstance().dismissProgressDialog();
        }
    }

    /**
     * Like load for the main screen. There is no "null" check, so a literal "null" body fails JSON
     * parsing, the exception is caught and the count reads "0 Like". It also dismisses the loader
     * of a main-screen like or unlike.
     */
    class jsonCommsLikeList extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // Emptied on the background thread before the request, so a failed request leaves
                // both the list and the user-id match empty.
                likeList.clear();
                likeList_userID="0";
                String comms_user_id = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("comms_id", "");

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("comm_id", comms_id));

                RequestBody formBody = new FormBody.Builder()
                        .add("comm_id", comms_id)
                        .build();
                Request request = new Request.Builder()
                        .url("https://comms-api.example/slp_comm_list_likes.php?")
                        .post(formBody)
                        .build();
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();
                Log.d("GifHeaderParser", "comms response===== "+res);

                // A reply without an "info" array throws here; entries added before a later
                // failure stay counted.
                JSONObject jo = new JSONObject(res);
                int status = jo.getInt("status");
                JSONArray info = jo.getJSONArray("info");
                for (int i = 0; i < info.length(); i++) {
                    JSONObject jop = info.getJSONObject(i);

                    ModelClassLikeList pstLikeList=new ModelClassLikeList();
                    pstLikeList.setUser_id(jop.getString("user_id"));
                    pstLikeList.setFname(jop.getString("fname"));
                    pstLikeList.setLname(jop.getString("lname"));
                    pstLikeList.setEmail(jop.getString("email"));
                    pstLikeList.setImagename(jop.getString("imagename"));
                    pstLikeList.setLiked_date(jop.getString("Liked_date"));
                    likeList.add(pstLikeList);

                    System.out.println("--------------- likelist..... "+likeList.size());

                    // Kept once it is the user's id, so the like state below says whether any
                    // entry is the user's. On an empty list or a failed request it stays "0".
                    if(!likeList_userID.equalsIgnoreCase(comms_user_id)) {
                        likeList_userID=likeList.get(i).getUser_id();
                    }

                    System.out.println("like list user_id== "+likeList_userID);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);


            like_count = likeList.size();
            if (like_count == 0) {
                txtTotalLikes.setText(like_count + " Like");
            } else {
                txtTotalLikes.setText(like_count + " Likes");
            }

            String comms_user_id_pref = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("comms_id", "");

            System.out.println("comms user_id== "+comms_user_id_pref);

            // like_stts and btnstate follow the server. When the user's id is among the likers,
            // the next main-screen tap unlikes; otherwise it likes.
            if(comms_user_id_pref.equalsIgnoreCase(likeList_userID)){
                System.out.println("selected====>");
                like_stts=true;
                btnstate = 1;
                imgLike.setBackgroundResource(R.drawable.ic_comms_like_select);
            }else {
                System.out.println("default====>");
                like_stts=false;
                btnstate = 0;
                imgLike.setBackgroundResource(R.drawable.ic_comms_like_unselect);

            }

            // Closes the loader from showDialogProgress or from a main-screen like or unlike.
            ProgressLoader.getInstance().dismissProgressDialog();
        }
    }

    /**
     * The internet check runs before super.onResume(). With no connection a dialog is shown, but
     * the loads queued in onCreate still run.
     */
    @Override
    protected void onResume() {
        relode();
        super.onResume();
    }

    private void relode() {
        if (!SLPWorld.getInstance().isInternetAvailable()) {
            Dialogs.getInstance().noInternetDialog(mContext);
        }
    }

    /**
     * Finishes this screen before starting objClass, and passes flag as the "from" extra when it
     * is non-null.
     */
    protected void navigateScreen(Class objClass, String flag) {
        finish();
        Intent intent = new Intent(this, objClass);
        if (flag != null) {
            intent.putExtra("from", flag);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Posts the stored user id and this communication's id to add a like. The reply's status is
     * read but not acted on, and the task returns null; the like reload queued after it shows what
     * the server now holds.
     */
    class COMMS_LIKE_ADD_Async extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                String comms_user_id = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("comms_id", "");

                RequestBody formBody = new FormBody.Builder()
                        .add("user_id", comms_user_id)
                        .add("comm_id", comms_id)
                        .build();
                Request request = new Request.Builder()
                        .url("https://comms-api.example/slp_comm_add_likes.php?")
                        .post(formBody)
                        .build();
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();
                Log.d("GifHeaderParser", "comms response===== "+res);

                JSONObject jo = new JSONObject(res);
                int status = jo.getInt("status");
                String message = jo.getString("info");


            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
        }
    }
    /**
     * Posts the same two ids as COMMS_LIKE_ADD_Async to remove the like. Its outcome is likewise
     * only visible through the reload queued after it.
     */
    class COMMS_LIKE_REMOVE_Async extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                String comms_user_id = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("comms_id", "");

                RequestBody formBody = new FormBody.Builder()
                        .add("user_id", comms_user_id)
                        .add("comm_id", comms_id)
                        .build();
                Request request = new Request.Builder()
                        .url("https://comms-api.example/slp_comm_remove_likes.php?")
                        .post(formBody)
                        .build();
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();
                Log.d("GifHeaderParser", "comms response===== "+res);

                JSONObject jo = new JSONObject(res);
                int status = jo.getInt("status");
                String message = jo.getString("info");


            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Sends the acknowledgement, with the stored user id as "id" and the communication's id as
     * "comms_id".
     */
    class jsonCommsAcknowledge extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                String comms_user_id = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("comms_id", "");

                RequestBody formBody = new FormBody.Builder()
                        .add("id", comms_user_id)
                        .add("comms_id", comms_id)
                        .build();
                Request request = new Request.Builder()
                        .url("https://comms-api.example/slp_ack.php?")
                        .post(formBody)
                        .build();
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();
                Log.d("GifHeaderParser", "comms response===== "+res);

                JSONObject jo = new JSONObject(res);
                // Only a status of 1 counts as acknowledged. A failed request or any other answer
                // keeps the button, so the user can try again.
                stts = jo.getInt("status");
                return stts == 1;

            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // On failure the loader closes and a toast is shown.
            if (!result) {
                ProgressLoader.getInstance().dismissProgressDialog();
                Toast.makeText(mContext, "The acknowledgement could not be sent. Please try again.", Toast.LENGTH_LONG).show();
                return;
            }
            // On success the up-back image takes the place of the acknowledgement button.
            btnAcknowledgement.setVisibility(View.GONE);
            imgCommsUpBack.setVisibility(View.VISIBLE);

            ProgressLoader.getInstance().dismissProgressDialog();

            // Replaces this activity as the image's click listener. The next tap then goes back to
            // CommunicationsAppActivity without the comms_read check in upBackEvents.
            imgCommsUpBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    Intent inte = new Intent(GeneralCommunicationActivity.this, CommunicationsAppActivity.class);
                    startActivity(inte);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
            });

        }
    }

    /**
     * The back press is consumed and nothing happens; the screen is left through the up-back
     * image.
     */
    @Override
    public void onBackPressed() {
    }

}
