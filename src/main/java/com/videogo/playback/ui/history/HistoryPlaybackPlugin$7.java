/*
 * Click listener that resets the plugin's history state. onClick builds an AspectJ join point and
 * passes a closure to YsUserActionInterceptor.hookOnClick instead of resetting directly. The reset
 * runs in onClickOwnerAction, which the closure's run invokes.
 */
package com.videogo.playback.ui.history;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HistoryPlaybackPlugin$7 implements View.OnClickListener {
    /**
     * Built once by the static initializer and shared by every join point this listener creates.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;
    // Marks: Outer class reference.
    public final HistoryPlaybackPlugin plugin;

    static {
        HistoryPlaybackPlugin$7.ajc$preClinit();
    }

    public HistoryPlaybackPlugin$7(final HistoryPlaybackPlugin historyPlaybackPlugin) {
        this.plugin = historyPlaybackPlugin;
    }

    public static /* synthetic */ void ajc$preClinit() {
        final Factory factory = new Factory("HistoryPlaybackPlugin.java", (Class)HistoryPlaybackPlugin$7.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.history.HistoryPlaybackPlugin$7", "android.view.View", "v", "", "void"), 902);
    }

    /**
     * Ignores the view and join point; only the outer plugin is reset.
     */
    public static final /* synthetic */ void onClickOwnerAction(final HistoryPlaybackPlugin$7 listener, final View view, final JoinPoint joinPoint) {
        HistoryPlaybackPlugin.resetHistoryStateOf(listener.plugin);
    }

    @Override
    public void onClick(final View view) {
        try {
            // Join point for this execution, with the listener as this and target and the view as
            // argument.
            final JoinPoint makeJP = Factory.makeJP(HistoryPlaybackPlugin$7.ajc$tjp_0, (Object)this, (Object)this, (Object)view);

            final YsUserActionInterceptor aspectOf = YsUserActionInterceptor.aspectOf();
            // The closure's state array must stay in this order for its run method.
            aspectOf.hookOnClick(new HistoryPlaybackPlugin$7$AjcClosure1(new Object[] {this, view, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Propagates any Throwable unchanged through a method that declares none.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
