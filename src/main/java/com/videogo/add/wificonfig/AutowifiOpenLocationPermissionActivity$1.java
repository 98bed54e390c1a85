/*
 * Click listener for the title bar's back button on the permission screen. onClick builds a join
 * point from the static part set at class load. It hands a closure holding this listener, the view
 * and the join point to YsUserActionInterceptor.hookOnClick. The closure calls navigateBack, which
 * presses back on the outer activity.
 */
package com.videogo.add.wificonfig;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AutowifiOpenLocationPermissionActivity$1 implements View.OnClickListener {
    /**
     * Filled by the static initializer, so it is set before the first click.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * The activity whose onBackPressed navigateBack calls; fixed at construction.
     */
    public final AutowifiOpenLocationPermissionActivity activity;

    static {
        initJoinPoints();
    }

    public AutowifiOpenLocationPermissionActivity$1(AutowifiOpenLocationPermissionActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("AutowifiOpenLocationPermissionActivity.java", AutowifiOpenLocationPermissionActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.wificonfig.AutowifiOpenLocationPermissionActivity$1", "android.view.View", "v", "", "void"), 83);
    }

    // The click runs through the user action interceptor, which calls navigateBack
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // This order must match the casts in
            // AutowifiOpenLocationPermissionActivity$1$AjcClosure1.run.
            Object[] os = {this, v, point};
            interceptor.hookOnClick(new AutowifiOpenLocationPermissionActivity$1$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static final void navigateBack(AutowifiOpenLocationPermissionActivity$1 listener, View v, JoinPoint point) {
        // The view and join point are passed along, but only the outer activity is used.
        listener.activity.onBackPressed();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
