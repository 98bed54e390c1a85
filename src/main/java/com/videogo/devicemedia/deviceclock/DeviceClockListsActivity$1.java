/*
 * Handles the title bar's back button for DeviceClockListsActivity. onClick builds a join point
 * from the descriptor set up in the static initializer. It packs the listener, view and join point
 * into a closure and hands that closure to the user action interceptor. The closure's run calls
 * performBackClick, which finishes the owning activity. Any throwable from the hook is rethrown
 * unchecked.
 */
package com.videogo.devicemedia.deviceclock;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DeviceClockListsActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
  public final  DeviceClockListsActivity activity;

    static {
        // onClick reads onClickStaticPart, so it must be filled here before any instance can
        // receive a click.
        ajc$preClinit();
    }

    public DeviceClockListsActivity$1(DeviceClockListsActivity activity) {
        this.activity = activity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("DeviceClockListsActivity.java", DeviceClockListsActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicemedia.deviceclock.DeviceClockListsActivity$1", "android.view.View", "v", "", "void"), 99);
    }

    // Click handling runs through the user action interceptor
    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, point};
            interceptor.hookOnClick(new DeviceClockListsActivity$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static final void performBackClick(DeviceClockListsActivity$1 activity1, View view, JoinPoint point) {
        activity1.activity.finish();
    }

    /**
     * Casting to the type parameter lets a checked Throwable leave onClick without wrapping, even
     * though onClick declares none; the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
