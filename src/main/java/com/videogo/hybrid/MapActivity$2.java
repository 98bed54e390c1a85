/*
 * Back-button click listener for MapActivity. Its onClick is wrapped in around advice: it builds a
 * join point and passes a closure to YsUserActionInterceptor.hookOnClick. When the interceptor
 * proceeds, the closure calls handleBackClick, which calls the activity's onBackPressed. The
 * static part that describes onClick is built once in the static initializer before any click.
 */
package com.videogo.hybrid;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MapActivity$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public final MapActivity mapActivity;

    public MapActivity$2(MapActivity activity) {
        mapActivity = activity;
    }

    static {
        initStaticPart();
    }

    public static void initStaticPart() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("MapActivity.java",
                MapActivity$2.class)).makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.videogo.hybrid.MapActivity$2", "android.view.View", "v", "",
                        "void"), 81);
    }

    // Clicks are routed through the user action interceptor
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            // The back action runs only if the interceptor proceeds with the closure, and the
            // order of this, v and joinPoint in the array must match the casts in the closure's
            // run.
            YsUserActionInterceptor.aspectOf().hookOnClick(new MapActivity$2$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Because the cast in rethrow is unchecked, any Throwable, checked ones included,
            // leaves onClick as is without being wrapped.
            throw rethrow(th);
        }
    }

    public static final void handleBackClick(MapActivity$2 listener, View v, JoinPoint joinPoint) {
        listener.mapActivity.onBackPressed();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
