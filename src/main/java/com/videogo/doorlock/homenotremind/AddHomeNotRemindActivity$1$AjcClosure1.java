/*
 * Closure that the click interceptor runs to reach the real body of the cancel-button listener.
 * Its state array holds the listener, the clicked view and the join point, in that order.
 */
package com.videogo.doorlock.homenotremind;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("all")
public class AddHomeNotRemindActivity$1$AjcClosure1 extends AroundClosure {
	public AddHomeNotRemindActivity$1$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		AddHomeNotRemindActivity$1.performOnClick((AddHomeNotRemindActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
