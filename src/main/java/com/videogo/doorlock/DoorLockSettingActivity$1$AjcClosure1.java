/*
 * Around-advice closure for the back-button listener: run takes the listener, view and join point
 * from state indices 0 to 2, calls DoorLockSettingActivity$1.onClickBody and returns null.
 */
package com.videogo.doorlock;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DoorLockSettingActivity$1$AjcClosure1 extends AroundClosure {
   public DoorLockSettingActivity$1$AjcClosure1(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      DoorLockSettingActivity$1.onClickBody((DoorLockSettingActivity$1)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
