/*
 * Closure that carries a ring row's click listener, the clicked view and the join point, and
 * passes them to SelectRingAdapter$1.handleClick when run.
 */
package com.videogo.personalmanage.personalset;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectRingAdapter$1$AjcClosure1 extends AroundClosure {
	public SelectRingAdapter$1$AjcClosure1(Object args[]) {
		super(args);
	}

	@Override
	public Object run(Object args[]) {
		// The state order must match the array built in SelectRingAdapter$1.onClick.
		Object state[] = this.state;
		SelectRingAdapter$1
			.handleClick((SelectRingAdapter$1)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
