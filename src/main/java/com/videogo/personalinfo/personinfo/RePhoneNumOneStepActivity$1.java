/*
 * Handles taps on the title bar's back button. onClick builds a join point from the static part
 * set up when the class loads, packs listener, view and join point into a closure and hands it to
 * the user action interceptor. The interceptor runs the closure, which calls handleBackClick, and
 * that asks the owning activity to go back.
 */
package com.videogo.personalinfo.personinfo;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RePhoneNumOneStepActivity$1 implements View.OnClickListener {
    /**
     * Set once by initStaticPart in the static initializer, so it is ready before any onClick
     * reads it.
     */
    public static JoinPoint.StaticPart onClickStaticPart;
    public final RePhoneNumOneStepActivity activity;

    public RePhoneNumOneStepActivity$1(RePhoneNumOneStepActivity activity) {
        this.activity = activity;
    }

    // The click is handled in handleBackClick, passed through the user action interceptor.
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, view, joinPoint};
            interceptor.hookOnClick(new RePhoneNumOneStepActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The view and join point are not used; the activity's onBackPressed shows a confirm dialog,
     * so a tap does not close the screen by itself.
     */
    public static final void handleBackClick(RePhoneNumOneStepActivity$1 listener, View view, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    static {
        initStaticPart();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("RePhoneNumOneStepActivity.java", RePhoneNumOneStepActivity$1.class);
        // The signature text describes onClick, so the interceptor sees the click method rather
        // than handleBackClick.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.personalinfo.personinfo.RePhoneNumOneStepActivity$1", "android.view.View", "v", "", "void"), 112);
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
