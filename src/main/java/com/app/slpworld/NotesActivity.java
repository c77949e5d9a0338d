/*
 * Shows and adds the notes for one event of one property. onCreate reads the event details from
 * the launching intent, fills the header and starts displayNewsAsynce, which posts user_id, pro_id
 * and event_id and turns the "info" array of the reply into newsDisplayList for
 * LazyAdapterDisplayNotes. sendNotes picks sendNewsAsynce (multipart with the picked image) or
 * sendNewsAsynceWithoutImage from the img_attached flag. After a 2xx reply, either send task runs
 * displayNewsAsynce_SEND, which reloads the notes and swaps them into newsDisplayList on the UI
 * thread. Each step shows the shared ProgressLoader first, and an onPostExecute later dismisses
 * it.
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
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.MediaColumns;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.slpworld.components.ImageCacher;
import com.app.slpworld.components.ImageLoader;
import com.app.slpworld.fingerprint.FingerprintBaseActivity;
import com.app.slpworld.model.ModelClassDisplayNotes;
import com.app.slpworld.model.ModelClassEventList;
import com.app.slpworld.model.ModelClassPropertyList;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.NotesChainedComparator;
import com.app.slpworld.util.NotesDateComparator;
import com.app.slpworld.util.NotesIdWiseSort;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.RestClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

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

/**
 * Fields here are shared between the UI thread and the AsyncTasks below: the tasks read
 * descripton, selectedImagePath, event_id and property_id in the background, so these must be set
 * before a task is started.
 */
