/*
 * Click listener for a video cover that passes each click through the YsUserActionInterceptor
 * aspect via hookOnClick. The closure it builds calls onItemClicked. That method hands the view's
 * tag, the RecommendVideoInfo stored by bindVideoInfo, to the adapter's item listener.
 */
package com.videogo.square.common;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RecommendVideoInfoListAdapter$4 implements View.OnClickListener {
    public static JoinPoint.StaticPart clickStaticPart = null;
    public final RecommendVideoInfoListAdapter adapter;

    public RecommendVideoInfoListAdapter$4(RecommendVideoInfoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The closure's run casts these entries by position, so the order listener, view, join
            // point must be kept.
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new RecommendVideoInfoListAdapter$4$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static {
        initStaticPart();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("RecommendVideoInfoListAdapter.java", RecommendVideoInfoListAdapter$4.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.common.RecommendVideoInfoListAdapter$4", "android.view.View", "v", "", "void"), 395);
    }

    public static final void onItemClicked(RecommendVideoInfoListAdapter$4 recommendVideoInfoListAdapter$4, View v, JoinPoint jp) {
        // No listener set means the click is dropped. Otherwise the clicked video object itself is
        // passed on, not its row position.
        if (RecommendVideoInfoListAdapter.getOnItemClickListener(recommendVideoInfoListAdapter$4.adapter) != null) {
            RecommendVideoInfoListAdapter.getOnItemClickListener(recommendVideoInfoListAdapter$4.adapter).onItemClick(v.getTag());
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
