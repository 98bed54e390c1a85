/*
 * Click listener for the title bar back button of AcquaDetectActivity. Each click builds a join
 * point from the static part prepared when the class loads. It then gives a closure to the user
 * action interceptor's hookOnClick. That closure calls onBackClickImpl, which only calls the
 * activity's onBackPressed.
 */
package com.videogo.cateye.member;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AcquaDetectActivity$1 implements View.OnClickListener {
   public static JoinPoint.StaticPart onClickJoinPoint = null;
   public final AcquaDetectActivity activity;

   static {
      // onClickJoinPoint must be set before any onClick runs, since makeJP reads it for every
      // click.
      initJoinPoints();
   }

   public AcquaDetectActivity$1(AcquaDetectActivity activity) {
      this.activity = activity;
   }

   public static void initJoinPoints() {
      Factory joinFactory = new Factory("AcquaDetectActivity.java", AcquaDetectActivity$1.class);
      onClickJoinPoint = joinFactory.makeSJP("method-execution", joinFactory.makeMethodSig("1", "onClick", "com.videogo.cateye.member.AcquaDetectActivity$1", "android.view.View", "v", "", "void"), 102);
   }

   // The real work runs in onBackClickImpl through the user action interceptor.
   @Override
   public void onClick(View v) {
      try {
         JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
         YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
         Object[] os = {this, v, point};
         interceptor.hookOnClick(new AcquaDetectActivity$1$AjcClosure1(os).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         // rethrow$ throws the caught throwable unchanged, checked or not, so errors from the
         // interceptor leave onClick without wrapping and without a throws clause.
         throw rethrow$(throwable);
      }
   }

   public static final void onBackClickImpl(AcquaDetectActivity$1 listener, View v, JoinPoint jp) {
      listener.activity.onBackPressed();
   }

   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
