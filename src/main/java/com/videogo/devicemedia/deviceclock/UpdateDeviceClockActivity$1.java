/*
 * Handles the close button on the left of the title bar: onClick hands a closure over onClickBody
 * to YsUserActionInterceptor, and onClickBody calls the activity's onBackPressed. The static part
 * is built at class load, so every click finds it set.
 */
package com.videogo.devicemedia.deviceclock;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

//左上角按钮
public class UpdateDeviceClockActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * The activity that created this listener; onClickBody reaches it only through this field.
     */
    public final UpdateDeviceClockActivity activity;

    static {
        initStaticPart();
    }

    public UpdateDeviceClockActivity$1(UpdateDeviceClockActivity activity) {
        this.activity = activity;
    }

    public static void initStaticPart() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("UpdateDeviceClockActivity.java", UpdateDeviceClockActivity$1.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.devicemedia.deviceclock.UpdateDeviceClockActivity$1",
                "android.view.View", "v", "", "void"), 120);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] os = {this, v, point};
            // The state array order must match the casts in
            // UpdateDeviceClockActivity$1$AjcClosure1.run: listener, view, join point.
            interceptor.hookOnClick(new UpdateDeviceClockActivity$1$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void onClickBody(UpdateDeviceClockActivity$1 listener, View v, JoinPoint point) {
        // Nothing here saves the edits before the back press.
        listener.activity.onBackPressed();
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
