/*
 * Exercises the 4Clicks dashboard and the customer's tab screens under Robolectric against the
 * stub server: list filtering, history, communications, notes, reminders, e-mail and SMS. Each
 * test inserts its own customer rows, then opens the dashboard through MainActivity's tile and
 * taps a customer to reach the details screen. From there it moves between tabs with tab(), each
 * step taking the next started screen. Dialog helpers tap a button, read the alert it raises and
 * dismiss it. Results are checked both on screen and in the server's tables.
 */
package com.app.slpworld;

import static com.app.slpworld.TestSupport.dialogText;
import static com.app.slpworld.TestSupport.fromTile;
import static com.app.slpworld.TestSupport.next;
import static com.app.slpworld.TestSupport.pressDialog;
import static com.app.slpworld.TestSupport.row;
import static com.app.slpworld.TestSupport.rows;
import static com.app.slpworld.TestSupport.string;
import static com.app.slpworld.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.slpworld.model.ModelClassFourClickDashboard;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.List;

import stubserver.StubServer;

/** 4Clicks: the customer list and its filter, and the history, communication, notes, reminder and e-mail tabs. */
@RunWith(RobolectricTestRunner.class)
public class FourClicksTest {

    private StubServer server;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.signIn();
        // The same preferences file the app writes, so tests can read the customer id and extras
        // it saves when a row is opened.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    /** Puts a customer of user 1 in the stand-in's store (the list only reads them) and answers it. */
    private JsonObject customer(String name, String tags, String relationship, String groups) throws Exception {
        JsonObject c = new JsonObject();
        // Every String field of the dashboard model except TAG is given an empty value, so each
        // key the list reads exists even when a test leaves it unset.
        for (Field field : ModelClassFourClickDashboard.class.getDeclaredFields()) {
            if (field.getType() == String.class && !field.getName().equals("TAG")) {
                c.addProperty(field.getName(), "");
            }
        }
        c.addProperty("Customers__id", server.store.nextId("crm_customers", "Customers__id"));
        c.addProperty("Customers__user_id", "1");
        c.addProperty("Customers__first_name", name);
        c.addProperty("Customers__surname", "Test");
        c.addProperty("fullname", name + " Test");
        c.addProperty("Customers__email", name.toLowerCase() + "@mail.example");
        c.addProperty("Customers__mobile_phone", "0400111222");
        c.addProperty("Customers__work_phone", "0299998888");
        c.addProperty("Customers__birthdate", "1980-04-15");
        c.addProperty("Users__is_reminder_active", "I");
        c.addProperty("customerTagName", tags);
        c.addProperty("Relationshipgroups__description", relationship);
        // The group id is derived from the letter at index 6 of the description: "Group B" gives
        // 'B' - 'A' + 1 = 2, and "Group C" gives 3, which browseFilterAndOpenCustomer expects as
        // Bob's relationship id. An empty description gives an empty id.
        c.addProperty("Relationshipgroups__id", relationship.isEmpty() ? "" : String.valueOf(relationship.charAt(6) - 'A' + 1));
        c.addProperty("business_group", groups);
        return server.store.insert("crm_customers", c);
    }

    /** MainActivity's 4Clicks tile, once the customers have loaded. */
    private FourClicksActivity dashboard() {
        FourClicksActivity dashboard = fromTile(R.id.linear4Clicks, FourClicksActivity.class);
        // The adapter is only set once the customer list has been loaded, so the test waits on it
        // before reading rows.
        waitFor(() -> ((ListView) dashboard.findViewById(R.id.listCustomers)).getAdapter() != null);
        return dashboard;
    }

