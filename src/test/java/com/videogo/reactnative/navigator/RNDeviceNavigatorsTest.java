/*
 * Static navigator helpers open EZReactBizActivity with "biz" and "entry" extras plus device
 * parameters. The test reads the intents in the order they were started from the application's
 * shadow. A null context, or a null second argument on the helper shown, opens nothing.
 */
package com.videogo.reactnative.navigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import com.videogo.reactnative.activity.EZReactBizActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class RNDeviceNavigatorsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Pops the next intent started from the application, or null when none is queued.
     */
    private Intent next() {
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void storySettingOpensTheStoryPage() {
        RNDeviceStoryNavigator.startRnStoryInitSetting(app, "S1", 1);
        Intent intent = next();
        assertEquals(EZReactBizActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("DeviceStory", intent.getStringExtra("biz"));
        assertEquals("initSetting", intent.getStringExtra("entry"));
        assertEquals("S1", intent.getStringExtra("subSerial"));
        // Starting an activity from an application context needs FLAG_ACTIVITY_NEW_TASK, so the
        // flag must be set.
        assertNotEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void chimeAndTelephonePagesCarryTheirEntries() {
        RNDeviceChimeNavigator.startRnRelevanceDoorBellPage(app, "C2");
        assertEquals("relevanceDoorBell", next().getStringExtra("entry"));
        // The number 1005 is carried through as the int extra "from".
        RNServiceTelNavigator.startRnServiceTel(app, 1005);
        Intent tel = next();
        assertEquals("ServiceTel", tel.getStringExtra("biz"));
        assertEquals(1005, tel.getIntExtra("from", 0));
    }

    @Test
    public void noContextOpensNothing() {
        RNDeviceWatchNavigator.startRnDeviceWatchHelpPage(null);
        // A null second argument also starts nothing, so the queue stays empty.
        RNDeviceWatchNavigator.startRnDeviceWatchPerfectBabyInfoPage(app, null);
        assertNull(next());
    }
}
