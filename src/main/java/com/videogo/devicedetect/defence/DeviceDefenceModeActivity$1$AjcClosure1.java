/*
 * Wraps one back-button click so the click interceptor can run it later: run unpacks the handler,
 * view and join point from the closure's state array, in that order, and calls onBackClicked.
 */
package com.videogo.devicedetect.defence;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceDefenceModeActivity$1$AjcClosure1 extends AroundClosure {
   public DeviceDefenceModeActivity$1$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      DeviceDefenceModeActivity$1.onBackClicked((DeviceDefenceModeActivity$1)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
