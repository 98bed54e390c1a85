/*
 * Sends the title bar's back-button click through the user-action interceptor. onClick packs the
 * listener, the clicked view and a join point into a closure and passes it to hookOnClick. When
 * the closure runs, onBackButtonClick calls the activity's onBackPressed, which shows the confirm
 * dialog.
 */
package com.videogo.emailbind;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EmailBindAuthenticationActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp$0 = null;
    public final EmailBindAuthenticationActivity activity;

    public EmailBindAuthenticationActivity$1(EmailBindAuthenticationActivity activity) {
        this.activity = activity;
    }

    /**
     * Builds the static join-point part for onClick once, when the class loads; onClick needs
     * ajc$tjp$0 to be set before it can make a join point.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("EmailBindAuthenticationActivity.java", EmailBindAuthenticationActivity$1.class);
        ajc$tjp$0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.emailbind.EmailBindAuthenticationActivity$1", "android.view.View", "v", "", "void"), 49);
    }

    static {
        ajc$preClinit();
    }

    @Override
    public void onClick(View v) {
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new EmailBindAuthenticationActivity$1$AjcClosure1(new Object[]{this, v, Factory.makeJP(ajc$tjp$0, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static final void onBackButtonClick(EmailBindAuthenticationActivity$1 listener, View view, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
