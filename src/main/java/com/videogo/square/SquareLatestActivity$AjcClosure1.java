/*
 * Holds the activity, the saved-state bundle and a join point for the create interceptor. run
 * passes them to runOnCreate, so the real setup happens only when the interceptor proceeds.
 */
package com.videogo.square;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SquareLatestActivity$AjcClosure1 extends AroundClosure {
   public SquareLatestActivity$AjcClosure1(Object[] args) {
      super(args);
   }

   // Runs the original onCreate body when the interceptor proceeds
   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      SquareLatestActivity.runOnCreate((SquareLatestActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
      return null;
   }
}
