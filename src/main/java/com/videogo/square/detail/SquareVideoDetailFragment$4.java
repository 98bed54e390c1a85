/*
 * Click listener that hides the fragment's introduction panel. onClick hands a closure to
 * YsUserActionInterceptor.hookOnClick, and the closure runs handleHideClick. It is the counterpart
 * of SquareVideoDetailFragment$5, which shows the same panel, but unlike that listener it sends no
 * stat event.
 */
package com.videogo.square.detail;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SquareVideoDetailFragment$4 implements View.OnClickListener {
    /**
     * Set once by initStaticPart from the static initializer, before any instance can be clicked.
     */
    public static JoinPoint.StaticPart clickStaticPart = null;
    public final SquareVideoDetailFragment this$0;

    static {
        initStaticPart();
    }

    public SquareVideoDetailFragment$4(SquareVideoDetailFragment fragment) {
        this$0 = fragment;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("SquareVideoDetailFragment.java", SquareVideoDetailFragment$4.class);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.square.detail.SquareVideoDetailFragment$4", "android.view.View", "view", "", "void"), 567);
    }

    // The click is routed through the user action interceptor, which runs handleHideClick.
    @Override
    public void onClick(final View view) {
        try {
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, point};
            interceptor.hookOnClick(new SquareVideoDetailFragment$4$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void handleHideClick(SquareVideoDetailFragment$4 listener, View view, JoinPoint point) {
        // Changes only the introduction's visibility; no stat event is sent and ad or comment
        // state is left alone.
        SquareVideoDetailFragment.setIntroductionVisible(listener.this$0, false);
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
