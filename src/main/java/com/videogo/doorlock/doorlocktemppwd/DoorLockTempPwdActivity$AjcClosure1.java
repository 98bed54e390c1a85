/*
 * An AspectJ around-closure that, when run, unpacks the activity, its saved-state bundle and the
 * join point from the state array and runs the activity's real creation steps in performOnCreate.
 */
package com.videogo.doorlock.doorlocktemppwd;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DoorLockTempPwdActivity$AjcClosure1 extends AroundClosure {
	public DoorLockTempPwdActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		DoorLockTempPwdActivity.performOnCreate((DoorLockTempPwdActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
		return null;
	}
}
