/*
 * Click listener that sends a back press to DetectionAlertActivity through
 * YsUserActionInterceptor. onClick builds an AspectJ join point from the static part prepared at
 * class load and packs the listener, view and join point into a closure. The interceptor then runs
 * that closure, which ends in handleBackPressedClick.
 */
package com.videogo.devicedetect.defence;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DetectionAlertActivity$1 implements View.OnClickListener {
   public static JoinPoint.StaticPart hookPoint = null;
   public final DetectionAlertActivity activity;

   static {
      // Runs once at class load, so hookPoint is set before any onClick builds a join point from
      // it.
      initJoinPoints();
   }

   public DetectionAlertActivity$1(DetectionAlertActivity activity) {
      this.activity = activity;
   }

   public static void initJoinPoints() {
      Factory factory = new Factory("DetectionAlertActivity.java", DetectionAlertActivity$1.class);
      hookPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onClick", "com.videogo.devicedetect.defence.DetectionAlertActivity$1",
                  "android.view.View", "v", "", "void"), 519);
   }

   @Override
   public void onClick(View view) {
      try {
         JoinPoint point = Factory.makeJP(hookPoint, this, this, view);
         YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
         // The order here (listener, view, join point) must match the indexes the closure casts
         // back.
         Object[] state = new Object[]{this, view, point};
         interceptor.hookOnClick(new DetectionAlertActivity$1$AjcClosure1(state).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         // hookOnClick can throw any Throwable, and it is passed on unchanged whether checked or
         // not.
         throw sneakyThrow(throwable);
      }
   }

   public static final void handleBackPressedClick(DetectionAlertActivity$1 listener, View view, JoinPoint point) {
      listener.activity.onBackPressed();
   }

   // Rethrows any throwable without having to declare it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
