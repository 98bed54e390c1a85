/*
 * Back-button listener for the device picker's title bar. onClick does no work itself: it builds a
 * join point from the static part prepared at class load, wraps itself, the view and that join
 * point in SelectDeviceActivity$1$AjcClosure1, and passes the closure to the user-action
 * interceptor's hookOnClick. onClickBody, reached through that closure, calls the activity's
 * onBackPressed.
 */
package com.videogo.message.filter;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectDeviceActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final SelectDeviceActivity activity;

    static {
        // Runs during class initialisation, so onClickStaticPart is set before the first click
        // builds a join point from it.
        ajc$preClinit();
    }

    public SelectDeviceActivity$1(SelectDeviceActivity activity) {
        this.activity = activity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("SelectDeviceActivity.java", SelectDeviceActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.filter.SelectDeviceActivity$1", "android.view.View", "v", "", "void"), 140);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick(new SelectDeviceActivity$1$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static final void onClickBody(SelectDeviceActivity$1 selectDeviceActivity$1, View v, JoinPoint joinPoint) {
        selectDeviceActivity$1.activity.onBackPressed();
    }

    /**
     * Throws any Throwable, checked ones included, unchanged and without declaring it; the cast to
     * T is unchecked, so callers can write throw rethrow$(t).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
