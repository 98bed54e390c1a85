/*
 * Listener for the close control on MessageActivity's notice tip. It hides the activity's warning
 * view and then tells the presenter the tip was closed. The hiding and the presenter call run
 * inside the interceptor's closure, in that order.
 */
package com.videogo.message;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageActivity$17 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickPart = null;
    /**
     * Needed by the handler to reach the warning view and the presenter.
     */
    public final MessageActivity activity;

    static {
        MessageActivity$17.initStaticParts();
    }

    public MessageActivity$17(MessageActivity messageActivity) {
        this.activity = messageActivity;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("MessageActivity.java", MessageActivity$17.class);
        onClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.MessageActivity$17", "android.view.View", "v", "", "void"), 1083);
    }

    /**
     * The view is hidden before the presenter is told. The cast assumes getPresenter returns a
     * MessageActivityContract.Presenter and otherwise fails with ClassCastException.
     */
    public static final void onNoticeTipCloseClick(MessageActivity$17 listener, View view, JoinPoint joinPoint) {
        // GONE, so the warning view stops taking layout space as well as being invisible.
        MessageActivity.getWarningView(listener.activity).setVisibility(View.GONE);
        ((MessageActivityContract.Presenter) listener.activity.getPresenter()).onNoticeTipClose();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            // The interceptor logs the click and then runs the handler body through the closure
            JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // Must line up with the slot casts in AjcClosure1.run.
            Object[] closureState = {this, view, joinPoint};
            interceptor.hookOnClick(new MessageActivity$17$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Passes any Throwable on unchanged, checked ones included, and never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
