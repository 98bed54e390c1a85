/*
 * Click listener for the activity's title-bar back button that runs its body through an AspectJ
 * around advice. onClick packs this listener, the view and a join point built from the static part
 * into AjcClosure1, then hands it to YsUserActionInterceptor.hookOnClick. When the aspect
 * proceeds, the closure calls runOnClick, which calls the activity's onBackPressed and so shows
 * the quit dialog.
 */
package com.videogo.add.apconfig;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ApReconnectActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart joinPointStaticPart = null;
    public final ApReconnectActivity activity;

    public ApReconnectActivity$1(ApReconnectActivity activity) {
        this.activity = activity;
    }

    static {
        initJoinPoint();
    }

    // 通过 YsUserActionInterceptor 切面执行 runOnClick
    @Override
    public void onClick(View v) {
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new ApReconnectActivity$1$AjcClosure1(new Object[]{this, v, Factory.makeJP(joinPointStaticPart, (Object) this, (Object) this, (Object) v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow never returns normally; it throws the caught Throwable as it is, so checked
            // exceptions from the aspect leave onClick unwrapped, and this outer throw is never
            // reached.
            throw rethrow(throwable);
        }
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("ApReconnectActivity.java", ApReconnectActivity$1.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.apconfig.ApReconnectActivity$1", "android.view.View", "v", "", "void"), 159);
    }

    public static final void runOnClick(ApReconnectActivity$1 listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    // 不包装地抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
