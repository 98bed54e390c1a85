/*
 * Tap listener for the playback view. onClick wraps the real work in a closure and hands it to the
 * user action interceptor, which runs onClickBody. onClickBody shows or hides the progress
 * controls while video is playing or paused, and otherwise passes the tap to the activity's
 * updatePlayState. The static join point descriptor is built once by the class initializer, before
 * any click can arrive.
 */
package com.videogo.playback.ui.message;

import android.view.View;

import com.videogo.playback.ui.core.PlaybackStatus;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public  class MessagePlayBackActivity$2 implements View.OnClickListener {
    /**
     * Filled by initJoinPoints from the static initializer. Each click combines it with this
     * listener and the view into a per-call join point.
     */
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public final MessagePlayBackActivity activity;
    public MessagePlayBackActivity$2(MessagePlayBackActivity activity) {
            this.activity = activity;
        }

     

    // Runs onClickBody through the user action interceptor
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            // The closure carries the same listener, view and join point that onClickBody needs,
            // so the interceptor can run the handler itself.
            YsUserActionInterceptor.aspectOf().hookOnClick(new MessagePlayBackActivity$2$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static final void onClickBody(MessagePlayBackActivity$2 listener, View v, JoinPoint joinPoint) {
        // In PLAYING or PAUSE a video frame is on screen, so a tap only toggles the controls. In
        // STOP or PLAY the tap goes to updatePlayState, which starts or stops playback.
        if (listener.activity.playbackRelay.getPlaybackStatus() == PlaybackStatus.PLAYING || listener.activity.playbackRelay.getPlaybackStatus() == PlaybackStatus.PAUSE) {
            MessagePlayBackActivity.invokeToggleControls(listener.activity);
        } else {
            MessagePlayBackActivity.invokeUpdatePlayState(listener.activity);
        }
    }

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("MessagePlayBackActivity.java", MessagePlayBackActivity$2.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.message.MessagePlayBackActivity$2", "android.view.View", "v", "", "void"), 601);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }
}
