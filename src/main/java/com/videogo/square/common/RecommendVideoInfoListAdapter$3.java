/*
 * Click listener for an advertisement row's layout, routed through the YsUserActionInterceptor
 * aspect. onClick wraps the listener, view and join point in a closure passed to hookOnClick. The
 * closure's run calls onItemClicked, which forwards the view's tag to the adapter's item listener.
 * That tag is the Advertisement set by bindAdvertisement.
 */
package com.videogo.square.common;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RecommendVideoInfoListAdapter$3 implements View.OnClickListener {
    public static JoinPoint.StaticPart clickStaticPart = null;
    public final RecommendVideoInfoListAdapter adapter;

    public RecommendVideoInfoListAdapter$3(RecommendVideoInfoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // Index order must match what the closure's run reads: listener, view, join point.
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new RecommendVideoInfoListAdapter$3$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static {
        initStaticPart();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("RecommendVideoInfoListAdapter.java", RecommendVideoInfoListAdapter$3.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.common.RecommendVideoInfoListAdapter$3", "android.view.View", "v", "", "void"), 310);
    }

    public static final void onItemClicked(RecommendVideoInfoListAdapter$3 recommendVideoInfoListAdapter$3, View v, JoinPoint jp) {
        // With no listener set through setOnItemClickListener the click does nothing. The listener
        // receives the tag object, not a position.
        if (RecommendVideoInfoListAdapter.getOnItemClickListener(recommendVideoInfoListAdapter$3.adapter) != null) {
            RecommendVideoInfoListAdapter.getOnItemClickListener(recommendVideoInfoListAdapter$3.adapter).onItemClick(v.getTag());
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
