/*
 * Routes a click on the dialog's sub-button through YsUserActionInterceptor. The static block
 * builds the join point's static part once, when the class loads. Each onClick then makes a join
 * point and wraps this listener, the view and that join point in EZEditDialog$2$AjcClosure1. It
 * hands the closure to hookOnClick, and the closure's run leads to onClickInternal, which calls
 * the Builder's sub-button listener.
 */
package com.videogo.friend.widget;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 副按钮点击监听，点击经 YsUserActionInterceptor 拦截后回调 Builder 中的监听器
 */
public class EZEditDialog$2 implements View.OnClickListener {

    public static JoinPoint.StaticPart onClickStaticPart = null;

    public final EZEditDialog dialog;

    static {
        initStaticParts();
    }

    public EZEditDialog$2(EZEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            interceptor.hookOnClick(new EZEditDialog$2$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable from the interceptor, checked ones included, leaves onClick as it is
            // rather than wrapped in another exception.
            throw sneakyRethrow(thrown);
        }
    }

    public static final void onClickInternal(EZEditDialog$2 self, View v, JoinPoint joinPoint) {
        if (EZEditDialog.Builder.getSubButtonListener(EZEditDialog.getBuilder(self.dialog)) != null) {
            // The second argument is the clicked view's id, not a DialogInterface button constant;
            // when no sub-button listener is set, the click does nothing.
            EZEditDialog.Builder.getSubButtonListener(EZEditDialog.getBuilder(self.dialog)).onClick(self.dialog, v.getId());
        }
    }

    public static void initStaticParts() {
        Factory factory = new Factory("EZEditDialog.java", EZEditDialog$2.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.friend.widget.EZEditDialog$2", "android.view.View", "v", "", "void"), 193);
    }

    // 原样抛出拦截器抛出的异常（包括受检异常）
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
