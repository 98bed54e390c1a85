/*
 * Routes a click on one of the dialog's buttons through YsUserActionInterceptor. The static block
 * builds the join point's static part once, when the class loads. Each onClick wraps this
 * listener, the view and a new join point in EZEditDialog$3$AjcClosure1 and passes it to
 * hookOnClick. The closure's run leads to onClickInternal, which calls the stored DialogInterface
 * listener and then dismisses the dialog when the button was set to auto-dismiss.
 */
package com.videogo.friend.widget;

import android.content.DialogInterface;
import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 对话框按钮点击监听，点击经 YsUserActionInterceptor 拦截后回调监听器，并按需关闭对话框
 */
public class EZEditDialog$3 implements View.OnClickListener {

    public static JoinPoint.StaticPart onClickStaticPart = null;

    public final DialogInterface.OnClickListener listener;
    public final EZEditDialog dialog;
    public final boolean dismiss;
    public final int which;

    static {
        initStaticParts();
    }

    /**
     * which is the DialogInterface button constant that createButton received, and dismiss is the
     * Builder's autoDismiss flag for that button.
     */
    public EZEditDialog$3(EZEditDialog dialog, DialogInterface.OnClickListener listener, int which, boolean dismiss) {
        this.dialog = dialog;
        this.listener = listener;
        this.which = which;
        this.dismiss = dismiss;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            interceptor.hookOnClick(new EZEditDialog$3$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable from the interceptor, checked ones included, leaves onClick as it is
            // rather than wrapped in another exception.
            throw sneakyRethrow(thrown);
        }
    }

    public static final void onClickInternal(EZEditDialog$3 self, View v, JoinPoint joinPoint) {
        DialogInterface.OnClickListener listener = self.listener;
        if (listener != null) {
            // The listener runs before the dismiss below, so it can still read the dialog's text;
            // a null listener skips this step, but the dialog is still dismissed when dismiss is
            // true.
            listener.onClick(self.dialog, self.which);
        }
        if (self.dismiss) {
            self.dialog.dismiss();
        }
    }

    public static void initStaticParts() {
        Factory factory = new Factory("EZEditDialog.java", EZEditDialog$3.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.friend.widget.EZEditDialog$3", "android.view.View", "v", "", "void"), 316);
    }

    // 原样抛出拦截器抛出的异常（包括受检异常）
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
