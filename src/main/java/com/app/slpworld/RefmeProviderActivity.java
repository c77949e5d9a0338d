/*
 * Shows the signed-in user's referral providers in a list that can be narrowed by a provider type
 * picked from a spinner. On creation it shows a progress loader and runs two background requests
 * in sequence. The first posts the stored user id to fetch type names for the spinner, and its
 * onPostExecute starts the second, which fetches the active providers. When the providers arrive,
 * the loader is dismissed and a filtering adapter is built over them. That adapter writes the
 * activity's filteredArrayList field, which both the rows and the item click handler read, so a
 * tapped position refers to the filtered view.
 */
package com.app.slpworld;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.app.slpworld.model.ModelClassRefmeProvider;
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

public class RefmeProviderActivity extends RefMeBaseActivity{

	private Spinner spinPropType;
	private ListView listProvider;
	private TextView txtProviderName;
	private Context mContext;
	private Dialog dialog1;
	/**
	 * Spinner entries: "Select Type" at index 0, then each fetched type name. They are filled on a
	 * background thread and handed to the spinner's ArrayAdapter.
	 */
	private List<String> list_provider = new ArrayList<String>();
	/**
	 * Holds the providers from the last parse. It is cleared at the start of each fetch and copied
	 * by the adapter's constructor.
	 */
	private LinkedList<ModelClassRefmeProvider> providerList = new LinkedList<ModelClassRefmeProvider>();
	private LinkedList<ModelClassRefmeProvider> filter_providerList = new LinkedList<ModelClassRefmeProvider>();
	private ImageView imgProgress, imgBackAdd;
	private LinearLayout linearProgress;
	private AnimationDrawable loadingViewAnim = null;
	private boolean userSelect=false;
	private RefmeProviderListAdapter refmeProviderListAdapter;
	private String filter_id="";
	private LinearLayout linearNoDataFound;
	/**
	 * Null until the adapter is built. filterM2 replaces it with a new list on every rebuild, and
	 * getView, getCount and the item click listener read it.
	 */
	private List<ModelClassRefmeProvider> filteredArrayList;

