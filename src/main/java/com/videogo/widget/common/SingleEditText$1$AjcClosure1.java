/*
 * Holds the delete button's click arguments and, when run, unpacks listener, view and join point
 * from state and calls clearText.
 */
package com.videogo.widget.common;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleEditText$1$AjcClosure1 extends AroundClosure {
	public SingleEditText$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		SingleEditText$1.clearText((SingleEditText$1)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
