/*
 * Handles taps on the verify-code screen's next button. onClick wraps the tap in an AspectJ join
 * point and closure and passes it to YsUserActionInterceptor.hookOnClick. The closure's run method
 * leads to onClickBody, which hands the entered code to the fragment's listener.
 */
package com.videogo.user.verifycode;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VerifyCodeFragment$2 implements View.OnClickListener {

    /**
     * One static join-point description is shared by every instance. The static initializer sets
     * it once, and Factory.makeJP reads it on every click.
     */
    public static JoinPoint.StaticPart sjp = null;
    public final VerifyCodeFragment fragment;

    public VerifyCodeFragment$2(VerifyCodeFragment verifyCodeFragment) {
        this.fragment = verifyCodeFragment;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(sjp, this, this, view);
            YsUserActionInterceptor aspectOf = YsUserActionInterceptor.aspectOf();
            // The order matches the state indexes the closure reads: 0 is the listener, 1 the
            // view, 2 the join point.
            Object[] objArr = {this, view, makeJP};
            aspectOf.hookOnClick(new VerifyCodeFragment$2$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onClickBody(VerifyCodeFragment$2 listener, View view, JoinPoint joinPoint) {
        // The fragment's listener must be set via setListener before the button is tapped.
        // getVerifyCode passes an empty string when the field is empty.
        VerifyCodeFragment.getListener(listener.fragment).onNextStep(listener.fragment.getVerifyCode());
    }

    static {
        initSjp();
    }

    public static void initSjp() {
        Factory factory = new Factory("VerifyCodeFragment.java", VerifyCodeFragment$2.class);
        sjp = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.user.verifycode.VerifyCodeFragment$2", "android.view.View", "v", "", "void"), 114);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets checked exceptions from the interceptor leave onClick unchanged.
        // Callers write throw rethrow(...) so the compiler sees that path end.
        throw (T) thrown;
    }
}
