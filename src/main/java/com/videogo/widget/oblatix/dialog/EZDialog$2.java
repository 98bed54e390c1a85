/*
 * Click listener for the dialog's sub button, routed through an AspectJ interceptor. onClick
 * builds a join point from the static part prepared at class load. It wraps the listener, view and
 * join point in an EZDialog$2$AjcClosure1 and hands that closure to the interceptor's hookOnClick.
 * The closure's run is what reaches notifyListenerClick, which passes the click to the builder's
 * sub button listener.
 */
package com.videogo.widget.oblatix.dialog;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class EZDialog$2 implements View.OnClickListener {

    public static JoinPoint.StaticPart staticPart = null;
    public final EZDialog dialog;

    public EZDialog$2(EZDialog dialog) {
        this.dialog = dialog;
    }

    static {
        initStaticPart();
    }

    public static void initStaticPart() {
        Factory fa = new Factory("EZDialog.java", EZDialog$2.class);
        staticPart = fa.makeSJP("method-execution", fa.makeMethodSig("1", "onClick", "com.videogo.widget.oblatix.dialog.EZDialog$2", "android.view.View", "v", "", "void"), 184);
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = new Object[]{this, v, joinPoint};
            AroundClosure closure = new EZDialog$2$AjcClosure1(args);
            interceptor.hookOnClick(closure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the join point setup or hookOnClick, checked or not, passes
            // through rethrow unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * Reads the listener from the builder at click time and passes the view id as the which
     * argument, not a Dialog button constant; the dialog is not dismissed.
     */
    public static final void notifyListenerClick(EZDialog$2 clickListener, View v, JoinPoint joinPoint) {
        if (EZDialog.Builder.getSubButtonListener(EZDialog.getBuilder(clickListener.dialog)) != null) {
            EZDialog.Builder.getSubButtonListener(EZDialog.getBuilder(clickListener.dialog)).onClick(clickListener.dialog, v.getId());
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
