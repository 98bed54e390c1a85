/*
 * AspectJ around-closure that runs the device-tile click; its state must hold the listener, the
 * clicked view and the join point, in that order.
 */
package com.videogo.devicesetting.bind;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddIpcActivity$2$PerformClickClosure extends AroundClosure {
   public AddIpcActivity$2$PerformClickClosure(Object[] state) {
      super(state);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      AddIpcActivity$2.performClick((AddIpcActivity$2)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
