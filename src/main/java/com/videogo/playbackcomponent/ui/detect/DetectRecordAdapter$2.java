/*
 * Click listener for one detection-record thumbnail that keeps the adapter and the CloudFile bound
 * with it. The static join-point description is built once when the class loads. On each click,
 * onClick pairs that description with the view in a join point, packs listener, view and join
 * point into a closure, and gives the closure to the interceptor. The closure's run reaches
 * handleClick, which forwards the file to the adapter's item-click listener.
 */
package com.videogo.playbackcomponent.ui.detect;

import android.view.View;

import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DetectRecordAdapter$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final DetectRecordAdapter adapter;
    /**
     * Captured when the row was bound, so a click reports that row's file.
     */
    public final CloudFile cloudFile;

    static {
        initStaticParts();
    }

    public DetectRecordAdapter$2(DetectRecordAdapter adapter, CloudFile cloudFile) {
        this.adapter = adapter;
        this.cloudFile = cloudFile;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("DetectRecordAdapter.java", DetectRecordAdapter$2.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playbackcomponent.ui.detect.DetectRecordAdapter$2", "android.view.View", "v", "", "void"), 229);
    }

    public static final void handleClick(DetectRecordAdapter$2 clickListener, View view, JoinPoint joinPoint) {
        // The listener is read from the adapter at click time, so one set after binding still
        // applies; with none set the click does nothing.
        if (DetectRecordAdapter.listenerOf(clickListener.adapter) != null) {
            DetectRecordAdapter.listenerOf(clickListener.adapter).onItemClick(clickListener.cloudFile);
        }
    }

    @Override
    public void onClick(View v) {
        // The click runs through the user-action interceptor, which calls handleClick
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new DetectRecordAdapter$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable from the interceptor without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
