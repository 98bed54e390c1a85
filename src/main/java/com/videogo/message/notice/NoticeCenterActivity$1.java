/*
 * Back-button click listener for the notice center whose clicks pass through an AspectJ around
 * advice. The static block builds the join-point static part once per class. onClick wraps the
 * listener, view and join point into a closure and hands it to the user-action interceptor. The
 * interceptor may then call performOnClick, which calls the activity's onBackPressed.
 */
package com.videogo.message.notice;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NoticeCenterActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final NoticeCenterActivity activity;

    static {
        prepareJoinPoints();
    }

    public NoticeCenterActivity$1(NoticeCenterActivity noticeCenterActivity) {
        this.activity = noticeCenterActivity;
    }

    public static void prepareJoinPoints() {
        Factory factory = new Factory("NoticeCenterActivity.java", NoticeCenterActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.notice.NoticeCenterActivity$1", "android.view.View", "v", "", "void"), 101);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = new Object[3];
            args[0] = this;
            args[1] = view;
            args[2] = joinPoint;
            // The array order must match the slots the closure's run reads: 0 is the listener, 1
            // the view and 2 the join point.
            interceptor.hookOnClick(new NoticeCenterActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static final void performOnClick(NoticeCenterActivity$1 listener, View view, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    /**
     * Throws any throwable, checked or not, unchanged through an unchecked signature; the return
     * type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
