/*
 * Opens each listed screen in turn, with one parameterised run per row of screens(). Each row
 * pairs an activity class with an Extras lambda. A run makes a SignedIn account, adds a new device
 * with a random serial, and builds an intent with that serial and channel 1. The lambda then adds
 * the screen's own extras or state. Finally the run starts the activity, measures and lays out its
 * content at 1080 by 1920, and idles the main looper. The screen must still be open afterwards,
 * and the area page also gets its visibility checked.
 */
package com.videogo.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.oblatix.xrouter.XRouter;
import com.videogo.add.apconfig.ApConnectDeviceActivity;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.alarm.AnalysisData;
import com.videogo.cateye.callrecord.ChooseFaceDetectionActivity;
import com.videogo.cateye.member.CatEyePersonStatusActivity;
import com.videogo.cateye.member.PersonDetectActivity;
import com.videogo.data.device.CameraGroupRepository;
import com.videogo.data.device.DeviceAlarmRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicedetect.area.AlarmDetectAreaSettingActivity;
import com.videogo.devicedetect.groupmode.GroupDefenceModeActivity;
import com.videogo.devicedetect.safemode.DeviceDefenceSettingActivity;
import com.videogo.devicedetect.schedule.DefenceScheduleActivity;
import com.videogo.devicedetect.warningtone.WarningToneScheduleActivity;
import com.videogo.devicesetting.SignedIn;
import com.videogo.doorlock.homenotremind.AddHomeNotRemindActivity;
import com.videogo.doorlock.homenotremind.UpdateHomeNotRemindActivity;
import com.videogo.doorlock.http.model.HomeNotRemindInfo;
import com.videogo.leavemessage.LeaveMessageItem;
import com.videogo.message.ActivityUtils;
import com.videogo.message.leavemsgdetail.LeaveMessageDetailActivity;
import com.videogo.model.v3.alarm.AlarmMotionDetectAreaInfo;
import com.videogo.model.v3.device.DeviceDefenceScheduleV2;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.message.AlarmMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.UUID;

import okhttp3.FormBody;

