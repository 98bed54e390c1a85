/*
 * AspectJ around closure for the activity's own click handling: state slot 0 is the activity, 1
 * the clicked view, 2 the join point, and run() passes them to onClickInternal.
 */
package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloudVideoCalendarActivityEx$AjcClosure3 extends AroundClosure {
	public CloudVideoCalendarActivityEx$AjcClosure3(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] params) {
		CloudVideoCalendarActivityEx activity = (CloudVideoCalendarActivityEx) state[0];
		View view = (View) state[1];
		JoinPoint joinPoint = (JoinPoint) state[2];
		CloudVideoCalendarActivityEx.onClickInternal(activity, view, joinPoint);
		return null;
	}
}
