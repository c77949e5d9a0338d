/*
 * Shows one archived problem whose title, HTML description, creation time and submitter come in as
 * Intent extras, then fetches that problem's likes and comments from the server. Like_Comment_list
 * shows a progress dialog and starts LIKE_LIST and COMMENTS_LIST. Each task clears and refills a
 * shared LinkedList on its background thread, then writes the count labels on the UI thread;
 * LIKE_LIST also sets like_stts, btnstate and the like icon. Tapping the like or comment area
 * opens a full-screen dialog through method_like or method_comment. The dialog binds those same
 * lists to the two inner adapters, and its back button dismisses it and runs both fetches again.
 */
package com.app.slpworld;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.slpworld.model.ModelClassIdeaCommentsList;
import com.app.slpworld.model.ModelClassProblemCommentsList;
import com.app.slpworld.model.ModelClassProblemLikeList;
import com.app.slpworld.util.CommentsChainedProblemComparator;
import com.app.slpworld.util.ProblemCommentsDateComparator;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.RestClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Views such as linearContentLayout, imgDashboard, txtHome and linearArchive, and the methods
 * navigateScreen, redirectToHomeDashboard and redirectToMain, are used here without being
 * declared, so they come from ProblemAppBaseActivity. The activity is also its own click listener,
 * and onClick dispatches on view id.
 */
public class ProblemSubArchiveActivity extends ProblemAppBaseActivity implements View.OnClickListener
{
    /**
     * Set to this in onCreate; ProgressLoader uses it as the host for its progress dialog.
     */
    private Context mContext;
    /**
     * Replaced by a new adapter each time the dialog's like list is shown; it wraps idea_likeList
     * itself.
     */
    private LazyAdapterLikeListIdea adapterIdeaLike;
    /**
     * Replaced by a new adapter each time the dialog's comment list is shown; it wraps
     * idea_commentList itself.
     */
    private LazyAdapterCommentsListIdea adapterIdeaComments;
    private ImageView imgBack;
    private TextView txtCreatedDt, txtTotalComments, txtTotalLikes, txtStatusIdea, txtIdeaTitle;
    private ImageView imgStatusIdea, imgLike, imgComment;
    private WebView webviewDesc;
    /**
     * Filled by COMMENTS_LIST on a background thread and read by the comments adapter on the UI
     * thread. It is cleared at the start of every fetch, so its contents always belong to the
     * latest run.
     */
    private LinkedList<ModelClassProblemCommentsList> idea_commentList = new LinkedList<>();
    /**
     * Filled by LIKE_LIST on a background thread and cleared at the start of each run. Its size
     * becomes like_count, and the likes adapter reads it row by row.
     */
    private LinkedList<ModelClassProblemLikeList> idea_likeList = new LinkedList<>();
    /**
     * Response is written by LIKE_LIST on its background thread. LIKE_LIST.onPostExecute reads it
     * back to choose the like state.
     */
    private String idea_list_userID = "", Response = "";
    private LinkedList<ModelClassIdeaCommentsList> idea_custom_commentList = new LinkedList<>();
    /**
     * Both are recomputed from the list sizes in the tasks' onPostExecute and only feed the main
     * screen's count labels.
     */
    private int comments_count = 0, like_count = 0;
    private LinearLayout linearLike, linearComments;
    /**
     * Re-pointed at the views of whichever dialog was opened last; method_like reassigns
     * imgSubLike but declares its own local imgSubComment.
     */
    public ImageView imgSubLike, imgSubComment;
    public ImageView imgCommsSubBack;
    /**
     * Looked up in the dialog and given the text of the main screen's txtTotalLikes and
     * txtTotalComments when the dialog opens.
     */
    public TextView txtTotalLike_, txtTotalComments_;
    private ListView listLike, listCmt;
    private ImageView imgDashboard_sub, imgArchive_sub, imgHome_sub;
    private TextView txtDashboard_sub, txtArchive_sub, txtHome_sub;
    /**
     * Points at the empty-state view of the most recently opened dialog. It is shown in place of
     * both lists when the selected list has no rows.
     */
    private LinearLayout linearNoData;
    /**
     * True only after a LIKE_LIST run finds that the stored user id matches likeList_userID. Both
     * dialogs read it to pick the like icon, and it stays false until the first LIKE_LIST
     * finishes.
     */
    private boolean like_stts;
    /**
     * Holds the liker id chosen by the loop in LIKE_LIST, or "0" when the body is the literal text
     * null. It is not reset between runs, so an empty like list leaves the previous value in
     * place.
     */
    private String likeList_userID = "";
    /**
     * btnstate is static, so every instance of this activity shares it; LIKE_LIST sets it to 1
     * when the user has liked this problem and to 0 otherwise.
     */
    public static int btnstate_comments = 0, btnstate = 0;
    /**
     * Filled from Intent extras in onCreate and defaults to "" when an extra is absent. idea_id is
     * the problem_id that both fetch tasks post.
     */
    private String idea_id = "", get_title = "", get_description = "", get_status = "", get_dt = "", get_by = "", get_user_id = "";
    private AnimationDrawable loadingViewAnim = null;
    private String comment_description = "";
    private Dialog dialog1, dialog_blankDesc, dialog_for_like_comments;

    public String DEFAULT_OFFSET = "10";

