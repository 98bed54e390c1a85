/*
 * Click listener that reloads the outer activity's calendar data, with each click routed through
 * the user-action interceptor. onClick builds a join point from the static part set up when the
 * class loads. It packs itself, the view and that join point into a closure and hands the closure
 * to hookOnClick. The interceptor decides when to run the closure, which calls onClickAdvice, and
 * that asks the activity to request calendar data.
 */
package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/* compiled from: CloudVideoCalendarActivityEx.java */
public class CloudVideoCalendarActivityEx$13 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0;
    public final CloudVideoCalendarActivityEx this$0;

    static {
        ajc$preClinit();
    }

    public CloudVideoCalendarActivityEx$13(CloudVideoCalendarActivityEx cloudVideoCalendarActivityEx) {
        this.this$0 = cloudVideoCalendarActivityEx;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("CloudVideoCalendarActivityEx.java", CloudVideoCalendarActivityEx$13.class);
        // Runs once from the static initializer, so every click reuses the same static part
        // describing onClick(View).
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.CloudVideoCalendarActivityEx$13", "android.view.View", "v", "", "void"), 706);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, view, joinPoint};
            // The click does nothing unless the interceptor runs this closure, because the
            // listener's work lives only in onClickAdvice.
            interceptor.hookOnClick(new CloudVideoCalendarActivityEx$13$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ lets a checked throwable from the interceptor leave onClick, which declares
            // none, without being wrapped.
            throw rethrow$(undeclared$);
        }
    }

    public static final void onClickAdvice(CloudVideoCalendarActivityEx$13 listener, View view, JoinPoint joinPoint) {
        // The view and join point are not used; any click triggers the same request.
        listener.this$0.requestCalendarData();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
