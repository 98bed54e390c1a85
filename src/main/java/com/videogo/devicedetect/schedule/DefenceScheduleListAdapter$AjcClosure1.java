/*
 * Deferred body of getView. run unboxes the position from the state array and calls getViewImpl
 * with the adapter, recycled view, parent and join point. It returns the row view so the
 * interceptor can pass it back to getView.
 */
package com.videogo.devicedetect.schedule;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class DefenceScheduleListAdapter$AjcClosure1 extends AroundClosure {
    public DefenceScheduleListAdapter$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] state) {
        Object[] state2 = this.state;
        return DefenceScheduleListAdapter.getViewImpl((DefenceScheduleListAdapter) state2[0], Conversions.intValue(state2[1]), (View) state2[2], (ViewGroup) state2[3], (JoinPoint) state2[4]);
    }
}
