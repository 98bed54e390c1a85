/*
 * Deferred body of the row click. When the interceptor proceeds, run unpacks the listener, view
 * and join point from the state array and calls the item click handler.
 */
package com.videogo.devicedetect.schedule;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DefenceScheduleListAdapter$2$AjcClosure1 extends AroundClosure {
    public DefenceScheduleListAdapter$2$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] state) {
        Object[] state2 = this.state;
        DefenceScheduleListAdapter$2.handleItemClick((DefenceScheduleListAdapter$2) state2[0], (View) state2[1], (JoinPoint) state2[2]);

        return null;
    }
}
