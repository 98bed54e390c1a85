/*
 * AspectJ around-closure for the activity's onCreate: run takes the activity, the saved-state
 * Bundle and the join point from state, in that order, and calls onCreateAdvice, which does the
 * real setup.
 */
package com.videogo.playbackcomponent.ui.share;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareTimeSliceCutActivity$AjcClosure1 extends AroundClosure {
    public ShareTimeSliceCutActivity$AjcClosure1(Object[] arguments) {
        super(arguments);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] state = this.state;
        ShareTimeSliceCutActivity.onCreateAdvice((ShareTimeSliceCutActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
