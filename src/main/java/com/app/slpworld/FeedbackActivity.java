/*
 * Lists the feedback records kept for one property and lets the user add or edit a record, export
 * the list as a spreadsheet to share by email, or ask the server to send the feedback to the
 * seller. Opening the screen posts the user id from the "MyPref" preferences and the property id
 * from the intent to the list endpoint through feedbackListAsync, which parses the records and
 * then swaps them into feedbackList and rebinds the adapter. The add and edit dialogs share one
 * set of view fields and answer fields, so the submit tasks read whichever dialog opened last. The
 * list reloads after a confirmed add or edit and after each seller send, and the spreadsheet is
 * built from feedbackList as it stands at export time.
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
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.slpworld.adapter.LazyAdapterFeedbackSeller;
import com.app.slpworld.feature.sellerfeadback.dashboard.SellerFeedbackActivity;
import com.app.slpworld.model.ModelClassFeedbackSellerfbk;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.Dialogs.OnPositiveListener;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.RestPost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.poi.hpsf.HPSFException;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.json.JSONArray;
import org.json.JSONObject;

public class FeedbackActivity extends FeedbackBaseActivity implements OnClickListener {
	private ListView list;
	private LazyAdapterFeedbackSeller adapterFeedbk;
	/**
	 * imgBack first points at the screen's own back button, and clickListners gives that view its
	 * listener. Opening the add or edit dialog then points imgBack and every question image at
	 * that dialog's views. The screen's button keeps the listener it was given, because a listener
	 * belongs to the view and not to the field that last referred to it.
	 */
	private ImageView imgBack,imgAdd,imgProgress,
			imgQstn1Yes,imgQstn1No,imgQstn2Yes,imgQstn2No,imgQstn3Yes,imgQstn3No,imgQstn4Yes,imgQstn4No,
			imgQstn5Internet,imgQstn5LetterFlyer,imgQstn5NewsPaper,imgQstn5FrienOrRelative,imgQstn5Other;
	/**
	 * linearNoData and list take turns being visible: onPostExecute of feedbackListAsync shows
	 * linearNoData only when the loaded list is empty. linearSeller and linearExternal are the
	 * click targets for the seller send and for the email export.
	 */
	private LinearLayout linearProgress, linearSeller, linearExternal,linearNoData;
	private TextView txtMsg, txtPropTitle;
	private Dialog dialog1,dialog_add_feedback,dialog_edit_feedback,dialog_blank;
	private Button btnSubmit,btnMainCancel;
	/**
	 * Filled from the trimmed text of the open dialog when Submit passes validation. The add or
	 * edit task then reads these fields on its background thread, so they must be set before the
	 * task is started.
	 */
	private String submit_first_name, submit_last_name, submit_mobile_no, submit_email, submit_feedback;
	/**
	 * The tasks post to the address held in these fields, not to the argument passed to execute,
	 * so each field is assigned just before its task starts. feedback_id is set when a row is
	 * tapped and is sent only by the edit task. receive_app_address and receive_prop_id come from
	 * the intent extras.
	 */
	private String add_feedback_form = "", edit_feedback_form="", receive_app_address="", receive_prop_id="",feedback_id="",
				seller_sent_req="",change_status="";
	private Context mContext;
	private AnimationDrawable loadingViewAnim = null;
	/**
	 * The list the adapter shows and the row-click handler indexes by position. Only onPostExecute
	 * of feedbackListAsync replaces its contents, on the main thread, and the spreadsheet export
	 * reads it as well.
	 */
	private LinkedList<ModelClassFeedbackSellerfbk> feedbackList = new LinkedList<ModelClassFeedbackSellerfbk>();
	private LinkedList<ModelClassFeedbackSellerfbk> externalMail_list = new LinkedList<ModelClassFeedbackSellerfbk>();
	/**
	 * Feedback_List holds the list endpoint address, which showDialogProgress sets before each
	 * load.
	 */
	private String Feedback_List = "",FLAG_Q1="yes",FLAG_Q2="yes",FLAG_Q3="yes",FLAG_Q4="yes",FLAG_Q5="internet";
	/**
	 * Point at the views of whichever add or edit dialog was built last. The select_chk_ helpers
	 * and both submit tasks read edtOther through this field.
	 */
	private EditText edtFirstname,edtLastname,edtMobileno,edtEmail,edtOther,edtFeedback;
	/**
	 * Questions 1 to 4 default to "yes" and the source defaults to "". Submitting without choosing
	 * a source sends question5 as an empty string. addFeedback resets these fields, so a new add
	 * dialog starts from these defaults.
	 */
	private String ansQestion1="yes",ansQestion2="yes",ansQestion3="yes",ansQestion4="yes",ansQestion5="";
	public String emailPattern = "^([0-9a-zA-Z]([-\\.\\w]*[0-9a-zA-Z])*@([0-9a-zA-Z][-\\w]*[0-9a-zA-Z]\\.)+[a-zA-Z]{2,9})$";
	private int Flag_seller_click=0, Flag_external_click=0;
	/**
	 * Set to "yes" by feedbackListAsync when at least one loaded record's status contains
	 * "Default", and to "no" otherwise. The seller button sends only when it contains "yes".
	 */
	private String sttsaa="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screen layout goes into the content container that the base activity provides, so
		// the tab views used below (imgHome, txtHome and the rest) come from the base activity.
		LayoutInflater.from(this).inflate(R.layout.activity_feedback, linearContentLayout);
		mContext = this;

		// initialise must run first, because clickListners attaches listeners to the views it
		// finds.
		initialise();// init all objeccts...
		clickListners();
		
		// Without extras both values stay "", so the title is blank and the list request sends an
		// empty pro_id.
		Bundle extra = getIntent().getExtras();
		if (extra != null) {
			receive_app_address = extra.getString("app_address");
			receive_prop_id = extra.getString("prop_id");	
		}
		
		// Starts the first list load. The progress dialog shown here is dismissed in onPostExecute
		// of feedbackListAsync.
		showDialogProgress();
		txtPropTitle.setText(receive_app_address);
		
		getFilesDir();
		// Removes any spreadsheet left from an earlier visit, so a later share attaches only a
		// file written from this screen's list. When the file is absent, delete just returns
		// false.
		File file = new File(Environment.getExternalStorageDirectory() + "/SLPFeedback/Feedback/", "feedback.xls");
		file.delete();
		
		
		
		// Highlights the home tab (select icon, orange text) and greys the dashboard and archive
		// tabs before leaving for MainActivity.
		imgHome.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				imgDashboard.setImageResource(R.drawable.ic_dashboard_unselect);
				imgArchive.setImageResource(R.drawable.ic_archive_unselect);
				imgHome.setImageResource(R.drawable.ic_home_select);
				
				txtDashboard.setTextColor(Color.parseColor("#ffffff"));
				txtArchive.setTextColor(Color.parseColor("#ffffff"));
				txtHome.setTextColor(Color.parseColor("#ff6901"));
				navigateScreen(MainActivity.class, null);
			}
		});
		
		// Gives the home label the same effect as the home icon above, so tapping either leads to
		// the same screen.
		txtHome.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				imgDashboard.setImageResource(R.drawable.ic_dashboard_unselect);
				imgArchive.setImageResource(R.drawable.ic_archive_unselect);
				imgHome.setImageResource(R.drawable.ic_home_select);
				
				txtDashboard.setTextColor(Color.parseColor("#ffffff"));
				txtArchive.setTextColor(Color.parseColor("#ffffff"));
				txtHome.setTextColor(Color.parseColor("#ff6901"));
				navigateScreen(MainActivity.class, null);
			}
		});
		
		// Tapping a row opens the edit dialog, filled with that record.
		list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// pos indexes feedbackList directly, which works because the adapter was built on
				// this same list object in feedbackListAsync.
				feedback_id = feedbackList.get(pos).getId();
				String feedback_user_id = feedbackList.get(pos).getUser_id();
				String feedback_pro_id = feedbackList.get(pos).getProperty_id();
				String feedback_fname = feedbackList.get(pos).getF_name();
				String feedback_lname = feedbackList.get(pos).getL_name();
				String feedback_email = feedbackList.get(pos).getEmail_id();
				String feedback_mob = feedbackList.get(pos).getMobile_no();
				String feedback_notes = feedbackList.get(pos).getNotes();
				String feedback_q1 = feedbackList.get(pos).getQuestion1();
				String feedback_q2 = feedbackList.get(pos).getQuestion2();
				String feedback_q3 = feedbackList.get(pos).getQuestion3();
				String feedback_q4 = feedbackList.get(pos).getQuestion4();
				String feedback_q5 = feedbackList.get(pos).getQuestion5();
				
				
				// A new dialog is built on every tap. It is full screen, has no title and a
				// transparent window, and is not cancellable, so the back key and outside touches
				// do nothing. Only Cancel, the back image or a confirmed save closes it.
				dialog_edit_feedback = new Dialog(FeedbackActivity.this);
				dialog_edit_feedback.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog_edit_feedback.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
				dialog_edit_feedback.setContentView(R.layout.dialog_add_feedback);
				dialog_edit_feedback.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				dialog_edit_feedback.setCanceledOnTouchOutside(false);
				dialog_edit_feedback.setCancelable(false);
				dialog_edit_feedback.show();
				
				TextView  txtMainTitle = (TextView) dialog_edit_feedback.findViewById(R.id.txtMainTitle);
				txtMainTitle.setText("Edit Feedback");
				
				// Every shared view field is pointed at this dialog's views. The question helpers
				// and the edit task act through these fields, so this must happen before the
				// pre-fill calls below.
				edtFirstname = (EditText) dialog_edit_feedback.findViewById(R.id.edtFirstname);
				edtLastname = (EditText) dialog_edit_feedback.findViewById(R.id.edtLastname);
				edtMobileno  = (EditText) dialog_edit_feedback.findViewById(R.id.edtMobileno);
				edtEmail = (EditText) dialog_edit_feedback.findViewById(R.id.edtEmail);
				edtFeedback = (EditText) dialog_edit_feedback.findViewById(R.id.edtFeedback);
				imgQstn1Yes = (ImageView) dialog_edit_feedback.findViewById(R.id.imgQstn1Yes);
				imgQstn1No = (ImageView) dialog_edit_feedback.findViewById(R.id.imgQstn1No);
				imgQstn2Yes = (ImageView) dialog_edit_feedback.findViewById(R.id.imgQstn2Yes);
				imgQstn2No = (ImageView) dialog_edit_feedback.findViewById(R.id.imgQstn2No);
				imgBack = (ImageView) dialog_edit_feedback.findViewById(R.id.imgBack);
				imgQstn3Yes = (ImageView) dialog_edit_feedback.findViewById(R.id.imgQstn3Yes);
				imgQstn3No = (ImageView) dialog_edit_feedback.findViewById(R.id.imgQstn3No);
				imgQstn4Yes = (ImageView) dialog_edit_feedback.findViewById(R.id.imgQstn4Yes);
				imgQstn4No = (ImageView) dialog_edit_feedback.findViewById(R.id.imgQstn4No);
				imgQstn5Internet = (ImageView) dialog_edit_feedback.findViewById(R.id.imgQstn5Internet);
				imgQstn5LetterFlyer = (ImageView) dialog_edit_feedback.findViewById(R.id.imgQstn5LetterFlyer);
				imgQstn5NewsPaper = (ImageView) dialog_edit_feedback.findViewById(R.id.imgQstn5NewsPaper);
				imgQstn5FrienOrRelative = (ImageView) dialog_edit_feedback.findViewById(R.id.imgQstn5FrienOrRelative);
				imgQstn5Other = (ImageView) dialog_edit_feedback.findViewById(R.id.imgQstn5Other);
				edtOther = (EditText) dialog_edit_feedback.findViewById(R.id.edtOther);
				btnSubmit = (Button) dialog_edit_feedback.findViewById(R.id.btnSubmit);
				btnMainCancel = (Button) dialog_edit_feedback.findViewById(R.id.btnMainCancel);
				
				// The text fields are pre-filled with the record's stored values.
				edtFirstname.setText(feedback_fname);
				edtLastname.setText(feedback_lname);
				edtMobileno.setText(feedback_mob);
				edtEmail.setText(feedback_email);
				edtFeedback.setText(feedback_notes);
				
				// Only "yes" or "Yes" marks a question Yes; any other stored value, such as "no"
				// or "YES", shows No.
				if(feedback_q1.equals("yes") || feedback_q1.equals("Yes")){
					questionOne_YES_call();	
				}else{
					questionOne_NO_call();
				}if (feedback_q2.equals("yes") || feedback_q2.equals("Yes")) {
					questionTwo_YES_call();	
				}else {
					questionTwo_NO_call();
				}if (feedback_q3.equals("yes") || feedback_q3.equals("Yes")){
					questionThree_YES_call() ;
				}else {
					questionThree_NO_call() ;
				}if (feedback_q4.equals("yes") || feedback_q4.equals("Yes")) {
					questionForth_YES_call();
				}else {
					questionForth_NO_call();
				}if(feedback_q5.equals("Internet")){
					select_chk_Internet();
				}else if (feedback_q5.equals("Newspaper")) {
					select_chk_Newspaper();
				}else if (feedback_q5.equals("Letter Flyer")) {
					select_chk_LetterFlyer();
				}else if (feedback_q5.equals("Friend or Relative")) {
					select_chk_fnds_relative();
				}else if (feedback_q5.equals("Other")){
					select_chk_other();
				}
				
				// The stored answers are copied as they are, so an answer the user does not touch
				// is sent back unchanged. A stored "Yes" goes back as "Yes", not "yes".
				ansQestion1 = feedback_q1;
				ansQestion2 = feedback_q2;
				ansQestion3 = feedback_q3;
				ansQestion4 = feedback_q4;
				ansQestion5 = feedback_q5;
				
				// The text field becomes focusable on touch. Returning false lets the EditText
				// still handle the touch itself, placing the cursor and raising the keyboard.
				edtFirstname.setOnTouchListener(new OnTouchListener() {
		      	   @Override
		      		public boolean onTouch(View v, MotionEvent event) {
		      	     	   v.setFocusable(true); 
		      		       v.setFocusableInTouchMode(true);
		      	       return false;
		      	   }
		      	});
				edtLastname.setOnTouchListener(new OnTouchListener() {
		      	   @Override
		      		public boolean onTouch(View v, MotionEvent event) {
		      	     	   v.setFocusable(true); 
		      		       v.setFocusableInTouchMode(true);
		      	       return false;
		      	   }
		      	});
				edtMobileno.setOnTouchListener(new OnTouchListener() {
		      	   @Override
		      		public boolean onTouch(View v, MotionEvent event) {
		      	     	   v.setFocusable(true); 
		      		       v.setFocusableInTouchMode(true);
		      	       return false;
		      	   }
		      	});
				edtEmail.setOnTouchListener(new OnTouchListener() {
		      	   @Override
		      		public boolean onTouch(View v, MotionEvent event) {
		      	     	   v.setFocusable(true); 
		      		       v.setFocusableInTouchMode(true);
		      	       return false;
		      	   }
		      	});
				edtFeedback.setOnTouchListener(new OnTouchListener() {
		      	   @Override
		      		public boolean onTouch(View v, MotionEvent event) {
		      	     	   v.setFocusable(true); 
		      		       v.setFocusableInTouchMode(true);
		      	       return false;
		      	   }
		      	});
				
				// Each Yes/No image sets the answer that the edit task will send and swaps the
				// pair's drawables, so the two images behave like a pair of radio buttons.
				imgQstn1Yes.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						FLAG_Q1 = "yes";		
						ansQestion1 = "yes";
						questionOne_YES_call();
					}
				});
				
				imgQstn1No.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						FLAG_Q1 = "no";
						ansQestion1 = "no";
						questionOne_NO_call();
					}
				});
				
				
				imgQstn2Yes.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						FLAG_Q2 = "yes";	
						ansQestion2 = "yes";
						questionTwo_YES_call();	
					}
				});
				
				imgQstn2No.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						FLAG_Q2 = "no";
						ansQestion2 = "no";
						questionTwo_NO_call();	
						
					}
				});
				
				imgQstn3Yes.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						FLAG_Q3 = "yes";	
						ansQestion3 = "yes";
						questionThree_YES_call() ;
					}
				});
				
				imgQstn3No.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						FLAG_Q3 = "no";
						ansQestion3 = "no";
						questionThree_NO_call() ;	
					}
				});
				
				imgQstn4Yes.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						FLAG_Q4 = "yes";	
						ansQestion4 = "yes";
						questionForth_YES_call();	
					}
				});
				
				imgQstn4No.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						FLAG_Q4 = "no";
						ansQestion4 = "no";
						questionForth_NO_call();			
					}
				});
				
				// ansQestion5 takes the exact labels that the list-item handler compares question5
				// against when a record is opened for editing.
				imgQstn5Internet.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						FLAG_Q5 = "internet";
						ansQestion5 = "Internet";
						select_chk_Internet();	
					}
				});
				

				imgQstn5LetterFlyer.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						FLAG_Q5 = "letter";
						ansQestion5 = "Letter Flyer";
						select_chk_LetterFlyer();	
					}
				});
				
				imgQstn5NewsPaper.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						FLAG_Q5 = "newspaper";
						ansQestion5 = "Newspaper";
						select_chk_Newspaper();	
					}
				});
				
				imgQstn5FrienOrRelative.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						FLAG_Q5 = "fndsORrelatives";
						ansQestion5 = "Friend or Relative";
						select_chk_fnds_relative();	
					}
				});
				
				imgQstn5Other.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						FLAG_Q5 = "others";
						ansQestion5 = "Other";
						select_chk_other();						
					}
				});
				
				// Cancel and back close the dialog without a request. The answer fields keep the
				// edited values until the next dialog opens, when addFeedback resets them or a row
				// tap overwrites them.
				btnMainCancel.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog_edit_feedback.dismiss();
					}
				});
				
				imgBack.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog_edit_feedback.dismiss();
					}
				});
				
				// The checks run in order, and the first one that fails shows its alert and stops
				// the submit. Only first name, last name and mobile number are required.
				btnSubmit.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						submit_first_name = edtFirstname.getText().toString().trim();
						submit_last_name = edtLastname.getText().toString().trim();
						submit_mobile_no = edtMobileno.getText().toString().trim();
						submit_email = edtEmail.getText().toString().trim();
						submit_feedback = edtFeedback.getText().toString().trim();
						
						// After trim, equals("") and length() <= 0 test the same condition.
						if (submit_first_name.equals("") || submit_first_name.length() <= 0) {
							dialog(getString(R.string.alert_message_enter_firstname));
						} else if (submit_last_name.equals("") || submit_last_name.length() <= 0) {
							dialog(getString(R.string.alert_message_enter_lastname));
							edtLastname.requestFocus();
						} else if (submit_mobile_no.equals("") || submit_mobile_no.length() <= 0) {
							dialog(getString(R.string.alert_message_enter_mobileno));
							edtMobileno.requestFocus();
					    } else if (submit_email.length() > 0 && !submit_email.matches(emailPattern)) {
							dialog(getString(R.string.alert_message_enter_email));
						}else if (ansQestion5.equals("Other") && edtOther.getText().toString().equals("")){
							dialog(getString(R.string.alert_message_enter_about_that));
						}else {
							
							// Notes typed as the word "null" are sent as "", and empty values stay
							// "".
							if (submit_email.equals("") || submit_email.length() <= 0 || submit_email.equals("null")) {
								submit_email = "";
							}
							if (submit_feedback.equals("") || submit_feedback.length() <= 0 || submit_feedback.equals("null")) {
								submit_feedback = "";
							}
							System.out.println("success api... >>>>");
							System.out.println("------------------- Edit data-----------------------");
							System.out.println("first name=> "+submit_first_name );
							System.out.println("last name=> "+submit_last_name );
							System.out.println("mobile=> "+submit_mobile_no );
							System.out.println("Email=> "+submit_email );
							System.out.println("Feedback=> "+submit_feedback );
							System.out.println("Question 1=> "+ansQestion1 );
							System.out.println("Question 2=> "+ansQestion2 );
							System.out.println("Question 3=> "+ansQestion3 );
							System.out.println("Question 4=> "+ansQestion4 );
							System.out.println("Question 5=> "+ansQestion5 );
							System.out.println("-------------------Edit data-----------------------");
							
							// Starts the edit request. The dialog stays open until the task
							// reports a result.
							showDialogEditFeedback();
						}
						
					}

					// Shows the progress dialog, sets the edit address that Edit_Feedback_Async
					// reads, and starts the task. The progress dialog is dismissed in the task's
					// onPostExecute.
					private void showDialogEditFeedback() {
						ProgressLoader.getInstance().showProgressDialog(mContext);
						edit_feedback_form = "https://api.feedback.example/seller_feedback/feedback_edit.php?";
						new Edit_Feedback_Async().execute(edit_feedback_form);
					}
				});
				
				
				
			}
		});
		
		
	}


	/**
	 * Finds views in the inflated screen layout, so it must run after the inflate in onCreate.
	 */
	private void initialise() {
		imgBack = (ImageView) findViewById(R.id.imgBack);
		imgAdd = (ImageView) findViewById(R.id.imgAdd);
		txtPropTitle = (TextView) findViewById(R.id.txtPropTitle);
		list = (ListView) findViewById(R.id.list);
		linearSeller = (LinearLayout) findViewById(R.id.linearSeller);
		linearExternal = (LinearLayout) findViewById(R.id.linearExternal);
		linearNoData = (LinearLayout) findViewById(R.id.linearNoData);
		
	}

	/**
	 * The activity itself handles clicks on these four views, and onClick tells them apart by view
	 * id.
	 */
	private void clickListners() {
		imgBack.setOnClickListener(FeedbackActivity.this);
		imgAdd.setOnClickListener(FeedbackActivity.this);
		linearSeller.setOnClickListener(FeedbackActivity.this);
		linearExternal.setOnClickListener(FeedbackActivity.this);		
	}
	
	@Override
	public void onClick(View v) {
		// Only the four ids given to this listener in clickListners, and the archive tab ids, lead
		// anywhere; any other id falls to default and does nothing.
		switch (v.getId()) {
      case R.id.txtArchive:
      	redirectToArchive_();
          break;
      case R.id.imgArchive:
      	redirectToArchive_();
          break;
      case R.id.imgBack:
      	backToPropList();
          break;	
      case R.id.imgAdd:
      	addFeedback();
          break;	
          
      case R.id.linearSeller:
    	  // The seller send runs only when the last list load found a record whose status contains
    	  // "Default". Otherwise an information alert is shown, and its Ok handler does nothing
    	  // more.
    	  if (sttsaa.contains("yes")) {
    		  sellerMail();
        	  Flag_seller_click=1;
		} else {
			System.out.println("You have no record update to the support");
			Dialogs.getInstance().showPositiveAlert(mContext, "Ok", "", getString(R.string.alert_message_norecorde_support), new OnPositiveListener() {
        			@Override
        			public void setPositiveButtonClick() {
        			}
        		});
		}
          break;
      case R.id.linearExternal:
    	  
    	  // Both branches export and share the spreadsheet; they differ only in the flag value
    	  // they set.
    	  if (sttsaa.contains("yes")) {
    		  externalMail();
    		  Flag_external_click=1;
		} else {
			externalMail();
			Flag_external_click=0;
		}
          break;	
      
		default:
			break;
		}
		
	}
	
	
	/**
	 * Two requests run in sequence. With AsyncTask's default serial executor, the status change
	 * starts after the send request finishes. The first task's onPostExecute dismisses the
	 * progress dialog, and the second reloads the list, which shows progress again.
	 */
	private void sellerMail() {
		
		ProgressLoader.getInstance().showProgressDialog(mContext);
		seller_sent_req = "https://api.feedback.example/seller_feedback/feedback_sendrequest.php?";
		new Send_SellerFeedback_Async().execute(seller_sent_req);
		
		change_status = "https://api.feedback.example/seller_feedback/feedback_change_status.php?";
		new change_status_Async().execute(change_status);
	}
	
	
	private void externalMail() {
		
		// The file must be written before the share intent refers to it. If external storage is
		// not mounted, nothing is written here, but the share intent is still built.
		exportToExcel();
		
		try {			
			final Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			// The subject is fixed, and the file goes in as EXTRA_STREAM.
			sharingIntent.setType("vnd.android.cursor.dir/email");
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Please find attachment");
			// The file exportToExcel writes, shared through the app's FileProvider, which exposes
			// SLPFeedback/Feedback/ on external storage.
			sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.app.slpworld.provider",
					new File(Environment.getExternalStorageDirectory() + "/SLPFeedback/Feedback/feedback.xls")));
			// Without this read grant, the receiving mail app could not open the content URI of
			// the attachment.
			sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// Errors here, including the IllegalArgumentException that getUriForFile throws when
			// no provider root covers the file, are caught below, so the screen stays open when
			// sharing fails.
			startActivity(sharingIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	private void exportToExcel() {
		final String fileName = "feedback.xls";

		// Check if SD card is available for writing
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

			String extStorageDirectoryMain = Environment.getExternalStorageDirectory().toString();
			File bonrixNewFolder = new File(extStorageDirectoryMain + "/SLPFeedback");
			// mkdir does not create missing parents, so SLPFeedback is created before
			// SLPFeedback/Feedback. When a folder already exists, mkdir just returns false.
			bonrixNewFolder.mkdir();

			final String path = Environment.getExternalStorageDirectory().toString() + "/SLPFeedback";
			File myNewFolder = new File(path + "/Feedback");
			myNewFolder.mkdir();
			try {
				// A write failure reaches here as HPSFException and is only printed, so
				// externalMail goes on to share whatever file is at the path.
				generateExcelFile(path + "/Feedback/" + fileName);
			} catch (HPSFException e) {
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * Builds one header row and one row per record from feedbackList, in list order. For example,
	 * two loaded records give three sheet rows: the header plus two data rows.
	 */
	private void generateExcelFile(String fileName) throws HPSFException {
		ArrayList data = new ArrayList();
		ArrayList header = new ArrayList();

		int s = feedbackList.size();
		ModelClassFeedbackSellerfbk m;
		File outputFile = new File(fileName);
		
		List row;		
		header.add("Date of feedback");
		header.add("Name");
		header.add("Feedbacks");
		
		for (int i = 0; i < s; ++i) {
			m = feedbackList.get(i);
			row = new ArrayList();
			
			// Keeps the first 10 characters of feedback_date. For a 19-character value, that is
			// characters 0 to 9. A value shorter than 10 characters is kept whole.
			String feedbackDate = m.getFeedback_date();
			row.add("" + feedbackDate.substring(0, Math.min(10, feedbackDate.length())));
			// Joins first and last name with a space. A null part appears as the text "null", as
			// Java string concatenation does.
			row.add(m.getF_name() + " " + m.getL_name());
			row.add("" + m.getNotes());
			
			data.add(row);
		}

		// The sheet is named "Test", and the file is written to the path given by the caller.
		exportToExcel("Test", header, data, outputFile);
	}

	
	
	/**
	 * Writes the header cells into row 0, each row of data into the following rows, and the cells
	 * of each row from column 0 to the right. Every value is cast to String, so the row lists must
	 * hold only strings.
	 */
	private void exportToExcel(String sheetName, ArrayList headers, ArrayList data, File outputFile) throws HPSFException {
		// create a new workbook
		HSSFWorkbook wb = new HSSFWorkbook();
		// create a new sheet
		HSSFSheet sheet = wb.createSheet(sheetName);
		// declare a row object reference
		HSSFRow r = null;
		// declare a cell object reference
		HSSFCell c = null;

		// row index and cell index variables
		int rowIdx = 0;
		// A short counter is enough here: the header has three cells.
		short cellIdx = 0;
		// create the column headers row
		r = sheet.createRow(rowIdx);

		// The centred style is applied only to the header cells. Data cells use the workbook's
		// default style.
		HSSFCellStyle headerCellStyle = wb.createCellStyle();
		headerCellStyle.setAlignment(HorizontalAlignment.CENTER);

		// for each cell in the headers list, set the value and the cell style
		// with the iterator
		for (Iterator it = headers.iterator(); it.hasNext();) {
			c = r.createCell(cellIdx++);
			c.setCellStyle(headerCellStyle);
			c.setCellValue((String) it.next());
		}

		// Data rows start at 1, below the header row.
		int dataRowIdx = 1;

		for (Iterator rows = data.iterator(); rows.hasNext();) {
			// get the object array for the current row
			List row = (List) rows.next();
			// create a new row object reference and create the row in the sheet
			r = sheet.createRow(dataRowIdx++);
			short rowCellIdx = 0;

			// for each object in the row array
			for (Iterator rowData = row.iterator(); rowData.hasNext();) {
				// create a cell and set the cell value
				c = r.createCell(rowCellIdx++);
				c.setCellValue(((String) rowData.next()));
			}
		}

		// Sets the first sheet's name again, to the same value it was created with.
		wb.setSheetName(0, sheetName);

		// write the workbook data to the output file
		FileOutputStream outs = null;
		// Any IOException from opening or writing the file is rethrown as HPSFException carrying
		// its message.
		try {
			outs = new FileOutputStream(outputFile);
			wb.write(outs);
			outs.close();

		} catch (IOException e) {
			throw new HPSFException(e.getMessage());
		} finally {
			// The stream may already be closed here. Closing a FileOutputStream a second time has
			// no effect, and this close still releases the file if the write threw first.
			if (outs != null) {
				try {
					outs.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Marks the archive tab as selected (select icon, orange text), resets the home and dashboard
	 * tabs, then opens FeedbackArchiveActivity.
	 */
	private void redirectToArchive_() {
		System.out.println("redirect to archive");
		imgDashboard.setImageResource(R.drawable.ic_dashboard_unselect);
		imgArchive.setImageResource(R.drawable.ic_archive_select);
		imgHome.setImageResource(R.drawable.ic_home_unselect);
		
		txtDashboard.setTextColor(Color.parseColor("#ffffff"));
		txtArchive.setTextColor(Color.parseColor("#ff6901"));
		txtHome.setTextColor(Color.parseColor("#ffffff"));
		navigateScreen(FeedbackArchiveActivity.class,null);
		
	}

	/**
	 * Opens SellerFeedbackActivity with "from" set to "feedback". The slide-in-left and
	 * slide-out-right animation makes this look like going back.
	 */
	private void backToPropList() {
		// finish only takes effect after this method returns, so the new activity still starts
		// from this one and the transition below applies to the switch.
		finish();				
		Intent inte = new Intent(FeedbackActivity.this,SellerFeedbackActivity.class);
		inte.putExtra("from", "feedback");
		startActivity(inte);
		
		FeedbackActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		
	}
	
	/**
	 * add feedback
	 */
	
	private void addFeedback() {
		
		// Set up the same way as the edit dialog: full screen, transparent, and closable only by
		// Cancel, back or a confirmed save.
		dialog_add_feedback = new Dialog(FeedbackActivity.this);
		dialog_add_feedback.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_add_feedback.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		dialog_add_feedback.setContentView(R.layout.dialog_add_feedback);
		dialog_add_feedback.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		dialog_add_feedback.setCanceledOnTouchOutside(false);
		dialog_add_feedback.setCancelable(false);
		dialog_add_feedback.show();
		
		TextView  txtMainTitle = (TextView) dialog_add_feedback.findViewById(R.id.txtMainTitle);
		txtMainTitle.setText("Add Feedback");
		
		// The shared view fields are pointed at this dialog, so the helpers and Add_Feedback_Async
		// act on it rather than on any earlier edit dialog.
		edtFirstname = (EditText) dialog_add_feedback.findViewById(R.id.edtFirstname);
		edtLastname = (EditText) dialog_add_feedback.findViewById(R.id.edtLastname);
		edtMobileno  = (EditText) dialog_add_feedback.findViewById(R.id.edtMobileno);
		edtEmail = (EditText) dialog_add_feedback.findViewById(R.id.edtEmail);
		edtFeedback = (EditText) dialog_add_feedback.findViewById(R.id.edtFeedback);
		imgQstn1Yes = (ImageView) dialog_add_feedback.findViewById(R.id.imgQstn1Yes);
		imgQstn1No = (ImageView) dialog_add_feedback.findViewById(R.id.imgQstn1No);
		imgQstn2Yes = (ImageView) dialog_add_feedback.findViewById(R.id.imgQstn2Yes);
		imgQstn2No = (ImageView) dialog_add_feedback.findViewById(R.id.imgQstn2No);
		imgQstn3Yes = (ImageView) dialog_add_feedback.findViewById(R.id.imgQstn3Yes);
		imgBack = (ImageView) dialog_add_feedback.findViewById(R.id.imgBack);
		imgQstn3No = (ImageView) dialog_add_feedback.findViewById(R.id.imgQstn3No);
		imgQstn4Yes = (ImageView) dialog_add_feedback.findViewById(R.id.imgQstn4Yes);
		imgQstn4No = (ImageView) dialog_add_feedback.findViewById(R.id.imgQstn4No);
		imgQstn5Internet = (ImageView) dialog_add_feedback.findViewById(R.id.imgQstn5Internet);
		imgQstn5LetterFlyer = (ImageView) dialog_add_feedback.findViewById(R.id.imgQstn5LetterFlyer);
		imgQstn5NewsPaper = (ImageView) dialog_add_feedback.findViewById(R.id.imgQstn5NewsPaper);
		imgQstn5FrienOrRelative = (ImageView) dialog_add_feedback.findViewById(R.id.imgQstn5FrienOrRelative);
		imgQstn5Other = (ImageView) dialog_add_feedback.findViewById(R.id.imgQstn5Other);
		edtOther = (EditText) dialog_add_feedback.findViewById(R.id.edtOther);
		btnSubmit = (Button) dialog_add_feedback.findViewById(R.id.btnSubmit);
		btnMainCancel = (Button) dialog_add_feedback.findViewById(R.id.btnMainCancel);
		
		
		// The Other text box stays hidden until the Other source is chosen.
		edtOther.setVisibility(View.GONE);
		ansQestion1 = "yes";
		ansQestion2 = "yes";
		ansQestion3 = "yes";
		ansQestion4 = "yes";
		ansQestion5 = "";
		
		
		// As in the edit dialog, a touch makes the field focusable and is still passed on to the
		// EditText.
		edtFirstname.setOnTouchListener(new OnTouchListener() {
      	   @Override
      		public boolean onTouch(View v, MotionEvent event) {
      	     	   v.setFocusable(true); 
      		       v.setFocusableInTouchMode(true);
      	       return false;
      	   }
      	});
		edtLastname.setOnTouchListener(new OnTouchListener() {
      	   @Override
      		public boolean onTouch(View v, MotionEvent event) {
      	     	   v.setFocusable(true); 
      		       v.setFocusableInTouchMode(true);
      	       return false;
      	   }
      	});
		edtMobileno.setOnTouchListener(new OnTouchListener() {
      	   @Override
      		public boolean onTouch(View v, MotionEvent event) {
      	     	   v.setFocusable(true); 
      		       v.setFocusableInTouchMode(true);
      	       return false;
      	   }
      	});
		edtEmail.setOnTouchListener(new OnTouchListener() {
      	   @Override
      		public boolean onTouch(View v, MotionEvent event) {
      	     	   v.setFocusable(true); 
      		       v.setFocusableInTouchMode(true);
      	       return false;
      	   }
      	});
		edtFeedback.setOnTouchListener(new OnTouchListener() {
      	   @Override
      		public boolean onTouch(View v, MotionEvent event) {
      	     	   v.setFocusable(true); 
      		       v.setFocusableInTouchMode(true);
      	       return false;
      	   }
      	});
		
		
		
		// These answer listeners match the edit dialog's: each sets the answer that
		// Add_Feedback_Async sends and updates the images.
		imgQstn1Yes.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FLAG_Q1 = "yes";		
				ansQestion1 = "yes";
				questionOne_YES_call();	
			}
		});
		
		imgQstn1No.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FLAG_Q1 = "no";
				ansQestion1 = "no";
				questionOne_NO_call();
			}
		});
		
		
		imgQstn2Yes.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FLAG_Q2 = "yes";	
				ansQestion2 = "yes";
				questionTwo_YES_call();	
			}
		});
		
		imgQstn2No.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FLAG_Q2 = "no";
				ansQestion2 = "no";
				questionTwo_NO_call();	
				
			}
		});
		
		imgQstn3Yes.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FLAG_Q3 = "yes";
				ansQestion3 = "yes";
				questionThree_YES_call();	
			}
		});
		
		imgQstn3No.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FLAG_Q3 = "no";
				ansQestion3 = "no";
				questionThree_NO_call();		
			}
		});
		
		imgQstn4Yes.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FLAG_Q4 = "yes";	
				ansQestion4 = "yes";
				questionForth_YES_call();	
			}
		});
		
		imgQstn4No.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FLAG_Q4 = "no";
				ansQestion4 = "no";
				questionForth_NO_call();		
				
			}
		});
		
		
		// The source labels set here are the exact values that the edit handler compares when a
		// record is reopened.
		imgQstn5Internet.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FLAG_Q5 = "internet";
				ansQestion5 = "Internet";
				select_chk_Internet();			
			}
		});
		

		imgQstn5LetterFlyer.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FLAG_Q5 = "letter";
				ansQestion5 = "Letter Flyer";
				select_chk_LetterFlyer();			
			}
		});
		
		imgQstn5NewsPaper.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FLAG_Q5 = "newspaper";
				ansQestion5 = "Newspaper";
				select_chk_Newspaper();			
			}
		});
		
		imgQstn5FrienOrRelative.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FLAG_Q5 = "fndsORrelatives";
				ansQestion5 = "Friend or Relative";
				select_chk_fnds_relative();					
			}
		});
		
		imgQstn5Other.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FLAG_Q5 = "others";
				ansQestion5 = "Other";
				select_chk_other();						
			}
		});
		
		
		// Back and Cancel close the dialog without sending anything.
		imgBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog_add_feedback.dismiss();
			}
		});
		
		btnMainCancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog_add_feedback.dismiss();
			}
		});
		
		// Same checks and order as the edit submit, with the "correct" variants of the alert
		// messages.
		btnSubmit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				submit_first_name = edtFirstname.getText().toString().trim();
				submit_last_name = edtLastname.getText().toString().trim();
				submit_mobile_no = edtMobileno.getText().toString().trim();
				submit_email = edtEmail.getText().toString().trim();
				submit_feedback = edtFeedback.getText().toString().trim();
				
				if (submit_first_name.equals("") || submit_first_name.length() <= 0) {
					dialog(getString(R.string.alert_message_coorect_firstname));
				} else if (submit_last_name.equals("") || submit_last_name.length() <= 0) {
					dialog(getString(R.string.alert_message_correct_lastname));
					edtLastname.requestFocus();
				} else if (submit_mobile_no.equals("") || submit_mobile_no.length() <= 0) {
					dialog(getString(R.string.alert_message_correct_mobile_no));
					edtMobileno.requestFocus();
			    } else if (submit_email.length() > 0 && !submit_email.matches(emailPattern)) {
					dialog(getString(R.string.alert_message_correct_email));
				}else if (ansQestion5.equals("Other") && edtOther.getText().toString().equals("")){
					dialog(getString(R.string.alert_message_correct_about_that));
				}else {
					
					if (submit_email.equals("") || submit_email.length() <= 0 || submit_email.equals("null")) {
						submit_email = "";
					}
					if (submit_feedback.equals("") || submit_feedback.length() <= 0 || submit_feedback.equals("null")) {
						submit_feedback = "";
					}
					
					System.out.println("success api... >>>>");
					System.out.println("------------------- data-----------------------");
					System.out.println("first name=> "+submit_first_name );
					System.out.println("last name=> "+submit_last_name );
					System.out.println("mobile=> "+submit_mobile_no );
					System.out.println("Email=> "+submit_email );
					System.out.println("special request=> "+submit_feedback );
					System.out.println("------------------- data-----------------------");
					
					// Starts the add request. The dialog stays open until the user confirms the
					// result.
					showDialogAddFeedback();
					
				}
				
			}
		});
		
	}
	
		
	
	/**
	 * Shows progress and sets the add address that Add_Feedback_Async reads before starting it.
	 * The progress dialog is dismissed in that task's onPostExecute.
	 */
	protected void showDialogAddFeedback() {
		ProgressLoader.getInstance().showProgressDialog(mContext);
		add_feedback_form = "https://api.feedback.example/seller_feedback/feedback_add.php?";
		new Add_Feedback_Async().execute(add_feedback_form);		
	}
	
	


	/**
	 * Every validation and failure message in this screen goes through this one alert helper.
	 */
	protected void dialog(String string) {
		Dialogs.getInstance().alertDialog(mContext, string);
	}

	
	/**
	 * The chosen image gets the "yes" drawable and its partner the "no" drawable. These helpers
	 * act on whatever views the question fields point at, so a dialog must have set them first.
	 */
	protected void questionOne_YES_call() {
		imgQstn1Yes.setImageResource(R.drawable.yes);
		imgQstn1No.setImageResource(R.drawable.no);
	}
	
	protected void questionOne_NO_call() {
		imgQstn1Yes.setImageResource(R.drawable.no);
		imgQstn1No.setImageResource(R.drawable.yes);	
	}
	
	
	private void questionTwo_YES_call() {
		imgQstn2Yes.setImageResource(R.drawable.yes);
		imgQstn2No.setImageResource(R.drawable.no);
	}
	
	private void questionTwo_NO_call() {
		imgQstn2Yes.setImageResource(R.drawable.no);
		imgQstn2No.setImageResource(R.drawable.yes);	
	}
	
		
	private void questionThree_YES_call() {
		imgQstn3Yes.setImageResource(R.drawable.yes);
		imgQstn3No.setImageResource(R.drawable.no);
	}
	
	private void questionThree_NO_call() {
		imgQstn3Yes.setImageResource(R.drawable.no);
		imgQstn3No.setImageResource(R.drawable.yes);	
	}
	
	private void questionForth_YES_call() {
		imgQstn4Yes.setImageResource(R.drawable.yes);
		imgQstn4No.setImageResource(R.drawable.no);
	}
	
	private void questionForth_NO_call() {
		imgQstn4Yes.setImageResource(R.drawable.no);
		imgQstn4No.setImageResource(R.drawable.yes);	
	}
	
	
	/**
	 * The five source images are exclusive: one shows "yes" and the other four "no". Choosing any
	 * source except Other also empties and hides the Other text box, so stale text is never sent.
	 */
	private void select_chk_Internet() {
		
		imgQstn5Internet.setImageResource(R.drawable.yes);
		imgQstn5LetterFlyer.setImageResource(R.drawable.no);
		imgQstn5NewsPaper.setImageResource(R.drawable.no);
		imgQstn5FrienOrRelative.setImageResource(R.drawable.no);
		imgQstn5Other.setImageResource(R.drawable.no);
		edtOther.setText("");
		edtOther.setVisibility(View.GONE);
	}
	private void select_chk_LetterFlyer() {
		
		imgQstn5Internet.setImageResource(R.drawable.no);
		imgQstn5LetterFlyer.setImageResource(R.drawable.yes);
		imgQstn5NewsPaper.setImageResource(R.drawable.no);
		imgQstn5FrienOrRelative.setImageResource(R.drawable.no);
		imgQstn5Other.setImageResource(R.drawable.no);
		edtOther.setText("");
		edtOther.setVisibility(View.GONE);
	}
	private void select_chk_Newspaper() {
		
		imgQstn5Internet.setImageResource(R.drawable.no);
		imgQstn5LetterFlyer.setImageResource(R.drawable.no);
		imgQstn5NewsPaper.setImageResource(R.drawable.yes);
		imgQstn5FrienOrRelative.setImageResource(R.drawable.no);
		imgQstn5Other.setImageResource(R.drawable.no);
		edtOther.setText("");
		edtOther.setVisibility(View.GONE);
	}
	private void select_chk_fnds_relative() {
		
		imgQstn5Internet.setImageResource(R.drawable.no);
		imgQstn5LetterFlyer.setImageResource(R.drawable.no);
		imgQstn5NewsPaper.setImageResource(R.drawable.no);
		imgQstn5FrienOrRelative.setImageResource(R.drawable.yes);
		imgQstn5Other.setImageResource(R.drawable.no);
		edtOther.setText("");
		edtOther.setVisibility(View.GONE);
	}
	/**
	 * Unlike the other four sources, Other keeps any text already typed and makes the box visible
	 * and editable.
	 */
	private void select_chk_other() {
		
		imgQstn5Internet.setImageResource(R.drawable.no);
		imgQstn5LetterFlyer.setImageResource(R.drawable.no);
		imgQstn5NewsPaper.setImageResource(R.drawable.no);
		imgQstn5FrienOrRelative.setImageResource(R.drawable.no);
		imgQstn5Other.setImageResource(R.drawable.yes);
		edtOther.setVisibility(View.VISIBLE);
		edtOther.setEnabled(true);
		
	}
	

	/**
	 * Reloads the property's feedback list. Besides onCreate, it is called after a confirmed add
	 * or edit and after a seller send.
	 */
	private void showDialogProgress() {
		
		ProgressLoader.getInstance().showProgressDialog(mContext);
		Feedback_List = "https://api.feedback.example/seller_feedback/feedback_list.php?";
		new feedbackListAsync().execute(Feedback_List);
		
	}

		
	
	
	//sellerfeedback_Async
		class Send_SellerFeedback_Async extends AsyncTask<String, Void, Boolean>{
			/**
			 * Posts the user id (or "" when it is not stored) and the property id. The response is
			 * only printed, and the task always returns null.
			 */
			@Override
			protected Boolean doInBackground(String... params) {
				try {
					SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref",0);
				String	user_id_pref = pref.getString("user_id", "");
				
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("user_id", user_id_pref));
				nameValuePairs.add(new BasicNameValuePair("pro_id", receive_prop_id));
				
				RestPost post = new RestPost(seller_sent_req, nameValuePairs);
				String url = seller_sent_req + nameValuePairs;
				System.out.println("seller_sent_req url=" + url);
				String Response = post.postData();
				System.out.println("response== "+Response);
				} catch (Exception e) {
					e.printStackTrace();
				}				
				return null;
			}		
			@Override
			protected void onPostExecute(Boolean result) {
				// Dismisses the progress dialog shown by sellerMail. The change-status task
				// reloads the list and reports the result.
				super.onPostExecute(result);
				ProgressLoader.getInstance().dismissProgressDialog();
			}
		}
		
		/**
		 * Sends the same user id and property id pair to the status-change endpoint.
		 */
		class change_status_Async extends AsyncTask<String, Void, Boolean>{

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}
			
			@Override
			protected Boolean doInBackground(String... params) {
				try {
					SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref",0);
				String	user_id_pref = pref.getString("user_id", "");
				
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("user_id", user_id_pref));
				nameValuePairs.add(new BasicNameValuePair("pro_id", receive_prop_id));
				
				RestPost post = new RestPost(change_status, nameValuePairs);
				String url = change_status + nameValuePairs;
				System.out.println("change_status url=" + url);
				String Response = post.postData();
				System.out.println("response== "+Response);
				} catch (Exception e) {
					e.printStackTrace();
				}				
				return null;
			}
			
			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				ProgressLoader.getInstance().dismissProgressDialog();
				showDialogProgress();
				Dialogs.getInstance().showPositiveAlert(mContext, "Ok", "", getString(R.string.alert_message_success_send_feedback), new OnPositiveListener() {
        			@Override
        			public void setPositiveButtonClick() {
        			} 
        		});
			}
		}
		
	/**
	 * edit feedback
	 */
	class Edit_Feedback_Async extends AsyncTask<String, Void, Boolean>{
		@Override
		protected Boolean doInBackground(String... params) {
			try {				
				String getOther = edtOther.getText().toString().trim();
				
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("feedback_id", feedback_id));
				nameValuePairs.add(new BasicNameValuePair("f_name", submit_first_name));
				nameValuePairs.add(new BasicNameValuePair("l_name", submit_last_name));
				nameValuePairs.add(new BasicNameValuePair("email_id", submit_email));
				nameValuePairs.add(new BasicNameValuePair("mobile_no", submit_mobile_no));
				nameValuePairs.add(new BasicNameValuePair("notes", submit_feedback));
				nameValuePairs.add(new BasicNameValuePair("question1", ansQestion1));
				nameValuePairs.add(new BasicNameValuePair("question2", ansQestion2));
				nameValuePairs.add(new BasicNameValuePair("question3", ansQestion3));
				nameValuePairs.add(new BasicNameValuePair("question4", ansQestion4));
				// For Other, the trimmed free text goes in question5 instead of the label. For the
				// other sources, the label itself is sent.
				if (!ansQestion5.equals("Other")) {
					nameValuePairs.add(new BasicNameValuePair("question5", ansQestion5));
				} else {
					nameValuePairs.add(new BasicNameValuePair("question5", getOther));
				}
				
				RestPost post = new RestPost(edit_feedback_form, nameValuePairs);
				String url = edit_feedback_form + nameValuePairs;
				System.out.println("edit feedback url=" + url);
				String Response = post.postData();
				System.out.println("response== "+Response);
				// Gives true when any response came back, false when postData returned null, and
				// null when an exception was caught.
				return Response != null;
				} catch (Exception e) {
					e.printStackTrace();
				}				
			return null;
			}
			
			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				ProgressLoader.getInstance().dismissProgressDialog();
				if (result == null || !result) {
					dialog("Could not update the feedback. Please try again.");
					return;
				}
				// "Successfully Updated" is shown only when the request returned a response. The
				// dialog closes and the list reloads only when Ok is pressed.
				Dialogs.getInstance().showPositiveAlert(mContext, "Ok", "", "Successfully Updated", new OnPositiveListener() {
        			@Override
        			public void setPositiveButtonClick() {
        				dialog_edit_feedback.dismiss();
        				showDialogProgress();
        			} 
        		});
			}
			
		}
		
		/**
		 * add feedback request
		 */
		class Add_Feedback_Async extends AsyncTask<String, Void, Boolean>{
			@Override
			protected Boolean doInBackground(String... params) {
				try {
				SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref",0);
				String user_id_pref = pref.getString("user_id", "");
				
				String getOther = edtOther.getText().toString().trim();
				
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("user_id", user_id_pref));
				nameValuePairs.add(new BasicNameValuePair("pro_id", receive_prop_id));
				nameValuePairs.add(new BasicNameValuePair("f_name", submit_first_name));
				nameValuePairs.add(new BasicNameValuePair("l_name", submit_last_name));
				nameValuePairs.add(new BasicNameValuePair("email_id", submit_email));
				nameValuePairs.add(new BasicNameValuePair("mobile_no", submit_mobile_no));
				nameValuePairs.add(new BasicNameValuePair("notes", submit_feedback));
				nameValuePairs.add(new BasicNameValuePair("question1", ansQestion1));
				nameValuePairs.add(new BasicNameValuePair("question2", ansQestion2));
				nameValuePairs.add(new BasicNameValuePair("question3", ansQestion3));
				nameValuePairs.add(new BasicNameValuePair("question4", ansQestion4));
				if (!ansQestion5.equals("Other")) {
					nameValuePairs.add(new BasicNameValuePair("question5", ansQestion5));
				} else {
					nameValuePairs.add(new BasicNameValuePair("question5", getOther));
				}
				
				RestPost post = new RestPost(add_feedback_form, nameValuePairs);
				String url = add_feedback_form + nameValuePairs;
				System.out.println("add feedback url=" + url);
				String Response = post.postData();
				System.out.println("response== "+Response);
				return Response != null;
				} catch (Exception e) {
					e.printStackTrace();
				}				
			return null;
			}
			
			@Override
			protected void onPostExecute(Boolean result) {
				super.onPostExecute(result);
				ProgressLoader.getInstance().dismissProgressDialog();
				if (result == null || !result) {
					dialog("Could not add the feedback. Please try again.");
					return;
				}
				// As with edit, "Successfully Added" appears only when a response came back. Ok
				// closes the add dialog and reloads the list.
				Dialogs.getInstance().showPositiveAlert(mContext, "Ok", "", "Successfully Added", new OnPositiveListener() {
        			@Override
        			public void setPositiveButtonClick() {
        				dialog_add_feedback.dismiss();
        				showDialogProgress();
        			} 
        		});
			}
			
		}
		
		

	/**
	 * loads the feedback list of the property
	 */
		
	class feedbackListAsync extends AsyncTask<String, Void, Boolean>{
		/**
		 * Records are collected here on the background thread and copied into feedbackList only in
		 * onPostExecute, so the list the adapter reads changes only on the main thread.
		 */
		private final LinkedList<ModelClassFeedbackSellerfbk> loadedList = new LinkedList<ModelClassFeedbackSellerfbk>();
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			list.requestLayout();
		}
		
		@Override
		protected Boolean doInBackground(String... params) {
			try {
				
				// Both resets happen before the request. If the request or parsing throws, sttsaa
				// stays "no" and feedbackList gets only the records added before the failure.
				sttsaa = "no";
				loadedList.clear();
				SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref",	0);
	        	String user_id_pref = pref.getString("user_id", "");
	        	
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("user_id", user_id_pref));
				nameValuePairs.add(new BasicNameValuePair("pro_id", receive_prop_id));
				
				RestPost post = new RestPost(Feedback_List, nameValuePairs);
				String url = Feedback_List + nameValuePairs;
				System.out.println("url==" + url);
				String Response = post.postData();
				JSONObject joaa = new JSONObject(Response);
				int status = joaa.getInt("status");
				
				JSONArray infoa = joaa.getJSONArray("info");

				// Each "info" element becomes one model object, built from string fields read by
				// key. A record missing any of these keys throws and ends the loop.
				for (int i = 0; i < infoa.length(); i++) {
					JSONObject johaa = infoa.getJSONObject(i);
					ModelClassFeedbackSellerfbk pstProp = new ModelClassFeedbackSellerfbk();
					pstProp.setId(johaa.getString("id"));
					pstProp.setUser_id(johaa.getString("user_id"));
					pstProp.setProperty_id(johaa.getString("property_id"));
					pstProp.setF_name(johaa.getString("f_name"));
					pstProp.setL_name(johaa.getString("l_name"));
					pstProp.setEmail_id(johaa.getString("email_id"));
					pstProp.setMobile_no(johaa.getString("mobile_no"));
					pstProp.setNotes(johaa.getString("notes"));
					pstProp.setQuestion1(johaa.getString("question1"));
					pstProp.setQuestion2(johaa.getString("question2"));
					pstProp.setQuestion3(johaa.getString("question3"));
					pstProp.setQuestion4(johaa.getString("question4"));
					pstProp.setQuestion5(johaa.getString("question5"));
					pstProp.setOther(johaa.getString("other"));
					pstProp.setStatus(johaa.getString("status"));
					pstProp.setCreated_date(johaa.getString("created_date"));
					pstProp.setFeedback_date(johaa.getString("feedback_date"));
					
					String status_= pstProp.getStatus();
					System.out.println("get status===="+status_);
					// One matching record is enough. For example, statuses "Sent" and "Default"
					// give sttsaa "yes".
					if ( status_.contains("Default")) {
						sttsaa = "yes";
					}
					
					loadedList.add(pstProp);
				}
			} catch (Exception e) {
				e.printStackTrace();				
			}
			return null;
		}
		@Override
		protected void onPostExecute(Boolean result) {
			// Shows the empty-state layout for zero records and the list otherwise.
			super.onPostExecute(result);
			ProgressLoader.getInstance().dismissProgressDialog();
			feedbackList.clear();
			feedbackList.addAll(loadedList);
			if (feedbackList.size()==0) {
				
				linearNoData.setVisibility(View.VISIBLE);	
				list.setVisibility(View.GONE);		
			} else {
				linearNoData.setVisibility(View.GONE);
				list.setVisibility(View.VISIBLE);
			}
			
			// A new adapter is bound on every load, over the same feedbackList object the
			// row-click handler indexes.
			adapterFeedbk = new LazyAdapterFeedbackSeller(FeedbackActivity.this, feedbackList);
			list.setAdapter(adapterFeedbk);
		}
			
	}
}
