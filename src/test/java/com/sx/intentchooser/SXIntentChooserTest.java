/*
 * Robolectric tests of which outcome showIntentChooser picks for one PDF path: the file opens when
 * a viewer for its type is registered, the link opens when none is, and otherwise a toast shows
 * the message or the exception text.
 */
package com.sx.intentchooser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SXIntentChooserTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own fresh activity and
     * package manager.
     */
    private final SXIntentChooser activity = Robolectric.buildActivity(SXIntentChooser.class).setup().get();

    private Intent show(String link) {
        activity.showIntentChooser(activity, "No app", "/sdcard/a.pdf", "application/pdf", link, "No viewer");
        // This is null when nothing was started, which the toast tests rely on.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensFileInViewerOfItsType() throws Exception {
        ComponentName viewer = new ComponentName("viewer.app", "viewer.app.View");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(viewer, new IntentFilter(Intent.ACTION_VIEW, "application/pdf"));
        Intent intent = show("https://example.org");
        assertEquals("file:///sdcard/a.pdf", intent.getDataString());
        assertEquals("application/pdf", intent.getType());
        // The flags must equal exactly these two, so any extra flag fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION, intent.getFlags());
    }

    @Test
    public void opensLinkWithoutViewer() {
        Intent intent = show("https://example.org");
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org", intent.getDataString());
    }

    @Test
    public void toastsMessageWithoutLink() {
        assertNull(show(""));
        assertEquals("No viewer", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toastsExceptionWhenNothingOpensLink() {
        // Without this, Robolectric records any intent as started; with it, startActivity throws
        // when no activity matches, which drives the "No app" path.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertNull(show("market://details?id=x"));
        assertEquals("No app", ShadowToast.getTextOfLatestToast());
    }
}
