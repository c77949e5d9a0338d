/*
 * Robolectric tests for the marketing price list, opened from its dashboard tile after signing in.
 * Each test waits until the RecyclerView holds an exact row count, then forces a layout so the
 * rows are bound and their texts can be read. From there the tests drive the category,
 * sub-category and location spinners, the sort dialog, the server-error and no-records panels with
 * their retry buttons, and the supplier detail dialog. One test edits the shared fake server's
 * mkt_items table and puts it back in a finally block, so later tests still see the five original
 * rows.
 */
package com.app.slpworld;

import static com.app.slpworld.TestSupport.fromTile;
import static com.app.slpworld.TestSupport.texts;
import static com.app.slpworld.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.slpworld.feature.marketing.MarketingActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Marketing: the supplier price list, its filters, sorting and supplier details. */
@RunWith(RobolectricTestRunner.class)
public class MarketingTest {

    @Before
    public void setUp() throws Exception {
        // Every test starts signed in, because fromTile reaches the screen through the signed-in
        // dashboard.
        TestSupport.signIn();
    }

    private MarketingActivity marketing() {
        return fromTile(R.id.linearMarketingApp, MarketingActivity.class);
    }

    private static RecyclerView list(MarketingActivity screen, int rows) {
        RecyclerView list = screen.findViewById(R.id.marketingRecyclerView);
        // The row count must match exactly, not just be reached, so a wait for 2 rows after a
        // filter does not pass on the earlier 5-row list.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.isShown());
        // A forced measure and layout at a fixed 1080 by 5000 size makes the RecyclerView bind its
        // rows, so texts() and findViewHolderForAdapterPosition can find them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /** The "Code : …" lines shown, top to bottom. */
    private static List<String> codes(MarketingActivity screen, int rows) {
        List<String> codes = new ArrayList<>();
        for (String text : texts(list(screen, rows))) {
            if (text.startsWith("Code : ")) {
                // Drops the seven-character "Code : " prefix, so "Code : 10" becomes "10".
                codes.add(text.substring(7));
            }
        }
        return codes;
    }

    private static void select(Spinner spinner, String item) {
        // More than one item is needed because position 0 can be a prompt, as the sub-category
        // test shows, and the real entries arrive later.
        waitFor(() -> spinner.isEnabled() && spinner.getCount() > 1);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(item)) {
                spinner.setSelection(i);
                return;
            }
        }
        // An unknown item fails the test and prints the adapter's contents.
        throw new AssertionError(item + " not in " + spinner.getAdapter());
    }

    private static void sortBy(MarketingActivity screen, int which) {
        screen.findViewById(R.id.sortImageView).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The clicked position is also passed as the row id; the tests use 0 and 1 for code order
        // and 2 and 3 for price order.
        dialog.getListView().performItemClick(null, which, which);
    }

    @Test
    public void browsesTheSupplierPriceList() {
        MarketingActivity screen = marketing();
        // The first and last rows' code, description, supplier and price must all appear among the
        // list's texts.
        List<String> shown = texts(list(screen, 5));
        assertTrue(shown.toString(), shown.containsAll(List.of("Code : 10", "A4 full colour brochures, 100 pack",
                "Bright Print Co", "$ 120.00", "Code : 45", "Web Reach", "$ 499.95")));
    }

    @Test
    public void showsServerErrorAndNoRecordsWithRetry() throws Exception {
        // This is the server's live table, so changes here are seen by the screen's next request.
        List<JsonObject> items = TestSupport.server().store.table("mkt_items");
        List<JsonObject> saved = new ArrayList<>(items);
        JsonObject broken = new JsonObject();
        // An empty object in the table is what makes the screen show the server-error title, as
        // the first wait checks.
        items.add(broken);
        try {
            MarketingActivity screen = marketing();
            View root = screen.findViewById(R.id.progressLayout);
            waitFor(() -> texts(root).contains(screen.getString(R.string.error_server_title)));
            // Emptying the table before Try Again turns the same screen into the no-records state.
            items.clear();
            TextView retry = find(root, screen.getString(R.string.button_try_again));
            retry.performClick();
            waitFor(() -> texts(root).contains(screen.getString(R.string.error_no_records_title)));
            // Refilling before Refresh lets the list return with all five rows.
            items.addAll(saved);
            find(root, screen.getString(R.string.button_refresh)).performClick();
            list(screen, 5);
        } finally {
            // Runs even when an assertion fails, so the shared table is back to its saved rows for
            // the other tests.
            items.clear();
            items.addAll(saved);
        }
    }

    private static TextView find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the string, ignoring case, so the
        // loop keeps only an exact match; each match is cast to TextView.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(text)) {
                return (TextView) view;
            }
        }
        throw new AssertionError(text + " not shown");
    }

    @Test
    public void narrowsByCategorySubCategoryAndLocation() {
        MarketingActivity screen = marketing();
        list(screen, 5);
        Spinner category = screen.findViewById(R.id.categorySpinner);
        Spinner subCategory = screen.findViewById(R.id.subCategorySpinner);
        select(category, "Print");
        // Only the two Print items, with codes 10 and 9x12, stay in the list.
        assertEquals(List.of("10", "9x12"), codes(screen, 2));
        List<String> subs = new ArrayList<>();
        for (int i = 0; i < subCategory.getCount(); i++) {
            subs.add(subCategory.getItemAtPosition(i).toString());
        }
        // Picking a category refills the sub-category spinner with its prompt followed by that
        // category's sub-categories.
        assertEquals(List.of(screen.getString(R.string.label_select_sub_category), "Brochures", "Envelopes"), subs);
        select(subCategory, "Envelopes");
        assertEquals(List.of("9x12"), codes(screen, 1));

        // No item is in Melbourne, so the no-records panel appears.
        select(screen.findViewById(R.id.locationSpinner), "Melbourne");
        View root = screen.findViewById(R.id.progressLayout);
        waitFor(() -> texts(root).contains(screen.getString(R.string.error_no_records_title)));
        find(root, screen.getString(R.string.button_refresh)).performClick();
        // Refresh clears the filters: the category returns to position 0 and all five rows come
        // back.
        waitFor(() -> category.getSelectedItemPosition() == 0);
        assertEquals(5, codes(screen, 5).size());
    }

    @Test
    public void sortsByCodeAndPrice() {
        MarketingActivity screen = marketing();
        list(screen, 5);
        sortBy(screen, 0);
        // Code order puts the numeric codes by value (9, 10, 45, 120) and the non-numeric 9x12
        // last; option 1 is the exact reverse.
        assertEquals(List.of("9", "10", "45", "120", "9x12"), codes(screen, 5));
        sortBy(screen, 1);
        assertEquals(List.of("9x12", "120", "45", "10", "9"), codes(screen, 5));
        // Option 3 orders by price, highest first, so code 45 at $ 499.95 leads; option 2 gives
        // the same order ascending.
        sortBy(screen, 3);
        assertEquals(List.of("45", "120", "10", "9", "9x12"), codes(screen, 5));
        sortBy(screen, 2);
        assertEquals(List.of("9x12", "9", "10", "120", "45"), codes(screen, 5));
    }

    @Test
    public void showsSupplierDetailsAndOpensItsWebsite() {
        MarketingActivity screen = marketing();
        // Tapping the first row opens a dialog with the supplier, the description and the website.
        list(screen, 5).findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<String> shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Bright Print Co", "A4 full colour brochures, 100 pack",
                "https://brightprint.example")));
        dialog.findViewById(R.id.websiteTextView).performClick();
        // Tapping the website asks the activity to start an ACTION_VIEW intent carrying that exact
        // address.
        Intent browse = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("https://brightprint.example", browse.getDataString());
    }

    @Test
    public void detailsShowNotAvailableForAnEmptyWebsiteAndNeedSomethingToShow() {
        MarketingActivity screen = marketing();
        RecyclerView list = list(screen, 5);
        Dialog before = ShadowDialog.getLatestDialog();
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Row 3 opens nothing: the latest dialog is still the one from before the tap.
        assertEquals(before, ShadowDialog.getLatestDialog());
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        TextView website = ShadowDialog.getLatestDialog().findViewById(R.id.websiteTextView);
        // Row 4 has an empty website, and the dialog shows the not-available label in its place.
        assertEquals(screen.getString(R.string.label_n_a), website.getText().toString());
    }
}
