/*
 * Robolectric tests for the remove screen, reached from its home tile after a sign-in before each
 * test. Each test reads list rows once a list holds an expected number of items, drives dialogs
 * and taps, and then checks what the screens wrote into the stub server's store. The withdrawn
 * list, a removal request that needs a reason and its pending entry in the archive are covered
 * first. The sold tab then leads to the fall-over screen, where a finance-decline fall-over with
 * two picked pictures is uploaded and moved to the archive.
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

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.gun0912.tedpicker.ImagePickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** Remove: withdrawn properties, removal requests and fall-overs. */
@RunWith(RobolectricTestRunner.class)
public class RemoveTest {

    /**
     * Runs before every test, so each screen opened from a tile has a signed-in user.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.signIn();
    }

    private RemoveAppActivity remove() {
        return fromTile(R.id.linearRemove, RemoveAppActivity.class);
    }

    /**
     * Waits until the list's adapter exists and holds exactly rows items, then builds the item
     * views so texts can read them and performItemClick can tap them. Waiting for an exact count
     * also confirms a reload: after one of two withdrawn properties is submitted for removal,
     * waiting for 1 row proves the list was refreshed.
     */
    private static ListView loaded(View root, int id, int rows) {
        ListView list = root.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        // Robolectric does not lay out ListView rows on its own; without this the list has no
        // child views to read or click.
        shadowOf(list).populateItems();
        return list;
    }

    @Test
    public void listsTheUsersWithdrawnProperties() {
        RemoveAppActivity remove = remove();
        ListView list = loaded(remove.getWindow().getDecorView(), R.id.listProperty, 2);
        assertTrue(texts(list).containsAll(List.of("12 Main St, Richmond", "5 Hill Rd, Kew")));
    }

    @Test
    public void removalRequestNeedsAReasonThenShowsPendingInTheArchive() throws Exception {
        RemoveAppActivity remove = remove();
        shadowOf(loaded(remove.getWindow().getDecorView(), R.id.listProperty, 2)).performItemClick(0);
        View dialog = TestSupport.dialogWith(R.id.edtWithdrawnReason);
        // Submitting with the reason still empty must be refused with the alert below, before any
        // request is stored.
        dialog.findViewById(R.id.ic_submit).performClick();
        assertEquals(remove.getString(R.string.alert_message_for_withdrawan), dialogText());
        ((EditText) dialog.findViewById(R.id.edtWithdrawnReason)).setText("Vendor changed agency");
        dialog.findViewById(R.id.ic_submit).performClick();
        // The list shrinking from 2 rows to 1 shows the requested property left the withdrawn
        // list.
        loaded(remove.getWindow().getDecorView(), R.id.listProperty, 1);
        JsonObject request = TestSupport.server().store.find("rm_requests", "pro_id", "101");
        assertEquals("Pending", request.get("status").getAsString());
        assertEquals("Vendor changed agency", request.get("reason_for_removal").getAsString());

        // A second remove screen started with dialog_open set to archive opens the archive dialog
        // directly, without tapping through.
        Intent archive = new Intent(RuntimeEnvironment.getApplication(), RemoveAppActivity.class).putExtra("dialog_open", "archive");
        Robolectric.buildActivity(RemoveAppActivity.class, archive).setup();
        ListView archived = loaded(TestSupport.dialogWith(R.id.listArchive), R.id.listArchive, 2);
        // The archive holds the new pending request next to an approved one, so both statuses are
        // checked.
        assertTrue(texts(archived).toString(), texts(archived).containsAll(List.of("12 Main St, Richmond", "Pending",
                "3 Park Ave, Hawthorn", "Approved")));
    }

    /**
     * Taps the sold tab on the remove screen and returns the fall-over screen that the tap starts.
     */
    private FalloverActivity fallover() {
        RemoveAppActivity remove = remove();
        remove.findViewById(R.id.img_sold_unselect).performClick();
        return next(remove, FalloverActivity.class);
    }

    @Test
    public void soldTabListsThePropertiesThatCanFallOver() {
        FalloverActivity fallover = fallover();
        assertEquals("withdrawn", fallover.getIntent().getStringExtra("from"));
        ListView list = loaded(fallover.getWindow().getDecorView(), R.id.listProperty, 2);
        assertTrue(texts(list).containsAll(List.of("7 River Rd, Camberwell", "21 Lake St, Carlton")));
    }

