/*
 * Unpacks the state captured by the adapter's getView and runs getViewImpl with it, turning the
 * boxed position back into an int and returning the row view to the interceptor.
 */
package com.videogo.devicedetect.warningtone;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WarningToneScheduleListAdapter$AjcClosure1 extends AroundClosure {
    public WarningToneScheduleListAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return WarningToneScheduleListAdapter.getViewImpl((WarningToneScheduleListAdapter) state[0], Conversions.intValue(state[1]), (View) state[2], (ViewGroup) state[3], (JoinPoint) state[4]);
    }
}
