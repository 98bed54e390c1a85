/*
 * Carries the listener, the clicked view and the join point in its state array in that order; run
 * casts them back, calls BaseSetPasswordActivity$1.onClickBody and always returns null.
 */
package com.videogo.user;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseSetPasswordActivity$1$AjcClosure1 extends AroundClosure {
   public BaseSetPasswordActivity$1$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      BaseSetPasswordActivity$1.onClickBody((BaseSetPasswordActivity$1)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
