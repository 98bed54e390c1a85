package com.videogo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.videogo.R;
import com.videogo.add.scan.CaptureActivity;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicemedia.babycare.DeviceBabyCareActivity;
import com.videogo.devicemedia.deviceclock.AddDeviceClockActivity;
import com.videogo.devicemedia.deviceclock.DeviceClockListsActivity;
import com.videogo.devicemedia.deviceclock.DeviceClockPeriodActivity;
import com.videogo.devicemedia.deviceclock.NotificationsActivity;
import com.videogo.devicemedia.deviceclock.UpdateDeviceClockActivity;
import com.videogo.devicemedia.remindvoice.RemindVoiceActivity;
import com.videogo.devicemgt.cardvr.CarDvrConnectActivity;
import com.videogo.devicesetting.cover.DeviceCoverSettingActivity;
import com.videogo.devicesetting.detail.NoVideoDeviceInfoActivity;
import com.videogo.devicesetting.detector.DetectorSettingActivity;
import com.videogo.devicesetting.group.CameraGroupActivity;
import com.videogo.devicesetting.group.NewCameraGroupActivity;
import com.videogo.devicesetting.name.ModifyDeviceNameActivity;
import com.videogo.devicesetting.setting.DeviceSettingActivity;
import com.videogo.model.v3.detector.DetectorInfo;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import okhttp3.FormBody;

