/*
 * Closure given to the activity-create interceptor. Running it passes the stored activity,
 * saved-state bundle and join point to SquareLikeActivity.doOnCreate.
 */
package com.videogo.square.like;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SquareLikeActivity$AjcClosure1 extends AroundClosure {
	public SquareLikeActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		SquareLikeActivity.doOnCreate((SquareLikeActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
		return null;
	}
}
