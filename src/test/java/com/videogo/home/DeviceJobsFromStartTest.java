package com.videogo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.videogo.R;
import com.videogo.add.scan.CaptureActivity;
import com.videogo.data.cardvr.CarDvrRepository;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicemedia.babycare.AlarmMusicListAdapter;
import com.videogo.devicemedia.babycare.DeviceBabyCareActivity;
import com.videogo.devicemedia.deviceclock.AddDeviceClockActivity;
import com.videogo.devicemedia.deviceclock.DeviceClockListsActivity;
import com.videogo.devicemedia.deviceclock.DeviceClockPeriodActivity;
import com.videogo.devicemedia.deviceclock.NotificationsActivity;
import com.videogo.devicemedia.deviceclock.UpdateDeviceClockActivity;
import com.videogo.devicemedia.remindvoice.RemindVoiceActivity;
import com.videogo.data.user.UserRepository;
import com.videogo.devicemgt.cardvr.CarDvrConnectActivity;
import com.videogo.devicemgt.upgrade.DeviceUpgradeDialog;
import com.videogo.devicesetting.cover.DeviceCoverSettingActivity;
import com.videogo.devicesetting.detail.NoVideoDeviceInfoActivity;
import com.videogo.devicesetting.detector.DetectorGuardSettingActivity;
import com.videogo.devicesetting.detector.DetectorSettingActivity;
import com.videogo.devicesetting.group.CameraGroupActivity;
import com.videogo.devicesetting.group.NewCameraGroupActivity;
import com.videogo.devicesetting.name.ModifyDeviceNameActivity;
import com.videogo.devicesetting.router.RouterDeviceWifiInfoActivity;
import com.videogo.devicesetting.setting.DeviceSettingActivity;
import com.videogo.devicesetting.transfer.DeviceTransVerifyActivity;
import com.videogo.devicesetting.transfer.DeviceTransfterActivity;
import com.videogo.model.v3.detector.DetectorInfo;
import com.videogo.model.v3.user.AutoUpgradeInfo;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.user.StandIn;
import com.videogo.util.MD5Util;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A device's jobs from the app's start: signed in, the home list's camera card "more" button opens
 * the device's settings page, and its rows open the pages that do the jobs (rename, cover, status
 * lamp, baby care's music, clocks with the user's remind voices and week days, edited from their
 * list, camera groups, a hub's detectors and their guard modes, a router's Wi-Fi, handing the
 * device to another account, deleting the device); the home page's add button scans a car
 * recorder, which joins the account; the main screen prompts for automatic device upgrades when
 * the cloud asks it to, and the choice is kept.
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
        start = new DeviceFromStart(serial, HomeFromStart.abilities(100, 67)).signIn();
        DeviceSettingActivity settings = settings();

        settings.findViewById(R.id.device_info_layout).performClick();
        ModifyDeviceNameActivity rename = start.open(ModifyDeviceNameActivity.class);
        ((EditText) rename.findViewById(R.id.name_text)).setText("Hall");
        rename.saveName();
        HomeFromStart.await(rename::isFinishing);
        assertEquals("Hall", DeviceRepository.getDevice(serial).remote().getName());
        // the home list shows the camera under its new name
        start.listShows("Hall");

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
        // "play nothing", then the cloud's music library (five pieces)
        HomeFromStart.await(() -> babyCare.musicListAdapter.getCount() > 1);
        AlarmMusicListAdapter music = babyCare.musicListAdapter;
        assertEquals(babyCare.getString(R.string.dont_play_songs), music.getItem(0).getMusicName());
        assertEquals(6, music.getCount());
        // the piece picked is set on the device through the cloud, and shown picked when the row opens the page again
        String picked = music.getItem(2).getMusicId();
        music.getView(2, null, new FrameLayout(babyCare)).findViewById(R.id.musicItemLy).performClick();
        HomeFromStart.await(() -> picked.equals(AlarmMusicListAdapter.getSelectedMusicId(music)));
        assertEquals(picked, start.call("GET", "v3/devices/" + serial + "/config/alarmMusic", null)
                .getJSONObject("data").getString("musicId"));
        babyCare.finish();
        settings.findViewById(R.id.babycare_layout).performClick();
        DeviceBabyCareActivity again = start.open(DeviceBabyCareActivity.class);
        HomeFromStart.await(() -> picked.equals(AlarmMusicListAdapter.getSelectedMusicId(again.musicListAdapter)));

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
        start = new DeviceFromStart(serial, HomeFromStart.abilities(100, 86)).signIn();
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
    public void cameraMovedToAnExistingGroupThenToANewOne() throws Exception {
        String serial = "S30000003";
        start = new DeviceFromStart(serial).group("Home", serial).group("Yard").signIn();
        DeviceSettingActivity settings = settings();

        View groupRow = settings.findViewById(R.id.device_group_layout);
        assertEquals(View.VISIBLE, groupRow.getVisibility());
        groupRow.performClick();
        CameraGroupActivity groups = start.open(CameraGroupActivity.class);
        // the group tapped takes the camera (kept by the cloud) and becomes the current one
        int yard = -1;
        for (int i = 0; i < groups.mCameraGroups.size(); i++) {
            if ("Yard".equals(groups.mCameraGroups.get(i).getCameraGroup().getName())) {
                yard = i;
            }
        }
        assertTrue("Yard is listed", yard >= 0);
        int yardId = groups.mCameraGroups.get(yard).getCameraGroup().getId();
        groups.mDeviceGroupRecyclerView.measure(0, 0);
        groups.mDeviceGroupRecyclerView.layout(0, 0, 480, 2000);
        groups.mDeviceGroupRecyclerView.findViewHolderForAdapterPosition(yard).itemView.performClick();
        HomeFromStart.await(() -> groupOf(serial) == yardId
                && com.videogo.cameralist.CameraGroupHelper.INSTANCE.getCurrentGroupId() == yardId);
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
        HomeFromStart.await(() -> groupOf(serial) == garden[0]);
    }

    /** The group the cloud keeps the camera (channel 1) in. */
    private int groupOf(String serial) {
        try {
            JSONObject camera = start.call("GET", "v3/userdevices/v1/cameras?deviceSerial=" + serial, null)
                    .getJSONArray("data").getJSONObject(0);
            return camera.getInt("groupId");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void hubDetectorOpenedFromTheSettingsSwitchesAGuardMode() throws Exception {
        String serial = "S30000004";
        String detector = "PIR300004";
        // a hub with protection modes (64) whose detectors are added, deleted (19) and renamed (21),
        // with guard modes per kind of detector (23: all three for each)
        String[] abilities = HomeFromStart.abilities(100, 19, 21, 64).split("\\|");
        abilities[22] = "7,7,7,7,7,7,7,7,7,7";
        start = new DeviceFromStart(serial, String.join("|", abilities)).signIn();
        start.call("POST", "v3/devices/" + serial + "/detectors", new FormBody.Builder().add("detectorSubSerial", detector)
                .add("detectorType", "infrared").add("location", "Hall").build());
        DeviceSettingActivity settings = settings();

        View protection = settings.findViewById(R.id.defence_mode_layout);
        assertEquals(View.VISIBLE, protection.getVisibility());
        protection.performClick();
        NoVideoDeviceInfoActivity details = start.open(NoVideoDeviceInfoActivity.class);
        HomeFromStart.await(() -> !details.adapter.mDetectors.isEmpty());
        assertEquals(1, details.adapter.mDetectors.size());
        ListView related = details.findViewById(R.id.related_device_list);
        int row = 1 + details.adapter.mDevices.size() + details.adapter.mCameras.size();
        assertTrue(details.adapter.getItem(row) instanceof DetectorInfo);
        related.performItemClick(details.adapter.getView(row, null, related), row, row);
        DetectorSettingActivity page = start.open(DetectorSettingActivity.class);
        assertEquals(detector, ((TextView) page.findViewById(R.id.detector_sn)).getText().toString());
        // its guard row opens the guard modes; the sleep mode switched on reaches the cloud
        page.findViewById(R.id.guard_layout).performClick();
        DetectorGuardSettingActivity guard = start.open(DetectorGuardSettingActivity.class);
        guard.findViewById(R.id.sleep_mode_button).performClick();
        HomeFromStart.await(() -> {
            try {
                return rows("v3/devices/" + serial + "/detectors").getJSONObject(0).getBoolean("sleepEnable")
                        && guard.sleepModeButton.isChecked();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void routerWifiRenamedAndRouterHandedToAnotherAccount() throws Exception {
        String serial = "S30000006";
        // a router with a 2.4G radio (ability 41): its settings page lists its private Wi-Fi
        start = new DeviceFromStart(serial, HomeFromStart.abilities(100, 41)).signIn();
        DeviceSettingActivity settings = settings();
        ViewGroup wifis = settings.findViewById(R.id.wifi_info_layout);
        HomeFromStart.await(() -> wifis.getChildCount() == 1);
        wifis.getChildAt(0).performClick();
        RouterDeviceWifiInfoActivity wifi = start.open(RouterDeviceWifiInfoActivity.class);
        assertEquals(serial, wifi.nameText.getText().toString());
        wifi.nameText.setText("Home");
        wifi.passwordText.setText("secret123");
        wifi.confirmButton.performClick();
        HomeFromStart.await(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog())
                .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        HomeFromStart.await(wifi::isFinishing);
        JSONObject home = start.call("GET", "v3/devices/" + serial + "/router", null).getJSONObject("data")
                .getJSONArray("routerWifiInfo").getJSONObject(0);
        assertEquals("Home", home.getString("ssid"));
        assertEquals(4, home.getInt("encryptType"));

        // handed to the account of a phone: the phone checked, then the code sent to it
        String phone = "139" + serial.substring(1);
        String password = MD5Util.md5Crypto("pw123456");
        callAs("v3/users/register", new FormBody.Builder().add("account", phone).add("password", password)
                .add("oneKeyToken", "token").build(), null);
        String theirs = callAs("v3/users/login", new FormBody.Builder().add("account", phone).add("password", password)
                .build(), null).getJSONObject("sessionInfo").getString("sessionId");
        settings.findViewById(R.id.device_trans_layout).performClick();
        DeviceTransfterActivity transfer = start.open(DeviceTransfterActivity.class);
        transfer.phoneEditText.setText(phone);
        transfer.findViewById(R.id.next_btn).performClick();
        DeviceTransVerifyActivity verify = start.open(DeviceTransVerifyActivity.class);
        verify.verifyCodeEditText.setText(StandIn.codeFor(phone, "TRANSFER"));
        verify.findViewById(R.id.next_btn).performClick();
        HomeFromStart.await(verify::isFinishing);
        assertEquals(0, start.call("GET", "v3/userdevices/v1/devices", null).getJSONArray("deviceInfos").length());
        assertEquals(serial, callAs("v3/userdevices/v1/devices", null, theirs).getJSONArray("deviceInfos")
                .getJSONObject(0).getString("deviceSerial"));
    }

    /** A call to the server as another account (a POST with a body, else a GET). */
    private JSONObject callAs(String path, FormBody body, String session) throws Exception {
        Request.Builder request = new Request.Builder().url(start.server + path);
        if (session != null) {
            request.header("sessionId", session);
        }
        try (Response response = new OkHttpClient().newCall(body == null ? request.get().build() : request.post(body).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    @Test
    public void upgradePromptOnTheMainScreenTurnsAutomaticUpgradesOn() throws Exception {
        plain = new HomeFromStart();
        // the cloud's configuration asks the app to prompt for automatic device upgrades
        plain.call("POST", "v3/standin/users/upgradetip", new FormBody.Builder().add("deviceUpgradeTip", "1").build(),
                plain.setupSession);
        plain.signIn();
        // the main screen's prompt (other prompts, such as the phone invitation, may be shown beside it)
        DeviceUpgradeDialog[] shown = new DeviceUpgradeDialog[1];
        try {
            HomeFromStart.await(() -> {
                for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                    if (d instanceof DeviceUpgradeDialog && d.isShowing()) {
                        shown[0] = (DeviceUpgradeDialog) d;
                    }
                }
                return shown[0] != null;
            });
        } catch (AssertionError none) {
            throw new AssertionError("no upgrade prompt; shown: " + org.robolectric.shadows.ShadowDialog.getShownDialogs());
        }
        DeviceUpgradeDialog dialog = shown[0];
        // no setting kept yet: before dawn is selected
        assertTrue(dialog.beforeDawnBtn.isSelected());
        dialog.findViewById(R.id.afternoon_btn).performClick();
        assertTrue(dialog.afternoonBtn.isSelected());
        assertFalse(dialog.beforeDawnBtn.isSelected());
        // ButterKnife drops a second click until the main thread has run once
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // sign-in's fetches of the setting (one per main screen that heard it), queued on the single pool, have
        // kept the server's copy on the phone
        com.videogo.util.ThreadManager.getSinglePool().getThreadPool().submit(() -> { }).get(60, java.util.concurrent.TimeUnit.SECONDS);
        dialog.findViewById(R.id.on_btn).performClick();
        HomeFromStart.await(() -> !dialog.isShowing());

        AutoUpgradeInfo kept = UserRepository.getAutoUpgradeInfo().local();
        assertEquals(1, kept.getAutoUpgrade());
        assertEquals(3, kept.getTimeType());
        JSONObject onServer = plain.call("GET", "v3/users/autoupgrade", null, plain.setupSession).getJSONObject("data");
        assertEquals(1, onServer.getInt("autoUpgrade"));
        assertEquals(3, onServer.getInt("timeType"));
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

    @Test
    public void scannedCarRecorderAlreadyOnTheAccountIsKeptOnThePhone() throws Exception {
        String serial = "DV3000006";
        plain = new HomeFromStart();
        plain.signIn();
        // the recorder joined the account before, from another phone: the cloud answers "already added"
        plain.call("POST", "v3/cardvr/devices", new FormBody.Builder().add("deviceSerial", serial).add("model", "CS-DP1")
                .add("name", "DVR-" + serial).add("ssid", "DVR-" + serial).add("verificationCode", "ABCDEF").build(),
                plain.setupSession);
        CaptureActivity capture = plain.scan();
        capture.handleDecode("vendor.example\r\n" + serial + "\r\nABCDEF\r\nCS-DP1\r\nDVR-" + serial, null);
        CarDvrConnectActivity connect = plain.open(CarDvrConnectActivity.class);
        View steps = connect.findViewById(R.id.connect_layout);
        HomeFromStart.await(() -> steps.getVisibility() == View.VISIBLE);
        assertNotNull(CarDvrRepository.getCarDvr(serial).local());
    }
}
