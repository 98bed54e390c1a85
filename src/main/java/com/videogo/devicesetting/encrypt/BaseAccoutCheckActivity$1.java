/*
 * Back-button listener for the account-check title bar. A click builds an AspectJ join point and
 * hands a closure to YsUserActionInterceptor.hookOnClick. When the interceptor proceeds, the
 * closure calls runOnClickAdvice, which triggers the activity's onBackPressed. The static
 * join-point description is built once when the class loads and is shared by all instances.
 */
package com.videogo.devicesetting.encrypt;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BaseAccoutCheckActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * Activity whose back navigation the click performs; set once in the constructor.
     */
    public final BaseAccoutCheckActivity activity;

    public BaseAccoutCheckActivity$1(BaseAccoutCheckActivity activity) {
        this.activity = activity;
    }

    // Runs the back action through the user-action interceptor.
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            // onClickStaticPart is already set by the static initializer, so the join point
            // carries the onClick signature.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // Packed as listener, view, join point; the closure reads them back in this order.
            Object[] state = {this, v, point};
            interceptor.hookOnClick(new BaseAccoutCheckActivity$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static {
        initStaticPart();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("BaseAccoutCheckActivity.java", BaseAccoutCheckActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.encrypt.BaseAccoutCheckActivity$1", "android.view.View", "v", "", "void"), 65);
    }

    /**
     * The real click body, reached only through the closure; it uses the listener's stored
     * activity.
     */
    public static final void runOnClickAdvice(BaseAccoutCheckActivity$1 listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
