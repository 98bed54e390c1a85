/*
 * Back-button listener for the LAN device list. Each click is routed through the user-action
 * interceptor, which receives a closure that, when it proceeds, calls handleBackClick and so the
 * activity's onBackPressed. The static join point descriptor is built in the static initializer,
 * so it exists before onClick passes it to Factory.makeJP.
 */
package com.videogo.add.personal.landevice;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LanDeviceListActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final LanDeviceListActivity activity;

    public LanDeviceListActivity$1(LanDeviceListActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The array order (listener, view, join point) must match the indices the closure's
            // run method reads.
            Object[] closureState = {this, v, joinPoint};
            interceptor.hookOnClick(new LanDeviceListActivity$1$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleBackClick(LanDeviceListActivity$1 listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    static {
        initOnClickStaticPart();
    }

    public static void initOnClickStaticPart() {
        Factory factory = new Factory("LanDeviceListActivity.java", LanDeviceListActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.personal.landevice.LanDeviceListActivity$1", "android.view.View", "v", "", "void"), 104);
    }

    /**
     * Rethrows any Throwable unchanged without declaring it, since onClick cannot declare checked
     * exceptions.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
