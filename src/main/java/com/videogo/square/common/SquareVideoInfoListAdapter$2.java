/*
 * Click listener for the close icon on advertisement rows. onClick does not act itself: it hands a
 * closure and a join point to the hookOnClick advice of YsUserActionInterceptor, which runs the
 * closure and so reaches handleAdClose. handleAdClose finds the ad by the row position kept in the
 * view's tag, drops it from both adapter lists and refreshes the list.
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

public class SquareVideoInfoListAdapter$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final SquareVideoInfoListAdapter adapter;

    public SquareVideoInfoListAdapter$2(SquareVideoInfoListAdapter squareVideoInfoListAdapter) {
        this.adapter = squareVideoInfoListAdapter;
    }

    static {
        initStaticParts();
    }

    // 织入切面所需的 onClick 连接点
    public static void initStaticParts() {
        Factory factory = new Factory("SquareVideoInfoListAdapter.java", SquareVideoInfoListAdapter$2.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.common.SquareVideoInfoListAdapter$2", "android.view.View", "view", "", "void"), 202);
    }

    @Override
    public void onClick(View v) {
        try {
            // The array order this, v, join point must match the indices that
            // SquareVideoInfoListAdapter$2$AjcClosure1.run reads.
            YsUserActionInterceptor.aspectOf().hookOnClick(new SquareVideoInfoListAdapter$2$AjcClosure1(new Object[]{this, v, Factory.makeJP(onClickStaticPart, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleAdClose(SquareVideoInfoListAdapter$2 listener, View v, JoinPoint joinPoint) {
        HikStat.onEvent(SquareVideoInfoListAdapter.accessContext(listener.adapter), HikAction.ACTION_SQUARE_hot_ad_close);
        // The tag is the Integer position bindView set on the close icon at its last bind, and the
        // cast to Advertisement expects an ad row at that index.
        Advertisement ad = (Advertisement) SquareVideoInfoListAdapter.accessList(listener.adapter).get(((Integer) v.getTag()).intValue());
        // Removing it from mAdvertisements as well keeps insertAdvertisements from putting it back
        // on a later reload.
        SquareVideoInfoListAdapter.accessAdvertisements(listener.adapter).remove(ad);
        SquareVideoInfoListAdapter.accessList(listener.adapter).remove(ad);
        NoticeInfoManager.getInstance().closeSquareHotAdShowFlag();
        listener.adapter.notifyDataSetChanged();
    }

    // 不经包装地重新抛出切面调用中的受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
