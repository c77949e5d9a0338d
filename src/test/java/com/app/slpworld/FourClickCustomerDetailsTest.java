/*
 * Drives the 4Clicks customer details screen through Robolectric against the stub server, and
 * checks both what the screen shows and what it writes to the server's store. Each test seeds a
 * fresh customer row, plus any linked relationship, tag, reminder or property rows, before it
 * opens the dashboard. It then taps that customer to reach the details screen. Helpers chain in a
 * fixed order: open waits for the dashboard list, clicks the row and waits for the details spinner
 * to fill. After a save, backOnDashboard waits for the screen to start the dashboard again and
 * reads its rows.
 */
package com.app.slpworld;

import static com.app.slpworld.TestSupport.dialogText;
import static com.app.slpworld.TestSupport.dialogWith;
import static com.app.slpworld.TestSupport.fromTile;
import static com.app.slpworld.TestSupport.next;
import static com.app.slpworld.TestSupport.pressDialog;
import static com.app.slpworld.TestSupport.row;
import static com.app.slpworld.TestSupport.rows;
import static com.app.slpworld.TestSupport.text;
import static com.app.slpworld.TestSupport.texts;
import static com.app.slpworld.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.slpworld.util.RestClient;
import com.google.gson.JsonObject;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import stubserver.StubServer;

