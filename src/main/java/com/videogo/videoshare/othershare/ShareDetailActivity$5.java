/*
 * Click listener that forwards a click to ShareDetailActivity.handleActionClick for its bound
 * activity, routed through the user-action interceptor. onClick wraps the work in an
 * around-closure that the interceptor receives, and the closure's run calls performOnClick.
 */
package com.videogo.videoshare.othershare;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ShareDetailActivity$5 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickPointcut = null;
    public final ShareDetailActivity shareActivity;

    static {
        // Placed after the field declaration so the null initializer does not overwrite what
        // initPointcut assigns.
        initPointcut();
    }

    public ShareDetailActivity$5(ShareDetailActivity activity) {
        this.shareActivity = activity;
    }

    public static void initPointcut() {
        Factory factory = new Factory("ShareDetailActivity.java", ShareDetailActivity$5.class);
        onClickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.othershare.ShareDetailActivity$5", "android.view.View", "v", "", "void"), 379);
    }

    @Override
    public void onClick(View v) {
        try {
            /* 声明一个 JoinPoint 对象 */
            JoinPoint joinPoint = Factory.makeJP(onClickPointcut, this, this, v);
            /* aspectOf 获得切面对象并且执行 aroundJoinPoint */
            YsUserActionInterceptor.aspectOf().hookOnClick(new ShareDetailActivity$5$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the interceptor propagate without being wrapped.
            throw rethrow(throwable);
        }
    }

    public static final void performOnClick(ShareDetailActivity$5 shareDetailActivity$5, View v, JoinPoint joinPoint) {
        // Ignores the view and the join point; the bound activity alone decides what the action
        // does.
        ShareDetailActivity.handleActionClick(shareDetailActivity$5.shareActivity);
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
