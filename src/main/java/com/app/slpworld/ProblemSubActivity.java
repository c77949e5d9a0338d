/*
 * Shows one problem's details taken from the launching Intent: its title, its HTML description in
 * a WebView, its creation time reformatted for display, and a status label and icon. It then loads
 * the problem's like list and comment list from a REST API, each through an AsyncTask subclass
 * that sends an OkHttp form POST with a token read from the "MyPref" SharedPreferences. Tapping
 * the like or comment row builds a full-screen dialog that switches between the two lists, posts
 * new comments and toggles the user's like; closing the dialog reloads both lists for the main
 * screen. The tasks share the activity's list fields, the raw Response string, likeList_userID,
 * like_stts and the static toggle counters. Tasks started with execute() make their network calls
 * one after another in start order, so an add or remove request finishes before the list reload
 * queued behind it.
 */
package com.app.slpworld;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.slpworld.adapter.LazyAdapterCommentsListIdea;
import com.app.slpworld.adapter.LazyAdapterLikeListIdea;
import com.app.slpworld.model.ModelClassIdeaCommentsList;
import com.app.slpworld.model.ModelClassIdeaLikeList;
import com.app.slpworld.util.CommentsChainedIdeaComparator;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.IdeaCommentsDateComparator;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.RestClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * this Activity is for binding problem details list
 */
public class ProblemSubActivity extends ProblemAppBaseActivity implements View.OnClickListener {

    /**
     * Wraps idea_commentList itself, not a copy; a new adapter is built each time the comment list
     * is shown or reloaded.
     */
    private LazyAdapterCommentsListIdea adapterIdeaComments;
    /**
     * Wraps idea_likeList; rebuilt whenever the like list is shown or reloaded.
     */
    private LazyAdapterLikeListIdea adapterIdeaLike;

    /**
     * Main-screen views. txtTotalLikes and txtTotalComments hold the count text that each dialog
     * copies into its own counters when it opens.
     */
    private TextView txtIdeaTitle, txtCreatedDt, txtStatusIdea, txtTotalLikes, txtTotalComments;
    /**
     * imgLike's background is switched by LIKE_LIST; the *_sub views belong to the dialog and are
     * reassigned each time a dialog is built.
     */
    private ImageView imgStatusIdea, imgLike, imgComment, imgBack, imgHome_sub, imgArchive_sub, imgDashboard_sub;

    /**
     * The list behind the comment adapters. COMMENTS_LIST clears it on its background thread
     * before its request, and COMMENTS_LIST_SUB replaces it on the UI thread after its request.
     * CUSTOM_COMMENTS_LIST appends to it instead.
     */
    private LinkedList<ModelClassIdeaCommentsList> idea_commentList = new LinkedList<ModelClassIdeaCommentsList>();
    /**
     * Filled on the background thread by LIKE_LIST, and replaced as a whole on the UI thread by
     * LIKE_LIST_SUB.
     */
    private LinkedList<ModelClassIdeaLikeList> idea_likeList = new LinkedList<ModelClassIdeaLikeList>();
    /**
     * idea_list_userID is set to a comment author's id by COMMENTS_LIST and to "0" by several
     * branches. comment_description holds the trimmed input text; COMMS_COMMENT_ADD reads it on
     * its background thread and writes it back into the input when the post fails.
     */
    private String idea_list_userID = "", comment_description = "";

    /**
     * Staging list for CUSTOM_COMMENTS_LIST: rows are parsed into it, appended to
     * idea_commentList, then it is cleared so the next run starts empty.
     */
    private LinkedList<ModelClassIdeaCommentsList> idea_custom_commentList = new LinkedList<ModelClassIdeaCommentsList>();
    /**
     * Raw body of the most recent response; every task overwrites it. The field's name matches the
     * okhttp3.Response type, and Java tells them apart by position: "Response response" declares a
     * variable of the type, while "Response = ..." assigns this field.
     */
    private String Response = "";
    /**
     * Recomputed from the list sizes in onPostExecute; nothing else changes them.
     */
    private int comments_count = 0, like_count = 0;
    /**
     * The id chosen from the like list; it equals the stored "id" preference when the user's own
     * like is in the list. It is "0" when the body is the text "null" or the status is "false".
     */
    private String likeList_userID = "";

    /**
     * linearNoData is the "no data" panel inside the current dialog and is reassigned with each
     * new dialog.
     */
    private LinearLayout linearLike, linearComments, linearNoData;
    private ListView listCmt, listLike;
    private TextView txtDashboard_sub, txtArchive_sub, txtHome_sub;
    /**
     * Filled from the Intent extras in onCreate; each stays "" when the extras or that key are
     * missing.
     */
    private String problem_id = "", get_title = "", get_description = "", get_status = "", get_dt = "", get_by = "", get_user_id = "";
    private WebView webviewDesc;
    private LinearLayout linearProgress;
    private ImageView imgProgress;
    private AnimationDrawable loadingViewAnim = null;
    private Context mContext;
    /**
     * FLAG_END_LIST is reset to false before the comments dialog opens.
     */
    public String DEFAULT_OFFSET = "10";
    private boolean FLAG_END_LIST = false;
    /**
     * True when the last like-list load found the user's id; both dialogs read it to pick the like
     * icon they show first.
     */
    private boolean like_stts;
    public ImageView imgSubLike, imgSubLike_un, imgSubComment, imgCommsSubBack;
    public TextView txtTotalLike_, txtTotalComments_;
    private Dialog dialog1;
    /**
     * Static, so shared by every instance of this activity for as long as the process lives.
     * btnstate is the like toggle: 0 means the next tap adds a like, 1 means it removes one;
     * LIKE_LIST resets it from server data. btnstate_comments toggles the comment post bar in the
     * dialog.
     */
    public static int btnstate_comments = 0, btnstate = 0;
    /**
     * dialog_for_like_comments always refers to the most recently built dialog; COMMS_COMMENT_ADD
     * looks up the comment input through it.
     */
    private Dialog dialog_blankDesc, dialog_for_like_comments;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates this screen's layout into linearContentLayout from the base activity, so
        // findViewById in initialise finds these views as part of the base layout.
        ViewGroup.inflate(this, R.layout.activity_problem_sub, linearContentLayout);
        mContext = this;

