/*
 * Handles clicks on the resend label by routing them through YsUserActionInterceptor as an
 * around-closure. When that closure runs, resendVerifyCode tells the fragment's listener to
 * resend. The label is clickable only after a countdown completes. This handler does not restart
 * the countdown itself; retryTime on the fragment does that.
 */
package com.videogo.verifypage;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CommonVerifyFragment$4 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final /* synthetic */ CommonVerifyFragment fragment;

    static {
        initStaticPart();
    }

    public CommonVerifyFragment$4(final CommonVerifyFragment fragment) {
        super();
        this.fragment = fragment;
    }

    // 创建onClick的连接点静态信息
    public static void initStaticPart() {
        Factory factory = new Factory("CommonVerifyFragment.java", CommonVerifyFragment$4.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.verifypage.CommonVerifyFragment$4",
                "android.view.View", "v", "", "void"), 255);
    }

    public static final void resendVerifyCode(final CommonVerifyFragment$4 listener, final View view, final JoinPoint joinPoint) {
        // The listener must be non-null here, and the countdown is left for the listener side to
        // restart through retryTime.
        CommonVerifyFragment.getListener(listener.fragment).onResendCode();
    }

    @Override
    public void onClick(final View view) {
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new CommonVerifyFragment$4$AjcClosure1(new Object[] { this, view, Factory.makeJP(CommonVerifyFragment$4.ajc$tjp_0, this, this, view) }).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Propagates any Throwable from the interceptor unchanged, checked or not.
            throw rethrow(thrown);
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
