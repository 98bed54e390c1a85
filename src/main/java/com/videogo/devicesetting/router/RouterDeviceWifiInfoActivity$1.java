/*
 * Listener for the title bar's back button. Each click is passed to
 * YsUserActionInterceptor.hookOnClick, and the real action, onClickAdvice calling the activity's
 * onBackPressed, runs only when the interceptor invokes the closure. The static join point part is
 * built once at class load and reused by every click.
 */
package com.videogo.devicesetting.router;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RouterDeviceWifiInfoActivity$1 implements View.OnClickListener {
    /**
     * Filled by initClickStaticPart from the static initializer; onClick reads it on every click.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final RouterDeviceWifiInfoActivity activity;

    static {
        initClickStaticPart();
    }

    public RouterDeviceWifiInfoActivity$1(RouterDeviceWifiInfoActivity activity) {
        this.activity = activity;
    }

    public static void initClickStaticPart() {
        Factory factory = new Factory("RouterDeviceWifiInfoActivity.java", RouterDeviceWifiInfoActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.router.RouterDeviceWifiInfoActivity$1", "android.view.View", "v", "", "void"), 160);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, makeJP};
            // The state array order must match the casts in
            // RouterDeviceWifiInfoActivity$1$OnClickClosure.run.
            interceptor.hookOnClick(new RouterDeviceWifiInfoActivity$1$OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Any throwable from the interceptor is rethrown as is, without wrapping.
            throw rethrow(th);
        }
    }

    public static final void onClickAdvice(RouterDeviceWifiInfoActivity$1 listener, View view, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
