/*
 * A map-view click listener whose body does not run directly. onClick builds an AspectJ join point
 * and hands a closure over it to YsUserActionInterceptor.hookOnClick, and that interceptor
 * controls whether onClickAdvice runs.
 */
package com.videogo.reactnative.view;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/** Map view click listener whose clicks are routed through YsUserActionInterceptor. */
public class NativeMapViewManager$1 implements View.OnClickListener {
    /**
     * Static description of onClick's execution. It is built once by the static initializer,
     * before any click can use it.
     */
    public static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        preClinit();
    }

    public NativeMapViewManager$1(NativeMapViewManager manager) {
    }

    public static void preClinit() {
        Factory factory = new Factory("NativeMapViewManager.java", NativeMapViewManager$1.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.reactnative.view.NativeMapViewManager$1", "android.view.View", "v", "", "void"), 97);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new NativeMapViewManager$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Throws the caught Throwable again, checked ones included, without onClick having to
            // declare it.
            throw sneakyThrow(thrown);
        }
    }

    // Original click body; it does nothing.
    public static final void onClickAdvice(NativeMapViewManager$1 listener, View v, JoinPoint joinPoint) {
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
