/*
 * Cancel-button listener for the select menu. onClick wraps itself, the view and a join point into
 * a closure; the join point comes from the static part made when the class loads. It passes the
 * closure to the interceptor's hookOnClick, which resumes the click by running it. That calls
 * handleClick, which cancels the owning dialog. Throwables on this path are rethrown unchanged.
 */
package com.videogo.ysmp.widget;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Cancel button listener; the click is routed through the user action interceptor.
 */
public class SelectMenuDialog$1 implements View.OnClickListener {

    public static JoinPoint.StaticPart clickJoinPoint = null;

    public final SelectMenuDialog dialog;

    public SelectMenuDialog$1(SelectMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick(new SelectMenuDialog$1$OnClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleClick(SelectMenuDialog$1 clickListener, View v, JoinPoint joinPoint) {
        // Calls cancel rather than dismiss, so the dialog's cancel listener, if any, runs before
        // the dialog closes. The select listener is not told.
        clickListener.dialog.cancel();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("SelectMenuDialog.java", SelectMenuDialog$1.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.ysmp.widget.SelectMenuDialog$1", "android.view.View", "v", "", "void"), 138);
    }

    static {
        initStaticPart();
    }

    // Rethrows any Throwable without wrapping it or declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
