/*
 * Closure given to the click interceptor. Running it passes the stored activity, clicked view and
 * join point to SquareLikeActivity.handleClick.
 */
package com.videogo.square.like;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SquareLikeActivity$AjcClosure3 extends AroundClosure {
	public SquareLikeActivity$AjcClosure3(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		SquareLikeActivity.handleClick((SquareLikeActivity)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
