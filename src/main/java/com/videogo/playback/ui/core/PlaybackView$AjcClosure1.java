/*
 * When the interceptor's around advice proceeds, this closure unpacks the view, the clicked view
 * and the join point from its stored state, in that order, and calls PlaybackView.handleClick.
 */
package com.videogo.playback.ui.core;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlaybackView$AjcClosure1 extends AroundClosure {
    public PlaybackView$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PlaybackView.handleClick((PlaybackView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
