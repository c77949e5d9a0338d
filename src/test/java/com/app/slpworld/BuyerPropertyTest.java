/*
 * Robolectric tests that drive the property side of the buyer enquiry screens against the server
 * returned by TestSupport.server(). Each test seeds data by posting forms to it, then checks both
 * what the screens show and the rows left in its store. Each test starts signed in, and afterwards
 * reuses BuyerTest's teardown. The private helpers build on BuyerTest's static helpers:
 * addProperty seeds a row, openProperties switches the buyer screen to its property tab,
 * searchProperties filters that tab, and buyersOf opens one property's matched-buyers screen from
 * it. Replies arrive asynchronously, so the helpers poll with waitFor and keep the order open,
 * settle, search, wait for the row count.
 */
package com.app.slpworld;

import static com.app.slpworld.BuyerTest.addBuyer;
import static com.app.slpworld.BuyerTest.alert;
import static com.app.slpworld.BuyerTest.bottom;
import static com.app.slpworld.BuyerTest.idle;
import static com.app.slpworld.BuyerTest.list;
import static com.app.slpworld.BuyerTest.matched;
import static com.app.slpworld.BuyerTest.open;
import static com.app.slpworld.BuyerTest.openBuyers;
import static com.app.slpworld.BuyerTest.page;
import static com.app.slpworld.BuyerTest.pick;
import static com.app.slpworld.BuyerTest.post;
import static com.app.slpworld.BuyerTest.postNote;
import static com.app.slpworld.BuyerTest.row;
import static com.app.slpworld.BuyerTest.settle;
import static com.app.slpworld.BuyerTest.store;
import static com.app.slpworld.BuyerTest.tapField;
import static com.app.slpworld.BuyerTest.type;
import static com.app.slpworld.BuyerTest.waitNext;
import static com.app.slpworld.BuyerTest.waitRow;
import static com.app.slpworld.TestSupport.next;
import static com.app.slpworld.TestSupport.string;
import static com.app.slpworld.TestSupport.texts;
import static com.app.slpworld.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.app.slpworld.feature.buyerenquiery.buyer.AddBuyerActivity;
import com.app.slpworld.feature.buyerenquiery.buyer.BuyerPropertyActivity;
import com.app.slpworld.feature.buyerenquiery.common.BuyerActivity;
import com.app.slpworld.feature.buyerenquiery.property.BuyerAddPropertyActivity;
import com.app.slpworld.feature.buyerenquiery.property.DetailsActivity;
import com.app.slpworld.feature.buyerenquiery.property.PropertyBuyerActivity;
import com.app.slpworld.feature.buyerenquiery.property.PropertyBuyerNotesActivity;
import com.app.slpworld.feature.buyerenquiery.property.PropertyFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

/** Buyer enquiry, property side: property list and add, details, matched buyers, URL, notes, messages. */
@RunWith(RobolectricTestRunner.class)
public class BuyerPropertyTest {

    @Before
    public void setUp() throws Exception {
        // Every test starts from TestSupport's signed-in state, and BuyerTest.post sends the token
        // it finds in the app's preferences.
        TestSupport.signIn();
    }

    @After
    public void tearDown() {
        // The shared teardown dismisses the process-wide progress loader. A fresh BuyerTest
        // instance is enough because that teardown reads no instance state.
        new BuyerTest().tearDown();
    }

    /** Adds a property of the signed-in user at number streetNo of street name + " Road"; answers its row. */
    private static JsonObject addProperty(String streetNo, String name, String state, String suburb, String... fields)
            throws Exception {
        // Builds one name/value array: twelve slots for the six base pairs, followed by the
        // caller's pairs. For example, fields {"bedrooms", "3"} gives 14 entries, with "bedrooms"
        // at index 12.
        String[] all = new String[fields.length + 12];
        String[] base = {"street_no", streetNo, "street_name", name, "street", "Road", "state", state, "suburb", suburb,
                "price", "500000"};
        System.arraycopy(base, 0, all, 0, 12);
        System.arraycopy(fields, 0, all, 12, fields.length);
        // Extra pairs may repeat a base key such as price, and both pairs are posted.
        // showsPropertyDetailsOrTheServersError expects its later price of 800000 to be the one
        // stored.
        assertTrue(post("addProperty", all).get("status").getAsBoolean());
        // Many rows can share a street name (the paging test adds 17 called Pagestreet), so the
        // last row in the store's list is taken as the one just added.
        List<JsonObject> rows = TestSupport.server().store.where("buyer_properties", "street_name", name);
        return rows.get(rows.size() - 1);
    }

