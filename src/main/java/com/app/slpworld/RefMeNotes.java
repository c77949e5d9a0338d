/*
 * Shows the notes attached to one referral and lets the user add a note or save a note's image
 * attachment. onCreate reads the referral's details from the intent extras and fills the header,
 * then starts displayNotesAsynce. That task posts the user and referral ids, parses the JSON
 * "info" array into note models and hands them to LazyAdapterDisplayNotes on the main thread.
 * Sending goes from sendNotes through sendNewsAsynce, which posts the trimmed text and then starts
 * a fresh load. The background tasks and the adapter share the fields referal_id, descripton,
 * notesDisplayList and attached_image_name.
 */
package com.app.slpworld;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.slpworld.components.ImageCacher;
import com.app.slpworld.components.ImageLoader;
import com.app.slpworld.model.ModelClassRefmeNotes;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.RestPost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The bottom-bar views (imgRewards, imgHome, txtDashboard and the rest) and linearContentLayout
 * come from RefMeBaseActivity. This class handles clicks on btnSend and imgBack itself and passes
 * every other click to the base class.
 */
public class RefMeNotes extends RefMeBaseActivity implements OnClickListener{

	private Context mContext;
	private ListView listNotes;
	private TextView txtNotesAdd, txtNotesType, txtNotesDate;
	public EditText edtDescription;
	private Button btnSend;
	private ImageView imgBack, imgProgress;
	private LinearLayout linearProgress, linearHome, linearNoData;
	
	private ImageCacher imageCacher;
	/**
	 * The same list object is handed to each new adapter, which reads it directly. It is only
	 * cleared and refilled in displayNotesAsynce.onPostExecute, so it changes on the main thread.
	 */
	private LinkedList<ModelClassRefmeNotes> notesDisplayList=new LinkedList<ModelClassRefmeNotes>();
	/**
	 * These stay empty strings when the intent carries no extras at all. referal_id is sent with
	 * every load and send request.
	 */
	private String referal_id = "", referal_name = "", provider_name = "", refral_created_dt = "", from = "";
	/**
	 * Set by sendNotes before the send task starts; the task reads it on its background thread.
	 */
	private String descripton = ""; 
	private LinearLayout linearBottom;
	private View viewBottom;
	private LazyAdapterDisplayNotes adapterDisplayNotes;
	private Dialog dialog1, dialog_nodata;
	private AnimationDrawable loadingViewAnim = null;
	/**
	 * Set when an attachment icon is tapped. It supplies both the saved file's name and the
	 * MediaStore display name in getImageContent.
	 */
	private String attached_image_name = "";
	private String appName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screen's layout is inflated into the base activity's content area. This must come
		// before initialise, or its findViewById calls would find nothing.
		ViewGroup.inflate(RefMeNotes.this,  R.layout.activity_ref_me_notes, linearContentLayout);
		mContext = this;
		imageCacher = new ImageCacher(this, -1);
		// initialise must run before clickListner, because clickListner attaches this activity to
		// btnSend and imgBack.
		initialise();
		clickListner();
		
