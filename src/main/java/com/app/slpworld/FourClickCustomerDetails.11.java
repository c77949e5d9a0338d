package com.app.slpworld;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableRow;
import com.app.slpworld.model.ModelClassCRMAddNewCustomer;
import com.app.slpworld.model.ModelClassPropertyListFourClick;
import com.app.slpworld.util.NestedScrollView;
import com.app.slpworld.util.RestClient;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity that shows a customer's investment properties and fills the state and suburb spinners
 * from the CRM server. Each AsyncTask below fills one shared list on the worker thread and reads
 * it in onPostExecute on the UI thread.
 */
public class FourClickCustomerDetails extends FourClickBaseActivity implements DatePickerDialog.OnDateSetListener, View.OnClickListener, TimePickerDialog.OnTimeSetListener {
	
	private static final String TAG = FourClickCustomerDetails.class.getSimpleName();
	private AnimationDrawable loadingViewAnim = null;
	TableRow tblAddInvestment;
	
	ImageView imgProgress;

	Dialog dialog1;

	LinearLayout linearProgress;


    LazyAdapterPropertyList adapterInvestmentProp;
	



	Spinner spinInvestmentPropState,spinInvestmentPropSuburb;

	NestedScrollView listResidential;

	ScrollView scrollView4;

	
	LinkedList<ModelClassCRMAddNewCustomer> listState = new LinkedList<ModelClassCRMAddNewCustomer>();
	LinkedList<ModelClassCRMAddNewCustomer> listSuburb = new LinkedList<ModelClassCRMAddNewCustomer>();

	LinkedList<ModelClassPropertyListFourClick> propListCRM = new LinkedList<ModelClassPropertyListFourClick>();

	
	
