package com.videogo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.videogo.R;
import com.videogo.applink.AppLinkActivity;
import com.videogo.cateye.EmptyDeviceListActivity;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicedetect.defence.DetectionAlertActivity;
import com.videogo.live.PlayerPages;
import com.videogo.live.general.operation.LivePlayerActivity;
import com.videogo.message.MessageActivity;
import com.videogo.message.filter.MessageFilterActivity;
import com.videogo.util.LocalInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.List;
import java.util.Random;

import okhttp3.FormBody;

/**
 * The old message list from the app's start: the live player links to all of the camera's
 * messages, and the list it opens shows the camera's alarms that the cloud holds, and no other
 * camera's. With alarm messages off, the list's tip opens the account's devices whose alarms can be
 * switched on. The player page pauses the Choreographer, so the pages after it are given frames
 * (PlayerPages.frames).
 */
public class CameraMessagesFromStartTest extends FromStartTestBase {
    private final String serial = "YX" + (10000000 + new Random().nextInt(89999999));

    @Test
    public void moreMessagesOnTheLivePlayerListTheCamerasAlarms() throws Exception {
        // names of this test's own (the app's alarm store is a process-wide singleton)
        String motion = serial + " motion";
        String sound = serial + " sound";
        start = new HomeFromStart().camera(serial);
        alarm(serial, motion, 1_700_000_000_000L);
        alarm(serial, sound, 1_700_000_060_000L);
        alarm("YX00000001", "garage motion", 1_700_000_120_000L);

        MessageActivity messages = messagesFromThePlayer();
        PlayerPages.frames(() -> HomeJobsFromStartTest.texts(messages.messageListView).containsAll(List.of(motion, sound)));
        List<String> shown = HomeJobsFromStartTest.texts(messages.messageListView);
        assertTrue(shown.toString(), shown.containsAll(List.of(motion, sound)));
        assertFalse(shown.toString(), shown.contains("garage motion"));
        assertEquals(2, messages.messageAdapter.getList().size());
    }

    /**
     * Alarm messages off (as the settings' message switch leaves them): the list without its camera
     * filter (the filter page reset) shows the tip, which opens the account's devices that raise
     * alarms; the camera's row opens its alert page.
     */
    @Test
    public void tipWithAlarmMessagesOffOpensTheDevicesToSwitchAlarmsOn() throws Exception {
        // ability 1: the camera raises alarms (defence)
        start = new HomeFromStart().camera(serial, HomeFromStart.abilities(1, 1));
        alarm(serial, serial + " motion", 1_700_000_000_000L);
        LocalInfo.getInstance().setIsMessagePush(false);
        MessageActivity messages = messagesFromThePlayer();
        PlayerPages.frames(() -> HomeJobsFromStartTest.texts(messages.messageListView).contains(serial + " motion"));
        assertFalse(messages.warningView.isShown());

        messages.siftingsButton.performClick();
        MessageFilterActivity filter = start.open(MessageFilterActivity.class);
        PlayerPages.frames(() -> filter.findViewById(R.id.reset_button).isAttachedToWindow());
        filter.findViewById(R.id.reset_button).performClick();
        // frames also let the buttons' shared debounce open again
        PlayerPages.frames(() -> filter.mSelectedDeviceCameras.isEmpty());
        filter.findViewById(R.id.confirm_button).performClick();
        Shadows.shadowOf(messages).receiveResult(filter.getIntent(), Activity.RESULT_OK,
                Shadows.shadowOf(filter).getResultIntent());
        PlayerPages.frames(() -> messages.warningView.isShown());
        assertTrue(messages.warningView.isShown());

        messages.warningView.performClick();
        EmptyDeviceListActivity devices = start.open(EmptyDeviceListActivity.class);
        ListView list = devices.findViewById(R.id.device_list);
        String name = DeviceRepository.getDevice(serial, DeviceDataSource.ALL_FILTER).local().getName();
        PlayerPages.frames(() -> HomeJobsFromStartTest.texts(list).contains(name));
        assertEquals(name, HomeJobsFromStartTest.texts(list.getChildAt(0)).get(0));
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        assertEquals(serial, start.started(DetectionAlertActivity.class).getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
    }

    /**
     * An app link to the message list of a camera this phone does not hold (no such device in the
     * app's store): the list opens without a camera filter and shows the account's alarms.
     */
    @Test
    public void linkToTheMessagesOfACameraNotHeldOpensTheWholeList() throws Exception {
        String motion = serial + " motion";
        start = new HomeFromStart().camera(serial);
        alarm(serial, motion, 1_700_000_000_000L);
        start.call("POST", "standin/smslink", new FormBody.Builder().add("pageId", "71")
                .add("page", new JSONObject().put("type", "router").put("path", "/message/MessageActivity")
                        .put("com.videogo.EXTRA_DEVICE_ID", "YX00000002").toString()).build(), null);
        start.listing(serial);
        Robolectric.buildActivity(AppLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/open?id=71"))).setup();

        MessageActivity messages = start.open(MessageActivity.class);
        PlayerPages.frames(() -> HomeJobsFromStartTest.texts(messages.messageListView).contains(motion));
        assertTrue(HomeJobsFromStartTest.texts(messages.messageListView).contains(motion));
        assertFalse(messages.hasSelectedFilters());
    }

    /** The camera raises an alarm (the devices' side of the stand-in server). */
    private void alarm(String camera, String name, long time) throws Exception {
        start.call("POST", "v3/standin/alarms", new FormBody.Builder().add("deviceSerial", camera)
                .add("alarmName", name).add("alarmTime", String.valueOf(time)).build(), start.setupSession);
    }

    /**
     * Signed in, the camera's live player, which an app link's router page opens (as it opens any
     * route), and the message list its "all messages" link opens.
     */
    private MessageActivity messagesFromThePlayer() throws Exception {
        PlayerLinkFromStartTest.openLink(start, new JSONObject().put("type", "router").put("path", "/livePlay/LivePlayerActivity")
                .put("com.videogo.EXTRA_DEVICE_ID", serial).put("com.videogo.EXTRA_CHANNEL_NO", 1));
        LivePlayerActivity player = start.player(LivePlayerActivity.class);
        player.findViewById(R.id.all_message).performClick();
        return start.open(MessageActivity.class);
    }
}
