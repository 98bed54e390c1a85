/*
 * AspectJ around-closure for the activity's creation. run unpacks the activity, the saved-state
 * bundle and the join point from its state array and calls DeviceClockPeriodActivity.runOnCreate.
 */
package com.videogo.devicemedia.deviceclock;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceClockPeriodActivity$AjcClosure1 extends AroundClosure {
   public DeviceClockPeriodActivity$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      DeviceClockPeriodActivity.runOnCreate((DeviceClockPeriodActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
      return null;
   }
}
