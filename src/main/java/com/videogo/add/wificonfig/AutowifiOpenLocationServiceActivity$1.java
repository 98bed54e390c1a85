/*
 * Back button listener for the location service screen. onClick wraps this listener, the view and
 * a join point in a closure for YsUserActionInterceptor.hookOnClick. That closure calls
 * navigateBack, which presses back on the outer activity. The join point's static part is filled
 * once when the class loads.
 */
package com.videogo.add.wificonfig;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AutowifiOpenLocationServiceActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * The activity that navigateBack sends onBackPressed to, fixed at construction.
     */
    public final AutowifiOpenLocationServiceActivity activity;

    static {
        initJoinPoints();
    }

    public AutowifiOpenLocationServiceActivity$1(AutowifiOpenLocationServiceActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("AutowifiOpenLocationServiceActivity.java", AutowifiOpenLocationServiceActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.wificonfig.AutowifiOpenLocationServiceActivity$1", "android.view.View", "v", "", "void"), 77);
    }

    // The click runs through the user action interceptor, which calls navigateBack
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The indexes here are the ones AutowifiOpenLocationServiceActivity$1$AjcClosure1.run
            // reads back.
            Object[] os = {this, v, point};
            interceptor.hookOnClick(new AutowifiOpenLocationServiceActivity$1$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static final void navigateBack(AutowifiOpenLocationServiceActivity$1 listener, View v, JoinPoint point) {
        // Only the outer activity is used; the view and join point pass through untouched.
        listener.activity.onBackPressed();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
