/*
 * Robolectric test that builds RootActivity, makes a tall ScrollView its content and registers
 * that view through setScrollViewForAdapterView. It then checks that the offset held at pause is
 * put back on resume, after the view has been moved to the top in between.
 */
package com.videogo.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A screen with a list inside a scroll view comes back where the user left it. */
@RunWith(RobolectricTestRunner.class)
public class RootActivityScrollTest {

    @Test
    public void scrollOffsetIsKeptAcrossPauseAndResume() {
        ActivityController<RootActivity> controller = Robolectric.buildActivity(RootActivity.class).setup();
        RootActivity activity = controller.get();
        ScrollView scrollView = new ScrollView(activity);
        LinearLayout content = new LinearLayout(activity);
        // A 5000-pixel child makes the content taller than the window, so scrollTo(0, 300) is not
        // clamped back to 0.
        content.setMinimumHeight(5000);
        scrollView.addView(content);
        activity.setContentView(scrollView);
        activity.setScrollViewForAdapterView(scrollView);
        shadowOf(Looper.getMainLooper()).idle();

        scrollView.scrollTo(0, 300);
        controller.pause();
        // Moving to the top while paused means the final assert can only pass if the activity
        // itself restores the offset.
        scrollView.scrollTo(0, 0);
        controller.resume();
        // Runs anything resume posted to the main looper before the offset is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(300, scrollView.getScrollY());
    }
}
