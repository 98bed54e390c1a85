/*
 * Handles taps on the dialog's cancel button. onClick wraps the tap in a join point and a
 * SelectMenuDialog$1$AjcClosure1 and hands it to YsUserActionInterceptor.hookOnClick. The real
 * work, cancelling the dialog, is in cancelDialog, which runs when that closure is run.
 */
package com.videogo.widget.common;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectMenuDialog$1 implements View.OnClickListener {
    /**
     * Built once in the static initializer, before any instance exists, to describe onClick's
     * signature; every join point reuses it.
     */
    public static JoinPoint.StaticPart hookPoint = null;
    public final SelectMenuDialog dialog;

    static {
        initHookPoint();
    }

    public static void initHookPoint() {
        Factory factory = new Factory("SelectMenuDialog.java", SelectMenuDialog$1.class);
        hookPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.widget.common.SelectMenuDialog$1", "android.view.View", "v", "", "void"), 127);
    }

    public SelectMenuDialog$1(SelectMenuDialog dialog) {
        this.dialog = dialog;
    }

    
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(hookPoint, this, this, v);
            YsUserActionInterceptor yui = YsUserActionInterceptor.aspectOf();
            // The order of this array must match the indices the closure's run reads: 0 is the
            // listener, 1 the view, 2 the join point.
            Object[] args = new Object[]{this, v, joinPoint};
            yui.hookOnClick(new SelectMenuDialog$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void cancelDialog(SelectMenuDialog$1 this_, View v, JoinPoint joinPoint) {
        // cancel rather than dismiss, so any OnCancelListener on the dialog fires; no selection is
        // reported.
        this_.dialog.cancel();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
