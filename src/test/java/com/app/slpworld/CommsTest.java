/*
 * Drives the Communications screens under Robolectric against a stub server whose store tables
 * hold the communications, reads, likes and comments. Each test signs in in setUp, opens the list
 * from the dashboard tile and waits for it to fill. It then taps rows, spinner entries or buttons
 * and checks both the views and the rows the server stored. The helpers wait on view state because
 * the screens fill in only after server responses arrive. The static comments-button state on
 * GeneralCommunicationActivity is reset before each test so one test's dialog state does not carry
 * into the next.
 */
package com.app.slpworld;

import static com.app.slpworld.TestSupport.dialogText;
import static com.app.slpworld.TestSupport.fromTile;
import static com.app.slpworld.TestSupport.next;
import static com.app.slpworld.TestSupport.row;
import static com.app.slpworld.TestSupport.text;
import static com.app.slpworld.TestSupport.texts;
import static com.app.slpworld.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** Communications: the list, its filter, one communication, acknowledging, likes and comments. */
@RunWith(RobolectricTestRunner.class)
public class CommsTest {

    /**
     * Stub server from TestSupport; tests read and edit its store tables directly to set up data
     * and to check what the app sent.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.signIn();
        // A static field is not reset by creating a new activity, so it is cleared here before
        // every test.
        GeneralCommunicationActivity.btnstate_comments = 0;
    }

    /** Opens Communications from the dashboard's tile and waits for its list. */
    private CommunicationsAppActivity openList() {
        CommunicationsAppActivity comms = fromTile(R.id.linearCommApp, CommunicationsAppActivity.class);
        ListView list = comms.findViewById(R.id.listComms);
        // The adapter is set and filled only once the server has answered, so a non-empty adapter
        // marks the list data as loaded; asserting earlier would find a null adapter.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return comms;
    }

    private static int statusIcon(View row) {
        // Returns the drawable resource the row's status image was built from, so tests compare
        // against R.drawable constants instead of bitmaps.
        return shadowOf(((ImageView) row.findViewById(R.id.img_comms_stts)).getDrawable()).getCreatedFromResId();
    }

