/*
 * Holds a deferred call to the back-button listener's click body so that an AspectJ hook can run
 * it. When run, it unpacks the listener, view and join point from its state and calls
 * performOnClick.
 */
package com.videogo.devicedetect.schedule;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DefenceScheduleActivity$1$AjcClosure1 extends AroundClosure {
    public DefenceScheduleActivity$1$AjcClosure1(Object[] closureState) {
        super(closureState);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DefenceScheduleActivity$1.performOnClick((DefenceScheduleActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
