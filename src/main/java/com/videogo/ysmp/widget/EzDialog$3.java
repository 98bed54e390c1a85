/*
 * Click listener for one action button, created by EzDialog.createButton with the caller's
 * listener, the DialogInterface button constant and the dismiss flag. onClick wraps itself, the
 * view and a join point in an EzDialog$3$AjcClosure1 and passes it to
 * YsUserActionInterceptor.hookOnClick. The closure's run calls handleClick, which calls the
 * caller's listener with the dialog and the button constant, then dismisses when the flag is set.
 */
package com.videogo.ysmp.widget;

import android.content.DialogInterface;
import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EzDialog$3 implements View.OnClickListener {
    /**
     * Built once in the static initializer and shared by the join point of every click.
     */
    public static JoinPoint.StaticPart onClickPart = null;
    public final EzDialog dialog;
    public final boolean dismissOnClick;
    public final DialogInterface.OnClickListener listener;
    /**
     * DialogInterface.BUTTON_NEUTRAL, BUTTON_NEGATIVE or BUTTON_POSITIVE, passed unchanged to the
     * listener.
     */
    public final int which;

    static {
        initStaticPart();
    }

    public EzDialog$3(EzDialog ezDialog, DialogInterface.OnClickListener onClickListener, int which, boolean dismissOnClick) {
        this.dialog = ezDialog;
        this.listener = onClickListener;
        this.which = which;
        this.dismissOnClick = dismissOnClick;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("EzDialog.java", EzDialog$3.class);
        onClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.ysmp.widget.EzDialog$3", "android.view.View", "v", "", "void"), 346);
    }

    @Override
    public void onClick(View view) {
        // The click is routed through the user action interceptor
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = new Object[]{this, view, joinPoint};
            // handleClick runs only through this closure, so whether the listener runs and the
            // dialog dismisses is left to hookOnClick.
            interceptor.hookOnClick(new EzDialog$3$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the interceptor, checked or not, propagates unchanged.
            throw rethrow(throwable);
        }
    }

    public static final void handleClick(EzDialog$3 target, View view, JoinPoint joinPoint) {
        // The listener runs before the dismiss, so it sees the dialog still showing. A null
        // listener still lets the click dismiss when the flag is set.
        if (target.listener != null) {
            target.listener.onClick(target.dialog, target.which);
        }
        if (target.dismissOnClick) {
            target.dialog.dismiss();
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no checked exception needs
        // declaring, and the unchecked cast leaves the original throwable as it was.
        throw (T) thrown;
    }
}
