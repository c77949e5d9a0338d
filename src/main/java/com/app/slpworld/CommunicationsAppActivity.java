/*
 * Lists communications fetched for the logged-in user, lets the user filter them by type with the
 * spinner, and opens a tapped row in GeneralCommunicationActivity. Loading runs in two background
 * tasks queued from onCreate. jsonUserChecking posts the saved login email and stores the returned
 * user id as comms_id in MyPref. COMMS_LIST_Async then posts that id, parses the rows and hands
 * them to commsList on the UI thread. The spinner copies matching rows into comms_critical_List,
 * and the listselect flag tells the row click handler which of the two lists backs the shown
 * adapter, so a clicked position maps to the right row.
 */
package com.app.slpworld;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.app.slpworld.adapter.LazyAdapterComms;
import com.app.slpworld.model.ModelClassComms;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.RestClient;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommunicationsAppActivity extends Activity implements View.OnClickListener {
	private ListView listComms;
	private LinearLayout linearHome,linearNoData;
	private ImageView imgCommsBack,imgProgress;
	private Dialog dialog1;
	private Spinner spinCommsList;
	private List<String> commsCategoryList = new ArrayList<String>();
	/**
	 * Every row from the last fetch, including a partial one. It is replaced wholesale in
	 * COMMS_LIST_Async.onPostExecute and is never edited by the spinner handler.
	 */
	private LinkedList<ModelClassComms> commsList = new LinkedList<ModelClassComms>();
	private LinkedList<ModelClassComms> comms_general_List = new LinkedList<ModelClassComms>();
	/**
	 * Holds the rows of commsList whose type equals the selected spinner label, whatever that
	 * label is. It is cleared on each selection, so it only ever holds copies for one type.
	 */
	private LinkedList<ModelClassComms> comms_critical_List = new LinkedList<ModelClassComms>();
	private LazyAdapterComms adapterComms;
	private Context mContext;
	private Dialog dialog_no_internet;
	private String Response = "";
	private AnimationDrawable loadingViewAnim = null;
	private LinearLayout linearProgress;
	/**
	 * Names the list behind the current adapter: "main" for commsList, "spinner" for
	 * comms_critical_List. While it is still empty, before the fetch finishes or a selection is
	 * made, row clicks do nothing.
	 */
	private String listselect = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_communications_app);
		mContext=this;
		intitialise();
		clickListners();
		// Started before the spinner gets its adapter. The results arrive later in onPostExecute,
		// which rebinds the list and resets listselect to "main".
		showDialogProgress();

		// These labels are compared directly with each row's type string in the selection handler,
		// so a row appears under a label only if its type matches exactly. "All Communication" is
		// also treated as the show-everything choice.
		commsCategoryList.add("All Communication");
		commsCategoryList.add("General Communication");
		commsCategoryList.add("Critical Communication");
		
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.spinner_dropdown_comms,R.id.txtProperty, commsCategoryList);
		spinCommsList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
		listComms.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		        @Override
		        public void onItemClick(AdapterView<?> parent, final View view,int position, long id) {
		        	
		        	// The position indexes whichever list the adapter was last bound to. Both
		        	// branches send the same nine fields as extras and differ only in the source
		        	// list.
		        	if(listselect.equalsIgnoreCase("main"))
		        	{
		        		String comms_id = commsList.get(position).getId();
			        	String comms_type = commsList.get(position).getType();
			        	String comms_title = commsList.get(position).getTitle();
			        	String comms_author = commsList.get(position).getAuthor();
			        	String comms_desc = commsList.get(position).getDesc();
			        	String comms_image_nm = commsList.get(position).getImagename();
			        	String comms_created_dt = commsList.get(position).getCreated_date();
			        	String comms_modified_dt = commsList.get(position).getModified_date();
			        	String comms_read = commsList.get(position).getRead();
			        	Intent intent_general_comms = new Intent(mContext,GeneralCommunicationActivity.class);
			        	intent_general_comms.putExtra("comms_id", comms_id);
			        	intent_general_comms.putExtra("comms_type", comms_type);
			        	intent_general_comms.putExtra("comms_title", comms_title);
			        	intent_general_comms.putExtra("comms_author", comms_author);
			        	intent_general_comms.putExtra("comms_desc", comms_desc);
			        	intent_general_comms.putExtra("comms_image_nm", comms_image_nm);
			        	intent_general_comms.putExtra("comms_created_dt", comms_created_dt);
			        	intent_general_comms.putExtra("comms_modified_dt", comms_modified_dt);
			        	intent_general_comms.putExtra("comms_read", comms_read);
			        	startActivity(intent_general_comms);
			        	overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
		        	}
		        	else if(listselect.equalsIgnoreCase("spinner"))
		        	{
		        		// Example: rows typed General, Critical, General with "General
		        		// Communication" selected give a two-row filtered list, so position 1 here
		        		// is the third row of commsList.
		        		String comms_id = comms_critical_List.get(position).getId();
			        	String comms_type = comms_critical_List.get(position).getType();
			        	String comms_title = comms_critical_List.get(position).getTitle();
			        	String comms_author = comms_critical_List.get(position).getAuthor();
			        	String comms_desc = comms_critical_List.get(position).getDesc();
			        	String comms_image_nm = comms_critical_List.get(position).getImagename();
			        	String comms_created_dt = comms_critical_List.get(position).getCreated_date();
			        	String comms_modified_dt = comms_critical_List.get(position).getModified_date();
			        	String comms_read = comms_critical_List.get(position).getRead();
			        	Intent intent_general_comms = new Intent(mContext,GeneralCommunicationActivity.class);
			        	intent_general_comms.putExtra("comms_id", comms_id);
			        	intent_general_comms.putExtra("comms_type", comms_type);
			        	intent_general_comms.putExtra("comms_title", comms_title);
			        	intent_general_comms.putExtra("comms_author", comms_author);
			        	intent_general_comms.putExtra("comms_desc", comms_desc);
			        	intent_general_comms.putExtra("comms_image_nm", comms_image_nm);
			        	intent_general_comms.putExtra("comms_created_dt", comms_created_dt);
			        	intent_general_comms.putExtra("comms_modified_dt", comms_modified_dt);
			        	intent_general_comms.putExtra("comms_read", comms_read);
			        	startActivity(intent_general_comms);
			        	overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
		        	}
		        }
		    });
		
		spinCommsList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

		    @Override
		    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		    	
		    	listselect = "spinner";
		    	
				String selected_item = adapter.getItem(position); 
				System.out.println("selected item=="+selected_item);
				
				// Cleared before filtering so that rows from a previously selected type never
				// remain.
				comms_critical_List.clear();
				for(int i=0; i<commsList.size(); i++)
		        {
					String coms_typppe = commsList.get(i).getType();
					if(selected_item.equals(coms_typppe))
					{
						String comms_list_id = commsList.get(i).getId();
						String comms_list_type = commsList.get(i).getType();
						String comms_list_title = commsList.get(i).getTitle();
						String comms_list_author = commsList.get(i).getAuthor();
						String comms_list_desc = commsList.get(i).getDesc();
						String comms_list_Imagenm = commsList.get(i).getImagename();
						String comms_list_createdt = commsList.get(i).getCreated_date();
						String comms_list_modifieddt = commsList.get(i).getModified_date();
						String comms_list_read = commsList.get(i).getRead();
		                // A new model object is filled field by field, so the filtered list holds
		                // copies rather than the same objects as commsList.
		                ModelClassComms pstComms = new ModelClassComms();
		                pstComms.setId(comms_list_id);
		                pstComms.setType(comms_list_type);
		                pstComms.setTitle(comms_list_title);
		                pstComms.setAuthor(comms_list_author);
		                pstComms.setDesc(comms_list_desc);
		                pstComms.setImagename(comms_list_Imagenm);
		                pstComms.setCreated_date(comms_list_createdt);
		                pstComms.setModified_date(comms_list_modifieddt);
		                pstComms.setRead(comms_list_read);
		                comms_critical_List.add(pstComms);
		                // The adapter is rebuilt after each matching row is added. Once the loop
		                // ends, the list shows all the matches.
		                adapterComms = new LazyAdapterComms(CommunicationsAppActivity.this,comms_critical_List);
		     			listComms.setAdapter(adapterComms);
		     			adapterComms.notifyDataSetChanged();
					}
					
					// This check sits inside the loop, so it runs once per row of commsList. With
					// an empty commsList it never runs, and listselect stays "spinner".
					if(selected_item.equals("All Communication"))
					{
						// The full list is shown again, so clicks must read from it
						listselect = "main";
						adapterComms = new LazyAdapterComms(CommunicationsAppActivity.this,commsList);
		     			listComms.setAdapter(adapterComms);
		     			adapterComms.notifyDataSetChanged();
		     			
		     			if(commsList.size() <= 0)
		        		{
		        			listComms.setVisibility(View.GONE);
		        			linearNoData.setVisibility(View.VISIBLE);
		        		}
					}
		        }
				// A type with no rows still gets its (empty) list bound, so clicks never index a
				// list other than the one shown.
				if(!selected_item.equals("All Communication"))
				{
					adapterComms = new LazyAdapterComms(CommunicationsAppActivity.this,comms_critical_List);
					listComms.setAdapter(adapterComms);
				}
				// Worked case: "All Communication" with no rows keeps listselect as "spinner", so
				// noRows comes from the just-cleared comms_critical_List, which is empty, and the
				// no-data panel is shown.
				boolean noRows = listselect.equals("main") ? commsList.isEmpty() : comms_critical_List.isEmpty();
				listComms.setVisibility(noRows ? View.GONE : View.VISIBLE);
				linearNoData.setVisibility(noRows ? View.VISIBLE : View.GONE);
		        
		    }
		    @Override
		    public void onNothingSelected(AdapterView<?> parent) {
		    }
		});

	}

	private void intitialise() {
		listComms = (ListView) findViewById(R.id.listComms);
		linearNoData = (LinearLayout) findViewById(R.id.linearNoData);
		imgCommsBack = (ImageView) findViewById(R.id.imgCommsBack);
		spinCommsList = (Spinner) findViewById(R.id.spinCommsList);
	}

	private void clickListners() {
		imgCommsBack.setOnClickListener(this);
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgCommsBack:
			// finish() only marks this activity to close. The lines after it still run, saving the
			// redirect value and opening MainActivity.
			finish();
			SharedPreferences pref = getApplicationContext().getSharedPreferences(
					"MyPref", 0);
			SharedPreferences.Editor e = pref.edit();
			// Stores "comms" under "redirect" in MyPref before MainActivity starts. apply()
			// updates the in-memory preferences at once, so later reads in this process see the
			// value.
			e.putString("redirect", "comms");
			e.apply();
			Intent inte = new Intent(this, MainActivity.class);
			startActivity(inte);
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			break;
		default:
			break;
		}
	}

	/**
	 * AsyncTask runs tasks one at a time by default, so the user check queued first stores
	 * comms_id before the list fetch reads it.
	 */
	private void showDialogProgress() {
		ProgressLoader.getInstance().showProgressDialog(mContext);
		new jsonUserChecking().execute();
		new COMMS_LIST_Async().execute();

	}

		@Override
		protected void onResume() {

			// The no-internet dialog is only shown; the loads started in onCreate still run without
			// a connection.
			relode();
			super.onResume();

		}

		/**
		 * Checking For Internet Connection
		 */
		private void relode() {

			if (!SLPWorld.getInstance().isInternetAvailable()) {
				Dialogs.getInstance().noInternetDialog(mContext);
			}
		}

		// Current Activity Navigation
		protected void navigateScreen(Class objClass, String flag) {

			// Replaces this screen with objClass. The "from" extra is added only for a non-null
			// flag, so otherwise the target sees no such key.
			finish();
			Intent intent = new Intent(CommunicationsAppActivity.this, objClass);
			if (flag != null) {
				intent.putExtra("from", flag);
			}
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}

		/**
		 * Left empty so the system back key does nothing here. The way out is imgCommsBack, which
		 * returns to MainActivity.
		 */
		@Override
		public void onBackPressed() {

		}
		
		/**
		 * Resolves the logged-in email to a comms user id. Its result is always null and
		 * onPostExecute only calls super, so its only effect is the preference it writes or
		 * removes.
		 */
		class jsonUserChecking extends AsyncTask<String, Void, Boolean> {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected Boolean doInBackground(final String... args) {
				try {

					SharedPreferences pref1 = getApplicationContext()
							.getSharedPreferences("MyPref", 0);
					// An empty string is sent when no login email is saved, and the server reply
					// then decides whether an id is stored.
					String email = pref1.getString("login_email", "");

					
					String url = "https://backend.example/slp_user_checking.php?";
					RequestBody formBody = new FormBody.Builder()
					.add("email", email)
					.build();
					Request request = new Request.Builder()
							.url(url)
							.post(formBody)
							.build();
					Response response = RestClient.instance().newCall(request).execute();
					String res = response.body().string();
					Log.d("GifHeaderParser", "comms response===== " + res);

					JSONObject jo = new JSONObject(res);
					// The value is discarded, but getInt throws when "status" is missing or not
					// numeric. That sends control to the catch, which clears comms_id.
					jo.getInt("status");

					JSONArray info = jo.getJSONArray("info");
					// Each entry overwrites comms_id, so with several entries the last id wins. An
					// empty array leaves any earlier id in place.
					for (int i1 = 0; i1 < info.length(); i1++) {
						JSONObject johaa = info.getJSONObject(i1);
						String user_checking_id = johaa.getString("id");
						System.out.println("comms_user_id=== " + user_checking_id);

						SharedPreferences pref = getApplicationContext()
								.getSharedPreferences("MyPref", 0);
						SharedPreferences.Editor edtPref = pref.edit();
						edtPref.putString("comms_id", user_checking_id);
						edtPref.apply();
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Removing the key on failure makes the list task see an empty id and stop
					// without a request, instead of reusing an id stored earlier.
					getApplicationContext().getSharedPreferences("MyPref", 0)
							.edit().remove("comms_id").apply();
				}
				return null;
			}

			
			@Override
			protected void onPostExecute(final Boolean result) {

				super.onPostExecute(result);
			}
		}
	

	class COMMS_LIST_Async extends AsyncTask<String, Void, Boolean> {
		/**
		 * Filled on the background thread and copied into commsList only in onPostExecute, so the
		 * list behind the visible adapter changes only on the UI thread.
		 */
		private final LinkedList<ModelClassComms> fetchedList = new LinkedList<ModelClassComms>();

		@Override
		protected Boolean doInBackground(final String... args) {
			try {
				fetchedList.clear();
				SharedPreferences pref = getApplicationContext()
						.getSharedPreferences("MyPref", 0);
				String comms_user_id_pref = pref.getString("comms_id", "");
				// Returns false without a request when jsonUserChecking stored no id or removed
				// it.
				if (comms_user_id_pref.length() == 0) {
					return false;
				}
				
				/*****************complete listing**********************/
				
				String url = "https://backend.example/comms.php?";
				RequestBody formBody = new FormBody.Builder()
				.add("id", comms_user_id_pref)
				.build();
				Request request = new Request.Builder()
						.url(url)
						.post(formBody)
						.build();
				Response response = RestClient.instance().newCall(request).execute();
				String res = response.body().string();
				Log.d("GifHeaderParser", "comms response===== " + res);
				JSONObject joaa = new JSONObject(res);
				joaa.getInt("status");

				JSONArray infoa = joaa.getJSONArray("info");

				for (int i1 = 0; i1 < infoa.length(); i1++) {
					JSONObject johaa = infoa.getJSONObject(i1);

					ModelClassComms pstComms = new ModelClassComms();
					pstComms.setId(johaa.getString("id"));
					pstComms.setType(johaa.getString("type"));
					pstComms.setTitle(johaa.getString("title"));
					pstComms.setAuthor(johaa.getString("author"));
					pstComms.setDesc(johaa.getString("desc"));
					pstComms.setImagename(johaa.getString("imagename"));
					pstComms.setCreated_date(johaa.getString("created_date"));
					pstComms.setModified_date(johaa.getString("modified_date"));
					pstComms.setRead(johaa.getString("read"));
					fetchedList.add(pstComms);
				}
				return true;
			} catch (Exception e) {
				// A failed request or parse falls through to return null. Rows parsed before the
				// failure stay in fetchedList and are still shown.
				e.printStackTrace();
			}
			return null;
		}

		
		@Override
		protected void onPostExecute(final Boolean result) {

			super.onPostExecute(result);
			ProgressLoader.getInstance().dismissProgressDialog();
			commsList.clear();
			commsList.addAll(fetchedList);
			// Both false (no id) and null (exception) count as failure and raise the no-internet
			// dialog, even when the cause was a parse error.
			if (!Boolean.TRUE.equals(result)) {
				Dialogs.getInstance().noInternetDialog(mContext);
			}
			adapterComms = new LazyAdapterComms(CommunicationsAppActivity.this,commsList);
			listComms.setAdapter(adapterComms);
			adapterComms.notifyDataSetChanged();
			// The adapter now shows commsList, so clicks must index it, whatever label the spinner
			// currently displays.
			listselect = "main";
			
			if(commsList.size() <= 0)
    		{
    			listComms.setVisibility(View.GONE);
    			linearNoData.setVisibility(View.VISIBLE);
    		}
    		else
    		{
    			listComms.setVisibility(View.VISIBLE);
    			linearNoData.setVisibility(View.GONE);
    		}
		}
	}

}
