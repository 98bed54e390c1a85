/*
 * Back-button listener for the title bar that forwards to the activity's onTitleBackClick through
 * an AspectJ around closure. onClick builds a join point, packs this listener, the view and the
 * join point into a BackClickClosure and passes it to YsUserActionInterceptor.hookOnClick.
 * backClick is static and gets only the listener, which is why the activity is kept in a final
 * field.
 */
package com.videogo.user;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NewBaseSetPasswordActivity$8 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final NewBaseSetPasswordActivity activity;

    static {
        // Runs after onClickStaticPart's null initializer, so the join point's static part exists
        // before the first back click.
        initJoinPoints();
    }

    public NewBaseSetPasswordActivity$8(NewBaseSetPasswordActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("NewBaseSetPasswordActivity.java", NewBaseSetPasswordActivity$8.class);
        onClickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.user.NewBaseSetPasswordActivity$8", "android.view.View", "v", "", "void"), 433);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] closureState = {this, v, joinPoint};
            interceptor.hookOnClick(new NewBaseSetPasswordActivity$8$BackClickClosure(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void backClick(NewBaseSetPasswordActivity$8 listener, View v, JoinPoint joinPoint) {
        listener.activity.onTitleBackClick();
    }

    /**
     * Lets any throwable from the interceptor leave onClick without being declared; the method
     * always throws and never returns a value.
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
