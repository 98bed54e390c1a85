/*
 * Handles taps on the title bar's back button by calling the activity's onBackPressed. onClick
 * does not run that step itself: it builds an AspectJ join point and wraps onClickBody in a
 * closure. It then hands the closure to the user-action interceptor, whose around advice runs the
 * body when it proceeds. The static initializer must set onClickJoinPoint before any click,
 * because onClick reads it.
 */
package com.videogo.devicesetting.encrypt;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DeviceEncryptPasswordActivity$1 implements android.view.View.OnClickListener {
    public static JoinPoint.StaticPart onClickJoinPoint;
    /**
     * The activity that owns the title bar; onClickBody reaches it through the listener instance
     * held in the closure state.
     */
    public final DeviceEncryptPasswordActivity activity;

    static {
        // Runs once at class load, so the static part is ready before the first onClick builds a
        // join point from it.
        initJoinPoints();
    }

    public DeviceEncryptPasswordActivity$1(DeviceEncryptPasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * Static so the closure can call it with the listener passed explicitly. The view and join
     * point are accepted but not used here.
     */
    public static final void onClickBody(DeviceEncryptPasswordActivity$1 listener, View v, JoinPoint point) {
        listener.activity.onBackPressed();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("DeviceEncryptPasswordActivity.java", DeviceEncryptPasswordActivity$1.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.encrypt.DeviceEncryptPasswordActivity$1", "android.view.View", "v", "", "void"), 142);
    }

    @Override
    public void onClick(View v) {
        try {
            // this is passed as both the this and target objects, and the clicked view is the
            // single argument.
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick(new DeviceEncryptPasswordActivity$1$AjcClosure1(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // The try/catch lets any Throwable from the advice leave onClick unchanged, even a
            // checked one, although onClick declares none.
            throw rethrow(thrown);
        }
    }

    // rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
