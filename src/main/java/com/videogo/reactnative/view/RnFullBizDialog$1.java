/*
 * Click listener for the dialog's close button. Each click goes through YsUserActionInterceptor's
 * hookOnClick instead of dismissing the dialog directly. The static initializer builds one
 * join-point descriptor for onClick. Each click then packs the listener, the view and a fresh join
 * point into a closure, and dismissOnClick is reached through that closure's run.
 */
package com.videogo.reactnative.view;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RnFullBizDialog$1 implements View.OnClickListener {
    public static JoinPoint.StaticPart staticPart = null;
    public final RnFullBizDialog dialog;

    static {
        // staticPart must exist before any onClick builds a join point from it.
        ajc$preClinit();
    }

    public RnFullBizDialog$1(RnFullBizDialog rnFullBizDialog) {
        this.dialog = rnFullBizDialog;
    }

    // 点击经 YsUserActionInterceptor 拦截后再执行关闭
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, (Object) this, (Object) this, view);
            // The state array order must match the indexes that DismissOnClickClosure.run casts:
            // listener, view, join point.
            YsUserActionInterceptor.aspectOf().hookOnClick(new RnFullBizDialog$1$DismissOnClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("RnFullBizDialog.java", RnFullBizDialog$1.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.reactnative.view.RnFullBizDialog$1", "android.view.View", "v", "", "void"), 48);
    }

    /**
     * The join point argument is unused; the only effect is dismissing the owning dialog.
     */
    public static final void dismissOnClick(RnFullBizDialog$1 listener, View view, JoinPoint joinPoint) {
        listener.dialog.dismiss();
    }

    /**
     * Throws the caught throwable unchanged, checked ones included, by casting it to an inferred
     * unchecked type; the return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
