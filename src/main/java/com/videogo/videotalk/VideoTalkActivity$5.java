/*
 * Broadcast receiver that turns the talk's speaker on when a wired headset is unplugged and off
 * when one is plugged in. onReceive does not handle the intent directly. It builds an AspectJ join
 * point and a closure holding receiver, context, intent and join point, then passes the closure to
 * CrashInterceptor.hookBroadcastReceiver. The closure's run calls handleHeadsetPlug. The static
 * part ajc$tjp_0 is set in the static initializer, so it exists before any onReceive uses it.
 */
package com.videogo.videotalk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.text.TextUtils;

import com.videogo.hook.CrashInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VideoTalkActivity$5 extends BroadcastReceiver {

    public static JoinPoint.StaticPart ajc$tjp_0;
    public final VideoTalkActivity activity;

    public VideoTalkActivity$5(VideoTalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, context, intent);
        CrashInterceptor interceptor = CrashInterceptor.aspectOf();
        // VideoTalkActivity$5$AjcClosure1 reads these back by position: 0 receiver, 1 context, 2
        // intent, 3 join point. Reordering this array breaks the casts there.
        Object[] state = {this, context, intent, joinPoint};
        interceptor.hookBroadcastReceiver(new VideoTalkActivity$5$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    public static final void handleHeadsetPlug(VideoTalkActivity$5 receiver, Context context, Intent intent, JoinPoint joinPoint) {
        // The intent is handled only if three things hold: its action is the headset-plug action,
        // the activity still has a video talk object, and the intent carries a state extra.
        // Anything else is ignored.
        if (TextUtils.equals(AudioManager.ACTION_HEADSET_PLUG, intent.getAction()) && VideoTalkActivity.getVideoTalk(receiver.activity) != null && intent.hasExtra("state")) {
            // The AudioManager may be null, so it is checked before each system call. The talk
            // object is updated either way.
            AudioManager audioManager = (AudioManager) receiver.activity.getSystemService(Context.AUDIO_SERVICE);
            // state 0: headset unplugged, state 1: headset plugged in
            if (intent.getIntExtra("state", 0) == 0) {
                // Unplugged: the speaker is switched on both in the talk object and in the system
                // audio routing.
                VideoTalkActivity.getVideoTalk(receiver.activity).setSpeakerOn(true);
                if (audioManager != null) {
                    audioManager.setSpeakerphoneOn(true);
                }
            } else if (intent.getIntExtra("state", 0) == 1) {
                // Plugged in: the speaker is switched off in both places. Any state value other
                // than 0 or 1 changes nothing.
                VideoTalkActivity.getVideoTalk(receiver.activity).setSpeakerOn(false);
                if (audioManager != null) {
                    audioManager.setSpeakerphoneOn(false);
                }
            }
        }
    }

    static {
        // Runs once when the class loads, so ajc$tjp_0 is ready before the first broadcast
        // arrives.
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("VideoTalkActivity.java", VideoTalkActivity$5.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReceive", "com.videogo.videotalk.VideoTalkActivity$5", "android.content.Context:android.content.Intent", "context:intent", "", "void"), 457);
    }
}
