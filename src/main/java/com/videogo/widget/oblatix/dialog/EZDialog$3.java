/*
 * Click listener for each button that createButton makes, holding the dialog, the caller's
 * listener, the Dialog button constant and the dismiss choice. onClick passes the click to the
 * interceptor's hookOnClick inside an EZDialog$3$AjcClosure1. The closure's run reaches
 * invokeListenerAndDismiss.
 */
package com.videogo.widget.oblatix.dialog;

import android.content.DialogInterface;
import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class EZDialog$3 implements View.OnClickListener {
    public static JoinPoint.StaticPart staticPart = null;
    public final EZDialog dialog;
    public final DialogInterface.OnClickListener listener;
    public final int which;
    public final boolean dismiss;

    public EZDialog$3(EZDialog dialog, DialogInterface.OnClickListener listener, int which, boolean dismiss) {
        this.dialog = dialog;
        this.listener = listener;
        this.which = which;
        this.dismiss = dismiss;
    }

    static {
        initStaticPart();
    }

    /**
     * Built once in the static initializer, so every click reuses the same static part describing
     * onClick.
     */
    public static void initStaticPart() {
        Factory fa = new Factory("EZDialog.java", EZDialog$3.class);
        staticPart = fa.makeSJP("method-execution", fa.makeMethodSig("1", "onClick", "com.videogo.widget.oblatix.dialog.EZDialog$3", "android.view.View", "v", "", "void"), 306);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = new Object[]{this, v, joinPoint};
            AroundClosure closure = new EZDialog$3$AjcClosure1(args);
            interceptor.hookOnClick(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the join point setup or hookOnClick, checked or not, passes
            // through rethrow unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * The listener runs first, while the dialog is still showing, and receives which as -1, -2 or
     * -3. Dismissal follows only when dismissOnClick was true, and happens even without a
     * listener.
     */
    public static final void invokeListenerAndDismiss(EZDialog$3 clickListener, View v, JoinPoint joinPoint) {
        DialogInterface.OnClickListener listener = clickListener.listener;
        if (listener != null) {
            listener.onClick(clickListener.dialog, clickListener.which);
        }
        if (clickListener.dismiss) {
            clickListener.dialog.dismiss();
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
