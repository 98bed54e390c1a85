/*
 * Click listener for the Wi-Fi marketing entry on the device page. Each click is wrapped in a
 * JoinPoint and an around closure and routed through the interceptor's hookOnClick. The closure's
 * run then calls onMarketingClicked, which starts WifiMarketingActivity for the current device's
 * serial.
 */
package com.videogo.devicesetting.router;

import android.content.Intent;
import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WifiDeviceInfoActivity$4 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final WifiDeviceInfoActivity activity;

    static {
        ajc$preClinit();
    }

    public WifiDeviceInfoActivity$4(WifiDeviceInfoActivity wifiDeviceInfoActivity) {
        this.activity = wifiDeviceInfoActivity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("WifiDeviceInfoActivity.java", WifiDeviceInfoActivity$4.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.router.WifiDeviceInfoActivity$4",
                        "android.view.View", "v", "", "void"), 206);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor aspectOf = YsUserActionInterceptor.aspectOf();
            // The closure reads this array by position, so keep the order: listener, View,
            // JoinPoint.
            Object[] state = {this, v, joinPoint};
            aspectOf.hookOnClick(new WifiDeviceInfoActivity$4$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onMarketingClicked(WifiDeviceInfoActivity$4 listener, View v, JoinPoint joinPoint) {
        Intent intent = new Intent(listener.activity, WifiMarketingActivity.class);
        // Uses the extra key that WifiDeviceInfoActivity.initData reads and passes only the
        // serial; getDeviceInfo must not return null here, or getDeviceSerial fails.
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID",
                WifiDeviceInfoActivity.getDeviceInfo(listener.activity).getDeviceSerial());
        listener.activity.startActivity(intent);
    }

    /**
     * Rethrows any Throwable, checked ones included, unchanged through onClick.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