    /** The property page after searching for text, once it lists rows rows. */
    private static RecyclerView searchProperties(BuyerActivity screen, String text, int rows) {
        // page blocks until the activity holds its two fragments, so this view belongs to the
        // property fragment once it is attached.
        View page = page(screen, PropertyFragment.class).getView();
        // Lets any request still running, such as the first page load, finish and deliver before
        // the search text is set and the search is tapped.
        settle();
        ((EditText) page.findViewById(R.id.searchEditText)).setText(text);
        page.findViewById(R.id.searchImageView).performClick();
        // list waits until the adapter holds exactly rows items and the list is shown. It then
        // lays the list out 5000 px tall so each row gets a view holder.
        return list(page, R.id.propertyRecyclerView, rows);
    }

    private static BuyerActivity openProperties() {
        // Opens the buyer screen from its dashboard tile. The page call waits for both fragments
        // before the property tab is tapped, and idle runs the work that tap posts.
        BuyerActivity screen = openBuyers();
        page(screen, PropertyFragment.class);
        screen.findViewById(R.id.propertyTextView).performClick();
        idle();
        return screen;
    }

    /** The buyers matched to the property on street name, opened from the property list. */
    private static PropertyBuyerActivity buyersOf(String name, int rows) {
        BuyerActivity screen = openProperties();
        // The search is expected to narrow the list to one row; it is found by the street name's
        // text and tapped to start the matched-buyers screen.
        row(searchProperties(screen, name, 1), name).performClick();
        PropertyBuyerActivity buyers = next(screen, PropertyBuyerActivity.class);
        // With rows at zero no list wait is made, since callers then wait for the empty-state text
        // or work only with the toolbar and bottom bar.
        if (rows > 0) {
            list(buyers.getWindow().getDecorView(), R.id.buyerRecyclerView, rows);
        }
        return buyers;
    }

    /**
     * Looks the buyer list up from the window's decor view, so it works for any activity that
     * holds buyerRecyclerView.
     */
    private static RecyclerView buyerList(Activity screen, int rows) {
        return list(screen.getWindow().getDecorView(), R.id.buyerRecyclerView, rows);
    }

    @Test
    public void listsPropertiesPagedSearchableAndRefreshed() throws Exception {
        // Sixteen rows is one more than the 15 of the first page. Numbers 1 to 16 make the newest
        // row, number 16, head the list.
        for (int i = 1; i <= 16; i++) {
            addProperty(String.valueOf(i), "Pagestreet", "South Australia", "Glenelg");
        }
        BuyerActivity screen = openProperties();
        RecyclerView list = searchProperties(screen, "Pagestreet", 15);
        // The address row reads street number, name and street type, then suburb and state. Here
        // that is "16 Pagestreet Road, Glenelg South Australia", with "0" as its last text.
        assertEquals(List.of("E", "16 Pagestreet Road, Glenelg South Australia", "0"),
                texts(list.findViewHolderForAdapterPosition(0).itemView));
        // Shrinking the list to 300 px and scrolling 5000 px past its end should ask for the next
        // page. The wait ends when 16 items are held and index 15 has view type 1.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        list.scrollBy(0, 5000);
        waitFor(() -> list.getAdapter().getItemCount() == 16 && list.getAdapter().getItemViewType(15) == 1);

        // A 17th row is added after the first load, so only a refresh can bring it onto the
        // screen.
        addProperty("17", "Pagestreet", "South Australia", "Glenelg");
        SwipeRefreshLayout refresh = page(screen, PropertyFragment.class).getView().findViewById(R.id.swipeRefreshLayout);
        // The refresh listener is read from SwipeRefreshLayout's private mListener field by
        // reflection. Calling onRefresh directly runs the fragment's refresh path without a swipe
        // gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // A refresh starts over from the first page, so the count drops back from 16 to 15 even
        // though 17 rows now exist.
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        // The reloaded list is laid out again, and the newest row, number 17, must be on that
        // first page.
        RecyclerView again = list(screen.getWindow().getDecorView(), R.id.propertyRecyclerView, 15);
        assertTrue(row(again, "17 Pagestreet Road") != null);
    }

