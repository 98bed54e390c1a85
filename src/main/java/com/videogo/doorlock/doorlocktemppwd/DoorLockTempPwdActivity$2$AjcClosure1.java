/*
 * An AspectJ around-closure that, when run, takes the add-button listener, its view and its join
 * point from the stored state array and calls handleAddClick.
 */
package com.videogo.doorlock.doorlocktemppwd;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DoorLockTempPwdActivity$2$AjcClosure1 extends AroundClosure {
	public DoorLockTempPwdActivity$2$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		DoorLockTempPwdActivity$2.handleAddClick((DoorLockTempPwdActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
