/*
 * Back-button click listener for ChooseDeviceConfigModeActivity's title bar. Each click goes
 * through YsUserActionInterceptor. onClick pairs the class-load static part with this listener and
 * the view to form a join point. It packs all three into a closure and passes that to hookOnClick.
 * The real action, onClickBody, calls onBackPressed on the stored activity and runs only if the
 * interceptor proceeds with the closure.
 */
package com.videogo.add;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChooseDeviceConfigModeActivity$1 implements View.OnClickListener {
   public static JoinPoint.StaticPart onClickStaticPart = null;
   public final ChooseDeviceConfigModeActivity activity;

   static {
      // Fills onClickStaticPart at class load, so it is set before any onClick reads it.
      ajc$preClinit();
   }

   public ChooseDeviceConfigModeActivity$1(ChooseDeviceConfigModeActivity activity) {
      this.activity = activity;
   }

   // Builds the join point description of onClick used by the interceptor.
   public static void ajc$preClinit() {
      Factory factory = new Factory("ChooseDeviceConfigModeActivity.java", ChooseDeviceConfigModeActivity$1.class);
      onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.add.ChooseDeviceConfigModeActivity$1", "android.view.View", "v", "", "void"), 97);
   }

   public static final void onClickBody(ChooseDeviceConfigModeActivity$1 listener, View view, JoinPoint point) {
      listener.activity.onBackPressed();
   }

   // Runs onClickBody through the user action interceptor.
   @Override
   public void onClick(View view) {
      try {
         JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
         YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
         // The order must match the casts in ChooseDeviceConfigModeActivity$1$AjcClosure1.run:
         // listener, then view, then join point.
         Object[] os = {this, view, point};
         interceptor.hookOnClick(new ChooseDeviceConfigModeActivity$1$AjcClosure1(os).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         // Lets checked throwables from the interceptor pass out of onClick, which declares none.
         throw rethrow$(throwable);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
