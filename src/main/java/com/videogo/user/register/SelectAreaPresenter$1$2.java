/*
 * Handles clicks on the retry view shown after the area request reports an error. onClick builds a
 * join point and a closure holding this listener, the view and that join point, and hands the
 * closure to the user-action interceptor. Running the closure reaches retryLoadAreas, which asks
 * the presenter to load the areas again, with the loading view shown first.
 */
package com.videogo.user.register;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectAreaPresenter$1$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart clickJoinPoint = null;
    public final SelectAreaPresenter$1 listener;

    public SelectAreaPresenter$1$2(SelectAreaPresenter$1 listener) {
        this.listener = listener;
    }

    static {
        initClickJoinPoint();
    }

    public static void initClickJoinPoint() {
        Factory factory = new Factory("SelectAreaPresenter.java", SelectAreaPresenter$1$2.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.user.register.SelectAreaPresenter$1$2", "android.view.View", "v", "", "void"), 64);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            // The click is handled through the user-action interceptor
            YsUserActionInterceptor
                    .aspectOf().hookOnClick(new SelectAreaPresenter$1$2$AjcClosure1(new Object[]
                    {this, view, joinPoint
                    }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Goes from the SelectAreaPresenter$1 that created this listener to its presenter; the view
     * and joinPoint arguments are ignored.
     */
    public static final void retryLoadAreas(SelectAreaPresenter$1$2 target, View view, JoinPoint joinPoint) {
        target.listener.presenter.getAreaInfos();
    }

    /**
     * Throws the given Throwable unchanged, checked or not, so onClick needs no throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
