/*
 * Click listener that opens the personal settings screen from a MessageActivity. onClick builds an
 * AspectJ join point from the static part created when the class loads. It stores the listener,
 * the view and the join point in a MessageActivity$6$AjcClosure1 and passes the closure to
 * YsUserActionInterceptor.hookOnClick. That closure's run calls openPersonalSettings, which
 * records a statistics event and then launches the settings activity.
 */
package com.videogo.message;

import android.view.View;

import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageActivity$6 implements View.OnClickListener {

    /**
     * Filled once in the class initializer and reused for every click.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final  MessageActivity activity;

    static {
        initStaticPart();
    }

    public MessageActivity$6(MessageActivity activity) {
        this.activity = activity;
    }

    // Join point metadata for the woven onClick
    public static void initStaticPart() {
        Factory factory = new Factory("MessageActivity.java", MessageActivity$6.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.message.MessageActivity$6", "android.view.View",
                "view", "", "void"), 374);
    }

    /**
     * Static and handed the listener, so the closure can call it with only its stored state. The
     * event is logged before the launch.
     */
    public final static void openPersonalSettings(MessageActivity$6 listener, View view, JoinPoint joinPoint) {
        HikStat.onEvent(listener.activity, HikAction.MORE_funSet) ;
        ActivityUtils.lunchPersonalSettingActivity(listener.activity);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The slot order (listener, view, join point) must match the casts in
            // MessageActivity$6$AjcClosure1.run.
            Object[] args = new Object[]{this, view, joinPoint};
            interceptor.hookOnClick((new MessageActivity$6$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes any throwable from the hook on unchanged, including checked ones that onClick
            // does not declare.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