    boolean FLAG_END_LIST = false;
    private boolean FLAG_MATCH_OR_NOT = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Inflating with linearContentLayout as the root attaches this screen's layout inside the
        // base activity's content area instead of calling setContentView.
        LayoutInflater.from(this).inflate(R.layout.activity_problem_sub_archive, linearContentLayout);
        mContext   = this;
        Bundle extras = getIntent().getExtras();
        // With no extras at all, every get_ field stays "", so the screen shows blank text and
        // both fetches post an empty problem_id.
        if (extras != null)
        {
            idea_id        = extras.getString("idea_id", "");
            get_title       = extras.getString("get_title", "");
            get_description = extras.getString("get_description", "");
            get_status      = extras.getString("get_status", "");
            get_dt          = extras.getString("get_dt", "");
            get_by          = extras.getString("get_by", "");
            get_user_id     = extras.getString("get_user_id", "");
        }
        // initialise must run before clickListner and before the setText calls below, because both
        // use the view fields it looks up.
        initialise();
        clickListner();

        // Marks Archive as the current bottom tab in the selected colour, and makes it unclickable
        // so tapping it does nothing on this screen.
        imgDashboard.setImageResource(R.drawable.ic_dashboard_unselect);
        imgArchive.setImageResource(R.drawable.ic_archive_select);
        imgHome.setImageResource(R.drawable.ic_home_unselect);
        txtDashboard.setTextColor(Color.parseColor("#ffffff"));
        txtArchive.setTextColor(Color.parseColor("#ff6901"));
        txtHome.setTextColor(Color.parseColor("#ffffff"));
        imgArchive.setClickable(false);
        txtArchive.setClickable(false);
        linearArchive.setClickable(false);

        txtIdeaTitle.setText(get_title);
        // The description is rendered as HTML in the WebView with an empty base URL, so relative
        // links or images in it have no base to resolve against.
        webviewDesc.loadDataWithBaseURL("", get_description, "text/html", "utf-8", "");
        webviewDesc.getSettings().setDefaultFontSize(14);
        webviewDesc.clearFocus();

        //date conversion
        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The server sends times as yyyy-MM-dd HH:mm:ss; they are shown as dd-MMM-yyyy hh:mm a, so
        // hour 14, minute 5 becomes 02:05 PM.
        Date myDate = null;
        try
        {
            // If parsing fails, myDate stays null and the line below falls back to the raw get_dt
            // string.
            myDate = originalFormat.parse(get_dt);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        SimpleDateFormat postFormater = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
        String final_get_dt = myDate != null ? postFormater.format(myDate) : get_dt;
        txtCreatedDt.setText(final_get_dt);

        // The status row is fixed to Resolved with the reviewed icon; get_status is read from the
        // extras but not used for it.
        txtStatusIdea.setText("Resolved");
        imgStatusIdea.setImageResource(R.drawable.ic_idea_reviewed);
        // Runs after the views are bound, because both tasks write into txtTotalLikes,
        // txtTotalComments and the like and comment icons when they finish.
        Like_Comment_list();
    }

    /**
     * AsyncTask.execute queues tasks on one shared serial executor, so LIKE_LIST runs before
     * COMMENTS_LIST. Only COMMENTS_LIST dismisses the progress dialog, so the dialog closes when
     * the comments arrive.
     */
    private void Like_Comment_list()
    {
        ProgressLoader.getInstance().showProgressDialog(mContext);
        new LIKE_LIST().execute();
        new COMMENTS_LIST().execute();
    }

    private void clickListner()
    {
        // Only these three views get this activity as a listener here; the bottom-bar cases in
        // onClick depend on some other code registering it.
        imgBack.setOnClickListener(this);
        linearLike.setOnClickListener(this);
        linearComments.setOnClickListener(this);
    }

    private void initialise()
    {
        // Every lookup here uses the activity layout inflated in onCreate; the dialog's views with
        // the same ids are looked up separately in method_like and method_comment.
        txtIdeaTitle = (TextView)findViewById(R.id.txtIdeaTitle);
        txtCreatedDt = (TextView)findViewById(R.id.txtCreatedDt);
        webviewDesc = (WebView) findViewById(R.id.webviewDesc);
        imgStatusIdea = (ImageView)findViewById(R.id.imgStatusIdea);
        txtStatusIdea = (TextView)findViewById(R.id.txtStatusIdea);
        imgLike = (ImageView)findViewById(R.id.imgLike);
        imgComment = (ImageView)findViewById(R.id.imgComment);
        txtTotalLikes = (TextView)findViewById(R.id.txtTotalLikes);
        txtTotalComments = (TextView)findViewById(R.id.txtTotalComments);
        imgBack = (ImageView) findViewById(R.id.imgBack);
        linearLike = (LinearLayout)findViewById(R.id.linearLike);
        linearComments = (LinearLayout)findViewById(R.id.linearComments);
    }

    @Override
    public void onClick(View v)
    {
        // The imgBack, linearLike and linearComments cases are the ones wired in clickListner; the
        // rest only fire if another registration points those views here.
        switch (v.getId())
        {
            case R.id.imgBack:
                // The activity finishes first and then starts ProblemArchiveActivity with a left
                // slide, so this screen is replaced rather than kept under the new one.
                finish();
                Intent inte = new Intent(ProblemSubArchiveActivity.this, ProblemArchiveActivity.class);
                startActivity(inte);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.linearLike:
                System.out.println("Archive---- Like");
                method_like();
                break;
            case R.id.linearComments:

                System.out.println("Archive---- Comments");
                method_comment();
                break;
            case R.id.txtDashboard:
                redirectToHomeDashboard();
                break;
            case R.id.txtHome:
                redirectToMain();
                break;
            case R.id.imgDashboard:
                redirectToHomeDashboard();
                break;
            case R.id.imgHome:
                redirectToMain();
                break;
        }
    }

