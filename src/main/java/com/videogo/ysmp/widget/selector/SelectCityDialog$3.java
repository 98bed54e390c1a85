/*
 * Click listener on the location-failed view that starts the location lookup again, sent through
 * the user-action interceptor. onClick packs this listener, the view and a join point built from
 * the shared static part into the closure for hookOnClick. The closure's run calls handleLocate,
 * which hands off to the owner's startLocation.
 */
package com.videogo.ysmp.widget.selector;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectCityDialog$3 implements View.OnClickListener {
   public final SelectCityDialog dialog;
   /**
    * Built once in the static initializer and reused for the join point of every click.
    */
   public static JoinPoint.StaticPart onClickStaticPart = null;

   static {
      initStaticPart();
   }

   public SelectCityDialog$3(SelectCityDialog dialog) {
      this.dialog = dialog;
   }

   public static void initStaticPart() {
      Factory factory = new Factory("SelectCityDialog.java", SelectCityDialog$3.class);
      onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.ysmp.widget.selector.SelectCityDialog$3", "android.view.View", "view", "", "void"), 120);
   }

   public static final void handleLocate(SelectCityDialog$3 target, View view, JoinPoint joinPoint) {
      // startLocation resets the loading, failed and result views itself, so a retry needs no
      // other state here.
      target.dialog.startLocation();
   }

   @Override
   public void onClick(View view) {
      try {
         JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
         YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
         SelectCityDialog$3$AjcClosure1 closure = new SelectCityDialog$3$AjcClosure1(new Object[]{this, view, joinPoint});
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
