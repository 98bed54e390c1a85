/*
 * Click listener for the title bar back button. Each click builds a join point and passes a
 * closure to YsUserActionInterceptor.hookOnClick; the closure then calls onClickAdvice, which
 * closes an open format fragment or else finishes the activity.
 */
package com.videogo.devicesetting.storage;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class StorageStateActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart;

    /**
     * The activity this listener was created for; onClickAdvice acts on it.
     */
    public final StorageStateActivity activity;

    static {
        initJoinPoint();
    }

    public StorageStateActivity$1(StorageStateActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("StorageStateActivity.java", StorageStateActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.storage.StorageStateActivity$1", "android.view.View", "v", "", "void"), 261);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The click body runs only if the hook proceeds through the closure, and the array
            // must stay in the order listener, view, join point.
            interceptor.hookOnClick(new StorageStateActivity$1$OnClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Calls the same path as the back key, so both exits behave the same way.
     */
    public static final void onClickAdvice(StorageStateActivity$1 listener, View v, JoinPoint joinPoint) {
        StorageStateActivity.closeFormatOrFinishFor(listener.activity);
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