    /**
     * Builds a new full-screen dialog on every call and opens it on the comments tab. Because it
     * is neither cancelable nor closed by outside touches, its own back image is the way to close
     * it.
     */
    private void method_comment()
    {
        dialog_for_like_comments = new Dialog(ProblemSubArchiveActivity.this);
        dialog_for_like_comments.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_for_like_comments.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_for_like_comments.setContentView(R.layout.dialog_idea_archive_like_comments);
        dialog_for_like_comments.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog_for_like_comments.setCanceledOnTouchOutside(false);
        dialog_for_like_comments.setCancelable(false);

        // The dialog layout reuses the id txtTotalLikes, but this lookup is on the dialog, so it
        // finds the dialog's copy and not the main screen's label.
        txtTotalLike_ = (TextView)dialog_for_like_comments.findViewById(R.id.txtTotalLikes);
        txtTotalComments_ = (TextView)dialog_for_like_comments.findViewById(R.id.txtTotalComments_);
        // This local shadows the field of the same name, so the field is never set by this method.
        ImageView imgCommsSubBack = (ImageView)dialog_for_like_comments.findViewById(R.id.imgCommsSubBack);
        TextView txtSubTitleIdeaArchiveSub = (TextView)dialog_for_like_comments.findViewById(R.id.txtSubTitleIdeaArchiveSub);

        imgSubLike = (ImageView)dialog_for_like_comments.findViewById(R.id.imgSubLike);
        imgSubComment = (ImageView)dialog_for_like_comments.findViewById(R.id.imgSubComment);

        // These locals are the dialog's tab areas and shadow the activity's linearLike and
        // linearComments fields, which keep pointing at the main screen.
        LinearLayout linearLike = (LinearLayout)dialog_for_like_comments.findViewById(R.id.linearLike);
        LinearLayout linearComments = (LinearLayout)dialog_for_like_comments.findViewById(R.id.linearComments);
        linearNoData = (LinearLayout)dialog_for_like_comments.findViewById(R.id.linearNoData);

        listLike = (ListView)dialog_for_like_comments.findViewById(R.id.list);
        listCmt = (ListView)dialog_for_like_comments.findViewById(R.id.listCmt);

        final LinearLayout linearBottomPost = (LinearLayout)dialog_for_like_comments.findViewById(R.id.linearBottomPost);
        Button button = (Button)dialog_for_like_comments.findViewById(R.id.btnSend);
        final EditText text = (EditText)dialog_for_like_comments.findViewById(R.id.edtComments);

        imgDashboard_sub = (ImageView)dialog_for_like_comments.findViewById(R.id.imgDashboard_sub);
        imgArchive_sub = (ImageView)dialog_for_like_comments.findViewById(R.id.imgArchive_sub);
        imgHome_sub = (ImageView)dialog_for_like_comments.findViewById(R.id.imgHome_sub);
        txtDashboard_sub= (TextView)dialog_for_like_comments.findViewById(R.id.txtDashboard_sub);
        txtArchive_sub= (TextView)dialog_for_like_comments.findViewById(R.id.txtArchive_sub);
        txtHome_sub= (TextView)dialog_for_like_comments.findViewById(R.id.txtHome_sub);

        // show() comes before the text and listener setup, so the dialog is already on screen
        // while the rest of its views are filled in.
        dialog_for_like_comments.show();
        txtSubTitleIdeaArchiveSub.setText("Archive List");
        imgArchive_sub.setClickable(false);
        txtArchive_sub.setClickable(false);
        // The dialog's Dashboard label and icon both highlight Dashboard in the dialog's bar and
        // navigate to ProblemAppActivity.
        txtDashboard_sub.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                System.out.println("Archive================================>");
                imgDashboard_sub.setImageResource(R.drawable.ic_dashboard_select);
                imgArchive_sub.setImageResource(R.drawable.ic_archive_unselect);
                imgHome_sub.setImageResource(R.drawable.ic_home_unselect);
                txtDashboard_sub.setTextColor(Color.parseColor("#ff6901"));
                txtArchive_sub.setTextColor(Color.parseColor("#ffffff"));
                txtHome_sub.setTextColor(Color.parseColor("#ffffff"));
                navigateScreen(ProblemAppActivity.class,null);
            }
        });

        imgDashboard_sub.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                System.out.println("Archive================================>");
                imgDashboard_sub.setImageResource(R.drawable.ic_dashboard_select);
                imgArchive_sub.setImageResource(R.drawable.ic_archive_unselect);
                imgHome_sub.setImageResource(R.drawable.ic_home_unselect);
                txtDashboard_sub.setTextColor(Color.parseColor("#ff6901"));
                txtArchive_sub.setTextColor(Color.parseColor("#ffffff"));
                txtHome_sub.setTextColor(Color.parseColor("#ffffff"));
                navigateScreen(ProblemAppActivity.class,null);
            }
        });

        imgHome_sub.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                System.out.println("HOME================================>");
                // Stores redirect = base in the MyPref preferences before opening MainActivity,
                // and apply() writes it asynchronously.
                SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0);
                SharedPreferences.Editor e = pref.edit();
                e.putString("redirect", "base");
                e.apply();

                imgDashboard_sub.setImageResource(R.drawable.ic_dashboard_unselect);
                imgArchive_sub.setImageResource(R.drawable.ic_archive_unselect);
                txtDashboard_sub.setTextColor(Color.parseColor("#ffffff"));
                imgHome_sub.setImageResource(R.drawable.ic_home_select);
                txtArchive_sub.setTextColor(Color.parseColor("#ffffff"));
                txtHome_sub.setTextColor(Color.parseColor("#ff6901"));

                navigateScreen(MainActivity.class,null);
            }
        });

        // Unlike imgHome_sub, this handler recolours the activity's own bottom-bar views
        // (imgDashboard, txtHome and the rest) rather than the dialog's _sub copies, then opens
        // MainActivity.
        txtHome_sub.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                System.out.println("HOME================================>");
                SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0);
                SharedPreferences.Editor e = pref.edit();
                e.putString("redirect", "base");
                e.apply();

                imgDashboard.setImageResource(R.drawable.ic_dashboard_unselect);
                imgArchive.setImageResource(R.drawable.ic_archive_unselect);
                imgHome.setImageResource(R.drawable.ic_home_select);
                txtDashboard.setTextColor(Color.parseColor("#ffffff"));
                txtArchive.setTextColor(Color.parseColor("#ffffff"));
                txtHome.setTextColor(Color.parseColor("#ff6901"));

                navigateScreen(MainActivity.class,null);
            }
        });

        // The dialog's counts are copied from the main screen labels, so it shows whatever the
        // last finished fetch wrote there, such as "3 Comments", and does not recount the lists.
        String get_total_like_count, get_total_cmt_count;
        get_total_like_count = txtTotalLikes.getText().toString().trim();
        get_total_cmt_count = txtTotalComments.getText().toString().trim();
        txtTotalLike_.setText(get_total_like_count);
        txtTotalComments_.setText(get_total_cmt_count);


        txtSubTitleIdeaArchiveSub.setText("Archive List");
        listCmt.setVisibility(View.VISIBLE);
        listLike.setVisibility(View.GONE);
        // The adapter stores the list reference passed in, so it shows the live idea_commentList
        // that COMMENTS_LIST refills.
        adapterIdeaComments = new LazyAdapterCommentsListIdea(ProblemSubArchiveActivity.this,idea_commentList);
        listCmt.setAdapter(adapterIdeaComments);
        adapterIdeaComments.notifyDataSetChanged();

        // With 10 or fewer comments the list fills from the top, and with more it stacks from the
        // bottom so the last rows are in view. setSelection(10) asks for the eleventh row in both
        // cases; for example 4 comments start at the top and 15 start at the bottom.
        if(idea_commentList.size() <= 10)
        {
            listCmt.setStackFromBottom(false);
            listCmt.setSelection(10);
        }
        else
        {
            listCmt.setStackFromBottom(true);
            listCmt.setSelection(10);
        }

        // An empty list hides both ListViews and shows linearNoData instead.
        if(idea_commentList.size() <= 0)
        {
            listCmt.setVisibility(View.GONE);
            listLike.setVisibility(View.GONE);
            linearNoData.setVisibility(View.VISIBLE);
        }
        else
        {
            listCmt.setVisibility(View.VISIBLE);
            listLike.setVisibility(View.GONE);
            linearNoData.setVisibility(View.GONE);
        }
        // like icon shows whether the current user has liked this problem
        System.out.println("status===>> "+like_stts);
        // like_stts comes from the last LIKE_LIST run; the comment icon is set to unselected in
        // both branches.
        if (like_stts)
        {
            imgSubLike.setImageResource(R.drawable.ic_comms_like_select);
            imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);
        }
        else
        {
            imgSubLike.setImageResource(R.drawable.ic_comms_like_unselect);
            imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);
        }

        // Dismissing and then calling Like_Comment_list reloads both lists and the main screen's
        // count labels and like icon.
        imgCommsSubBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_for_like_comments.dismiss();
                Like_Comment_list();
            }
        });

        // Switching to likes builds a new adapter over idea_likeList, hides the post bar and makes
        // the comment icon unclickable. It also hides the soft keyboard using this view's window
        // token.
        linearLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listCmt.setVisibility(View.GONE);
                listLike.setVisibility(View.VISIBLE);

                adapterIdeaLike = new LazyAdapterLikeListIdea(ProblemSubArchiveActivity.this,idea_likeList);
                listLike.setAdapter(adapterIdeaLike);
                adapterIdeaLike.notifyDataSetChanged();

                if(idea_likeList.size() <= 0)
                {
                    listCmt.setVisibility(View.GONE);
                    listLike.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.VISIBLE);
                }
                else
                {
                    listCmt.setVisibility(View.GONE);
                    listLike.setVisibility(View.VISIBLE);
                    linearNoData.setVisibility(View.GONE);
                }

                linearBottomPost.setVisibility(View.GONE);
                imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);
                imgSubComment.setClickable(false);

                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

        // Switching back to comments rebuilds the comments adapter and applies the same stacking
        // and empty rules used when the dialog opened. It then makes the comment icon clickable
        // again.
        linearComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);
                listCmt.setVisibility(View.VISIBLE);
                listLike.setVisibility(View.GONE);

                adapterIdeaComments = new LazyAdapterCommentsListIdea(ProblemSubArchiveActivity.this,idea_commentList);
                listCmt.setAdapter(adapterIdeaComments);
                adapterIdeaComments.notifyDataSetChanged();

                if(idea_commentList.size() <= 10)
                {
                    listCmt.setStackFromBottom(false);
                    listCmt.setSelection(10);
                }
                else
                {
                    listCmt.setStackFromBottom(true);
                    listCmt.setSelection(10);
                }

                if(idea_commentList.size() <= 0)
                {
                    listCmt.setVisibility(View.GONE);
                    listLike.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.VISIBLE);
                }
                else
                {
                    listCmt.setVisibility(View.VISIBLE);
                    listLike.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.GONE);
                }


                linearBottomPost.setVisibility(View.GONE);
                imgSubComment.setClickable(true);

                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

    }
    /**
     * Same dialog as method_comment but opened on the likes tab. Here imgSubComment is a local
     * that the inner handlers capture, so the imgSubComment field keeps whatever an earlier
     * method_comment stored.
     */
    private void method_like()
    {
        dialog_for_like_comments = new Dialog(ProblemSubArchiveActivity.this);
        dialog_for_like_comments.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_for_like_comments.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_for_like_comments.setContentView(R.layout.dialog_idea_archive_like_comments);
        dialog_for_like_comments.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog_for_like_comments.setCanceledOnTouchOutside(false);
        dialog_for_like_comments.setCancelable(false);

        // Looked up on the dialog, so these find the dialog's count views; the values come from
        // the main screen labels further down.
        txtTotalLike_ = (TextView)dialog_for_like_comments.findViewById(R.id.txtTotalLikes);
        txtTotalComments_ = (TextView)dialog_for_like_comments.findViewById(R.id.txtTotalComments_);
        ImageView imgCommsSubBack = (ImageView)dialog_for_like_comments.findViewById(R.id.imgCommsSubBack);
        TextView txtSubTitleIdeaArchiveSub = (TextView)dialog_for_like_comments.findViewById(R.id.txtSubTitleIdeaArchiveSub);

        imgSubLike= (ImageView)dialog_for_like_comments.findViewById(R.id.imgSubLike);
        ImageView imgSubComment = (ImageView)dialog_for_like_comments.findViewById(R.id.imgSubComment);

        LinearLayout linearLike = (LinearLayout)dialog_for_like_comments.findViewById(R.id.linearLike);
        LinearLayout linearComments = (LinearLayout)dialog_for_like_comments.findViewById(R.id.linearComments);
        linearNoData = (LinearLayout)dialog_for_like_comments.findViewById(R.id.linearNoData);

        listLike = (ListView)dialog_for_like_comments.findViewById(R.id.list);
        listCmt = (ListView)dialog_for_like_comments.findViewById(R.id.listCmt);

        final LinearLayout linearBottomPost = (LinearLayout)dialog_for_like_comments.findViewById(R.id.linearBottomPost);
        Button button = (Button)dialog_for_like_comments.findViewById(R.id.btnSend);
        final EditText text = (EditText)dialog_for_like_comments.findViewById(R.id.edtComments);

        imgDashboard_sub = (ImageView)dialog_for_like_comments.findViewById(R.id.imgDashboard_sub);
        imgArchive_sub = (ImageView)dialog_for_like_comments.findViewById(R.id.imgArchive_sub);
        imgHome_sub = (ImageView)dialog_for_like_comments.findViewById(R.id.imgHome_sub);
        txtDashboard_sub= (TextView)dialog_for_like_comments.findViewById(R.id.txtDashboard_sub);
        txtArchive_sub= (TextView)dialog_for_like_comments.findViewById(R.id.txtArchive_sub);
        txtHome_sub= (TextView)dialog_for_like_comments.findViewById(R.id.txtHome_sub);

        // The dialog is shown first, and its bottom bar, counts and lists are filled in
        // afterwards.
        dialog_for_like_comments.show();
        txtSubTitleIdeaArchiveSub.setText("Archive List");
        imgArchive_sub.setClickable(false);
        txtArchive_sub.setClickable(false);
        txtDashboard_sub.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                System.out.println("Archive================================>");
                imgDashboard_sub.setImageResource(R.drawable.ic_dashboard_select);
                imgArchive_sub.setImageResource(R.drawable.ic_archive_unselect);
                imgHome_sub.setImageResource(R.drawable.ic_home_unselect);
                txtDashboard_sub.setTextColor(Color.parseColor("#ff6901"));
                txtArchive_sub.setTextColor(Color.parseColor("#ffffff"));
                txtHome_sub.setTextColor(Color.parseColor("#ffffff"));
                navigateScreen(ProblemAppActivity.class,null);
            }
        });

        imgDashboard_sub.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                System.out.println("Archive================================>");
                imgDashboard_sub.setImageResource(R.drawable.ic_dashboard_select);
                imgArchive_sub.setImageResource(R.drawable.ic_archive_unselect);
                imgHome_sub.setImageResource(R.drawable.ic_home_unselect);
                txtDashboard_sub.setTextColor(Color.parseColor("#ff6901"));
                txtArchive_sub.setTextColor(Color.parseColor("#ffffff"));
                txtHome_sub.setTextColor(Color.parseColor("#ffffff"));
                navigateScreen(ProblemAppActivity.class,null);
            }
        });

        // Home from the dialog marks Home as selected in the dialog's own bar and stores redirect
        // = base before opening MainActivity.
        imgHome_sub.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                System.out.println("HOME================================>");
                SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0);
                SharedPreferences.Editor e = pref.edit();
                e.putString("redirect", "base");
                e.apply();

                imgDashboard_sub.setImageResource(R.drawable.ic_dashboard_unselect);
                imgArchive_sub.setImageResource(R.drawable.ic_archive_unselect);
                txtDashboard_sub.setTextColor(Color.parseColor("#ffffff"));
                imgHome_sub.setImageResource(R.drawable.ic_home_select);
                txtArchive_sub.setTextColor(Color.parseColor("#ffffff"));
                txtHome_sub.setTextColor(Color.parseColor("#ff6901"));

                navigateScreen(MainActivity.class,null);
            }
        });

        // This handler, like its twin in method_comment, recolours the activity's main bottom bar
        // rather than the dialog's _sub views.
        txtHome_sub.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                System.out.println("HOME================================>");
                SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0);
                SharedPreferences.Editor e = pref.edit();
                e.putString("redirect", "base");
                e.apply();

                imgDashboard.setImageResource(R.drawable.ic_dashboard_unselect);
                imgArchive.setImageResource(R.drawable.ic_archive_unselect);
                imgHome.setImageResource(R.drawable.ic_home_select);
                txtDashboard.setTextColor(Color.parseColor("#ffffff"));
                txtArchive.setTextColor(Color.parseColor("#ffffff"));
                txtHome.setTextColor(Color.parseColor("#ff6901"));

                navigateScreen(MainActivity.class,null);
            }
        });

        // Counts are copied from the main screen labels, so they match the last values LIKE_LIST
        // and COMMENTS_LIST wrote.
        String get_total_like_count, get_total_cmt_count;
        get_total_like_count = txtTotalLikes.getText().toString().trim();
        get_total_cmt_count = txtTotalComments.getText().toString().trim();
        txtTotalLike_.setText(get_total_like_count);
        txtTotalComments_.setText(get_total_cmt_count);

        txtSubTitleIdeaArchiveSub.setText("Archive List");
        listCmt.setVisibility(View.GONE);
        listLike.setVisibility(View.VISIBLE);
        // The adapter wraps the live idea_likeList, so it shows the rows from the most recent
        // LIKE_LIST run.
        adapterIdeaLike = new LazyAdapterLikeListIdea(ProblemSubArchiveActivity.this,idea_likeList);
        listLike.setAdapter(adapterIdeaLike);
        adapterIdeaLike.notifyDataSetChanged();

        // With no likes, both lists and the post bar's list area give way to linearNoData.
        if(idea_likeList.size() <= 0)
        {
            listCmt.setVisibility(View.GONE);
            listLike.setVisibility(View.GONE);
            linearNoData.setVisibility(View.VISIBLE);
        }
        else
        {
            listCmt.setVisibility(View.GONE);
            listLike.setVisibility(View.VISIBLE);
            linearNoData.setVisibility(View.GONE);
        }

        // like icon shows whether the current user has liked this problem

        System.out.println("status===>> "+like_stts);

        // like_stts was set by the last LIKE_LIST; before any run finishes it is false and the
        // unselected icon is used.
        if (like_stts)
        {
            imgSubLike.setImageResource(R.drawable.ic_comms_like_select);
            imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);
        }
        else
        {
            imgSubLike.setImageResource(R.drawable.ic_comms_like_unselect);
            imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);
        }


        // Closing the dialog triggers a full reload of both lists, which shows the progress dialog
        // again.
        imgCommsSubBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog_for_like_comments.dismiss();
                Like_Comment_list();
            }
        });

        // Same like-tab handling as in method_comment, acting on this dialog's own views.
        linearLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                listCmt.setVisibility(View.GONE);
                listLike.setVisibility(View.VISIBLE);

                adapterIdeaLike = new LazyAdapterLikeListIdea(ProblemSubArchiveActivity.this,idea_likeList);
                listLike.setAdapter(adapterIdeaLike);
                adapterIdeaLike.notifyDataSetChanged();

                if(idea_likeList.size() <= 0)
                {
                    listCmt.setVisibility(View.GONE);
                    listLike.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.VISIBLE);
                }
                else
                {
                    listCmt.setVisibility(View.GONE);
                    listLike.setVisibility(View.VISIBLE);
                    linearNoData.setVisibility(View.GONE);
                }
                linearBottomPost.setVisibility(View.GONE);
                imgSubComment.setClickable(false);
                imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            }
        });

        // setStackFromBottom(false) here is overridden by the size check below, which sets the
        // final stacking from the comment count.
        linearComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);
                listCmt.setStackFromBottom(false);
                listCmt.setVisibility(View.VISIBLE);
                listLike.setVisibility(View.GONE);

                adapterIdeaComments = new LazyAdapterCommentsListIdea(ProblemSubArchiveActivity.this,idea_commentList);
                listCmt.setAdapter(adapterIdeaComments);
                adapterIdeaComments.notifyDataSetChanged();

                if(idea_commentList.size() <= 10)
                {
                    listCmt.setStackFromBottom(false);
                    listCmt.setSelection(10);
                }
                else
                {
                    listCmt.setStackFromBottom(true);
                    listCmt.setSelection(10);
                }

                if(idea_commentList.size() <= 0)
                {
                    listCmt.setVisibility(View.GONE);
                    listLike.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.VISIBLE);
                }
                else
                {
                    listCmt.setVisibility(View.VISIBLE);
                    listLike.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.GONE);
                }

                // The post bar stays hidden on both tabs in this dialog.
                linearBottomPost.setVisibility(View.GONE);
                imgSubComment.setClickable(true);

                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            }
        });

    }

    /**
     * Shows one row per entry of the list passed in, reading the list by index. getItem returns
     * null and getItemId returns 0, so callers can't get rows or ids through the adapter.
     */
    public class LazyAdapterLikeListIdea extends BaseAdapter
    {
        public String finalHold ;
        private Activity activity;
        private List<ModelClassProblemLikeList> items;
        private LayoutInflater inflater;

        /**
         * Keeps the list reference as given, so the rows always reflect the current contents of
         * idea_likeList.
         */
        public LazyAdapterLikeListIdea(Activity a, LinkedList<ModelClassProblemLikeList> d)
        {
            activity = a;
            items = d;
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // A recycled row is reused as is; a new row is inflated with no parent, so the root
            // layout parameters of activity_lazy_adapter_like_list are not applied from a parent.
            View vi = convertView;
            if (convertView == null)
                vi = inflater.inflate(R.layout.activity_lazy_adapter_like_list, null);

            TextView txtName = (TextView) vi.findViewById(R.id.txtName);
            TextView txtLikeTime = (TextView) vi.findViewById(R.id.txtLikeTime);

            ModelClassProblemLikeList vmpMessage = items.get(position);
            // Joins first and last name with one space; unlike the comments adapter, a "null" name
            // is shown as given.
            txtName.setText(vmpMessage.getFname()+" "+vmpMessage.getLname());

            String like_time = vmpMessage.getLiked_date();

            // Liked_date is read in the server's yyyy-MM-dd HH:mm:ss form and shown as dd-MMM-yyyy
            // hh:mm a, so minute 30 of hour 9 becomes 09:30 AM.
            SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date date = null;
            try
            {
                date = form.parse(like_time);
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }

            SimpleDateFormat postFormater = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");

            String newDateStr = postFormater.format(date);
            txtLikeTime.setText(""+newDateStr);

            return vi;
        }

        @Override
        public int getCount()
        {
            // The row count is the live list size, so a refill followed by notifyDataSetChanged
            // changes the number of rows.
            return items.size();
        }

        private long days;
        private long hours;
        private long minutes;
        private long seconds;
        private long diff;
    }

    /**
     * Comment rows: one per entry of the list passed in, with name, comment text and formatted
     * time. getItem and getItemId return fixed values, so only getView and getCount carry data.
     */
    public class LazyAdapterCommentsListIdea extends BaseAdapter
    {
        public String finalHold ;
        private Activity activity;
        private List<ModelClassProblemCommentsList> items;
        private LayoutInflater inflater;

        public LazyAdapterCommentsListIdea(Activity a, LinkedList<ModelClassProblemCommentsList> d)
        {
            activity = a;
            items = d;
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View vi = convertView;
            // Recycles convertView when given and inflates activity_lazy_adapter_comments_list
            // without a parent otherwise.
            if (convertView == null)
                vi = inflater.inflate(R.layout.activity_lazy_adapter_comments_list, null);

            TextView txtName = (TextView) vi.findViewById(R.id.txtName);
            TextView txtLikeTime = (TextView) vi.findViewById(R.id.txtLikeTime);
            TextView txtComment = (TextView) vi.findViewById(R.id.txtComment);

            ModelClassProblemCommentsList vmpMessage = items.get(position);

            String fname = vmpMessage.getFname();
            String lname = vmpMessage.getLname();

            // org.json's getString turns a JSON null into the text "null". If either name part is
            // that text, the whole name line is left blank rather than showing half a name.
            if(fname.equals("null") || lname.equals("null"))
            {
                txtName.setText("");
            }
            else
            {
                txtName.setText(vmpMessage.getFname() + " " + vmpMessage.getLname());
            }
            txtComment.setText(""+vmpMessage.getComments());

            String comment_time = vmpMessage.getCreated_date();

            // Same date rewrite as the likes adapter, applied to created_date: yyyy-MM-dd HH:mm:ss
            // in, dd-MMM-yyyy hh:mm a out.
            SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date date = null;
            try
            {
                date = form.parse(comment_time);
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }

            SimpleDateFormat postFormater = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");

            String newDateStr = postFormater.format(date);
            txtLikeTime.setText(""+newDateStr);

            return vi;
        }

        @Override
        public int getCount()
        {
            // Row count tracks idea_commentList directly, which COMMENTS_LIST clears and refills.
            return items.size();
        }

        private long days;
        private long hours;
        private long minutes;
        private long seconds;
        private long diff;
    }

    /**
     * Posts problem_id as a form field to the comment-list endpoint, turns each info entry into a
     * ModelClassProblemCommentsList and keeps idea_commentList sorted. onPostExecute then updates
     * the comment count label and closes the progress dialog.
     */
    class COMMENTS_LIST extends AsyncTask<String, Void, Boolean>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params)
        {
            // The token comes from the MyPref preferences and is sent in the TOKEN header next to
            // the fixed Authorization value.
            SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
            String log_email = pref.getString("login_email", "");
            String receive_token = pref.getString("token","");

            RequestBody formBody = new FormBody.Builder()
                    .add("problem_id",idea_id)
                    .build();

            Request request = new Request.Builder()
                    .url("https://backend.example/api/v1/problems/problem_commentList")
                    .post(formBody)
                    .addHeader("Authorization",ConfigSLP.DEFAULT_AUTH)
                    .addHeader("TOKEN", receive_token)
                    .build();

            try
            {
                // The list is cleared before the call, so a network or JSON failure leaves it
                // empty and onPostExecute reports 0.
                idea_commentList.clear();

                Response response = RestClient.instance().newCall(request).execute();
                // This local shadows the Response field, so COMMENTS_LIST's body never reaches the
                // field that LIKE_LIST.onPostExecute checks.
                String Response = response.body().string();

                // A body that is exactly the text null means no comments; idea_list_userID becomes
                // "0" and the list stays empty.
                if (!Response.equals("null"))
                {
                    JSONObject jo = new JSONObject(Response);
                    String status = jo.getString("status");
                    // A body without an info array throws here; the catch below swallows it and
                    // the list keeps any rows already added.
                    JSONArray info = jo.getJSONArray("info");

                    for (int i = 0; i < info.length(); i++)
                    {
                        JSONObject jop = info.getJSONObject(i);
                        ModelClassProblemCommentsList pstCommentsList = new ModelClassProblemCommentsList();
                        pstCommentsList.setId(jop.getString("id"));
                        pstCommentsList.setProblem_id(jop.getString("problem_id"));
                        pstCommentsList.setComment_user_id(jop.getString("comment_user_id"));
                        pstCommentsList.setComments(jop.getString("comments"));
                        pstCommentsList.setCreated_date(jop.getString("created_date"));
                        pstCommentsList.setFname(jop.getString("fname"));
                        pstCommentsList.setLname(jop.getString("lname"));
                        pstCommentsList.setEmail(jop.getString("email"));
                        pstCommentsList.setImagename(jop.getString("imagename"));
                        idea_commentList.add(pstCommentsList);
                        // get(i) is the row appended on this pass, because the sort runs only
                        // after this line; on pass i the list holds i+1 entries with the new one
                        // last.
                        idea_list_userID = idea_commentList.get(i).getProblem_id();
                        // The whole list is sorted again after every insert with the chained
                        // comparator, so after n rows it has been sorted n times and ends in
                        // comparator order.
                        Collections.sort(idea_commentList, new CommentsChainedProblemComparator(new ProblemCommentsDateComparator()));
                        for (ModelClassProblemCommentsList best : idea_commentList)
                        {
                        }

                    }
                }
                else
                {
                    idea_list_userID = "0";
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // The Boolean result is always null; onPostExecute reads state from the fields
            // instead.
            return null;
        }
        @Override
        protected void onPostExecute(Boolean result)
        {
            super.onPostExecute(result);
            // Zero comments gives "0 Comment", and any other count, for example 3, gives "3
            // Comments". Both branches set the same unselected comment icon.
            comments_count = idea_commentList.size();
            if (comments_count == 0)
            {
                txtTotalComments.setText(comments_count+" Comment");
                imgComment.setImageResource(R.drawable.ic_comms_comment_unselect);
            }
            else
            {
                txtTotalComments.setText(comments_count+" Comments");
                imgComment.setImageResource(R.drawable.ic_comms_comment_unselect);
            }
            // Runs after LIKE_LIST on the serial executor, so by now both lists have been refilled
            // when the progress dialog is dismissed.
            ProgressLoader.getInstance().dismissProgressDialog();
        }
    }

    /**
     * Posts problem_id to the like-list endpoint and fills idea_likeList from the info array. It
     * records in likeList_userID which liker to compare with the user id stored in MyPref.
     * onPostExecute turns that into the like count label, like_stts, btnstate and the like icon.
     */
    class LIKE_LIST extends AsyncTask<String, Void, Boolean>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params)
        {
            SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
            String log_email = pref.getString("login_email", "");
            String receive_token = pref.getString("token","");

            RequestBody formBody = new FormBody.Builder()
                    .add("problem_id",idea_id)
                    .build();

            Request request = new Request.Builder()
                    .url("https://backend.example/api/v1/problems/problem_likeList")
                    .post(formBody)
                    .addHeader("Authorization",ConfigSLP.DEFAULT_AUTH)
                    .addHeader("TOKEN", receive_token)
                    .build();

            try
            {
                // Cleared before the call, so if the request fails the list is empty and the count
                // label shows 0 Like.
                idea_likeList.clear();

                Response response = RestClient.instance().newCall(request).execute();
                // Assigns the field, not a local, so onPostExecute on the UI thread can test the
                // same body text.
                Response = response.body().string();

                // The literal body null is the no-likes case; likeList_userID becomes "0", which
                // the UI-thread check then handles through its else branch.
                if (!Response.equals("null"))
                {
                    JSONObject jo = new JSONObject(Response);
                    String status = jo.getString("status");
                    JSONArray info = jo.getJSONArray("info");

                    // With the rule below, and the stored id "7" and likers 3, 7, 9: pass 0 sets
                    // 3; pass 1 sees 3 is not 7 and sets 7; pass 2 sees 7 matches and keeps it. If
                    // the user is absent, the result is the last liker's id.
                    for (int i = 0; i < info.length(); i++)
                    {
                        JSONObject jop = info.getJSONObject(i);
                        ModelClassProblemLikeList pstLikeList = new ModelClassProblemLikeList();
                        pstLikeList.setUser_id(jop.getString("user_id"));
                        pstLikeList.setFname(jop.getString("fname"));
                        pstLikeList.setLname(jop.getString("lname"));
                        pstLikeList.setEmail(jop.getString("email"));
                        pstLikeList.setImagename(jop.getString("imagename"));
                        // The key is Liked_date with a capital L, matching the field name in the
                        // response.
                        pstLikeList.setLiked_date(jop.getString("Liked_date"));
                        idea_likeList.add(pstLikeList);
                        // Once a row is the user's own like, later likers no longer overwrite it.
                        if (i == 0 || !likeList_userID.equals(pref.getString("id", "")))
                            likeList_userID = idea_likeList.get(i).getUser_id();

                        System.out.println("like list user_id== "+likeList_userID);
                    }
                }
                else
                {
                    likeList_userID = "0";
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result)
        {
            super.onPostExecute(result);

            try
            {
                // Zero likes gives "0 Like", and any other count, for example 4, gives "4 Likes".
                like_count = idea_likeList.size();

                if (like_count == 0)
                {
                    txtTotalLikes.setText(like_count+" Like");
                }
                else
                {
                    txtTotalLikes.setText(like_count+" Likes");

                }

                // Response is the field written in doInBackground. If the call failed before
                // assigning it, the field still holds its earlier value, which starts as "".
                if (!Response.equals("null"))
                {
                    // The id stored in MyPref under "id" is compared with the liker id picked in
                    // doInBackground.
                    String user_id_pref = getApplicationContext().getSharedPreferences("MyPref", 0).getString("id", "");

                    System.out.println("in like list=====prefrence user_id== "+user_id_pref);
                    System.out.println("in like list===== user_id== "+likeList_userID);

                    // The test inside does not use i, so every pass reaches the same result.
                    // like_stts, the static btnstate and the main like icon end matching whether
                    // likeList_userID equals the stored id.
                    for (int i = 0; i <= idea_likeList.size(); i++)
                    {
                        if (user_id_pref.equals(likeList_userID))
                        {
                            System.out.println("selected====>");
                            like_stts = true;
                            btnstate = 1;
                            // The main screen's like icon is set as a background, while the
                            // dialog's icons are set with setImageResource.
                            imgLike.setBackgroundResource(R.drawable.ic_comms_like_select);
                        }
                        else
                        {
                            System.out.println("default====>");
                            like_stts = false;
                            btnstate = 0;
                            imgLike.setBackgroundResource(R.drawable.ic_comms_like_unselect);
                        }
                    }
                }
                else
                {
                    // With a null body the user counts as not having liked, and the main like icon
                    // is reset to unselected.
                    like_stts = false;
                    btnstate = 0;
                    imgLike.setBackgroundResource(R.drawable.ic_comms_like_unselect);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empty override: the system back key does nothing on this screen, and imgBack is the way out
     * to ProblemArchiveActivity.
     */
    @Override
    public void onBackPressed() {}

}
