/*
 * Closure that the user-action interceptor runs to do the real click handling: run takes the
 * activity, clicked view and join point from its state array, in that order, and calls
 * handleCloseClick.
 */
package com.videogo.playback.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TimeRollerHelpActivity$OnClickClosure extends AroundClosure {
    public TimeRollerHelpActivity$OnClickClosure(Object[] inst) {
        super(inst);
    }

    @Override
    public Object run(Object[] theState) {
        TimeRollerHelpActivity.handleCloseClick((TimeRollerHelpActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
