/*
 * Click listener shared by every label button of LabelScrollView, whose handleClick removes the
 * clicked view through removeLabelView. onClick does not call handleClick directly: it builds an
 * AspectJ join point from the static part prepared in the static block, wraps listener, view and
 * join point in LabelScrollView$3$AjcClosure1, and hands that closure to
 * YsUserActionInterceptor.hookOnClick; the closure's run is the path to handleClick.
 */
package com.videogo.square.widget;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LabelScrollView$3 implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		try {
	        JoinPoint jp = Factory.makeJP(clickJoinPoint, this, this,view);

			YsUserActionInterceptor.aspectOf().hookOnClick(new LabelScrollView$3$AjcClosure1(new Object[]{this, view, jp}).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			// Any Throwable, checked ones included, leaves onClick as it is, without wrapping,
			// through rethrow.
			throw rethrow(thrown);
		}
    }

	public final LabelScrollView labelScrollView;

	public LabelScrollView$3(final LabelScrollView labelScrollView) {
		this.labelScrollView = labelScrollView;
	}

    public static final void handleClick(final LabelScrollView$3 listener, View view, JoinPoint joinPoint) {
        listener.labelScrollView.removeLabelView(view);
    }

    public static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("LabelScrollView.java", LabelScrollView$3.class);
        clickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.square.widget.LabelScrollView$3", "android.view.View", "view", "", "void"), 254);
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