/** 4Clicks customer details: opened from the dashboard, each job against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FourClickCustomerDetailsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its server from TestSupport and signs in before any screen is opened, so
        // the dashboard loads as the signed-in user.
        server = TestSupport.server();
        TestSupport.signIn();
    }

    /** A new customer of user 1 in the stand-in's store (the dashboard lists them), with its reminder. */
    private JsonObject customer(String first, String reminder) {
        // Starts from a deep copy of customer 1, so every column the screens read is present. The
        // copy's own id is dropped and a new Customers__id is taken, so inserting it never
        // overwrites customer 1.
        JsonObject c = server.store.find("crm_customers", "Customers__id", "1").deepCopy();
        c.remove("id");
        c.addProperty("Customers__id", server.store.nextId("crm_customers", "Customers__id"));
        c.addProperty("Customers__first_name", first);
        c.addProperty("Customers__surname", "Fcd");
        c.addProperty("fullname", first + " Fcd");
        c.addProperty("Customers__email", first.toLowerCase() + "@mail.example");
        c.addProperty("Customers__work_phone", "0391112222");
        c.addProperty("Customers__birthdate", "1985-04-15");
        c.addProperty("Relationshipgroups__id", "1");
        c.addProperty("business_group", "Current Seller, Past Buyer");
        c.addProperty("customerTagName", "");
        c.addProperty("Customers__reminder_date", reminder);
        server.store.insert("crm_customers", c);
        // A reminder value beginning with "0000" gets no reminder row.
        // saveWithoutReminderAsksOnceThenShowsQuestionsPage relies on this to reach the "No
        // Reminder Set" state.
        if (!reminder.startsWith("0000")) {
            JsonObject r = new JsonObject();
            r.addProperty("customer_id", id(c));
            r.addProperty("title", "Reminder");
            r.addProperty("body", "Call " + first);
            r.addProperty("reminder_datetime", reminder);
            r.addProperty("created_date", "2026-01-02 09:00:00");
            r.addProperty("created_by", "1");
            server.store.insert("crm_reminders", r);
        }
        return c;
    }

    private static String id(JsonObject customer) {
        return customer.get("Customers__id").getAsString();
    }

    private void link(String table, JsonObject customer, String key, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("customer_id", id(customer));
        row.addProperty(key, value);
        server.store.insert(table, row);
    }

    private void property(JsonObject customer) {
        // Copies property 1 rather than building one, so the row has every address column the list
        // and edit dialog read. Only the owner changes, which is why viewCustomerDetails expects
        // that property's address for the new customer.
        JsonObject p = server.store.find("crm_properties", "id", "1").deepCopy();
        p.remove("id");
        p.addProperty("customer_id", id(customer));
        server.store.insert("crm_properties", p);
    }

    /** The dashboard, once its customers have loaded. */
    private static FourClicksActivity dashboard(FourClicksActivity dashboard) {
        ListView list = dashboard.findViewById(R.id.listCustomers);
        // The adapter is only set once the customer list has come back from the server, so a
        // non-null adapter marks the load as done.
        waitFor(() -> list.getAdapter() != null);
        return dashboard;
    }

    /** Taps the customer on the dashboard and waits for the details screen to load. */
    private static FourClickCustomerDetails open(JsonObject customer) {
        FourClicksActivity dashboard = dashboard(fromTile(R.id.linear4Clicks, FourClicksActivity.class));
        ListView list = dashboard.findViewById(R.id.listCustomers);
        // Matches on the row's start because a row's text begins with the full name and may carry
        // more after it. The final get throws if the customer is not listed, failing the test
        // there.
        int position = rows(list).indexOf(rows(list).stream()
                .filter(row -> row.startsWith(customer.get("fullname").getAsString())).findFirst().get());
        list.performItemClick(null, position, position);
        // Skips component-less intents first, so next() below finds the details screen's intent
        // rather than the permission request.
        started(dashboard);
        FourClickCustomerDetails details = next(dashboard, FourClickCustomerDetails.class);
        Spinner relationship = details.findViewById(R.id.spinCRMRelationship);
        // The relationship spinner is filled last from server data, so four entries there is taken
        // as the sign that the whole details screen has loaded.
        waitFor(() -> relationship.getAdapter() != null && relationship.getAdapter().getCount() == 4);
        return details;
    }

    /** Whether a screen was started, passing over MainActivity's permission request. */
    private static boolean started(Activity activity) {
        // Pops every queued intent with no component, stopping at the first one that names a
        // screen or when the queue is empty. Peeking leaves that screen intent in place for next()
        // to take.
        while (shadowOf(activity).peekNextStartedActivity() != null
                && shadowOf(activity).peekNextStartedActivity().getComponent() == null) {
            shadowOf(activity).getNextStartedActivity();
        }
        return shadowOf(activity).peekNextStartedActivity() != null;
    }

    /** After a save the screen goes back to the dashboard: answers its rows. */
    private static List<String> backOnDashboard(FourClickCustomerDetails details) {
        // Polls through started(), which also drains any permission intents queued during the
        // save.
        waitFor(() -> started(details));
        return rows(dashboard(next(details, FourClicksActivity.class)).findViewById(R.id.listCustomers));
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Waits until no progress overlay shows. */
    private static void loaded() {
        // Only dialogs that are both showing and contain the progress layout count, so dismissed
        // progress dialogs left in the shadow's list don't block.
        waitFor(() -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(dialog -> dialog.isShowing() && dialog.findViewById(R.id.linearProgress) != null));
    }

    /** Taps a date field and picks the date in the picker it opens. */
    private static void pickDate(Activity screen, View field, int year, int month, int day) {
        field.performClick();
        // The picker is added as a fragment, which may not exist right after the click, so the
        // test waits for its tag before using it.
        waitFor(() -> screen.getFragmentManager().findFragmentByTag("Datepickerdialog") != null);
        DatePickerDialog picker = (DatePickerDialog) screen.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // Calls the listener the screen registered on the picker, as a chosen date would, without
        // driving the picker's own views. The month is zero-based, so 4 arrives as May:
        // editAndSaveCustomer expects "20-May" on screen and month 05 in the stored value.
        picker.getOnDateSetListener().onDateSet(picker, year, month, day);
        picker.dismiss();
    }

    /** Taps a time field and picks the time in the picker it opens. */
    private static void pickTime(Activity screen, View field, int hour, int minute) {
        field.performClick();
        waitFor(() -> screen.getFragmentManager().findFragmentByTag("Timepickerdialog") != null);
        TimePickerDialog picker = (TimePickerDialog) screen.getFragmentManager().findFragmentByTag("Timepickerdialog");
        // Seconds are always passed as 0, which is why stored reminder times end in ":00".
        picker.getOnTimeSetListener().onTimeSet(picker, hour, minute, 0);
        picker.dismiss();
    }

    private JsonObject stored(JsonObject customer) {
        return server.store.find("crm_customers", "Customers__id", id(customer));
    }

    @Test
    public void viewCustomerDetails() {
        // A reminder far ahead keeps the screen from asking for an overdue reset while it loads.
        JsonObject c = customer("Vera", "2099-06-01 10:00:00");
        // assign_id 3 links customer 3, which the screen shows as the "Mia Lee" chip. Tag 1 shows
        // as "Investor".
        link("crm_relationships", c, "assign_id", "3");
        link("crm_customer_tags", c, "tag_id", "1");
        property(c);
        FourClickCustomerDetails d = open(c);

        assertEquals("Vera Fcd", text(d.getWindow().getDecorView(), R.id.txtName));
        TextView reminder = d.findViewById(R.id.txtReminderDT);
        assertEquals("01-Jun-2099 10:00 AM", reminder.getText().toString());
        // The colour used for a reminder not yet due; addCommunicationAndResetReminder checks the
        // other colour for a past one.
        assertEquals(Color.parseColor("#24A262"), reminder.getCurrentTextColor());
        View screen = d.findViewById(R.id.scrollView4);
        // The birth date is shown as day and month only ("15-Apr"). The list mixes values set in
        // customer() with ones carried over from customer 1's copied row.
        assertTrue(texts(screen).toString(), texts(screen).containsAll(List.of("vera@mail.example", "15-Apr",
                "0398765432", "0391112222", "0411222333", "Acme Pty Ltd", "Accountant",
                "2 12 Main Street Richmond VIC 3121", "Current Seller, Past Buyer", "Group A", "Mia Lee", "Investor",
                "Investment Address 1")));
        // The address text starts with a space and puts the state before the suburb, exactly as
        // the row's text view holds it.
        assertEquals(List.of(" 8 Bay Street VIC Hawthorn 3122"), properties(d));
    }

    @Test
    public void editAndSaveCustomer() {
        JsonObject c = customer("Edna", "2099-06-01 10:00:00");
        FourClickCustomerDetails d = open(c);

        d.findViewById(R.id.txtName).performClick();
        View name = dialogWith(R.id.edtFirstname);
        // A lone space is rejected like an empty name, so the check ignores surrounding
        // whitespace.
        type(name, R.id.edtFirstname, " ");
        name.findViewById(R.id.edtDone).performClick();
        assertEquals("Alert Please enter firstname", dialogText());
        pressDialog(AlertDialog.BUTTON_POSITIVE);
        // The same name dialog stays open after the alert, so the test retypes into it rather than
        // reopening it.
        type(name, R.id.edtFirstname, "Edwina");
        name.findViewById(R.id.edtDone).performClick();
        assertEquals("Edwina Fcd", text(d.getWindow().getDecorView(), R.id.txtName));

        type(d.getWindow().getDecorView(), R.id.edtCRMEmail, "edwina-at-mail");
        d.findViewById(R.id.btnSaveNDexit).performClick();
        // The email check runs on save, not on typing, and the screen stays open so the corrected
        // value can be saved.
        assertEquals("Alert Please enter valid email", dialogText());
        pressDialog(AlertDialog.BUTTON_POSITIVE);

        type(d.getWindow().getDecorView(), R.id.edtCRMEmail, "edwina@mail.example");
        type(d.getWindow().getDecorView(), R.id.edtCRMhomeno, "0390001111");
        pickDate(d, d.findViewById(R.id.edtCRMBirthdate), 1986, 4, 20);
        assertEquals("20-May", text(d.getWindow().getDecorView(), R.id.edtCRMBirthdate));
        d.findViewById(R.id.btnSaveNDexit).performClick();
        assertEquals("Do you need to update the Relationship or Business group?", dialogText());
        // The negative answer declines updating relationship or business groups and goes straight
        // on to saving.
        pressDialog(AlertDialog.BUTTON_NEGATIVE);

        assertTrue(backOnDashboard(d).stream().anyMatch(row -> row.startsWith("Edwina Fcd")));
        JsonObject saved = stored(c);
        assertEquals("edwina@mail.example", saved.get("Customers__email").getAsString());
        assertEquals("0390001111", saved.get("Customers__home_phone").getAsString());
        assertEquals("1986-05-20", saved.get("Customers__birthdate").getAsString());
        // Fields the test never touched must come back unchanged in the saved row, so the save
        // sends the whole record rather than only the edits.
        assertEquals("0391112222", saved.get("Customers__work_phone").getAsString());
        assertEquals("Current Seller, Past Buyer", saved.get("business_group").getAsString());
        assertEquals("Group A", saved.get("Relationshipgroups__description").getAsString());
    }

    @Test
    public void addCommunicationAndResetReminder() {
        // A reminder time already passed makes the screen colour it as overdue.
        JsonObject c = customer("Owen", "2026-01-10 09:00:00");
        FourClickCustomerDetails d = open(c);
        TextView reminder = d.findViewById(R.id.txtReminderDT);
        assertEquals(Color.parseColor("#D73B3C"), reminder.getCurrentTextColor());

        reminder.performClick();
        View form = dialogWith(R.id.edtAddReminder);
        // The reset form opens prefilled with the current reminder's body and its formatted time.
        assertEquals("Call Owen", text(form, R.id.edtCurrentReminder));
        assertEquals("10-Jan-2026 09:00 AM", text(form, R.id.txtReminderDate));
        form.findViewById(R.id.btnSave).performClick();
        // With both the communication and reminder text empty, the reminder description alert is
        // the one shown.
        assertEquals("Alert Please enter reminder description", dialogText());
        pressDialog(AlertDialog.BUTTON_POSITIVE);
        type(form, R.id.edtAddComm, "Talked about the auction");
        type(form, R.id.edtAddReminder, "Call after the auction");
        // Month 0 is January and 14:30 is shown in 12-hour form, then stored as "14:30:00".
        pickDate(d, form.findViewById(R.id.edtReminderDate), 2099, 0, 15);
        pickTime(d, form.findViewById(R.id.edtReminderTime), 14, 30);
        assertEquals("02:30 PM", text(form, R.id.edtReminderTime));
        form.findViewById(R.id.btnSave).performClick();
        assertEquals("Communication added successfully.", dialogText());
        pressDialog(AlertDialog.BUTTON_POSITIVE);

        backOnDashboard(d);
        // The new reminder replaces the customer's reminder date, and the communication body goes
        // to its own table.
        assertEquals("2099-01-15 14:30:00", stored(c).get("Customers__reminder_date").getAsString());
        assertEquals("Talked about the auction",
                server.store.find("crm_communications", "customer_id", id(c)).get("body").getAsString());
    }

    @Test
    public void saveWithoutReminderAsksOnceThenShowsQuestionsPage() throws Exception {
        FourClickCustomerDetails d = open(customer("Nina", "0000-00-00 00:00:00"));
        assertEquals("No Reminder Set", text(d.getWindow().getDecorView(), R.id.txtReminderDT));

        d.findViewById(R.id.btnSaveNDexit).performClick();
        assertEquals("Do you need to update the Relationship or Business group?", dialogText());
        // Exactly one dialog is showing at the question, so the overdue alert is not stacked on
        // top of it.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        pressDialog(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Alert A reminder is overdue, Please reset it to continue.", dialogText());
        pressDialog(AlertDialog.BUTTON_POSITIVE);

        View form = dialogWith(R.id.edtAddReminder);
        assertEquals("No Reminder Set", text(form, R.id.txtReminderDate));
        form.findViewById(R.id.frameQuestions).performClick();
        // The questions frame opens a dialog holding a web view, and the test reads the URL
        // Robolectric records as last loaded.
        WebView page = dialogWith(R.id.webview).findViewById(R.id.webview);
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals(server.origin() + "/app/users/reminderquestion", url);
        // The web view in Robolectric does not fetch pages, so the same URL is requested through
        // the app's HTTP client to check the server answers with the questions page.
        String html = RestClient.instance().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(html, html.contains("Reminder questions"));
    }

    @Test
    public void overdueReminderWithNoListedRemindersStillOpensTheResetForm() {
        JsonObject c = customer("Olga", "2026-02-01 08:00:00");
        // Removing the reminder row leaves only the customer's past reminder date. The reset form
        // must still open, with an empty current reminder and a usable save button.
        server.store.remove("crm_reminders", server.store.find("crm_reminders", "customer_id", id(c)));
        FourClickCustomerDetails d = open(c);

        d.findViewById(R.id.btnSaveNDexit).performClick();
        assertEquals("Do you need to update the Relationship or Business group?", dialogText());
        pressDialog(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Alert A reminder is overdue, Please reset it to continue.", dialogText());
        pressDialog(AlertDialog.BUTTON_POSITIVE);

        View form = dialogWith(R.id.edtAddReminder);
        assertEquals("", text(form, R.id.edtCurrentReminder));
        assertTrue(form.findViewById(R.id.btnSave).isShown());
    }

    @Test
    public void linkRelatedCustomer() {
        JsonObject c = customer("Lena", "2099-06-01 10:00:00");
        FourClickCustomerDetails d = open(c);

        d.findViewById(R.id.frameAddNewTag).performClick();
        // Linking a customer reuses the name-search dialog; frameSave submits the typed name.
        View search = dialogWith(R.id.edtCRMcustomerName);
        type(search, R.id.edtCRMcustomerName, "Mia Lee");
        search.findViewById(R.id.frameSave).performClick();

        View chips = d.findViewById(R.id.chips_box_layout);
        waitFor(() -> texts(chips).contains("Mia Lee"));
        // The chip text comes from the server's answer, so the test waits for it, then checks that
        // customer 3 was linked.
        assertEquals("3", server.store.find("crm_relationships", "customer_id", id(c)).get("assign_id").getAsString());
    }

    @Test
    public void unlinkRelatedCustomer() {
        JsonObject c = customer("Ugo", "2099-06-01 10:00:00");
        link("crm_relationships", c, "assign_id", "3");
        FourClickCustomerDetails d = open(c);
        ViewGroup chips = d.findViewById(R.id.chips_box_layout);
        waitFor(() -> texts(chips).contains("Mia Lee"));

        // The first chip is the only one, since this customer has one link.
        chips.getChildAt(0).findViewById(R.id.deleteChip).performClick();
        assertEquals("Do you want to remove customer this linked customer?", dialogText());
        pressDialog(AlertDialog.BUTTON_POSITIVE);

        // Both waits are needed: the store row goes first, then the chip is removed after the
        // server replies.
        waitFor(() -> server.store.where("crm_relationships", "customer_id", id(c)).isEmpty());
        waitFor(() -> !texts(chips).contains("Mia Lee"));
    }

    @Test
    public void addTag() {
        JsonObject c = customer("Tara", "2099-06-01 10:00:00");
        FourClickCustomerDetails d = open(c);

        d.findViewById(R.id.frameAddNewCustTag).performClick();
        View search = dialogWith(R.id.edtCRMcustomerName);
        // The same search dialog is reused for tags, told apart only by its title.
        assertEquals("Search Tags", text(search, R.id.txtTitle));
        type(search, R.id.edtCRMcustomerName, "First Home");
        search.findViewById(R.id.frameSave).performClick();

        waitFor(() -> texts(d.findViewById(R.id.chips_box_layout_cust)).contains("First Home"));
        // Adding a tag also rewrites the customer's customerTagName column, which the dashboard's
        // tag filter reads.
        waitFor(() -> stored(c).get("customerTagName").getAsString().equals("First Home"));
        assertEquals("2", server.store.find("crm_customer_tags", "customer_id", id(c)).get("tag_id").getAsString());
    }

    @Test
    public void removeTag() {
        JsonObject c = customer("Rita", "2099-06-01 10:00:00");
        link("crm_customer_tags", c, "tag_id", "1");
        FourClickCustomerDetails d = open(c);
        ViewGroup chips = d.findViewById(R.id.chips_box_layout_cust);
        waitFor(() -> texts(chips).contains("Investor"));

        chips.getChildAt(0).findViewById(R.id.deleteChip).performClick();
        assertEquals("Do you want to remove this tag?", dialogText());
        pressDialog(AlertDialog.BUTTON_POSITIVE);

        waitFor(() -> !texts(chips).contains("Investor"));
        waitFor(() -> server.store.where("crm_customer_tags", "customer_id", id(c)).isEmpty());
    }

    /** Fills the open property dialog once its street type, state and suburb lists have loaded. */
    private static void fillProperty(View form, String streetNo, String street, int type, int state, int suburb) {
        Spinner types = form.findViewById(R.id.spinInvestmentPropStreetType);
        Spinner states = form.findViewById(R.id.spinInvestmentPropState);
        Spinner suburbs = form.findViewById(R.id.spinInvestmentPropSuburb);
        // The street type and state lists come from the server behind a progress dialog, so their
        // counts are only checked once it has gone.
        loaded();
        assertEquals(5, types.getCount());
        assertEquals(4, states.getCount());
        type(form, R.id.edtInvestmentPropStreetNo, streetNo);
        type(form, R.id.edtInvestmentPropStreet, street);
        types.setSelection(type);
        states.setSelection(state);
        // Suburbs load only after a state is chosen, and the spinner may be disabled while they
        // load. Selecting before both hold would select in the old list.
        waitFor(() -> suburbs.getCount() > suburb && suburbs.isEnabled());
        suburbs.setSelection(suburb);
    }

    private static List<String> properties(FourClickCustomerDetails d) {
        ListView list = d.findViewById(R.id.listResidential);
        List<String> rows = new ArrayList<>();
        // A list with no adapter yet counts as no properties, so this returns an empty list
        // instead of failing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rows.add(text(row(list, i), R.id.txtInvestmentPropAddress));
        }
        return rows;
    }

    @Test
    public void addInvestmentProperty() {
        JsonObject c = customer("Ivan", "2099-06-01 10:00:00");
        FourClickCustomerDetails d = open(c);
        assertEquals(List.of(), properties(d));
        // The current adapter is kept so reloaded() can tell when the list has been replaced after
        // the save.
        Object before = ((ListView) d.findViewById(R.id.listResidential)).getAdapter();

        d.findViewById(R.id.txtAddInvestment).performClick();
        View form = dialogWith(R.id.edtInvestmentPropStreet);
        // An empty street number is passed on purpose so the save shows the "Enter Street No"
        // alert first.
        fillProperty(form, "", "Elm", 4, 2, 1);
        form.findViewById(R.id.btnInvestmentPropSave).performClick();
        assertEquals("Alert Enter Street No", dialogText());
        pressDialog(AlertDialog.BUTTON_POSITIVE);
        type(form, R.id.edtInvestmentPropStreetNo, "4");
        // The postcode is typed after the alert. The selections 4, 2 and 1 give "Court", "NSW" and
        // "Bondi" in the row text below.
        type(form, R.id.edtInvestmentPropPostcode, "2026");
        form.findViewById(R.id.btnInvestmentPropSave).performClick();

        reloaded(d, before);
        assertEquals(List.of(" 4 Elm Court NSW Bondi 2026"), properties(d));
        assertEquals("Bondi", server.store.find("crm_properties", "customer_id", id(c)).get("suburb").getAsString());
    }

    /** Waits for the property list to be loaded again (a new adapter is set once the rows are read). */
    private static void reloaded(FourClickCustomerDetails d, Object before) {
        // Compares by identity, since only a new adapter object shows the list was read again.
        waitFor(() -> ((ListView) d.findViewById(R.id.listResidential)).getAdapter() != before);
    }

    /** Taps the first property row: the edit dialog, prefilled. */
    private static View editFirstProperty(FourClickCustomerDetails d) {
        // Guards that the screen shows exactly the one copied property, so row 0 is the one being
        // edited.
        assertEquals(1, properties(d).size());
        ListView list = d.findViewById(R.id.listResidential);
        row(list, 0).performClick();
        return dialogWith(R.id.edtInvestmentPropStreet);
    }

    @Test
    public void editInvestmentProperty() {
        JsonObject c = customer("Etta", "2099-06-01 10:00:00");
        property(c);
        FourClickCustomerDetails d = open(c);
        Object before = ((ListView) d.findViewById(R.id.listResidential)).getAdapter();
        View form = editFirstProperty(d);
        assertEquals("Bay", text(form, R.id.edtInvestmentPropStreet));
        // In edit mode the save button is hidden and update is used instead.
        assertEquals(View.GONE, form.findViewById(R.id.btnInvestmentPropSave).getVisibility());

        fillProperty(form, "10", "Ocean", 3, 2, 2);
        form.findViewById(R.id.btnInvestmentPropUpdate).performClick();

        reloaded(d, before);
        // The postcode is not retyped, so the value from the copied property is kept.
        assertEquals(List.of(" 10 Ocean Avenue NSW Manly 3122"), properties(d));
        JsonObject stored = server.store.find("crm_properties", "customer_id", id(c));
        assertEquals("Ocean", stored.get("street").getAsString());
        assertEquals("Manly", stored.get("suburb").getAsString());
    }

    @Test
    public void deleteInvestmentProperty() {
        JsonObject c = customer("Dora", "2099-06-01 10:00:00");
        property(c);
        FourClickCustomerDetails d = open(c);
        Object before = ((ListView) d.findViewById(R.id.listResidential)).getAdapter();
        View form = editFirstProperty(d);

        // Deleting is done from the edit dialog, behind a confirmation alert.
        form.findViewById(R.id.img_delete_prop).performClick();
        assertEquals("Are you sure, you want to delete this property?", dialogText());
        pressDialog(AlertDialog.BUTTON_POSITIVE);

        reloaded(d, before);
        assertEquals(List.of(), properties(d));
        assertTrue(server.store.where("crm_properties", "customer_id", id(c)).isEmpty());
    }
}
