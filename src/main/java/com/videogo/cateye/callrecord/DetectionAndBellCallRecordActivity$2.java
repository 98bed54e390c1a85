/*
 * Handles the back button in the title bar. onClick creates a join point from the static part
 * built once in the static initializer. It wraps this listener, the view and the join point in a
 * closure and gives the closure to the user action interceptor. When the closure runs, it calls
 * handleBackClick, which leaves going back to the activity's onBackPressed.
 */
package com.videogo.cateye.callrecord;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DetectionAndBellCallRecordActivity$2 implements View.OnClickListener {
    public final DetectionAndBellCallRecordActivity activity;

    public DetectionAndBellCallRecordActivity$2(DetectionAndBellCallRecordActivity activity) {
        this.activity = activity;
    }

    // The click is handled in handleBackClick, wrapped by the user action interceptor.
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new DetectionAndBellCallRecordActivity$2$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows the interceptor's throwable as it is, checked or unchecked.
            throw rethrow$(throwable);
        }
    }
    public static /* synthetic */ JoinPoint.StaticPart onClickJoinPoint = null;
    public static /* synthetic */ void initJoinPoints() {
        Factory factory = new Factory("DetectionAndBellCallRecordActivity.java", DetectionAndBellCallRecordActivity$2.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.cateye.callrecord.DetectionAndBellCallRecordActivity$2", "android.view.View", "v", "", "void"), 124);
    }

    static {
        initJoinPoints();
    }

    /**
     * The view and join point are not used here; only the listener's activity matters.
     */
    public static final /* synthetic */ void handleBackClick(DetectionAndBellCallRecordActivity$2 listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    /**
     * Throws the given throwable unchanged. The RuntimeException return type only lets onClick
     * write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
