/*
 * Click listener for one detection-record cell. onClick wraps the call in an AspectJ join point
 * and closure and hands it to YsUserActionInterceptor. When that closure runs, onClickItem gives
 * the bound record to the adapter's OnItemClickListener. The static join-point descriptor
 * ajc$tjp_0 is built once in the static initializer, before any click can occur.
 */
package com.videogo.cateye.callrecord;

import android.view.View;

import com.videogo.model.v3.cateye.DetectionRecordInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DetectionRecordAdapter$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    /**
     * The record captured when the cell was bound; the listener reports this exact object.
     */
    public final DetectionRecordInfo info;
    public final DetectionRecordAdapter adapter;

    static {
        ajc$preClinit();
    }

    public DetectionRecordAdapter$1(DetectionRecordAdapter detectionRecordAdapter, DetectionRecordInfo detectionRecordInfo) {
        this.adapter = detectionRecordAdapter;
        this.info = detectionRecordInfo;
    }

    // The click is routed through the user-action interceptor, which then calls onClickItem.
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick(new DetectionRecordAdapter$1$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onClickItem(DetectionRecordAdapter$1 clickListener, View v, JoinPoint joinPoint) {
        // The adapter's listener is read at click time rather than bind time, so a listener set
        // after binding still gets clicks. When no listener is set, the click does nothing.
        DetectionRecordAdapter.OnItemClickListener listener = clickListener.adapter.onItemClickListener;
        if (listener != null) {
            listener.onItemClick(clickListener.info);
        }
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("DetectionRecordAdapter.java", DetectionRecordAdapter$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.cateye.callrecord.DetectionRecordAdapter$1", "android.view.View", "v", "", "void"), 156);
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
