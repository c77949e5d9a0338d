/*
 * Robolectric tests drive the admin tracker screens end to end against a StubServer. setUp creates
 * the server and signs in before every test. The helpers open the dashboard or a property's notes
 * screen and wait on both the list adapter and the progress loader. Each test then acts on the
 * real views and checks their text, icons and visibility. Some tests first change the server's
 * store or routes, and the attachment tests also read back the bytes the server kept or the file
 * written to external storage.
 */
package com.app.slpworld;

import static com.app.slpworld.TestSupport.dialogText;
import static com.app.slpworld.TestSupport.fromTile;
import static com.app.slpworld.TestSupport.next;
import static com.app.slpworld.TestSupport.png;
import static com.app.slpworld.TestSupport.row;
import static com.app.slpworld.TestSupport.texts;
import static com.app.slpworld.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.RestClient;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

/** Admin tracker: the dashboard and its filters, a property's admin notes, adding and saving them. */
@RunWith(RobolectricTestRunner.class)
public class AdminTrackerTest {

    /**
     * Its store holds the tables the screens read and write, so tests seed rows before opening a
     * screen and look up stored rows afterwards.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before every test: the server comes first, then the sign-in.
        server = TestSupport.server();
        TestSupport.signIn();
    }

    /** Opens the tracker from the dashboard's tile and waits for the whole load chain. */
    private AdminTrackerApp openDashboard() {
        AdminTrackerApp tracker = fromTile(R.id.linearAdminTracker, AdminTrackerApp.class);
        ListView list = tracker.findViewById(R.id.listDashboard);
        // An adapter alone is not enough; the loader must also be hidden, so assertions run only
        // after loading has finished.
        waitFor(() -> list.getAdapter() != null && !ProgressLoader.getInstance().isShow());
        return tracker;
    }

