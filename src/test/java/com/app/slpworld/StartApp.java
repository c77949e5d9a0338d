/*
 * Builds the splash activity, prints its screen, then up to twice lets the main looper run three
 * seconds, builds whatever activity was started next from its intent and prints it, stopping early
 * when nothing was started.
 */
package com.app.slpworld;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The README's start: launches the launcher activity under Robolectric against the stand-in
 * server and prints each screen that shows with its visible texts (run with -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + TestSupport.server().origin());
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(screen);
        for (int i = 0; i < 2; i++) {
            // Advances the paused looper's clock, so posts delayed up to three seconds run before
            // the started intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                break;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            screen = Robolectric.buildActivity(type, next).setup().get();
            // Returns once the looper is idle and no app AsyncTask is part way, so the printed
            // texts include loaded data.
            TestSupport.waitFor(() -> true);
            show(screen);
        }
    }

    private static void show(Activity screen) {
        System.out.println("screen: " + screen.getClass().getSimpleName());
        System.out.println("texts: " + TestSupport.texts(screen.getWindow().getDecorView()));
    }
}
