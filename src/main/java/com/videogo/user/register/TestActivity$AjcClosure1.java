/*
 * AspectJ around closure for TestActivity.onCreate; run unpacks the activity, saved state and join
 * point and calls TestActivity.onCreateBody.
 */
package com.videogo.user.register;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TestActivity$AjcClosure1 extends AroundClosure {
   public TestActivity$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      TestActivity.onCreateBody((TestActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
      return null;
   }
}
