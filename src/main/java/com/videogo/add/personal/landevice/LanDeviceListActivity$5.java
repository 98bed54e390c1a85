/*
 * Retry-button listener for the activity's no-device view. Each click passes through the
 * user-action interceptor, whose closure calls handleRefreshClick to hide the no-Wi-Fi view, show
 * the loading view and restart the LAN search. onClickStaticPart is filled in by the static
 * initializer and must exist before onClick builds its join point.
 */
package com.videogo.add.personal.landevice;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LanDeviceListActivity$5 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final LanDeviceListActivity activity;

    public LanDeviceListActivity$5(LanDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // Element order here must match the indices read by the closure's run method.
            Object[] closureState = {this, v, joinPoint};
            interceptor.hookOnClick(new LanDeviceListActivity$5$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleRefreshClick(LanDeviceListActivity$5 listener, View v, JoinPoint joinPoint) {
        listener.activity.mNoWifiView.setVisibility(View.GONE);
        listener.activity.mLoadingView.setVisibility(View.VISIBLE);
        // refreshDevices hides the no-device view, clears the device cache and restarts both the
        // search and the one-minute timer.
        LanDeviceListActivity.refreshDevices(listener.activity);
    }

    static {
        initOnClickStaticPart();
    }

    public static void initOnClickStaticPart() {
        Factory factory = new Factory("LanDeviceListActivity.java", LanDeviceListActivity$5.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.personal.landevice.LanDeviceListActivity$5", "android.view.View", "v", "", "void"), 180);
    }

    /**
     * Lets onClick rethrow any Throwable from the interceptor chain without wrapping it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
