/*
 * Runs the holder's click body for the interceptor. It unpacks the {holder, view, join point}
 * array built in ViewHolder.onClick and calls ViewHolder.handleClick.
 */
package com.videogo.playback.ui.limited;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ closure for the hooked onClick
 */
public class ViewHolder$AjcClosure1 extends AroundClosure {
	public ViewHolder$AjcClosure1(Object[] args) { super(args); }
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		ViewHolder.handleClick((ViewHolder) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
