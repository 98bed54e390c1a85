/*
 * Around-closure for the tools activity's onCreate: it keeps the activity, saved state and join
 * point and, when run, performs the real creation steps with them.
 */
package com.videogo.personal;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalToolsActivity$AjcClosure1 extends AroundClosure {
	public PersonalToolsActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		PersonalToolsActivity.performOnCreate((PersonalToolsActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
		return null;
	}
}
