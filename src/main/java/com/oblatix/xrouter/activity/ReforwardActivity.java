/*
 * Pass-through activity that turns its launching intent into a router navigation and then closes
 * itself. onCreate does not run its body directly: it builds an AspectJ join point and hands a
 * closure to YsDeviceInfoInterceptor.hookOnActivityCreate. When that closure runs, it calls
 * onCreate_aroundBody0. The body calls the platform onCreate, builds a navigator from the intent,
 * and navigates with the request code read from the extras. Every navigation callback, and a
 * failed build, ends in safeFinish.
 */
package com.oblatix.xrouter.activity;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.oblatix.xrouter.XRouter;
import com.oblatix.xrouter.callback.NavigationCallbackWrapper;
import com.oblatix.xrouter.navigator.Router;
import com.oblatix.xrouter.navigator.impl.NavigatorBuilder;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 内容跳转中转Activity，导航结束后关闭自身
 */
public class ReforwardActivity extends Activity {
    /**
     * Filled by the static initializer, so it is set before any onCreate builds a join point from
     * it.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("ReforwardActivity.java", ReforwardActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.oblatix.xrouter.activity.ReforwardActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 21);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The activity is recorded as both this and target, and the bundle as the single
            // argument.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            // This order must match the casts in ReforwardActivity$AjcClosure1.run: index 0
            // activity, 1 bundle, 2 join point.
            Object[] state = {this, savedInstanceState, point};
            interceptor.hookOnActivityCreate(new ReforwardActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow$ lets checked throwables from the hook pass through unchanged instead of
            // being wrapped.
            throw rethrow$(throwable);
        }
    }

    public static final void onCreate_aroundBody0(final ReforwardActivity activity, Bundle savedInstanceState, JoinPoint point){
        // A static method cannot call super directly, so it goes through super$onCreate; Activity
        // requires super.onCreate to be called.
        activity.super$onCreate(savedInstanceState);
        Router router = XRouter.getRouter();
        NavigatorBuilder builder = null;
        try {
            // Any exception while building is printed and leaves builder null, so the activity
            // finishes instead of crashing.
            builder = router.build(activity.getIntent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (builder != null){
            Postcard card = builder.postcard();
            // If the extras hold no "_RequestCode", the request code passed on is -1.
            card.navigation(activity, card.getExtras().getInt("_RequestCode", -1),
                    new NavigationCallbackWrapper(new NavigationCallback() {
                        @Override
                        public void onFound(Postcard postcard) {
                            // All four callbacks end the same way, so the activity closes whether
                            // the route is found, lost, arrived at or interrupted.
                            activity.safeFinish();
                        }

                        @Override
                        public void onLost(Postcard postcard) {
                            activity.safeFinish();
                        }

                        @Override
                        public void onArrival(Postcard postcard) {
                            activity.safeFinish();
                        }

                        @Override
                        public void onInterrupt(Postcard postcard) {
                            activity.safeFinish();
                        }
                    }));
        } else {
            activity.safeFinish();
        }
    }

    public void safeFinish() {
        // Skips finish when the activity is already finishing, so more than one callback firing
        // does not call it twice.
        if (!isFinishing()) {
            finish();
        }
    }

    // rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown as is, without a
        // checked-exception declaration.
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
