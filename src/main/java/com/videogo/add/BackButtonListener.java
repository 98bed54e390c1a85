/*
 * Handles clicks on the back arrow of ActivateActivity's title bar, woven with an aspect. onClick
 * packs the listener, view and a join point into BackButtonListenerClosure and passes it to
 * YsUserActionInterceptor. When the closure runs, handleClick sends the activity through the same
 * back handling that onBackPressed uses.
 */
package com.videogo.add;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * 处理返回
 */
public class BackButtonListener implements View.OnClickListener {
    public BackButtonListener(ActivateActivity activity) {
        this.activity = activity;
    }

    public final ActivateActivity activity;


    @Override public void onClick(View view) {
        try {
            // The state order (listener, view, join point) must match what
            // BackButtonListenerClosure reads.
            BackButtonListenerClosure closure = new BackButtonListenerClosure(new Object[] { this, view, org.aspectj.runtime.reflect.Factory.makeJP(onClickJoinPoint, this, this, view) });
            YsUserActionInterceptor operation = YsUserActionInterceptor.aspectOf();
            AroundClosure around = closure;
            operation.hookOnClick(around.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void handleClick(BackButtonListener listener, View view, JoinPoint joinPoint) {
        ActivateActivity.triggerBack(listener.activity);
    }

    /**
     * Builds the static join point for onClick once, when the class loads.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("ActivateActivity.java", BackButtonListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.ActivateActivity$1", "android.view.View", "v", "", "void"), 76);
    }

    static {
        ajc$preClinit();
    }
    /**
     * This field has no initializer, so the value set by the static block above is kept.
     */
    public static JoinPoint.StaticPart onClickJoinPoint;

    // 不声明受检异常而重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
