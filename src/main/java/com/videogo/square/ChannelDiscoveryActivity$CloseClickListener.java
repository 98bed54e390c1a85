/*
 * Handles the title bar's close button on the channel discovery screen. onClick wraps the tap in
 * an AspectJ join point and a closure and passes them to the user-action interceptor. When the
 * closure runs, handleBackClick goes back and plays a fade-down exit. The static join point
 * descriptor is built once in the static block, so it exists before any click.
 */
package com.videogo.square;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChannelDiscoveryActivity$CloseClickListener implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public final ChannelDiscoveryActivity activity;

    public ChannelDiscoveryActivity$CloseClickListener(ChannelDiscoveryActivity channelDiscoveryActivity) {
        this.activity = channelDiscoveryActivity;
    }

    // the body runs through the user-action interceptor
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, joinPoint};
            interceptor.hookOnClick(new ChannelDiscoveryActivity$CloseClickListener$OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleBackClick(ChannelDiscoveryActivity$CloseClickListener listener, View view, JoinPoint joinPoint) {
        // The exit animation is set right after going back, so it replaces the default transition
        // of that exit.
        listener.activity.onBackPressed();
        listener.activity.overridePendingTransition(0, R.anim.fade_down);
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("ChannelDiscoveryActivity.java", ChannelDiscoveryActivity$CloseClickListener.class);
        onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.square.ChannelDiscoveryActivity$1", "android.view.View", "v", "", "void"), 101);
    }

    /**
     * Rethrows any Throwable unwrapped, checked ones included, because the cast to the type
     * parameter is erased at runtime.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Must stay after the field declaration, whose null initializer runs first in textual
        // order.
        initJoinPoints();
    }
}
