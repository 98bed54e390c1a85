/*
 * Runs the click body for the interceptor. run ignores its args, unpacks the stored {plugin, view,
 * join point} array built in LimitedPlugin.onClick and calls LimitedPlugin.handleClick.
 */
package com.videogo.playback.ui.limited;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ closure for the hooked onClick
 */
public class LimitedPlugin$AjcClosure1 extends AroundClosure {
	public LimitedPlugin$AjcClosure1(Object[] args) { super(args); }
	public Object run(Object[] args) {
		Object[] state = (Object[]) this.state;
		LimitedPlugin.handleClick((LimitedPlugin) state[0], (View) state[1], (JoinPoint) state[2]);
		return null;
	}
}
