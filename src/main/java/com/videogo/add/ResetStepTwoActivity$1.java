/*
 * Back-button listener for the reset step-two screen whose click passes through the user-action
 * interceptor before it acts. onClick packs itself, the clicked view and a join point built from
 * clickPoint into a closure and hands it to hookOnClick. When the closure runs, it calls
 * doOnBackClick, which calls the activity's onBackPressed. The static initializer fills clickPoint
 * before any click can reach makeJP.
 */
package com.videogo.add;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ResetStepTwoActivity$1 implements View.OnClickListener {
    public final ResetStepTwoActivity activity;
    public static JoinPoint.StaticPart clickPoint = null;

    public ResetStepTwoActivity$1(ResetStepTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View event) {
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new ResetStepTwoActivity$1$AjcClosure1(new Object[]{this, event, Factory.makeJP(clickPoint, this, this, event)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the hook, checked ones included, is rethrown unchanged.
            throw rethrow(throwable);
        }
    }

    /* Body of onClick, run through the interceptor. */
    public static final void doOnBackClick(ResetStepTwoActivity$1 listener, View view, JoinPoint point) {
        listener.activity.onBackPressed();
    }

    public static void initClickPoint() {
        Factory factory = new Factory("ResetStepTwoActivity.java", ResetStepTwoActivity$1.class);
        clickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.ResetStepTwoActivity$1", "android.view.View", "v", "", "void"), 124);
    }

    /* Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable leave without a throws clause. The
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    static {
        initClickPoint();
    }
}
