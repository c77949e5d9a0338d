/*
 * Robolectric tests of the splash routing, login checks and server answers, the dashboard tiles,
 * logout, and fingerprint sign-in, against the stub server. setUp starts the server and keeps the
 * app's "MyPref" preferences, where the app stores the login and the tests read it back.
 * `splashNext` runs the splash delay and checks that the splash finished. `login` fills both
 * fields and submits. `main` signs in, builds the dashboard and waits for its news text. The
 * fingerprint test sets up a secure keyguard, detected hardware and one enrolled finger before the
 * dashboard is built, then drives matches and failures through the shadow.
 */
package com.app.slpworld;

import static com.app.slpworld.TestSupport.dialogText;
import static com.app.slpworld.TestSupport.next;
import static com.app.slpworld.TestSupport.texts;
import static com.app.slpworld.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.app.slpworld.fingerprint.FingerprintActivity;
import com.app.slpworld.util.ProgressLoader;
import com.app.slpworld.util.SharePreferences;
import com.zopim.android.sdk.prechat.ZopimChatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.time.Duration;

/** The start, sign-in, the dashboard and fingerprint sign-in. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        // The app's private preferences file, read directly to check which keys login, splash and
        // logout write or clear.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    private Activity splashNext() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of idling lets the splash's timed hand-off run before it is checked as
        // finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertTrue(splash.isFinishing());
        return splash;
    }

    private LoginActivity login(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtEmail)).setText(email);
        ((EditText) login.findViewById(R.id.edtPwd)).setText(password);
        login.findViewById(R.id.btnSubmit).performClick();
        return login;
    }

    private MainActivity main() throws Exception {
        TestSupport.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Non-empty news text is the sign that the dashboard's server load has finished.
        waitFor(() -> ((TextView) main.findViewById(R.id.txtNews)).getText().length() > 0);
        return main;
    }

    @Test
    public void splashOpensLoginWithoutStoredLoginAndDashboardWithOne() throws Exception {
        // With no stored login the splash opens the login screen. After `signIn` it opens the
        // dashboard and stores "main" under "redirect".
        next(splashNext(), LoginActivity.class);
        TestSupport.signIn();
        Activity splash = splashNext();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals("main", prefs.getString("redirect", ""));

        // Pausing and resuming before the delay ends still leads to exactly one started screen:
        // the second read is null.
        SplashActivity left = Robolectric.buildActivity(SplashActivity.class).setup().pause().resume().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNotNull(shadowOf(left).getNextStartedActivity());
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    @Test
    public void loginWithSeededUserOpensDashboardAndStoresUser() {
        LoginActivity login = login("agent@slpworld.example", "secret1");
        // Login answers asynchronously, so the test waits for the screen to finish before looking
        // for the dashboard.
        waitFor(login::isFinishing);
        next(login, MainActivity.class);
        // A successful login stores the user id "1", the display name and a non-empty token.
        assertEquals("1", prefs.getString("user_id", ""));
        assertEquals("Alex Agent", prefs.getString("User_name", ""));
        assertFalse(prefs.getString("token", "").isEmpty());
    }

    @Test
    public void loginChecksTheFieldsBeforeAsking() {
        // A malformed e-mail and then an empty password both show the same alert_login dialog.
        login("not-an-email", "secret1");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.alert_login), dialogText());
        login("agent@slpworld.example", "");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.alert_login), dialogText());
    }

    @Test
    public void wrongPasswordShowsTheServersError() {
        LoginActivity login = login("agent@slpworld.example", "wrong");
        // A rejected password shows the server's message, keeps the login screen open and stores
        // no token.
        assertEquals("Login Error Invalid email or password.", dialogText());
        assertFalse(login.isFinishing());
        assertEquals("", prefs.getString("token", ""));
    }

    @Test
    public void dashboardShowsNewsAndEveryTile() throws Exception {
        MainActivity main = main();
        String news = ((TextView) main.findViewById(R.id.txtNews)).getText().toString();
        // The news text holds both seeded headlines.
        assertTrue(news, news.contains("Welcome to SLP World") && news.contains("Home open weekend this Saturday"));
        // Every tile label must appear somewhere in the window; containsAll ignores their order.
        assertTrue(texts(main.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Home Open", "Voice",
                "Events", "Marketing", "Comms", "Chat", "RE Price Guide", "Remove", "REFme", "4Clicks", "Seller Feedback",
                "Idea", "Problem", "Contacts", "Calculator", "Admin Tracker", "Buyer Enquiry")));
    }

    @Test
    public void logoutClearsTheStoredLoginAndShowsLogin() throws Exception {
        MainActivity main = main();
        // The token is read before logout so the server's sessions table can be checked for it
        // afterwards.
        String token = prefs.getString("token", "");
        main.findViewById(R.id.imgBtnLogout).performClick();
        // The test waits for the progress loader to close before expecting the login screen.
        waitFor(() -> !ProgressLoader.getInstance().isShow());
        next(main, LoginActivity.class);
        assertEquals("", prefs.getString("login_email", ""));
        assertEquals("", prefs.getString("login_pwd", ""));
        // Logout clears the stored e-mail and password, and the server no longer holds a session
        // for that token.
        assertNull(TestSupport.server().store.find("sessions", "token", token));
    }

    @Test
    public void chatTileOpensChatWithTheUsersNameAndEmail() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.linearChatApp).performClick();
        ZopimChatActivity chat = next(main, ZopimChatActivity.class);
        String shown = texts(chat.getWindow().getDecorView()).toString();
        // The chat screen shows the signed-in user's name and e-mail.
        assertTrue(shown, shown.contains("Alex Agent") && shown.contains("agent@slpworld.example"));
    }

    @Test
    public void priceGuideAndCalculatorTilesOpenTheirScreens() throws Exception {
        MainActivity main = main();
        main.findViewById(R.id.linearRePriceGuide).performClick();
        RePriceGuideActivity guide = next(main, RePriceGuideActivity.class);
        assertEquals("RE Price Guide", ((TextView) guide.findViewById(R.id.txtTitileText)).getText().toString());
        // Back on the price guide finishes it. The calculator tile is then tried from the same
        // dashboard.
        guide.findViewById(R.id.imgBack).performClick();
        assertTrue(guide.isFinishing());
        main.findViewById(R.id.linearCalculator).performClick();
        CalculatorActivity calculator = next(main, CalculatorActivity.class);
        assertEquals("Calculator", ((TextView) calculator.findViewById(R.id.txtTitileText)).getText().toString());
    }

    @Test
    public void fingerprintSignInIsOfferedThenAskedAndLetsAMatchIn() throws Exception {
        // Fingerprint sign-in is offered only under these conditions: the permission granted, a
        // secure keyguard, detected hardware and one enrolled fingerprint.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setIsKeyguardSecure(true);
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(Context.FINGERPRINT_SERVICE));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        MainActivity main = main();
        // With all of these met, the dashboard finishes itself and opens the fingerprint offer.
        assertTrue(main.isFinishing());
        FingerprintActivity offer = next(main, FingerprintActivity.class);
        offer.findViewById(R.id.btnFingerprintYes).performClick();
        // A match after Yes stores the fingerprint flag in the app's preferences.
        fingerprints.authenticationSucceeds();
        assertTrue(SharePreferences.getInstance().getFingerPrintAuthentication());
        // A match lets the user in once: the dashboard does not ask again.
        MainActivity dashboard = next(offer, MainActivity.class);
        // Every screen the new dashboard started is drained, and none may be the fingerprint
        // screen.
        for (Intent started; (started = shadowOf(dashboard).getNextStartedActivity()) != null; ) {
            assertNotEquals(new ComponentName(dashboard, FingerprintActivity.class), started.getComponent());
        }

        // Back from elsewhere, the app asks for the fingerprint before it can be used.
        SLPWorld.getInstance().isFingerPrint = true;
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        FingerprintActivity ask = next(again, FingerprintActivity.class);
        assertEquals(app.getString(R.string.fingerprint_touch),
                ((TextView) ask.findViewById(R.id.txtFingerprintMsg)).getText().toString());
        // A failed match updates the message to not-recognised. Only the success that follows
        // finishes the prompt.
        fingerprints.authenticationFails();
        assertEquals(app.getString(R.string.fingerprint_not_recognised),
                ((TextView) ask.findViewById(R.id.txtFingerprintMsg)).getText().toString());
        fingerprints.authenticationSucceeds();
        assertTrue(ask.isFinishing());
    }
}
