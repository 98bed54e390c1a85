/*
 * Wraps activity creation for an around advice. run unpacks the activity, saved-state bundle and
 * join point, and calls doOnCreate, which performs the screen setup.
 */
package com.videogo.user.login;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountConfirmActivity$AjcClosure1 extends AroundClosure {

	public AccountConfirmActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		AccountConfirmActivity.doOnCreate((AccountConfirmActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
		return null;
	}
}
