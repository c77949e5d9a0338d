/*
 * Robolectric tests for seller feedback, run against the stub server's store, which each test
 * reads and also seeds directly. The dashboard and archived tabs list properties with their
 * feedback counts and filter by address. Opening a property lists its feedback, which can be
 * searched by name. Feedback can be added only after a fixed order of form checks, edited, or
 * opened read-only when archived. Sending marks new feedback Active and reports an empty list or a
 * server error. Exporting writes an .xls shared through the FileProvider once storage permission
 * is granted. Helpers wait for lists to reach an exact row count and lay them out, so their rows
 * can be read and tapped.
 */
package com.app.slpworld;

import static com.app.slpworld.TestSupport.dialogText;
import static com.app.slpworld.TestSupport.fromTile;
import static com.app.slpworld.TestSupport.next;
import static com.app.slpworld.TestSupport.texts;
import static com.app.slpworld.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.slpworld.feature.sellerfeadback.addfeedbcak.AddFeedbackActivity;
import com.app.slpworld.feature.sellerfeadback.addfeedbcak.EditFeedbackActivity;
import com.app.slpworld.feature.sellerfeadback.dashboard.PropertyArchivedFragment;
import com.app.slpworld.feature.sellerfeadback.dashboard.PropertyDashboardFragment;
import com.app.slpworld.feature.sellerfeadback.dashboard.SellerFeedbackActivity;
import com.app.slpworld.feature.sellerfeadback.feedback.FeedbackActivity;
import com.app.slpworld.feature.sellerfeadback.model.SFProperty;
import com.app.slpworld.util.ProgressLoader;
import com.google.gson.JsonObject;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import stubserver.Store;

/** Seller feedback: property dashboards, a property's feedback, add, edit, send and export. */
@RunWith(RobolectricTestRunner.class)
public class SellerFeedbackTest {

    /**
     * The stub server's store, taken after sign-in; seeding it and counting its rows keeps the
     * expectations in line with what the screens load.
     */
    private Store store;

    @Before
    public void setUp() throws Exception {
        TestSupport.signIn();
        store = TestSupport.server().store;
        // FileProvider keeps the roots it resolved in a static cache, and each test has its own
        // external storage folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private and static, so it needs setAccessible and is read with a null
        // instance.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    private static SellerFeedbackActivity sellerFeedback() {
        return fromTile(R.id.linearSellersFeedbk, SellerFeedbackActivity.class);
    }

