/*
 * Closure handed to the click interceptor for DetectionAlertActivity$2. Running it reads the
 * listener, clicked view and join point from its state array and performs the id-based dispatch.
 */
package com.videogo.devicedetect.defence;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetectionAlertActivity$2$AjcClosure1 extends AroundClosure {
   public DetectionAlertActivity$2$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      DetectionAlertActivity$2.handleNavigationClick((DetectionAlertActivity$2)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
