/*
 * Handles the title bar's back button so that each click passes through the user-action
 * interceptor before the activity's back handling runs. onClick builds a join point from the
 * static part set up when the class loads. It packs listener, view and join point into a closure
 * and hands it to hookOnClick, and the interceptor then runs handleBackClick, which calls the
 * activity's onBackPressed.
 */
package com.videogo.doorlock.doorlockvalid;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AddValidActivity$BackClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public final AddValidActivity activity;

    static {
        initStaticParts();
    }

    public AddValidActivity$BackClickListener(AddValidActivity activity) {
        this.activity = activity;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("AddValidActivity.java", AddValidActivity$BackClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.doorlock.doorlockvalid.AddValidActivity$1",
                        "android.view.View", "v", "", "void"), 115);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // Slot order must match what the closure reads: listener, view, join point.
            Object[] args = {this, v, point};
            interceptor.hookOnClick(new AddValidActivity$BackClickListener$HandleBackClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleBackClick(AddValidActivity$BackClickListener aspect, View v, JoinPoint joinPoint) {
        aspect.activity.onBackPressed();
    }

    /**
     * Rethrows any throwable, checked or not, unchanged and without declaring it; the
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