public class NotesActivity extends FingerprintBaseActivity implements View.OnClickListener {
	private Context mContext;
	private ListView listNotes;
	private ProgressDialog progressDialog;
	private Button btnAttached, btnSend,btnImageAttached;
	private EditText edtDescription;
	private ImageView imgBack,imgPending,imgAlert,imgProgress;
	private LinearLayout linearHome,linearNoData,linearProgress;
	private TextView txtNotesAdd, txtNotesType, txtNotesDate, txtNotesStatus,txtUserName,txtDescription;
	public static final String UPLOAD_KEY = "image";
	/**
	 * newsDisplayList is filled on a background thread for the first load, and on the UI thread
	 * after a send, then handed to the adapter in onPostExecute.
	 */
	private LinkedList<ModelClassDisplayNotes> newsDisplayList =new  LinkedList<ModelClassDisplayNotes>();
	private LinkedList<ModelClassDisplayNotes> custom_new_newsDisplayList =new  LinkedList<ModelClassDisplayNotes>();
	/**
	 * These default to empty strings but are replaced by Bundle.getString, which returns null for
	 * a missing key; onCreate dereferences event_due_date, event_status and event_color_code, so
	 * the launching intent must supply them.
	 */
	private String property_id="",event_id="",appraisal_add="",event_type="",event_due_date="",event_status="",event_color_code="";
	private LazyAdapterDisplayNotes adapterDisplayNotes;
	private String Response = "";
	/**
	 * These static fields take references to the EventsActivity static lists in onCreate; nothing
	 * else in this class reads them.
	 */
	private static LinkedList<ModelClassPropertyList> swap_prop_list=new LinkedList<ModelClassPropertyList>();
	private static LinkedList<ModelClassEventList> swap_eventList =new LinkedList<ModelClassEventList>();
	private static List<String> swap_categoryList=new ArrayList<String>();
	private String from="";
	private int frompos;
	/**
	 * Request codes that onActivityResult uses to tell the two result kinds apart; this class
	 * launches only SELECT_FILE.
	 */
	private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
	/**
	 * selectedImagePath holds the path of the image to upload; SaveImage overwrites it with the
	 * path of its compressed copy, and sendNewsAsynce reads it in the background.
	 */
	private String selectedImagePath = "", selectedFileName = "";
	private String descripton = "", image_path = "";
	private Bitmap thumbnail, bm;
	private Dialog dialog1, dialog_nodata, dialog_no_internet;
	private String appName;
	private AnimationDrawable loadingViewAnim = null;
	private ImageCacher imageCacher;
	/**
	 * Set on each attachment tap before saving, then read by getImageContent as the gallery
	 * display name.
	 */
	private String attached_image_name="";
	/**
	 * A string flag, "true" or "false", that decides which send task sendNotes starts; SaveImage
	 * sets it only after a successful write, and every list load resets it.
	 */
	private String img_attached="false";
 	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notes);
		mContext = this;
		// permitAll lifts all StrictMode thread checks for this thread, so disk or network work on
		// the UI thread is not reported.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		img_attached="false";
		appName = this.getResources().getString(R.string.app_name);
		imageCacher = new ImageCacher(this,-1);
		progressDialog = new ProgressDialog(this);
		initialise();
		clickListner();	
		
		// With no extras every header field keeps its empty default.
		Bundle extra=getIntent().getExtras();
		if (extra !=null){
			from=extra.getString("from");
			frompos=extra.getInt("frompos");
			property_id=extra.getString("property_id");
			event_id=extra.getString("event_id");
			appraisal_add=extra.getString("appraisal_add");
			event_type=extra.getString("event_type");
			event_due_date=extra.getString("event_due_date");
			event_status=extra.getString("event_status");
			event_color_code=extra.getString("event_color_code");
			
			System.out.println("receive event_color_code=="+event_color_code);
		}
		swap_prop_list=EventsActivity.propertyList;
		swap_eventList=EventsActivity.eventList;
		swap_categoryList=EventsActivity.categoryList;
		
		txtNotesAdd.setText(""+appraisal_add);
		txtNotesType.setText(""+event_type);
		
		
		// The due date must be either "Not Available" (any case) or match yyyy-MM-dd HH:mm:ss; it
		// is shown as dd-MMM-yyyy HH:mm, with the day first and the month as a short name.
		String event_due_dt=event_due_date;
		if (event_due_dt.equalsIgnoreCase("Not Available")) {
			txtNotesDate.setText("Not Available");
		} else {
			SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = null;
			try {
				date = form.parse(event_due_dt);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			SimpleDateFormat postFormater = new SimpleDateFormat("dd-MMM-yyyy HH:mm");
			String newDateStr = postFormater.format(date);
			txtNotesDate.setText(""+newDateStr);
		}
			
		// Only these two exact codes recolour the date; any other value keeps the default colour,
		// and a parse error is ignored.
		try{
			if(event_color_code.equals("#D73B3C")){
				txtNotesDate.setTextColor(Color.parseColor("#D73B3C"));
			}else if (event_color_code.equals("#24A262")){
				txtNotesDate.setTextColor(Color.parseColor("#24A262"));
			}
		}catch (Exception e) {}
		
		// A status of pending or alert, in any case, shows its own icon and hides the other; any
		// other status leaves both icons as they were.
		if (event_status.equalsIgnoreCase("Pending") || event_status.equalsIgnoreCase("pending")){
			imgPending.setVisibility(View.VISIBLE);
			imgAlert.setVisibility(View.GONE);
		}else if (event_status.equalsIgnoreCase("Alert") || event_status.equalsIgnoreCase("alert")){
			imgPending.setVisibility(View.GONE);
			imgAlert.setVisibility(View.VISIBLE);
		}
		
		txtNotesStatus.setText(""+event_status);
		
		// Starts the first load; its onPostExecute closes the progress dialog opened here.
		showDialogProgress();
		
		// Tapping the text box pins the list to its bottom and keeps it scrolled to the last row
		// while the keyboard takes up space.
		edtDescription.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listNotes.setStackFromBottom(true);
				listNotes.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
			}
		});
	}
	
	/**
	 * Receives only touches that no child view consumed, hides the soft keyboard for the focused
	 * window, and returns true to mark the touch handled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		return true;
	}
	
	/**
	 * The order matters: the dialog must be up before the task can dismiss it in onPostExecute.
	 */
	private void showDialogProgress(){
		ProgressLoader.getInstance().showProgressDialog(mContext);
		new displayNewsAsynce().execute();
	}

	/**
	 * Must run after setContentView, since findViewById searches that layout, and before
	 * clickListner, which uses these fields.
	 */
	private void initialise() {
		listNotes= (ListView) findViewById(R.id.listNotes);
		btnAttached = (Button) findViewById(R.id.btnAttached);
		btnImageAttached = (Button) findViewById(R.id.btnImageAttached);
		btnSend = (Button) findViewById(R.id.btnSend);
		edtDescription = (EditText) findViewById(R.id.edtDescription);
		imgBack = (ImageView) findViewById(R.id.imgBack);
		txtNotesAdd = (TextView) findViewById(R.id.txtNotesAdd);
		txtNotesType = (TextView) findViewById(R.id.txtNotesType);
		txtNotesDate = (TextView) findViewById(R.id.txtNotesDate);
		txtNotesStatus = (TextView) findViewById(R.id.txtNotesStatus);
		txtUserName = (TextView) findViewById(R.id.txtUserName);
		txtDescription = (TextView) findViewById(R.id.txtDescription);
		TextView txtNotess = (TextView) findViewById(R.id.txtNotess);
		imgAlert = (ImageView) findViewById(R.id.imgAlert);
		imgPending = (ImageView) findViewById(R.id.imgPending);
		linearNoData = (LinearLayout) findViewById(R.id.linearNoData);
	}
	
	/**
	 * btnImageAttached is registered too, but onClick has no case for its id, so its taps fall to
	 * the default branch and do nothing.
	 */
	private void clickListner() {
		btnAttached.setOnClickListener(this);
		btnSend.setOnClickListener(this);
		imgBack.setOnClickListener(this);
		btnImageAttached.setOnClickListener(this);
	}
	
	/**
	 * Routes taps by view id: pick an image, send the note, or go back.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btnAttached:
				imgAttachment();
				break;
	
			case R.id.btnSend:
				sendNotes();
				break;
	
			case R.id.imgBack:
				backEvent();
				break;
	
			default:
				break;
		}
	}
	
	/**
	 * displayNewsAsynce does not read the URL argument; it builds its own request.
	 */
	private void refreshNotes(){
		String DISPLAY_NOTES="https://api.notes.example/pts_evt_display_notes.php?";
		new displayNewsAsynce().execute(DISPLAY_NOTES);
	}
	
	/**
	 * Reopens EventsActivity with a "back" extra that matches where this screen was opened from,
	 * and finishes this one; any other "from" value leaves the screen open.
	 */
	private void backEvent(){
		if (from.equalsIgnoreCase("events")){
			finish();
			Intent i=new Intent(NotesActivity.this,EventsActivity.class);
			i.putExtra("back", "events");
			startActivity(i);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		} else if (from.equalsIgnoreCase("property")){
			finish();
			Intent i=new Intent(NotesActivity.this,EventsActivity.class);
			i.putExtra("back", "property");
			i.putExtra("frompos", frompos);
			System.out.println("sendback== "+frompos);
			startActivity(i);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
	}
		
	/**
	 * Opens the system image picker inside a chooser; the picked image comes back to
	 * onActivityResult under SELECT_FILE.
	 */
	private void imgAttachment() {
			Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		    intent.setType("image/*");
			startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
		}

		/**
		 * Only RESULT_OK is handled, so a cancelled pick leaves selectedImagePath, the buttons and
		 * img_attached unchanged.
		 */
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			if (resultCode == Activity.RESULT_OK) {
				if (requestCode == SELECT_FILE)
					onSelectFromGalleryResult(data);
				else if (requestCode == REQUEST_CAMERA)
					onCaptureImageResult(data);
			}
		}

		/**
		 * Points selectedImagePath at a timestamp-named file in the external storage root and
		 * swaps the attach buttons; img_attached is not changed here, so sendNotes still chooses
		 * the no-image task.
		 */
		private void onCaptureImageResult(Intent data) {
			thumbnail = (Bitmap) data.getExtras().get("data");
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			File destination = new File(Environment.getExternalStorageDirectory(),System.currentTimeMillis() + ".jpg");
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
			System.out.println("Camera Image path: " + destination);
			
			btnAttached.setVisibility(View.GONE);
			btnImageAttached.setVisibility(View.VISIBLE);
		}

		/**
		 * Resolves the picked content Uri to a file path through the MediaStore DATA column,
		 * decodes it as ARGB_8888 and passes the bitmap to SaveImage; any exception is printed and
		 * leaves the attachment state unchanged.
		 */
		@SuppressWarnings("deprecation")
		private void onSelectFromGalleryResult(Intent data) {
			try {
				Uri selectedImageUri = data.getData();
				String[] projection = {MediaColumns.DATA};
				// managedQuery ties the cursor to this activity's lifecycle, so the cursor is not
				// closed here.
				Cursor cursor = managedQuery(selectedImageUri, projection, null,null, null);
				int column_index = cursor.getColumnIndexOrThrow(MediaColumns.DATA);
				cursor.moveToFirst();
				Bitmap bitmap = null;
				selectedImagePath = cursor.getString(column_index);
				selectedFileName = new File(selectedImagePath).getName();
				System.out.println("only filename== " + selectedFileName);
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
				// decodeFile reads the whole image at full size; ShrinkBitmap below is the bounded
				// alternative and is not used on this path.
				bitmap = BitmapFactory.decodeFile(selectedImagePath, options);
				SaveImage(bitmap);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Re-saves the picked image as a strongly compressed JPEG and marks it as attached
		private void SaveImage(Bitmap finalBitmap) {
			File myDir = new File(Environment.getExternalStorageDirectory(),System.currentTimeMillis() + ".jpg");
			myDir.mkdirs();
			Random generator = new Random();
			int n = 10000;
			n = generator.nextInt(n);
			String fname = "";
			File file = new File(myDir, fname);
			System.out.println("compressed file path= " + file.getAbsolutePath());
			selectedImagePath = file.getAbsolutePath();
			if (file.exists())
				file.delete();
			try {
				FileOutputStream out = new FileOutputStream(file);
				// Quality 20 of 100 trades image detail for a much smaller upload.
				finalBitmap.compress(Bitmap.CompressFormat.JPEG, 20, out);
				out.flush();
				out.close();
				System.out.println("Gallry Image path: " + selectedImagePath);
				
				btnAttached.setVisibility(View.GONE);
				btnImageAttached.setVisibility(View.VISIBLE);
				// This line is reached only if compress and close raised no exception, so a failed
				// save leaves the send on the no-image path.
				img_attached = "true";
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * The text is trimmed first, so input of only spaces has length 0 and raises the alert
		 * without any request; otherwise img_attached decides whether the image goes with the
		 * note.
		 */
		private void sendNotes(){
			descripton = edtDescription.getText().toString().trim();
			if (descripton.length() <= 0) {
				Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_enter_des));
			}else if (img_attached.equalsIgnoreCase("false")) {
					showDialogProgressSendWithoutImage();
			} else{
				showDialogProgressSend();
			}
			
		}

		/**
		 * The URL argument is not read; sendNewsAsynceWithoutImage builds its own request and
		 * dismisses this dialog itself.
		 */
		private void showDialogProgressSendWithoutImage(){
			ProgressLoader.getInstance().showProgressDialog(mContext);
			
			String send_news="https://api.notes.example/pts_evt_add_notes.php?";
			new sendNewsAsynceWithoutImage().execute(send_news);
		}
		
		/**
		 * This dialog stays up through the upload and the reload, and displayNewsAsynce_SEND
		 * dismisses it on success.
		 */
		private void showDialogProgressSend(){
			ProgressLoader.getInstance().showProgressDialog(mContext);
			
			String send_news="https://api.notes.example/pts_evt_add_notes.php?";
			new sendNewsAsynce().execute(send_news);
		}

		/**
		 * Decodes in two passes: first only the bounds, to choose a sample size, then the pixels
		 * at that size.
		 */
		Bitmap ShrinkBitmap(String file, int width, int height) {
			BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
			bmpFactoryOptions.inJustDecodeBounds = true;
			Bitmap bitmap = BitmapFactory.decodeFile(file, bmpFactoryOptions);

			// Each ratio is rounded up; for a 1000x500 image with a 300x300 target, heightRatio is
			// ceil(500/300)=2 and widthRatio is ceil(1000/300)=4.
			int heightRatio = (int) Math.ceil(bmpFactoryOptions.outHeight / (float) height);
			int widthRatio = (int) Math.ceil(bmpFactoryOptions.outWidth / (float) width);

			// The larger ratio wins, 4 in that example, so both sides fit the target; if both
			// ratios are 1 or less, the image is decoded at full size.
			if (heightRatio > 1 || widthRatio > 1) {
				if (heightRatio > widthRatio) {
					bmpFactoryOptions.inSampleSize = heightRatio;
				} else {
					bmpFactoryOptions.inSampleSize = widthRatio;
				}
			}

			bmpFactoryOptions.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeFile(file, bmpFactoryOptions);
			return bitmap;
		}
		
		/**
		 * Finishes this screen before starting objClass, adding "from" only when flag is not null,
		 * and uses the forward slide animation, unlike backEvent.
		 */
		protected void navigateScreen(Class objClass, String flag) {
			finish();
			Intent i = new Intent(this, objClass);
			if (flag != null) {
				i.putExtra("from", flag);
			}
			startActivity(i);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}
		
		/**
		 * The filename argument is not used; the same download alert is always shown.
		 */
		protected void dialogFileShave(File filename){
			Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_image_download));
		}
		
		/**
		 * Runs on every return to the screen, including right after onCreate, so the no-internet
		 * dialog can appear on top of the first load.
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
		 * Empty on purpose, so the back key does nothing and the screen can be left only through
		 * imgBack.
		 */
		@Override
		public void onBackPressed() {
			
		}
		
	/**
	 * Binds each note to a recycled row. getItem returns null and getItemId returns 0, so row data
	 * comes only from items by position.
	 */
	public class LazyAdapterDisplayNotes extends BaseAdapter {
		private Activity activity;
		private List<ModelClassDisplayNotes> items;
		private final LayoutInflater inflater;
		HashMap<String, String> resultp = new HashMap<String, String>();

		public LazyAdapterDisplayNotes(Activity activity,LinkedList<ModelClassDisplayNotes> items) {
			this.activity = activity;
			// Keeps the very list passed in (newsDisplayList in both loaders), not a copy, so the
			// rows show whatever that list holds when getView runs.
			this.items = items;
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			imageLoader = new ImageLoader(activity);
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			final Context context=parent.getContext();
			final View vi;
			// Reuses convertView when the ListView offers one; every row property set below must
			// therefore be set in all cases, or a recycled row keeps old values.
			if (convertView == null) {
				vi = inflater.inflate(R.layout.activity_lazy_adapter_display_notes,null);
			} else {
				vi = convertView;
			}

			final TextView txtUserName = (TextView) vi.findViewById(R.id.txtUserName);
			final TextView txtDescription = (TextView) vi.findViewById(R.id.txtDescription);
			final TextView txtCreatedDate = (TextView) vi.findViewById(R.id.txtCreatedDate);
			imgProfile = (ImageView) vi.findViewById(R.id.imgProfile);
			final ImageView imgAttachment = (ImageView) vi.findViewById(R.id.imgAttachment);
			ModelClassDisplayNotes vmpMessage = items.get(position);

			txtUserName.setText(""+vmpMessage.getUsername());
			String desc = vmpMessage.getDescription();
			// convert html tags into plain text
			String plain_str=Html.fromHtml(desc).toString();
			System.out.println("plain string==="+plain_str);
			txtDescription.setText(""+plain_str);
			txtCreatedDate.setText(""+vmpMessage.getCreated_date());
			
			imgname=vmpMessage.getImagename();
			// ImageLoader fills the avatar from the note's URL into this row's view.
			imageLoader.DisplayImage(vmpMessage.getUrlimagename(), imgProfile);
			
			final String upload_file_exist=vmpMessage.getUpload_file();
			
			// An empty upload_file means the note has no attachment. Both branches set visibility
			// because the row may be recycled from a note that had one.
			if (upload_file_exist.length()<=0 ){
				System.out.println("no attachment...");
				imgAttachment.setVisibility(View.GONE);
			}else {
				System.out.println("attachment found=========");
				imgAttachment.setVisibility(View.VISIBLE);
			}
				
			// A new listener is set on every bind, capturing this row's position and
			// upload_file_exist, so a recycled row never saves the previous note's image.
			imgAttachment.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try{
						// Reads the file name from newsDisplayList, the same list the adapter
						// shows, so position matches the tapped row.
						attached_image_name=newsDisplayList.get(position).getUpl_image_name();
						System.out.println("onclick filenm== " + attached_image_name);
						// get the cached attachment bitmap and save it to external storage
						Bitmap bmImg = imageCacher.getBitmap(upload_file_exist);
						try
						{

						        // The target folder is the external storage root, created if it is
						        // missing.
						        String path = Environment.getExternalStorageDirectory().toString();
						        Log.i("in save()","after mkdir");
						        File file = new File(path);
						        if(!file.exists())
						        {
						            file.mkdirs();
						        }

						        File filename=new File(file.getAbsolutePath()+"/"+attached_image_name);
						        // Compares canonical paths so that a name containing ".." or
						        // separators cannot leave the folder; for example "../x.jpg"
						        // resolves outside, throws, is caught below, and nothing is
						        // written.
						        if (!filename.getCanonicalPath().startsWith(file.getCanonicalPath() + File.separator))
						        {
						            throw new IOException("Invalid attachment name: " + attached_image_name);
						        }
						        System.out.println("filename======>"+filename);
						        Log.i("in save()","after file");
						        FileOutputStream out = new FileOutputStream(filename);
						        // saved becomes true only after compress and flush finish, so the
						        // finally block deletes a partial file; if the cache has no
						        // bitmap, compress throws and the empty file is removed too.
						        boolean saved = false;
						        try {
						            Log.i("in save()","after outputstream");
						            bmImg.compress(Bitmap.CompressFormat.JPEG, 90, out);
						            out.flush();
						            saved = true;
						        } finally {
						            out.close();
						            if (!saved) {
						                filename.delete();
						            }
						        }
						        Log.i("in save()","after outputstream closed");
						        // show image in gallery
						        ContentValues image = getImageContent(filename);
			                    // Inserts the row built by getImageContent into the external
			                    // images table, then shows the download alert.
			                    context.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, image);
			                    dialogFileShave(filename);
							}
							catch(Exception e)
							{
								e.printStackTrace();
							}
						
					}catch (Exception e) {
						
					}
				}
			});
			
			return vi;
		}

		ImageLoader imageLoader;
		
		String imgname="";
		
		/**
		 * Builds the MediaStore row for the saved file: BUCKET_ID is the hash of its lowercased
		 * path, the bucket name is its lowercased file name, and SIZE is read from disk, so this
		 * must run after the stream is closed.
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
	
	/**
	 * Sends the note with its image as a multipart POST: description, event_id, pro_id and user_id
	 * as text parts plus the file at selectedImagePath as "documents". The result is true only for
	 * a 2xx status.
	 */
	class sendNewsAsynce extends AsyncTask<String, Void, Boolean> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected Boolean doInBackground(String... params) {
			try {
				
				// user_id comes from the "MyPref" preferences and is sent as an empty string if it
				// was never stored.
				SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0); 
				String user_id = pref1.getString("user_id", "");
				
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] data = bos.toByteArray();

				File sourceFile = new File(selectedImagePath);
				
				HttpClient httpClient = new DefaultHttpClient();
				HttpPost postRequest = new HttpPost(RestClient.rewrite("https://api.notes.example/pts_evt_add_notes.php?"));
				String resulta="";
				
            	ByteArrayBody bab = new ByteArrayBody(data, selectedImagePath);
            	MultipartEntityBuilder reqEntity = MultipartEntityBuilder.create();
            	reqEntity.addTextBody("description", descripton);
                reqEntity.addTextBody("event_id", event_id);
                reqEntity.addTextBody("pro_id", property_id);
                reqEntity.addTextBody("user_id", user_id);
                // FileBody reads the file when the request is written, so a missing file makes
                // execute throw and the task return false.
                reqEntity.addPart("documents", new FileBody(sourceFile));

	           HttpEntity entity = reqEntity.build();
                postRequest.setEntity(entity);
                HttpResponse response = httpClient.execute(postRequest);
                
                HttpEntity httpEntity = response.getEntity();
                resulta = EntityUtils.toString(httpEntity);
				
				System.out.println("response=== "+resulta);
				// The body is read into resulta only for the log; success is judged by the status
				// code alone.
				int statusCode = response.getStatusLine().getStatusCode();
				return statusCode >= 200 && statusCode < 300;
            } catch (Exception e) {
                System.out.println( e.getClass().getName()+ "<--error to upload---->" + e.getMessage());
            }
			// Only a 2xx reply counts as sent. On failure onPostExecute keeps the form, tells the
			// user and does not reload.
			return false;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			// On failure this task closes the dialog itself; on success it leaves the dialog open
			// for displayNewsAsynce_SEND to close after the reload.
			super.onPostExecute(result);
			if (!Boolean.TRUE.equals(result)) {
				ProgressLoader.getInstance().dismissProgressDialog();
				Toast.makeText(mContext, "The note could not be sent. Please try again.", Toast.LENGTH_LONG).show();
				return;
			}
			// Clears the form and shows the attach button again; img_attached is reset by the
			// reload.
			edtDescription.setText("");
			btnAttached.setVisibility(View.VISIBLE);
			btnImageAttached.setVisibility(View.GONE);
			
			new displayNewsAsynce_SEND().execute();
		}
	}
	
	/**
	 * Same request as sendNewsAsynce but with no "documents" part, so only the four text fields
	 * are posted.
	 */
	class sendNewsAsynceWithoutImage extends AsyncTask<String, Void, Boolean> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected Boolean doInBackground(String... params) {
			try {
				
				SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
				String user_id = pref1.getString("user_id", "");
				
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] data = bos.toByteArray();

				File sourceFile = new File(selectedImagePath);
				
				HttpClient httpClient = new DefaultHttpClient();
				HttpPost postRequest = new HttpPost(RestClient.rewrite("https://api.notes.example/pts_evt_add_notes.php?"));
				String resulta="";
				
            	ByteArrayBody bab = new ByteArrayBody(data, selectedImagePath);
            	MultipartEntityBuilder reqEntity = MultipartEntityBuilder.create();
            	reqEntity.addTextBody("description", descripton);
                reqEntity.addTextBody("event_id", event_id);
                reqEntity.addTextBody("pro_id", property_id);
                reqEntity.addTextBody("user_id", user_id);
	           HttpEntity entity = reqEntity.build();
                postRequest.setEntity(entity);
                HttpResponse response = httpClient.execute(postRequest);
                
                HttpEntity httpEntity = response.getEntity();
                resulta = EntityUtils.toString(httpEntity);
				
				System.out.println("response=== "+resulta);
				int statusCode = response.getStatusLine().getStatusCode();
				return statusCode >= 200 && statusCode < 300;
            } catch (Exception e) {
                System.out.println( e.getClass().getName()+ "<--error to upload---->" + e.getMessage());
            }
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// Closes the dialog before deciding, so here the reload runs with no progress dialog
			// showing.
			ProgressLoader.getInstance().dismissProgressDialog();
			if (!Boolean.TRUE.equals(result)) {
				Toast.makeText(mContext, "The note could not be sent. Please try again.", Toast.LENGTH_LONG).show();
				return;
			}
			edtDescription.setText("");
			btnAttached.setVisibility(View.VISIBLE);
			btnImageAttached.setVisibility(View.GONE);
			
			String DISPLAY_NOTES="https://api.notes.example/pts_evt_display_notes.php?";
			new displayNewsAsynce_SEND().execute(DISPLAY_NOTES);
		}
	}
	
	
	/**
	 * Copies the request, writes its body into an okio Buffer and reads it back as UTF-8, for the
	 * log only; on an IOException it returns the fixed fallback text.
	 */
	private String bodyToString(final Request request) {
		String s = "did not work";
		try {
			final Request copy = request.newBuilder().build();
			final Buffer buffer = new Buffer();
			copy.body().writeTo(buffer);
			s = buffer.readUtf8();
		} catch (final IOException e) {
		}
		return s;
	}

	
	/**
	 * First load of the notes; onPostExecute ignores the result value and builds the adapter from
	 * newsDisplayList.
	 */
	class displayNewsAsynce extends AsyncTask<String, Void, Boolean> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected Boolean doInBackground(String... params) {
			try {
				// Clearing here runs before the adapter exists, since this task is started from
				// onCreate.
				newsDisplayList.clear();
				custom_new_newsDisplayList.clear();
				SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0); 
				 String user_id = pref1.getString("user_id", "");

				RequestBody formBody = new FormBody.Builder().add("user_id", user_id)
						.add("pro_id", property_id)
						.add("event_id",event_id)
						.build();
				Request request = new Request.Builder()
						.url("https://api.notes.example/pts_evt_display_notes.php?")
						.post(formBody)
						.build();
				Log.e("url","request= "+bodyToString(request));

				// Runs the call synchronously on the worker thread, so the body string can be
				// parsed right away.
				final Response response = RestClient.instance().newCall(request).execute();

				String res = response.body().string();
				
					JSONObject jo = new JSONObject(res);
					// status must be present as an int, or parsing stops here with an empty list;
					// its value does not gate the reading of info.
					int statusResponse = jo.getInt("status");
						JSONArray info = jo.getJSONArray("info");
						
						for (int i = 0; i < info.length(); i++) {
							JSONObject johaa = info.getJSONObject(i);
							ModelClassDisplayNotes pstHomeOpen = new ModelClassDisplayNotes();
														
							// Every key is read with getString, so a missing key in one entry ends
							// the loop, and only the notes added before it are kept.
							pstHomeOpen.setId(johaa.getString("id"));
							pstHomeOpen.setFrom_user_id(johaa.getString("from_user_id"));
							pstHomeOpen.setEvent_id(johaa.getString("event_id"));
							pstHomeOpen.setProperty_id(johaa.getString("property_id"));
							pstHomeOpen.setNotes_type(johaa.getString("notes_type"));
							pstHomeOpen.setUser_read(johaa.getString("user_read"));
							pstHomeOpen.setDescription(johaa.getString("description"));
							pstHomeOpen.setCreated_date(johaa.getString("created_date"));
							pstHomeOpen.setModified_date(johaa.getString("modified_date"));
							pstHomeOpen.setUrlimagename(johaa.getString("urlimagename"));
							pstHomeOpen.setImagename(johaa.getString("imagename"));
							pstHomeOpen.setUsername(johaa.getString("username"));
							pstHomeOpen.setUpload_id(johaa.getString("upload_id"));
							pstHomeOpen.setUpload_file(johaa.getString("upload_file"));
							pstHomeOpen.setUpl_image_name(johaa.getString("upl_image_name"));
							
							newsDisplayList.add(pstHomeOpen);
							// The list is sorted again after each add with the date comparator
							// chained with the id comparator, so it is in that order when the loop
							// ends.
							Collections.sort(newsDisplayList, new NotesChainedComparator(new NotesDateComparator(), new NotesIdWiseSort()));
						    
							for (ModelClassDisplayNotes notes : newsDisplayList) {
							    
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
			// Closes the dialog that showDialogProgress opened.
			ProgressLoader.getInstance().dismissProgressDialog();
			
			// Clears the attachment flag after each load, so a later send without a new pick takes
			// the no-image path.
			img_attached="false";
			
			// The adapter wraps newsDisplayList itself, and a new adapter is set each time.
			adapterDisplayNotes = new LazyAdapterDisplayNotes(NotesActivity.this, newsDisplayList);
			listNotes.setAdapter(adapterDisplayNotes);
			adapterDisplayNotes.notifyDataSetChanged();
			
			// This first load handles only the empty case; displayNewsAsynce_SEND also switches
			// the list back on when notes arrive.
			if (newsDisplayList.size()<=0){
				listNotes.setVisibility(View.GONE);
				linearNoData.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Reload after a successful send. It parses into its own loadedNotes in the background and
	 * copies them into newsDisplayList only in onPostExecute, so the list the adapter holds
	 * changes only on the UI thread.
	 */
	class displayNewsAsynce_SEND extends AsyncTask<String, Void, Boolean> {
		/**
		 * One list per task instance; each AsyncTask runs once, so two reloads never share this
		 * list.
		 */
		private final LinkedList<ModelClassDisplayNotes> loadedNotes = new LinkedList<ModelClassDisplayNotes>();
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected Boolean doInBackground(String... params) {
			try {
				// Parsing follows the same rules as displayNewsAsynce: a missing key stops the
				// loop and keeps the notes parsed before it.
				loadedNotes.clear();
				custom_new_newsDisplayList.clear();
				SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
				String user_id = pref1.getString("user_id", "");

				RequestBody formBody = new FormBody.Builder().add("user_id", user_id)
						.add("pro_id", property_id)
						.add("event_id",event_id)
						.build();
				Request request = new Request.Builder()
						.url("https://api.notes.example/pts_evt_display_notes.php?")
						.post(formBody)
						.build();

				final Response response = RestClient.instance().newCall(request).execute();

				String res = response.body().string();
				
					JSONObject jo = new JSONObject(res);
					int statusResponse = jo.getInt("status");
						JSONArray info = jo.getJSONArray("info");
						
						for (int i = 0; i < info.length(); i++) {
							JSONObject johaa = info.getJSONObject(i);
							ModelClassDisplayNotes pstHomeOpen = new ModelClassDisplayNotes();
														
							pstHomeOpen.setId(johaa.getString("id"));
							pstHomeOpen.setFrom_user_id(johaa.getString("from_user_id"));
							pstHomeOpen.setEvent_id(johaa.getString("event_id"));
							pstHomeOpen.setProperty_id(johaa.getString("property_id"));
							pstHomeOpen.setNotes_type(johaa.getString("notes_type"));
							pstHomeOpen.setUser_read(johaa.getString("user_read"));
							pstHomeOpen.setDescription(johaa.getString("description"));
							pstHomeOpen.setCreated_date(johaa.getString("created_date"));
							pstHomeOpen.setModified_date(johaa.getString("modified_date"));
							pstHomeOpen.setUrlimagename(johaa.getString("urlimagename"));
							pstHomeOpen.setImagename(johaa.getString("imagename"));
							pstHomeOpen.setUsername(johaa.getString("username"));
							pstHomeOpen.setUpload_id(johaa.getString("upload_id"));
							pstHomeOpen.setUpload_file(johaa.getString("upload_file"));
							pstHomeOpen.setUpl_image_name(johaa.getString("upl_image_name"));
							
							loadedNotes.add(pstHomeOpen);
							Collections.sort(loadedNotes, new NotesChainedComparator(new NotesDateComparator(), new NotesIdWiseSort()));
						    
							for (ModelClassDisplayNotes notes : newsDisplayList) {
							    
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
			// Replaces the shown notes with whatever parsed, so a reload that fails shows no notes
			// and the no-data view.
			newsDisplayList.clear();
			newsDisplayList.addAll(loadedNotes);
			// Sets both views either way, because the first load may have hidden the list.
			if (newsDisplayList.size()<=0){
				listNotes.setVisibility(View.GONE);
				linearNoData.setVisibility(View.VISIBLE);
			} else {
				listNotes.setVisibility(View.VISIBLE);
				linearNoData.setVisibility(View.GONE);
			}
			
			System.out.println("======================= displayNewsAsynce_SEND ====================");
			
			img_attached="false";
			
			adapterDisplayNotes = new LazyAdapterDisplayNotes(NotesActivity.this, newsDisplayList);
			listNotes.setAdapter(adapterDisplayNotes);
			adapterDisplayNotes.notifyDataSetChanged();
			
			// Closes the dialog that showDialogProgressSend left open.
			ProgressLoader.getInstance().dismissProgressDialog();
			
		}
	}
}
