/*
 * Click listener for the fragment's bottom advertisement. onClick builds a join point, packs
 * itself, the view and that point into a closure, and hands it to
 * YsUserActionInterceptor.hookOnClick. When the interceptor proceeds, the closure calls
 * handleAdClick, which logs a stat event, opens the ad's URL and reports the click. The static
 * part describing onClick is created once when the class loads and is shared by every click.
 */
package com.videogo.square.detail;

import android.view.View;

import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.WebUtil;
import com.videogo.utils.CommonAdUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SquareVideoDetailFragment$1 implements View.OnClickListener {
    /**
     * Set once by initStaticPart from the static initializer, so it is filled before any listener
     * instance can receive a click.
     */
    public static JoinPoint.StaticPart clickStaticPart = null;
    public final SquareVideoDetailFragment this$0;

    static {
        initStaticPart();
    }

    public SquareVideoDetailFragment$1(SquareVideoDetailFragment fragment) {
        this$0 = fragment;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("SquareVideoDetailFragment.java", SquareVideoDetailFragment$1.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.detail.SquareVideoDetailFragment$1", "android.view.View", "view", "", "void"), 436);
    }

    // The click is routed through the user action interceptor, which runs handleAdClick.
    @Override
    public void onClick(final View view) {
        try {
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, point};
            interceptor.hookOnClick(new SquareVideoDetailFragment$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // Any throwable from the interceptor leaves unchanged, checked or not, because
            // rethrow$ hides it from the compiler's checks.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Calls getBottomAd twice, once to open its URL and once to report the click, so both steps
     * read whatever ad the fragment holds at that moment.
     */
    public static final void handleAdClick(SquareVideoDetailFragment$1 listener, View view, JoinPoint point) {
        HikStat.onEvent(listener.this$0.getActivity(), HikAction.ACTION_SQUARE_ys_seeding);
        WebUtil.openAdUrl(listener.this$0.getActivity(), SquareVideoDetailFragment.getBottomAd(listener.this$0));
        CommonAdUtil.onAdClick(SquareVideoDetailFragment.getBottomAd(listener.this$0));
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
