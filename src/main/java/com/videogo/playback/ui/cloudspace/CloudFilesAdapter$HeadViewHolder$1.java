/*
 * Click listener attached once to the header row when its HeadViewHolder is created. onClick
 * builds a JoinPoint from the static clickPoint and wraps itself and the View in a
 * CloudFilesAdapter$HeadViewHolder$1$AjcClosure1 for YsUserActionInterceptor.hookOnClick.
 * notifyHeadClick, which calls onHeadClick, runs only through that closure. The adapter's listener
 * is read at click time, so a listener set after the header exists still gets taps.
 */
package com.videogo.playback.ui.cloudspace;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CloudFilesAdapter$HeadViewHolder$1 implements View.OnClickListener {
    public final CloudFilesAdapter.HeadViewHolder holder;
    // outer adapter of the head holder
    final CloudFilesAdapter adapter;

    static {
        initPointcut();
    }

    public CloudFilesAdapter$HeadViewHolder$1(CloudFilesAdapter.HeadViewHolder headViewHolder, CloudFilesAdapter cloudFilesAdapter) {
        this.holder=headViewHolder;
        this.adapter=cloudFilesAdapter;
    }
    public static void initPointcut() {
        Factory factory = new Factory("CloudFilesAdapter.java", CloudFilesAdapter$HeadViewHolder$1.class);
        clickPoint = (JoinPoint.StaticPart) factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "onClick",
                        "com.videogo.playback.ui.cloudspace.CloudFilesAdapter$HeadViewHolder$1",
                        "android.view.View",
                        "view",
                        "",
                        "void"),
                361);
    }

    /**
     * Has no initializer because it follows the static block; initializing it here would reset
     * what initPointcut stored.
     */
    public static JoinPoint.StaticPart clickPoint;

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, view);
        YsUserActionInterceptor aspect = YsUserActionInterceptor.aspectOf();
        try {
            aspect.hookOnClick(new CloudFilesAdapter$HeadViewHolder$1$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static final void notifyHeadClick(CloudFilesAdapter$HeadViewHolder$1 listener, View view, JoinPoint joinPoint) {
        // With no listener set, the header tap does nothing.
        if (CloudFilesAdapter.getItemClickListener(listener.adapter) != null) {
            CloudFilesAdapter.getItemClickListener(listener.adapter).onHeadClick();
        }
    }

    /**
     * Rethrows the interceptor's Throwable unchanged, checked ones included.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
