/*
 * Shows a list of marketing offers loaded from a server, with code, supplier and price for each.
 * The user can narrow the list by main category, subcategory and location, sort it by code or
 * price, and open a supplier detail panel. onCreate starts a chain of background requests: the
 * main-category task starts the subcategory task when it finishes, and that task starts the
 * full-list task, which builds the first adapter, splits codes for code ordering and closes the
 * progress dialog; the location request runs beside this chain. The spinner listeners copy
 * matching rows from marketingList into derived lists, build a fresh adapter over them, re-attach
 * the header sort listeners and record in FLAG which list is showing. Each list request posts the
 * checking_id kept in the MyPref preferences, which jsonUserChecking refreshes from the saved
 * login email on every resume.
 */
package com.app.slpworld;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.slpworld.fingerprint.FingerprintBaseActivity;
import com.app.slpworld.model.ModelClassMarketing;
import com.app.slpworld.model.ModelClassSubMarketingCategory;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.RestClient;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is the click listener for the back arrow and for the first header row's code and
 * price cells, until a category choice replaces those header listeners with inner ones.
 */
public class MarketingAppActivity extends FingerprintBaseActivity implements View.OnClickListener {
	/**
	 * LinearLayout1 and LinearLayout11 are two header rows shown one at a time. LinearLayout1
	 * carries linearCode and linearPrice, and LinearLayout11 carries linearCode1 and linearPrice1.
	 * Each handler that swaps the list also picks which row is visible and which list its clicks
	 * sort.
	 */
	private LinearLayout linearHome,LinearLayout1,linearMarketingMain,linearSubMarketing,linearProgress,linearCode,
			linearPrice,LinearLayout11,linearNoData;
	private ImageView imgMarketingBack, imgMarketingSubBack,imgProgress;
	private TextView txtSupplierWebsite, txtSupplierDesc,txtMarketingTItle;
	private ListView listMarketing;
	private LazyAdapterMarketing adapterMarketing;
	private Context mContext;
	/**
	 * Filled by setList from marketingList: intList takes rows whose code has no ASCII letter and
	 * is sorted numerically, SLPList takes rows whose code has one and is sorted as text.
	 */
	private List<ModelClassMarketing> intList = new ArrayList<>();
	private List<ModelClassMarketing> SLPList = new ArrayList<>();
	/**
	 * Concatenation of SLPList and intList in the order chosen by codeOrder_Decending or
	 * codeOrder_Ascending; cleared and refilled on each such call.
	 */
	private LinkedList<ModelClassMarketing> newList = new LinkedList<>();
	/**
	 * Every row from the server, cleared and refilled by jsonMarketingList. The price handlers for
	 * the unfiltered view sort it in place, and the category and subcategory filters scan it in
	 * its current order.
	 */
	private LinkedList<ModelClassMarketing> marketingList = new LinkedList<>();
	/**
	 * Copies of the marketingList rows whose category id equals the chosen main category, rebuilt
	 * on each category selection; its own sort handlers reorder these copies without touching
	 * marketingList.
	 */
	private LinkedList<ModelClassMarketing> marketingListCategoryWise = new LinkedList<>();
	private LinkedList<ModelClassMarketing> marketingListLocation = new LinkedList<>();
	/**
	 * Every subcategory from the server with its parent category id; the category listener scans
	 * it to build the subcategory choices.
	 */
	private LinkedList<ModelClassSubMarketingCategory> marketingSubCatList = new LinkedList<>();
	/**
	 * Subcategories of the chosen main category, cleared and refilled on each category selection.
	 */
	private LinkedList<ModelClassSubMarketingCategory> aamarketingSubCatList = new LinkedList<>();
	/**
	 * Rows matching both the chosen main category and subcategory. Being static, this list and the
	 * other static lists below belong to the class, so every instance of the activity in the
	 * process shares them.
	 */
	private static LinkedList<ModelClassMarketing> filterMarketingList = new LinkedList<>();
	/**
	 * No code here adds to this list, so an adapter built on it has no rows and its constructor
	 * switches to the no-data panel.
	 */
	private static LinkedList<ModelClassMarketing> emptyList = new LinkedList<>();
	private static LinkedList<ModelClassMarketing> sortMarketingList = new LinkedList<>();
	/**
	 * Parallel lists: index 0 holds the placeholder id "0" and "Select Category", and later
	 * indexes follow the server order, so a category spinner position indexes straight into
	 * mainCategoryListID.
	 */
	private static List<String> mainCategoryListID = new ArrayList<>();
	private static List<String> mainCategoryListNAME = new ArrayList<>();
	/**
	 * Parallel lists of all subcategory ids and names with a placeholder at index 0;
	 * mainSubCategoryID collects each subcategory's parent id.
	 */
	private static List<String> subCategoryListID = new ArrayList<>();
	private static List<String> subCategoryListNAME = new ArrayList<>();
	private static List<String> mainSubCategoryID = new ArrayList<>();
	/**
	 * Location names for the location spinner, with "Select Location" at index 0, which the
	 * location listener treats as no filter.
	 */
	private static List<String> listLocation = new ArrayList<>();
	/**
	 * Backing data of the subcategory spinner after a category choice: filterList holds the names
	 * and filterList2 the subcategory ids at matching positions, both with a placeholder entry
	 * first; filterList1 receives the parent ids.
	 */
	private static List<String> filterList = new ArrayList<>();
	private static List<String> filterList1 = new ArrayList<>();
	private static List<String> filterList2 = new ArrayList<>();
	/**
	 * Two-state toggles, 0 or 1: a click sorts descending when the state is 0 and ascending when
	 * it is 1, then flips the state. btnstateCode and btnstatePrice serve the activity's own
	 * onClick, and the Sorted pair serves every inner header listener. Being public static, they
	 * keep their value across activity instances.
	 */
	public static int btnstateCode = 0;
	public static int btnstatePrice = 0;
	public static int btnstateSortedCode = 0;
	public static int btnstateSortedPrice = 0;

