/*
 * Closure that the device-info interceptor runs to reach performOnCreate. Its state array holds
 * the activity, the saved-state bundle and the join point, in that order.
 */
package com.videogo.doorlock.homenotremind;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("all")
public class AddHomeNotRemindActivity$AjcClosure1 extends AroundClosure {
	public AddHomeNotRemindActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		AddHomeNotRemindActivity.performOnCreate((AddHomeNotRemindActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
		return null;
	}
}
