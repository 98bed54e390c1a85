/*
 * Click listener for the leading add or edit item of a LabelLinearLayout. onClick builds a join
 * point from a static part prepared when the class loads. It hands a closure to
 * YsUserActionInterceptor, and when the interceptor proceeds, openAddLabel runs. openAddLabel
 * starts ShareAddLabelActivity for a result, passing the layout's current labels, and plays a
 * slide-from-right transition.
 */
package com.videogo.square.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.videogo.square.R;
import com.videogo.square.share.ShareAddLabelActivity;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LabelLinearLayout$1 implements View.OnClickListener {

    public static JoinPoint.StaticPart onClickStaticPart = null;

    /**
     * The layout whose labels are sent to the editor screen. Its context must be an Activity.
     */
    public final LabelLinearLayout labelLayout;

    static {
        initStaticParts();
    }

    public LabelLinearLayout$1(LabelLinearLayout labelLinearLayout) {
        labelLayout = labelLinearLayout;
    }

    /**
     * Describes onClick (public, View argument "v", void) as a method-execution join point for the
     * interceptor.
     */
    public static void initStaticParts() {
        Factory factory = new Factory("LabelLinearLayout.java", LabelLinearLayout$1.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.square.widget.LabelLinearLayout$1",
                        "android.view.View", "v", "", "void"), 105);
    }

    // The click is handed to the user-action interceptor, which then runs openAddLabel
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new LabelLinearLayout$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The labels are sent in insertion order under the "add_label_event" extra with request code
     * 69. The results arrive in the Activity's onActivityResult for that code. If the context is
     * not an Activity, the cast throws ClassCastException.
     */
    public static final void openAddLabel(LabelLinearLayout$1 listener, View v, JoinPoint joinPoint) {
        LabelLinearLayout labelLayout = listener.labelLayout;
        ((Activity) labelLayout.getContext()).startActivityForResult(new Intent(labelLayout.getContext(), ShareAddLabelActivity.class).putStringArrayListExtra("add_label_event", labelLayout.getLabelInfos()), 69);
        ((Activity) labelLayout.getContext()).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
