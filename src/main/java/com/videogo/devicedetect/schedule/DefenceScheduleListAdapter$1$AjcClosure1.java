/*
 * Deferred body of the delete-button click. When the user action interceptor proceeds, run unpacks
 * the listener, clicked view and join point from the state array and calls the delete handler.
 */
package com.videogo.devicedetect.schedule;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DefenceScheduleListAdapter$1$AjcClosure1 extends AroundClosure {
    public DefenceScheduleListAdapter$1$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] state) {
        Object[] state2 = this.state;
        DefenceScheduleListAdapter$1.handleDeleteClick((DefenceScheduleListAdapter$1) state2[0], (View) state2[1], (JoinPoint) state2[2]);

        return null;
    }
}
