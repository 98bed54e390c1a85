/*
 * Runs the adapter's click handling for the user action interceptor by unpacking its state array
 * into handleItemClick.
 */
package com.videogo.doorlock;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DoorReminderListItemAdapter$AjcClosure3 extends AroundClosure {
	public DoorReminderListItemAdapter$AjcClosure3(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		DoorReminderListItemAdapter.handleItemClick((DoorReminderListItemAdapter) state[0], (View) state[1], (JoinPoint) state[2]);
		// The handler returns void, so the interceptor receives null.
		return null;
	}
}
