/*
 * Click listener for the title bar's right "next step" button. Each click goes through
 * YsUserActionInterceptor before the activity's nextStep runs. onClick wraps itself, the view and
 * a join point from the static part in a FriendAddVerifyActivity$2$AjcClosure1 and hands it to
 * hookOnClick. Running the closure calls handleNextClick, which reaches nextStep through
 * FriendAddVerifyActivity.startNextStep.
 */
package com.videogo.friend;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FriendAddVerifyActivity$2 implements android.view.View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final FriendAddVerifyActivity activity;

    static {
        // Initialised at class load so the static part exists before the first click builds a join
        // point from it.
        initStaticPart();
    }

    public FriendAddVerifyActivity$2(FriendAddVerifyActivity activity) {
        this.activity = activity;
    }

    public static void initStaticPart() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("FriendAddVerifyActivity.java", FriendAddVerifyActivity$2.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.friend.FriendAddVerifyActivity$2",
                "android.view.View", "v", "", "void"), 96);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // Listener, view, join point: the closure's run casts state[0..2] in exactly this
            // order.
            Object[] args = {this, v, joinPoint};
            interceptor.hookOnClick(new FriendAddVerifyActivity$2$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the interceptor or the handler is rethrown as is, without
            // wrapping.
            throw rethrow$(throwable);
        }
    }

    //下一步按钮
    public static final void handleNextClick(FriendAddVerifyActivity$2 listener, View v, JoinPoint joinPoint) {
        FriendAddVerifyActivity.startNextStep(listener.activity);
    }

    /**
     * Generic trick that throws a checked Throwable from a method with no throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
