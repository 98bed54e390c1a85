/*
 * Click listener for a whole file row. onClick packs itself, the clicked View and a JoinPoint into
 * a CloudFilesAdapter$1$AjcClosure1 and hands that to YsUserActionInterceptor.hookOnClick. The
 * real work, notifyItemClick, runs only when that closure is run. The static initializer sets the
 * shared clickPoint before any click can happen. The file and holder are fixed per listener
 * because bindItemView builds a new listener on every bind.
 */
package com.videogo.playback.ui.cloudspace;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.videogo.model.v3.cloudspace.CloudSpaceFile;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CloudFilesAdapter$1 implements View.OnClickListener {
      public final CloudSpaceFile cloudSpaceFile;
      public final RecyclerView.ViewHolder holder;
      public final CloudFilesAdapter adapter;

    static {
        initPointcut();
    }

    public CloudFilesAdapter$1(CloudFilesAdapter cloudFilesAdapter, CloudSpaceFile cloudSpaceFile, RecyclerView.ViewHolder holder) {
        this.adapter=cloudFilesAdapter;
        this.cloudSpaceFile = cloudSpaceFile;
        this.holder = holder;
    }
    public static void initPointcut() {
        Factory factory = new Factory("CloudFilesAdapter.java", CloudFilesAdapter$1.class);
        clickPoint = (JoinPoint.StaticPart) factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "onClick",
                        "com.videogo.playback.ui.cloudspace.CloudFilesAdapter$1",
                        "android.view.View",
                        "view",
                        "",
                        "void"),
                108);
    }

    /**
     * Declared with no initializer and placed below the static block; adding "= null" here would
     * run after initPointcut and reset the value to null.
     */
    public static JoinPoint.StaticPart clickPoint;

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, view);
        YsUserActionInterceptor aspect = YsUserActionInterceptor.aspectOf();
        try {
            // The interceptor receives the original click body only as this closure, so the
            // adapter's callback fires only if the closure is run.
            aspect.hookOnClick(new CloudFilesAdapter$1$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static final void notifyItemClick(CloudFilesAdapter$1 listener, View view, JoinPoint joinPoint) {
        // With no listener set on the adapter, the tap is dropped silently.
        if (CloudFilesAdapter.getItemClickListener(listener.adapter) != null) {
            CloudFilesAdapter.getItemClickListener(listener.adapter).onItemClick(listener.cloudSpaceFile, listener.holder);
        }
    }

    /**
     * Rethrows any Throwable unwrapped, checked ones included; the RuntimeException return type
     * only lets callers write throw sneakyThrow(th).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
