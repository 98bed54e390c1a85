/*
 * AspectJ around closure for the activity's onCreate: state slot 0 is the activity, 1 the
 * saved-instance Bundle, 2 the join point, and run() passes them to onCreateInternal and returns
 * null.
 */
package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloudVideoCalendarActivityEx$AjcClosure1 extends AroundClosure {
	public CloudVideoCalendarActivityEx$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] params) {
		CloudVideoCalendarActivityEx activity = (CloudVideoCalendarActivityEx) state[0];
		Bundle savedInstanceState = (Bundle) state[1];
		JoinPoint joinPoint = (JoinPoint) state[2];
		CloudVideoCalendarActivityEx.onCreateInternal(activity, savedInstanceState, joinPoint);
		return null;
	}
}
