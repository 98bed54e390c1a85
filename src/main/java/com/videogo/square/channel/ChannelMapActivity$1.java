/*
 * Back-button listener for the title bar. Each click is wrapped in an AspectJ join point and
 * handed to the user-action interceptor, which runs the real body, onBackClick, through the
 * matching closure. That body just calls the activity's onBackPressed. The static join-point
 * descriptor is built when the class loads, so it exists before any click can arrive.
 */
package com.videogo.square.channel;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChannelMapActivity$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public final ChannelMapActivity activity;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("ChannelMapActivity.java", ChannelMapActivity$1.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.channel.ChannelMapActivity$1", "android.view.View", "v", "", "void"), 115);
    }

    public ChannelMapActivity$1(ChannelMapActivity channelMapActivity) {
        this.activity = channelMapActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            YsUserActionInterceptor aspectOf = YsUserActionInterceptor.aspectOf();
            Object[] args = new Object[]{this, view, joinPoint};
            // The closure state holds the listener, the view and the join point in the order the
            // closure unpacks them.
            aspectOf.hookOnClick(new ChannelMapActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Whatever the interceptor throws, checked or not, is rethrown unwrapped through an
            // unchecked generic cast.
            throw rethrow$(throwable);
        }
    }

    /**
     * Static so the closure can call it with the listener passed explicitly; the join point is not
     * used here.
     */
    public static final void onBackClick(ChannelMapActivity$1 listener, View view, JoinPoint joinPoint) {
        listener.activity.onBackPressed();
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
