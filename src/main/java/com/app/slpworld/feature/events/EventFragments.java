/*
 * Loads event categories from a fixed endpoint into a spinner once the host activity exists. While
 * the request runs, the spinner is disabled and holds a single loading entry. A reply with status
 * 1 replaces that entry with a select-category prompt followed by the server's categories, then
 * enables the spinner. The request sends only the stored user id, and any other outcome leaves the
 * loading entry in place.
 */
package com.app.slpworld.feature.events;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.slpworld.R;
import com.app.slpworld.SLPWorld;
import com.app.slpworld.feature.buyerenquiery.common.CommonArrayAdapter;
import com.app.slpworld.feature.events.model.EventCategory;
import com.app.slpworld.feature.events.model.EventCategoryModel;
import com.app.slpworld.retrofit.RetrofitClient;
import com.app.slpworld.util.Dialogs;
import com.app.slpworld.util.ProgressLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventFragments extends Fragment {
    
    private TextView titleTextView;
    private RecyclerView eventRecyclerView;
    private Activity mActivity;
    private Context mContext;
    /**
     * Passed whole to getEventCategory as the request address, instead of a path relative to the
     * client's base.
     */
    private final String eventCategoryUrl = "https://events-api.example/pts_evt_main_events.php";
    /**
     * Backs the spinner. Entry 0 is always a placeholder with id "0": the loading label while
     * waiting, or the select prompt after a successful load.
     */
    private List<EventCategory> categoryList = new ArrayList<>();
    private ProgressLinearLayout progressLayout;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Spinner categorySpinner;
    private Call<EventCategoryModel> mEventCategoryCall;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event, container, false);
        progressLayout = view.findViewById(R.id.progressLayout);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        eventRecyclerView = view.findViewById(R.id.eventRecyclerView);
        titleTextView = view.findViewById(R.id.titleTextView);
        categorySpinner = view.findViewById(R.id.categorySpinner);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both fields are taken here because the category load needs a context, for the
        // preferences and for the spinner adapter.
        mContext = getActivity();
        mActivity = getActivity();
        prepareCategoryApiCall();
    }

    private void prepareCategoryApiCall() {

        if (SLPWorld.getInstance().isInternetAvailable()) {
            callCategoryApi();
        } else {
            // Without a connection only a dialog appears. The spinner keeps its layout defaults
            // and no retry follows.
            Dialogs.getInstance().noInternetDialog(mContext);

        }
    }

    private void setCategoryLoading() {
        categorySpinner.setEnabled(false);
        categoryList.clear();
        // A single disabled entry gives the spinner something to show while the request runs.
        categoryList.add(new EventCategory("0", getString(R.string.label_loading)));
        setCategoryAdapter();
    }

    private void setCategoryAdapter() {
        // A fresh adapter over the same list object is set each time, so changes to categoryList
        // appear only after this call.
        CommonArrayAdapter<EventCategory> commonArrayAdapter = new CommonArrayAdapter<>(mContext, categoryList);
        categorySpinner.setAdapter(commonArrayAdapter);
    }

    private void callCategoryApi() {
        setCategoryLoading();
        final SharedPreferences pref = mContext.getApplicationContext().getSharedPreferences("MyPref", 0);
        String user_id = pref.getString("user_id", "");

        Map<String, String> stringMap = new ArrayMap<>();
        stringMap.put("user_id", user_id);
        mEventCategoryCall = RetrofitClient.instance().getAPIServiceInstance().getEventCategory(eventCategoryUrl, stringMap);
        mEventCategoryCall.enqueue(new Callback<EventCategoryModel>() {
            @Override
            public void onResponse(Call<EventCategoryModel> call, Response<EventCategoryModel> response) {
                try {
                    // Any other status, or an HTTP error, leaves the disabled loading entry
                    // showing.
                    if (response.isSuccessful() && response.body().getStatus() == 1) {
                        categoryList.clear();
                        // The prompt takes position 0, so the server's categories start at
                        // position 1.
                        categoryList.add(new EventCategory("0", getString(R.string.label_select_category)));
                        categoryList.addAll(response.body().getInfo());
                        setCategoryAdapter();
                        categorySpinner.setEnabled(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<EventCategoryModel> call, Throwable t) {
                // Nothing is shown to the user on failure, and the spinner keeps its disabled
                // loading entry.
                if (!mEventCategoryCall.isCanceled()) {
                    mEventCategoryCall.cancel();
                }
            }
        });

    }
}