	private Spinner spinCategory, spinSubCategory,spinLocation;
	/**
	 * Ids of the current spinner choices; "0" marks the placeholder position in both spinners.
	 */
	private String selected_main_category_id = "";
	private String selected_sub_category_id = "";
	/**
	 * Scratch fields written while scanning marketingList and read within the same loop iteration.
	 */
	private String list_main_common_id = "";
	private String list_sub_common_id = "";
	private String list_cat_id = "";
	private String cat_id = "";
	private Handler handler;
	private String Response="";
	private int temp=0;
	private Dialog dialog_no_web;
	private Dialog dialog1;
	private Dialog dialog_no_internet;
	private String sub_id = "";
	private AnimationDrawable loadingViewAnim=null;
	/**
	 * Empty until jsonMarketingList finishes, so a supplier tap before then matches no branch: the
	 * detail panel opens but none of its fields are filled.
	 */
	private String FLAG="";
	/**
	 * Binds views and click handling, caps both category dropdown heights, disables the
	 * subcategory spinner until a category is picked, starts the loading requests and then
	 * attaches the three spinner listeners.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_marketing_app);
		mContext = this;
		handler = new Handler();
		// initialise must run before clickListners, which sets listeners on the views that
		// initialise looks up.
		initialise();
		clickListners();
		// Reflection reaches Spinner's private popup to set its height to 500 pixels. If the field
		// is absent, is not a ListPopupWindow (as in dialog mode), or cannot be accessed, the
		// exception is ignored and the default height stays.
		try {
			Field popup = Spinner.class.getDeclaredField("mPopup");
			popup.setAccessible(true);

			// Get private mPopup member variable and try cast to ListPopupWindow
			ListPopupWindow popupWindow = (ListPopupWindow)
					popup.get(spinCategory);

			// Set popupWindow height
			popupWindow.setHeight(500);
		}
		catch (Exception e) {
			// silently fail...
		}
		// Same height cap for the subcategory dropdown, failing quietly in the same cases.
		try {
			Field popup = Spinner.class.getDeclaredField("mPopup");
			popup.setAccessible(true);

			// Get private mPopup member variable and try cast to ListPopupWindow
			ListPopupWindow popupWindow = (ListPopupWindow)
					popup.get(spinSubCategory);

			// Set popupWindow height
			popupWindow.setHeight(500);
		}
		catch (Exception e) {
			// silently fail...
		}
		txtMarketingTItle.setText("SLP Marketing Solutions");
		// The subcategory spinner stays inert until the category listener enables it, which
		// happens for position 1 or for a category that has rows.
		spinSubCategory.setEnabled(false);
		spinSubCategory.setClickable(false);
		// Starts the main category, subcategory and full list requests one after another; the
		// progress dialog shown there stays up until the full list is displayed.
		showDialogProgressMainCategory();
		// The location list loads beside that chain, so its spinner can be filled before or after
		// the offer list arrives.
		String marketing_location_url = "https://api.directory.example/slp_marketing_location.php?";
		new jsonMarketingLocation().execute(marketing_location_url);

		// A category pick rebuilds the category-wise list and the subcategory choices from data
		// already loaded, without a new request. The spinner also reports position 0 when its
		// adapter is first set, which takes the placeholder path below.
		spinCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				try {
					// Cleared first so that rows and subcategory names from the previous choice do
					// not carry over.
					marketingListCategoryWise.clear();
					aamarketingSubCatList.clear();
					filterList.clear();
					filterList2.clear();
					if (spinCategory.getSelectedItemPosition() == 1) {
						spinSubCategory.setEnabled(true);
						spinSubCategory.setClickable(true);
					}
					// The spinner adapter was built from mainCategoryListNAME, which runs parallel
					// to mainCategoryListID, so position i gives the matching id; position 0 gives
					// "0".
					selected_main_category_id = mainCategoryListID.get(i);
					System.out.println("selected main category== " + selected_main_category_id);

					// Copies each row whose category id matches into a fresh model object. With
					// category ids "2", "5", "2" in marketingList and "2" chosen, two copies land
					// in marketingListCategoryWise in the same relative order, and later sorts of
					// those copies leave marketingList untouched.
					for (int z = 0; z < marketingList.size(); z++) {
						list_cat_id = marketingList.get(z).getCategory_id();
						if (selected_main_category_id.equals(list_cat_id)) {
							ModelClassMarketing mktng = new ModelClassMarketing();
							String mid = marketingList.get(z).getId();
							mktng.setId(mid);
							String code = marketingList.get(z).getCode();
							mktng.setCode(code);
							String pro_id = marketingList.get(z).getProvider_id();
							mktng.setProvider_id(pro_id);
							String cat_id = marketingList.get(z).getCategory_id();
							mktng.setCategory_id(cat_id);
							String sub_cat_id = marketingList.get(z).getSubcategory_id();
							mktng.setSubcategory_id(sub_cat_id);
							String office_type = marketingList.get(z).getOffice_type();
							mktng.setOffice_type(office_type);
							String desc = marketingList.get(z).getDescription();
							mktng.setDescription(desc);
							Double price = marketingList.get(z).getPrice();
							mktng.setPrice(price);
							String provider = marketingList.get(z).getProvider();
							mktng.setProvider(provider);
							String abbreviation = marketingList.get(z).getAbbreviation();
							mktng.setAbbreviation(abbreviation);
							String category_nm = marketingList.get(z).getCategory_name();
							mktng.setCategory_name(category_nm);
							String website = marketingList.get(z).getWebsite();
							mktng.setWebsite(website);
							marketingListCategoryWise.add(mktng);

							// The adapter and header listeners are rebuilt on each match, so after
							// the loop the adapter covers the full category-wise list. If no row
							// matches, the adapter from the previous view stays in place.
							adapterMarketing = new LazyAdapterMarketing(MarketingAppActivity.this, marketingListCategoryWise);
							listMarketing.setAdapter(adapterMarketing);
							adapterMarketing.notifyDataSetChanged();
							spinSubCategory.setEnabled(true);
							spinSubCategory.setClickable(true);
							LinearLayout1.setVisibility(View.VISIBLE);
							LinearLayout11.setVisibility(View.GONE);
							FLAG="3";
							// This local view has the same id as the linearCode field, so setting
							// a listener here replaces the activity's own onClick for that header.
							// From then on, its clicks sort the category-wise list.
							LinearLayout linearCode = (LinearLayout) findViewById(R.id.linearCode);
							LinearLayout linearPrice = (LinearLayout) findViewById(R.id.linearPrice);
							linearCode.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// The first click sorts descending and flips the toggle; the
									// next click sorts ascending. The toggle is shared with the
									// subcategory headers, so a click there changes which
									// direction the next click here takes.
									if(btnstateSortedCode == 0){
										System.out.println("aaaaaa sorting code - decending");
										codeSortedOrder_Decending();
										btnstateSortedCode = 1;
									}else if(btnstateSortedCode == 1){
										System.out.println("aaaaa sorting code - ascending");
										codeSortedOrder_Ascending();
										btnstateSortedCode = 0;
									}
								}
								private void codeSortedOrder_Ascending() {
									// Codes compare as text, so "10" sorts before "9", and codes
									// with letters sort by character value. The adapter is rebuilt
									// because it holds a copy of the list it was given.
									Collections.sort(marketingListCategoryWise, new Comparator<ModelClassMarketing>() {
										public int compare(ModelClassMarketing o1, ModelClassMarketing o2) {
											return o1.getCode().compareTo(o2.getCode());
										}
									});
									adapterMarketing = new LazyAdapterMarketing(MarketingAppActivity.this, marketingListCategoryWise);
									listMarketing.setAdapter(adapterMarketing);
									adapterMarketing.notifyDataSetChanged();
								}
								private void codeSortedOrder_Decending() {
									// reverseOrder flips the same text comparison, so "9" now
									// comes before "10".
									Collections.sort(marketingListCategoryWise, Collections.reverseOrder(new Comparator<ModelClassMarketing>() {
										@Override
										public int compare(ModelClassMarketing o1, ModelClassMarketing o2) {
											return o1.getCode().compareTo(o2.getCode());
										}
									}));
									adapterMarketing = new LazyAdapterMarketing(MarketingAppActivity.this, marketingListCategoryWise);
									listMarketing.setAdapter(adapterMarketing);
									adapterMarketing.notifyDataSetChanged();
								}
							});
							linearPrice.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// Same two-state toggle as the code header, driven by
									// btnstateSortedPrice.
									if(btnstateSortedPrice == 0){
										System.out.println("sorting price - decending");
										priceSortingOrder_Decending();
										btnstateSortedPrice = 1;
									}else if(btnstateSortedPrice == 1){
										System.out.println("sorting price - ascending");
										priceSortingOrder_Ascending();
										btnstateSortedPrice = 0;
									}
								}
								private void priceSortingOrder_Ascending() {
									Collections.sort(marketingListCategoryWise, new Comparator<ModelClassMarketing>() {
										public int compare(ModelClassMarketing o1, ModelClassMarketing o2) {
											// Prices compare numerically as Double values, so 9.5
											// comes before 40.0.
											return o1.getPrice().compareTo(o2.getPrice());
										}
									});
									adapterMarketing = new LazyAdapterMarketing(MarketingAppActivity.this, marketingListCategoryWise);
									listMarketing.setAdapter(adapterMarketing);
									adapterMarketing.notifyDataSetChanged();
								}

								private void priceSortingOrder_Decending() {
									Collections.sort(marketingListCategoryWise, Collections.reverseOrder(new Comparator<ModelClassMarketing>() {
										@Override
										public int compare(ModelClassMarketing o1, ModelClassMarketing o2) {
											return o1.getPrice().compareTo(o2.getPrice());
										}
									}));
									adapterMarketing = new LazyAdapterMarketing(MarketingAppActivity.this, marketingListCategoryWise);
									listMarketing.setAdapter(adapterMarketing);
									adapterMarketing.notifyDataSetChanged();
								}
							});
						}
					}
					System.out.println("subspinner selection==" + selected_sub_category_id);
					// Placeholder category: the full list returns under the first header row, and
					// the subcategory spinner goes back to the full name list and is disabled
					// again.
					if(selected_main_category_id.equals("0")){
							LinearLayout1.setVisibility(View.VISIBLE);
							LinearLayout11.setVisibility(View.GONE);
							ArrayAdapter<String> adapter_sub1 = new ArrayAdapter<String>(MarketingAppActivity.this, R.layout.spinner_dropdown_sub_category, R.id.txtSubCategory, subCategoryListNAME);
							spinSubCategory.setAdapter(adapter_sub1);
							adapter_sub1.notifyDataSetChanged();
							spinSubCategory.setEnabled(false);
							spinSubCategory.setClickable(false);
							adapterMarketing = new LazyAdapterMarketing(MarketingAppActivity.this, marketingList);
							listMarketing.setAdapter(adapterMarketing);
							adapterMarketing.notifyDataSetChanged();
					}
					// Placeholder entries at index 0 keep filterList and filterList2 aligned with
					// spinner positions, and the "0" id lets the subcategory listener treat that
					// position as no subcategory.
					filterList.add("Select subcategory");
					filterList1.add("0");
					filterList2.add("0");
					// Collects subcategories whose parent id equals the chosen category. The
					// spinner adapter is set inside the loop, so with no match it is not replaced
					// here. For a category with subcategories "Print" and "Radio", filterList ends
					// as placeholder, "Print", "Radio", and filterList2 ends as "0" followed by
					// their two ids.
					for (int j = 0; j < marketingSubCatList.size(); j++) {
						String common_id = marketingSubCatList.get(j).getCategory_id();
						if(selected_main_category_id.equals(common_id)){
							ModelClassSubMarketingCategory subCat = new ModelClassSubMarketingCategory();
							String name = marketingSubCatList.get(j).getName();
							subCat.setName(name);
							String cat_id = marketingSubCatList.get(j).getCategory_id();
							subCat.setCategory_id(cat_id);
							String sub_id = marketingSubCatList.get(j).getId();
							subCat.setId(sub_id);

							filterList.add(name);
							filterList1.add(cat_id);
							filterList2.add(sub_id);

							ArrayAdapter<String> adapter_sub = new ArrayAdapter<String>(MarketingAppActivity.this, R.layout.spinner_dropdown_sub_category, R.id.txtSubCategory, filterList);
							spinSubCategory.setAdapter(adapter_sub);
							adapter_sub.notifyDataSetChanged();

							aamarketingSubCatList.add(subCat);

							System.out.println("aamarketingSubCatList.size====" + aamarketingSubCatList.size());
							System.out.println("filter2.size = " + filterList2.size());
						}
					}
				}catch (Exception e){

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});

		// A subcategory pick narrows the rows of the chosen category to that subcategory or, for
		// the placeholder, restores the category-wise list or the full list.
		spinSubCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				try {
					filterMarketingList.clear();
					System.out.println("====sub==========" + filterList2.get(i));
					// filterList2 lines up with filterList, which backs the spinner after a
					// category choice, so position i gives the subcategory id and position 0 gives
					// "0".
					selected_sub_category_id = filterList2.get(i);

					// Placeholder subcategory: fall back to the category-wise list under the first
					// header row.
					if (selected_sub_category_id.equals("0")) {
						LinearLayout1.setVisibility(View.VISIBLE);
						LinearLayout11.setVisibility(View.GONE);
						adapterMarketing = new LazyAdapterMarketing(MarketingAppActivity.this, marketingListCategoryWise);
						listMarketing.setAdapter(adapterMarketing);
						adapterMarketing.notifyDataSetChanged();
						FLAG="3";
					}
					// Scans every row, and a row must match both ids to be copied. With main "2"
					// and sub "57" chosen, a row with category "2" and subcategory "57" is kept,
					// while one with category "2" and subcategory "58" falls to the branch that
					// may show the no-data panel.
					for (int k = 0; k < marketingList.size(); k++) {
						list_main_common_id = marketingList.get(k).getCategory_id();
						list_sub_common_id = marketingList.get(k).getSubcategory_id();

						if (list_main_common_id.equals(selected_main_category_id)) {
							if (list_sub_common_id.equals(selected_sub_category_id)) {
								// A match brings the list back even if an earlier non-matching row
								// had switched to the no-data panel.
								listMarketing.setVisibility(View.VISIBLE);
								linearNoData.setVisibility(View.GONE);

								ModelClassMarketing mktng = new ModelClassMarketing();
								String mid = marketingList.get(k).getId();
								mktng.setId(mid);
								String code = marketingList.get(k).getCode();
								mktng.setCode(code);
								String pro_id = marketingList.get(k).getProvider_id();
								mktng.setProvider_id(pro_id);
								String cat_id = marketingList.get(k).getCategory_id();
								mktng.setCategory_id(cat_id);
								String sub_cat_id = marketingList.get(k).getSubcategory_id();
								mktng.setSubcategory_id(sub_cat_id);
								String office_type = marketingList.get(k).getOffice_type();
								mktng.setOffice_type(office_type);
								String desc = marketingList.get(k).getDescription();
								mktng.setDescription(desc);
								Double price = marketingList.get(k).getPrice();
								mktng.setPrice(price);
								String provider = marketingList.get(k).getProvider();
								mktng.setProvider(provider);
								String abbreviation = marketingList.get(k).getAbbreviation();
								mktng.setAbbreviation(abbreviation);
								String category_nm=marketingList.get(k).getCategory_name();
								mktng.setCategory_name(category_nm);
								String website = marketingList.get(k).getWebsite();
								mktng.setWebsite(website);
								filterMarketingList.add(mktng);

								System.out.println("sub spinner-- filter marketing list size==" + filterMarketingList.size());

								adapterMarketing = new LazyAdapterMarketing(MarketingAppActivity.this, filterMarketingList);
								listMarketing.setAdapter(adapterMarketing);
								adapterMarketing.notifyDataSetChanged();

								// The filtered view uses the second header row, whose code and
								// price cells get listeners that sort filterMarketingList.
								LinearLayout1.setVisibility(View.GONE);
								LinearLayout11.setVisibility(View.VISIBLE);
								FLAG="1";

								// linearCode1 and linearPrice1 sit in the second header row; each
								// new listener replaces the previous one, so only the last one set
								// counts.
								LinearLayout linearCode = (LinearLayout) findViewById(R.id.linearCode1);
								LinearLayout linearPrice = (LinearLayout) findViewById(R.id.linearPrice1);
								linearCode.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if(btnstateSortedCode == 0){
											System.out.println("sorting code - decending");
											codeSortedOrder_Decending();
											btnstateSortedCode = 1;
										}else if(btnstateSortedCode == 1){
											System.out.println("sorting code - ascending");
											codeSortedOrder_Ascending();
											btnstateSortedCode = 0;
										}
									}
									// Same text order on codes as the category-wise sort, applied
									// to filterMarketingList and followed by a new adapter.
									private void codeSortedOrder_Ascending() {
										Collections.sort(filterMarketingList, new Comparator<ModelClassMarketing>() {
											public int compare(ModelClassMarketing o1, ModelClassMarketing o2) {
												return o1.getCode().compareTo(o2.getCode());
											}
										});
										adapterMarketing = new LazyAdapterMarketing(MarketingAppActivity.this, filterMarketingList);
										listMarketing.setAdapter(adapterMarketing);
										adapterMarketing.notifyDataSetChanged();
									}
									private void codeSortedOrder_Decending() {
										Collections.sort(filterMarketingList, Collections.reverseOrder(new Comparator<ModelClassMarketing>() {
											@Override
											public int compare(ModelClassMarketing o1, ModelClassMarketing o2) {
												return o1.getCode().compareTo(o2.getCode());
											}
										}));
										adapterMarketing = new LazyAdapterMarketing(MarketingAppActivity.this, filterMarketingList);
										listMarketing.setAdapter(adapterMarketing);
										adapterMarketing.notifyDataSetChanged();
									}

								});
								linearPrice.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if(btnstateSortedPrice == 0){
											System.out.println("sorting price - decending");
											priceSortingOrder_Decending();
											btnstateSortedPrice = 1;
										}else if(btnstateSortedPrice == 1){
											System.out.println("sorting price - ascending");
											priceSortingOrder_Ascending();
											btnstateSortedPrice = 0;
										}
									}

									// Numeric price order on the filtered rows, shown through a
									// new adapter because the adapter copies its list.
									private void priceSortingOrder_Ascending() {
										Collections.sort(filterMarketingList, new Comparator<ModelClassMarketing>() {
											public int compare(ModelClassMarketing o1, ModelClassMarketing o2) {
												return o1.getPrice().compareTo(o2.getPrice());
											}
										});
										adapterMarketing = new LazyAdapterMarketing(MarketingAppActivity.this, filterMarketingList);
										listMarketing.setAdapter(adapterMarketing);
										adapterMarketing.notifyDataSetChanged();
									}
									private void priceSortingOrder_Decending() {
										Collections.sort(filterMarketingList, Collections.reverseOrder(new Comparator<ModelClassMarketing>() {
											@Override
											public int compare(ModelClassMarketing o1, ModelClassMarketing o2) {
												return o1.getPrice().compareTo(o2.getPrice());
											}
										}));
										adapterMarketing = new LazyAdapterMarketing(MarketingAppActivity.this, filterMarketingList);
										listMarketing.setAdapter(adapterMarketing);
										adapterMarketing.notifyDataSetChanged();
									}
								});
							}else if (filterMarketingList.isEmpty() && ((selected_main_category_id.contains("1") && selected_sub_category_id.contains("15")) ||
									(selected_main_category_id.contains("1") && selected_sub_category_id.contains("20")) ||
									(selected_main_category_id.contains("1") && selected_sub_category_id.contains("30")) ||
									(selected_main_category_id.contains("7") && selected_sub_category_id.contains("32")) ||
									(selected_main_category_id.contains("11") && selected_sub_category_id.contains("52")) ||
									(selected_main_category_id.contains("11") && selected_sub_category_id.contains("53")) ||
									(selected_main_category_id.contains("2") && selected_sub_category_id.contains("57")) ||
									(selected_main_category_id.contains("2") && selected_sub_category_id.contains("58")) ||
									(selected_main_category_id.contains("3") && selected_sub_category_id.contains("47")) ||
									(selected_main_category_id.contains("3") && selected_sub_category_id.contains("48")) ||
									(selected_main_category_id.contains("3") && selected_sub_category_id.contains("49")) ||
									(selected_main_category_id.contains("3") && selected_sub_category_id.contains("50")) ||
									(selected_main_category_id.contains("3") && selected_sub_category_id.contains("51")))){
								// Reached for rows of the chosen main category whose subcategory
								// differs from the choice. For the listed id pairs, while no row
								// has matched yet, the list gives way to the no-data panel.
								// contains is a substring test, so a
								// main id of "11" also passes the contains("1") checks.
								System.out.println("emptyList.size()=="+emptyList.size());
								// emptyList never gains rows, so this adapter's constructor
								// already hides the list and shows the no-data panel; the two
								// visibility calls below restate that.
								adapterMarketing = new LazyAdapterMarketing(MarketingAppActivity.this, emptyList);
								listMarketing.setAdapter(adapterMarketing);
								adapterMarketing.notifyDataSetChanged();
								listMarketing.setVisibility(View.GONE);
								linearNoData.setVisibility(View.VISIBLE);
							}
						}
					}
					// After the scan, the placeholder subcategory overrides whatever the loop
					// left: it shows the first header row and the list and hides the no-data
					// panel.
					if (selected_sub_category_id.equals("0")) {
						System.out.println("===============================================");
						LinearLayout1.setVisibility(View.VISIBLE);
						listMarketing.setVisibility(View.VISIBLE);
						LinearLayout11.setVisibility(View.GONE);
						linearNoData.setVisibility(View.GONE);
					}
					// Both placeholders: the full list shows under the second header row. Its code
					// cell now uses the activity's code ordering from setList, and its price cell
					// sorts marketingList in place.
					if (selected_main_category_id.equals("0")) {
						if (selected_sub_category_id.equals("0")) {
							newList.clear();
							adapterMarketing = new LazyAdapterMarketing(MarketingAppActivity.this, marketingList);
							listMarketing.setAdapter(adapterMarketing);
							adapterMarketing.notifyDataSetChanged();
							LinearLayout1.setVisibility(View.GONE);
							LinearLayout11.setVisibility(View.VISIBLE);
							LinearLayout linearCode = (LinearLayout) findViewById(R.id.linearCode1);
							LinearLayout linearPrice = (LinearLayout) findViewById(R.id.linearPrice1);
							// codeOrder_Decending and codeOrder_Ascending rebuild newList from the
							// lists setList prepared and set FLAG to "2".
							linearCode.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if(btnstateSortedCode == 0){
										System.out.println("bbbbsorting code - decending");
										codeOrder_Decending();
										btnstateSortedCode = 1;
									}else if(btnstateSortedCode == 1){
										System.out.println("bbbbbsorting code - ascending");
										codeOrder_Ascending();
										btnstateSortedCode = 0;
									}
								}
							});
							linearPrice.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if(btnstateSortedPrice == 0){
										System.out.println("sorting price - decending");
										priceSortingOrder_Decending();
										btnstateSortedPrice = 1;
									}else if(btnstateSortedPrice == 1){
										System.out.println("sorting price - ascending");
										priceSortingOrder_Ascending();
										btnstateSortedPrice = 0;
									}
								}
								// Unlike the filtered views, these price sorts reorder
								// marketingList itself, so later category scans copy rows in the
								// new price order.
								private void priceSortingOrder_Ascending() {
									Collections.sort(marketingList, new Comparator<ModelClassMarketing>() {
										public int compare(ModelClassMarketing o1, ModelClassMarketing o2) {
											return o1.getPrice().compareTo(o2.getPrice());
										}
									});
									adapterMarketing = new LazyAdapterMarketing(MarketingAppActivity.this, marketingList);
									listMarketing.setAdapter(adapterMarketing);
									adapterMarketing.notifyDataSetChanged();
								}
								private void priceSortingOrder_Decending() {
									Collections.sort(marketingList, Collections.reverseOrder(new Comparator<ModelClassMarketing>() {
										@Override
										public int compare(ModelClassMarketing o1, ModelClassMarketing o2) {
											return o1.getPrice().compareTo(o2.getPrice());
										}
									}));
									adapterMarketing = new LazyAdapterMarketing(MarketingAppActivity.this, marketingList);
									listMarketing.setAdapter(adapterMarketing);
									adapterMarketing.notifyDataSetChanged();
								}
							});
						}
					}
				}catch (Exception e){

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});
		// Location filtering acts on whatever adapter is current. The filter is stored in that
		// adapter instance, so a handler that builds a new adapter afterwards starts it unfiltered
		// while the spinner still shows the location.
		spinLocation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
				// adapterMarketing is null until a list has been shown; in that case a location
				// pick does nothing.
				if (adapterMarketing != null) {
					if(i == 0){
						adapterMarketing.removeFilter(LazyAdapterMarketing.FILTER_TYPE_STATUS);
					}else {
						// The trimmed item text is matched as a substring of each row's office
						// type.
						String selectedStatus = spinLocation.getSelectedItem().toString().trim();
						adapterMarketing.applyFilter(LazyAdapterMarketing.FILTER_TYPE_STATUS, selectedStatus);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {

			}
		});
	}

	/**
	 * The progress dialog opens here and is dismissed only when the full list has been shown, at
	 * the end of the request chain.
	 */
	private void showDialogProgressMainCategory() {
		ProgressLoader.getInstance().showProgressDialog(mContext);
		new jsonMarketingMainCat().execute();
	}

