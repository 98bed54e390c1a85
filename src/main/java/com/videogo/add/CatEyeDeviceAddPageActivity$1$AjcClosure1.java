/*
 * Holds a deferred back-button click for the interceptor: run unpacks the listener, view and join
 * point that CatEyeDeviceAddPageActivity$1.onClick stored, in that order, and calls onClickBody
 * with them.
 */
package com.videogo.add;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CatEyeDeviceAddPageActivity$1$AjcClosure1 extends AroundClosure {
   public CatEyeDeviceAddPageActivity$1$AjcClosure1(Object[] os) {
      super(os);
   }

   @Override
   public Object run(Object[] os) {
      Object[] state = this.state;
      CatEyeDeviceAddPageActivity$1.onClickBody((CatEyeDeviceAddPageActivity$1)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
