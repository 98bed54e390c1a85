/*
 * Listener that opens the app's detail settings through a static MessageActivity helper. Each
 * click builds a join point from the shared static descriptor and hands the interceptor a closure.
 * The closure then calls onRetryButtonClick with this listener.
 */
package com.videogo.message;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageActivity$15 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickPart = null;
    public final MessageActivity activity;

    static {
        MessageActivity$15.initStaticParts();
    }

    public MessageActivity$15(MessageActivity messageActivity) {
        this.activity = messageActivity;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("MessageActivity.java", MessageActivity$15.class);
        // Unlike some sibling listeners, this signature records the parameter name as "view".
        onClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.MessageActivity$15", "android.view.View", "view", "", "void"), 1057);
    }

    /**
     * Needs only the held activity, which the helper receives as its argument.
     */
    public static final void onRetryButtonClick(MessageActivity$15 listener, View view, JoinPoint joinPoint) {
        MessageActivity.openAppDetailSettingsFor(listener.activity);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            // The interceptor logs the click and then runs the handler body through the closure
            JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] closureState = {this, view, joinPoint};
            interceptor.hookOnClick(new MessageActivity$15$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Always throws and never returns. It passes on checked exceptions from the interceptor
     * without wrapping them.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
