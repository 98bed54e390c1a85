/*
 * Back-button listener for the selection screen's title bar. onClick wraps the click in an AspectJ
 * join point and a closure and passes them to the user-action interceptor. When the interceptor
 * proceeds, handleBackClick finishes the owning activity without setting a result.
 */
package com.videogo.devicesetting.router;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class IndustrySelectActivity$1 implements View.OnClickListener {
    /**
     * Built once in the static initializer and reused for each click.
     */
    public static JoinPoint.StaticPart onClickPoint = null;
    public final IndustrySelectActivity activity;

    static {
        initJoinPoints();
    }

    public IndustrySelectActivity$1(IndustrySelectActivity industrySelectActivity) {
        this.activity = industrySelectActivity;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("IndustrySelectActivity.java", IndustrySelectActivity$1.class);
        onClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.router.IndustrySelectActivity$1", "android.view.View", "v", "", "void"), 78);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickPoint, (Object) this, (Object) this, (Object) view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // Closure state order is fixed as listener, view, join point, which matches the
            // indexes IndustrySelectActivity$1$AjcClosure1 reads.
            Object[] objArr = new Object[]{this, view, makeJP};
            interceptor.hookOnClick(new IndustrySelectActivity$1$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * No setResult call happens here, so the calling activity receives a cancelled result.
     */
    public static final void handleBackClick(IndustrySelectActivity$1 listener, View view, JoinPoint joinPoint) {
        listener.activity.finish();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
