/*
 * Shows one idea's detail screen from intent extras and lets the user like it and read or post
 * comments through a remote ideas API, using the inner AsyncTask classes. onCreate fills the
 * header and calls Like_Comment_list, which fetches the like and comment lists. Tapping a tab
 * opens a full-screen dialog through method_like or method_comment; that dialog reassigns shared
 * fields such as listCmt, listLike, txtTotalLike_ and txtTotalComments_, and the "_SUB" tasks then
 * update them. Each write task (add like, remove like, add comment) is started just before a list
 * fetch. AsyncTask.execute queues tasks on one serial executor, so the fetch runs after the write
 * has finished and sees its result. State shared across these paths lives in idea_likeList,
 * idea_commentList, likeList_userID, like_stts and the static btnstate and btnstate_comments.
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
import android.os.Bundle;
import android.text.TextUtils;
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

import com.app.slpworld.adapter.LazyAdapterCommentsListIdea;
import com.app.slpworld.adapter.LazyAdapterLikeListIdea;
import com.app.slpworld.model.ModelClassIdeaCommentsList;
import com.app.slpworld.model.ModelClassIdeaLikeList;
import com.app.slpworld.util.CommentsChainedIdeaComparator;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.IdeaCommentsDateComparator;
import com.app.slpworld.util.KeyboardUtils;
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
 * Builds on IdeaAppBaseActivity, which supplies linearContentLayout and the bottom-navigation
 * views (imgDashboard, imgArchive, imgHome and their text labels) used in onCreate. The activity
 * is its own click listener for the header views.
 */
public class IdeaSubActivity extends IdeaAppBaseActivity implements View.OnClickListener {

	//TextView, ImageView, ListView, imgView, webView, Dialog, LinearLayout
	private ImageView imgBack;
	/**
	 * Header views in the activity layout. The dialog has its own labels and icons, held in the
	 * "_" and "Sub" fields, and the two sets are updated by different tasks.
	 */
	private TextView txtIdeaTitle, txtCreatedDt, txtTotalComments, txtTotalLikes, txtStatusIdea;
	private WebView webviewDesc;
	private ImageView imgLike, imgComment, imgStatusIdea;
	private ImageView imgDashboard_sub, imgArchive_sub, imgHome_sub;
	private TextView txtDashboard_sub, txtArchive_sub, txtHome_sub;
	private ImageView imgProgress;

	//List like & comments, Dialog
	private LinkedList<ModelClassIdeaCommentsList> idea_commentList = new LinkedList<ModelClassIdeaCommentsList>();
	/**
	 * Rows shown by listLike. LIKE_LIST refills it in place on the background thread, and
	 * LIKE_LIST_SUB swaps in a finished list on the UI thread.
	 */
	private LinkedList<ModelClassIdeaLikeList> idea_likeList = new LinkedList<ModelClassIdeaLikeList>();


	//Adapter
	private LazyAdapterCommentsListIdea adapterIdeaComments;
	private LazyAdapterLikeListIdea adapterIdeaLike;
	/**
	 * Written by COMMENTS_LIST (a fetched row's idea_id, or "0" for a body of "null") and by both
	 * like add/remove tasks.
	 */
	private String idea_list_ideaID = "";
    /**
     * linearLike and linearComments hold the activity's tabs. The dialog builders declare locals
     * with the same names, so these fields keep pointing at the activity views. linearNoData is
     * reassigned to the dialog's empty-state view each time a dialog opens.
     */
    private LinearLayout linearLike, linearComments, linearNoData, linearProgress;
	/**
	 * These are assigned only when a dialog is built. Any onPostExecute that touches them needs
	 * method_comment or method_like to have run first.
	 */
	private ListView listCmt, listLike;

    /**
     * Staging list used only by CUSTOM_COMMENTS_LIST. Its rows are appended to idea_commentList
     * and it is then cleared.
     */
    private LinkedList<ModelClassIdeaCommentsList> idea_custom_commentList = new LinkedList<ModelClassIdeaCommentsList>();
	/**
	 * Recomputed from the list sizes in each onPostExecute. They pick the label wording: a count
	 * of 0 gives "0 Comment" or "0 Like", and any other count adds an "s".
	 */
	private int comments_count = 0, like_count = 0;
	/**
	 * After a like-list load this holds the user's own stored "id" if any row carries it,
	 * otherwise the last row's user_id. It is "0" when the body is "null" or status is "false". It
	 * is compared case-insensitively with the stored id to decide the like state.
	 */
	private String likeList_userID = "";

	//Dialog
	private Dialog dialog_blankDesc, dialog_for_like_comments, dialog1;
	private LinearLayout linearLayout2;
	/**
	 * Copied from intent extras in onCreate, each defaulting to "" when absent. idea_id is posted
	 * with every API request.
	 */
	private String idea_id = "", get_title = "",  get_description = "", get_status = "";
	private String get_dt = "", get_by = "", get_user_id = "";

	/**
	 * Set in onCreate and passed to ProgressLoader and Dialogs as the host for their dialogs.
	 */
	private Context mContext;
	public TextView txtTotalLike_, txtTotalComments_;
	public ImageView imgCommsSubBack;
	/**
	 * Set by the send button just before COMMS_COMMENT_ADD starts; that task reads it on the
	 * background thread.
	 */
	private String comment_description = "";
	/**
	 * True when the last like-list load matched the user's id. Chooses the like icon each time a
	 * dialog opens.
	 */
	private boolean like_stts;
	/**
	 * Static, so every instance shares it and it survives leaving the screen. 0 means the next
	 * like tap adds a like, and 1 means it removes one. The header icon and the dialog icon both
	 * flip it, and LIKE_LIST's onPostExecute resets it from the server's list.
	 */
	public static int btnstate = 0;
	/**
	 * Static toggle for the comment composer bar: at 0 the next tap shows it, at 1 the next tap
	 * hides it. Only the comment-icon handlers change it, so its value carries over into every
	 * dialog opened later.
	 */
	public static int btnstate_comments = 0;
	public ImageView imgSubLike_un, imgSubComment, imgSubLike;
	private AnimationDrawable loadingViewAnim = null;
	public String DEFAULT_OFFSET ="10";
	boolean FLAG_END_LIST = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Places this screen's layout inside the base activity's container. The findViewById calls
		// in initialise() then resolve against it.
		ViewGroup.inflate(this, R.layout.activity_idea_sub, linearContentLayout);
		mContext = this;

