/*
 * Listener that opens the notice center. It first stores the current time as the last notice read
 * time in LocalInfo's shared instance, then starts NoticeCenterActivity from the held activity.
 * The handler runs only through the interceptor's closure.
 */
package com.videogo.message;

import android.content.Intent;
import android.view.View;

import com.videogo.message.notice.NoticeCenterActivity;
import com.videogo.util.LocalInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageActivity$19 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickPart = null;
    /**
     * Supplies the context for both the Intent and startActivity.
     */
    public final MessageActivity activity;

    static {
        MessageActivity$19.initStaticParts();
    }

    public MessageActivity$19(MessageActivity messageActivity) {
        this.activity = messageActivity;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("MessageActivity.java", MessageActivity$19.class);
        onClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.MessageActivity$19", "android.view.View", "view", "", "void"), 1464);
    }

    /**
     * The time is saved before the launch. A click at t milliseconds since the epoch stores t even
     * if starting the activity later fails.
     */
    public static final void onNoticeCenterClick(MessageActivity$19 listener, View view, JoinPoint joinPoint) {
        LocalInfo.getInstance().setLastReadNoticeTime(System.currentTimeMillis());
        listener.activity.startActivity(new Intent(listener.activity, NoticeCenterActivity.class));
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            // The interceptor logs the click and then runs the handler body through the closure
            JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] closureState = {this, view, joinPoint};
            // Array order must match AjcClosure1.run's slot casts.
            interceptor.hookOnClick(new MessageActivity$19$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Never returns. It throws the caught Throwable as-is without wrapping it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
