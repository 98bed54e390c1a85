/*
 * Exercises PermissionTipsView on a plain Activity. show attaches the tip's root view directly
 * under the android.R.id.content frame with the given text, and a click on that root detaches it
 * again. After release, a later show neither attaches the root nor reports showing.
 */
package com.videogo.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** Job: permission tips shown over a screen while a permission is asked for. */
@RunWith(RobolectricTestRunner.class)
public class PermissionTipsViewTest {
    private Activity activity;
    private ViewGroup content;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // assertSame later checks that this exact frame is the root's parent, not merely that the
        // root is somewhere in the tree.
        content = activity.findViewById(android.R.id.content);
    }

    @Test
    public void tipShowsItsTextOverTheScreenUntilTapped() {
        PermissionTipsView tips = new PermissionTipsView(activity);
        tips.show("The camera is needed to scan the device's QR code");

        assertTrue(tips.iShowing());
        assertSame(content, tips.getRootView().getParent());
        assertEquals("The camera is needed to scan the device's QR code", tips.getContentTv().getText().toString());

        tips.getRootView().performClick();
        // Idling runs whatever the click posted to the main looper before showing state and parent
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tips.iShowing());
        assertNull(tips.getRootView().getParent());
    }

    @Test
    public void releasedTipIsNotShownAgain() {
        PermissionTipsView tips = new PermissionTipsView(activity);
        // Released before any show, so the show that follows must leave the tip detached.
        tips.release();
        tips.show("Location is needed to find the device's wifi");
        assertFalse(tips.iShowing());
        assertNull(tips.getRootView().getParent());
    }
}
