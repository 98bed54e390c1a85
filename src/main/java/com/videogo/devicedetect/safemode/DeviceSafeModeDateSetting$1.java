/*
 * Back-button listener for the weekday screen whose clicks pass through YsUserActionInterceptor.
 * onClick wraps itself, the view and a join point in a closure for hookOnClick. When that closure
 * runs, it calls invokeBackPressed, which makes the owning activity submit its selection through
 * onBackPressed.
 */
package com.videogo.devicedetect.safemode;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DeviceSafeModeDateSetting$1 implements View.OnClickListener {

    public static JoinPoint.StaticPart onClick_AjcpointcutJp = null;

    static {
        // Runs at class load, so onClick_AjcpointcutJp is set before the first click builds a join
        // point from it.
        initJoinPcuts();
    }

    public static void initJoinPcuts() {
        Factory factory = new Factory(
                "DeviceSafeModeDateSetting.java",
                DeviceSafeModeDateSetting$1.class);

        onClick_AjcpointcutJp = factory.makeSJP(
                JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "onClick", "com.videogo.devicedetect.safemode.DeviceSafeModeDateSetting$1", "android.view.View", "v", "", "void"),
                84);
    }

    public final DeviceSafeModeDateSetting owner;

    public DeviceSafeModeDateSetting$1(DeviceSafeModeDateSetting owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        //插入Hook代码
        try {
            JoinPoint joinPoint = Factory.makeJP(onClick_AjcpointcutJp,
                    this,
                    this,
                    v);

            YsUserActionInterceptor.aspectOf().hookOnClick(new DeviceSafeModeDateSetting$1$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows whatever the hook throws unchanged, including checked exceptions that
            // onClick cannot declare.
            throw sneakyThrow(thrown);
        }
    }

    public static final void invokeBackPressed(DeviceSafeModeDateSetting$1 activity, View v, JoinPoint joinPoint) {
        // Takes the same path as the system back key, so the screen will not close while no day is
        // selected.
        activity.owner.onBackPressed();
    }

    // 不声明受检异常，原样重新抛出切面中的任何异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
