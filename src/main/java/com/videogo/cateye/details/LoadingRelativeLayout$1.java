/*
 * Click listener that the loading layout attaches to its failure text when showLoadingView creates
 * that text. A click builds a join point for the onClick execution, packs the listener, view and
 * join point into a closure, and hands it to the user action interceptor's hookOnClick. The actual
 * click work is in handleClick, which is reached in the shown code only through the closure's run
 * method.
 */
package com.videogo.cateye.details;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LoadingRelativeLayout$1 implements View.OnClickListener {
    /**
     * Static description of onClick, filled once by ajc$preClinit from the static initializer
     * before any click can happen.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final LoadingRelativeLayout layout;

    static {
        ajc$preClinit();
    }

    public LoadingRelativeLayout$1(LoadingRelativeLayout layout) {
        this.layout = layout;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("LoadingRelativeLayout.java", LoadingRelativeLayout$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.cateye.details.LoadingRelativeLayout$1", "android.view.View", "view", "", "void"), 61);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, view);
            YsUserActionInterceptor aspectOf = YsUserActionInterceptor.aspectOf();
            // Array order must match the casts in the closure's run: listener first, then view,
            // then join point.
            aspectOf.hookOnClick(new LoadingRelativeLayout$1$AjcClosure1(new Object[]{this, view, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // The RuntimeException return type lets this line use throw, so checked throwables
            // from the hook pass out unchanged.
            throw rethrow$(throwable);
        }
    }

    public static final void handleClick(LoadingRelativeLayout$1 listener, View view, JoinPoint joinPoint) {
        // A click does nothing when no async loading listener is set; otherwise showLoadingView
        // calls onLoading itself and switches the layout back to its loading state.
        if (LoadingRelativeLayout.getLoadingListener(listener.layout) != null) {
            listener.layout.showLoadingView();
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
