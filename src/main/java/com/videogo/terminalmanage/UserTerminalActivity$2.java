/*
 * Handles clicks on the back button in UserTerminalActivity's title bar. Each click builds an
 * AspectJ join point and passes a closure to YsUserActionInterceptor.hookOnClick. When the closure
 * runs, performOnClick calls the activity's onBackPressed.
 */
package com.videogo.terminalmanage;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UserTerminalActivity$2 implements View.OnClickListener {

    /**
     * Set once by initStaticParts in the static initializer, before any click can build a join
     * point from it.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final UserTerminalActivity activity;

    static {
        initStaticParts();
    }


    public UserTerminalActivity$2(UserTerminalActivity activity) {
        this.activity = activity;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("UserTerminalActivity.java", UserTerminalActivity$2.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.terminalmanage.UserTerminalActivity$2", "android.view.View", "v", "", "void"), 163);
    }

    @Override
    public void onClick(View view) {
        // 经 YsUserActionInterceptor 切面执行 performOnClick
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            // The state array order {this, view, point} must match the casts in
            // UserTerminalActivity$2$AjcClosure1.run.
            YsUserActionInterceptor.aspectOf().hookOnClick((new UserTerminalActivity$2$AjcClosure1(new Object[]{this, view, point})).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void performOnClick(UserTerminalActivity$2 listener, View view, JoinPoint point) {
        listener.activity.onBackPressed();
    }

    // 不声明地抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable, checked or not, leaves as is. The
        // RuntimeException return type only lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
