/*
 * Handles the title bar back button of the offline tips screen. onClick packs the listener, the
 * view and a join point into a closure and hands it to the YsUserActionInterceptor click hook.
 * When that hook proceeds, the closure calls onBackClick, which leaves the activity. The static
 * join point part is built once at class load and reused on every click.
 */
package com.videogo.add;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DeviceOfflineTipsActivity$2 implements View.OnClickListener {
    /**
     * This is the activity whose back navigation the listener drives. It is set once in the
     * constructor.
     */
    public final DeviceOfflineTipsActivity activity;

    public DeviceOfflineTipsActivity$2(DeviceOfflineTipsActivity deviceOfflineTipsActivity) {
        this.activity = deviceOfflineTipsActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            // The array order {this, view, join point} must match the indices that
            // DeviceOfflineTipsActivity$2$AjcClosure1.run reads.
            YsUserActionInterceptor.aspectOf().hookOnClick(new DeviceOfflineTipsActivity$2$AjcClosure1(new Object[]{this, view, Factory.makeJP(onClickJoinPoint, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The throw keyword only satisfies the compiler's flow check. rethrow always throws
            // itself, so whatever the interceptor threw reaches the caller unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * If onBackPressed throws any Exception, finish() closes the activity instead, so the back
     * button still leaves the screen. The join point argument is not read.
     */
    public static final void onBackClick(DeviceOfflineTipsActivity$2 listener, View view, JoinPoint joinPoint) {
        try {
            //点击监听返回
            listener.activity.onBackPressed();
        } catch (Exception e) {
            listener.activity.finish();
        }
    }

    /**
     * It stays null until the static initializer runs initJoinPoint, and makeJP in onClick reads
     * it on each click.
     */
    public static JoinPoint.StaticPart onClickJoinPoint =null;

    public static void initJoinPoint() {
        Factory factory = new Factory("DeviceOfflineTipsActivity.java", DeviceOfflineTipsActivity$2.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.DeviceOfflineTipsActivity$2", "android.view.View", "v", "", "void"), 139);
    }

    static {
        // This runs when the class loads, before any instance exists to receive a click, so
        // onClick finds the static part already set.
        initJoinPoint();
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
