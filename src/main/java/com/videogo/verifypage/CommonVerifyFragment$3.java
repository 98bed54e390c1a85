/*
 * Handles clicks on the next button by routing them through YsUserActionInterceptor as an
 * around-closure. Only when that closure runs does submitVerifyCode pass the current code to the
 * fragment's listener. The button is enabled only once the input meets the length threshold, so
 * clicks normally carry a code of at least that length. The static part describing onClick is
 * built once when the class loads.
 */
package com.videogo.verifypage;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CommonVerifyFragment$3 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final /* synthetic */ CommonVerifyFragment fragment;

    static {
        initStaticPart();
    }

    public CommonVerifyFragment$3(final CommonVerifyFragment fragment) {
        super();
        this.fragment = fragment;
    }

    // 创建onClick的连接点静态信息
    public static void initStaticPart() {
        Factory factory = new Factory("CommonVerifyFragment.java", CommonVerifyFragment$3.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.verifypage.CommonVerifyFragment$3",
                "android.view.View", "v", "", "void"), 248);
    }

    public static final void submitVerifyCode(final CommonVerifyFragment$3 listener, final View view, final JoinPoint joinPoint) {
        // getVerifyCode never returns null; the listener must already be set, or this call throws.
        CommonVerifyFragment.getListener(listener.fragment).onNextStep(listener.fragment.getVerifyCode());
    }

    @Override
    public void onClick(final View view) {
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new CommonVerifyFragment$3$AjcClosure1(new Object[] { this, view, Factory.makeJP(CommonVerifyFragment$3.ajc$tjp_0, this, this, view) }).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Lets any Throwable from the interceptor escape unchanged through onClick.
            throw rethrow(thrown);
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
