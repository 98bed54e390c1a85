/*
 * Click listener that shows the fragment's introduction panel. onClick hands a closure to
 * YsUserActionInterceptor.hookOnClick, and the closure runs handleIntroClick, which logs a stat
 * event and then makes the panel visible. SquareVideoDetailFragment$4 hides the same panel again.
 */
package com.videogo.square.detail;

import android.view.View;

import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SquareVideoDetailFragment$5 implements View.OnClickListener {
    public static JoinPoint.StaticPart clickStaticPart = null;
    /**
     * The fragment whose introduction panel this listener shows; it is set once in the
     * constructor.
     */
    public final SquareVideoDetailFragment this$0;

    static {
        initStaticPart();
    }

    public SquareVideoDetailFragment$5(SquareVideoDetailFragment fragment) {
        this$0 = fragment;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("SquareVideoDetailFragment.java", SquareVideoDetailFragment$5.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.detail.SquareVideoDetailFragment$5", "android.view.View", "view", "", "void"), 602);
    }

    // The click is routed through the user action interceptor, which runs handleIntroClick.
    @Override
    public void onClick(final View view) {
        try {
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, point};
            interceptor.hookOnClick(new SquareVideoDetailFragment$5$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void handleIntroClick(SquareVideoDetailFragment$5 listener, View view, JoinPoint point) {
        // The stat event is sent before the panel is shown, so it is logged even if making the
        // panel visible throws.
        HikStat.onEvent(listener.this$0.getActivity(), HikAction.ACTION_SQUARE_live_introduction);
        SquareVideoDetailFragment.setIntroductionVisible(listener.this$0, true);
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
