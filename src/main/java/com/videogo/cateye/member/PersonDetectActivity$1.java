/*
 * Back button listener for the title bar. Each click builds a join point and routes through the
 * user-action interceptor, whose closure reaches onBackClicked, which forwards to the activity's
 * onBackPressed.
 */
package com.videogo.cateye.member;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PersonDetectActivity$1 implements View.OnClickListener {
    /**
     * Static description of onClick, built once in the class initializer; every click's join point
     * is made from it.
     */
    public static JoinPoint.StaticPart clickPointcut = null;

    public final PersonDetectActivity activity;

    static {
        ajc$preClinit();
    }

    public PersonDetectActivity$1(PersonDetectActivity activity) {
        this.activity = activity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("PersonDetectActivity.java", PersonDetectActivity$1.class);
        clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1","onClick","com.videogo.cateye.member.PersonDetectActivity$1","android.view.View","v","",
                "void"),127);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, view);
            // The state array order (listener, view, join point) must match the slots the
            // closure's run reads.
            YsUserActionInterceptor.aspectOf().hookOnClick(new PersonDetectActivity$1$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever the interceptor throws is rethrown unchanged and unchecked, so onClick
            // needs no throws clause.
            throw sneakyThrow(throwable);
        }
    }

    public static final void onBackClicked(PersonDetectActivity$1 listener, View view, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    // 不声明受检异常，将异常原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
