/*
 * Drives the message-settings screen under Robolectric. It first checks the text of the
 * notification-state label after setup. It then clicks the settings row and checks that the intent
 * the activity asks to start opens the system's app-details settings for this app's package.
 */
package com.videogo.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.videogo.message.list.MsgSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Message settings: whether notifications may show, and the way to the system's settings of the app. */
@RunWith(RobolectricTestRunner.class)
public class MsgSettingJobTest {

    @Test
    public void showsTheNotificationStateAndOpensTheAppsSettings() {
        MsgSettingActivity activity = Robolectric.buildActivity(MsgSettingActivity.class).setup().get();
        assertEquals("已开启", ((TextView) activity.findViewById(R.id.notify_state)).getText().toString());

        activity.findViewById(R.id.msg_setting_rl).performClick();
        // The shadow records the intent instead of launching it. If the click started nothing,
        // this returns null and the next line fails.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", next.getAction());
        assertEquals("package:com.oblatix.enjoylife", next.getData().toString());
    }
}