    private static String addresses(ListView list) {
        // Each address is followed by ";", so two rows give "A;B;" and an empty list gives "".
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.append(((TextView) row(list, i).findViewById(R.id.txtAppraisalAdd)).getText()).append(';');
        }
        return shown.toString();
    }

    private static int icon(View row, int id) {
        // Reads, through Robolectric's shadow, the resource id the ImageView's drawable was
        // created from, so it can be compared with R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Taps the dashboard row of this address and waits for the notes screen's list. */
    private AdminTrackerNotesActivity openNotes(String address) {
        AdminTrackerApp tracker = openDashboard();
        ListView list = tracker.findViewById(R.id.listDashboard);
        // addresses lists the rows in order, so the index of the address in the split text is its
        // row position.
        int position = Arrays.asList(addresses(list).split(";")).indexOf(address);
        // The position is passed as the id as well; this click is what opens the notes screen.
        list.performItemClick(row(list, position), position, position);
        AdminTrackerNotesActivity notes = next(tracker, AdminTrackerNotesActivity.class);
        ListView listNotes = notes.findViewById(R.id.listNotes);
        // Same double condition as openDashboard, applied to the notes list.
        waitFor(() -> listNotes.getAdapter() != null && !ProgressLoader.getInstance().isShow());
        return notes;
    }

    /** The gallery's answer to the screen's query: one row holding the picked file's path. */
    private static class PathCursor extends BaseCursor {
        /**
         * The one value this cursor hands back.
         */
        private final String path;

        PathCursor(String path) {
            this.path = path;
        }

        @Override
        public int getColumnIndexOrThrow(String column) {
            // Any column name maps to column 0, so whichever column the screen asks for leads to
            // the path.
            return 0;
        }

        @Override
        public boolean moveToFirst() {
            // Always reports a row, so the screen goes on to read the path.
            return true;
        }

        @Override
        public String getString(int column) {
            // The column index is ignored; every read returns the picked file's path.
            return path;
        }

        /**
         * Overridden as no-ops so that the screen's cleanup calls on the cursor succeed.
         */
        @Override
        public void deactivate() {
        }

        @Override
        public void close() {
        }
    }

    @Test
    public void dashboardListsTheUsersPropertiesWithTypeStatusAndCircle() {
        // The four properties appear in this order, and the first row's texts appear in the order
        // asserted below.
        ListView list = openDashboard().findViewById(R.id.listDashboard);
        assertEquals("12 Main Street, Richmond;8 Park Avenue, Kew;3 Hill Road, Box Hill;27 Main Street, Hawthorn;",
                addresses(list));
        View first = row(list, 0);
        assertEquals(Arrays.asList("A", "12 Main Street, Richmond", "Open", "2 days left"), texts(first));
        // Type and status icons are checked by the resource they were created from, not by their
        // pixels.
        assertEquals(R.drawable.ic_at_appraisal, icon(first, R.id.imgPropType));
        assertEquals(R.drawable.ic_small_at_open, icon(first, R.id.imgStatus));
        assertNotNull(first.findViewById(R.id.mCircleDisplay));
        // Row 1 carries the pending icon where row 0 shows the open one.
        assertEquals(R.drawable.ic_small_at_pending, icon(row(list, 1), R.id.imgStatus));
    }

    @Test
    public void addressTypeAndStatusFiltersCombine() {
        AdminTrackerApp tracker = openDashboard();
        ListView list = tracker.findViewById(R.id.listDashboard);
        ((EditText) tracker.findViewById(R.id.edtSearchAddress)).setText("main street");
        // Matching ignores case and works inside the address: "main street" keeps both Main Street
        // rows.
        assertEquals("12 Main Street, Richmond;27 Main Street, Hawthorn;", addresses(list));
        Spinner type = tracker.findViewById(R.id.spinPropType);
        // The label is checked first, so a reordered adapter fails here rather than in the filter
        // assertion.
        assertEquals("Listing", type.getAdapter().getItem(2));
        type.setSelection(2);
        // The selection reaches the screen's listener later, so the test waits for the narrowed
        // count instead of asserting at once.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("27 Main Street, Hawthorn;", addresses(list));
        Spinner status = tracker.findViewById(R.id.spinStatus);
        assertEquals("Pending", status.getAdapter().getItem(3));
        status.setSelection(3);
        // With Pending added, no row matches, so the list is hidden and the no-data panel is shown
        // instead.
        waitFor(() -> list.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, tracker.findViewById(R.id.linearNoDataFound).getVisibility());
        status.setSelection(0);
        // Index 0 lifts only the status filter; the type and address filters still apply, so
        // Hawthorn alone comes back.
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals("27 Main Street, Hawthorn;", addresses(list));
    }

    @Test
    public void failedTypeListStillLoadsTheDashboard() {
        // The store's own list for the table, edited in place.
        List<JsonObject> types = server.store.table("at_types");
        JsonObject broken = new JsonObject();
        // An empty object, with no fields, is appended to break the type list.
        types.add(broken);
        try {
            AdminTrackerApp tracker = openDashboard();
            // The type spinner ends up with a single entry, while the 11 statuses, the four rows
            // and the hidden loader show the rest of the load went on.
            assertEquals(1, ((Spinner) tracker.findViewById(R.id.spinPropType)).getAdapter().getCount());
            assertEquals(11, ((Spinner) tracker.findViewById(R.id.spinStatus)).getAdapter().getCount());
            assertEquals(4, ((ListView) tracker.findViewById(R.id.listDashboard)).getAdapter().getCount());
            assertFalse(ProgressLoader.getInstance().isShow());
        } finally {
            // In finally, so the broken row is removed even when an assertion fails.
            types.remove(broken);
        }
    }

    /** Picks a gallery image: the screen resolves it to a file and keeps a compressed copy. */
    private static void attachGalleryImage(AdminTrackerNotesActivity notes) throws Exception {
        File picked = new File(Environment.getExternalStorageDirectory(), "front.png");
        // The picked image is real PNG data from png(), so the screen has a file it can decode.
        Files.write(picked.toPath(), png());
        // The attach button starts a picker for a result, which is taken back from the activity's
        // shadow.
        notes.findViewById(R.id.btnAttached).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(notes).getNextStartedActivityForResult();
        Uri uri = Uri.parse("content://com.example.gallery/images/7");
        // The cursor is registered before the result is delivered, because the screen queries this
        // URI while handling it.
        shadowOf(notes.getContentResolver()).setCursor(uri, new PathCursor(picked.getPath()));
        // RESULT_OK with the URI as data, the way a gallery picker answers.
        shadowOf(notes).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void notesScreenShowsThePropertyAndItsNotes() {
        AdminTrackerNotesActivity notes = openNotes("12 Main Street, Richmond");
        assertEquals("12 Main Street, Richmond", ((TextView) notes.findViewById(R.id.txtNotesAdd)).getText().toString());
        assertEquals("Open", ((TextView) notes.findViewById(R.id.txtStatusText)).getText().toString());
        assertEquals("A", ((TextView) notes.findViewById(R.id.txtPropType)).getText().toString());
        // This property shows no news panel.
        assertEquals(View.GONE, notes.findViewById(R.id.linearNews).getVisibility());
        ListView list = notes.findViewById(R.id.listNotes);
        assertEquals(1, list.getAdapter().getCount());
        View note = row(list, 0);
        // One note whose texts are its author, its text and its time, in that order.
        assertEquals(Arrays.asList("Sam Seller", "Photos booked for Monday", "02-mar-2026 02:30 pm"), texts(note));
        // A note without an image keeps its attachment view hidden.
        assertEquals(View.GONE, note.findViewById(R.id.imgAttachment).getVisibility());
    }

    @Test
    public void addNoteWithoutThenWithAnImage() throws Exception {
        AdminTrackerNotesActivity notes = openNotes("3 Hill Road, Box Hill");
        ListView list = notes.findViewById(R.id.listNotes);
        assertEquals(View.VISIBLE, notes.findViewById(R.id.linearNoData).getVisibility());
        notes.findViewById(R.id.btnSend).performClick();
        // Sending with an empty description shows this alert instead of sending.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.alert_message_enter_description), dialogText());

        EditText description = notes.findViewById(R.id.edtDescription);
        description.setText("Keys collected");
        notes.findViewById(R.id.btnSend).performClick();
        // Waits for both the new row and the hidden loader, because the list is refreshed after
        // the post.
        waitFor(() -> list.getAdapter().getCount() == 1 && !ProgressLoader.getInstance().isShow());
        // containsAll rather than equals, so the row's other texts, such as the time, are not part
        // of the check.
        assertTrue(texts(row(list, 0)).containsAll(Arrays.asList("Alex Agent", "Keys collected")));

        attachGalleryImage(notes);
        // The attached-image marker appears once a picture has been picked.
        assertEquals(View.VISIBLE, notes.findViewById(R.id.btnImageAttached).getVisibility());

        description.setText("Photo of the front");
        notes.findViewById(R.id.btnSend).performClick();
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.imgAttachment).getVisibility());
        // After the send, the attach button is shown again for the next note.
        assertEquals(View.VISIBLE, notes.findViewById(R.id.btnAttached).getVisibility());
        JsonObject stored = server.store.find("at_notes", "description", "Photo of the front");
        // upload_file holds a URL; only its path is used to fetch the kept bytes from the server.
        byte[] kept = server.file(URI.create(stored.get("upload_file").getAsString()).getPath());
        // 0xFF 0xD8 opens every JPEG, so the upload was sent as a JPEG even though a PNG was
        // picked.
        assertEquals((byte) 0xFF, kept[0]);
        assertEquals((byte) 0xD8, kept[1]);
    }

    @Test
    public void savingAnAttachmentWritesItToTheDevice() throws Exception {
        // Builds a multipart note with a document named plan.jpg, so the property already has a
        // note with an attachment when its screen opens.
        RequestBody upload = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("user_id", "1").addFormDataPart("pro_id", "104").addFormDataPart("description", "Floor plan")
                .addFormDataPart("documents", "plan.jpg", RequestBody.create(MediaType.parse("image/png"), png())).build();
        // Sent through RestClient, so its interceptor can point the request at the slp.server
        // origin; the response is closed unread.
        RestClient.instance().newCall(new Request.Builder()
                .url("https://notes-api.example/admin_tracker/pts_at_add_notes.php?").post(upload).build()).execute().close();

        // Its rows are read after the download to see what was added to the media store.
        TestSupport.Gallery gallery = TestSupport.gallery();
        AdminTrackerNotesActivity notes = openNotes("27 Main Street, Hawthorn");
        ListView list = notes.findViewById(R.id.listNotes);
        View note = row(list, 0);
        assertEquals(View.VISIBLE, note.findViewById(R.id.imgAttachment).getVisibility());
        // Tapping the attachment saves it and shows a dialog whose message text is checked next.
        note.findViewById(R.id.imgAttachment).performClick();
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Image Downloaded Succesfully", ((TextView) done.findViewById(R.id.txtMsg)).getText().toString());
        // The file takes the uploaded document's name and lies at the root of external storage.
        File saved = new File(Environment.getExternalStorageDirectory(), "plan.jpg");
        byte[] bytes = Files.readAllBytes(saved.toPath());
        assertEquals((byte) 0xFF, bytes[0]);
        // Exactly one media-store row, giving the saved file's display name and absolute path.
        assertEquals(1, gallery.rows.size());
        assertEquals("plan.jpg", gallery.rows.get(0).getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        assertEquals(saved.getAbsolutePath(), gallery.rows.get(0).getAsString(MediaStore.Images.Media.DATA));
    }

    @Test
    public void notesShowTheirAuthorsPictureAndAReloadLeavesTheShownListAlone() throws Exception {
        // Serves PNG bytes at the picture's path.
        server.route("/uploads/sam.png", req -> png());
        // Gives user 2 a picture URL, which the note row then loads.
        server.store.find("users", "user_id", "2").addProperty("User_image", "https://img.example/uploads/sam.png");
        AdminTrackerNotesActivity notes = openNotes("12 Main Street, Richmond");
        ListView list = notes.findViewById(R.id.listNotes);
        ImageView picture = row(list, 0).findViewById(R.id.imgProfile);
        // The picture arrives later, so the test waits until the view holds a bitmap drawable.
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);

        ((EditText) notes.findViewById(R.id.edtDescription)).setText("Keys collected");
        // The second block asserts a single row while the notes are being reloaded after the send,
        // so the reload must not empty the list before its answer arrives.
        TestSupport.midway("/admin_tracker/pts_at_display_notes.php", () -> notes.findViewById(R.id.btnSend).performClick(),
                () -> assertEquals(1, list.getAdapter().getCount()));
        // Once the reload is done, the new note is there as well.
        waitFor(() -> list.getAdapter().getCount() == 2);
    }

    @Test
    public void aNoteThatCannotBeSentStaysInTheFormWithItsImage() throws Exception {
        AdminTrackerNotesActivity notes = openNotes("3 Hill Road, Box Hill");
        EditText description = notes.findViewById(R.id.edtDescription);
        description.setText("Keys collected");
        // Taken offline after the screen has loaded, so only the send is affected.
        TestSupport.offline();
        notes.findViewById(R.id.btnSend).performClick();
        assertEquals("The note could not be sent. Please try again.", dialogText());
        // The description stays in the form, so the user can try again without retyping it.
        assertEquals("Keys collected", description.getText().toString());

        attachGalleryImage(notes);
        notes.findViewById(R.id.btnSend).performClick();
        // The send with an image fails as well; once the loader hides, the text and the attached
        // image are both still in the form.
        waitFor(() -> !ProgressLoader.getInstance().isShow());
        assertEquals("Keys collected", description.getText().toString());
        assertEquals(View.VISIBLE, notes.findViewById(R.id.btnImageAttached).getVisibility());
    }
}
