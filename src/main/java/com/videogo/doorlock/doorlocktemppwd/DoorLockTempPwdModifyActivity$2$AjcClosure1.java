/*
 * Holds the confirm listener, the clicked View and the join point as its state, so the user-action
 * interceptor can later run DoorLockTempPwdModifyActivity$2.onConfirmClickImpl through this
 * closure. run always returns null.
 */
package com.videogo.doorlock.doorlocktemppwd;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DoorLockTempPwdModifyActivity$2$AjcClosure1 extends AroundClosure
{
  public DoorLockTempPwdModifyActivity$2$AjcClosure1(Object[] paramArrayOfObject)
  {
	  super(paramArrayOfObject);
  }

  @Override
  public Object run(Object[] paramArrayOfObject)
  {
    Object[] arrayOfObject = this.state;
    DoorLockTempPwdModifyActivity$2.onConfirmClickImpl((DoorLockTempPwdModifyActivity$2)arrayOfObject[0], (View)arrayOfObject[1], (JoinPoint)arrayOfObject[2]);
    return null;
  }
}
