/*
 * Wraps a register or bind button click for an around advice: run unpacks the listener, view and
 * join point from its state and calls handleClick.
 */
package com.videogo.user.login;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AccountConfirmActivity$2$AjcClosure1 extends AroundClosure {

	public AccountConfirmActivity$2$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		AccountConfirmActivity$2.handleClick((AccountConfirmActivity$2)state[0],(View)state[1],(JoinPoint)state[2]);
		return null;
	}
}
