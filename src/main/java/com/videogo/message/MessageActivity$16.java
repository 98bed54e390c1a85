/*
 * Listener that opens the system permission settings screen. The click goes through the
 * interceptor's closure like the other listeners, but the handler body is a single ActivityUtils
 * call that takes no arguments, so nothing from the listener instance is used.
 */
package com.videogo.message;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MessageActivity$16 implements View.OnClickListener {
    /**
     * Built once in the static initializer and shared by every click.
     */
    public static JoinPoint.StaticPart onClickPart = null;

    static {
        MessageActivity$16.initStaticParts();
    }

    /**
     * Takes the activity but stores nothing, because the handler's call needs no context.
     */
    public MessageActivity$16(MessageActivity messageActivity) {
    }

    public static void initStaticParts() {
        Factory factory = new Factory("MessageActivity.java", MessageActivity$16.class);
        onClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.MessageActivity$16", "android.view.View", "v", "", "void"), 1075);
    }

    /**
     * The listener, view and join point are passed in for the closure's sake and ignored here.
     */
    public static final void onPermissionSettingsClick(MessageActivity$16 listener, View view, JoinPoint joinPoint) {
        ActivityUtils.lunchSystemPermissionSettingActivity();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            // The interceptor logs the click and then runs the handler body through the closure
            JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] closureState = {this, view, joinPoint};
            interceptor.hookOnClick(new MessageActivity$16$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Throws the caught Throwable unchanged. The cast to T avoids a throws clause on onClick.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
