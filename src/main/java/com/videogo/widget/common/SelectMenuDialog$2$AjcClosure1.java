/*
 * Carries a row click's arguments and, when run, unboxes position and id with Conversions and
 * calls selectAndDismiss. The state indices 0 to 5 must match the array built in onItemClick.
 */
package com.videogo.widget.common;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SelectMenuDialog$2$AjcClosure1 extends AroundClosure {
	public SelectMenuDialog$2$AjcClosure1(Object[] args) {
		super(args);
	}

	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		SelectMenuDialog$2.selectAndDismiss((SelectMenuDialog$2)state[0], (AdapterView)state[1], (View)state[2], Conversions.intValue(state[3]), Conversions.longValue(state[4]), (JoinPoint)state[5]);
		return null;
	}
}
