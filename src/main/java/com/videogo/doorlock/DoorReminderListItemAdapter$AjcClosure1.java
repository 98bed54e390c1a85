/*
 * Runs the adapter's getView work for the user action interceptor. It unpacks the adapter,
 * position, convertView, parent and join point from its state array and passes them to
 * getViewImpl.
 */
package com.videogo.doorlock;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DoorReminderListItemAdapter$AjcClosure1 extends AroundClosure {
	public DoorReminderListItemAdapter$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		DoorReminderListItemAdapter adapter = (DoorReminderListItemAdapter) state[0];
		// The state order must match the args array built in getView, and the position arrives
		// boxed.
		return DoorReminderListItemAdapter.getViewImpl(adapter, Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
	}
}
