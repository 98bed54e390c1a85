/*
 * Back-button listener for the LAN device prepare screen's title bar. Each click is wrapped with a
 * runtime join point in a LandevicePrepareActivity$1$AjcClosure1 and handed to
 * YsUserActionInterceptor. When that closure runs, onClickBody calls the activity's onBackPressed.
 * The static initializer fills onClickJoinPoint first, so every click can build its join point
 * from it.
 */
package com.videogo.add.personal.landevice;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LandevicePrepareActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    /**
     * Kept so that the static onClickBody can reach the activity through the listener instance
     * carried in the closure.
     */
    public final LandevicePrepareActivity activity;

    public LandevicePrepareActivity$1(final LandevicePrepareActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("LandevicePrepareActivity.java", LandevicePrepareActivity$1.class);

        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.videogo.add.personal.landevice.LandevicePrepareActivity$1", "android.view.View", "view", "", "void"), 45);
    }

    static {
        initJoinPoint();
    }

    // The real body runs through the user-action interceptor
    @Override
    public void onClick(final View view) {
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new LandevicePrepareActivity$1$AjcClosure1(new Object[]{
                    this, view, Factory.makeJP(LandevicePrepareActivity$1.onClickJoinPoint, this, this, view)
            }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow always throws, so this throw is never reached. Any Throwable from the
            // interceptor, checked ones included, goes up unchanged rather than wrapped.
            throw rethrow(throwable);
        }
    }

    public static final void onClickBody(final LandevicePrepareActivity$1 listener, final View view, final JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    // Rethrows any Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
