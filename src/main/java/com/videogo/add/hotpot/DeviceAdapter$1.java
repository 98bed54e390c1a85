/*
 * Click listener for one adapter row. onClick passes a closure to the user-action interceptor's
 * click hook, and running that closure calls dispatchItemClick. That method looks up the adapter's
 * listener and the row's DeviceInfo at click time.
 */
package com.videogo.add.hotpot;

import android.view.View;

import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DeviceAdapter$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final DeviceAdapter adapter;
    /**
     * Fixed when the row is bound; rebinding the row creates a new listener with the new position.
     */
    public final int position;

    static {
        initStaticParts();
    }

    public DeviceAdapter$1(DeviceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("DeviceAdapter.java", DeviceAdapter$1.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.add.hotpot.DeviceAdapter$1", "android.view.View",
                        "view", "", "void"), 71);
    }

    // The click itself runs through the user-action interceptor
    @Override
    public void onClick(View view) {
        try {
            // The view goes into both the join point and the closure state, in the order that the
            // closure's run reads back: listener, view, join point.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor.aspectOf().hookOnClick(new DeviceAdapter$1$AjcClosure1(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void dispatchItemClick(DeviceAdapter$1 listener, View view, JoinPoint joinPoint) {
        // The listener is read at click time, so one registered after binding still gets clicks.
        // With none registered, the click does nothing.
        if (DeviceAdapter.getOnItemClickListener(listener.adapter) != null) {
            DeviceAdapter.getOnItemClickListener(listener.adapter).onItemClick((DeviceInfo) DeviceAdapter.getDeviceInfos(listener.adapter).get(listener.position));
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
