package com.app.slpworld;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wefika.flowlayout.FlowLayout;

public class FourClickCustomerDetails extends FourClickBaseActivity implements DatePickerDialog.OnDateSetListener, View.OnClickListener,
        TimePickerDialog.OnTimeSetListener {

    /**
     * These address parts are static, so they are shared by all instances of this activity. They
     * keep their values after the activity closes until the next submit replaces them.
     */
    static String get_Customers_unit_no = "";
    static String get_Customers_street_no = "";
    static String get_Customers_street = "";
    static String get_Customers_street_type = "";
    static String get_Customers_suburb = "";
    static String get_Customers_state = "";
    static String get_Customers_postcode = "";
    FlowLayout chipsBoxLayout;
    EditText edtCRMresAddress;
    Dialog dialog;
    Dialog dialogInvestmentPropoerty;
    FlowLayout chips_box_layout_cust;

    private void alertDialogToSelection() {
        // The alert is built only on API 21 and above, because it uses the Material dialog theme.
        // Older devices show nothing.
        if (Build.VERSION.SDK_INT >= 21) {
            AlertDialog.Builder builder = new AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);
            builder.setTitle("Alert");
            builder.setMessage("No customer found... Try again");
            builder.setCancelable(false);
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * Adds a removable chip for a linked customer to chipsBoxLayout. Its delete icon asks for
     * confirmation before removal.
     */
    private void addMaterialChip(String chipId, String chipName) {

        Log.e("OnClickListener", "onClick: " + chipName);
        Log.e("OnClickListener", "onClick: " + chipId);



        /**
         * 5px margin on every side
         *
         * height - 32dp
         * width  - autoAdjust
         * */
        final FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(
                FlowLayout.LayoutParams.WRAP_CONTENT,
                FlowLayout.LayoutParams.WRAP_CONTENT);

        // Margins are given in raw pixels, not dp, so they look smaller on denser screens.
        params.setMargins(5, 5, 5, 5);


        int viewHeight = 32;   //height - 32dp
        // Converts 32dp to whole pixels for the current screen. At density 2.0 this is 64px, and
        // the cast truncates any fraction.
        params.height = (int)
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        viewHeight,
                        getResources().getDisplayMetrics()
                );


        LayoutInflater inflater = getLayoutInflater();
         // Inflated with no parent, so the chip gets its size only from the params set below.
         final View chipRelativeLayout = inflater.inflate(R.layout.material_chip_layout, null, false);
        TextView name = (TextView) chipRelativeLayout.findViewById(R.id.name);
        ImageView deleteChip = (ImageView) chipRelativeLayout.findViewById(R.id.deleteChip);
        name.setText(chipName);

        chipRelativeLayout.setLayoutParams(params);

        chipsBoxLayout.addView(chipRelativeLayout);

        deleteChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("OnClickListener", "delete: " + chipId);
                Log.e("OnClickListener", "delete: " + chipName);

                // The confirmation only appears on API 21 and above. Below that, tapping delete
                // does nothing beyond logging.
                if (Build.VERSION.SDK_INT >= 21) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                    builder.setMessage("Do you want to remove customer this linked customer?");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    // The chip view, id and name are captured per chip, so a
                                    // confirmed delete removes the chip that was tapped.
                                    methodCallForRemoveChips(chipRelativeLayout, chipId, chipName);
                                }
                            });
                    builder.setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });

                    builder.show();
                }


            }
        });


    }

    /**
     * Same as addMaterialChip, but inflates the customer-tag layout, adds it to
     * chips_box_layout_cust, and removes it through methodCallForRemoveChipsTag.
     */
    private void addMaterialChipTag(String chipId, String chipName) {

        Log.e("OnClickListener", "onClick: " + chipName);
        Log.e("OnClickListener", "onClick: " + chipId);



        /**
         * 5px margin on every side
         *
         * height - 32dp
         * width  - autoAdjust
         * */
        final FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(
                FlowLayout.LayoutParams.WRAP_CONTENT,
                FlowLayout.LayoutParams.WRAP_CONTENT);

        params.setMargins(5, 5, 5, 5);


        int viewHeight = 32;   //height - 32dp
        params.height = (int)
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        viewHeight,
                        getResources().getDisplayMetrics()
                );


        LayoutInflater inflater = getLayoutInflater();
        final View chipRelativeLayout = inflater.inflate(R.layout.material_crm_new_customer, null, false);
        TextView name = (TextView) chipRelativeLayout.findViewById(R.id.name);
        ImageView deleteChip = (ImageView) chipRelativeLayout.findViewById(R.id.deleteChip);
        name.setText(chipName);

        chipRelativeLayout.setLayoutParams(params);

        chips_box_layout_cust.addView(chipRelativeLayout);

        deleteChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("OnClickListener", "delete: " + chipId);
                Log.e("OnClickListener", "delete: " + chipName);

                if (Build.VERSION.SDK_INT >= 21) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                    // The dialog cannot be cancelled by tapping outside it, so removal happens
                    // only after an explicit "Yes".
                    builder.setMessage("Do you want to remove this tag?");
                    builder.setCancelable(false);
                    builder.setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                    methodCallForRemoveChipsTag(chipRelativeLayout, chipId, chipName);
                                }
                            });
                    builder.setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            });

                    builder.show();
                }


            }
        });


    }

    private void validationForTag() {
        if (Build.VERSION.SDK_INT >= 21) {
            AlertDialog.Builder builder = new AlertDialog.Builder(FourClickCustomerDetails.this, android.R.style.Theme_Material_Light_Dialog_Alert);
            builder.setTitle("Alert");
            builder.setMessage("Select valid user");
            builder.setCancelable(false);
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * Stores the edited residential address in the shared static fields and shows it in
     * edtCRMresAddress. The address dialog is dismissed first, so it closes even when a later step
     * throws. Unit number, street number, street and postcode pass through unchanged. Type, state
     * and suburb drop their placeholder text.
     */
    private void SubmitUpdatedResidencialAddress(String updated_unitno, String updated_street_no, String updated_street,
                                                 String updated_postcode, String updated_street_type, String updated_state,
                                                 String updated_suburb) {
        System.out.println("update residence details====>>>");
        dialogInvestmentPropoerty.dismiss();
        get_Customers_unit_no = updated_unitno;
        get_Customers_street_no = updated_street_no;
        get_Customers_street = updated_street;
        get_Customers_street_type = updated_street_type;
        get_Customers_state = updated_state;
        get_Customers_suburb = updated_suburb;
        get_Customers_postcode = updated_postcode;

        System.out.println(get_Customers_unit_no + " " + get_Customers_street_no + " " + get_Customers_street + " "
                + get_Customers_street_type + " " + get_Customers_state + " " + get_Customers_suburb + " " + get_Customers_postcode);


        if (get_Customers_unit_no.equals("") || get_Customers_unit_no.equals(null)){
            get_Customers_unit_no ="";
        }
        if (get_Customers_street_no.equals("") || get_Customers_street_no.equals(null)){
            get_Customers_street_no = "";
        }
        if (get_Customers_street.equals("") || get_Customers_street.equals(null)){
            get_Customers_street = "";
        }
        // Both capitalisations of each placeholder label are matched, so a spinner left unselected
        // adds no "Select ..." text to the address.
        if (get_Customers_street_type.equals("Select Type") || get_Customers_street_type.equals("Select type") || get_Customers_street_type.equals(null)){
            get_Customers_street_type = "";
        }
        if (get_Customers_state.equals("Select State") || get_Customers_state.equals("Select state") || get_Customers_state.equals(null)){
            get_Customers_state = "";
        }
        if (get_Customers_suburb.equals("Select Suburb") || get_Customers_suburb.equals("Select suburb") || get_Customers_suburb.equals(null)){
            get_Customers_suburb = "";
        }
        if (get_Customers_postcode.equals("") || get_Customers_postcode.equals(null)){
            get_Customers_postcode = "";
        }


        // Parts are joined with single spaces and no blank part is skipped. With unit "" and
        // street number "12", the text begins " 12", and each blank part in the middle leaves a
        // double space.
        edtCRMresAddress.setText(get_Customers_unit_no + " " + get_Customers_street_no + " " + get_Customers_street + " "
                + get_Customers_street_type + " " + get_Customers_state + " " + get_Customers_suburb + " " + get_Customers_postcode);
        // Black text, since the field may be showing a hint-style colour before an address is set.
        edtCRMresAddress.setTextColor(Color.parseColor("#000000"));


    }
}
