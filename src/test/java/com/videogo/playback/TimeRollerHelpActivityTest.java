/*
 * Opens TimeRollerHelpActivity through its intent extras for serial, channel and cloud flag. Each
 * test first saves the device and camera locally, or saves nothing, then checks which explanation
 * is visible or that the activity finishes. setUp clears the Realm store before each test, so a
 * camera saved in one test is unknown in the next.
 */
package com.videogo.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.playback.ui.TimeRollerHelpActivity;
import com.videogo.util.LocalInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The time bar's help tells what the bar shows: the device's storage card recordings for history
 * playback, the cloud videos for cloud playback; it needs the camera to be known.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeRollerHelpActivityTest {

    @Before
    public void setUp() {
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        RealmSession.clearAll();
    }

    /**
     * Builds the intent with its three extras and runs the full create-start-resume cycle through
     * setup.
     */
    private TimeRollerHelpActivity open(String serial, boolean cloud) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeRollerHelpActivity.class)
                .putExtra("com.videogo.EXTRA_DEVICE_ID", serial)
                .putExtra("com.videogo.EXTRA_CHANNEL_NO", 1)
                .putExtra("com.videogo.EXTRA_CLOUD_PLAYBACK", cloud);
        return Robolectric.buildActivity(TimeRollerHelpActivity.class, intent).setup().get();
    }

    @Test
    public void historyPlaybackExplainsTheStorageCardRecordings() {
        DeviceRepository.saveDevice(new DeviceInfo("H10000001")).local();
        CameraRepository.saveCamera(new CameraInfo("H10000001", 1)).local();

        TimeRollerHelpActivity activity = open("H10000001", false);

        assertEquals(View.VISIBLE, activity.sdCardMessage.getVisibility());
        assertEquals(View.GONE, activity.cloudHelpMessage.getVisibility());
        // The shown text must equal the sd_card_message string resource.
        assertEquals(activity.getString(R.string.sd_card_message), activity.sdCardMessage.getText().toString());
    }

    @Test
    public void cloudPlaybackExplainsTheCloudVideos() {
        DeviceRepository.saveDevice(new DeviceInfo("H10000002")).local();
        CameraRepository.saveCamera(new CameraInfo("H10000002", 1)).local();

        TimeRollerHelpActivity activity = open("H10000002", true);

        assertEquals(View.VISIBLE, activity.cloudHelpMessage.getVisibility());
        assertEquals(View.GONE, activity.sdCardMessage.getVisibility());
    }

    @Test
    public void anUnknownCameraClosesTheHelp() {
        // H19999999 is never saved, and setUp has cleared the store, so the activity finds no
        // camera and finishes during setup.
        TimeRollerHelpActivity activity = open("H19999999", false);

        assertTrue(activity.isFinishing());
    }
}
