/*
 * Shows one archived idea whose title, HTML description, creation date, status and id arrive as
 * intent extras, together with like and comment totals fetched from two server endpoints. onCreate
 * fills the header from the extras and then calls Like_Comment_list, which shows a progress dialog
 * and starts LIKE_LIST and COMMENTS_LIST. Those tasks refill idea_likeList and idea_commentList on
 * background threads and write the totals into the main labels in onPostExecute. Tapping the like
 * or comment row opens a full-screen dialog that reads those lists and labels and switches between
 * a like list and a comment list. Closing that dialog runs both fetches again.
 */
package com.app.slpworld;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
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
 * The screen is built on IdeaAppBaseActivity, whose linearContentLayout receives this layout and
 * whose bottom navigation views (imgDashboard, txtArchive and so on) and navigation helpers are
 * used here. The activity is its own click listener for the back image and for the like and
 * comment rows.
 */
public class IdeaSubArchiveActivity extends IdeaAppBaseActivity implements OnClickListener {

    private WebView webviewDesc;
    private TextView txtIdeaTitle, txtCreatedDt, txtStatusIdea;
    private TextView txtTotalLikes, txtTotalComments;
    public TextView txtTotalLike_,txtTotalComments_;
    private ImageView imgLike, imgComment;
    public ImageView imgSubComment, imgSubLike,imgSubLike_un;
    private ListView listCmt, listLike;
    private LinearLayout linearLike, linearComments;
    private LinearLayout linearNoData, linearProgress;
    private ImageView imgStatusIdea;
    private ImageView imgBack;
    public ImageView imgCommsSubBack;

    public static int btnstate_comments = 0;
    /**
     * Set to 1 when the stored user id is found among the likers and to 0 otherwise, mirroring
     * like_stts as a number. Being static, it keeps the value from the most recent like fetch
     * across instances of this activity.
     */
    public static int btnstate = 0;
    /**
     * dialog_for_like_comments is rebuilt on every call to method_like or method_comment, so the
     * back handler inside the dialog always dismisses the most recently opened one.
     */
    private Dialog dialog1,dialog_blankDesc,dialog_for_like_comments;
    private Context mContext;
    private ImageView imgProgress;

    private LazyAdapterCommentsListIdea adapterIdeaComments;
    private LazyAdapterLikeListIdea adapterIdeaLike;
    /**
     * Cleared and refilled by COMMENTS_LIST on its worker thread, then read on the main thread by
     * the comment adapters in both dialog methods.
     */
    private LinkedList<ModelClassIdeaCommentsList> idea_commentList = new LinkedList<ModelClassIdeaCommentsList>();
    /**
     * Cleared and refilled by LIKE_LIST on its worker thread; it is the source for the like count,
     * the like-status check and the like adapters.
     */
    private LinkedList<ModelClassIdeaLikeList> idea_likeList = new LinkedList<ModelClassIdeaLikeList>();

    /**
     * After a comments fetch this holds the idea_id of the entry added last, or "0" when the
     * server body was the literal text null.
     */
    private String idea_list_ideaID = "";
    private LinkedList<ModelClassIdeaCommentsList> idea_custom_commentList = new LinkedList<ModelClassIdeaCommentsList>();
    /**
     * Both LIKE_LIST and COMMENTS_LIST store their raw response body here. The value is whichever
     * body was written most recently.
     */
    private String Response = "";
    /**
     * Both counts are taken from the list sizes in onPostExecute and drive the singular or plural
     * label text.
     */
    private int comments_count = 0, like_count = 0;
    /**
     * Holds "0" after a like fetch whose body is the literal text null; otherwise it keeps the
     * last liker id examined in the matching loop, which is the matching id when one is found.
     */
    private String likeList_userID ="";
    /**
     * Filled from intent extras in onCreate; each defaults to an empty string when the extra or
     * the whole bundle is absent.
     */
    private String idea_id = "",get_title="",get_description="",get_status="",get_dt="",get_by="",get_user_id="";
    private AnimationDrawable loadingViewAnim = null;

    private String comment_description="";
    /**
     * True only when the like fetch found the stored user id among the likers; the dialogs read it
     * to choose the filled or outlined like icon.
     */
    private boolean like_stts;

