package com.videogo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsabex.dcp.CombineBitmap;
import com.ez.player.EZFECMediaPlayer;
import com.ez.stream.EZStreamClientManager;
import com.videogo.devicesetting.storage.StorageStateActivity;
import com.videogo.fecplay.FecMediaPlayer;
import com.videogo.fecplay.IFecMediaPlayer;
import com.videogo.liveplay.widget.ShareNoticePopupWindow;
import com.videogo.data.device.DeviceRepository;
import com.facebook.react.bridge.ReactApplicationContext;
import com.hikvision.sadp.Sadp;
import com.neutral.netsdk.HCNetSDK;
import com.videogo.add.personal.landevice.LanDeviceListActivity;
import com.videogo.add.personal.landevice.LandevicePrepareActivity;
import com.videogo.baseplay.cache.BasePlayVariable;
import com.videogo.data.configuration.SystemConfigRepository;
import com.videogo.device.LanDeviceInfo;
import com.videogo.live.PlayerPages;
import com.videogo.live.base.item.PlayerDataType;
import com.videogo.live.general.operation.LivePlayerActivity;
import com.videogo.live.general.operation.LivePlayerOperationPresenter;
import com.videogo.main.MainTabActivity;
import com.videogo.model.v3.configuration.SystemConfigInfo;
import com.videogo.personal.PersonalToolsActivity;
import com.videogo.reactnative.OblatixRNManager;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.reactnative.moudle.EZRNBusinessMoudle;
import com.videogo.realplay.RealPlayerAdditionalInfo;
import com.videogo.util.GlobalVariable;
import com.videogo.util.WebUtil;
import com.videogo.widget.common.SelectMenuDialog;
import com.videogo.home.view.HomePageActivity;
import com.videogo.liveplay.R;
import com.videogo.hybrid.CommonWebActivity;
import com.videogo.live.widget.PtzControlAngleView;
import com.videogo.liveplay.cache.LivePlayVariable;
import com.videogo.liveplay.extention.ptz.ShadowCombineBitmap;
import com.videogo.liveplay.item.YsLiveItemPresenter;
import com.videogo.liveplay.extention.ptz.ShadowYuvImage;
import com.videogo.liveplay.operation.YsLiveOperationPresenter;
import com.videogo.liveplay.ui.YsLivePlayPlugin;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.play.component.base.item.OperationStatus;
import com.videogo.play.component.base.item.OperationType;
import com.videogo.play.component.base.item.PlayStatus;
import com.videogo.player.StreamClientManager;
import com.videogo.playerrouter.PreviewBackActivity;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.oblatix.xrouter.XRouter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The live view from the app's start: the home page lists the camera, and tapping it opens the
 * preview page, whose live window plays the camera through the player stand-in; the page's
 * operation grid captures, opens the PTZ panel (and its panorama tab, which makes a panorama from the
 * camera's turn; the native join of the pictures is a stand-in, ShadowCombineBitmap) and starts a talk.
 * The window shows the fish-eye views, the head's way and angle, and the device's hints; the page
 * shares to WeChat, opens the private cloud and shows the React Native banner. A LAN camera plays in
 * the talking live player, whose service cards and WeChat menu work.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSdkSandboxActivityAuthority.class, ShadowCombineBitmap.class, ShadowYuvImage.class})
public class LiveViewFromStartTest {
    /** This test's own camera (no other account holds a device twice). */
    private final String SERIAL = "P1" + (1000000 + new Random().nextInt(8999999));

    private HomeFromStart start;
    private ActivityController<PreviewBackActivity> page;
    private PreviewBackActivity preview;
    private YsLiveOperationPresenter live;
    /** The camera's talk ability (2): 3 half duplex, 1 full duplex. */
    private String talk = "3";
    private String serial = SERIAL;
    /** The account's play-time limit put on the stand-in server before signing in, if any. */
    private Integer playLimit;
    /** Whether the camera's cloud storage is on. */
    private boolean cloud;
    /** More abilities of the camera (number, from 1: value) and more of its fields on the server (name, value). */
    private final Map<Integer, String> moreAbilities = new HashMap<>();
    private String[] deviceFields = {};
    private ActivityController<LivePlayerActivity> lanPage;
    /** The camera's video password, set on the stand-in server before signing in as another phone sets it, if any. */
    private String encryptedWith;
    /** The notice its owner left on the (shared) camera, valid until the time given, if any. */
    private String notice;
    private long noticeUntil;

    @After
    public void close() {
        if (page != null) {
            page.pause().stop().destroy();
        }
        if (lanPage != null) {
            lanPage.pause().stop().destroy();
        }
        if (start != null) {
            start.close();
        }
    }

    @Test
    public void cameraTappedInTheHomeListPlaysInThePreviewPage() throws Exception {
        playing();
        assertEquals(PlayStatus.STATUS_PLAY, live.getCurrentPresenter().getPlayerDataHolder().getPlayStatus());
    }

    @Test
    public void cameraWithCloudStoragePlaysLiveInThePreviewPage() throws Exception {
        cloud = true;
        playing();
    }

    @Test
    public void cameraEncryptedElsewhereRefusesAWrongPasswordAndPlaysWithTheRightOne() throws Exception {
        encryptedWith = "Other999";
        tapPlay();
        // the tap asks for the camera's password
        frames(() -> ShadowDialog.getLatestDialog() instanceof EZDialog && ShadowDialog.getLatestDialog().isShowing());
        EZDialog dialog = (EZDialog) ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(com.videogo.common.R.id.input_et);
        input.setText("Wrong321");
        dialog.positiveButton.performClick();
        assertEquals(preview.getString(com.videogo.common.R.string.verifycode_error_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        input.setText("Other999");
        dialog.positiveButton.performClick();
        frames(() -> live.getCurrentPresenter().getPlayerDataHolder().getPlayStatus() == PlayStatus.STATUS_PLAY);
        assertEquals(PlayStatus.STATUS_PLAY, live.getCurrentPresenter().getPlayerDataHolder().getPlayStatus());
    }

    @Test
    public void captureOnThePreviewPageSavesThePicture() throws Exception {
        playing();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 90000, 90000);

        tapGrid(R.drawable.selector_capture_btn);
        frames(() -> capturePath() != null);
        assertTrue(capturePath(), new File(capturePath()).exists());
    }

    @Test
    public void recordOnThePreviewPageRunsUntilTappedAgainAndLeavesTheFile() throws Exception {
        playing();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 90000, 90000);

        tapGrid(R.drawable.selector_record_btn);
        frames(() -> preview.findViewById(R.id.record_time_layout).isShown());
        String file = live.getCurrentPresenter().getPlayerDataHolder().getOperationInfo(OperationType.RECORD, false).getRecordPath();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapGrid(R.drawable.selector_record_btn);
        frames(() -> !preview.findViewById(R.id.record_time_layout).isShown());
        assertNotNull(file);
        assertTrue(file, new File(file).exists());
    }

