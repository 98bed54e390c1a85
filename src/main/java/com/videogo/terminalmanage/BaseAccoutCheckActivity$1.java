/*
 * Back-button listener for BaseAccoutCheckActivity. Its click goes through the AspectJ advice
 * YsUserActionInterceptor.hookOnClick before reaching onClickBody, which calls the activity's
 * onBackPressed. The static block builds the join-point static part once, at class initialization,
 * so it exists before any click arrives.
 */
package com.videogo.terminalmanage;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BaseAccoutCheckActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public static void initStaticParts() {
        Factory factory = new Factory("BaseAccoutCheckActivity.java", BaseAccoutCheckActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.terminalmanage.BaseAccoutCheckActivity$1", "android.view.View", "v", "", "void"), 65);
    }

    // the click runs through the user action interceptor, which calls onClickBody
    @Override
    public void onClick(View v) {
        try {
            JoinPoint jp = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order this, view, join point must match the casts in the closure's run.
            Object[] state = {this, v, jp};
            interceptor.hookOnClick(new BaseAccoutCheckActivity$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable from the interceptor, checked ones included, is passed on unchanged
            // rather than wrapped.
            throw rethrow(thrown);
        }
    }

    public final BaseAccoutCheckActivity activity;

    public BaseAccoutCheckActivity$1(BaseAccoutCheckActivity activity) {
        this.activity = activity;
    }

    public static final void onClickBody(BaseAccoutCheckActivity$1 listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without being declared. The
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initStaticParts();
    }
}