    @Test
    public void addsPropertyWithItsChecks() throws Exception {
        BuyerActivity screen = openProperties();
        page(screen, PropertyFragment.class);
        screen.findViewById(R.id.addImageView).performClick();
        // open stores the intent that started the add screen here. Later, receiveResult can send
        // RESULT_OK back for exactly that request.
        Intent[] started = new Intent[1];
        BuyerAddPropertyActivity add = open(screen, BuyerAddPropertyActivity.class, started);
        // An empty form is rejected first for the missing street number, before any other field is
        // checked.
        add.findViewById(R.id.submitButton).performClick();
        alert(string(R.string.error_enter_street_no));
        // The suburb picker refuses to open until a state is chosen, and says so in an alert.
        add.findViewById(R.id.suburbEditText).performClick();
        alert(string(R.string.error_selecte_first_state));

        type(add, R.id.streetNoRequestEditText, "21");
        type(add, R.id.streetNameEditText, "Formfield");
        // tapField waits until the field is enabled, meaning its options have loaded, before
        // opening its picker.
        tapField(add, R.id.streetEditText);
        pick("Court");
        tapField(add, R.id.stateEditText);
        pick("Victoria");
        tapField(add, R.id.suburbEditText);
        pick("Fitzroy");
        // Switching the state from Victoria to Queensland after picking Fitzroy is expected to
        // clear the suburb. That is why the next submit reports a missing suburb.
        tapField(add, R.id.stateEditText);
        pick("Queensland");
        add.findViewById(R.id.submitButton).performClick();
        alert(string(R.string.error_select_suburb));
        tapField(add, R.id.suburbEditText);
        pick("Fortitude Valley");
        tapField(add, R.id.propertyTypeEditText);
        pick("Townhouse");
        add.findViewById(R.id.bedroomsEditText).performClick();
        pick("3");
        add.findViewById(R.id.bathroomsEditText).performClick();
        pick("2");
        type(add, R.id.priceEditText, "735000");
        // A URL without a scheme fails the URL check; the value with https below passes.
        type(add, R.id.propertyUrlEditText, "www.no-scheme.example");
        add.findViewById(R.id.submitButton).performClick();
        alert(string(R.string.error_enter_valid_url));
        type(add, R.id.propertyUrlEditText, "https://listings.example/21-formfield");
        add.findViewById(R.id.submitButton).performClick();
        alert("The property has been added.");
        // After the success alert is closed, the add screen is finishing.
        assertTrue(add.isFinishing());

        JsonObject stored = store("buyer_properties", "street_name", "Formfield");
        // The picked Townhouse is stored as "3" in property_category_type, while property_type
        // holds "External".
        assertEquals("External", stored.get("property_type").getAsString());
        assertEquals("3", stored.get("property_category_type").getAsString());
        assertEquals("Fortitude Valley", stored.get("suburb").getAsString());
        // Hands RESULT_OK back to the buyer screen for the stored intent. The property page is
        // then expected to reload and show the new row, which waitRow polls for.
        shadowOf(screen).receiveResult(started[0], Activity.RESULT_OK, new Intent());
        View page = page(screen, PropertyFragment.class).getView();
        assertEquals(List.of("E", "21 Formfield Court, Fortitude Valley Queensland", "0"),
                texts(waitRow(page, R.id.propertyRecyclerView, "21 Formfield Court")));
    }

