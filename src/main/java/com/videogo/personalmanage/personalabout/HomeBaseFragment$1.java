/*
 * Click listener for the home fragment's login button that opens the loading screen. Class
 * initialization builds one static join-point description for onClick. Each click makes a join
 * point from it, packs listener, view and join point into a HomeBaseFragment$1$AjcClosure1, and
 * hands that closure to the user-action interceptor. The interceptor decides when handleLoginClick
 * runs.
 */
package com.videogo.personalmanage.personalabout;

import android.view.View;

import com.oblatix.xrouter.XRouter;
import com.videogo.xrouter.navigator.MainNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HomeBaseFragment$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        // Must run before any click, since onClick reads clickJoinPoint, which stays null until
        // this call fills it.
        ajc$preClinit();
    }

    /**
     * The fragment argument is not stored; the click body needs no fragment state.
     */
    public HomeBaseFragment$1(HomeBaseFragment fragment) {
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("HomeBaseFragment.java", HomeBaseFragment$1.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.personalmanage.personalabout.HomeBaseFragment$1", "android.view.View", "v", "", "void"), 40);
    }

    /** Runs the click body through the user-action interceptor. */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPointMakeJP = Factory.makeJP(clickJoinPoint, this, this, v);
            YsUserActionInterceptor ysUserInteraction = YsUserActionInterceptor.aspectOf();
            // Index order must match the casts in the closure's run method: 0 is the listener, 1
            // the view, 2 the join point.
            Object[] args = {this, v, joinPointMakeJP};
            ysUserInteraction.hookOnClick(new HomeBaseFragment$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Passes on whatever the interceptor or click body threw, checked or not, without
            // wrapping it.
            throw rethrow$(undeclared$);
        }
    }

    public static final void handleLoginClick(HomeBaseFragment$1 ajc$this, View v, JoinPoint joinPoint) {
        // Gets a MainNavigator from the router and opens the loading activity with argument 1.
        XRouter.getRouter().create(MainNavigator.class).toLoadingActivity(1);
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
