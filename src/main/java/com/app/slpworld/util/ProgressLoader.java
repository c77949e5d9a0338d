/*
 * Shows a full-screen, non-cancelable loading dialog with a frame animation through one shared
 * instance, and lets callers hide it or ask whether it is up. Each show call builds a new dialog,
 * keeps it in the dialog field and starts the animation. dismissProgressDialog and isShow read
 * that same field, so they act on the dialog from the latest show call.
 */
package com.app.slpworld.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.slpworld.R;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

public class ProgressLoader {

    /**
     * Created eagerly when the class loads; the private constructor makes this the only instance,
     * so every screen shares one dialog field.
     */
    private static ProgressLoader ourInstance = new ProgressLoader();
    private ProgressDialog mProgressDialog;

    public static ProgressLoader getInstance() {
        return ourInstance;
    }

    /**
     * Holds the dialog from the latest show call; it is null until the first call, which is why
     * dismiss and isShow check for null.
     */
    private Dialog dialog;
    private ImageView imgProgress;
    private LinearLayout linearProgress;
    private AnimationDrawable loadingViewAnim;

    private ProgressLoader() {

    }

    public void showProgressDialog(Context mContext) {
        // requestWindowFeature must run before setContentView, since Android rejects feature
        // requests once content is added. The transparent background and MATCH_PARENT layout leave
        // only the layout's own views over the whole screen. setCancelable(false) makes back
        // presses and outside touches ignored, so only dismissProgressDialog closes it.
        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_progress);
        dialog.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);
        dialog.setCancelable(false);

        linearProgress = (LinearLayout) dialog.findViewById(R.id.linearProgress);
        imgProgress = (ImageView) dialog.findViewById(R.id.imgProgress);

        imgProgress.setBackgroundResource(R.drawable.progress_animation);
        // The cast holds only if the progress_animation resource inflates to an AnimationDrawable;
        // any other drawable type throws ClassCastException here.
        loadingViewAnim = (AnimationDrawable) imgProgress.getBackground();

        linearProgress.setVisibility(View.VISIBLE);
        imgProgress.setVisibility(View.VISIBLE);
        loadingViewAnim.start();
        dialog.show();

    }

    /**
     * Same steps as the Context version; Java picks this overload when the argument's static type
     * is AppCompatActivity.
     */
    public void showProgressDialog(AppCompatActivity mContext) {
        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_progress);
        dialog.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);
        dialog.setCancelable(false);

        linearProgress = (LinearLayout) dialog.findViewById(R.id.linearProgress);
        imgProgress = (ImageView) dialog.findViewById(R.id.imgProgress);

        imgProgress.setBackgroundResource(R.drawable.progress_animation);
        loadingViewAnim = (AnimationDrawable) imgProgress.getBackground();

        linearProgress.setVisibility(View.VISIBLE);
        imgProgress.setVisibility(View.VISIBLE);
        loadingViewAnim.start();
        dialog.show();

    }

    /**
     * Does nothing when no dialog was ever shown or the latest one is already hidden.
     */
    public void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        if (dialog != null && dialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

}
