/*
 * Shows the notes thread for one tracked property and lets the user post a new note, with or
 * without an image picked from the gallery. onCreate reads the property's id, address, status,
 * type, time remaining and overdue reason from the launching intent's extras, fills the header,
 * and starts displayNotesAsynce. That task posts the stored user_id and the property id, parses
 * the returned "info" array, and hands the notes to LazyAdapterDisplayNotes. sendNotes picks
 * sendNewsAsynceWithoutImage or sendNewsAsynce from the img_attached flag, and after a successful
 * post each clears the form and reloads the list. Fields such as selectedImagePath, descripton,
 * img_attached and attached_image_name are shared between UI callbacks, the background tasks and
 * the row click handlers, so each reader sees whatever value the UI set last.
 */
package com.app.slpworld;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.app.slpworld.fingerprint.FingerprintBaseActivity;
import com.app.slpworld.model.ModelClassAdminTrackerNotes;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.RestClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class AdminTrackerNotesActivity extends FingerprintBaseActivity implements View.OnClickListener{

    private LinearLayout linearHome;
    private LinearLayout linearProgress;
    private ListView listNotes;
    private TextView txtNotesAdd;
    private ImageView imgPropType;
    private TextView txtPropType,txtTimeRemaining,txtNews;
    private ImageView imgStatus;
    private TextView txtStatusText;
    private LazyAdapterDisplayNotes adapterDisplayNotes;
    private Dialog dialog1,dialog_no_internet,dialog_nodata;
    private ImageView imgBack;
    private ImageView imgProgress;
    private Context mContext;
    /**
     * Backing list for the adapter, which keeps this same reference.
     * displayNotesAsynce.onPostExecute refills it in place, and the attachment click handler reads
     * from it by row position.
     */
    private LinkedList<ModelClassAdminTrackerNotes> notesDisplayList = new LinkedList<ModelClassAdminTrackerNotes>();
    private ProgressDialog progressDialog;
    private AnimationDrawable loadingViewAnim = null;
    private Bitmap thumbnail;
    /**
     * Starts as "" so the equals checks in onCreate have a value when the activity starts without
     * extras. With extras, the value is replaced by the "prop_id" extra.
     */
    private String Property_id = "";
    private String  Property_address;
    private String Property_status = "";
    private String Property_type = "";
    private String Time_remaining = "";
    private String Over_due_reason = "";
    private EditText edtDescription;
    private Button btnSend;
    private Button btnAttached,btnImageAttached;
    /**
     * Request codes matched in onActivityResult. Only SELECT_FILE is passed to
     * startActivityForResult in this class, by imgAttachment.
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    /**
     * Set first to the gallery file's path by onSelectFromGalleryResult, then overwritten by
     * SaveImage with the path of the compressed copy. sendNewsAsynce uploads the file at this
     * path.
     */
    private String selectedImagePath = "";
    private String selectedFileName = "";
    private ImageCacher imageCacher;
    private String appName;
    /**
     * Holds the text "true" or "false". It becomes "true" only after SaveImage has written the
     * compressed copy. sendNotes compares it case-insensitively with "false", and it is reset
     * after a successful upload with an image.
     */
    private String img_attached = "false";
    /**
     * Captured on the UI thread by sendNotes before a send task starts; the background task reads
     * it from there.
     */
    private String descripton = "";
    /**
     * Set when a row's attachment icon is tapped. It is then used both as the saved file's name
     * and as the DISPLAY_NAME in getImageContent.
     */
    private String attached_image_name = "";
    private LinearLayout linearNews,linearNoData;

	@Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_tracker_notes);
        mContext = this;
        // Must run before anything below touches a view field, since initialise is what assigns
        // them from the layout.
        initialise();
        clickListner();
        // permitAll switches off StrictMode's checks for this thread. Network and disk work done
        // on the main thread, such as the bitmap fetch and file write in the row attachment
        // handler, therefore goes unreported.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
        img_attached = "false";
        appName = getResources().getString(R.string.app_name);
        // The attachment handler in the adapter uses this cacher to fetch an attachment's bitmap
        // by its URL.
        imageCacher = new ImageCacher(this, -1);
        progressDialog = new ProgressDialog(this);
        Bundle extra = getIntent().getExtras();
      	if (extra != null) 
    	{
      		Property_id= extra.getString("prop_id");
      		Property_address = extra.getString("prop_address");
      		Property_status = extra.getString("prop_status");
      		Property_type = extra.getString("prop_type");
      		Time_remaining = extra.getString("time_remain");
      		Over_due_reason = extra.getString("over_due_reason");
      		System.out.println("receive Property id=="+Property_id);
      		System.out.println("receive prop_address=="+ Property_address);
    	}
      	// A non-empty overdue reason shows the news strip, with the reason repeated three times
      	// and separated by runs of spaces.
      	if(!Over_due_reason.equals(""))
      	{
      		linearNews.setVisibility(View.VISIBLE);
      		// Concatenating with "" turns a null extra into the text "null" instead of throwing.
      		txtNotesAdd.setText(""+Property_address);
      		txtStatusText.setText(""+Property_status);
      		txtTimeRemaining.setText(""+Time_remaining);
      		txtNews.setText(Over_due_reason + "                     "
			  		+ Over_due_reason + "                     "
			  		+ Over_due_reason);
      		// Puts the view in the selected state, which TextView needs before marquee ellipsizing
      		// will scroll.
      		txtNews.setSelected(true);
      	}
      	else
      	{
      		linearNews.setVisibility(View.VISIBLE);
      		txtNotesAdd.setText(""+Property_address);
      		txtStatusText.setText(""+Property_status);
      		txtTimeRemaining.setText(""+Time_remaining);
      		// It was made visible a few lines up, but this call leaves the strip hidden whenever
      		// there is no overdue reason.
      		linearNews.setVisibility(View.GONE);
      	}
      	
      	// Maps the type, ignoring case, to an icon and a one-letter badge. Withdrawn reuses the
      	// listing icon, and Sales and Settlements both show "S". Any other type leaves the
      	// layout's defaults.
      	if(Property_type.equalsIgnoreCase("Appraisal"))
    	{
    		imgPropType.setImageResource(R.drawable.ic_at_appraisal);
    		txtPropType.setText("A");
    	}
    	
    	else if(Property_type.equalsIgnoreCase("Listing"))
    	{
    		imgPropType.setImageResource(R.drawable.ic_at_listing);
    		txtPropType.setText("L");
    	}
    	else if(Property_type.equalsIgnoreCase("Withdrawn"))
    	{
    		imgPropType.setImageResource(R.drawable.ic_at_listing);
    		txtPropType.setText("W");
    	}
    	else if(Property_type.equalsIgnoreCase("Sales"))
    	{
    		imgPropType.setImageResource(R.drawable.ic_at_sales);
    		txtPropType.setText("S");
    	}
    	else if(Property_type.equalsIgnoreCase("Fallover"))
    	{
    		imgPropType.setImageResource(R.drawable.ic_at_fallover);
    		txtPropType.setText("F");
    	}
    	else if(Property_type.equalsIgnoreCase("Settlements"))
    	{
    		imgPropType.setImageResource(R.drawable.ic_at_settlements);
    		txtPropType.setText("S");
    	}
 		
 		
    	// Maps the status, ignoring case, to a small icon. A status that matches none of these
    	// branches keeps the icon from the layout.
    	if(Property_status.equalsIgnoreCase("Approved"))
    	{
    		imgStatus.setImageResource(R.drawable.ic_small_at_aproved);
    	}
    	else if(Property_status.equalsIgnoreCase("Open"))
    	{
    		imgStatus.setImageResource(R.drawable.ic_small_at_open);
    	}
    	else if(Property_status.equalsIgnoreCase("Pending"))
    	{
    		imgStatus.setImageResource(R.drawable.ic_small_at_pending);
    	}
    	else if(Property_status.equalsIgnoreCase("Pending UNC"))
    	{
    		imgStatus.setImageResource(R.drawable.ic_small_at_pending_unc);
    	}
    	else if(Property_status.equalsIgnoreCase("Unconditional"))
    	{
    		imgStatus.setImageResource(R.drawable.ic_small_at_unconditional);
    	}
    	else if(Property_status.equalsIgnoreCase("Waiting PC Approval"))
    	{
    		imgStatus.setImageResource(R.drawable.ic_small_at_waiting_pc_approval);
    	}
    	else if(Property_status.equalsIgnoreCase("Make Sold Pack"))
    	{
    		imgStatus.setImageResource(R.drawable.ic_small_at_make_sold_pack);
    	}
    	else if(Property_status.equalsIgnoreCase("On Hold"))
    	{
    		imgStatus.setImageResource(R.drawable.ic_small_at_onhold);
    	}
    	else if(Property_status.equalsIgnoreCase("Go Live"))
    	{
    		imgStatus.setImageResource(R.drawable.ic_small_at_golive);
    	}
    	else if(Property_status.equalsIgnoreCase("Completed"))
    	{
    		imgStatus.setImageResource(R.drawable.ic_small_at_completed);
    	}
      	
      	
      	// The back arrow finishes this screen and then explicitly starts AdminTrackerApp, using a
      	// slide-from-left transition.
      	imgBack.setOnClickListener(new View.OnClickListener() {

           public void onClick(View v) {  
        	finish();
        	// Hide the key Board
			   InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(
						Activity.INPUT_METHOD_SERVICE);
			   // The keyboard is hidden using the tapped view's window token.
			   inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        	
        	Intent inte = new Intent(AdminTrackerNotesActivity.this,
					AdminTrackerApp.class);
			startActivity(inte);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_right);
           }  
        });
     
      	
    	// Shows the loader and starts the first notes load. displayNotesAsynce.onPostExecute
    	// dismisses the loader.
    	showDialogProgress();
    	edtDescription.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
            	// Once the user taps into the description, the list is pinned to its bottom.
            	// ALWAYS_SCROLL then scrolls to the last row whenever the data changes, so newly
            	// added notes stay in view.
            	listNotes.setStackFromBottom(true);
       	     listNotes.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            	
            }
        });
    	
    	// Hide the key Board
    	getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
    /**
     * Looks up every view this screen uses. The header, news strip, list, input and no-data views
     * all come from activity_admin_tracker_notes.
     */
    private void initialise() 
	{
    	linearNews = (LinearLayout) findViewById(R.id.linearNews);
    	listNotes = (ListView) findViewById(R.id.listNotes);
    	txtNotesAdd = (TextView) findViewById(R.id.txtNotesAdd);
    	imgPropType = (ImageView) findViewById(R.id.imgPropType);
    	txtPropType = (TextView) findViewById(R.id.txtPropType);
    	imgStatus = (ImageView) findViewById(R.id.imgStatus);
    	txtStatusText = (TextView) findViewById(R.id.txtStatusText);
    	txtTimeRemaining = (TextView) findViewById(R.id.txtTimeRemaining);
    	
    	
    	imgBack = (ImageView) findViewById(R.id.imgBack);
    	txtNews = (TextView) findViewById(R.id.txtNews);
    	
    	btnSend = (Button) findViewById(R.id.btnSend);
    	btnAttached = (Button) findViewById(R.id.btnAttached);
    	btnImageAttached = (Button) findViewById(R.id.btnImageAttached);
    	edtDescription = (EditText) findViewById(R.id.edtDescription);
    	linearNoData = (LinearLayout) findViewById(R.id.linearNoData);
    	
    		
		
	}
    
    /**
     * Registers this activity as the click listener for the three input buttons, and onClick sorts
     * taps by view id.
     */
    private void clickListner() 
	{
    	btnAttached.setOnClickListener(this);
    	btnImageAttached.setOnClickListener(this);
		btnSend.setOnClickListener(this);
		
	}
	@Override
	public void onClick(View view) {
		// btnImageAttached has no case here, so its taps fall to default and do nothing.
		switch (view.getId()) {
		
		case R.id.btnAttached:
			imgAttachment();
			break;
			
		case R.id.btnSend:
			sendNotes();
			break;

		default:
			break;
		}
	}
	
	/**
	 * Builds an ACTION_PICK intent over external images and wraps it in a chooser. The result
	 * returns to onActivityResult with request code SELECT_FILE.
	 */
	private void imgAttachment() {
		// pick an image from the gallery
		final Intent intent = new Intent(
				"android.intent.action.PICK",
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// set MIME type for image
		intent.setType("image/*");
		startActivityForResult(
				Intent.createChooser(intent, "Select File"),
				SELECT_FILE);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed pick is ignored, which leaves the current attachment state
		// unchanged.
		if (resultCode == RESULT_OK) {
			if (requestCode == SELECT_FILE) {
				onSelectFromGalleryResult(data);
			} else if (requestCode == REQUEST_CAMERA) {
				onCaptureImageResult(data);
			}
		}
	}

	private void onCaptureImageResult(Intent data) {
		// Reads the bitmap held under the "data" extra. The file name is built from the current
		// time in milliseconds, so 1234567890123 gives "1234567890123.jpg" in the external storage
		// root.
		thumbnail = (Bitmap) data.getExtras().get("data");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		File destination = new File(Environment
				.getExternalStorageDirectory(), System
				.currentTimeMillis()
				+ ".jpg");
		selectedImagePath = destination.toString();
		FileOutputStream fo;
		try {
			destination.createNewFile();
			fo = new FileOutputStream(destination);
			fo.write(bytes.toByteArray());
			fo.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.out.println("Camera Image path: "
				+ destination);
		// Swaps the buttons, but img_attached is not changed here, so sendNotes still treats the
		// note as having no image.
		btnAttached.setVisibility(View.GONE);
		btnImageAttached.setVisibility(View.VISIBLE);
		

	}
	
	@SuppressWarnings("deprecation")
	private void onSelectFromGalleryResult(Intent data) {
		try {
			// Looks up the picked image's MediaColumns.DATA column to turn its content URI into a
			// file path. managedQuery hands the cursor to the activity to manage.
			Uri selectedImageUri = data.getData();
			String[] projection = { MediaColumns.DATA };
			Cursor cursor = managedQuery(selectedImageUri,
					projection, null, null, null);
			int column_index = cursor
					.getColumnIndexOrThrow(MediaColumns.DATA);
			cursor.moveToFirst();

			selectedImagePath = cursor.getString(column_index);

			// Keeps the text after the last '/', so "/pics/a.jpg" gives "a.jpg". A path with no
			// '/' gives lastIndexOf -1, then index 0, and the whole path is kept.
			selectedFileName = selectedImagePath.substring(
					selectedImagePath.lastIndexOf('/') + 1);
			System.out.println("only filename== "
					+ selectedFileName);

			Bitmap bm;
			BitmapFactory.Options btmapOptions = new BitmapFactory.Options();
			btmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

			// Decodes the file at full ARGB_8888 quality and passes it to SaveImage. Any failure
			// in the lookup or decode is caught below, and neither the flag nor the buttons
			// change.
			bm = BitmapFactory.decodeFile(selectedImagePath,
					btmapOptions);
			SaveImage(bm);
		
		} catch (Exception e) {

		}
	}
	
	/**
	 * Writes the picked bitmap out as a smaller JPEG and points selectedImagePath at that copy.
	 * The copy, not the gallery original, is what sendNewsAsynce uploads.
	 */
	private void SaveImage(Bitmap bm2) {
		File myDir = new File(Environment
				.getExternalStorageDirectory(), System
				.currentTimeMillis()
				+ ".jpg");
		// Only the folder is made, so the JPEG is written as a file at myDir itself.
		myDir.getParentFile().mkdirs();
		Random generator = new Random();
		int n = 10000;
		generator.nextInt(n);
		String fname = "";
		File file = new File(myDir, fname);
		System.out.println("compressed file path= "
				+ file.getAbsolutePath());

		// selectedImagePath is updated before the write is attempted, so a failed write still
		// leaves it pointing here. img_attached stays "false" in that case, though, so the image
		// path is not used.
		selectedImagePath = file.getAbsolutePath();
		if (file.exists()) {
			file.delete();
		}
		try {
			FileOutputStream out = new FileOutputStream(file);
			// JPEG quality is 20 out of 100, which keeps the upload small at the cost of detail.
			bm2.compress(Bitmap.CompressFormat.JPEG, 20, out);
			out.flush();
			out.close();
			System.out.println("Gallry Image path: "
					+ selectedImagePath);
			btnAttached.setVisibility(View.GONE);
			btnImageAttached.setVisibility(View.VISIBLE);
			// Set last inside the try, so only a fully written and closed file marks the note as
			// carrying an image.
			img_attached = "true";
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	private void sendNotes() 
	{
		
		// Trimming means a description of spaces only counts as empty and gets the alert instead
		// of being sent.
		descripton = edtDescription.getText().toString().trim();
		
		if(descripton.length() <= 0 )
		{
			Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_enter_description));	
		}
		else
		{
			// Img attached or not 
			if(img_attached.equalsIgnoreCase("false"))
			{
				showDialogProgressSendWithoutImage();
			}
			else
			{
				showDialogProgressSend();
			}
		}
	}
	
	private void showDialogProgressSendWithoutImage() 
	{
        // The loader stays up until the send task's onPostExecute dismisses it, or until the
        // reload that follows a successful image post dismisses it.
        ProgressLoader.getInstance().showProgressDialog(mContext);
        String send_news = "https://notes-api.example/admin_tracker/pts_at_add_notes.php?";
      new sendNewsAsynceWithoutImage().execute(send_news);


    }
	
	private void showDialogProgressSend() 
	{
        ProgressLoader.getInstance().showProgressDialog(mContext);
        String send_news = "https://notes-api.example/admin_tracker/pts_at_add_notes.php?.php?";
         new sendNewsAsynce().execute(send_news);

    }
	
	 private void showDialogProgress()
	    {
         // Shows the loader that displayNotesAsynce.onPostExecute later dismisses, then starts the
         // load.
         ProgressLoader.getInstance().showProgressDialog(mContext);
         new displayNotesAsynce().execute();

	    }
	
	// Shows a confirmation dialog after an attachment has been saved
    protected void dialogFileShave(File filename) {
        // Confirmation shown once a row attachment has been saved and registered. The dialog
        // ignores outside touches and closes only when OK is tapped.
        final Dialog dialog = new Dialog(AdminTrackerNotesActivity.this);
        //Remove Title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //Make background Transparent
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //Set contentview from another xml file
        dialog.setContentView(R.layout.dialog_transparent_fix);
        //Set cancelable is false, touch outside will not dismiss the dialog
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView txtMsg = (TextView)dialog.findViewById(R.id.txtMsg);
        // findViewById on the dialog works here because setContentView has already put the layout
        // in place.
        txtMsg.setText("Image Downloaded Succesfully");

        //when click OK , dismiss dialogbox
        ImageView imgOK = (ImageView)dialog.findViewById(R.id.imgOK);
        imgOK.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                dialog.dismiss();

            }
        });

    }
    @Override
    protected void onResume() {
        // On each resume this only checks connectivity and shows the no-internet dialog when
        // offline. It does not reload the notes.
        relode();
        super.onResume();
    }

    private void relode() {
        if (!SLPWorld.getInstance().isInternetAvailable()) {
            Dialogs.getInstance().noInternetDialog(mContext);
        }
    }
    //post a note without an attachment
	class sendNewsAsynceWithoutImage extends AsyncTask<String, Void, Boolean> {

		/**
		 * Posts a multipart form with three text parts: user_id (read from "MyPref", or "" if it
		 * was never stored), pro_id and description. The response is printed but not parsed, so
		 * true means only that the request completed without an exception, whatever the server
		 * replied.
		 */
		protected Boolean doInBackground(final String... args) {

			
			try {
				SharedPreferences pref1 = getApplicationContext()
						.getSharedPreferences("MyPref", MODE_PRIVATE);
				String user_id = pref1.getString("user_id", "");

		        ByteArrayOutputStream bos = new ByteArrayOutputStream();
		        byte[] data = bos.toByteArray();
		        File sourceFile = new File(selectedImagePath);
				
				HttpClient httpClient = new DefaultHttpClient();
				HttpPost postRequest = new HttpPost(RestClient.rewrite("https://notes-api.example/admin_tracker/pts_at_add_notes.php?"));
				ByteArrayBody byteArrayBody = new ByteArrayBody(data, selectedImagePath);
				
				MultipartEntityBuilder reqEntity = MultipartEntityBuilder.create();
				reqEntity.addTextBody("user_id", user_id);
				reqEntity.addTextBody("pro_id", Property_id);
				reqEntity.addTextBody("description", descripton);
				
				HttpEntity entity = reqEntity.build();
			    
			    postRequest.setEntity(entity);  
				HttpResponse response = httpClient.execute(postRequest);
				HttpEntity httpEntity = response.getEntity();
				String resulta = EntityUtils.toString(httpEntity);
				System.out.println("response=== " + resulta);
                                                
			}
			
		 catch (Exception e)
			{
				System.out.println(e.getClass().getName() + "<--error to upload---->" + e.getMessage());
				return false;
			}
			// True once the post has gone through, false if it threw.
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			
			super.onPostExecute(result);
			// The loader is dismissed before the branch, so both the failure path and the success
			// path close it.
			ProgressLoader.getInstance().dismissProgressDialog();
			// A failed post keeps the form, so the note can be sent again.
			if (!result) {
				Dialogs.getInstance().alertDialog(mContext, "The note could not be sent. Please try again.");
				return;
			}
			// After a successful post, the input is cleared and the attach button is restored.
			edtDescription.setText("");
			btnAttached.setVisibility(View.VISIBLE);
			btnImageAttached.setVisibility(View.GONE);
			// Reloads the whole thread from the server, so the new note appears as the server
			// stored it.
			new displayNotesAsynce().execute();
			
		}
	}
	
	//post a note with the attached image
		class sendNewsAsynce extends AsyncTask<String, Void, Boolean> {

			/**
			 * Same request as the imageless task, plus a "documents" file part read from
			 * selectedImagePath. If that file cannot be read, the request throws and false is
			 * returned.
			 */
			protected Boolean doInBackground(final String... args) {

				
				try {
					SharedPreferences pref1 = getApplicationContext()
							.getSharedPreferences("MyPref", MODE_PRIVATE);
					String user_id = pref1.getString("user_id", "");

			        ByteArrayOutputStream bos = new ByteArrayOutputStream();
			        byte[] data = bos.toByteArray();
			        
			        File sourceFile = new File(selectedImagePath);
					
					HttpClient httpClient = new DefaultHttpClient();
					HttpPost postRequest = new HttpPost(RestClient.rewrite("https://notes-api.example/admin_tracker/pts_at_add_notes.php?"));
					ByteArrayBody byteArrayBody = new ByteArrayBody(data, selectedImagePath);
					
					MultipartEntityBuilder reqEntity = MultipartEntityBuilder.create();
					reqEntity.addTextBody("user_id", user_id);
					reqEntity.addTextBody("pro_id", Property_id);
					reqEntity.addTextBody("description", descripton);
					// FileBody streams the file from disk when the request is written, so the
					// compressed copy must still exist at this point.
					reqEntity.addPart("documents", new FileBody(sourceFile));
					
					HttpEntity entity = reqEntity.build();
				    
				    postRequest.setEntity(entity);  
					HttpResponse response = httpClient.execute(postRequest);
					HttpEntity httpEntity = response.getEntity();
					String resulta = EntityUtils.toString(httpEntity);
					System.out.println("response=== " + resulta);
	                                                
				}
				
			 catch (Exception e)
				{
					System.out.println(e.getClass().getName() + "<--error to upload---->" + e.getMessage());
					return false;
				}
				return true;
			}

			@Override
			protected void onPostExecute(Boolean result) {
				
				super.onPostExecute(result);
				// A failed upload keeps the text and the attached image, so the note can be sent
				// again.
				if (!result) {
					// On success the loader is deliberately left up, and the reload started below
					// dismisses it when the new list is shown.
					ProgressLoader.getInstance().dismissProgressDialog();
					Dialogs.getInstance().alertDialog(mContext, "The note could not be sent. Please try again.");
					return;
				}
				
				new displayNotesAsynce().execute();
				edtDescription.setText("");
				btnAttached.setVisibility(View.VISIBLE);
				btnImageAttached.setVisibility(View.GONE);
				// Resetting the flag means the next note goes without an image unless another one
				// is picked.
				img_attached = "false";
			}
		}

    /**
     * Loads the notes for this user and property with OkHttp on a background thread. The results
     * are collected in loadedNotes and moved into the shown list on the UI thread.
     */
    class displayNotesAsynce extends AsyncTask<String, Void, Boolean>
    {
        // Filled in the background and copied into the shown list on the UI thread.
        private final LinkedList<ModelClassAdminTrackerNotes> loadedNotes = new LinkedList<ModelClassAdminTrackerNotes>();

        protected Boolean doInBackground(final String... args) {

        	// The shown list is replaced by what loaded, so a failed request leaves it empty and the
        	// no-data view appears. A parse error partway through keeps the notes added before it.

            try {

                SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                String user_id = pref1.getString("user_id", "");
                // Form fields sent are user_id and pro_id. The request runs synchronously on the
                // shared client from RestClient.instance(), which is acceptable here because this
                // code runs off the UI thread.
                RequestBody formBody = new FormBody.Builder().
                        add("user_id", user_id).
                        add("pro_id",Property_id).
                        build();
                Request request = new Request.Builder()
                    .url("https://notes-api.example/admin_tracker/pts_at_display_notes.php?")
                    .post(formBody)
                        .build();
                Response response = RestClient.instance().newCall(request).execute();
                String res = response.body().string();

                Log.e("notes==",res);
                // Expects an object holding an "info" array. If "status" or "info" is missing,
                // getInt or getJSONArray throws and no notes are loaded.
                JSONObject jo    = new JSONObject(res);

                jo.getInt("status");
                JSONArray info = jo.getJSONArray("info");
                for (int i = 0; i < info.length(); i++) {
                    // Every item must carry all thirteen keys read below. getString throws on a
                    // missing key, and that stops the loop at that item.
                    JSONObject johaa = info.getJSONObject(i);
                    ModelClassAdminTrackerNotes pstAtNotes = new ModelClassAdminTrackerNotes();
                    pstAtNotes.setId(johaa.getString("id"));
                    pstAtNotes.setFrom_user_id(johaa.getString("from_user_id"));
                    pstAtNotes.setProperty_id(johaa.getString("property_id"));
                    pstAtNotes.setNotes_type(johaa.getString("notes_type"));
                    pstAtNotes.setUser_readl(johaa.getString("user_read"));
                    pstAtNotes.setDescription(johaa.getString("description"));
                    pstAtNotes.setModified_date(johaa.getString("modified_date"));
                    pstAtNotes.setUrlimagename(johaa.getString("urlimagename"));
                    pstAtNotes.setImagename(johaa.getString("imagename"));
                    pstAtNotes.setUsername(johaa.getString("username"));
                    pstAtNotes.setUpload_id(johaa.getString("upload_id"));
                    pstAtNotes.setUpload_file(johaa.getString("upload_file"));
                    pstAtNotes.setUpl_image_name(johaa.getString("upl_image_name"));
                    
                    loadedNotes.add(pstAtNotes);
                }//end for

            } catch (Exception e) {
            	e.printStackTrace();
            }
           

            // onPostExecute does not use the returned value and reads loadedNotes instead.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Clearing and refilling on the UI thread keeps the adapter's shared list from
            // changing while the list view may be drawing it.
            notesDisplayList.clear();
            notesDisplayList.addAll(loadedNotes);
            
            // Up to ten notes are laid out from the top. With more, for example eleven, the list
            // stacks from the bottom so the last notes are in view. A fresh adapter is set in both
            // cases.
            if (notesDisplayList.size() <= 10) {
                adapterDisplayNotes = new LazyAdapterDisplayNotes(AdminTrackerNotesActivity.this, notesDisplayList);
                listNotes.setAdapter(adapterDisplayNotes);
                adapterDisplayNotes.notifyDataSetChanged();
                listNotes.setStackFromBottom(false);

            }//end if
            else
            {
               adapterDisplayNotes = new LazyAdapterDisplayNotes(AdminTrackerNotesActivity.this, notesDisplayList);
               listNotes.setAdapter(adapterDisplayNotes);
               adapterDisplayNotes.notifyDataSetChanged();
               listNotes.setStackFromBottom(true);
            }
            
            // An empty result, whether from no notes or from a failed load, swaps the list for the
            // no-data view.
            if(notesDisplayList.size() != 0)
            {
            	listNotes.setVisibility(View.VISIBLE);
            	linearNoData.setVisibility(View.GONE);
            }
            else
            {
            	listNotes.setVisibility(View.GONE);
            	linearNoData.setVisibility(View.VISIBLE);
            }
            
            // Dismisses the loader started by showDialogProgress or kept up by sendNewsAsynce.
            ProgressLoader.getInstance().dismissProgressDialog();
        }
    }
    
    /**
     * Binds each note to a row showing the user name, the rendered description, the formatted
     * date, a profile image and, when the note has an upload, an attachment icon. getItem returns
     * null and getItemId returns 0, so rows are reached only by position through items.
     */
    public class LazyAdapterDisplayNotes extends BaseAdapter {

        private Activity activity;
        private List<ModelClassAdminTrackerNotes> items;
        private final LayoutInflater inflater;
        HashMap<String, String> resultp = new HashMap<String, String>();
        ImageLoader imageLoader;
        ImageView imgProfile;
       

        /**
         * Keeps the caller's list rather than a copy, so refilling notesDisplayList changes what
         * getCount and getView see.
         */
        public LazyAdapterDisplayNotes(Activity a, LinkedList<ModelClassAdminTrackerNotes> d) {
            activity = a;
            items = d;
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            imageLoader = new ImageLoader(a);
           
        }
        String imgname = "";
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

        @Override
        public View getView(final int position, View v, ViewGroup parent) {
        	 final Context context = parent.getContext();
            
       	 	final View vi;
         	// A recycled row view is reused and only its contents are rebound. A new row is
         	// inflated with no parent.
         	if (v == null) {
         		vi = inflater.inflate(R.layout.activity_lazy_adapter_admin_tracker_notes, null);
             } else {
             	vi = v;
             }

            TextView txtUserName = (TextView)vi.findViewById(R.id.txtUserName);
            TextView txtDescription = (TextView)vi.findViewById(R.id.txtDescription);
            TextView txtCreatedDate = (TextView)vi.findViewById(R.id.txtCreatedDate);
            imgProfile = (ImageView) vi.findViewById(R.id.imgProfile);
            final ImageView imgAttachment = (ImageView) vi.findViewById(R.id.imgAttachment);

            // items is the activity's LinkedList, so get walks the list to the position.
            ModelClassAdminTrackerNotes vmpMessage = items.get(position);
            txtUserName.setText("" + vmpMessage.getUsername());
            String desc = vmpMessage.getDescription();
            // The description goes through fromHtml twice. For example, "&lt;b&gt;Hi&lt;/b&gt;"
            // first becomes the text "<b>Hi</b>", and the second pass renders that text as bold
            // "Hi".
            String plain_str = Html.fromHtml(desc).toString();
            System.out.println("plain string==="+plain_str);
            txtDescription.setText("" + Html.fromHtml(plain_str));
            String time = vmpMessage.getModified_date();
            
            // Create Time format
            try {
				// Parses the stored date without an AM/PM marker and formats it again with one,
				// then lowercases the result. An hour of "03" parses as morning, so "03:15" shows
				// as "03:15 am". If parsing fails, the date view is left unchanged.
				DateFormat f1 = new SimpleDateFormat("dd-MMM-yyyy hh:mm");
				Date d = f1.parse(time);
				DateFormat f2 = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
				f2.format(d).toLowerCase();
				
				System.out.println("==============================================================");
				System.out.println("date-time==>> " + f2.format(d).toLowerCase());
				System.out.println("==============================================================");
				txtCreatedDate.setText("" + f2.format(d).toLowerCase());
			} catch (Exception e1) {
				e1.printStackTrace();
			} 
            
            imgname = vmpMessage.getImagename();
            
            // The profile image is loaded by URL through ImageLoader into this row's image view.
            imageLoader.DisplayImage(vmpMessage.getUrlimagename(), imgProfile);
            final String upload_file_url = vmpMessage.getUpload_file();
            
            // An empty upload_file hides the attachment icon. Any other value shows the icon, and
            // the row's click handler then saves that upload.
            if(upload_file_url.length() <= 0)
            {
            	System.out.println("no attachment...");
            	 imgAttachment.setVisibility(View.GONE);
            }
            else
            {
            	System.out.println("attachment found=========");
            	 imgAttachment.setVisibility(View.VISIBLE);
            }
            
            
            // position and upload_file_url are captured when the row is bound. The file name is
            // then read from notesDisplayList at that position when the icon is tapped.
            imgAttachment.setOnClickListener(new View.OnClickListener() {
				
				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) {
					try {
						
						attached_image_name = notesDisplayList.get(position).getUpl_image_name();
						
						System.out.println("onclick filenm== "+ attached_image_name);
						// Fetches the attachment bitmap through the cacher on the UI thread, which
						// the thread policy set in onCreate allows.
						Bitmap bmImg = imageCacher.getBitmap(upload_file_url);
						try {
							   String path1 = Environment.getExternalStorageDirectory()
					                   .toString();
							   Log.i("in save()","after mkdir");
					          File file = new File(path1);
					           if (!file.exists())
					           {
					               file.mkdirs();
					           }
					           // The canonical-path check rejects a name that resolves outside the
					           // storage root, such as "../x.jpg". The IOException is caught
					           // below, so nothing is saved and no dialog appears.
					           File filename = new File(file.getAbsolutePath() + "/" + attached_image_name);
					           String basePath = file.getCanonicalPath() + File.separator;
					           if (!filename.getCanonicalPath().startsWith(basePath))
					           {
					               throw new IOException("Invalid file name: " + attached_image_name);
					           }
					         
					           System.out.println("filename======>"+filename);
					           Log.i("in save()","after file");
					           FileOutputStream out = new FileOutputStream(filename);
					             Log.i("in save()","after outputstream");
					             // Saves at JPEG quality 90, which is higher than the 20 used for
					             // uploads.
					             bmImg.compress(Bitmap.CompressFormat.JPEG,
					                  90, out);
					             
					             out.flush();
					             out.close();
					             Log.i("in save()","after outputstream closed");
					             // The stream is closed before the content values are built, so
					             // the size read in getImageContent is the final file length.
					             ContentValues image = getImageContent(filename);
								 context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
					             // The confirmation appears only after the file is written and
					             // registered. Any failure before this point skips it.
					             dialogFileShave(filename);
					     }
					    
				   
							catch (Exception e) {
							
								e.printStackTrace();
							}
					} catch (Exception e) {
						
					}
				}

				
			});

        return vi;
        
        
    }
        /**
         * Builds the MediaStore row for a saved attachment. The bucket id is the hashCode of the
         * lowercased full path, and the bucket name is the lowercased file name. SIZE comes from
         * the file's current length, so the file must be fully written before this is called.
         */
        public ContentValues getImageContent (File parent){
            final ContentValues image = new ContentValues();

            image.put(MediaStore.Images.Media.TITLE, appName);
            image.put(MediaStore.Images.Media.DISPLAY_NAME, attached_image_name);
            image.put(MediaStore.Images.Media.DESCRIPTION, "App Image");
            image.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis());
            image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            image.put(MediaStore.Images.Media.ORIENTATION, 0);
            image.put(MediaStore.Images.ImageColumns.BUCKET_ID, parent.toString().toLowerCase().hashCode());
            image.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, parent.getName().toLowerCase());
            image.put(MediaStore.Images.Media.SIZE, parent.length());
            image.put(MediaStore.Images.Media.DATA, parent.getAbsolutePath());

            return image;
        }
    }

    @Override
    public void onBackPressed() {
        // back navigation only through the back arrow
    }
    
}
