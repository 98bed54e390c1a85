/*
 * The back-button listener for the sensitivity screen. onClick does not act directly: it packs
 * itself, the view and a join point into a closure and passes that closure to the user-action
 * interceptor. When the closure runs, it calls handleBackClick, which triggers the activity's back
 * handling. The static join point is built in a static block when the class loads, before any
 * click can arrive.
 */
package com.videogo.devicedetect.sensitivity;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class C31AlertSensibilityActivity$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public final C31AlertSensibilityActivity activity;

    public C31AlertSensibilityActivity$2(C31AlertSensibilityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Any Throwable from the interceptor is rethrown unchanged rather than wrapped.
            YsUserActionInterceptor.aspectOf().hookOnClick(new C31AlertSensibilityActivity$2$AjcClosure1(new Object[]{this, v, Factory.makeJP(onClickJoinPoint, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void handleBackClick(C31AlertSensibilityActivity$2 listener, View v, JoinPoint point) {
        listener.activity.onBackPressed();
    }

    /**
     * Throws any Throwable without declaring it, because the generic cast is unchecked. The
     * RuntimeException return type exists only so that callers can write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("C31AlertSensibilityActivity.java", C31AlertSensibilityActivity$2.class);
        onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.devicedetect.sensitivity.C31AlertSensibilityActivity$2", "android.view.View", "v", "", "void"), 117);
    }
}
