/*
 * Handles clicks on the dialog's main buttons. It holds the dialog, the caller's listener, the
 * button constant and the dismiss flag captured in createButton. Each click is routed through
 * YsUserActionInterceptor.hookOnClick with an EZGroupHintDialog$3$AjcClosure1, whose run calls
 * performClick.
 */
package com.videogo.friend.widget;

import android.content.DialogInterface;
import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EZGroupHintDialog$3 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * Holds one of BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL, which is passed to the
     * listener as which.
     */
    public final int buttonIndex;
    public final boolean dismiss;
    public final DialogInterface.OnClickListener onClickListener;
    public final EZGroupHintDialog dialog;

    static {
        initStaticParts();
    }

    public EZGroupHintDialog$3(EZGroupHintDialog ezGroupHintDialog, DialogInterface.OnClickListener onClickListener, int buttonIndex, boolean dismiss) {
        this.dialog = ezGroupHintDialog;
        this.onClickListener = onClickListener;
        this.buttonIndex = buttonIndex;
        this.dismiss = dismiss;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("EZGroupHintDialog.java", EZGroupHintDialog$3.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.friend.widget.EZGroupHintDialog$3", "android.view.View", "v", "", "void"), 312);
    }

    /**
     * The listener runs before dismiss, so it can still read dialog state such as isChecked. With
     * a null listener the dialog is still dismissed when the flag is set; for example, a negative
     * button added with no listener just closes the dialog.
     */
    public static final void performClick(EZGroupHintDialog$3 listener, View view, JoinPoint joinPoint) {
        if (listener.onClickListener != null) {
            listener.onClickListener.onClick(listener.dialog, listener.buttonIndex);
        }
        if (listener.dismiss) {
            listener.dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick(new EZGroupHintDialog$3$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the interceptor is rethrown unchanged, whether checked or not.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
