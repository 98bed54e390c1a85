/*
 * Closure holding the back-button listener, its clicked view and join point in state; run passes
 * them to onBackClickBody and returns null.
 */
package com.videogo.terminalmanage;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseVerifyActivity$4$AjcClosure1 extends AroundClosure {
	public BaseVerifyActivity$4$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		BaseVerifyActivity$4.onBackClickBody((BaseVerifyActivity$4) state[0],(View) state[1],(JoinPoint) state[2]);
		return null;
	}
}
