/*
 * Title-bar back listener for ShareTimeSliceCutActivity whose clicks pass through
 * YsUserActionInterceptor before acting. onClick packs itself, the view and a join point into
 * ShareTimeSliceCutActivity$1$AjcClosure1 and hands that to hookOnClick. When the interceptor
 * proceeds, the closure calls onBackClickAdvice, which sends the activity back. The static join
 * point is built when the class loads, before any click.
 */
package com.videogo.playbackcomponent.ui.share;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShareTimeSliceCutActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickJoinPoint;
    public final ShareTimeSliceCutActivity activity;

    static {
        createJoinPoints();
    }

    public ShareTimeSliceCutActivity$1(ShareTimeSliceCutActivity recordCutTimeActivity) {
        this.activity = recordCutTimeActivity;
    }

    public static void createJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("ShareTimeSliceCutActivity.java", ShareTimeSliceCutActivity$1.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playbackcomponent.ui.share.ShareTimeSliceCutActivity$1", "android.view.View", "v", "", "void"), 227);
    }

    @Override
    public void onClick(View view) {
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new ShareTimeSliceCutActivity$1$AjcClosure1(new Object[]{this, view, Factory.makeJP(onClickJoinPoint, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Holds the real click body and is reached only through the closure, so the back action
     * happens only if the interceptor proceeds.
     */
    public static final void onBackClickAdvice(ShareTimeSliceCutActivity$1 recordCutTimeActivity$1, View view, org.aspectj.lang.JoinPoint joinPoint) {
        recordCutTimeActivity$1.activity.onBackPressed();
    }

    // 将受检异常原样抛出，不做包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets checked throwables escape unwrapped; the RuntimeException return
        // type is never produced and only allows callers to write throw rethrow(...).
        throw (T) thrown;
    }
}
