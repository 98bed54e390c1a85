/*
 * Closure that runs the reset handler for HistoryPlaybackPlugin$7.
 */
package com.videogo.playback.ui.history;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HistoryPlaybackPlugin$7$AjcClosure1 extends AroundClosure{

	public HistoryPlaybackPlugin$7$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// Indices 0, 1 and 2 hold the listener, the view and the join point, as packed by onClick.
		Object[] state = (Object[])this.state;
		HistoryPlaybackPlugin$7.onClickOwnerAction((HistoryPlaybackPlugin$7)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
