/*
 * Handles clicks on the title bar's back button in DoorLockUserMgtActivity. onClick does not act
 * directly. It builds an AspectJ join point, wraps itself, the view and that join point in a
 * closure, and passes the closure to YsUserActionInterceptor.hookOnClick. When the closure runs,
 * it calls onBackClickAdvice, which calls the activity's onBackPressed.
 */
package com.videogo.doorlock.doorlockusermgt;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DoorLockUserMgtActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final DoorLockUserMgtActivity activity;

    static {
        // onClickStaticPart must be set before any click arrives, because makeJP reads it.
        initStaticPart();
    }

    public DoorLockUserMgtActivity$1(DoorLockUserMgtActivity activity) {
        this.activity = activity;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("DoorLockUserMgtActivity.java", DoorLockUserMgtActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.doorlock.doorlockusermgt.DoorLockUserMgtActivity$1", "android.view.View", "v", "", "void"), 84);
    }

    @Override
    public void onClick(View va) {
        try {
            JoinPoint jp = Factory.makeJP(onClickStaticPart, this, this, va);
            YsUserActionInterceptor.aspectOf().hookOnClick(new DoorLockUserMgtActivity$1$AjcClosure1(new Object[] { this, va, jp }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable thrown by the interceptor passes through unchanged rather than being
            // wrapped.
            throw rethrow(throwable);
        }
    }

    public static final void onBackClickAdvice(DoorLockUserMgtActivity$1 listener, View view, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    /**
     * The unchecked cast to T lets checked exceptions leave a method that does not declare them.
     * The RuntimeException return type lets callers write throw rethrow(...) so that the code
     * after the call is unreachable.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
