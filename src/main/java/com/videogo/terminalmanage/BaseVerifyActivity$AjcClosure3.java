/*
 * Closure holding the activity, the clicked view and join point in state; run passes them to
 * BaseVerifyActivity.onClickBody and returns null.
 */
package com.videogo.terminalmanage;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseVerifyActivity$AjcClosure3 extends AroundClosure {
	public BaseVerifyActivity$AjcClosure3(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		BaseVerifyActivity.onClickBody((BaseVerifyActivity) state[0],(View) state[1],(JoinPoint) state[2]);
		return null;
	}
}
