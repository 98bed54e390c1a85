/*
 * Title-bar back-button listener whose click is wrapped as an AspectJ join point and handed to the
 * user-action interceptor. The interceptor then runs the real body through
 * PlugSettingActivity$1$AjcClosure1. The static initializer builds the method-execution static
 * part that onClick needs before any click can happen. onClickBody finally calls the owning
 * activity's onBackPressed.
 */
package com.videogo.devicesetting.plug;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PlugSettingActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final PlugSettingActivity activity;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("PlugSettingActivity.java", PlugSettingActivity$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.plug.PlugSettingActivity$1", "android.view.View", "v", "", "void"), 142);
    }

    public PlugSettingActivity$1(PlugSettingActivity activity) {
        this.activity = activity;
    }

    // The real click handling runs through the user-action interceptor.
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick(new PlugSettingActivity$1$AjcClosure1(new Object[]{this, v, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // sneakyThrow rethrows whatever the interceptor or body threw, checked exceptions
            // included, without wrapping; its declared return type only lets the call sit in a
            // throw statement.
            throw sneakyThrow(thrown);
        }
    }

    public static final void onClickBody(PlugSettingActivity$1 listener, View v, JoinPoint point) {
        listener.activity.onBackPressed();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
