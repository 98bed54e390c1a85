/*
 * Click listener for the close button of the bottom advertisement. onClick hands a closure to
 * YsUserActionInterceptor.hookOnClick, and the closure runs handleAdCloseClick. That handler logs
 * a stat event, hides the ad in this fragment and clears the show flag for the bottom ad through
 * the NoticeInfoManager instance.
 */
package com.videogo.square.detail;

import android.view.View;

import com.videogo.common.NoticeInfoManager;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SquareVideoDetailFragment$8 implements View.OnClickListener {
    public static JoinPoint.StaticPart clickStaticPart = null;
    public final SquareVideoDetailFragment this$0;

    static {
        initStaticPart();
    }

    public SquareVideoDetailFragment$8(SquareVideoDetailFragment fragment) {
        this$0 = fragment;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("SquareVideoDetailFragment.java", SquareVideoDetailFragment$8.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.detail.SquareVideoDetailFragment$8", "android.view.View", "view", "", "void"), 667);
    }

    // The click is routed through the user action interceptor, which runs handleAdCloseClick.
    @Override
    public void onClick(final View view) {
        try {
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, point};
            interceptor.hookOnClick(new SquareVideoDetailFragment$8$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void handleAdCloseClick(SquareVideoDetailFragment$8 listener, View view, JoinPoint point) {
        HikStat.onEvent(listener.this$0.getActivity(), HikAction.ACTION_SQUARE_ys_seeding_close);
        // Hiding changes only this fragment's view; the next line clears the bottom-ad show flag
        // through NoticeInfoManager.getInstance rather than through fragment state.
        SquareVideoDetailFragment.setBottomAdVisible(listener.this$0, false);
        NoticeInfoManager.getInstance().closeSquareVideoPlayBottomAdShowFlag();
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
