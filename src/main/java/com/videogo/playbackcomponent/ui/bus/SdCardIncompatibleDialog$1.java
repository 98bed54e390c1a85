/*
 * Click listener for the dialog's never-remind label that routes each click through the
 * YsUserActionInterceptor aspect. onClick builds a join point from the static part prepared in the
 * class initializer. It then wraps the listener, view and join point in a closure and hands it to
 * hookOnClick. The toggle in toggleSelected runs only when that closure's run method is called.
 */
package com.videogo.playbackcomponent.ui.bus;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SdCardIncompatibleDialog$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickPart = null;
    public final SdCardIncompatibleDialog dialog;
    static {
        initStaticPart();
    }

    public SdCardIncompatibleDialog$1(SdCardIncompatibleDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Called from the static block, so onClickPart is set before any onClick builds a join point
     * from it.
     */
    public static void initStaticPart() {
        Factory factory = new Factory("SdCardIncompatibleDialog.java", SdCardIncompatibleDialog$1.class);
        onClickPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.videogo.playbackcomponent.ui.bus.SdCardIncompatibleDialog$1", "android.view.View", "v", "", "void"), 46);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, view);
            YsUserActionInterceptor.aspectOf().hookOnClick(new SdCardIncompatibleDialog$1$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The selected state is the only place the choice is kept; the close and buy handlers read it
     * back when they report.
     */
    public static final void toggleSelected(SdCardIncompatibleDialog$1 clickListener, View view, JoinPoint joinPoint) {
        clickListener.dialog.neverMindText.setSelected(!clickListener.dialog.neverMindText.isSelected());
    }

    // Rethrows whatever the interceptor throws without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
