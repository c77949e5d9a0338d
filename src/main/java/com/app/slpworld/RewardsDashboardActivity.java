/*
 * Shows the stored user's referral reward totals on the rewards tab. onCreate inflates the screen
 * into the inherited content area, marks the rewards tab as selected, wires six total rows to open
 * RewardsExpandable, and starts jsonRewardsTotals. The task sums the six amount fields over every
 * returned referral with BigDecimal, then writes the rounded totals and the referral count into
 * rewardsDashboard. onPostExecute copies them into the text views, or shows a toast if anything
 * failed.
 */
package com.app.slpworld;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.slpworld.model.ModelClassRewardsDashboard;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.RestPost;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Rewards tab: the user's six reward totals, summed here from every referral that
 * referral_rewards_view.php lists with action "all". Tapping a total opens RewardsExpandable with
 * the referrals of that category.
 */
public class RewardsDashboardActivity extends RefMeBaseActivity {

    private Context mContext;
    private TextView txtRewardsName, txtNoOfRefer;
    private TextView txtUpFrontWon, txtUpFrontPending, txtTrailWon, txtTrailPending, txtUpFrontLoss, txtTrailLoss;
    /**
     * Filled by the background task and read by onPostExecute once the task has ended.
     */
    private ModelClassRewardsDashboard rewardsDashboard = new ModelClassRewardsDashboard();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated into the inherited linearContentLayout rather than set as the content view, so
        // the inherited tab views stay on screen.
        ViewGroup.inflate(this, R.layout.activity_rewards_dashboard, linearContentLayout);
        mContext = this;

        // Highlights the rewards tab, as redirectToRewards does before opening this screen.
        imgDashboard.setImageResource(R.drawable.ic_dashboard_unselect);
        imgRewards.setImageResource(R.drawable.ic_reward_selected);
        imgArchive.setImageResource(R.drawable.ic_archive_unselect);
        imgHome.setImageResource(R.drawable.ic_home_unselect);
        // White marks the unselected tab labels and orange the selected one.
        txtDashboard.setTextColor(Color.parseColor("#ffffff"));
        txtRewards.setTextColor(Color.parseColor("#ff6901"));
        txtArchive.setTextColor(Color.parseColor("#ffffff"));
        txtHome.setTextColor(Color.parseColor("#ffffff"));

        txtRewardsName = (TextView) findViewById(R.id.txtRewardsName);
        txtNoOfRefer = (TextView) findViewById(R.id.txtNoOfRefer);
        txtUpFrontWon = (TextView) findViewById(R.id.txtUpFrontWon);
        txtUpFrontPending = (TextView) findViewById(R.id.txtUpFrontPending);
        txtTrailWon = (TextView) findViewById(R.id.txtTrailWon);
        txtTrailPending = (TextView) findViewById(R.id.txtTrailPending);
        txtUpFrontLoss = (TextView) findViewById(R.id.txtUpFrontLoss);
        txtTrailLoss = (TextView) findViewById(R.id.txtTrailLoss);

        // Each total opens RewardsExpandable with the "from" flag it maps to its action code.
        openCategory(R.id.linearUpFrontWon, "upFrontWon");
        openCategory(R.id.linearUpFrontPending, "upFrontPending");
        openCategory(R.id.linearTrailWon, "totalTrailWon");
        openCategory(R.id.linearTrailPending, "totalTrailPending");
        openCategory(R.id.linearUpFrontLoss, "upFrontLoss");
        openCategory(R.id.linearTrailLoss, "totalTrailLoss");

