/*
 * Click listener for the title-bar back button of the defence schedule screen. onClick does not
 * press back itself. It builds a join point from the static part that the class initializer
 * prepares, wraps itself and the view in a closure, and passes both to the user-action
 * interceptor's hookOnClick. When that closure runs, it calls performOnClick, which calls
 * onBackPressed on the owning activity.
 */
package com.videogo.devicedetect.schedule;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DefenceScheduleActivity$1 implements View.OnClickListener {

    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    public final DefenceScheduleActivity activity;

    static {
        // ajc$tjp_0 must be set before any click, because onClick hands it to Factory.makeJP.
        ajc$preClinit();
    }

    public DefenceScheduleActivity$1(DefenceScheduleActivity activity) {
        this.activity = activity;
    }

    /**
     * The actual click effect. The view and join point are accepted but not used.
     */
    public static final void performOnClick(DefenceScheduleActivity$1 listener, View view, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The click is handled inside the user-action interceptor hook
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick(new DefenceScheduleActivity$1$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the hook, checked or not, leaves onClick unchanged through
            // rethrow.
            throw rethrow(throwable);
        }
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("DefenceScheduleActivity.java", DefenceScheduleActivity$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicedetect.schedule.DefenceScheduleActivity$1", "android.view.View", "v", "", "void"), 119);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
