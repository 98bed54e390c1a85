/*
 * Drives a camera's detection-setting pages under Robolectric, each test against a device added to
 * a fresh SignedIn account and fetched into the local device store. A test opens a page directly,
 * or clicks through from the settings page and follows the started Intent with opened. It then
 * clicks switches and rows, and polls with waitFor until the stored DeviceInfo or the page shows
 * the change. Some tests also read the configuration the server now holds through account.call.
 * XRouter is set up and a new serial chosen before each test, so pages never see another test's
 * device.
 */
package com.videogo.devicedetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.facebook.react.bridge.ReactApplicationContext;
import com.videogo.data.device.DeviceAlarmRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicedetect.area.AlarmDetectAreaSettingActivity;
import com.videogo.devicedetect.body.DetectionPeopleSettingActivity;
import com.videogo.devicedetect.defence.DetectionAlertActivity;
import com.videogo.devicedetect.defence.DeviceDefenceModeActivity;
import com.videogo.devicedetect.defence.HACDetectionAlertActivity;
import com.videogo.devicedetect.schedule.DefenceScheduleTimeActivity;
import com.videogo.devicedetect.sensitivity.DetectionSensitivityActivity;
import com.videogo.devicedetect.warningtone.WarningToneScheduleActivity;
import com.videogo.devicesetting.SignedIn;
import com.videogo.devicesetting.setting.DeviceSettingActivity;
import com.videogo.model.v3.alarm.AlarmMotionDetectAreaInfo;
import com.videogo.model.v3.device.DeviceDefenceBasic;
import com.videogo.model.v3.device.DeviceDefenceScheduleV2;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.moudle.EZRNDeviceUIMoudle;
import com.oblatix.xrouter.XRouter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * A camera's detection settings, on the pages its settings page opens: the alert page (the settings
 * page's defence row) turns detection and no-disturb on in the cloud, the defence mode page (asked
 * for by the React Native settings page) puts the device at home, the sensitivity row opens the
 * sensitivity page, and the people detection page (a doorbell's settings page's detection row)
 * turns people detection on.
 */
@RunWith(RobolectricTestRunner.class)
public class DetectionSettingsJobTest {

    private SignedIn account;
    private String serial;

    /**
     * Polls up to 1000 times. Each round sleeps 20 ms on the test thread and then runs 20 ms of
     * main-looper tasks, so work finishing elsewhere and the UI callbacks it posts both get a
     * chance to run, for about 20 s in all. It returns quietly when the limit is reached, so
     * callers assert the condition again afterwards.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Before
    public void setUp() throws Exception {
        account = new SignedIn("detect");
        XRouter.init(RuntimeEnvironment.getApplication());
        // Six uppercase characters of a random UUID after DT give each test its own device serial.
        serial = "DT" + UUID.randomUUID().toString().substring(0, 6).toUpperCase();
    }

    /**
     * The account's device as the cloud reports its abilities: ability 1 (defence) and, when given,
     * 61 (sensitivity adjusting) or 64 (defence modes). The cloud holds them, as pages fetch the
     * device again when they open.
     */
    private void device(String abilities) throws Exception {
        // supportExtShort is a pipe-separated ability list. Callers build it as a 1 for ability 1,
        // then a run of |0 entries, then a final |1 at the wanted position.
        account.post("v3/userdevices/v1/devices", new FormBody.Builder().add("deviceSerial", serial)
                .add("validateCode", "ABCDEF").add("supportExtShort", abilities).build());
        // Fetching every device from the server copies the newly added device into the local store
        // that the pages and waitFor read.
        DeviceRepository.getDevice(-1, DeviceDataSource.ALL_FILTER).remote();
    }

