/*
 * Back-button click listener for the defence mode screen. Each click is packed, with an AspectJ
 * join point built from clickStaticPart, into a DeviceDefenceModeActivity$1$AjcClosure1 and passed
 * to YsUserActionInterceptor.hookOnClick. That closure's run calls onBackClicked, which asks the
 * owning activity to handle back.
 */
package com.videogo.devicedetect.defence;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DeviceDefenceModeActivity$1 implements View.OnClickListener {

   public static JoinPoint.StaticPart clickStaticPart = null;
   public final DeviceDefenceModeActivity activity;


   static {
      // The static part must exist before the first onClick, because onClick passes it to
      // Factory.makeJP.
      initStaticPart();
   }

   public DeviceDefenceModeActivity$1(DeviceDefenceModeActivity activity) {
      this.activity = activity;
   }

   public static void initStaticPart() {
      Factory factory = new Factory("DeviceDefenceModeActivity.java", DeviceDefenceModeActivity$1.class);
      clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicedetect.defence.DeviceDefenceModeActivity$1", "android.view.View", "v", "", "void"), 205);
   }

   @Override
   public void onClick(View view) {
      try {
         YsUserActionInterceptor.aspectOf().hookOnClick((new DeviceDefenceModeActivity$1$AjcClosure1(new Object[]{this, view, Factory.makeJP(clickStaticPart, this, this, view)})).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         // Anything the hook throws, checked or not, leaves onClick unchanged, so this method
         // needs no throws clause.
         throw rethrow(throwable);
      }
   }

   public static final void onBackClicked(DeviceDefenceModeActivity$1 handler, View view, JoinPoint joinPoint) {
      // The view and join point are carried only to match the closure's call; only the stored
      // activity is used.
      handler.activity.onBackPressed();
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