        // The loader stays up until onPostExecute dismisses it, on success or failure.
        ProgressLoader.getInstance().showProgressDialog(mContext);
        new jsonRewardsTotals().execute();
    }

    private void openCategory(int rowId, final String flag) {
        LinearLayout row = (LinearLayout) findViewById(rowId);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateScreen(RewardsExpandable.class, flag);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
    }

    /** An amount as the server sends it; an empty or null one counts as nothing. */
    private static BigDecimal amount(String value) {
        // Whitespace is trimmed first, so "  " and "null" both count as zero and " 12.50 " as
        // 12.50. Any other non-numeric text makes BigDecimal throw NumberFormatException, which
        // fails the whole load.
        return value.trim().isEmpty() || "null".equals(value.trim()) ? BigDecimal.ZERO : new BigDecimal(value.trim());
    }

    /**
     * Loads every referral of the stored user id with its amounts and sums them into
     * rewardsDashboard; any failure is reported to the user instead of showing totals.
     */
    class jsonRewardsTotals extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            // BigDecimal keeps the sums exact, where adding doubles such as 0.1 and 0.2 would
            // drift.
            BigDecimal upfrontWon = BigDecimal.ZERO, upfrontPending = BigDecimal.ZERO, trailWon = BigDecimal.ZERO,
                    trailPending = BigDecimal.ZERO, floss = BigDecimal.ZERO, tloss = BigDecimal.ZERO;
            int count = 0;
            try {
                // The user id is the MyPref "id" value; a missing one is sent as an empty string.
                String user_id = getApplicationContext().getSharedPreferences("MyPref", 0).getString("id", "");
                rewardsDashboard.setReferrals_user_id(user_id);
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("user_id", user_id));
                nameValuePairs.add(new BasicNameValuePair("action", "all"));
                RestPost post = new RestPost("https://api.example/webservice_android_live/referral_v1/referral_rewards_view.php?", nameValuePairs);
                JSONObject joaa = new JSONObject(post.postData());
                // A reply without a "status" field throws here and fails the load.
                joaa.getInt("status");

                JSONArray infoa = joaa.getJSONArray("info");
                for (int i = 0; i < infoa.length(); i++) {
                    JSONObject johaa = infoa.getJSONObject(i);
                    // Each row overwrites the name, so the last referral's user name is the one
                    // shown; with no rows it stays unset.
                    rewardsDashboard.setU_fname(johaa.getString("user_fname"));
                    rewardsDashboard.setU_lname(johaa.getString("user_lname"));
                    // Example: current_upfront_won values of "100", "", "null" and "25.5" over
                    // four rows sum to 125.5.
                    upfrontWon = upfrontWon.add(amount(johaa.getString("current_upfront_won")));
                    upfrontPending = upfrontPending.add(amount(johaa.getString("current_upfront_pending")));
                    trailWon = trailWon.add(amount(johaa.getString("current_trail_won")));
                    trailPending = trailPending.add(amount(johaa.getString("current_trail_pending")));
                    floss = floss.add(amount(johaa.getString("current_floss")));
                    tloss = tloss.add(amount(johaa.getString("current_tloss")));
                    // Every row counts as a referral, even one whose amounts are all empty.
                    count++;
                }
            } catch (Exception e) {
                e.printStackTrace();
                upfrontWon = upfrontPending = trailWon = trailPending = floss = tloss = BigDecimal.ZERO;
                count = 0;
                return Boolean.FALSE;
            }
            // The totals and count are written only after the whole array has parsed, so a failure
            // leaves their earlier values in rewardsDashboard unchanged.
            rewardsDashboard.setNo_of_refer(String.valueOf(count));
            // Rounded half up to two places and printed without an exponent: 125.5 becomes
            // "125.50" and 12.345 becomes "12.35".
            rewardsDashboard.setTotal_upfront_won(upfrontWon.setScale(2, RoundingMode.HALF_UP).toPlainString());
            rewardsDashboard.setTotal_upfront_pending(upfrontPending.setScale(2, RoundingMode.HALF_UP).toPlainString());
            rewardsDashboard.setTotal_trail_won(trailWon.setScale(2, RoundingMode.HALF_UP).toPlainString());
            rewardsDashboard.setTotal_trail_pending(trailPending.setScale(2, RoundingMode.HALF_UP).toPlainString());
            rewardsDashboard.setTotal_floss(floss.setScale(2, RoundingMode.HALF_UP).toPlainString());
            rewardsDashboard.setTotal_tloss(tloss.setScale(2, RoundingMode.HALF_UP).toPlainString());
            return Boolean.TRUE;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            ProgressLoader.getInstance().dismissProgressDialog();
            // On failure the total views keep their layout text and only the toast appears.
            if (!Boolean.TRUE.equals(result)) {
                Toast.makeText(mContext, "Could not load rewards. Please try again.", Toast.LENGTH_LONG).show();
                return;
            }
            // With no referral rows the first name is null, and the name view is left as it was.
            if (rewardsDashboard.getU_fname() != null) {
                txtRewardsName.setText(rewardsDashboard.getU_fname() + " " + rewardsDashboard.getU_lname());
            }
            txtNoOfRefer.setText(rewardsDashboard.getNo_of_refer());
            txtUpFrontWon.setText(rewardsDashboard.getTotal_upfront_won());
            txtUpFrontPending.setText(rewardsDashboard.getTotal_upfront_pending());
            txtTrailWon.setText(rewardsDashboard.getTotal_trail_won());
            txtTrailPending.setText(rewardsDashboard.getTotal_trail_pending());
            txtUpFrontLoss.setText(rewardsDashboard.getTotal_floss());
            txtTrailLoss.setText(rewardsDashboard.getTotal_tloss());
        }
    }
}
