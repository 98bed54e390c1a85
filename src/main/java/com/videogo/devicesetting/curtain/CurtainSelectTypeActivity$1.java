/*
 * Back-button listener for the curtain type screen's title bar. Each click builds a JoinPoint and
 * wraps this listener, the view and that JoinPoint in an OnClickClosure. It then hands the closure
 * to the user action interceptor, which can run onClickBody; onClickBody calls the activity's
 * onBackPressed.
 */
package com.videogo.devicesetting.curtain;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CurtainSelectTypeActivity$1 implements View.OnClickListener {

    public final CurtainSelectTypeActivity activity;
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    public CurtainSelectTypeActivity$1(CurtainSelectTypeActivity curtainSelectTypeActivity) {
        this.activity = curtainSelectTypeActivity;
    }

    static {
        // onClick passes ajc$tjp_0 to makeJP, so it must be filled when the class loads, before
        // any click.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("CurtainSelectTypeActivity.java", CurtainSelectTypeActivity$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.curtain.CurtainSelectTypeActivity$1", "android.view.View", "v", "", "void"), 106);
    }

    // The click is handled in onClickBody, wrapped by the user action interceptor.
    @Override
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, view);
            YsUserActionInterceptor.aspectOf().hookOnClick(new CurtainSelectTypeActivity$1$OnClickClosure(new Object[]{this, view, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any Throwable from the interceptor propagate unchanged, even checked ones,
            // which onClick cannot declare.
            throw rethrow(throwable);
        }
    }

    public static final void onClickBody(CurtainSelectTypeActivity$1 listener, View view, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    /**
     * The unchecked cast to T makes the compiler treat the throw as unchecked; the return type
     * only lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
