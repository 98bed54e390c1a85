/*
 * Click listener for the picker's confirm button, sent through the user-action interceptor in the
 * same way as cancel. onClick packs this listener, the view and a join point built from the shared
 * static part into the closure and passes it to hookOnClick. The closure's run then calls
 * handleConfirm. handleConfirm reads each wheel's current index from the owner's current province,
 * city and district lists, reports the three entries, and then dismisses.
 */
package com.videogo.ysmp.widget.selector;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SelectCityDialog$2 implements View.OnClickListener {
   public final SelectCityDialog dialog;
   /**
    * Created once in the static initializer; the join point of every click reuses it.
    */
   public static JoinPoint.StaticPart onClickStaticPart = null;

   static {
      initStaticPart();
   }

   public SelectCityDialog$2(SelectCityDialog dialog) {
      this.dialog = dialog;
   }

   public static void initStaticPart() {
      Factory factory = new Factory("SelectCityDialog.java", SelectCityDialog$2.class);
      onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.ysmp.widget.selector.SelectCityDialog$2", "android.view.View", "view", "", "void"), 110);
   }

   public static final void handleConfirm(SelectCityDialog$2 target, View view, JoinPoint joinPoint) {
      if (target.dialog.listener != null) {
         SelectCityDialog.OnSelectListener listener = target.dialog.listener;
         SelectCityDialog owner = target.dialog;
         // Each index picks from the list that wheel shows now, because the wheel listeners reload
         // dataCity and dataDistrict together with the adapters. The district is read even when
         // its wheel is hidden.
         CityData province = target.dialog.dataProvince.get(target.dialog.wheelProvince.getCurrentItem());
         CityData city = target.dialog.dataCity.get(target.dialog.wheelCity.getCurrentItem());
         SelectCityDialog districtOwner = target.dialog;
         listener.onSelect(owner, province, city, districtOwner.dataDistrict.get(districtOwner.wheelDistrict.getCurrentItem()));
         // Cleared before dismiss so that the dialog's dismiss listener does not also report
         // onCanceled after a selection.
         target.dialog.listener = null;
      }

      target.dialog.dismiss();
   }

   @Override
   public void onClick(View view) {
      try {
         JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
         YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
         SelectCityDialog$2$AjcClosure1 closure = new SelectCityDialog$2$AjcClosure1(new Object[]{this, view, joinPoint});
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
