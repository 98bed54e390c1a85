/*
 * Checks under Robolectric that ScreenOrientationHelper, given a portrait and a landscape
 * CheckTextButton, locks a plain activity to sensor landscape when the landscape button is
 * clicked, marks only that button checked, and returns to its default orientation once the device
 * reports a sideways angle.
 */
package com.videogo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.videogo.widget.CheckTextButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The player screens' full-screen buttons turn the screen and show which way it is. */
@RunWith(RobolectricTestRunner.class)
public class ScreenOrientationHelperTest {

    @Test
    public void landscapeButtonTurnsTheScreenAndSensorTakesOverOnceHeldSideways() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CheckTextButton portraitButton = new CheckTextButton(activity);
        CheckTextButton landscapeButton = new CheckTextButton(activity);
        // The last argument is the default orientation; enableSensorOrientation applies it, so the
        // activity asks for USER before any click.
        ScreenOrientationHelper helper = new ScreenOrientationHelper(activity, portraitButton, landscapeButton,
                ActivityInfo.SCREEN_ORIENTATION_USER);
        helper.enableSensorOrientation();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER, activity.getRequestedOrientation());

        // The click alone must both change the requested orientation and flip the two buttons'
        // checked states, with no call on the helper.
        landscapeButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue(landscapeButton.isChecked());
        assertFalse(portraitButton.isChecked());

        helper.onDeviceOrientation(0); // still upright: the fix holds
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        helper.onDeviceOrientation(90); // held sideways: the sensor leads again
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER, activity.getRequestedOrientation());
    }
}
