/*
 * Handles taps on a positive button that has no listener and no negative button beside it. The
 * click passes through the user-action interceptor aspect as a closure, and when that closure
 * runs, handleClick only dismisses the dialog. The static join-point description is built once,
 * when the class loads.
 */
package com.videogo.user.dialog;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OneKeyRegisterDialog$Builder$3 implements View.OnClickListener {
        public static JoinPoint.StaticPart clickJoinPoint = null;
        public final OneKeyRegisterDialog dialog;

        static {
            OneKeyRegisterDialog$Builder$3.initJoinPoints();
        }

        public OneKeyRegisterDialog$Builder$3(OneKeyRegisterDialog.Builder aBuilder, OneKeyRegisterDialog oneKeyRegisterDialog) {

            super();
            this.dialog = oneKeyRegisterDialog;
        }

        public static void initJoinPoints() {
            Factory factory = new Factory("OneKeyRegisterDialog.java", OneKeyRegisterDialog$Builder$3.class);
            OneKeyRegisterDialog$Builder$3.clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.user.dialog.OneKeyRegisterDialog$Builder$3", "android.view.View", "v", "", "void"), 0xC6);
        }

        // Routes the click through the user-action interceptor aspect.
        @Override  // android.view.View$OnClickListener
        public void onClick(View v) {
            try {
                // Builds the join point for this call from the static part, with this listener as
                // both this and target and the clicked view as the argument.
                JoinPoint joinPoint = Factory.makeJP(OneKeyRegisterDialog$Builder$3.clickJoinPoint, this, this, v);
                YsUserActionInterceptor.aspectOf().hookOnClick(new OneKeyRegisterDialog$Builder$3$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(0x11010));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        public static final void handleClick(OneKeyRegisterDialog$Builder$3 listener, View view, JoinPoint joinPoint) {
            // No listener is called, because this handler is attached only when the builder has
            // none for the positive button.
            listener.dialog.dismiss();
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
