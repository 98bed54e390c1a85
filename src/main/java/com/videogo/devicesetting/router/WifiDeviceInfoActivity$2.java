/*
 * Settings-button click listener for the Wi-Fi device page. onClick packs the listener, the
 * clicked View and a per-click JoinPoint into an around closure and passes it to the user-action
 * interceptor. When that closure runs, onSettingClicked records a statistics event and opens the
 * device settings screen for the activity's device.
 */
package com.videogo.devicesetting.router;

import android.view.View;

import com.videogo.reactnative.navigator.RNDeviceSettingNavigator;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WifiDeviceInfoActivity$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final WifiDeviceInfoActivity activity;

    static {
        ajc$preClinit();
    }

    public WifiDeviceInfoActivity$2(WifiDeviceInfoActivity wifiDeviceInfoActivity) {
        this.activity = wifiDeviceInfoActivity;
    }

    /**
     * Runs once from the static initialiser, so onClickStaticPart is set before any click builds
     * its JoinPoint.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("WifiDeviceInfoActivity.java", WifiDeviceInfoActivity$2.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.router.WifiDeviceInfoActivity$2",
                        "android.view.View", "v", "", "void"), 124);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor aspectOf = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspectOf.hookOnClick(new WifiDeviceInfoActivity$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Reads the device through getDeviceInfo at click time, so it uses the record onResume last
     * reloaded rather than the one from onCreate.
     */
    public static final void onSettingClicked(WifiDeviceInfoActivity$2 listener, View v, JoinPoint joinPoint) {
        HikStat.onEvent(listener.activity, HikAction.ACTION_MOREINFO_setting);
        WifiDeviceInfoActivity activity = listener.activity;
        RNDeviceSettingNavigator.startDeviceSetting(activity, WifiDeviceInfoActivity.getDeviceInfo(activity));
    }

    /**
     * Sneaky rethrow: the generic cast lets a checked Throwable leave onClick without wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