    @Test
    public void recordWithLessThanTenMegabytesFreeIsRefused() throws Exception {
        playing();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 2,000 free blocks of 4 KB: under the 10 MB a recording needs
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 2000, 2000);

        tapGrid(R.drawable.selector_record_btn);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(preview.getString(R.string.play_component_record_fail_for_memory), ShadowToast.getTextOfLatestToast());
        OperationStatus record = live.getCurrentPresenter().getPlayerDataHolder().getOperationStatus(OperationType.RECORD);
        assertTrue(String.valueOf(record), record != OperationStatus.OPERATING && record != OperationStatus.REQUESTING);
        assertFalse(preview.findViewById(R.id.record_time_layout).isShown());
    }

    @Test
    public void ptzPanelOnThePreviewPageTurnsTheHeadTheWayDragged() throws Exception {
        playing();
        tapGrid(R.drawable.selector_ptz_btn);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View pad = preview.findViewById(R.id.ptz_control_circle_vertical);
        assertNotNull("no PTZ panel", pad);
        assertTrue("the PTZ panel is hidden", pad.isShown());

        // dragged right and let go: the head pans right, its tilt stays
        EZStreamClientManager device = StreamClientManager.getInstance().getEZStreamClientManager();
        int[] before = device.getPtzPosition(SERIAL, 1).clone();
        long time = SystemClock.uptimeMillis();
        float x = pad.getWidth() / 2f + 100;
        float y = pad.getHeight() / 2f;
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        frames(() -> device.getPtzPosition(SERIAL, 1)[0] != before[0] || device.getPtzPosition(SERIAL, 1)[1] != before[1]);
        // while it turns the window shows the way (right), and the camera's angle report shows its bar
        View window = window();
        assertTrue(window.findViewById(R.id.ptz_direction_right).isShown());
        assertFalse(window.findViewById(R.id.ptz_direction_left).isShown());
        RealPlayerAdditionalInfo angle = new RealPlayerAdditionalInfo(RealPlayerAdditionalInfo.TYPE_PTZ_ANGLE);
        angle.horStartAng = 0;
        angle.horEndAng = 340;
        angle.horCurAng = 120;
        ((YsLiveItemPresenter) live.getCurrentPresenter()).handlePlayAdditionalInfo(angle);
        PtzControlAngleView bar = window.findViewById(R.id.horizontal_angle);
        assertTrue(bar.isShown());
        assertEquals(120, bar.getCurrentAngle());
        assertEquals(340, bar.getEndAngle());
        pad.dispatchTouchEvent(MotionEvent.obtain(time, time + 500, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(window.findViewById(R.id.ptz_direction_right).isShown());
        int[] after = device.getPtzPosition(SERIAL, 1);
        assertTrue(Arrays.toString(before) + " -> " + Arrays.toString(after), after[0] > before[0]);
        assertEquals(before[1], after[1]);
    }

    @Test
    public void talkStartsFromThePreviewPage() throws Exception {
        playing();
        tapGrid(R.drawable.selector_talk_btn);
        frames(() -> live.getCurrentPresenter().getPlayerDataHolder().getOperationStatus(OperationType.TALK) == OperationStatus.OPERATING);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(StreamClientManager.getInstance().getEZStreamClientManager().isTalking(SERIAL, 1));
        // the talk panel (half duplex: press to speak) shows in the page's bus area
        View speak = preview.findViewById(R.id.talk_btn);
        assertNotNull("no talk panel", speak);
        assertTrue("the talk panel is hidden", speak.isShown());
    }

    @Test
    public void fullDuplexCameraTalksInTheDuplexPanel() throws Exception {
        // a camera of its own: the player's device caches keep the other tests' camera
        serial = "P10000002";
        talk = "1";
        playing();
        tapGrid(R.drawable.selector_talk_btn);
        frames(() -> live.getCurrentPresenter().getPlayerDataHolder().getOperationStatus(OperationType.TALK) == OperationStatus.OPERATING);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(StreamClientManager.getInstance().getEZStreamClientManager().isTalking(serial, 1));
        // talk ability 1 talks both ways at once: the duplex panel shows, no press-to-speak button
        View waves = preview.findViewById(R.id.ll_wave);
        assertNotNull("no duplex talk panel", waves);
        assertTrue("the duplex talk panel is hidden", waves.isShown());
        assertNull(preview.findViewById(R.id.talk_btn));
        // the volume set in the panel is the landscape talk panel's too
        SeekBar volume = preview.findViewById(R.id.play_bus).findViewById(R.id.seekbar_volume);
        volume.setProgress(6);
        shadowOf(volume).getOnSeekBarChangeListener().onStopTrackingTouch(volume);
        View landscape = (View) preview.findViewById(R.id.rl_operation_view).getParent();
        assertEquals("70%", ((TextView) landscape.findViewById(R.id.tv_volume_progress)).getText().toString());
    }

    @Test
    public void ptzPanelsPanoramaTabMakesAPanoramaFromTheCameraTurn() throws Exception {
        playing();
        tapGrid(R.drawable.selector_ptz_btn);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        preview.findViewById(R.id.ptz_panorama).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // the camera has no panorama yet: the page offers to make one
        TextView status = preview.findViewById(R.id.tv_download_status);
        assertNotNull("no panorama page", status);
        assertEquals(preview.getString(R.string.liveplay_panorama_none), status.getText().toString());

        // Reset starts the camera's turn; the page shows how far round the stand-in cloud says it is
        preview.findViewById(R.id.panoramic_reset_btn).performClick();
        TextView percent = preview.findViewById(R.id.panorama_progress_percent);
        frames(() -> "25%".equals(percent.getText().toString()));
        assertTrue(percent.isShown());
        // and asks again a while later
        frames(() -> "50%".equals(percent.getText().toString()));

        // a tap on the bar asks now; once round, the pictures the camera took are fetched and
        // joined into the new panorama, which is kept and uploaded as the device's
        View bar = preview.findViewById(R.id.panorama_progress_view);
        bar.performClick();
        frames(() -> "75%".equals(percent.getText().toString()));
        bar.performClick();
        frames(() -> preview.getString(R.string.liveplay_panorama_ready).equals(status.getText().toString()));
        frames(() -> levelPicUrl() != null && levelPicUrl().startsWith(start.server + "v3/files/"));
        // a tap on the status shows it in the tab: the 12 pictures side by side
        preview.findViewById(R.id.panorama_status_layout).performClick();
        Drawable shown = preview.findViewById(R.id.panoramic_image).getBackground();
        assertTrue(String.valueOf(shown), shown instanceof BitmapDrawable);
        assertEquals(CombineBitmap.PANO_WIDTH, ((BitmapDrawable) shown).getBitmap().getWidth());
        assertEquals(CombineBitmap.PANO_HEIGHT, ((BitmapDrawable) shown).getBitmap().getHeight());
    }

    /** The panorama address kept with the camera's status in the app's store. */
    private String levelPicUrl() {
        DeviceInfo device = DeviceRepository.getDevice(SERIAL).local();
        return device == null || device.getStatusInfo() == null ? null : device.getStatusInfo().levelPicUrl;
    }

    @Test
    public void ptzPanelKeepsTheViewAsAPresetTurnsToItAndDeletesIt() throws Exception {
        playing();
        // the preset keeps the picture shown, saved first in the app's files
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 90000, 90000);
        tapGrid(R.drawable.selector_ptz_btn);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // the panel's own views (the landscape bar has a preset button of the same id)
        View panel = (View) preview.findViewById(R.id.ptz_control_layout).getParent();
        panel.findViewById(R.id.ptz_location).performClick();
        // (each click shuts ButterKnife's shared debounce until the main looper runs again)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView presets = panel.findViewById(R.id.ptz_preset_content);
        View none = panel.findViewById(R.id.ll_preset_no_data);
        frames(none::isShown);

        // the current view kept: the camera's preset is saved on the server and listed in the panel
        panel.findViewById(R.id.ptz_collect).performClick();
        frames(() -> presets.getAdapter().getItemCount() == 1);
        assertFalse(none.isShown());

        // tapped, the camera turns to it: the server takes the call and the preset is marked
        presetRow(presets).itemView.findViewById(R.id.preset_image).performClick();
        frames(() -> presetRow(presets).itemView.findViewById(R.id.fl_select_status).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()),
                preview.getString(R.string.live_quickly_locate_set_fail).equals(ShadowToast.getTextOfLatestToast()));

        // in edit mode its delete mark takes it off the camera and the list
        panel.findViewById(R.id.ptz_preset_edit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        presetRow(presets).itemView.findViewById(R.id.preset_delete).performClick();
        frames(() -> presets.getAdapter().getItemCount() == 0);
        assertTrue(none.isShown());
    }

    @Test
    public void playOverTheAccountsTimeLimitCountsDownThenStops() throws Exception {
        // the account may watch a camera through the relay for one second at a time (the system
        // configuration's streamStopTimeMs, in seconds)
        playLimit = 1;
        playing();

        // once the limit has passed the window counts down 5 .. 1 on its stop button, then stops
        TextView stop = preview.findViewById(R.id.limit_cancel_btn);
        List<String> seen = new ArrayList<>();
        frames(() -> {
            if (stop.isShown() && (seen.isEmpty() || !seen.get(seen.size() - 1).equals(stop.getText().toString()))) {
                seen.add(stop.getText().toString());
            }
            return live.getCurrentPresenter().getPlayerDataHolder().getPlayStatus() != PlayStatus.STATUS_PLAY;
        });
        assertFalse(seen.toString(), seen.isEmpty());
        assertEquals(seen.toString(), preview.getString(R.string.play_component_stop_count, 5), seen.get(0));
        assertEquals(seen.toString(), preview.getString(R.string.play_component_stop_count, 1), seen.get(seen.size() - 1));
        assertEquals(PlayStatus.STATUS_STOP, live.getCurrentPresenter().getPlayerDataHolder().getPlayStatus());
    }

    @Test
    public void fishEyeModesShowTheirCorrectedViewsInTheWindow() throws Exception {
        serial = "P10000003";
        moreAbilities.put(91, "1");
        playing();
        // the modes as the fish-eye panel picks them: four PTZ views, with the hint to drag them,
        // which its close hides
        live.changeFecMode(3, 0);
        View window = window();
        for (int id : new int[]{R.id.ptz_1, R.id.ptz_2, R.id.ptz_3, R.id.ptz_4, R.id.fec_4ptz_hint_layout}) {
            assertTrue(window.findViewById(id).isShown());
        }
        window.findViewById(R.id.fec_4ptz_hint_close).performClick();
        assertFalse(window.findViewById(R.id.fec_4ptz_hint_layout).isShown());
        // a 180-degree view: one corrected view
        live.changeFecMode(3, 1);
        assertTrue(window.findViewById(R.id.ptz_1).isShown());
        assertFalse(window.findViewById(R.id.ptz_2).isShown());
        assertFalse(window.findViewById(R.id.ptz_4).isShown());
        // the mode picked is kept: left and come back to, the page's fish-eye button shows it
        page.pause().stop();
        page.restart().start().resume();
        frames(() -> findIcon(preview.findViewById(R.id.operation_layout), R.drawable.selector_fisheye_180_btn) != null);
        // the original picture: none
        live.changeFecMode(3, -1);
        assertFalse(window.findViewById(R.id.ptz_1).isShown());
    }

    @Test
    public void infraredLampCoveredShowsItsHintUntilClosedForTheDay() throws Exception {
        playing();
        LivePlayVariable.INSTANCE.getINFRARED_LAMP_HINT_TIME().set(0L);
        // the camera reports its infrared lamp covered (the player's message 143)
        YsLiveItemPresenter item = (YsLiveItemPresenter) live.getCurrentPresenter();
        item.handleInfraredCovered();
        assertEquals(preview.getString(R.string.liveplay_infrared_lamp_hint), hint());
        preview.findViewById(R.id.device_hint_close).performClick();
        assertNull(hint());
        // closed, it does not come again that day
        item.handleInfraredCovered();
        assertNull(hint());
    }

    @Test
    public void batteryCameraAtAQuarterShowsTheLowBatteryHint() throws Exception {
        serial = "B" + (10000000 + new Random().nextInt(89999999));
        // one battery (ability 322), at 25 %
        moreAbilities.put(322, "1");
        deviceFields = new String[]{"batteryStatus", "25"};
        playing();
        // the page's playback part showed its own low-battery notice first and marked the day; the
        // next day (the mark cleared), the window's play shows the hint of the level the battery is under
        BasePlayVariable.INSTANCE.getLOW_BATTERY_HINT_TIME().set(new HashMap<>());
        preview.findViewById(R.id.liveplay_play).performClick();
        frames(() -> live.getCurrentPresenter().getPlayerDataHolder().getPlayStatus() == PlayStatus.STATUS_STOP);
        preview.findViewById(R.id.liveplay_play).performClick();
        frames(() -> live.getCurrentPresenter().getPlayerDataHolder().getPlayStatus() == PlayStatus.STATUS_PLAY);
        assertEquals(preview.getString(R.string.liveplay_low_battery_hint_30), hint());
    }

    @Test
    public void playDelayOverASecondShowsThePoorNetworkHint() throws Exception {
        playing();
        // the player reports the picture's delay (its message 136)
        YsLiveItemPresenter item = (YsLiveItemPresenter) live.getCurrentPresenter();
        item.handlePlayDelay(500f);
        assertNull(hint());
        item.handlePlayDelay(1500f);
        assertEquals(preview.getString(R.string.liveplay_net_no_good_hint), hint());
        // a tap on the hint's banner takes it away
        ((View) preview.findViewById(R.id.device_hint_text).getParent().getParent()).performClick();
        assertNull(hint());
    }

    @Test
    public void privateCloudEntryOpensThePrivateCloudPageOfItsDevice() throws Exception {
        // a camera of its own (the player's device caches keep the other tests' camera), which
        // records to a private cloud device
        serial = "P10000005";
        deviceFields = new String[]{"pRelSerial", "R10000001"};
        playing();
        tapGrid(R.drawable.selector_private_cloud_btn);
        Intent opened = start.started(EZReactBizActivity.class);
        assertEquals("ServicePrivateCloud", opened.getStringExtra("biz"));
        assertEquals("R10000001", opened.getStringExtra("subSerial"));
    }

    @Test
    public void weChatShareMenuOnThePreviewPageSharesTheCameraToWeChat() throws Exception {
        playing();
        // the page's WeChat share (what its share listener's WeChat entry calls) offers friends and
        // Moments; Moments shares the camera through the share service, which finds no WeChat app
        live.shareToWx();
        shadowOf(Looper.getMainLooper()).idle();
        SelectMenuDialog.accessListView((SelectMenuDialog) ShadowDialog.getLatestDialog()).performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(preview.getString(com.videogo.open.R.string.wechatsdk_not_support_api_hint), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void encryptionGuidesDontRemindStopsItForGood() throws Exception {
        playing();
        // the camera is not encrypted: as it plays, its window's guide check asks to encrypt it;
        // "Don't remind me" ticked, cancel
        frames(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_check) != null);
        Dialog guide = ShadowDialog.getLatestDialog();
        guide.findViewById(R.id.dialog_check).performClick();
        HomeJobsFromStartTest.tapText(guide.getWindow().getDecorView(), preview.getString(R.string.cancel));
        assertEquals(Long.valueOf(-1L), LivePlayVariable.INSTANCE.getDEVICE_ENCRYPT_GUIDE_TIME().get(serial));
    }

    @Test
    public void cameraWithANewerFirmwareOffersTheUpgradeAsItPlays() throws Exception {
        // a camera of its own whose newer firmware waits on the platform (fetched at sign-in)
        serial = "P10000006";
        deviceFields = new String[]{"upgradeVersion", "V5.4.0"};
        playing();
        frames(() -> shownDialogWith(preview.getString(R.string.liveplay_upgrade_device_now)) != null);
    }

    @Test
    public void tapOnThePlayingPictureFocusesTheCameraThere() throws Exception {
        playing();
        tapWindow(true);
        // the camera is told the region of interest: the tapped point, the middle of the picture
        frames(() -> roi() != null);
        assertTrue(roi(), roi().contains("\"xCoord\":\"0.50\",\"yCoord\":\"0.50\""));
    }

    @Test
    public void turnedToLandscapeATapOnThePictureHidesItsOwnBar() throws Exception {
        playing();
        // turned (the page handles the turn itself)
        Configuration turned = new Configuration(preview.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        page.configurationChange(turned);
        shadowOf(Looper.getMainLooper()).idle();
        View bar = preview.findViewById(R.id.rl_normal_operation_view);
        assertTrue(bar.isShown());
        // stopped (a tap on a playing picture focuses the camera instead)
        preview.findViewById(R.id.land_liveplay_play).performClick();
        frames(() -> live.getCurrentPresenter().getPlayerDataHolder().getPlayStatus() == PlayStatus.STATUS_STOP);
        tapWindow(false);
        assertFalse(bar.isShown());
        // the bar's buttons go with it
        assertFalse(preview.findViewById(R.id.land_liveplay_play).isShown());
    }

    @Test
    public void fishEyeViewTurnsWhenDraggedAndZoomsWhenPinched() throws Exception {
        serial = "P10000007";
        moreAbilities.put(91, "1");
        playing();
        // four PTZ views (mode 0) of a ceiling mount; the first one dragged right turns right
        live.changeFecMode(3, 0);
        View first = window().findViewById(R.id.ptz_1);
        IFecMediaPlayer fec = live.getCurrentPresenter().getRealPlayerManager().getFECMediaPlayer();
        long time = SystemClock.uptimeMillis();
        first.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
        first.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 60, 10, 0));
        first.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 60, 10, 0));
        assertTrue(fec.getFecMovePosition()[0].x > 0);
        // two fingers spread apart zoom it in: the fish-eye player shows it larger
        float[][] fingers = {{0, 400}, {0, 400}, {0, 500}, {0, 700}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE};
        for (int i = 0; i < actions.length; i++) {
            int count = i == 0 ? 1 : 2;
            MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
            MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[count];
            for (int f = 0; f < count; f++) {
                ids[f] = new MotionEvent.PointerProperties();
                ids[f].id = f;
                at[f] = new MotionEvent.PointerCoords();
                at[f].x = fingers[i][f];
                at[f].y = 100;
            }
            first.dispatchTouchEvent(MotionEvent.obtain(time, time + 200 + 50 * i, actions[i], count, ids, at, 0, 0, 1f, 1f, 0, 0, 0, 0));
        }
        Field player = FecMediaPlayer.class.getDeclaredField("player");
        player.setAccessible(true);
        float[] shown = ((EZFECMediaPlayer) player.get(fec)).getFecPosition(0);
        assertTrue(Arrays.toString(shown), shown[2] > 1f);
    }

    @Test
    public void cameraWhoseStreamIsNotSharedYetShowsTheGuideThatOpensItsSetting() throws Exception {
        // smart distribution (ability 418), not yet allowed on the platform
        serial = "P10000008";
        moreAbilities.put(418, "1");
        playing();
        frames(() -> preview.getString(R.string.liveplay_shunt_guide_text).equals(hint()));
        // a tap on the guide opens the camera's stream sharing setting
        preview.findViewById(R.id.device_hint_text).performClick();
        Intent opened = start.started(EZReactBizActivity.class);
        assertEquals("YXDeviceSetting", opened.getStringExtra("biz"));
        assertEquals(serial, opened.getStringExtra("subSerial"));
        assertNull(hint());
    }

    @Test
    public void sharedCamerasNoticeShowsWithItsValidTimeAndOnceReadLosesItsDot() throws Exception {
        // a camera another account shares with this one; its owner left a notice valid for a day
        serial = "P10000009";
        deviceFields = new String[]{"isShared", "1"};
        notice = "Please leave the camera where it is";
        noticeUntil = System.currentTimeMillis() + 24 * 3600 * 1000L;
        playing();
        // fetched as the window plays: the notice button shows with its unread dot
        View button = preview.findViewById(R.id.liveplay_notice);
        frames(button::isShown);
        assertTrue(preview.findViewById(R.id.share_notice_hint).isShown());
        button.performClick();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(shown), shown instanceof ShareNoticePopupWindow && shown.isShowing());
        List<String> texts = HomeJobsFromStartTest.texts(shown.getWindow().getDecorView());
        String until = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(noticeUntil));
        assertTrue(texts.toString(), texts.contains(notice)
                && texts.contains(preview.getString(R.string.liveplay_share_notice_valid_time, until)));
        assertFalse(preview.findViewById(R.id.share_notice_hint).isShown());
    }

    @Test
    public void shopCamerasPassengerFlowEntryOpensItsPage() throws Exception {
        // passenger flow statistics (ability 53)
        serial = "P10000010";
        moreAbilities.put(53, "1");
        playing();
        tapGrid(R.drawable.selector_flow_statistic_btn);
        String opened = URLDecoder.decode(start.started(CommonWebActivity.class).getStringExtra(WebUtil.EXTRA_POST_DATA), "UTF-8");
        assertTrue(opened, opened.contains("/h5/mobile/page/passengers/index.jsp?deviceSerial=" + serial + "&channelNo=1"));
    }

    @Test
    public void cameraWhoseMemoryCardWantsInitialisingOffersItAsItStarts() throws Exception {
        serial = "P10000011";
        deviceFields = new String[]{"diskState", "2"};
        playing();
        Dialog format = shownDialogWith(preview.getString(R.string.play_component_sd_card_format_tip));
        assertNotNull(format);
        HomeJobsFromStartTest.tapText(format.getWindow().getDecorView(), preview.getString(R.string.play_component_storage_format));
        assertEquals(serial, start.started(StorageStateActivity.class).getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
    }

    @Test
    public void reactNativeBannerShowsUnderTheLiveViewWhileNoPanelCoversIt() throws Exception {
        playing();
        View banner = preview.findViewById(R.id.play_rn_container);
        assertFalse(banner.isShown());
        // the React Native side asks for its banner
        OblatixRNManager rn = new OblatixRNManager(new ReactApplicationContext(preview));
        rn.showLivePlayRNBanner(true, serial, 1);
        assertTrue(banner.isShown());
        // with the PTZ panel open it stays hidden
        tapGrid(R.drawable.selector_ptz_btn);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        rn.showLivePlayRNBanner(true, serial, 1);
        assertFalse(banner.isShown());
    }

    /**
     * A camera on the LAN, from the start: the Me tab's tools open the LAN device list, the search
     * finds the camera, the login typed for it succeeds on the device, and the router's choice for a
     * LAN camera (asked with the talking flag) opens the live player in LAN mode, which plays it.
     */
    @Test
    public void lanCameraFromTheMeTabsToolsPlaysInTheLivePlayer() throws Exception {
        LivePlayerOperationPresenter player = lanPlayer("YX" + (10000000 + new Random().nextInt(89999999)));
        assertEquals(PlayerDataType.LAN, player.getCurrentPresenter().getPlayerDataHolder().getPlayerDataType());
        assertEquals(com.videogo.live.base.item.PlayStatus.STATUS_PLAY, player.getCurrentPresenter().getPlayerDataHolder().getPlayStatus());
    }

    @Test
    public void livePlayersServiceCardsCountTheirShowingAndOpenTheirPages() throws Exception {
        String serial = "YX" + (10000000 + new Random().nextInt(89999999));
        // the camera's value-added services, as the platform lists them (none shown to it before)
        start = new HomeFromStart();
        start.call("POST", "v3/devices/" + serial + "/records/valueAdd_1", RequestBody.create(MediaType.parse("application/json"),
                "{\"valueAddedInfoList\":[{\"valueAddedTypeCode\":\"12\",\"serviceMainTitle\":\"Cloud video\","
                        + "\"clickAction\":{\"isRnPage\":false,\"url\":\"https://example.org/cloud\"}}],\"collapseSize\":3,"
                        + "\"allServiceText\":\"All services\",\"moreClickAction\":{\"isRnPage\":false,\"url\":\"https://example.org/all\"}}"),
                start.setupSession);
        lanPlayer(serial);
        LivePlayerActivity page = lanPage.get();
        // the card shows, and its showing is counted for the camera
        assertTrue(PlayerPages.frames(() -> HomeJobsFromStartTest.texts(page.getWindow().getDecorView()).contains("Cloud video")));
        assertTrue(PlayerPages.frames(() -> GlobalVariable.VALUE_ADD_EXPOSE_MAP.get().get(serial + "-1") != null));
        assertEquals("12:1", GlobalVariable.VALUE_ADD_EXPOSE_MAP.get().get(serial + "-1").exposeInfo);
        // tapped, it opens its page; the "all services" link opens the list's
        HomeJobsFromStartTest.tapText(page.getWindow().getDecorView(), "Cloud video");
        assertEquals("https://example.org/cloud", start.started(CommonWebActivity.class).getStringExtra(WebUtil.EXTRA_URL));
        HomeJobsFromStartTest.tapText(page.getWindow().getDecorView(), "All services");
        assertEquals("https://example.org/all", start.started(CommonWebActivity.class).getStringExtra(WebUtil.EXTRA_URL));
    }

    @Test
    public void livePlayersWeChatMenuSharesTheCameraToWeChat() throws Exception {
        String serial = "YX" + (10000000 + new Random().nextInt(89999999));
        // a camera of the account, on the LAN
        start = new HomeFromStart().camera(serial);
        LivePlayerOperationPresenter player = lanPlayer(serial);
        // the player's WeChat share menu (shown once the camera's share info is fetched) offers friends
        // and Moments; Moments shares the camera through the share service, which finds no WeChat app
        player.getOperationView().showWxShareMenuDialog();
        SelectMenuDialog.accessListView((SelectMenuDialog) ShadowDialog.getLatestDialog()).performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(start.app.getString(com.videogo.open.R.string.wechatsdk_not_support_api_hint), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The LAN camera with that serial, found from the Me tab's tools and logged in, opened in the
     * talking live player (LAN mode), which plays it. Signs in first (on the start made already, if any).
     */
    private LivePlayerOperationPresenter lanPlayer(String serial) throws Exception {
        String ip = "192.168.1." + (100 + new Random().nextInt(100));
        Sadp.getInstance().addLanDevice(serial, "a4:14:37:00:00:02", ip).byActivated = 0;
        HCNetSDK.getInstance().addDevice(ip, 8000, "admin", "Camera#2024");
        HCNetSDK.getInstance().setDeviceInfo(ip, 8000, serial, 1);

        if (start == null) {
            start = new HomeFromStart();
        }
        start.signIn();
        shadowOf((ConnectivityManager) start.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        start.main.findViewById(com.videogo.R.id.tab_more_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity meTab = start.main.getLocalActivityManager().getActivity(MainTabActivity.MainMenu.MORE.name());
        EZRNBusinessMoudle.getInstance(new ReactApplicationContext(meTab)).showToolsViewController();
        start.open(PersonalToolsActivity.class).findViewById(com.videogo.R.id.lan_net_device_view).performClick();
        start.open(LandevicePrepareActivity.class).findViewById(com.videogo.R.id.btnNext).performClick();
        LanDeviceListActivity list = start.open(LanDeviceListActivity.class);

        // the search lists the camera; tapped, it asks for the device's login
        int[] row = {-1};
        HomeFromStart.await(() -> {
            for (int i = 0; i < list.deviceAdapter.getCount(); i++) {
                if (serial.equals(((LanDeviceInfo) list.deviceAdapter.getItem(i)).getSzSerialNO())) {
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        });
        list.deviceAdapter.getView(row[0], null, list.mDeviceView.getRefreshableView()).performClick();
        AlertDialog login = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) login.findViewById(com.videogo.R.id.login_name)).setText("admin");
        ((EditText) login.findViewById(com.videogo.R.id.login_pwd)).setText("Camera#2024");
        login.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent intent = start.started(LivePlayerActivity.class);
        assertEquals(serial, intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
        assertEquals(1, intent.getIntExtra("com.videogo.EXTRA_CHANNEL_NO", -1));
        assertTrue(intent.getBooleanExtra("com.videogo.EXTRA_LAN_FLAG", false));

        // the player's performance profiler reposts its frame callback forever on a running Choreographer
        ShadowChoreographer.setPaused(true);
        lanPage = PlayerPages.shown(LivePlayerActivity.class, intent);
        LivePlayerOperationPresenter player = PlayerPages.operationPresenter(lanPage.get());
        PlayerPages.frames(() -> player.getCurrentPresenter().getPlayerDataHolder().getPlayStatus()
                == com.videogo.live.base.item.PlayStatus.STATUS_PLAY);
        return player;
    }

    /** The preset list's first row as the panel shows it. */
    @SuppressWarnings("unchecked")
    private static RecyclerView.ViewHolder presetRow(RecyclerView presets) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) presets.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(presets, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        return row;
    }

    /**
     * Signs in with a camera whose head turns both ways, keeps presets and talks (abilities 2, 30,
     * 31, 34), taps it in the home list and plays it on the preview page it opens.
     */
    private void playing() throws Exception {
        tapPlay();
        // the play starts on Rx's io threads; its states come back on the main looper, behind the
        // frame that the window's relayout waits for
        frames(() -> live.getCurrentPresenter().getPlayerDataHolder().getPlayStatus() != PlayStatus.STATUS_START);
        assertEquals(PlayStatus.STATUS_PLAY, live.getCurrentPresenter().getPlayerDataHolder().getPlayStatus());
    }

    /** Opens the camera's preview page from the home list and taps its play button unless it plays. */
    private void tapPlay() throws Exception {
        String[] abilities = new String[Math.max(40, moreAbilities.keySet().stream().max(Integer::compare).orElse(0))];
        Arrays.fill(abilities, "0");
        abilities[2 - 1] = talk;
        abilities[30 - 1] = "1";
        abilities[31 - 1] = "1";
        abilities[34 - 1] = "1";
        moreAbilities.forEach((number, value) -> abilities[number - 1] = value);
        start = new HomeFromStart().camera(serial, String.join("|", abilities), deviceFields);
        if (cloud) {
            start.call("POST", "v3/clouds/" + serial + "/enable", new FormBody.Builder().build(), start.setupSession);
            long now = System.currentTimeMillis();
            start.call("POST", "v3/standin/cloudvideos", new FormBody.Builder().add("deviceSerial", serial)
                    .add("channelNo", "1").add("startTime", String.valueOf(now - 3600000)).add("stopTime", String.valueOf(now - 3000000))
                    .add("videoType", "1").build(), null);
        }
        if (encryptedWith != null) {
            start.call("PUT", "v3/devices/" + serial + "/encrypt", new FormBody.Builder().add("type", "1")
                    .add("newPassword", encryptedWith).build(), start.setupSession);
        }
        if (notice != null) {
            start.call("POST", "v3/standin/devices/" + serial + "/sharenotice", new FormBody.Builder().add("message", notice)
                    .add("creatorServiceExpireDate", String.valueOf(noticeUntil)).build(), start.setupSession);
        }
        if (playLimit != null) {
            start.call("POST", "v3/standin/users/playlimit", new FormBody.Builder()
                    .add("streamStopTimeMs", String.valueOf(playLimit)).build(), start.setupSession);
        }
        shadowOf(start.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        HomePageActivity home = start.signIn();
        if (playLimit != null) {
            // the sign-in reads the account's system configuration from the server
            HomeFromStart.await(() -> {
                SystemConfigInfo config = SystemConfigRepository.getSystemConfig().local();
                return config != null && config.streamStopTimeMs == playLimit;
            });
        }
        View list = home.coordinatorLayout.viewPagerAdapter.getCurrentFragment().getView();
        HomeFromStart.await(() -> HomeJobsFromStartTest.texts(list).contains(serial));
        // the preview page's performance profiler reposts its frame callback forever on a running
        // Choreographer: from here frames come as the test advances the clock
        ShadowChoreographer.setPaused(true);

        HomeJobsFromStartTest.tapText(list, serial);
        Intent[] found = new Intent[1];
        HomeFromStart.await(() -> {
            for (Intent i = start.nextStarted(); i != null; i = start.nextStarted()) {
                if (i.getComponent() != null && PreviewBackActivity.class.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        assertEquals(serial, found[0].getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
        assertEquals(1, found[0].getIntExtra("com.videogo.EXTRA_CHANNEL_NO", -1));

        // the page opens on the live view and starts its window's play in onCreate, on Rx's io
        // threads; the window's picture surface comes once it is drawn, before the stream on a phone:
        // PlayerPages holds the io work until then (a quick io thread would find no surface, and
        // the play would fail)
        page = PlayerPages.shown(PreviewBackActivity.class, found[0]);
        preview = page.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(preview.isFinishing());

        // the live window's play button plays the camera: the player stand-in reports it playing
        // (the page may have started it by itself already, and the button would stop it)
        live = livePresenter(preview);
        PlayStatus shown = live.getCurrentPresenter().getPlayerDataHolder().getPlayStatus();
        if (shown != PlayStatus.STATUS_PLAY && shown != PlayStatus.STATUS_START) {
            preview.findViewById(R.id.liveplay_play).performClick();
        }
    }

    /**
     * A tap on the live picture (in the middle, or near its corner where a stopped window shows no
     * play button), confirmed once no second tap can follow.
     */
    private void tapWindow(boolean middle) {
        // laid out first (frames come as the clock advances)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View picture = preview.findViewById(R.id.play_content);
        long time = SystemClock.uptimeMillis();
        float x = middle ? picture.getWidth() / 2f : 5;
        float y = middle ? picture.getHeight() / 2f : 5;
        picture.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** The region of interest the camera was told (its setting on the stand-in server), or null. */
    private String roi() {
        try {
            JSONObject value = start.call("GET", "v3/standin/devices/" + serial + "/config/1/ROI", null, start.setupSession);
            return value.isNull("value") ? null : value.getString("value");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The dialog showing that text, or null. */
    private static Dialog shownDialogWith(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && HomeJobsFromStartTest.texts(dialog.getWindow().getDecorView()).contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    /** The live window (its item view) on the page. */
    private View window() {
        return (View) preview.findViewById(R.id.texture_view).getParent();
    }

    /** The hint shown over the page (a device hint, the poor network), or null. */
    private String hint() {
        TextView text = preview.findViewById(R.id.device_hint_text);
        return text != null && text.isShown() ? text.getText().toString() : null;
    }

    private String capturePath() {
        return live.getCurrentPresenter().getPlayerDataHolder().getOperationInfo(OperationType.CAPTURE, false).getCapturePath();
    }

    /** Taps the button of the page's operation grid drawn with the icon. */
    private void tapGrid(int icon) {
        View button = findIcon(preview.findViewById(R.id.operation_layout), icon);
        assertNotNull("no such button in the grid", button);
        ((View) button.getParent()).performClick();
    }

    private static View findIcon(View view, int icon) {
        if (view.getId() == R.id.operation_icon && view.getBackground() != null && view.getBackground().getConstantState()
                == view.getContext().getDrawable(icon).getConstantState()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findIcon(((ViewGroup) view).getChildAt(i), icon);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Lets frames pass until done: with the Choreographer paused, a layout's sync barrier holds
     * the main looper's messages until the clock reaches the next frame.
     */
    private static void frames(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("not done in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** The live plugin's page presenter, which holds the window's play state. */
    private static YsLiveOperationPresenter livePresenter(PreviewBackActivity preview) throws Exception {
        Field plugins = PreviewBackActivity.class.getDeclaredField("mPlugins");
        plugins.setAccessible(true);
        for (Object plugin : (List<?>) plugins.get(preview)) {
            if (plugin instanceof YsLivePlayPlugin) {
                Field presenter = YsLivePlayPlugin.class.getDeclaredField("operationPresenter");
                presenter.setAccessible(true);
                return (YsLiveOperationPresenter) presenter.get(plugin);
            }
        }
        throw new AssertionError("no live plugin on the page");
    }

    @Test
    public void landscapeBarShowsOnlyInLandscapeAndComesBackAfterATurnToPortraitAndBack() throws Exception {
        playing();
        // the portrait page shows neither the landscape title nor the landscape bar
        View title = preview.findViewById(R.id.landscape_layout).findViewById(R.id.rl_title);
        View bar = preview.findViewById(R.id.landscape_layout).findViewById(R.id.rl_normal_operation_view);
        assertFalse(title.isShown());
        assertFalse(bar.isShown());
        // in landscape a tap on the stopped picture hides them
        turn(Configuration.ORIENTATION_LANDSCAPE);
        preview.findViewById(R.id.land_liveplay_play).performClick();
        frames(() -> live.getCurrentPresenter().getPlayerDataHolder().getPlayStatus() == PlayStatus.STATUS_STOP);
        tapWindow(false);
        assertFalse(bar.isShown());
        // turned to portrait and back, they show again
        turn(Configuration.ORIENTATION_PORTRAIT);
        turn(Configuration.ORIENTATION_LANDSCAPE);
        assertTrue(title.isShown());
        assertTrue(bar.isShown());
    }

    /** Turns the phone (the page handles the turn itself). */
    private void turn(int orientation) {
        Configuration turned = new Configuration(preview.getResources().getConfiguration());
        turned.orientation = orientation;
        page.configurationChange(turned);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void offlineCamerasWindowShowsOnlyItsOfflineStateWhoseNoticeButtonTurnsTheNoticeOn() throws Exception {
        String serial = "LO" + (10000000 + new Random().nextInt(89999999));
        // the camera is switched off; an app link opens it in the talking live player
        start = new HomeFromStart().offlineCamera(serial);
        PlayerLinkFromStartTest.openLink(start, new JSONObject().put("type", "router").put("path", "/livePlay/LivePlayerActivity")
                .put("com.videogo.EXTRA_DEVICE_ID", serial).put("com.videogo.EXTRA_CHANNEL_NO", 1));
        LivePlayerActivity player = start.player(LivePlayerActivity.class);
        View offline = player.findViewById(com.videogo.live.R.id.offline_layout);
        View notice = player.findViewById(com.videogo.live.R.id.offline_notice);
        assertTrue(PlayerPages.frames(() -> offline.isShown() && notice.getWidth() > 0));
        // the window shows the offline state's time, help and notice, and nothing of another state
        ViewGroup status = (ViewGroup) offline.getParent();
        assertTrue(player.findViewById(com.videogo.live.R.id.offline_time).isShown());
        assertTrue(player.findViewById(com.videogo.live.R.id.offline_help).isShown());
        List<View> views = new ArrayList<>(Arrays.asList(status));
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (view instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) {
                    views.add(((ViewGroup) view).getChildAt(c));
                }
            } else if (view.isShown()) {
                assertTrue(view.toString(), view.getParent() == offline);
            }
        }
        // a tap where "Notify me when online" shows asks to turn the notice on; confirmed, the camera has it on
        int[] at = new int[2];
        int[] from = new int[2];
        notice.getLocationInWindow(at);
        status.getLocationInWindow(from);
        float x = at[0] - from[0] + notice.getWidth() / 2f;
        float y = at[1] - from[1] + notice.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        status.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        status.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(PlayerPages.frames(() -> ShadowDialog.getLatestDialog() instanceof EZDialog));
        ((EZDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        HomeFromStart.await(() -> {
            try {
                JSONObject values = start.call("GET", "v3/devices/" + serial + "/config/offlineNotify", null, start.setupSession)
                        .optJSONObject("data");
                return values != null && "1".equals(values.optString("enable"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void fishEyeCamerasPanelOffersItsModesAndTheOneTappedShowsOnItsButtonAndPlaysAgainOnceReopened() throws Exception {
        // a fish-eye camera (ability 91) whose ceiling mount (ability 312) corrects to the four PTZ
        // views (1), 180 (2) and 360 degrees (4) besides the original picture (8)
        moreAbilities.put(91, "1");
        moreAbilities.put(312, "15");
        playing();
        tapGrid(R.drawable.selector_fisheye_null_btn);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View panel = preview.findViewById(R.id.play_bus);
        List<String> offered = HomeJobsFromStartTest.texts(panel);
        for (int mode : new int[]{R.string.liveplay_fish_eye, R.string.liveplay_panorama_180, R.string.liveplay_panorama_360,
                R.string.liveplay_ptz_4}) {
            assertTrue(offered.toString(), offered.contains(preview.getString(mode)));
        }
        HomeJobsFromStartTest.tapText(panel, preview.getString(R.string.liveplay_panorama_180));
        // the grid's fish-eye button shows the mode just picked
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(findIcon(preview.findViewById(R.id.operation_layout), R.drawable.selector_fisheye_180_btn));
        // left and opened again from the home list: the fish-eye player plays the mode picked
        reopen();
        EZFECMediaPlayer fec = fecPlayer();
        assertEquals(1, fec.getCorrectMode());
        assertEquals(3, fec.getPlaceMode());
    }

    @Test
    public void previewPageLeftAndReturnedToSeveralTimesPlaysOnEachReturn() throws Exception {
        playing();
        // each return refreshes the camera's data (its operations) while the play comes back
        for (int i = 0; i < 8; i++) {
            page.pause().stop();
            page.restart().start().resume();
            frames(() -> live.getCurrentPresenter().getPlayerDataHolder().getPlayStatus() == PlayStatus.STATUS_PLAY);
        }
    }

    @Test
    public void previewPagesOperationGridShowsTheWordUnderEachButton() throws Exception {
        playing();
        List<String> words = HomeJobsFromStartTest.texts(preview.findViewById(R.id.operation_layout));
        for (int word : new int[]{R.string.liveplay_operation_capture, R.string.liveplay_operation_record,
                R.string.liveplay_operation_ptz, R.string.liveplay_operation_talk}) {
            assertTrue(words.toString(), words.contains(preview.getString(word)));
        }
    }

    /** Leaves the preview page and taps the camera in the home list again; its new page once it plays. */
    private void reopen() throws Exception {
        page.pause().stop().destroy();
        // back on the home page, which the router starts pages from again
        XRouter.getRouter().getActivityManager().setTopActivity(start.home);
        HomeJobsFromStartTest.tapText(start.home.coordinatorLayout.viewPagerAdapter.getCurrentFragment().getView(), serial);
        page = PlayerPages.shown(PreviewBackActivity.class, start.started(PreviewBackActivity.class));
        preview = page.get();
        live = livePresenter(preview);
        PlayStatus shown = live.getCurrentPresenter().getPlayerDataHolder().getPlayStatus();
        if (shown != PlayStatus.STATUS_PLAY && shown != PlayStatus.STATUS_START) {
            preview.findViewById(R.id.liveplay_play).performClick();
        }
        frames(() -> live.getCurrentPresenter().getPlayerDataHolder().getPlayStatus() == PlayStatus.STATUS_PLAY);
    }

    /** The fish-eye player the window plays through. */
    private EZFECMediaPlayer fecPlayer() throws Exception {
        Field player = FecMediaPlayer.class.getDeclaredField("player");
        player.setAccessible(true);
        return (EZFECMediaPlayer) player.get(live.getCurrentPresenter().getRealPlayerManager().getFECMediaPlayer());
    }
}
