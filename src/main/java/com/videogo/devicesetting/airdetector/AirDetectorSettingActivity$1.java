/*
 * Back-button click listener for the air detector settings screen. Each click goes through a
 * user-action interceptor before the body runs. The static initializer builds the join point's
 * static part once. Each click then makes a join point, packs it with the listener and view into a
 * closure, and hands that closure to the interceptor, which calls goBack when it proceeds.
 */
package com.videogo.devicesetting.airdetector;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AirDetectorSettingActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickJoinPoint = null;

    public final AirDetectorSettingActivity activity;

    public AirDetectorSettingActivity$1(AirDetectorSettingActivity activity) {
        this.activity = activity;
    }

    public static void createJoinPoints() {
        Factory factory = new Factory("AirDetectorSettingActivity.java", AirDetectorSettingActivity$1.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.airdetector.AirDetectorSettingActivity$1", "android.view.View", "v", "", "void"), 288);
    }

    // The click body runs inside the user-action interceptor's around advice.
    @Override
    public void onClick(View v) {
        try {
            JoinPoint thisJoinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order must match the indices AjcClosure1.run reads: listener at 0, view at 1,
            // join point at 2.
            Object[] state = {this, v, thisJoinPoint};
            interceptor.hookOnClick(new AirDetectorSettingActivity$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables raised inside the advice pass through unchanged, even checked ones that
            // onClick cannot declare.
            throw rethrow(throwable);
        }
    }

    public static final void goBack(AirDetectorSettingActivity$1 listener, View v, JoinPoint thisJoinPoint) {
        listener.activity.onBackPressed();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        createJoinPoints();
    }
}
