/*
 * Back-button click listener for OneKeyRegisterActivity. onClick builds an AspectJ join point from
 * the static part prepared in the class initializer and packs this, the view and the join point
 * into OneKeyRegisterActivity$1$AjcClosure1. It then hands that closure to
 * YsUserActionInterceptor.hookOnClick, and doOnClick finally calls the activity's onBackPressed.
 */
package com.videogo.user.register;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OneKeyRegisterActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final OneKeyRegisterActivity activity;

    static {
        // Must run before any click, because onClick passes onClickStaticPart to Factory.makeJP
        // and the field is null until this fills it.
        initStaticPart();
    }

    public OneKeyRegisterActivity$1(OneKeyRegisterActivity oneKeyRegisterActivity) {
        this.activity = oneKeyRegisterActivity;
    }


    public static void initStaticPart() {
        Factory factory = new Factory("OneKeyRegisterActivity.java", OneKeyRegisterActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.user.register.OneKeyRegisterActivity$1", "android.view.View", "v", "", "void"), 192);
    }

    public static final void doOnClick(OneKeyRegisterActivity$1 listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    // The click runs through the user-action interceptor, which proceeds into doOnClick.
    @Override
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, makeJP};
            interceptor.hookOnClick(new OneKeyRegisterActivity$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow's unchecked generic cast lets any Throwable from the interceptor,
            // checked ones included, leave onClick unchanged even though onClick declares none.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
