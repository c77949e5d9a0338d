/*
 * Shows a list of ideas with status and location filters, and lets the user add a new idea through
 * a dialog. Loading runs as a chain of AsyncTasks, each started from the previous one's
 * onPostExecute: StateList fills the location spinner, then jsonUserChecking stores the user id in
 * the "MyPref" preferences, then IDEA_LIST reads that id and loads the ideas. The chain order
 * matters because IDEA_LIST sends the "id" preference that jsonUserChecking writes.
 * LazyAdapterIdeaDashboard keeps its own copy of the loaded ideas and writes the filtered result
 * into the activity's filteredArrayList. The item click handler reads that same list, so each row
 * position maps to the idea shown on screen.
 */
package com.app.slpworld;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.app.slpworld.model.ModelClassCRMAddNewCustomer;
import com.app.slpworld.model.ModelClassIdeaList;
import com.app.slpworld.util.CircleDisplay;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.RestClient;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class IdeaAppActivity extends IdeaAppBaseActivity implements OnClickListener, CircleDisplay.SelectionListener{

	private ImageView imgAddIdea,imgLike,imgComment,imgProgress;
	private TextView txtTotalLikes,txtTotalComments;
	private Spinner spinStatus,spinState;
	private ListView listDashboard;
	/**
	 * Written only by the adapter's filterM2 and read by the click handler and the adapter itself,
	 * so it always holds the rows currently on screen.
	 */
	private List<ModelClassIdeaList> filteredArrayList;
	private LinearLayout linearNoData,linearProgress;
	
	private Dialog dialog1;
	private Dialog dialog_add_idea;

	private Dialog dialog_Sub_idea;

	private Context mContext;

	LinkedList<ModelClassCRMAddNewCustomer> listState=new LinkedList<ModelClassCRMAddNewCustomer>();
	/**
	 * Location names for spinState. StateList fills it, and index 0 is always the "Select
	 * Location" placeholder, which the spinner listener treats as "no location filter".
	 */
	ArrayList<String> listStatetName=new ArrayList<String>();
	
	/**
	 * Filled by IDEA_LIST and IDEA_LIST_REFRESH on a background thread. Each new adapter copies it
	 * in its constructor, so later changes to this list do not reach the list already on screen.
	 */
	private LinkedList<ModelClassIdeaList> idea_dashboard_List = new LinkedList<ModelClassIdeaList>();
	private LinkedList<ModelClassIdeaList> filter_idea_dashboard_List = new LinkedList<ModelClassIdeaList>();
	private List<String> list_status=new ArrayList<String>();
	private LazyAdapterIdeaDashboard adapterIdea;

	private AnimationDrawable loadingViewAnim=null;
	
	/**
	 * Set on the UI thread by the Save button just before ADD_IDEA starts, and read in ADD_IDEA's
	 * doInBackground as the form fields.
	 */
	private String getTitle="";
	private String getDescription="";
	
	private String status_selected = "";
	private int FLAG_SPINNER_SELECTION = 0;
	
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Inflates into linearContentLayout, which comes from IdeaAppBaseActivity, so the base
        // class must have set up its layout in super.onCreate first.
        View.inflate(this, R.layout.activity_idea_app, linearContentLayout);
        
        initialise();
		onClickListner();
		
		// Shows the progress dialog and starts the load chain. IDEA_LIST's onPostExecute dismisses
		// the dialog at the end of the chain.
		showDialogProgress();
		
		// Position 0 ("All Types") means no status filter. The other entries are compared with the
		// idea's status by exact, case-sensitive equality in filterByProperty.
		list_status.add("All Types");
		list_status.add("Submitted");
		list_status.add("Reviewed");
		list_status.add("Accepted");
		list_status.add("Hold");
 		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(IdeaAppActivity.this,R.layout.spinner_dropdown_idea, R.id.txtProperty,list_status);
		spinStatus.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
		// Both spinners get the 480-pixel popup height. Any reflection failure is swallowed and
		// leaves the platform's default height.
		setSpinnerHeight(spinStatus);
		setSpinnerHeight(spinState);
		
		try {
		    Field popup = Spinner.class.getDeclaredField("mPopup");
		    popup.setAccessible(true);
		    ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spinStatus);

		    popupWindow.setHeight(480);
		} catch (Exception e) {
		}

		spinStatus.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				// The adapter only exists once IDEA_LIST finishes, so a selection made before that
				// changes nothing. IDEA_LIST_REFRESH later applies the location choice again on
				// its new adapter.
				if(adapterIdea!=null)
				{
					if (position == 0) {
						adapterIdea.removeFilter(LazyAdapterIdeaDashboard.FILTER_TYPE_PROPERTY);
					} else {
						String selectedProperty = spinStatus.getSelectedItem()
								.toString().trim();
						adapterIdea.applyFilter(
								LazyAdapterIdeaDashboard.FILTER_TYPE_PROPERTY,
								selectedProperty);
					}					
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		}); 
		
		spinState.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				if(adapterIdea!=null)
				{
					if (position == 0) {
						adapterIdea.removeFilter(LazyAdapterIdeaDashboard.FILTER_BY_STATE);
					} else {
						String selectedProperty = spinState.getSelectedItem()
								.toString().trim();
						adapterIdea.applyFilter(
								LazyAdapterIdeaDashboard.FILTER_BY_STATE,
								selectedProperty);
					}					
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		}); 
		
		listDashboard.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// Indexes filteredArrayList rather than calling the adapter's getItem, which
				// always returns null. The position therefore refers to the filtered rows.
				String get_idea_id = filteredArrayList.get(position).getIdea_id();
				String get_title = filteredArrayList.get(position).getTitle();
				String get_description = filteredArrayList.get(position).getDescription();
				String get_status = filteredArrayList.get(position).getStatus();
				String get_dt = filteredArrayList.get(position).getIdeas_submitted_date();
				String get_by = filteredArrayList.get(position).getIdea_submitted_by();
				String get_user_id = filteredArrayList.get(position).getUser_id();
				
				// Passes the clicked idea's fields to IdeaSubActivity as string extras under these
				// keys. The receiving screen has to read the same key names.
				Intent intent = new Intent(IdeaAppActivity.this, IdeaSubActivity.class);
				intent.putExtra("idea_id", get_idea_id);
				intent.putExtra("get_title", get_title);
				intent.putExtra("get_description", get_description);
				intent.putExtra("get_status", get_status);
				intent.putExtra("get_dt", get_dt);
				intent.putExtra("get_by", get_by);
				intent.putExtra("get_user_id", get_user_id);
				
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				
			}
		});
		
    }

	/**
	 * Reads Spinner's private "mPopup" field by reflection and casts it to ListPopupWindow. If the
	 * field is missing or holds another type, the exception is caught and the height stays
	 * unchanged.
	 */
	private void setSpinnerHeight(Spinner spinStatus) {
		
		try {
		    Field popup = Spinner.class.getDeclaredField("mPopup");
		    popup.setAccessible(true);
		    ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spinStatus);

		    popupWindow.setHeight(480);
		} catch (Exception e) {
		}
		
	}

	private void initialise() { 

		spinStatus=(Spinner)findViewById(R.id.spinStatus);
		spinState=(Spinner)findViewById(R.id.spinState);
		listDashboard=(ListView)findViewById(R.id.listDashboard);
		imgAddIdea=(ImageView)findViewById(R.id.imgAddIdea);
		
		linearNoData=(LinearLayout)findViewById(R.id.linearNoData);
	}

	private void onClickListner() {

		imgAddIdea.setOnClickListener(this);
	}

	
	@Override
	public void onClick(View v) {
		// Only imgAddIdea is handled here. Every click is then passed to the base class as well.
		switch (v.getId()) {
		
		case R.id.imgAddIdea:
			
			addIdea();
			break;
			
		default:
			break;
		}
		
    	super.onClick(v);
	}
	
	/**
	 * Builds a new, non-cancelable dialog on each call, so it can be closed only by Close or by a
	 * successful save in ADD_IDEA.
	 */
	private void addIdea() {
				
				dialog_add_idea = new Dialog(IdeaAppActivity.this);
			        dialog_add_idea.requestWindowFeature(Window.FEATURE_NO_TITLE);
			        dialog_add_idea.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			        dialog_add_idea.setContentView(R.layout.dialog_add_idea);
			        dialog_add_idea.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
			        dialog_add_idea.setCanceledOnTouchOutside(false);
			        dialog_add_idea.setCancelable(false);
			        dialog_add_idea.show();
		        
		        final EditText edtTitle=(EditText)dialog_add_idea.findViewById(R.id.edtTitle);
		        final EditText edtDesc=(EditText)dialog_add_idea.findViewById(R.id.edtDesc);
		        
		        Button btnSave=(Button)dialog_add_idea.findViewById(R.id.btnSave);
		        Button btnClose=(Button)dialog_add_idea.findViewById(R.id.btnClose);
		        
                
		        btnSave.setOnClickListener(new OnClickListener() {

					@SuppressWarnings("deprecation")
					@Override
					public void onClick(View v) {
						
						// Checks the title before the description, so only the first empty field
						// gets an error. In both cases the keyboard is hidden first so the error
						// can be seen.
						if (edtTitle.getText().toString().trim().length()<=0) {
							InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
							edtTitle.setError(Html.fromHtml("<font color='#000000'>Enter Title</font>"));
						}
						
						else if (edtDesc.getText().toString().trim().length()<=0) {
							
							InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
							edtDesc.setError(Html.fromHtml("<font color='#000000'>Enter Description</font>"));
						}
						
						else {
							
							// Stores the trimmed values in the activity fields, because ADD_IDEA
							// reads them from its background thread rather than from the
							// EditTexts.
							getTitle=edtTitle.getText().toString().trim();
							getDescription=edtDesc.getText().toString().trim();
							
							addIdeaToServer();
							
						} 
						
						
					}
				}); 
		        
		        // Close only dismisses the dialog. The entered text is lost, because the next
		        // addIdea builds a new dialog.
		        btnClose.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog_add_idea.dismiss();
					}
		        	
				});
		

	}

	/**
	 * Shows the progress dialog and starts ADD_IDEA. ADD_IDEA's onPostExecute dismisses it on both
	 * success and failure.
	 */
	protected void addIdeaToServer() {
		
		showDialogProgress_AddIdea();
		
	}

	/**
	 * Starts the load chain StateList, then jsonUserChecking, then IDEA_LIST, behind one progress
	 * dialog.
	 */
	private void showDialogProgress() {

		ProgressLoader.getInstance().showProgressDialog(mContext);
		
		new StateList().execute();
		
	}
	
	private void showDialogProgress_AddIdea() {

		ProgressLoader.getInstance().showProgressDialog(mContext);
		
		new ADD_IDEA().execute();
		
	}
	 
	/**
	 * Looks up the user id for the stored login email and saves it as the "id" preference that
	 * IDEA_LIST and ADD_IDEA send.
	 */
	class jsonUserChecking extends AsyncTask<String, Void, Boolean> {

		@Override
		protected Boolean doInBackground(String... param) {

			// A missing "login_email" or "token" preference is sent as an empty string instead of
			// stopping the request.
			SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
			String email = pref1.getString("login_email", "");
			String receive_token = pref1.getString("token", "");
			
			RequestBody formBody = new FormBody.Builder()
					.add("email", email)
					.build();
		
			Request request = new Request.Builder()
					.url("https://service-a.example/api/v1/users/check_slp_login")
					.post(formBody)
					.addHeader("Authorization",ConfigSLP.DEFAULT_AUTH)
					.addHeader("TOKEN", receive_token)
					.build();

	        try {
	        	OkHttpClient mOkHttpClient = RestClient.instance();
	            Response response = mOkHttpClient.newCall(request).execute();
	            String res = response.body().string();
	            
	            JSONObject jo = new JSONObject(res);

	            // If the response has no "info" array, or is not JSON, the exception is caught and
	            // "id" keeps its previous value.
	            JSONArray info = jo.getJSONArray("info");
	            
	            // Each entry overwrites the same "id" key, so when the array has several entries
	            // the last user_id is the one kept.
	            for (int i = 0; i < info.length(); i++) {
					
	            	JSONObject johaa = info.getJSONObject(i);
	            	
	            	String user_checking_id = johaa.getString("user_id");
	            	System.out.println("idea: user id=== "+user_checking_id);
	            	
	            	SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0);
		    		SharedPreferences.Editor edtPref = pref.edit();
		    		edtPref.putString("id", user_checking_id);
		    		// apply() updates the in-memory preferences at once, so IDEA_LIST, started
		    		// next from onPostExecute, already reads the new id.
		    		edtPref.apply();
	    			
	            }
	            
	            

	        } catch (Exception e) {
	            e.printStackTrace();
	        }

			// Always returns null, so onPostExecute starts IDEA_LIST whether or not the lookup
			// worked.
			return null;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			super.onPostExecute(result);
			
			new IDEA_LIST().execute();
			
		}
	}

	/**
	 * Posts the new idea's title and description together with the stored user id.
	 */
	class ADD_IDEA extends AsyncTask<String, Void, Boolean>{

		@Override
		protected Boolean doInBackground(String... params) {

			SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
			String comms_user_id_pref = pref1.getString("id", "");
			String receive_token = pref1.getString("token", "");
			
			RequestBody formBody = new FormBody.Builder()
					.add("user_id", comms_user_id_pref)
					.add("title", getTitle)
					.add("description", getDescription)
					.build();
			
			Request request = new Request.Builder()
					.url("https://service-a.example/api/v1/ideas/idea_add")
					.post(formBody)
					.addHeader("Authorization",ConfigSLP.DEFAULT_AUTH)
					.addHeader("TOKEN",receive_token)
					.build();

	        try {
	        	OkHttpClient mOkHttpClient = RestClient.instance();
	            Response response = mOkHttpClient.newCall(request).execute();
	            String res = response.body().string();

	            System.out.println("response== "+res);
	            // The body is read before the status is checked. Any exception, network or
	            // otherwise, falls through to return null, which onPostExecute treats like a
	            // failed status.
	            return response.isSuccessful();
	            
	        }
	        catch (Exception e) {
	        	e.printStackTrace();
	        }
			
			return null;
		}

		@SuppressLint("LongLogTag")
		@Override
		protected void onPostExecute(Boolean result) {
			// Only the HTTP status is checked. When the request fails, the dialog stays open so
			// the idea can be sent again.
			if (!Boolean.TRUE.equals(result)) {
				ProgressLoader.getInstance().dismissProgressDialog();
				Toast.makeText(mContext, "Idea could not be saved. Please try again.", Toast.LENGTH_SHORT).show();
				return;
			}
			dialog_add_idea.dismiss();
			
			ProgressLoader.getInstance().dismissProgressDialog();
			
			// Resets the status spinner to "All Types". The fresh adapter built by
			// IDEA_LIST_REFRESH starts without a status filter, which matches this choice.
			spinStatus.setSelection(0);
			
			// The progress dialog is already dismissed at this point, so the refresh runs without
			// one.
			new IDEA_LIST_REFRESH().execute();
			
		}
		
	}
	
	/**
	 * Reloads the idea list after a save, using the same request and parsing as IDEA_LIST, but
	 * keeps the old list when the load fails.
	 */
	class IDEA_LIST_REFRESH extends AsyncTask<String, Void, Boolean>{

		@Override
		protected Boolean doInBackground(String... params) {

			SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
			String comms_user_id_pref = pref1.getString("id", "");
			String receive_token = pref1.getString("token", "");
			
			RequestBody formBody = new FormBody.Builder()
					.add("user_id", comms_user_id_pref)
					.add("grid_type", "Dashboard")
					.build();
			
			Request request = new Request.Builder()
					.url("https://service-a.example/api/v1/ideas/dashboard")
					.post(formBody)
					.addHeader("Authorization",ConfigSLP.DEFAULT_AUTH)
					.addHeader("TOKEN",receive_token)
					.build();

	        // Unlike IDEA_LIST, the list is cleared before the request, so a copy is kept and put
	        // back if the request or parsing fails.
	        LinkedList<ModelClassIdeaList> previous_list = new LinkedList<ModelClassIdeaList>(idea_dashboard_List);
	        try {
	        	// Clearing the shared list does not empty the rows on screen meanwhile, because
	        	// the current adapter works from its own copy.
	        	idea_dashboard_List.clear();
	        	
	        	OkHttpClient mOkHttpClient = RestClient.instance();
	            Response response = mOkHttpClient.newCall(request).execute();
	            String res = response.body().string();
	            
	            JSONObject joaa = new JSONObject(res);
				// The value is unused, but getString throws when "status" is absent, which skips
				// the whole "info" array and keeps the previous list.
				joaa.getString("status");
				JSONArray infoa = joaa.getJSONArray("info");

				// getString throws for any item that lacks one of these keys. That stops the loop,
				// and the catch then replaces the partial result with previous_list.
				for (int i = 0; i < infoa.length(); i++) {
					
					JSONObject johaa = infoa.getJSONObject(i);
					
					
					ModelClassIdeaList pstIdea = new ModelClassIdeaList();
					
					String comms_idea_id_pref = johaa.getString("idea_id");
					String comms_title_pref = johaa.getString("title");
					String comms_description_pref = johaa.getString("description");
					String comms_status_pref = johaa.getString("status");
					String comms_percentage_completed_pref = johaa.getString("percentage_completed");
					String comms_ideas_submitted_date_pref = johaa.getString("ideas_submitted_date");
					String comms_ideas_submitted_by_pref = johaa.getString("ideas_submitted_by");
					String comms_idea_user_id_pref = johaa.getString("user_id");
					String comms_location_pref = johaa.getString("location");
					
					pstIdea.setIdea_id(comms_idea_id_pref);
					pstIdea.setTitle(comms_title_pref);
					pstIdea.setDescription(comms_description_pref);
					pstIdea.setStatus(comms_status_pref);
					pstIdea.setPercentage_completed(comms_percentage_completed_pref);
					pstIdea.setIdeas_submitted_date(comms_ideas_submitted_date_pref);
					pstIdea.setIdea_submitted_by(comms_ideas_submitted_by_pref);
					pstIdea.setUser_id(comms_idea_user_id_pref);
					pstIdea.setLocation(comms_location_pref);
					idea_dashboard_List.add(pstIdea);
 
				}
	        } catch (Exception e) {
	            e.printStackTrace();
	            // Clears the partial result first, so the restored list has no duplicated ideas.
	            idea_dashboard_List.clear();
	            idea_dashboard_List.addAll(previous_list);
	        }
			
			return null;
		}

		@SuppressLint("LongLogTag")
				@Override
		protected void onPostExecute(Boolean result) {

			super.onPostExecute(result);
			// Dismissing here is harmless even though ADD_IDEA already dismissed the dialog before
			// starting this task.
			ProgressLoader.getInstance().dismissProgressDialog();

			// A fresh adapter starts with no filters applied, so the location still chosen in the
			// spinner is applied again.
			adapterIdea=new LazyAdapterIdeaDashboard(IdeaAppActivity.this,idea_dashboard_List);
			listDashboard.setAdapter(adapterIdea);
			adapterIdea.notifyDataSetChanged();
			if (spinState.getSelectedItemPosition() > 0) {
				adapterIdea.applyFilter(LazyAdapterIdeaDashboard.FILTER_BY_STATE,
						spinState.getSelectedItem().toString().trim());
			}
			
		}
		
	}

	/**
	 * Last step of the load chain: posts the "id" preference written by jsonUserChecking and
	 * builds the dashboard list from the "info" array.
	 */
	class IDEA_LIST extends AsyncTask<String, Void, Boolean>{

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
		}
		
		@Override
		protected Boolean doInBackground(String... params) {

			SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
			String comms_user_id_pref = pref1.getString("id", "");
			String receive_token = pref1.getString("token", "");
			
			RequestBody formBody = new FormBody.Builder()
					.add("user_id", comms_user_id_pref)
					.add("grid_type", "Dashboard")
					.build();
			
			Request request = new Request.Builder()
					.url("https://service-a.example/api/v1/ideas/dashboard")
					.post(formBody)
					.addHeader("Authorization",ConfigSLP.DEFAULT_AUTH)
					.addHeader("TOKEN",receive_token)
					.build();

	        try {
	        	OkHttpClient mOkHttpClient = RestClient.instance();
	            Response response = mOkHttpClient.newCall(request).execute();
	            String res = response.body().string();
	            Log.e("response ::::::::::::::: ", res);
	            
	            // The list is cleared only after the body has been read. A network failure keeps
	            // the old ideas, but a parse failure after this point leaves an empty or partial
	            // list.
	            idea_dashboard_List.clear();
	            
	            JSONObject joaa = new JSONObject(res);
				// The value is discarded. If "status" is missing, getString throws and the whole
				// "info" array is skipped.
				joaa.getString("status");
				JSONArray infoa = joaa.getJSONArray("info");

				// Parsing stops at the first item that lacks a field. With items A, B and C where
				// B lacks "location", only A stays in the list.
				for (int i = 0; i < infoa.length(); i++) {
					
					JSONObject johaa = infoa.getJSONObject(i);
					
					
					ModelClassIdeaList pstIdea = new ModelClassIdeaList();
					
					String comms_idea_id_pref = johaa.getString("idea_id");
					String comms_title_pref = johaa.getString("title");
					String comms_description_pref = johaa.getString("description");
					String comms_status_pref = johaa.getString("status");
					String comms_percentage_completed_pref = johaa.getString("percentage_completed");
					String comms_ideas_submitted_date_pref = johaa.getString("ideas_submitted_date");
					String comms_ideas_submitted_by_pref = johaa.getString("ideas_submitted_by");
					String comms_idea_user_id_pref = johaa.getString("user_id");
					String comms_location_pref = johaa.getString("location");
					
					pstIdea.setIdea_id(comms_idea_id_pref);
					pstIdea.setTitle(comms_title_pref);
					pstIdea.setDescription(comms_description_pref);
					pstIdea.setStatus(comms_status_pref);
					pstIdea.setPercentage_completed(comms_percentage_completed_pref);
					pstIdea.setIdeas_submitted_date(comms_ideas_submitted_date_pref);
					pstIdea.setIdea_submitted_by(comms_ideas_submitted_by_pref);
					pstIdea.setUser_id(comms_idea_user_id_pref);
					pstIdea.setLocation(comms_location_pref);
					idea_dashboard_List.add(pstIdea);
 
				}
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
			
			return null;
		}

		@SuppressLint("LongLogTag")
				@Override
		protected void onPostExecute(Boolean result) {

			super.onPostExecute(result);
			ProgressLoader.getInstance().dismissProgressDialog();

			// The new adapter runs filterM2 in its constructor, which switches between the list
			// and the "no data" view for the loaded result.
			adapterIdea=new LazyAdapterIdeaDashboard(IdeaAppActivity.this,idea_dashboard_List);
			listDashboard.setAdapter(adapterIdea);
			adapterIdea.notifyDataSetChanged();
			
			 if (idea_dashboard_List.size()<= 0) {
			}
			 
		}
	} 
	
	
	/**
	 * First step of the load chain: fetches the location names for spinState, then starts
	 * jsonUserChecking.
	 */
	class StateList extends AsyncTask<String, Void, Boolean>{

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
		}
		
		@Override
		protected Boolean doInBackground(String... params) {

			SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0);
			// Uses the "checking_id" preference, unlike the other requests, which use "id". This
			// request sends no Authorization or TOKEN header.
			String user_id = pref.getString("checking_id", ""); 
			
			RequestBody formBody = new FormBody.Builder()
					.add("user_id", user_id)
					.build();
			
			Request request = new Request.Builder()
					
					.url("https://service-b.example/slp_marketing_location.php?")
					
					.post(formBody)
	                
	                .build();

	        try {
	        	// The placeholder is added before the request, so when the request or parsing
	        	// fails the spinner still shows "Select Location" alone.
	        	listState.clear();
	        	listStatetName.clear();
	        	
	        	listStatetName.add(0, "Select Location");
	        	
	        	OkHttpClient mOkHttpClient = RestClient.instance();
	            Response response = mOkHttpClient.newCall(request).execute();
	            String res = response.body().string();
	            
	            
	            JSONObject joaa = new JSONObject(res);
				// getInt throws when "status" is missing or not numeric, and the catch then leaves
				// only the placeholder.
				joaa.getInt("status");
				JSONArray info = joaa.getJSONArray("info");
				
				if (info != null) {
					
					for (int i = 0; i < info.length(); i++) {
						
						// Each element is added as its toString() text, so a plain string entry is
						// shown as it is. The location filter compares these names with the ideas'
						// "location" values.
						listStatetName.add(info.get(i).toString());
						
					}
					
				}
				

	        } catch (Exception e) {
	            e.printStackTrace();
	        }
			
			return null;
		}

		@SuppressLint("LongLogTag")
				@Override
		protected void onPostExecute(Boolean result) {

			super.onPostExecute(result);
			
			// Setting the adapter on the UI thread after the request means the spinner starts at
			// the placeholder, position 0.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(IdeaAppActivity.this,R.layout.spinner_dropdown_idea, R.id.txtProperty,listStatetName);
			spinState.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			
			// Starts the next step only after the locations are in place, keeping the chain
			// sequential.
			new jsonUserChecking().execute();
			
		}
		
	}

	
	/**
	 * Shows the filtered ideas, each with a status icon and a percentage circle. Filters are kept
	 * in a map and applied again from the full copy every time one changes.
	 */
	public class LazyAdapterIdeaDashboard extends BaseAdapter{

		private Activity activity;
		/**
		 * Kept from the constructor but never read. Rows come from the activity's
		 * filteredArrayList.
		 */
		private List<ModelClassIdeaList> items;
		private LayoutInflater inflater;
		
		/**
		 * Keys into appliedFilter. The values only need to be distinct, since they are compared
		 * against each other and not used anywhere else.
		 */
		public static final int FILTER_TYPE_PROPERTY = 121;
		// For State Filter
		public static final int FILTER_BY_STATE = 10;
		
		/**
		 * One entry per filter type, so applying the same type again replaces its value instead of
		 * adding a second condition.
		 */
		private Map<Integer, String> appliedFilter = new HashMap<Integer, String>();
		
		private void logD(String message) {
		}
		
		private ArrayList<ModelClassIdeaList> originalArrayList;
		
		public LazyAdapterIdeaDashboard(Activity a, LinkedList<ModelClassIdeaList> d) {
			activity = a;
			items = d;
			inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			// Copied so that the activity can clear and refill its list in a later task without
			// changing what this adapter filters.
			originalArrayList = new ArrayList<ModelClassIdeaList>(d);
			
			// Called in the constructor so filteredArrayList and the list/"no data" visibility
			// match the new data before the first layout.
			filterM2();
		}
		
		/**
		 * Counts filteredArrayList, which filterM2 sets, so the count always follows the filters
		 * most recently applied.
		 */
		public int getCount() { 
			return filteredArrayList.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}
 
		public class ViewHolder
	    {
			TextView txtName,txtStatus;
			ImageView imgStatus;
			CircleDisplay mCircleDisplay;
	    }  
		
		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View vi, ViewGroup parent) {
			
			ViewHolder holder = null;

			// Inflates a new row only when there is no view to recycle, and caches its child views
			// in a ViewHolder stored as the tag.
			if (vi == null){
				try{
					holder = new ViewHolder();
					vi = inflater.inflate(R.layout.activity_lazy_adapter_idea_dashboard, null);
					
					holder.txtName = (TextView) vi.findViewById(R.id.txtName);
					holder.txtStatus = (TextView) vi.findViewById(R.id.txtStatus);
					holder.imgStatus=(ImageView)vi.findViewById(R.id.imgStatus);
					holder.mCircleDisplay=(CircleDisplay) vi.findViewById(R.id.mCircleDisplay);
					vi.setTag(holder);
					
				}catch(Exception e){
					 e.printStackTrace();
				}

			} else {
				holder = (ViewHolder)vi.getTag();
			}
			
			try{
				// Every field of the row is set again, because a recycled view still shows the
				// previous idea's values.
				final ModelClassIdeaList vmpMessage=filteredArrayList.get(position);
				
				holder.txtName.setText(vmpMessage.getTitle());
				holder.txtStatus.setText(vmpMessage.getStatus());
				
				String comms_read=vmpMessage.getStatus();
				
				// Comparison ignores case, unlike the status filter. A status matching none of
				// these five words leaves imgStatus as it was in the recycled view.
				if (comms_read.equalsIgnoreCase("Submitted")) {
					
					holder.imgStatus.setImageResource(R.drawable.ic_idea_submitted);
					
				}
				if (comms_read.equalsIgnoreCase("Reviewed")) {
					
					holder.imgStatus.setImageResource(R.drawable.ic_idea_reviewed);
					
				}
				if (comms_read.equalsIgnoreCase("Accepted")) {
					
					holder.imgStatus.setImageResource(R.drawable.ic_idea_accepted);
					
				}
				if (comms_read.equalsIgnoreCase("Hold")) {
					
					holder.imgStatus.setImageResource(R.drawable.ic_idea_hold);
					
				}
				if (comms_read.equalsIgnoreCase("Completed")) {
					
					holder.imgStatus.setImageResource(R.drawable.ic_idea_completed);
					
				}
				
				
				// A value like "42.5%" becomes 42.5f and is shown out of 100. A missing or
				// non-numeric value throws, and the catch below leaves the circle at the 0 set here.
				holder.mCircleDisplay.showValue(0f, 100f, false);
				String get_percentage=filteredArrayList.get(position).getPercentage_completed();
				
				get_percentage=get_percentage.replace("%", "");
				
				System.out.println("percentage in String==> "+get_percentage);
				Float converted_percentage = Float.valueOf(get_percentage);
				
				
		        // Set Animation Duration
				holder.mCircleDisplay.setAnimDuration(4000);
				holder.mCircleDisplay.setValueWidthPercent(20f);
				holder.mCircleDisplay.setFormatDigits(0);
				holder.mCircleDisplay.setDimAlpha(20);
				
				// Set Listener
		        holder.mCircleDisplay.setSelectionListener(IdeaAppActivity.this);
		        holder.mCircleDisplay.setTouchEnabled(true);
		        holder.mCircleDisplay.setUnit("%");
		        holder.mCircleDisplay.setStepSize(0.5f);
		        holder.mCircleDisplay.showValue(converted_percentage, 100f, true);
				
			}
			catch(Exception e){
				
			}
			
			return vi;
		}
		
		/*
		 * For Filtering and Applying Filter
		 */
		private void applyFilter(int filter, String arg) {
			// Records the value under its type and rebuilds the list from the full copy, so
			// switching from one status to another never narrows an already-filtered list.
			appliedFilter.put(filter, arg);
			logD("Current filter applied");
			for (Entry<Integer, String> entry : appliedFilter.entrySet()) {
				logD("------- " + entry.getKey() + " " + entry.getValue());
			}
			filterM2();
			logD("Filter applied ");
		}

		/**
		 * Drops one filter type and rebuilds from the full copy, so any other active filter still
		 * applies.
		 */
		private void removeFilter(int filter) {
			appliedFilter.remove(filter);
			logD("Current filter applied");
			for (Entry<Integer, String> entry : appliedFilter.entrySet()) {
				logD("------- " + entry.getKey() + " " + entry.getValue());
			}
			filterM2();
		}

		private void filterM2() {
			// Always starts from the unfiltered copy. The active filters are then applied one
			// after another, so an idea must pass all of them to be shown.
			filteredArrayList = new ArrayList<ModelClassIdeaList>(originalArrayList);
			// The order of the map does not change the result. For example, 5 ideas of which 3 are
			// "Accepted", with 1 of those 3 in the chosen location, give 1 row either way.
			for (Entry<Integer, String> entry : appliedFilter.entrySet()) {
				switch (entry.getKey()) {
				case FILTER_BY_STATE:
					filteredArrayList = filterByLocation(filteredArrayList,
							entry.getValue());
					break;
				case FILTER_TYPE_PROPERTY:
					filteredArrayList = filterByProperty(filteredArrayList,
							entry.getValue());
					break;
				}
			}
			logD("notifying new data");
			for (ModelClassIdeaList modelClassWebportalPropertyMaster : filteredArrayList) {
				logD("--- "
						+ modelClassWebportalPropertyMaster.getStatus());
			}
			// Swaps the list for the "no data" view when no idea passes the filters, including
			// when the load returned nothing.
			if (filteredArrayList.isEmpty()) {
				listDashboard.setVisibility(View.GONE);
				linearNoData.setVisibility(View.VISIBLE);
			} else {
				listDashboard.setVisibility(View.VISIBLE);
				linearNoData.setVisibility(View.GONE);
			}

			notifyDataSetChanged();
		}

		// For Status
		private List<ModelClassIdeaList> filterByProperty(
				List<ModelClassIdeaList> mArrayList, String selectedProperty) {
			
			// Keeps ideas whose status equals the spinner text exactly, so "accepted" would not
			// match "Accepted". An idea with a null status throws here.
			logD("Applying property filter");
			List<ModelClassIdeaList> tempList = new ArrayList<ModelClassIdeaList>();
			for (ModelClassIdeaList wp : mArrayList) {
				if (wp.getStatus()
						.equals(selectedProperty)) {
					tempList.add(wp);
				}
			}
			logD("After filter");
			for (ModelClassIdeaList modelClassWebportalPropertyMaster : tempList) {
				logD("--- "
						+ modelClassWebportalPropertyMaster.getStatus());
			}
			return tempList;
		}

		// For Location
		private List<ModelClassIdeaList> filterByLocation(
				List<ModelClassIdeaList> mArrayList, String selectedProperty) {
			// Compares each idea's location with the trimmed spinner text, so a stored location
			// with leading or trailing spaces is never matched.
			List<ModelClassIdeaList> tempList = new ArrayList<ModelClassIdeaList>();

			for (ModelClassIdeaList wp : mArrayList) {
				if (wp.getLocation().equals(selectedProperty)) {
					tempList.add(wp);
				}
			}
			for (ModelClassIdeaList modelClassWebportalPropertyMaster : tempList) {

			}
			return tempList;
		}
	}

	@Override
	public void onBackPressed() {
		
		// Back press is ignored on this screen.
		
	}

	/**
	 * Empty on purpose as far as this screen goes: the selection listener is required by
	 * CircleDisplay.SelectionListener, and a selected value is not used.
	 */
	@Override
	public void onValueSelected(float value, float maxValue) {

	}

	/**
	 * Also required by the listener interface. Updates while the circle is dragged are ignored.
	 */
	@Override
	public void onSelectionUpdate(float value, float maxValue) {

	}

}