    /**
     * Returns the view of the first attached fragment of the given type, or fails the test when
     * that tab's fragment is not attached.
     */
    private static View page(SellerFeedbackActivity screen, Class<? extends Fragment> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type + " not shown");
    }

    /** The list once it holds rows rows, laid out so its rows can be read and tapped. */
    private static RecyclerView rows(View root, int id, int rows) {
        RecyclerView list = root.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows && list.isShown());
        // RecyclerView binds view holders only after measure and layout; a fixed 1080 by 5000 area
        // is tall enough for every row these tests expect, so findViewHolderForAdapterPosition and
        // texts see them all.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    /**
     * Types text into the screen's search box and then requires exactly one matching row, so every
     * search in these tests must match exactly one item. For example, "BEACH" matches only "5
     * Beach Rd, Brighton", which also shows the filter ignores case.
     */
    private static RecyclerView search(View root, int list, String text) {
        waitFor(() -> ((RecyclerView) root.findViewById(list)).getAdapter() != null);
        ((EditText) root.findViewById(R.id.searchEditText)).setText(text);
        return rows(root, list, 1);
    }

    /** Opens the feedback of the one property of the tab whose address holds text. */
    private static FeedbackActivity property(SellerFeedbackActivity screen, View page, String text) {
        // Row 0 has a view holder only because rows has laid the list out.
        search(page, R.id.propertyRecyclerView, text).findViewHolderForAdapterPosition(0).itemView.performClick();
        return next(screen, FeedbackActivity.class);
    }

    /**
     * Switches to the archived tab, checks that the tab shows as selected, and returns the
     * archived fragment's view.
     */
    private static View archived(SellerFeedbackActivity screen) {
        screen.findViewById(R.id.archivedTextView).performClick();
        assertTrue(screen.findViewById(R.id.archivedTextView).isSelected());
        return page(screen, PropertyArchivedFragment.class);
    }

    /**
     * Counts stored feedback rows for a property; tests compare the screens with this number
     * instead of fixed counts for the dashboard properties.
     */
    private int count(String propertyId) {
        return store.where("sfb_feedback", "property_id", propertyId).size();
    }

    private JsonObject feedback(String propertyId, String first, String last, String status) {
        JsonObject row = new JsonObject();
        String[][] fields = {{"user_id", "1"}, {"property_id", propertyId}, {"f_name", first}, {"l_name", last},
                {"email_id", first.toLowerCase() + "@mail.example"}, {"mobile_no", ""}, {"notes", "Great light"},
                {"question1", "yes"}, {"question2", "no"}, {"question3", "no"}, {"question4", "no"}, {"question5", "Internet"},
                {"other", ""}, {"status", status}, {"created_date", "01-12-2026 09:30:00"}, {"feedback_date", "01-12-2026 09:30:00"},
                {"modified_date", ""}, {"created_by", "1"}, {"modified_by", ""}, {"user_read", "0"}};
        for (String[] field : fields) {
            row.addProperty(field[0], field[1]);
        }
        return store.insert("sfb_feedback", row);
    }

    @Test
    public void listsMyPropertiesWithCountsAndSearchesByAddress() {
        SellerFeedbackActivity screen = sellerFeedback();
        View dashboard = page(screen, PropertyDashboardFragment.class);
        List<String> shown = texts(rows(dashboard, R.id.propertyRecyclerView, 2));
        // Each dashboard row shows its address and then its feedback count, in list order.
        assertEquals(List.of("12 High St, Kew", "" + count("301"), "5 Beach Rd, Brighton", "" + count("302")), shown);
        assertEquals(List.of("5 Beach Rd, Brighton", "" + count("302")), texts(search(dashboard, R.id.propertyRecyclerView, "BEACH")));
    }

    @Test
    public void listsArchivedPropertiesWithCountsAndSearchesByAddress() {
        View archive = archived(sellerFeedback());
        assertEquals(List.of("8 Old Mill Lane, Hawthorn", "2", "40 Station St, Box Hill", "0"),
                texts(rows(archive, R.id.propertyRecyclerView, 2)));
        assertEquals(List.of("40 Station St, Box Hill", "0"), texts(search(archive, R.id.propertyRecyclerView, "station")));
    }

    @Test
    public void archivedTabWorksAfterTheScreenIsRecreated() {
        // The screen is recreated before the archived tab is opened, so the tab has to work with
        // the fragments the recreation restores.
        SellerFeedbackActivity screen = Robolectric.buildActivity(SellerFeedbackActivity.class).setup().recreate().get();
        assertEquals(List.of("8 Old Mill Lane, Hawthorn", "2", "40 Station St, Box Hill", "0"),
                texts(rows(archived(screen), R.id.propertyRecyclerView, 2)));
    }

    @Test
    public void listsAPropertysFeedbackAndSearchesByName() {
        SellerFeedbackActivity screen = sellerFeedback();
        FeedbackActivity feedback = property(screen, archived(screen), "Mill");
        assertEquals("8 Old Mill Lane, Hawthorn", ((TextView) feedback.findViewById(R.id.propertyAddressTextView)).getText().toString());
        View root = feedback.getWindow().getDecorView();
        List<String> shown = texts(rows(root, R.id.feedBackRecyclerView, 2));
        // containsAll leaves out the second date and the row order; the search below then pins
        // down Bob Stone's own row.
        assertTrue(shown.toString(), shown.containsAll(List.of("Ann Lee", "25-Mar-2026 02:05 PM", "Bob Stone")));
        assertEquals(List.of("Bob Stone", "26-Mar-2026 10:30 AM"), texts(search(root, R.id.feedBackRecyclerView, "sto")));
        // An archived property offers no add button.
        assertFalse(feedback.findViewById(R.id.addImageView).isShown());
    }

    @Test
    public void addsFeedbackOnceItsChecksPass() {
        SellerFeedbackActivity screen = sellerFeedback();
        FeedbackActivity feedback = property(screen, page(screen, PropertyDashboardFragment.class), "Beach");
        int before = count("302");
        feedback.findViewById(R.id.addImageView).performClick();
        AddFeedbackActivity add = next(feedback, AddFeedbackActivity.class);
        // Each step optionally fills the field named in column one with column two, submits, and
        // expects the alert whose string name is in column three. The order matters because each
        // fix exposes the next check: "Cara1" fails the letters-only rule, "Cara" passes it, and
        // the next error asks for a last name. Filling in the feedback text leaves only the
        // question prompt.
        String[][] steps = {
                {null, null, "error_enter_first_name"},
                {"firstNameEditText", "Cara1", "error_enter_first_name_allow_only_character"},
                {"firstNameEditText", "Cara", "error_enter_last_name"},
                {"lastNameEditText", "Ng", "error_enter_mobile_number_email"},
                {"emailEditText", "cara@", "error_enter_valid_email"},
                {"emailEditText", "cara@mail.example", "error_enter_feedback"},
                {"feedbackEditText", "Liked the kitchen", "alert_message_correct_about_that"}};
        for (String[] step : steps) {
            if (step[0] != null) {
                ((EditText) add.findViewById(add.getResources().getIdentifier(step[0], "id", add.getPackageName()))).setText(step[1]);
            }
            add.findViewById(R.id.submitButton).performClick();
            assertEquals(add.getString(add.getResources().getIdentifier(step[2], "string", add.getPackageName())), dialogText());
        }
        add.findViewById(R.id.qus1RadioButton).performClick();
        add.findViewById(R.id.qus5NewspaperRadioButton).performClick();
        // Answering question 1 and choosing Newspaper for question 5 clears the last check, so
        // this submit saves and closes the form.
        add.findViewById(R.id.submitButton).performClick();
        waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        assertEquals(before + 1, count("302"));
        List<JsonObject> rows = store.where("sfb_feedback", "property_id", "302");
        JsonObject row = rows.get(rows.size() - 1);
        // Fields are joined with single spaces, so the empty mobile_no and other show up as
        // doubled spaces; new feedback is stored with status Default.
        assertEquals("Cara Ng cara@mail.example  Liked the kitchen yes no Newspaper  Default", String.join(" ",
                row.get("f_name").getAsString(), row.get("l_name").getAsString(), row.get("email_id").getAsString(),
                row.get("mobile_no").getAsString(), row.get("notes").getAsString(), row.get("question1").getAsString(),
                row.get("question2").getAsString(), row.get("question5").getAsString(), row.get("other").getAsString(),
                row.get("status").getAsString()));

        // The feedback screen started the add form for a result; handing it RESULT_OK makes it
        // reload, so the list grows to before plus one.
        Intent request = shadowOf(feedback).getNextStartedActivityForResult().intent;
        shadowOf(feedback).receiveResult(request, Activity.RESULT_OK, new Intent());
        assertTrue(texts(rows(feedback.getWindow().getDecorView(), R.id.feedBackRecyclerView, before + 1)).contains("Cara Ng"));
    }

    @Test
    public void editsFeedback() {
        // Seeded on property 301 with question 5 answered Internet, which the edit form must show
        // as checked.
        JsonObject row = feedback("301", "Dana", "Fox", "Active");
        SellerFeedbackActivity screen = sellerFeedback();
        FeedbackActivity feedback = property(screen, page(screen, PropertyDashboardFragment.class), "High");
        search(feedback.getWindow().getDecorView(), R.id.feedBackRecyclerView, "Dana")
                .findViewHolderForAdapterPosition(0).itemView.performClick();
        EditFeedbackActivity edit = next(feedback, EditFeedbackActivity.class);
        assertEquals(edit.getString(R.string.title_edit_feedback), ((TextView) edit.findViewById(R.id.titleTextView)).getText().toString());
        assertEquals("dana@mail.example", ((EditText) edit.findViewById(R.id.emailEditText)).getText().toString());
        assertTrue(((RadioButton) edit.findViewById(R.id.qus5InternetRadioButton)).isChecked());

        ((EditText) edit.findViewById(R.id.emailEditText)).setText("");
        edit.findViewById(R.id.submitButton).performClick();
        assertEquals(edit.getString(R.string.error_enter_mobile_number_email), dialogText());
        ((EditText) edit.findViewById(R.id.mobileEditText)).setText("0400555666");
        ((EditText) edit.findViewById(R.id.feedbackEditText)).setText("Second visit");
        edit.findViewById(R.id.qus5OtherRadioButton).performClick();
        ((EditText) edit.findViewById(R.id.otherEditText)).setText("Open home sign");
        edit.findViewById(R.id.submitButton).performClick();
        waitFor(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The empty email gives the leading space; modified_by is expected to be "1", the same
        // value the helper stores as user_id.
        assertEquals(" 0400555666 Second visit Other Open home sign 1", String.join(" ", row.get("email_id").getAsString(),
                row.get("mobile_no").getAsString(), row.get("notes").getAsString(), row.get("question5").getAsString(),
                row.get("other").getAsString(), row.get("modified_by").getAsString()));
        assertFalse(row.get("modified_date").getAsString().isEmpty());
    }

    @Test
    public void viewsArchivedFeedbackReadOnly() {
        SellerFeedbackActivity screen = sellerFeedback();
        // Feedback of an archived property opens the same edit screen, titled as a view, with
        // disabled fields and no submit button.
        FeedbackActivity feedback = property(screen, archived(screen), "Mill");
        search(feedback.getWindow().getDecorView(), R.id.feedBackRecyclerView, "Bob")
                .findViewHolderForAdapterPosition(0).itemView.performClick();
        EditFeedbackActivity view = next(feedback, EditFeedbackActivity.class);
        assertEquals(view.getString(R.string.title_view_feedback), ((TextView) view.findViewById(R.id.titleTextView)).getText().toString());
        EditText first = view.findViewById(R.id.firstNameEditText);
        assertEquals("Bob", first.getText().toString());
        assertFalse(first.isEnabled());
        assertTrue(((RadioButton) view.findViewById(R.id.qus4RadioButton)).isChecked());
        assertTrue(((RadioButton) view.findViewById(R.id.qus5OtherRadioButton)).isChecked());
        assertEquals("Drove past", ((EditText) view.findViewById(R.id.otherEditText)).getText().toString());
        assertFalse(view.findViewById(R.id.submitButton).isShown());
        assertFalse(view.findViewById(R.id.qus1RadioButton).isEnabled());
    }

    @Test
    public void sendsNewFeedbackToTheSeller() throws Exception {
        // A Default row is seeded so the send has new feedback; afterwards the latest sfb_sent row
        // for 301 points at it and every row of 301 is Active.
        JsonObject fresh = feedback("301", "Eve", "Grey", "Default");
        SellerFeedbackActivity screen = sellerFeedback();
        FeedbackActivity feedback = property(screen, page(screen, PropertyDashboardFragment.class), "High");
        rows(feedback.getWindow().getDecorView(), R.id.feedBackRecyclerView, count("301"));
        feedback.findViewById(R.id.sellerLinerLayout).performClick();
        assertEquals(feedback.getString(R.string.alert_message_success_send_feedback), dialogText());
        assertEquals(fresh.get("id").getAsString(), store.where("sfb_sent", "property_id", "301")
                .get(store.where("sfb_sent", "property_id", "301").size() - 1).get("feedback_id").getAsString());
        for (JsonObject row : store.where("sfb_feedback", "property_id", "301")) {
            assertEquals("Active", row.get("status").getAsString());
        }
        RecyclerView list = feedback.findViewById(R.id.feedBackRecyclerView);
        // The current adapter is kept so the wait below can tell when confirming the dialog has
        // reloaded the list with a new adapter.
        RecyclerView.Adapter<?> sent = list.getAdapter();
        TestSupport.pressDialog(AlertDialog.BUTTON_POSITIVE);
        waitFor(() -> list.getAdapter() != sent);
        // With nothing left in Default, a second send reports that there are no records.
        feedback.findViewById(R.id.sellerLinerLayout).performClick();
        assertEquals(feedback.getString(R.string.alert_message_norecorde_support), dialogText());

        // A send request that fails marks nothing "Active".
        TestSupport.pressDialog(AlertDialog.BUTTON_POSITIVE);
        JsonObject unsent = feedback("301", "Gus", "Hill", "Default");
        // The send endpoint now answers with null, which the screen reports with the server error
        // message.
        TestSupport.server().route("/seller_feedback/feedback_sendrequest.php", req -> null);
        // A fresh screen from the same intent loads the list again, so it includes the unsent row
        // for Gus.
        FeedbackActivity again = Robolectric.buildActivity(FeedbackActivity.class, feedback.getIntent()).setup().get();
        rows(again.getWindow().getDecorView(), R.id.feedBackRecyclerView, count("301"));
        again.findViewById(R.id.sellerLinerLayout).performClick();
        assertEquals(again.getString(R.string.error_server_message), dialogText());
        assertEquals("Default", store.where("sfb_feedback", "id", unsent.get("id").getAsString()).get(0).get("status").getAsString());
    }

    @Test
    public void sendingWithNoFeedbackListedSaysSo() {
        // A property built by hand, with no feedback stored for it, opened directly without going
        // through the dashboard.
        SFProperty empty = new SFProperty();
        empty.setPropertyId("304");
        empty.setApprisalAddress("40 Station St, Box Hill");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)
                .putExtra("intent_extra_seller_feedback_property", empty);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        // Waits for the empty-list title so the send tap happens after loading has finished.
        waitFor(() -> texts(feedback.getWindow().getDecorView()).contains(feedback.getString(R.string.error_no_feedback_title)));
        feedback.findViewById(R.id.sellerLinerLayout).performClick();
        assertEquals(feedback.getString(R.string.error_no_feedback_title), dialogText());
    }

    @Test
    public void olderFeedbackScreenSharesItsExportThroughTheFileProvider() {
        // External storage must read as mounted or the export has nowhere to write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The fully qualified name selects the FeedbackActivity in the base package rather than
        // the imported feature screen.
        com.app.slpworld.FeedbackActivity older = Robolectric.buildActivity(com.app.slpworld.FeedbackActivity.class).setup().get();
        // The progress loader hides once loading is done, and only then is the export tapped.
        waitFor(() -> !ProgressLoader.getInstance().isShow());
        older.findViewById(R.id.linearExternal).performClick();
        Uri uri = shadowOf(older).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.app.slpworld.provider", uri.getAuthority());
        // The shared uri's last segment is the file name, and the file must exist under
        // SLPFeedback/Feedback in external storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "SLPFeedback/Feedback/" + uri.getLastPathSegment()).exists());
    }

    @Test
    public void exportsFeedbackToAnXlsSharedThroughTheFileProvider() throws Exception {
        feedback("301", "Finn", "Hart", "Active");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers an activity for ACTION_SEND with the xls type, so the package manager can
        // resolve a target for the share.
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new android.content.pm.ActivityInfo();
        mail.activityInfo.packageName = "com.example.mail";
        mail.activityInfo.name = "Compose";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("application/vnd.ms-excel"), mail);
        SellerFeedbackActivity screen = sellerFeedback();
        FeedbackActivity feedback = property(screen, page(screen, PropertyDashboardFragment.class), "High");
        int entries = count("301");
        rows(feedback.getWindow().getDecorView(), R.id.feedBackRecyclerView, entries);

        feedback.findViewById(R.id.externalLinerLayout).performClick();
        // The first tap only asks for storage permission; the test grants it and calls
        // onRequestPermissionsResult itself to deliver the answer.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(feedback).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        feedback.onRequestPermissionsResult(FeedbackActivity.REQUEST_CODE_PERMISSION,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});

        Intent share = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/vnd.ms-excel", share.getType());
        // The read grant lets the receiving app open the content uri.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.app.slpworld.provider", uri.getAuthority());
        File file = new File(Environment.getExternalStorageDirectory(), "SLPFeedback/Feedback/" + uri.getLastPathSegment());
        // The name is feedback_ followed by six groups of digits separated by underscores and
        // ending in .xls.
        assertTrue(file.getName().matches("feedback_\\d{2}_\\d{2}_\\d{4}_\\d{2}_\\d{2}_\\d{2}\\.xls"));
        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(file))) {
            HSSFSheet sheet = book.getSheet("Feedbacks");
            assertEquals("Date of feedback Name Feedback's", sheet.getRow(0).getCell(0).getStringCellValue() + " "
                    + sheet.getRow(0).getCell(1).getStringCellValue() + " " + sheet.getRow(0).getCell(2).getStringCellValue());
            assertEquals(HorizontalAlignment.CENTER, sheet.getRow(0).getCell(0).getCellStyle().getAlignmentEnum());
            // Row numbers start at 0 for the header, so a last row number equal to entries means
            // one row for each feedback.
            assertEquals(entries, sheet.getLastRowNum());
            boolean found = false;
            for (int i = 1; i <= entries; i++) {
                // Rows are searched with |= so their order does not matter; the date cell holds
                // only the date part of the seeded timestamp.
                found |= "01-12-2026 Finn Hart Great light".equals(sheet.getRow(i).getCell(0).getStringCellValue() + " "
                        + sheet.getRow(i).getCell(1).getStringCellValue() + " " + sheet.getRow(i).getCell(2).getStringCellValue());
            }
            assertTrue(found);
        }
    }
}
