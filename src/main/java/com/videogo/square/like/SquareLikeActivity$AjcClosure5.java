/*
 * Closure given to the item-click interceptor. Running it unboxes the stored position and id with
 * Conversions and passes them, together with the activity, list, row view and join point, to
 * SquareLikeActivity.handleItemClick.
 */
package com.videogo.square.like;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SquareLikeActivity$AjcClosure5 extends AroundClosure {
	public SquareLikeActivity$AjcClosure5(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		SquareLikeActivity.handleItemClick((SquareLikeActivity)state[0], (AdapterView)state[1], (View)state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint)state[5]);
		return null;
	}
}
