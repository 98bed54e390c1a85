/*
 * When the interceptor's around advice proceeds, this closure unpacks the stored listener, clicked
 * view and join point, in that order, and calls PlaybackView$7.handleDecryptClick with them.
 */
package com.videogo.playback.ui.core;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlaybackView$7$AjcClosure1 extends AroundClosure {
    public PlaybackView$7$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PlaybackView$7.handleDecryptClick((PlaybackView$7) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
