/*
 * Back button listener for the title bar. Each click builds a closure and a join point from
 * ajc$tjp_0 and passes them to YsUserActionInterceptor, which runs onBackClickBody. That body only
 * calls onBackPressed on the owning activity. Exceptions from the hook are rethrown unchanged.
 */
package com.videogo.devicesetting.upgrade;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UpgradeOneDeviceActivity$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final UpgradeOneDeviceActivity activity;

    static {
        initPointcuts();
    }

    public UpgradeOneDeviceActivity$2(UpgradeOneDeviceActivity activity) {
        this.activity = activity;
    }

    public static void initPointcuts() {
        Factory factory = new Factory("UpgradeOneDeviceActivity.java", UpgradeOneDeviceActivity$2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.upgrade.UpgradeOneDeviceActivity$2", "android.view.View", "v", "", "void"), 342);
    }

    @Override
    public void onClick(View v) {
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new UpgradeOneDeviceActivity$2$BackClickClosure(new Object[]{this, v, Factory.makeJP(ajc$tjp_0, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Static and given the listener so the closure can call it. The view and join point are not
     * used.
     */
    public static final void onBackClickBody(UpgradeOneDeviceActivity$2 listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    // 重新抛出拦截器声明的受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
