/*
 * Handles the title bar back button. onClick does not go back itself: it builds a join point and
 * passes a closure to YsUserActionInterceptor's click hook, and the back navigation in onClickBody
 * happens when that closure runs. The static join point description is built once, when the class
 * loads, and every click reuses it.
 */
package com.videogo.personalmanage.personalset;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SystemPermissionSettingActivity$1 implements View.OnClickListener {

    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public final SystemPermissionSettingActivity activity;

    public SystemPermissionSettingActivity$1(SystemPermissionSettingActivity hostActivity) {
        this.activity = hostActivity;
    }

    static {
        // Runs at class load, so onClickJoinPoint is set before any click can reach makeJP.
        initClickPointcut();
    }

    public static void initClickPointcut() {
        Factory factory = new Factory("SystemPermissionSettingActivity.java", SystemPermissionSettingActivity$1.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.personalmanage.personalset.SystemPermissionSettingActivity$1", "android.view.View", "v", "", "void"), 119);
    }

    public static final void onClickBody(
            SystemPermissionSettingActivity$1 listener, View v, JoinPoint call) {
        // The button's whole effect is the host activity's own back handling.
        listener.activity.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint call = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick(new SystemPermissionSettingActivity$1$AjcClosure1(
                    new Object[]{this, v, call}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Any Throwable from the interceptor, checked or not, is rethrown unchanged rather
            // than wrapped.
            throw sneakyThrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
