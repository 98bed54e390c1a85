/*
 * Click listener that acts like the back key on the outer activity, routed through the
 * interceptor's click hook. onClick builds a join point from the static part made at class load,
 * wraps itself, the view and that join point in a closure, and passes it to hookOnClick. Running
 * the closure calls onClickAdvice, which calls the activity's onBackPressed.
 */
package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/* compiled from: CloudVideoCalendarActivityEx.java */
public class CloudVideoCalendarActivityEx$3 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final CloudVideoCalendarActivityEx this$0;

    static {
        ajc$preClinit();
    }

    public CloudVideoCalendarActivityEx$3(CloudVideoCalendarActivityEx cloudVideoCalendarActivityEx) {
        this.this$0 = cloudVideoCalendarActivityEx;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("CloudVideoCalendarActivityEx.java", CloudVideoCalendarActivityEx$3.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.CloudVideoCalendarActivityEx$3", "android.view.View", "v", "", "void"), 307);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, view, joinPoint};
            // Nothing happens on a click unless the interceptor runs this closure.
            interceptor.hookOnClick(new CloudVideoCalendarActivityEx$3$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ lets a checked throwable escape onClick without being wrapped.
            throw rethrow$(undeclared$);
        }
    }

    public static final void onClickAdvice(CloudVideoCalendarActivityEx$3 listener, View view, JoinPoint joinPoint) {
        // The clicked view is ignored, so any click has the same effect.
        listener.this$0.onBackPressed();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
