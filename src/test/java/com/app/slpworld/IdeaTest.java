/*
 * Drives the Ideas screens under Robolectric after signing in, and checks both what they show and
 * the rows saved in the server store reached through TestSupport.server(). Each test hands the
 * IDEAS Module to a static flow, so the flows find screens, store tables and columns only through
 * that record. The flows reach screens through dashboard, detail and archive, which always start
 * again from the home tile. Lists are read through rows, rowTexts and firsts, which wait until the
 * adapter holds enough rows. Values that arrive from requests are polled with waitText or waitFor
 * rather than read at once.
 */
package com.app.slpworld;

import static com.app.slpworld.TestSupport.dialogText;
import static com.app.slpworld.TestSupport.fromTile;
import static com.app.slpworld.TestSupport.next;
import static com.app.slpworld.TestSupport.row;
import static com.app.slpworld.TestSupport.texts;
import static com.app.slpworld.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.slpworld.adapter.LazyAdapterCommentsList;
import com.app.slpworld.model.ModelClassCommentsList;
import com.app.slpworld.util.CircleDisplay;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Ideas: dashboard, filters, new idea, detail with likes and comments, archive. The Problem module
 * is a parallel copy, so the flows here take the module's screens and tables and ProblemTest runs
 * them too.
 */
@RunWith(RobolectricTestRunner.class)
public class IdeaTest {

    /** The screens and stand-in tables of one module. */
    static final class Module {
        /**
         * Home-screen view id that dashboard() taps to open this module.
         */
        final int tile;
        /**
         * The Activity each navigation must start, checked by next(): dashboard from the tile,
         * detail from a dashboard row, archive from txtArchive, archiveDetail from an archive row.
         */
        final Class<? extends Activity> dashboard, detail, archive, archiveDetail;
        /**
         * prefix builds store table names, so "idea" gives "idea_items", "idea_likes" and
         * "idea_comments"; idKey is the column that ties like and comment rows to an item id;
         * byKey is the item column holding the submitter's name.
         */
        final String prefix, idKey, byKey;

        Module(int tile, Class<? extends Activity> dashboard, Class<? extends Activity> detail,
               Class<? extends Activity> archive, Class<? extends Activity> archiveDetail,
               String prefix, String idKey, String byKey) {
            this.tile = tile;
            this.dashboard = dashboard;
            this.detail = detail;
            this.archive = archive;
            this.archiveDetail = archiveDetail;
            this.prefix = prefix;
            this.idKey = idKey;
            this.byKey = byKey;
        }
    }

    /**
     * With prefix "idea", addsItem searches "idea_items" and likesAndUnlikes counts rows in
     * "idea_likes" whose "idea_id" matches.
     */
    static final Module IDEAS = new Module(R.id.linearIdea, IdeaAppActivity.class, IdeaSubActivity.class,
            IdeaArchiveActivity.class, IdeaSubArchiveActivity.class, "idea", "idea_id", "ideas_submitted_by");

    @Before
    public void setUp() throws Exception {
        // Every test starts signed in; listsCurrentItems later expects the user id "1" saved in
        // MyPref.
        TestSupport.signIn();
    }

    @Test
    public void dashboardListsCurrentIdeasWithTheirCompletion() throws Exception {
        // All four current titles must list and the archived "Office recycling" must not; the
        // "Weekly market report" row must read its title then "Accepted", with its circle at 60.
        listsCurrentItems(IDEAS, List.of("Paperless open homes", "Shared photo library", "Weekly market report",
                "Vendor portal"), "Office recycling", "Weekly market report", "Accepted", 60f);
    }

    @Test
    public void filtersByStatusAndLocation() {
        // Status "Accepted" leaves only Weekly market report, and adding Sydney empties the list.
        // Setting status back to "All Types" keeps Sydney, so Paperless open homes and Vendor
        // portal list in that order.
        filters(IDEAS, "Accepted", "Weekly market report", "Sydney", List.of("Paperless open homes", "Vendor portal"));
    }

