/*
 * Shows the signed-in user's withdrawn properties, takes a removal reason for a tapped row, and
 * shows their archived properties in a full-screen dialog. onCreate picks the starting path from
 * the "dialog_open" extra: "archive" opens the archive dialog and loads the archived list and then
 * the withdrawn list, while any other value loads only the withdrawn list. Each server call runs
 * in an AsyncTask that posts the stored "user_id" with OkHttp, parses the "info" array into
 * ModelClassWithdrawnProp rows, and binds a new adapter in onPostExecute. The row lists, the
 * selected property id and the typed reason live in fields so the UI and the background tasks can
 * share them, and each progress loader shown before a task is dismissed in a later onPostExecute.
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
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.slpworld.adapter.LazyAdapterArchivedRemove;
import com.app.slpworld.adapter.LazyAdapterWithdrawnProp;
import com.app.slpworld.fingerprint.FingerprintBaseActivity;
import com.app.slpworld.model.ModelClassWithdrawnProp;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.Dialogs.OnPositiveListener;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.RestClient;

import java.util.LinkedList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoveAppActivity extends FingerprintBaseActivity implements OnClickListener {
	private Context mContext;
	/**
	 * img_sold_unselect first holds the activity's view, but each archive dialog reassigns it to
	 * the dialog's own view of the same id.
	 */
	private ImageView imgArchived, imgBackWithdrawn, imgProgress, img_sold_unselect, img_sold_select, img_listed_unselect, img_listed_select;
	private ListView listProperty, listArchive;
	private TextView txtBottombtn;
	/**
	 * Rows bound to listProperty; the item click handler indexes into this list by position, so it
	 * must match what the adapter shows.
	 */
	private LinkedList<ModelClassWithdrawnProp> withdrawnList = new LinkedList<ModelClassWithdrawnProp>();
	/**
	 * Rows bound to listArchive in the archive dialog; tasks fill it on the background thread
	 * before onPostExecute binds it.
	 */
	private LinkedList<ModelClassWithdrawnProp> archivedList = new LinkedList<ModelClassWithdrawnProp>();
	private Dialog dialog1,dialog_withdrawn,dialog_archived;
	private LinearLayout linearProgress, linearNoDataFound, linearNoData;
	private AnimationDrawable loadingViewAnim = null;
	private EditText edtWithdrawnReason;
	private LazyAdapterWithdrawnProp adapterWithdrawn;
	private LazyAdapterArchivedRemove adapterArchived;
	/**
	 * Filled on the UI thread and read by JSONAsyncTaskAddWithdrawn, which sends them as "pro_id"
	 * and "reason_for_removal".
	 */
	private String selected_prop_id="", WithdrawnReason="";
	/**
	 * Starts at 0 and becomes 1 once either archive dialog opens; nothing shown sets it back, and
	 * sold_unselect_method passes it to FalloverActivity as "flag".
	 */
	private int FLAG_WITHDRAWN_BACK=0;
	/**
	 * Stays empty unless the launching intent sets it, so a missing extra falls through to the
	 * plain withdrawn-list load.
	 */
	private String dialog_open = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remove_app);
		mContext = this;
		initialise();
		onclickListner();

		Bundle extra = getIntent().getExtras();
		if (extra != null) {
			dialog_open = extra.getString("dialog_open", "");
		}

		// Only the exact value "archive" opens the archive dialog. Any other value, including the
		// empty default, shows the withdrawn list.
		if(dialog_open.equals("archive")){

			redirectToArchiveListBack();

		}else{
			pdForWithdrawnPropList();
		}

		txtBottombtn.setText("ARCHIVED");

		// A tap on a row stores that row's id and opens a reason dialog titled with its address.
		// The dialog cannot be cancelled by touching outside it or by the back key, so it closes
		// only through its back icon or a successful submit.
		listProperty.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// Kept in a field because the submit task runs later and reads it from there
				// rather than from the row.
				selected_prop_id = withdrawnList.get(position).getPro_id() ;

				System.out.println("select appraisal address== "+withdrawnList.get(position).getApprisal_address());
				final String select_withdrawn_address = withdrawnList.get(position).getApprisal_address();

				dialog_withdrawn = new Dialog(RemoveAppActivity.this);
				dialog_withdrawn.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog_withdrawn.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				dialog_withdrawn.setContentView(R.layout.dialog_remove_withdrawn);
				dialog_withdrawn.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				dialog_withdrawn.setCanceledOnTouchOutside(false);
				dialog_withdrawn.setCancelable(false);
				dialog_withdrawn.show();

				edtWithdrawnReason = (EditText) dialog_withdrawn.findViewById(R.id.edtWithdrawnReason);
				ImageView ic_submit = (ImageView) dialog_withdrawn.findViewById(R.id.ic_submit);
				ImageView imgBackFromWithdran = (ImageView) dialog_withdrawn.findViewById(R.id.imgBackFromWithdran);
				TextView txtTitleWithdrawn = (TextView) dialog_withdrawn.findViewById(R.id.txtTitleWithdrawn);
				txtTitleWithdrawn.setText(select_withdrawn_address);

				imgBackFromWithdran.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog_withdrawn.dismiss();
					}
				});

				ic_submit.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only a non-empty reason is submitted. An empty box shows an alert and
						// leaves the dialog open.
						if(edtWithdrawnReason.getText().length()>0){
							submitReasonToServer();
						}else{
							Dialogs.getInstance().showPositiveAlert(mContext, "Ok", "",
									getString(R.string.alert_message_for_withdrawan), new OnPositiveListener() {
								@Override
								public void setPositiveButtonClick() {

								}
							});
						}
					}
				});
			}
		});
	}

	/**
	 * Opens the archive dialog when the screen starts on the archive. It matches
	 * redirectToArchiveList but also sets the "Archived" title, and its task chains a
	 * withdrawn-list load so the screen underneath is filled too.
	 */
	private void redirectToArchiveListBack() {
		dialog_archived = new Dialog(RemoveAppActivity.this);
		dialog_archived.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_archived.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog_archived.setContentView(R.layout.dialog_archived_remove);
		dialog_archived.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		dialog_archived.setCanceledOnTouchOutside(false);
		dialog_archived.setCancelable(false);
		dialog_archived.show();

		FLAG_WITHDRAWN_BACK=1;

		listArchive = (ListView) dialog_archived.findViewById(R.id.listArchive);
		// These locals hide the activity's fields of the same names, so the listeners below act on
		// the dialog's views only.
		ImageView imgArchived = (ImageView) dialog_archived.findViewById(R.id.imgArchived);
		TextView txtBottombtn = (TextView) dialog_archived.findViewById(R.id.txtBottombtn);
		TextView txtRemove= (TextView) dialog_archived.findViewById(R.id.txtRemove);

		// Same layout id as linearNoDataFound, but looked up in the dialog, so the archive tasks
		// show the dialog's empty view and not the activity's.
		linearNoData = (LinearLayout) dialog_archived.findViewById(R.id.linearNoDataFound);
		img_sold_unselect = (ImageView) dialog_archived.findViewById(R.id.img_sold_unselect);
		ImageView imgBack = (ImageView) dialog_archived.findViewById(R.id.imgBack);

		img_sold_unselect.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				sold_unselect_method();
			}
		});

		txtBottombtn.setText("HOME");
		txtRemove.setText("Archived");

		imgArchived.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_archived.dismiss();
			}
		});

		imgBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog_archived.dismiss();
			}
		});

		// This loader is not dismissed by the archived task. JSONAsyncTaskPropListBack dismisses
		// it after the withdrawn list loads, so it stays up across both requests.
		ProgressLoader.getInstance().showProgressDialog(mContext);
		new JSONAsyncTaskArchivedListBack().execute();
	}

	/**
	 * Must run after setContentView, because these lookups search the activity layout.
	 */
	public void initialise() {
		img_listed_select = (ImageView) findViewById(R.id.img_listed_select);
		img_listed_unselect = (ImageView) findViewById(R.id.img_listed_unselect);
		img_sold_unselect = (ImageView) findViewById(R.id.img_sold_unselect);
		img_sold_select = (ImageView) findViewById(R.id.img_sold_select);
		listProperty = (ListView) findViewById(R.id.listProperty);
		txtBottombtn = (TextView) findViewById(R.id.txtBottombtn);
		imgArchived = (ImageView) findViewById(R.id.imgArchived);
		linearNoDataFound = (LinearLayout) findViewById(R.id.linearNoDataFound);
		imgBackWithdrawn = (ImageView) findViewById(R.id.imgBackWithdrawn);
	}
	public void onclickListner() {
		img_listed_select.setOnClickListener(this);
		img_listed_unselect.setOnClickListener(this);
		img_sold_select.setOnClickListener(this);
		img_sold_unselect.setOnClickListener(this);
		imgArchived.setOnClickListener(this);
		imgBackWithdrawn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only three ids are handled. Clicks on the img_listed_* views and on img_sold_select
		// reach default and do nothing.
		switch (v.getId()) {
			case R.id.img_sold_unselect:
				sold_unselect_method();
				break;

			case R.id.imgArchived:
				redirectToArchiveList();
				break;
			case R.id.imgBackWithdrawn:
				// Finishes this screen before opening MainActivity, so the user does not come back
				// here from there, and uses a left slide to read as going back.
				finish();
				Intent intent = new Intent(RemoveAppActivity.this,
						MainActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_right);
				break;

			default:
				break;
		}
	}

	/**
	 * Opens FalloverActivity with "from" = "withdrawn" and the current flag, without finishing
	 * this screen. The flag is 0 before any archive dialog has opened and 1 after.
	 */
	public void sold_unselect_method(){
		Intent intentwithdrawn=new Intent(RemoveAppActivity.this,
				FalloverActivity.class);
		intentwithdrawn.putExtra("from", "withdrawn");
		intentwithdrawn.putExtra("flag", FLAG_WITHDRAWN_BACK);
		startActivity(intentwithdrawn);
		overridePendingTransition(R.anim.slide_in_right,
				R.anim.slide_out_left);
	}

	/**
	 * The trimmed text is copied into WithdrawnReason before the task starts because the
	 * background thread reads the field and not the EditText.
	 */
	public void submitReasonToServer(){
		ProgressLoader.getInstance().showProgressDialog(mContext);
		WithdrawnReason=edtWithdrawnReason.getText().toString().trim();
		new JSONAsyncTaskAddWithdrawn().execute();
	}

	/**
	 * Opens the archive dialog from the activity's archive button. Its task only loads the
	 * archived list and dismisses the loader itself.
	 */
	public void redirectToArchiveList(){
		dialog_archived = new Dialog(RemoveAppActivity.this);
		dialog_archived.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_archived.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog_archived.setContentView(R.layout.dialog_archived_remove);
		dialog_archived.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		dialog_archived.setCanceledOnTouchOutside(false);
		dialog_archived.setCancelable(false);
		dialog_archived.show();

		// Set before the dialog's img_sold_unselect listener can run, so FalloverActivity receives
		// flag 1 from this dialog.
		FLAG_WITHDRAWN_BACK=1;

		listArchive = (ListView) dialog_archived.findViewById(R.id.listArchive);
		ImageView imgArchived = (ImageView) dialog_archived.findViewById(R.id.imgArchived);
		TextView txtBottombtn = (TextView) dialog_archived.findViewById(R.id.txtBottombtn);

		linearNoData = (LinearLayout) dialog_archived.findViewById(R.id.linearNoDataFound);
		img_sold_unselect = (ImageView) dialog_archived.findViewById(R.id.img_sold_unselect);
		ImageView imgBack = (ImageView) dialog_archived.findViewById(R.id.imgBack);

		img_sold_unselect.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				sold_unselect_method();
			}
		});

		txtBottombtn.setText("HOME");

		imgArchived.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_archived.dismiss();
			}
		});

		imgBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog_archived.dismiss();
			}
		});

		ProgressLoader.getInstance().showProgressDialog(mContext);
		new JSONAsyncTaskArchivedList().execute();
	}

	/**
	 * Property List Async Task
	 */
	class JSONAsyncTaskPropList extends AsyncTask<String, Void, Boolean> {
		/**
		 * Each task instance starts with an empty list, and a new instance is created for every
		 * load.
		 */
		private final LinkedList<ModelClassWithdrawnProp> loadedList = new LinkedList<ModelClassWithdrawnProp>();
		@Override
		protected Boolean doInBackground(String... strings) {
			try {
				// Filled into loadedList and copied over on the main thread, so a failed request
				// leaves the list empty and the no-data view shows.
				SharedPreferences preferences = getApplicationContext().getSharedPreferences("MyPref", 0);
				String user_id = preferences.getString("user_id", "");

				RequestBody formBody = new FormBody.Builder()
						.add("user_id", user_id)
						.build();

				Request request = new Request.Builder()
						.url("https://api.backend.example/pts_withdrawn_pro_list.php?")
						.post(formBody)
						.build();

				OkHttpClient client = RestClient.instance();
				Response response = client.newCall(request).execute();

				final String res = response.body().string();
				Log.d("GifHeaderParser", "property list response===== " + res);
				JSONObject joaa;

				joaa = new JSONObject(res);
				// The status value is only printed. A missing "status" or "info" key throws, and
				// the catch ends parsing with no rows added.
				int stts = joaa.getInt("status");
				System.out.println("statusHome=> " + stts);
				JSONArray infoa = joaa.getJSONArray("info");
				for (int i = 0; i < infoa.length(); i++) {
					JSONObject johaa = infoa.getJSONObject(i);
					ModelClassWithdrawnProp pstWithdrawn= new ModelClassWithdrawnProp();
					pstWithdrawn.setPro_id(johaa.getString("pro_id"));
					pstWithdrawn.setUser_id(johaa.getString("user_id"));
					pstWithdrawn.setApprisal_address(johaa.getString("apprisal_address"));

					loadedList.add(pstWithdrawn);
					System.out.println("Property size==" + loadedList.size());
				}
			}catch (Exception e){}
			return null;
		}


		/**
		 * Replaces withdrawnList with the loaded rows on the main thread, then binds a fresh
		 * adapter. With zero rows the list is hidden and the no-data layout is shown instead.
		 */
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			ProgressLoader.getInstance().dismissProgressDialog();
			withdrawnList.clear();
			withdrawnList.addAll(loadedList);
			adapterWithdrawn = new LazyAdapterWithdrawnProp(RemoveAppActivity.this, withdrawnList);
			listProperty.setAdapter(adapterWithdrawn);
			adapterWithdrawn.notifyDataSetChanged();
			if(withdrawnList.size()<=0){
				listProperty.setVisibility(View.GONE);
				linearNoDataFound.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Add Withdrawn Async Task
	 */
	class JSONAsyncTaskAddWithdrawn extends AsyncTask<String, Void, Boolean> {
		@Override
		protected Boolean doInBackground(String... strings) {
			try {

				archivedList.clear();
				SharedPreferences preferences = getApplicationContext().getSharedPreferences("MyPref", 0);
				String user_id = preferences.getString("user_id", "");

				RequestBody formBody = new FormBody.Builder()
						.add("pro_id", selected_prop_id)
						.add("user_id", user_id)
						.add("reason_for_removal", WithdrawnReason)
						.build();

				Request request = new Request.Builder()
						.url("https://api.backend.example/pts_withdrawn_add.php?")
						.post(formBody)
						.build();

				OkHttpClient client = RestClient.instance();
				Response response = client.newCall(request).execute();

				final String res = response.body().string();
				Log.d("GifHeaderParser", "add response===== " + res);
				// Success means an HTTP 2xx code. The response body is only logged, so a 2xx reply
				// still counts as success whatever its JSON says.
				return response.isSuccessful();
			}catch (Exception e){}
			return false;
		}


		/**
		 * If the request failed it shows an alert and keeps the reason dialog open. Otherwise it
		 * closes the reason dialog and reloads the withdrawn list, which dismisses the loader
		 * again once it finishes.
		 */
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			ProgressLoader.getInstance().dismissProgressDialog();
			if(!result){
				showErrorAlert("The reason could not be submitted. Please try again.");
				return;
			}
			dialog_withdrawn.dismiss();
			new JSONAsyncTaskPropList().execute();
		}
	}

	/**
	 * Archived List Async Task used when the screen opens on the archive
	 */
	class JSONAsyncTaskArchivedListBack extends AsyncTask<String, Void, Boolean> {
		@Override
		protected Boolean doInBackground(String... strings) {
			try {

				// Rows already added stay in the list if parsing fails partway. For example, if
				// the third "info" entry has no "status", the first two are still shown.
				archivedList.clear();
				SharedPreferences preferences = getApplicationContext().getSharedPreferences("MyPref", 0);
				String user_id = preferences.getString("user_id", "");

				RequestBody formBody = new FormBody.Builder()
						.add("user_id", user_id)
						.build();

				Request request = new Request.Builder()
						.url("https://api.backend.example/pts_withdrawn_archive.php?")
						.post(formBody)
						.build();

				OkHttpClient client = RestClient.instance();
				Response response = client.newCall(request).execute();

				final String res = response.body().string();
				Log.d("GifHeaderParser", "archive list back response===== " + res);
				JSONObject joaa;

				joaa = new JSONObject(res);
				int stts = joaa.getInt("status");
				System.out.println("statusHome=> " + stts);
				JSONArray infoa = joaa.getJSONArray("info");
				for (int i = 0; i < infoa.length(); i++) {
					JSONObject johaa = infoa.getJSONObject(i);
					ModelClassWithdrawnProp pstArchived= new ModelClassWithdrawnProp();
					pstArchived.setPro_id(johaa.getString("pro_id"));
					pstArchived.setUser_id(johaa.getString("user_id"));
					pstArchived.setApprisal_address(johaa.getString("apprisal_address"));
					pstArchived.setStatus(johaa.getString("status"));

					archivedList.add(pstArchived);
					System.out.println("Backkkkkkkk Archive size==" + archivedList.size());
				}
				return true;
			}catch (Exception e){}
			return false;
		}


		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// A failure shows the alert but the withdrawn-list load still starts, because that
			// task is what dismisses the loader shown in redirectToArchiveListBack.
			if(!result){
				showErrorAlert("The archived list could not be loaded. Please try again.");
			}
			new JSONAsyncTaskPropListBack().execute();
			adapterArchived = new LazyAdapterArchivedRemove(RemoveAppActivity.this, archivedList);
			listArchive.setAdapter(adapterArchived);
			adapterArchived.notifyDataSetChanged();
			if(archivedList.size()<=0){
				listArchive.setVisibility(View.GONE);
				linearNoData.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 *  Property List Async Task started after the archived list has loaded
	 */
	class JSONAsyncTaskPropListBack extends AsyncTask<String, Void, Boolean> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected Boolean doInBackground(String... strings) {
			try {
				// This task reuses withdrawnList directly instead of a separate list, so the list
				// is emptied before the request and refilled row by row as parsing goes.
				withdrawnList.clear();
				SharedPreferences preferences = getApplicationContext().getSharedPreferences("MyPref", 0);
				String user_id = preferences.getString("user_id", "");

				RequestBody formBody = new FormBody.Builder()
						.add("user_id", user_id)
						.build();

				Request request = new Request.Builder()
						.url("https://api.backend.example/pts_withdrawn_pro_list.php?")
						.post(formBody)
						.build();

				OkHttpClient client = RestClient.instance();
				Response response = client.newCall(request).execute();

				final String res = response.body().string();
				Log.d("GifHeaderParser", "prop list back response===== " + res);
				JSONObject joaa;

				joaa = new JSONObject(res);
				int stts = joaa.getInt("status");
				System.out.println("statusHome=> " + stts);
				JSONArray infoa = joaa.getJSONArray("info");
				for (int i = 0; i < infoa.length(); i++) {
					JSONObject johaa = infoa.getJSONObject(i);
					ModelClassWithdrawnProp pstWithdrawn= new ModelClassWithdrawnProp();
					pstWithdrawn.setPro_id(johaa.getString("pro_id"));
					pstWithdrawn.setUser_id(johaa.getString("user_id"));
					pstWithdrawn.setApprisal_address(johaa.getString("apprisal_address"));

					withdrawnList.add(pstWithdrawn);
					System.out.println("Property size==" + withdrawnList.size());
				}
			}catch (Exception e){}
			return null;
		}


		/**
		 * Closes the loader opened in redirectToArchiveListBack and binds the withdrawn rows under
		 * the archive dialog.
		 */
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			ProgressLoader.getInstance().dismissProgressDialog();
			adapterWithdrawn = new LazyAdapterWithdrawnProp(RemoveAppActivity.this, withdrawnList);
			listProperty.setAdapter(adapterWithdrawn);
			adapterWithdrawn.notifyDataSetChanged();
			if(withdrawnList.size()<=0){
				listProperty.setVisibility(View.GONE);
				linearNoDataFound.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Loads the withdrawn property list
	 */
	public void pdForWithdrawnPropList() {
		// JSONAsyncTaskPropList.onPostExecute dismisses this loader, whether or not the request
		// succeeded.
		ProgressLoader.getInstance().showProgressDialog(mContext);
		new JSONAsyncTaskPropList().execute();
	}

	/**
	 * Shows a one-button "Ok" alert with an empty title. The listener does nothing, so the alert
	 * only informs the user.
	 */
	private void showErrorAlert(String message) {
		Dialogs.getInstance().showPositiveAlert(mContext, "Ok", "", message, new OnPositiveListener() {
			@Override
			public void setPositiveButtonClick() {
			}
		});
	}


	/**
	 * Archived List Async Task
	 */
	class JSONAsyncTaskArchivedList extends AsyncTask<String, Void, Boolean> {
		@Override
		protected Boolean doInBackground(String... strings) {
			try {

				archivedList.clear();
				SharedPreferences preferences = getApplicationContext().getSharedPreferences("MyPref", 0);
				String user_id = preferences.getString("user_id", "");

				RequestBody formBody = new FormBody.Builder()
						.add("user_id", user_id)
						.build();

				Request request = new Request.Builder()
						.url("https://api.backend.example/pts_withdrawn_archive.php?")
						.post(formBody)
						.build();

				OkHttpClient client = RestClient.instance();
				Response response = client.newCall(request).execute();

				final String res = response.body().string();
				Log.d("GifHeaderParser", "archive list response===== " + res);
				JSONObject joaa;

				joaa = new JSONObject(res);
				int stts = joaa.getInt("status");
				System.out.println("statusHome=> " + stts);
				JSONArray infoa = joaa.getJSONArray("info");
				for (int i = 0; i < infoa.length(); i++) {
					JSONObject johaa = infoa.getJSONObject(i);
					ModelClassWithdrawnProp pstArchived= new ModelClassWithdrawnProp();
					pstArchived.setPro_id(johaa.getString("pro_id"));
					pstArchived.setUser_id(johaa.getString("user_id"));
					pstArchived.setApprisal_address(johaa.getString("apprisal_address"));
					pstArchived.setStatus(johaa.getString("status"));

					archivedList.add(pstArchived);
					System.out.println("Archive size==" + archivedList.size());
				}
				return true;
			}catch (Exception e){}
			return false;
		}


		/**
		 * Unlike the variant started when the screen opens on the archive, this one closes the
		 * loader itself, because no follow-up load is started.
		 */
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			ProgressLoader.getInstance().dismissProgressDialog();
			if(!result){
				showErrorAlert("The archived list could not be loaded. Please try again.");
			}
			adapterArchived = new LazyAdapterArchivedRemove(RemoveAppActivity.this, archivedList);
			listArchive.setAdapter(adapterArchived);
			adapterArchived.notifyDataSetChanged();
			// With zero archived rows the dialog's list is hidden and its no-data layout is shown.
			// This also covers a failed request, which leaves the list empty or partly filled.
			if(archivedList.size()<=0){
				listArchive.setVisibility(View.GONE);
				linearNoData.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Finishes this screen, then starts objClass with a right slide. The "from" extra is added
	 * only when flag is not null.
	 */
	protected void navigateScreen(Class objClass, String flag) {
		finish();
		Intent intent = new Intent(RemoveAppActivity.this, objClass);
		if (flag != null) {
			intent.putExtra("from", flag);
		}
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
	}

	/**
	 * The body is empty, so the system back key does nothing here. The screen is left through
	 * imgBackWithdrawn, which opens MainActivity.
	 */
	@Override
	public void onBackPressed() {
	}
}
