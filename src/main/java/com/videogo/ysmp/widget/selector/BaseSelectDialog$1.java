/*
 * Handles taps on the dialog's cancel view. onClick builds a join point for the click, packs this
 * listener, the view and that join point into a BaseSelectDialog$1$AjcClosure1, and passes the
 * linked closure to the user action interceptor. The closure's run calls handleClick, which
 * reports onCanceled to the optional listener and then dismisses the owning dialog.
 */
package com.videogo.ysmp.widget.selector;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BaseSelectDialog$1 implements View.OnClickListener {

    public final BaseSelectDialog dialog;
    public final BaseSelectDialog.OnSelectListener listener;

    public BaseSelectDialog$1(BaseSelectDialog dialog, BaseSelectDialog.OnSelectListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    // Routes the click through the user action interceptor, which then runs handleClick.
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickPoint, this, this, view);
            YsUserActionInterceptor aspectOf = YsUserActionInterceptor.aspectOf();
            // The order here must match the indexes the closure reads back: listener at 0, view at
            // 1, join point at 2.
            Object[] argObjects = new Object[]{this, view, joinPoint};
            aspectOf.hookOnClick(new BaseSelectDialog$1$AjcClosure1(argObjects).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Describes the onClick method for every join point built in onClick; it is set once, when the
     * class is loaded.
     */
    public static JoinPoint.StaticPart onClickPoint = null;

    static {
        Factory fact = new Factory("BaseSelectDialog.java", BaseSelectDialog$1.class);
        onClickPoint = fact.makeSJP("method-execution", fact.makeMethodSig("1", "onClick", "com.videogo.ysmp.widget.selector.BaseSelectDialog$1", "android.view.View", "view", "", "void"), 73);
    }

    public static final void handleClick(BaseSelectDialog$1 this_, View view, JoinPoint joinPoint) {
        if (this_.listener != null) {
            this_.listener.onCanceled();
        }
        // The dialog is dismissed whether or not a listener was given.
        this_.dialog.dismiss();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
