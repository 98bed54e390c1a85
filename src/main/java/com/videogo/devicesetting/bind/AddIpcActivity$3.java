/*
 * Back-button listener for the title bar. Each click is wrapped in an AspectJ join point and
 * closure and handed to the user-action interceptor. The closure's performClick then calls the
 * activity's onBackPressed, just as the system back key does.
 */
package com.videogo.devicesetting.bind;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AddIpcActivity$3 implements View.OnClickListener {
   /**
    * Built once by the static initializer, before any click.
    */
   public static JoinPoint.StaticPart clickPointcut;
   public final AddIpcActivity activity;

   static {
      initPointcut();
   }

   public AddIpcActivity$3(AddIpcActivity activity) {
      this.activity = activity;
   }

   public static void initPointcut() {
      Factory factory = new Factory("AddIpcActivity.java", AddIpcActivity$3.class);
      clickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.bind.AddIpcActivity$3", "android.view.View", "v", "", "void"), 455);
   }

   public void onClick(View view) {
      try {
         JoinPoint joinPoint = Factory.makeJP(clickPointcut, this, this, view);
         YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
         // The order must match the casts in AddIpcActivity$3$PerformClickClosure.run.
         Object[] state = new Object[]{this, view, joinPoint};
         interceptor.hookOnClick(new AddIpcActivity$3$PerformClickClosure(state).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         // Rethrows any Throwable without wrapping it.
         throw sneakyThrow(throwable);
      }
   }

   public static final void performClick(AddIpcActivity$3 listener, View view, JoinPoint joinPoint) {
      listener.activity.onBackPressed();
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
