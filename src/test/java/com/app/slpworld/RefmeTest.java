/*
 * Robolectric tests for the REFme referral module, driven from the dashboard tile after signing
 * in. Each test moves from screen to screen with next() and waits on adapters through rows(),
 * which also makes ListViews build their child views so their texts can be read. Spinner choices
 * go through select(), which runs the main looper so the selection's reload is finished before the
 * next assertion. The tests cover the dashboard and archive filters, the provider list, the
 * per-provider forms with their validation alerts, notes and the rewards screens. Submitted data
 * is checked by reading the fake server's ref_referrals and ref_notes tables.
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

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.slpworld.model.ModelclassRefmeDashboard;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** REFme: referrals, their notes and the rewards, from MainActivity's REFme tile. */
@RunWith(RobolectricTestRunner.class)
public class RefmeTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.signIn();
    }

    private static REFmeApp refme() {
        // Waits for at least one dashboard row, so callers always start on a loaded list.
        REFmeApp refme = fromTile(R.id.linearRefme, REFmeApp.class);
        rows(refme, R.id.listDashboard, 1);
        return refme;
    }

    /** Waits for at least min rows (or the list's adapter when min is 0) and lays them out. */
    private static <T extends AdapterView<?>> T rows(Activity screen, int id, int min) {
        T list = screen.findViewById(id);
        // With min 0, the wait passes as soon as any adapter is set.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= min);
        if (list instanceof ListView) {
            // populateItems creates the ListView's child views, which getChildAt and texts() need;
            // ExpandableListView is a ListView too, but a Spinner is not.
            shadowOf((ListView) list).populateItems();
        }
        return list;
    }

    private static void select(Activity screen, int spinnerId, String item) {
        Spinner spinner = screen.findViewById(spinnerId);
        Adapter adapter = spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).toString().equals(item)) {
                spinner.setSelection(i);
                // Running the main looper lets the selection listener and anything it posts finish
                // before the caller asserts.
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(item + " not in " + spinner);
    }

    private static void tapRow(Activity screen, int listId, String text) {
        ListView list = screen.findViewById(listId);
        // Children must exist before they are searched; the child index is then used as the item
        // position, which assumes the list starts at its first row.
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                shadowOf(list).performItemClick(i);
                return;
            }
        }
        throw new AssertionError(text + " not in " + texts(list));
    }

    /** The alert's text; the alert is then closed so the next one can be told apart. */
    private static String alert() {
        String text = dialogText();
        // Dismissing the alert makes sure the next alert() or dialogText() reads a new dialog, not
        // this one again.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        return text;
    }

    private static List<String> referralNames(ListView list) {
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Names come from the adapter's model objects rather than from views, so rows that
            // have no view are counted as well.
            names.add(((ModelclassRefmeDashboard) list.getAdapter().getItem(i)).getReferral_name());
        }
        return names;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static ProviderFormRefme form(String type, String provider) {
        REFmeApp refme = refme();
        // The add button leads to the provider list, which must hold all seven active providers
        // before it is filtered by type and a provider row is tapped.
        refme.findViewById(R.id.imgAdd).performClick();
        RefmeProviderActivity providers = next(refme, RefmeProviderActivity.class);
        rows(providers, R.id.listProvider, 7);
        select(providers, R.id.spinPropType, type);
        tapRow(providers, R.id.listProvider, provider);
        return next(providers, ProviderFormRefme.class);
    }

    private static JsonObject stored(String fname) throws Exception {
        // Finds the stored referral by its first name, so each test uses a distinct first name.
        return TestSupport.server().store.find("ref_referrals", "fname", fname);
    }

    private static boolean visible(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void listsActiveReferralsAndFiltersByProviderAndStatus() {
        REFmeApp refme = refme();
        List<String> names = referralNames(refme.findViewById(R.id.listDashboard));
        assertTrue(names.toString(), names.containsAll(List.of("Mia Nguyen", "Liam Smith", "Olivia Brown", "Noah Wilson")));
        // Archived referrals are left off the active dashboard.
        assertFalse(names.contains("Ava Taylor"));
        assertFalse(names.contains("Ella King"));

        select(refme, R.id.spinPropType, "CS");
        // The first two texts of the filtered list are the first row's provider code and referral
        // name.
        assertEquals(List.of("CS", "Liam Smith"), texts(rows(refme, R.id.listDashboard, 1)).subList(0, 2));
        select(refme, R.id.spinStatus, "Contacted");
        // No CS referral is Contacted, so the no-data layout is shown instead of rows.
        assertTrue(visible(refme, R.id.linearNoDataFound));
        select(refme, R.id.spinPropType, "Select Provider");
        // Going back to the provider prompt keeps the Contacted status filter, so a different
        // referral now comes first.
        assertEquals(List.of("CAM", "Olivia Brown"), texts(rows(refme, R.id.listDashboard, 1)).subList(0, 2));
    }

    @Test
    public void aDashboardThatCannotBeReadIsToldNotShownAsEmpty() throws Exception {
        // The list endpoint now returns plain text instead of JSON; the screen must say so with a
        // toast rather than show an empty list.
        TestSupport.server().route("/webservice_android_live/referral_v1/referral_list.php", req -> "Service unavailable");
        fromTile(R.id.linearRefme, REFmeApp.class);
        waitFor(() -> "Unable to load referrals. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void listsActiveProvidersFilteredByType() {
        REFmeApp refme = refme();
        refme.findViewById(R.id.imgAdd).performClick();
        RefmeProviderActivity providers = next(refme, RefmeProviderActivity.class);
        ListView list = rows(providers, R.id.listProvider, 7);
        assertEquals(7, list.getAdapter().getCount());
        // Only active providers are listed; an inactive one is left out.
        assertFalse(texts(list).contains("Old Lender"));

        select(providers, R.id.spinPropType, "Removals");
        shadowOf(list).populateItems();
        // After the type filter, each provider row shows its code and then its name, and the
        // header takes the type's name.
        assertEquals(List.of("AT", "Aslam Transport", "PR", "Palmers Relocations"), texts(list));
        assertEquals("Removals", ((TextView) providers.findViewById(R.id.txtProviderName)).getText().toString());
    }

    @Test
    public void submitsAYibReferralThatThenShowsOnTheDashboard() throws Exception {
        ProviderFormRefme form = form("Insurance", "Your Insurance Broker");
        // Choosing the insurance provider shows its own form layout.
        assertTrue(visible(form, R.id.scrollViewYIB));
        type(form, R.id.edtNameYIB, "Zoe");
        type(form, R.id.edtSurnameYIB, "Lee");
        form.findViewById(R.id.btnSubmitYIB).performClick();
        // Validation order: the insurance type is checked first, then the referral type, and only
        // then is the form sent.
        assertEquals(form.getString(R.string.alert_message_select_insurance), alert());
        form.findViewById(R.id.imgProfessionalIndemnity).performClick();
        form.findViewById(R.id.imgBusiness_Insurance).performClick();
        form.findViewById(R.id.btnSubmitYIB).performClick();
        assertEquals(form.getString(R.string.alert_message_refral_type), alert());
        select(form, R.id.spinReffType, "Annual Fee Only");
        form.findViewById(R.id.btnSubmitYIB).performClick();

        assertEquals("Referral Your referral to Your Insurance Broker has been submitted.", dialogText());
        JsonObject referral = stored("Zoe");
        // Both tapped insurance types are stored as one comma-joined string, in the order they
        // were tapped.
        assertEquals("Professional Indemnity,Business Insurance", referral.get("insurance_type").getAsString());
        assertEquals("Annual Fee Only", referral.get("referral_type").getAsString());
        // A new referral is stored with the "Not started" status.
        assertEquals("Not started", referral.get("referral_status").getAsString());
        TestSupport.pressDialog(android.app.AlertDialog.BUTTON_POSITIVE);
        REFmeApp refme = next(form, REFmeApp.class);
        // The positive button goes back to the dashboard, which now needs five rows and includes
        // the new referral.
        assertTrue(texts(rows(refme, R.id.listDashboard, 5)).contains("Zoe Lee"));
    }

    @Test
    public void showsTheCompanyProfile() {
        ProviderFormRefme form = form("Finance", "Value Finance");
        form.findViewById(R.id.frameProfileVF).performClick();
        CompanyProfileActivity profile = next(form, CompanyProfileActivity.class);
        WebView web = profile.findViewById(R.id.webProfile);
        // The company profile is loaded into the WebView as HTML data and compared after trimming.
        assertEquals("<p>Home loans and <b>refinancing</b> for SLP clients.</p>", shadowOf(web).getLastLoadData().data.trim());
    }

    @Test
    public void opensTheProviderWebsite() {
        ProviderFormRefme form = form("Conveyancing", "Complete Settlements");
        form.findViewById(R.id.frameWebsiteCS).performClick();
        Intent browser = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The website frame starts an ACTION_VIEW intent for the provider's address.
        assertEquals(Uri.parse("https://www.completesettlements.example"), browser.getData());
    }

    private static RefMeNotes liamsNotes() {
        REFmeApp refme = refme();
        // The provider filter narrows the dashboard to the CS referral before its row is tapped to
        // open the notes.
        select(refme, R.id.spinPropType, "CS");
        tapRow(refme, R.id.listDashboard, "Liam Smith");
        RefMeNotes notes = next(refme, RefMeNotes.class);
        rows(notes, R.id.listNotes, 2);
        return notes;
    }

    @Test
    public void readsAReferralsNotes() {
        RefMeNotes notes = liamsNotes();
        assertEquals(List.of("Complete Settlements", "Liam Smith", "28-Nov-2026 02:05 PM"),
                texts((View) notes.findViewById(R.id.txtNotesType).getParent()));
        ListView list = notes.findViewById(R.id.listNotes);
        assertEquals(List.of("Alex Agent", "Called Liam, he wants a quote.", "29-nov-2026 10:00 am"), texts(list.getChildAt(0)));
        // The attachment icon is hidden on a note with nothing attached and shown on the second
        // note, which has a file.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.imgAttachment).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.imgAttachment).getVisibility());
    }

    private static RefmeArchivedActivity archive() {
        REFmeApp refme = refme();
        refme.findViewById(R.id.txtArchive).performClick();
        RefmeArchivedActivity archive = next(refme, RefmeArchivedActivity.class);
        // The archive must show its three archived referrals before the tests go on.
        rows(archive, R.id.listDashboard, 3);
        return archive;
    }

    @Test
    public void addsANoteToAnArchivedReferral() throws Exception {
        RefmeArchivedActivity archive = archive();
        tapRow(archive, R.id.listDashboard, "Ava Taylor");
        RefMeNotesArchive notes = next(archive, RefMeNotesArchive.class);
        rows(notes, R.id.listNotes, 1);
        // A description of only spaces counts as empty and triggers the enter-description alert.
        type(notes, R.id.edtDescription, "   ");
        notes.findViewById(R.id.btnSend).performClick();
        assertEquals(notes.getString(R.string.alert_message_enter_des), alert());

        type(notes, R.id.edtDescription, "Client sent a thank-you card");
        notes.findViewById(R.id.btnSend).performClick();
        // Waiting for a second note confirms that the note was posted and the list reloaded; the
        // input box is then cleared.
        ListView list = rows(notes, R.id.listNotes, 2);
        assertTrue(texts(list).containsAll(List.of("Alex Agent", "Client sent a thank-you card")));
        assertEquals("", ((EditText) notes.findViewById(R.id.edtDescription)).getText().toString());
        JsonObject note = TestSupport.server().store.find("ref_notes", "description", "Client sent a thank-you card");
        // The note is stored against the tapped archived referral and the signed-in user, whose id
        // is "1".
        assertEquals("5", note.get("referral_id").getAsString());
        assertEquals("1", note.get("from_user_id").getAsString());
    }

    /**
     * The attachment is fetched and written as a JPEG under its upl_image_name. The gallery insert
     * that follows (and so the "saved" alert) is refused by Robolectric's media provider, which
     * allows no _data column; a targetSdk 28 app's legacy storage on a device accepts it.
     */
    @Test
    public void savesANotesAttachedImage() throws Exception {
        // The gallery recorder is set up before the attachment is tapped, so the insert is
        // captured.
        TestSupport.Gallery gallery = TestSupport.gallery();
        RefMeNotes notes = liamsNotes();
        ListView list = notes.findViewById(R.id.listNotes);
        list.getChildAt(1).findViewById(R.id.imgAttachment).performClick();
        byte[] saved = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "contract.jpg").toPath());
        // The two bytes 0xFF 0xD8 are the JPEG start-of-image marker, showing the fetched file was
        // written unchanged.
        assertEquals(List.of((byte) 0xFF, (byte) 0xD8), List.of(saved[0], saved[1]));
        assertEquals(1, gallery.rows.size());
        assertEquals(notes.getString(R.string.alert_message_image_download), TestSupport.dialogText());
    }

    @Test
    public void listsArchivedReferralsAndFiltersThem() {
        RefmeArchivedActivity archive = archive();
        List<String> shown = texts(archive.findViewById(R.id.listDashboard));
        assertTrue(shown.toString(), shown.containsAll(List.of("Ava Taylor", "Won", "Jack Martin", "Isla White", "Loss")));
        // Active referrals do not appear in the archive list.
        assertFalse(shown.contains("Mia Nguyen"));

        select(archive, R.id.spinStatus, "Loss");
        // The Loss filter leaves one CS referral; adding the VF provider filter leaves none, so
        // the no-data layout shows.
        assertEquals(List.of("CS", "Isla White"), texts(rows(archive, R.id.listDashboard, 1)).subList(0, 2));
        select(archive, R.id.spinPropType, "VF");
        assertTrue(visible(archive, R.id.linearNoDataFound));
    }

    private static RewardsDashboardActivity rewards() {
        REFmeApp refme = refme();
        refme.findViewById(R.id.imgRewards).performClick();
        RewardsDashboardActivity rewards = next(refme, RewardsDashboardActivity.class);
        // The totals come from a request, so the wait lasts until the first total has text.
        waitFor(() -> ((TextView) rewards.findViewById(R.id.txtUpFrontWon)).length() > 0);
        return rewards;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheRewardTotals() throws Exception {
        RewardsDashboardActivity rewards = rewards();
        assertEquals("Alex Agent", text(rewards, R.id.txtRewardsName));
        // The referral count must equal the number of stored referrals for user "1".
        assertEquals(String.valueOf(TestSupport.server().store.where("ref_referrals", "user_id", "1").size()),
                text(rewards, R.id.txtNoOfRefer));
        // Each total is shown with two decimal places.
        assertEquals("1500.00", text(rewards, R.id.txtUpFrontWon));
        assertEquals("1000.00", text(rewards, R.id.txtUpFrontPending));
        assertEquals("240.50", text(rewards, R.id.txtTrailWon));
        assertEquals("200.00", text(rewards, R.id.txtTrailPending));
        assertEquals("400.00", text(rewards, R.id.txtUpFrontLoss));
        assertEquals("90.00", text(rewards, R.id.txtTrailLoss));
    }

    private static RewardsExpandable category(int rowId, int groups) {
        RewardsDashboardActivity rewards = rewards();
        // Tapping a total's row opens that category's expandable list, which must load at least
        // the given number of referral groups.
        rewards.findViewById(rowId).performClick();
        RewardsExpandable expandable = next(rewards, RewardsExpandable.class);
        rows(expandable, R.id.expandableListView, groups);
        return expandable;
    }

    @Test
    public void listsOneRewardCategoryFiltersAndExpandsAReferral() {
        RewardsExpandable expandable = category(R.id.linearUpFrontWon, 2);
        // The "from" extra names the category the list was opened for.
        assertEquals("upFrontWon", expandable.getIntent().getStringExtra("from"));
        ExpandableListView list = expandable.findViewById(R.id.expandableListView);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());

        select(expandable, R.id.spinPropType, "YIB");
        // The YIB filter leaves one group, whose row shows the provider code, the name and the
        // status.
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        shadowOf(list).populateItems();
        assertEquals(List.of("YIB", "Jack Martin", "Won"), texts(list.getChildAt(0)));
        // Clicking group 0 expands it; views are rebuilt, so its first child at index 1 shows the
        // amount and the date.
        shadowOf(list).performItemClick(0);
        shadowOf(list).populateItems();
        List<String> amounts = texts(list.getChildAt(1));
        assertTrue(amounts.toString(), amounts.containsAll(List.of("300.00", "07-Jul-2026 13:20")));
    }

    @Test
    public void rewardsStatusFilterMatchesTheDashboardsInProgress() {
        RewardsExpandable expandable = category(R.id.linearUpFrontPending, 3);
        // The rewards status filter uses the same "In Progress" label as the dashboard, and it
        // matches the CS referral.
        select(expandable, R.id.spinStatus, "In Progress");
        ExpandableListView list = expandable.findViewById(R.id.expandableListView);
        shadowOf(list).populateItems();
        assertEquals(List.of("CS", "Liam Smith", "In Progress"), texts(list.getChildAt(0)));
    }

    @Test
    public void rewardsWithoutACategoryListsEveryReferral() throws Exception {
        // Without a "from" extra, every referral of the user is listed; the stored id "1" stands
        // in for the signed-in user because the screen is started directly.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardsExpandable.class).putExtra("other", "x");
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0).edit().putString("id", "1").commit();
        RewardsExpandable expandable = Robolectric.buildActivity(RewardsExpandable.class, intent).setup().get();
        int all = TestSupport.server().store.where("ref_referrals", "user_id", "1").size();
        rows(expandable, R.id.expandableListView, all);
        // Back leads to the rewards dashboard, not to the previous activity.
        expandable.findViewById(R.id.imgBack).performClick();
        next(expandable, RewardsDashboardActivity.class);
    }

    @Test
    public void notesScreenBottomBarLabelsNavigate() {
        RefMeNotes notes = liamsNotes();
        notes.findViewById(R.id.txtArchive).performClick();
        // The bottom bar's archive label finishes the notes screen and opens the archive.
        assertTrue(notes.isFinishing());
        next(notes, RefmeArchivedActivity.class);
    }

    @Test
    public void vfFormLoadsAgentsAndNeedsAReferralSource() throws Exception {
        ProviderFormRefme form = form("Finance", "Value Finance");
        // The referral-source spinner loads four entries, and the agent spinner three.
        rows(form, R.id.spinProviderResourceList, 4);
        assertEquals(3, ((Spinner) form.findViewById(R.id.spinProviderUserList)).getAdapter().getCount());
        type(form, R.id.edtName, "Vera");
        type(form, R.id.edtMobile, "0400111222");
        form.findViewById(R.id.btnSubmit).performClick();
        // A missing referral source is reported before the email; "vera@" then fails the email
        // format check.
        assertEquals(form.getString(R.string.alert_message_resource), alert());
        select(form, R.id.spinProviderResourceList, "Existing client");
        type(form, R.id.edtEmail, "vera@");
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals(form.getString(R.string.alert_message_correct_email), alert());
        type(form, R.id.edtEmail, "vera@example.com");
        form.findViewById(R.id.btnSubmit).performClick();
        dialogText();
        // The chosen source is stored by its id, and the finance provider as provider id "1".
        assertEquals("2", stored("Vera").get("referral_sources").getAsString());
        assertEquals("1", stored("Vera").get("pro_id").getAsString());
    }

    @Test
    public void camFormSendsTenantedAsTapped() throws Exception {
        ProviderFormRefme form = form("Property Management", "Capital Asset Management");
        type(form, R.id.edtNameCAM, "Cam");
        type(form, R.id.edtMobileCAM, "0400333444");
        form.findViewById(R.id.imgTentedYes).performClick();
        form.findViewById(R.id.imgLeasing3Months).performClick();
        form.findViewById(R.id.btnSubmitCAM).performClick();
        dialogText();
        // Tapping Yes stores "YES", and the leasing option is stored as its full label.
        assertEquals("YES", stored("Cam").get("currently_tenanted").getAsString());
        assertEquals("Leasing within 3 months", stored("Cam").get("reason_for_property").getAsString());
    }

    @Test
    public void postCodesAreAskedOnlyOfRemovalists() throws Exception {
        ProviderFormRefme removals = form("Removals", "Palmers Relocations");
        type(removals, R.id.firstNameEditText, "Pat");
        type(removals, R.id.mobileEditText, "0400555666");
        removals.findViewById(R.id.submitButton).performClick();
        // The removals form requires a from post code before it can be sent.
        assertEquals("Please Enter Post Code From", alert());

        ProviderFormRefme legal = form("Legal", "SLP Legal");
        // The legal form hides the post code rows and submits without them, storing provider id
        // "11".
        assertFalse(visible(legal, R.id.postCodeFromTableView));
        type(legal, R.id.firstNameEditText, "Lou");
        type(legal, R.id.mobileEditText, "0400777888");
        legal.findViewById(R.id.submitButton).performClick();
        assertEquals("Referral Your referral to SLP Legal has been submitted.", dialogText());
        assertEquals("11", stored("Lou").get("pro_id").getAsString());
    }
}
