package com.app.slpworld;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import com.app.slpworld.model.ModelClassCRMAddNewCustomer;
import com.app.slpworld.model.ModelClassPropertyListFourClick;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Customer details screen. It holds the property list and the state and suburb lists used by the
 * property edit dialog.
 */
public class FourClickCustomerDetails extends FourClickBaseActivity implements DatePickerDialog.OnDateSetListener, View.OnClickListener, TimePickerDialog.OnTimeSetListener {

    private static final String TAG = FourClickCustomerDetails.class.getSimpleName();
    /**
     * These hold the address most recently read from the edit dialog when Update is pressed. They
     * start empty.
     */
    String para_unit_no = "", para_street_no = "", para_street = "", para_street_type = "", para_state = "", para_suburb = "", para_postcode = "";

    /**
     * property_id is the id of the property last clicked. The receive_* values are that property's
     * street type, state and suburb.
     */
    String receive_street_type = "", receive_state = "", receive_suburb = "", property_id = "";
    /**
     * This is an inner class, not a static one, so its click handler reads and writes the
     * activity's lists, dialogs and view fields directly.
     */
    public class LazyAdapterPropertyList extends BaseAdapter implements View.OnClickListener {

        // Opens the investment property dialog for the clicked list item and wires its actions.
        @Override
        public void onClick(View v) {
            System.out.println("click---" + v.getTag());
            // The view's tag must hold a boxed Integer row index into propListCRM. A missing tag
            // fails the unboxing, and any other type fails the cast.
            final int position = (int) v.getTag();

            property_id = propListCRM.get(position).getId();
            System.out.println("property_id=============" + property_id);
            String receive_unit_no = propListCRM.get(position).getUnit_no();
            String receive_street_no = propListCRM.get(position).getStreet_no();
            String receive_street = propListCRM.get(position).getStreet();
            // These three values go into fields rather than locals, so they outlive this click.
            // The other address parts are only copied into the text fields below.
            receive_street_type = propListCRM.get(position).getStreet_type();
            receive_state = propListCRM.get(position).getState();
            receive_suburb = propListCRM.get(position).getSuburb();
            String receive_postcode = propListCRM.get(position).getPostcode();

            System.out.println("receive_street_type====" + receive_street_type);
            System.out.println("receive_state====" + receive_state);
            System.out.println("receive_suburb====" + receive_suburb);

            // Every click builds a fresh dialog and repoints the shared view fields at it. Those
            // fields always refer to the most recently opened property.
            dialogInvestmentPropoerty = new Dialog(FourClickCustomerDetails.this);
            dialogInvestmentPropoerty.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogInvestmentPropoerty.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogInvestmentPropoerty.setContentView(R.layout.custom_residential_customer_crm);
            dialogInvestmentPropoerty.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialogInvestmentPropoerty.setCanceledOnTouchOutside(false);
            // Back presses and outside taps do not close this dialog. The Close button dismisses
            // it here.
            dialogInvestmentPropoerty.setCancelable(false);
            dialogInvestmentPropoerty.show();


            edtInvestmentPropUnitNo = (EditText) dialogInvestmentPropoerty.findViewById(R.id.edtInvestmentPropUnitNo);
            edtInvestmentPropStreetNo = (EditText) dialogInvestmentPropoerty.findViewById(R.id.edtInvestmentPropStreetNo);
            edtInvestmentPropStreet = (EditText) dialogInvestmentPropoerty.findViewById(R.id.edtInvestmentPropStreet);
            edtInvestmentPropPostcode = (EditText) dialogInvestmentPropoerty.findViewById(R.id.edtInvestmentPropPostcode);

            spinInvestmentPropStreetType = (Spinner) dialogInvestmentPropoerty.findViewById(R.id.spinInvestmentPropStreetType);
            spinInvestmentPropState = (Spinner) dialogInvestmentPropoerty.findViewById(R.id.spinInvestmentPropState);
            spinInvestmentPropSuburb = (Spinner) dialogInvestmentPropoerty.findViewById(R.id.spinInvestmentPropSuburb);

            btnInvestmentPropSave = (Button) dialogInvestmentPropoerty.findViewById(R.id.btnInvestmentPropSave);
            btnInvestmentPropUpdate = (Button) dialogInvestmentPropoerty.findViewById(R.id.btnInvestmentPropUpdate);
            btnInvestmentPropClose = (Button) dialogInvestmentPropoerty.findViewById(R.id.btnInvestmentPropClose);
            img_delete_prop = (ImageView) dialogInvestmentPropoerty.findViewById(R.id.img_delete_prop);

            // The same layout serves both adding and editing a property. For an existing property,
            // Save is hidden and Update is shown.
            btnInvestmentPropSave.setVisibility(View.GONE);
            btnInvestmentPropUpdate.setVisibility(View.VISIBLE);

            spinInvestmentPropState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Both lists are cleared together, and the placeholder goes first, so they
                        // stay offset by one. The first matching suburb sits at index 0 of
                        // listFilterSuburb and at index 1 of listFilterSuburbName. Spinner
                        // position n therefore maps to listFilterSuburb.get(n - 1).
                        listFilterSuburb.clear();
                        listFilterSuburbName.clear();

                        listFilterSuburbName.add(0, "Select Suburb");
                        // This assumes the state spinner shows listStatetName in the same order,
                        // so the spinner position can index this list directly.
                        String selected_state = listStatetName.get(position);

                        System.out.println("selected state=====>>> " + 3 + selected_state);

                        // Position 0 is the "Select State" placeholder. The suburb spinner is
                        // locked until a real state is chosen.
                        if (position == 0) {
                            spinInvestmentPropSuburb.setEnabled(false);
                            spinInvestmentPropSuburb.setClickable(false);
                        } else {
                            spinInvestmentPropSuburb.setEnabled(true);
                            spinInvestmentPropSuburb.setClickable(true);

                            // Collect the suburbs that belong to the selected state
                            for (int i = 0; i < listSuburb.size(); i++) {
                                String list_state = listSuburb.get(i).getSuburb_state_id();
                                System.out.println();
                                // Matching uses exact string equality between the selected state
                                // entry and each suburb's state id. A difference in case or
                                // spacing leaves that suburb out.
                                if (selected_state.equals(list_state)) {

                                    String selected_sub_id = listSuburb.get(i).getSuburb_id();
                                    String selected_sub_state_id = listSuburb.get(i).getSuburb_state_id();
                                    String selected_sub_name = listSuburb.get(i).getSuburb_suburb_name();
                                    String selected_sub_createdt = listSuburb.get(i).getState_created_date();
                                    String selected_sub_modifieddt = listSuburb.get(i).getState_modified_date();

                                    ModelClassCRMAddNewCustomer pstAddNewCustomer = new ModelClassCRMAddNewCustomer();

                                    pstAddNewCustomer.setSuburb_id(selected_sub_id);
                                    pstAddNewCustomer.setSuburb_state_id(selected_sub_state_id);
                                    pstAddNewCustomer.setSuburb_suburb_name(selected_sub_name);
                                    pstAddNewCustomer.setSuburb_created_date(selected_sub_createdt);
                                    pstAddNewCustomer.setSuburb_modified_date(selected_sub_modifieddt);
                                    listFilterSuburb.add(pstAddNewCustomer);

                                    listFilterSuburbName.add(selected_sub_name);

                                    ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(FourClickCustomerDetails.this, R.layout.spinner_dropdown_crm, R.id.txtProperty, listFilterSuburbName);
                                    spinInvestmentPropSuburb.setAdapter(adapter2);
                                    adapter2.notifyDataSetChanged();

                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception here is only printed. The suburb lists may be left
                        // cleared, holding just the placeholder.
                        e.printStackTrace();
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            // Only the free-text fields are prefilled here. The spinners are not given a selection
            // in this method.
            edtInvestmentPropUnitNo.setText(receive_unit_no);
            edtInvestmentPropStreetNo.setText(receive_street_no);
            edtInvestmentPropStreet.setText(receive_street);
            edtInvestmentPropPostcode.setText(receive_postcode);


            // The progress overlay is full screen and non-cancelable. It is shown before the task
            // starts, so the property dialog cannot be used while the load runs.
            dialog1 = new Dialog(FourClickCustomerDetails.this);
            dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog1.setContentView(R.layout.dialog_progress);
            dialog1.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog1.setCanceledOnTouchOutside(false);
            dialog1.setCancelable(false);
            dialog1.show();
            linearProgress = (LinearLayout) dialog1.findViewById(R.id.linearProgress);
            imgProgress = (ImageView) dialog1.findViewById(R.id.imgProgress);

            // The overlay is stored in dialog1, the shared field, so the running task can reach
            // it.
            new street_type_investmentProp_update().execute();

            img_delete_prop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete confirmation is built only on Lollipop or later. On older
                    // versions tapping the icon does nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                        builder.setMessage("Are you sure, you want to delete this property?");
                        builder.setCancelable(false);
                        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // A new overlay replaces the reference held in dialog1. Any
                                // earlier overlay is no longer reachable through that field.
                                dialog1 = new Dialog(FourClickCustomerDetails.this);
                                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog1.setContentView(R.layout.dialog_progress);
                                dialog1.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                                dialog1.setCanceledOnTouchOutside(false);
                                dialog1.setCancelable(false);
                                dialog1.show();
                                linearProgress = (LinearLayout) dialog1.findViewById(R.id.linearProgress);
                                imgProgress = (ImageView) dialog1.findViewById(R.id.imgProgress);

                                new Delete_Investment_Property().execute();

                            }
                        });
                        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                }
            });

            btnInvestmentPropUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The para_* fields are overwritten before validation runs. They change even
                    // when an alert below stops the update.
                    para_unit_no = edtInvestmentPropUnitNo.getText().toString().trim();
                    para_street_no = edtInvestmentPropStreetNo.getText().toString().trim();
                    para_street = edtInvestmentPropStreet.getText().toString().trim();
                    // Each spinner must have items and a selection. getSelectedItem() returns null
                    // otherwise, and toString() then throws.
                    para_street_type = spinInvestmentPropStreetType.getSelectedItem().toString();
                    para_state = spinInvestmentPropState.getSelectedItem().toString();
                    para_suburb = spinInvestmentPropSuburb.getSelectedItem().toString();
                    para_postcode = edtInvestmentPropPostcode.getText().toString().trim();

                    Log.e(TAG, "========= updated unit no: " + para_unit_no);
                    Log.e(TAG, "========= updated street no: " + para_street_no);
                    Log.e(TAG, "========= updated street: " + para_street);
                    Log.e(TAG, "========= updated street type: " + para_street_type);
                    Log.e(TAG, "========= updated state: " + para_state);
                    Log.e(TAG, "========= updated suburb: " + para_suburb);
                    Log.e(TAG, "========= updated postcode: " + para_postcode);

                    // Checks run in this order: street no, street, street type, state, suburb.
                    // Only the first failure is reported. Unit no and postcode are never checked,
                    // so they may be empty.
                    if (para_street_no.isEmpty()) {
                        // Each alert in this chain is built only on Lollipop or later, where this
                        // Material alert theme exists. On older versions a failed check shows
                        // nothing and the update still does not run.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                            builder.setTitle("Alert");
                            builder.setMessage("Enter Street No");
                            builder.setCancelable(false);
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                        }

                    } else if (para_street.isEmpty()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                            builder.setTitle("Alert");
                            builder.setMessage("Enter Street");
                            builder.setCancelable(false);
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                        }
                    } else if (spinInvestmentPropStreetType.getSelectedItemPosition() == 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                            builder.setTitle("Alert");
                            builder.setMessage("Select Street Type");
                            builder.setCancelable(false);
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                        }
                    } else if (spinInvestmentPropState.getSelectedItemPosition() == 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                            builder.setTitle("Alert");
                            builder.setMessage("Select State");
                            builder.setCancelable(false);
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                        }
                    } else if (spinInvestmentPropSuburb.getSelectedItemPosition() == 0) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                            builder.setTitle("Alert");
                            builder.setMessage("Select Suburb");
                            builder.setCancelable(false);
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                        }
                    } else {

                        // The progress overlay goes up before the submit task starts. This keeps
                        // the form from being changed or submitted again while it runs.
                        dialog1 = new Dialog(FourClickCustomerDetails.this);
                        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog1.setContentView(R.layout.dialog_progress);
                        dialog1.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                        dialog1.setCanceledOnTouchOutside(false);
                        dialog1.setCancelable(false);
                        dialog1.show();
                        linearProgress = (LinearLayout) dialog1.findViewById(R.id.linearProgress);
                        imgProgress = (ImageView) dialog1.findViewById(R.id.imgProgress);

                        new SUBMIT_UPDATE_INVESTMENT_PROP_ASYNC().execute();

                    }


                }
            });

            btnInvestmentPropClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This closes only the property dialog. Values already copied into the para_*
                    // fields stay set.
                    dialogInvestmentPropoerty.dismiss();
                }
            });


        }


    }

    /**
     * dialog1 is reused for every progress overlay. Each new overlay replaces the previous
     * reference.
     */
    Dialog dialog, dialog1;

    /**
     * The order here must match the state spinner's items, because a spinner position is used as
     * an index into this list.
     */
    ArrayList<String> listStatetName = new ArrayList<String>();
    /**
     * After each state selection, index 0 holds "Select Suburb" and the matching suburb names
     * follow.
     */
    ArrayList<String> listFilterSuburbName = new ArrayList<String>();
    LinkedList<ModelClassCRMAddNewCustomer> listSuburb = new LinkedList<ModelClassCRMAddNewCustomer>();
    LinkedList<ModelClassCRMAddNewCustomer> listFilterSuburb = new LinkedList<ModelClassCRMAddNewCustomer>();

    /**
     * This list is indexed by the row position stored in each list item's view tag.
     */
    LinkedList<ModelClassPropertyListFourClick> propListCRM = new LinkedList<ModelClassPropertyListFourClick>();

    Button btnInvestmentPropSave, btnInvestmentPropUpdate, btnInvestmentPropClose;
    EditText edtInvestmentPropUnitNo, edtInvestmentPropStreetNo, edtInvestmentPropStreet, edtInvestmentPropPostcode;
    Spinner spinInvestmentPropStreetType, spinInvestmentPropState, spinInvestmentPropSuburb;
    LinearLayout linearProgress;
    ImageView imgProgress, img_delete_prop;
    Dialog dialogInvestmentPropoerty;

}
