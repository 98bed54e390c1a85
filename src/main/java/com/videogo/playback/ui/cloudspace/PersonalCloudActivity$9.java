/*
 * Back-button listener for the personal cloud title bar. Each click builds an AspectJ join point,
 * wraps the real action in a closure and passes that closure to YsUserActionInterceptor's click
 * hook. When the closure runs, it calls onClickBody, which invokes the owning activity's
 * onBackPressed. The static join-point description is built once at class initialization, before
 * any click can use it.
 */
package com.videogo.playback.ui.cloudspace;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PersonalCloudActivity$9 implements View.OnClickListener {
    /**
     * Null until the static initializer runs initJoinPoints, which happens before the first click.
     */
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public final PersonalCloudActivity activity;

    public PersonalCloudActivity$9(PersonalCloudActivity activity) {
        this.activity = activity;
    }

    /**
     * Static so the closure can call it with the listener, view and join point it stores; only the
     * listener is used.
     */
    public static final void onClickBody(PersonalCloudActivity$9 listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = new Object[]{this, v, joinPoint};
            // The hook receives the closure rather than the action itself, so onBackPressed runs
            // only if the hook runs the closure.
            interceptor.hookOnClick((new PersonalCloudActivity$9$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }

    }

    public static void initJoinPoints() {
        Factory factory = new Factory("PersonalCloudActivity.java", PersonalCloudActivity$9.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.cloudspace.PersonalCloudActivity$9", "android.view.View", "v", "", "void"), 300);
    }

    static  {
        initJoinPoints();
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