    @Test
    public void newIdeaNeedsTitleAndDescriptionThenShowsAtZeroPercent() throws Exception {
        // Checks that Weekly market report still shows 60 after the new idea is added at 0.
        addsItem(IDEAS, "Team breakfast", "Monthly breakfast for all offices", "Weekly market report", 60f);
    }

    @Test
    public void detailShowsDescriptionCountsAndOwnLikeAmongLaterOnes() {
        showsDetail(IDEAS, "Shared photo library", "2 Likes", "1 Comments", "20-Oct-2026 02:30 PM", "Reviewed",
                "<p>One library of listing photos");
    }

    @Test
    public void likesTabListsWhoLikedIt() {
        listsLikers(IDEAS, "Shared photo library", List.of(List.of("Alex Agent", "21-Oct-2026 09:00 AM"),
                List.of("Sam Seller", "22-Oct-2026 10:30 AM")));
    }

    @Test
    public void commentsTabReadsTheComments() {
        listsComments(IDEAS, "Shared photo library",
                List.of(List.of("Sam Seller", "Great for the Sydney team too", "22-Oct-2026 10:35 AM")));
    }

    @Test
    public void likeThenUnlikeIsStoredAndShown() throws Exception {
        likesAndUnlikes(IDEAS, "Vendor portal", "4");
    }

    @Test
    public void commentNeedsTextThenIsPostedAndListed() throws Exception {
        comments(IDEAS, "Weekly market report", "3", "Vendors will  love it");
    }

