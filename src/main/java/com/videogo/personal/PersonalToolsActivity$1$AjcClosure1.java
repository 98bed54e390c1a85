/*
 * Around-closure for the title bar's back-button click: it keeps the listener, clicked view and
 * join point and, when run, performs the back press with them.
 */
package com.videogo.personal;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalToolsActivity$1$AjcClosure1 extends AroundClosure {
	public PersonalToolsActivity$1$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		PersonalToolsActivity$1.performBackPress((PersonalToolsActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