    private TextView txtArchive_sub,txtHome_sub,txtDashboard_sub;
    private ImageView imgArchive_sub,imgHome_sub,imgDashboard_sub;

    public String DEFAULT_OFFSET = "10";
    boolean FLAG_END_LIST = false;
    private boolean FLAG_MATCH_OR_NOT = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen layout is inflated into the base activity's content container, so
        // findViewById in initialise can only succeed after this call.
        ViewGroup.inflate(this, R.layout.activity_idea_sub_archive, linearContentLayout);
        mContext = this;
        // If the intent carries no extras, every idea field stays as an empty string and the
        // header shows blank text.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            idea_id = extra.getString("idea_id", "");
            get_title = extra.getString("get_title", "");
            get_description = extra.getString("get_description", "");
            get_status = extra.getString("get_status", "");
            get_dt = extra.getString("get_dt", "");
            get_by = extra.getString("get_by", "");
            get_user_id = extra.getString("get_user_id", "");
        }

        // initialise has to run before clickListner and before any view is written below, because
        // both use the fields it assigns.
        initialise();
        clickListner();

        // The base bottom bar is set to mark archive as the current section: its icon gets the
        // select drawable and its label gets the one color that differs from the other two labels.
        imgDashboard.setImageResource(R.drawable.ic_dashboard_unselect);
        imgArchive.setImageResource(R.drawable.ic_archive_select);
        imgHome.setImageResource(R.drawable.ic_home_unselect);

        txtDashboard.setTextColor(Color.parseColor("#ffffff"));
        txtArchive.setTextColor(Color.parseColor("#ff6901"));
        txtHome.setTextColor(Color.parseColor("#ffffff"));

        // The archive image, label and container are set not clickable so tapping the current
        // section does not navigate.
        imgArchive.setClickable(false);
        txtArchive.setClickable(false);
        linearArchive.setClickable(false);

        txtIdeaTitle.setText(get_title);

        // The description is rendered as HTML with an empty base URL, so any relative links or
        // images in it have no base to resolve against.
        webviewDesc.loadDataWithBaseURL("", get_description, "text/html", "utf-8", "");
        webviewDesc.getSettings().setDefaultFontSize(14);
        webviewDesc.clearFocus();

        // The stored date is parsed with a 24-hour pattern. If parsing fails, myDate stays null
        // and the created-date label is set to an empty string.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date myDate = null;
        try {
            myDate = dateFormat.parse(get_dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The output uses a 12-hour clock with an AM/PM marker, so a stored time of 14:05:00
        // appears as 02:05 PM after the day, abbreviated month and year.
        SimpleDateFormat timeFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
        String final_get_dt = myDate != null ? timeFormat.format(myDate) : "";
        txtCreatedDt.setText(final_get_dt);

        // Status matching is exact and case-sensitive; any other value, including an empty string,
        // leaves the status text and icon as the layout defines them.
        if (get_status.equals("Submitted")) {
            txtStatusIdea.setText("Submitted");
            imgStatusIdea.setImageResource(R.drawable.ic_idea_submitted);
        } else if (get_status.equals("Reviewed")) {
            txtStatusIdea.setText("Reviewed");
            imgStatusIdea.setImageResource(R.drawable.ic_idea_reviewed);
        } else if (get_status.equals("Accepted")) {
            txtStatusIdea.setText("Accepted");
            imgStatusIdea.setImageResource(R.drawable.ic_idea_accepted);
        } else if (get_status.equals("Hold")) {
            txtStatusIdea.setText("Hold");
            imgStatusIdea.setImageResource(R.drawable.ic_idea_hold);
        } else if (get_status.equals("Completed")) {
            txtStatusIdea.setText("Completed");
            imgStatusIdea.setImageResource(R.drawable.ic_idea_completed);
        }

        // Starts both network fetches; the like and comment totals stay as the layout text until
        // each task's onPostExecute writes them.
        Like_Comment_list();

    }

    /**
     * Shows the shared progress dialog and starts both fetch tasks. Only COMMENTS_LIST dismisses
     * that dialog, so it stays up until the comment fetch has finished. With the platform's
     * default serial executor for AsyncTask.execute, the like request runs before the comment
     * request.
     */
    private void Like_Comment_list() {

        ProgressLoader.getInstance().showProgressDialog(mContext);
        new LIKE_LIST().execute();
        new COMMENTS_LIST().execute();
    }

    /**
     * Registers the activity as listener for the back image and the like and comment rows; the
     * dashboard and home cases in onClick fire only for views that have this activity set as their
     * listener.
     */
    private void clickListner() {
        imgBack.setOnClickListener(this);
        linearLike.setOnClickListener(this);
        linearComments.setOnClickListener(this);
    }

    /**
     * Looks up the header and summary views inside the layout inflated in onCreate; each field is
     * null until this runs.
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
        imgBack = (ImageView) findViewById(R.id.imgBack);
        linearLike = (LinearLayout) findViewById(R.id.linearLike);
        linearComments = (LinearLayout) findViewById(R.id.linearComments);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: back returns to the archive list, the two rows open the like or
        // comment dialog, and the dashboard and home ids call the base navigation helpers.
        switch (v.getId()) {
            case R.id.imgBack:


                    // The current screen is finished and a fresh IdeaArchiveActivity is started
                    // with a left-to-right slide, so back leads to a new archive list and not to
                    // an earlier instance.
                    finish();
                    Intent inte = new Intent(this,IdeaArchiveActivity.class);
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
            case R.id.imgDashboard:
                redirectToHomeDashboard();
                break;
            case R.id.txtHome:
                redirectToMain();
                break;
            case R.id.imgHome:
                redirectToMain();
                break;
        }
    }

    /**
     * Builds the full-screen like/comment dialog opened on the comment list. It reads the counts
     * from the main screen labels and the already fetched lists, so what it shows is only as
     * current as the last run of LIKE_LIST and COMMENTS_LIST.
     */
    private void method_comment() {
        dialog_for_like_comments = new Dialog(this);
        // The dialog has no title bar, a transparent window, full-screen size and cannot be
        // cancelled by back or an outside touch, so its back image is the only way it closes.
        dialog_for_like_comments.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_for_like_comments.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog_for_like_comments.setContentView(R.layout.dialog_idea_archive_like_comments);
        dialog_for_like_comments.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog_for_like_comments.setCanceledOnTouchOutside(false);
        dialog_for_like_comments.setCancelable(false);

        // These look up the dialog's own total labels; the ids differ from the main screen's
        // (txtTotalComments_ versus txtTotalComments), and the values are copied in further down.
        txtTotalLike_ = (TextView) dialog_for_like_comments.findViewById(R.id.txtTotalLikes);
        txtTotalComments_ = (TextView) dialog_for_like_comments.findViewById(R.id.txtTotalComments_);

        // This local variable shadows the public field of the same name, so the field is not set
        // by this method.
        ImageView imgCommsSubBack = (ImageView) dialog_for_like_comments.findViewById(R.id.imgCommsSubBack);
        TextView txtTitle = (TextView) dialog_for_like_comments.findViewById(R.id.txtSubTitleIdeaArchiveSub);
        imgSubLike = (ImageView) dialog_for_like_comments.findViewById(R.id.imgSubLike);
        imgSubComment = (ImageView) dialog_for_like_comments.findViewById(R.id.imgSubComment);
        // These locals shadow the activity's linearLike and linearComments fields, which stay
        // bound to the main screen rows.
        final LinearLayout linearLike = (LinearLayout) dialog_for_like_comments.findViewById(R.id.linearLike);
        final LinearLayout linearComments = (LinearLayout) dialog_for_like_comments.findViewById(R.id.linearComments);
        // Unlike the locals above, these fields are reassigned to the dialog's views, so any later
        // code using linearNoData, listLike or listCmt acts on the most recently built dialog.
        linearNoData = (LinearLayout) dialog_for_like_comments.findViewById(R.id.linearNoData);
        listLike = (ListView) dialog_for_like_comments.findViewById(R.id.list);
        listCmt = (ListView) dialog_for_like_comments.findViewById(R.id.listCmt);

        final LinearLayout linearBottomPost = (LinearLayout) dialog_for_like_comments.findViewById(R.id.linearBottomPost);
        Button btnSend = (Button) dialog_for_like_comments.findViewById(R.id.btnSend);
        final EditText edt_comment = (EditText) dialog_for_like_comments.findViewById(R.id.edtComments);


        imgDashboard_sub = (ImageView) dialog_for_like_comments.findViewById(R.id.imgDashboard_sub);
        imgArchive_sub = (ImageView) dialog_for_like_comments.findViewById(R.id.imgArchive_sub);
        imgHome_sub = (ImageView) dialog_for_like_comments.findViewById(R.id.imgHome_sub);

        txtDashboard_sub = (TextView) dialog_for_like_comments.findViewById(R.id.txtDashboard_sub);
        txtArchive_sub = (TextView) dialog_for_like_comments.findViewById(R.id.txtArchive_sub);
        txtHome_sub = (TextView) dialog_for_like_comments.findViewById(R.id.txtHome_sub);

        dialog_for_like_comments.show();

        imgArchive_sub.setClickable(false);
        txtArchive_sub.setClickable(false);

        // The dashboard label and image handlers below do the same thing: mark dashboard as
        // selected in the dialog's bar and go to IdeaAppActivity with no extras.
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

                navigateScreen(IdeaAppActivity.class, null);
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

                navigateScreen(IdeaAppActivity.class, null);
            }
        });

        // Before going to MainActivity, the value "base" is stored under "redirect" in the MyPref
        // preferences with apply, which writes it asynchronously.
        imgHome_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("HOME================================>");

                SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
                Editor e = pref.edit();


                e.putString("redirect", "base");
                e.apply();

                imgDashboard_sub.setImageResource(R.drawable.ic_dashboard_unselect);
                imgArchive_sub.setImageResource(R.drawable.ic_archive_unselect);
                txtDashboard_sub.setTextColor(Color.parseColor("#ffffff"));

                imgHome_sub.setImageResource(R.drawable.ic_home_select);

                txtArchive_sub.setTextColor(Color.parseColor("#ffffff"));

                txtHome_sub.setTextColor(Color.parseColor("#ff6901"));

                navigateScreen(MainActivity.class, null);
            }
        });

        // Unlike the image handler above, this label handler recolors the activity's own bottom
        // bar views rather than the dialog's copies before going to MainActivity.
        txtHome_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("HOME================================>");

                SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
                Editor e = pref.edit();


                e.putString("redirect", "base");
                e.apply();

                imgDashboard.setImageResource(R.drawable.ic_dashboard_unselect);
                imgArchive.setImageResource(R.drawable.ic_archive_unselect);

                imgHome.setImageResource(R.drawable.ic_home_select);

                txtDashboard.setTextColor(Color.parseColor("#ffffff"));
                txtArchive.setTextColor(Color.parseColor("#ffffff"));
                txtHome.setTextColor(Color.parseColor("#ff6901"));
                navigateScreen(MainActivity.class, null);
            }
        });



        // The dialog shows the totals as text copied from the main labels, for example "3 Likes",
        // so if a fetch is still running it copies whatever those labels hold at that moment.
        String get_total_like_count = txtTotalLikes.getText().toString().trim();
        String get_total_cmt_count = txtTotalComments.getText().toString().trim();

        txtTotalLike_.setText(get_total_like_count);
        txtTotalComments_.setText(get_total_cmt_count);

        listCmt.setVisibility(View.VISIBLE);
        listLike.setVisibility(View.GONE);

        adapterIdeaComments = new LazyAdapterCommentsListIdea(IdeaSubArchiveActivity.this, idea_commentList);
        listCmt.setAdapter(adapterIdeaComments);
        adapterIdeaComments.notifyDataSetChanged();

        // The list is top-aligned when there are at most 10 comments and bottom-aligned above
        // that; for example 4 comments start at the top, while 15 comments are stacked from the
        // bottom with selection set to position 10.
        if (idea_commentList.size() <= 10) {
            listCmt.setStackFromBottom(false);
            listCmt.setSelection(10);
        } else {
            listCmt.setStackFromBottom(true);
            listCmt.setSelection(10);
        }

        // An empty comment list hides both lists and shows the no-data panel instead; this runs
        // after the stacking step, which for zero entries took the top-aligned branch.
        if(idea_commentList.size() <= 0){
            listCmt.setVisibility(View.GONE);
            listLike.setVisibility(View.GONE);
            linearNoData.setVisibility(View.VISIBLE);
        }
        else {
            listCmt.setVisibility(View.VISIBLE);
            listLike.setVisibility(View.GONE);
            linearNoData.setVisibility(View.GONE);
        }
        System.out.println("status===>> " + like_stts);

        // like_stts selects only the like icon; the comment icon gets the unselected drawable in
        // both branches.
        if (like_stts) {
            imgSubLike.setImageResource(R.drawable.ic_comms_like_select);
            imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);
        } else {
            imgSubLike.setImageResource(R.drawable.ic_comms_like_unselect);
            imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);
        }


        // Closing the dialog triggers a full refetch, which shows the progress dialog again and
        // rewrites the main totals, like icon and like_stts.
        imgCommsSubBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_for_like_comments.dismiss();

                Like_Comment_list();
            }
        });

        // Switching to the like tab builds a new adapter over idea_likeList, hides the post bar
        // and makes the comment icon not clickable.
        linearLike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listCmt.setVisibility(View.GONE);
                listLike.setVisibility(View.VISIBLE);

                adapterIdeaLike = new LazyAdapterLikeListIdea(IdeaSubArchiveActivity.this, idea_likeList);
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

                // The keyboard is hidden using the tapped row's window token, which belongs to the
                // dialog window.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

        // Switching to the comment tab rebuilds the comment adapter with the same stacking and
        // empty-list rules as on first display, and makes the comment icon clickable again while
        // the post bar stays hidden.
        linearComments.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);

                listCmt.setVisibility(View.VISIBLE);
                listLike.setVisibility(View.GONE);

                adapterIdeaComments = new LazyAdapterCommentsListIdea(IdeaSubArchiveActivity.this, idea_commentList);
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

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }

    /**
     * Builds the same dialog layout as method_comment but opens on the like list. The navigation,
     * back and tab handlers match method_comment's.
     */
    private void method_like() {

        dialog_for_like_comments = new Dialog(this);
        dialog_for_like_comments.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_for_like_comments.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog_for_like_comments.setContentView(R.layout.dialog_idea_archive_like_comments);
        dialog_for_like_comments.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog_for_like_comments.setCanceledOnTouchOutside(false);
        dialog_for_like_comments.setCancelable(false);

        txtTotalLike_ = (TextView) dialog_for_like_comments.findViewById(R.id.txtTotalLikes);
        txtTotalComments_ = (TextView) dialog_for_like_comments.findViewById(R.id.txtTotalComments_);

        ImageView imgCommsSubBack = (ImageView) dialog_for_like_comments.findViewById(R.id.imgCommsSubBack);
        TextView txtTitle = (TextView) dialog_for_like_comments.findViewById(R.id.txtSubTitleIdeaArchiveSub);
        imgSubLike = (ImageView) dialog_for_like_comments.findViewById(R.id.imgSubLike);
        // Here imgSubComment is a final local that shadows the public field, so the field keeps
        // whatever method_comment last assigned, or null if that method has not run.
        final ImageView imgSubComment = (ImageView) dialog_for_like_comments.findViewById(R.id.imgSubComment);
        final LinearLayout linearLike = (LinearLayout) dialog_for_like_comments.findViewById(R.id.linearLike);
        final LinearLayout linearComments = (LinearLayout) dialog_for_like_comments.findViewById(R.id.linearComments);
        linearNoData = (LinearLayout) dialog_for_like_comments.findViewById(R.id.linearNoData);
        listLike = (ListView) dialog_for_like_comments.findViewById(R.id.list);
        listCmt = (ListView) dialog_for_like_comments.findViewById(R.id.listCmt);

        final LinearLayout linearBottomPost = (LinearLayout) dialog_for_like_comments.findViewById(R.id.linearBottomPost);
        Button btnSend = (Button) dialog_for_like_comments.findViewById(R.id.btnSend);
        final EditText edt_comment = (EditText) dialog_for_like_comments.findViewById(R.id.edtComments);


        imgDashboard_sub = (ImageView) dialog_for_like_comments.findViewById(R.id.imgDashboard_sub);
        imgArchive_sub = (ImageView) dialog_for_like_comments.findViewById(R.id.imgArchive_sub);
        imgHome_sub = (ImageView) dialog_for_like_comments.findViewById(R.id.imgHome_sub);

        txtDashboard_sub = (TextView) dialog_for_like_comments.findViewById(R.id.txtDashboard_sub);
        txtArchive_sub = (TextView) dialog_for_like_comments.findViewById(R.id.txtArchive_sub);
        txtHome_sub = (TextView) dialog_for_like_comments.findViewById(R.id.txtHome_sub);

        dialog_for_like_comments.show();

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

                navigateScreen(IdeaAppActivity.class, null);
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

                navigateScreen(IdeaAppActivity.class, null);
            }
        });

        imgHome_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("HOME================================>");

                SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
                Editor e = pref.edit();


                e.putString("redirect", "base");
                e.apply();

                imgDashboard_sub.setImageResource(R.drawable.ic_dashboard_unselect);
                imgArchive_sub.setImageResource(R.drawable.ic_archive_unselect);
                txtDashboard_sub.setTextColor(Color.parseColor("#ffffff"));

                imgHome_sub.setImageResource(R.drawable.ic_home_select);

                txtArchive_sub.setTextColor(Color.parseColor("#ffffff"));

                txtHome_sub.setTextColor(Color.parseColor("#ff6901"));

                navigateScreen(MainActivity.class, null);
            }
        });

        txtHome_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("HOME================================>");

                SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
                Editor e = pref.edit();


                e.putString("redirect", "base");
                e.apply();

                imgDashboard.setImageResource(R.drawable.ic_dashboard_unselect);
                imgArchive.setImageResource(R.drawable.ic_archive_unselect);

                imgHome.setImageResource(R.drawable.ic_home_select);

                txtDashboard.setTextColor(Color.parseColor("#ffffff"));
                txtArchive.setTextColor(Color.parseColor("#ffffff"));
                txtHome.setTextColor(Color.parseColor("#ff6901"));
                navigateScreen(MainActivity.class, null);
            }
        });


        // As in method_comment, the dialog totals are the current text of the main screen labels,
        // not a new count.
        String get_total_like_count = txtTotalLikes.getText().toString().trim();
        String get_total_cmt_count = txtTotalComments.getText().toString().trim();



        txtTotalLike_.setText(get_total_like_count);
        txtTotalComments_.setText(get_total_cmt_count);

        listCmt.setVisibility(View.GONE);
        listLike.setVisibility(View.VISIBLE);

        // A new adapter is created on each opening and each tab switch, always over the current
        // idea_likeList.
        adapterIdeaLike = new LazyAdapterLikeListIdea(IdeaSubArchiveActivity.this, idea_likeList);
        listLike.setAdapter(adapterIdeaLike);
        adapterIdeaLike.notifyDataSetChanged();

        // With no likers, both lists are hidden and the no-data panel is shown.
        if(idea_likeList.size() <=0){
            listCmt.setVisibility(View.GONE);
            listLike.setVisibility(View.GONE);
            linearNoData.setVisibility(View.VISIBLE);
        }
        else{
            listCmt.setVisibility(View.GONE);
            listLike.setVisibility(View.VISIBLE);
            linearNoData.setVisibility(View.GONE);
        }
        System.out.println("status===>> "+like_stts);

        if(like_stts){
            imgSubLike.setImageResource(R.drawable.ic_comms_like_select);
            imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);
        }else{
            imgSubLike.setImageResource(R.drawable.ic_comms_like_unselect);
            imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);
        }


        imgCommsSubBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_for_like_comments.dismiss();

                Like_Comment_list();
            }
        });

        linearLike.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listCmt.setVisibility(View.GONE);
                listLike.setVisibility(View.VISIBLE);

                adapterIdeaLike = new LazyAdapterLikeListIdea(IdeaSubArchiveActivity.this, idea_likeList);
                listLike.setAdapter(adapterIdeaLike);
                adapterIdeaLike.notifyDataSetChanged();

                if(idea_likeList.size() <=0){
                    listCmt.setVisibility(View.GONE);
                    listLike.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.VISIBLE);
                }
                else{
                    listCmt.setVisibility(View.GONE);
                    listLike.setVisibility(View.VISIBLE);
                    linearNoData.setVisibility(View.GONE);
                }
                linearBottomPost.setVisibility(View.GONE);
                imgSubComment.setClickable(false);
                imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });

        linearComments.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);
                // This top alignment is replaced by the size check below, which sets the stacking
                // again for any list above 10 entries.
                listCmt.setStackFromBottom(false);
                listCmt.setVisibility(View.VISIBLE);
                listLike.setVisibility(View.GONE);

                adapterIdeaComments = new LazyAdapterCommentsListIdea(IdeaSubArchiveActivity.this, idea_commentList);
                listCmt.setAdapter(adapterIdeaComments);
                adapterIdeaComments.notifyDataSetChanged();
                if (idea_commentList.size() <= 10) {
                    listCmt.setStackFromBottom(false);
                    listCmt.setSelection(10);
                } else {
                    listCmt.setStackFromBottom(true);
                    listCmt.setSelection(10);
                }
                if(idea_commentList.size() <= 0){
                    listCmt.setVisibility(View.GONE);
                    listLike.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.VISIBLE);
                }
                else {
                    listCmt.setVisibility(View.VISIBLE);
                    listLike.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.GONE);
                }
                linearBottomPost.setVisibility(View.GONE);
                imgSubComment.setClickable(true);

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {

    }

    /**
     * Fetches the comments for idea_id and rebuilds idea_commentList; onPostExecute then writes
     * the comment total and closes the progress dialog.
     */
    class COMMENTS_LIST extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            // The token comes from MyPref under "token"; when none is stored, an empty TOKEN
            // header is sent.
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
            String receive_token = prefs.getString("token", "");

            RequestBody formBody = new FormBody.Builder().add("idea_id", idea_id).build();
            Request request = new Request.Builder()
                    .url("https://mainapi.example/api/v1/ideas/idea_commentList")
                    .addHeader("Authorization", ConfigSLP.DEFAULT_AUTH)
                    .addHeader("TOKEN", receive_token)
                    .post(formBody)
                    .build();

            try {
                // The list is cleared before the request, so a failed request or unreadable body
                // leaves it empty and the label then shows 0 comments.
                idea_commentList.clear();
                Response response = RestClient.instance().newCall(request).execute();
                // The body is stored in the shared Response field, which LIKE_LIST also writes;
                // this task reads it back right away on the same thread.
                Response = response.body().string();

                // A body that is exactly the text null means no comments; anything else is parsed
                // as a JSON object with status and info keys, and a missing key throws into the
                // catch below.
                if (!Response.equals("null")) {

                    JSONObject jo = new JSONObject(Response);
                    String status = jo.getString("status");
                    JSONArray info = jo.getJSONArray("info");
                    for (int i = 0; i < info.length(); i++) {
                        JSONObject jop = info.getJSONObject(i);
                        ModelClassIdeaCommentsList pstCommentsList = new ModelClassIdeaCommentsList();

                        // Every entry needs all six keys; a missing key throws, and the catch
                        // keeps only the entries added before it.
                        pstCommentsList.setComment_id(jop.getString("comment_id"));
                        pstCommentsList.setIdea_id(jop.getString("idea_id"));
                        pstCommentsList.setComment_user_id(jop.getString("user_id"));
                        pstCommentsList.setComments(jop.getString("comments"));
                        pstCommentsList.setCreated_date(jop.getString("created_date"));
                        pstCommentsList.setIdeas_submitted_by(jop.getString("ideas_submitted_by"));

                        idea_commentList.add(pstCommentsList);


                        // This takes the idea_id field of the entry at index i.
                        // When the body is the literal "null", it is set to "0" instead.
                        idea_list_ideaID = idea_commentList.get(i).getIdea_id();
                        // The list is re-sorted after each insertion, so it is fully ordered by
                        // the chained comparator once the loop ends; the get(i) above runs before
                        // this sort, while the new entry is still at index i, the end of the list.
                        Collections.sort(idea_commentList, new CommentsChainedIdeaComparator(new IdeaCommentsDateComparator()));

                        for(ModelClassIdeaCommentsList it: idea_commentList){
                        }

                    }
                } else {
                    idea_list_ideaID = "0";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The result is always null; onPostExecute does not read it.
            return null;
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            super.onPostExecute(result);

            // Runs on the main thread after the fetch; the label reads "0 Comment" for zero and "1
            // Comments" for one, since only zero takes the singular branch.
            comments_count = idea_commentList.size();

            if (comments_count == 0) {
                txtTotalComments.setText(comments_count + " Comment");
                imgComment.setImageResource(R.drawable.ic_comms_comment_unselect);
            } else {
                txtTotalComments.setText(comments_count + " Comments");
                imgComment.setImageResource(R.drawable.ic_comms_comment_unselect);
            }

            // This is the only place the progress dialog shown by Like_Comment_list is dismissed.
            ProgressLoader.getInstance().dismissProgressDialog();
        }
    }

    /**
     * Fetches the likers of idea_id into idea_likeList, then on the main thread writes the like
     * total and decides whether the stored user is among the likers.
     */
    class LIKE_LIST extends AsyncTask<String, Void, Boolean> {

        /**
         * A per-task copy of the body, so onPostExecute checks this task's own response rather
         * than the shared Response field, which COMMENTS_LIST may overwrite.
         */
        private String likeResponse = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
            String receive_token = prefs.getString("token", "");

            RequestBody formBody = new FormBody.Builder().add("idea_id", idea_id).build();
            Request request = new Request.Builder()
                    .url("https://mainapi.example/api/v1/ideas/idea_likeList")
                    .addHeader("Authorization", ConfigSLP.DEFAULT_AUTH)
                    .addHeader("TOKEN", receive_token)
                    .post(formBody)
                    .build();

            try {
                // Cleared before the request, so on any failure the like count falls to zero.
                idea_likeList.clear();
                Response response = RestClient.instance().newCall(request).execute();
                likeResponse = response.body().string();
                Response = likeResponse;

                // The literal text null means no likers and sets likeList_userID to "0"; other
                // bodies must be a JSON object whose info array entries carry all six keys,
                // including "Liked_date" with that exact capitalization.
                if (!Response.equals("null")) {
                    JSONObject jo = new JSONObject(Response);
                    String status = jo.getString("status");
                    JSONArray info = jo.getJSONArray("info");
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

                    }
                } else {
                    likeList_userID = "0";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            super.onPostExecute(result);


            try {
                // For zero the label reads "0 Like"; any other count, including 1, takes the
                // plural form, as in "1 Likes".
                like_count = idea_likeList.size();

                if(like_count ==0) {
                    txtTotalLikes.setText(like_count + " Like");
                }else{
                    txtTotalLikes.setText(like_count + " Likes");
                }

                // If the request failed, likeResponse is still an empty string, which is not
                // "null", so this branch runs with an empty list and marks the idea as not liked.
                if (!likeResponse.equals("null")) {


                    SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
                    // The current user id comes from MyPref under "id", defaulting to an empty
                    // string.
                    String user_id_pref = prefs.getString("id", "");

                    System.out.println("in like list=====prefrence user_id== " + user_id_pref);
                    System.out.println("in like list===== user_id== " + likeList_userID);

                    if(idea_likeList.size() !=0) {

                        // The loop stops at the first match. For stored id "7" and likers "3",
                        // "7", "9": index 0 sets the not-liked state, index 1 matches and sets
                        // liked, and the loop breaks with likeList_userID at "7". With no match,
                        // the last liker's id remains in likeList_userID and the state is
                        // not-liked.
                        for (int i = 0; i < idea_likeList.size(); i++) {

                            likeList_userID = idea_likeList.get(i).getUser_id();

                            System.out.println("like list user_id== " + likeList_userID);
                            if (user_id_pref.equals(likeList_userID)) {
                                System.out.println("selected====>");
                                like_stts = true;
                                btnstate = 1;
                                imgLike.setBackgroundResource(R.drawable.ic_comms_like_select);
                                break;
                            } else {
                                System.out.println("default====>");
                                like_stts = false;
                                btnstate = 0;
                                imgLike.setBackgroundResource(R.drawable.ic_comms_like_unselect);
                            }
                        }
                    }
                    else{
                        System.out.println("default====>");
                        like_stts = false;
                        btnstate = 0;
                        imgLike.setBackgroundResource(R.drawable.ic_comms_like_unselect);
                    }


                }else {

                    // Reached when the body was the literal text null: the idea is treated as not
                    // liked by this user.
                    like_stts = false;
                    btnstate = 0;
                    imgLike.setBackgroundResource(R.drawable.ic_comms_like_unselect);

                }

            }catch (Exception e){
                // Any exception here is only printed, leaving the label and like state as far as
                // they were set before it.
                e.printStackTrace();
            }

        }
    }
}
