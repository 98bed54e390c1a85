/*
 * Carries the back-button listener, the view and a join point through the click interceptor. When
 * the interceptor proceeds, run unpacks that state in order and calls the static click body.
 */
package com.videogo.square;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SquareLatestActivity$1$AjcClosure1 extends AroundClosure {
   public SquareLatestActivity$1$AjcClosure1(Object[] args) {
      super(args);
   }

   // Runs the original onClick body when the interceptor proceeds
   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      SquareLatestActivity$1.onClickBody((SquareLatestActivity$1)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
