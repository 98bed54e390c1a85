/*
 * Closure given to the click interceptor. When run, it unpacks the listener, view and join point
 * stored at creation and calls handleBackClick with them.
 */
package com.videogo.square.like;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SquareLikeActivity$1$AjcClosure1 extends AroundClosure {
	public SquareLikeActivity$1$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		SquareLikeActivity$1.handleBackClick((SquareLikeActivity$1)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
