/*
 * Click listener that asks the presenter to reload the alarm message for the activity's door
 * alarm, using its alarm id and device serial. Like the other listeners here, onClick creates a
 * join point and wraps listener, view and join point in a closure passed to hookOnClick. The
 * closure's run calls refreshAlarmMessage.
 */
package com.videogo.message.detail;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageImageActivity$19 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final MessageImageActivity activity;

    public MessageImageActivity$19(MessageImageActivity messageImageActivity) {
        this.activity = messageImageActivity;
    }

    /**
     * getDoorAlarmInfo is read once for each argument, at click time. The cast expects
     * getPresenter to return a MessageImageActivityContract.Presenter, or it throws
     * ClassCastException.
     */
    public static final void refreshAlarmMessage(MessageImageActivity$19 listener, View view, JoinPoint joinPoint) {
        ((MessageImageActivityContract.Presenter) listener.activity.getPresenter()).getAlarmMessage(MessageImageActivity.getDoorAlarmInfo(listener.activity).getAlarmId(), MessageImageActivity.getDoorAlarmInfo(listener.activity).getDeviceSerial());
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("MessageImageActivity.java", MessageImageActivity$19.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.detail.MessageImageActivity$19", "android.view.View", "v", "", "void"), 2018);
    }

    static {
        MessageImageActivity$19.ajc$preClinit();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, (Object) this, (Object) this, (Object) v);
            YsUserActionInterceptor ajc$aspectInstance = YsUserActionInterceptor.aspectOf();
            ajc$aspectInstance.hookOnClick(new MessageImageActivity$19$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