	/**
	 * Second link of the chain, started once the main categories have been set into their spinner.
	 */
	private void showDialogProgressSubCategory() {
		new jsonMarketingSubCat().execute();
	}
	/**
	 * Last link of the chain, started once the subcategories have been set into their spinner.
	 */
	protected void showDialogProgress() {
		new jsonMarketingList().execute();
	}
	/**
	 * Looks up the views of activity_marketing_app, so it must follow setContentView; every later
	 * step uses these fields.
	 */
	private void initialise() {
		listMarketing = (ListView) findViewById(R.id.listMarketing);
		spinCategory = (Spinner) findViewById(R.id.spinCategory);
		spinSubCategory = (Spinner) findViewById(R.id.spinSubCategory);
		spinLocation = (Spinner) findViewById(R.id.spinLocation);
		// linearCode and linearPrice are the first header row's cells, which the category listener
		// later rebinds by the same ids.
		linearCode = (LinearLayout) findViewById(R.id.linearCode);
		linearPrice = (LinearLayout) findViewById(R.id.linearPrice);
		imgMarketingBack = (ImageView) findViewById(R.id.imgMarketingBack);
		imgMarketingSubBack = (ImageView) findViewById(R.id.imgMarketingSubBack);
		linearMarketingMain = (LinearLayout) findViewById(R.id.linearMarketingMain);
		linearSubMarketing = (LinearLayout) findViewById(R.id.linearSubMarketing);
		LinearLayout1 = (LinearLayout) findViewById(R.id.LinearLayout1);
		LinearLayout11 = (LinearLayout) findViewById(R.id.LinearLayout11);
		txtSupplierWebsite = (TextView) findViewById(R.id.txtSupplierWebsite);
		txtSupplierDesc = (TextView) findViewById(R.id.txtSupplierDesc);
		txtMarketingTItle = (TextView) findViewById(R.id.txtMarketingTItle);
		TextView view =(TextView)findViewById(R.id.textviewCode);
		TextView view1=(TextView)findViewById(R.id.textSupplier);
		TextView view2=(TextView)findViewById(R.id.textPrice);
		linearNoData=(LinearLayout)findViewById(R.id.linearNoData);
	}

