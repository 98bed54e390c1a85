/*
 * Title-bar back button listener set by initTitleBar. Each click is wrapped in a join point and
 * passed to YsUserActionInterceptor.hookOnClick, whose closure runs onClickBody, which calls the
 * activity's onBackPressed.
 */
package com.videogo.add.wificonfig;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AutoWifiNetConfigActivity$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final AutoWifiNetConfigActivity activity;

    public AutoWifiNetConfigActivity$2(AutoWifiNetConfigActivity autoWifiNetConfigActivity) {
        this.activity = autoWifiNetConfigActivity;
    }

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("AutoWifiNetConfigActivity.java", AutoWifiNetConfigActivity$2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.wificonfig.AutoWifiNetConfigActivity$2", "android.view.View", "v", "", "void"), 324);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick(new AutoWifiNetConfigActivity$2$AjcClosure1(new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    public static final void onClickBody(AutoWifiNetConfigActivity$2 listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    // 不包装地重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
