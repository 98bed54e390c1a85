/*
 * Closure the device-info interceptor runs to resume the activity's creation: run casts its stored
 * state to the activity, bundle and join point and calls onCreateAdvice.
 */
package com.videogo.square.share;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SquareShareCompleteActivity$AjcClosure1 extends AroundClosure {
   public SquareShareCompleteActivity$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      SquareShareCompleteActivity.onCreateAdvice((SquareShareCompleteActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
      return null;
   }
}
