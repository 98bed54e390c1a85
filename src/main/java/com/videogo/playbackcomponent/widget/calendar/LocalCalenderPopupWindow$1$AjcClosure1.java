/*
 * Closure handed to the click interceptor: when the interceptor proceeds, run unpacks the
 * listener, view and join point saved in state and calls the listener's static dismiss body.
 */
package com.videogo.playbackcomponent.widget.calendar;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LocalCalenderPopupWindow$1$AjcClosure1 extends AroundClosure {
	public LocalCalenderPopupWindow$1$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		LocalCalenderPopupWindow$1.dismissFromClick((LocalCalenderPopupWindow$1) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
