/*
 * Click listener for the picker's cancel button, sent through the user-action interceptor on every
 * click. onClick builds a join point from the shared static part and packs this listener, the view
 * and that join point into the closure. It hands the closure to hookOnClick, and the cancel logic
 * runs only when the closure's run calls handleCancel. handleCancel reports the cancel to the
 * owner's listener, clears it and dismisses the dialog.
 */
package com.videogo.ysmp.widget.selector;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectCityDialog$1 implements View.OnClickListener {
   public final SelectCityDialog dialog;
   /**
    * Built once in the static initializer and reused for the join point of every click on any
    * instance.
    */
   public static JoinPoint.StaticPart onClickStaticPart = null;

   static {
      initStaticPart();
   }

   public SelectCityDialog$1(SelectCityDialog dialog) {
      this.dialog = dialog;
   }

   public static void initStaticPart() {
      Factory factory = new Factory("SelectCityDialog.java", SelectCityDialog$1.class);
      onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.ysmp.widget.selector.SelectCityDialog$1", "android.view.View", "view", "", "void"), 100);
   }

   public static final void handleCancel(SelectCityDialog$1 target, View view, JoinPoint joinPoint) {
      // Clearing the listener after onCanceled means the dialog's own dismiss listener finds null,
      // so one cancel reports onCanceled only once.
      if (target.dialog.listener != null) {
         target.dialog.listener.onCanceled();
         target.dialog.listener = null;
      }

      target.dialog.dismiss();
   }

   @Override
   public void onClick(View view) {
      try {
         JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
         YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
         SelectCityDialog$1$AjcClosure1 closure = new SelectCityDialog$1$AjcClosure1(new Object[]{this, view, joinPoint});
         interceptor.hookOnClick(closure.linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   // Rethrows any throwable from the interceptor without wrapping it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
      throw (T) throwable;
   }
}
