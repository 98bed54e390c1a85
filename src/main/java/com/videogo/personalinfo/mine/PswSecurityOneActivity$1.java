/*
 * Back-button listener for PswSecurityOneActivity. It wraps each click in an AspectJ join point
 * and closure, then hands it to YsUserActionInterceptor.hookOnClick. The click's actual work,
 * going back from the activity, lives in onBackClick, which the closure's run reaches.
 */
package com.videogo.personalinfo.mine;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PswSecurityOneActivity$1 implements View.OnClickListener {
    /**
     * Static description of the onClick execution, filled once by the static initializer and
     * reused for every click's JoinPoint.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final PswSecurityOneActivity activity;

    static {
        initStaticPart();
    }

    public PswSecurityOneActivity$1(PswSecurityOneActivity activity) {
        this.activity = activity;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("PswSecurityOneActivity.java", PswSecurityOneActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.personalinfo.mine.PswSecurityOneActivity$1", "android.view.View", "v", "", "void"), 48);
    }

    @Override
    public void onClick(View v) {
        try {
            // A new closure and JoinPoint are built per click, holding the listener, the View and
            // the JoinPoint in the slot order OnBackClickClosure.run reads.
            YsUserActionInterceptor.aspectOf().hookOnClick(new PswSecurityOneActivity$1$OnBackClickClosure(new Object[]{this, v, Factory.makeJP(onClickStaticPart, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Ignores the View and JoinPoint and only forwards to the activity's onBackPressed.
     */
    public static final void onBackClick(PswSecurityOneActivity$1 this_, View v, JoinPoint thisJoinPoint) {
        this_.activity.onBackPressed();
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
