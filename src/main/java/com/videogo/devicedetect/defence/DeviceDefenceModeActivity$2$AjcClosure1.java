/*
 * Wraps one click on a defence mode screen row so the click interceptor can run it later: run
 * unpacks handler, view and join point from the state array and calls onDefenceOptionClicked.
 */
package com.videogo.devicedetect.defence;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceDefenceModeActivity$2$AjcClosure1 extends AroundClosure {
   public DeviceDefenceModeActivity$2$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      DeviceDefenceModeActivity$2.onDefenceOptionClicked((DeviceDefenceModeActivity$2)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
