/*
 * Handles the modify screen's confirm button. Each click is handed to the user-action interceptor
 * as a join point plus a closure. The closure's body submits the edited value through the
 * activity.
 */
package com.videogo.personalinfo.mine;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PersonalModifyActivity$2 implements View.OnClickListener {
    /**
     * Built once in the static initializer and shared by every click's join point.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final PersonalModifyActivity activity;

    static {
        // Must run at class initialization, because onClick passes onClickStaticPart to makeJP.
        ajc$preClinit();
    }

    public PersonalModifyActivity$2(PersonalModifyActivity personalModifyActivity) {
        this.activity = personalModifyActivity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("PersonalModifyActivity.java", PersonalModifyActivity$2.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.personalinfo.mine.PersonalModifyActivity$2", "android.view.View", "v", "", "void"), 58);
    }

    @Override
    public void onClick(View v) {
        // The click body runs through the user-action interceptor.
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, joinPoint};
            // hookOnClick decides whether the body runs. It reaches onConfirmClickBody through the
            // closure's run method.
            interceptor.hookOnClick(new PersonalModifyActivity$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * Goes through the static submit method, which sends the trimmed text and flag to the
     * presenter.
     */
    public static final void onConfirmClickBody(PersonalModifyActivity$2 listener, View v, JoinPoint joinPoint) {
        PersonalModifyActivity.submit(listener.activity);
    }

    /**
     * Throws any caught Throwable unchanged, checked ones included. The declared return type lets
     * callers write throw, although the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
