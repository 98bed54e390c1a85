/*
 * When the interceptor's around advice proceeds, this closure unpacks the stored listener, clicked
 * view and join point, in that order, and calls PlaybackView$4.handleSettingClick with them.
 */
package com.videogo.playback.ui.core;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlaybackView$4$AjcClosure1 extends AroundClosure {
    public PlaybackView$4$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PlaybackView$4.handleSettingClick((PlaybackView$4) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
