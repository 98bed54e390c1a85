/*
 * Click listener for the back image that finishes the activity, with its body routed through
 * AspectJ. onClick builds a join point from the static part prepared at class load. It then hands
 * a closure to YsUserActionInterceptor.hookOnClick. When the closure runs, it calls
 * onClick_aroundBody0, which calls finish on the captured activity.
 */
package com.oblatix.opensdk.oauth;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OblatixOpenSDKOAuthActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final OblatixOpenSDKOAuthActivity activity;

    public OblatixOpenSDKOAuthActivity$1(OblatixOpenSDKOAuthActivity activity) {
        this.activity = activity;
    }

    static {
        // ajc$tjp_0 has to be set here, before any click, because onClick passes it to
        // Factory.makeJP.
        ajc$preClinit();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            // The array order this, v, point must match the casts in
            // OblatixOpenSDKOAuthActivity$1$AjcClosure1.run.
            YsUserActionInterceptor.aspectOf().hookOnClick(new OblatixOpenSDKOAuthActivity$1$AjcClosure1(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, is rethrown unwrapped, although onClick cannot
            // declare checked exceptions.
            throw rethrow$(throwable);
        }
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("OblatixOpenSDKOAuthActivity.java", OblatixOpenSDKOAuthActivity$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.oblatix.opensdk.oauth.OblatixOpenSDKOAuthActivity$1", "android.view.View", "v", "", "void"), 57);
    }

    /**
     * The real click body, reached only through the closure; the view and join point are not used.
     */
    public static final void onClick_aroundBody0(OblatixOpenSDKOAuthActivity$1 listener, View v, JoinPoint joinPoint) {
        listener.activity.finish();
    }

    /**
     * The unchecked cast to T lets a checked exception escape without a throws clause; the method
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
