/*
 * A started service that calls the cron job API with the stored user id and token at once, then
 * every minute while it keeps running. onStartCommand restarts the schedule, mHandlerTask makes
 * one call when a connection is available and then reposts itself, and onDestroy removes the
 * pending task. Responses and failures are ignored. START_NOT_STICKY means the system does not
 * recreate the service after killing it.
 */
package com.app.slpworld.feature.buyerenquiery.buyer;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import com.app.slpworld.SLPWorld;
import com.app.slpworld.retrofit.RetrofitClient;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Purpose: Background service that calls the cron job API once per interval
 */

public class CronJobService extends Service {
    private static final int INTERVAL = 1000 * 60 * 1; // 1 minute
    /**
     * Created along with the service, so its tasks run on the thread that built it, which for a
     * service is the main thread.
     */
    Handler mHandler = new Handler();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand (Intent intent, int flags, int startId) {
        startCronJob();
        return Service.START_NOT_STICKY;
    }


    /**
     * Reposts itself after each call, so a single chain of runs continues until removeCallbacks
     * drops the pending post.
     */
    Runnable mHandlerTask = new Runnable() {
        public void run() {
            prepareApi();
            mHandler.postDelayed(mHandlerTask, INTERVAL);
        }
    };
    private void prepareApi() {
        if (SLPWorld.getInstance().isInternetAvailable()) {
            callApi();
        }
    }
    private void callApi(){
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", 0);
        final String user_id = pref.getString("user_id","");
        final String token = pref.getString("token","");
        Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("user_id",user_id);
        Call<ResponseBody> apiCallRequest = RetrofitClient.instance().getAPIServiceInstance().cronJob("Basic BASIC_AUTH_PLACEHOLDER",token,stringMap);
        apiCallRequest.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
    void startCronJob() {
        // Drop any pending run so repeated starts keep a single schedule
        mHandler.removeCallbacks(mHandlerTask);
        // Runs the first call immediately instead of waiting one interval.
        mHandlerTask.run();
    }

    void stopCronJob() {
        mHandler.removeCallbacks(mHandlerTask);
    }

    @Override
    public void onDestroy() {
        stopCronJob();
        super.onDestroy();
    }
}
