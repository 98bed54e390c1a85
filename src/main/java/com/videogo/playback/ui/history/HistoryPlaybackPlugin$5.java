/*
 * Click listener that asks the presenter to load cloud recordings for the plugin's selected date.
 * onClick does not load anything directly: it builds an AspectJ join point and passes a closure to
 * YsUserActionInterceptor.hookOnClick. The load runs in onClickLoadCloudVideo, which the closure's
 * run calls.
 */
package com.videogo.playback.ui.history;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HistoryPlaybackPlugin$5 implements View.OnClickListener {
    /**
     * Describes onClick's execution; built once in the static initializer and reused for every
     * click.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;
    // Marks: Outer class reference.
    public final HistoryPlaybackPlugin plugin;

    static {
        HistoryPlaybackPlugin$5.ajc$preClinit();
    }

    public HistoryPlaybackPlugin$5(final HistoryPlaybackPlugin historyPlaybackPlugin) {
        this.plugin = historyPlaybackPlugin;
    }

    public static /* synthetic */ void ajc$preClinit() {
        final Factory factory = new Factory("HistoryPlaybackPlugin.java", (Class)HistoryPlaybackPlugin$5.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.history.HistoryPlaybackPlugin$5", "android.view.View", "v", "", "void"), 821);
    }

    /**
     * The view and join point are not read; only the outer plugin's presenter and selected date
     * are used.
     */
    public static final /* synthetic */ void onClickLoadCloudVideo(final HistoryPlaybackPlugin$5 listener, final View view, final JoinPoint joinPoint) {
        ((HistoryPlaybackContract.Presenter)listener.plugin.getPresenter()).loadCloudVideo(HistoryPlaybackPlugin.selectedDateOf(listener.plugin));
    }

    @Override
    public void onClick(final View view) {
        try {
            // Records this listener as both this and target, with the clicked view as the single
            // argument.
            final JoinPoint makeJP = Factory.makeJP(HistoryPlaybackPlugin$5.ajc$tjp_0, (Object)this, (Object)this, (Object)view);

            final YsUserActionInterceptor aspectOf = YsUserActionInterceptor.aspectOf();
            // The array order here must match the indices that the closure's run reads.
            aspectOf.hookOnClick(new HistoryPlaybackPlugin$5$AjcClosure1(new Object[] {this, view, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any Throwable from the interceptor pass out of onClick unchanged, though
            // onClick declares no checked exceptions.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler accept the throw without a throws clause at
        // the call site.
        throw (T) thrown;
    }
}
