/*
 * Around closure for the screen's own click handler: run unpacks the activity, view and join point
 * in the order onClick packed them, and calls onClickBody.
 */
package com.videogo.doorlock.doorlocktemppwd;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddDoorLockTempPwdActivity$AjcClosure3 extends AroundClosure {
  public AddDoorLockTempPwdActivity$AjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    AddDoorLockTempPwdActivity.onClickBody((AddDoorLockTempPwdActivity) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
