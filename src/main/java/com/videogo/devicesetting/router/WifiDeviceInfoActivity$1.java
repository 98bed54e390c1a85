/*
 * Back-button click listener for the Wi-Fi device page. onClick does not act directly: it wraps
 * the click in a JoinPoint and an around closure and hands them to the user-action interceptor.
 * When that closure runs, onBackClicked sends the activity back.
 */
package com.videogo.devicesetting.router;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WifiDeviceInfoActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final WifiDeviceInfoActivity activity;

    static {
        ajc$preClinit();
    }

    public WifiDeviceInfoActivity$1(WifiDeviceInfoActivity wifiDeviceInfoActivity) {
        this.activity = wifiDeviceInfoActivity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("WifiDeviceInfoActivity.java", WifiDeviceInfoActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.router.WifiDeviceInfoActivity$1",
                        "android.view.View", "v", "", "void"), 118);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor aspectOf = YsUserActionInterceptor.aspectOf();
            // The closure's run casts by position, so this order must stay: the listener, then the
            // View, then the JoinPoint.
            Object[] state = {this, v, joinPoint};
            aspectOf.hookOnClick(new WifiDeviceInfoActivity$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onBackClicked(WifiDeviceInfoActivity$1 listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    /**
     * Rethrows any Throwable unchanged, checked ones included; T is inferred as unchecked at the
     * call site, so nothing is wrapped and the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