	/**
	 * Routes the back arrow and the first-row header clicks to onClick; the subcategory back arrow
	 * gets its listener from the supplier tap instead.
	 */
	private void clickListners() {
		linearCode.setOnClickListener(this);
		linearPrice.setOnClickListener(this);
		imgMarketingBack.setOnClickListener(this);
	}

	/**
	 * Splits marketingList by whether the code holds an ASCII letter and sorts each part. With
	 * codes "A12", "7", "B3", "10", SLPList becomes "A12", "B3" by text and intList becomes "7",
	 * "10" by number. Rows are appended to whatever the lists already hold, and this runs once per
	 * completed list load.
	 */
	private void setList() {
		System.out.println("setList setList setList....."+marketingList.size());
		for(int k=0;k<marketingList.size();k++)
		{
			ModelClassMarketing mrkt=marketingList.get(k);
			// The pattern must match the whole code; the .* on both sides makes it true when at
			// least one letter appears anywhere.
			if(mrkt.getCode().matches(".*[a-zA-Z]+.*")){
				// does contain alphabet
				SLPList.add(mrkt);
				System.out.println("SLPLIst All....."+mrkt.getCode());
			}else {
				intList.add(mrkt);
				System.out.println("intList All....."+mrkt.getCode());
			}
		}
		Collections.sort(SLPList, new Comparator<ModelClassMarketing>()
		{
			public int compare(ModelClassMarketing o1, ModelClassMarketing o2)
			{
				return (o1.getCode().compareTo(o2.getCode()));
			}
		});

		// Codes without letters are parsed as int, so they must be plain integers within int
		// range. A code such as "12-3" or an empty code makes parseInt throw during the sort.
		Collections.sort(intList, new Comparator<ModelClassMarketing>()
		{
			public int compare(ModelClassMarketing o1, ModelClassMarketing o2)
			{
				int first = Integer.parseInt(o1.getCode());
				int second = Integer.parseInt(o2.getCode());
				// Three-way comparison of the parsed values: 7 against 10 gives -1, so 7 sorts
				// first.
				return first > second ? 1 : (first < second ) ? -1 : 0 ;
			}
		});
	}

