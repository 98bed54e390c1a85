/*
 * Click listener for MessageActivity's failure view. A click records a failRefresh statistics
 * event, hides the loading-retry view and asks the activity to reload its alarms. The click
 * reaches this work only through YsUserActionInterceptor.hookOnClick, which is handed an
 * AjcClosure1 wrapping the static handler. The join-point descriptor is built once, when the class
 * loads.
 */
package com.videogo.message;

import android.view.View;

import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageActivity$1 implements View.OnClickListener {
    /**
     * Shared by every instance and set in the static initializer, so makeJP in onClick never
     * receives null.
     */
    public static JoinPoint.StaticPart onClickPart = null;
    public final MessageActivity activity;

    static {
        MessageActivity$1.initStaticParts();
    }

    public MessageActivity$1(MessageActivity messageActivity) {
        this.activity = messageActivity;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("MessageActivity.java", MessageActivity$1.class);
        onClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.MessageActivity$1", "android.view.View", "v", "", "void"), 233);
    }

    /**
     * Uses only the held activity. The view and join point arrive through the closure and are not
     * read.
     */
    public static final void onFailRefreshClick(MessageActivity$1 listener, View view, JoinPoint joinPoint) {
        HikStat.onEvent(listener.activity, HikAction.EM_failRefresh);
        listener.activity.dismissLoadingRetryView();
        MessageActivity.refreshAlarms(listener.activity);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            // The interceptor logs the click and then runs the handler body through the closure
            JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // Slot order must match the casts in AjcClosure1.run.
            Object[] closureState = {this, view, joinPoint};
            interceptor.hookOnClick(new MessageActivity$1$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws any Throwable unchanged, checked ones too. The unchecked cast to T lets a void
     * onClick pass on whatever the interceptor or handler threw without declaring it, and the
     * method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
