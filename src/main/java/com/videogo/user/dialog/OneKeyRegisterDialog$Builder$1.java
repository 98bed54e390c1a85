/*
 * Handles taps on the dialog's positive button through the user-action interceptor aspect. onClick
 * packs the listener, the view and a join point into a closure and hands it to hookOnClick. When
 * that closure runs, handleClick dismisses the dialog and calls the builder's positive listener.
 * The static join-point description is built once, when the class loads.
 */
package com.videogo.user.dialog;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OneKeyRegisterDialog$Builder$1 implements View.OnClickListener {
        public static JoinPoint.StaticPart clickJoinPoint = null;
        public final OneKeyRegisterDialog.Builder builder;
        public final OneKeyRegisterDialog dialog;

        static {
            OneKeyRegisterDialog$Builder$1.initJoinPoints();
        }

        public OneKeyRegisterDialog$Builder$1(OneKeyRegisterDialog.Builder aBuilder, OneKeyRegisterDialog oneKeyRegisterDialog) {

            super();
            this.builder = aBuilder;
            this.dialog = oneKeyRegisterDialog;
        }

        public static void initJoinPoints() {
            Factory factory = new Factory("OneKeyRegisterDialog.java", OneKeyRegisterDialog$Builder$1.class);
            OneKeyRegisterDialog$Builder$1.clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.user.dialog.OneKeyRegisterDialog$Builder$1", "android.view.View", "v", "", "void"), 0xA4);
        }

        // Routes the click through the user-action interceptor aspect.
        @Override  // android.view.View$OnClickListener
        public void onClick(View v) {
            try {
                // Builds the join point for this call from the static part, with this listener as
                // both this and target and the clicked view as the argument.
                JoinPoint joinPoint = Factory.makeJP(OneKeyRegisterDialog$Builder$1.clickJoinPoint, this, this, v);
                YsUserActionInterceptor.aspectOf().hookOnClick(new OneKeyRegisterDialog$Builder$1$AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(0x11010));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        public static final void handleClick(OneKeyRegisterDialog$Builder$1 listener, View view, JoinPoint joinPoint) {
            // Dismisses first, then reports -1, which is DialogInterface.BUTTON_POSITIVE. This
            // relies on positiveListener still being non-null, which create checks before
            // attaching this handler.
            listener.dialog.dismiss();
            OneKeyRegisterDialog.Builder.getPositiveListener(listener.builder).onClick(listener.dialog, -1);
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
