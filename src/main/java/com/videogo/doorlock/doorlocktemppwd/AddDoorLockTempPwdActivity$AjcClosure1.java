/*
 * Around closure for the screen's onCreate: run unpacks the activity, saved bundle and join point
 * in the order onCreate packed them, and calls onCreateBody.
 */
package com.videogo.doorlock.doorlocktemppwd;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddDoorLockTempPwdActivity$AjcClosure1 extends AroundClosure {
  public AddDoorLockTempPwdActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    AddDoorLockTempPwdActivity.onCreateBody((AddDoorLockTempPwdActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
    return null;
  }
}
