/*
 * Closure that takes the listener, clicked view and join point from its state array and passes
 * them to LabelScrollView$3.handleClick, returning null.
 */
package com.videogo.square.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LabelScrollView$3$AjcClosure1 extends AroundClosure {

	public LabelScrollView$3$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		LabelScrollView$3.handleClick((LabelScrollView$3) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
