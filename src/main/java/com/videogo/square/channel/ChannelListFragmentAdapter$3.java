/*
 * Click listener for a grid card's cover (every position after the header), holding the adapter
 * and the video bound to that card. onClick builds an AspectJ join point, wraps itself, the view
 * and the join point in a closure, and passes it to YsUserActionInterceptor.hookOnClick. When that
 * closure runs, dispatchItemClick_aroundBody0 hands the captured video to the adapter's item-click
 * listener. ajc$tjp_0 must be set by the static initializer before the first click, since makeJP
 * reads it.
 */
package com.videogo.square.channel;

import android.view.View;

import com.videogo.model.v3.square.SquareVideo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChannelListFragmentAdapter$3 implements View.OnClickListener {
    /**
     * Static description of this class's onClick execution, built once and shared by every click.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final ChannelListFragmentAdapter adapter;
    public final SquareVideo videoInfo;

    static {
        initStaticPart();
    }

    public ChannelListFragmentAdapter$3(ChannelListFragmentAdapter adapter, SquareVideo squareVideo) {
        this.adapter = adapter;
        this.videoInfo = squareVideo;
    }

    @Override
    public void onClick(View v) {
        try {
            // The listener is both this and target of the join point, and the clicked view is its
            // single argument.
            JoinPoint joinPointMakeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
            ChannelListFragmentAdapter$3$AjcClosure1 channelListFragmentAdapter$3$AjcClosure1 = new ChannelListFragmentAdapter$3$AjcClosure1(new Object[]{this, v, joinPointMakeJP});
            YsUserActionInterceptor interceptorAspectOf = YsUserActionInterceptor.aspectOf();
            interceptorAspectOf.hookOnClick(channelListFragmentAdapter$3$AjcClosure1.linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Lets any throwable from the interceptor or closure escape onClick unchanged, checked
            // or not.
            throw rethrow(thrown);
        }
    }

    public static void initStaticPart() {
        Factory factory = new Factory("ChannelListFragmentAdapter.java", ChannelListFragmentAdapter$3.class);
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.square.channel.ChannelListFragmentAdapter$3", "android.view.View", "v", "", "void"), 148);
    }

    /**
     * Looks the listener up on the adapter when the click happens; if none is registered, the
     * click is dropped.
     */
    public static final void dispatchItemClick_aroundBody0(ChannelListFragmentAdapter$3 listener, View v, JoinPoint joinPoint) {
        if (ChannelListFragmentAdapter.getOnItemClickListener(listener.adapter) != null) {
            ChannelListFragmentAdapter.getOnItemClickListener(listener.adapter).onItemClick(listener.videoInfo);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at runtime, so the same throwable object is thrown; the return type exists
        // only so callers can write throw rethrow(...).
        throw (T) thrown;
    }
}
