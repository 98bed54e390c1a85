/*
 * Handles the title-bar back button of the success screen by sending the user through the
 * activity's onBackPressed. onClick builds a join point from the static part made at class load.
 * It passes a closure over this, the view and the join point to YsUserActionInterceptor, which
 * runs onClickBody through it. rethrow lets any throwable from the interceptor leave onClick
 * unchecked.
 */
package com.videogo.emailbind;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EmailAuthenticationSuccessActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Owning activity, fixed at construction; onClickBody reaches onBackPressed through this
     * field.
     */
    public final EmailAuthenticationSuccessActivity activity;

    static {
        ajc$preClinit();
    }

    public EmailAuthenticationSuccessActivity$1(EmailAuthenticationSuccessActivity activity) {
        this.activity = activity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("EmailAuthenticationSuccessActivity.java", EmailAuthenticationSuccessActivity$1.class);
        // Runs once from the static initializer, so ajc$tjp_0 is set before any onClick can read
        // it.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.emailbind.EmailAuthenticationSuccessActivity$1", "android.view.View", "v", "", "void"), 45);
    }

    // Body of onClick, run through the interceptor's closure
    public static final void onClickBody(EmailAuthenticationSuccessActivity$1 listener, View view, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // Order matters: the closure reads index 0 as the listener, 1 as the view and 2 as the
            // join point.
            Object[] args = new Object[]{this, view, joinPoint};
            interceptor.hookOnClick((new EmailAuthenticationSuccessActivity$1$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