		/* REWARDS BUTTON CLICK */
		imgRewards.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Marks the rewards tab as selected. Its label turns orange (#ff6901) and the
				// other labels go white before the screen changes.
				imgDashboard.setImageResource(R.drawable.ic_dashboard_unselect);
				imgRewards.setImageResource(R.drawable.ic_reward_selected);
				imgArchive.setImageResource(R.drawable.ic_archive_unselect);
				imgHome.setImageResource(R.drawable.ic_home_unselect);
				
				txtDashboard.setTextColor(Color.parseColor("#ffffff"));
				txtRewards.setTextColor(Color.parseColor("#ff6901"));
				txtArchive.setTextColor(Color.parseColor("#ffffff"));
				txtHome.setTextColor(Color.parseColor("#ffffff"));
				
				navigateScreen(RewardsDashboardActivity.class, null);
			}
		});
		
		/* ARCHIVE BUTTON CLICK */
		imgArchive.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				imgDashboard.setImageResource(R.drawable.ic_dashboard_unselect);
				imgRewards.setImageResource(R.drawable.ic_reward);
				imgArchive.setImageResource(R.drawable.ic_archive_select);
				imgHome.setImageResource(R.drawable.ic_home_unselect);
				
				txtDashboard.setTextColor(Color.parseColor("#ffffff"));
				txtRewards.setTextColor(Color.parseColor("#ffffff"));
				txtArchive.setTextColor(Color.parseColor("#ff6901"));
				txtHome.setTextColor(Color.parseColor("#ffffff"));
				
				navigateScreen(RefmeArchivedActivity.class, null);
				
			}
		});
		
		/* HOME BUTTON CLICK */
		imgHome.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				// Stores redirect = "base" in MyPref before navigating home. apply() writes the
				// change in the background.
				SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE); 
    			Editor e = pref.edit();
    			e.putString("redirect","base");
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
		
		// Bundle.getString returns null for a key that is absent, so a field can become null even
		// when extras exist.
		Bundle extra = getIntent().getExtras();
		if(extra != null){
			referal_id 		= 		extra.getString("referal_id");
			referal_name 	= 		extra.getString("referal_name");
			provider_name 	= 		extra.getString("provider_name");
			refral_created_dt =		extra.getString("refral_created_dt");
			from 			=		extra.getString("from");
			
			
			System.out.println("receive=="+ referal_id +"=="+ referal_name +"===" + provider_name+"==="+refral_created_dt+"===" + from);
		}

		txtNotesType.setText("" + provider_name);
		txtNotesAdd.setText("" + referal_name);
		
		// If parsing fails, myDate stays null and format(null) throws. The outer catch then leaves
		// the date label untouched. For example, a time part of 14:05:00 is shown as 02:05 with an
		// AM/PM marker.
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date myDate = null;
			try {
				Log.e("Refme data :", refral_created_dt);
				myDate = dateFormat.parse(refral_created_dt);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			SimpleDateFormat timeFormat = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
			String finalDate = timeFormat.format(myDate);
			System.out.println("Refme final date :" + finalDate);
			txtNotesDate.setText("" + finalDate);
		} catch (Exception x) {
			x.printStackTrace();
		}
		
		// Starts the first load. The progress dialog shown here is dismissed in
		// displayNotesAsynce.onPostExecute.
		showDialogProgress();
		
	}



	private void initialise() {
		txtNotesAdd 	= 	(TextView) findViewById(R.id.txtNotesAdd);
		txtNotesType 	= 	(TextView) findViewById(R.id.txtNotesType);
		txtNotesDate 	= 	(TextView) findViewById(R.id.txtNotesDate);
		listNotes 		= 	(ListView) findViewById(R.id.listNotes);
		edtDescription	=	(EditText) findViewById(R.id.edtDescription);
		btnSend			=	(Button) findViewById(R.id.btnSend);
		imgBack 		= 	(ImageView)findViewById(R.id.imgBack);
		linearBottom 	=	(LinearLayout) findViewById(R.id.linearBottom);
		viewBottom 		=	(View) findViewById(R.id.viewBottom);
		linearNoData 		= (LinearLayout) findViewById(R.id.linearNoData);
		
	}


	private void clickListner() {
		btnSend.setOnClickListener(this);
		imgBack.setOnClickListener(this);
		
	}


	@Override
	public void onClick(View v) {
		
		switch (v.getId()) 
		{
		case R.id.btnSend:
			sendNotes();
			break;
			
		case R.id.imgBack:
			// Closes this screen, hides the keyboard using the back button's window token, and
			// opens REFmeApp with a slide-from-left transition.
			finish();
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);  
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			
			Intent inte = new Intent(RefMeNotes.this, REFmeApp.class);
			startActivity(inte);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			break;
			
		default:
			// The bar's icons and labels that this screen does not handle itself.
			super.onClick(v);
			break;
		}
	}
	
	private void sendNotes() {
		
		descripton = edtDescription.getText().toString().trim();
		
		// Text is trimmed first, so input made only of whitespace gets the alert and no request is
		// sent.
		if (descripton.length()<=0)
		{
			Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_enter_des));
		} 
		else
		{
			showDialogProgressSend();
		}
		
	}

	private void showDialogProgressSend() {
		// The dialog stays up until sendNewsAsynce.onPostExecute dismisses it.
		ProgressLoader.getInstance().showProgressDialog(mContext);
		String send_news="https://referrals.example/webservice_android_live/referral_v1/referral_notes_add.php?";
		// The URL ends in "?" but the parameters are not appended to it. They go to RestPost as a
		// separate list.
		new sendNewsAsynce().execute(send_news);
	}



	private void showDialogProgress() {
		ProgressLoader.getInstance().showProgressDialog(mContext);
		String DISPLAY_NOTES="https://referrals.example/webservice_android_live/referral_v1/referral_notes_view.php?";
		new displayNotesAsynce().execute(DISPLAY_NOTES);	
	}



	/**
	 * Returns TRUE whenever postData returns without throwing. The response text is only printed
	 * and never checked.
	 */
	class sendNewsAsynce extends AsyncTask<String, Void, Boolean> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected Boolean doInBackground(final String... args) {
			try 
			{
				SharedPreferences preferences=getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
				// The logged-in user's id from MyPref, or "" if none is stored.
				String userId=preferences.getString("id", "");
				
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("referral_id",referal_id));
				nameValuePairs.add(new BasicNameValuePair("user_id",userId));
				nameValuePairs.add(new BasicNameValuePair("description",descripton));
				
				RestPost post = new RestPost(args[0], nameValuePairs);
				// Built only for the log line; it appends the list's toString to the URL.
				String url = args[0] + nameValuePairs;
				System.out.println("add prop=" + url);
				String Response = post.postData();
				System.out.println("Response===" + Response);
				return Boolean.TRUE;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return Boolean.FALSE;
		}

		/**
		 * Runs whether or not the post succeeded; the input is cleared only after a successful
		 * post, otherwise the user is told and the text is kept. The list is reloaded either way.
		 */
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			
			ProgressLoader.getInstance().dismissProgressDialog();
			
			if (Boolean.TRUE.equals(result)) {
				edtDescription.setText("");
			} else {
				Dialogs.getInstance().alertDialog(mContext, "The note could not be sent. Please try again.");
			}
			// The progress dialog was already dismissed above, so this reload runs without one.
			String DISPLAY_NOTES="https://referrals.example/webservice_android_live/referral_v1/referral_notes_view.php?";
			new displayNotesAsynce().execute(DISPLAY_NOTES);	
			
		}
	}
	
	
	/**
	 * Notes are collected into this task's own list in the background, and only copied into
	 * notesDisplayList in onPostExecute. This keeps the adapter's list from changing off the main
	 * thread. doInBackground always returns null, and onPostExecute ignores the result.
	 */
	class displayNotesAsynce extends AsyncTask<String, Void, Boolean> {
		private final LinkedList<ModelClassRefmeNotes> loadedNotes = new LinkedList<ModelClassRefmeNotes>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected Boolean doInBackground(final String... args) {
			try 
			{
				loadedNotes.clear();
				
				SharedPreferences preferences=getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
				String userId=preferences.getString("id", "");
				
					
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("user_id",userId));
				nameValuePairs.add(new BasicNameValuePair("referral_id",referal_id));
				
				RestPost post = new RestPost(args[0], nameValuePairs);
				String url = args[0] + nameValuePairs;
				System.out.println("Display News== url=" + url);
				String Response = post.postData();
				
				// A response that is not JSON, or a missing key, throws and is caught below. Notes
				// parsed before the failure stay in loadedNotes, so the list shows only those.
				JSONObject root = new JSONObject(Response);
				// The value is discarded. The call still throws if "status" is absent or not an
				// int, which aborts the whole parse.
				root.getInt("status");

				JSONArray info = root.getJSONArray("info");
				// Each entry must carry all twelve keys read below, because getString throws for
				// an absent key.
				for(int i = 0; i < info.length(); i++){

					JSONObject e = info.getJSONObject(i);
					ModelClassRefmeNotes pstAtNotes = new ModelClassRefmeNotes();

					pstAtNotes.setId(e.getString("id"));
					pstAtNotes.setFrom_user_id(e.getString("from_user_id"));
					pstAtNotes.setReferral_id(e.getString("referral_id"));
					pstAtNotes.setUser_read(e.getString("user_read"));
					pstAtNotes.setDescription(e.getString("description"));
					pstAtNotes.setCreated_date(e.getString("created_date"));
					pstAtNotes.setModified_date(e.getString("modified_date"));
					pstAtNotes.setProfilelogo(e.getString("profilelogo"));							
					pstAtNotes.setUsername(e.getString("username"));
					
					pstAtNotes.setUpload_id(e.getString("upload_id"));
					pstAtNotes.setUpload_file(e.getString("upload_file"));
					pstAtNotes.setUpl_image_name(e.getString("upl_image_name"));
					
					loadedNotes.add(pstAtNotes);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			ProgressLoader.getInstance().dismissProgressDialog();
			// The shared list is refilled in place, and a new adapter is set each time rather than
			// reusing the old one.
			notesDisplayList.clear();
			notesDisplayList.addAll(loadedNotes);
			adapterDisplayNotes = new LazyAdapterDisplayNotes(RefMeNotes.this, notesDisplayList);
			listNotes.setAdapter(adapterDisplayNotes);
			adapterDisplayNotes.notifyDataSetChanged();
		}
	}
	
	/**
	 * Binds each note to a row layout. getItem and getItemId return null and 0, so callers must
	 * index items themselves.
	 */
	public class LazyAdapterDisplayNotes extends BaseAdapter{
		private Activity activity;
		private List<ModelClassRefmeNotes> items;
		private final LayoutInflater inflater;
		ImageLoader imageLoader;
		HashMap<String, String> resultp = new HashMap<String, String>();
		String imgname="";

		/**
		 * Keeps a reference to the given list rather than copying it, so it reads whatever
		 * notesDisplayList holds.
		 */
		public LazyAdapterDisplayNotes(Activity host, LinkedList<ModelClassRefmeNotes> notes) {
			activity = host;
			items = notes;
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			imageLoader = new ImageLoader(host);

		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		ImageView imgProfile;
		@Override
		public View getView(final int position, View view, ViewGroup parent) {

			final Context context = parent.getContext();
			// Row views are reused when Android passes one in, but the child views are looked up
			// again on every call.
			if (view == null) {
				view = inflater.inflate(R.layout.activity_lazy_adapter_refme_notes, null);
			}
			
			TextView txtUserName			=	(TextView)view.findViewById(R.id.txtUserName);
			TextView txtDescription			=	(TextView)view.findViewById(R.id.txtDescription);
			TextView txtCreatedDate			=	(TextView)view.findViewById(R.id.txtCreatedDate);
			imgProfile						=	(ImageView)view.findViewById(R.id.imgProfile);		
			final ImageView imgAttachment	=	(ImageView)view.findViewById(R.id.imgAttachment);		
			
			ModelClassRefmeNotes vmpMessage = items.get(position);
			
			txtUserName.setText(""+vmpMessage.getUsername());
			
			// The description arrives as HTML and is shown as plain text through Html.fromHtml.
			// For example, "<b>Hi</b>" is displayed as "Hi".
			String desc=vmpMessage.getDescription();

             //Converting HTML string into  Plain string

		     String plain_str= Html.fromHtml(desc).toString();

		     System.out.println("plain string==="+plain_str);

			

			txtDescription.setText(""+plain_str);
			
			String time=vmpMessage.getModified_date();
			
			try
			{
				// modified_date is expected as "dd-MMM-yyyy hh:mm" with no AM/PM marker, so 02:30
				// parses as morning and is shown as "02:30 am". The whole output is lowercased,
				// month included. If parsing fails, the label keeps its current text.
				java.text.DateFormat inputFormat = new java.text.SimpleDateFormat("dd-MMM-yyyy hh:mm");
				Date parsed = inputFormat.parse(time);
				java.text.DateFormat outputFormat = new java.text.SimpleDateFormat("dd-MMM-yyyy hh:mm a");
				String displayDate = outputFormat.format(parsed).toLowerCase();
				System.out.println("==============================================================");
				System.out.println("date-time==>> "+outputFormat.format(parsed).toLowerCase());
				System.out.println("==============================================================");
				txtCreatedDate.setText(""+displayDate);
				              


		        }
		        catch(Exception x)
		        {
		            x.printStackTrace();
		        }

			
			
			imgname = vmpMessage.getUpl_image_name();
			imageLoader.DisplayImage(vmpMessage.getProfilelogo(), imgProfile);
			final String upload_file_exist = vmpMessage.getUpload_file();
			
			// An empty upload_file means there is no attachment, so the icon is removed from the
			// layout.
			if(upload_file_exist.length()<=0){
				System.out.println("no attachment...");
				imgAttachment.setVisibility(View.GONE);
			} 
			
			else
				
			{
				System.out.println("attachment found=========");
				imgAttachment.setVisibility(View.VISIBLE);
			}
			
			// A new listener is set on every bind. It captures this row's position and upload URL
			// and replaces the one left on a recycled view.
			imgAttachment.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
					
						
						// Reads the name from notesDisplayList, the same list this adapter shows,
						// at the tapped row's position.
						attached_image_name = notesDisplayList.get(position).getUpl_image_name();
						System.out.println("onclick filenm== "+attached_image_name);
				                    
				         // The bitmap is looked up in the image cache by the attachment's URL. If
				         // it is null, compress below throws; the finally block deletes the empty
				         // file, and the user sees the failure alert.
				         Bitmap bmImg = imageCacher.getBitmap(upload_file_exist);
				         try {
				             // Files go directly into the root of external storage, which is
				             // created if it is missing.
				             String path1 = Environment.getExternalStorageDirectory().toString();
				             Log.i("in save()", "after mkdir");
				             
				             
				             File file = new File(path1);
				             if(file.exists()){
				            	 
				             } else {
				            	 file.mkdirs();
				             }
				             File filename = new File(file.getAbsolutePath() + "/" + attached_image_name);
				             // Rejects names that resolve outside that folder. For example,
				             // "../x.jpg" would land beside it, so it causes an IOException and
				             // the alert is shown.
				             if (!isInsideFolder(file, filename)) {
				            	 throw new IOException("Invalid file name: " + attached_image_name);
				             }
				             System.out.println("filename======>"+filename);
					       
				             
				             Log.i("in save()", "after file");
				             FileOutputStream out = new FileOutputStream(filename);
				             boolean saved = false;
				             try {
				                 Log.i("in save()", "after outputstream");
				                 // Always written as JPEG at quality 90, whatever the source format;
				                 // getImageContent declares a matching image/jpeg type.
				                 if (!bmImg.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
				                     throw new IOException("Image could not be written");
				                 }
				                 out.flush();
				                 saved = true;
				             } finally {
				                 out.close();
				                 // Deletes the partly written file whenever compression fails or
				                 // throws, so no broken image is left or registered.
				                 if (!saved) {
				                     filename.delete();
				                 }
				             }
				             Log.i("in save()", "after outputstream closed");
				             // Registered with MediaStore only after the stream is closed, so the
				             // recorded SIZE is the final byte count.
				             ContentValues image = getImageContent(filename);
				             context.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, image);
				             dialogFileShave(filename);

				         } catch (Exception e) {
				             e.printStackTrace();
				             Dialogs.getInstance().alertDialog(mContext, "The image could not be saved.");
				         }
					} catch(Exception xyz) {
						Dialogs.getInstance().alertDialog(mContext, "The image could not be saved.");
					}
					
				}
				
			});
			
			return view;
		}
	
		/**
		 * Canonical paths resolve ".." and symbolic links before comparing. The base path gets a
		 * trailing separator, so a folder /a/b does not accept /a/bc/x.
		 */
		private boolean isInsideFolder(File folder, File target) throws IOException {
			String base = folder.getCanonicalPath();
			String path = target.getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return path.startsWith(prefix);
		}
	
		private void dialogFileShave(File filename) {
			Dialog dialog = new Dialog(RefMeNotes.this);
			Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_image_download));
		}
		
		/**
		 * Despite its name, parent is the saved image file itself. The bucket id is the hash of
		 * its lowercased full path, and the bucket name is its lowercased file name.
		 */
		public ContentValues getImageContent(File parent) {    
		    ContentValues image = new ContentValues();
		    image.put(Media.TITLE, appName);
		    image.put(Media.DISPLAY_NAME, attached_image_name);
		    image.put(Media.DESCRIPTION, "App Image");
		    image.put(Media.DATE_ADDED, System.currentTimeMillis());
		    image.put(Media.MIME_TYPE, "image/jpeg");
		    image.put(Media.ORIENTATION, 0);
		    image.put(Media.BUCKET_ID, parent.toString().toLowerCase().hashCode());
		    image.put(Media.BUCKET_DISPLAY_NAME, parent.getName().toLowerCase());
		    image.put(Media.SIZE, parent.length());
		    image.put(Media.DATA, parent.getAbsolutePath());         
		    return image;
		}
	}
	
	
	
}
