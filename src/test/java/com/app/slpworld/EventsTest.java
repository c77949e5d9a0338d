/*
 * Robolectric tests of the events screen: the properties tab with each property's events, the
 * events tab with its category filter, and the notes screen with adding, attaching and saving
 * images. Each test signs in, starts the stub server and empties its notes table. tearDown closes
 * the shared progress loader. `events` opens the tile and waits for loading to end. `rows` waits
 * for an exact row count and lays out the children so `getChildAt` and `texts` can read them.
 * `note` posts straight to the notes endpoint through `RestClient`. Date text is red for a past
 * due date and green for a future one.
 */
package com.app.slpworld;

import static com.app.slpworld.TestSupport.dialogText;
import static com.app.slpworld.TestSupport.fromTile;
import static com.app.slpworld.TestSupport.next;
import static com.app.slpworld.TestSupport.png;
import static com.app.slpworld.TestSupport.texts;
import static com.app.slpworld.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.StubServer;

/** Events: the user's properties and their events, the event list by category, and event notes. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    /**
     * The two date colours. GREEN's hex string also comes back as the event_color_code extra when
     * notes are opened.
     */
    private static final int RED = Color.parseColor("#D73B3C");
    private static final int GREEN = Color.parseColor("#24A262");

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.signIn();
        server = TestSupport.server();
        // Clearing the notes table means every notes list starts empty; the add test waits for the
        // no-data view.
        server.store.table("evt_notes").clear();
    }

    /** The loader is one dialog for the process; one left showing would outlive this test's screens. */
    @After
    public void tearDown() {
        ProgressLoader.getInstance().dismissProgressDialog();
    }

    /** Opens the Events tile and waits for properties, categories and events to load. */
    private EventsActivity events() {
        EventsActivity events = fromTile(R.id.linearEventsApp, EventsActivity.class);
        ListView list = events.findViewById(R.id.listEvents);
        // The adapter alone is not enough: the loader must also be hidden, since properties,
        // categories and events load separately.
        waitFor(() -> list.getAdapter() != null && !ProgressLoader.getInstance().isShow());
        return events;
    }

    private static ListView rows(Activity activity, int id, int count) {
        ListView list = activity.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        // Without populateItems the list would have no child views, and `getChildAt` would return
        // null.
        shadowOf(list).populateItems();
        return list;
    }

    private static int dateColour(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.txtPropSubDate)).getCurrentTextColor();
    }

    @Test
    public void propertiesAreListedAndSearchedByAddress() {
        EventsActivity events = events();
        // Each property row gives a one-letter label followed by its address.
        ListView list = rows(events, R.id.listPropertyAdd, 4);
        assertTrue(texts(list).containsAll(List.of("L", "14 Elm St, Kew", "A", "8 Bay Rd, Brighton", "S", "5 Lake Pde, Albert Park")));
        ((EditText) events.findViewById(R.id.edtSearch)).setText("bay");
        assertEquals(List.of("A", "8 Bay Rd, Brighton"), texts(rows(events, R.id.listPropertyAdd, 1)));
        // Back from the found property, clearing the search lists every property again.
        shadowOf(rows(events, R.id.listPropertyAdd, 1)).performItemClick(0);
        rows(events, R.id.listPropertySub, 1);
        events.findViewById(R.id.imgBackFromSubProp).performClick();
        ((EditText) events.findViewById(R.id.edtSearch)).setText("");
        rows(events, R.id.listPropertyAdd, 4);
    }

    @Test
    public void tappedPropertyShowsItsOwnEventRedWhenPastGreenWhenFuture() {
        EventsActivity events = events();
        shadowOf(rows(events, R.id.listPropertyAdd, 4)).performItemClick(1);
        ListView sub = rows(events, R.id.listPropertySub, 1);
        // 8 Bay Rd's one event is due in 2099, so its date is green. 14 Elm St's event is from
        // 2021, so it is red.
        assertEquals(List.of("Contract signed", "10-Jun-2099 10:00", "Pending"), texts(sub));
        assertEquals(GREEN, dateColour(sub, 0));

        events.findViewById(R.id.imgBackFromSubProp).performClick();
        shadowOf(rows(events, R.id.listPropertyAdd, 4)).performItemClick(0);
        sub = rows(events, R.id.listPropertySub, 1);
        assertEquals(List.of("Building inspection", "05-Mar-2021 14:30", "Alert"), texts(sub));
        assertEquals(RED, dateColour(sub, 0));

        events.findViewById(R.id.imgBackFromSubProp).performClick();
        shadowOf(rows(events, R.id.listPropertyAdd, 4)).performItemClick(3);
        // The fourth property has no events. Its address still fills the header and the no-data
        // view shows, then hides again on Back.
        rows(events, R.id.listPropertySub, 0);
        assertEquals("5 Lake Pde, Albert Park", ((TextView) events.findViewById(R.id.txtPropertyAdd)).getText().toString());
        assertEquals(View.VISIBLE, events.findViewById(R.id.linearNoDataFound).getVisibility());
        events.findViewById(R.id.imgBackFromSubProp).performClick();
        rows(events, R.id.listPropertyAdd, 4);
        assertEquals(View.GONE, events.findViewById(R.id.linearNoDataFound).getVisibility());
    }

    @Test
    public void eventDueAMinuteAgoIsRedAtAnyHour() {
        // Adds an event to the same property as row 3, which otherwise has none, so its list holds
        // exactly this event.
        JsonObject event = new JsonObject();
        event.addProperty("user_id", "1");
        event.addProperty("property_id", "504");
        event.addProperty("event_types_id", "1");
        // The due time is one minute before now, in the server's date-time format, so it must read
        // as past whatever time the test runs.
        event.addProperty("due_date", LocalDateTime.now().minusMinutes(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        event.addProperty("status", "Pending");
        server.store.insert("evt_events", event);
        // The event is removed in finally so later tests see only the seeded data.
        try {
            EventsActivity events = events();
            shadowOf(rows(events, R.id.listPropertyAdd, 4)).performItemClick(3);
            assertEquals(RED, dateColour(rows(events, R.id.listPropertySub, 1), 0));
        } finally {
            server.store.remove("evt_events", event);
        }
    }

    @Test
    public void eventsTabListsAllEventsByDueDateAndFiltersByCategory() {
        EventsActivity events = events();
        // This button switches to the events tab.
        events.findViewById(R.id.img_event_unselect).performClick();
        ListView list = rows(events, R.id.listEvents, 3);
        // All three events are sorted by due date: March 2021, June 2099, then August 2099.
        assertEquals(List.of("Building inspection", "14 Elm St, Kew", "05-Mar-2021 14:30", "Alert",
                "Contract signed", "8 Bay Rd, Brighton", "10-Jun-2099 10:00", "Pending",
                "Settlement due", "21 Hill Ave, Toorak", "20-Aug-2099 09:15", "Pending"), texts(list));

        Spinner category = events.findViewById(R.id.spinEventsList);
        // Category position 3 is "Settlement due". The header takes the category name and only its
        // event remains.
        category.setSelection(3);
        // Idling briefly lets the spinner's selection callback run before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Settlement due", ((TextView) events.findViewById(R.id.txtPropertyAdd)).getText().toString());
        assertEquals(List.of("21 Hill Ave, Toorak", "20-Aug-2099 09:15", "Pending"), texts(rows(events, R.id.listEvents, 1)));
    }

    @Test
    public void filteredEventOpensNotesWithItsOwnColour() {
        EventsActivity events = events();
        events.findViewById(R.id.img_event_unselect).performClick();
        rows(events, R.id.listEvents, 3);
        ((Spinner) events.findViewById(R.id.spinEventsList)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        shadowOf(rows(events, R.id.listEvents, 1)).performItemClick(0);
        Intent notes = shadowOf(events).getNextStartedActivity();
        assertEquals("42", notes.getStringExtra("event_id"));
        assertEquals("#24A262", notes.getStringExtra("event_color_code"));
    }

    @Test
    public void searchTypedBeforePropertiesLoadIsIgnoredAndAFailedLoadShowsNoData() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.linearEventsApp).performClick();
        // The port comes from a socket that is closed before it is used, so nothing listens on it
        // and requests fail to connect.
        int closedPort;
        try (ServerSocket closed = new ServerSocket(0)) {
            closedPort = closed.getLocalPort();
        }
        EventsActivity events;
        // The app's server is pointed at the dead port while the screen is created, and put back
        // on the stub in finally.
        System.setProperty("slp.server", "http://127.0.0.1:" + closedPort);
        try {
            events = next(main, EventsActivity.class);
            ((EditText) events.findViewById(R.id.edtSearch)).setText("elm");
            waitFor(() -> events.findViewById(R.id.linearNoDataFound).getVisibility() == View.VISIBLE
                    && !ProgressLoader.getInstance().isShow());
        } finally {
            System.setProperty("slp.server", server.origin());
        }
        assertEquals(0, ((ListView) events.findViewById(R.id.listPropertyAdd)).getAdapter().getCount());
        assertEquals(View.VISIBLE, events.findViewById(R.id.linearNoDataFound).getVisibility());
    }

    /** Opens the notes of the earliest event (41, 14 Elm St) from the events tab. */
    private NotesActivity notesOfFirstEvent() {
        EventsActivity events = events();
        events.findViewById(R.id.img_event_unselect).performClick();
        shadowOf(rows(events, R.id.listEvents, 3)).performItemClick(0);
        return next(events, NotesActivity.class);
    }

    /** Adds a note to event 41 through the notes endpoint, with an image when a name is given. */
    private static void note(String text, String image) throws Exception {
        // A multipart form for event 41, property 501 and user 2. The image part is added only
        // when a file name is given.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("description", text).addFormDataPart("event_id", "41")
                .addFormDataPart("pro_id", "501").addFormDataPart("user_id", "2");
        if (image != null) {
            body.addFormDataPart("documents", image, RequestBody.create(MediaType.get("image/png"), png()));
        }
        // The call runs synchronously and the response is closed, so the note is stored before the
        // screen loads.
        RestClient.instance().newCall(new Request.Builder().url("https://api.notes.example/pts_evt_add_notes.php?")
                .post(body.build()).build()).execute().close();
    }

    @Test
    public void eventRowOpensItsNotes() throws Exception {
        // The stored note contains HTML markup, but the row shows plain text ("Inspector booked
        // for Friday").
        note("Inspector booked for <b>Friday</b>", null);
        // User 2's profile image is routed to a PNG on the stub, so the row's picture can load.
        TestSupport.server().route("/uploads/sam.png", req -> png());
        TestSupport.server().store.find("users", "user_id", "2").addProperty("User_image", "https://img.example/uploads/sam.png");
        NotesActivity notes = notesOfFirstEvent();
        ListView list = rows(notes, R.id.listNotes, 1);
        // The row view is built directly from the adapter so the test can wait for its image to
        // become a bitmap.
        ImageView picture = list.getAdapter().getView(0, null, list).findViewById(R.id.imgProfile);
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
        List<String> header = texts(notes.findViewById(R.id.txtNotesAdd).getRootView());
        assertTrue(header.toString(), header.containsAll(List.of("14 Elm St, Kew", "Building inspection", "05-Mar-2021 14:30", "Alert")));
        // The notes header uses the same date rule: event 41 is from 2021, so its date is red.
        assertEquals(RED, ((TextView) notes.findViewById(R.id.txtNotesDate)).getCurrentTextColor());
        assertTrue(texts(list).toString(), texts(list).containsAll(List.of("Sam Seller", "Inspector booked for Friday")));
    }

    /** Puts a photo in the device's gallery (media store row and file) and answers its Uri. */
    private static Uri galleryPhoto(Activity activity, String name) throws Exception {
        // Inserts a media-store row, reads back the file path it was given, and writes a 40×30
        // JPEG there so the Uri resolves to a real image.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri photo = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        String path;
        try (Cursor row = activity.getContentResolver().query(photo, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            row.moveToFirst();
            path = row.getString(0);
        }
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    @Test
    public void noteIsAddedWithoutAndWithAnImage() throws Exception {
        NotesActivity notes = notesOfFirstEvent();
        waitFor(() -> notes.findViewById(R.id.linearNoData).getVisibility() == View.VISIBLE);
        // Sending with an empty description only shows the enter-description alert.
        notes.findViewById(R.id.btnSend).performClick();
        assertEquals(notes.getString(R.string.alert_message_enter_des), dialogText());
        ((EditText) notes.findViewById(R.id.edtDescription)).setText("Keys collected");
        notes.findViewById(R.id.btnSend).performClick();
        rows(notes, R.id.listNotes, 1);

        Uri picked = galleryPhoto(notes, "front_garden.jpg");
        // Earlier start-for-result records are drained so the next one read is the picker started
        // by the attach button.
        while (shadowOf(notes).getNextStartedActivityForResult() != null) {
            // drops the starts of the screens so far, so the next one is the picker
        }
        notes.findViewById(R.id.btnAttached).performClick();
        Intent chooser = shadowOf(notes).getNextStartedActivityForResult().intent;
        // The picker result hands back the gallery photo's Uri, which shows the attached-image
        // indicator.
        shadowOf(notes).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(View.VISIBLE, notes.findViewById(R.id.btnImageAttached).getVisibility());
        ((EditText) notes.findViewById(R.id.edtDescription)).setText("Front garden");
        notes.findViewById(R.id.btnSend).performClick();
        ListView list = rows(notes, R.id.listNotes, 2);

        assertTrue(texts(list).containsAll(List.of("Keys collected", "Front garden")));
        // A note without an image is stored with an empty upload_file.
        assertEquals("", server.store.find("evt_notes", "description", "Keys collected").get("upload_file").getAsString());
        String file = server.store.find("evt_notes", "description", "Front garden").get("upload_file").getAsString();
        byte[] kept = server.file(Uri.parse(file).getPath());
        // The server's copy starts with FF D8, the JPEG start-of-image marker.
        assertTrue(kept.length > 2 && (kept[0] & 0xff) == 0xFF && (kept[1] & 0xff) == 0xD8);
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.imgAttachment).getVisibility());
    }

    @Test
    public void attachedImageIsSavedToTheDevice() throws Exception {
        note("Site plan attached", "site_plan.png");
        // The gallery capture is set up before the screen opens so the saved image is recorded.
        TestSupport.Gallery gallery = TestSupport.gallery();
        NotesActivity notes = notesOfFirstEvent();
        ListView list = rows(notes, R.id.listNotes, 1);
        list.getChildAt(0).findViewById(R.id.imgAttachment).performClick();
        // Tapping the attachment saves it under external storage and adds a gallery row whose DATA
        // is the saved path.
        assertEquals(notes.getString(R.string.alert_message_image_download), dialogText());
        File saved = new File(Environment.getExternalStorageDirectory(), "site_plan.png");
        assertTrue(saved.exists() && saved.length() > 0);
        assertEquals(saved.getPath(), gallery.rows.get(0).getAsString(MediaStore.Images.Media.DATA));
    }
}
