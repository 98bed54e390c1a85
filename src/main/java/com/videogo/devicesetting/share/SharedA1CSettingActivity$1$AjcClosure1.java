/*
 * Lets the click interceptor run the real click body: its state holds the listener, clicked view
 * and join point, which run passes to showExitDialog before returning null.
 */
package com.videogo.devicesetting.share;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharedA1CSettingActivity$1$AjcClosure1 extends AroundClosure {
   public SharedA1CSettingActivity$1$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      SharedA1CSettingActivity$1.showExitDialog((SharedA1CSettingActivity$1)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
