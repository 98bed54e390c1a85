/*
 * Close-button listener for the full-screen React Native dialog. onClick builds a join point from
 * the static part made when the class loads. It packs itself, the view and that join point into a
 * closure and hands the closure to the interceptor's hookOnClick. The interceptor resumes the
 * click by running the closure, which calls handleClick to dismiss the owning dialog. Any
 * throwable on this path is rethrown unchanged.
 */
package com.videogo.ysmp.widget;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Close button listener; the click is routed through the user action interceptor.
 */
public class RnFullBizDialog$1 implements View.OnClickListener {

    /**
     * Set once by the static initializer when the class loads; makeJP in onClick reads it on every
     * click.
     */
    public static JoinPoint.StaticPart clickJoinPoint = null;

    public final RnFullBizDialog dialog;

    public RnFullBizDialog$1(RnFullBizDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            // The closure's state order (this, v, joinPoint) must match the casts in
            // OnClickClosure.run.
            YsUserActionInterceptor.aspectOf().hookOnClick(new RnFullBizDialog$1$OnClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleClick(RnFullBizDialog$1 clickListener, View v, JoinPoint joinPoint) {
        clickListener.dialog.dismiss();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("RnFullBizDialog.java", RnFullBizDialog$1.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.ysmp.widget.RnFullBizDialog$1", "android.view.View", "v", "", "void"), 48);
    }

    static {
        initStaticPart();
    }

    // Rethrows any Throwable without wrapping it or declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
