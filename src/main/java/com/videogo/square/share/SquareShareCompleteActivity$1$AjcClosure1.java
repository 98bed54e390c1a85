/*
 * Wraps a captured click so the interceptor's around advice can resume it: run unpacks the
 * listener, view and join point kept in state and calls onClickAdvice.
 */
package com.videogo.square.share;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SquareShareCompleteActivity$1$AjcClosure1 extends AroundClosure {
   public SquareShareCompleteActivity$1$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      SquareShareCompleteActivity$1.onClickAdvice((SquareShareCompleteActivity$1)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
