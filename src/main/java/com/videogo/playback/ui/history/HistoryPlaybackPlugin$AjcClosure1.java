/*
 * Closure whose run unpacks [plugin, view, join point] from its state and calls
 * HistoryPlaybackPlugin.handleClick with them in that order.
 */
package com.videogo.playback.ui.history;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HistoryPlaybackPlugin$AjcClosure1 extends AroundClosure{

	public HistoryPlaybackPlugin$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		HistoryPlaybackPlugin.handleClick((HistoryPlaybackPlugin)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
