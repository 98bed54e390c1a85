/*
 * Back-button click listener for the news screen that sends each click through the user-action
 * interceptor before doing its real work. onClick builds a join point from the static part set up
 * in the static initializer. It packs this, the view and that join point into a closure and passes
 * it to hookOnClick. The interceptor decides whether and when the closure runs onClickBody, which
 * finishes the owning activity.
 */
package com.videogo.message;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NewsActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickPart = null;
    public final NewsActivity activity;

    static {
        initJoinPoints();
    }

    public NewsActivity$1(NewsActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("NewsActivity.java", NewsActivity$1.class);
        // Built once per class load, so every click reuses this static part and only the per-call
        // join point is new.
        onClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.NewsActivity$1", "android.view.View", "view", "", "void"), 94);
    }

    public static final void onClickBody(NewsActivity$1 listener, View view, JoinPoint joinPoint) {
        // Finishing the activity is the whole effect of the click, and it happens only if the
        // interceptor proceeds with the closure.
        listener.activity.finish();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, joinPoint};
            interceptor.hookOnClick(new NewsActivity$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Rethrows any Throwable unchecked through the generic cast, so checked exceptions from the
     * interceptor pass through onClick unchanged; the RuntimeException return type only lets
     * callers write throw rethrow(...), and it never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
