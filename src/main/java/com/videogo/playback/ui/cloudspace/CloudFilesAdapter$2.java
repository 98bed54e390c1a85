/*
 * Click listener for a row's play button, built on each bind with the file and holder it belongs
 * to. onClick wraps itself, the View and a JoinPoint in a CloudFilesAdapter$2$AjcClosure1 and
 * passes that to YsUserActionInterceptor.hookOnClick. notifyPlayClick runs only when that closure
 * is run. It reports through the same onItemClick callback as a row tap, so the receiver cannot
 * tell the two apart from the arguments.
 */
package com.videogo.playback.ui.cloudspace;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.videogo.model.v3.cloudspace.CloudSpaceFile;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CloudFilesAdapter$2 implements View.OnClickListener {
     public final CloudSpaceFile cloudSpaceFile;
     public final RecyclerView.ViewHolder holder;
     public final CloudFilesAdapter adapter;

    static {
        initPointcut();
    }

    public CloudFilesAdapter$2(CloudFilesAdapter cloudFilesAdapter, CloudSpaceFile cloudSpaceFile, RecyclerView.ViewHolder holder) {
        this.adapter=cloudFilesAdapter;
        this.cloudSpaceFile = cloudSpaceFile;
        this.holder = holder;
    }
    public static void initPointcut() {
        Factory factory = new Factory("CloudFilesAdapter.java", CloudFilesAdapter$2.class);
        clickPoint = (JoinPoint.StaticPart) factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "onClick",
                        "com.videogo.playback.ui.cloudspace.CloudFilesAdapter$2",
                        "android.view.View",
                        "view",
                        "",
                        "void"),
                116);
    }

    /**
     * Has no initializer and sits below the static block; an "= null" here would overwrite the
     * value initPointcut just assigned.
     */
    public static JoinPoint.StaticPart clickPoint;

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(clickPoint, this, this, view);
        YsUserActionInterceptor aspect = YsUserActionInterceptor.aspectOf();
        try {
            aspect.hookOnClick(new CloudFilesAdapter$2$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static final void notifyPlayClick(CloudFilesAdapter$2 listener, View view, JoinPoint joinPoint) {
        // A null listener means the tap is ignored.
        if (CloudFilesAdapter.getItemClickListener(listener.adapter) != null) {
            CloudFilesAdapter.getItemClickListener(listener.adapter).onItemClick(listener.cloudSpaceFile, listener.holder);
        }
    }

    /**
     * Lets a checked Throwable from the interceptor leave onClick without wrapping.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