    @Test
    public void dialogListsStayAsShownWhileTheyReload() throws Exception {
        // btnstate_comments is static, so it is set to 0 before the detail opens to give the
        // comments dialog a known starting value.
        IdeaSubActivity.btnstate_comments = 0;
        Activity detail = detail(IDEAS, "Shared photo library");
        View dialog = openDialog(detail, R.id.linearLike);
        ListView likes = dialog.findViewById(R.id.list);
        waitFor(() -> likes.getAdapter() != null && likes.getAdapter().getCount() == 2);
        // The seeded item has two likes, one of them the user's own. After the like icon is
        // clicked, the check runs through midway on the likeList request and expects both rows
        // still listed, not an empty list while reloading.
        TestSupport.midway("/api/v1/ideas/idea_likeList", () -> dialog.findViewById(R.id.imgSubLike).performClick(),
                () -> assertEquals(2, likes.getAdapter().getCount()));
        // Once the reload ends, the total drops from 2 to 1, because the click took away the
        // user's own like.
        waitText(dialog, R.id.txtTotalLikes, "1 Likes");

        dialog.findViewById(R.id.linearComments).performClick();
        // Opening the comments tab and then clicking imgSubComment shows the post bar, as
        // comments() asserts.
        dialog.findViewById(R.id.imgSubComment).performClick();
        ListView comments = dialog.findViewById(R.id.listCmt);
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 1);
        ((EditText) dialog.findViewById(R.id.edtComments)).setText("Agreed");
        // As with likes, the one existing comment must stay listed while commentList reloads; the
        // total then rises to 2.
        TestSupport.midway("/api/v1/ideas/idea_commentList", () -> dialog.findViewById(R.id.btnSend).performClick(),
                () -> assertEquals(1, comments.getAdapter().getCount()));
        waitText(dialog, R.id.txtTotalComments_, "2 Comments");
    }

    @Test
    public void archiveListsArchivedIdeasFilteredByLocation() {
        // Both archived titles list in order and the first row shows "Completed". Choosing Sydney
        // leaves only Office recycling.
        listsArchive(IDEAS, List.of("Online appraisal booking", "Office recycling"), "Completed", "Sydney",
                "Office recycling");
    }

    @Test
    public void archivedIdeaShowsLikesAndCommentsReadOnly() {
        showsArchivedItem(IDEAS, "Online appraisal booking", "Completed", "2 Likes", "2 Comments",
                List.of(List.of("Alex Agent", "Launched last week"), List.of("Sam Seller", "Works well, thanks")));
    }

    @Test
    public void communicationCommentKeepsItsInnerSpaces() {
        ModelClassCommentsList comment = new ModelClassCommentsList();
        comment.setFname("Sam");
        comment.setLname("Seller");
        comment.setComments(" see you  at nine ");
        comment.setCreated_date("2026-10-22 10:35:00");
        // A bare Activity serves only as the Context the adapter needs to inflate its row.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View row = new LazyAdapterCommentsList(host, new LinkedList<>(List.of(comment))).getView(0, null, null);
        // The adapter trims the outer spaces but keeps the double space inside, so " see you  at
        // nine " shows as "see you  at nine".
        assertEquals("see you  at nine", text(row, R.id.txtComment));
    }

    // ---- the flows, run for both modules ----

    static void listsCurrentItems(Module m, List<String> current, String archived, String title, String status,
                                  float percent) throws Exception {
        ListView list = list(dashboard(m));
        List<String> titles = firsts(list, current.size());
        // The listed titles are the failure message, so a failed check shows what was on screen.
        assertTrue(titles.toString(), titles.containsAll(current));
        assertFalse(titles.contains(archived));
        // titles and rows come from the same adapter positions, so the title's index picks its own
        // row.
        View row = rows(list, current.size()).get(titles.indexOf(title));
        assertEquals(List.of(title, status), texts(row));
        assertEquals(percent, circle(row), 0f);
        assertEquals("1", RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE)
                .getString("id", ""));
    }

    /** status narrows to the one item; adding a location it is not in empties the list. */
    static void filters(Module m, String status, String only, String location, List<String> there) {
        Activity dashboard = dashboard(m);
        ListView list = list(dashboard);
        // Waits for at least three rows, so the filters act on loaded data rather than an empty
        // list.
        rows(list, 3);
        select(dashboard.findViewById(R.id.spinStatus), status);
        assertEquals(List.of(only), firsts(list, 1));
        select(dashboard.findViewById(R.id.spinState), location);
        // The count is read at once because select() idles the main looper, which lets the filter
        // apply first.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.linearNoData).getVisibility());
        select(dashboard.findViewById(R.id.spinStatus), "All Types");
        assertEquals(there, firsts(list, there.size()));
        assertEquals(View.GONE, dashboard.findViewById(R.id.linearNoData).getVisibility());
    }

    /** Empty fields are refused one at a time; the new item then lists at 0% and the others keep theirs. */
    static void addsItem(Module m, String title, String description, String other, float otherPercent)
            throws Exception {
        Activity dashboard = dashboard(m);
        ListView list = list(dashboard);
        // Counts the rows once at least three have loaded; the new item must then make it before +
        // 1.
        int before = rows(list, 3).size();
        dashboard.findViewById(R.id.imgAddIdea).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText titleField = dialog.findViewById(R.id.edtTitle);
        EditText descField = dialog.findViewById(R.id.edtDesc);
        // Only spaces count as empty. Title is checked before description, so with both empty only
        // "Enter Title" shows.
        titleField.setText("   ");
        dialog.findViewById(R.id.btnSave).performClick();
        assertEquals("Enter Title", titleField.getError().toString());
        titleField.setText(title);
        dialog.findViewById(R.id.btnSave).performClick();
        assertEquals("Enter Description", descField.getError().toString());
        descField.setText(description);
        dialog.findViewById(R.id.btnSave).performClick();

        // firsts waits for before + 1 rows, which is the sign that the save reached the list.
        List<String> titles = firsts(list, before + 1);
        List<View> rows = rows(list, before + 1);
        assertEquals(0f, circle(rows.get(titles.indexOf(title))), 0f);
        assertEquals(otherPercent, circle(rows.get(titles.indexOf(other))), 0f);
        // Looks the saved row up by title in "<prefix>_items". The percentage is stored as the
        // string "0%", while the circle holds the float 0.
        JsonObject stored = TestSupport.server().store.find(m.prefix + "_items", "title", title);
        assertEquals(description, stored.get("description").getAsString());
        assertEquals("Submitted", stored.get("status").getAsString());
        assertEquals("0%", stored.get("percentage_completed").getAsString());
        assertEquals("Alex Agent", stored.get(m.byKey).getAsString());
        assertEquals("Melbourne", stored.get("location").getAsString());
    }

    /** The seeded item was liked by the user and later by someone else: the icon shows the user's like. */
    static void showsDetail(Module m, String title, String likes, String comments, String date, String status,
                            String html) {
        Activity detail = detail(m, title);
        View root = detail.getWindow().getDecorView();
        // The comment count arriving shows the detail has loaded, so the other fields are read
        // directly after it.
        waitText(root, R.id.txtTotalComments, comments);
        assertEquals(likes, text(root, R.id.txtTotalLikes));
        assertEquals(title, text(root, R.id.txtIdeaTitle));
        assertEquals(date, text(root, R.id.txtCreatedDt));
        assertEquals(status, text(root, R.id.txtStatusIdea));
        assertTrue(html(detail).contains(html));
        // The like icon's background must come from the selected drawable, because the user's own
        // like is among this item's likes.
        assertEquals(R.drawable.ic_comms_like_select,
                shadowOf(detail.findViewById(R.id.imgLike).getBackground()).getCreatedFromResId());
    }

    static void listsLikers(Module m, String title, List<List<String>> likers) {
        Activity detail = detail(m, title);
        // The expected total is built from the list size, so two likers give "2 Likes"; zero gives
        // "0 Like" instead, as likesAndUnlikes shows.
        waitText(detail.getWindow().getDecorView(), R.id.txtTotalLikes, likers.size() + " Likes");
        View dialog = openDialog(detail, R.id.linearLike);
        assertEquals(likers.size() + " Likes", text(dialog, R.id.txtTotalLikes));
        assertEquals(R.drawable.ic_comms_like_select, image(dialog, R.id.imgSubLike));
        // Each liker row's texts are the name, then the like date.
        assertEquals(likers, rowTexts(dialog.findViewById(R.id.list), likers.size()));
    }

    static void listsComments(Module m, String title, List<List<String>> comments) {
        Activity detail = detail(m, title);
        waitText(detail.getWindow().getDecorView(), R.id.txtTotalComments, comments.size() + " Comments");
        View dialog = openDialog(detail, R.id.linearComments);
        assertEquals(comments.size() + " Comments", text(dialog, R.id.txtTotalComments_));
        assertEquals(comments, rowTexts(dialog.findViewById(R.id.listCmt), comments.size()));
    }

    static void likesAndUnlikes(Module m, String title, String id) throws Exception {
        Activity detail = detail(m, title);
        View root = detail.getWindow().getDecorView();
        // id is the item id held in the idKey column of "<prefix>_likes"; the item starts with no
        // likes.
        waitText(root, R.id.txtTotalLikes, "0 Like");
        View dialog = openDialog(detail, R.id.linearLike);
        // The no-data view shows because the dialog opens with an empty like list.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.linearNoData).getVisibility());
        dialog.findViewById(R.id.imgSubLike).performClick();
        waitText(dialog, R.id.txtTotalLikes, "1 Likes");
        assertEquals(R.drawable.ic_comms_like_select, image(dialog, R.id.imgSubLike));
        assertEquals(List.of("Alex Agent"), firsts(dialog.findViewById(R.id.list), 1));
        // The like is saved as exactly one row for this item.
        assertEquals(1, TestSupport.server().store.where(m.prefix + "_likes", m.idKey, id).size());

        dialog.findViewById(R.id.imgSubLike).performClick();
        waitText(dialog, R.id.txtTotalLikes, "0 Like");
        assertEquals(R.drawable.ic_comms_like_unselect, image(dialog, R.id.imgSubLike));
        // Unliking deletes that row instead of leaving a marker behind.
        assertTrue(TestSupport.server().store.where(m.prefix + "_likes", m.idKey, id).isEmpty());
        dialog.findViewById(R.id.imgCommsSubBack).performClick();
        // Going back, the detail screen must show the same zero count as the dialog.
        waitText(root, R.id.txtTotalLikes, "0 Like");
    }

    /** A blank comment is refused; a real one is stored, the field cleared and the list refreshed. */
    static void comments(Module m, String title, String id, String comment) throws Exception {
        IdeaSubActivity.btnstate_comments = 0;
        // Both modules' static flags are reset because this flow runs for either one.
        ProblemSubActivity.btnstate_comments = 0;
        Activity detail = detail(m, title);
        waitText(detail.getWindow().getDecorView(), R.id.txtTotalComments, "0 Comment");
        View dialog = openDialog(detail, R.id.linearComments);
        dialog.findViewById(R.id.imgSubComment).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.linearBottomPost).getVisibility());
        EditText field = dialog.findViewById(R.id.edtComments);
        field.setText("  ");
        dialog.findViewById(R.id.btnSend).performClick();
        // A blank comment is refused with an alert whose text comes from a string resource, not
        // with a field error.
        assertEquals(detail.getString(R.string.alert_message_enter_des), dialogText());

        field.setText(comment);
        dialog.findViewById(R.id.btnSend).performClick();
        waitText(dialog, R.id.txtTotalComments_, "1 Comments");
        // After a successful post the input field is emptied.
        assertEquals("", field.getText().toString());
        // Only the name and the text are compared; the row's third text, its date, is left out.
        assertEquals(List.of("Alex Agent", comment), rowTexts(dialog.findViewById(R.id.listCmt), 1).get(0).subList(0, 2));
        // The saved comment carries the signed-in user's id, the same "1" that listsCurrentItems
        // reads from MyPref.
        assertEquals("1", TestSupport.server().store.find(m.prefix + "_comments", m.idKey, id).get("user_id")
                .getAsString());
    }

    static void listsArchive(Module m, List<String> archived, String status, String location, String there) {
        ListView list = archive(m).findViewById(R.id.listArchive);
        assertEquals(archived, firsts(list, archived.size()));
        View row = rows(list, archived.size()).get(0);
        assertEquals(List.of(archived.get(0), status), texts(row));
        // Archive rows hide the completion circle.
        assertEquals(View.GONE, row.findViewById(R.id.mCircleDisplay).getVisibility());
        // The list's Context is the archive activity, which holds the location spinner.
        select(((Activity) list.getContext()).findViewById(R.id.spinState), location);
        assertEquals(List.of(there), firsts(list, 1));
    }

    /** Counts and comments (oldest first) show; the dialog has no like or send action; its bar leads back. */
    static void showsArchivedItem(Module m, String title, String status, String likes, String comments,
                                  List<List<String>> commentRows) {
        Activity archive = archive(m);
        tap(archive.findViewById(R.id.listArchive), title);
        // Checks that tapping the row started the archive detail activity.
        Activity detail = next(archive, m.archiveDetail);
        View root = detail.getWindow().getDecorView();
        waitText(root, R.id.txtTotalComments, comments);
        waitText(root, R.id.txtTotalLikes, likes);
        assertEquals(status, text(root, R.id.txtStatusIdea));

        View dialog = openDialog(detail, R.id.linearComments);
        List<List<String>> shown = new ArrayList<>();
        for (List<String> row : rowTexts(dialog.findViewById(R.id.listCmt), commentRows.size())) {
            // Keeps name and text only, so the dates don't enter the comparison.
            shown.add(row.subList(0, 2));
        }
        assertEquals(commentRows, shown);
        // No click listener at all means no action remains, not just that the view is hidden.
        assertFalse(dialog.findViewById(R.id.imgSubLike).hasOnClickListeners());
        assertFalse(dialog.findViewById(R.id.btnSend).hasOnClickListeners());
        assertEquals(View.GONE, dialog.findViewById(R.id.linearBottomPost).getVisibility());
        // The bar's dashboard text must start the module's dashboard again.
        dialog.findViewById(R.id.txtDashboard_sub).performClick();
        next(detail, m.dashboard);
    }

    // ---- screens and views ----

    static Activity dashboard(Module m) {
        // fromTile starts from the home screen and taps m.tile, so each call gives a fresh
        // dashboard.
        return fromTile(m.tile, m.dashboard);
    }

    static ListView list(Activity dashboard) {
        return dashboard.findViewById(R.id.listDashboard);
    }

    static Activity detail(Module m, String title) {
        Activity dashboard = dashboard(m);
        // Opening a detail always passes through a new dashboard first.
        tap(list(dashboard), title);
        return next(dashboard, m.detail);
    }

    static Activity archive(Module m) {
        Activity dashboard = dashboard(m);
        // Waits for three rows before leaving, so the dashboard's load has finished.
        rows(list(dashboard), 3);
        dashboard.findViewById(R.id.txtArchive).performClick();
        return next(dashboard, m.archive);
    }

    /** Waits until the list shows at least min rows, then answers each row as the adapter draws it. */
    static List<View> rows(ListView list, int min) {
        // Waits only for at least min rows, then reads every row present, so the result can hold
        // more than min.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= min);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is drawn by TestSupport.row from the adapter at position i.
            rows.add(row(list, i));
        }
        return rows;
    }

    static List<List<String>> rowTexts(ListView list, int min) {
        List<List<String>> texts = new ArrayList<>();
        for (View row : rows(list, min)) {
            texts.add(texts(row));
        }
        return texts;
    }

    static List<String> firsts(ListView list, int min) {
        List<String> firsts = new ArrayList<>();
        for (List<String> row : rowTexts(list, min)) {
            firsts.add(row.get(0));
        }
        return firsts;
    }

    /** Taps the row whose first text is the title. */
    static void tap(ListView list, String title) {
        // firsts waits for just one row, so a title not loaded yet fails the assertion below.
        int position = firsts(list, 1).indexOf(title);
        assertTrue(title + " not listed", position >= 0);
        // Clicks by position with no view and id 0, which only passes the position to the list's
        // click handling.
        list.performItemClick(null, position, 0);
    }

    /** The value the row's completion circle shows. */
    static float circle(View row) throws Exception {
        // The circle's shown value is read through reflection from the field named "value".
        Field value = CircleDisplay.class.getDeclaredField("value");
        // setAccessible lets the field be read even if it is not public.
        value.setAccessible(true);
        return value.getFloat(row.findViewById(R.id.mCircleDisplay));
    }

    static void select(Spinner spinner, String text) {
        // Waits for more than one entry so that the spinner's options have loaded.
        waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > 1);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // Items are matched to the text with equals, so the adapter must hold Strings equal to
            // the labels.
            if (spinner.getAdapter().getItem(i).equals(text)) {
                spinner.setSelection(i);
                // Idling the main looper runs the selection listener before returning, so callers
                // can read the filtered list straight away.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // An option that is missing fails the test instead of leaving the old selection in place.
        throw new AssertionError(text + " not offered");
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void waitText(View root, int id, String expected) {
        // Polls until the view's text equals the expected value exactly.
        waitFor(() -> expected.equals(text(root, id)));
    }

    /** Waits for the detail screen's loader to go, then opens its likes or comments dialog. */
    static View openDialog(Activity detail, int tab) {
        // Takes the latest dialog to be the detail's loader and waits until it is no longer
        // showing.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        detail.findViewById(tab).performClick();
        // After the tab click, the latest dialog is the one just opened.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static int image(View root, int id) {
        // Reports which drawable resource the image was created from, so it can be compared with
        // R.drawable ids.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static String html(Activity detail) {
        // Returns the HTML last passed to the description WebView through loadDataWithBaseURL.
        return shadowOf((WebView) detail.findViewById(R.id.webviewDesc)).getLastLoadDataWithBaseURL().data;
    }
}
