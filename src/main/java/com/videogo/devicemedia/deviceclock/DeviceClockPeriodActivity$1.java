/*
 * Click listener for the title bar's back button. It routes each click through
 * YsUserActionInterceptor before the real work, which is calling the activity's onBackPressed.
 * onClick packs the listener, the view and a join point built from onClickStaticPart into a
 * closure and hands it to hookOnClick. The closure's run method ends in runOnClick.
 */
package com.videogo.devicemedia.deviceclock;

import android.view.View;

import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 标题栏返回按钮的点击监听
 */
public class DeviceClockPeriodActivity$1 implements View.OnClickListener {    
   public static JoinPoint.StaticPart onClickStaticPart = null;
   public final DeviceClockPeriodActivity activity;

   static {
      // Runs once at class load, so onClickStaticPart is set before any onClick builds a join
      // point from it.
      initClickPoint();
   }

   public DeviceClockPeriodActivity$1(DeviceClockPeriodActivity activity) {
      this.activity = activity;
   }

   public static void initClickPoint() {
      Factory factory = new Factory("DeviceClockPeriodActivity.java", DeviceClockPeriodActivity$1.class);
      onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicemedia.deviceclock.DeviceClockPeriodActivity$1", "android.view.View", "v", "", "void"), 54);
   }

   @Override
   public void onClick(View v) {
      try {
         JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
         YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
         Object[] args = {this, v, point};
         // 由拦截器回调 runOnClick 执行实际的点击逻辑
         interceptor.hookOnClick(new DeviceClockPeriodActivity$1$AjcClosure1(args).linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   public static final void runOnClick(DeviceClockPeriodActivity$1 listener, View v, JoinPoint point) {
      // This is the same onBackPressed that the hardware back key calls, so both exits build and
      // return the chosen period.
      listener.activity.onBackPressed();
   }

   /**
    * T is inferred as RuntimeException, so a checked Throwable leaves onClick unchanged without a
    * throws clause. The method never returns.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
