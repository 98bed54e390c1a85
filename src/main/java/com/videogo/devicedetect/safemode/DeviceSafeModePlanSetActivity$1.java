/*
 * Handles the back button in the plan screen's title bar. A click does not run the handler
 * directly: it builds an AspectJ join point and wraps the listener, view and join point in a
 * closure. It then hands the closure to the user-action interceptor, and the closure calls
 * onBackClickImpl, which makes the activity go back.
 */
package com.videogo.devicedetect.safemode;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DeviceSafeModePlanSetActivity$1 implements View.OnClickListener {
    /**
     * Static description of the onClick execution, built once per class and shared by every click.
     */
    public static  org.aspectj.lang.JoinPoint.StaticPart clickStaticPart;
    static {
        // Runs when the class loads, so clickStaticPart is set before any onClick can read it.
        initJoinPoints();
    }
    public final  DeviceSafeModePlanSetActivity activity;
    public static void initJoinPoints() {
        Factory factory=new Factory("DeviceSafeModePlanSetActivity.java",DeviceSafeModePlanSetActivity$1.class);
        clickStaticPart=factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.videogo.devicedetect.safemode.DeviceSafeModePlanSetActivity$1","android.view.View","v","","void"),132);
    }
    public DeviceSafeModePlanSetActivity$1(final DeviceSafeModePlanSetActivity deviceSafeModePlanSetActivity){
        this.activity=deviceSafeModePlanSetActivity;
    }
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // Array order must match the casts in the closure's run method.
            Object[] args = {this, v, joinPoint};
            interceptor.hookOnClick(new DeviceSafeModePlanSetActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }
    /**
     * The actual click behaviour, reached only through the closure. It delegates to the activity's
     * normal back handling, so the screen is left without saving.
     */
    public static final void onBackClickImpl(DeviceSafeModePlanSetActivity$1 target,View v,JoinPoint joinPoint){
        DeviceSafeModePlanSetActivity$1 backListener=target;
        backListener.activity.onBackPressed();
    }

    /**
     * Throws any Throwable, checked ones included, without declaring it. The RuntimeException
     * return type lets callers write "throw rethrow$(...)" so the catch block visibly ends.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
