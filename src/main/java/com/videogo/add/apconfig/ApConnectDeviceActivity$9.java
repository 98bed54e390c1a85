/*
 * Handles the title bar back button. onClick wraps the listener, view and a join point in
 * ApConnectDeviceActivity$9$AjcClosure1 for YsUserActionInterceptor.hookOnClick. The closure's run
 * calls handleBackClick, which goes through the activity's onBackPressed and so shows its quit
 * dialog.
 */
package com.videogo.add.apconfig;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ApConnectDeviceActivity$9 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final ApConnectDeviceActivity activity;

    static {
        initStaticParts();
    }

    /**
     * Runs once from the static initializer, so onClickStaticPart is set before the first click.
     */
    public static void initStaticParts() {
        Factory factory = new Factory("ApConnectDeviceActivity.java", ApConnectDeviceActivity$9.class);
        onClickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.add.apconfig.ApConnectDeviceActivity$9", "android.view.View", "v", "", "void"), 427);
    }

    public ApConnectDeviceActivity$9(ApConnectDeviceActivity apConnectDeviceActivity) {
        this.activity = apConnectDeviceActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            ApConnectDeviceActivity$9$AjcClosure1 closure = new ApConnectDeviceActivity$9$AjcClosure1(new Object[]{this, v, joinPoint});
            YsUserActionInterceptor ysUserActionInterceptor = YsUserActionInterceptor.aspectOf();
            ysUserActionInterceptor.hookOnClick(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static final void handleBackClick(ApConnectDeviceActivity$9 listener, View v, JoinPoint jp) {
        listener.activity.onBackPressed();
    }

    /**
     * Rethrows any Throwable, checked or not, without declaring it; the erased cast to T never
     * fails.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
