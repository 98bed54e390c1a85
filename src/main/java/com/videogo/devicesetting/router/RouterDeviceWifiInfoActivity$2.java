/*
 * Listener for the title bar's confirm button. Each click is passed to
 * YsUserActionInterceptor.hookOnClick, and only when the interceptor invokes the closure does
 * onClickAdvice call the activity's showModifyConfirmDialog. The static join point part is built
 * once at class load and shared by every click.
 */
package com.videogo.devicesetting.router;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RouterDeviceWifiInfoActivity$2 implements View.OnClickListener {
    /**
     * Filled by initClickStaticPart from the static initializer; onClick reads it on every click.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final RouterDeviceWifiInfoActivity activity;

    static {
        initClickStaticPart();
    }

    public RouterDeviceWifiInfoActivity$2(RouterDeviceWifiInfoActivity activity) {
        this.activity = activity;
    }

    public static void initClickStaticPart() {
        Factory factory = new Factory("RouterDeviceWifiInfoActivity.java", RouterDeviceWifiInfoActivity$2.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.router.RouterDeviceWifiInfoActivity$2", "android.view.View", "v", "", "void"), 167);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, makeJP};
            // The state array order must match the casts in
            // RouterDeviceWifiInfoActivity$2$OnClickClosure.run.
            interceptor.hookOnClick(new RouterDeviceWifiInfoActivity$2$OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Any throwable from the interceptor is rethrown as is, without wrapping.
            throw rethrow(th);
        }
    }

    public static final void onClickAdvice(RouterDeviceWifiInfoActivity$2 listener, View view, JoinPoint joinPoint) {
        listener.activity.showModifyConfirmDialog();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
