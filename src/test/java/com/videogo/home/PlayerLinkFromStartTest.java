package com.videogo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ez.stream.EZStreamClientManager;
import com.videogo.applink.AppLinkActivity;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.hybrid.CommonWebActivity;
import com.videogo.live.PlayerPages;
import com.videogo.live.R;
import com.videogo.live.dvr.operation.DvrPlayerActivity;
import com.videogo.live.general.operation.LivePlayerActivity;
import com.videogo.live.widget.ActivityActivateDialog;
import com.videogo.live.widget.PlayAutoFocusView;
import com.videogo.message.leavemessage.LeaveMessageActivity;
import com.videogo.player.StreamClientManager;
import com.videogo.user.StandIn;
import com.videogo.util.GlobalVariable;
import com.videogo.util.WebUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.HashMap;
import java.util.Random;

import okhttp3.FormBody;

/**
 * The DVR player and the talking live player from the app's start, as the app opens them: the
 * signed-in app gets an app link whose id the server names as a router page (the player's route,
 * with its group, device and channel); the link screen opens it, and the player's window plays the
 * camera (player stand-in). The live player turns to landscape and back, focuses where its picture
 * is tapped, reloads a cloud list that failed, and opens the camera's message board, passenger flow,
 * microscope, cloud offer and cloud advert as the camera's abilities have them.
 */
public class PlayerLinkFromStartTest extends FromStartTestBase {
    private static final String SERIAL = "D20000001";

    @Test
    public void linkToTheDvrRouteOpensThePlayerOnTheCamera() throws Exception {
        start = new HomeFromStart().camera(SERIAL);
        openLink(start, new JSONObject().put("type", "router").put("path", "/livePlay/DvrPlayerActivity")
                .put("com.videogo.EXTRA_GROUP_ID", -1).put("com.videogo.EXTRA_DEVICE_ID", SERIAL)
                .put("com.videogo.EXTRA_CHANNEL_NO", 1));

        assertEquals(SERIAL, PlayerPages.playing(start.player(DvrPlayerActivity.class))
                .getPlayerDataHolder().getDeviceSerial());
    }

    /**
     * Signs in (the home list shows the camera), publishes the link's page on the server and opens
     * the link; the page the link screen starts is left for start.player.
     */
    static void openLink(HomeFromStart start, JSONObject page) throws Exception {
        start.call("POST", "standin/smslink", new FormBody.Builder().add("pageId", "71")
                .add("page", page.toString()).build(), null);
        start.listing(page.getString("com.videogo.EXTRA_DEVICE_ID"));
        Robolectric.buildActivity(AppLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/open?id=71"))).setup();
    }

    @Test
    public void livePlayerTurnsToLandscapeAndBack() throws Exception {
        ActivityController<LivePlayerActivity> page = shown(liveLink(serial()));
        LivePlayerActivity player = page.get();
        player.findViewById(R.id.full_btn).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.getRequestedOrientation());
        PlayerPages.turn(page, Configuration.ORIENTATION_LANDSCAPE);
        assertTrue(player.findViewById(R.id.horizontal_operate_layout).isShown());
        assertFalse(player.findViewById(R.id.operate_scroll).isShown());
        // back in landscape turns the page upright
        player.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        PlayerPages.turn(page, Configuration.ORIENTATION_PORTRAIT);
        assertFalse(player.findViewById(R.id.horizontal_operate_layout).isShown());
        assertTrue(player.findViewById(R.id.operate_scroll).isShown());
    }