	/**
	 * Handles the back arrow and, until a category choice rebinds them, the first header row's
	 * code and price cells.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.imgMarketingBack:
				// finish only schedules the close, so the preference write and the new activity
				// below still run. The redirect value is written with apply, which updates memory
				// at once and writes to disk later.
				finish();
				SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
				SharedPreferences.Editor e = pref1.edit();
				e.putString("redirect", "marketing");
				e.apply();
				Intent intent = new Intent(this,
						MainActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				break;
			case R.id.linearCode:
				// Code toggle for the unfiltered view: state 0 puts letter codes first, and state
				// 1 puts numeric codes first.
				if(btnstateCode == 0){
					System.out.println("code order desc>>>>>");
					codeOrder_Decending();
					btnstateCode = 1;
				}else if(btnstateCode == 1){
					System.out.println("code order desc>>>>>");
					codeOrder_Ascending();
					btnstateCode = 0;
				}
				break;
			case R.id.linearPrice:
				// Price toggle for the unfiltered view, sorting marketingList in place.
				if (btnstatePrice == 0) {
					System.out.println("Decending==");
					priceOrder_Decending();
					btnstatePrice = 1;
				} else if (btnstatePrice == 1) {
					System.out.println("ascending==");
					priceOrder_Ascending();
					btnstatePrice = 0;
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Descending here means letter codes first, then numeric codes, each part keeping setList's
	 * ascending order. With SLPList "A12", "B3" and intList "7", "10", the list reads A12, B3, 7,
	 * 10. It is built from setList's lists, so it ignores any category choice and any price order.
	 */
	@SuppressLint("NewApi")
	private void codeOrder_Decending() {
		newList.clear();
		newList.addAll(SLPList);
		newList.addAll(intList);
		adapterMarketing = new LazyAdapterMarketing(MarketingAppActivity.this, newList);
		listMarketing.setAdapter(adapterMarketing);
		adapterMarketing.notifyDataSetChanged();
		FLAG="2";
	}

	/**
	 * Ascending puts the numeric codes first: with the same lists, 7, 10, A12, B3.
	 */
	@SuppressLint("NewApi")
	private void codeOrder_Ascending() {
		newList.clear();
		newList.addAll(intList);
		newList.addAll(SLPList);
		adapterMarketing = new LazyAdapterMarketing(MarketingAppActivity.this, newList);
		listMarketing.setAdapter(adapterMarketing);
		adapterMarketing.notifyDataSetChanged();
		FLAG="2";
	}

	/**
	 * Sorts marketingList itself from highest to lowest price, for example 40.0, 12.5, 9.5, and
	 * records FLAG "0" since that list is now shown.
	 */
	@SuppressLint("NewApi")
	private void priceOrder_Decending() {
		Collections.sort(marketingList, Collections.reverseOrder(new Comparator<ModelClassMarketing>() {
			@Override
			public int compare(ModelClassMarketing o1, ModelClassMarketing o2) {
				return o1.getPrice().compareTo(o2.getPrice());
			}
		}));
		adapterMarketing = new LazyAdapterMarketing(MarketingAppActivity.this, marketingList);
		listMarketing.setAdapter(adapterMarketing);
		adapterMarketing.notifyDataSetChanged();
		FLAG="0";
	}

	/**
	 * Lowest price first, again reordering marketingList in place.
	 */
	@SuppressLint("NewApi")
	private void priceOrder_Ascending() {
		Collections.sort(marketingList, new Comparator<ModelClassMarketing>() {
			public int compare(ModelClassMarketing o1, ModelClassMarketing o2) {
				return o1.getPrice().compareTo(o2.getPrice());
			}
		});
		adapterMarketing = new LazyAdapterMarketing(MarketingAppActivity.this, marketingList);
		listMarketing.setAdapter(adapterMarketing);
		adapterMarketing.notifyDataSetChanged();
		FLAG="0";
	}

	/**
	 * The body is empty and does not call super, so the system back action leaves this screen
	 * open; only the back arrows navigate.
	 */
	@Override
	public void onBackPressed() {
	}


