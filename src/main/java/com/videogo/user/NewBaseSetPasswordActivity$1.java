/*
 * Click listener for the password field that sends a statistics event through an AspectJ around
 * closure. onClick builds a join point from onClickStaticPart, packs this listener, the view and
 * the join point into a TrackPasswordClickClosure and hands it to
 * YsUserActionInterceptor.hookOnClick; the event itself is sent in trackPasswordClick when the
 * closure's run is called.
 */
package com.videogo.user;

import android.view.View;

import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NewBaseSetPasswordActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        // Runs after the field initializer above has set onClickStaticPart to null, so the static
        // part is filled in before any onClick builds a join point.
        initJoinPoints();
    }

    public NewBaseSetPasswordActivity$1(NewBaseSetPasswordActivity activity) {
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("NewBaseSetPasswordActivity.java", NewBaseSetPasswordActivity$1.class);
        onClickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.user.NewBaseSetPasswordActivity$1", "android.view.View", "v", "", "void"), 190);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] closureState = {this, v, joinPoint};
            interceptor.hookOnClick(new NewBaseSetPasswordActivity$1$TrackPasswordClickClosure(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void trackPasswordClick(NewBaseSetPasswordActivity$1 listener, View v, JoinPoint joinPoint) {
        HikStat.onEvent(16417);
    }

    /**
     * The unchecked cast to E lets any throwable, checked or not, leave onClick undeclared; the
     * RuntimeException return type only lets callers write throw, and the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