    @Test
    public void tapOnTheLivePictureFocusesTheCameraThere() throws Exception {
        String serial = serial();
        LivePlayerActivity player = shown(liveLink(serial)).get();
        PlayerPages.playing(player);
        View picture = player.findViewById(R.id.play_item);
        long time = SystemClock.uptimeMillis();
        picture.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, picture.getWidth() / 2f, picture.getHeight() / 4f, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, picture.getWidth() / 2f, picture.getHeight() / 4f, 0));
        // the point goes to the camera as its region of interest; once it has it, the focus mark goes
        assertTrue(PlayerPages.frames(() -> config(serial, "ROI") != null));
        assertEquals("{\"xCoord\":\"0.50\",\"yCoord\":\"0.25\",\"width\":\"0.00\",\"height\":\"0.00\"}", config(serial, "ROI"));
        PlayAutoFocusView focus = player.findViewById(R.id.auto_focus);
        assertTrue(PlayerPages.frames(() -> !focus.isShowing()));
    }

    @Test
    public void focusMarkShownAgainWhileItFadesStaysShown() {
        ActivityController<android.app.Activity> screen = Robolectric.buildActivity(android.app.Activity.class).setup();
        PlayAutoFocusView focus = new PlayAutoFocusView(screen.get(), Robolectric.buildAttributeSet().build());
        screen.get().setContentView(focus);
        focus.show(0.5f, 0.5f);
        focus.dismiss(true);
        // a new tap before the fade has ended
        focus.show(0.5f, 0.25f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(focus.isShowing());
        assertTrue(focus.getChildAt(0).isShown() && focus.getChildAt(0).getAlpha() == 1f);
        screen.pause().stop().destroy();
    }

    @Test
    public void cloudListThatFailedLoadsAgainFromItsRetry() throws Exception {
        Intent link = liveLink(serial());
        // the platform can't be reached while the page opens
        System.setProperty(RetrofitFactory.SERVER_PROPERTY, "http://127.0.0.1:1/");
        RetrofitFactory.clearCache();
        LivePlayerActivity player = shown(link).get();
        View retry = player.findViewById(R.id.cloud_retry);
        assertTrue(PlayerPages.frames(retry::isShown));
        StandIn.start();
        retry.performClick();
        assertTrue(PlayerPages.frames(() -> !retry.isShown()));
    }

    @Test
    public void leaveMessageButtonOpensTheCamerasMessageBoard() throws Exception {
        String serial = serial();
        // ability 6: the camera keeps leave messages
        LivePlayerActivity player = shown(liveLink(serial, 6)).get();
        View button = player.findViewById(R.id.message_btn);
        assertTrue(PlayerPages.frames(button::isShown));
        button.performClick();
        assertEquals(serial, start.started(LeaveMessageActivity.class).getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
    }

    @Test
    public void passengerFlowCardAndEntryOpenTheCamerasPassengerFlowPage() throws Exception {
        String serial = serial();
        // abilities 53 and 147: a shop camera that counts its passengers
        LivePlayerActivity player = shown(liveLink(serial, 53, 147)).get();
        String page = "/h5/mobile/page/passengers/index.jsp?deviceSerial=" + serial + "&channelNo=1";
        View card = player.findViewById(R.id.smart_statistic_layout);
        assertTrue(PlayerPages.frames(card::isShown));
        card.performClick();
        assertTrue(URLDecoder.decode(start.started(CommonWebActivity.class).getStringExtra(WebUtil.EXTRA_POST_DATA), "UTF-8").contains(page));
        // (the click shuts ButterKnife's shared debounce until the main looper runs again)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        player.findViewById(R.id.passenger_btn).performClick();
        assertTrue(URLDecoder.decode(start.started(CommonWebActivity.class).getStringExtra(WebUtil.EXTRA_POST_DATA), "UTF-8").contains(page));
    }

    @Test
    public void microscopeRestoredClosesItsPanel() throws Exception {
        String serial = serial();
        // ability 60: a microscope camera
        LivePlayerActivity player = shown(liveLink(serial, 60)).get();
        PlayerPages.playing(player);
        player.findViewById(R.id.microscope_btn).performClick();
        View panel = player.findViewById(R.id.ptz_layout);
        assertTrue(PlayerPages.frames(() -> panel.isShown() && player.findViewById(R.id.close_btn) != null));
        player.findViewById(R.id.close_btn).performClick();
        // the lens is restored (operation 1), and the panel gives its place back to the operations
        assertTrue(PlayerPages.frames(() -> !panel.isShown()));
        EZStreamClientManager device = StreamClientManager.getInstance().getEZStreamClientManager();
        assertEquals(1, device.getMicroscopeControl(serial, 1)[0]);
        assertTrue(player.findViewById(R.id.operate_btn_scroll).isShown());
    }

    @Test
    public void newCameraIsOfferedTheCloudOnItsSecondPlay() throws Exception {
        String serial = serial();
        Intent link = liveLink(serial);
        String offer = "{\"biz\":\"CloudService\",\"entry\":\"activate\"}";
        start.call("POST", "v3/standin/activities", new FormBody.Builder().add("deviceSerial", serial).add("activityId", "6")
                .add("linkTo", offer).build(), null);
        // the add screen counts a new camera's plays from 0; it has played once
        HashMap<String, Integer> plays = GlobalVariable.NEW_DEVICE_PLAY_COUNT.get();
        plays.put(serial, 1);
        GlobalVariable.NEW_DEVICE_PLAY_COUNT.set(plays);
        PlayerPages.playing(shown(link).get());
        assertTrue(PlayerPages.frames(() -> ShadowDialog.getLatestDialog() instanceof ActivityActivateDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        assertEquals(offer, ((ActivityActivateDialog) ShadowDialog.getLatestDialog()).param);
        assertFalse(GlobalVariable.NEW_DEVICE_PLAY_COUNT.get().containsKey(serial));
    }

    @Test
    public void cloudOfferWithoutItsEntryClosesAgain() throws Exception {
        String serial = serial();
        Intent link = liveLink(serial);
        start.call("POST", "v3/standin/activities", new FormBody.Builder().add("deviceSerial", serial).add("activityId", "6")
                .add("linkTo", "{\"biz\":\"CloudService\"}").build(), null);
        HashMap<String, Integer> plays = GlobalVariable.NEW_DEVICE_PLAY_COUNT.get();
        plays.put(serial, 1);
        GlobalVariable.NEW_DEVICE_PLAY_COUNT.set(plays);
        PlayerPages.playing(shown(link).get());
        // the offer's dialog is opened, finds no page to show and closes: no empty window stays over the player
        assertTrue(PlayerPages.frames(() -> ShadowDialog.getLatestDialog() instanceof ActivityActivateDialog));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(PlayerPages.frames(() -> !offer.isShowing()));
    }

    @Test
    public void camerasCloudAdvertShowsWithItsCloudVideos() throws Exception {
        String serial = serial();
        Intent link = liveLink(serial);
        start.call("POST", "api/activity/adverList/add", new FormBody.Builder().add("deviceSerial", serial)
                .add("picUrl", start.server + "v3/files/1").add("picClickUrl", "https://example.org/cloud").build(), null);
        View advert = shown(link).get().findViewById(R.id.overdue_cloud_ad_image);
        assertTrue(PlayerPages.frames(advert::isShown));
    }

    private static String serial() {
        return "L" + (10000000 + new Random().nextInt(89999999));
    }

    /**
     * Signs in with a camera of those abilities (numbers from 1) and opens the app link to the
     * talking live player on it: the page the link screen starts.
     */
    private Intent liveLink(String serial, int... abilities) throws Exception {
        start = new HomeFromStart().camera(serial, HomeFromStart.abilities(150, abilities));
        openLink(start, new JSONObject().put("type", "router").put("path", "/livePlay/LivePlayerActivity")
                .put("com.videogo.EXTRA_DEVICE_ID", serial).put("com.videogo.EXTRA_CHANNEL_NO", 1));
        return start.started(LivePlayerActivity.class);
    }

    /** The player page shown as PlayerPages shows it, closed with the start's screens. */
    private ActivityController<LivePlayerActivity> shown(Intent page) {
        ShadowChoreographer.setPaused(true);
        return start.track(PlayerPages.shown(LivePlayerActivity.class, page));
    }

    /** A setting the camera keeps on the server (null while it has none). */
    private String config(String serial, String key) {
        try {
            JSONObject answer = start.call("GET", "v3/standin/devices/" + serial + "/config/1/" + key, null, start.setupSession);
            return answer.isNull("value") ? null : answer.getString("value");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
