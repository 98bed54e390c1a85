/*
 * Closure that the item-click interceptor runs to continue a list click: it reads the listener,
 * the views, the boxed position and id, and the join point from its state, unboxes the numbers,
 * and calls performItemClick.
 */
package com.videogo.square;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SquareTrailerActivity$4$AjcClosure1 extends AroundClosure
{

	public SquareTrailerActivity$4$AjcClosure1(Object[] args)
	{

		super(args);

	}

	@Override
	public Object run(Object[] args)
	{
		Object[] state = this.state;
		SquareTrailerActivity$4.performItemClick((SquareTrailerActivity$4)state[0], (AdapterView)state[1], (View)state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint)state[5]);
		return null;
	}
}
