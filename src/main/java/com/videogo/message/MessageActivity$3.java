/*
 * Listener that opens MessageFilterActivity with the activity's current filter choices: alarm
 * tags, device cameras and days. It then applies a slide-in-from-top enter animation with a fading
 * exit. It also records a statistics event. All of this runs inside the interceptor's closure.
 */
package com.videogo.message;

import android.view.View;

import com.videogo.message.filter.MessageFilterActivity;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageActivity$3 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickPart = null;
    public final MessageActivity activity;

    static {
        MessageActivity$3.initStaticParts();
    }

    public MessageActivity$3(MessageActivity messageActivity) {
        this.activity = messageActivity;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("MessageActivity.java", MessageActivity$3.class);
        onClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.MessageActivity$3", "android.view.View", "v", "", "void"), 318);
    }

    /**
     * Filter values are read from the activity at click time, so the filter screen starts from the
     * current selection.
     */
    public static final void onFilterClick(MessageActivity$3 listener, View view, JoinPoint joinPoint) {
        HikStat.onEvent(17037);
        // The final argument is 3, and the activity's own result handling must use the same value.
        MessageFilterActivity.luncahActivityForResult(listener.activity, MessageActivity.getSelectedAlarmTags(listener.activity), MessageActivity.getSelectedDeviceCameras(listener.activity), MessageActivity.getSelectedDays(listener.activity), 3);
        // Per Android, getParent() is non-null only when this activity is embedded in a parent
        // activity. In that case the transition is set on the parent, otherwise on this activity.
        if (listener.activity.getParent() != null) {
            listener.activity.getParent().overridePendingTransition(R.anim.slide_in_top, R.anim.alpha_fake_fade);
        } else {
            listener.activity.overridePendingTransition(R.anim.slide_in_top, R.anim.alpha_fake_fade);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            // The interceptor logs the click and then runs the handler body through the closure
            JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] closureState = {this, view, joinPoint};
            interceptor.hookOnClick(new MessageActivity$3$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rethrows without wrapping. The generic cast keeps checked exceptions off onClick's
     * signature.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
