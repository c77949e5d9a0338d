/*
 * Builds and shows the app's pick-from-list dialogs for states, streets, suburbs, property types
 * and plain strings, and hands the user's choice back through one callback interface per dialog
 * kind. Each show method puts a titled list layout into a new Dialog and binds an adapter over the
 * caller's list. It wires a search box that filters that adapter, a reset icon that rebuilds the
 * adapter from the unfiltered list, and an item tap or done button that dismisses the dialog and
 * reports. Everything runs through one shared instance, so dialogs and adapters live in fields
 * that each call overwrites.
 */
package com.app.slpworld.util;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.slpworld.R;
import com.app.slpworld.SLPWorld;
import com.app.slpworld.adapter.LazyAdapterSuburbs;
import com.app.slpworld.feature.buyerenquiery.common.BaseAdapterPropertyTypeList;
import com.app.slpworld.feature.buyerenquiery.common.BaseAdapterStateList;
import com.app.slpworld.feature.buyerenquiery.common.BaseAdapterSuburbList;
import com.app.slpworld.feature.buyerenquiery.common.StreetAdapter;
import com.app.slpworld.model.PropertyType;
import com.app.slpworld.model.StateModel;
import com.app.slpworld.model.StreetModel;
import com.app.slpworld.model.SuburbModel;

import java.util.ArrayList;
import java.util.List;

public class CustomDialog
{
	// assign static instant
	private static CustomDialog ourInstance = new CustomDialog();

	// get instance of this class
	public static CustomDialog getInstance()
	{
		// Created eagerly when the class loads, so every caller gets the same object and shares
		// its dialog and adapter fields.
		return ourInstance;
	}

	/**
	 * Private so that getInstance is the only way to reach the object.
	 */
	private CustomDialog()
	{
	}

	/**
	 * Dialog handles reused across calls: dialog by showStateDialog and commonDialog, suburbDialog
	 * by both suburb pickers, propertyTypeDialog by both property type pickers. Handlers read
	 * these fields when clicked, so they dismiss whichever dialog of that slot was opened most
	 * recently.
	 */
	private Dialog dialog, streetDialog, suburbDialog, propertyTypeDialog;
	/**
	 * Each show method assigns its listener field first, but the shown handlers call the final
	 * method parameters that shadow these fields, so the fields only record the latest callback
	 * passed in.
	 */
	private StateClickListener stateClickListener;
	private StreetClickListener streetClickListener;
	private SuburbClickListener suburbClickListener;
	private SinglePropertyTypeClickListener mSinglePropertyTypeClickListener;
	private PropertyTypeClickListener mPropertyTypeClickListener;
	private CommonDialogClickListener commonDialogClickListener;
	/**
	 * Adapters sit in fields rather than locals because the reset handlers replace them, and the
	 * filter and click handlers must then reach the new adapter.
	 */
	private LazyAdapterSuburbs adapterSuburbs;
	StreetAdapter streetAdapter;
	private MultiSelectionAdapterBuyerEnq mPropertyAdapterBuyerEnq;


