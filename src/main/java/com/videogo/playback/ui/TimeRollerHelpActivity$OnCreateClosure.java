/*
 * Closure that the device-info interceptor runs to do the real onCreate work: run takes the
 * activity, saved-state bundle and join point from its state array, in that order, and calls
 * performOnCreate.
 */
package com.videogo.playback.ui;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TimeRollerHelpActivity$OnCreateClosure extends AroundClosure {
    public TimeRollerHelpActivity$OnCreateClosure(Object[] inst) {
        super(inst);
    }

    @Override
    public Object run(Object[] theState) {
        TimeRollerHelpActivity.performOnCreate((TimeRollerHelpActivity) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
