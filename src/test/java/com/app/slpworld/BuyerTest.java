/*
 * Robolectric tests that drive the buyer side of the buyer enquiry screens, plus the static
 * helpers that BuyerPropertyTest also imports. post sends signed-in forms straight to the
 * buyerfeedbacks API through the app's RestClient. store reads the rows the server keeps, and the
 * screen helpers wait on the main looper and on that client's dispatcher. The typical path is:
 * seed with addBuyer, open a screen with openBuyers, page or matched, wait with list, waitRow or
 * settle, act through type, tapField, pick, tick or bottom, then close alerts with alert and check
 * the stored rows.
 */
package com.app.slpworld;

import static com.app.slpworld.TestSupport.dialogText;
import static com.app.slpworld.TestSupport.fromTile;
import static com.app.slpworld.TestSupport.next;
import static com.app.slpworld.TestSupport.string;
import static com.app.slpworld.TestSupport.texts;
import static com.app.slpworld.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.slpworld.feature.buyerenquiery.buyer.AddBuyerActivity;
import com.app.slpworld.feature.buyerenquiery.buyer.BuyerFragment;
import com.app.slpworld.feature.buyerenquiery.buyer.BuyerNotesActivity;
import com.app.slpworld.feature.buyerenquiery.buyer.BuyerPropertyActivity;
import com.app.slpworld.feature.buyerenquiery.buyer.BuyerPropertyNotesActivity;
import com.app.slpworld.feature.buyerenquiery.buyer.CronJobService;
import com.app.slpworld.feature.buyerenquiery.property.DetailsActivity;
import com.app.slpworld.feature.buyerenquiery.common.BuyerActivity;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.RestClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;