    @Test
    public void showsPropertyDetailsOrTheServersError() throws Exception {
        JsonObject buyer = addBuyer("Vera");
        // buyer_id links the property to Vera, so it appears among her matched properties.
        // Category "4" shows as Villa on the details screen.
        JsonObject property = addProperty("5", "Viewing", "Western Australia", "Fremantle", "buyer_id",
                buyer.get("bfb_id").getAsString(), "property_category_type", "4", "bedrooms", "3", "price", "800000");
        BuyerPropertyActivity matched = matched("Vera", 1);
        View row = row(list(matched.getWindow().getDecorView(), R.id.propertyRecyclerView, 1), "Viewing Road");
        assertEquals("BE", texts(row).get(0));
        row.findViewById(R.id.detailsButton).performClick();
        DetailsActivity details = waitNext(matched, DetailsActivity.class);
        // The details list holds 16 rows laid out as label then value, so each value is read at
        // the label's index plus one.
        List<String> shown = texts(list(details.getWindow().getDecorView(), R.id.recyclerView, 16));
        assertEquals("Viewing", shown.get(shown.indexOf("Street Name:") + 1));
        assertEquals("Villa", shown.get(shown.indexOf("Property Type:") + 1));
        assertEquals("$ 800000", shown.get(shown.indexOf("Price:") + 1));
        // No lot was posted, so the details screen shows the not-available label for it.
        assertEquals(string(R.string.label_n_a), shown.get(shown.indexOf("Lot:") + 1));

        // With the row gone from the server's store, a second tap on details is expected to get
        // the server's error, which is shown as an alert.
        TestSupport.server().store.remove("buyer_properties", property);
        row.findViewById(R.id.detailsButton).performClick();
        alert("No such property.");
    }

    @Test
    public void listsTheBuyersMatchedToAProperty() throws Exception {
        addProperty("8", "Matchmore", "Queensland", "Southport", "bedrooms", "3", "bathrooms", "2");
        // The criteria shared by both buyers are expected to match the Southport property with 3
        // bedrooms and 2 bathrooms.
        String[] southport = {"state", "Queensland", "suburbs", "Southport", "bedrooms", "2", "bathrooms", "1"};
        // Only Quade gets a mobile; Quilla's row shows the not-available text in place of a
        // number.
        addBuyer("Quade", BuyerTest.with(southport, "mobile", "0400000505"));
        addBuyer("Quilla", southport);
        PropertyBuyerActivity buyers = buyersOf("Matchmore", 2);
        RecyclerView list = buyerList(buyers, 2);
        assertEquals(List.of("Quilla", string(R.string.error_not_available)), texts(row(list, "Quilla")));
        assertEquals(List.of("Quade", "0400000505"), texts(row(list, "Quade")));
    }

    @Test
    public void addsBuyerLinkedToAPropertyAndTo4Clicks() throws Exception {
        String propertyId = addProperty("3", "Linkage", "Western Australia", "Fremantle").get("property_id").getAsString();
        PropertyBuyerActivity buyers = buyersOf("Linkage", 0);
        // A property without buyers shows the empty-state title, so the wait relies on that text
        // instead of a row count.
        waitFor(() -> texts(buyers.getWindow().getDecorView()).contains(string(R.string.error_no_property_buyer_title)));
        buyers.findViewById(R.id.addImageView).performClick();
        Intent[] started = new Intent[1];
        AddBuyerActivity add = open(buyers, AddBuyerActivity.class, started);
        // Opened from a property, the add-buyer form hides its property info section.
        assertEquals(View.GONE, add.findViewById(R.id.propertyInfoLinearLayout).getVisibility());
        type(add, R.id.firstNameEditText, "Lincoln");
        // A first name alone is rejected; a mobile number or an email is needed as well.
        add.findViewById(R.id.submitButton).performClick();
        alert(string(R.string.error_enter_mobile_number_email));
        type(add, R.id.mobileEditText, "0400000606");
        // With the check box ticked, the new buyer also gets a crm_customers row, which is checked
        // below through bfb_crm_id.
        add.findViewById(R.id.addFourClickCheckBox).performClick();
        add.findViewById(R.id.submitButton).performClick();
        alert("The buyer has been added.");

        JsonObject buyer = store("buyer_buyers", "bfb_firstname", "Lincoln");
        // The buyer is linked to the property through a buyer_matches row carrying both ids.
        assertEquals(propertyId, store("buyer_matches", "buyer_id", buyer.get("bfb_id").getAsString())
                .get("property_id").getAsString());
        JsonObject customer = store("crm_customers", "Customers__id", buyer.get("bfb_crm_id").getAsString());
        assertEquals("Lincoln", customer.get("Customers__first_name").getAsString());
        assertEquals("0400000606", customer.get("Customers__mobile_phone").getAsString());
        shadowOf(buyers).receiveResult(started[0], Activity.RESULT_OK, new Intent());
        // After RESULT_OK comes back, the matched-buyers list reloads with the new buyer as its
        // only row.
        assertEquals(List.of("Lincoln", "0400000606"), texts(buyerList(buyers, 1).findViewHolderForAdapterPosition(0).itemView));
    }

