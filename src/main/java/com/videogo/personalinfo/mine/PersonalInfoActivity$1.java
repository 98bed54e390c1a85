/*
 * Back-button click listener for the personal info screen whose onClick does not run its body
 * directly. It builds an AspectJ join point, packs the listener, the view and the join point into
 * a closure, and hands that closure to the user-action interceptor, which runs handleBackClick to
 * call onBackPressed on the activity. The static join-point part is set once in the static
 * initializer, so it exists before any click.
 */
package com.videogo.personalinfo.mine;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PersonalInfoActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart clickStaticPart;
    public final PersonalInfoActivity activity;

    public PersonalInfoActivity$1(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] closureState = {this, v, joinPoint};
            interceptor.hookOnClick(new PersonalInfoActivity$1$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Body of onClick, run by the interceptor through PersonalInfoActivity$1$AjcClosure1
    public static final void handleBackClick(PersonalInfoActivity$1 listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("PersonalInfoActivity.java", PersonalInfoActivity$1.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.personalinfo.mine.PersonalInfoActivity$1", "android.view.View", "v", "", "void"), 150);
    }

    static {
        initStaticParts();
    }

    /**
     * Throws any checked or unchecked throwable unchanged; the unchecked generic cast lets onClick
     * rethrow without declaring checked exceptions.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
