/*
 * Closure that the click interceptor runs to continue TimerDialog's click into handleClick.
 */
package com.videogo.videoshare.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TimerDialog$AjcClosure1 extends AroundClosure {
	public TimerDialog$AjcClosure1(Object[] args) {
		super(args);
	}
	@Override
	public Object run(Object[] args) {
		// state holds the dialog, the clicked view and the join point, as built in
		// TimerDialog.onClick.
		Object[] state = (Object[])this.state;
		TimerDialog.handleClick( (TimerDialog)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
