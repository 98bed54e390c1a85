/*
 * Click listener for the title bar's right button, which saves. Each click wraps the listener, the
 * view and a fresh join point in a closure and hands it to the user-action interceptor's
 * hookOnClick. When run, the closure calls performOnClick, which starts the activity's validation
 * and submission.
 */
package com.videogo.doorlock.homenotremind;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AddHomeNotRemindActivity$2 implements View.OnClickListener {
    /**
     * Built once in the static initializer; onClick relies on it already being set.
     */
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public final AddHomeNotRemindActivity activity;

    static {
        initJoinPoints();
    }

    public AddHomeNotRemindActivity$2(AddHomeNotRemindActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("AddHomeNotRemindActivity.java", AddHomeNotRemindActivity$2.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.doorlock.homenotremind.AddHomeNotRemindActivity$2",
                        "android.view.View", "v", "", "void"), 129);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The closure reads these by index: 0 listener, 1 view, 2 join point. Reordering them
            // breaks the casts in its run method.
            Object[] args = {this, v, joinPoint};
            interceptor.hookOnClick(new AddHomeNotRemindActivity$2$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void performOnClick(AddHomeNotRemindActivity$2 listener, View v, JoinPoint joinPoint) {
        // Goes through a static accessor to reach the activity's submit.
        AddHomeNotRemindActivity.submitFromActivity(listener.activity);
    }

    /**
     * Rethrows any throwable without wrapping. The cast to T has no runtime effect.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
