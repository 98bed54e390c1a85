/*
 * Click listener for a channel header row, sent through the YsUserActionInterceptor aspect via
 * hookOnClick. The closure it builds calls onItemClicked. That method gives the view's tag, the
 * VideoChannelInfo stored by bindChannelInfo, to the adapter's item listener.
 */
package com.videogo.square.common;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RecommendVideoInfoListAdapter$5 implements View.OnClickListener {
    public static JoinPoint.StaticPart clickStaticPart = null;
    public final RecommendVideoInfoListAdapter adapter;

    public RecommendVideoInfoListAdapter$5(RecommendVideoInfoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The closure's run reads these by index: 0 listener, 1 view, 2 join point.
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new RecommendVideoInfoListAdapter$5$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static {
        initStaticPart();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("RecommendVideoInfoListAdapter.java", RecommendVideoInfoListAdapter$5.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.common.RecommendVideoInfoListAdapter$5", "android.view.View", "v", "", "void"), 502);
    }

    public static final void onItemClicked(RecommendVideoInfoListAdapter$5 recommendVideoInfoListAdapter$5, View v, JoinPoint jp) {
        // Skipped when no item listener is set. The listener gets the channel object taken from
        // the tag.
        if (RecommendVideoInfoListAdapter.getOnItemClickListener(recommendVideoInfoListAdapter$5.adapter) != null) {
            RecommendVideoInfoListAdapter.getOnItemClickListener(recommendVideoInfoListAdapter$5.adapter).onItemClick(v.getTag());
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
