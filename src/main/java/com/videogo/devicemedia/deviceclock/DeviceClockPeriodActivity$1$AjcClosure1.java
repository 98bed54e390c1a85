/*
 * AspectJ around-closure for the back-button click. run unpacks the listener, view and join point
 * from its state array and passes them to DeviceClockPeriodActivity$1.runOnClick, then returns
 * null.
 */
package com.videogo.devicemedia.deviceclock;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceClockPeriodActivity$1$AjcClosure1 extends AroundClosure {
   public DeviceClockPeriodActivity$1$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      DeviceClockPeriodActivity$1.runOnClick((DeviceClockPeriodActivity$1)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
