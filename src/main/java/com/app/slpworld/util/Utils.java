/*
 * Static helpers wrap platform calls: hiding the keyboard, checking and asking for the call
 * permission, dialogs that lead to the permission prompt or a settings screen, and intents for
 * calls and web pages. Mail and SMS go through the shared instance instead. The multiple-recipient
 * variants collect the ticked buyers into a single recipient string with tickedContacts and pass
 * it to sendEmail or sendSMS, which put it into a mailto: or smsto: URI.
 */
package com.app.slpworld.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.app.slpworld.R;
import com.app.slpworld.model.BuyerModel;

import java.util.List;

/**
 * Small helpers shared by the screens: keyboard, permissions, calls, web pages, toasts, and the
 * mail and SMS apps through getInstance().
 */
public class Utils {

    /** Folder of the voice recordings. */
    public static final String AUDIO_PATHNAME =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/SLPWorld/";
    /**
     * ACTION_CALL in callPhoneNumber needs this permission at run time; check it with
     * hasCallPermissionGranted first.
     */
    public static final String CALL_PERMISSION = Manifest.permission.CALL_PHONE;
    /**
     * Array form, because requestPermissions takes a list of permissions.
     */
    public static final String[] CALL_PERMISSION_ARRAY = {CALL_PERMISSION};
    public static final String Location_PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION;

    /**
     * Created with the class; the private constructor keeps it the only instance behind
     * getInstance.
     */
    private static final Utils ourInstance = new Utils();

    public static Utils getInstance() {
        return ourInstance;
    }

    private Utils() {
    }

    public static void hideKeyboard(Activity activity) {
        // With no focused view there is no window token to use, so nothing happens.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void displayServerErrorDialog(Context context) {
        // The listener is empty: Ok only closes the dialog, and since showPositiveAlert makes it
        // non-cancelable, that button is the only way out.
        Dialogs.getInstance().showPositiveAlert(context, "Ok", context.getString(R.string.error_server_title),
                context.getString(R.string.error_server_message), new Dialogs.OnPositiveListener() {
                    @Override
                    public void setPositiveButtonClick() {
                    }
                });
    }

    public static boolean hasCallPermissionGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, CALL_PERMISSION) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestCallPermission(Activity activity) {
        // Request code 1: the answer reaches the activity's onRequestPermissionsResult with this
        // code, so a caller matching on it must use 1.
        ActivityCompat.requestPermissions(activity, CALL_PERMISSION_ARRAY, 1);
    }

    public static void callPhoneNumber(Context context, String phone) {
        // Dials at once with no confirmation; without CALL_PHONE granted the platform throws a
        // SecurityException.
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }

    public static void displayToastMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Explains why a permission is needed, then asks for it; cancelable when b is true. */
    public static void displayRequestPermissionDialog(final Activity activity, String message,
                                                      final String[] permissions, final int requestCode, boolean b) {
        // Cancel only closes the dialog; the system permission prompt appears only after Ok is
        // tapped.
        new AlertDialog.Builder(activity).setMessage(message).setCancelable(b)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(activity, permissions, requestCode);
                    }
                }).setNegativeButton("Cancel", null).show();
    }

    /** Explains that a permission was refused for good and offers the app's settings. */
    public static void displayPermissionSettingsDialog(final Activity activity, String message, boolean b) {
        // The package: URI opens this app's own details page, where a refused permission can be
        // turned on.
        showSettingsDialog(activity, message, b, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    /** Explains that location is off and offers the location settings. */
    public static void displayLocationSettingsDialog(Activity activity, String message, boolean b) {
        showSettingsDialog(activity, message, b, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /**
     * Shared by both settings dialogs, which differ only in the intent; Cancel dismisses without
     * leaving the app.
     */
    private static void showSettingsDialog(final Activity activity, String message, boolean b, final Intent settings) {
        new AlertDialog.Builder(activity).setMessage(message).setCancelable(b)
                .setPositiveButton("Setting", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(settings);
                    }
                }).setNegativeButton("Cancel", null).show();
    }

    public static String getDeviceName() {
        // For example, manufacturer "Acme" and model "X1" give "Acme X1".
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static Spanned fromHtml(String html) {
        // A null input becomes an empty string, so Html.fromHtml always gets text.
        return Html.fromHtml(html == null ? "" : html);
    }

    public static void viewWebSite(Context context, String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void sendEmail(Context context, String to, String subject, String body) {
        // ACTION_SENDTO with a mailto: URI keeps the chooser to mail apps; to may hold one address
        // or a comma-separated list.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(Intent.createChooser(intent, "Send email"));
    }

    public void sendEmail(Context context, String to, String body) {
        // Same as the four-argument form, with an empty subject.
        sendEmail(context, to, "", body);
    }

    public void sendSMS(Context context, String phone, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        // SMS apps read the "sms_body" extra as the prefilled text; no chooser is shown here.
        intent.putExtra("sms_body", body);
        context.startActivity(intent);
    }

    /** Mails body to the ticked buyers that have an address; none ticked leaves "To" empty. */
    public void sendMultipleEmail(Context context, List<BuyerModel.Buyer> buyers, String body) {
        // Commas separate the addresses inside the mailto: URI.
        sendEmail(context, tickedContacts(buyers, false, ","), body);
    }

    /** Opens the SMS app with body for the ticked buyers that have a phone number. */
    public void sendMultipleSMS(Context context, List<BuyerModel.Buyer> buyers, String body) {
        // Semicolons separate the numbers inside the smsto: URI.
        sendSMS(context, tickedContacts(buyers, true, ";"), body);
    }

    /**
     * Worked example: ticked "a@x", unticked "b@x" and ticked " c@x ", with phone false and ",",
     * give "a@x,c@x". The separator is written only before the second and later entries, so there
     * is never a leading or trailing one. Null or blank contacts are skipped, and if no buyer
     * qualifies the result is "".
     */
    private static String tickedContacts(List<BuyerModel.Buyer> buyers, boolean phone, String separator) {
        StringBuilder contacts = new StringBuilder();
        for (BuyerModel.Buyer buyer : buyers) {
            String contact = phone ? buyer.getBuyerPhone() : buyer.getBuyerEmail();
            if (buyer.isChecked() && contact != null && !contact.trim().isEmpty()) {
                contacts.append(contacts.length() == 0 ? "" : separator).append(contact.trim());
            }
        }
        return contacts.toString();
    }
}
