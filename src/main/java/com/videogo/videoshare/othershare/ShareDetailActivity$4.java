/*
 * Click listener that closes its ShareDetailActivity, routed through the user-action interceptor.
 * onClick wraps the work in an around-closure, and that closure's run reaches finishActivity. The
 * static join-point part is built once, when the class initializes.
 */
package com.videogo.videoshare.othershare;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShareDetailActivity$4 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickPointcut = null;
    public final ShareDetailActivity shareActivity;

    static {
        // Placed after the field declaration so the null initializer does not overwrite what
        // initPointcut assigns.
        initPointcut();
    }

    public ShareDetailActivity$4(ShareDetailActivity activity) {
        this.shareActivity = activity;
    }

    public static void initPointcut() {
        Factory factory = new Factory("ShareDetailActivity.java", ShareDetailActivity$4.class);
        onClickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.othershare.ShareDetailActivity$4", "android.view.View", "v", "", "void"), 366);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPointcut, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick(new ShareDetailActivity$4$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the interceptor propagate without being wrapped.
            throw rethrow(throwable);
        }
    }

    public static final void finishActivity(ShareDetailActivity$4 listener, View v, JoinPoint joinPoint) {
        // Only finishes the activity; no result is set here.
        listener.shareActivity.finish();
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
