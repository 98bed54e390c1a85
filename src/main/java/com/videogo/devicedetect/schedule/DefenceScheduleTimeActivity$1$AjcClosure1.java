/*
 * Closure whose state holds the listener, the view and the join point in that order, as packed by
 * DefenceScheduleTimeActivity$1.onClick; run ignores its own args and calls handleBackClick with
 * them.
 */
package com.videogo.devicedetect.schedule;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DefenceScheduleTimeActivity$1$AjcClosure1 extends AroundClosure {
    public DefenceScheduleTimeActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DefenceScheduleTimeActivity$1.handleBackClick((DefenceScheduleTimeActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
