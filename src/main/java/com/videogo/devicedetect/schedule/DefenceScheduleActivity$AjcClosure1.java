/*
 * Around-closure that finishes creating the activity when the device-info interceptor runs it. It
 * calls performOnCreate with the packed activity, saved-state bundle and join point, and it
 * ignores args.
 */
package com.videogo.devicedetect.schedule;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DefenceScheduleActivity$AjcClosure1 extends AroundClosure {
    public DefenceScheduleActivity$AjcClosure1(Object[] closureState) {
        super(closureState);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DefenceScheduleActivity.performOnCreate((DefenceScheduleActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