	// state list dialog
	public void showStateDialog(final Context mContext, final List<StateModel.State> list,
	                            final StateClickListener stateClickListener)
	{
		// A null list means no data is available, so a generic error alert is shown and no dialog
		// is built; an empty list still opens a dialog with no rows.
		this.stateClickListener = stateClickListener;
		if (list == null)
		{
			Dialogs.getInstance().alertDialog(mContext, mContext.getString(R.string.something_want_wrong));
		} else
		{
			// setup dialog for show states list
			dialog = new Dialog(mContext);

			// request for hide title
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			// set layout
			dialog.setContentView(R.layout.dialog_list_buyer);

			// show dialog
			dialog.show();

			// init views
			TextView txtDialogTitle = (TextView) dialog.findViewById(R.id.txtDialogTitle);
			final ListView state_list = (ListView) dialog.findViewById(R.id.list);
			final FrameLayout frameLayoutDone = (FrameLayout) dialog.findViewById(R.id.frameLayout);
			LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.linearSearch);

			final EditText edtPropSearch = (EditText) dialog.findViewById(R.id.edtPropSearch);
			final ImageView imgReset = (ImageView) dialog.findViewById(R.id.imgReset);

			// set title
			txtDialogTitle.setText(R.string.dialog_title_state);

			// set adapter
			adapterState = new BaseAdapterStateList(mContext, list);
			state_list.setAdapter(adapterState);
			edtPropSearch.addTextChangedListener(new TextWatcher()
			{

				public void onTextChanged(CharSequence s, int start, int before, int count)
				{

					// Reads the whole field trimmed rather than the changed part s, so typing "
					// Vic " filters on "Vic"; the filter runs again on every keystroke.
					String suburbs = edtPropSearch.getText().toString().trim();
					adapterState.getFilter().filter(suburbs);
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{
				}

				@Override
				public void afterTextChanged(Editable s)
				{
				}
			});

			imgReset.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// Clearing the text fires onTextChanged, which filters the old adapter with an
					// empty string; a fresh adapter over the original list then replaces it, so
					// the next search starts from the full list.
					edtPropSearch.setText("");
					adapterState = new BaseAdapterStateList(mContext, list);
					state_list.setAdapter(adapterState);
					adapterState.notifyDataSetChanged();

				}
			});

			frameLayoutDone.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Done only closes the dialog; nothing is reported unless an item was tapped.
					dialog.dismiss();

				}
			});
			state_list.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{

					// Dismisses first, then reports. The item comes from the adapter's getList()
					// at the tapped position, not from list, so the position is resolved against
					// whatever the adapter currently exposes once a search has narrowed the rows.
					dialog.dismiss();
					stateClickListener.onStateClick(adapterState.getList().get(position));

				}
			});


		}
	}

	/**
	 * Current state adapter, replaced on each open and on each reset.
	 */
	BaseAdapterStateList adapterState;

	/**
	 * Receives the single state the user tapped.
	 */
	public interface StateClickListener
	{
		void onStateClick(StateModel.State states);
	}

	// street list dialog
	public void showStreetDialog(final Context mContext, final List<StreetModel.Street> list,
	                             final StreetClickListener streetClickListener)
	{
		// Same flow as the state dialog but on its own streetDialog and streetAdapter fields, so
		// it does not share handles with the state dialog.
		this.streetClickListener = streetClickListener;
		if (list == null)
		{
			Dialogs.getInstance().alertDialog(mContext, mContext.getString(R.string.something_want_wrong));
		} else
		{
			streetDialog = new Dialog(mContext);
			streetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			streetDialog.setContentView(R.layout.dialog_list_buyer);
			streetDialog.show();

			// init views
			TextView txtDialogTitle = (TextView) streetDialog.findViewById(R.id.txtDialogTitle);
			final ListView state_list = (ListView) streetDialog.findViewById(R.id.list);
			final FrameLayout frameLayoutDone = (FrameLayout) streetDialog.findViewById(R.id.frameLayout);

			// set title
			txtDialogTitle.setText(R.string.dialog_title_street);
			final EditText edtPropSearch = (EditText) streetDialog.findViewById(R.id.edtPropSearch);
			final ImageView imgReset = (ImageView) streetDialog.findViewById(R.id.imgReset);

			streetAdapter = new StreetAdapter(mContext, list);

			state_list.setAdapter(streetAdapter);

			edtPropSearch.addTextChangedListener(new TextWatcher()
			{

				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
					String suburbs = edtPropSearch.getText().toString().trim();
					streetAdapter.getFilter().filter(suburbs);

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{
				}

				@Override
				public void afterTextChanged(Editable s)
				{
				}
			});

			imgReset.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					edtPropSearch.setText("");
					// Same reset pattern as the state dialog: the cleared text filters the old
					// adapter, then a new one over the full list takes over.
					streetAdapter = new StreetAdapter(mContext, list);
					state_list.setAdapter(streetAdapter);
					streetAdapter.notifyDataSetChanged();

				}
			});

			frameLayoutDone.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					streetDialog.dismiss();
				}
			});
			state_list.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					streetDialog.dismiss();
					// The street is looked up through the adapter's list, the same way as in the
					// state dialog.
					streetClickListener.onStreetClick(streetAdapter.getList().get(position));


				}
			});

		}
	}

	/**
	 * Receives the street the user tapped.
	 */
	public interface StreetClickListener
	{
		void onStreetClick(StreetModel.Street streetsList);
	}


	public void showSignalSuburbDialog(final Context mContext, final List<SuburbModel.Suburb> list,
	                                   final SuburbClickListener suburbClickListener)
	{
		// Single-choice suburb picker: unlike showSubHubDialog it uses the plain list layout and
		// reports on the first tap instead of on done.
		this.suburbClickListener = suburbClickListener;
		if (list == null)
		{
			Dialogs.getInstance().alertDialog(mContext, mContext.getString(R.string.something_want_wrong));
		} else
		{
			suburbDialog = new Dialog(mContext);
			suburbDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			suburbDialog.setContentView(R.layout.dialog_list_buyer);
			suburbDialog.show();

			// init views
			TextView txtDialogTitle = (TextView) suburbDialog.findViewById(R.id.txtDialogTitle);
			final ListView state_list = (ListView) suburbDialog.findViewById(R.id.list);
			final FrameLayout frameLayoutDone = (FrameLayout) suburbDialog.findViewById(R.id.frameLayout);
			final EditText edtPropSearch = (EditText) suburbDialog.findViewById(R.id.edtPropSearch);
			final ImageView imgReset = (ImageView) suburbDialog.findViewById(R.id.imgReset);

			// set title
			txtDialogTitle.setText(R.string.dialog_select_suburb);

			baseAdapterSuburbList = new BaseAdapterSuburbList(mContext, list);
			state_list.setAdapter(baseAdapterSuburbList);
			edtPropSearch.addTextChangedListener(new TextWatcher()
			{

				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
					String suburbs = edtPropSearch.getText().toString().trim();
					baseAdapterSuburbList.getFilter().filter(suburbs);

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{
				}

				@Override
				public void afterTextChanged(Editable s)
				{
				}
			});

			imgReset.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					edtPropSearch.setText("");
					baseAdapterSuburbList = new BaseAdapterSuburbList(mContext, list);
					state_list.setAdapter(baseAdapterSuburbList);
					baseAdapterSuburbList.notifyDataSetChanged();

				}
			});

			frameLayoutDone.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					suburbDialog.dismiss();
				}
			});

			state_list.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					suburbDialog.dismiss();
					// The caller's list is cast to ArrayList, so it must be one or the cast
					// throws. The callback gets the whole list unchanged plus only the tapped
					// suburb's name, e.g. tapping Richmond gives (list, "Richmond").
					suburbClickListener.onSubHubClick((ArrayList<SuburbModel.Suburb>) list,
							baseAdapterSuburbList.getList().get(position).getSuburbName());

				}
			});
		}
	}

	/**
	 * Shared by both suburb pickers: the single picker passes the full list and one name, the
	 * multi picker the checked suburbs and their names joined by ", ".
	 */
	public interface SuburbClickListener
	{
		void onSubHubClick(ArrayList<SuburbModel.Suburb> list, String getDataList);
	}


	// multiple suburb selection dialog
	public void showSubHubDialog(final Context mContext, final List<SuburbModel.Suburb> list,
	                             final SuburbClickListener suburbClickListener)
	{
		this.suburbClickListener = suburbClickListener;
		if (list == null)
		{
			Dialogs.getInstance().alertDialog(mContext, mContext.getString(R.string.something_want_wrong));
		} else
		{
			// Reset on every opening so that suburbs collected by an earlier multi-select dialog
			// are not reported again.
			get_suburb_from_list = "";
			test_suburbslist = new ArrayList<>();
			suburbDialog = new Dialog(mContext);
			suburbDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			suburbDialog.setContentView(R.layout.dialog_list_buyer_search);
			suburbDialog.show();

			// init views
			TextView txtDialogTitle = (TextView) suburbDialog.findViewById(R.id.txtDialogTitle);
			final ListView listSubHub = (ListView) suburbDialog.findViewById(R.id.list);
			final FrameLayout frameSearch = (FrameLayout) suburbDialog.findViewById(R.id.frameSearch);
			final FrameLayout frameLayoutDone = (FrameLayout) suburbDialog.findViewById(R.id.frameDone);
			final EditText edtPropSearch = (EditText) suburbDialog.findViewById(R.id.edtPropSearch);
			final ImageView imgReset = (ImageView) suburbDialog.findViewById(R.id.imgReset);

			frameSearch.setVisibility(View.GONE);

			// set title
			txtDialogTitle.setText(R.string.dialog_ttitle_suburbs);

			adapterSuburbs = new LazyAdapterSuburbs(mContext, list);
			listSubHub.setAdapter(adapterSuburbs);
			adapterSuburbs.notifyDataSetChanged();

			edtPropSearch.addTextChangedListener(new TextWatcher()
			{

				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
					String suburbs = edtPropSearch.getText().toString().trim();
					adapterSuburbs.getFilter().filter(suburbs);

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{
				}

				@Override
				public void afterTextChanged(Editable s)
				{
				}
			});

			imgReset.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					edtPropSearch.setText("");
					edtPropSearch.setText("");
					adapterSuburbs = new LazyAdapterSuburbs(mContext, list);
					listSubHub.setAdapter(adapterSuburbs);
					adapterSuburbs.notifyDataSetChanged();

				}
			});

			frameLayoutDone.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Done is the only way this dialog reports. Checked state is read from each
					// bean in the original list rather than from the adapter, so a suburb checked
					// before a search narrowed the rows still counts.
					suburbDialog.dismiss();
					for (SuburbModel.Suburb bean : list)
					{
						if (bean.isChecked())
						{

							submit_select_suburbs = bean.getSuburbName() + ",";
							System.out.println("Selected== " + submit_select_suburbs);

							SuburbModel.Suburb subu = new SuburbModel.Suburb();
							subu.setSuburbName(submit_select_suburbs);
							test_suburbslist.add(bean);
							System.out.println("test_suburbslist==" + test_suburbslist.size());

						}


					}
					// Joins names with a separator that is empty before the first item, so checked
					// A, B and C give "A, B, C", and none checked gives "".
					String sep = "";
					StringBuilder stringBuilder = new StringBuilder();
					for (int i = 0; i < test_suburbslist.size(); i++)
					{
						stringBuilder.append(sep);
						stringBuilder.append(test_suburbslist.get(i).getSuburbName());
						sep = ", ";
						System.err.println("get list data==>>>>> " + stringBuilder.toString());
					}

					// Fires even with nothing checked, passing an empty list and an empty string.
					suburbClickListener.onSubHubClick(test_suburbslist, stringBuilder.toString());

				}
			});
		}
	}

	/**
	 * Per-opening state of the multi-suburb dialog; test_suburbslist gathers the checked beans
	 * when done is pressed.
	 */
	String get_suburb_from_list, submit_select_suburbs;
	ArrayList<SuburbModel.Suburb> test_suburbslist;


	// show only signal property dialog
	public void showSignalPropertyTypeDialog(final Context mContext, final List<PropertyType> list,
	                                         final SinglePropertyTypeClickListener mSinglePropertyTypeClickListener)
	{
		// Single property type picker on the plain list layout; it reports on the first tap.
		this.mSinglePropertyTypeClickListener = mSinglePropertyTypeClickListener;
		if (list == null)
		{
			Dialogs.getInstance().alertDialog(mContext, mContext.getString(R.string.something_want_wrong));
		} else
		{
			// setup dialog for show properties list
			propertyTypeDialog = new Dialog(mContext);

			// request for hide title
			propertyTypeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			// set layout
			propertyTypeDialog.setContentView(R.layout.dialog_list_buyer);

			// show dialog
			propertyTypeDialog.show();

			// init views
			TextView txtDialogTitle = (TextView) propertyTypeDialog.findViewById(R.id.txtDialogTitle);
			final ListView propertyTypeListView = (ListView) propertyTypeDialog.findViewById(R.id.list);
			final FrameLayout frameLayoutDone = (FrameLayout) propertyTypeDialog.findViewById(R.id.frameLayout);
			LinearLayout linearSearch = (LinearLayout) propertyTypeDialog.findViewById(R.id.linearSearch);

			final EditText edtPropSearch = (EditText) propertyTypeDialog.findViewById(R.id.edtPropSearch);
			final ImageView imgReset = (ImageView) propertyTypeDialog.findViewById(R.id.imgReset);

			// set title
			txtDialogTitle.setText(R.string.dialog_tittle_property_type);
			linearSearch.setVisibility(View.GONE);

			// set adapter
			mBaseAdapterPropertyTypeList = new BaseAdapterPropertyTypeList(mContext, list);
			propertyTypeListView.setAdapter(mBaseAdapterPropertyTypeList);


			edtPropSearch.addTextChangedListener(new TextWatcher()
			{

				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
					String suburbs = edtPropSearch.getText().toString().trim();
					mBaseAdapterPropertyTypeList.getFilter().filter(suburbs);
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{
				}

				@Override
				public void afterTextChanged(Editable s)
				{
				}
			});

			imgReset.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					edtPropSearch.setText("");
					mBaseAdapterPropertyTypeList = new BaseAdapterPropertyTypeList(mContext, list);
					propertyTypeListView.setAdapter(mBaseAdapterPropertyTypeList);
					mBaseAdapterPropertyTypeList.notifyDataSetChanged();

				}
			});

			frameLayoutDone.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					propertyTypeDialog.dismiss();

				}
			});

			propertyTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					propertyTypeDialog.dismiss();
					// Reports the tapped type's name and its id as text, e.g. id 4 becomes "4";
					// both are read from the adapter's list at the tapped position.
					mSinglePropertyTypeClickListener.onPropertyClick(mBaseAdapterPropertyTypeList
									.getList().get(position).getName(),
							String.valueOf(mBaseAdapterPropertyTypeList.getList().get(position).getId()));
				}
			});
		}
	}

	/**
	 * Receives one property type as its name and its id string.
	 */
	public interface SinglePropertyTypeClickListener
	{
		void onPropertyClick(String type, String id);
	}

	// ----------------------------------------------------------------------------------------------------------------------------------

	BaseAdapterSuburbList baseAdapterSuburbList;
	public boolean checkALLCheckBox;

	BaseAdapterPropertyTypeList mBaseAdapterPropertyTypeList;


	// show multiple select item on type array list
	public void propertyTypeDialog(Context mContext, final List<PropertyType> mPropertyType,
	                               PropertyTypeClickListener propertyTypeClickListener)
	{

		// assign listener
		mPropertyTypeClickListener = propertyTypeClickListener;

		// Unlike the single pickers, there is no null check here: mPropertyType goes straight to
		// the adapter.
		propertyTypeDialog = new Dialog(mContext);

		// request for hide title
		propertyTypeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// set layout
		propertyTypeDialog.setContentView(R.layout.dialog_list_buyer_search);

		// show dialog
		propertyTypeDialog.show();

		// init views
		TextView txtDialogTitle = (TextView) propertyTypeDialog.findViewById(R.id.txtDialogTitle);
		ListView list = (ListView) propertyTypeDialog.findViewById(R.id.list);
		// The header is inflated with list as parent but not attached, so its layout params suit
		// the ListView while addHeaderView does the actual adding.
		ViewGroup header = (ViewGroup) ((LayoutInflater) SLPWorld.getInstance().
				getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_list_header_chkbox, list, false);
		// Added before setAdapter, which older Android releases require. The null data and false
		// make the header unselectable, so it is not treated as an item even though it takes row
		// position 0.
		list.addHeaderView(header, null, false);
		CheckBox selectAllCheckBox = (CheckBox) header.findViewById(R.id.selectAllCheckBox);
		FrameLayout frameDone = (FrameLayout) propertyTypeDialog.findViewById(R.id.frameDone);
		FrameLayout frameSearch = (FrameLayout) propertyTypeDialog.findViewById(R.id.frameSearch);
		ImageView imgReset = (ImageView) propertyTypeDialog.findViewById(R.id.imgReset);
		LinearLayout linearSearch = (LinearLayout) propertyTypeDialog.findViewById(R.id.linearSearch);
		linearSearch.setVisibility(View.GONE);
		EditText edtPropSearch = (EditText) propertyTypeDialog.findViewById(R.id.edtPropSearch);

		// set title
		txtDialogTitle.setText(R.string.dialog_tittle_property_type);


		// The adapter receives the ListView and the select-all checkbox so it can manage checking
		// itself; this dialog sets no item click listener.
		mPropertyAdapterBuyerEnq =
				new MultiSelectionAdapterBuyerEnq(mContext, mPropertyType, list, selectAllCheckBox);
		list.setAdapter(mPropertyAdapterBuyerEnq);

		frameDone.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				propertyTypeDialog.dismiss();
				if (mPropertyAdapterBuyerEnq != null)
				{
					ArrayList<PropertyType> mArrayProducts = mPropertyAdapterBuyerEnq.getCheckedItems();
					System.out.println("selected item: " + mArrayProducts.toString().trim());
					String strNumbersOnly = mArrayProducts.toString().trim().replace("[", "").replace("]", "");

					String sep = "";
					StringBuilder stringBuilder = new StringBuilder();
					// Joins the checked ids with ", ", e.g. types with ids 2 and 5 give "2, 5";
					// with nothing checked the list is empty and the string is "".
					for (int i = 0; i < mArrayProducts.size(); i++)
					{
						stringBuilder.append(sep);
						stringBuilder.append(mArrayProducts.get(i).getId());
						sep = ", ";
					}
					// Called after dismissal whenever the adapter exists, even if nothing was
					// selected.
					propertyTypeClickListener.onPropertyClick(mArrayProducts, stringBuilder.toString());

				}


			}
		});


	}


	/**
	 * Receives the checked property types; the second parameter carries their ids joined by ", ",
	 * not names.
	 */
	public interface PropertyTypeClickListener
	{
		void onPropertyClick(ArrayList<PropertyType> mArrayProducts, String strNumbersOnly);
	}

	// ----------------------------------------------------------------------------------------------------------------------------

	public void commonDialog(Context mContext, String title, final List<String> stringList,
	                         CommonDialogClickListener commonDialogClickListener)
	{
		// Generic string picker for any caller-supplied title and values; it has no null check on
		// stringList.
		this.commonDialogClickListener = commonDialogClickListener;

		// setup dialog for show list
		dialog = new Dialog(mContext);

		// request for hide title
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// set layout
		dialog.setContentView(R.layout.dialog_list_buyer);

		TextView txtDialogTitle = (TextView) dialog.findViewById(R.id.txtDialogTitle);
		ListView list = (ListView) dialog.findViewById(R.id.list);
		FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.frameLayout);
		// The done button and search row are both hidden, so tapping an item is the only in-dialog
		// way to close it and report.
		frameLayout.setVisibility(View.GONE);
		LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.linearSearch);
		txtDialogTitle.setText(title);
		linearLayout.setVisibility(View.GONE);
		txtDialogTitle.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		dialog.show();
		// Each row uses custom_list_raw, with the string placed into its view with id txt.
		ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, R.layout.custom_list_raw, R.id.txt, stringList);
		list.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public String submit_select;

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The value is read from stringList by position, which matches the adapter's rows
				// because nothing filters this list.
				submit_select = stringList.get(position);
				System.out.println("selected beds==" + stringList.get(position));
				dialog.dismiss();
				commonDialogClickListener.onDialogClick(submit_select);

			}

		});


	}

	/**
	 * Receives the chosen string exactly as it appears in stringList.
	 */
	public interface CommonDialogClickListener
	{
		void onDialogClick(String submit_select);
	}


}
