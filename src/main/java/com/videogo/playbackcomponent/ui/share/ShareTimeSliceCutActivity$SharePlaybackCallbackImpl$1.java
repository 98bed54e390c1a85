/*
 * Retry listener that SharePlaybackCallbackImpl passes to the playback view's failure display.
 * Each click is wrapped, together with the view and a join point, into the matching AjcClosure1
 * and handed to YsUserActionInterceptor.hookOnClick. When the interceptor proceeds,
 * onRestartClickAdvice records a stat event and restarts playback on the owning activity's
 * controller. The static join point is created when the class loads, ahead of any click.
 */
package com.videogo.playbackcomponent.ui.share;

import android.view.View;

import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShareTimeSliceCutActivity$SharePlaybackCallbackImpl$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickJoinPoint;
    public final ShareTimeSliceCutActivity.SharePlaybackCallbackImpl this$1;

    static {
        createJoinPoints();
    }

    public ShareTimeSliceCutActivity$SharePlaybackCallbackImpl$1(ShareTimeSliceCutActivity.SharePlaybackCallbackImpl sharePlaybackCallbackImpl) {
        this.this$1 = sharePlaybackCallbackImpl;
    }

    public static void createJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ShareTimeSliceCutActivity.java", ShareTimeSliceCutActivity$SharePlaybackCallbackImpl$1.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playbackcomponent.ui.share.ShareTimeSliceCutActivity$SharePlaybackCallbackImpl$1", "android.view.View", "v", "", "void"), 146);
    }

    @Override
    public void onClick(View view) {
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new ShareTimeSliceCutActivity$SharePlaybackCallbackImpl$1$AjcClosure1(new Object[]{this, view, Factory.makeJP(onClickJoinPoint, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Reaches the activity's controller through the callback's getActivity and the static
     * getPlaybackController accessor. The stat event is recorded before the restart is attempted.
     */
    public static final void onRestartClickAdvice(ShareTimeSliceCutActivity$SharePlaybackCallbackImpl$1 recordCutTimeActivity$SharePlaybackCallbackImpl$1, View view, org.aspectj.lang.JoinPoint joinPoint) {
        HikStat.onEvent(13332);
        ShareTimeSliceCutActivity.getPlaybackController(recordCutTimeActivity$SharePlaybackCallbackImpl$1.this$1.getActivity()).restartPlayback();
    }

    // 将受检异常原样抛出，不做包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets checked throwables escape unwrapped; the RuntimeException return
        // type is never produced and only allows callers to write throw rethrow(...).
        throw (T) thrown;
    }
}
