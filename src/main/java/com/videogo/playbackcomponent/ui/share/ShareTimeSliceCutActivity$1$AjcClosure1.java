/*
 * AspectJ around-closure for the title-bar back listener: run takes the listener, the clicked view
 * and the join point from state, in that order, and passes them to onBackClickAdvice.
 */
package com.videogo.playbackcomponent.ui.share;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareTimeSliceCutActivity$1$AjcClosure1 extends AroundClosure {
    public ShareTimeSliceCutActivity$1$AjcClosure1(Object[] arguments) {
        super(arguments);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] state = this.state;
        ShareTimeSliceCutActivity$1.onBackClickAdvice((ShareTimeSliceCutActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