		// Extras can be null when the activity is started without any. The idea fields then stay
		// "", and every request is sent with an empty idea_id.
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

		// Must run before the setText calls below and before clickListner, because both
		// dereference the views it finds.
		initialise();
		clickListner();

		txtIdeaTitle.setText(get_title);
		// The description is rendered as HTML from memory, with an empty base URL, rather than
		// shown as plain text.
		webviewDesc.loadDataWithBaseURL("", get_description, "text/html", "utf-8", "");
		webviewDesc.getSettings().setDefaultFontSize(14);
		webviewDesc.clearFocus();

		// On this screen the dashboard entry in the base navigation cannot be tapped, while
		// archive and home stay tappable.
		imgDashboard.setClickable(false);
		imgArchive.setClickable(true);
		imgHome.setClickable(true);

		txtDashboard.setClickable(false);
		txtArchive.setClickable(true);
		txtHome.setClickable(true);

		// HH is the 24-hour field. A get_dt that fails to parse leaves dateObj null, and
		// txtCreatedDt keeps its layout text.
		SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date dateObj = null;

		try {
			dateObj = curFormater.parse(get_dt);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Output uses the 12-hour hh field with an AM/PM marker and a short month name. Both
		// formatters follow the device's default locale.
		SimpleDateFormat postFormater = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
		if (dateObj != null) {
			String final_get_dt = postFormater.format(dateObj).toString();
			txtCreatedDt.setText(final_get_dt);
		}

		// Matched case-sensitively against five values. Any other value, including "" when the
		// extra is missing, leaves the label and icon as the layout defines them.
		if(get_status.equals("Submitted")){
			txtStatusIdea.setText("Submitted");
			imgStatusIdea.setImageResource(R.drawable.ic_idea_submitted);

		}else if(get_status.equals("Reviewed")){
			txtStatusIdea.setText("Reviewed");
			imgStatusIdea.setImageResource(R.drawable.ic_idea_reviewed);

		}else if(get_status.equals("Accepted")){
			txtStatusIdea.setText( "Accepted");
			imgStatusIdea.setImageResource(R.drawable.ic_idea_accepted);

		}else if(get_status.equals("Hold")){
			txtStatusIdea.setText("Hold");
			imgStatusIdea.setImageResource(R.drawable.ic_idea_hold);

		}else if(get_status.equals("Completed")){
			txtStatusIdea.setText("Completed");
			imgStatusIdea.setImageResource(R.drawable.ic_idea_completed);

		}

		// Runs last so the header views that the list tasks write are already found.
		Like_Comment_list();

	}

	/**
	 * Shows the loader, then queues LIKE_LIST and COMMENTS_LIST on the serial executor.
	 * LIKE_LIST's onPostExecute leaves the loader up and COMMENTS_LIST's dismisses it, so it
	 * closes only after both fetches. The dialog's back icon calls this again to refresh the
	 * header.
	 */
	private void Like_Comment_list() {
		ProgressLoader.getInstance().showProgressDialog(mContext);
	    new LIKE_LIST().execute();

		new COMMENTS_LIST().execute();


	}

	/**
	 * Registers this activity on three header views only. The other onClick cases run only if
	 * something else registers this activity on those views.
	 */
	private void clickListner() {

		imgBack.setOnClickListener(this);
        linearLike.setOnClickListener(this);
        linearComments.setOnClickListener(this);

	}

	/**
	 * Finds views in the activity layout only. Dialog views are looked up separately each time
	 * method_comment or method_like builds a dialog.
	 */
	private void initialise() {
		//TextView, ImageView, Webview
		txtIdeaTitle = (TextView) findViewById(R.id.txtIdeaTitle);
		txtCreatedDt = (TextView) findViewById(R.id.txtCreatedDt);
		webviewDesc = (WebView) findViewById(R.id.webviewDesc);

		//status idea
		imgStatusIdea = (ImageView) findViewById(R.id.imgStatusIdea);
		txtStatusIdea = (TextView) findViewById(R.id.txtStatusIdea);

		//header
		imgLike = (ImageView) findViewById(R.id.imgLike);
		imgComment = (ImageView) findViewById(R.id.imgComment);
		txtTotalLikes = (TextView) findViewById(R.id.txtTotalLikes);
		txtTotalComments = (TextView) findViewById(R.id.txtTotalComments);
		imgBack = (ImageView) findViewById(R.id.imgBack);

		//Like & comments tabs
        linearLike = (LinearLayout) findViewById(R.id.linearLike);
        linearComments = (LinearLayout) findViewById(R.id.linearComments);

	}

	//onClick
	@Override
	public void onClick(View v) {

		// Dispatches on the tapped view's id.
		switch (v.getId()) {

			case R.id.imgArchive:
				redirectToArchive();
				break;

			case R.id.imgBack:
				// finish() removes this screen before IdeaAppActivity is started, so going back
				// does not return here. The two animation resources replace the default
				// transition.
				finish();
				Intent inte = new Intent(IdeaSubActivity.this, IdeaAppActivity.class);
				startActivity(inte);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				break;

			case R.id.imgHome:
				redirectToMain();
				break;

			case R.id.imgLike:
				// btnstate flips as soon as the request is queued, without waiting for the server.
				// LIKE_LIST's onPostExecute then overwrites it with the state the fetched list
				// shows.
				if (btnstate == 0) {
					System.out.println("state like");
					like();

					btnstate = 1;

				}else if (btnstate == 1) {
					System.out.println("state dis-like");

					unlike();

					btnstate = 0;
				}
				break;

			case R.id.linearComments:
				// Opens the dialog on its comment list.
				FLAG_END_LIST = false;
				method_comment();
				break;

			case R.id.linearLike:
				method_like();
				break;

			case R.id.txtArchive:
				redirectToArchive();
				break;

			case R.id.txtHome:
				redirectToMain();
				break;

			default:
				break;
		}

	}

	/**
	 * The add-like request runs before LIKE_LIST on the serial executor, so the refreshed header
	 * count and icon include the new like.
	 */
	private void like() {
        
		ProgressLoader.getInstance().showProgressDialog(mContext);
       
		new COMMS_LIKE_ADD_Async().execute();
      
		new LIKE_LIST().execute();


	}

	/**
	 * Same order as like(): the removal finishes before LIKE_LIST reloads the list.
	 */
	private void unlike() {
		ProgressLoader.getInstance().showProgressDialog(mContext);
		new COMMS_LIKE_REMOVE_Async().execute();
		new LIKE_LIST().execute();

	}

