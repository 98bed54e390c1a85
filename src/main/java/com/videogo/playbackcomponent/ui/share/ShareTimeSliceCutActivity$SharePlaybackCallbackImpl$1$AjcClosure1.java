/*
 * AspectJ around-closure for the retry listener shown on playback failure: run takes the listener,
 * the clicked view and the join point from state, in that order, and calls onRestartClickAdvice,
 * which records an event and restarts playback.
 */
package com.videogo.playbackcomponent.ui.share;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareTimeSliceCutActivity$SharePlaybackCallbackImpl$1$AjcClosure1 extends AroundClosure {
    public ShareTimeSliceCutActivity$SharePlaybackCallbackImpl$1$AjcClosure1(Object[] arguments) {
        super(arguments);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] state = this.state;
        ShareTimeSliceCutActivity$SharePlaybackCallbackImpl$1.onRestartClickAdvice((ShareTimeSliceCutActivity$SharePlaybackCallbackImpl$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