/** Buyer enquiry, buyer side: dashboard, add, delete, call, matched properties, notes, match refresh. */
@RunWith(RobolectricTestRunner.class)
public class BuyerTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.signIn();
    }

    /** The loader is one dialog for the whole process: none is left showing for the next test. */
    @After
    public void tearDown() {
        // Without this, a loader left showing would still be the showing dialog in the next test
        // and could be read in place of that test's own dialogs.
        ProgressLoader.getInstance().dismissProgressDialog();
    }

    // ---- helpers shared with BuyerPropertyTest ----

    /** Posts a form to the buyerfeedbacks endpoint name as the signed-in user; answers the reply. */
    static JsonObject post(String name, String... fields) throws Exception {
        // Every form carries user_id "1". The fields come as name/value pairs, so an odd count
        // would read past the array's end.
        FormBody.Builder form = new FormBody.Builder().add("user_id", "1");
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        // The token is read from the app's "MyPref" preferences; when it is missing, an empty
        // string is sent.
        String token = RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE)
                .getString("token", "");
        Request request = new Request.Builder().url("https://api-main.example/api/v1/buyerfeedbacks/" + name)
                .header("TOKEN", token).post(form.build()).build();
        // The call runs synchronously on the test thread through RestClient.instance(), the client
        // whose dispatcher settle watches. A reply that is not a JSON object throws.
        return new JsonParser().parse(RestClient.instance().newCall(request).execute().body().string()).getAsJsonObject();
    }

    /** Adds a buyer through the server (fields as name/value pairs) and answers its stored row. */
    static JsonObject addBuyer(String firstName, String... fields) throws Exception {
        // Prepends the first_name pair; for example, addBuyer("Delia", "mobile", "0400000101")
        // posts four entries.
        String[] all = new String[fields.length + 2];
        all[0] = "first_name";
        all[1] = firstName;
        System.arraycopy(fields, 0, all, 2, fields.length);
        assertTrue(post("addBuyer", all).get("status").getAsBoolean());
        // The row is looked up by first name, so two buyers with the same name would give
        // whichever row find returns.
        return store("buyer_buyers", "bfb_firstname", firstName);
    }

    static JsonObject store(String table, String key, String value) throws Exception {
        // Looks up one row in a table of the server's store by a key's value; the tests assert
        // null when no row matches.
        return TestSupport.server().store.find(table, key, value);
    }

    static BuyerActivity openBuyers() {
        return fromTile(R.id.linearBuyerEnquiry, BuyerActivity.class);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(BuyerActivity screen, Class<T> type) {
        // The screen holds two fragments once both pages are attached, so this waits for that
        // count before searching for the one of the wanted type.
        waitFor(() -> screen.getSupportFragmentManager().getFragments().size() == 2);
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /** The list once it shows rows rows, laid out so each row has its view. */
    static RecyclerView list(View root, int id, int rows) {
        RecyclerView list = root.findViewById(id);
        // The wait needs the exact count, so a list holding more rows than expected never
        // satisfies it. The 1080x5000 layout then gives a view holder to each row that fits in
        // 5000 px.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.isShown());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /** Waits for the list under root to show a row with text; answers that row. */
    static View waitRow(View root, int id, String text) {
        RecyclerView list = root.findViewById(id);
        View[] found = new View[1];
        // Measures and lays the list out on every poll, because rows arrive asynchronously and
        // need a holder before their texts can be read.
        waitFor(() -> {
            if (list.getAdapter() == null || !list.isShown()) {
                return false;
            }
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 5000);
            found[0] = row(list, text);
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits until no request of the app is running and its answers are delivered. */
    static void settle() {
        // Both running and queued calls must be zero. idle then delivers the callbacks those calls
        // posted to the main looper.
        waitFor(() -> RestClient.instance().dispatcher().runningCallsCount() == 0
                && RestClient.instance().dispatcher().queuedCallsCount() == 0);
        idle();
    }

    /** Waits for the screen from to start the next one (after a server answer), then starts it. */
    static <T extends Activity> T waitNext(Activity from, Class<T> type) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so every poll consumes one, and
        // intents for other screens are dropped while waiting.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null
                && started[0].getComponent() != null && type.getName().equals(started[0].getComponent().getClassName()));
        // Builds the awaited activity from the captured intent and runs its lifecycle through
        // setup.
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** The row showing text, or null. */
    static View row(RecyclerView list, String text) {
        // Only rows with a laid-out view holder are checked, and the first row whose joined texts
        // contain text wins.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // The texts are joined with "|", so text may also match across two adjacent texts of
            // one row.
            if (holder != null && String.join("|", texts(holder.itemView)).contains(text)) {
                return holder.itemView;
            }
        }
        return null;
    }


    static void idle() {
        // Runs every task on the main looper that is due now, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Reads the showing alert, checks it holds expected, and closes it with its first button. */
    static void alert(String expected) {
        // A match of contains is enough; the whole dialog text becomes the failure message.
        String text = dialogText();
        assertTrue(text, text.contains(expected));
        TestSupport.pressDialog(AlertDialog.BUTTON_POSITIVE);
    }

    /** Types text into the view with that id. */
    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Waits for the field to be enabled (its list loaded), then taps it. */
    static void tapField(Activity screen, int id) {
        // A field stays disabled until its options load, so tapping earlier would not open its
        // picker.
        waitFor(() -> screen.findViewById(id).isEnabled());
        screen.findViewById(id).performClick();
        idle();
    }

    /** The list of the picker dialog now showing. */
    static ListView pickerList() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must still be showing, so a picker that already closed fails here
        // instead of being read.
        assertTrue(dialog.isShowing());
        return dialog.findViewById(R.id.list);
    }

    /** Taps the row of the showing picker whose text is text. */
    static void pick(String text) {
        ListView list = pickerList();
        // Each row is built fresh by getView with no view to reuse, and clicked with its position
        // used as both position and id.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError(text + " not offered");
    }

    /** Ticks the rows of the showing multi-select picker whose text is one of texts, then Done. */
    static void tick(String... texts) {
        ListView list = pickerList();
        for (String text : texts) {
            boolean found = false;
            // Every row containing the text is ticked, so duplicates are ticked too. Finding none
            // fails with the missing text.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (texts(row).contains(text)) {
                    row.findViewById(R.id.chkbox).performClick();
                    found = true;
                }
            }
            assertTrue(text + " not offered", found);
        }
        // frameDone confirms the picker, and idle runs the work its closing posts.
        ShadowDialog.getLatestDialog().findViewById(R.id.frameDone).performClick();
        idle();
    }

    /** Starts the screen the given one started last, keeping its intent to send a result back. */
    static <T extends Activity> T open(Activity from, Class<T> type, Intent[] started) {
        // peekNextStartedActivity leaves the intent queued, so next can still start the screen
        // from it while the caller keeps a copy for receiveResult.
        started[0] = shadowOf(from).peekNextStartedActivity();
        return next(from, type);
    }

    /** The buyer page after searching for text, once it lists rows rows. */
    static RecyclerView searchBuyers(BuyerActivity screen, String text, int rows) {
        View page = page(screen, BuyerFragment.class).getView();
        // Waits for the first page load to finish before typing, so the search is the last request
        // whose reply the list shows.
        settle();
        ((EditText) page.findViewById(R.id.searchEditText)).setText(text);
        page.findViewById(R.id.searchImageView).performClick();
        return list(page, R.id.buyerRecyclerView, rows);
    }

    /** The matched properties of the buyer named name, opened from the buyer list. */
    static BuyerPropertyActivity matched(String name, int rows) {
        BuyerActivity screen = openBuyers();
        // The search must leave exactly one row, and tapping it starts the matched-properties
        // screen.
        row(searchBuyers(screen, name, 1), name).performClick();
        BuyerPropertyActivity matched = next(screen, BuyerPropertyActivity.class);
        if (rows > 0) {
            list(matched.getWindow().getDecorView(), R.id.propertyRecyclerView, rows);
        }
        return matched;
    }

    static void bottom(Activity screen, int item) {
        ((BottomNavigationView) screen.findViewById(R.id.bottomNavigation)).setSelectedItemId(item);
        idle();
    }

    /** Waits for the notes screen to load, posts a note, and answers the list once it shows. */
    static RecyclerView postNote(Activity notes, String text) {
        View root = notes.getWindow().getDecorView();
        // The empty-notes title shows once loading is done. After that the empty post, then the
        // real one, follow.
        waitFor(() -> String.join("|", texts(root)).contains(string(R.string.error_no_notes_title)));
        notes.findViewById(R.id.postButton).performClick();
        // Posting with no text is rejected with an alert before the note is typed.
        alert(string(R.string.error_message_enter_discription));
        type(notes, R.id.descriptionEditText, text);
        notes.findViewById(R.id.postButton).performClick();
        RecyclerView list = list(root, R.id.recyclerView, 1);
        // The first text of the only row must be the note just posted.
        assertEquals(text, texts(list.findViewHolderForAdapterPosition(0).itemView).get(0));
        return list;
    }

    /** NSW buyer criteria that fit the seeded Bondi listing and Parramatta appraisal. */
    static final String[] NSW = {"state", "New South Wales", "suburbs", "Bondi, Parramatta", "property_type", "1, 2",
            "bedrooms", "2", "bathrooms", "1"};

    static String[] with(String[] criteria, String... more) {
        // Copies the criteria into a longer array and appends the extra pairs. For example, NSW
        // with two more entries gives 12 entries, the extras at 10 and 11.
        String[] all = java.util.Arrays.copyOf(criteria, criteria.length + more.length);
        System.arraycopy(more, 0, all, criteria.length, more.length);
        return all;
    }

    // ---- what a user does ----

    @Test
    public void listsBuyersPagedAndSearchable() throws Exception {
        // Makes Pagera to Pagerp with mobiles 0400000010 to 0400000025; for example, i = 15 gives
        // 'p' and "04000000" + "25".
        for (int i = 0; i < 16; i++) {
            addBuyer("Pager" + (char) ('a' + i), "last_name", "Listed", "mobile", "04000000" + (10 + i));
        }
        RecyclerView list = searchBuyers(openBuyers(), "Pager", 15);
        // newest first: the last one added heads the first page
        assertEquals(List.of("Pagerp Listed", "0400000025", "0"), texts(list.findViewHolderForAdapterPosition(0).itemView));
        // A 300 px layout scrolled 5000 px down should reach the end of the first page and load
        // the next one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        list.scrollBy(0, 5000);
        waitFor(() -> list.getAdapter().getItemCount() == 16 && list.getAdapter().getItemViewType(15) == 1);
        // With the second page in, Pagera, the oldest row, must now be among the 16.
        assertTrue(row(list(list.getRootView(), R.id.buyerRecyclerView, 16), "Pagera Listed") != null);
    }

    @Test
    public void deletesBuyerAfterConfirmation() throws Exception {
        addBuyer("Delia", "mobile", "0400000101");
        BuyerActivity screen = openBuyers();
        row(searchBuyers(screen, "Delia", 1), "Delia").findViewById(R.id.deleteButton).performClick();
        // The delete asks for confirmation first; pressing the positive button goes ahead.
        alert(string(R.string.alert_message_sure_delete));
        View page = page(screen, BuyerFragment.class).getView();
        // With its only row gone, the page shows the empty-state title, and the server's store no
        // longer holds the buyer.
        waitFor(() -> texts(page).contains(string(R.string.error_no_buyers_title)));
        assertNull(store("buyer_buyers", "bfb_firstname", "Delia"));
    }

    @Test
    public void callsBuyerAfterAskingPermission() throws Exception {
        addBuyer("Callum", "mobile", "0400000202");
        // Declares telephony support on the device before the call path runs.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        BuyerActivity screen = openBuyers();
        row(searchBuyers(screen, "Callum", 1), "Callum").findViewById(R.id.phoneTextView).performClick();
        // The phone tap should first request CALL_PHONE. The test grants it and then delivers the
        // result to the activity itself.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Once the permission is granted, an ACTION_CALL intent to the buyer's mobile is started.
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0400000202", call.getDataString());
    }

    @Test
    public void addsBuyerWithChecksPickersAnd4ClicksSearch() throws Exception {
        // Seeds a customer that the search box should find by the partial name "quent".
        JsonObject customer = new JsonObject();
        customer.addProperty("Customers__id", "9401");
        customer.addProperty("Customers__user_id", "1");
        customer.addProperty("Customers__first_name", "Quentin");
        customer.addProperty("Customers__surname", "Lead");
        customer.addProperty("Customers__email", "quentin@leads.example");
        customer.addProperty("Customers__mobile_phone", "0400000303");
        TestSupport.server().store.insert("crm_customers", customer);
        BuyerActivity screen = openBuyers();
        page(screen, BuyerFragment.class);
        screen.findViewById(R.id.addImageView).performClick();
        Intent[] started = new Intent[1];
        AddBuyerActivity add = open(screen, AddBuyerActivity.class, started);

        add.findViewById(R.id.submitButton).performClick();
        alert(string(R.string.error_enter_first_name));
        // Waits for the property types to load; the suburb tap that follows, made without a state,
        // is refused with an alert.
        tapField(add, R.id.propertyTypeEditText);
        add.findViewById(R.id.suburbEditText).performClick();
        alert(string(R.string.error_message_select_first_state));

        AutoCompleteTextView search = add.findViewById(R.id.fourClickSearchEditText);
        search.setText("quent");
        // Moves the main looper's clock forward one second so the search that typing schedules can
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> search.isPopupShowing() && search.getAdapter().getCount() == 1);
        search.setListSelection(0);
        search.performCompletion();
        // Completing a suggestion clears the search box, copies the customer's name into the form
        // and disables the mobile field.
        assertEquals("", search.getText().toString());
        assertEquals("Quentin", ((TextView) add.findViewById(R.id.firstNameEditText)).getText().toString());
        assertTrue(!add.findViewById(R.id.mobileEditText).isEnabled());

        tapField(add, R.id.stateEditText);
        pick("Victoria");
        tapField(add, R.id.suburbEditText);
        tick("Fitzroy");
        add.findViewById(R.id.propertyTypeEditText).performClick();
        tick("House", "Villa");
        add.findViewById(R.id.bedroomsEditText).performClick();
        pick("2");
        add.findViewById(R.id.bathroomsEditText).performClick();
        pick("1");
        // A maximum of 1,250,000 is picked first, so the minimum of 1,500,000 is refused with an
        // alert. 500,000 is then accepted.
        add.findViewById(R.id.priceMaxEditText).performClick();
        pick("$1,250,000");
        add.findViewById(R.id.priceMinEditText).performClick();
        pick("$1,500,000");
        alert(string(R.string.error_message_min_price_not_grater));
        add.findViewById(R.id.priceMinEditText).performClick();
        pick("$500,000");
        add.findViewById(R.id.qus1RadioButton).performClick();
        add.findViewById(R.id.submitButton).performClick();
        alert("The buyer has been added.");
        assertTrue(add.isFinishing());

        JsonObject buyer = store("buyer_buyers", "bfb_firstname", "Quentin");
        assertEquals("9401", buyer.get("bfb_crm_id").getAsString());
        assertEquals("Fitzroy", buyer.get("bfb_suburb").getAsString());
        // Ticking House and Villa is stored as "1, 4".
        assertEquals("1, 4", buyer.get("bfb_property_type").getAsString());
        assertEquals("500000", buyer.get("bfb_price_range_min").getAsString());
        assertEquals("1", buyer.get("bfb_question_purchase").getAsString());
        // Sends RESULT_OK back for the stored intent so the buyer page reloads before the search
        // below.
        shadowOf(screen).receiveResult(started[0], Activity.RESULT_OK, new Intent());
        // the seeded Fitzroy listing fits, so the new row counts one match
        RecyclerView list = searchBuyers(screen, "Quentin", 1);
        assertEquals(List.of("Quentin Lead", "0400000303", "1"), texts(list.findViewHolderForAdapterPosition(0).itemView));
    }

    @Test
    public void changingTheStateDropsTheSuburbsOfTheOldOne() throws Exception {
        BuyerActivity screen = openBuyers();
        page(screen, BuyerFragment.class);
        screen.findViewById(R.id.addImageView).performClick();
        AddBuyerActivity add = open(screen, AddBuyerActivity.class, new Intent[1]);
        ((TextView) add.findViewById(R.id.firstNameEditText)).setText("Stella");
        ((TextView) add.findViewById(R.id.mobileEditText)).setText("0400000404");
        tapField(add, R.id.stateEditText);
        pick("New South Wales");
        tapField(add, R.id.suburbEditText);
        tick("Bondi");
        // Switching to Victoria is expected to drop Bondi, so the stored buyer carries neither the
        // old state nor its suburb.
        tapField(add, R.id.stateEditText);
        pick("Victoria");
        add.findViewById(R.id.bedroomsEditText).performClick();
        pick("2");
        add.findViewById(R.id.bathroomsEditText).performClick();
        pick("1");
        add.findViewById(R.id.submitButton).performClick();
        alert("The buyer has been added.");
        JsonObject buyer = store("buyer_buyers", "bfb_firstname", "Stella");
        assertEquals("Victoria", buyer.get("bfb_state").getAsString());
        assertFalse(buyer.toString(), buyer.toString().contains("Bondi"));
    }

    @Test
    public void listsMatchedPropertiesAndFiltersByAgent() throws Exception {
        addBuyer("Matilda", NSW);
        BuyerPropertyActivity matched = matched("Matilda", 2);
        Spinner agents = matched.findViewById(R.id.consultantSpinner);
        // The spinner is enabled with three entries once the agents have loaded.
        waitFor(() -> agents.isEnabled() && agents.getCount() == 3);
        assertEquals("Jordan Lee", agents.getItemAtPosition(2).toString());
        // Picking the third entry filters the two matched properties down to the one listed under
        // that agent.
        agents.setSelection(2);
        idle();
        RecyclerView list = list(matched.getWindow().getDecorView(), R.id.propertyRecyclerView, 1);
        assertEquals(List.of("L", "12 Ocean Street, Bondi New South Wales 2026", "Agent: Jordan Lee"),
                texts(list.findViewHolderForAdapterPosition(0).itemView));
    }

    @Test
    public void showsBuyerDetails() throws Exception {
        addBuyer("Dexter", with(NSW, "last_name", "Shown", "question_purchase", "1"));
        BuyerPropertyActivity matched = matched("Dexter", 2);
        bottom(matched, R.id.action_view_buyer_details);
        DetailsActivity details = waitNext(matched, DetailsActivity.class);
        assertEquals(string(R.string.title_buyer_details), ((TextView) details.findViewById(R.id.titleTextView)).getText());
        // The details screen lists 17 rows of label then value, so each answer sits right after
        // its question.
        List<String> shown = texts(list(details.getWindow().getDecorView(), R.id.recyclerView, 17));
        assertTrue(shown.toString(), shown.containsAll(List.of("Dexter", "Shown",
                "New South Wales", "Bondi, Parramatta", "House, Unit", string(R.string.buyer_enq_str2))));
        // Only question_purchase was posted as "1", so that question reads Yes and the next one
        // reads No.
        assertEquals("Yes", shown.get(shown.indexOf(string(R.string.buyer_enq_str2)) + 1));
        assertEquals("No", shown.get(shown.indexOf(string(R.string.buyer_enq_str3)) + 1));
    }

    @Test
    public void emailsBuyerTheTickedProperties() throws Exception {
        addBuyer("Emmett", with(NSW, "buyer_email", "emmett@buyers.example"));
        BuyerPropertyActivity matched = matched("Emmett", 2);
        bottom(matched, R.id.action_view_email);
        // Email with nothing ticked is refused with an alert; a property must be ticked first.
        alert(string(R.string.error_msg_select_property_email));
        RecyclerView list = list(matched.getWindow().getDecorView(), R.id.propertyRecyclerView, 2);
        // The Hill Road row's check box is disabled, so only the Ocean Street row can be ticked.
        assertTrue(!row(list, "Hill Road").findViewById(R.id.checkBox).isEnabled());
        row(list, "Ocean Street").findViewById(R.id.checkBox).performClick();
        bottom(matched, R.id.action_view_email);
        Intent mail = shadowOf(matched).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:emmett@buyers.example", mail.getDataString());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body must name the buyer and include the ticked property, its listing link and its
        // agent, but not the unticked Hill Road.
        assertTrue(body, body.contains("Emmett") && body.contains("12 Ocean Street")
                && body.contains("https://listings.example/12-ocean-street") && body.contains("Alex Agent")
                && !body.contains("Hill Road"));
    }

    @Test
    public void textsBuyerTheTickedProperties() throws Exception {
        addBuyer("Sonny", with(NSW, "mobile", "0400000404"));
        BuyerPropertyActivity matched = matched("Sonny", 2);
        bottom(matched, R.id.action_view_sms);
        // SMS with nothing ticked is refused with its own alert, as email was.
        alert(string(R.string.error_msg_select_property_sms));
        row(list(matched.getWindow().getDecorView(), R.id.propertyRecyclerView, 2), "Ocean Street")
                .findViewById(R.id.checkBox).performClick();
        bottom(matched, R.id.action_view_sms);
        Intent sms = shadowOf(matched).getNextStartedActivity();
        assertEquals("smsto:0400000404", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("12 Ocean Street"));
    }

    @Test
    public void listsAndAddsBuyerNotes() throws Exception {
        String id = addBuyer("Norma", NSW).get("bfb_id").getAsString();
        BuyerPropertyActivity matched = matched("Norma", 2);
        bottom(matched, R.id.action_view_notes);
        postNote(next(matched, BuyerNotesActivity.class), "Wants a pool");
        JsonObject note = store("buyer_notes", "description", "Wants a pool");
        // A note written from the buyer screen is stored with kind "buyer" and the buyer's id as
        // ref_id.
        assertEquals("buyer", note.get("kind").getAsString());
        assertEquals(id, note.get("ref_id").getAsString());
    }

    @Test
    public void listsAndAddsNotesOnAMatchFromTheBuyerSide() throws Exception {
        String id = addBuyer("Nigel", NSW).get("bfb_id").getAsString();
        BuyerPropertyActivity matched = matched("Nigel", 2);
        row(list(matched.getWindow().getDecorView(), R.id.propertyRecyclerView, 2), "Ocean Street").performClick();
        BuyerPropertyNotesActivity notes = next(matched, BuyerPropertyNotesActivity.class);
        assertEquals("Nigel", ((TextView) notes.findViewById(R.id.titleTextView)).getText().toString());
        postNote(notes, "Liked the view");
        JsonObject note = store("buyer_notes", "description", "Liked the view");
        assertEquals("match_property", note.get("kind").getAsString());
        // For a match note, ref_id points at the buyer_matches row, which must pair this buyer
        // with property "1", the Ocean Street row tapped.
        JsonObject match = store("buyer_matches", "id", note.get("ref_id").getAsString());
        assertEquals(id, match.get("buyer_id").getAsString());
        assertEquals("1", match.get("property_id").getAsString());
    }

    @Test
    public void backgroundRefreshChangesLaterMatchCounts() throws Exception {
        // The buyer exists before the matching property is posted, so the count only changes when
        // CronJobService runs.
        addBuyer("Cronan", "state", "Tasmania", "suburbs", "Sandy Bay", "bedrooms", "1", "bathrooms", "1");
        post("addProperty", "street_no", "2", "street_name", "Cronfit", "street", "Road", "state", "Tasmania",
                "suburb", "Sandy Bay", "price", "400000", "bedrooms", "2", "bathrooms", "1");
        BuyerActivity screen = openBuyers();
        // Opening the buyer screen starts CronJobService, and the buyer's row shows 0 matches at
        // first.
        assertEquals(CronJobService.class.getName(), shadowOf(screen).getNextStartedService().getComponent().getClassName());
        RecyclerView list = searchBuyers(screen, "Cronan", 1);
        assertEquals("0", texts(list.findViewHolderForAdapterPosition(0).itemView).get(2));

        // Starts the service itself with start id 1, then polls until it has written a
        // buyer_matches row for this buyer.
        ServiceController<CronJobService> cron = Robolectric.buildService(CronJobService.class).create().startCommand(0, 1);
        String buyerId = store("buyer_buyers", "bfb_firstname", "Cronan").get("bfb_id").getAsString();
        waitFor(() -> {
            try {
                return store("buyer_matches", "buyer_id", buyerId) != null;
            } catch (Exception e) {
                // store declares a checked exception, which the polling lambda cannot throw, so it
                // is rethrown unchecked.
                throw new IllegalStateException(e);
            }
        });
        cron.destroy();
        // Searching again reloads the row, and the wait ends when its third text reads 1.
        list = searchBuyers(screen, "Cronan", 1);
        waitFor(() -> "1".equals(texts(list(screen.getWindow().getDecorView(), R.id.buyerRecyclerView, 1)
                .findViewHolderForAdapterPosition(0).itemView).get(2)));
    }

    // ---- rules these rest on ----

    @Test
    public void addBuyerRejectsBadNamesAndEmailsAndAsksForPreferences() throws Exception {
        BuyerActivity screen = openBuyers();
        page(screen, BuyerFragment.class);
        screen.findViewById(R.id.addImageView).performClick();
        AddBuyerActivity add = next(screen, AddBuyerActivity.class);
        // The checks run in a fixed order: a name with digits, then a malformed email, then a
        // missing state, then missing bedrooms.
        type(add, R.id.firstNameEditText, "R2D2");
        add.findViewById(R.id.submitButton).performClick();
        alert(string(R.string.error_enter_first_name_allow_only_character));
        type(add, R.id.firstNameEditText, "Rhoda");
        type(add, R.id.emailEditText, "rhoda@nowhere");
        add.findViewById(R.id.submitButton).performClick();
        alert(string(R.string.error_enter_valid_email));
        type(add, R.id.emailEditText, "rhoda@buyers.example");
        add.findViewById(R.id.submitButton).performClick();
        alert(string(R.string.error_select_state));
        tapField(add, R.id.stateEditText);
        pick("Queensland");
        add.findViewById(R.id.submitButton).performClick();
        alert(string(R.string.error_select_bedroom));
        // No failed submit reaches the server, so no buyer named Rhoda is stored.
        assertNull(store("buyer_buyers", "bfb_firstname", "Rhoda"));
    }

    @Test
    public void emailAndSmsNeedAMatchedList() throws Exception {
        // Nine bedrooms and nine bathrooms in Sandy Bay are expected to match nothing, which
        // leaves the matched list empty.
        addBuyer("Lonely", "state", "Tasmania", "suburbs", "Sandy Bay", "bedrooms", "9", "bathrooms", "9");
        BuyerPropertyActivity matched = matched("Lonely", 0);
        waitFor(() -> texts(matched.getWindow().getDecorView()).contains(string(R.string.error_no_buyer_property_title)));
        bottom(matched, R.id.action_view_email);
        // With an empty list, email and SMS show their no-property alerts instead of asking for a
        // tick.
        alert(string(R.string.error_no_property_email));
        bottom(matched, R.id.action_view_sms);
        alert(string(R.string.error_msg_no_property_sms));
    }
}
