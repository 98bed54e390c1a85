/*
 * Sends each view click through the user-action interceptor on its way to the listener. onClick
 * builds an AspectJ join point from staticPart, packs this listener, the view and the join point
 * into a closure, and passes it to hookOnClick. Running that closure reaches dispatchOnClick,
 * which calls the listener's callback with listenerId. staticPart is built once, when the class
 * loads, and every click shares it.
 */
package com.videogo.homepage.generated.callback;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class OnClickListener implements android.view.View.OnClickListener {
    public final Listener listener;
    public final int listenerId;
    public static JoinPoint.StaticPart staticPart = null;

    static {
        initStaticParts();
    }

    /**
     * optionId comes back as the first argument of _internalCallbackOnClick, so one listener can
     * tell apart the views it serves.
     */
    public OnClickListener(Listener listener, int optionId) {
        this.listener = listener;
        this.listenerId = optionId;
    }

    public static void initStaticParts() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("OnClickListener.java", OnClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.homepage.generated.callback.OnClickListener", "android.view.View", "callbackArg_0", "", "void"), 11);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] closureArgs = {this, view, joinPoint};
            interceptor.hookOnClick(new OnClickListener$AjcClosure1(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Checked throwables from the interceptor pass out of onClick unchanged, even though
            // onClick cannot declare them.
            throw rethrowUnchecked(th);
        }
    }

    public static final void dispatchOnClick(OnClickListener onClickListener, View view, JoinPoint joinPoint) {
        onClickListener.listener._internalCallbackOnClick(onClickListener.listenerId, view);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface Listener {
        void _internalCallbackOnClick(int i, View view);
    }
}
