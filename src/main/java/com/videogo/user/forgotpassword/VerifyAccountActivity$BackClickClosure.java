/*
 * Around closure for the back-button click. When the user-action aspect proceeds, it unpacks the
 * saved listener, view and join point and runs the back-click body.
 */
package com.videogo.user.forgotpassword;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VerifyAccountActivity$BackClickClosure extends AroundClosure {
	public VerifyAccountActivity$BackClickClosure(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		// The slot order 0, 1, 2 must match the state array that the listener's onClick builds.
		VerifyAccountActivity$BackClickListener.handleBackClick((VerifyAccountActivity$BackClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
