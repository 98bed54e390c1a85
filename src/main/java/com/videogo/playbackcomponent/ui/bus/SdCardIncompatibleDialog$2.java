/*
 * Click listener for the dialog's close button, routed through the YsUserActionInterceptor aspect
 * in the same way as the never-remind label. onClick packs the listener, view and join point into
 * a closure for hookOnClick. confirmAndDismiss runs only when that closure is run. The dismiss
 * listener, which may be null, is captured at construction rather than read from the dialog.
 */
package com.videogo.playbackcomponent.ui.bus;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SdCardIncompatibleDialog$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickPart = null;
    public final SdCardIncompatibleDialog dialog;
    public final SdCardIncompatibleDialog.OnDissmissListener dismissListener;
    static {
        initStaticPart();
    }

    public SdCardIncompatibleDialog$2(SdCardIncompatibleDialog dialog, SdCardIncompatibleDialog.OnDissmissListener dismissListener) {
        this.dialog = dialog;
        this.dismissListener = dismissListener;
    }

    /**
     * Runs once from the static initializer, so the static part exists before the first click.
     */
    public static void initStaticPart() {
        Factory factory = new Factory("SdCardIncompatibleDialog.java", SdCardIncompatibleDialog$2.class);
        onClickPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.playbackcomponent.ui.bus.SdCardIncompatibleDialog$2", "android.view.View", "v", "", "void"), 52);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, view);
            YsUserActionInterceptor.aspectOf().hookOnClick(new SdCardIncompatibleDialog$2$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reports closed as true every time and passes the label's selected state as the never-remind
     * flag; for example, a selected label gives onDismiss(true, true). The dialog is dismissed
     * even when no listener was given.
     */
    public static final void confirmAndDismiss(SdCardIncompatibleDialog$2 clickListener, View view, JoinPoint joinPoint) {
        if (clickListener.dismissListener != null) {
            if (clickListener.dialog.neverMindText.isSelected()) {
                clickListener.dismissListener.onDismiss(true, true);
            } else {
                clickListener.dismissListener.onDismiss(true, false);
            }
        }
        clickListener.dialog.dismiss();
    }

    // Rethrows whatever the interceptor throws without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
