/*
 * Back-button listener for the stranger screen. onClick wraps the click in a join point and a
 * closure and passes them to YsUserActionInterceptor.hookOnClick. The real action, applyOnClick
 * calling the activity's onBackPressed, runs when the interceptor runs that closure. The static
 * join-point part is built once in the static initializer, before any click.
 */
package com.videogo.cateye.member;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class StrangerDetectActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final StrangerDetectActivity activity;

    static {
        ajc$preClinit();
    }


   public StrangerDetectActivity$1(StrangerDetectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            interceptor.hookOnClick(new StrangerDetectActivity$1$AjcClosure1(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    public static final void applyOnClick(StrangerDetectActivity$1 listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("StrangerDetectActivity.java", StrangerDetectActivity$1.class);
        onClickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.cateye.member.StrangerDetectActivity$1", "android.view.View", "v", "", "void"), 129);
    }

    /**
     * Throws any Throwable unchanged without declaring it; the cast to T is erased, so checked
     * exceptions from the interceptor pass out of onClick.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
