/*
 * This is the click listener that PlaybackView.showAntInfo attaches to the ant-tip settings
 * button. Each click is wrapped in an AspectJ join point and closure and handed to
 * YsUserActionInterceptor. When that advice proceeds, handleSettingClick opens the smart split
 * flow for the owning view's device.
 */
package com.videogo.playback.ui.core;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PlaybackView$4 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final PlaybackView playbackView;

    static {
        initStaticParts();
    }

    public PlaybackView$4(PlaybackView playbackView) {
        this.playbackView = playbackView;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("PlaybackView.java", PlaybackView$4.class);
        onClickStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.core.PlaybackView$4", "android.view.View", "view", "", "void"), 601);
    }

    /**
     * It is static so the closure can call it. Only the listener's view is used; the clicked view
     * and the join point are ignored.
     */
    public static final void handleSettingClick(PlaybackView$4 listener, View view, JoinPoint joinPoint) {
        PlaybackView.accessStartSmartSplitFlow(listener.playbackView);
    }

    @Override
    public void onClick(View view) {
        try {
            // This needs onClickStaticPart to exist already, and the static block builds it when
            // the class loads.
            JoinPoint makeJP = Factory.makeJP(onClickStaticPart, (Object) this, (Object) this, (Object) view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            PlaybackView$4$AjcClosure1 closure = new PlaybackView$4$AjcClosure1(new Object[]{this, view, makeJP});
            interceptor.hookOnClick(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the interceptor is rethrown unchanged, checked ones included.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
