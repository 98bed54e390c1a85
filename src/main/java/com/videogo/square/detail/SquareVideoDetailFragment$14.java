/*
 * Item-click listener for the fragment's comment list. onItemClick boxes its arguments, builds a
 * join point and passes a closure to YsUserActionInterceptor.hookOnItemClick, and that closure
 * calls handleItemClick. The handler skips header rows, turns the list position into an adapter
 * index, then either opens the comment advertisement or, for a logged-in user, shows the comment
 * dialog for the tapped comment.
 */
package com.videogo.square.detail;

import android.view.View;
import android.widget.AdapterView;

import com.videogo.restful.bean.resp.SquareCommentInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.WebUtil;
import com.videogo.utils.CommonAdUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SquareVideoDetailFragment$14 implements AdapterView.OnItemClickListener {
    public static JoinPoint.StaticPart clickStaticPart = null;
    public final SquareVideoDetailFragment this$0;

    static {
        initStaticPart();
    }

    public SquareVideoDetailFragment$14(SquareVideoDetailFragment fragment) {
        this$0 = fragment;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("SquareVideoDetailFragment.java", SquareVideoDetailFragment$14.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.videogo.square.detail.SquareVideoDetailFragment$14", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 883);
    }

    // The click is routed through the user action interceptor, which runs handleItemClick.
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Position and id are boxed because both the join-point arguments and the closure state
        // are object arrays.
        JoinPoint point = Factory.makeJP(clickStaticPart, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
        YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
        Object[] state = {this, parent, view, Conversions.intObject(position), Conversions.longObject(id), point};
        interceptor.hookOnItemClick(new SquareVideoDetailFragment$14$AjcClosure1(state).linkClosureAndJoinPoint(69648));
    }

    public static final void handleItemClick(SquareVideoDetailFragment$14 listener, AdapterView parent, View view, int position, long id, JoinPoint point) {
        // The refreshable list places its header views before the adapter rows, so every list
        // position is offset by this count.
        int headerViewsCount = SquareVideoDetailFragment.getCommentListView(listener.this$0).getRefreshableView().getHeaderViewsCount();
        // Taps on a header row do nothing.
        if (position < headerViewsCount) {
            return;
        }
        // Example: with 2 header views, a tap at position 5 selects adapter item 3.
        SquareCommentInfo item = SquareVideoDetailFragment.getCommentAdapter(listener.this$0).getItem(position - headerViewsCount);
        // A null item ends the handler with no effect.
        if (item != null) {
            // An ad row opens the fragment's separately held comment ad rather than data from the
            // item, and reports the click before opening the URL, the reverse of the bottom-ad
            // order.
            if (item.isCommentAd()) {
                HikStat.onEvent(listener.this$0.getActivity(), HikAction.ACTION_SQUARE_comment_clicks);
                CommonAdUtil.onAdClick(SquareVideoDetailFragment.getCommentAd(listener.this$0));
                WebUtil.openAdUrl(listener.this$0.getActivity(), SquareVideoDetailFragment.getCommentAd(listener.this$0));
            } else if (SquareVideoDetailFragment.getLocalInfo(listener.this$0).getIsLogin()) {
                SquareVideoDetailFragment.getCommentDialog(listener.this$0).show(item);
            }
        }
    }
}
