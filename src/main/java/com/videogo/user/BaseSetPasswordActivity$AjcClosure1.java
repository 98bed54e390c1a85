/*
 * Carries the activity, its saved-state Bundle and the join point; run casts them back from state
 * slots 0 to 2, calls BaseSetPasswordActivity.onCreateBody and returns null.
 */
package com.videogo.user;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseSetPasswordActivity$AjcClosure1 extends AroundClosure {
   public BaseSetPasswordActivity$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      BaseSetPasswordActivity.onCreateBody((BaseSetPasswordActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
      return null;
   }
}
