/*
 * Click listener for the dialog's sub button, routed through AspectJ so a user-action interceptor
 * sees each click. onClick builds a join point from the class's static part and wraps this
 * listener, the view and the join point in an EzDialog$2$AjcClosure1. That closure goes to
 * YsUserActionInterceptor.hookOnClick, and its run calls handleClick, which forwards the click to
 * the builder's sub-button listener.
 */
package com.videogo.ysmp.widget;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EzDialog$2 implements View.OnClickListener {
    /**
     * Built once in the static initializer and shared by the join point of every click.
     */
    public static JoinPoint.StaticPart onClickPart = null;
    public final EzDialog dialog;

    static {
        initStaticPart();
    }

    public EzDialog$2(EzDialog ezDialog) {
        this.dialog = ezDialog;
    }

    public static void initStaticPart() {
        // Describes this class's onClick method-execution join point for the AspectJ runtime.
        Factory factory = new Factory("EzDialog.java", EzDialog$2.class);
        onClickPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.ysmp.widget.EzDialog$2", "android.view.View", "v", "", "void"), 216);
    }

    @Override
    public void onClick(View view) {
        // The click is routed through the user action interceptor
        try {
            // The join point records this listener as both this and target, with the clicked view
            // as its argument.
            JoinPoint joinPoint = Factory.makeJP(onClickPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = new Object[]{this, view, joinPoint};
            // handleClick runs only through this closure, so whether the sub-button listener is
            // called is left to hookOnClick.
            interceptor.hookOnClick(new EzDialog$2$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the interceptor, checked or not, propagates unchanged.
            throw rethrow(throwable);
        }
    }

    public static final void handleClick(EzDialog$2 target, View view, JoinPoint joinPoint) {
        // The listener is looked up at click time, so one set on the builder after show is still
        // used. A null listener makes the click do nothing, and the dialog stays open either way.
        if (EzDialog.Builder.getSubButtonListener(EzDialog.getBuilder(target.dialog)) != null) {
            EzDialog.Builder.getSubButtonListener(EzDialog.getBuilder(target.dialog)).onClick(target.dialog, view.getId());
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no checked exception needs
        // declaring, and the unchecked cast leaves the original throwable as it was.
        throw (T) thrown;
    }
}
