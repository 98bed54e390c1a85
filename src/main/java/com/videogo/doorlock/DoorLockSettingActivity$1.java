/*
 * Back-button click listener for the settings title bar. onClick builds a join point and passes a
 * closure to the user-action interceptor. When the interceptor runs that closure, onClickBody
 * calls onBackPressed on the owning activity.
 */
package com.videogo.doorlock;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DoorLockSettingActivity$1 implements View.OnClickListener {

   /**
    * Describes the onClick method. It is built once by the static initializer, so it exists before
    * any click, and every join point made in onClick shares it.
    */
   public static JoinPoint.StaticPart onClickStaticPart = null;
   public final DoorLockSettingActivity activity;
   static {
      initStaticParts();
   }
   public DoorLockSettingActivity$1(DoorLockSettingActivity activity) {
      this.activity = activity;
   }
   public static void initStaticParts() {
      Factory factory = new Factory("DoorLockSettingActivity.java", DoorLockSettingActivity$1.class);
      onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.doorlock.DoorLockSettingActivity$1", "android.view.View", "v", "", "void"), 193);
   }

   // onClick 经切面拦截后执行 onClickBody
   @Override
   public void onClick(View view) {
      try {
         // The view and this listener are packed into the closure so that onClickBody can be
         // reached only through the interceptor's hookOnClick.
         JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
         YsUserActionInterceptor.aspectOf().hookOnClick(new DoorLockSettingActivity$1$AjcClosure1(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         // The generic rethrow lets a checked Throwable from the advice leave onClick unchanged,
         // even though onClick declares no checked exceptions.
         throw rethrow(throwable);
      }
   }

   /**
    * Runs only if the interceptor proceeds with the closure; the join point argument is not read.
    */
   public static final void onClickBody(DoorLockSettingActivity$1 listener, View view, JoinPoint joinPoint) {
      listener.activity.onBackPressed();
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
