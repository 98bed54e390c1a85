/*
 * Holds what the back listener's onClick captured, and when run, calls that listener's onClickBody
 * with the listener, view and join point taken from indices 0 to 2.
 */
package com.videogo.personalinfo.mine;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PswSecurityTwoActivity$1$AjcClosure1 extends AroundClosure {
   public PswSecurityTwoActivity$1$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      PswSecurityTwoActivity$1.onClickBody((PswSecurityTwoActivity$1)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
