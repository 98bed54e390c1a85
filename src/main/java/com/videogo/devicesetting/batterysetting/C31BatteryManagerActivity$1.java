/*
 * Handles the battery page's back button. onClick wraps the listener, the clicked view and a join
 * point in a closure and hands it to the user-action interceptor's hookOnClick. performOnClick,
 * reached through that closure's run, calls the owning activity's onBackPressed.
 */
package com.videogo.devicesetting.batterysetting;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class C31BatteryManagerActivity$1 implements View.OnClickListener {
    /**
     * Filled once by the static initializer, so it is set before any onClick builds a join point
     * from it.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final C31BatteryManagerActivity activity;

    static {
        ajc$preClinit();
    }

    public C31BatteryManagerActivity$1(C31BatteryManagerActivity activity) {
        this.activity = activity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("C31BatteryManagerActivity.java", C31BatteryManagerActivity$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.batterysetting.C31BatteryManagerActivity$1", "android.view.View", "v", "", "void"), 73);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The array order here is the order the closure's run reads back.
            interceptor.hookOnClick(new C31BatteryManagerActivity$1$OnClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the interceptor, checked or not, leaves onClick unchanged.
            throw rethrow$(throwable);
        }
    }

    public static final void performOnClick(C31BatteryManagerActivity$1 listener, View v, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    /**
     * The cast to T is erased, so the original throwable is thrown as-is. The RuntimeException
     * return type only lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