/**
 * The screens that threw as they opened for a layout fault (views missing, custom views written
 * without their package, views of another class than the code casts to): each opens, with
 * the extras its caller gives, and lays its content (and its lists' first rows) out.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class MendedLayoutsScreensTest {

    /** The extras a screen's caller gives it, for the account's camera. */
    interface Extras {
        /**
         * Adds a screen's extras to the intent, or sets up state the screen reads instead. The
         * base extras are already in the intent when it runs, and a throw here fails that row.
         */
        void put(Intent intent, SignedIn account, String serial) throws Exception;
    }

    /**
     * The {0} pattern names each run after its screen class, so a failing screen shows up by name.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> screens() {
        return Arrays.asList(new Object[][]{
                // the detection page, once it has read the device's area
                {AlarmDetectAreaSettingActivity.class, (Extras) (intent, account, serial) -> {
                    // Reads channel 1's area remotely and decodes it into areas before wrapping
                    // it, so the page receives it already decoded.
                    AlarmMotionDetectAreaInfo area = DeviceAlarmRepository.getAlarmMotionDetectInfo(serial, 1).remote();
                    area.decodeDataToArea();
                    intent.putExtra("com.videogo.EXTRA_ALARM_INFO", Parcels.wrap(area));
                }},
                // a group of the home page's groups
                {GroupDefenceModeActivity.class, (Extras) (intent, account, serial) -> {
                    // Creates a group named Home holding the camera, listed as the serial followed
                    // by -1, and takes the group id from data.id in the response.
                    int group = account.post("v3/userdevices/v1/groups", new FormBody.Builder().add("name", "Home")
                            .add("cameras", serial + "-1").build()).getJSONObject("data").getInt("id");
                    // Loads the groups again and hands them to CameraGroupHelper, so the new group
                    // is among them when the page looks it up by id.
                    CameraGroupHelper.INSTANCE.setCameraGroups(CameraGroupRepository.getCameraGroup().remote());
                    intent.putExtra("com.videogo.EXTRA_GROUP_ID", group);
                }},
                {DeviceDefenceSettingActivity.class, (Extras) (intent, account, serial) -> { }},
                // a HAC device's alert page hands on its schedule
                {DefenceScheduleActivity.class, (Extras) (intent, account, serial) -> intent.putExtra("com.videogo.EXTRA_IS_HAC_TYPE", true)
                        .putExtra("com.videogo.EXTRA_HAC_SCHEDULE", Parcels.wrap(schedule(serial)))},
                // a device that has a schedule
                {WarningToneScheduleActivity.class, (Extras) (intent, account, serial) -> {
                    // Reads the device as stored locally, gives it a switched-on schedule without
                    // periods, and saves it back. Here the stored device carries the schedule, not
                    // an extra.
                    DeviceInfo device = DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).local();
                    device.setDefenceScheduleV2(schedule(serial));
                    DeviceRepository.saveDevice(device, DeviceDataSource.ALL_FILTER).local();
                }},
                {CatEyePersonStatusActivity.class, (Extras) (intent, account, serial) -> { }},
                {ChooseFaceDetectionActivity.class, (Extras) (intent, account, serial) -> { }},
                // a person detection alarm of the camera, as PersonDetectActivity.launch hands it on
                {PersonDetectActivity.class, (Extras) (intent, account, serial) -> {
                    // An alarm with only the serial and empty analysis data, wrapped in
                    // AlarmLogInfoEx as the extra.
                    AlarmMessage alarm = new AlarmMessage();
                    alarm.setDeviceSerial(serial);
                    alarm.setAnalysisData(new AnalysisData());
                    intent.putExtra("com.videogo.EXTRA_ALARM_INFO", Parcels.wrap(new AlarmLogInfoEx(alarm)));
                }},
                // the Wi-Fi tip page hands on the add flow's extras
                {ApConnectDeviceActivity.class, (Extras) (intent, account, serial) -> intent.putExtra("com.videogo.EXTRA_VERIFY_CODE", "ABCDEF")},
                {AddHomeNotRemindActivity.class, (Extras) (intent, account, serial) -> { }},
                // the reminders' list hands on the one tapped
                {UpdateHomeNotRemindActivity.class, (Extras) (intent, account, serial) -> {
                    // One period from 08:00 to 18:00 on days 1,2,3,4,5, enabled, with no users
                    // listed.
                    HomeNotRemindInfo.TimePlan period = new HomeNotRemindInfo.TimePlan();
                    period.beginTime = "08:00";
                    period.endTime = "18:00";
                    HomeNotRemindInfo reminder = new HomeNotRemindInfo();
                    reminder.deviceSerial = serial;
                    reminder.enable = 1;
                    reminder.weekDays = "1,2,3,4,5";
                    reminder.userIndexInfos = Collections.emptyList();
                    reminder.timePlans = Collections.singletonList(period);
                    intent.putExtra("com.videogo.EXTRA_DOORLOCK_HOME_NOT_REMINDINFO", Parcels.wrap(reminder));
                }},
                // the leave message board keeps the video message tapped for the page to play
                {LeaveMessageDetailActivity.class, (Extras) (intent, account, serial) -> {
                    LeaveMessageItem video = new LeaveMessageItem();
                    video.getLeaveMessage().setMessageId("V1");
                    video.getLeaveMessage().setDeviceSerial(serial);
                    video.getLeaveMessage().setContentType(2);
                    video.getLeaveMessage().setDuration(5);
                    // This item goes into the static field, not the intent, as the board does
                    // before opening the page.
                    ActivityUtils.leaveMessageItem = video;
                }},
        });
    }

    /** A defence schedule without periods yet, switched on. */
    private static DeviceDefenceScheduleV2 schedule(String serial) {
        DeviceDefenceScheduleV2 schedule = new DeviceDefenceScheduleV2();
        schedule.deviceSerial = serial;
        schedule.enable = 1;
        // An empty list rather than null, so the schedule has no periods yet.
        schedule.deviceDefenceBasicInfos = new ArrayList<>();
        return schedule;
    }

    private final Class<? extends Activity> screen;
    private final Extras extras;

    /**
     * Receives the two elements of one row of screens(), in order.
     */
    public MendedLayoutsScreensTest(Class<? extends Activity> screen, Extras extras) {
        this.screen = screen;
        this.extras = extras;
    }

    @Test
    public void opensAndLaysItsContentOut() throws Exception {
        SignedIn account = new SignedIn("screen");
        // XRouter is set up with the application before the screen opens.
        XRouter.init(RuntimeEnvironment.getApplication());
        String serial = "LS" + UUID.randomUUID().toString().substring(0, 7).toUpperCase();
        account.post("v3/userdevices/v1/devices", new FormBody.Builder().add("deviceSerial", serial)
                .add("validateCode", "ABCDEF").build());
        // Loads the account's devices remotely after the add. WarningToneScheduleActivity's lambda
        // reads this device back from local storage, so it must be loaded first.
        DeviceRepository.getDevice(-1, DeviceDataSource.ALL_FILTER).remote();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("com.videogo.EXTRA_DEVICE_ID", serial)
                .putExtra("com.videogo.EXTRA_CHANNEL_NO", 1);
        // Runs after the base extras are put, so a lambda may replace them.
        extras.put(intent, account, serial);
        Activity page = Robolectric.buildActivity(screen, intent).setup().get();
        View content = page.findViewById(android.R.id.content);
        // Measures the content exactly at 1080 by 1920 and then lays it out in that box. This way
        // the content and its lists' first rows are laid out, not only created.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        // Idles after layout so that work the screen posted while opening also runs before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        // A screen that finished itself while opening fails the row.
        assertFalse(page.isFinishing());
        // Only the area page gets these extra visibility checks.
        if (page instanceof AlarmDetectAreaSettingActivity) {
            // upright, without the camera's picture: the picture's tip shows, the full screen controls don't
            assertTrue(page.findViewById(com.videogo.devicedetect.R.id.start_play).isShown());
            assertFalse(page.findViewById(com.videogo.devicedetect.R.id.horizontal_save_btn).isShown());
        }
    }
}
