/*
 * Holds the cancel click's arguments and, when run, unpacks them in the order onClick stored them
 * (listener, view, join point) and calls cancelDialog.
 */
package com.videogo.widget.common;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SelectMenuDialog$1$AjcClosure1 extends AroundClosure {
	public SelectMenuDialog$1$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		SelectMenuDialog$1.cancelDialog((SelectMenuDialog$1)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