	/**
	 * Row adapter for the offer list. It snapshots the list it is given, keeps a location filter
	 * per instance and renders from the filtered copy. Because of the snapshot, every handler that
	 * sorts or narrows a list builds a new adapter rather than notifying the old one.
	 */
	public class LazyAdapterMarketing extends BaseAdapter {
		private List<ModelClassMarketing> worldpopulationlist = null;
		Context mContext;
		LayoutInflater inflater;
		private ArrayList<ModelClassMarketing> originalArrayList;
		private List<ModelClassMarketing> filteredArrayList;
		/**
		 * Filter values keyed by filter type; filterM2 acts only on FILTER_TYPE_STATUS.
		 */
		private Map<Integer, String> appliedFilter = new HashMap<>();
		public static final int FILTER_TYPE_STATUS = 122;
		public LazyAdapterMarketing(Context photosearch, List<ModelClassMarketing> wp) {
			mContext = photosearch;
			this.worldpopulationlist = wp;
			inflater = LayoutInflater.from(mContext);
			// Copy taken at construction, so later in-place sorts of the source list do not change
			// what this adapter shows.
			this.originalArrayList = new ArrayList<>(wp);
			// Running the filter here also sets list and no-data visibility from the start, so an
			// adapter over an empty list immediately shows the no-data panel.
			filterM2();
		}
		private void logD(String msg) {
			Log.d("Adapter Filter", msg);
		}

