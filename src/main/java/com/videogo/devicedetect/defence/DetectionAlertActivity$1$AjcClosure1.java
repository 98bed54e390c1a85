/*
 * Closure handed to the click interceptor for DetectionAlertActivity$1. Running it reads the
 * listener, clicked view and join point from its state array, in that order, and performs the back
 * action.
 */
package com.videogo.devicedetect.defence;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetectionAlertActivity$1$AjcClosure1 extends AroundClosure {
   public DetectionAlertActivity$1$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      DetectionAlertActivity$1.handleBackPressedClick((DetectionAlertActivity$1)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