    /** Taps the list's row with this title and waits for the opened communication's counts. */
    private static GeneralCommunicationActivity open(CommunicationsAppActivity comms, String title) {
        ListView list = comms.findViewById(R.id.listComms);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matching by contains finds the row by its title whatever the type letter beside it.
            if (texts(row(list, i)).contains(title)) {
                list.performItemClick(row(list, i), i, i);
                GeneralCommunicationActivity one = next(comms, GeneralCommunicationActivity.class);
                // The comment count text is filled only after the communication's details load, so
                // it serves as the ready signal for the opened screen.
                waitFor(() -> ((TextView) one.findViewById(R.id.txtTotalComments)).length() > 0);
                return one;
            }
        }
        // Fails with the missing title rather than returning null to the caller.
        throw new AssertionError(title + " not listed");
    }

    private static int likeIcon(GeneralCommunicationActivity one) {
        // Reads the background, not the image drawable, because that is where the like image's
        // selected state is checked.
        return shadowOf(one.findViewById(R.id.imgLike).getBackground()).getCreatedFromResId();
    }

    /** Opens the likes/comments dialog through the given tab of the main screen. */
    private static Dialog dialog(GeneralCommunicationActivity one, int tab) {
        one.findViewById(tab).performClick();
        // getLatestDialog returns whichever dialog was shown last, so this must follow the click
        // directly.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void listShowsEveryCommunicationWithTheUsersReadFlags() {
        CommunicationsAppActivity comms = openList();
        ListView list = comms.findViewById(R.id.listComms);
        // The fixture holds four communications.
        assertEquals(4, list.getAdapter().getCount());
        // The user check ran first, so the list came with this user's read flags.
        assertEquals("1", comms.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString("comms_id", ""));
        // Each row shows the type letter, then the title; the active status icon marks a read
        // communication and the default icon marks an unread one.
        assertEquals(Arrays.asList("G", "Office closed on Friday"), texts(row(list, 0)));
        assertEquals(R.drawable.ic_sts_active, statusIcon(row(list, 0)));
        assertEquals(Arrays.asList("C", "Fire drill at 3 pm"), texts(row(list, 1)));
        assertEquals(R.drawable.ic_sts_default, statusIcon(row(list, 2)));
    }

    @Test
    public void typeFilterShowsOnlyThatTypeAndOpensItsRows() {
        CommunicationsAppActivity comms = openList();
        ListView list = comms.findViewById(R.id.listComms);
        ((Spinner) comms.findViewById(R.id.spinCommsList)).setSelection(2);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("C", "Fire drill at 3 pm"), texts(row(list, 0)));
        GeneralCommunicationActivity one = open(comms, "Fire drill at 3 pm");
        // A row opened from the filtered list still reaches its communication, and the title bar
        // names its type.
        assertEquals("Critical Communication", text(one.getWindow().getDecorView(), R.id.txtTitleComs));
    }

    @Test
    public void typeWithNoRowsShowsNoDataAndAllBringsTheListBack() throws Exception {
        // Removing the store's item at index 1 takes out the only critical communication, so the
        // critical filter has nothing to show.
        List<JsonObject> items = server.store.table("comm_items");
        JsonObject critical = items.remove(1);
        try {
            CommunicationsAppActivity comms = openList();
            ListView list = comms.findViewById(R.id.listComms);
            Spinner spinner = comms.findViewById(R.id.spinCommsList);
            spinner.setSelection(2);
            // An empty filter result hides the list and shows the no-data view instead.
            waitFor(() -> list.getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, comms.findViewById(R.id.linearNoData).getVisibility());
            assertEquals(0, list.getAdapter().getCount());
            // Position 0 shows all types again: three rows, because one was removed above.
            spinner.setSelection(0);
            waitFor(() -> list.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, comms.findViewById(R.id.linearNoData).getVisibility());
            assertEquals(3, list.getAdapter().getCount());
        } finally {
            // Put back at the same index in finally, so the store is restored even when an
            // assertion fails.
            items.add(1, critical);
        }
    }

    @Test
    public void readOneShowsItsHtmlBodyAndCounts() {
        GeneralCommunicationActivity one = open(openList(), "Office closed on Friday");
        View screen = one.getWindow().getDecorView();
        assertEquals("Office closed on Friday", text(screen, R.id.txtCommsTitle));
        assertEquals("by Head Office on 02 Mar 2026", text(screen, R.id.txtAuthorWithDetails));
        // The body reaches the WebView through loadDataWithBaseURL, and the shadow keeps the raw
        // HTML of the last call.
        assertEquals("<p>The office is <b>closed</b> on Friday.</p>",
                shadowOf((WebView) one.findViewById(R.id.webviewDesc)).getLastLoadDataWithBaseURL().data);
        assertEquals("2 Comments", text(screen, R.id.txtTotalComments));
        // The likes count fills separately from the comments count, so it is waited for on its
        // own.
        waitFor(() -> text(screen, R.id.txtTotalLikes).length() > 0);
        // The count text is "0 Like" for zero and "1 Likes" for one, as the like test below shows.
        assertEquals("0 Like", text(screen, R.id.txtTotalLikes));
        // Already read: no acknowledgement, the up arrow leaves.
        assertEquals(View.GONE, one.findViewById(R.id.btnAcknowledgement).getVisibility());
        assertEquals(View.VISIBLE, one.findViewById(R.id.imgCommsUpBack).getVisibility());
    }

    @Test
    public void acknowledgingMarksItReadInTheList() throws Exception {
        // This communication is unread, so the acknowledgement button is shown and the up arrow
        // stays hidden until it is acknowledged.
        GeneralCommunicationActivity one = open(openList(), "Fire drill at 3 pm");
        assertEquals(View.VISIBLE, one.findViewById(R.id.btnAcknowledgement).getVisibility());
        assertEquals(View.GONE, one.findViewById(R.id.imgCommsUpBack).getVisibility());
        one.findViewById(R.id.btnAcknowledgement).performClick();
        // The buttons switch only after the server confirms, so the test waits on the arrow
        // appearing.
        waitFor(() -> one.findViewById(R.id.imgCommsUpBack).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, one.findViewById(R.id.btnAcknowledgement).getVisibility());
        // Exactly one read row was stored for communication id 2.
        assertEquals(1, server.store.where("comm_reads", "comm_id", "2").size());

        one.findViewById(R.id.imgCommsUpBack).performClick();
        // The up arrow starts a fresh list activity, which reloads the read flags; row 1 now has
        // the active icon.
        CommunicationsAppActivity again = next(one, CommunicationsAppActivity.class);
        ListView list = again.findViewById(R.id.listComms);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        assertEquals(R.drawable.ic_sts_active, statusIcon(row(list, 1)));
    }

    @Test
    public void likeAndUnlikeFromTheMainScreen() throws Exception {
        // This communication starts with no likes.
        GeneralCommunicationActivity one = open(openList(), "New listing templates");
        View screen = one.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.txtTotalLikes).equals("0 Like"));
        one.findViewById(R.id.imgLike).performClick();
        waitFor(() -> text(screen, R.id.txtTotalLikes).equals("1 Likes"));
        assertEquals(R.drawable.ic_comms_like_select, likeIcon(one));
        // The like is stored under comm_id 3, which the unlike below removes again.
        assertEquals(1, server.store.where("comm_likes", "comm_id", "3").size());

        one.findViewById(R.id.imgLike).performClick();
        waitFor(() -> text(screen, R.id.txtTotalLikes).equals("0 Like"));
        // The only like was the user's: with none left the icon is off again.
        assertEquals(R.drawable.ic_comms_like_unselect, likeIcon(one));
        assertTrue(server.store.where("comm_likes", "comm_id", "3").isEmpty());
    }

    @Test
    public void likersAreListedAndTheUsersLikeCountsWhoeverLikedLast() {
        GeneralCommunicationActivity one = open(openList(), "Quarterly results");
        View screen = one.getWindow().getDecorView();
        // Two likes are loaded; the user's own like comes first, and the icon still shows it as
        // selected.
        waitFor(() -> text(screen, R.id.txtTotalLikes).equals("2 Likes"));
        // The user liked first and Sam after: the like is still shown as the user's.
        assertEquals(R.drawable.ic_comms_like_select, likeIcon(one));

        Dialog dialog = dialog(one, R.id.linearLike);
        ListView likes = dialog.findViewById(R.id.list);
        // Likers are listed in the order they liked, each row giving the name and the formatted
        // time of the like.
        assertEquals(Arrays.asList("Alex Agent", "10-Mar-2026 09:00 AM"), texts(row(likes, 0)));
        assertEquals(Arrays.asList("Sam Seller", "10-Mar-2026 11:45 AM"), texts(row(likes, 1)));
        // The dialog's own like image mirrors the main screen and shows the user's like as
        // selected.
        assertEquals(R.drawable.ic_comms_like_select,
                shadowOf(((ImageView) dialog.findViewById(R.id.imgSubLike)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void commentsAreListedOldestFirstWithTheirSpaces() {
        GeneralCommunicationActivity one = open(openList(), "Office closed on Friday");
        Dialog dialog = dialog(one, R.id.linearComments);
        ListView comments = dialog.findViewById(R.id.listCmt);
        // Two comments, listed oldest first.
        assertEquals(2, comments.getAdapter().getCount());
        assertTrue(texts(row(comments, 0)).containsAll(Arrays.asList("Sam Seller", "See you all on Monday")));
        assertTrue(texts(row(comments, 1)).containsAll(Arrays.asList("Alex Agent", "Enjoy the long weekend")));
        // The dialog has its own count view, separate from the main screen's txtTotalComments.
        assertEquals("2 Comments", text(dialog.getWindow().getDecorView(), R.id.txtTotalComments_));
    }

    @Test
    public void addCommentAsksForTextThenListsIt() throws Exception {
        GeneralCommunicationActivity one = open(openList(), "New listing templates");
        Dialog dialog = dialog(one, R.id.linearComments);
        // The comment image reveals the bottom bar that holds the text field and send button.
        dialog.findViewById(R.id.imgSubComment).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.linearBottomPost).getVisibility());
        EditText field = dialog.findViewById(R.id.edtComments);
        // A field holding only spaces counts as empty, so sending shows the enter-description
        // alert instead of posting.
        field.setText("   ");
        dialog.findViewById(R.id.btnSend).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.alert_message_enter_des), dialogText());

        field.setText("Great work, team");
        dialog.findViewById(R.id.btnSend).performClick();
        ListView comments = dialog.findViewById(R.id.listCmt);
        waitFor(() -> comments.getAdapter().getCount() == 1);
        // After a successful post the field is cleared and the new comment is listed.
        assertEquals("", field.getText().toString());
        assertTrue(texts(row(comments, 0)).containsAll(Arrays.asList("Alex Agent", "Great work, team")));
        assertEquals("1 Comments", text(dialog.getWindow().getDecorView(), R.id.txtTotalComments_));
        JsonObject stored = server.store.find("comm_comments", "comments", "Great work, team");
        assertNotNull(stored);
        // The stored comment carries the posting user's id, 1.
        assertEquals("1", stored.get("comment_user_id").getAsString());
    }

    @Test
    public void dialogListsStayAsShownWhileTheyReload() throws Exception {
        Dialog likesDialog = dialog(open(openList(), "Quarterly results"), R.id.linearLike);
        ListView likes = likesDialog.findViewById(R.id.list);
        // After the tap, the second lambda checks, while the likes reload is pending, that the
        // list still shows its old two rows rather than being emptied first.
        TestSupport.midway("/slp_comm_list_likes.php", () -> likesDialog.findViewById(R.id.imgSubLike).performClick(),
                () -> assertEquals(2, likes.getAdapter().getCount()));
        // The tap took back the user's like, leaving one liker once the reload arrives.
        waitFor(() -> likes.getAdapter().getCount() == 1);

        Dialog dialog = dialog(open(openList(), "Office closed on Friday"), R.id.linearComments);
        dialog.findViewById(R.id.imgSubComment).performClick();
        ListView comments = dialog.findViewById(R.id.listCmt);
        ((EditText) dialog.findViewById(R.id.edtComments)).setText("Noted");
        // The same check for comments: the two old rows stay until the reloaded list arrives.
        TestSupport.midway("/slp_comm_list_comments.php", () -> dialog.findViewById(R.id.btnSend).performClick(),
                () -> assertEquals(2, comments.getAdapter().getCount()));
        // The reloaded list holds the two old comments plus "Noted".
        waitFor(() -> comments.getAdapter().getCount() == 3);
    }

    @Test
    public void aFailedAcknowledgementOrCommentIsToldAndKept() throws Exception {
        GeneralCommunicationActivity one = open(openList(), "Fire drill at 3 pm");
        Dialog dialog = dialog(one, R.id.linearComments);
        dialog.findViewById(R.id.imgSubComment).performClick();
        EditText field = dialog.findViewById(R.id.edtComments);
        field.setText("On my way");
        // From here on, requests to the stub server fail.
        TestSupport.offline();
        dialog.findViewById(R.id.btnSend).performClick();
        // A failed post leaves the typed text in the field so it can be sent again.
        waitFor(() -> "On my way".equals(field.getText().toString()));
        assertEquals("The comment could not be posted. Please try again.", ShadowToast.getTextOfLatestToast());

        // The dialog is dismissed so the main screen's acknowledgement button can be tapped.
        dialog.dismiss();
        one.findViewById(R.id.btnAcknowledgement).performClick();
        waitFor(() -> "The acknowledgement could not be sent. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        // A failed acknowledgement keeps the communication unread: the button stays and the up
        // arrow stays hidden.
        assertEquals(View.VISIBLE, one.findViewById(R.id.btnAcknowledgement).getVisibility());
        assertEquals(View.GONE, one.findViewById(R.id.imgCommsUpBack).getVisibility());
    }
}
