/*
 * Click listener for an advertisement's close button. Each click goes through the
 * YsUserActionInterceptor aspect before the work is done. onClick builds a join point from the
 * static part prepared at class load. It packs the listener, view and join point into a closure
 * and hands it to hookOnClick. The closure's run calls onAdCloseClicked, which drops the ad from
 * the adapter's lists and refreshes the adapter.
 */
package com.videogo.square.common;

import android.view.View;

import com.videogo.common.NoticeInfoManager;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RecommendVideoInfoListAdapter$2 implements View.OnClickListener {
    /**
     * Built once in the static initializer and reused for every click's join point.
     */
    public static JoinPoint.StaticPart clickStaticPart = null;
    public final RecommendVideoInfoListAdapter adapter;

    public RecommendVideoInfoListAdapter$2(RecommendVideoInfoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // Order must match what the closure's run reads: index 0 is this listener, 1 is the
            // view and 2 is the join point.
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new RecommendVideoInfoListAdapter$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static {
        initStaticPart();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("RecommendVideoInfoListAdapter.java", RecommendVideoInfoListAdapter$2.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.common.RecommendVideoInfoListAdapter$2", "android.view.View", "view", "", "void"), 298);
    }

    public static final void onAdCloseClicked(RecommendVideoInfoListAdapter$2 recommendVideoInfoListAdapter$2, View v, JoinPoint jp) {
        HikStat.onEvent(RecommendVideoInfoListAdapter.getContext(recommendVideoInfoListAdapter$2.adapter), HikAction.ACTION_SQUARE_hot_ad_close);
        // The close button's tag holds the row position set in bindAdvertisement, so the ad is
        // looked up by index in the adapter's combined row list.
        Advertisement advertisement = (Advertisement) RecommendVideoInfoListAdapter.getList(recommendVideoInfoListAdapter$2.adapter).get((Integer) v.getTag());
        // Removing the ad from the ad list as well keeps insertAdvertisementsIntoList from putting
        // it back on the next rebuild.
        RecommendVideoInfoListAdapter.getAdvertisements(recommendVideoInfoListAdapter$2.adapter).remove(advertisement);
        RecommendVideoInfoListAdapter.getList(recommendVideoInfoListAdapter$2.adapter).remove(advertisement);
        NoticeInfoManager.getInstance().closeSquareHotAdShowFlag();
        recommendVideoInfoListAdapter$2.adapter.notifyDataSetChanged();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
