/*
 * Click listener for the title bar's left button. Each click builds an AspectJ join point and
 * passes a closure to the shared user-action interceptor through hookOnClick. When run, the
 * closure calls performOnClick, which opens the activity's back-press confirmation dialog. The
 * join point's static part is built once, when the class is initialised.
 */
package com.videogo.doorlock.homenotremind;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AddHomeNotRemindActivity$1 implements View.OnClickListener {
    /**
     * Set by the static initializer before any instance exists, so onClick never sees it null.
     */
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public final AddHomeNotRemindActivity activity;

    static {
        initJoinPoints();
    }

    public AddHomeNotRemindActivity$1(AddHomeNotRemindActivity activity) {
        this.activity = activity;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("AddHomeNotRemindActivity.java", AddHomeNotRemindActivity$1.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.doorlock.homenotremind.AddHomeNotRemindActivity$1",
                        "android.view.View", "v", "", "void"), 113);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order here must match the indices that the closure's run method reads: listener
            // at 0, view at 1, join point at 2.
            Object[] args = {this, v, joinPoint};
            interceptor.hookOnClick(new AddHomeNotRemindActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything the interceptor throws, checked or not, propagates unchanged to the click
            // dispatcher.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Real click body. The view and join point are unused; it only delegates to the activity's
     * onBackPressed.
     */
    public static final void performOnClick(AddHomeNotRemindActivity$1 listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    /**
     * The generic cast is erased at runtime, so the original throwable is rethrown as is. The
     * return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
