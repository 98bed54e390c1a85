/*
 * Closure that the click interceptor runs to reach the real body of the save-button listener. Its
 * state array holds the listener, the clicked view and the join point, in that order.
 */
package com.videogo.doorlock.homenotremind;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("all")
public class AddHomeNotRemindActivity$2$AjcClosure1 extends AroundClosure {
	public AddHomeNotRemindActivity$2$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		AddHomeNotRemindActivity$2.performOnClick((AddHomeNotRemindActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