    /** A Victorian property on street name with two buyers fitting it; answers its matched-buyers screen. */
    private static PropertyBuyerActivity twoBuyers(String name, String suburb, String first, String second)
            throws Exception {
        addProperty("6", name, "Victoria", suburb, "bedrooms", "3", "bathrooms", "2");
        // Both buyers get the same criteria, which are expected to fit the property. Distinct
        // emails and mobiles show which buyers reach the message.
        String[] fits = {"state", "Victoria", "suburbs", suburb, "bedrooms", "2", "bathrooms", "1"};
        addBuyer(first, BuyerTest.with(fits, "buyer_email", first.toLowerCase() + "@buyers.example", "mobile", "0411000001"));
        addBuyer(second, BuyerTest.with(fits, "buyer_email", second.toLowerCase() + "@buyers.example", "mobile", "0411000002"));
        return buyersOf(name, 2);
    }

    @Test
    public void emailsTheTickedBuyersAboutAProperty() throws Exception {
        PropertyBuyerActivity buyers = twoBuyers("Mailing", "Richmond", "Ema", "Emb");
        // Only Ema is ticked, so the mail must go to her address alone.
        row(buyerList(buyers, 2), "Ema").findViewById(R.id.checkbox).performClick();
        bottom(buyers, R.id.action_view_email);
        // The started intent is a chooser, and the mail intent itself travels in its EXTRA_INTENT
        // extra.
        Intent mail = shadowOf(buyers).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:ema@buyers.example", mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("6 Mailing Road, Richmond Victoria"));
    }

    @Test
    public void textsTheTickedBuyersAboutAProperty() throws Exception {
        PropertyBuyerActivity buyers = twoBuyers("Texting", "St Kilda", "Sma", "Smb");
        RecyclerView list = buyerList(buyers, 2);
        row(list, "Sma").findViewById(R.id.checkbox).performClick();
        // The list is fetched and laid out again before the second tick so the row view used is a
        // current one.
        row(buyerList(buyers, 2), "Smb").findViewById(R.id.checkbox).performClick();
        bottom(buyers, R.id.action_view_sms);
        Intent sms = shadowOf(buyers).getNextStartedActivity();
        // The order of the two numbers is not fixed, so the pattern accepts either order.
        assertTrue(sms.getDataString(), sms.getDataString().matches("smsto:0411000001;0411000002|smsto:0411000002;0411000001"));
        assertTrue(sms.getStringExtra("sms_body").contains("6 Texting Road, St Kilda Victoria"));
    }

    @Test
    public void editsThePropertyUrl() throws Exception {
        String id = addProperty("9", "Urlfix", "Western Australia", "Fremantle").get("property_id").getAsString();
        PropertyBuyerActivity buyers = buyersOf("Urlfix", 0);
        buyers.findViewById(R.id.editUrlImageView).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The URL dialog reuses the email_edit_text and email_text_input ids for its field.
        EditText url = dialog.findViewById(R.id.email_edit_text);
        url.setText("not a url");
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // An invalid URL is reported as an error on the TextInputLayout and the dialog stays open,
        // so the same dialog is used for the retry.
        assertEquals(string(R.string.error_enter_valid_url),
                ((TextInputLayout) dialog.findViewById(R.id.email_text_input)).getError().toString());
        url.setText("https://listings.example/9-urlfix");
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        alert("The property URL has been updated.");
        assertEquals("https://listings.example/9-urlfix",
                store("buyer_properties", "property_id", id).get("property_url").getAsString());
    }

