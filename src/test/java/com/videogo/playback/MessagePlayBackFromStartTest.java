package com.videogo.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.videogo.live.PlayerPages;
import com.videogo.home.HomeFromStart;
import com.videogo.message.detail.MessageImageActivity;
import com.videogo.model.v3.message.MsgInfo;
import com.videogo.playback.ui.PlaybackActivity;
import com.videogo.playback.ui.core.PlaybackStatus;
import com.videogo.playback.ui.history.HistoryPlaybackPlugin;
import com.videogo.playback.ui.history.HistoryTimeBar;
import com.videogo.playback.ui.message.MessagePlayBackActivity;
import com.videogo.reactnative.moudle.EZRNMessaageMoudle;
import com.videogo.remoteplayback.RemotePlayBackFile;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.player.StreamClientManager;
import com.videogo.user.AccountTestBase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;

/**
 * An alarm message's recording from the app's start: signed in, the Messages tab lists the camera's
 * alarm; its detail page (a React Native page) opens the full message, whose video button plays the
 * recording around the alarm, here the camera's cloud video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class MessagePlayBackFromStartTest {
    private HomeFromStart start;
    private final java.util.List<ActivityController<?>> screens = new java.util.ArrayList<>();

    @After
    public void close() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                screens.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // closed by the screen itself
            }
        }
        if (start != null) {
            start.close();
        }
    }

    @Test
    public void anAlarmsVideoButtonPlaysItsRecording() throws Exception {
        String serial = "M" + System.nanoTime() % 100000000L;
        start = new HomeFromStart();
        // a camera of the account whose storage card works (abilities told, as the current firmware does)
        start.call("POST", "v3/userdevices/v1/devices", new FormBody.Builder().add("deviceSerial", serial)
                .add("validateCode", "ABCDEF").add("supportExtShort", "1").add("diskNum", "1").add("diskState", "0")
                .build(), start.setupSession);
        long alarmTime = System.currentTimeMillis() - 3600_000L;
        // the camera recorded around the alarm on its card, and the alarm is the account's
        StreamClientManager.getInstance().getEZStreamClientManager().addRecordFile(serial, 1, alarmTime - 60_000L, alarmTime + 120_000L);
        // the alarm's picture, and its menu's video button
        MessagePlayBackActivity recording = alarmVideo(serial, alarmTime);
        // the card's recording, from the alarm's pre-time (10 s when the alarm tells none)
        RemotePlayBackFile playing = recording.playbackController.getRemotePlaybackFile();
        assertEquals(alarmTime - 60_000L, playing.getRemoteFileInfo().getStartTime().getTimeInMillis());
        assertEquals(alarmTime - 10_000L, playing.getStartTime().getTimeInMillis());

        // its full videos: the camera's card recordings of the day on the time bar, played from the clip's time
        assertTrue("full videos is off", recording.mFullVideosTv.isEnabled());
        AccountTestBase.reopenClicks();
        recording.mFullVideosTv.performClick();
        Intent opened = shadowOf(recording).getNextStartedActivity();
        PlaybackActivity full = playbackPage(opened);
        assertEquals(PlaybackActivity.PlaybackIndex.HISTORY, full.playbackIndex);
        HistoryTimeBar bar = full.getPlugin(HistoryPlaybackPlugin.class).portraitViewHolder.mTimeBar;
        HomeFromStart.await(() -> bar.getLocalFileList() != null && !bar.getLocalFileList().isEmpty());
        assertEquals(alarmTime - 60_000L, bar.getLocalFileList().get(0).getStartTime().getTimeInMillis());
        HomeFromStart.await(() -> full.playbackController.getPlaybackStatus() == PlaybackStatus.PLAYING);
        assertEquals(opened.getLongExtra("com.videogo.EXTRA_CALENDAR_TIME", 0),
                full.playbackController.getRemotePlaybackFile().getStartTime().getTimeInMillis());

        // its time bar dragged to a minute past the alarm and let go: play follows from there
        long chosen = alarmTime + 60_000L;
        long now = android.os.SystemClock.uptimeMillis();
        bar.onTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 200, 10, 0));
        int slop = android.view.ViewConfiguration.get(full).getScaledTouchSlop();
        bar.onTouchEvent(android.view.MotionEvent.obtain(now, now + 500, android.view.MotionEvent.ACTION_MOVE, 199 - slop, 10, 0));
        int x = 199 - slop - (int) Math.round((chosen - bar.getPositionTime()) * bar.getScale());
        bar.onTouchEvent(android.view.MotionEvent.obtain(now, now + 1000, android.view.MotionEvent.ACTION_MOVE, x, 10, 0));
        bar.onTouchEvent(android.view.MotionEvent.obtain(now, now + 2000, android.view.MotionEvent.ACTION_UP, x, 10, 0));
        long released = bar.getPositionTime();
        assertTrue("the bar is not at the chosen time", Math.abs(released - chosen) <= 1 / bar.getScale() + 1000);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        HomeFromStart.await(() -> full.playbackController.getPlaybackStatus() == PlaybackStatus.PLAYING
                && full.playbackController.getRemotePlaybackFile().getStartTime().getTimeInMillis() == released);
    }

    /** The playback page that intent opens, once its window is drawn. */
    private PlaybackActivity playbackPage(Intent opened) {
        assertEquals(PlaybackActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<PlaybackActivity> screen = Robolectric.buildActivity(PlaybackActivity.class, opened).create();
        screens.add(screen);
        PlayerPages.giveSurfaces(screen.get().mPlaybackView);
        return screen.start().postCreate(null).resume().visible().get();
    }

    /**
     * The message playback page that the picture's video button started, once it plays: its picture
     * surface comes once the window is drawn, before the player's worker (held meanwhile) gets to the
     * stream, as on a device.
     */
    private MessagePlayBackActivity playedFrom(MessageImageActivity picture) throws Exception {
        java.util.concurrent.CountDownLatch drawn = new java.util.concurrent.CountDownLatch(1);
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(task -> io.scheduleDirect(() -> {
            try {
                drawn.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            task.run();
        })));
        ActivityController<MessagePlayBackActivity> screen;
        try {
            screen = Robolectric.buildActivity(MessagePlayBackActivity.class,
                    PlaybackFromStart.started(MessagePlayBackActivity.class, picture)).create();
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        screens.add(screen);
        PlayerPages.giveSurfaces(screen.get().mPlaybackView);
        drawn.countDown();
        MessagePlayBackActivity recording = screen.start().postCreate(null).resume().visible().get();
        HomeFromStart.await(() -> recording.playbackController.getPlaybackStatus() == PlaybackStatus.PLAYING);
        return recording;
    }

    @Test
    public void aCloudOnlyCamerasAlarmPlaysItsCloudVideo() throws Exception {
        String serial = "M" + System.nanoTime() % 100000000L;
        start = new HomeFromStart();
        // a camera without a storage card, whose recordings go to cloud storage (abilities told)
        start.call("POST", "v3/userdevices/v1/devices", new FormBody.Builder().add("deviceSerial", serial)
                .add("validateCode", "ABCDEF").add("supportExtShort", "1").build(), start.setupSession);
        start.call("POST", "v3/clouds/" + serial + "/enable", new FormBody.Builder().build(), start.setupSession);
        long alarmTime = System.currentTimeMillis() - 3600_000L;
        // the cloud kept a video around the alarm
        String seqId = start.call("POST", "v3/standin/cloudvideos", new FormBody.Builder().add("deviceSerial", serial)
                .add("startTime", String.valueOf(alarmTime - 30_000L)).add("stopTime", String.valueOf(alarmTime + 60_000L))
                .build(), start.setupSession).getJSONObject("data").getString("seqId");

        MessagePlayBackActivity recording = alarmVideo(serial, alarmTime);

        // the cloud's video plays, from the alarm's pre-time
        RemotePlayBackFile playing = recording.playbackController.getRemotePlaybackFile();
        assertEquals(seqId, playing.getCloudFile().getFileName());
        assertEquals(alarmTime - 10_000L, playing.getStartTime().getTimeInMillis());
        // its full videos are the cloud page's
        assertTrue("full videos is off", recording.mFullVideosTv.isEnabled());
        AccountTestBase.reopenClicks();
        recording.mFullVideosTv.performClick();
        Intent page = shadowOf(recording).getNextStartedActivity();
        assertEquals(PlaybackActivity.PlaybackIndex.CLOUD.ordinal(), page.getIntExtra("com.videogo.EXTRA_INDEX", -1));
    }

    /**
     * Keeps an alarm of the camera at that time, signs in, opens the alarm's detail page from the Messages tab,
     * from it the full message, and plays the video from its menu's video button.
     */
    private MessagePlayBackActivity alarmVideo(String serial, long alarmTime) throws Exception {
        JSONObject kept = start.call("POST", "v3/standin/alarms", new FormBody.Builder().add("deviceSerial", serial)
                .add("alarmTime", String.valueOf(alarmTime)).add("alarmName", "Motion").build(), start.setupSession)
                .getJSONObject("data");
        start.signIn();

        // the Messages tab's alarm list, and the alarm's detail page
        Object[] alarm = PlaybackFromStart.alarmDetailPage(start.main);
        Activity page = (Activity) alarm[0];
        MsgInfo message = (MsgInfo) alarm[1];
        assertEquals(serial, message.getDeviceSerial());
        assertEquals(kept.getString("alarmId"), message.getMsgId());
        // its script opens the full message with the alarm it shows, as the server keeps it
        WritableNativeMap shown = new WritableNativeMap();
        for (java.util.Iterator<String> keys = kept.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = kept.get(key);
            if (value instanceof Number) {
                shown.putDouble(key, ((Number) value).doubleValue());
            } else {
                shown.putString(key, String.valueOf(value));
            }
        }
        WritableNativeArray list = new WritableNativeArray();
        list.pushMap(shown);
        WritableNativeMap detail = new WritableNativeMap();
        detail.putInt("index", 0);
        detail.putArray("alarmList", list);
        ReactApplicationContext react = new ReactApplicationContext(page);
        react.onHostResume(page);
        EZRNMessaageMoudle.getInstance(react).openMessageDetail(detail);
        ActivityController<MessageImageActivity> full = Robolectric.buildActivity(MessageImageActivity.class,
                PlaybackFromStart.started(MessageImageActivity.class, page)).setup();
        screens.add(full);
        shadowOf(Looper.getMainLooper()).idle();

        MessageImageActivity picture = full.get();
        AccountTestBase.reopenClicks();
        picture.mMoreButton.performClick();
        assertTrue("the video button is off", picture.mVideoButton.isEnabled());
        picture.mVideoButton.performClick();
        return playedFrom(picture);
    }
}
