/*
 * Handles the title bar's back button on the schedule time screen. onClick does not act directly:
 * it builds a join point and hands YsUserActionInterceptor.hookOnClick a closure that, when run,
 * calls handleBackClick. handleBackClick in turn calls the activity's onBackPressed, which asks
 * for confirmation when there are unsaved changes.
 */
package com.videogo.devicedetect.schedule;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DefenceScheduleTimeActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final DefenceScheduleTimeActivity activity;

    static {
        // The static part must exist before any onClick builds a join point from it, so it is
        // created once when the class loads.
        ajc$preClinit();
    }

    public DefenceScheduleTimeActivity$1(DefenceScheduleTimeActivity activity) {
        this.activity = activity;
    }

    public static void ajc$preClinit() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("DefenceScheduleTimeActivity.java", DefenceScheduleTimeActivity$1.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.devicedetect.schedule.DefenceScheduleTimeActivity$1",
                "android.view.View", "v", "", "void"), 147);
    }

    @Override
    public void onClick(View v) {
        // 通过拦截器执行点击逻辑
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, point};
            // The state array order must match the casts in
            // DefenceScheduleTimeActivity$1$AjcClosure1.run: listener first, then view, then join
            // point.
            interceptor.hookOnClick(new DefenceScheduleTimeActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Reached through the closure's run; the view and join point are unused here.
     */
    public static final void handleBackClick(DefenceScheduleTimeActivity$1 listener, View v, JoinPoint point) {
        listener.activity.onBackPressed();
    }

    /**
     * T is erased, so the cast does nothing at runtime and the caught throwable, checked or not,
     * propagates unchanged rather than wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
