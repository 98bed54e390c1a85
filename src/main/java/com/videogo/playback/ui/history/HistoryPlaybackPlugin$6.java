/*
 * Click listener that loads the selected date's recordings either straight from the device or from
 * local storage. The choice depends on whether the plugin's camera info reports LAN. onClick wraps
 * the call in an AspectJ join point and closure handed to YsUserActionInterceptor.hookOnClick. The
 * actual load is in onClickLoadLanOrLocalVideo, reached through the closure's run.
 */
package com.videogo.playback.ui.history;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HistoryPlaybackPlugin$6 implements View.OnClickListener {
    /**
     * Static description of onClick, created once when the class initializes.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;
    // Marks: Outer class reference.
    public final HistoryPlaybackPlugin plugin;

    static {
        HistoryPlaybackPlugin$6.ajc$preClinit();
    }

    public HistoryPlaybackPlugin$6(final HistoryPlaybackPlugin historyPlaybackPlugin) {
        this.plugin = historyPlaybackPlugin;
    }

    public static /* synthetic */ void ajc$preClinit() {
        final Factory factory = new Factory("HistoryPlaybackPlugin.java", (Class)HistoryPlaybackPlugin$6.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.history.HistoryPlaybackPlugin$6", "android.view.View", "v", "", "void"), 836);
    }

    /**
     * Exactly one presenter load runs per call: loadLanVideo when isLan is true, otherwise
     * loadLocalVideo, both for the same selected date.
     */
    public static final /* synthetic */ void onClickLoadLanOrLocalVideo(final HistoryPlaybackPlugin$6 listener, final View view, final JoinPoint joinPoint) {
        if (HistoryPlaybackPlugin.deviceCameraInfoOf(listener.plugin).isLan()) {
            ((HistoryPlaybackContract.Presenter)listener.plugin.getPresenter()).loadLanVideo(HistoryPlaybackPlugin.selectedDateOf(listener.plugin));
        }
        else {
            ((HistoryPlaybackContract.Presenter)listener.plugin.getPresenter()).loadLocalVideo(HistoryPlaybackPlugin.selectedDateOf(listener.plugin));
        }
    }

    @Override
    public void onClick(final View view) {
        try {
            // The join point carries this listener and the clicked view.
            final JoinPoint makeJP = Factory.makeJP(HistoryPlaybackPlugin$6.ajc$tjp_0, (Object)this, (Object)this, (Object)view);

            final YsUserActionInterceptor aspectOf = YsUserActionInterceptor.aspectOf();
            // Closure state order [this, view, joinPoint] is what the closure's run depends on.
            aspectOf.hookOnClick(new HistoryPlaybackPlugin$6$AjcClosure1(new Object[] {this, view, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the interceptor throws, checked or not, without wrapping it.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast lets a checked Throwable escape without a throws clause.
        throw (T) thrown;
    }
}
