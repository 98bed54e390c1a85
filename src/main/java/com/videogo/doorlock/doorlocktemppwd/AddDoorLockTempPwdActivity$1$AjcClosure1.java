/*
 * Around closure for the left title button: run unpacks the saved state as listener, view and join
 * point, in the order onClick packed them, and calls the click body.
 */
package com.videogo.doorlock.doorlocktemppwd;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddDoorLockTempPwdActivity$1$AjcClosure1 extends AroundClosure {
  public AddDoorLockTempPwdActivity$1$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    AddDoorLockTempPwdActivity$1.onClickBody((AddDoorLockTempPwdActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
