/*
 * Back-button listener for the transfer verification screen, with each click routed through an
 * AspectJ around advice. onClick builds a join point from the static part that the class
 * initializer prepared. It packs this listener, the view and that join point into a closure and
 * hands it to the user-action interceptor. The closure's run then calls onBackClickBody, which
 * forwards the press to the activity's onBackPressed.
 */
package com.videogo.devicesetting.transfer;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DeviceTransVerifyActivity$1 implements View.OnClickListener {
    /**
     * Assigned once by the static initializer, before any instance exists, and shared by the join
     * point of every click.
     */
    public static JoinPoint.StaticPart onClickPoint = null;
    public final DeviceTransVerifyActivity activity;

    static {
        initPoint();
    }

    public static void initPoint() {
        Factory factory = new Factory("DeviceTransVerifyActivity.java", DeviceTransVerifyActivity$1.class);
        onClickPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.transfer.DeviceTransVerifyActivity$1", "android.view.View", "v", "", "void"), 89);
    }

    /**
     * Carries the real click behaviour and acts only through the stored activity.
     */
    public static final void onBackClickBody(DeviceTransVerifyActivity$1 listener, View view, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    public DeviceTransVerifyActivity$1(DeviceTransVerifyActivity deviceTransVerifyActivity) {
        this.activity = deviceTransVerifyActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPoint, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] os = {this, view, joinPoint};
            interceptor.hookOnClick(new DeviceTransVerifyActivity$1$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the interceptor or the body leaves unchanged, checked ones
            // included, without being wrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
