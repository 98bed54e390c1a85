/*
 * Back-button listener for the battery screen whose click is routed through the user action
 * interceptor before the body runs. The static part is built once when the class loads. Each click
 * creates a join point, packs listener, view and join point into a closure and hands it to the
 * interceptor's hookOnClick. The closure later calls onClickAroundBody, which makes the activity
 * go back.
 */
package com.videogo.cateye.details;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CateBatteryManagerActivity$1 implements View.OnClickListener {

    // Static join point of onClick, handed to the user action interceptor
    public static JoinPoint.StaticPart onClickStaticPart = null;

    public final CateBatteryManagerActivity activity;

    static {
        // Built at class load so onClickStaticPart is set before the first click can reach makeJP.
        initStaticPart();
    }

    public CateBatteryManagerActivity$1(CateBatteryManagerActivity activity)
    {
        this.activity = activity;
    }

    public static void initStaticPart()
    {
        Factory factory = new Factory("CateBatteryManagerActivity.java", CateBatteryManagerActivity$1.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.cateye.details.CateBatteryManagerActivity$1",
                        "android.view.View", "v", "", "void"), 104);
    }

    @Override
    public void onClick(View view)
    {
        // The real work runs in onClickAroundBody, wrapped by the user action interceptor
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The slot order must match the indices that
            // CateBatteryManagerActivity$1$AjcClosure1.run casts back: 0 listener, 1 view, 2 join
            // point.
            Object[] args = {this, view, joinPoint};
            interceptor.hookOnClick(new CateBatteryManagerActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything thrown by the interceptor or the body propagates unchanged, even though
            // onClick declares no checked exceptions.
            throw rethrow$(throwable);
        }
    }

    public static final void onClickAroundBody(CateBatteryManagerActivity$1 listener, View view, JoinPoint joinPoint)
    {
        // Tapping the title bar back button behaves like the system back key.
        listener.activity.onBackPressed();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
