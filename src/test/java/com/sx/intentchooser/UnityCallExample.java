/*
 * Runs showIntentChooser once from a background thread, with every argument taken from system
 * properties, and prints either the started intent or the latest toast text.
 */
package com.sx.intentchooser;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Does Unity's part: starts the player activity and calls the plug-in from the game's thread. */
@RunWith(RobolectricTestRunner.class)
public class UnityCallExample {
    @Test
    public void run() throws Exception {
        SXIntentChooser activity = Robolectric.buildActivity(SXIntentChooser.class).setup().get();
        // The "viewer" property is a MIME type; if it is left unset, no viewer is registered.
        String viewer = System.getProperty("viewer");
        if (viewer != null) {
            ComponentName app = new ComponentName("viewer.app", "viewer.app.View");
            shadowOf(activity.getPackageManager()).addActivityIfNotPresent(app);
            shadowOf(activity.getPackageManager()).addIntentFilterForActivity(app, new IntentFilter(Intent.ACTION_VIEW, viewer));
        }
        Thread game = new Thread(() -> activity.showIntentChooser(activity, System.getProperty("exception"),
                System.getProperty("path"), System.getProperty("type"), System.getProperty("link"), System.getProperty("message")));
        game.start();
        // Joining first makes sure the call has finished before the main looper is drained.
        game.join();
        // This runs any work posted to the main thread, so a toast or activity start queued there
        // is visible below.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        System.out.println(started != null ? started.getAction() + " " + started.getDataString() + " " + started.getType()
                : "Toast: " + ShadowToast.getTextOfLatestToast());
    }
}