	private int MAIN_POS = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is placed into the base activity's container first, so the findViewById
		// lookups in initialise can find its views.
		getLayoutInflater().inflate(R.layout.activity_refme_provider,linearContentLayout);
		mContext = this;
		initialise();
		// Starts the request chain. The adapter later touches listProvider and linearNoDataFound,
		// so initialise must already have run.
		showDialogProgress();
		
		
		listProvider.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				try {
					System.out.println("userSelect==================="+userSelect);
					Intent i = new Intent(RefmeProviderActivity.this, ProviderFormRefme.class);
					// pos indexes filteredArrayList, the same list getView draws from. With a type
					// filter active, a tap therefore maps to the filtered entry and not to
					// providerList.
					i.putExtra("form", filteredArrayList.get(pos).getProvider_name());
					i.putExtra("img", filteredArrayList.get(pos).getCompany_logo());
					i.putExtra("description", filteredArrayList.get(pos).getDescription());
					i.putExtra("website", filteredArrayList.get(pos).getCompany_website());
					i.putExtra("pro_id", filteredArrayList.get(pos).getId());
					startActivity(i);
					System.out.println("send from=================>"+filteredArrayList.get(pos).getProvider_name()+" =========== ID==== "+filteredArrayList.get(pos).getId() );
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		
		spinPropType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected( AdapterView<?> parent, View view, int position, long id )
            {
                // The heading shows "Select Property" for the placeholder and the chosen type name
                // otherwise.
                String selected_property = spinPropType.getSelectedItem().toString().trim();

                if (selected_property.equals("Select Type"))
                    txtProviderName.setText("Select Property");
                else
                    txtProviderName.setText("" + selected_property);

                // Until the providers have loaded, the adapter is null, so a selection only
                // changes the heading. A new adapter starts with an empty filter map.
                if( refmeProviderListAdapter != null ) {
                    // Position 0 is the "Select Type" placeholder, so choosing it drops the type
                    // filter and shows every provider again.
                    if ( position == 0 ) {
                        refmeProviderListAdapter.removeFilter(RefmeProviderListAdapter.FILTER_TYPE_PROPERTY);
                    }
                    else
                    {
                        String selectedProperty = spinPropType.getSelectedItem().toString().trim();
                        // The trimmed spinner text is compared exactly with each provider's type.
                        // For example, picking the entry at position 2 keeps only providers whose
                        // type equals that entry's text.
                        refmeProviderListAdapter.applyFilter(RefmeProviderListAdapter.FILTER_TYPE_PROPERTY, selectedProperty);
                    }
                }
            }

            @Override
            public void onNothingSelected( AdapterView<?> view )
            {

            }
        });
		
		
		imgBackAdd.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				// Closes this screen and opens REFmeApp with the same slide animation used for
				// opening a provider.
				finish();
				Intent i= new Intent(RefmeProviderActivity.this, REFmeApp.class);
				startActivity(i); 
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
	}

	private void initialise() {
		spinPropType = (Spinner) findViewById(R.id.spinPropType);
		listProvider = (ListView) findViewById(R.id.listProvider);
		txtProviderName = (TextView) findViewById(R.id.txtProviderName);
		imgBackAdd = (ImageView) findViewById(R.id.imgBackAdd);
		linearNoDataFound = (LinearLayout) findViewById(R.id.linearNoDataFound);
	}
	
	/**
	 * The loader shown here is dismissed only in jsonProviderList.onPostExecute, so it stays up
	 * across both requests.
	 */
	private void showDialogProgress() {

		ProgressLoader.getInstance().showProgressDialog(mContext);

		String provider_list_url = "https://api.service.example/webservice_android_live/referral_v1/slp_user_checking.php?";
		new jsonProviderType().execute(provider_list_url);
	}
	

	/**
	 * Second request in the chain. It fetches the user's providers and builds the list adapter
	 * from them.
	 */
	class jsonProviderList extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		
		@Override
		protected Boolean doInBackground(String... params) {
			try {
				// Cleared before the request so a repeated fetch does not append duplicates.
				providerList.clear();

				SharedPreferences prefff = getApplicationContext().getSharedPreferences("MyPref", 0);
				String user_id= prefff.getString("id", "");
				
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				
				nameValuePairs.add(new BasicNameValuePair("user_id",user_id));
				// Asks the service only for providers with status Active.
				nameValuePairs.add(new BasicNameValuePair("status","Active"));
				RestPost post = new RestPost("https://api.service.example/webservice_android_live/referral_v1/referral_provider_list.php?", nameValuePairs);
				String url="https://api.service.example/webservice_android_live/referral_v1/referral_provider_list.php?"+nameValuePairs;
				System.out.println("URL ="+url);
				String Response = post.postData();
				System.out.println("response== " + Response);

				JSONObject joaa = new JSONObject(Response);
				// The status is only logged. Parsing continues whatever its value, and a missing
				// "info" array ends in the catch.
				int stts = joaa.getInt("status");
				System.out.println("statusHome=> " + stts);

				JSONArray infoa = joaa.getJSONArray("info");
				
				for (int i = 0; i < infoa.length(); i++) {

					JSONObject johaa = infoa.getJSONObject(i);
					ModelClassRefmeProvider pstProviderList = new ModelClassRefmeProvider();

					// Each field is read with getString, so a missing key throws, leaves the loop
					// through the catch, and leaves providerList holding the rows parsed before
					// it.
					pstProviderList.setId(johaa.getString("id"));
					pstProviderList.setProvider_name(johaa.getString("provider_name"));
					pstProviderList.setProvider_type(johaa.getString("provider_type"));
					pstProviderList.setProvider_abbr(johaa.getString("provider_abbr"));
					pstProviderList.setCompany_logo(johaa.getString("company_logo"));
					pstProviderList.setCompany_email(johaa.getString("company_email"));
					pstProviderList.setAbbr_color(johaa.getString("abbr_color"));
					pstProviderList.setCompany_website(johaa.getString("company_website"));
					pstProviderList.setDescription(johaa.getString("description"));
					pstProviderList.getProvider_name();

					providerList.add(pstProviderList);

				}
				
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			// False when the request or parse failed. onPostExecute builds the adapter whatever
			// happened here, and an empty list shows the no-data view.
			return true;
		}

	

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			
		
			// Ends the loader that showDialogProgress started before the type request.
			ProgressLoader.getInstance().dismissProgressDialog();
			if (Boolean.FALSE.equals(result)) {
				Toast.makeText(RefmeProviderActivity.this, "Unable to load providers", Toast.LENGTH_LONG).show();
			}

			// The constructor snapshots providerList, so later changes to that list reach the rows
			// only when a new adapter is built.
			refmeProviderListAdapter = new RefmeProviderListAdapter(RefmeProviderActivity.this,  providerList);
			listProvider.setAdapter(refmeProviderListAdapter);
				
			}
	}
	

	/**
	 * Keeps an unfiltered snapshot of the providers and a map of active filters keyed by filter
	 * type. Every filter change rebuilds the activity's filteredArrayList from that snapshot.
	 */
	public class RefmeProviderListAdapter extends BaseAdapter {

		private List<ModelClassRefmeProvider> worldpopulationlist = null;
		/**
		 * Maps a filter type to its argument. It holds at most one entry per type, so applying the
		 * property filter again replaces the previous value instead of stacking.
		 */
		private Map<Integer, String> appliedFilter = new HashMap<Integer, String>();
		Context mContext;
		LayoutInflater inflater;
		private ArrayList<ModelClassRefmeProvider> originalArrayList;

		/**
		 * Key used both in appliedFilter and in filterM2's switch to select filterByProperty.
		 */
		public static final int FILTER_TYPE_PROPERTY = 0x000000079;

		public RefmeProviderListAdapter(Context context, List<ModelClassRefmeProvider> worldPopulationList) {

			mContext = context;
			this.worldpopulationlist = worldPopulationList;
			inflater = LayoutInflater.from(mContext);


			// The copy means filtering never changes the list passed in.
			originalArrayList = new ArrayList<ModelClassRefmeProvider>(worldPopulationList);

			filterM2();
		}

		private void logD(String s) {
			Log.d("Adapter Filter", s);
		}

		@SuppressLint("ViewHolder")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			View vi = convertView;

			// Recycled row views are reused, and a row is inflated only when none is supplied.
			if (convertView == null) {
				vi = inflater.inflate(R.layout.activity_lazy_adapter_refme_providerlist, null);
			}

			
			TextView txtProviderName = (TextView) vi.findViewById(R.id.txtProviderName);
			TextView txtProvider = (TextView) vi.findViewById(R.id.txtProvider);
			ImageView imgProvider = (ImageView) vi.findViewById(R.id.imgProvider);

			ModelClassRefmeProvider vmpMessage = filteredArrayList.get(position);

			System.out.println("data=== "+vmpMessage.getProvider_name() + "size== "+filteredArrayList.size());
			txtProviderName.setText(""+vmpMessage.getProvider_name());
			txtProvider.setText(""+vmpMessage.getProvider_abbr());

			/***********
			 * Create and set color as received in the json response
			 */

			final ShapeDrawable myBackground = new ShapeDrawable();
			myBackground.setShape(new OvalShape());
			// abbr_color is expected as hex digits without the '#'; for example, "FF5722" becomes
			// "#FF5722". A value Color.parseColor cannot read throws IllegalArgumentException out
			// of getView.
			myBackground.getPaint().setColor(Color.parseColor("#" + vmpMessage.getAbbr_color()));
			imgProvider.setBackground(myBackground);

			return vi;
		}

		/**
		 * Stores or replaces the argument for this filter type, then rebuilds the visible list.
		 */
		private void applyFilter(int filter, String arg) {

			appliedFilter.put(filter, arg);

			logD("Current filter applied");

			for (Map.Entry<Integer, String> entry : appliedFilter.entrySet()) {
				logD("------- " + String.valueOf(entry.getKey()) + " " + entry.getValue());
			}

			filterM2();

			
			logD("Filter applied ");
		}

		private void removeFilter(int filter) {

			// Removing a filter that is not present leaves the map unchanged, but the rebuild
			// still runs.
			appliedFilter.remove(Integer.valueOf(filter));

			logD("Current filter applied");

			for (Map.Entry<Integer, String> entry : appliedFilter.entrySet()) {
				logD("------- " + String.valueOf(entry.getKey()) + " " + entry.getValue());

			}

			filterM2();


		}

		/**
		 * Each rebuild starts from the full snapshot, so removing a filter brings its rows back,
		 * and each map entry then narrows the result further. With an empty map the result is a
		 * copy of every provider.
		 */
		private void filterM2() {
			//the filtered list is rebuilt from the originalArrayList

			filteredArrayList = new ArrayList<ModelClassRefmeProvider>(originalArrayList);

			for (Map.Entry<Integer, String> entry : appliedFilter.entrySet()) {
				switch (entry.getKey()) {

					case FILTER_TYPE_PROPERTY: {
						filteredArrayList = filterByProperty(filteredArrayList, entry.getValue());
						break;
					}

				}
			}

			logD("notifying new data");


			for (ModelClassRefmeProvider model : filteredArrayList) {
				logD("--- " + model.getProvider_type());
			}

			// Shows the no-data panel in place of the list when nothing matches, and the list
			// otherwise.
			if (filteredArrayList.isEmpty()) {
				listProvider.setVisibility(View.GONE);
				linearNoDataFound.setVisibility(View.VISIBLE);
			} else {
				listProvider.setVisibility(View.VISIBLE);
				linearNoDataFound.setVisibility(View.GONE);
			}

			// Makes the ListView query getCount and getView again against the new
			// filteredArrayList.
			notifyDataSetChanged();
		}

		private List<ModelClassRefmeProvider> filterByProperty(List<ModelClassRefmeProvider> mArrayList, String selectedProperty) {

			logD("Applying property filter");

			final List<ModelClassRefmeProvider> tempList = new ArrayList<ModelClassRefmeProvider>();


			for (final ModelClassRefmeProvider wp : mArrayList) {

				// The match is exact and case-sensitive, with no trimming of the provider's own
				// type.
				if (wp.getProvider_type().equals(selectedProperty)) {
					tempList.add(wp);
				}
			}

			logD("After filter");
			for (ModelClassRefmeProvider model : tempList) {
				logD("--- " + model.getProvider_type());
			}

			return tempList;
		}

		@Override
		public int getCount() {
			// The count follows the filtered list, so only matching rows are shown.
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
	}
	
	
	/**
	 * First request in the chain. It loads the spinner's type names and then starts the provider
	 * fetch.
	 */
	class jsonProviderType extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				// Cleared so a repeated run does not duplicate spinner entries.
				list_provider.clear();

				SharedPreferences prefff = getApplicationContext().getSharedPreferences("MyPref", 0);
				String user_id= prefff.getString("id", "");
				
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				
				nameValuePairs.add(new BasicNameValuePair("user_id",user_id));
				RestPost post = new RestPost("https://api.service.example/webservice_android_live/referral_v1/referral_provider_type_list.php?", nameValuePairs);
				String url="https://api.service.example/webservice_android_live/referral_v1/referral_provider_type_list.php?"+nameValuePairs;
				System.out.println("URL ="+url);
				String Response = post.postData();
				System.out.println("response== " + Response);

				JSONObject joaa = new JSONObject(Response);
				int stts = joaa.getInt("status");
				System.out.println("statusHome=> " + stts);

				JSONArray infoa = joaa.getJSONArray("info");
				
				// The placeholder is inserted only after the "info" array is read. If the request
				// or parse fails earlier, the catch inserts it.
				list_provider.add(0, "Select Type");

				
				for (int i = 0; i < infoa.length(); i++) {

					
					System.out.println("infoa.length==== "+infoa.length());
					JSONObject johaa = infoa.getJSONObject(i);

					
					// Adds one entry per info element in response order, keeping duplicates. Three
					// elements give four spinner entries, counting the placeholder.
					list_provider.add(""+johaa.getString("provider_type"));
				}
				
			} catch (Exception e) {
				e.printStackTrace();
				// The emptiness check avoids a second placeholder when the failure comes after it
				// was inserted, such as inside the loop.
				if (list_provider.isEmpty()) {
					list_provider.add(0, "Select Type");
				}
				return false;
			}
			return true;
		}

	

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			System.out.println("postexecute================================="+userSelect);
			if (Boolean.FALSE.equals(result)) {
				Toast.makeText(RefmeProviderActivity.this, "Unable to load property types", Toast.LENGTH_LONG).show();
			}
			// Spinner rows use the spin_dropdown_refme layout, with the text placed in
			// txtProperty.
			ArrayAdapter<String> adapter=new ArrayAdapter<String>(RefmeProviderActivity.this, R.layout.spin_dropdown_refme, R.id.txtProperty, list_provider);
			spinPropType.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			// the provider list is loaded once the types are known
			new jsonProviderList().execute();
			
			
		}
		
	}
	
}