        // The problem's id arrives under the key "idea_id" and is kept in problem_id, which every
        // request below sends.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            problem_id = extra.getString("idea_id", "");
            get_title = extra.getString("get_title", "");
            get_description = extra.getString("get_description", "");
            get_status = extra.getString("get_status", "");
            get_dt = extra.getString("get_dt", "");
            get_by = extra.getString("get_by", "");
            get_user_id = extra.getString("get_user_id", "");
        }

        // Must run before the texts are set below and before clickListner, since the view fields
        // stay null until they are found.
        initialise();
        clickListner();

        txtIdeaTitle.setText(get_title);
        // The description is loaded as HTML with an empty base URL; the settings below change font
        // size and viewport after the load call.
        webviewDesc.loadDataWithBaseURL("", get_description, "text/html", "utf-8", "");
        WebSettings webSettings = webviewDesc.getSettings();
        webSettings.setDefaultFontSize(12);
        webSettings.setUseWideViewPort(true);

        webviewDesc.clearFocus();

        // These views come from the base activity; Dashboard is made unclickable here while
        // Archive and Home stay clickable.
        imgDashboard.setClickable(false);
        imgArchive.setClickable(true);
        imgHome.setClickable(true);

        txtDashboard.setClickable(false);
        txtArchive.setClickable(true);
        txtHome.setClickable(true);

        // The "HH" pattern reads hours 0 to 23, so a time of 14:05:00 comes out below as
        // "02:05 PM".
        SimpleDateFormat read_dt_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Left null when get_dt does not match the pattern, for example when it is "".
        Date myDate = null;
        try {
            myDate = read_dt_format.parse(get_dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // "hh" gives the hour on a 12-hour clock and "a" the AM/PM marker, while "MMM" gives the
        // short month name in the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
        // fall back to the raw value when the date could not be parsed
        String final_get_dt = myDate != null ? sdf.format(myDate) : get_dt;

        txtCreatedDt.setText(final_get_dt);
        // Only these three exact, case-sensitive values change the label and icon; any other
        // status leaves the layout's defaults. "Fixing" uses the accepted icon.
        if (get_status.equals("Submitted")) {
            txtStatusIdea.setText("Submitted");
            imgStatusIdea.setImageResource(R.drawable.ic_idea_submitted);
        } else if (get_status.equals("Reviewed")) {
            txtStatusIdea.setText("Reviewed");
            imgStatusIdea.setImageResource(R.drawable.ic_idea_reviewed);
        } else if (get_status.equals("Fixing")) {
            txtStatusIdea.setText("Fixing");
            imgStatusIdea.setImageResource(R.drawable.ic_idea_accepted);
        }
        // Starts the first like and comment loads once every view has been set up.
        Like_Comment_list();
    }

    /**
     * this method us for adding like list and comment list
     */
    private void Like_Comment_list() {
        // One progress dialog covers both loads. LIKE_LIST makes its call first, and
        // COMMENTS_LIST's onPostExecute dismisses the dialog.
        ProgressLoader.getInstance().showProgressDialog(mContext);
        new LIKE_LIST().execute();
        new COMMENTS_LIST().execute();
    }

    /**
     * this method us for on cliked listener view
     */
    private void clickListner() {
        // Only these three views send clicks to onClick from here; the switch's other cases apply
        // to views registered elsewhere.
        imgBack.setOnClickListener(this);
        linearLike.setOnClickListener(this);
        linearComments.setOnClickListener(this);
    }

    /**
     * this method us for initialise view
     */

    private void initialise() {
        txtIdeaTitle = (TextView) findViewById(R.id.txtIdeaTitle);
        txtCreatedDt = (TextView) findViewById(R.id.txtCreatedDt);

        webviewDesc = (WebView) findViewById(R.id.webviewDesc);
        imgStatusIdea = (ImageView) findViewById(R.id.imgStatusIdea);
        txtStatusIdea = (TextView) findViewById(R.id.txtStatusIdea);
        imgLike = (ImageView) findViewById(R.id.imgLike);
        imgComment = (ImageView) findViewById(R.id.imgComment);
        txtTotalLikes = (TextView) findViewById(R.id.txtTotalLikes);
        txtTotalComments = (TextView) findViewById(R.id.txtTotalComments);

        //for going back
        imgBack = (ImageView) findViewById(R.id.imgBack);

        linearLike = (LinearLayout) findViewById(R.id.linearLike);
        linearComments = (LinearLayout) findViewById(R.id.linearComments);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the like and comment rows open the dialog on the matching tab.
        switch (v.getId()) {
            case R.id.linearLike:
                method_like();
                break;
            case R.id.txtArchive:
                redirectToArchive();
                break;
            case R.id.imgArchive:
                redirectToArchive();
                break;
            case R.id.linearComments:
                // Reset before the comments dialog is built.
                FLAG_END_LIST = false;
                method_comment();
                break;
            case R.id.imgBack:
                // Finishes this screen, then opens the list activity with a slide-in-from-left
                // animation.
                finish();
                Intent inte = new Intent(this, ProblemAppActivity.class);
                startActivity(inte);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.txtHome:
                redirectToMain();
                break;
            case R.id.imgHome:
                redirectToMain();
                break;
            case R.id.imgLike:
                // LIKE_LIST sets btnstate to match the server's list, so a tap adds a like when
                // the user has none and removes it otherwise. The state flips at once, before
                // either request returns.
                if (btnstate == 0) {

                    System.out.println("state like");
                    like();
                    btnstate = 1;

                } else if (btnstate == 1) {
                    System.out.println("state dis-like");
                    unlike();
                    btnstate = 0;
                }
                break;
        }
    }

    /**
     * this method us for on like click
     */
    private void like() {
        // The add request runs before the reload queued after it, so LIKE_LIST sees the new like.
        // Unlike Like_Comment_list, no COMMENTS_LIST follows here.
        ProgressLoader.getInstance().showProgressDialog(mContext);
        new COMMS_LIKE_ADD_Async().execute();
        new LIKE_LIST().execute();
    }

    /**
     * this method us for on unlike click
     */
    private void unlike() {
        // Same order as like(): the remove request, then the main-screen like reload.
        ProgressLoader.getInstance().showProgressDialog(mContext);
        new COMMS_LIKE_REMOVE_Async().execute();
        new LIKE_LIST().execute();
    }

    /**
     * this method us for on comment click
     */
    private void method_comment() {

        // Builds a new dialog on every call and reassigns the shared view fields (listCmt,
        // listLike, linearNoData, imgSubLike, imgSubComment, txtTotalLike_ and others) to its
        // views, so the tasks update whichever dialog was built last.
        dialog_for_like_comments = new Dialog(this);
        dialog_for_like_comments.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_for_like_comments.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_for_like_comments.setContentView(R.layout.dialog_idea_like_comments);
        dialog_for_like_comments.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // With touch-outside and cancel both off, and onBackPressed empty, only imgCommsSubBack or
        // the navigation items leave the dialog.
        dialog_for_like_comments.setCanceledOnTouchOutside(false);
        dialog_for_like_comments.setCancelable(false);

        txtTotalLike_ = (TextView) dialog_for_like_comments.findViewById(R.id.txtTotalLikes);
        txtTotalComments_ = (TextView) dialog_for_like_comments.findViewById(R.id.txtTotalComments_);
        // This local hides the field of the same name; the back handler below is attached to this
        // dialog's view.
        ImageView imgCommsSubBack = (ImageView) dialog_for_like_comments.findViewById(R.id.imgCommsSubBack);
        TextView txtSubTitleIdea = (TextView) dialog_for_like_comments.findViewById(R.id.txtSubTitleIdea);

        imgSubLike = (ImageView) dialog_for_like_comments.findViewById(R.id.imgSubLike);
        imgSubComment = (ImageView) dialog_for_like_comments.findViewById(R.id.imgSubComment);

        // These locals hide the main-screen fields linearLike and linearComments, so the tab
        // listeners below go on the dialog's rows.
        LinearLayout linearLike = (LinearLayout) dialog_for_like_comments.findViewById(R.id.linearLike);
        LinearLayout linearComments = (LinearLayout) dialog_for_like_comments.findViewById(R.id.linearComments);

        linearNoData = (LinearLayout) dialog_for_like_comments.findViewById(R.id.linearNoData);

        listLike = (ListView) dialog_for_like_comments.findViewById(R.id.list);
        listCmt = (ListView) dialog_for_like_comments.findViewById(R.id.listCmt);

        final LinearLayout linearBottomPost = (LinearLayout) dialog_for_like_comments.findViewById(R.id.linearBottomPost);

        Button btnSend = (Button) dialog_for_like_comments.findViewById(R.id.btnSend);
        final EditText edtComments = (EditText) dialog_for_like_comments.findViewById(R.id.edtComments);

        imgDashboard_sub = (ImageView) dialog_for_like_comments.findViewById(R.id.imgDashboard_sub);
        imgArchive_sub = (ImageView) dialog_for_like_comments.findViewById(R.id.imgArchive_sub);
        imgHome_sub = (ImageView) dialog_for_like_comments.findViewById(R.id.imgHome_sub);

        txtDashboard_sub = (TextView) dialog_for_like_comments.findViewById(R.id.txtDashboard_sub);
        txtArchive_sub = (TextView) dialog_for_like_comments.findViewById(R.id.txtArchive_sub);
        txtHome_sub = (TextView) dialog_for_like_comments.findViewById(R.id.txtHome_sub);

        txtSubTitleIdea.setText("Problem App");

        dialog_for_like_comments.show();
        // Archive icon and label share one behavior: highlight Archive, dim the others, then open
        // the archive screen through the base activity's navigateScreen.
        imgArchive_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgDashboard_sub.setImageResource(R.drawable.ic_dashboard_unselect);
                imgArchive_sub.setImageResource(R.drawable.ic_archive_select);
                imgHome_sub.setImageResource(R.drawable.ic_home_unselect);

                txtDashboard_sub.setTextColor(Color.parseColor("#ffffff"));
                txtArchive_sub.setTextColor(Color.parseColor("#ff6901"));
                txtHome_sub.setTextColor(Color.parseColor("#ffffff"));
                navigateScreen(ProblemArchiveActivity.class, null);
            }
        });
        txtArchive_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgDashboard_sub.setImageResource(R.drawable.ic_dashboard_unselect);
                imgArchive_sub.setImageResource(R.drawable.ic_archive_select);
                imgHome_sub.setImageResource(R.drawable.ic_home_unselect);

                txtDashboard_sub.setTextColor(Color.parseColor("#ffffff"));
                txtArchive_sub.setTextColor(Color.parseColor("#ff6901"));
                txtHome_sub.setTextColor(Color.parseColor("#ffffff"));
                navigateScreen(ProblemArchiveActivity.class, null);
            }
        });

        // Home icon and label write "redirect" = "base" into MyPref before opening MainActivity;
        // apply() saves the value asynchronously.
        imgHome_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor e = pref.edit();
                e.putString("redirect", "base");
                e.apply();
                imgDashboard_sub.setImageResource(R.drawable.ic_dashboard_unselect);
                imgArchive_sub.setImageResource(R.drawable.ic_archive_unselect);
                imgHome_sub.setImageResource(R.drawable.ic_home_select);

                txtDashboard_sub.setTextColor(Color.parseColor("#ffffff"));
                txtArchive_sub.setTextColor(Color.parseColor("#ffffff"));
                txtHome_sub.setTextColor(Color.parseColor("#ff6901"));
                navigateScreen(MainActivity.class, null);
            }
        });

        txtHome_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor e = pref.edit();
                e.putString("redirect", "base");
                e.apply();
                imgDashboard_sub.setImageResource(R.drawable.ic_dashboard_unselect);
                imgArchive_sub.setImageResource(R.drawable.ic_archive_unselect);
                imgHome_sub.setImageResource(R.drawable.ic_home_select);

                txtDashboard_sub.setTextColor(Color.parseColor("#ffffff"));
                txtArchive_sub.setTextColor(Color.parseColor("#ffffff"));
                txtHome_sub.setTextColor(Color.parseColor("#ff6901"));
                navigateScreen(MainActivity.class, null);
            }
        });

        // The dialog starts with the counts the main screen shows, which LIKE_LIST and
        // COMMENTS_LIST wrote last.
        String get_total_like_count = txtTotalLikes.getText().toString().trim();
        String get_total_cmt_count = txtTotalComments.getText().toString().trim();

        txtTotalLike_.setText(get_total_like_count);
        txtTotalComments_.setText(get_total_cmt_count);

        txtSubTitleIdea.setText("Problem App");

        listCmt.setVisibility(View.VISIBLE);
        listLike.setVisibility(View.GONE);

        // Opens on the comments tab, showing idea_commentList as loaded by the last COMMENTS_LIST.
        adapterIdeaComments = new LazyAdapterCommentsListIdea(ProblemSubActivity.this, idea_commentList);
        listCmt.setAdapter(adapterIdeaComments);
        adapterIdeaComments.notifyDataSetChanged();

        // Rows stack from the bottom only when there are more than 10 comments. For example, 12
        // comments keep the list pinned to its end, and 8 fill it from the top.
        if (idea_commentList.size() <= 10) {
            listCmt.setStackFromBottom(false);

            listCmt.setSelection(10);
        } else {
            listCmt.setStackFromBottom(true);

            listCmt.setSelection(10);
        }
        // An empty list hides both lists and shows the "no data" panel in their place.
        if (idea_commentList.size() <= 0) {
            listCmt.setVisibility(View.GONE);
            listLike.setVisibility(View.GONE);
            linearNoData.setVisibility(View.VISIBLE);
        } else {
            listCmt.setVisibility(View.VISIBLE);
            listLike.setVisibility(View.GONE);
            linearNoData.setVisibility(View.GONE);
        }
        System.out.println("status===>> " + like_stts);
        // like_stts from the last like-list load decides the first like icon; the comment icon
        // always starts unselected.
        if (like_stts == true) {
            imgSubLike.setImageResource(R.drawable.ic_comms_like_select);
            imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);
        } else {
            imgSubLike.setImageResource(R.drawable.ic_comms_like_unselect);
            imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);
        }

        // Closing dismisses this dialog and reloads both lists, so the main-screen counts and like
        // background follow any changes made in the dialog.
        imgCommsSubBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_for_like_comments.dismiss();
                Like_Comment_list();
            }
        });

        // Empty input after trimming only raises an alert. Otherwise the field is cleared at once
        // and the text, kept in comment_description, is posted; on failure the text is put back.
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comment_description = edtComments.getText().toString().trim();
                if (TextUtils.isEmpty(comment_description)) {
                    Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_enter_des));
                } else {
                    edtComments.setText("");
                    showDialogProgressComments();
                }
            }
        });

        // The likes tab hides the post bar and makes the comment icon unclickable, so the bar
        // cannot be reopened while likes are shown.
        linearLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listCmt.setVisibility(View.GONE);
                listLike.setVisibility(View.VISIBLE);

                adapterIdeaLike = new LazyAdapterLikeListIdea(ProblemSubActivity.this, idea_likeList);
                listLike.setAdapter(adapterIdeaLike);
                adapterIdeaLike.notifyDataSetChanged();
                if (idea_likeList.size() <= 0) {
                    listCmt.setVisibility(View.GONE);
                    listLike.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.VISIBLE);
                } else {
                    listCmt.setVisibility(View.GONE);
                    listLike.setVisibility(View.VISIBLE);
                    linearNoData.setVisibility(View.GONE);
                }

                linearBottomPost.setVisibility(View.GONE);
                imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);
                imgSubComment.setClickable(false);

                //hide keyboard on edittext
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

        // The comments tab makes the comment icon clickable again; the post bar stays hidden until
        // that icon is tapped.
        linearComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);
                listCmt.setVisibility(View.VISIBLE);
                listLike.setVisibility(View.GONE);

                adapterIdeaComments = new LazyAdapterCommentsListIdea(ProblemSubActivity.this, idea_commentList);
                listCmt.setAdapter(adapterIdeaComments);
                adapterIdeaComments.notifyDataSetChanged();

                if (idea_commentList.size() <= 10) {
                    listCmt.setStackFromBottom(false);

                    listCmt.setSelection(10);
                } else {
                    listCmt.setStackFromBottom(true);

                    listCmt.setSelection(10);
                }
                if (idea_commentList.size() <= 0) {
                    listCmt.setVisibility(View.GONE);
                    listLike.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.VISIBLE);
                } else {
                    listCmt.setVisibility(View.VISIBLE);
                    listLike.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.GONE);
                }
                linearBottomPost.setVisibility(View.GONE);

                imgSubComment.setClickable(true);
                //hide keyboard on edittext
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

        // Toggles the post bar through the static btnstate_comments. The counter is not reset when
        // a dialog opens, so a new dialog continues from the last value. If the bar was left
        // showing (1), the first tap in the next dialog hides it.
        imgSubComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnstate_comments == 0) {
                    System.out.println("state comment");
                    imgSubComment.setImageResource(R.drawable.ic_comms_comment_select);
                    linearBottomPost.setVisibility(View.VISIBLE);

                    listCmt.setVisibility(View.VISIBLE);
                    listLike.setVisibility(View.GONE);

                    adapterIdeaComments = new LazyAdapterCommentsListIdea(ProblemSubActivity.this, idea_commentList);
                    listCmt.setAdapter(adapterIdeaComments);
                    adapterIdeaComments.notifyDataSetChanged();

                    if (idea_commentList.size() <= 10) {
                        listCmt.setStackFromBottom(false);

                        listCmt.setSelection(10);
                    } else {
                        listCmt.setStackFromBottom(true);

                        listCmt.setSelection(10);
                    }
                    if (idea_commentList.size() <= 0) {
                        listCmt.setVisibility(View.GONE);
                        listLike.setVisibility(View.GONE);
                        linearNoData.setVisibility(View.VISIBLE);
                    } else {
                        listCmt.setVisibility(View.VISIBLE);
                        listLike.setVisibility(View.GONE);
                        linearNoData.setVisibility(View.GONE);
                    }

                    btnstate_comments = 1;
                } else if (btnstate_comments == 1) {
                    System.out.println("state un-comment");
                    imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);
                    linearBottomPost.setVisibility(View.GONE);

                    btnstate_comments = 0;

                    //hide keyboard on edittext
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

            }
        });

        // Same toggle as the main screen's imgLike, but the reload goes through LIKE_LIST_SUB,
        // which refreshes the dialog instead of the main screen.
        imgSubLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnstate == 0) {

                    System.out.println("state like");
                    sub_like();
                    btnstate = 1;

                } else if (btnstate == 1) {
                    System.out.println("state dis-like");
                    sub_unlike();
                    btnstate = 0;
                }
            }
        });
    }

    /**
     * Empty on purpose: the back key does nothing on this screen, so leaving goes through imgBack
     * or the navigation items.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Starts an appending comment load; see CUSTOM_COMMENTS_LIST.
     */
    protected void showProgressDialogRefreshComments() {
        new CUSTOM_COMMENTS_LIST().execute();
    }

    /**
     * Appends the fetched comments to idea_commentList without clearing it first, sorts, and
     * refreshes the dialog's counter and list. Its row keys are "idea_id" and
     * "ideas_submitted_by", where the other comment loads read "problem_id" and
     * "problems_submitted_by".
     */
    class CUSTOM_COMMENTS_LIST extends AsyncTask<String, Void, Boolean> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Boolean doInBackground(String... params) {
            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
            String login_email = pref1.getString("login_email", "");
            String my_id = pref1.getString("id", "");
            String receive_token = pref1.getString("token", "");

            // Like every request here, a form POST carrying problem_id, with
            // ConfigSLP.DEFAULT_AUTH as the Authorization header and the stored token as TOKEN.
            RequestBody formBody = new FormBody.Builder()
                    .add("problem_id", problem_id)
                    .build();
            Request request = new Request.Builder()
                    .url("https://api.sample-host.example/api/v1/problems/problem_commentList").post(formBody)
                    .addHeader("Authorization", ConfigSLP.DEFAULT_AUTH)
                    .addHeader("TOKEN", receive_token)
                    .build();

            try {
                Response response = RestClient.instance().newCall(request).execute();
                Response = response.body().string();

                JSONObject jo = new JSONObject(Response);
                String status = jo.getString("status");
                // getJSONArray throws when "info" is missing or not an array. The catch below then
                // skips the append, so only rows parsed before the failure stay in the staging
                // list.
                JSONArray info = jo.getJSONArray("info");

                for (int i = 0; i < info.length(); i++) {
                    JSONObject jop = info.getJSONObject(i);
                    ModelClassIdeaCommentsList pstCommentsList = new ModelClassIdeaCommentsList();
                    pstCommentsList.setComment_id(jop.getString("comment_id"));
                    pstCommentsList.setIdea_id(jop.getString("idea_id"));
                    pstCommentsList.setComment_user_id(jop.getString("user_id"));
                    pstCommentsList.setComments(jop.getString("comments"));
                    pstCommentsList.setCreated_date(jop.getString("created_date"));
                    pstCommentsList.setIdeas_submitted_by(jop.getString("ideas_submitted_by"));

                    idea_custom_commentList.add(pstCommentsList);
                }
                // Rows are appended with no duplicate check, so loading the same comments twice
                // lists each of them twice.
                idea_commentList.addAll(idea_custom_commentList);
                idea_custom_commentList.clear();
                // The order comes from CommentsChainedIdeaComparator wrapped around
                // IdeaCommentsDateComparator, applied to the whole merged list.
                Collections.sort(idea_commentList, new CommentsChainedIdeaComparator(new IdeaCommentsDateComparator()));
                for (ModelClassIdeaCommentsList ss : idea_commentList) {
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Always returns null; onPostExecute does not read the result.
            return null;
        }

        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The count is the list size. 0 gives "0 Comment" and any other size gives the plural,
            // so 1 shows as "1 Comments".
            comments_count = idea_commentList.size();
            if (comments_count == 0) {
                txtTotalComments_.setText(comments_count + " Comment");
                imgComment.setImageResource(R.drawable.ic_comms_comment_unselect);
            } else {
                txtTotalComments_.setText(comments_count + " Comments");
                imgComment.setImageResource(R.drawable.ic_comms_comment_unselect);
            }
            System.out.println("commentList size== " + idea_commentList.size());
            adapterIdeaComments = new LazyAdapterCommentsListIdea(ProblemSubActivity.this, idea_commentList);
            listCmt.setAdapter(adapterIdeaComments);
            adapterIdeaComments.notifyDataSetChanged();

            if (idea_commentList.size() <= 10) {
                listCmt.setStackFromBottom(false);

                listCmt.setSelection(10);
            } else {
                listCmt.setStackFromBottom(true);

                listCmt.setSelection(10);
            }
            // Dismisses the shared progress dialog, even when the load failed.
            ProgressLoader.getInstance().dismissProgressDialog();
        }
    }

    /**
     * Posts the comment, then reloads with COMMENTS_LIST_SUB. The post's network call finishes
     * before the reload's begins, and the reload's onPostExecute dismisses the progress dialog.
     */
    protected void showDialogProgressComments() {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        new COMMS_COMMENT_ADD().execute();
        System.out.println("desc length== " + comment_description.length());
        new COMMENTS_LIST_SUB().execute();
    }

    /**
     * Posts the trimmed comment_description with user_id and problem_id. The response fields are
     * parsed but not used. On a failure the text is put back in the input and an alert is shown.
     */
    class COMMS_COMMENT_ADD extends AsyncTask<String, Void, Boolean> {

        /**
         * Set on the background thread in the catch block; onPostExecute reads it on the UI thread
         * after doInBackground has returned.
         */
        private boolean postFailed = false;

        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Reads comment_description when the task runs, so the posted text is whatever the send
         * handler stored last.
         */
        protected Boolean doInBackground(String... params) {
            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
            String login_email = pref1.getString("login_email", "");
            String user_id = pref1.getString("id", "");
            String receive_token = pref1.getString("token", "");

            RequestBody formBody = new FormBody.Builder()
                    .add("user_id", user_id)
                    .add("problem_id", problem_id)
                    .add("comments", comment_description)
                    .build();
            Request request = new Request.Builder()
                    .url("https://api.sample-host.example/api/v1/problems/problem_addComment").post(formBody)
                    .addHeader("Authorization", ConfigSLP.DEFAULT_AUTH)
                    .addHeader("TOKEN", receive_token)
                    .build();

            try {
                Response response = RestClient.instance().newCall(request).execute();
                Response = response.body().string();

                // A body that is not JSON or lacks "status" or "info" throws here, so postFailed
                // also covers bad responses, not only network errors.
                String status = new JSONObject(Response).getString("status");
                String info = new JSONObject(Response).getString("info");

            } catch (Exception e) {
                e.printStackTrace();
                postFailed = true;
            }
            return null;
        }

        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (postFailed) {
                // Looks up the input in the dialog built last, which is where the failed text is
                // restored.
                EditText edtComments = (EditText) dialog_for_like_comments.findViewById(R.id.edtComments);
                edtComments.setText(comment_description);
                Dialogs.getInstance().alertDialog(mContext, "Your comment could not be posted. Please try again.");
                return;
            }
            // Marks the main comment icon as selected and keeps the soft keyboard hidden once the
            // post returns without an error.
            imgComment.setImageResource(R.drawable.ic_comms_comment_select);

            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /**
     * Like the main unlike(), except the reload goes through LIKE_LIST_SUB, which updates the
     * dialog and dismisses the progress dialog.
     */
    protected void sub_unlike() {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        new COMMS_LIKE_REMOVE_Async().execute();
        new LIKE_LIST_SUB().execute();
    }

    /**
     * Add request first, then LIKE_LIST_SUB reloads the dialog's like list and icon.
     */
    protected void sub_like() {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        new COMMS_LIKE_ADD_Async().execute();
        new LIKE_LIST_SUB().execute();
    }

    private void method_like() {
        // Builds the same dialog as method_comment but opens it on the likes tab. The shared view
        // fields are reassigned to this dialog's views, except imgSubComment.
        dialog_for_like_comments = new Dialog(this);
        dialog_for_like_comments.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_for_like_comments.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_for_like_comments.setContentView(R.layout.dialog_idea_like_comments);
        dialog_for_like_comments.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog_for_like_comments.setCanceledOnTouchOutside(false);
        dialog_for_like_comments.setCancelable(false);

        txtTotalLike_ = (TextView) dialog_for_like_comments.findViewById(R.id.txtTotalLikes);
        txtTotalComments_ = (TextView) dialog_for_like_comments.findViewById(R.id.txtTotalComments_);
        ImageView imgCommsSubBack = (ImageView) dialog_for_like_comments.findViewById(R.id.imgCommsSubBack);
        TextView txtSubTitleIdea = (TextView) dialog_for_like_comments.findViewById(R.id.txtSubTitleIdea);

        imgSubLike = (ImageView) dialog_for_like_comments.findViewById(R.id.imgSubLike);
        // This final local hides the imgSubComment field, so the field still refers to the dialog
        // method_comment built last, or is null; every listener in this dialog uses the local.
        final ImageView imgSubComment = (ImageView) dialog_for_like_comments.findViewById(R.id.imgSubComment);

        LinearLayout linearLike = (LinearLayout) dialog_for_like_comments.findViewById(R.id.linearLike);
        LinearLayout linearComments = (LinearLayout) dialog_for_like_comments.findViewById(R.id.linearComments);

        linearNoData = (LinearLayout) dialog_for_like_comments.findViewById(R.id.linearNoData);

        listLike = (ListView) dialog_for_like_comments.findViewById(R.id.list);
        listCmt = (ListView) dialog_for_like_comments.findViewById(R.id.listCmt);

        final LinearLayout linearBottomPost = (LinearLayout) dialog_for_like_comments.findViewById(R.id.linearBottomPost);

        Button btnSend = (Button) dialog_for_like_comments.findViewById(R.id.btnSend);
        final EditText edtComments = (EditText) dialog_for_like_comments.findViewById(R.id.edtComments);

        imgDashboard_sub = (ImageView) dialog_for_like_comments.findViewById(R.id.imgDashboard_sub);
        imgArchive_sub = (ImageView) dialog_for_like_comments.findViewById(R.id.imgArchive_sub);
        imgHome_sub = (ImageView) dialog_for_like_comments.findViewById(R.id.imgHome_sub);

        txtDashboard_sub = (TextView) dialog_for_like_comments.findViewById(R.id.txtDashboard_sub);
        txtArchive_sub = (TextView) dialog_for_like_comments.findViewById(R.id.txtArchive_sub);
        txtHome_sub = (TextView) dialog_for_like_comments.findViewById(R.id.txtHome_sub);

        dialog_for_like_comments.show();
        txtSubTitleIdea.setText("Problem App");
        imgArchive_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgDashboard_sub.setImageResource(R.drawable.ic_dashboard_unselect);
                imgArchive_sub.setImageResource(R.drawable.ic_archive_select);
                imgHome_sub.setImageResource(R.drawable.ic_home_unselect);

                txtDashboard_sub.setTextColor(Color.parseColor("#ffffff"));
                txtArchive_sub.setTextColor(Color.parseColor("#ff6901"));
                txtHome_sub.setTextColor(Color.parseColor("#ffffff"));
                navigateScreen(ProblemArchiveActivity.class, null);
            }
        });
        txtArchive_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imgDashboard_sub.setImageResource(R.drawable.ic_dashboard_unselect);
                imgArchive_sub.setImageResource(R.drawable.ic_archive_select);
                imgHome_sub.setImageResource(R.drawable.ic_home_unselect);

                txtDashboard_sub.setTextColor(Color.parseColor("#ffffff"));
                txtArchive_sub.setTextColor(Color.parseColor("#ff6901"));
                txtHome_sub.setTextColor(Color.parseColor("#ffffff"));
                navigateScreen(ProblemArchiveActivity.class, null);
            }
        });

        imgHome_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor e = pref.edit();
                e.putString("redirect", "base");
                e.apply();
                imgDashboard_sub.setImageResource(R.drawable.ic_dashboard_unselect);
                imgArchive_sub.setImageResource(R.drawable.ic_archive_unselect);
                imgHome_sub.setImageResource(R.drawable.ic_home_select);

                txtDashboard_sub.setTextColor(Color.parseColor("#ffffff"));
                txtArchive_sub.setTextColor(Color.parseColor("#ffffff"));
                txtHome_sub.setTextColor(Color.parseColor("#ff6901"));
                navigateScreen(MainActivity.class, null);
            }
        });

        txtHome_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor e = pref.edit();
                e.putString("redirect", "base");
                e.apply();
                imgDashboard_sub.setImageResource(R.drawable.ic_dashboard_unselect);
                imgArchive_sub.setImageResource(R.drawable.ic_archive_unselect);
                imgHome_sub.setImageResource(R.drawable.ic_home_select);

                txtDashboard_sub.setTextColor(Color.parseColor("#ffffff"));
                txtArchive_sub.setTextColor(Color.parseColor("#ffffff"));
                txtHome_sub.setTextColor(Color.parseColor("#ff6901"));
                navigateScreen(MainActivity.class, null);
            }
        });

        // Copies the main-screen counts, as method_comment does.
        String get_total_like_count = txtTotalLikes.getText().toString().trim();
        String get_total_cmt_count = txtTotalComments.getText().toString().trim();

        txtTotalLike_.setText(get_total_like_count);
        txtTotalComments_.setText(get_total_cmt_count);

        // Starts on the likes tab, with the "no data" panel shown when idea_likeList is empty.
        listCmt.setVisibility(View.GONE);
        listLike.setVisibility(View.VISIBLE);

        adapterIdeaLike = new LazyAdapterLikeListIdea(ProblemSubActivity.this, idea_likeList);
        listLike.setAdapter(adapterIdeaLike);
        adapterIdeaLike.notifyDataSetChanged();
        if (idea_likeList.size() <= 0) {
            listCmt.setVisibility(View.GONE);
            listLike.setVisibility(View.GONE);
            linearNoData.setVisibility(View.VISIBLE);
        } else {
            listCmt.setVisibility(View.GONE);
            listLike.setVisibility(View.VISIBLE);
            linearNoData.setVisibility(View.GONE);
        }

        System.out.println("status===>> " + like_stts);
        if (like_stts == true) {
            imgSubLike.setImageResource(R.drawable.ic_comms_like_select);
            imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);
        } else {
            imgSubLike.setImageResource(R.drawable.ic_comms_like_unselect);
            imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);
        }

        // Closing dismisses this dialog and reloads the main-screen lists through
        // Like_Comment_list.
        imgCommsSubBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_for_like_comments.dismiss();
                Like_Comment_list();
            }
        });

        // Same send rule as method_comment: empty input only alerts; otherwise the field is
        // cleared and the post starts.
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                comment_description = edtComments.getText().toString().trim();
                if (TextUtils.isEmpty(comment_description)) {
                    Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_enter_des));
                } else {
                    edtComments.setText("");
                    showDialogProgressComments();
                }
            }
        });

        // Same behavior as the likes tab in method_comment, with the comment icon made unclickable
        // before its icon is reset.
        linearLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listCmt.setVisibility(View.GONE);
                listLike.setVisibility(View.VISIBLE);

                adapterIdeaLike = new LazyAdapterLikeListIdea(ProblemSubActivity.this, idea_likeList);
                listLike.setAdapter(adapterIdeaLike);
                adapterIdeaLike.notifyDataSetChanged();
                if (idea_likeList.size() <= 0) {
                    listCmt.setVisibility(View.GONE);
                    listLike.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.VISIBLE);
                } else {
                    listCmt.setVisibility(View.GONE);
                    listLike.setVisibility(View.VISIBLE);
                    linearNoData.setVisibility(View.GONE);
                }

                linearBottomPost.setVisibility(View.GONE);

                imgSubComment.setClickable(false);
                imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);

                //hide keyboard on edittext
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

        // Same as the comments tab in method_comment; the setStackFromBottom(false) call below is
        // overridden by the size check further down.
        linearComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);

                listCmt.setStackFromBottom(false);
                listCmt.setVisibility(View.VISIBLE);
                listLike.setVisibility(View.GONE);

                adapterIdeaComments = new LazyAdapterCommentsListIdea(ProblemSubActivity.this, idea_commentList);
                listCmt.setAdapter(adapterIdeaComments);
                adapterIdeaComments.notifyDataSetChanged();

                if (idea_commentList.size() <= 10) {
                    listCmt.setStackFromBottom(false);

                    listCmt.setSelection(10);
                } else {
                    listCmt.setStackFromBottom(true);

                    listCmt.setSelection(10);
                }
                if (idea_commentList.size() <= 0) {
                    listCmt.setVisibility(View.GONE);
                    listLike.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.VISIBLE);
                } else {
                    listCmt.setVisibility(View.VISIBLE);
                    listLike.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.GONE);
                }
                linearBottomPost.setVisibility(View.GONE);

                imgSubComment.setClickable(true);
                //hide keyboard on edittext
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

        // Same static post-bar toggle as in method_comment, acting on this dialog's local comment
        // icon.
        imgSubComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnstate_comments == 0) {
                    System.out.println("state comment");
                    imgSubComment.setImageResource(R.drawable.ic_comms_comment_select);
                    linearBottomPost.setVisibility(View.VISIBLE);

                    listCmt.setVisibility(View.VISIBLE);
                    listLike.setVisibility(View.GONE);

                    adapterIdeaComments = new LazyAdapterCommentsListIdea(ProblemSubActivity.this, idea_commentList);
                    listCmt.setAdapter(adapterIdeaComments);
                    adapterIdeaComments.notifyDataSetChanged();

                    if (idea_commentList.size() <= 10) {
                        listCmt.setStackFromBottom(false);

                        listCmt.setSelection(10);
                    } else {
                        listCmt.setStackFromBottom(true);

                        listCmt.setSelection(10);
                    }
                    if (idea_commentList.size() <= 0) {
                        listCmt.setVisibility(View.GONE);
                        listLike.setVisibility(View.GONE);
                        linearNoData.setVisibility(View.VISIBLE);
                    } else {
                        listCmt.setVisibility(View.VISIBLE);
                        listLike.setVisibility(View.GONE);
                        linearNoData.setVisibility(View.GONE);
                    }

                    btnstate_comments = 1;
                } else if (btnstate_comments == 1) {
                    System.out.println("state un-comment");
                    imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);
                    linearBottomPost.setVisibility(View.GONE);

                    btnstate_comments = 0;

                    //hide keyboard on edittext
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

            }
        });

        // Same like toggle as in method_comment, reloading through LIKE_LIST_SUB.
        imgSubLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnstate == 0) {

                    System.out.println("state like");
                    sub_like();
                    btnstate = 1;

                } else if (btnstate == 1) {
                    System.out.println("state dis-like");
                    sub_unlike();
                    btnstate = 0;
                }
            }
        });
    }

    /**
     * Reloads the like list for the dialog: it rebuilds idea_likeList, the dialog counter and
     * icon, and the like list view, then dismisses the progress dialog. Unlike LIKE_LIST, it
     * leaves btnstate and the main-screen like background unchanged.
     */
    class LIKE_LIST_SUB extends AsyncTask<String, Void, Boolean> {

        /**
         * Owned by this task, so idea_likeList is changed only in onPostExecute on the UI thread.
         */
        private final LinkedList<ModelClassIdeaLikeList> loadedLikes = new LinkedList<ModelClassIdeaLikeList>();

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Boolean doInBackground(String... params) {
            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
            String login_email = pref1.getString("login_email", "");
            String receive_token = pref1.getString("token", "");

            RequestBody formBody = new FormBody.Builder()
                    .add("problem_id", problem_id)
                    .build();
            Request request = new Request.Builder()
                    .url("https://api.sample-host.example/api/v1/problems/problem_likeList").post(formBody)
                    .addHeader("Authorization", ConfigSLP.DEFAULT_AUTH)
                    .addHeader("TOKEN", receive_token)
                    .build();

            try {
                // The rows are collected in loadedLikes and copied into idea_likeList on the UI
                // thread. If the request or parse throws, the list ends up empty or holding only
                // the rows parsed before the failure, and onPostExecute shows that count.
                loadedLikes.clear();
                Response response = RestClient.instance().newCall(request).execute();
                Response = response.body().string();

                // A body that is exactly the text "null" counts as no likes and sets
                // likeList_userID to "0".
                if (!Response.equals("null")) {
                    JSONObject jo = new JSONObject(Response);
                    String status = jo.getString("status");

                    // A status of "false" also means no likes; any other status value parses
                    // "info".
                    if (!status.equals("false")) {
                        JSONArray info = jo.getJSONArray("info");

                        // Example with stored id "7" and rows "3", "7", "9": row 0 sets "3"; at
                        // row 1 "3" is not "7", so it becomes "7"; at row 2 it already equals "7"
                        // and stays. Without a match, it ends as the last row's id.
                        for (int i = 0; i < info.length(); i++) {
                            JSONObject jop = info.getJSONObject(i);
                            ModelClassIdeaLikeList pstLikeList = new ModelClassIdeaLikeList();
                            pstLikeList.setUser_id(jop.getString("user_id"));
                            pstLikeList.setFname(jop.getString("fname"));
                            pstLikeList.setLname(jop.getString("lname"));
                            pstLikeList.setEmail(jop.getString("email"));
                            pstLikeList.setImagename(jop.getString("imagename"));
                            pstLikeList.setLiked_date(jop.getString("Liked_date"));
                            loadedLikes.add(pstLikeList);

                            // Once a row is the user's own like, later likers no longer overwrite it.
                            if (i == 0 || !likeList_userID.equals(pref1.getString("id", "")))
                                likeList_userID = loadedLikes.get(i).getUser_id();
                            System.out.println("like list user_id== " + likeList_userID);
                        }
                    } else {
                        likeList_userID = "0";
                    }
                } else {
                    likeList_userID = "0";
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
            return null;
        }

        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Replaces the shared list in one step on the UI thread. After a failed request this
            // empties it, or keeps only the rows parsed before the failure.
            idea_likeList.clear();
            idea_likeList.addAll(loadedLikes);
            like_count = idea_likeList.size();

            // 0 gives "0 Like"; any other count gives the plural, so 1 shows as "1 Likes".
            if (like_count == 0) {
                txtTotalLike_.setText(like_count + " Like");
            } else {
                txtTotalLike_.setText(like_count + " Likes");
            }

            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
            String user_id_pref = pref1.getString("id", "");
            System.out.println("user_id== " + user_id_pref);
            // A case-insensitive match between the stored id and likeList_userID means the user's
            // own like is in the list. like_stts is updated here for the next dialog, but btnstate
            // is left to the imgSubLike handler that already flipped it.
            if (user_id_pref.equalsIgnoreCase(likeList_userID)) {
                System.out.println("sub selected====>");
                like_stts = true;
                imgSubLike.setImageResource(R.drawable.ic_comms_like_select);
            } else {
                System.out.println("sub default====>");
                like_stts = false;
                imgSubLike.setImageResource(R.drawable.ic_comms_like_unselect);
            }
            adapterIdeaLike = new LazyAdapterLikeListIdea(ProblemSubActivity.this, idea_likeList);
            listLike.setAdapter(adapterIdeaLike);
            adapterIdeaLike.notifyDataSetChanged();

            // The like list is shown, or the "no data" panel when it is empty, even if the
            // comments tab was open when the reload finished.
            if (idea_likeList.size() <= 0) {
                listCmt.setVisibility(View.GONE);
                listLike.setVisibility(View.GONE);
                linearNoData.setVisibility(View.VISIBLE);
            } else {
                listCmt.setVisibility(View.GONE);
                listLike.setVisibility(View.VISIBLE);
                linearNoData.setVisibility(View.GONE);
            }
            ProgressLoader.getInstance().dismissProgressDialog();
        }
    }

    /**
     * Sends user_id and problem_id to remove the user's like. Nothing in the response changes the
     * screen; the LIKE_LIST or LIKE_LIST_SUB queued after it shows the result.
     */
    class COMMS_LIKE_REMOVE_Async extends AsyncTask<String, Void, Boolean> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Boolean doInBackground(String... params) {

            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
            String login_email = pref1.getString("login_email", "");
            String user_id = pref1.getString("id", "");
            String receive_token = pref1.getString("token", "");

            final RequestBody formBody = new FormBody.Builder()
                    .add("user_id", user_id)
                    .add("problem_id", problem_id)
                    .build();
            Request request = new Request.Builder()
                    .url("https://api.sample-host.example/api/v1/problems/problem_removeLike").post(formBody)
                    .addHeader("Authorization", ConfigSLP.DEFAULT_AUTH)
                    .addHeader("TOKEN", receive_token)
                    .build();

            try {
                Response response = RestClient.instance().newCall(request).execute();
                Response = response.body().string();
                // Any body other than the exact text "null" sets idea_list_userID to "0"; only a
                // "null" body goes to the parsing branch.
                if (Response.equals("null")) {
                    String status = new JSONObject(Response).getString("status");
                    String info = new JSONObject(Response).getString("info");
                } else {
                    idea_list_userID = "0";
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * No UI work; the following list-reload task updates the screen and dismisses the progress
         * dialog.
         */
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Sends user_id and problem_id to add the user's like. Like the remove task, it changes no
     * view; the reload queued after it refreshes the screen.
     */
    class COMMS_LIKE_ADD_Async extends AsyncTask<String, Void, Boolean> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Boolean doInBackground(String... params) {
            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
            String login_email = pref1.getString("login_email", "");
            String user_id = pref1.getString("id", "");
            String receive_token = pref1.getString("token", "");

            final RequestBody formBody = new FormBody.Builder()
                    .add("user_id", user_id)
                    .add("problem_id", problem_id)
                    .build();
            Request request = new Request.Builder()
                    .url("https://api.sample-host.example/api/v1/problems/problem_addLike").post(formBody)
                    .addHeader("Authorization", ConfigSLP.DEFAULT_AUTH)
                    .addHeader("TOKEN", receive_token)
                    .build();

            try {
                Response response = RestClient.instance().newCall(request).execute();
                Response = response.body().string();
                // Same branch as the remove task: any body other than "null" sets idea_list_userID
                // to "0".
                if (Response.equals("null")) {
                    String status = new JSONObject(Response).getString("status");
                    String info = new JSONObject(Response).getString("info");

                } else {
                    idea_list_userID = "0";
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Reloads the comment list after a post. It rebuilds idea_commentList, the dialog's comment
     * list and counter, and the "no data" panel, then dismisses the progress dialog.
     */
    class COMMENTS_LIST_SUB extends AsyncTask<String, Void, Boolean> {

        /**
         * Owned by this task, so idea_commentList is replaced only on the UI thread in
         * onPostExecute.
         */
        private final LinkedList<ModelClassIdeaCommentsList> loadedComments = new LinkedList<ModelClassIdeaCommentsList>();

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Boolean doInBackground(String... params) {
            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
            String login_email = pref1.getString("login_email", "");
            String receive_token = pref1.getString("token", "");

            RequestBody formBody = new FormBody.Builder()
                    .add("problem_id", problem_id)
                    .build();
            Request request = new Request.Builder()
                    .url("https://api.sample-host.example/api/v1/problems/problem_commentList").post(formBody)
                    .addHeader("Authorization", ConfigSLP.DEFAULT_AUTH)
                    .addHeader("TOKEN", receive_token)
                    .build();

            try {
                loadedComments.clear();
                Response response = RestClient.instance().newCall(request).execute();
                Response = response.body().string();
                // A body of exactly "null" skips parsing and leaves loadedComments empty, which
                // clears the shown list in onPostExecute.
                if (!Response.equals("null")) {
                    JSONObject jo = new JSONObject(Response);
                    String status = jo.getString("status");
                    JSONArray info = jo.getJSONArray("info");

                    for (int i = 0; i < info.length(); i++) {
                        JSONObject jop = info.getJSONObject(i);
                        ModelClassIdeaCommentsList pstCommentsList = new ModelClassIdeaCommentsList();
                        pstCommentsList.setComment_id(jop.getString("comment_id"));
                        pstCommentsList.setIdea_id(jop.getString("problem_id"));
                        pstCommentsList.setComment_user_id(jop.getString("user_id"));
                        pstCommentsList.setComments(jop.getString("comments"));
                        pstCommentsList.setCreated_date(jop.getString("created_date"));
                        pstCommentsList.setIdeas_submitted_by(jop.getString("problems_submitted_by"));
                        loadedComments.add(pstCommentsList);

                        // The list is sorted after each row is added, so once the loop ends it is
                        // fully in comparator order.
                        Collections.sort(loadedComments, new CommentsChainedIdeaComparator(new IdeaCommentsDateComparator()));
                        for (ModelClassIdeaCommentsList ss : loadedComments) {
                        }
                    }
                } else {
                    // This branch resets likeList_userID, the like-list field, not a comment
                    // field.
                    likeList_userID = "0";
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
            return null;
        }

        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Replaces the shared list on the UI thread. A failed request empties it, or keeps
            // only the rows parsed before the failure.
            idea_commentList.clear();
            idea_commentList.addAll(loadedComments);

            adapterIdeaComments = new LazyAdapterCommentsListIdea(ProblemSubActivity.this, idea_commentList);
            listCmt.setAdapter(adapterIdeaComments);
            adapterIdeaComments.notifyDataSetChanged();

            if (idea_commentList.size() <= 10) {
                listCmt.setStackFromBottom(false);

                listCmt.setSelection(10);
            } else {
                listCmt.setStackFromBottom(true);

                listCmt.setSelection(10);
            }

            // Updates the dialog's counter with the same singular and plural rule as the other
            // loads; the main-screen counter waits for the next COMMENTS_LIST.
            comments_count = idea_commentList.size();
            System.out.println("comments_count------------>>>" + comments_count);
            if (comments_count == 0) {
                txtTotalComments_.setText(comments_count + " Comment");
                imgComment.setImageResource(R.drawable.ic_comms_comment_unselect);
            } else {
                txtTotalComments_.setText(comments_count + " Comments");
                imgComment.setImageResource(R.drawable.ic_comms_comment_unselect);
            }

            // The comment list is shown, or the "no data" panel when no comments came back.
            if (idea_commentList.size() <= 0) {
                listCmt.setVisibility(View.GONE);
                listLike.setVisibility(View.GONE);
                linearNoData.setVisibility(View.VISIBLE);
            } else {
                listCmt.setVisibility(View.VISIBLE);
                listLike.setVisibility(View.GONE);
                linearNoData.setVisibility(View.GONE);
            }
            ProgressLoader.getInstance().dismissProgressDialog();

        }
    }

    /**
     * Loads comments for the main screen. It updates only the comment count and icon there, and
     * dismisses the progress dialog that Like_Comment_list shows.
     */
    class COMMENTS_LIST extends AsyncTask<String, Void, Boolean> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Boolean doInBackground(String... params) {
            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
            String login_email = pref1.getString("login_email", "");
            String receive_token = pref1.getString("token", "");

            RequestBody formBody = new FormBody.Builder()
                    .add("problem_id", problem_id)
                    .build();
            Request request = new Request.Builder()
                    .url("https://api.sample-host.example/api/v1/problems/problem_commentList").post(formBody)
                    .addHeader("Authorization", ConfigSLP.DEFAULT_AUTH)
                    .addHeader("TOKEN", receive_token)
                    .build();

            try {
                // Cleared before the request, so a failed call leaves the list empty, or holding
                // only the rows parsed before the failure, and the count shown reflects that.
                idea_commentList.clear();
                Response response = RestClient.instance().newCall(request).execute();
                Response = response.body().string();
                if (!Response.equals("null")) {
                    JSONObject jo = new JSONObject(Response);
                    String status = jo.getString("status");
                    JSONArray info = jo.getJSONArray("info");

                    for (int i = 0; i < info.length(); i++) {
                        JSONObject jop = info.getJSONObject(i);
                        ModelClassIdeaCommentsList pstCommentsList = new ModelClassIdeaCommentsList();
                        pstCommentsList.setComment_id(jop.getString("comment_id"));
                        pstCommentsList.setIdea_id(jop.getString("problem_id"));
                        pstCommentsList.setComment_user_id(jop.getString("user_id"));
                        pstCommentsList.setComments(jop.getString("comments"));
                        pstCommentsList.setCreated_date(jop.getString("created_date"));
                        pstCommentsList.setIdeas_submitted_by(jop.getString("problems_submitted_by"));
                        idea_commentList.add(pstCommentsList);

                        // Reads index i right after the add, when the new row is last in the list,
                        // so this is the row just parsed. After the loop it holds the author of
                        // the last row in server order.
                        idea_list_userID = idea_commentList.get(i).getComment_user_id();

                        Collections.sort(idea_commentList, new CommentsChainedIdeaComparator(new IdeaCommentsDateComparator()));
                        for (ModelClassIdeaCommentsList ss : idea_commentList) {
                        }
                    }
                } else {
                    // A body of "null" leaves the list empty and the count at 0.
                    idea_list_userID = "0";
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
            return null;
        }

        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Writes the main-screen counter that both dialogs copy when they open.
            comments_count = idea_commentList.size();
            if (comments_count == 0) {
                txtTotalComments.setText(comments_count + " Comment");
                imgComment.setImageResource(R.drawable.ic_comms_comment_unselect);
            } else {
                txtTotalComments.setText(comments_count + " Comments");
                imgComment.setImageResource(R.drawable.ic_comms_comment_unselect);
            }
            // The progress dialog is dismissed here, whether or not the load succeeded.
            ProgressLoader.getInstance().dismissProgressDialog();

        }
    }

    /**
     * Loads the like list for the main screen. It sets the like count, like_stts, the static
     * btnstate toggle and imgLike's background from whether the stored user id appears in the
     * list. It does not dismiss the progress dialog.
     */
    class LIKE_LIST extends AsyncTask<String, Void, Boolean> {

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Boolean doInBackground(String... params) {
            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
            String login_email = pref1.getString("login_email", "");
            String receive_token = pref1.getString("token", "");

            RequestBody formBody = new FormBody.Builder()
                    .add("problem_id", problem_id)
                    .build();
            Request request = new Request.Builder()
                    .url("https://api.sample-host.example/api/v1/problems/problem_likeList").post(formBody)
                    .addHeader("Authorization", ConfigSLP.DEFAULT_AUTH)
                    .addHeader("TOKEN", receive_token)
                    .build();

            try {
                // Cleared on the background thread before the request. A
                // failed call leaves the list empty and the count shown as 0.
                idea_likeList.clear();
                Response response = RestClient.instance().newCall(request).execute();
                Response = response.body().string();

                if (!Response.equals("null")) {
                    JSONObject jo = new JSONObject(Response);
                    String status = jo.getString("status");

                    // A status of "false" means no likes and sets likeList_userID to "0"; any
                    // other status parses "info".
                    if (!status.equals("false")) {
                        JSONArray info = jo.getJSONArray("info");

                        // Same selection rule as LIKE_LIST_SUB: the user's own id, once met, is
                        // kept. Otherwise the value ends as the last row's id, or "0" when there
                        // are no rows.
                        for (int i = 0; i < info.length(); i++) {
                            JSONObject jop = info.getJSONObject(i);
                            ModelClassIdeaLikeList pstLikeList = new ModelClassIdeaLikeList();
                            pstLikeList.setUser_id(jop.getString("user_id"));
                            pstLikeList.setFname(jop.getString("fname"));
                            pstLikeList.setLname(jop.getString("lname"));
                            pstLikeList.setEmail(jop.getString("email"));
                            pstLikeList.setImagename(jop.getString("imagename"));
                            pstLikeList.setLiked_date(jop.getString("Liked_date"));
                            idea_likeList.add(pstLikeList);

                            // Once a row is the user's own like, later likers no longer overwrite it.
                            if (i == 0 || !likeList_userID.equals(pref1.getString("id", "")))
                                likeList_userID = idea_likeList.get(i).getUser_id();
                            System.out.println("like list user_id== " + likeList_userID);
                        }
                    } else {
                        likeList_userID = "0";
                    }
                } else {
                    likeList_userID = "0";
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
            return null;
        }

        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // The count comes from the list as it stands after the background thread filled it; 0
            // gives "0 Like" and 1 gives "1 Likes".
            like_count = idea_likeList.size();

            if (like_count == 0) {
                txtTotalLikes.setText(like_count + " Like");
            } else {
                txtTotalLikes.setText(like_count + " Likes");
            }

            SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
            String user_id_pref = pref1.getString("id", "");
            System.out.println("in like list=====prefrence user_id== " + user_id_pref);
            System.out.println("in like list===== user_id== " + likeList_userID);
            // A match sets btnstate to 1, so the next imgLike tap removes the like; no match sets
            // it to 0, so the tap adds one. This keeps the static toggle in step with the server
            // after each load.
            if (user_id_pref.equalsIgnoreCase(likeList_userID)) {
                System.out.println("selected====>");
                like_stts = true;
                btnstate = 1;
                // The main screen switches imgLike's background, while the dialogs switch
                // imgSubLike's image.
                imgLike.setBackgroundResource(R.drawable.ic_comms_like_select);
            } else {
                System.out.println("default====>");
                like_stts = false;
                btnstate = 0;
                imgLike.setBackgroundResource(R.drawable.ic_comms_like_unselect);
            }

        }
    }
}
