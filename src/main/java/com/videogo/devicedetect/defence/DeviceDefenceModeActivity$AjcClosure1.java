/*
 * Wraps one onCreate call so the device info interceptor can run it later: run unpacks the
 * activity, saved state bundle and join point from the state array and calls performOnCreate.
 */
package com.videogo.devicedetect.defence;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceDefenceModeActivity$AjcClosure1 extends AroundClosure {
   public DeviceDefenceModeActivity$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      DeviceDefenceModeActivity.performOnCreate((DeviceDefenceModeActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
      return null;
   }
}
