/*
 * Click listener that FloatWindow attaches to the logo view's close_item. onClick wraps itself,
 * the view and a JoinPoint in a FloatWindow$5$AjcClosure1 and hands that to
 * YsUserActionInterceptor.hookOnClick. The handler body, which reports onCloseItemClick to the
 * window's listener, lives in runCloseItemClick and is reached through the closure's run.
 */
package com.videogo.widget.floatwindow;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FloatWindow$5 implements View.OnClickListener {
    /**
     * Set once by the static initializer when the class loads, before any onClick can pass it to
     * makeJP.
     */
    public static JoinPoint.StaticPart pointStaticPart = null;
    public final FloatWindow floatWindow;

    public FloatWindow$5(FloatWindow window) {
        this.floatWindow = window;
    }

    // 点击经 YsUserActionInterceptor 拦截后再执行
    @Override
    public void onClick(View view) {
        JoinPoint point = Factory.makeJP(pointStaticPart, this, this, view);

        try {
            // The array order this, view, point must match the indices that the closure's run
            // reads back.
            YsUserActionInterceptor.aspectOf().hookOnClick(new FloatWindow$5$AjcClosure1(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Dereferences the window's itemClickListener with no null check, so the listener must be set
     * when a click arrives.
     */
    public static final void runCloseItemClick(FloatWindow$5 target, View view, JoinPoint point) {
        target.floatWindow.itemClickListener.onCloseItemClick();
    }

    static {
        initStaticPart();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("FloatWindow.java", FloatWindow$5.class);
        pointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.widget.floatwindow.FloatWindow$5", "android.view.View", "view", "", "void"), 137);
    }

    // 不经受检异常声明直接重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
