/*
 * Click listener for a download cell's retry icon. It holds one adapter and one TaskBean. onClick
 * builds a join point, wraps it in a ListViewAdapter$3$AjcClosure1 and hands that to
 * YsUserActionInterceptor.hookOnClick. The closure's run reaches retryDownload, which sends the
 * captured bean to the adapter's onRetry callback. The static join point is built by the static
 * initializer when the class loads, before any click can use it.
 */
package com.videogo.playback.ui.local;

import android.view.View;

import com.videogo.local.download.TaskBean;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ListViewAdapter$3 implements View.OnClickListener {
    /**
     * Shared by every instance of this listener and filled once by initJoinPoints.
     */
    public static JoinPoint.StaticPart getOnClickJoinPoint = null;
    public final ListViewAdapter adapter;
    public final TaskBean taskBean;

    public ListViewAdapter$3(ListViewAdapter listViewAdapter, TaskBean taskBean) {
        this.adapter = listViewAdapter;
        this.taskBean = taskBean;
    }

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("ListViewAdapter.java", ListViewAdapter$3.class);
        getOnClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.playback.ui.local.ListViewAdapter$3", "android.view.View", "v", "", "void"), 303);
    }

    @Override
    public void onClick(View view) {
        try {
            // The state order, listener then view then join point, must match the indexes that
            // ListViewAdapter$3$AjcClosure1.run reads. The retry runs only if the interceptor runs
            // that closure.
            JoinPoint joinPoint = Factory.makeJP(getOnClickJoinPoint, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            ListViewAdapter$3$AjcClosure1 closure = new ListViewAdapter$3$AjcClosure1(new Object[]{this, view, joinPoint});
            interceptor.hookOnClick(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the interceptor throws, checked or not, without wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Ignores the view and join point. It reads the adapter's listener through the static accessor
     * and retries the bean captured at construction.
     */
    public static final void retryDownload(ListViewAdapter$3 listener, View view, JoinPoint point) {
        ListViewAdapter.getDownloadItemClickListener(listener.adapter).onRetry(listener.taskBean);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
