/*
 * Handles the title bar's back button by sending each click through the user-action interceptor,
 * which resumes it via the closure so that the activity's back press runs. The join point's static
 * description is built once, when the class loads, and reused for every click.
 */
package com.videogo.devicesetting.offline;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class W5cOfflineActivity$1 implements View.OnClickListener {
    /**
     * Stays null until the static initializer runs, and onClick depends on it being set.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final W5cOfflineActivity activity;

    static {
        initOnClickStaticPart();
    }

    public W5cOfflineActivity$1(W5cOfflineActivity activity) {
        this.activity = activity;
    }

    // Describes the onClick execution join point handed to the interceptor
    public static void initOnClickStaticPart() {
        Factory factory = new Factory("W5cOfflineActivity.java", W5cOfflineActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.offline.W5cOfflineActivity$1", "android.view.View", "view", "", "void"), 59);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            // The state order here must match the casts in the closure's run: listener, view, join
            // point.
            YsUserActionInterceptor.aspectOf().hookOnClick(new W5cOfflineActivity$1$OnClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Original click body, run when the interceptor proceeds
    public static final void proceedOnClick(W5cOfflineActivity$1 listener, View view, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    /**
     * Throws any caught Throwable unchanged, checked or not, without wrapping it; the return type
     * only lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