    /** The device's defence schedule, switched on, with these periods (start, end) every day. */
    private void schedule(String... periods) {
        DeviceDefenceScheduleV2 schedule = new DeviceDefenceScheduleV2();
        schedule.deviceSerial = serial;
        schedule.enable = 1;
        schedule.deviceDefenceBasicInfos = new ArrayList<>();
        // Periods come as start and end pairs, so an odd number of arguments would put periods[i +
        // 1] out of range.
        for (int i = 0; i < periods.length; i += 2) {
            DeviceDefenceBasic period = new DeviceDefenceBasic();
            period.startTime = periods[i];
            period.endTime = periods[i + 1];
            // Each period covers all seven week days.
            period.week = "0,1,2,3,4,5,6";
            schedule.deviceDefenceBasicInfos.add(period);
        }
        // The schedule is written only to the locally stored device; nothing is sent to the
        // server.
        DeviceInfo device = DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).local();
        device.setDefenceScheduleV2(schedule);
        DeviceRepository.saveDevice(device, DeviceDataSource.ALL_FILTER).local();
    }

    private <T extends Activity> T open(Class<T> page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).putExtra("com.videogo.EXTRA_DEVICE_ID", serial);
        // setup() takes the activity through create, start and resume, so the returned page
        // already has its views laid out.
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** The page that from started next, for this device. */
    private <T extends Activity> T opened(Activity from, Class<T> page) throws Exception {
        // The page class and the device extra are checked before the Intent builds the next page,
        // so a wrong route fails here rather than in a later assertion.
        Intent next = SignedIn.nextStarted(from);
        assertEquals(page.getName(), next.getComponent().getClassName());
        assertEquals(serial, next.getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
        return Robolectric.buildActivity(page, next).setup().get();
    }

    @Test
    public void alertPageTurnsDetectionAndNoDisturbOn() throws Exception {
        // abilities 1 (defence) and 61 (sensitivity adjusting)
        device("1" + "|0".repeat(59) + "|1");
        // the device's settings page: its defence row opens the alert page
        DeviceSettingActivity settings = open(DeviceSettingActivity.class);
        // The ability string has 1 + 59 + 1 = 61 entries, so its final 1 marks ability 61. With
        // ability 1 present, the defence row is visible at once.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.defence_layout).getVisibility());
        settings.findViewById(R.id.defence_layout).performClick();
        final DetectionAlertActivity page = opened(settings, DetectionAlertActivity.class);
        assertFalse(page.isFinishing());
        // no-disturb's row shows only while detection is on
        assertFalse(page.findViewById(R.id.no_disturb_button).isShown());

        // Turning detection on must mark the stored device as defence on. The server's
        // alarmSetting_Global config then holds status "1".
        page.findViewById(R.id.detection_alert_button).performClick();
        waitFor(() -> DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).local().isDefenceOn());
        assertTrue(page.findViewById(R.id.no_disturb_button).isShown());
        JSONObject sent = account.call(new Request.Builder().url(account.server + "v3/devices/" + serial + "/config/alarmSetting_Global").get())
                .getJSONObject("data");
        assertEquals("1", sent.getString("status"));

        page.findViewById(R.id.no_disturb_button).performClick();
        // The no-disturb record can still be null right after the click, so the poll checks for
        // null before reading enable.
        waitFor(() -> {
            DeviceInfo device = DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).local();
            return device.getAlarmNoDisturb() != null && device.getAlarmNoDisturb().getEnable() == 1;
        });
        assertEquals(1, DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).local().getAlarmNoDisturb().getEnable());

        // the sensitivity row, once the sensitivity is read, hands over to the sensitivity page
        waitFor(() -> page.findViewById(R.id.detection_sensitivity_layout).hasOnClickListeners());
        // The row gets a click listener only once the sensitivity has been read, which is why the
        // poll above comes first; clicking earlier would start nothing.
        page.findViewById(R.id.detection_sensitivity_layout).performClick();
        // The Intent is taken from the page's shadow and checked, but the sensitivity page itself
        // is never built.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(DetectionSensitivityActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(serial, next.getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
    }

    @Test
    public void defenceModePagePutsTheDeviceAtHome() throws Exception {
        // 1 + 62 + 1 gives 64 entries, so the final 1 marks ability 64.
        device("1" + "|0".repeat(62) + "|1");
        // the device's settings page (a React Native page) asks for the defence mode page
        Activity host = SignedIn.top();
        // The module is asked for the page for this serial; opened then checks the Intent on host,
        // the activity SignedIn.top returned before the call.
        new EZRNDeviceUIMoudle(new ReactApplicationContext(RuntimeEnvironment.getApplication())).showDefenceModeSetting(serial);
        DeviceDefenceModeActivity page = opened(host, DeviceDefenceModeActivity.class);
        assertFalse(page.isFinishing());
        // a device without alarm sounds: the modes show, the alarm sound row doesn't
        assertTrue(page.findViewById(R.id.at_home_checkbox).isShown());
        assertFalse(page.findViewById(R.id.alert_mode_state).isShown());

        page.findViewById(R.id.at_home_layout).performClick();
        // Choosing at home shows in the stored device as global status 8, and the server's
        // defenceMode config then holds mode "8".
        waitFor(() -> DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).local().getStatusInfo().getGlobalStatus() == 8);
        assertEquals(8, DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).local().getStatusInfo().getGlobalStatus());
        JSONObject sent = account.call(new Request.Builder().url(account.server + "v3/devices/" + serial + "/config/defenceMode").get())
                .getJSONObject("data");
        assertEquals("8", sent.getString("mode"));
    }

    @Test
    public void peopleDetectionIsTurnedOn() throws Exception {
        // a video doorbell (DH1) that reports ability 100 (PIR people detection)
        account.post("v3/userdevices/v1/devices", new FormBody.Builder().add("deviceSerial", serial)
                .add("validateCode", "ABCDEF").add("deviceType", "CS-DH1-W")
                .add("supportExtShort", "1" + "|0".repeat(98) + "|1").build());
        // The added doorbell has 1 + 98 + 1 = 100 ability entries, so the final 1 marks ability
        // 100. The fetch copies it into the local store before its settings page opens.
        DeviceRepository.getDevice(-1, DeviceDataSource.ALL_FILTER).remote();
        // the doorbell's settings page: its people detection row opens the people detection page
        DeviceSettingActivity settings = open(DeviceSettingActivity.class);
        // The detection row turns visible only after the page has read the device, so the test
        // waits for that before clicking.
        waitFor(() -> settings.findViewById(R.id.detection_layout).getVisibility() == View.VISIBLE);
        settings.findViewById(R.id.detection_layout).performClick();
        DetectionPeopleSettingActivity page = opened(settings, DetectionPeopleSettingActivity.class);
        assertFalse(page.isFinishing());
        assertFalse(page.findViewById(R.id.no_disturb_button).isShown());

        page.findViewById(R.id.detection_people_button).performClick();
        // Turning people detection on shows in the stored device as 1, after which the no-disturb
        // row appears.
        waitFor(() -> DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).local().getHumanIntelligentDetection() == 1);
        assertTrue(page.findViewById(R.id.no_disturb_button).isShown());
        assertEquals(1, DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).local().getHumanIntelligentDetection());
    }

    @Test
    public void hacAlertPageOpensOnTheDevice() throws Exception {
        // Only ability 1 is reported, so the ability list has a single entry.
        device("1");
        HACDetectionAlertActivity page = open(HACDetectionAlertActivity.class);
        assertFalse(page.isFinishing());
        // The page opened directly on the device keeps its title bar text equal to the
        // protect_setting_HAC string.
        assertEquals(page.getString(R.string.protect_setting_HAC), page.titleBar.getTitle().toString());
    }

    @Test
    public void hacAlertPageTurnsDetectionAndNoDisturbOn() throws Exception {
        device("1");
        final HACDetectionAlertActivity page = open(HACDetectionAlertActivity.class);
        page.findViewById(R.id.detection_alert_button).performClick();
        waitFor(() -> DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).local().isDefenceOn());
        assertTrue(page.findViewById(R.id.no_disturb_button).isShown());

        page.findViewById(R.id.no_disturb_button).performClick();
        // The poll reads the page's own deviceInfo rather than the stored device, so it checks the
        // copy the page holds.
        waitFor(() -> page.deviceInfo.getAlarmNoDisturb() != null && page.deviceInfo.getAlarmNoDisturb().getEnable() == 1);
        assertEquals(1, page.deviceInfo.getAlarmNoDisturb().getEnable());
    }

    @Test
    public void anEditRejectedAsADuplicateLeavesThePeriodAsItWas() throws Exception {
        device("1");
        // Two daily periods, 08:00 to 12:00 and 13:00 to 18:00, are stored locally before the
        // editor opens.
        schedule("08:00", "12:00", "13:00", "18:00");
        // the first period, given the times of the second, is saved
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DefenceScheduleTimeActivity.class)
                .putExtra("com.videogo.EXTRA_DEVICE_ID", serial).putExtra("com.videogo.EXTRA_INDEX", 0);
        // EXTRA_INDEX 0 opens the editor on the first period.
        DefenceScheduleTimeActivity page = Robolectric.buildActivity(DefenceScheduleTimeActivity.class, intent).setup().get();
        // Giving period 0 the times of period 1 makes the edit a repeat of an existing period.
        page.defencePlan.parseAlarmStartTime("13:00");
        page.defencePlan.parseAlarmEndTime("18:00");
        ArrayList<View> save = new ArrayList<>();
        // The save button is found by its text within the title bar, and the first match is
        // clicked.
        page.titleBar.findViewsWithText(save, page.getString(R.string.save), View.FIND_VIEWS_WITH_TEXT);
        save.get(0).performClick();
        // Running the looper lets the click's posted work finish. The page must then still be
        // open, and period 0 must keep 08:00 to 12:00.
        shadowOf(Looper.getMainLooper()).idle();
        // refused as a repeat: the schedule keeps the first period's times
        assertFalse(page.isFinishing());
        DeviceDefenceBasic first = page.deviceInfo.getDefenceScheduleV2().getDeviceDefenceBasicInfos().get(0);
        assertEquals("08:00", first.getStartTime());
        assertEquals("12:00", first.getEndTime());
    }

    @Test
    public void aWarningTonePeriodDeletedLeavesTheScreenAndTheStoredSchedule() throws Exception {
        device("1");
        schedule("08:00", "12:00");
        final WarningToneScheduleActivity page = open(WarningToneScheduleActivity.class);
        // With one stored period the schedule table starts out visible.
        assertEquals(View.VISIBLE, page.scheduleTableLayout.getVisibility());

        // The adapter builds the row view for period 0 and its delete button is clicked directly,
        // without the list laying the row out.
        page.adapter.getView(0, null, page.defenceScheduleList).findViewById(R.id.delete).performClick();
        waitFor(() -> DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).local().getDefenceScheduleV2()
                .getDeviceDefenceBasicInfos().isEmpty());
        // Once the stored period list is empty, the table is hidden as GONE.
        assertEquals(View.GONE, page.scheduleTableLayout.getVisibility());
        assertTrue(DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).local().getDefenceScheduleV2()
                .getDeviceDefenceBasicInfos().isEmpty());
    }

    @Test
    public void alarmAreaPageLoadsTheAreaAgainOnRetry() throws Exception {
        device("1");
        // The area info is fetched from the server and decoded before Parcels wraps it as the
        // page's extra.
        AlarmMotionDetectAreaInfo area = DeviceAlarmRepository.getAlarmMotionDetectInfo(serial, 1).remote();
        area.decodeDataToArea();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmDetectAreaSettingActivity.class)
                .putExtra("com.videogo.EXTRA_DEVICE_ID", serial).putExtra("com.videogo.EXTRA_ALARM_INFO", Parcels.wrap(area));
        ActivityController<AlarmDetectAreaSettingActivity> controller = Robolectric.buildActivity(AlarmDetectAreaSettingActivity.class, intent).setup();
        final AlarmDetectAreaSettingActivity page = controller.get();
        // loading the area failed: the retry text shows, and a tap asks for the area again
        page.getAlarmAreaFail();
        // After getAlarmAreaFail the tap on retry must load the area again, ending with both the
        // loading view and the retry text GONE.
        page.retry.performClick();
        waitFor(() -> page.loading.getVisibility() == View.GONE);
        assertEquals(View.GONE, page.loading.getVisibility());
        assertEquals(View.GONE, page.retry.getVisibility());
        // Pausing, stopping and destroying the page ends its lifecycle before the test finishes.
        controller.pause().stop().destroy();
    }
}
