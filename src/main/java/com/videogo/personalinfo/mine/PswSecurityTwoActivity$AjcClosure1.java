/*
 * Captures the activity, bundle and join point from PswSecurityTwoActivity.onCreate and passes
 * them to onCreateBody when the device-info interceptor runs it.
 */
package com.videogo.personalinfo.mine;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PswSecurityTwoActivity$AjcClosure1 extends AroundClosure {
   public PswSecurityTwoActivity$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      PswSecurityTwoActivity.onCreateBody((PswSecurityTwoActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
      return null;
   }
}
