/*
 * AspectJ around closure for the click listener CloudVideoCalendarActivityEx$4: its state array
 * holds the listener, the clicked view and the join point, in that order, and run() casts them
 * back and hands them to handleClick, returning null.
 */
package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloudVideoCalendarActivityEx$4$AjcClosure1 extends AroundClosure {
	public CloudVideoCalendarActivityEx$4$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] params) {
		CloudVideoCalendarActivityEx$4 listener = (CloudVideoCalendarActivityEx$4) state[0];
		View view = (View) state[1];
		JoinPoint joinPoint = (JoinPoint) state[2];
		CloudVideoCalendarActivityEx$4.handleClick(listener, view, joinPoint);
		return null;
	}
}
