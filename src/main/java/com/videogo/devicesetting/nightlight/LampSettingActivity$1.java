/*
 * Back-button listener for the light settings title bar, holding the activity that created it.
 * Each click is wrapped in a join point and passed to a user-action interceptor. The interceptor's
 * closure calls handleBackClick, which calls the activity's onBackPressed, the same handler the
 * system back key uses.
 */
package com.videogo.devicesetting.nightlight;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LampSettingActivity$1 implements View.OnClickListener {
    public final LampSettingActivity activity;
    /**
     * Filled by the static initializer before any click, since onClick builds every join point
     * from it.
     */
    public static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        initJoinPoints();
    }
    public LampSettingActivity$1(LampSettingActivity lampSettingActivity) {
        this.activity = lampSettingActivity;
    }
    
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The index order must match what LampSettingActivity$1$AjcClosure1 reads back:
            // listener, view, then join point.
            Object[] args = {this, view, joinPoint};
            interceptor.hookOnClick(new LampSettingActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
    
    
 // 关联 AspectJ 静态方法。
    public static final void handleBackClick(LampSettingActivity$1 listener, View view, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("LampSettingActivity.java", LampSettingActivity$1.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
        		factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.nightlight.LampSettingActivity$1",
        				"android.view.View", "v", "", "void"), 92);
    }

    // Rethrows checked exceptions from the woven advice without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
    
}
