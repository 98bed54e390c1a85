/*
 * Handles the title-bar back button. Each click goes through the user-action interceptor aspect,
 * which runs onClickBody when it proceeds; onClickBody forwards to the activity's onBackPressed.
 * The static join-point descriptor is built once in the static initializer, before any click can
 * arrive, and any Throwable from the aspect is rethrown unchanged.
 */
package com.videogo.videoshare.sharetime;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShareTimeActivity$BackClickListener implements View.OnClickListener {

    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final ShareTimeActivity activity;

    public ShareTimeActivity$BackClickListener(ShareTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The array order (listener, view, join point) must match the slots that the closure's
            // run method reads.
            YsUserActionInterceptor.aspectOf().hookOnClick(new ShareTimeActivity$BackClickListener$OnClickClosure(new Object[]{this, v, Factory.makeJP(onClickStaticPart, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onClickBody(ShareTimeActivity$BackClickListener listener, View v, JoinPoint aspectJoinPoint) {
        listener.activity.onBackPressed();
    }

    public static void initPointcuts() {
        Factory factory = new Factory("ShareTimeActivity.java", ShareTimeActivity$BackClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.sharetime.ShareTimeActivity$1", "android.view.View", "v", "", "void"), 203);
    }

    /**
     * Generic throw that lets a checked Throwable from the aspect escape without wrapping it and
     * without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initPointcuts();
    }
}