    @Test
    public void listsAndAddsPropertyNotes() throws Exception {
        String id = addProperty("10", "Notable", "Western Australia", "Fremantle").get("property_id").getAsString();
        PropertyBuyerActivity buyers = buyersOf("Notable", 0);
        bottom(buyers, R.id.action_view_notes);
        postNote(next(buyers, com.app.slpworld.feature.buyerenquiery.property.PropertyNotesActivity.class),
                "Roof needs work");
        JsonObject note = store("buyer_notes", "description", "Roof needs work");
        // A note written from the property screen is stored with kind "property" and the
        // property's id as ref_id.
        assertEquals("property", note.get("kind").getAsString());
        assertEquals(id, note.get("ref_id").getAsString());
    }

    /** The notes of buyer, matched to the property on street, opened from the property side. */
    private static PropertyBuyerNotesActivity matchNotes(String propertyId, String street, String buyer) throws Exception {
        // Posting property_id with the buyer links the two, so the property's matched-buyers list
        // shows this one buyer.
        addBuyer(buyer, "property_id", propertyId);
        PropertyBuyerActivity buyers = buyersOf(street, 1);
        row(buyerList(buyers, 1), buyer).performClick();
        return next(buyers, PropertyBuyerNotesActivity.class);
    }

    @Test
    public void listsAndAddsNotesOnAMatchFromThePropertySide() throws Exception {
        String propertyId = addProperty("11", "Sidenote", "Western Australia", "Fremantle").get("property_id").getAsString();
        PropertyBuyerNotesActivity notes = matchNotes(propertyId, "Sidenote", "Sidney");
        assertEquals("Sidney", ((android.widget.TextView) notes.findViewById(R.id.dashboardTitleTextView)).getText().toString());
        postNote(notes, "Second viewing booked");
        JsonObject note = store("buyer_notes", "description", "Second viewing booked");
        assertEquals("match_buyer", note.get("kind").getAsString());
        // For a match note, ref_id points at the buyer_matches row, and that row must belong to
        // this property.
        assertEquals(propertyId, store("buyer_matches", "id", note.get("ref_id").getAsString()).get("property_id").getAsString());
    }

    @Test
    public void listsTheAddFormCannotLoadAreToldOnceEach() throws Exception {
        BuyerActivity screen = openProperties();
        page(screen, PropertyFragment.class);
        // The connection is cut only after the property page is shown, so the failing loads are
        // the ones the add form starts.
        TestSupport.offline();
        screen.findViewById(R.id.addImageView).performClick();
        BuyerAddPropertyActivity add = open(screen, BuyerAddPropertyActivity.class, new Intent[1]);
        settle();
        // The load failure is reported once with the generic server message, and the state field
        // keeps showing its loading label.
        alert(string(R.string.error_server_message));
        assertEquals(string(R.string.label_loading), ((EditText) add.findViewById(R.id.stateEditText)).getText().toString());
    }

    @Test
    public void aNoteFailingAfterTheScreenClosedShowsNothing() throws Exception {
        PropertyBuyerNotesActivity notes = matchNotes(
                addProperty("12", "Lateline", "Western Australia", "Fremantle").get("property_id").getAsString(), "Lateline", "Lena");
        settle();
        // Every request to the add-note endpoint now throws on the server side, so the post is
        // bound to fail.
        String addNote = "/api/v1/buyerfeedbacks/addMatchBuyerNotes";
        TestSupport.server().route(addNote, req -> {
            throw new IllegalStateException("unavailable");
        });
        // Keeps the latest alert from before the post so the check can prove no later alert was
        // shown.
        android.app.AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        type(notes, R.id.descriptionEditText, "Second viewing booked");
        // TestSupport.midway receives the note endpoint, the post tap and the back tap. The back
        // tap closes the screen while that request is under way.
        TestSupport.midway(addNote, () -> notes.findViewById(R.id.postButton).performClick(),
                () -> notes.findViewById(R.id.backImageView).performClick());
        settle();
        // After the failure has been delivered, the latest alert is still the same object, so the
        // closed screen raised no error dialog.
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
    }
}
