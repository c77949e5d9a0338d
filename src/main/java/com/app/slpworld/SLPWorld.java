package com.app.slpworld;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.app.slpworld.util.RestClient;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

/**
 * The application: one instance for the process, reached through getInstance() by the static
 * helpers. It holds the app's two fonts and answers whether a network is connected.
 */
public class SLPWorld extends Application {

    private static SLPWorld instance;

    /**
     * True when the app starts or comes back from elsewhere, so the fingerprint is asked again;
     * a screen that sends the user out on purpose sets it false before it resumes.
     */
    public boolean isFingerPrint = true;
    private int startedActivities;

    public Typeface roboto_bold, roboto_regular;

    public static SLPWorld getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            public void onActivityStopped(Activity activity) {
                if (--startedActivities == 0 && !activity.isChangingConfigurations()) {
                    isFingerPrint = true;
                }
            }

            public void onActivityCreated(Activity activity, Bundle state) {
            }

            public void onActivityResumed(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            public void onActivityDestroyed(Activity activity) {
            }
        });
        roboto_bold = Typeface.create("sans-serif", Typeface.BOLD);
        roboto_regular = Typeface.create("sans-serif", Typeface.NORMAL);
        // Images that Picasso fetches take the same way as the app's other traffic.
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).requestTransformer(new Picasso.RequestTransformer() {
                @Override
                public Request transformRequest(Request request) {
                    return request.uri == null ? request
                            : request.buildUpon().setUri(Uri.parse(RestClient.rewrite(request.uri.toString()))).build();
                }
            }).build());
        } catch (IllegalStateException alreadySet) {
            // one Picasso per process: a host that creates the application again keeps the first
        }
    }

    public boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void fontFace(Typeface font, TextView view) {
        view.setTypeface(font);
    }
}
