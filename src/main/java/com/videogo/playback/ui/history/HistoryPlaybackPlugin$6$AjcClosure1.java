/*
 * Closure that runs the LAN-or-local load handler for HistoryPlaybackPlugin$6.
 */
package com.videogo.playback.ui.history;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HistoryPlaybackPlugin$6$AjcClosure1 extends AroundClosure{

	public HistoryPlaybackPlugin$6$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// Unpacks [listener, view, join point] in the order used by the listener's onClick.
		Object[] state = (Object[])this.state;
		HistoryPlaybackPlugin$6.onClickLoadLanOrLocalVideo((HistoryPlaybackPlugin$6)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
