/*
 * Back-button listener for the configuration screen's title bar. onClick passes a closure to the
 * user-action interceptor's click hook, and running that closure calls handleBackClick, which
 * triggers the activity's onBackPressed.
 */
package com.videogo.add.hotpot;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ToolsHotPotConfigActivity$1 implements View.OnClickListener {
    /**
     * Built once in the static block and shared by the join point of every click.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final ToolsHotPotConfigActivity activity;

    static {
        initStaticParts();
    }

    public ToolsHotPotConfigActivity$1(ToolsHotPotConfigActivity activity) {
        this.activity = activity;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("ToolsHotPotConfigActivity.java", ToolsHotPotConfigActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.add.hotpot.ToolsHotPotConfigActivity$1",
                        "android.view.View", "v", "", "void"), 138);
    }

    // The click itself runs through the user-action interceptor
    @Override
    public void onClick(View view) {
        try {
            // The listener and view go into both the join point and the closure state. The closure
            // reads state by index, so the array order must stay listener, view, join point.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor.aspectOf().hookOnClick(new ToolsHotPotConfigActivity$1$AjcClosure1(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void handleBackClick(ToolsHotPotConfigActivity$1 listener, View view, JoinPoint joinPoint) {
        // Reusing onBackPressed keeps the statistics event and the guide-screen close in one
        // place.
        listener.activity.onBackPressed();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
