/*
 * Click listener for one row's delete button, bound to one adapter and one ClockInfo. onClick does
 * not do the work itself. It packs itself, the view and a JoinPoint into a closure and hands that
 * to YsUserActionInterceptor.hookOnClick, which reaches onClickBody through the closure.
 * onClickBody records a delete statistic event and forwards the clock to the adapter's listener.
 */
package com.videogo.devicemedia.deviceclock;

import android.view.View;

import com.videogo.model.v3.device.ClockInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ClockListAdapter$1 implements View.OnClickListener {
   /**
    * Static description of the onClick join point, built once when the class loads; each click
    * makes a fresh JoinPoint from it.
    */
   public static JoinPoint.StaticPart joinPoint = null;
   public final ClockListAdapter adapter;
   public final ClockInfo info;

   static {
      initJoinPoints();
   }

   public ClockListAdapter$1(ClockListAdapter adapter, ClockInfo info) {
      this.adapter = adapter;
      this.info = info;
   }

   public static final void onClickBody(ClockListAdapter$1 listener, View view, JoinPoint point) {
      HikStat.onEvent(ClockListAdapter.getContext(listener.adapter), HikAction.ACTION_alarm_clock_left_delete);
      // The adapter's listener stays null until setListener is called, so a click before then only
      // records the statistic event.
      if(ClockListAdapter.getListener(listener.adapter) != null) {
         ClockListAdapter.getListener(listener.adapter).deleteDeviceClock(listener.info);
      }

   }

   public static void initJoinPoints() {
      Factory factory = new Factory("ClockListAdapter.java", ClockListAdapter$1.class);
      joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicemedia.deviceclock.ClockListAdapter$1", "android.view.View", "v", "", "void"), 100);
   }

   @Override
   public void onClick(View view) {
      try {
         YsUserActionInterceptor.aspectOf().hookOnClick(
               new ClockListAdapter$1$AjcClosure1(
                  new Object[] {
                     this, view,
                     Factory.makeJP(joinPoint, this, this, view) })
               .linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         // Any throwable from the hook, checked or not, is rethrown unchanged; sneakyThrow itself
         // throws, so the outer throw only ends the method.
         throw sneakyThrow(throwable);
      }
   }

   /**
    * Rethrows any throwable unchanged without declaring it.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
