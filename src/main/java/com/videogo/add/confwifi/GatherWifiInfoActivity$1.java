/*
 * Handles clicks on the title bar's left button for GatherWifiInfoActivity. onClick builds a join
 * point for the call and passes an around-closure to YsUserActionInterceptor.hookOnClick. When
 * that closure runs, it calls onBackClickAspect, which finishes the activity. The static block
 * fills the join-point description when the class loads, before any click can need it.
 */
package com.videogo.add.confwifi;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GatherWifiInfoActivity$1 implements View.OnClickListener {
    /**
     * Describes the onClick execution for Factory.makeJP. It is null until ajc$preClinit runs in
     * the static block.
     */
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public final GatherWifiInfoActivity activity;

    static {
        ajc$preClinit();
    }

    public GatherWifiInfoActivity$1(GatherWifiInfoActivity activity) {
        this.activity = activity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("GatherWifiInfoActivity.java", GatherWifiInfoActivity$1.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.add.confwifi.GatherWifiInfoActivity$1",
                        "android.view.View", "v", "", "void"), 97);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order here (listener, view, join point) must match the casts in the closure's
            // run method.
            Object[] os = {this, v, point};
            interceptor.hookOnClick(new GatherWifiInfoActivity$1$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow$ passes checked throwables from the interceptor on unchanged, so onClick can
            // keep the listener's throws-free signature.
            throw rethrow$(throwable);
        }
    }

    public static final void onBackClickAspect(GatherWifiInfoActivity$1 listener, View v, JoinPoint point) {
        // Goes through GatherWifiInfoActivity.finish, so the fade-down exit animation is applied.
        listener.activity.finish();
    }

    /**
     * The unchecked generic cast hides the checked type from the compiler, so the original
     * throwable is thrown as it is, without wrapping.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
