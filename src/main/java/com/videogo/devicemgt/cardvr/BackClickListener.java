/*
 * Handles the back button of the DVR settings page by passing each click through
 * YsUserActionInterceptor.hookOnClick as an AspectJ join point. The OnBackClickClosure handed to
 * the interceptor calls onClickBody, which calls the activity's onBackPressed, whenever the
 * interceptor runs that closure.
 */
package com.videogo.devicemgt.cardvr;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BackClickListener implements View.OnClickListener{
    /**
     * Built once by the static initializer; onClick reads it to make the join point for each
     * click.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final CarDvrSettingActivity settingActivity;

    static {
        initJoinPoints();
    }

    public BackClickListener(CarDvrSettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("CarDvrSettingActivity.java", BackClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.devicemgt.cardvr.CarDvrSettingActivity$1",
                        "android.view.View", "v", "", "void"), 99);
    }

    @Override
    public void onClick(View v) {
        // 经由 YsUserActionInterceptor 切面执行 onClickBody
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order must match OnBackClickClosure.run, which casts index 0, 1 and 2 back to
            // the listener, the view and the join point.
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new OnBackClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onClickBody(BackClickListener listener, View v, JoinPoint joinPoint) {
        listener.settingActivity.onBackPressed();
    }

    /**
     * Throws any Throwable unchecked through an erased generic cast, so checked exceptions pass
     * out of onClick unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
