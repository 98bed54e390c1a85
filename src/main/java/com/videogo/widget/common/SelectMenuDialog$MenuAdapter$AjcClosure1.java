/*
 * Holds getView's arguments and, when run, unboxes position and returns the row view built by
 * createItemView, unlike the click closures, which return null.
 */
package com.videogo.widget.common;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SelectMenuDialog$MenuAdapter$AjcClosure1 extends AroundClosure {
	public SelectMenuDialog$MenuAdapter$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		return SelectMenuDialog.MenuAdapter.createItemView((SelectMenuDialog.MenuAdapter)state[0], Conversions.intValue(state[1]), (View)state[2], (ViewGroup)state[3], (JoinPoint)state[4]);
	}
}
