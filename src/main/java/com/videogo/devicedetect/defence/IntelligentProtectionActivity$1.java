/*
 * Back button click listener for the intelligent protection screen: onClick wraps the click in a
 * join point and hands a closure to the user action interceptor, whose hookOnClick runs
 * onClick_aroundBody0, which calls the activity's onBackPressed. The static join point part must
 * exist before the first click, which the static initializer ensures.
 */
package com.videogo.devicedetect.defence;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class IntelligentProtectionActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final IntelligentProtectionActivity activity;

    static {
        IntelligentProtectionActivity$1.ajc$preClinit();
    }

    public IntelligentProtectionActivity$1(final IntelligentProtectionActivity activity) {
        this.activity = activity;
    }

    public static void ajc$preClinit() {
        final Factory factory = new Factory("IntelligentProtectionActivity.java", IntelligentProtectionActivity$1.class);
        // Describes the onClick method execution that the join point reports to the interceptor.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicedetect.defence.IntelligentProtectionActivity$1", "android.view.View", "v", "", "void"), 40);
    }

    public static final void onClick_aroundBody0(final IntelligentProtectionActivity$1 listener, final View view, final JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    @Override
    public void onClick(final View view) {
        try {
            final JoinPoint makeJP = Factory.makeJP(IntelligentProtectionActivity$1.ajc$tjp_0, this, this, view);
            final YsUserActionInterceptor aspectOf = YsUserActionInterceptor.aspectOf();
            final Object[] array = { this, view, makeJP };
            aspectOf.hookOnClick(new IntelligentProtectionActivity$1$AjcClosure1(array).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow$ lets any Throwable from the interceptor, checked ones included, leave
            // onClick unwrapped; it never returns, so the throw here only satisfies the compiler.
            throw rethrow$(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
