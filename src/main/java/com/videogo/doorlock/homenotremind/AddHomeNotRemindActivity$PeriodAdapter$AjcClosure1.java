/*
 * Closure that the list-item interceptor runs to build one period row. It unboxes the position
 * with Conversions.intValue and returns getViewBody's view as the result of the intercepted
 * getView.
 */
package com.videogo.doorlock.homenotremind;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

@SuppressWarnings("all")
public class AddHomeNotRemindActivity$PeriodAdapter$AjcClosure1 extends AroundClosure {
	public AddHomeNotRemindActivity$PeriodAdapter$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		return AddHomeNotRemindActivity.PeriodAdapter.getViewBody((AddHomeNotRemindActivity.PeriodAdapter) state[0], Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
	}
}
