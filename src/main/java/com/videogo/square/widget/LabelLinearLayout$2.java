/*
 * A single listener instance that a LabelLinearLayout shares across all of its label buttons.
 * onClick reports the click through YsUserActionInterceptor, and when the interceptor proceeds,
 * deleteLabel forwards the clicked view to the layout. The layout removes the label whose tag
 * matches that view and rebuilds its rows.
 */
package com.videogo.square.widget;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LabelLinearLayout$2 implements View.OnClickListener {

    public static JoinPoint.StaticPart onClickStaticPart = null;

    /**
     * One instance serves every label button of this layout, so the clicked view is what tells the
     * labels apart.
     */
    public final LabelLinearLayout labelLayout;

    static {
        initStaticParts();
    }

    public LabelLinearLayout$2(LabelLinearLayout labelLinearLayout) {
        labelLayout = labelLinearLayout;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("LabelLinearLayout.java", LabelLinearLayout$2.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.square.widget.LabelLinearLayout$2",
                        "android.view.View", "view", "", "void"), 176);
    }

    // The click is handed to the user-action interceptor, which then runs deleteLabel
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, joinPoint};
            interceptor.hookOnClick(new LabelLinearLayout$2$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The view is the clicked label Button; its tag holds the label text used as the map key.
     */
    public static final void deleteLabel(LabelLinearLayout$2 listener, View view, JoinPoint joinPoint) {
        LabelLinearLayout.removeLabelFor(listener.labelLayout, view);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
