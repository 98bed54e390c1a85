/*
 * Handles the title bar's back button. As with the exit button, onClick wraps the click in a join
 * point and a closure for YsUserActionInterceptor. When the closure runs, handleBackClick calls
 * the activity's onBackPressed, so this button takes the same path as the system back key.
 */
package com.videogo.devicesetting.share;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SharedA1CSettingActivity$2 implements View.OnClickListener {
   /**
    * Built once by the static initializer from the onClick signature and shared by every click's
    * join point.
    */
   public static JoinPoint.StaticPart ajc$tjp_0 = null;
   public final SharedA1CSettingActivity activity;

   static {
      ajc$preClinit();
   }

   public static void ajc$preClinit() {
      Factory factory0 = new Factory("SharedA1CSettingActivity.java", SharedA1CSettingActivity$2.class);
      ajc$tjp_0 = factory0.makeSJP("method-execution", factory0.makeMethodSig("1", "onClick", "com.videogo.devicesetting.share.SharedA1CSettingActivity$2", "android.view.View", "v", "", "void"), 140);
   }

   public SharedA1CSettingActivity$2(SharedA1CSettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      try {
         JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
         YsUserActionInterceptor aspect = YsUserActionInterceptor.aspectOf();
         aspect.hookOnClick(new SharedA1CSettingActivity$2$AjcClosure1(
                 new Object[]{this, view, joinPoint}
         ).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         // Throwables from the interceptor pass through unchanged, without being declared.
         throw rethrow(throwable);
      }
   }

   /**
    * The click body. The view and join point are part of the closure's fixed argument list but are
    * not read here.
    */
   public static final void handleBackClick(SharedA1CSettingActivity$2 listener, View view, JoinPoint joinPoint) {
      listener.activity.onBackPressed();
   }

   /**
    * Rethrows any throwable without declaring it.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
