/*
 * Handles clicks on the title bar's back button. onClick does no work itself: it packs the
 * listener, the view and a join point into a ResetIntroduceActivity$2$AjcClosure1 and hands that
 * closure to YsUserActionInterceptor.hookOnClick. When the closure runs, performOnClick calls
 * onBackPressed on the owning activity. onClickStaticPart describes onClick's signature and is
 * built once by the static initializer, so it exists before any click. rethrow$ lets any Throwable
 * from the hook leave onClick unwrapped, even though onClick declares no checked exceptions.
 */
package com.videogo.add;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ResetIntroduceActivity$2 implements View.OnClickListener {

    public static JoinPoint.StaticPart onClickStaticPart;

    public final ResetIntroduceActivity activity;

    public ResetIntroduceActivity$2(ResetIntroduceActivity activity) {
        this.activity = activity;
    }

    public static final void performOnClick(ResetIntroduceActivity$2 listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new ResetIntroduceActivity$2$AjcClosure1(new Object[]{this, v, Factory.makeJP(onClickStaticPart, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    public static void initStaticParts() {
        Factory factory = new Factory("ResetIntroduceActivity.java", ResetIntroduceActivity$2.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.ResetIntroduceActivity$2", "android.view.View", "v", "", "void"), 185);
    }

    static {
        initStaticParts();
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
