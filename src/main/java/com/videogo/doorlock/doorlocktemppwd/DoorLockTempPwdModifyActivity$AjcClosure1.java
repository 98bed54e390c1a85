/*
 * Holds the activity, the saved-state Bundle and the join point as its state, so the device-info
 * interceptor can later run DoorLockTempPwdModifyActivity.onCreateImpl through this closure. run
 * always returns null.
 */
package com.videogo.doorlock.doorlocktemppwd;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DoorLockTempPwdModifyActivity$AjcClosure1 extends AroundClosure
{
  public DoorLockTempPwdModifyActivity$AjcClosure1(Object[] paramArrayOfObject)
  {
    super(paramArrayOfObject);
  }

  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    Object[] arrayOfObject = this.state;
    DoorLockTempPwdModifyActivity.onCreateImpl((DoorLockTempPwdModifyActivity)arrayOfObject[0], (Bundle)arrayOfObject[1], (JoinPoint)arrayOfObject[2]);
    return null;
  }
}
