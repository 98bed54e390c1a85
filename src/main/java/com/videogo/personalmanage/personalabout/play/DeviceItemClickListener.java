/*
 * Handles a tap on one row of the device list by opening the mode-setting screen for that row's
 * device. onClick does not do the work itself. It builds a join point, packs itself, the view and
 * that point into a DeviceItemClickClosure, and hands it to the user-action interceptor, whose
 * advice runs the closure and so _aroundBody2.
 */
package com.videogo.personalmanage.personalabout.play;

import android.content.Intent;
import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DeviceItemClickListener implements View.OnClickListener {
    /**
     * Set once by ajc$preClinit from the static initializer, so it exists before any click builds
     * a join point from it.
     */
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    /**
     * Row index fixed when the adapter binds the row; the device list is indexed with it only at
     * click time.
     */
    public final int                  position;
    public final DeviceListAdapter adapter;

    static {
        ajc$preClinit();
    }

    public DeviceItemClickListener(DeviceListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("PlaySettingDeviceActivity.java", DeviceItemClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.videogo.personalmanage.personalabout.play.PlaySettingDeviceActivity$1$1", "android.view.View", "v",
                        "", "void"), 54);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // Slot order must match the casts in DeviceItemClickClosure.run.
            Object[] args = {this, v, point};
            interceptor.hookOnClick(new DeviceItemClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    // onClick body, run through the interceptor's around advice
    public static final void _aroundBody2(DeviceItemClickListener listener, View v, JoinPoint point) {
        // The list is read when the click happens, so position indexes the list as it is then. The
        // "deviceSerial" extra key is the one PlaySettingModeActivity reads back in its onCreate
        // body.
        Intent intent = new Intent(listener.adapter.activity, PlaySettingModeActivity.class);
        intent.putExtra("deviceSerial", PlaySettingDeviceActivity.getDeviceInfoList(listener.adapter.activity)
                .get(listener.position).getDeviceSerial());
        listener.adapter.activity.startActivity(intent);

    }

    /**
     * Throws the given throwable unchanged, without wrapping. The unchecked cast to T lets callers
     * write throw rethrow$(t) without declaring checked exceptions, and the method never returns
     * normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
