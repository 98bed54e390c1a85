/*
 * Click listener for the title bar's back button that finishes its activity. Each click goes
 * through YsUserActionInterceptor. onClick builds a join point from the shared static part and
 * packs itself, the view and that join point into a FriendAddVerifyActivity$1$AjcClosure1. It
 * passes the closure to hookOnClick, and running the closure calls handleBackClick.
 */
package com.videogo.friend;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FriendAddVerifyActivity$1 implements android.view.View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final FriendAddVerifyActivity activity;

    static {
        // Builds the join-point static part once, when the class loads, so every click reuses the
        // same descriptor.
        initStaticPart();
    }

    public FriendAddVerifyActivity$1(FriendAddVerifyActivity activity) {
        this.activity = activity;
    }

    public static void initStaticPart() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("FriendAddVerifyActivity.java", FriendAddVerifyActivity$1.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.friend.FriendAddVerifyActivity$1",
                "android.view.View", "v", "", "void"), 87);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // This order (listener, view, join point) must match the casts in the closure's run
            // method, or running it throws ClassCastException.
            Object[] args = {this, v, joinPoint};
            interceptor.hookOnClick(new FriendAddVerifyActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow$ passes any Throwable from the interceptor on unchanged, checked ones
            // included, even though onClick declares none.
            throw rethrow$(throwable);
        }
    }

    //返回按钮：关闭页面
    public static final void handleBackClick(FriendAddVerifyActivity$1 listener, View v, JoinPoint joinPoint) {
        listener.activity.finish();
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape without a throws clause. The
     * RuntimeException return type exists only so callers can write "throw rethrow$(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
