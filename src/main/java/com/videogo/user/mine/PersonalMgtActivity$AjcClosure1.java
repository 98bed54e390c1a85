/*
 * Closure the around-advice runs to perform the activity's real creation; run unpacks activity,
 * bundle and join point from state in the order onCreate packed them.
 */
package com.videogo.user.mine;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalMgtActivity$AjcClosure1 extends AroundClosure {
   public PersonalMgtActivity$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      PersonalMgtActivity.onCreate((PersonalMgtActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
      return null;
   }
}
