/*
 * Handles the title bar back button click by routing it through
 * YsUserActionInterceptor.hookOnClick before it reaches the activity's onBackPressed. The static
 * initializer builds the join point description once. Each click wraps the listener, the view and
 * a fresh join point in a ClickClosure. The back-press call in onClick_aroundBody0 runs when the
 * hook runs that closure.
 */
package com.videogo.user.register;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UserRegisterTwoActivity$1 implements android.view.View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final UserRegisterTwoActivity activity;

    static {
        initStaticPart();
    }



    public UserRegisterTwoActivity$1(UserRegisterTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint getCurrent = Factory.makeJP(onClickStaticPart, this, this, v);

            // onClick itself never calls onBackPressed; that call happens when the hook runs the
            // closure.
            YsUserActionInterceptor.aspectOf().hookOnClick(new UserRegisterTwoActivity$1$ClickClosure(new Object[]{this, v, getCurrent}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the hook pass through unchanged, because onClick cannot
            // declare them.
            throw rethrow(throwable);
        }
    }

    public static final void onClick_aroundBody0(UserRegisterTwoActivity$1 listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("UserRegisterTwoActivity.java", UserRegisterTwoActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.user.register.UserRegisterTwoActivity$1", "android.view.View", "v", "", "void"), 92);
    }

    // Rethrows any throwable from the hook without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
