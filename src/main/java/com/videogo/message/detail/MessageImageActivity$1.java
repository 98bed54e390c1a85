/*
 * Click listener that sends the activity back through onBackPressed, routed through the
 * user-action interceptor. onClick builds a join point from the static part made at class load,
 * packs listener, view and join point into a closure, links that closure to the join point and
 * passes the result to hookOnClick. Proceeding on that join point is what calls goBack via the
 * closure. A throwable from the chain is rethrown unchecked.
 */
package com.videogo.message.detail;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageImageActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final MessageImageActivity activity;

    public MessageImageActivity$1(MessageImageActivity messageImageActivity) {
        this.activity = messageImageActivity;
    }

    public static final void goBack(MessageImageActivity$1 listener, View view, JoinPoint joinPoint) {
        // An Exception from onBackPressed is printed and swallowed, so it does not reach the click
        // dispatch.
        try {
            listener.activity.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("MessageImageActivity.java", MessageImageActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.detail.MessageImageActivity$1", "android.view.View", "v", "", "void"), 529);
    }

    static {
        // The static part has to exist before any onClick builds a join point, so it is created
        // when the class loads.
        MessageImageActivity$1.ajc$preClinit();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, (Object) this, (Object) this, (Object) v);
            YsUserActionInterceptor ajc$aspectInstance = YsUserActionInterceptor.aspectOf();
            ajc$aspectInstance.hookOnClick(new MessageImageActivity$1$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
