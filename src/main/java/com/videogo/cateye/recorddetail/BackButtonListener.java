/*
 * Handles the title bar back button of the bell call detail screen. A click is wrapped in a join
 * point and a closure and handed to the user-action interceptor. The interceptor runs onClickImpl
 * through BackButtonListenerClosure, and onClickImpl calls the activity's onBackPressed.
 */
package com.videogo.cateye.recorddetail;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BackButtonListener implements View.OnClickListener {
    public final BellCallDetailActivity activity;

    public BackButtonListener(BellCallDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The join point carries this listener as both this and target, plus the clicked view,
            // so the interceptor sees both.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // Order matters: BackButtonListenerClosure reads the listener, view and join point
            // from indexes 0, 1 and 2.
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new BackButtonListenerClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final JoinPoint.StaticPart clickJoinPoint;

    public static final void onClickImpl(BackButtonListener listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    // Rethrows a checked throwable from the woven advice without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        Factory factory = new Factory("BellCallDetailActivity.java", BackButtonListener.class);
        // Built once per class; records the onClick signature reported with every click join
        // point.
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.cateye.recorddetail.BellCallDetailActivity$1", "android.view.View", "v", "", "void"), 204);
    }
}
