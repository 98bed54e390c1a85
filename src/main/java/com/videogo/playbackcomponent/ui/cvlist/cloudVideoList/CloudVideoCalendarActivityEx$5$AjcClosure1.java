/*
 * AspectJ around closure for the edit-button listener CloudVideoCalendarActivityEx$5: state slot 0
 * is the listener, 1 the clicked view, 2 the join point, and run() passes them to toggleEditMode
 * and returns null.
 */
package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloudVideoCalendarActivityEx$5$AjcClosure1 extends AroundClosure {
	public CloudVideoCalendarActivityEx$5$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] params) {
		CloudVideoCalendarActivityEx$5 listener = (CloudVideoCalendarActivityEx$5) state[0];
		View view = (View) state[1];
		JoinPoint joinPoint = (JoinPoint) state[2];
		CloudVideoCalendarActivityEx$5.toggleEditMode(listener, view, joinPoint);
		return null;
	}
}