    private static int indexOf(List<String> rows, String name) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).startsWith(name)) {
                return i;
            }
        }
        // Fails with the rows listed instead of returning -1, so a missing customer shows up
        // clearly in the message.
        throw new AssertionError(name + " not in " + rows);
    }

    /** Opens the customer from the dashboard. */
    private FourClickCustomerDetails open(JsonObject customer) {
        FourClicksActivity dashboard = dashboard();
        ListView list = dashboard.findViewById(R.id.listCustomers);
        int position = indexOf(rows(list), customer.get("fullname").getAsString());
        list.performItemClick(null, position, position);
        return next(dashboard, FourClickCustomerDetails.class);
    }

    private static <T extends Activity> T tab(Activity from, int tab, Class<T> screen) {
        from.findViewById(tab).performClick();
        // Takes the screen the tap started, failing if it was not of the expected class.
        return next(from, screen);
    }

    @Test
    public void browseFilterAndOpenCustomer() throws Exception {
        customer("Ann", "Investor, VIP", "Group B", "Past Buyer, Current Seller");
        JsonObject bob = customer("Bob", "VIP", "Group C", "Past Buyer");
        customer("Cat", "First Home", "Group B", "Prospect Seller");
        FourClicksActivity dashboard = dashboard();
        ListView list = dashboard.findViewById(R.id.listCustomers);
        assertTrue(rows(list).toString(), rows(list).containsAll(List.of("Ann Test", "Bob Test", "Cat Test")));
        // signIn leaves user id 1 in the app's preferences, and the dashboard lists that user's
        // customers.
        assertEquals("1", prefs.getString("id", ""));

        dashboard.findViewById(R.id.imgFilter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        assertTrue(filter.isShowing());
        ListView tags = filter.findViewById(R.id.listTags);
        assertTrue(rows(tags).containsAll(List.of("Investor", "First Home", "VIP")));
        // Only the VIP box is ticked, so Ann and Bob, who both carry VIP, stay and Cat goes.
        check(tags, rows(tags).indexOf("VIP"));
        filter.findViewById(R.id.btnApply).performClick();
        assertTrue(rows(list).containsAll(List.of("Ann Test", "Bob Test")) && !rows(list).contains("Cat Test"));

        dashboard.findViewById(R.id.imgFilter).performClick();
        // The same filter dialog is reused. Group B with Current Seller leaves only Ann: Cat is
        // Group B but not Current Seller, and Bob is Group C.
        check(filter.findViewById(R.id.listRelationships), indexOf(rows(filter.findViewById(R.id.listRelationships)), "Group B"));
        check(filter.findViewById(R.id.listBusinessGroups), indexOf(rows(filter.findViewById(R.id.listBusinessGroups)), "Current Seller"));
        filter.findViewById(R.id.btnApply).performClick();
        assertTrue(rows(list).contains("Ann Test") && !rows(list).contains("Bob Test") && !rows(list).contains("Cat Test"));

        dashboard.findViewById(R.id.imgFilter).performClick();
        filter.findViewById(R.id.btnClear).performClick();
        assertTrue(rows(list).containsAll(List.of("Ann Test", "Bob Test", "Cat Test")));

        // Opening a row stores the customer's id and an empty reminder date in preferences. It
        // passes the work phone and relationship id as extras, and finishes the dashboard.
        list.performItemClick(null, indexOf(rows(list), "Bob Test"), 0);
        Intent intent = shadowOf(dashboard).peekNextStartedActivity();
        assertEquals(bob.get("Customers__id").getAsString(), prefs.getString("customer_id", "x"));
        assertEquals("", prefs.getString("get_Customers_reminder_date", "x"));
        assertEquals("search", intent.getStringExtra("from"));
        assertEquals("0299998888", intent.getStringExtra("get_Customers_work_phone"));
        assertEquals("3", intent.getStringExtra("get_Relationshipgroups_id"));
        assertTrue(dashboard.isFinishing());
        next(dashboard, FourClickCustomerDetails.class);
    }

    /** A row of a communication, note or reminder table of the stand-in. */
    private JsonObject item(String table, JsonObject customer, String title, String body, String type, String created) {
        JsonObject row = new JsonObject();
        row.add("customer_id", customer.get("Customers__id"));
        row.addProperty("title", title);
        row.addProperty("body", body);
        // Notes and reminders are passed a null type and get no type column; communications carry
        // one, which the history shows.
        if (type != null) {
            row.addProperty("type", type);
        }
        row.addProperty("created_date", created);
        row.addProperty("created_by", "1");
        return server.store.insert(table, row);
    }

    /**
     * Types into a dialog field. The date fields are typed as the date picker writes them: the
     * picker library's own view needs its font assets, which the test resources don't hold.
     */
    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** Taps the button and answers the alert it brings, closing that. */
    private static String tap(View button) {
        button.performClick();
        String text = dialogText();
        ok();
        return text;
    }

    private static String save(Dialog dialog) {
        return tap(dialog.findViewById(R.id.btnSave));
    }

    /** Opens the add dialog of a tab screen once its list has loaded empty. */
    private static Dialog addDialog(Activity screen, ListView list, int add) {
        // Waits for the list to load with zero rows before tapping add, so the dialog is not
        // opened during the first load.
        rows(list, 0);
        screen.findViewById(add).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static void ok() {
        pressDialog(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void historyShowsEverythingNewestFirst() throws Exception {
        JsonObject dan = customer("Dan", "", "", "");
        item("crm_communications", dan, "Communication", "Called <b>Dan</b>", "general", "2026-01-05 09:00:00");
        item("crm_communications", dan, "Price list", "Prices attached", "email", "2026-01-20 16:45:00");
        item("crm_notes", dan, "Notes", "Likes gardens", null, "2026-02-10 14:30:00");
        item("crm_reminders", dan, "Reminder", "Send the contract", null, "2026-03-01 08:15:00")
                .addProperty("reminder_datetime", "2026-03-08 10:00:00");
        FourClickHistory history = tab(open(dan), R.id.linearHistory, FourClickHistory.class);
        // Rows from the three tables are merged newest first by created time. The reminder row
        // shows its creation time, not its reminder time, the HTML tags in "Called <b>Dan</b>" are
        // removed, and the email-type communication gains "EMAIL OUT".
        assertEquals(List.of("Send the contract 01-Mar-2026 08:15 AM", "Likes gardens 10-Feb-2026 02:30 PM",
                "Prices attached EMAIL OUT 20-Jan-2026 04:45 PM", "Called Dan 05-Jan-2026 09:00 AM"),
                rows(history.findViewById(R.id.listHistory), 4));
    }

    @Test
    public void addCommunicationWithItsNextReminder() throws Exception {
        JsonObject eve = customer("Eve", "", "", "");
        FourClickCommunication screen = tab(open(eve), R.id.linearCommunication, FourClickCommunication.class);
        ListView list = screen.findViewById(R.id.listCommunication);
        Dialog add = addDialog(screen, list, R.id.imgAdd);
        // The empty-list view shows once the empty load is done.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linearNoData).getVisibility());
        // Each save names the first missing field in turn: description, reminder text, reminder
        // date, then time.
        assertEquals("Alert " + string(R.string.alert_message_enter_com_des), save(add));
        type(add, R.id.edtAddComm, "Discussed the price");
        assertEquals("Alert " + string(R.string.alert_message_des), save(add));
        type(add, R.id.edtAddReminder, "Call about the offer");
        assertEquals("Alert " + string(R.string.alert_message_reminder_date), save(add));
        // Dates are typed as dd-MM-yyyy, which the screen later sends in yyyy-MM-dd order.
        type(add, R.id.edtReminderDate, "05-03-2030");
        assertEquals("Alert " + string(R.string.alert_message_reminder_time), save(add));
        // The screen is itself the time-set listener, so the time is set by calling it directly.
        screen.onTimeSet(null, 14, 30, 0);
        assertEquals(string(R.string.alert_message_comm_added), save(add));
        assertTrue(rows(list, 1).get(0).startsWith("Discussed the price"));
        assertEquals("2030-03-05 14:30:00", server.store.where("crm_reminders", "customer_id",
                eve.get("Customers__id").getAsString()).get(0).get("reminder_datetime").getAsString());
        // The customer's own reminder date is updated to the new reminder's time as well.
        assertEquals("2030-03-05 14:30:00", eve.get("Customers__reminder_date").getAsString());
    }

    @Test
    public void addNote() throws Exception {
        JsonObject fay = customer("Fay", "", "", "");
        FourClickNotes screen = tab(open(fay), R.id.linearNotes, FourClickNotes.class);
        ListView list = screen.findViewById(R.id.listNotes);
        Dialog add = addDialog(screen, list, R.id.imgAddNotes);
        assertEquals("Alert Please enter description", save(add));
        type(add, R.id.edtNotes, "Met at the open home");
        assertEquals("Note added successfully.", save(add));
        assertTrue(rows(list, 1).get(0).startsWith("Met at the open home"));
    }

    @Test
    public void addReminder() throws Exception {
        JsonObject gus = customer("Gus", "", "", "");
        FourClickReminders screen = tab(open(gus), R.id.linearReminders, FourClickReminders.class);
        ListView list = screen.findViewById(R.id.listReminder);
        Dialog add = addDialog(screen, list, R.id.imgAdd);
        assertTrue(save(add).endsWith(string(R.string.alert_message_enter_des)));
        type(add, R.id.edtNotes, "Ask about finance");
        assertTrue(save(add).endsWith(string(R.string.alert_message_select_reminder_date)));
        type(add, R.id.edtReminderDate, "09-01-2031");
        assertTrue(save(add).endsWith(string(R.string.alert_message_select_reminder_time)));
        screen.onTimeSet(null, 9, 5, 0);
        assertEquals("Reminder added successfully.", save(add));
        assertTrue(rows(list, 1).get(0).startsWith("Ask about finance"));
        assertEquals("2031-01-09 09:05:00", gus.get("Customers__reminder_date").getAsString());
    }

    @Test
    public void emailAndSmsOpenTheDeviceAppAndShowInHistory() throws Exception {
        JsonObject hal = customer("Hal", "", "", "");
        FourClickEmailSMSActivity email = tab(open(hal), R.id.linearSingleEmailSms, FourClickEmailSMSActivity.class);
        // The subject is checked before the description, and each missing field raises an alert.
        assertEquals("Alert Please enter subject", tap(email.findViewById(R.id.btnSubmit)));
        ((EditText) email.findViewById(R.id.edtSubject)).setText("Open home");
        assertEquals("Alert Please enter description", tap(email.findViewById(R.id.btnSubmit)));
        ((EditText) email.findViewById(R.id.edtNotes)).setText("See you on Saturday");
        email.findViewById(R.id.btnSubmit).performClick();
        Intent chooser = shadowOf(email).getNextStartedActivity();
        // The email is handed to a chooser wrapping a mailto intent for the customer's address.
        assertEquals("mailto:hal@mail.example", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        assertEquals("Alert Email recorded.", dialogText());
        ok();

        FourClickEmailSMSActivity sms = tab(next(email, FourClickCustomerDetails.class), R.id.linearSingleEmailSms,
                FourClickEmailSMSActivity.class);
        // In SMS mode no subject is typed and none is asked for. The smsto intent uses the mobile
        // number, not the work phone.
        sms.findViewById(R.id.rbSMS).performClick();
        ((EditText) sms.findViewById(R.id.edtNotes)).setText("Running late");
        sms.findViewById(R.id.btnSubmit).performClick();
        assertEquals("smsto:0400111222", shadowOf(sms).getNextStartedActivity().getDataString());
        assertEquals("Alert SMS recorded.", dialogText());
        ok();

        FourClickHistory history = tab(next(sms, FourClickCustomerDetails.class), R.id.linearHistory, FourClickHistory.class);
        List<String> rows = rows(history.findViewById(R.id.listHistory), 2);
        // The history lists the SMS before the e-mail because it was recorded later.
        assertTrue(rows.toString(), rows.get(0).startsWith("Running late SMS OUT") && rows.get(1).startsWith("See you on Saturday EMAIL OUT"));
    }

    @Test
    public void addCommunicationAndNoteFromTheHistoryAddScreen() throws Exception {
        JsonObject ivy = customer("Ivy", "", "", "");
        FourClickHistory history = tab(open(ivy), R.id.linearHistory, FourClickHistory.class);
        rows(history.findViewById(R.id.listHistory), 0);
        history.findViewById(R.id.imgAddComm).performClick();
        FourClickAddComNotesActivity add = next(history, FourClickAddComNotesActivity.class);
        assertEquals("Add Communication", ((TextView) add.findViewById(R.id.txtTitle)).getText().toString());
        View comm = page(add, CommunicationFragment.class);
        // The current reminder field is filled from the server after the page opens, so saving
        // before it arrives would race that load.
        waitFor(() -> ((EditText) comm.findViewById(R.id.edtCurrentReminder)).length() > 0);
        // This screen's alerts have no "Alert " prefix, unlike the dialogs on the tab screens.
        assertEquals("Please enter communication description", tap(comm.findViewById(R.id.btnSave)));
        ((EditText) comm.findViewById(R.id.edtAddComm)).setText("Gave the appraisal");
        ((EditText) comm.findViewById(R.id.edtAddReminder)).setText("Follow up");
        ((EditText) comm.findViewById(R.id.edtReminderDate)).setText("05-03-2030");
        ((EditText) comm.findViewById(R.id.edtReminderTime)).setText("02:30 PM");
        assertEquals("Communication added successfully", tap(comm.findViewById(R.id.btnSave)));

        // Tapping the notes label switches the page and the title to notes without starting a new
        // screen.
        add.findViewById(R.id.notesTextView).performClick();
        assertEquals("Add Notes", ((TextView) add.findViewById(R.id.txtTitle)).getText().toString());
        View notes = page(add, NotesFragment.class);
        ((EditText) notes.findViewById(R.id.edtNotes)).setText("Prefers e-mail");
        assertEquals("Note added successfully.", tap(notes.findViewById(R.id.btnSave)));
        String id = ivy.get("Customers__id").getAsString();
        assertEquals("Gave the appraisal", server.store.where("crm_communications", "customer_id", id).get(0).get("body").getAsString());
        assertEquals("Prefers e-mail", server.store.where("crm_notes", "customer_id", id).get(0).get("body").getAsString());
    }

    @Test
    public void aFailedAddAfterASuccessShowsNoSuccessAlert() throws Exception {
        JsonObject jo = customer("Jo", "", "", "");
        FourClickNotes screen = tab(open(jo), R.id.linearNotes, FourClickNotes.class);
        ListView list = screen.findViewById(R.id.listNotes);
        Dialog add = addDialog(screen, list, R.id.imgAddNotes);
        type(add, R.id.edtNotes, "First note");
        assertEquals("Note added successfully.", save(add));
        rows(list, 1);

        screen.findViewById(R.id.imgAddNotes).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        type(again, R.id.edtNotes, "Lost note");
        // Binding and closing a socket on port 0 yields a port with nothing listening, so the
        // save's connection is refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        // Points the app at that dead port through the slp.server property; the finally block
        // calls TestSupport.server() again even if the save throws.
        System.setProperty("slp.server", server.origin().replaceAll(":\\d+$", ":" + closed.getLocalPort()));
        try {
            again.findViewById(R.id.btnSave).performClick();
            // Waits until a newer dialog than the add dialog appears, which is the error message.
            waitFor(() -> ShadowDialog.getLatestDialog() != again);
        } finally {
            TestSupport.server();
        }
        assertEquals("Unable to save the note. Please try again.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMsg)).getText().toString());
        assertTrue(again.isShowing());
        // The success alert from the first note is no longer showing, so the failure brings up no
        // success alert again.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The failed note is not added, so the list still shows only the first one.
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void workPhoneSurvivesATabRoundTrip() throws Exception {
        JsonObject kim = customer("Kim", "", "", "");
        FourClickReminders reminders = tab(open(kim), R.id.linearReminders, FourClickReminders.class);
        FourClickCommunication comm = tab(reminders, R.id.linearCommunication, FourClickCommunication.class);
        comm.findViewById(R.id.imgBack).performClick();
        // The work phone extra has to survive two tab hops and the back step, or the details
        // screen would lose it.
        assertEquals("0299998888", shadowOf(comm).getNextStartedActivity().getStringExtra("get_Customers_work_phone"));
    }

    /** The view of the add screen's page that shows the given fragment. */
    private static View page(FourClickAddComNotesActivity add, Class<?> fragment) {
        // Goes through every fragment the add screen's support manager holds and returns the first
        // of the requested class, failing if none matches.
        for (Fragment page : add.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(page)) {
                return page.getView();
            }
        }
        throw new AssertionError(fragment + " not shown");
    }

    /** Ticks the box of a filter row, as a tap on it does. */
    private static void check(ListView list, int position) {
        View row = row(list, position);
        // Clicks the checkbox itself rather than the row, because the filter reads the box's
        // state.
        row.findViewById(R.id.chkbox).performClick();
    }
}