		/**
		 * Rows are reached only through filteredArrayList inside getView, so position lookups are
		 * not served: getItem gives null and getItemId gives 0.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Reuses a recycled row when one is given and fills code, provider and a two-decimal price
		 * from the filtered list. Each time, it attaches a fresh supplier click listener,
		 * replacing the one left from the row's previous use.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View vi = convertView;
			if (convertView == null) {
				vi = inflater.inflate(R.layout.lazy_adapter_marketing_list, null);
			}
			// Any exception while binding is swallowed, and the row is returned filled as far as
			// it got.
			try {
				TextView txtCode = (TextView) vi.findViewById(R.id.txtCode);
				TextView txtSupplier = (TextView) vi.findViewById(R.id.txtSupplier);
				TextView txtPrice = (TextView) vi.findViewById(R.id.txtPrice);
				final ModelClassMarketing vmpMessage = filteredArrayList.get(position);
				txtCode.setText("" + vmpMessage.getCode());
				txtSupplier.setText("" + vmpMessage.getProvider());
				// Prices are shown with two decimals. For example, 12.5 prints as "$
				// 12.50" and 40.0 prints as "$ 40.00".
				txtPrice.setText("$ " + String.format(Locale.US, "%.2f", vmpMessage.getPrice()));

				// Tapping the supplier name switches to the detail panel and swaps which back
				// arrow is visible.
				txtSupplier.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						linearMarketingMain.setVisibility(View.GONE);
						linearSubMarketing.setVisibility(View.VISIBLE);
						imgMarketingBack.setVisibility(View.GONE);
						imgMarketingSubBack.setVisibility(View.VISIBLE);
						// FLAG names the list last put in the adapter: "0" marketingList, "1"
						// filterMarketingList, "2" newList after a code-order click, and "3"
						// marketingListCategoryWise. Every branch reads the tapped row itself
						// (vmpMessage), so the detail matches the row whatever FLAG holds, also
						// under a location filter or after a later sort.
						if(FLAG.equals("1")){
							System.out.println("inside flag = 1--------------");
							System.out.println("desc---: "+vmpMessage.getDescription());
							String desc = vmpMessage.getDescription();
							final String website = vmpMessage.getWebsite();
							final String supplier_nm = vmpMessage.getProvider();
							System.out.println("desc = " + desc);
							System.out.println("website = " + website);
							System.out.println("supplier name= " + supplier_nm);

							txtMarketingTItle.setText("" + supplier_nm);
							// An empty description, or one containing the text "null" anywhere,
							// shows the fallback text. JSONObject.getString turns a JSON null
							// value into "null", so such a value lands here.
							if (desc.equals("") || desc.contains("null")) {
								txtSupplierDesc.setText("No description available");
							} else {
								txtSupplierDesc.setText("" + desc);
							}

							if (!website.equals("")) {
								System.out.println("provider_website= " + website);
								txtSupplierWebsite.setText(website);
								txtSupplierWebsite.setClickable(true);
								if(website.equals("http://")){
									System.out.println("inside==== http://");
									txtSupplierWebsite.setText("Supplier's Website");
									txtSupplierWebsite.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											txtSupplierWebsite.setClickable(true);
											Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_no_website));
										}
									});
								}else {
									txtSupplierWebsite.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											// The activity finishes before the view intent starts,
											// so this screen is not kept behind the opened page.
											finish();
											Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(website));
											startActivity(in);
										}
									});
								}
							}else {
								txtSupplierWebsite.setText("Supplier's Website");
								txtSupplierWebsite.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										txtSupplierWebsite.setClickable(true);
										Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_no_website));
									}
								});
							}
							// The subcategory back arrow's listener is set on each supplier tap;
							// it restores the list panel, the main back arrow and the fixed title.
							imgMarketingSubBack.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									linearMarketingMain.setVisibility(View.VISIBLE);
									linearSubMarketing.setVisibility(View.GONE);
									imgMarketingBack.setVisibility(View.VISIBLE);
									imgMarketingSubBack.setVisibility(View.GONE);
									txtMarketingTItle.setText("SLP Marketing Solutions");
								}
							});

						}else if(FLAG.equals("0")){
							// Same detail steps as the branch above, again read from the tapped
							// row.
							System.out.println("inside flag = 0>>>>>>>>>>>>>>>>>>>>>");
							String id = vmpMessage.getId();
							String desc = vmpMessage.getDescription();
							final String website = vmpMessage.getWebsite();
							final String supplier_nm = vmpMessage.getProvider();
							System.out.println("id = " + id);
							System.out.println("desc = " + desc);
							System.out.println("website = " + website);
							System.out.println("provider= " + supplier_nm);

							txtMarketingTItle.setText("" + supplier_nm);
							if (desc.equals("") || desc.contains("null")) {
								txtSupplierDesc.setText("No description available");
							} else {
								txtSupplierDesc.setText("" + desc);
							}

							if (!website.equals("")) {
								System.out.println("supplier_website= " + website);
								txtSupplierWebsite.setText(website);
								txtSupplierWebsite.setClickable(true);
								if(website.equals("http://")){
									System.out.println("inside==== http://");
									txtSupplierWebsite.setText("Supplier's Website");
									txtSupplierWebsite.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											txtSupplierWebsite.setClickable(true);
											Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_no_website));
										}
									});
								}else {
									txtSupplierWebsite.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											finish();
											Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(website));
											startActivity(in);
										}
									});
								}
							}else {
								txtSupplierWebsite.setText("Supplier's Website");
								txtSupplierWebsite.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										txtSupplierWebsite.setClickable(true);
										Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_no_website));
									}
								});
							}
							imgMarketingSubBack.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									linearMarketingMain.setVisibility(View.VISIBLE);
									linearSubMarketing.setVisibility(View.GONE);
									imgMarketingBack.setVisibility(View.VISIBLE);
									imgMarketingSubBack.setVisibility(View.GONE);
									txtMarketingTItle.setText("SLP Marketing Solutions");
								}
							});
						}else if(FLAG.equals("2")){
							// Same detail steps as the branches above.
							System.out.println("inside flag = 2>>>>>>>>>>>>>>>>>>>>>");
							String id = vmpMessage.getId();
							String desc = vmpMessage.getDescription();
							final String website = vmpMessage.getWebsite();
							final String supplier_nm = vmpMessage.getProvider();
							System.out.println("id = " + id);
							System.out.println("desc = " + desc);
							System.out.println("website = " + website);
							System.out.println("provide = " + supplier_nm);

							txtMarketingTItle.setText(supplier_nm);
							if (desc.equals("") || desc.contains("null")) {
								txtSupplierDesc.setText("No description available");
							} else {
								txtSupplierDesc.setText("" + desc);
							}

							if (!website.equals("")) {
								System.out.println("provider_website= " + website);
								txtSupplierWebsite.setText(website);
								txtSupplierWebsite.setClickable(true);
								if(website.equals("http://")){
									System.out.println("inside==== http://");
									txtSupplierWebsite.setText("Supplier's Website");
									txtSupplierWebsite.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											txtSupplierWebsite.setClickable(true);
											Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_no_website));
										}
									});
								}else {
									txtSupplierWebsite.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											finish();
											Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(website));
											startActivity(in);
										}
									});
								}
							}else {
								txtSupplierWebsite.setText("Supplier's Website");
								txtSupplierWebsite.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										txtSupplierWebsite.setClickable(true);
										Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_no_website));
									}
								});
							}
							imgMarketingSubBack.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									linearMarketingMain.setVisibility(View.VISIBLE);
									linearSubMarketing.setVisibility(View.GONE);
									imgMarketingBack.setVisibility(View.VISIBLE);
									imgMarketingSubBack.setVisibility(View.GONE);
									txtMarketingTItle.setText("SLP Marketing Solutions");
								}
							});
						}else if(FLAG.equals("3")) {
							// Same detail steps as the branches above.
							System.out.println("inside flag = 3>>>>>>>>>>>>>>>>>>>>>");
							String id = vmpMessage.getId();
							String desc = vmpMessage.getDescription();
							final String website = vmpMessage.getWebsite();
							final String supplier_nm = vmpMessage.getProvider();
							System.out.println("id = " + id);
							System.out.println("desc = " + desc);
							System.out.println("website = " + website);
							System.out.println("provider = " + supplier_nm);

							txtMarketingTItle.setText(supplier_nm);
							if (desc.equals("") || desc.contains("null")) {
								txtSupplierDesc.setText("No description available");
							} else {
								txtSupplierDesc.setText("" + desc);
							}

							if (!website.equals("")) {
								System.out.println("provider_website= " + website);
								txtSupplierWebsite.setText(website);
								txtSupplierWebsite.setClickable(true);
								if(website.equals("http://")){
									System.out.println("inside==== http://");
									txtSupplierWebsite.setText("Supplier's Website");
									txtSupplierWebsite.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											txtSupplierWebsite.setClickable(true);
											Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_no_website));
										}
									});
								}else {
									txtSupplierWebsite.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											finish();
											Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(website));
											startActivity(in);
										}
									});
								}
							}else {
								txtSupplierWebsite.setText("Supplier's Website");
								txtSupplierWebsite.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										txtSupplierWebsite.setClickable(true);
										Dialogs.getInstance().alertDialog(mContext, getString(R.string.alert_message_no_website));
									}
								});
							}
							imgMarketingSubBack.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									linearMarketingMain.setVisibility(View.VISIBLE);
									linearSubMarketing.setVisibility(View.GONE);
									imgMarketingBack.setVisibility(View.VISIBLE);
									imgMarketingSubBack.setVisibility(View.GONE);
									txtMarketingTItle.setText("SLP Marketing Solutions");
								}
							});
						}
					}
				});
			} catch (Exception e) {
			}
			return vi;
		}
		/**
		 * Counts the filtered rows; filteredArrayList is set by the constructor's filterM2, so it
		 * is never null here.
		 */
		@Override
		public int getCount() {
			return filteredArrayList.size();
		}
		/**
		 * Stores or replaces the value for the filter type, then recomputes from the original
		 * snapshot.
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
		/**
		 * Drops the filter type and recomputes, so the full snapshot shows again when no filter
		 * remains.
		 */
		private void removeFilter(int filter) {
			appliedFilter.remove(filter);
			logD("Current filter applied");
			for (Map.Entry<Integer, String> entry : appliedFilter.entrySet()) {
				logD("------- " + String.valueOf(entry.getKey()) + " " + entry.getValue());
			}
			filterM2();
		}
		/**
		 * Recomputes from the untouched snapshot each time, so filters do not stack across
		 * choices. With five rows where two match "North", picking "North" shows two, and then
		 * picking "South" starts again from all five. It also drives the activity's list and
		 * no-data views.
		 */
		private void filterM2() {
			filteredArrayList = new ArrayList<>(originalArrayList);
			for (Map.Entry<Integer, String> entry : appliedFilter.entrySet()) {
				switch (entry.getKey()) {
					case FILTER_TYPE_STATUS:
						filteredArrayList = filterByStatus(filteredArrayList, entry.getValue());
						break;
					default:
						break;
				}
			}
			logD("notifying new data");
			for (ModelClassMarketing model : filteredArrayList) {
				logD("--- " + model.getOffice_type());
			}
			if (filteredArrayList.isEmpty()) {
				listMarketing.setVisibility(View.GONE);
				linearNoData.setVisibility(View.VISIBLE);
			} else {
				listMarketing.setVisibility(View.VISIBLE);
				linearNoData.setVisibility(View.GONE);
			}

			notifyDataSetChanged();
		}
		/**
		 * Keeps rows whose office type contains the chosen text. This is a substring test, so
		 * choosing "East" keeps "East" and "North East" alike.
		 */
		private List<ModelClassMarketing> filterByStatus(List<ModelClassMarketing> mArrayList, String selectedStatus) {
			logD("Applying status filter");
			List<ModelClassMarketing> tempList = new ArrayList<ModelClassMarketing>();
			for (ModelClassMarketing wp : mArrayList) {
				if (wp.getOffice_type().contains(selectedStatus)) {
					tempList.add(wp);
				}
			}
			logD("After filter");
			for (ModelClassMarketing model : tempList) {
				logD("--- " + model.getOffice_type());
			}
			return tempList;
		}
	}
	/* In case of no Internet */
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first one right after onCreate: it warns when
		// offline and refreshes the stored checking_id.
		relode();
		new jsonUserChecking().execute();
	}
	private void relode() {
		// Only shows a dialog; requests already started keep running.
		if (!SLPWorld.getInstance().isInternetAvailable()) {
			Dialogs.getInstance().noInternetDialog(mContext);
		}
	}
	/**
	 * Reloads the main category names and ids on a background thread. Any failure, from the
	 * network to JSON parsing, is swallowed and leaves only the placeholder or the entries parsed
	 * so far, yet onPostExecute still runs and the chain continues.
	 */
	class jsonMarketingMainCat extends AsyncTask<String, Void, Boolean> {
		@Override
		protected Boolean doInBackground(String... params) {
			try {
				// The static lists are cleared and the placeholder put back first, keeping index 0
				// as "0" and "Select Category".
				mainCategoryListID.clear();
				mainCategoryListNAME.clear();
				mainCategoryListNAME.add("Select Category");
				mainCategoryListID.add("0");
				SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0);
				@SuppressLint("WrongConstant")
				String user_id = pref.getString("checking_id", "");
				RequestBody formBody = new FormBody.Builder()
						.add("user_id", user_id)
						.build();
				Request request = new Request.Builder().url("https://api.directory.example/slp_marketing_main_cat.php?").post(formBody).build();
				@SuppressLint({"NewApi", "LocalSuppress"})
				Response response = RestClient.instance().newCall(request).execute();
				String res = response.body().string();
				Log.d("GifHeaderParser", "main cat response===== " + res);
				JSONObject jo = new JSONObject(res);
				int status = jo.getInt("status");
				JSONArray info = jo.getJSONArray("info");
				// Each info element must carry id and name; a missing field throws and ends the
				// loop with the earlier entries kept.
				for (int i = 0; i < info.length(); i++) {
					JSONObject jop = info.getJSONObject(i);
					String main_category_id = jop.getString("id");
					String main_category_name = jop.getString("name");
					mainCategoryListID.add(main_category_id);
					mainCategoryListNAME.add(main_category_name);
				}
			} catch (Exception e) {
			}
			return null;
		}
		/**
		 * Runs on the main thread and sets the spinner adapter before the subcategory request
		 * starts, so the chain moves on in this order.
		 */
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(MarketingAppActivity.this, R.layout.spinner_dropdown_events_category, R.id.txtCategory, mainCategoryListNAME);
			spinCategory.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			showDialogProgressSubCategory();
		}
	}
	/**
	 * Loads all subcategories. Besides the parallel id and name lists, it fills
	 * marketingSubCatList, which the category listener scans to build each category's choices.
	 */
	class jsonMarketingSubCat extends AsyncTask<String, Void, Boolean> {
		@Override
		protected Boolean doInBackground(String... params) {
			try {
				subCategoryListID.clear();
				subCategoryListNAME.clear();
				subCategoryListNAME.add("Select SubCategory");
				subCategoryListID.add("0");
				mainSubCategoryID.add("0");
				SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
				@SuppressLint("WrongConstant")
				String user_id = pref1.getString("checking_id", "");
				RequestBody formBody = new FormBody.Builder()
						.add("user_id", user_id)
						.build();
				Request request = new Request.Builder().url("https://api.directory.example/slp_marketing_sub_cat.php?").post(formBody).build();
				@SuppressLint({"NewApi", "LocalSuppress"})
				Response response = RestClient.instance().newCall(request).execute();
				String res = response.body().string();
				Log.d("GifHeaderParser", "sub cat response===== " + res);
				JSONObject jo = new JSONObject(res);
				int status = jo.getInt("status");
				JSONArray info = jo.getJSONArray("info");
				for (int i = 0; i < info.length(); i++) {
					JSONObject jop = info.getJSONObject(i);

					String sub_category_id = jop.getString("id");
					String sub_category_name = jop.getString("name");
					// category_id links the subcategory to its main category and is the value the
					// category listener compares.
					String main_sub_category_id = jop.getString("category_id");
					subCategoryListID.add(sub_category_id);
					subCategoryListNAME.add(sub_category_name);
					mainSubCategoryID.add(main_sub_category_id);
					ModelClassSubMarketingCategory subCat = new ModelClassSubMarketingCategory();
					subCat.setId(sub_category_id);
					subCat.setName(sub_category_name);
					subCat.setCategory_id(main_sub_category_id);
					marketingSubCatList.add(subCat);
				}
			} catch (Exception e) {
			}
			return null;
		}
		/**
		 * Shows the full subcategory name list, then starts the offer list request.
		 */
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			ArrayAdapter<String> adapter_sub = new ArrayAdapter<String>(MarketingAppActivity.this, R.layout.spinner_dropdown_sub_category, R.id.txtSubCategory, subCategoryListNAME);
			spinSubCategory.setAdapter(adapter_sub);
			adapter_sub.notifyDataSetChanged();
			showDialogProgress();
		}
	}


	/**
	 * Fills the location choices, turning each info element into text with toString.
	 */
	class jsonMarketingLocation extends AsyncTask<String, Void, Boolean> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected Boolean doInBackground(String... params) {
			try {
				listLocation.clear();
				listLocation.add("Select Location");
				SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0);
				@SuppressLint("WrongConstant")
				String user_id = pref.getString("checking_id", "");
				RequestBody formBody = new FormBody.Builder()
						.add("user_id", user_id)
						.build();
				Request request = new Request.Builder().url("https://api.directory.example/slp_marketing_location.php?").post(formBody).build();
				@SuppressLint({"NewApi", "LocalSuppress"})
				Response response = RestClient.instance().newCall(request).execute();
				String res = response.body().string();
				Log.d("GifHeaderParser", "location response===== " + res);
				JSONObject jo = new JSONObject(res);
				int status = jo.getInt("status");

				JSONArray info = jo.getJSONArray("info");
				if (info != null) {
					for (int i = 0; i < info.length(); i++) {
						listLocation.add(info.get(i).toString());
					}

				}
			} catch (Exception e) {
			}

			return null;
		}
		/**
		 * The location spinner reuses the subcategory dropdown layout.
		 */
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			ArrayAdapter<String> adapter_sub = new ArrayAdapter<String>(MarketingAppActivity.this, R.layout.spinner_dropdown_sub_category, R.id.txtSubCategory, listLocation);
			spinLocation.setAdapter(adapter_sub);
			adapter_sub.notifyDataSetChanged();

		}
	}
	/**
	 * Loads every offer row. marketingList is cleared and refilled on the background thread, and a
	 * row missing any field throws, keeping the rows parsed before it.
	 */
	class jsonMarketingList extends AsyncTask<String, Void, Boolean> {
		@Override
		protected Boolean doInBackground(String... params) {
			try {
				marketingList.clear();
				SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
				@SuppressLint("WrongConstant")
				String user_id = pref1.getString("checking_id", "");
				RequestBody formBody = new FormBody.Builder()
						.add("user_id", user_id)
						.build();
				Request request = new Request.Builder().url("https://api.directory.example/slp_marketing_all.php?").post(formBody).build();
				@SuppressLint({"NewApi", "LocalSuppress"})
				Response response = RestClient.instance().newCall(request).execute();
				String res = response.body().string();
				Log.d("GifHeaderParser", "dashboard response===== " + res);
				JSONObject jo = new JSONObject(res);
				int status = jo.getInt("status");

				JSONArray info = jo.getJSONArray("info");
				for (int i = 0; i < info.length(); i++) {
					JSONObject jom = info.getJSONObject(i);

					ModelClassMarketing pstMarketing = new ModelClassMarketing();
					pstMarketing.setId(jom.getString("id"));
					pstMarketing.setCode(jom.getString("code"));
					pstMarketing.setProvider_id(jom.getString("provider_id"));
					pstMarketing.setCategory_id(jom.getString("category_id"));
					pstMarketing.setSubcategory_id(jom.getString("subcategory_id"));
					pstMarketing.setOffice_type(jom.getString("office_type"));
					pstMarketing.setDescription(jom.getString("description"));
					// getDouble also accepts a numeric string such as "12.5"; the value is stored
					// as the Double that the price comparators use.
					double price = jom.getDouble("price");
					pstMarketing.setPrice(price);
					pstMarketing.setProvider(jom.getString("provider"));
					pstMarketing.setAbbreviation(jom.getString("abbreviation"));
					pstMarketing.setCategory_name(jom.getString("category_name"));
					pstMarketing.setWebsite(jom.getString("website"));
					marketingList.add(pstMarketing);
					System.out.println("marketingList..."+marketingList.size());
				}
			} catch (Exception e) {
			}

			return null;
		}
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			// FLAG "0" below records that marketingList is the list shown.
			// The progress dialog from onCreate closes only here.
			adapterMarketing = new LazyAdapterMarketing(MarketingAppActivity.this, marketingList);
			listMarketing.setAdapter(adapterMarketing);
			adapterMarketing.notifyDataSetChanged();
			// setList runs only now, so a code header click before the data arrives shows an empty
			// list.
			setList();
			FLAG="0";
			ProgressLoader.getInstance().dismissProgressDialog();
		}
	}
	/**
	 * Refreshes checking_id from the saved login email on each resume. On the first resume, the
	 * chain from onCreate may already have posted the value stored earlier, since the two run
	 * independently.
	 */
	class jsonUserChecking extends AsyncTask<String, Void, Boolean> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected Boolean doInBackground(String... params) {
			try {
				SharedPreferences pref1 = getApplicationContext().getSharedPreferences("MyPref", 0);
				@SuppressLint("WrongConstant")
				String email = pref1.getString("login_email", "");

				RequestBody formBody = new FormBody.Builder()
						.add("email", email)
						.build();
				Request request = new Request.Builder().url("https://api.directory.example/slp_user_checking.php?").post(formBody).build();
				@SuppressLint({"NewApi", "LocalSuppress"})
				Response response = RestClient.instance().newCall(request).execute();
				String res = response.body().string();
				Log.d("GifHeaderParser", "property list response===== " + res);

				JSONObject jo = new JSONObject(res);
				int status = jo.getInt("status");
				JSONArray info = jo.getJSONArray("info");
				// Each returned entry overwrites checking_id, so with ids "4" and "9" the stored
				// value ends as "9".
				for (int j = 0; j < info.length(); j++) {
					JSONObject johaa = info.getJSONObject(j);
					String user_checking_id = johaa.getString("id");
					System.out.println("user_checking_id=== " + user_checking_id);
					SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0);
					@SuppressLint("CommitPrefEdits")
					SharedPreferences.Editor edtPref = pref.edit();
					edtPref.putString("checking_id", user_checking_id);
					edtPref.apply();
				}
			} catch (Exception e) {
				// Failures are only printed, leaving the previous checking_id in place.
				e.printStackTrace();
			}
			return null;
		}
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
		}
	}
}
