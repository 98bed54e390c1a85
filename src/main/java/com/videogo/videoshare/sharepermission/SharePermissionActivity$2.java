/*
 * Back button listener for the title bar. The click goes through YsUserActionInterceptor, and
 * handleClick then calls the activity's onBackPressed, so the title-bar back follows the same
 * result and unsaved-change logic as the system back key.
 */
package com.videogo.videoshare.sharepermission;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SharePermissionActivity$2 implements View.OnClickListener {

    /**
     * Assigned by initStaticParts from the static block, so it is set before any onClick can run.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initStaticParts();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("SharePermissionActivity.java", SharePermissionActivity$2.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.sharepermission.SharePermissionActivity$2", "android.view.View", "v", "", "void"), 187);
    }

    @Override
    public void onClick(View v) {
        try {
            // The args order (listener, view, join point) must match the indices that
            // SharePermissionActivity$2$AjcClosure1.run reads.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, joinPoint};
            // 由切面拦截后回调 handleClick
            interceptor.hookOnClick(new SharePermissionActivity$2$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows the interceptor's or closure's Throwable unchanged, checked ones included.
            throw sneakyThrow(throwable);
        }
    }
    public final SharePermissionActivity activity;
    public SharePermissionActivity$2(SharePermissionActivity sharePermissionActivity) {
        this.activity = sharePermissionActivity;
    }
    public static final void handleClick(SharePermissionActivity$2 listener, View v, JoinPoint thisJoinPoint) {
        listener.activity.onBackPressed();
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
