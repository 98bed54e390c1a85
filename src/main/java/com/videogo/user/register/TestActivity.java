/*
 * Shows the one-key-register layout and loads a common ad view. onCreate does no work of its own:
 * it wraps the call in a join point and a closure and passes them to the device-info interceptor.
 * Running the closure reaches onCreateBody, which performs the actual setup.
 */
package com.videogo.user.register;

import android.os.Bundle;

import com.videogo.adsdk.AdSdk;
import com.videogo.commonad.CommonAdViewConfig;
import com.videogo.ui.BaseActivity;
import com.videogo.user.R;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TestActivity extends BaseActivity {

    public static JoinPoint.StaticPart onCreateJoinPoint = null;

    static {
        initOnCreateJoinPoint();
    }

    /**
     * Set once by the static initializer, before any onCreate builds a join point from it.
     */
    public static void initOnCreateJoinPoint() {
        Factory factory = new Factory("TestActivity.java", TestActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.user.register.TestActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 12);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            // The body runs through the device-info interceptor
            YsDeviceInfoInterceptor
                    .aspectOf().hookOnActivityCreate(new TestActivity$AjcClosure1(new Object[]
                    {this, savedInstanceState, joinPoint
                    }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow passes any Throwable on unchanged, checked or not, since onCreate declares
            // none.
            throw rethrow(throwable);
        }
    }

    public static final void onCreateBody(TestActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // super.onCreate must run before setContentView, and it goes through callSuperOnCreate
        // because a static method cannot use super.
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_onekey_register);
        AdSdk adSdk = new AdSdk();
        CommonAdViewConfig config = new CommonAdViewConfig();
        new CommonAdViewConfig.Builder();
        // The ad view is loaded with a default-constructed CommonAdViewConfig.
        adSdk.loadCommonAdView(activity, config);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static onCreateBody access to BaseActivity.onCreate on this instance.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
