/*
 * Closure that the click interceptor runs to reach the activity's own click body. Its state array
 * holds the activity, the clicked view and the join point.
 */
package com.videogo.doorlock.homenotremind;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

@SuppressWarnings("all")
public class AddHomeNotRemindActivity$AjcClosure3 extends AroundClosure {
	public AddHomeNotRemindActivity$AjcClosure3(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		AddHomeNotRemindActivity.performOnClick((AddHomeNotRemindActivity) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
