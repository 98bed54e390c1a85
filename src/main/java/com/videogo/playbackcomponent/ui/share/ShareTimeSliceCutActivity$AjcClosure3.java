/*
 * AspectJ around-closure for the play-button click: run takes the activity, the clicked view and
 * the join point from state, in that order, and calls onPlayButtonClickAdvice, which filters by
 * view id.
 */
package com.videogo.playbackcomponent.ui.share;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareTimeSliceCutActivity$AjcClosure3 extends AroundClosure {
    public ShareTimeSliceCutActivity$AjcClosure3(Object[] arguments) {
        super(arguments);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] state = this.state;
        ShareTimeSliceCutActivity.onPlayButtonClickAdvice((ShareTimeSliceCutActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
