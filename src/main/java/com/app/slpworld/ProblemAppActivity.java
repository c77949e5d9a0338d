/*
 * Shows a dashboard of reported problems fetched from a server, lets the user narrow it by status
 * and by location with two spinners, and offers a dialog for submitting a new entry. Opening the
 * screen shows a progress dialog and starts a chain of background tasks in a fixed order:
 * StateList fills the location spinner, then jsonUserChecking stores any returned user id in the
 * "MyPref" preferences, then PROBLEM_LIST downloads the dashboard and installs a fresh
 * LazyAdapterIdeaDashboard. The adapter keeps a map of active filters and recomputes the activity
 * field filteredArrayList, which both the row views and the item click handler read. A successful
 * save through ADD_IDEA resets the spinners and reloads the list with PROBLEM_LIST_REFRESH.
 */
package com.app.slpworld;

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
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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
import com.app.slpworld.model.ModelClassProblemList;
import com.app.slpworld.util.CircleDisplay;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.RestClient;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements CircleDisplay.SelectionListener so each row's circle can register this activity as
 * its listener.
 */
public class ProblemAppActivity extends ProblemAppBaseActivity implements View.OnClickListener, CircleDisplay.SelectionListener {

	private Context mContext;
	private Spinner spinStatus,spinState;
	private ListView listDashboard;
	private LinearLayout linearNoData;
	private ImageView imgAddIdea, imgLike, imgComment;
	private ImageView imgProgress;
	private TextView txtTotalLikes,txtTotalComments;
	private LinearLayout linearProgress;
	LinkedList<ModelClassCRMAddNewCustomer> listState = new LinkedList<ModelClassCRMAddNewCustomer>();
	/**
	 * Location names for spinState; index 0 holds the "Select Location" placeholder, so spinner
	 * position 0 means no location filter.
	 */
	ArrayList<String> listStatetName = new ArrayList<String>();
	private LinkedList<ModelClassProblemList> problem_dashboard_List = new LinkedList<ModelClassProblemList>();
	private List<String> list_status=new ArrayList<>();
	private Dialog dialog1;
	private Dialog dialog_add_idea;
	private AnimationDrawable loadingViewAnim = null;
	/**
	 * Key for the location filter in the adapter's filter map; it must differ from
	 * LazyAdapterIdeaDashboard.FILTER_TYPE_PROPERTY (121) because both kinds of filter share one
	 * map.
	 */
	private static final int FILTER_BY_STATE = 101;
	/**
	 * Title and description are copied here by the save button before the request starts, because
	 * ADD_IDEA reads them on its background thread rather than from the dialog views.
	 */
	private String getTitle="", getDescription="",status_selected="";
	private int FLAG_SPINNER_SELECTION = 0;
	/**
	 * Holds the raw body of the last dashboard or user-check response. As a field it is a String;
	 * where Response appears as a type, it still names okhttp3.Response.
	 */
	private String  Response="";
	private Dialog dialog_Sub_idea;
	private LazyAdapterIdeaDashboard adapterProblem;
	/**
	 * Assigned only by the adapter's filterM2 and null until the first adapter is built; getCount,
	 * getView and the item click handler all index into it, so a row position maps to the same
	 * item in each.
	 */
	private List<ModelClassProblemList> filteredArrayList;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewGroup.inflate(this, R.layout.activity_problme_app, linearContentLayout);
		mContext = this;
		initialise();
		onClickListner();
		// Starts the load chain; the progress dialog shown here is dismissed only when
		// PROBLEM_LIST finishes at the end of that chain.
		showDialogProgress();
		// Position 0 ("All Types") clears the status filter. The other entries are compared with a
		// case-sensitive equals in filterByProperty, so they must match the server's status text
		// exactly.
		list_status.add("All Types");
		list_status.add("Submitted");
		list_status.add("Reviewed");
		list_status.add("Fixing");

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.spinner_dropdown_idea, R.id.txtProperty, list_status);
		spinStatus.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// Reads the Spinner's private mPopup field through reflection to cap the dropdown at 480
		// pixels. If the field is absent or is not a ListPopupWindow, the exception is swallowed
		// and the default height stays.
		try {
			Field popup = Spinner.class.getDeclaredField("mPopup");
			popup.setAccessible(true);
			ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spinStatus);
			popupWindow.setHeight(480);
		}catch (Exception e){
		}



			spinStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// adapterProblem stays null until PROBLEM_LIST finishes, so selections made
					// earlier are ignored, and the adapter built afterwards starts with no
					// filters.
					if (adapterProblem != null) {
						if (position == 0) {
							adapterProblem.removeFilter(LazyAdapterIdeaDashboard.FILTER_TYPE_PROPERTY);
						} else {
							// For example, choosing "Reviewed" stores "Reviewed" under
							// FILTER_TYPE_PROPERTY, and only rows whose status equals it stay
							// visible.
							String selectedProperty = spinStatus.getSelectedItem().toString().trim();
							adapterProblem.applyFilter(LazyAdapterIdeaDashboard.FILTER_TYPE_PROPERTY, selectedProperty);
						}
					}
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});

		spinState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (adapterProblem != null) {
					if (position == 0) {
						adapterProblem.removeFilter(FILTER_BY_STATE);
					} else {
						// The whole trimmed spinner text is compared with each row's location, so
						// a row matches only when the strings are equal.
						String selectedProperty = spinState.getSelectedItem().toString().trim();
						adapterProblem.applyFilter(FILTER_BY_STATE, selectedProperty);
					}
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		listDashboard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position refers to the filtered rows, so it is looked up in
				// filteredArrayList and not in problem_dashboard_List. The values go to
				// ProblemSubActivity under the extra keys below.
				String  get_idea_id = (filteredArrayList.get(position).getProblems_id());
				String  get_title = (filteredArrayList.get(position).getTitle());
				String  get_description = (filteredArrayList.get(position).getDescription());
				String  get_status = (filteredArrayList.get(position).getStatus());
				String  get_dt = (filteredArrayList.get(position).getProblems_submitted_date());
				String  get_by = (filteredArrayList.get(position).getProblem_submitted_by());
				String  get_user_id = (filteredArrayList.get(position).getUser_id());
				Intent submitIdea = new Intent(ProblemAppActivity.this, ProblemSubActivity.class);
				submitIdea.putExtra("idea_id", get_idea_id);
				submitIdea.putExtra("get_title", get_title);
				submitIdea.putExtra("get_description", get_description);
				submitIdea.putExtra("get_status", get_status);
				submitIdea.putExtra("get_dt", get_dt);
				submitIdea.putExtra("get_by", get_by);
				submitIdea.putExtra("get_user_id", get_user_id);
				startActivity(submitIdea);
				overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
			}
		});
	}

	private void initialise() {
		spinStatus = (Spinner) findViewById(R.id.spinStatus);
		spinState = (Spinner) findViewById(R.id.spinState);
		listDashboard = (ListView) findViewById(R.id.listDashboard);
		imgAddIdea = (ImageView) findViewById(R.id.imgAddIdea);
		linearNoData = (LinearLayout) findViewById(R.id.linearNoData);
	}

	private void onClickListner() {
		imgAddIdea.setOnClickListener(this);

	}
	@Override
	public void onClick(View v) {
		// Handles the add button here, then always passes the click on to the base activity so
		// that its own views keep working.
		switch (v.getId()) {
		case R.id.imgAddIdea:
			addIdea();
			break;
		}

		super.onClick(v);

	}

	/**
	 * Builds the entry form as a dialog that cannot be cancelled by back or an outside touch; only
	 * Close or a successful save dismisses it.
	 */
	private void addIdea() {
		dialog_add_idea = new Dialog(ProblemAppActivity.this);
		dialog_add_idea.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_add_idea.getWindow()
				.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog_add_idea.setContentView(R.layout.dialog_add_problem);
		dialog_add_idea.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog_add_idea.setCanceledOnTouchOutside(false);
		dialog_add_idea.setCancelable(false);
		dialog_add_idea.show();
		final EditText edtTitle = (EditText) dialog_add_idea.findViewById(R.id.edtTitle);
		final EditText edtDesc = (EditText) dialog_add_idea.findViewById(R.id.edtDesc);
		Button btnSave = (Button) dialog_add_idea.findViewById(R.id.btnSave);
		Button btnClose = (Button) dialog_add_idea.findViewById(R.id.btnClose);
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The title is checked before the description, so with both empty only the title
				// error appears. The keyboard is hidden before the error is set on the field.
				if(edtTitle.getText().toString().trim().length()<=0){
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					edtTitle.setError(Html.fromHtml("<font color='#000000'>Enter Title</font>"));
				}else if(edtDesc.getText().toString().trim().length()<=0){
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					edtDesc.setError(Html.fromHtml("<font color='#000000'>Enter Description</font>"));
				}else{
					getTitle=edtTitle.getText().toString().trim();
					getDescription=edtDesc.getText().toString().trim();
					// Every valid tap sends another request; the dialog stays open until ADD_IDEA
					// reports its result.
					addIdeaToServer();
				}
			}
		});
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog_add_idea.dismiss();
			}
		});
	}
	protected void addIdeaToServer() {
		showDialogProgress_AddIdea();
	}

	/**
	 * First step of the load chain; StateList starts jsonUserChecking, which in turn starts
	 * PROBLEM_LIST.
	 */
	private void showDialogProgress() {
		ProgressLoader.getInstance().showProgressDialog(mContext);
		new StateList().execute();
	}

	private void showDialogProgress_AddIdea() {
		ProgressLoader.getInstance().showProgressDialog(mContext);
		String add_idea_url = "https://api.example/problem/slp_problem_add.php?";
		new ADD_IDEA().execute(add_idea_url);
	}

	/**
	 * Back presses are consumed without calling super, so the back key does not close this screen.
	 */
	@Override
	public void onBackPressed() {
	}

	/**
	 * Both selection callbacks are empty, so values reported by the row circles are ignored here.
	 */
	@Override
	public void onValueSelected(float value, float maxValue) {
	}

	@Override
	public void onSelectionUpdate(float value, float maxValue) {
	}
	/**
	 * Filters a snapshot of the fetched problems and writes the result into the activity's
	 * filteredArrayList; the constructor runs filterM2 once, so the list or the no-data view is
	 * chosen as soon as the adapter exists.
	 */
	public class LazyAdapterIdeaDashboard extends BaseAdapter {
		/**
		 * Key for the status filter in appliedFilter; it must stay distinct from FILTER_BY_STATE
		 * (101).
		 */
		public static final int FILTER_TYPE_PROPERTY = 121;

		private Activity activity;
		private List<ModelClassProblemList> items;
		private LayoutInflater inflater;
		private ArrayList<ModelClassProblemList> originalArrayList;
		private void logD(String msg) {
			Log.d("Adapter Filter", msg);
		}

		public LazyAdapterIdeaDashboard(Activity owner, LinkedList<ModelClassProblemList> problems) {
			activity = owner;
			items = problems;
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Copies the list, so a later refresh that clears problem_dashboard_List on a
			// background thread does not change the rows this adapter shows before it is replaced.
			originalArrayList = new ArrayList<>(problems);
			filterM2();
		}
		@Override
		public int getCount() {
			// Counts the filtered rows. getItem returns null and getItemId returns 0, so callers
			// read filteredArrayList directly, as the click handler does.
			return filteredArrayList.size();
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
		public View getView(int position, View vi, ViewGroup parent) {
			ViewHolder holder = null;
			// Inflates a row and its holder only when there is no recycled view; recycled views
			// reuse the holder stored in their tag.
			if (vi == null) {
				try {
					holder = new ViewHolder();
					vi = inflater.inflate(R.layout.activity_lazy_adapter_idea_dashboard, null);
					holder.txtName = (TextView) vi.findViewById(R.id.txtName);
					holder.txtStatus = (TextView) vi.findViewById(R.id.txtStatus);
					holder.imgStatus = (ImageView) vi.findViewById(R.id.imgStatus);
					holder.mCircleDisplay = (CircleDisplay) vi.findViewById(R.id.mCircleDisplay);
					vi.setTag(holder);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				holder = (ViewHolder) vi.getTag();
			}

			try {
				// All binding sits in one try block, so an exception stops binding at that point
				// and leaves the rest of the row as inflated or as last bound.
				ModelClassProblemList vmpMessage = filteredArrayList.get(position);
				holder.txtName.setText(vmpMessage.getTitle());
				holder.txtStatus.setText(vmpMessage.getStatus());

					// Picks one of three icons by a case-insensitive status match; any other
					// status leaves the image view as it was.
					String comms_read = vmpMessage.getStatus();
					if(comms_read.equalsIgnoreCase("Submitted")){
						holder.imgStatus.setImageResource(R.drawable.ic_idea_submitted);
					}
					if(comms_read.equalsIgnoreCase("Reviewed")){
						holder.imgStatus.setImageResource(R.drawable.ic_idea_reviewed);
					}
					if(comms_read.equalsIgnoreCase("Fixing")){
						holder.imgStatus.setImageResource(R.drawable.ic_idea_accepted);
					}
				String get_percentage=(filteredArrayList.get(position).getPercentage_completed());
				// Strips the percent sign before parsing: "75%" becomes "75" and then 75.0, shown
				// against a maximum of 100. Text that will not parse, such as an empty string,
				// throws and is caught below.
				String replace_percentage=get_percentage.replace("%","");
				System.out.println("percentage in String==> "+replace_percentage);


				Float converted_percentage = Float.valueOf(replace_percentage);
				// The circle is set up again on every bind, including for recycled rows, so each
				// row gets the same settings along with its own value.
				holder.mCircleDisplay.setAnimDuration(4000);
				holder.mCircleDisplay.setValueWidthPercent(20);
				holder.mCircleDisplay.setFormatDigits(0);
				holder.mCircleDisplay.setDimAlpha(20);
				holder.mCircleDisplay.setSelectionListener(ProblemAppActivity.this);
				holder.mCircleDisplay.setTouchEnabled(true);
				holder.mCircleDisplay.setUnit("%");
				holder.mCircleDisplay.setStepSize(0.5f);
				holder.mCircleDisplay.showValue(converted_percentage, 100f, true);

			} catch (Exception e) {
			}
			return vi;
		}

		public class ViewHolder {
			TextView txtName,txtStatus;
			ImageView imgStatus;
			CircleDisplay mCircleDisplay;
		}


		/**
		 * Holds at most one value per filter type; applying a type again replaces its value. Each
		 * new adapter starts with an empty map.
		 */
		private Map<Integer, String> appliedFilter = new HashMap<Integer, String>();

		/**
		 * Stores or replaces the filter, logs the active set and rebuilds the visible rows. For
		 * example, location "L" then status "Fixing" leaves both entries, and filterM2 keeps only
		 * rows that match both.
		 */
		private void applyFilter(int filterType, String arg) {
			appliedFilter.put(filterType, arg);
			logD("Current filter applied");
			for(Map.Entry<Integer,String> entry : appliedFilter.entrySet()) {
				logD("------- " + entry.getKey() + " " + entry.getValue());
			}
			filterM2();
			logD("Filter applied ");
		}

		/**
		 * Removing a type that is not in the map changes nothing, but the rows are still rebuilt
		 * and the list is notified.
		 */
		private void removeFilter(int filterType) {
			appliedFilter.remove(filterType);
			logD("Current filter applied");
			for(Map.Entry<Integer,String> entry : appliedFilter.entrySet()) {
				logD("------- " +entry.getKey() + " " + entry.getValue());
			}
			filterM2();
		}
		/**
		 * Always starts again from the full snapshot and narrows it once for each active filter.
		 * Since each filter only removes rows, their order does not change the result: of 10 rows
		 * with 4 "Fixing", one of them in "L", exactly 1 row remains.
		 */
		private void filterM2() {
			filteredArrayList = new ArrayList<>(originalArrayList);
			for (Map.Entry<Integer, String> entry : appliedFilter.entrySet()) {
				switch (entry.getKey()) {
				case FILTER_BY_STATE:
					filteredArrayList = filterByLocation(filteredArrayList,entry.getValue());
					break;
				case FILTER_TYPE_PROPERTY:
					filteredArrayList = filterByProperty(filteredArrayList,entry.getValue());
					break;
				}
			}
			logD("notifying new data");
			for(ModelClassProblemList model:filteredArrayList){
				logD("--- "+model.getStatus());
			}
			// When no rows remain, the list is hidden and linearNoData is shown instead. A failed
			// download reaches this case too, because it leaves the fetched list empty.
			if(filteredArrayList.isEmpty()){
				listDashboard.setVisibility(View.GONE);
				linearNoData.setVisibility(View.VISIBLE);
			}else{
				listDashboard.setVisibility(View.VISIBLE);
				linearNoData.setVisibility(View.GONE);
			}
			notifyDataSetChanged();
		}
		private List<ModelClassProblemList> filterByProperty( List<ModelClassProblemList> mArrayList,String selectedProperty) {
			logD("Applying property filter");
			List<ModelClassProblemList> tempList = new ArrayList<>();
			for (ModelClassProblemList wp : mArrayList) {
				// Case-sensitive comparison on the status text.
				if (wp.getStatus().equals(selectedProperty))
					tempList.add(wp);
			}
			logD("After filter");
			for(ModelClassProblemList model:tempList){
				logD("--- "+model.getStatus());
			}
			return tempList;
		}
		private List<ModelClassProblemList> filterByLocation(List<ModelClassProblemList> mArrayList,String selectedProperty) {
			List<ModelClassProblemList> tempList = new ArrayList<>();
			for (ModelClassProblemList wp : mArrayList) {
				if (wp.getLocation().equals(selectedProperty))
					tempList.add(wp);
			}
			for(ModelClassProblemList list : tempList){

			}
			return tempList;
		}
	}


	/**
	 * Posts the stored login email with the stored token and saves each user_id in the response's
	 * info array under "id"; if there are several, the last one is kept. Errors are only printed,
	 * and onPostExecute starts PROBLEM_LIST regardless.
	 */
	class jsonUserChecking extends AsyncTask<String, Void, Boolean> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected Boolean doInBackground(final String... args) {
			SharedPreferences pref1;
			SharedPreferences.Editor edtPref;
			pref1 = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
			String email = pref1.getString("login_email", "");
			String receive_token = pref1.getString("token", "");
			RequestBody formBody = new FormBody.Builder().add("email", email).build();
			Request request = new Request.Builder().url("https://mainapi.example/api/v1/users/check_slp_login").post(formBody).addHeader("Authorization", ConfigSLP.DEFAULT_AUTH).addHeader("TOKEN", receive_token).build();
			Response response;
			try {
				response = RestClient.instance().newCall(request).execute();
				Response=response.body().string();
				JSONObject jo = new JSONObject(Response);
				String status=jo.getString("status");

				JSONArray info = jo.getJSONArray("info");
				for (int i = 0; i < info.length(); i++) {
					JSONObject johaa = info.getJSONObject(i);
					String user_checking_id=johaa.getString("user_id");
					System.out.println("idea: user id=== "+user_checking_id);
					pref1 = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
					edtPref = pref1.edit();
					edtPref.putString("id", user_checking_id);
					edtPref.apply();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}


			return null;
		}
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			new PROBLEM_LIST().execute();
		}
	}
	/**
	 * Posts the new entry with the "id" saved by jsonUserChecking, or an empty string if none was
	 * saved. It returns true or false from the HTTP status, or null when the call or body read
	 * throws; onPostExecute treats null the same as false.
	 */
	class ADD_IDEA extends AsyncTask<String, Void, Boolean> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected Boolean doInBackground(final String... args) {
			SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
			String user_id = pref1.getString("id", "");
			String receive_token = pref1.getString("token", "");
			RequestBody formBody = new FormBody.Builder().add("user_id", user_id).add("title", getTitle).add("description", getDescription).build();
			Request request = new Request.Builder().url("https://mainapi.example/api/v1/problems/problem_add").post(formBody).addHeader("Authorization", ConfigSLP.DEFAULT_AUTH).addHeader("TOKEN", receive_token).build();
			Response response;
			try {
				response = RestClient.instance().newCall(request).execute();
				String res = response.body().string();
				System.out.println("response== "+res);
				// isSuccessful is true only for HTTP status codes from 200 to 299.
				return response.isSuccessful();

			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}


		@Override
		protected void onPostExecute(Boolean result) {
			// If the request failed, the dialog stays open with the typed text. Otherwise it is
			// closed and the list refreshed.
			ProgressLoader.getInstance().dismissProgressDialog();
			if (!Boolean.TRUE.equals(result)) {
				Toast.makeText(mContext, "Could not save the idea. Please try again.", Toast.LENGTH_LONG).show();
				return;
			}
			dialog_add_idea.dismiss();
			// The refreshed adapter starts with no filters, so the status and location spinners
			// are reset to their first entries to match.
			spinStatus.setSelection(0);
			spinState.setSelection(0);
			new PROBLEM_LIST_REFRESH().execute();
		}
	}


	/**
	 * Repeats PROBLEM_LIST's request and parsing and also installs a new adapter; any change to
	 * the request or to the parsed fields has to be made in both classes.
	 */
	class PROBLEM_LIST_REFRESH extends AsyncTask<String, Void, Boolean> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected Boolean doInBackground(final String... args) {
			SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
			String user_id = pref1.getString("id", "");
			String receive_token = pref1.getString("token", "");
			RequestBody formBody = new FormBody.Builder().add("grid_type", "Dashboard").build();
			Request request = new Request.Builder().url("https://mainapi.example/api/v1/problems/dashboard").post(formBody).addHeader("Authorization", ConfigSLP.DEFAULT_AUTH).addHeader("TOKEN", receive_token).build();
			Response response;
			try {
				// The list is cleared before the request, so a failure leaves it empty or holding
				// only the rows parsed so far. For example, if the third entry lacks "location",
				// getString throws and only the first two rows are shown.
				problem_dashboard_List.clear();
				response = RestClient.instance().newCall(request).execute();
				Response=response.body().string();
				JSONObject joaa = new JSONObject(Response);
				String status=joaa.getString("status");
				JSONArray infoa = joaa.getJSONArray("info");
				for (int i = 0; i < infoa.length(); i++) {
					JSONObject johaa = infoa.getJSONObject(i);
					ModelClassProblemList pstProblem = new ModelClassProblemList();
					pstProblem.setProblems_id(johaa.getString("problem_id"));
					pstProblem.setTitle(johaa.getString("title"));
					pstProblem.setDescription(johaa.getString("description"));
					pstProblem.setStatus(johaa.getString("status"));
					pstProblem.setPercentage_completed(johaa.getString("percentage_completed"));
					pstProblem.setProblems_submitted_date(johaa.getString("problems_submitted_date"));
					pstProblem.setProblem_submitted_by(johaa.getString("problems_submitted_by"));
					pstProblem.setUser_id(johaa.getString("user_id"));
					pstProblem.setLocation(johaa.getString("location"));
					problem_dashboard_List.add(pstProblem);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			ProgressLoader.getInstance().dismissProgressDialog();
			// A new adapter has no filters, which is why ADD_IDEA resets both spinners before
			// starting this task.
			adapterProblem=new LazyAdapterIdeaDashboard(ProblemAppActivity.this,problem_dashboard_List);
			listDashboard.setAdapter(adapterProblem);
			adapterProblem.notifyDataSetChanged();

		}
	}


	/**
	 * Final step of the load chain: it fills problem_dashboard_List from the dashboard endpoint,
	 * dismisses the progress dialog shown at startup and installs a new adapter.
	 */
	class PROBLEM_LIST extends AsyncTask<String, Void, Boolean> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected Boolean doInBackground(final String... args) {
			SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
			String user_id = pref1.getString("id", "");
			String receive_token = pref1.getString("token", "");
			RequestBody formBody = new FormBody.Builder().add("grid_type", "Dashboard").build();
			Request request = new Request.Builder().url("https://mainapi.example/api/v1/problems/dashboard").post(formBody).addHeader("Authorization", ConfigSLP.DEFAULT_AUTH).addHeader("TOKEN", receive_token).build();
			Response response;
			try {
				// Cleared before the call; a parse error partway through keeps the rows added
				// before it.
				problem_dashboard_List.clear();
				response = RestClient.instance().newCall(request).execute();
				Response=response.body().string();
				JSONObject joaa = new JSONObject(Response);
				String status=joaa.getString("status");
				JSONArray infoa = joaa.getJSONArray("info");
				for (int i = 0; i < infoa.length(); i++) {
					JSONObject johaa = infoa.getJSONObject(i);
					ModelClassProblemList pstProblem = new ModelClassProblemList();
					pstProblem.setProblems_id(johaa.getString("problem_id"));
					pstProblem.setTitle(johaa.getString("title"));
					pstProblem.setDescription(johaa.getString("description"));
					pstProblem.setStatus(johaa.getString("status"));
					pstProblem.setPercentage_completed(johaa.getString("percentage_completed"));
					pstProblem.setProblems_submitted_date(johaa.getString("problems_submitted_date"));
					pstProblem.setProblem_submitted_by(johaa.getString("problems_submitted_by"));
					pstProblem.setUser_id(johaa.getString("user_id"));
					pstProblem.setLocation(johaa.getString("location"));
					problem_dashboard_List.add(pstProblem);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			ProgressLoader.getInstance().dismissProgressDialog();

			// Replaces any earlier adapter, so the filter state starts empty to match the freshly
			// built spinners.
			adapterProblem=new LazyAdapterIdeaDashboard(ProblemAppActivity.this,problem_dashboard_List);
			listDashboard.setAdapter(adapterProblem);
			adapterProblem.notifyDataSetChanged();
			if(problem_dashboard_List.size()>0){
			}else{

			}
		}

	}

	/**
	 * First task of the load chain: it fetches location names for the user stored under
	 * "checking_id", puts them in spinState, then starts jsonUserChecking.
	 */
	class StateList extends AsyncTask<String, Void, Boolean> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected Boolean doInBackground(final String... args) {
			SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0); // 0 - for private mode
			String user_id = pref1.getString("checking_id", "");
			RequestBody formBody = new FormBody.Builder().add("user_id", user_id).build();
			Request request = new Request.Builder().url("https://api.example/slp_marketing_location.php?").post(formBody).build();
			Response response;
			try {
				listState.clear();
				listStatetName.clear();
				// The placeholder is added before the request, so even when it fails the spinner
				// has entry 0 and the location filter can still be cleared.
				listStatetName.add(0, "Select Location");
				response = RestClient.instance().newCall(request).execute();
				String res = response.body().string();
				JSONObject joaa = new JSONObject(res);
				int status = joaa.getInt("status");
				JSONArray info = joaa.getJSONArray("info");

				if(info != null){
					for (int i1= 0; i1 < info.length(); i1++){
						// Each array element is converted with toString and added unchanged, so
						// the spinner text matches exactly what the location filter compares with.
						listStatetName.add(info.get(i1).toString());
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
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(ProblemAppActivity.this,R.layout.spinner_dropdown_idea, R.id.txtProperty, listStatetName);
			spinState.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			// jsonUserChecking starts only after spinState has its adapter, which keeps the steps
			// of the chain in sequence.
			new jsonUserChecking().execute();

		}
	}
}
