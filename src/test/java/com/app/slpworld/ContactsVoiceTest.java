/*
 * Robolectric tests that drive the staff contacts screen and the voice recorder screens from the
 * dashboard, against the stub server with a signed-in user. Before each test, setUp starts the
 * server, signs in, builds the dashboard and empties the recordings folder, so every voice list
 * starts with only the files that test writes. The helpers open a screen by clicking its dashboard
 * tile. The `recording` helper puts a small file in the folder and can register a playable length
 * for it with `ShadowMediaPlayer`. Tests then tap row controls and check the started intents,
 * toasts, dialogs and visibility. The older recorder tests build `OldVoiceAppActivity` directly,
 * and one of them reads its own folder under external storage.
 */
package com.app.slpworld;

import static com.app.slpworld.TestSupport.next;
import static com.app.slpworld.TestSupport.row;
import static com.app.slpworld.TestSupport.texts;
import static com.app.slpworld.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.slpworld.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Staff contacts (list, search, e-mail, call) and the voice recorder (record, play, e-mail, delete). */
@RunWith(RobolectricTestRunner.class)
public class ContactsVoiceTest {

    /**
     * The dashboard is built fresh in each setUp, and every opener below clicks one of its tiles.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The server is started and the user signed in before the dashboard is built, so the
        // dashboard starts out signed in.
        TestSupport.server();
        TestSupport.signIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The recordings folder is named once per run; each test starts it empty.
        File folder = new File(Utils.AUDIO_PATHNAME);
        // mkdirs comes first because `listFiles` returns null for a folder that does not exist,
        // and the loop below would then throw.
        folder.mkdirs();
        for (File file : folder.listFiles()) {
            file.delete();
        }
    }

    /**
     * Clicks the Contacts tile and blocks until both asynchronous loads have landed: exactly the
     * four seeded contacts, and a location spinner with more than one entry.
     */
    private ContactAppActivity openContacts() {
        main.findViewById(R.id.linearContacts).performClick();
        ContactAppActivity contacts = next(main, ContactAppActivity.class);
        ListView list = contacts.findViewById(R.id.listContact);
        Spinner locations = contacts.findViewById(R.id.spinContactList);
        // The spinner needs more than one entry because position 0 is the unfiltered choice: the
        // refresh test expects the selection to return to 0.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4
                && locations.getAdapter() != null && locations.getAdapter().getCount() > 1);
        return contacts;
    }

    /**
     * Reads the name text of every adapter row, in adapter order, so the assertions also check the
     * sort order.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.txtName)).getText().toString());
        }
        return names;
    }

    /** A recording already in the folder, playable for the given length. */
    private static void recording(String name, int millis) throws Exception {
        // Three bytes are enough for the file to exist and be listed. Whether it plays depends
        // only on the media info below.
        Files.write(new File(Utils.AUDIO_PATHNAME, name).toPath(), new byte[]{1, 2, 3});
        // With a length of 0, nothing is registered, so the shadow player has no info for that
        // path. `broken.mp4` relies on this to get a clip that cannot be opened.
        if (millis > 0) {
            // The data-source key is the folder path plus "/" plus the name. The recording test
            // expects a row named after the file, so this path is taken to be the one the app
            // plays. `MediaInfo` gives the duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Utils.AUDIO_PATHNAME + "/" + name),
                    new ShadowMediaPlayer.MediaInfo(millis, 0));
        }
    }

    private VoiceAppActivity openVoice() {
        main.findViewById(R.id.linearVoiceApp).performClick();
        return next(main, VoiceAppActivity.class);
    }

    @Test
    public void contactsAreListedByNameWithLocationEmailAndPhone() {
        ListView list = openContacts().findViewById(R.id.listContact);
        // The names come back in alphabetical order, whatever order the server holds them in.
        assertEquals(Arrays.asList("AnnBaker", "KimLee", "RajPatel", "ZoeYoung"), names(list));
        // A row's texts read name, location, e-mail, then phone.
        assertEquals(Arrays.asList("AnnBaker", "Sydney", "ann.baker@slpworld.example", "0400000012"), texts(row(list, 0)));
    }

    @Test
    public void searchAndLocationFilterCombineAndRefreshResets() {
        ContactAppActivity contacts = openContacts();
        ListView list = contacts.findViewById(R.id.listContact);
        EditText search = contacts.findViewById(R.id.edtSearch);
        // Lower-case "patel" finds "RajPatel", so the search ignores case.
        search.setText("patel");
        assertEquals(Arrays.asList("RajPatel"), names(list));
        search.setText("");
        Spinner locations = contacts.findViewById(R.id.spinContactList);
        // The scan starts at 1 to skip the unfiltered entry at 0, and walks the spinner until it
        // reaches "Sydney".
        int sydney = 1;
        while (!"Sydney".equals(locations.getAdapter().getItem(sydney))) {
            sydney++;
        }
        locations.setSelection(sydney);
        // The location filter reloads asynchronously, so the test waits for two rows before
        // reading names.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("AnnBaker", "ZoeYoung"), names(list));
        // The search narrows within the chosen location: the Sydney rows AnnBaker and ZoeYoung
        // become only ZoeYoung.
        search.setText("young");
        assertEquals(Arrays.asList("ZoeYoung"), names(list));

        // Refresh clears both the search and the location and reloads all four contacts.
        contacts.findViewById(R.id.imgRefresh).performClick();
        waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals("", search.getText().toString());
        assertEquals(0, locations.getSelectedItemPosition());
    }

    @Test
    public void emailingAContactOpensTheMailAppWithTheAddress() {
        ContactAppActivity contacts = openContacts();
        // Row 1 is KimLee in the alphabetical order checked above.
        row(contacts.findViewById(R.id.listContact), 1).findViewById(R.id.linearEmail).performClick();
        Intent mail = shadowOf(contacts).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertArrayEquals(new String[]{"kim.lee@slpworld.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void callingAContactNeedsTheCallPermission() {
        ContactAppActivity contacts = openContacts();
        // The call permission is requested as soon as the screen opens, before any phone tap.
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
                shadowOf(contacts).getLastRequestedPermission().requestedPermissions);
        // Robolectric records a permission request as a started activity, so it is checked and
        // then cleared to leave only what the phone taps start.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(contacts).getNextStartedActivity().getAction());
        shadowOf(contacts).clearNextStartedActivities();
        ListView list = contacts.findViewById(R.id.listContact);
        row(list, 0).findViewById(R.id.LinearPhone).performClick();
        // Without the permission, tapping the phone starts nothing.
        assertNull(shadowOf(contacts).getNextStartedActivity());

        // Once granted, the same tap starts ACTION_CALL with a tel: Uri holding row 0's number.
        shadowOf(contacts.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row(list, 0).findViewById(R.id.LinearPhone).performClick();
        Intent call = shadowOf(contacts).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:0400000012"), call.getData());
    }

    @Test
    public void recordingAsksForTheMicThenStopsByItselfAfter21Seconds() throws Exception {
        VoiceAppActivity voice = openVoice();
        voice.findViewById(R.id.imgVoiceStart).performClick();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO},
                shadowOf(voice).getLastRequestedPermission().requestedPermissions);
        shadowOf(voice.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Granting alone does not call back into the activity, so the test delivers the result
        // itself.
        voice.onRequestPermissionsResult(0, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED});

        Dialog naming = ShadowDialog.getLatestDialog();
        EditText name = naming.findViewById(R.id.edtFileName);
        // The default name must look like a four-digit year, five two-digit fields joined by
        // underscores, AM or PM, and ".mp4". The message argument shows the actual name on
        // failure.
        assertTrue(name.getText().toString(), name.getText().toString().matches("\\d{4}(_\\d\\d){5}_(AM|PM)\\.mp4"));
        name.setText("site_visit.mp4");
        // This switches Robolectric to a real CountDownTimer so that idling the looper runs the
        // countdown. It is cleared in finally so other tests keep the default.
        System.setProperty("robolectric.useRealCountDownTimer", "true");
        try {
            naming.findViewById(R.id.btn_OK).performClick();
            assertEquals("Start recording...", ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, voice.findViewById(R.id.imgVoiceStop).getVisibility());
            // The device's microphone writes the clip while the countdown runs.
            recording("site_visit.mp4", 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            // After 1.5 s the display reads 00:19, which fits a 21 s countdown shown in whole
            // seconds rounded down (21 − 1.5 = 19.5 → 19).
            assertEquals("00:19", ((TextView) voice.findViewById(R.id.txtRecordTime)).getText().toString());
            // Twenty more seconds brings the total to 21.5 s, past the end, so the recorder stops
            // without a stop tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        } finally {
            System.clearProperty("robolectric.useRealCountDownTimer");
        }
        assertEquals(View.VISIBLE, voice.findViewById(R.id.imgVoiceStart).getVisibility());
        // After the automatic stop the start button is back and the time text is cleared.
        assertEquals("", ((TextView) voice.findViewById(R.id.txtRecordTime)).getText().toString());
        ListView list = voice.findViewById(R.id.listVoice);
        assertEquals(Arrays.asList("site_visit.mp4"), texts(row(list, 0)));
    }

    @Test
    public void playAndPauseARecording() throws Exception {
        recording("meeting.mp4", 5000);
        ListView list = openVoice().findViewById(R.id.listVoice);
        row(list, 0).findViewById(R.id.img_play).performClick();
        // The row is fetched again after the click because the list may redraw its rows.
        View playing = row(list, 0);
        assertEquals(View.VISIBLE, playing.findViewById(R.id.img_pause).getVisibility());
        assertEquals(View.GONE, playing.findViewById(R.id.img_play).getVisibility());
        assertEquals(View.VISIBLE, playing.findViewById(R.id.txtAudioCurrentTime).getVisibility());

        // Pausing swaps the buttons back: play is visible and pause is gone.
        playing.findViewById(R.id.img_pause).performClick();
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.img_play).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.img_pause).getVisibility());
    }

    @Test
    public void aRecordingThePlayerCannotOpenLeavesTheRowIdle() throws Exception {
        recording("broken.mp4", 0);
        ListView list = openVoice().findViewById(R.id.listVoice);
        // With no media info the player cannot prepare, so the row keeps its play button and never
        // shows the current time.
        row(list, 0).findViewById(R.id.img_play).performClick();
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.img_play).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.txtAudioCurrentTime).getVisibility());
    }

    @Test
    public void emailingARecordingAttachesItForSupport() throws Exception {
        recording("meeting.mp4", 5000);
        VoiceAppActivity voice = openVoice();
        ListView list = voice.findViewById(R.id.listVoice);
        // With no app registered for the mail intent, the first tap only shows the no-apps toast.
        row(list, 0).findViewById(R.id.img_mail).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_no_apps_description),
                ShadowToast.getTextOfLatestToast());

        // Registering a handler for ACTION_SEND_MULTIPLE with type "plain/text" lets the second
        // tap find a mail app.
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "com.example.mail";
        mailApp.activityInfo.name = "com.example.mail.Compose";
        shadowOf(voice.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND_MULTIPLE).setType("plain/text"), mailApp);
        row(list, 0).findViewById(R.id.img_mail).performClick();
        Intent mail = shadowOf(voice).getNextStartedActivity();
        // The recipient is a fixed support address, and the body ends with the signed-in user's
        // name.
        assertArrayEquals(new String[]{"support@recordings.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("Alex Agent"));
        ArrayList<Uri> files = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Comparing File objects checks that the attached Uri's path names the recording in the
        // recordings folder.
        assertEquals(new File(Utils.AUDIO_PATHNAME, "meeting.mp4"), new File(files.get(0).getPath()));
    }

    @Test
    public void deletingARecordingAfterConfirming() throws Exception {
        recording("meeting.mp4", 5000);
        ListView list = openVoice().findViewById(R.id.listVoice);
        // Delete first asks for confirmation. Only the OK click removes both the file and the row.
        row(list, 0).findViewById(R.id.img_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to delete?", ((TextView) confirm.findViewById(R.id.txtMsg)).getText().toString());
        confirm.findViewById(R.id.btnOk).performClick();
        assertFalse(new File(Utils.AUDIO_PATHNAME, "meeting.mp4").exists());
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("Record has been removed", ShadowToast.getTextOfLatestToast());
    }

    /** Starts a recording on the older recorder screen through its naming dialog. */
    private static void recordOnOld(OldVoiceAppActivity old) {
        old.findViewById(R.id.imgVoiceStart).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_OK).performClick();
    }

    @Test
    public void olderRecorderAsksAgainAfterADenialPausesEachRecordingAndStopsOnBack() {
        // The rationale flag is set before the screen is built, so the older screen sees a prior
        // denial of the mic permission.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        // The older screen asks for RECORD_AUDIO as soon as it is created.
        OldVoiceAppActivity old = Robolectric.buildActivity(OldVoiceAppActivity.class).setup().get();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO},
                shadowOf(old).getLastRequestedPermission().requestedPermissions);

        // The first recording is paused and stopped. The second is paused too, which shows the
        // resume button.
        recordOnOld(old);
        old.findViewById(R.id.imgVoicePause).performClick();
        old.findViewById(R.id.imgVoiceStop).performClick();
        recordOnOld(old);
        old.findViewById(R.id.imgVoicePause).performClick();
        assertEquals(View.VISIBLE, old.findViewById(R.id.imgVoiceAgainStart).getVisibility());

        old.findViewById(R.id.imgVoiceAgainStart).performClick();
        // Back is tapped during a resumed recording. After three idle seconds the time still reads
        // 00:00, so no count ran on after leaving.
        old.findViewById(R.id.imgBack).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:00", ((TextView) old.findViewById(R.id.txtRecordTime)).getText().toString());
    }

    @Test
    public void olderRecorderPlaysTheChosenRowAndBlocksOnlyTheTappedDelete() throws Exception {
        // The older screen lists a folder under external storage, not the recordings folder
        // cleared in setUp.
        File folder = new File(Environment.getExternalStorageDirectory(), "SLP_World");
        folder.mkdirs();
        for (String name : new String[]{"a.mp4", "b.mp4"}) {
            Files.write(new File(folder, name).toPath(), new byte[]{1, 2, 3});
            // Each clip is registered as 9 s long so both can be played.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(folder + "/" + name), new ShadowMediaPlayer.MediaInfo(9000, 0));
        }
        OldVoiceAppActivity old = Robolectric.buildActivity(OldVoiceAppActivity.class).setup().get();
        ListView list = old.findViewById(R.id.listVoice);
        row(list, 0).findViewById(R.id.img_play).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Row 1's play is tapped while row 0 has played for 1.5 s. The header still names a.mp4
        // and the player is still playing.
        row(list, 1).findViewById(R.id.img_play).performClick();
        assertEquals("a.mp4", ((TextView) old.findViewById(R.id.txtRecordFileName)).getText().toString());
        assertTrue(old.mPlayer.isPlaying());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        View first = row(list, 0);
        View second = row(list, 1);
        // Tapping delete disables only that row's delete button, while the other row's stays
        // enabled.
        first.findViewById(R.id.img_delete).performClick();
        assertFalse(first.findViewById(R.id.img_delete).isEnabled());
        assertTrue(second.findViewById(R.id.img_delete).isEnabled());
    }
}
