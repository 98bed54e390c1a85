/*
 * Handles the timeline/face toggle button in the title bar in detection mode. onClick builds a
 * join point from the static part prepared when the class loads. It packs this listener, the view
 * and that join point into a closure and passes the closure to the user action interceptor; when
 * the closure runs, it calls handleSwitchClick. handleSwitchClick flips the activity's
 * showTimeline flag. It then reads the flag back to set the button icon, the detection fragment's
 * view and a toast.
 */
package com.videogo.cateye.callrecord;

import android.view.View;

import com.videogo.cateye.R;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DetectionAndBellCallRecordActivity$1 implements View.OnClickListener {
    public final DetectionAndBellCallRecordActivity activity;

    public DetectionAndBellCallRecordActivity$1(DetectionAndBellCallRecordActivity activity) {
        this.activity = activity;
    }

    // The click is handled in handleSwitchClick, wrapped by the user action interceptor.
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new DetectionAndBellCallRecordActivity$1$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the interceptor, checked or not, leaves onClick unchanged, even
            // though onClick declares no checked exceptions.
            throw rethrow$(throwable);
        }
    }
    /**
     * Stays null until the static initializer runs initJoinPoints, which happens before any
     * instance can receive a click.
     */
    public static /* synthetic */ JoinPoint.StaticPart onClickJoinPoint = null;
    public static /* synthetic */ void initJoinPoints() {
        Factory factory = new Factory("DetectionAndBellCallRecordActivity.java", DetectionAndBellCallRecordActivity$1.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.cateye.callrecord.DetectionAndBellCallRecordActivity$1", "android.view.View", "v", "", "void"), 92);
    }

    static {
        initJoinPoints();
    }

    public static final /* synthetic */ void handleSwitchClick(DetectionAndBellCallRecordActivity$1 listener, View v, JoinPoint joinPoint) {
        DetectionAndBellCallRecordActivity activity = listener.activity;
        // The flip comes first because every later line reads the new value. For example, false
        // becomes true, which gives the timeline icon, showByTime(true) and the switch_timeline
        // toast; a second click returns to the head portrait icon and showByTime(false).
        DetectionAndBellCallRecordActivity.setShowTimeline(activity, !DetectionAndBellCallRecordActivity.getShowTimeline(activity));
        v.setBackgroundResource(DetectionAndBellCallRecordActivity.getShowTimeline(activity) ?
                R.drawable.icn_timeline2x : R.drawable.icn_head_portrait2x);
        DetectionAndBellCallRecordActivity.getDetectionFragment(activity).showByTime(DetectionAndBellCallRecordActivity.getShowTimeline(activity));
        activity.showToast(activity.getString(DetectionAndBellCallRecordActivity.getShowTimeline(activity) ? R.string.switch_timeline : R.string.switch_face));
    }

    /**
     * Java generic inference lets the checked throwable pass as unchecked. The method never
     * returns, so the RuntimeException return type only lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
