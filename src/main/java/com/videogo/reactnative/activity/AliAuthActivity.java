/*
 * Acts as a brief pass-through that hands an Alipay authorization extra to the router's Alipay
 * service and then closes itself. onCreate does not run its body directly. It builds a join point
 * and a closure and passes them to the device-info interceptor's hookOnActivityCreate, which runs
 * applyOnCreate through the closure. applyOnCreate calls the parent onCreate and then initData.
 * initData reads the intent extra, and startAlipayAuth passes it on, calling finish at the end
 * whether or not the service was the Alipay implementation.
 */
package com.videogo.reactnative.activity;

import android.content.Intent;
import android.os.Bundle;

import com.oblatix.xrouter.XRouter;
import com.videogo.main.RootActivity;
import com.videogo.open.alipay.AlipayService;
import com.videogo.xrouter.navigator.OpenNavigator;
import com.videogo.xrouter.service.OpenService;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AliAuthActivity extends RootActivity {
    /**
     * Static description of the onCreate execution, filled once by ajc$preClinit from the static
     * initializer and reused by every onCreate call to build its join point.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    static {
        ajc$preClinit();
    }

    // Body of onCreate, run by the device-info aspect through the closure.
    public static final void applyOnCreate(AliAuthActivity activity, Bundle bundle, JoinPoint point) {
        // RootActivity's own creation runs before the intent is read and the authorization request
        // starts.
        activity.superOnCreate(bundle);
        activity.initData();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("AliAuthActivity.java", AliAuthActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.reactnative.activity.AliAuthActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 22);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            interceptor.hookOnActivityCreate(new AliAuthActivity$AjcClosure1(new Object[]{this, savedInstanceState, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Failures from the interceptor or from the onCreate body reach the framework
            // unchanged.
            throw rethrow(throwable);
        }
    }

    public final void initData() {
        Intent intent = getIntent();
        // A missing extra yields null, which is still passed on to the service.
        String url = intent.getStringExtra("alipay_auth_ext");
        startAlipayAuth(url);
    }

    public final void startAlipayAuth(String url) {
        OpenService alipayService = XRouter.getRouter().create(OpenNavigator.class).getAlipayService();
        alipayService.setContext(this);
        // If the router returns any other OpenService implementation, no authorization starts, but
        // the activity still finishes.
        if (alipayService instanceof AlipayService) {
            ((AlipayService) alipayService).getAliPayAuthInfo(url);
        }
        // Called synchronously during creation, so the activity closes right after handing off the
        // request.
        finish();
    }

    // Rethrows a checked throwable without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
