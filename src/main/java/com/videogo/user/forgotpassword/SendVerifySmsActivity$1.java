/*
 * Title-bar back listener whose click passes through the user-action interceptor before it acts.
 * onClick packs the listener, the view and a join point built from the static part ajc$tjp_0 into
 * SendVerifySmsActivity$1$AjcClosure1 and hands that closure to hookOnClick. When the closure's
 * run is called, it calls onBackClick, which makes the owning activity handle back.
 */
package com.videogo.user.forgotpassword;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// 标题栏返回按钮的点击监听
public class SendVerifySmsActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final SendVerifySmsActivity activity;

    public SendVerifySmsActivity$1(SendVerifySmsActivity activity) {
        this.activity = activity;
    }

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("SendVerifySmsActivity.java", SendVerifySmsActivity$1.class);
        // Built once in the static initializer, so each click reuses the same static part that
        // describes onClick(View).
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.user.forgotpassword.SendVerifySmsActivity$1", "android.view.View", "v", "", "void"), 97);
    }

    @Override
    public void onClick(View v) {
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new SendVerifySmsActivity$1$AjcClosure1(new Object[]{this, v, Factory.makeJP(ajc$tjp_0, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Static so the closure can call it with the listener passed in explicitly; this is the real
     * click body.
     */
    public static final void onBackClick(SendVerifySmsActivity$1 listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    // 绕过受检异常声明，原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
