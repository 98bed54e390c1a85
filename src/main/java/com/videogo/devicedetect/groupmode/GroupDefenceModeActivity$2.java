/*
 * Click listener for the retry button of the activity's retry view. onClick builds a join point
 * from the static part set in the class initializer. It then passes
 * YsUserActionInterceptor.hookOnClick a closure over this listener, the view and that join point.
 * When the closure runs, onRetryClick starts a fresh GetGroupCameraListTask for the owning
 * activity, which shows the loading view again and fetches the group's defence modes.
 */
package com.videogo.devicedetect.groupmode;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GroupDefenceModeActivity$2 implements View.OnClickListener {
    /**
     * Set once by initJoinPoints from the static initializer, before any click can use it.
     */
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public final GroupDefenceModeActivity activity;

    public static void initJoinPoints() {
        Factory factory = new Factory("GroupDefenceModeActivity.java", GroupDefenceModeActivity$2.class);
        onClickJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1",
                                      "onClick",
                                      "com.videogo.devicedetect.groupmode.GroupDefenceModeActivity$2",
                                      "android.view.View",
                                      "v",
                                      "",
                                      "void"),
                248);
    }

    static {
        initJoinPoints();
    }

    public GroupDefenceModeActivity$2(GroupDefenceModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor aspectOf = YsUserActionInterceptor.aspectOf();
            // The retry runs only if the interceptor runs the closure. The state order (listener,
            // view, join point) must match the casts in AjcClosure1.run.
            aspectOf.hookOnClick(new GroupDefenceModeActivity$2$AjcClosure1(
                    new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onRetryClick(GroupDefenceModeActivity$2 listener, View v, JoinPoint joinPoint) {
        // The inner task is bound to this activity through listener.activity.new, so its callbacks
        // toggle that activity's loading, mode and retry views. A new task is created on each
        // click.
        listener.activity.new GetGroupCameraListTask().execute(new Void[0]);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
