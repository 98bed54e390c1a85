/*
 * Back-button listener for HomeNotRemindActivity. Each click is wrapped in a join point and a
 * closure, and both are handed to YsUserActionInterceptor.hookOnClick. When that closure runs, it
 * calls onBackClick, which calls the activity's onBackPressed. The static part used to build the
 * join point is set up once in the static initializer, before any click can happen.
 */
package com.videogo.doorlock.homenotremind;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HomeNotRemindActivity$1 implements View.OnClickListener {
/**
 * Set by ajc$preClinit from the static block; every join point made in onClick reuses it.
 */
public static JoinPoint.StaticPart onClickStaticPart = null;
public final HomeNotRemindActivity activity;

static {
    ajc$preClinit();
}

public HomeNotRemindActivity$1(HomeNotRemindActivity homeNotRemindActivity) {
    this.activity = homeNotRemindActivity;
}

@Override // android.view.View.OnClickListener
public void onClick(View view) {
    // Runs the click through the user action interceptor
    try {
        JoinPoint makeJP = Factory.makeJP(onClickStaticPart, this, this, view);
        YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
        Object[] state = {this, view, makeJP};
        interceptor.hookOnClick(new HomeNotRemindActivity$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    } catch (Throwable undeclared$) {
        throw rethrow$(undeclared$);
    }
}

public static final void onBackClick(HomeNotRemindActivity$1 homeNotRemindActivity, View view, JoinPoint joinPoint) {
    // The back action happens only through this call, so it runs only if the interceptor invokes
    // the closure.
    homeNotRemindActivity.activity.onBackPressed();
}

public static void ajc$preClinit() {
    Factory factory = new Factory("HomeNotRemindActivity.java", HomeNotRemindActivity$1.class);
    onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.doorlock.homenotremind.HomeNotRemindActivity$1", "android.view.View", "v", "", "void"), 77);
}

/**
 * Throws any Throwable unchecked, so checked exceptions from the interceptor leave onClick
 * unchanged.
 */
private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
}

}
