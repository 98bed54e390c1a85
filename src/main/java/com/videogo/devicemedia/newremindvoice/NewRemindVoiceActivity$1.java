/*
 * Listens for clicks on the title bar back button added in bindListeners. onClick wraps each click
 * in an AspectJ join point and closure and passes them to YsUserActionInterceptor.hookOnClick. The
 * closure calls backClickImpl, which calls the activity's onBackPressed, so this button returns
 * the same selection result as the system back key.
 */
package com.videogo.devicemedia.newremindvoice;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 标题栏返回按钮点击
 */
public class NewRemindVoiceActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final NewRemindVoiceActivity activity;

    static {
        ajc$preClinit();
    }

    public NewRemindVoiceActivity$1(NewRemindVoiceActivity activity) {
        this.activity = activity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("NewRemindVoiceActivity.java", NewRemindVoiceActivity$1.class);
        // The onClick descriptor is built once, when the class loads.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicemedia.newremindvoice.NewRemindVoiceActivity$1", "android.view.View", "v", "", "void"), 178);
    }

    public static final void backClickImpl(NewRemindVoiceActivity$1 listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            YsUserActionInterceptor aspectOf = YsUserActionInterceptor.aspectOf();
            Object[] objArr = new Object[]{this, view, joinPoint};
            aspectOf.hookOnClick(new NewRemindVoiceActivity$1$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows the caught Throwable unchanged, checked types included.
            throw rethrow$(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
