package com.videogo.videotalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;

import com.oblatix.xrouter.XRouter;
import com.videogo.util.LocalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The video call job as the call screen runs it: an incoming call (role 1) rings, the user answers
 * and the call is talking once the caller's picture shows; hanging up ends it on the SDK (the
 * video talk SDK is the stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTalkActivityTest {

    private VideoTalkActivity openIncomingCall() {
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        XRouter.init(RuntimeEnvironment.getApplication());
        // the ring tone the phone plays while the call rings
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoTalkActivity.class)
                .putExtra("role", 1)
                .putExtra("room_id", 42)
                .putExtra("server", "localhost")
                .putExtra("server_port", 8765)
                .putExtra("device_serial", "W12345678")
                .putExtra("token", "t");
        ActivityController<VideoTalkActivity> controller = Robolectric.buildActivity(VideoTalkActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        VideoTalkActivity activity = controller.get();
        // The player's surface comes up: the call session is made and the phone rings.
        activity.surfaceListener.onSurfaceTextureAvailable(new SurfaceTexture(false), 320, 320);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void answeredCallTalksAndHangsUp() {
        VideoTalkActivity activity = openIncomingCall();
        assertEquals(VideoTalkActivity.TalkStateEnum.ANSWER_BEING_CALLED, activity.talkState);
        assertFalse(activity.videoTalk.isStarted());

        activity.operationManager.getAnswerOperation().rootView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.videoTalk.isStarted());
        assertEquals(42, activity.videoTalk.getRoomId());
        assertEquals(VideoTalkActivity.TalkStateEnum.ANSWER_TALKING, activity.talkState);

        activity.operationManager.getHangupOperation().rootView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.videoTalk.isStarted());
        assertTrue(activity.isFinishing());
    }
}
