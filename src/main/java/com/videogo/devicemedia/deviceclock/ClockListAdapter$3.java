/*
 * Click listener for a row's on/off button, bound to one adapter and one ClockInfo. onClick routes
 * through YsUserActionInterceptor.hookOnClick using a closure, which lands in onClickBody.
 * onClickBody flips the clock's enable flag based on the button's current selected state, then
 * passes the changed clock to the adapter's listener. Unlike the delete and edit listeners, it
 * records no statistic event.
 */
package com.videogo.devicemedia.deviceclock;

import android.view.View;

import com.videogo.model.v3.device.ClockInfo;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ClockListAdapter$3 implements View.OnClickListener {
   /**
    * Static join-point description created once per class load and reused by every click.
    */
   public static JoinPoint.StaticPart joinPoint = null;
   public final ClockListAdapter adapter;
   public final ClockInfo info;

   static {
      initJoinPoints();
   }

   public ClockListAdapter$3(ClockListAdapter adapter, ClockInfo info) {
      this.adapter = adapter;
      this.info = info;
   }

   public static final void onClickBody(ClockListAdapter$3 listener, View needToUpdate, JoinPoint point) {
      // buildView selects the button exactly when enable is 1, so selection reflects the current
      // state. For example, enable 1 shows the button selected, and a click sets enable to 0. The
      // button's own selected state is not changed here.
      if(needToUpdate.isSelected()) {
         // This mutates the ClockInfo held in the adapter's list in place, before any listener
         // runs. The change stays in the list even when no listener is set.
         listener.info.setEnable(0);
      } else {
         listener.info.setEnable(1);
      }

      if(ClockListAdapter.getListener(listener.adapter) != null) {
         ClockListAdapter.getListener(listener.adapter).setDeviceClockEnable(listener.info);
      }

   }

   public static void initJoinPoints() {
      Factory factory = new Factory("ClockListAdapter.java", ClockListAdapter$3.class);
      joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicemedia.deviceclock.ClockListAdapter$3", "android.view.View", "v", "", "void"), 122);
   }

   @Override
   public void onClick(View view) {
      try {
         YsUserActionInterceptor.aspectOf().hookOnClick(
               new ClockListAdapter$3$AjcClosure1(
                  new Object[] {
                     this, view,
                     Factory.makeJP(joinPoint, this, this, view) })
               .linkClosureAndJoinPoint(69648));
      } catch (Throwable throwable) {
         // Rethrows hook failures unchanged; sneakyThrow never returns normally.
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
