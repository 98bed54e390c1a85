/*
 * Opens MessagePlayBackActivity the way message pages do, through the service of the
 * MessagePlayBackNavigator that XRouter creates. The tests check the play window the page derives
 * from an alarm and that the page leaves at once for an unknown camera. setUp starts the StandIn
 * server and initialises LocalInfo and XRouter before any route is built. Devices and cameras go
 * into the local repositories before openAlarm, which starts from a bare activity, takes the
 * intent the service started and builds the page from it. The last test points RetrofitFactory at
 * a closed port to see CloudSpacePresenter report a failure, then starts StandIn again in finally.
 */
package com.videogo.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.oblatix.xrouter.XRouter;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.playback.ui.cloudspace.CloudSpaceContract;
import com.videogo.playback.ui.cloudspace.CloudSpacePresenter;
import com.videogo.playback.ui.message.MessagePlayBackActivity;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.navigator.MessagePlayBackNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;
import java.util.ArrayList;

/**
 * An alarm message's recording: the message pages open it through the routed message playback
 * service, which plays the camera's recordings around the alarm time.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagePlayBackJobTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // XRouter.init has to run before openAlarm calls getRouter to create the navigator.
        XRouter.init(RuntimeEnvironment.getApplication());
    }

    private static MessagePlayBackActivity openAlarm(String serial, long alarmTime, int preTime, int delayTime) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        XRouter.getRouter().create(MessagePlayBackNavigator.class).getMessagePlayBackService()
                .goToMessageVideoActivity(from, alarmTime, "Motion", "10002", preTime, delayTime, serial, 1, false);
        // The service starts an intent from the given activity rather than building the page, and
        // Robolectric records that intent for the test to take.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(MessagePlayBackActivity.class.getName(), next.getComponent().getClassName());
        // setup() takes the page through create, start, resume and visible with the routed intent.
        return Robolectric.buildActivity(MessagePlayBackActivity.class, next).setup().get();
    }

    @Test
    public void anAlarmsRecordingPlaysAroundTheAlarmTime() {
        DeviceInfo device = new DeviceInfo("MP1");
        // a device of the current firmware: it tells its abilities (the playback of messages needs them)
        device.supportExtShort = "1";
        // Saved before openAlarm so the page finds the device; the camera is stored on channel 1,
        // the channel that openAlarm passes.
        DeviceRepository.saveDevice(device, DeviceDataSource.ALL_FILTER).local();
        CameraRepository.saveCamera(new CameraInfo("MP1", 1)).local();
        long alarmTime = System.currentTimeMillis() - 3600_000L;

        MessagePlayBackActivity activity = openAlarm("MP1", alarmTime, 10, 30);

        assertFalse(activity.isFinishing());
        // startTime is alarmTime - preTime * 1000 and endTime is alarmTime + delayTime * 1000.
        assertEquals(alarmTime - 10_000L, activity.startTime.getTimeInMillis());
        assertEquals(alarmTime + 30_000L, activity.endTime.getTimeInMillis());
        assertEquals("MP1", activity.alarmSearchEvent.deviceSerial);
    }

    @Test
    public void anAlarmWithoutPreTimeStillPlaysUntilTheDelayIsOver() {
        DeviceInfo device = new DeviceInfo("MP2");
        device.supportExtShort = "1";
        DeviceRepository.saveDevice(device, DeviceDataSource.ALL_FILTER).local();
        CameraRepository.saveCamera(new CameraInfo("MP2", 1)).local();
        long alarmTime = System.currentTimeMillis() - 3600_000L;

        // no pre-time: the recording starts 10 s before the alarm and still ends 30 s after it
        MessagePlayBackActivity activity = openAlarm("MP2", alarmTime, 0, 30);

        assertEquals(alarmTime - 10_000L, activity.startTime.getTimeInMillis());
        assertEquals(alarmTime + 30_000L, activity.endTime.getTimeInMillis());
    }

    @Test
    public void anUnknownCameraLeavesAtOnce() {
        // MP9 is saved in neither repository, so the page finishes itself while it is being set
        // up.
        MessagePlayBackActivity activity = openAlarm("MP9", System.currentTimeMillis(), 10, 30);

        assertTrue(activity.isFinishing());
    }

    @Test
    public void collectingWithoutNetworkReportsTheFailure() throws Exception {
        int closedPort;
        // Binding port 0 gets a free port, and closing the socket leaves nothing listening there,
        // so requests to it fail to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(RetrofitFactory.SERVER_PROPERTY, "http://localhost:" + closedPort + "/");
        // Clearing the cache makes the next calls use the new server property.
        RetrofitFactory.clearCache();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // A one-element array lets the anonymous view record the code it receives; 0 means no
        // reply yet.
        final int[] failCode = {0};
        try {
            new CloudSpacePresenter(controller.get(), new CloudSpaceContract.View() {
                @Override
                public void handleAddCloudSpaceFileSuccess() {
                }

                @Override
                public void handleAddCloudSpaceFileFail(int code, String message) {
                    failCode[0] = code;
                }
            }).addCloudSpaceFile("MP3", 1, "Motion", 1, new ArrayList<CloudFile>());
            // Polls up to 200 times at 50 ms each, about 10 s, idling the main looper every round
            // so the failure callback posted there can run.
            for (int i = 0; i < 200 && failCode[0] == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // Starting StandIn again in finally gives later tests a working server even when the
            // wait times out.
            StandIn.start();
            controller.pause().stop().destroy();
        }
        // A connection failure comes back to the view as code -1.
        assertEquals(-1, failCode[0]);
    }
}