	/**
	 * Builds a fresh dialog on each call, full-screen with no title and a transparent window
	 * background. It ignores outside touches and the back key, so imgCommsSubBack is the only way
	 * to close it.
	 */
	private void method_comment() {
		dialog_for_like_comments = new Dialog(this);
		dialog_for_like_comments.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_for_like_comments.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog_for_like_comments.setContentView(R.layout.dialog_idea_like_comments);
		dialog_for_like_comments.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		dialog_for_like_comments.setCanceledOnTouchOutside(false);
		dialog_for_like_comments.setCancelable(false);

		//TextView, ImageView, ListView, LinearLayout, Dialog, EditText
		txtTotalLike_ = (TextView) dialog_for_like_comments.findViewById(R.id.txtTotalLikes);
		txtTotalComments_ = (TextView) dialog_for_like_comments.findViewById(R.id.txtTotalComments_);
		// imgCommsSubBack, linearLike and linearComments are locals that shadow fields of the same
		// names, so those fields still point at the activity views.
		ImageView imgCommsSubBack = (ImageView) dialog_for_like_comments.findViewById(R.id.imgCommsSubBack);
		
		TextView txtSubTitleIdea = (TextView) dialog_for_like_comments.findViewById(R.id.txtSubTitleIdea);
		imgSubLike = (ImageView) dialog_for_like_comments.findViewById(R.id.imgSubLike);
		imgSubComment = (ImageView) dialog_for_like_comments.findViewById(R.id.imgSubComment);
		LinearLayout linearLike = (LinearLayout) dialog_for_like_comments.findViewById(R.id.linearLike);
		LinearLayout linearComments = (LinearLayout) dialog_for_like_comments.findViewById(R.id.linearComments);

		linearNoData = (LinearLayout) dialog_for_like_comments.findViewById(R.id.linearNoData);
		listLike = (ListView) dialog_for_like_comments.findViewById(R.id.list);
		listCmt = (ListView) dialog_for_like_comments.findViewById(R.id.listCmt);

		final LinearLayout linearBottomPost = (LinearLayout) dialog_for_like_comments.findViewById(R.id.linearBottomPost);
		final Button btnSend = (Button) dialog_for_like_comments.findViewById(R.id.btnSend);
		final EditText edtComments = (EditText) dialog_for_like_comments.findViewById(R.id.edtComments);

		imgDashboard_sub = (ImageView) dialog_for_like_comments.findViewById(R.id.imgDashboard_sub);
		imgArchive_sub = (ImageView) dialog_for_like_comments.findViewById(R.id.imgArchive_sub);
		imgHome_sub = (ImageView) dialog_for_like_comments.findViewById(R.id.imgHome_sub);
		txtDashboard_sub = (TextView) dialog_for_like_comments.findViewById(R.id.txtDashboard_sub);
		txtArchive_sub = (TextView) dialog_for_like_comments.findViewById(R.id.txtArchive_sub);
		txtHome_sub = (TextView) dialog_for_like_comments.findViewById(R.id.txtHome_sub);
		linearLayout2 = (LinearLayout) dialog_for_like_comments.findViewById(R.id.linearLayout2);


		dialog_for_like_comments.show();

		//Hide bottom navigation while the keyboard is shown
		KeyboardUtils.addKeyboardToggleListener(this, new KeyboardUtils.SoftKeyboardToggleListener() {

			@Override
			public void onToggleSoftKeyboard(boolean isVisible) {

				if(isVisible) {

					System.out.println("Visible...");
					linearLayout2.setVisibility(View.GONE);
				} else {
					System.out.println("Not Visible...>>>");
					linearLayout2.setVisibility(View.VISIBLE);

				}
			}
		});


		//navigation
		imgArchive_sub.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				imgDashboard_sub.setImageResource(R.drawable.ic_dashboard_unselect);
				imgArchive_sub.setImageResource(R.drawable.ic_archive_select);
				imgHome_sub.setImageResource(R.drawable.ic_home_unselect);

				txtDashboard_sub.setTextColor(Color.parseColor("#ffffff"));
				txtArchive_sub.setTextColor(Color.parseColor("#ff6901"));
				txtHome_sub.setTextColor(Color.parseColor("#ffffff"));

				navigateScreen(IdeaArchiveActivity.class, null);


			}
		});

		txtArchive_sub.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				imgDashboard_sub.setImageResource(R.drawable.ic_dashboard_unselect);
				imgArchive_sub.setImageResource(R.drawable.ic_archive_select);
				imgHome_sub.setImageResource(R.drawable.ic_home_unselect);

				txtDashboard_sub.setTextColor(Color.parseColor("#ffffff"));
				txtArchive_sub.setTextColor(Color.parseColor("#ff6901"));
				txtHome_sub.setTextColor(Color.parseColor("#ffffff"));

				navigateScreen(IdeaArchiveActivity.class, null);


			}
		});


		imgHome_sub.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// apply() updates the in-memory preferences at once and writes to disk later, so
				// "redirect" = "base" is already readable when MainActivity starts. The
				// txtHome_sub handler repeats this.
				SharedPreferences pref = getApplicationContext().getSharedPreferences( "MyPref", 0 );
				SharedPreferences.Editor e = pref.edit();

				e.putString( "redirect", "base" );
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


		txtHome_sub.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				SharedPreferences pref = getApplicationContext().getSharedPreferences( "MyPref", 0 );
				SharedPreferences.Editor e = pref.edit();

				e.putString( "redirect", "base" );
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

		

		// Copies the header's count text so the dialog opens showing the totals from the last
		// LIKE_LIST and COMMENTS_LIST run.
		String get_total_like_count = txtTotalLikes.getText().toString().trim();
		String get_total_cmt_count = txtTotalComments.getText().toString().trim();

		txtTotalLike_.setText(get_total_like_count);
		txtTotalComments_.setText(get_total_cmt_count);


		//Set List
		listCmt.setVisibility(View.VISIBLE);
		listLike.setVisibility(View.GONE);

		// Builds a new adapter over the shared idea_commentList each time, so it reflects whatever
		// rows the last comment task left.
		adapterIdeaComments = new LazyAdapterCommentsListIdea(this, idea_commentList);
		listCmt.setAdapter(adapterIdeaComments);
		adapterIdeaComments.notifyDataSetChanged();

		//Scroll list from bottom
		if (idea_commentList.size()<=10) {
			listCmt.setStackFromBottom(false);
			listCmt.setSelection(10);
		} else {
			listCmt.setStackFromBottom(true);
			listCmt.setSelection(10);
		}

		// An empty list hides both lists and shows the no-data view instead.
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

		// The like icon follows like_stts from the last like-list load. The comment icon always
		// starts unselected.
		if (like_stts == true) {
			imgSubLike.setImageResource(R.drawable.ic_comms_like_select);
			imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);
						
		} else {
			imgSubLike.setImageResource(R.drawable.ic_comms_like_unselect);
			imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);
		}

		// The dialog's tasks update only the dialog's labels. Closing reruns Like_Comment_list so
		// the header counts and the like state catch up.
		imgCommsSubBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				dialog_for_like_comments.dismiss();
				Like_Comment_list();
			}
		});


		//Like click
		linearLike.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				listCmt.setVisibility(View.GONE);
				listLike.setVisibility(View.VISIBLE);

				adapterIdeaLike = new LazyAdapterLikeListIdea(IdeaSubActivity.this, idea_likeList);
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


				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

			}
		});
		
		// Comment tab: shows the comment list with the same stacking and empty rules, keeps the
		// composer bar hidden, and makes the comment icon tappable again.
		linearComments.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);

				listCmt.setVisibility(View.VISIBLE);
				listLike.setVisibility(View.GONE);

				adapterIdeaComments = new LazyAdapterCommentsListIdea(IdeaSubActivity.this, idea_commentList);
			    listCmt.setAdapter(adapterIdeaComments);
			    adapterIdeaComments.notifyDataSetChanged();

				if (idea_commentList.size()<=10) {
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

		// Flips btnstate_comments. Showing the composer also rebuilds the comment list; hiding it
		// also hides the keyboard.
		imgSubComment.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (btnstate_comments == 0) {
					System.out.println("state comment");
					imgSubComment.setImageResource(R.drawable.ic_comms_comment_select);
					linearBottomPost.setVisibility(View.VISIBLE);

					listCmt.setVisibility(View.VISIBLE);
					listLike.setVisibility(View.GONE);

					adapterIdeaComments = new LazyAdapterCommentsListIdea(IdeaSubActivity.this, idea_commentList);
					listCmt.setAdapter(adapterIdeaComments);
					adapterIdeaComments.notifyDataSetChanged();

					if (idea_commentList.size()<=10) {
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

				}else if (btnstate_comments == 1) {
					System.out.println("state un-comment");
					imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);
					linearBottomPost.setVisibility(View.GONE);

					btnstate_comments = 0;


					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					
				}
			}
				});

		// The text is trimmed first, so blank or whitespace-only input only raises an alert and
		// sends nothing. Otherwise the field is cleared and the text is kept in
		// comment_description for COMMS_COMMENT_ADD.
		btnSend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				comment_description = edtComments.getText().toString().trim();

				if (TextUtils.isEmpty(comment_description)) {
					Dialogs.getInstance().alertDialog(
							mContext,
							getString(R.string.alert_message_enter_des));

				} else {
					edtComments.setText("");
					showDialogProgressComments();

				}

			}

		});

		// Shares the static btnstate with the header like icon. It calls the sub_ variants, which
		// reload the dialog's like list instead of the header.
		imgSubLike.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (btnstate == 0) {
					System.out.println("state like");
					sub_like();

					btnstate = 1;

				}else if (btnstate == 1) {
					System.out.println("state dis-like");

					sub_unlike();

					btnstate = 0;
				}
			}
		});
		

	}

	/**
	 * Starts CUSTOM_COMMENTS_LIST without showing the loader. The task's onPostExecute still calls
	 * dismissProgressDialog.
	 */
	protected void showProgressDialogRefreshComments() {

	    new CUSTOM_COMMENTS_LIST().execute();

	}

	/**
	 * COMMS_COMMENT_ADD runs before COMMENTS_LIST_SUB on the serial executor, so the reloaded list
	 * includes the new comment. COMMENTS_LIST_SUB dismisses the loader.
	 */
	protected void showDialogProgressComments() {

		ProgressLoader.getInstance().showProgressDialog(mContext);

		new COMMS_COMMENT_ADD().execute();

		new COMMENTS_LIST_SUB().execute();

	}

	/**
	 * Removes the like, then LIKE_LIST_SUB refreshes the dialog's list and icon and dismisses the
	 * loader.
	 */
	protected void sub_unlike() {
        
		ProgressLoader.getInstance().showProgressDialog(mContext);
        
		new COMMS_LIKE_REMOVE_Async().execute();
        
		new LIKE_LIST_SUB().execute();


	}

	/**
	 * Adds the like, then LIKE_LIST_SUB reloads so the dialog's count and icon show it.
	 */
	protected void sub_like() {
       
		ProgressLoader.getInstance().showProgressDialog(mContext);
	  
		new COMMS_LIKE_ADD_Async().execute();
       
		new LIKE_LIST_SUB().execute();


	}


	/**
	 * Builds the same dialog as method_comment but opens on the like list. No keyboard listener is
	 * registered here.
	 */
	private void method_like() {

		dialog_for_like_comments = new Dialog(this);
		dialog_for_like_comments.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_for_like_comments.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog_for_like_comments.setContentView(R.layout.dialog_idea_like_comments);
		dialog_for_like_comments.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		dialog_for_like_comments.setCanceledOnTouchOutside(false);
		dialog_for_like_comments.setCancelable(false);

		//TextView, ImageView, ListView, LinearLayout, Dialog, EditText
		txtTotalLike_ = (TextView) dialog_for_like_comments.findViewById(R.id.txtTotalLikes);
		txtTotalComments_ = (TextView) dialog_for_like_comments.findViewById(R.id.txtTotalComments_);
		ImageView imgCommsSubBack = (ImageView) dialog_for_like_comments.findViewById(R.id.imgCommsSubBack);
		
		TextView txtSubTitleComms = (TextView) dialog_for_like_comments.findViewById(R.id.txtSubTitleComms);
		imgSubLike = (ImageView) dialog_for_like_comments.findViewById(R.id.imgSubLike);
		// A local, so the imgSubComment field keeps whatever an earlier method_comment assigned.
		// Every handler in this method uses this local.
		ImageView imgSubComment = (ImageView) dialog_for_like_comments.findViewById(R.id.imgSubComment);
		LinearLayout linearLike = (LinearLayout) dialog_for_like_comments.findViewById(R.id.linearLike);
		LinearLayout linearComments = (LinearLayout) dialog_for_like_comments.findViewById(R.id.linearComments);

		linearNoData = (LinearLayout) dialog_for_like_comments.findViewById(R.id.linearNoData);
		listLike = (ListView) dialog_for_like_comments.findViewById(R.id.list);
		listCmt = (ListView) dialog_for_like_comments.findViewById(R.id.listCmt);

		final LinearLayout linearBottomPost = (LinearLayout) dialog_for_like_comments.findViewById(R.id.linearBottomPost);
		final Button btnSend = (Button) dialog_for_like_comments.findViewById(R.id.btnSend);
		final EditText edtComments = (EditText) dialog_for_like_comments.findViewById(R.id.edtComments);

		imgDashboard_sub = (ImageView) dialog_for_like_comments.findViewById(R.id.imgDashboard_sub);
		imgArchive_sub = (ImageView) dialog_for_like_comments.findViewById(R.id.imgArchive_sub);
		imgHome_sub = (ImageView) dialog_for_like_comments.findViewById(R.id.imgHome_sub);
		txtDashboard_sub = (TextView) dialog_for_like_comments.findViewById(R.id.txtDashboard_sub);
		txtArchive_sub = (TextView) dialog_for_like_comments.findViewById(R.id.txtArchive_sub);
		txtHome_sub = (TextView) dialog_for_like_comments.findViewById(R.id.txtHome_sub);
		linearLayout2 = (LinearLayout) dialog_for_like_comments.findViewById(R.id.linearLayout2);


		dialog_for_like_comments.show();

		//navigation
		imgArchive_sub.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				imgDashboard_sub.setImageResource(R.drawable.ic_dashboard_unselect);
				imgArchive_sub.setImageResource(R.drawable.ic_archive_select);
				imgHome_sub.setImageResource(R.drawable.ic_home_unselect);

				txtDashboard_sub.setTextColor(Color.parseColor("#ffffff"));
				txtArchive_sub.setTextColor(Color.parseColor("#ff6901"));
				txtHome_sub.setTextColor(Color.parseColor("#ffffff"));

				navigateScreen(IdeaArchiveActivity.class, null);


			}
		});

		txtArchive_sub.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				imgDashboard_sub.setImageResource(R.drawable.ic_dashboard_unselect);
				imgArchive_sub.setImageResource(R.drawable.ic_archive_select);
				imgHome_sub.setImageResource(R.drawable.ic_home_unselect);

				txtDashboard_sub.setTextColor(Color.parseColor("#ffffff"));
				txtArchive_sub.setTextColor(Color.parseColor("#ff6901"));
				txtHome_sub.setTextColor(Color.parseColor("#ffffff"));

				navigateScreen(IdeaArchiveActivity.class, null);


			}
		});


		imgHome_sub.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				SharedPreferences pref = getApplicationContext().getSharedPreferences( "MyPref", 0 );
				SharedPreferences.Editor e = pref.edit();

				e.putString( "redirect", "base" );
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


		txtHome_sub.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				SharedPreferences pref = getApplicationContext().getSharedPreferences( "MyPref", 0 );
				SharedPreferences.Editor e = pref.edit();

				e.putString( "redirect", "base" );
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


		// The dialog starts from the header's count text, which the last LIKE_LIST and
		// COMMENTS_LIST runs set.
		String get_total_like_count = txtTotalLikes.getText().toString().trim();
		String get_total_cmt_count = txtTotalComments.getText().toString().trim();

		txtTotalLike_.setText(get_total_like_count);
		txtTotalComments_.setText(get_total_cmt_count);

		//Set List
		listCmt.setVisibility(View.GONE);
		listLike.setVisibility(View.VISIBLE);

		// Shows the like list, or the no-data view when idea_likeList is empty.
		adapterIdeaLike = new LazyAdapterLikeListIdea(this, idea_likeList);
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

		// Closing reruns Like_Comment_list so the header reflects likes and comments made in the
		// dialog.
		imgCommsSubBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				dialog_for_like_comments.dismiss();
				Like_Comment_list();
			}
		});

		btnSend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				

				comment_description = edtComments.getText().toString().trim();

				if (TextUtils.isEmpty(comment_description)) {
					Dialogs.getInstance().alertDialog(
							mContext,
							getString(R.string.alert_message_enter_des));

				} else {
					edtComments.setText("");
					showDialogProgressComments();

				}

			}

		});

		//Like click
		linearLike.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				listCmt.setVisibility(View.GONE);
				listLike.setVisibility(View.VISIBLE);

				adapterIdeaLike = new LazyAdapterLikeListIdea(IdeaSubActivity.this, idea_likeList);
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
			
				

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

			}
		});
		
		// Same comment-tab behaviour as in method_comment: stacking by row count, the no-data view
		// when empty, the composer hidden, and the comment icon re-enabled.
		linearComments.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);
			

				listCmt.setStackFromBottom(false);

				listCmt.setVisibility(View.VISIBLE);
				listLike.setVisibility(View.GONE);

				adapterIdeaComments = new LazyAdapterCommentsListIdea(IdeaSubActivity.this, idea_commentList);
			    listCmt.setAdapter(adapterIdeaComments);
			    adapterIdeaComments.notifyDataSetChanged();

				if (idea_commentList.size()<=10) {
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


		// Same composer toggle as in method_comment, shared through the static btnstate_comments.
		imgSubComment.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (btnstate_comments == 0) {
					System.out.println("state comment");
					imgSubComment.setImageResource(R.drawable.ic_comms_comment_select);
					linearBottomPost.setVisibility(View.VISIBLE);

					listCmt.setVisibility(View.VISIBLE);
					listLike.setVisibility(View.GONE);

					adapterIdeaComments = new LazyAdapterCommentsListIdea(IdeaSubActivity.this, idea_commentList);
					listCmt.setAdapter(adapterIdeaComments);
					adapterIdeaComments.notifyDataSetChanged();

					if (idea_commentList.size()<=10) {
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

				}else if (btnstate_comments == 1) {
					System.out.println("state un-comment");
					imgSubComment.setImageResource(R.drawable.ic_comms_comment_unselect);
					linearBottomPost.setVisibility(View.GONE);

					btnstate_comments = 0;


					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

				}
			}
				});
		
		// Same like toggle as in method_comment, calling sub_like or sub_unlike and flipping the
		// shared btnstate.
		imgSubLike.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (btnstate == 0) {
					System.out.println("state like");
					sub_like();

					btnstate = 1;

				}else if (btnstate == 1) {
					System.out.println("state dis-like");

					sub_unlike();

					btnstate = 0;
				}
			}
		});

	}


	/**
	 * The empty body means the system back key does nothing on this screen. The dialog is also not
	 * cancelable, so back does nothing there either.
	 */
	@Override
	public void onBackPressed() {
		
}
	
	/**
	 * Fetches the comment list and appends it to idea_commentList, then updates the dialog's count
	 * label and list. Its onPostExecute needs a dialog to have been built.
	 */
	class CUSTOM_COMMENTS_LIST extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

		};

		@Override
		protected Boolean doInBackground(String... params) {

			SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0);
			String receive_token = pref.getString("token", "");
			String user_id = pref.getString("id", "");

			// The form carries only idea_id. Authorization comes from ConfigSLP.DEFAULT_AUTH and
			// TOKEN from the "token" preference, the same headers every task sends.
			okhttp3.RequestBody formBody = new FormBody.Builder()
                    .add("idea_id", idea_id)
                    .build();

			Request request = new Request.Builder()
					.url("https://api.example/api/v1/ideas/idea_commentList")
					.addHeader("Authorization", ConfigSLP.DEFAULT_AUTH)
					.addHeader("TOKEN", receive_token)
					.post(formBody)
					.build();

			try {

				// A blocking call, allowed here because doInBackground runs off the UI thread. A
				// network error, a non-JSON body or a missing key all end in the catch, and the
				// exception is only printed.
				Response response = RestClient.instance().newCall(request).execute();
				String res = response.body().string();

				JSONObject jo = new JSONObject(res);

				String status = jo.getString("status");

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

				// Rows are appended after whatever idea_commentList already holds; nothing is
				// cleared first.
				idea_commentList.addAll(idea_custom_commentList);
				idea_custom_commentList.clear();

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Every task returns null, so onPostExecute receives a null Boolean, and none of them
			// reads it.
			return null;

		}

		@Override
		protected void onPostExecute(Boolean result) {

			super.onPostExecute(result);

			// The count is the full list size after appending. For example, 3 existing rows plus 2
			// fetched rows gives "5 Comments".
			comments_count = idea_commentList.size();

			if (comments_count == 0) {
				txtTotalComments_.setText(comments_count + " Comment");
				imgComment.setImageResource(R.drawable.ic_comms_comment_unselect);

			} else {
				txtTotalComments_.setText(comments_count + " Comments");
				imgComment.setImageResource(R.drawable.ic_comms_comment_unselect);

			}

			System.out.println("commentList size== "+idea_commentList.size());

			// The stacking rule matches the dialog's: bottom-anchored from 11 rows on.
			adapterIdeaComments = new LazyAdapterCommentsListIdea(IdeaSubActivity.this, idea_commentList);
			listCmt.setAdapter(adapterIdeaComments);
			adapterIdeaComments.notifyDataSetChanged();

			if (idea_commentList.size()<=10) {
				listCmt.setStackFromBottom(false);
				listCmt.setSelection(10);
			} else {
				listCmt.setStackFromBottom(true);
				listCmt.setSelection(10);
			}
			ProgressLoader.getInstance().dismissProgressDialog();
			
		}
	}


	/**
	 * Posts the user's id, idea_id and comment_description as a new comment. onPostExecute runs
	 * whether or not the request succeeded.
	 */
	class COMMS_COMMENT_ADD extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
		};

		@Override
		protected Boolean doInBackground(String... params) {

			SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0);
			String receive_token = pref.getString("token", "");
			String user_id = pref.getString( "id", "" );

			RequestBody formBody = new FormBody.Builder()
                    .add("user_id", user_id)
                    .add("idea_id", idea_id)
                    .add("comments", comment_description)
                    .build();

		 Request request = new Request.Builder()
				 	.url("https://api.example/api/v1/ideas/idea_addComment")
				 	.addHeader("Authorization", ConfigSLP.DEFAULT_AUTH)
				 	.addHeader("TOKEN", receive_token)
				 	.post(formBody)
				 	.build();

			try {

				Response response = RestClient.instance().newCall(request).execute();
				String res = response.body().string();

				JSONObject jo = new JSONObject(res);

				String status = jo.getString("status");
				String info = jo.getString("info");

			} catch (Exception e) {
				e.printStackTrace();

			}

			return null;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			super.onPostExecute(result);

			// Marks the header comment icon selected and asks the activity window to keep the soft
			// keyboard hidden.
			imgComment.setImageResource(R.drawable.ic_comms_comment_select);
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


		}
	}

	/**
	 * Posts user_id and idea_id to the remove-like endpoint. Its onPostExecute changes nothing on
	 * screen, and the following like-list task shows the result.
	 */
	class COMMS_LIKE_REMOVE_Async extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

		};

		@Override
		protected Boolean doInBackground(String... params) {

			SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0);
			String receive_token = pref.getString("token", "");
			String user_id = pref.getString("id", "");

			// user_id is the "id" preference, "" when it is not stored.
			RequestBody formBody = new FormBody.Builder()
					.add("user_id", user_id)
					.add("idea_id", idea_id)
					.build();

			Request request = new Request.Builder()
					.url("https://api.example/api/v1/ideas/idea_removeLike")
					.addHeader("Authorization", ConfigSLP.DEFAULT_AUTH)
					.addHeader("TOKEN", receive_token)
					.post(formBody)
					.build();

			try {

				Response response = RestClient.instance().newCall(request).execute();
				
				String res = response.body().string();

				if (res.equals("null")) {

					JSONObject jo = new JSONObject(res);
					
					String status = jo.getString("status");
					String info = jo.getString("info");

				} else {

					idea_list_ideaID = "0";

				}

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
	 * Posts user_id and idea_id to the add-like endpoint. Like the removal task, it leaves the
	 * screen to the list fetch queued after it.
	 */
	class COMMS_LIKE_ADD_Async extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
					
		};

		@Override
		protected Boolean doInBackground(String... params) {

			SharedPreferences pref1 = getApplicationContext().getSharedPreferences(
					"MyPref", 0);
			String user_id = pref1.getString("id", "");
			String receive_token = pref1.getString("token", "");

			RequestBody formBody = new FormBody.Builder()
                    .add("user_id", user_id)
                    .add("idea_id", idea_id)
                    .build();

			Request request = new Request.Builder()
					.url("https://api.example/api/v1/ideas/idea_addLike")
					.addHeader("Authorization", ConfigSLP.DEFAULT_AUTH)
					.addHeader("TOKEN", receive_token)
					.post(formBody)
					.build();

			try {

				Response response = RestClient.instance().newCall(request).execute();
				
				String res = response.body().string();
				
				if (res.equals("null")) {

					JSONObject jo = new JSONObject(res);
					
					String status = jo.getString("status");
					String info = jo.getString("info");



				} else {

					idea_list_ideaID = "0";

					
				}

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
	 * Reloads the like list for the dialog. Rows are collected off the UI thread and swapped into
	 * idea_likeList in onPostExecute, which updates the dialog's count, the like icon and the list
	 * visibility, then dismisses the loader.
	 */
	class LIKE_LIST_SUB extends AsyncTask<String, Void, Boolean> {
		// Filled in the background and copied into the shown list on the UI thread.
		private final LinkedList<ModelClassIdeaLikeList> loadedLikes = new LinkedList<ModelClassIdeaLikeList>();

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
		};

		@Override
		protected Boolean doInBackground(String... params) {

			SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0);
			String receive_token = pref.getString("token", "");

			RequestBody formBody = new FormBody.Builder()
                    .add("idea_id", idea_id)
                    .build();

			Request request = new Request.Builder()
					.url("https://api.example/api/v1/ideas/idea_likeList")
					.addHeader("Authorization", ConfigSLP.DEFAULT_AUTH)
					.addHeader("TOKEN", receive_token)
					.post(formBody)
					.build();

			try {
			
				// The shown list is replaced by what loaded. A failed call therefore leaves it
				// empty, and the dialog shows 0 likes and the no-data view.
				Response response = RestClient.instance().newCall(request).execute();
				String res = response.body().string();

				// A body that is exactly the text "null" gives no rows and sets likeList_userID to
				// "0", so the like icon shows unselected.
				if (!res.equals("null")) {

					JSONObject jo = new JSONObject(res);

					String status = jo.getString("status");

					// status is compared as a string; a value of "false" means no likes, and info
					// is not read.
					if (status.equals("false")) {

						likeList_userID = "0";

					} else {

						JSONArray info = jo.getJSONArray("info");

						// Worked example: with stored id "7" and rows 3, 7, 9, likeList_userID
						// becomes "3", then "7", then stays "7". With rows 3 and 9 it ends as "9",
						// which does not match.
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
							if (i == 0 || !likeList_userID.equals(pref.getString("id", "")))
								likeList_userID = loadedLikes.get(i).getUser_id();
							System.out.println("like list user_id== " + likeList_userID);


						}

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
		protected void onPostExecute(Boolean result) {


			super.onPostExecute(result);
			// The swap happens on the UI thread, so the adapter never sees the list change in the
			// middle of a load.
			idea_likeList.clear();
			idea_likeList.addAll(loadedLikes);

			like_count = idea_likeList.size();

			// A count of 0 reads "0 Like", and 1 or more adds an "s", for example "2 Likes".
			if (like_count == 0) {
				txtTotalLike_.setText(like_count + " Like");
				
			} else {
				txtTotalLike_.setText(like_count + " Likes");
				
			}

			SharedPreferences pref = getApplicationContext().getSharedPreferences( "MyPref", 0 );
			String user_id_pref = pref.getString( "id", "" );

			System.out.println("comms user_id== " + user_id_pref);

			// Sets like_stts and the dialog icon. btnstate is left alone because the tap handler
			// already flipped it.
			if (user_id_pref.equalsIgnoreCase(likeList_userID)) {
				
				System.out.println("sub selected====>");
				
				like_stts = true;

				imgSubLike.setImageResource(R.drawable.ic_comms_like_select);
				
			} else {
				
				System.out.println("sub default====>");
				
				like_stts = false;

				imgSubLike.setImageResource(R.drawable.ic_comms_like_unselect);
			}
		
			
			adapterIdeaLike = new LazyAdapterLikeListIdea(IdeaSubActivity.this, idea_likeList);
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

            ProgressLoader.getInstance().dismissProgressDialog();

		}
	}



	/**
	 * Reloads the like list for the header. It refills idea_likeList on the background thread and
	 * updates txtTotalLikes, imgLike, like_stts and btnstate, but leaves the loader open.
	 */
	class LIKE_LIST extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
		};

		@Override
		protected Boolean doInBackground(String... params) {

            SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0);
            String receive_token = pref.getString("token", "");

            RequestBody formBody = new FormBody.Builder()
                    .add("idea_id", idea_id)
                    .build();

            Request request = new Request.Builder()
                    .url("https://api.example/api/v1/ideas/idea_likeList")
                    .addHeader("Authorization", ConfigSLP.DEFAULT_AUTH)
                    .addHeader("TOKEN", receive_token)
                    .post(formBody)
                    .build();

			try {

				Response response = RestClient.instance().newCall(request).execute();
				
				String res = response.body().string();
				// Clearing happens only after a response body has arrived. If the call throws
				// before this point, the previous rows stay.
				idea_likeList.clear();

				if (!res.equals("null")) {

					JSONObject jo = new JSONObject(res);

					String status = jo.getString("status");

					if (status.equals("false")) {

						likeList_userID = "0";

					} else {

						JSONArray info = jo.getJSONArray("info");

						// With stored id "7" and rows 3, 7, 9, likeList_userID goes "3", "7", "7"
						// and matches. With no row for "7" it ends on the last row's id and does
						// not match.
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
							if (i == 0 || !likeList_userID.equals(pref.getString("id", "")))
								likeList_userID = idea_likeList.get(i).getUser_id();

							System.out.println("like list user_id== " + likeList_userID);

						}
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
		protected void onPostExecute(Boolean result) {

			// The whole update is wrapped in a try, so an exception here is only printed.
			try {

				super.onPostExecute(result);

				like_count = idea_likeList.size();

				if (like_count == 0) {
					txtTotalLikes.setText(like_count + " Like");
				} else {
					txtTotalLikes.setText(like_count + " Likes");
				}

				SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0);
				String user_id_pref = pref.getString("id", "");

				System.out.println("in like list=====prefrence user_id== " + user_id_pref);
				System.out.println("in like list===== user_id== " + likeList_userID);

				// A match sets btnstate to 1, so the next like tap on the header or in a dialog
				// removes the like. No match sets it to 0.
				if (user_id_pref.equalsIgnoreCase(likeList_userID)) {

					System.out.println("selected====>");

					like_stts = true;
					btnstate = 1;

					// The header icon changes through its background resource, while the dialog
					// icon uses setImageResource.
					imgLike.setBackgroundResource(R.drawable.ic_comms_like_select);

				} else {

					System.out.println("default====>");

					like_stts = false;
					btnstate = 0;

					imgLike.setBackgroundResource(R.drawable.ic_comms_like_unselect);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}


	/**
	 * Reloads the comment list after a comment is posted. It collects and sorts rows off the UI
	 * thread, then in onPostExecute replaces idea_commentList, rebuilds listCmt and updates the
	 * dialog's count.
	 */
	class COMMENTS_LIST_SUB extends AsyncTask<String, Void, Boolean> {
		// Filled in the background and copied into the shown list on the UI thread.
		private final LinkedList<ModelClassIdeaCommentsList> loadedComments = new LinkedList<ModelClassIdeaCommentsList>();

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

		};

		@Override
		protected Boolean doInBackground(String... params) {
			
			SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0);
		  String receive_token = pref.getString("token", "");

			RequestBody formBody = new FormBody.Builder()
                    .add("idea_id", idea_id)
                    .build();

			Request request = new Request.Builder()
					.url("https://api.example/api/v1/ideas/idea_commentList")
					.addHeader("Authorization", ConfigSLP.DEFAULT_AUTH)
					.addHeader("TOKEN", receive_token)
					.post(formBody)
					.build();

			try {

				// The shown list is replaced by what loaded, so a failed call shows 0 comments and
				// the no-data view.
				Response response = RestClient.instance().newCall(request).execute();
				String res = response.body().string();

				// A body of "null" leaves loadedComments empty, so the dialog then shows 0
				// comments and the no-data view.
				if (!res.equals("null")) {

					JSONObject jo = new JSONObject(res);
					String status = jo.getString("status");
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

						loadedComments.add(pstCommentsList);

						// The list is re-sorted after each added row with the chained comparator
						// built on the date comparator, so after the loop it is in that
						// comparator's order.
						Collections.sort(loadedComments, new CommentsChainedIdeaComparator(new IdeaCommentsDateComparator()));

						for(ModelClassIdeaCommentsList o : loadedComments){
						}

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
		protected void onPostExecute(Boolean result) {

			super.onPostExecute(result);
			// Replaced on the UI thread. Rows from a failed or "null" load therefore never mix
			// with the old ones; the list simply becomes empty.
			idea_commentList.clear();
			idea_commentList.addAll(loadedComments);

			adapterIdeaComments = new LazyAdapterCommentsListIdea(IdeaSubActivity.this, idea_commentList);
			listCmt.setAdapter(adapterIdeaComments);
			adapterIdeaComments.notifyDataSetChanged();

			//Scroll list from bottom
			if (idea_commentList.size()<=10) {
				listCmt.setStackFromBottom(false);
				listCmt.setSelection(10);
			} else {
				listCmt.setStackFromBottom(true);
				listCmt.setSelection(10);
			}

			comments_count = idea_commentList.size();

			System.out.println( "comments_count------------>>>"+comments_count);

			// The header comment icon is reset to unselected after the reload, undoing the
			// selected state COMMS_COMMENT_ADD set.
			if (comments_count == 0) {
				txtTotalComments_.setText(comments_count + " Comment");
				imgComment.setImageResource(R.drawable.ic_comms_comment_unselect);
				
			} else {
				txtTotalComments_.setText(comments_count + " Comments");
				imgComment.setImageResource(R.drawable.ic_comms_comment_unselect);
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

            // Ends the chain started by showDialogProgressComments.
            ProgressLoader.getInstance().dismissProgressDialog();

		}
	}




	// Get list COMMENTS_LIST
	class COMMENTS_LIST extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

        };

        /**
         * Loads the comment list for the header count. It refills idea_commentList in place and
         * dismisses the loader that Like_Comment_list opened.
         */
        @Override
        protected Boolean doInBackground(String... params) {

            SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0);
            String receive_token = pref.getString("token", "");

            RequestBody formBody = new FormBody.Builder()
                    .add("idea_id", idea_id)
                    .build();

            Request request = new Request.Builder()
                    .url("https://api.example/api/v1/ideas/idea_commentList")
                    .addHeader("Authorization", ConfigSLP.DEFAULT_AUTH)
                    .addHeader("TOKEN", receive_token)
                    .post(formBody)
                    .build();

			try {

				// Cleared on the background thread before the request. A failed call leaves the
				// list empty, and the header then reads "0 Comment".
				idea_commentList.clear();
				Response response = RestClient.instance().newCall(request).execute();
				
				String res = response.body().string();

				// A body of exactly "null" leaves the list empty, and idea_list_ideaID is set to
				// "0".
				if (!res.equals("null")) {

					JSONObject jo = new JSONObject(res);
					String status = jo.getString("status");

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

						idea_commentList.add(pstCommentsList);

						// Reads index i after earlier sorts may have reordered the list, so this
						// holds the idea_id of whichever row now sits at i.
						idea_list_ideaID = idea_commentList.get(i).getIdea_id();

						// The list is re-sorted after each row with the chained date-based
						// comparator, so later readers such as method_comment see it in that
						// order.
						Collections.sort(idea_commentList, new CommentsChainedIdeaComparator(new IdeaCommentsDateComparator()));

						for(ModelClassIdeaCommentsList o : idea_commentList){
						}
					}

				} else {
					idea_list_ideaID = "0";
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;

		}

		@Override
		protected void onPostExecute(Boolean result) {

			super.onPostExecute(result);

			// Only the header label is written here, so this task does not need a dialog to exist.
			comments_count = idea_commentList.size();

			if (comments_count == 0) {

				txtTotalComments.setText(comments_count + " Comment");
				imgComment.setImageResource(R.drawable.ic_comms_comment_unselect);
				
			} else {
				
				txtTotalComments.setText(comments_count + " Comments");
				imgComment.setImageResource(R.drawable.ic_comms_comment_unselect);
			}

			// COMMENTS_LIST is queued after LIKE_LIST, so this dismissal comes after both header
			// fetches have finished.
			ProgressLoader.getInstance().dismissProgressDialog();
		}
	}

}
