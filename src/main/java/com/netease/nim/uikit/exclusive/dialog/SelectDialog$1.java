package com.netease.nim.uikit.exclusive.dialog;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click handler for the cancel button. It notifies and closes the dialog in the dialog field.
 */
public class SelectDialog$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final SelectDialog dialog;

    static {
        ajc$preClinit();
    }

    public SelectDialog$1(SelectDialog dialog) {
        this.dialog = dialog;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("<Unknown>", SelectDialog$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.netease.nim.uikit.exclusive.dialog.SelectDialog$1",
                "android.view.View", "arg0", "", "void"), 0);
    }

    // Original body of onClick: notifies the cancel listener and closes the dialog
    public static final void onClick_aroundBody0(SelectDialog$1 listener, View view, JoinPoint joinPoint) {
        // The cancel listener is optional. The dialog is dismissed whether or not one is set.
        if (listener.dialog.mCancelListener != null) {
            listener.dialog.mCancelListener.onCancelClick(view);
        }
        listener.dialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        try {
            // Routed through YsUserActionInterceptor. The cancel listener and dismiss run only
            // when the interceptor invokes the closure.
            YsUserActionInterceptor.aspectOf().hookOnClick(new SelectDialog$1$AjcClosure1(new Object[]{this, view, Factory.makeJP(ajc$tjp_0, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
