/*
 * Sends the resend button's click through the user-action interceptor. onClick wraps the listener,
 * the view and a join point in a closure for hookOnClick. When the closure runs, onResendClick
 * logs a stat event and asks the activity's presenter to send the verification mail again to the
 * activity's stored email.
 */
package com.videogo.emailbind;

import android.view.View;

import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EmailBindAuthenticationActivity$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp$0 = null;
    public final EmailBindAuthenticationActivity activity;

    public EmailBindAuthenticationActivity$2(EmailBindAuthenticationActivity activity) {
        this.activity = activity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("EmailBindAuthenticationActivity.java", EmailBindAuthenticationActivity$2.class);
        ajc$tjp$0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.emailbind.EmailBindAuthenticationActivity$2", "android.view.View", "v", "", "void"), 68);
    }

    static {
        ajc$preClinit();
    }

    @Override
    public void onClick(View v) {
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new EmailBindAuthenticationActivity$2$AjcClosure1(new Object[]{this, v, Factory.makeJP(ajc$tjp$0, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Reads the address through the activity's static getEmail. When the send succeeds, the
     * presenter calls sendEmailVerifySmsSuccess, which restarts the countdown and the polling.
     */
    public static final void onResendClick(EmailBindAuthenticationActivity$2 listener, View view, JoinPoint joinPoint) {
        HikStat.onEvent(12132);
        listener.activity.getPresenter().sendEmailVerifySms(EmailBindAuthenticationActivity.getEmail(listener.activity));
    }

    /**
     * Rethrows any Throwable unchanged: the cast to T is erased, so checked exceptions pass
     * through without being wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
