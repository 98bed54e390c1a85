/*
 * Listener that records a MORE_funSet statistics event and then opens the personal settings screen
 * for the held activity. The click is first routed through YsUserActionInterceptor, which receives
 * a closure over this listener, the view and the join point. The static descriptor behind that
 * join point is created when the class loads.
 */
package com.videogo.message;

import android.view.View;

import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageActivity$18 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickPart = null;
    public final MessageActivity activity;

    static {
        MessageActivity$18.initStaticParts();
    }

    public MessageActivity$18(MessageActivity messageActivity) {
        this.activity = messageActivity;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("MessageActivity.java", MessageActivity$18.class);
        // This signature names the parameter "view", matching the onClick declared below.
        onClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.MessageActivity$18", "android.view.View", "view", "", "void"), 1094);
    }

    /**
     * The event is recorded before the launch, so it is logged even if starting the settings
     * screen then throws.
     */
    public static final void onPersonalSettingsClick(MessageActivity$18 listener, View view, JoinPoint joinPoint) {
        HikStat.onEvent(listener.activity, HikAction.MORE_funSet);
        ActivityUtils.lunchPersonalSettingActivity(listener.activity);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            // The interceptor logs the click and then runs the handler body through the closure
            JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] closureState = {this, view, joinPoint};
            interceptor.hookOnClick(new MessageActivity$18$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Always throws. It lets checked exceptions from the interceptor leave onClick unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