	ArrayList<String> listStatetName = new ArrayList<String>();
	ArrayList<String> listSuburbName = new ArrayList<String>();
	
	
	/**
	 * These are static, so every instance of this screen shares them. They hold the state and
	 * suburb names to preselect once the spinners are filled.
	 */
	static String get_Customers_suburb="";
	static String get_Customers_state="";

	
	/**
	 * Loads the properties for the customer_id kept in MyPref, then sizes the list view and shows
	 * or hides the add-investment row.
	 */
	class Property_List_Async extends AsyncTask<String, Void, Boolean> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			imgProgress.setBackgroundResource(R.drawable.progress_animation);
			loadingViewAnim = (AnimationDrawable) imgProgress.getBackground();
			linearProgress.setVisibility(View.VISIBLE);
			imgProgress.setVisibility(View.VISIBLE);
			loadingViewAnim.start();

		}
		
		@Override
		protected Boolean doInBackground(String... arg0) {
			
			SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
			String crm_id = pref1.getString("customer_id", "");
			
			RequestBody formBody = new FormBody.Builder().add("customer_id", crm_id).build();
            final Request request = new Request.Builder().url("https://crm-api.example/crm/crm_list_property.php")
            		.post(formBody).build();
            String res;
            Response response;
            try {
            	// The list is cleared before the request, so a failed call or bad JSON leaves it
            	// empty and onPostExecute collapses the list to height 0.
            	propListCRM.clear();

            	// execute() blocks until the server answers, which is why the call is made in
            	// doInBackground and not on the UI thread.
            	response = RestClient.instance().newCall(request).execute();
            	res = response.body().string();
            	
            	Log.e(TAG, "response: investment property list: "+res);
                 
                 JSONObject joaa = new JSONObject(res);
                 // The status value is not used. getInt throws if the field is missing or not
                 // numeric, and that skips the parsing below.
                 joaa.getInt("status");
                 
                 // A reply with no info array is read as "no properties" and leaves the list
                 // empty.
                 if(joaa.has("info"))
                 {
                 	JSONArray infoa = joaa.getJSONArray("info");
                 	
					// Positions start at 1, so the first property gets investment count 1, the
					// second gets 2, and so on.
					int FLAG_COUNT = 1;

                 	for(int i=0;i<infoa.length();i++)
                 	{
                 		JSONObject johaa = infoa.getJSONObject(i);
                 		ModelClassPropertyListFourClick propertyList = new ModelClassPropertyListFourClick();
						propertyList.setInvestmentcount(FLAG_COUNT);
                 		propertyList.setId(johaa.getString("id"));
                 		propertyList.setCustomer_id(johaa.getString("customer_id"));
                 		propertyList.setUnit_no(johaa.getString("unit_no"));
                 		propertyList.setStreet_no(johaa.getString("street_no"));
                 		
                 		propertyList.setStreet(johaa.getString("street"));
                 		propertyList.setStreet_type(johaa.getString("street_type"));
                 		propertyList.setState(johaa.getString("state"));
                 		propertyList.setSuburb(johaa.getString("suburb"));

                 		propertyList.setPostcode(johaa.getString("postcode"));
                 		propertyList.setStatus(johaa.getString("status"));
                 		propertyList.setCreated(johaa.getString("created"));
                 		propertyList.setCreated_by(johaa.getString("created_by"));

                 		propertyList.setModified(johaa.getString("modified"));
                 		propertyList.setModified_by(johaa.getString("modified_by"));
                 		
						System.out.println("flag count======>>> "+FLAG_COUNT);
						FLAG_COUNT++;

						propListCRM.add(propertyList);
                 		
                 	}
                 }
                 
                 
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            
			// Nothing reads this result. onPostExecute works from propListCRM directly.
			return null;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// All the UI updates share one try block, so if any step throws, the steps after it
			// are skipped.
			try {
				
				dialog1.dismiss();
				loadingViewAnim.stop();
				
				// Each row is given 136 px, so the height is 136 times the count. For example, 3
				// rows make 408 and 15 make 2040. No branch matches more than 15 rows, so in that
				// case the height stays as it was.
				if (propListCRM.size() == 0) {
					ViewGroup.LayoutParams params = listResidential.getLayoutParams();
					params.height = 0;
					//Dynamically assigned listview height.
					listResidential.setLayoutParams(params);
				}
				else if (propListCRM.size() == 1) {
					ViewGroup.LayoutParams params = listResidential.getLayoutParams();
					params.height = 136;
					//Dynamically assigned listview height.
					listResidential.setLayoutParams(params);
				}
				else if(propListCRM.size() == 2)
				{
					ViewGroup.LayoutParams params = listResidential.getLayoutParams();
					params.height = 272;
					//Dynamically assigned listview height.
					listResidential.setLayoutParams(params);
				}
				else if(propListCRM.size() == 3)
				{
					ViewGroup.LayoutParams params = listResidential.getLayoutParams();
					params.height = 408;
					//Dynamically assigned listview height.
					listResidential.setLayoutParams(params);
				}
				else if(propListCRM.size() == 4)
				{
					ViewGroup.LayoutParams params = listResidential.getLayoutParams();
					params.height = 544;
					//Dynamically assigned listview height.
					listResidential.setLayoutParams(params);
				}
				else if(propListCRM.size() == 5)
				{
					ViewGroup.LayoutParams params = listResidential.getLayoutParams();
					params.height = 680;
					//Dynamically assigned listview height.
					listResidential.setLayoutParams(params);
				}
				
				
				else if(propListCRM.size() == 6)
				{
					ViewGroup.LayoutParams params = listResidential.getLayoutParams();
					params.height = 816;
					//Dynamically assigned listview height.
					listResidential.setLayoutParams(params);
				}
				
				else if(propListCRM.size() == 7)
				{
					ViewGroup.LayoutParams params = listResidential.getLayoutParams();
					params.height = 952;
					//Dynamically assigned listview height.
					listResidential.setLayoutParams(params);
				}
				
				else if(propListCRM.size() == 8)
				{
					ViewGroup.LayoutParams params = listResidential.getLayoutParams();
					params.height = 1088;
					//Dynamically assigned listview height.
					listResidential.setLayoutParams(params);
				}
				
				else if(propListCRM.size() == 9)
				{
					ViewGroup.LayoutParams params = listResidential.getLayoutParams();
					params.height = 1224;
					//Dynamically assigned listview height.
					listResidential.setLayoutParams(params);
				}
				
				else if(propListCRM.size() == 10)
				{
					ViewGroup.LayoutParams params = listResidential.getLayoutParams();
					params.height = 1360;
					//Dynamically assigned listview height.
					listResidential.setLayoutParams(params);
				}
				
				else if(propListCRM.size() == 11)
				{
					ViewGroup.LayoutParams params = listResidential.getLayoutParams();
					params.height = 1496;
					//Dynamically assigned listview height.
					listResidential.setLayoutParams(params);
				}
				else if(propListCRM.size() == 12)
				{
					ViewGroup.LayoutParams params = listResidential.getLayoutParams();
					params.height = 1632;
					//Dynamically assigned listview height.
					listResidential.setLayoutParams(params);
				}
				else if(propListCRM.size() == 13)
				{
					ViewGroup.LayoutParams params = listResidential.getLayoutParams();
					params.height = 1768;
					//Dynamically assigned listview height.
					listResidential.setLayoutParams(params);
				}
				else if(propListCRM.size() == 14)
				{
					ViewGroup.LayoutParams params = listResidential.getLayoutParams();
					params.height = 1904;
					//Dynamically assigned listview height.
					listResidential.setLayoutParams(params);
				}
				else if(propListCRM.size() == 15)
				{
					ViewGroup.LayoutParams params = listResidential.getLayoutParams();
					params.height = 2040;
					//Dynamically assigned listview height.
					listResidential.setLayoutParams(params);
				}
				
				
				adapterInvestmentProp = new LazyAdapterPropertyList(FourClickCustomerDetails.this, propListCRM);
				listResidential.setAdapter(adapterInvestmentProp);
				adapterInvestmentProp.notifyDataSetChanged();
				
				scrollView4.smoothScrollTo(0, 0);

				// Exactly 15 properties hides the add-investment row. Any other count shows it.
				if (propListCRM.size() == 15) {
					tblAddInvestment.setVisibility(View.GONE);
				}
				else{
					tblAddInvestment.setVisibility(View.VISIBLE);
				}
			
				
				System.out.println("0 =====================================>");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
	
	
	
	
	/**
	 * Fills the suburb spinner and tries to preselect get_Customers_suburb. The state task starts
	 * it after the state spinner is filled.
	 */
	class suburb_type_residentialProp extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			
			SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
			String user_id_pref = pref1.getString("id", "");
			
			RequestBody formBody = new FormBody.Builder().add("user_id", user_id_pref).build();
            final Request request = new Request.Builder().url("https://crm-api.example/crm/crm_suburb.php")
            		.post(formBody).build();
            String res;
            Response response;
            
            try {
            	
            	// suburb_type_investmentProp writes to the same lists and spinner, so only one of
            	// the two suburb tasks should run at a time.
            	listSuburb.clear();
            	listSuburbName.clear();
            	// Index 0 is a placeholder, so listSuburbName[i + 1] holds the name from
            	// listSuburb[i], and spinner position 0 means no suburb is chosen.
            	listSuburbName.add(0, "Select Suburb");
            	
                response = RestClient.instance().newCall(request).execute();
                res = response.body().string();
                
                JSONObject joaa = new JSONObject(res);
                
                joaa.getInt("status");
                
                // getJSONArray throws when info is missing. In that case only the placeholder
                // stays in the name list.
                JSONArray infoa = joaa.getJSONArray("info");
                
                for(int i=0;i<infoa.length();i++)
                {
                	
                	JSONObject johaa = infoa.getJSONObject(i);
                	
                	ModelClassCRMAddNewCustomer pstAddNewCustomer = new ModelClassCRMAddNewCustomer();

                	pstAddNewCustomer.setSuburb_id(johaa.getString("id"));
                	pstAddNewCustomer.setSuburb_state_id(johaa.getString("state_id"));
                	pstAddNewCustomer.setSuburb_suburb_name(johaa.getString("suburb_name"));
                	pstAddNewCustomer.setSuburb_created_date(johaa.getString("created_date"));
                	pstAddNewCustomer.setSuburb_modified_date(johaa.getString("modified_date"));

                	listSuburb.add(pstAddNewCustomer);                	
                	final String suburb_name = pstAddNewCustomer.getSuburb_suburb_name();
                	listSuburbName.add(suburb_name);

                }
                
                
            } catch (Exception e) {
                e.printStackTrace();
            }
            
			return null;
		}

		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			
			ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(
					FourClickCustomerDetails.this,
					R.layout.spinner_dropdown_crm,R.id.txtProperty, listSuburbName);
			
			spinInvestmentPropSuburb.setAdapter(adapter2);
			adapter2.notifyDataSetChanged();

			spinInvestmentPropSuburb.setSelection(0);
			
			if(!get_Customers_state.equals("Select Suburb")){
				System.out.println("get_Customers suburb================"+get_Customers_suburb);
				// ArrayAdapter.getPosition returns -1 when the name is not in the list.
				spinInvestmentPropSuburb.setSelection(adapter2.getPosition(get_Customers_suburb));
			}
			else{
				System.out.println("get_Customers suburb================"+get_Customers_suburb);
				spinInvestmentPropSuburb.setSelection(0);
			}
			
			try {


                // The popup height is set through the Spinner's private mPopup field. If the field
                // is missing or is not a ListPopupWindow, the exception is swallowed and the popup
                // keeps its default height.
                Field popup = Spinner.class.getDeclaredField("mPopup");
                popup.setAccessible(true);

                // Get private mPopup member variable and try cast to ListPopupWindow
                android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(spinInvestmentPropSuburb);

                // Set popupWindow height to 490px
                popupWindow.setHeight(490);
            }
            catch (Exception e) {
                // silently fail...
            }
			// This needs dialog1 and loadingViewAnim to be set already. loadingViewAnim is only
			// assigned in Property_List_Async.onPreExecute.
			dialog1.dismiss();
			loadingViewAnim.stop();
			
			
		}
	}
	
	
	
	
	
	/**
	 * Fills the same suburb spinner as suburb_type_residentialProp, but always leaves the
	 * placeholder selected and does not preselect a stored suburb.
	 */
	class suburb_type_investmentProp extends AsyncTask<String, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			
			SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
			String user_id_pref = pref1.getString("id", "");
			
			RequestBody formBody = new FormBody.Builder().add("user_id", user_id_pref).build();
            final Request request = new Request.Builder().url("https://crm-api.example/crm/crm_suburb.php")
            		.post(formBody).build();
            String res;
            Response response;
            
            try {
            	
            	listSuburb.clear();
            	listSuburbName.clear();
            	// The placeholder keeps the same offset of one between listSuburbName and
            	// listSuburb.
            	listSuburbName.add(0, "Select Suburb");
            	
                response = RestClient.instance().newCall(request).execute();
                res = response.body().string();
                
                JSONObject joaa = new JSONObject(res);
                
                joaa.getInt("status");
                
                JSONArray infoa = joaa.getJSONArray("info");
                
                for(int i=0;i<infoa.length();i++)
                {
                	
                	JSONObject johaa = infoa.getJSONObject(i);
                	
                	ModelClassCRMAddNewCustomer pstAddNewCustomer = new ModelClassCRMAddNewCustomer();

                	pstAddNewCustomer.setSuburb_id(johaa.getString("id"));
                	pstAddNewCustomer.setSuburb_state_id(johaa.getString("state_id"));
                	
                	pstAddNewCustomer.setSuburb_suburb_name(johaa.getString("suburb_name"));
                	pstAddNewCustomer.setSuburb_created_date(johaa.getString("created_date"));
                	pstAddNewCustomer.setSuburb_modified_date(johaa.getString("modified_date"));

                	listSuburb.add(pstAddNewCustomer);
                	
                	final String suburb_name = pstAddNewCustomer.getSuburb_suburb_name();
                	
                	listSuburbName.add(suburb_name);

                }
                
                
            } catch (Exception e) {
                e.printStackTrace();
            }
            
			return null;
		}

		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			
			ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(
					FourClickCustomerDetails.this,
					R.layout.spinner_dropdown_crm,R.id.txtProperty, listSuburbName);
			
			spinInvestmentPropSuburb.setAdapter(adapter2);
			adapter2.notifyDataSetChanged();

			System.out.println("get_Customers suburb================"+get_Customers_suburb);
			
			spinInvestmentPropSuburb.setSelection(0);
			
		
			try {


                Field popup = Spinner.class.getDeclaredField("mPopup");
                popup.setAccessible(true);

                // Get private mPopup member variable and try cast to ListPopupWindow
                android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(spinInvestmentPropSuburb);

                // Set popupWindow height to 490px
                popupWindow.setHeight(490);
            }
            catch (Exception e) {
                // silently fail...
            }
			
			// Like the residential suburb task, this needs dialog1 and loadingViewAnim to be set
			// before it finishes.
			dialog1.dismiss();
			loadingViewAnim.stop();
			
		}
	}

	
	
	/**
	 * Fills the state spinner, preselects get_Customers_state, and then starts the suburb load.
	 */
	class state_type_residentialProp extends AsyncTask<String, Void, Boolean> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			
			SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
			// Sends the user id kept under "id" in MyPref. The property list uses "customer_id"
			// instead. A missing key sends an empty string.
			String user_id_pref = pref1.getString("id", "");
			
			RequestBody formBody = new FormBody.Builder().add("user_id", user_id_pref).build();
            final Request request = new Request.Builder().url("https://crm-api.example/crm/crm_state.php")
            		.post(formBody).build();
            String res;
            Response response;
            
            try {
            	
            	listState.clear();
            	
            	listStatetName.clear();
            	  
            	// The "Select State" placeholder sits at position 0, so listStatetName[i + 1]
            	// holds the name from listState[i].
            	listStatetName.add(0,"Select State");
            	
                response = RestClient.instance().newCall(request).execute();
                res = response.body().string();
                
                JSONObject joaa = new JSONObject(res);
                
                joaa.getInt("status");
                
                JSONArray infoa = joaa.getJSONArray("info");
                
                for(int i=0;i<infoa.length();i++)
                {
                	
                	JSONObject johaa = infoa.getJSONObject(i);
                	
                	ModelClassCRMAddNewCustomer pstAddNewCustomer = new ModelClassCRMAddNewCustomer();

                	pstAddNewCustomer.setState_id(johaa.getString("id"));
                	
                	pstAddNewCustomer.setState_name(johaa.getString("state_name"));
                	pstAddNewCustomer.setState_created_date(johaa.getString("created_date"));
                	pstAddNewCustomer.setState_modified_date(johaa.getString("modified_date"));

                	listState.add(pstAddNewCustomer);
                	
                	
                	final String state_name = pstAddNewCustomer.getState_name();
                	listStatetName.add(state_name);
                	

                }
                
                
            } catch (Exception e) {
                e.printStackTrace();
            }
            
			return null;
		}

		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			
			// This sets the popup height on spinInvestmentPropState before its adapter is replaced
			// below, and any failure leaves the default height.
			try {


                Field popup = Spinner.class.getDeclaredField("mPopup");
                popup.setAccessible(true);

                // Get private mPopup member variable and try cast to ListPopupWindow
                android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(spinInvestmentPropState);

                // Set popupWindow height to 490px
                popupWindow.setHeight(490);
            }
            catch (Exception e) {
                // silently fail...
            }
			
			ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(
					FourClickCustomerDetails.this,
					R.layout.spinner_dropdown_crm,R.id.txtProperty, listStatetName);
			
			spinInvestmentPropState.setAdapter(adapter1);
			adapter1.notifyDataSetChanged();
			
			// The placeholder text selects position 0 directly. Any other name is looked up in the
			// new adapter.
			if(!get_Customers_state.equals("Select State")){
				System.out.println("get_Customers_state================"+get_Customers_state);
				spinInvestmentPropState.setSelection(adapter1.getPosition(get_Customers_state));
			}
			else{
				System.out.println("get_Customers_state================"+get_Customers_state);
				spinInvestmentPropState.setSelection(0);
			}
			
			
			
			// Starts the suburb load only after the state spinner is set up, so states and suburbs
			// are always filled in that order.
			new suburb_type_residentialProp().execute();
			
			
		}
	}
}
