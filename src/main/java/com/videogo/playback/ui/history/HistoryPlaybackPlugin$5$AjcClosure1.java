/*
 * Closure that runs the cloud-video click handler for HistoryPlaybackPlugin$5.
 */
package com.videogo.playback.ui.history;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HistoryPlaybackPlugin$5$AjcClosure1 extends AroundClosure{

	public HistoryPlaybackPlugin$5$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		// The state array is [listener, view, join point], built in that order by the listener's
		// onClick.
		Object[] state = (Object[])this.state;
		HistoryPlaybackPlugin$5.onClickLoadCloudVideo((HistoryPlaybackPlugin$5)state[0], (View)state[1], (JoinPoint)state[2]);
		return null;
	}
}
