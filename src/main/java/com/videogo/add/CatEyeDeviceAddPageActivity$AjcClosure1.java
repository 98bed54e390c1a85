/*
 * Holds a deferred onCreate call for the interceptor: run casts the activity, Bundle and join
 * point stored by CatEyeDeviceAddPageActivity.onCreate and passes them to onCreateBody.
 */
package com.videogo.add;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CatEyeDeviceAddPageActivity$AjcClosure1 extends AroundClosure {
   public CatEyeDeviceAddPageActivity$AjcClosure1(Object[] os) {
      super(os);
   }

   @Override
   public Object run(Object[] os) {
      Object[] state = this.state;
      CatEyeDeviceAddPageActivity.onCreateBody((CatEyeDeviceAddPageActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
      return null;
   }
}
