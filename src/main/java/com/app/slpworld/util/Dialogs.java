/*
 * Builds and shows platform AlertDialogs through one shared instance, and each method starts from
 * a fresh builder, so nothing is kept between dialogs. The variants that take a listener make the
 * dialog non-cancelable, so a button is the only way to close it, and each button calls exactly
 * one listener method. noInternetDialog and dialogWithOption hand fixed text to the plain message
 * method and the two-button method.
 */
package com.app.slpworld.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.app.slpworld.R;

/**
 * The app's alert dialogs: a message with OK, a titled alert with one or two buttons, a yes/no
 * question and the no-connection notice. Listeners hear which button was pressed.
 */
public class Dialogs {

    /**
     * Created eagerly with the class; the private constructor keeps this the only instance.
     */
    private static final Dialogs ourInstance = new Dialogs();

    public interface OnPositiveListener {
        void setPositiveButtonClick();
    }

    public interface DialogListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    public interface AlertDialogListener {
        void onClick();
    }

    public static Dialogs getInstance() {
        return ourInstance;
    }

    private Dialogs() {
    }

    public void alertDialog(Context ctx, String message) {
        // A null click listener means Ok just dismisses the dialog and nothing is called back.
        new AlertDialog.Builder(ctx).setMessage(message).setPositiveButton("Ok", null).show();
    }

    public void noInternetDialog(Context ctx) {
        // The text comes from a string resource, so it can be translated with the app's other
        // resources.
        alertDialog(ctx, ctx.getString(R.string.error_message_no_internet));
    }

    public void showPositiveAlert(Context ctx, String buttonText, String title, String message,
                                  final OnPositiveListener listener) {
        // Back press and outside touches are off, and the listener is called on tap with no null
        // check, so callers must pass one.
        new AlertDialog.Builder(ctx).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.setPositiveButtonClick();
                    }
                }).show();
    }

    public void showBothAlert(Context ctx, String positiveText, String negativeText, String title,
                              String message, final DialogListener listener) {
        // Two buttons, each wired to its own listener method; both dismiss the dialog after
        // calling it.
        new AlertDialog.Builder(ctx).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onPositiveClick();
                    }
                })
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNegativeClick();
                    }
                }).show();
    }

    public void dialog(Context ctx, String message, final AlertDialogListener listener) {
        new AlertDialog.Builder(ctx).setMessage(message).setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClick();
                    }
                }).show();
    }

    public void dialogWithOption(Context ctx, String message, DialogListener listener) {
        // An empty title is passed, and the button labels are fixed English words rather than
        // resources.
        showBothAlert(ctx, "Yes", "No", "", message, listener);
    }
}