/**
 * A device's jobs from the app's start: signed in, the home list's camera card "more" button opens
 * the device's settings page, and its rows open the pages that do the jobs (rename, cover, status
 * lamp, baby care, clocks with the user's remind voices and week days, edited from their list,
 * camera groups, a hub's detectors, deleting
 * the device); the home
 * page's add button scans a car recorder, which joins the account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class DeviceJobsFromStartTest {
    private DeviceFromStart start;
    /** The start of the job that begins with no device on the account. */
    private HomeFromStart plain;

    @After
    public void close() {
        if (start != null) {
            start.close();
        }
        if (plain != null) {
            plain.close();
        }
    }

    /** The abilities string of a device: "1" at each ability number given, "0" elsewhere. */
    private static String abilities(int... numbers) {
        String[] values = new String[100];
        Arrays.fill(values, "0");
        for (int n : numbers) {
            values[n - 1] = "1";
        }
        return String.join("|", values);
    }

    /** Hands a page's result back to the page that started it. */
    private static void back(Activity from, Activity to) {
        from.onBackPressed();
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** The settings page of the camera, opened by its card's "more" button in the home list. */
    private DeviceSettingActivity settings() throws Exception {
        DeviceSettingActivity settings = start.settings();
        assertTrue(((TextView) settings.findViewById(R.id.device_type_sn)).getText().toString().contains(start.serial));
        return settings;
    }

    private JSONArray rows(String path) throws Exception {
        return start.call("GET", path, null).getJSONArray("data");
    }

    @Test
    public void settingsRowsRenameCoverLampBabyCareAndDelete() throws Exception {
        String serial = "S30000001";
        // a camera that plays music for a baby (ability 67)
        start = new DeviceFromStart(serial, abilities(67)).signIn();
        DeviceSettingActivity settings = settings();

        settings.findViewById(R.id.device_info_layout).performClick();
        ModifyDeviceNameActivity rename = start.open(ModifyDeviceNameActivity.class);
        ((EditText) rename.findViewById(R.id.name_text)).setText("Hall");
        rename.saveName();
        HomeFromStart.await(rename::isFinishing);
        assertEquals("Hall", DeviceRepository.getDevice(serial).remote().getName());

        settings.findViewById(R.id.cover_layout).performClick();
        DeviceCoverSettingActivity cover = start.open(DeviceCoverSettingActivity.class);
        cover.findViewById(R.id.custom_cover_layout).performClick();
        assertTrue(cover.customCoverCheckBox.isChecked());

        // the status lamp switched on reaches the device through the cloud (switch 3)
        settings.findViewById(R.id.status_lamp_button).performClick();
        HomeFromStart.await(() -> {
            try {
                return com.videogo.data.device.SwitchStatusRepository.getSwitchStatus(serial, 3).remote().isEnable();
            } catch (Exception e) {
                return false;
            }
        });

        settings.findViewById(R.id.babycare_layout).performClick();
        DeviceBabyCareActivity babyCare = start.open(DeviceBabyCareActivity.class);
        // "play nothing", then the cloud's music library
        HomeFromStart.await(() -> babyCare.musicListAdapter.getCount() > 1);

        // the device deleted (after the confirmation) leaves the account
        settings.findViewById(R.id.device_delete).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        HomeFromStart.await(settings::isFinishing);
        assertEquals(0, start.call("GET", "v3/userdevices/v1/devices", null).getJSONArray("deviceInfos").length());
    }

    @Test
    public void clockAddedWithARemindVoice() throws Exception {
        String serial = "S30000002";
        // a camera with voice alarm clocks (ability 86)
        start = new DeviceFromStart(serial, abilities(86)).signIn();
        // a voice the user recorded for the device
        int voiceId = start.call("POST", "v3/devices/" + serial + "/voices", new FormBody.Builder().add("voiceName", "Wake up")
                .add("voiceUrl", "http://localhost/voice/wake.aac").build()).getJSONObject("data").getInt("voiceId");
        DeviceSettingActivity settings = settings();

        View clocks = settings.findViewById(R.id.clock_group);
        assertEquals(View.VISIBLE, clocks.getVisibility());
        clocks.performClick();
        DeviceClockListsActivity list = start.open(DeviceClockListsActivity.class);
        list.mBtnAddClockEmpty.performClick();
        AddDeviceClockActivity add = start.open(AddDeviceClockActivity.class);
        View sound = add.findViewById(R.id.rl_notifications);
        HomeFromStart.await(sound::isEnabled);
        sound.performClick();
        NotificationsActivity notifications = start.open(NotificationsActivity.class);
        notifications.findViewById(R.id.cb_notification).performClick();
        RemindVoiceActivity voices = start.open(RemindVoiceActivity.class);
        ListView voiceList = voices.findViewById(R.id.remindvoice_list);
        assertEquals(1, voiceList.getAdapter().getCount());
        voiceList.getAdapter().getView(0, null, voiceList).findViewById(R.id.remindvoice_layout).performClick();

        back(voices, notifications);
        assertEquals("Wake up", ((TextView) notifications.findViewById(R.id.tv_notifi_name)).getText().toString());
        back(notifications, add);
        // repeated on Mondays and Wednesdays
        add.findViewById(R.id.rl_repeat).performClick();
        DeviceClockPeriodActivity period = start.open(DeviceClockPeriodActivity.class);
        period.mondayBox.performClick();
        period.wednesdayBox.performClick();
        back(period, add);
        ((ViewGroup) add.findViewById(R.id.title_bar_right)).getChildAt(0).performClick();
        HomeFromStart.await(add::isFinishing);

        JSONArray kept = rows("v3/devices/" + serial + "/clocks");
        assertEquals(1, kept.length());
        assertEquals(voiceId, kept.getJSONObject(0).getInt("voiceId"));
        assertEquals("1,3", kept.getJSONObject(0).getString("period"));
        // back on the list, the result reloads it from the cloud
        shadowOf(list).receiveResult(add.getIntent(), Activity.RESULT_OK, new Intent());
        HomeFromStart.await(() -> list.mClockInfos.size() == 1);

        // the clock's row opens its editor; Friday added to its days is kept by the cloud
        list.mLvClock.getAdapter().getView(0, null, list.mLvClock).findViewById(R.id.rl_clock).performClick();
        UpdateDeviceClockActivity update = start.open(UpdateDeviceClockActivity.class);
        update.mRlRepeat.performClick();
        DeviceClockPeriodActivity newPeriod = start.open(DeviceClockPeriodActivity.class);
        assertTrue(newPeriod.mondayBox.isChecked() && newPeriod.wednesdayBox.isChecked());
        newPeriod.fridayBox.performClick();
        back(newPeriod, update);
        ((ViewGroup) update.findViewById(R.id.title_bar_right)).getChildAt(0).performClick();
        HomeFromStart.await(update::isFinishing);
        kept = rows("v3/devices/" + serial + "/clocks");
        assertEquals("1,3,5", kept.getJSONObject(0).getString("period"));
        assertEquals(voiceId, kept.getJSONObject(0).getInt("voiceId"));
    }

    @Test
    public void cameraMovedToANewGroup() throws Exception {
        String serial = "S30000003";
        start = new DeviceFromStart(serial).group("Home", serial).group("Yard").signIn();
        DeviceSettingActivity settings = settings();

        View groupRow = settings.findViewById(R.id.device_group_layout);
        assertEquals(View.VISIBLE, groupRow.getVisibility());
        groupRow.performClick();
        CameraGroupActivity groups = start.open(CameraGroupActivity.class);
        ((ViewGroup) groups.findViewById(R.id.title_bar_right)).getChildAt(0).performClick();
        NewCameraGroupActivity newGroup = start.open(NewCameraGroupActivity.class);
        newGroup.mEditGroupName.setText("Garden");
        newGroup.mCompleteBtn.performClick();
        HomeFromStart.await(newGroup::isFinishing);

        int[] garden = {-1};
        JSONArray all = rows("v3/userdevices/v1/groups");
        for (int i = 0; i < all.length(); i++) {
            if ("Garden".equals(all.getJSONObject(i).getString("name"))) {
                garden[0] = all.getJSONObject(i).getInt("id");
            }
        }
        assertTrue("the new group is kept by the cloud", garden[0] >= 0);
        shadowOf(groups).receiveResult(newGroup.getIntent(), shadowOf(newGroup).getResultCode(), null);
        HomeFromStart.await(() -> {
            try {
                JSONObject camera = start.call("GET", "v3/userdevices/v1/cameras?deviceSerial=" + serial, null)
                        .getJSONArray("data").getJSONObject(0);
                return camera.getInt("groupId") == garden[0];
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void hubDetectorOpenedFromTheSettings() throws Exception {
        String serial = "S30000004";
        String detector = "PIR300004";
        // a hub with protection modes (64) whose detectors are added, deleted (19) and renamed (21)
        start = new DeviceFromStart(serial, abilities(19, 21, 64)).signIn();
        start.call("POST", "v3/devices/" + serial + "/detectors", new FormBody.Builder().add("detectorSubSerial", detector)
                .add("detectorType", "infrared").add("location", "Hall").build());
        DeviceSettingActivity settings = settings();

        View protection = settings.findViewById(R.id.defence_mode_layout);
        assertEquals(View.VISIBLE, protection.getVisibility());
        protection.performClick();
        NoVideoDeviceInfoActivity details = start.open(NoVideoDeviceInfoActivity.class);
        HomeFromStart.await(() -> !details.adapter.mDetectors.isEmpty());
        ListView related = details.findViewById(R.id.related_device_list);
        int row = 1 + details.adapter.mDevices.size() + details.adapter.mCameras.size();
        assertTrue(details.adapter.getItem(row) instanceof DetectorInfo);
        related.performItemClick(details.adapter.getView(row, null, related), row, row);
        DetectorSettingActivity page = start.open(DetectorSettingActivity.class);
        assertEquals(detector, ((TextView) page.findViewById(R.id.detector_sn)).getText().toString());
    }

    @Test
    public void scannedCarRecorderJoinsTheAccount() throws Exception {
        String serial = "DV3000005";
        plain = new HomeFromStart();
        plain.signIn();
        CaptureActivity capture = plain.scan();
        // the recorder's label: a header line, serial, verify code, model and its Wi-Fi
        capture.handleDecode("vendor.example\r\n" + serial + "\r\nABCDEF\r\nCS-DP1\r\nDVR-" + serial, null);
        CarDvrConnectActivity connect = plain.open(CarDvrConnectActivity.class);
        View steps = connect.findViewById(R.id.connect_layout);
        HomeFromStart.await(() -> steps.getVisibility() == View.VISIBLE);
        assertEquals("DVR-" + serial, ((TextView) connect.findViewById(R.id.car_dvr_wifi_name_tv)).getText().toString());
        assertEquals("ABCDEF", ((TextView) connect.findViewById(R.id.car_dvr_wifi_pwd_tv)).getText().toString());
    }
}
