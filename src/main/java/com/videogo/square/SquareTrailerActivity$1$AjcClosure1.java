/*
 * Closure that the click interceptor's around advice runs to continue a back-button click: it
 * unpacks the listener, the view and the join point, then calls performBackPress.
 */
package com.videogo.square;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SquareTrailerActivity$1$AjcClosure1 extends AroundClosure
{

	public SquareTrailerActivity$1$AjcClosure1(Object[] args)
	{

		super(args);

	}

	@Override
	public Object run(Object[] args)
	{
		Object[] state = this.state;
		SquareTrailerActivity$1.performBackPress((SquareTrailerActivity$1)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
