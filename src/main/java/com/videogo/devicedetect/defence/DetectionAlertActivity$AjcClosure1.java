/*
 * Closure handed to the interceptor for DetectionAlertActivity's onCreate. Running it passes the
 * activity, the saved-state Bundle and the join point from its state array to performOnCreate.
 */
package com.videogo.devicedetect.defence;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DetectionAlertActivity$AjcClosure1 extends AroundClosure {
   public DetectionAlertActivity$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      DetectionAlertActivity.performOnCreate((DetectionAlertActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
      return null;
   }
}
