/*
 * Shows the signed-in user's archived referrals in a list that can be narrowed by provider and by
 * status, and opens a notes screen for the tapped row. onCreate starts two network loads, one
 * after the other: the provider list, then the archived referral list. When the referral list
 * arrives, the inner adapter is created over it and the list view is bound to it. The two spinners
 * then add or remove filters on that adapter, and it rebuilds the shared filteredArrayList. The
 * click handler reads that same list, so row positions always match what is on screen.
 */
package com.app.slpworld;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.app.slpworld.model.ModelClassRefmeProvider;
import com.app.slpworld.model.ModelclassRefmeDashboard;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.RestPost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class RefmeArchivedActivity extends RefMeBaseActivity implements View.OnClickListener {

	/**
	 * Filled on the background thread of jsonProviderList. Each entry's abbreviation also feeds
	 * list_provider.
	 */
	private LinkedList<ModelClassRefmeProvider> providerList = new LinkedList<ModelClassRefmeProvider>();
	private LinkedList<ModelclassRefmeDashboard> dashboardList = new LinkedList<ModelclassRefmeDashboard>();
	/**
	 * Declared but not read in this class. Filtering works through filteredArrayList instead.
	 */
	private LinkedList<ModelclassRefmeDashboard> filter_dashboardList = new LinkedList<ModelclassRefmeDashboard>();
	/**
	 * Index 0 is a placeholder that the status listener treats as "no status filter". The other
	 * entries must match referral_status exactly, case included, to select rows.
	 */
	private List<String> list_status = new ArrayList<String>();
	/**
	 * Built by jsonProviderList: "Select Provider" at index 0, then one provider_abbr per provider
	 * in response order. This list backs spinPropType.
	 */
	private List<String> list_provider = new ArrayList<String>();
	private Spinner spinPropType, spinStatus;
	private ListView listDashboard;
	private RefmeDashboardAdapter adapterDashboard;
	private Context mContext;
	private LinearLayout linearList, linearNoDataFound;
	/**
	 * Owned by the adapter, which replaces it on every filterM2 call. It is read by getCount,
	 * getItem, getView and the item click listener, so all of them share one view of the visible
	 * rows. It stays null until the archived list has loaded.
	 */
	private List<ModelclassRefmeDashboard> filteredArrayList;

	private LinearLayout linearProgress = null;
	private ImageView imgProgress = null;
	private AnimationDrawable loadingViewAnim = null;
	@SuppressWarnings("deprecation")
	private Dialog dialog1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Adds this screen's layout into the content container supplied by RefMeBaseActivity, so
		// the base activity's bottom bar stays in place.
		ViewGroup.inflate(this, R.layout.activity_refme_archived, linearContentLayout);
		mContext = this;

		// find ids
		spinPropType = (Spinner) findViewById(R.id.spinPropType);
		spinStatus = (Spinner) findViewById(R.id.spinStatus);
		listDashboard = (ListView) findViewById(R.id.listDashboard);
		linearList = (LinearLayout) findViewById(R.id.linearList);
		linearNoDataFound = (LinearLayout) findViewById(R.id.linearNoDataFound);

		// highlight the archive tab in the bottom bar
		imgDashboard.setImageResource(R.drawable.ic_dashboard_unselect);
		imgRewards.setImageResource(R.drawable.ic_reward);
		imgArchive.setImageResource(R.drawable.ic_archive_select);
		imgHome.setImageResource(R.drawable.ic_home_unselect);

		txtDashboard.setTextColor(Color.parseColor("#ffffff"));
		txtRewards.setTextColor(Color.parseColor("#ffffff"));
		txtArchive.setTextColor(Color.parseColor("#ff6901"));
		txtHome.setTextColor(Color.parseColor("#ffffff"));

		// Starts the provider load, then the archived load. Their onPostExecute callbacks run on
		// the main thread after onCreate returns, so the listeners set below are already attached
		// when the data arrives.
		showDialogProgress();

		list_status.clear();
		list_status.add("Select Status");
		list_status.add("Won");
		list_status.add("Loss");

		// The status spinner gets its entries right away because they are fixed. The provider
		// spinner is filled only after the provider request finishes.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spin_dropdown_refme, R.id.txtProperty,
				list_status);
		spinStatus.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		// Position 0 is the placeholder, so picking it clears the property filter. Any other
		// position filters rows whose provider_abbr equals the chosen text.
		spinPropType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
				// Selections made before the archived list has loaded are ignored, because the
				// adapter does not exist yet. This includes the spinner's first automatic
				// selection of position 0.
				if (adapterDashboard != null) {
					if (position == 0) {
						adapterDashboard.removeFilter(RefmeDashboardAdapter.FILTER_TYPE_PROPERTY);
					} else {
						String selectedProperty = spinPropType.getSelectedItem().toString().trim();
						adapterDashboard.applyFilter(
								RefmeDashboardAdapter.FILTER_TYPE_PROPERTY, selectedProperty);
					}

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		spinStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
				if (adapterDashboard != null) {
					// As with providers, position 0 ("Select Status") removes the status filter.
					// "Won" or "Loss" keeps only rows with that exact status.
					if (position == 0) {
						adapterDashboard.removeFilter(RefmeDashboardAdapter.FILTER_TYPE_STATUS);
					} else {
						String selectedStatus = spinStatus.getSelectedItem().toString().trim();
						adapterDashboard.applyFilter(
								RefmeDashboardAdapter.FILTER_TYPE_STATUS, selectedStatus);
					}

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});

		// Reads the tapped row from filteredArrayList, not dashboardList. With a filter on,
		// position 0 is the first matching row, not the first archived row. The "from" extra tells
		// RefMeNotesArchive it was opened from the archive list.
		listDashboard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

				String get_referal_id = filteredArrayList.get(position).getReferral_id();
				String get_referal_name = filteredArrayList.get(position).getReferral_name();
				String get_provider_name = filteredArrayList.get(position).getProvider_name();
				String get_refral_created_dt = filteredArrayList.get(position).getReferral_created_date();

				Intent intent = new Intent(RefmeArchivedActivity.this, RefMeNotesArchive.class);
				intent.putExtra("referal_id", get_referal_id);
				intent.putExtra("referal_name", get_referal_name);
				intent.putExtra("provider_name", get_provider_name);
				intent.putExtra("refral_created_dt", get_refral_created_dt);
				intent.putExtra("from", "archive");
				startActivity(intent);
			}
		});

	}

	/**
	 * Shows the shared progress dialog before any request. It is dismissed only in
	 * jsonDashboardList.onPostExecute, so it stays up through both requests.
	 */
	private void showDialogProgress() {
		ProgressLoader.getInstance().showProgressDialog(mContext);
		String url_providerlist = "https://referral-service.example/webservice_android_live/referral_v1/slp_user_checking.php?";

		// doInBackground never reads this argument. It posts to its own fixed URL.
		new jsonProviderList().execute(url_providerlist);

	}

	/**
	 * First of two chained tasks. Its onPostExecute starts jsonDashboardList whether this load
	 * worked or failed.
	 */
	class jsonProviderList extends AsyncTask<String, Void, Boolean> {
		// AsyncTask<paramType, ProgressType, ReturnType>

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Boolean doInBackground(String... params) {
			try {

				// Clears providers so the abbreviation indexes added below line up with i.
				providerList.clear();

				// The user id comes from the "MyPref" preferences under key "id". If the key is
				// missing, an empty user_id is posted.
				SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0);
				String user_id = pref.getString("id", "");

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("user_id", user_id));

				RestPost post = new RestPost(
						"https://referral-service.example/webservice_android_live/referral_v1/referral_provider_list.php?",
						nameValuePairs);
				// This string is built only for the log line below. The request itself is sent by
				// post.postData().
				String url = "https://referral-service.example/webservice_android_live/referral_v1/referral_provider_list.php?"
						+ nameValuePairs;
				System.out.println("URL =" + url);

				String Response = post.postData();
				System.out.println("response== " + Response);

				JSONObject joaa = new JSONObject(Response);

				// The status value is only printed. Parsing continues whatever it is, and a
				// missing "status" or "info" key throws and ends the task with false.
				int stts = joaa.getInt("status");
				System.out.println("statusHome=> " + stts);

				JSONArray infoa = joaa.getJSONArray("info");

				// Inserted before the loop so the placeholder sits at index 0 and the spinner's
				// position 0 means "no filter". If an exception happens before this line,
				// list_provider stays empty.
				list_provider.add(0, "Select Provider");

				for (int i = 0; i < infoa.length(); i++)
				{

					// getString throws when a field is missing. One incomplete entry stops the
					// loop, but providers added before it stay in both lists.
					JSONObject johaa = infoa.getJSONObject(i);
					ModelClassRefmeProvider pstProviderList = new ModelClassRefmeProvider();
					pstProviderList.setId(johaa.getString("id"));
					pstProviderList.setProvider_name(johaa.getString("provider_name"));
					pstProviderList.setProvider_type(johaa.getString("provider_type"));
					pstProviderList.setProvider_abbr(johaa.getString("provider_abbr"));
					pstProviderList.setCompany_logo(johaa.getString("company_logo"));
					pstProviderList.setCompany_email(johaa.getString("company_email"));
					pstProviderList.setAbbr_color(johaa.getString("abbr_color"));
					pstProviderList.setCompany_website(johaa.getString("company_website"));
					pstProviderList.setDescription(johaa.getString("description"));

					providerList.add(pstProviderList);
					System.out.println("size==" + providerList.size());

					// providerList.get(i) is the entry just added, because the list was cleared
					// before the loop.
					list_provider.add(providerList.get(i).getProvider_abbr());

				}

			} catch (Exception e) {
				// On any failure the task returns false. onPostExecute then shows a toast and
				// still goes on to the archived load.
				Log.e("RefmeArchived", "Provider list load failed", e);
				return false;
			}

			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			if (!result) {
				Toast.makeText(RefmeArchivedActivity.this, "Could not load providers", Toast.LENGTH_LONG).show();
			}

			String Dashboard_url = "https://referral-service.example/webservice_android_live/referral_v1/referral_list_archived.php?";

			// The archived load starts before the provider spinner is filled. Both run on the main
			// thread here, so the spinner has its adapter before the archived result can be
			// handled.
			new jsonDashboardList().execute(Dashboard_url);

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(RefmeArchivedActivity.this, R.layout.spin_dropdown_refme,
					R.id.txtProperty, list_provider);
			spinPropType.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Second chained task. Its result builds the adapter and ends the progress dialog.
	 */
	class jsonDashboardList extends AsyncTask<String, Void, Boolean> {
		// AsyncTask<paramType, ProgressType, ReturnType>

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Boolean doInBackground(String... params) {
			try {

				// Clears the list the previous adapter was built from. The adapter copied the rows
				// when it was created, so rows already on screen are not affected.
				dashboardList.clear();

				SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0);
				String user_id = pref.getString("id", "");

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("user_id", user_id));

				RestPost post = new RestPost(
						"https://referral-service.example/webservice_android_live/referral_v1/referral_list_archived.php?",
						nameValuePairs);

				String url = "https://referral-service.example/webservice_android_live/referral_v1/referral_list_archived.php?"
						+ nameValuePairs;
				System.out.println("URL =" + url);

				String Response = post.postData();
				System.out.println("response== " + Response);

				JSONObject joaa = new JSONObject(Response);

				int stts = joaa.getInt("status");
				System.out.println("statusHome=> " + stts);

				JSONArray infoa = joaa.getJSONArray("info");

				// Each JSON entry becomes one row, in response order. A missing field throws and
				// keeps the rows parsed so far.
				for (int i = 0; i < infoa.length(); i++) {

					JSONObject johaa = infoa.getJSONObject(i);
					ModelclassRefmeDashboard pstDashboardList = new ModelclassRefmeDashboard();
					pstDashboardList.setReferral_id(johaa.getString("referral_id"));
					pstDashboardList.setUser_id(johaa.getString("user_id"));
					pstDashboardList.setColor_code(johaa.getString("color_code"));
					pstDashboardList.setProvider_abbr(johaa.getString("provider_abbr"));
					pstDashboardList.setProvider_name(johaa.getString("provider_name"));
					pstDashboardList.setReferral_created_date(johaa.getString("referral_created_date"));
					pstDashboardList.setReferral_status(johaa.getString("referral_status"));
					pstDashboardList.setReferral_name(johaa.getString("referral_name"));
					pstDashboardList.setRemaining_time(johaa.getString("remaining_time"));
					pstDashboardList.setTime_sign(johaa.getString("time_sign"));
					pstDashboardList.setAllremaining_time(johaa.getString("allremaining_time"));

					dashboardList.add(pstDashboardList);

					System.out.println("size==" + dashboardList.size());

				}

			} catch (Exception e) {
				Log.e("RefmeArchived", "Archived list load failed", e);
				return false;
			}

			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			// Dismissed before the failure check, so the dialog closes whether the load worked or
			// not.
			ProgressLoader.getInstance().dismissProgressDialog();

			if (!result) {
				Toast.makeText(RefmeArchivedActivity.this, "Could not load archived referrals", Toast.LENGTH_LONG).show();
			}

			// The adapter is built even after a failure, over whatever rows were parsed. With
			// none, filterM2 shows the no-data view.
			adapterDashboard = new RefmeDashboardAdapter(
					RefmeArchivedActivity.this, dashboardList);

			listDashboard.setAdapter(adapterDashboard);
			adapterDashboard.notifyDataSetChanged();

		}
	}

	/**
	 * Keeps a fixed copy of the loaded rows and up to one filter value per filter type. Each
	 * change rebuilds the visible list from that copy.
	 */
	public class RefmeDashboardAdapter extends BaseAdapter {

		/**
		 * Keys into appliedFilter. Only their being different matters.
		 */
		public static final int FILTER_TYPE_PROPERTY = 121;
		public static final int FILTER_TYPE_STATUS = 122;

		Context mContext;
		LayoutInflater inflater;
		private List<ModelclassRefmeDashboard> worldpopulationlist = null;
		/**
		 * A copy made once in the constructor. Every filter pass starts from it, so removing a
		 * filter brings back the rows it hid.
		 */
		private ArrayList<ModelclassRefmeDashboard> originalArrayList;

		/**
		 * At most one value per filter type: a new value for the same type replaces the old one.
		 */
		private Map<Integer, String> appliedFilter = new HashMap<Integer, String>();

		private void logD(String msg) {
			Log.d("Adapter Filter", msg);
		}

		public RefmeDashboardAdapter(Context context,
				List<ModelclassRefmeDashboard> worldpopulationlist) {
			mContext = context;
			this.worldpopulationlist = worldpopulationlist;
			inflater = LayoutInflater.from(mContext);
			originalArrayList = new ArrayList<ModelclassRefmeDashboard>(worldpopulationlist);
			// Sets filteredArrayList before the first getCount. With no filters yet, every row is
			// shown.
			filterM2();

		}

		/**
		 * Holds the row's child views, stored as the view's tag, so a reused row skips the
		 * findViewById lookups.
		 */
		public class ViewHolder {
			FrameLayout frmaeProvider;
			TextView txtProviderTitle, txtProviderName, txtRemainingTime, txtRefralStatus;
			ImageView imgRefralStatus;
		}

		/**
		 * Counts the filtered rows, not worldpopulationlist, so the list shows only rows that pass
		 * the filters.
		 */
		@Override
		public int getCount() {
			return filteredArrayList.size();
		}

		@Override
		public ModelclassRefmeDashboard getItem(int position) {
			return filteredArrayList.get(position);
		}

		/**
		 * The id is just the position within the filtered list, so it changes when filters change.
		 */
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			// A new row is inflated only when the ListView has no view to reuse. A reused row
			// keeps the values set on it earlier until they are overwritten below.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.raw_refme_dashboard, null);

				holder.frmaeProvider = (FrameLayout) convertView.findViewById(R.id.frmaeProvider);
				holder.txtProviderTitle = (TextView) convertView.findViewById(R.id.txtProviderTitle);
				holder.txtProviderName = (TextView) convertView.findViewById(R.id.txtProviderName);
				holder.txtRemainingTime = (TextView) convertView.findViewById(R.id.txtRemainingTime);
				holder.txtRefralStatus = (TextView) convertView.findViewById(R.id.txtRefralStatus);
				holder.imgRefralStatus = (ImageView) convertView.findViewById(R.id.imgRefralStatus);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			String imgProvider_abbr = filteredArrayList.get(position).getProvider_abbr();
			String imgProvider_abbr_color = filteredArrayList.get(position).getColor_code();

			// color_code is expected to be hex digits without "#". Color.parseColor throws
			// IllegalArgumentException on any other format.
			holder.frmaeProvider.setBackgroundColor(Color.parseColor("#" + imgProvider_abbr_color));
			holder.txtProviderTitle.setText(imgProvider_abbr);

			String imgReferalStatus = filteredArrayList.get(position).getReferral_status();

			// Status matching here ignores case, while filterByStatus compares exactly. A status
			// that matches none of these six leaves the icon and text colour from the row this
			// view showed before.
			if (imgReferalStatus.equalsIgnoreCase("Not started")) {
				holder.imgRefralStatus.setImageResource(R.drawable.ic_refme_notstarted);
				holder.txtRefralStatus.setTextColor(Color.parseColor("#000000"));
			} else if (imgReferalStatus.equalsIgnoreCase("In Progress")) {
				holder.imgRefralStatus.setImageResource(R.drawable.ic_refme_inpogress);
				holder.txtRefralStatus.setTextColor(Color.parseColor("#ffffff"));
			} else if (imgReferalStatus.equalsIgnoreCase("Undecided")) {
				holder.imgRefralStatus.setImageResource(R.drawable.ic_refme_undecided);
				holder.txtRefralStatus.setTextColor(Color.parseColor("#ffffff"));
			} else if (imgReferalStatus.equalsIgnoreCase("Contacted")) {
				holder.imgRefralStatus.setImageResource(R.drawable.ic_refme_contacted);
				holder.txtRefralStatus.setTextColor(Color.parseColor("#ffffff"));
			} else if (imgReferalStatus.equalsIgnoreCase("Won")) {
				holder.imgRefralStatus.setImageResource(R.drawable.ic_refme_won);
				holder.txtRefralStatus.setTextColor(Color.parseColor("#ffffff"));
			} else if (imgReferalStatus.equalsIgnoreCase("Loss")) {
				holder.imgRefralStatus.setImageResource(R.drawable.ic_refme_loss);
				holder.txtRefralStatus.setTextColor(Color.parseColor("#ffffff"));
			}

			holder.txtProviderName.setText(filteredArrayList.get(position).getReferral_name());
			// drop the last three characters of the remaining time
			holder.txtRemainingTime.setText(filteredArrayList.get(position).getAllremaining_time()
					.substring(0, filteredArrayList.get(position).getAllremaining_time().length() - 3));

			String imgProviderabbrColor = filteredArrayList.get(position).getColor_code();

			// Only the exact string "minus" gives green (#24A262). Any other value, including
			// other casings, gives red (#D73B3C).
			if (filteredArrayList.get(position).getTime_sign().equals("minus")) {
				holder.txtRemainingTime.setTextColor(Color.parseColor("#24A262"));
			} else {
				holder.txtRemainingTime.setTextColor(Color.parseColor("#D73B3C"));
			}

			holder.txtRefralStatus.setText(filteredArrayList.get(position).getReferral_status());

			return convertView;
		}

		/**
		 * Records or replaces the value for this filter type, then recomputes the visible rows.
		 */
		private void applyFilter(int filter, String arg) {
			appliedFilter.put(filter, arg);
			logD("Current filter applied");
			for (Map.Entry<Integer, String> entry : appliedFilter.entrySet()) {
				logD("------- " + entry.getKey() + " " + entry.getValue());
			}
			filterM2();
			logD("Filter applied ");
		}

		/**
		 * Removing a type that was never applied just reruns the filter with the other types.
		 */
		private void removeFilter(int filter) {
			appliedFilter.remove(filter);
			logD("Current filter applied");
			for (Map.Entry<Integer, String> entry : appliedFilter.entrySet()) {
				logD("------- " + entry.getKey() + " " + entry.getValue());
			}
			filterM2();
		}

		/**
		 * Rebuilds the visible rows from the original copy by applying each active filter in turn.
		 * The filters combine with AND. Example: {121:"ABC", 122:"Won"} keeps only rows with
		 * provider_abbr "ABC" and status "Won". HashMap order does not change the result.
		 */
		private void filterM2() {
			filteredArrayList = new ArrayList<ModelclassRefmeDashboard>(originalArrayList);

			for (Map.Entry<Integer, String> entry : appliedFilter.entrySet()) {
				switch (entry.getKey()) {
				case FILTER_TYPE_PROPERTY:
					filteredArrayList = filterByProperty(filteredArrayList, entry.getValue());
					break;
				case FILTER_TYPE_STATUS:
					filteredArrayList = filterByStatus(filteredArrayList, entry.getValue());
					break;
				}
			}
			logD("notifying new data");
			for (ModelclassRefmeDashboard model : filteredArrayList) {
				logD("--- " + model.getProvider_abbr());
			}
			// Also sets which of the list and the "no data" layout is visible. Filtering
			// everything out shows the empty view instead of a blank list.
			if (filteredArrayList.isEmpty()) {
				logD("list gone >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
				linearList.setVisibility(View.GONE);
				linearNoDataFound.setVisibility(View.VISIBLE);
			} else {
				logD("list visible......................");
				linearList.setVisibility(View.VISIBLE);
				linearNoDataFound.setVisibility(View.GONE);
			}
			// Tells the ListView to call getCount and getView again with the new
			// filteredArrayList.
			notifyDataSetChanged();
		}

		/**
		 * Returns a new list and leaves its input unchanged. It keeps the rows whose provider_abbr
		 * equals the spinner text exactly.
		 */
		private List<ModelclassRefmeDashboard> filterByProperty(
				List<ModelclassRefmeDashboard> mArrayList, String selectedProperty) {
			logD("Applying property filter");
			List<ModelclassRefmeDashboard> tempList = new ArrayList<ModelclassRefmeDashboard>();

			for (ModelclassRefmeDashboard wp : mArrayList) {

				// Exact, case-sensitive match against the abbreviation shown in the provider
				// spinner. A row with a null provider_abbr would throw here.
				if (wp.getProvider_abbr().equals(selectedProperty)) {
					tempList.add(wp);
				}
			}

			logD("After filter");
			for (ModelclassRefmeDashboard model : tempList) {
				logD("--- " + model.getProvider_abbr());
			}
			return tempList;

		}

		/**
		 * Same pattern as filterByProperty, but on referral_status. With the spinner's fixed
		 * entries, only rows whose status is exactly "Won" or "Loss" can match.
		 */
		private List<ModelclassRefmeDashboard> filterByStatus(
				List<ModelclassRefmeDashboard> mArrayList, String selectedStatus) {
			logD("Applying status filter");
			List<ModelclassRefmeDashboard> tempList = new ArrayList<ModelclassRefmeDashboard>();

			for (ModelclassRefmeDashboard wp : mArrayList) {

				if (wp.getReferral_status().equals(selectedStatus)) {
					tempList.add(wp);
				}
			}

			logD("After filter");
			for (ModelclassRefmeDashboard model : tempList) {
				logD("--- " + model.getReferral_status());
			}
			return tempList;
		}

	}
}
