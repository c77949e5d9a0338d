package com.app.slpworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.app.slpworld.util.RestClient;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.Request;
import stubserver.StubServer;

/** What the tests share: the in-process stand-in server, sign-in, waiting, and reading screens. */
public final class TestSupport {

    private static StubServer server;
    private static Object serverTest;
    /** The app's AsyncTasks not yet done; they run one at a time, as AsyncTask.execute() runs them. */
    private static final AtomicInteger tasks = new AtomicInteger();
    private static final ExecutorService taskThread = Executors.newSingleThreadExecutor();

    private TestSupport() {
    }

    /**
     * The stand-in server of this test, with the app's traffic pointed at it: each test (each
     * new application) gets a fresh one, seeded anew.
     */
    public static synchronized StubServer server() throws Exception {
        if (serverTest != RuntimeEnvironment.getApplication()) {
            if (server != null) {
                server.stop();
            }
            server = StubServer.start(0);
            serverTest = RuntimeEnvironment.getApplication();
            ShadowPausedAsyncTask.overrideExecutor(task -> {
                tasks.incrementAndGet();
                taskThread.execute(() -> {
                    try {
                        task.run();
                    } finally {
                        tasks.decrementAndGet();
                    }
                });
            });
        }
        System.setProperty("slp.server", server.origin());
        return server;
    }

    /** Signs in as a seeded user through the login endpoint and stores what LoginActivity stores. */
    public static void signIn(String email, String password) throws Exception {
        server();
        Request request = new Request.Builder().url("https://login-api.example/api/v1/users/login")
                .post(new FormBody.Builder().add("email", email).add("password", password).build()).build();
        JSONObject user = new JSONObject(RestClient.instance().newCall(request).execute().body().string())
                .getJSONArray("info").getJSONObject(0);
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE).edit()
                .putString("login_email", email).putString("login_pwd", password)
                .putString("user_id", user.getString("user_id")).putString("User_name", user.getString("User_name"))
                .putString("user_mobile", user.getString("mobile_number")).putString("user_email", email)
                .putString("email", email).putString("token", user.getString("token"))
                .putString("User_image", user.getString("User_image")).putString("redirect", "via").commit();
    }

    public static void signIn() throws Exception {
        signIn("agent@slpworld.example", "secret1");
    }

    /**
     * Runs the main looper until the condition holds (background work and server answers included),
     * read only when no AsyncTask of the app is part way, as one may be filling a shown list.
     */
    public static void waitFor(BooleanSupplier condition) {
        waitFor(condition, true);
    }

    /** As waitFor, for a state that shows while a request of the app is still waiting for its answer. */
    public static void waitForMidway(BooleanSupplier condition) {
        waitFor(condition, false);
    }

    private static void waitFor(BooleanSupplier condition, boolean settled) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            boolean noTask = tasks.get() == 0;
            shadowOf(Looper.getMainLooper()).idle();
            if ((!settled || noTask && tasks.get() == 0) && condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Names what the app still waits for: the threads of its unanswered requests, with their
        // innermost frames.
        StringBuilder busy = new StringBuilder();
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey().getName().startsWith("OkHttp http")) {
                busy.append("; ").append(thread.getKey().getName());
                for (int i = 0; i < Math.min(8, thread.getValue().length); i++) {
                    busy.append(" < ").append(thread.getValue()[i]);
                }
            }
        }
        fail("condition not met in time" + (tasks.get() > 0 ? "; AsyncTasks running" : "") + busy);
    }

    /** Starts the activity the given one started last (asserting its class), through its lifecycle. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent;
        do {
            // permission requests start an implicit intent first
            intent = shadowOf(from).getNextStartedActivity();
            assertNotNull("no activity started", intent);
        } while (intent.getComponent() == null);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Opens a module from its tile on the dashboard. */
    public static <T extends Activity> T fromTile(int tile, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tile).performClick();
        return next(main, screen);
    }

    /**
     * Holds the stand-in server's answers at path while action runs, runs check once a request has
     * reached it (a check or a user's step midway), then lets the answers go (a held request waits
     * 10 s at most).
     */
    public static void midway(String path, Runnable action, Runnable check) throws Exception {
        CountDownLatch arrived = new CountDownLatch(1);
        CountDownLatch open = new CountDownLatch(1);
        StubServer.Handler[] answer = new StubServer.Handler[1];
        answer[0] = server().route(path, req -> {
            arrived.countDown();
            open.await(10, TimeUnit.SECONDS);
            return answer[0].handle(req);
        });
        try {
            action.run();
            waitForMidway(() -> arrived.getCount() == 0);
            check.run();
        } finally {
            open.countDown();
        }
    }

    /** Points the app's traffic at a port where nothing listens, so its requests fail; server() points it back. */
    public static void offline() throws Exception {
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("slp.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
    }

    /** Waits for an alert dialog to show and answers its message (title too when set). */
    public static String dialogText() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return (shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage()).trim();
    }

    /** Presses a button of the latest alert dialog (AlertDialog.BUTTON_POSITIVE / _NEGATIVE). */
    public static void pressDialog(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a dialog that holds a view with the id to show, and answers the newest one's content. */
    public static View dialogWith(int id) {
        View[] found = new View[1];
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(id) != null) {
                    found[0] = dialog.getWindow().getDecorView();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    public static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A row of the list as its adapter makes it. */
    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** What each row of the list shows, one string per row. */
    public static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rows.add(String.join(" ", texts(row(list, i))).replaceAll("\\s+", " "));
        }
        return rows;
    }

    /** Waits for the list's adapter to hold count rows and answers them. */
    public static List<String> rows(ListView list, int count) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return rows(list);
    }

    /** A small PNG image. */
    public static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * The device's media store as an app targeting API 28 has it: it keeps the image rows it is
     * given, file path included (Robolectric's own refuses the path, as for newer apps).
     */
    public static class Gallery extends ContentProvider {
        final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Puts the Gallery in place of the device's media store. */
    public static Gallery gallery() {
        return Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    /** The texts of every visible TextView under the view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
