/*
 * Hands the interceptor's closure call back to the schedule row's click body, unpacking listener,
 * view and join point from the captured state in the order onClick stored them.
 */
package com.videogo.devicedetect.warningtone;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WarningToneScheduleListAdapter$2$AjcClosure1 extends AroundClosure {
    public WarningToneScheduleListAdapter$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WarningToneScheduleListAdapter$2.handleClick((WarningToneScheduleListAdapter$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
