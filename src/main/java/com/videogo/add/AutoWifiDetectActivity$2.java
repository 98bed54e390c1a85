/*
 * Back-button listener for the Wi-Fi detection screen, with its click woven through AspectJ.
 * onClick builds a join point and a closure holding this, the view and that join point, then hands
 * the closure to the user-action interceptor's hookOnClick. The real body, onClick_aroundBody0,
 * runs when the closure's run is invoked and only calls the activity's onBackPressed. The static
 * join point descriptor is built once in the class initializer, before any click.
 */
package com.videogo.add;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class AutoWifiDetectActivity$2 implements View.OnClickListener {

    private static JoinPoint.StaticPart ajc$tjp_0;

    private final AutoWifiDetectActivity activity;

    static {
        ajc$preClinit();
    }

    AutoWifiDetectActivity$2(AutoWifiDetectActivity autoWifiDetectActivity) {
        this.activity = autoWifiDetectActivity;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("AutoWifiDetectActivity.java", AutoWifiDetectActivity$2.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.AutoWifiDetectActivity$2", "android.view.View",
                "v", "", "void"), 116);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
            YsUserActionInterceptor oreateAOP = YsUserActionInterceptor.aspectOf();
            Object[] objArr = new Object[]{this, v, makeJP};
            oreateAOP.hookOnClick(new AutoWifiDetectActivity$2$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything hookOnClick throws passes through unchanged, checked exceptions included,
            // because rethrow's generic cast lets them leave a method that declares none.
            throw rethrow(throwable);
        }
    }

    static final void onClick_aroundBody0(AutoWifiDetectActivity$2 ajc$this, View v, JoinPoint joinPoint) {
        ajc$this.activity.onBackPressed();
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
