/*
 * Back-button listener for the third-party binding screen. Each click is wrapped as a join point
 * plus closure and handed to the user-action interceptor. The real body, which calls onBackPressed
 * on the owning activity, runs only when that closure is run, through performOnClick.
 */
package com.videogo.terminalmanage;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ThirdBindActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final ThirdBindActivity activity;

    static {
        // Builds the static join point part once at class load, so onClickStaticPart is non-null
        // before any click arrives.
        initOnClickJoinPoint();
    }

    public static void initOnClickJoinPoint() {
        Factory factory = new Factory("ThirdBindActivity.java", ThirdBindActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.terminalmanage.ThirdBindActivity$1", "android.view.View", "v", "", "void"), 85);
    }

    public ThirdBindActivity$1(ThirdBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The closure state order {this, v, joinPoint} must match the indices read in
            // ThirdBindActivity$1$AjcClosure1.run.
            interceptor.hookOnClick(new ThirdBindActivity$1$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static final void performOnClick(ThirdBindActivity$1 ajc$this, View v, JoinPoint ajc$thisJoinPoint) {
        ajc$this.activity.onBackPressed();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so a checked
        // throwable passes out of onClick unchanged.
        throw (T) thrown;
    }
}
