/*
 * Handles clicks on the dialog's sub button through YsUserActionInterceptor. onClick packs this
 * listener, the view and an AspectJ join point into an EZGroupHintDialog$2$AjcClosure1 and passes
 * it to hookOnClick. The closure's run calls performClick, which does the actual work.
 */
package com.videogo.friend.widget;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EZGroupHintDialog$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final EZGroupHintDialog dialog;

    static {
        initStaticParts();
    }

    public EZGroupHintDialog$2(EZGroupHintDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Describes onClick as an AspectJ method-execution join point. It is built once in the static
     * initializer and reused for every click.
     */
    public static void initStaticParts() {
        Factory factory = new Factory("EZGroupHintDialog.java", EZGroupHintDialog$2.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.friend.widget.EZGroupHintDialog$2", "android.view.View", "v", "", "void"), 190);
    }

    /**
     * Calls the builder's subButtonListener, if one is set, with the dialog and the clicked view's
     * id as the which argument. The dialog stays open afterwards.
     */
    public static final void performClick(EZGroupHintDialog$2 ezGroupHintDialog$2, View v, JoinPoint joinPoint) {
        if (EZGroupHintDialog.Builder.getSubButtonListener(EZGroupHintDialog.getBuilder(ezGroupHintDialog$2.dialog)) != null) {
            EZGroupHintDialog.Builder.getSubButtonListener(EZGroupHintDialog.getBuilder(ezGroupHintDialog$2.dialog)).onClick(ezGroupHintDialog$2.dialog, v.getId());
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick(new EZGroupHintDialog$2$AjcClosure1(new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the interceptor is rethrown unchanged, whether checked or not.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
