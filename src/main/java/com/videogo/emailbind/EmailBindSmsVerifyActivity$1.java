/*
 * Click listener for the email-bind SMS screen's back button, routed through the user-action
 * interceptor. onClick packs itself, the view and a join point into a closure and hands it to
 * hookOnClick. That closure calls handleBackClick, which invokes the owning activity's
 * onBackPressed. The static initializer fills ajc$tjp_0 first, since each click builds its join
 * point from it.
 */
package com.videogo.emailbind;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EmailBindSmsVerifyActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final EmailBindSmsVerifyActivity activity;

    public EmailBindSmsVerifyActivity$1(EmailBindSmsVerifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = new Object[]{this, v, joinPoint};
            // Whether and when the back action runs is left to hookOnClick; onClick itself never
            // calls handleBackClick directly.
            interceptor.hookOnClick(new EmailBindSmsVerifyActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void handleBackClick(EmailBindSmsVerifyActivity$1 listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    /**
     * Casting to the unchecked type parameter lets any checked Throwable escape without a throws
     * clause; the RuntimeException return type only lets callers write throw rethrow(...) so the
     * compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        initStaticPart();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("EmailBindSmsVerifyActivity.java", EmailBindSmsVerifyActivity$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.emailbind.EmailBindSmsVerifyActivity$1", "android.view.View", "v", "", "void"), 78);
    }
}
