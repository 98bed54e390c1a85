/*
 * Handles the modify screen's back button. Each click is handed to the user-action interceptor as
 * a join point plus a closure. The closure's body calls the activity's onBackPressed.
 */
package com.videogo.personalinfo.mine;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PersonalModifyActivity$1 implements View.OnClickListener {
    /**
     * Built once in the static initializer and shared by every click's join point.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final PersonalModifyActivity activity;

    static {
        // Must run at class initialization, because onClick passes onClickStaticPart to makeJP.
        ajc$preClinit();
    }

    public PersonalModifyActivity$1(PersonalModifyActivity personalModifyActivity) {
        this.activity = personalModifyActivity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("PersonalModifyActivity.java", PersonalModifyActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.personalinfo.mine.PersonalModifyActivity$1", "android.view.View", "v", "", "void"), 50);
    }

    @Override
    public void onClick(View v) {
        // The click body runs through the user-action interceptor.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, joinPoint};
            // hookOnClick decides whether the body runs. It reaches onBackClickBody through the
            // closure's run method.
            interceptor.hookOnClick(new PersonalModifyActivity$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * The view and join point are accepted but unused. Only the listener's activity is needed.
     */
    public static final void onBackClickBody(PersonalModifyActivity$1 listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    /**
     * Throws any caught Throwable unchanged, checked ones included. The declared return type lets
     * callers write throw, although the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
