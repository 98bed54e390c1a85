/*
 * Click listener for a clock row's body, bound to one adapter and one ClockInfo, that opens
 * editing of that clock. onClick wraps itself, the view and a JoinPoint in a closure and passes it
 * to YsUserActionInterceptor.hookOnClick, which calls onClickBody through that closure.
 * onClickBody records an editor statistic event and then asks the adapter's listener to start the
 * update screen for the bound clock.
 */
package com.videogo.devicemedia.deviceclock;

import android.view.View;

import com.videogo.model.v3.device.ClockInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ClockListAdapter$2 implements View.OnClickListener {
   /**
    * Built once in the static initializer; every click derives its own JoinPoint from this shared
    * static part.
    */
   public static JoinPoint.StaticPart joinPoint = null;
   public final ClockListAdapter adapter;
   public final ClockInfo info;

   static {
      initJoinPoints();
   }

   public ClockListAdapter$2(ClockListAdapter adapter, ClockInfo info) {
      this.adapter = adapter;
      this.info = info;
   }

   public static final void onClickBody(ClockListAdapter$2 listener, View view, JoinPoint point) {
      HikStat.onEvent(ClockListAdapter.getContext(listener.adapter), HikAction.ACTION_alarm_clock_editor);
      // The listener is read at click time and may be null, in which case only the statistic event
      // is recorded.
      if(ClockListAdapter.getListener(listener.adapter) != null) {
         ClockListAdapter.getListener(listener.adapter).startActivityToUpdate(listener.info);
      }

   }

   public static void initJoinPoints() {
      Factory factory = new Factory("ClockListAdapter.java", ClockListAdapter$2.class);
      joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicemedia.deviceclock.ClockListAdapter$2", "android.view.View", "v", "", "void"), 111);
   }

   @Override
   public void onClick(View view) {
      try {
         YsUserActionInterceptor.aspectOf().hookOnClick(
               new ClockListAdapter$2$AjcClosure1(
                  new Object[] {
                     this, view,
                     Factory.makeJP(joinPoint, this, this, view) })
               .linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         // Throwables from the hook pass through unchanged, including checked ones that onClick
         // cannot declare.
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
