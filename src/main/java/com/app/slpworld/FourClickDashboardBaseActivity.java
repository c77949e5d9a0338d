/*
 * Builds a bottom bar of four tabs (history, communication, notes, reminders) above a content
 * area, and turns a tap on a tab into a highlight change followed by the start of the matching
 * screen. onCreate sets the layout, then initialise fills the view fields and clickListners
 * registers this activity as their click handler. onClick routes each tap by view id. Each tab
 * handler marks its own icon and label selected and resets the other three before starting its
 * screen. navigateScreen replaces this screen with another, and the back key does nothing here.
 */
package com.app.slpworld;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.slpworld.fingerprint.FingerprintBaseActivity;

public class FourClickDashboardBaseActivity extends FingerprintBaseActivity implements View.OnClickListener {

    /**
     * The four tab containers take the taps; linearContentLayout is the area left for screen
     * content.
     */
    LinearLayout linearHistory, linearCommunication, linearNotes, linearReminders, linearBottom, linearContentLayout;

    /**
     * Icon and label of each tab: the click handlers switch the icon between its _select and
     * _unselect drawable, and the label between orange #ff6901 and white #ffffff.
     */
    ImageView imgHistory, imgCommunication, imgNotes, imgReminders;
    TextView txtHistory, txtCommunication, txtNotes, txtReminders;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initialise, because findViewById only searches the current
        // content view. clickListners then needs the fields that initialise filled, or it would
        // throw NullPointerException.
        setContentView(R.layout.activity_four_click_dashboard_base);
        initialise();
        clickListners();
    }

    private void initialise() {
        linearHistory = (LinearLayout) findViewById(R.id.linearHistory);
        linearCommunication = (LinearLayout) findViewById(R.id.linearCommunication);
        linearNotes = (LinearLayout) findViewById(R.id.linearNotes);
        linearReminders = (LinearLayout) findViewById(R.id.linearReminders);
        linearBottom = (LinearLayout) findViewById(R.id.linearBottom);
        linearContentLayout = (LinearLayout) findViewById(R.id.linearContentLayout);

        imgHistory = (ImageView) findViewById(R.id.imgHistory);
        imgCommunication = (ImageView) findViewById(R.id.imgCommunication);
        imgNotes = (ImageView) findViewById(R.id.imgNotes);
        imgReminders = (ImageView) findViewById(R.id.imgReminders);

        txtHistory = (TextView) findViewById(R.id.txtHistory);
        txtCommunication = (TextView) findViewById(R.id.txtCommunication);
        txtNotes = (TextView) findViewById(R.id.txtNotes);
        txtReminders = (TextView) findViewById(R.id.txtReminders);
    }

    private void clickListners() {
        linearHistory.setOnClickListener(this);
        linearCommunication.setOnClickListener(this);
        linearNotes.setOnClickListener(this);
        linearReminders.setOnClickListener(this);
        linearBottom.setOnClickListener(this);
        linearContentLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatch compares the tapped view's id with the four tab container ids.
        switch (view.getId()) {
            case R.id.linearHistory:
                clickHistory();
                break;
            case R.id.linearCommunication:
                clickCommunication();
                break;
            case R.id.linearNotes:
                clickNotes();
                break;
            case R.id.linearReminders:
                clickReminders();
                break;

            // Taps on linearBottom, linearContentLayout or any other view end here and do nothing.
            default:
                break;
        }
    }

    /**
     * Highlights History and resets the other three tabs, then starts the history screen with the
     * current FourClickCustomerDetails.fromScreen value as its "from" extra. This activity is not
     * finished, so it stays below the new screen.
     */
    private void clickHistory() {
        imgHistory.setImageResource(R.drawable.ic_fourclick_history_select);
        txtHistory.setTextColor(Color.parseColor("#ff6901"));

        imgCommunication.setImageResource(R.drawable.ic_fourclick_comm_unselect);
        txtCommunication.setTextColor(Color.parseColor("#ffffff"));

        imgNotes.setImageResource(R.drawable.ic_fourclick_note_unselect);
        txtNotes.setTextColor(Color.parseColor("#ffffff"));

        imgReminders.setImageResource(R.drawable.ic_fourclick_reminder_unselect);
        txtReminders.setTextColor(Color.parseColor("#ffffff"));

        Intent intent_to_history = new Intent(FourClickDashboardBaseActivity.this, FourClickHistory.class);
        intent_to_history.putExtra("from", FourClickCustomerDetails.fromScreen);
        System.out.println("from====" + " " + FourClickCustomerDetails.fromScreen);
        startActivity(intent_to_history);
    }

    /**
     * Follows the same pattern as clickHistory with Communication highlighted. No "from" extra is
     * passed here, nor in the notes and reminders handlers.
     */
    private void clickCommunication() {
        imgHistory.setImageResource(R.drawable.ic_fourclick_history_unselect);
        txtHistory.setTextColor(Color.parseColor("#ffffff"));

        imgCommunication.setImageResource(R.drawable.ic_fourclick_comm_select);
        txtCommunication.setTextColor(Color.parseColor("#ff6901"));

        imgNotes.setImageResource(R.drawable.ic_fourclick_note_unselect);
        txtNotes.setTextColor(Color.parseColor("#ffffff"));

        imgReminders.setImageResource(R.drawable.ic_fourclick_reminder_unselect);
        txtReminders.setTextColor(Color.parseColor("#ffffff"));

        Intent intent_to_communication = new Intent(FourClickDashboardBaseActivity.this, FourClickCommunication.class);
        startActivity(intent_to_communication);
    }

    private void clickNotes() {
        imgHistory.setImageResource(R.drawable.ic_fourclick_history_unselect);
        txtHistory.setTextColor(Color.parseColor("#ffffff"));

        imgCommunication.setImageResource(R.drawable.ic_fourclick_comm_unselect);
        txtCommunication.setTextColor(Color.parseColor("#ffffff"));

        imgNotes.setImageResource(R.drawable.ic_fourclick_note_select);
        txtNotes.setTextColor(Color.parseColor("#ff6901"));

        imgReminders.setImageResource(R.drawable.ic_fourclick_reminder_unselect);
        txtReminders.setTextColor(Color.parseColor("#ffffff"));

        Intent intent_to_notes = new Intent(FourClickDashboardBaseActivity.this, FourClickNotes.class);
        startActivity(intent_to_notes);
    }

    private void clickReminders() {
        imgHistory.setImageResource(R.drawable.ic_fourclick_history_unselect);
        txtHistory.setTextColor(Color.parseColor("#ffffff"));

        imgCommunication.setImageResource(R.drawable.ic_fourclick_comm_unselect);
        txtCommunication.setTextColor(Color.parseColor("#ffffff"));

        imgNotes.setImageResource(R.drawable.ic_fourclick_note_unselect);
        txtNotes.setTextColor(Color.parseColor("#ffffff"));

        imgReminders.setImageResource(R.drawable.ic_fourclick_reminder_select);
        txtReminders.setTextColor(Color.parseColor("#ff6901"));

        Intent intent_to_reminder = new Intent(FourClickDashboardBaseActivity.this, FourClickReminders.class);
        startActivity(intent_to_reminder);
    }

    /**
     * Replaces this screen with objClass. finish runs first so this activity leaves the back
     * stack. The "from" extra is added only for a non-null flag, so a null flag leaves the target
     * without that key. The slide animation is set right after startActivity so that it covers
     * this transition.
     */
    protected void navigateScreen(Class objClass, String flag) {
        finish();
        Intent intent = new Intent(FourClickDashboardBaseActivity.this, objClass);
        if (flag != null) {
            intent.putExtra("from", flag);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * The body is empty and does not call super, so the back key never finishes this activity. The
     * user leaves through the tabs or navigateScreen instead.
     */
    @Override
    public void onBackPressed() {

    }

}
