/*
 * Holds a deferred back-button click for the interceptor: run unpacks the listener, view and join
 * point that ChooseDeviceConfigModeActivity$1.onClick stored, in that order, and calls
 * onClickBody.
 */
package com.videogo.add;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChooseDeviceConfigModeActivity$1$AjcClosure1 extends AroundClosure {
   public ChooseDeviceConfigModeActivity$1$AjcClosure1(Object[] os) {
      super(os);
   }

   @Override
   public Object run(Object[] os) {
      Object[] state = this.state;
      ChooseDeviceConfigModeActivity$1.onClickBody((ChooseDeviceConfigModeActivity$1)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