    /**
     * Writes a PNG into the public Pictures folder so the image picker has files to list; mkdirs
     * first because the folder may not exist yet.
     */
    private static void picture(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        Files.write(new File(dir, name).toPath(), png());
    }

    @Test
    public void fallOverWithDocumentsIsUploadedAndArchived() throws Exception {
        // Granted before the fall-over screen opens, so its camera and storage checks pass without
        // a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        picture("contract.png");
        picture("letter.png");
        FalloverActivity fallover = fallover();
        shadowOf(loaded(fallover.getWindow().getDecorView(), R.id.listProperty, 2)).performItemClick(0);
        // The first tap on a row opens a dialog with imgPropAvailNO; answering it and pressing
        // imgBackSub closes it, and a second tap on the row opens the reason dialog.
        View closed = TestSupport.dialogWith(R.id.imgPropAvailNO);
        closed.findViewById(R.id.imgPropAvailNO).performClick();
        closed.findViewById(R.id.imgBackSub).performClick();
        shadowOf((ListView) fallover.findViewById(R.id.listProperty)).performItemClick(0);
        View dialog = TestSupport.dialogWith(R.id.linearFinanceDecline);
        // Submitting before any image is picked must show the select-images alert.
        dialog.findViewById(R.id.ic_submit).performClick();
        assertEquals(fallover.getString(R.string.alert_select_images), dialogText());

        dialog.findViewById(R.id.linearFinanceDecline).performClick();
        dialog.findViewById(R.id.frameUploadFileFD).performClick();
        // The picker is started for a result; the test builds it from that same intent, ticks
        // every checkbox (one for each of the two pictures written above), presses Done and passes
        // the picker's result back to the fall-over screen.
        Intent pick = shadowOf(fallover).getNextStartedActivityForResult().intent;
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, pick).setup().get();
        for (CheckBox box : boxes(picker.getWindow().getDecorView())) {
            box.setChecked(true);
        }
        clickText(picker.getWindow().getDecorView(), "Done");
        shadowOf(fallover).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(texts(dialog).toString(), texts(dialog).contains("Selected Images: 2"));

        // The preview opens a dialog that has to be closed with imgClose before the form can be
        // submitted.
        dialog.findViewById(R.id.framePreviewFD).performClick();
        TestSupport.dialogWith(R.id.imgClose).findViewById(R.id.imgClose).performClick();
        dialog.findViewById(R.id.ic_submit).performClick();
        // A successful submit finishes the fall-over screen and starts the remove screen again.
        waitFor(fallover::isFinishing);
        next(fallover, RemoveAppActivity.class);
        JsonObject recorded = TestSupport.server().store.find("fo_fallovers", "pro_id", "201");
        assertEquals("finance_decline", recorded.get("reason").getAsString());
        assertEquals("Yes", recorded.get("make_property_available_again").getAsString());
        assertEquals(2, recorded.getAsJsonArray("files").size());

        // Opening the sold tab again shows one property fewer, and its archive now holds the
        // property that fell over.
        FalloverActivity again = fallover();
        loaded(again.getWindow().getDecorView(), R.id.listProperty, 1);
        again.findViewById(R.id.imgArchived).performClick();
        assertTrue(texts(loaded(TestSupport.dialogWith(R.id.listArchive), R.id.listArchive, 1)).contains("7 River Rd, Camberwell"));
    }

    /**
     * Collects every CheckBox under view, depth first in child order; the picker's rows are not
     * reachable by id, so they are found this way.
     */
    private static List<CheckBox> boxes(View view) {
        List<CheckBox> found = new java.util.ArrayList<>();
        if (view instanceof CheckBox) {
            found.add((CheckBox) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(boxes(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /**
     * Clicks the first view whose text contains text, ignoring case; an IndexOutOfBoundsException
     * from get(0) means nothing matched. The cast is valid because found is created as an
     * ArrayList.
     */
    private static void clickText(View view, String text) {
        List<View> found = new java.util.ArrayList<>();
        view.findViewsWithText((java.util.ArrayList<View>) found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}
