/*
 * Click listener for the retry button. onClick builds a join point from the static part that the
 * static initializer prepares, packs this listener, the view and that join point into a closure,
 * and passes it to the YsUserActionInterceptor aspect. When the closure runs, it calls
 * loadAssociatedDevices, which starts a new GetAssociatedDeviceTask for the fragment's device
 * serial.
 */
package com.videogo.devicedetect.safemode;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 重试按钮点击监听，点击经 YsUserActionInterceptor 拦截后重新加载关联设备
 */
public class DeviceDefenceModeFragment$1 implements View.OnClickListener {

    /**
     * Must be set by the static initializer before any onClick, since makeJP reads it to build
     * each click's join point.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public final DeviceDefenceModeFragment fragment;

    static {
        initStaticParts();
    }

    public DeviceDefenceModeFragment$1(DeviceDefenceModeFragment fragment) {
        this.fragment = fragment;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("DeviceDefenceModeFragment.java", DeviceDefenceModeFragment$1.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.devicedetect.safemode.DeviceDefenceModeFragment$1",
                        "android.view.View", "v", "", "void"), 135);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, point};
            // The interceptor decides whether the closure runs. The state array order (listener,
            // view, join point) must match the indices the closure reads.
            interceptor.hookOnClick(new DeviceDefenceModeFragment$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the interceptor, checked or not, is rethrown unchanged and not
            // wrapped.
            throw sneakyThrow(throwable);
        }
    }

    public static final void loadAssociatedDevices(DeviceDefenceModeFragment$1 listener, View view, JoinPoint point) {
        // Reads the fragment's deviceInfo, which initData sets before this listener is registered.
        // A new task instance is created for every click.
        listener.fragment.new GetAssociatedDeviceTask()
                .execute(new String[]{listener.fragment.deviceInfo.getDeviceSerial()});
    }

    // 以非受检方式重新抛出拦截器抛出的异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable escape without being declared. The
        // RuntimeException return type lets callers write it as a throw statement.
        throw (T) thrown;
    }
}
