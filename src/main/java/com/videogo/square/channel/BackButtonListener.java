/*
 * Makes the title bar's back button call onBackPressed on the owning ChannelDetailActivity, with
 * each click routed through the user-action interceptor. onClick builds a join point and a closure
 * that hold the listener, the view and the join point. The body runs only when the interceptor
 * calls the closure's run, and any throwable raised on the way is rethrown unchanged.
 */
package com.videogo.square.channel;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BackButtonListener implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final ChannelDetailActivity activity;

    static {
        // Built once when the class loads; each click pairs this static description with the
        // listener and the clicked view.
        Factory factory = new Factory("ChannelDetailActivity.java", BackButtonListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.channel.ChannelDetailActivity$1", "android.view.View", "v", "", "void"), 124);
    }

    public BackButtonListener(ChannelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, joinPoint};
            // Nothing here calls onClickBody directly, so the back action depends on hookOnClick
            // invoking the closure.
            interceptor.hookOnClick(new BackButtonListener$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    // Body of onClick, run by the interceptor through its closure.
    public static final void onClickBody(BackButtonListener backButtonListener, View view, JoinPoint joinPoint) {
        backButtonListener.activity.onBackPressed();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
