/*
 * Closure that the device-info interceptor runs to continue onCreate: it unpacks the activity, the
 * saved-state bundle and the join point, then calls performOnCreate.
 */
package com.videogo.square;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SquareTrailerActivity$AjcClosure1 extends AroundClosure
{

	public SquareTrailerActivity$AjcClosure1(Object[] args)
	{

		super(args);

	}

	@Override
	public Object run(Object[] args)
	{
		Object[] state = this.state;
		SquareTrailerActivity.performOnCreate((SquareTrailerActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
		return null;
	}
}
