/*
 * Carries the activity, saved-state bundle and join point from PswSecurityThreeActivity.onCreate,
 * and passes them to onCreateBody when the device-info interceptor runs it.
 */
package com.videogo.personalinfo.mine;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PswSecurityThreeActivity$AjcClosure1 extends AroundClosure {
   public PswSecurityThreeActivity$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      PswSecurityThreeActivity.onCreateBody((PswSecurityThreeActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
      return null;
   }
}
