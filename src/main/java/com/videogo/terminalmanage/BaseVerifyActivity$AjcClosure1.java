/*
 * Closure holding the activity, its saved-state bundle and join point in state; run passes them to
 * BaseVerifyActivity.onCreateBody and returns null.
 */
package com.videogo.terminalmanage;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseVerifyActivity$AjcClosure1 extends AroundClosure {
	public BaseVerifyActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		BaseVerifyActivity.onCreateBody((BaseVerifyActivity) state[0],(Bundle) state[1],(JoinPoint) state[2]);
		return null;
	}
}
