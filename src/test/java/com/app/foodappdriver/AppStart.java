package com.app.foodappdriver;

import android.app.Activity;

import com.app.foodappdriver.View.Activities.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: the launcher activity under Robolectric with the stand-in backend up; prints
 * the screen it reaches and its visible texts, and writes target/start.png.
 */
public class AppStart extends AppRun {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        networkUp();
        final Activity splash = activity;
        // The splash screen moves on by itself, so the test waits until it has asked for its next
        // activity before next() reads that request.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        activity = next(activity);
        // A fixed 1.5 s pause lets the reached screen finish loading before its texts are printed
        // and the screenshot is taken.
        long settled = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > settled);
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        for (String text : visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        screenshot(activity, "target/start.png");
        System.out.println("Screenshot: target/start.png");
    }
}
