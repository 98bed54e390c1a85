/*
 * Holds a deferred onCreate call: run casts the activity, Bundle and join point stored by
 * ChooseDeviceConfigModeActivity.onCreate and passes them to onCreateBody.
 */
package com.videogo.add;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChooseDeviceConfigModeActivity$AjcClosure1 extends AroundClosure {
   public ChooseDeviceConfigModeActivity$AjcClosure1(Object[] os) {
      super(os);
   }

   @Override
   public Object run(Object[] os) {
      Object[] state = this.state;
      ChooseDeviceConfigModeActivity.onCreateBody((ChooseDeviceConfigModeActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
      return null;
   }
}
