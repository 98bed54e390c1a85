/*
 * Around closure for the time-period list's getView: when the interceptor proceeds, it unboxes the
 * position and returns the row view built by PeriodAdapter.getViewBody.
 */
package com.videogo.videoshare.sharetime;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShareTimeActivity$PeriodAdapter$GetViewClosure extends AroundClosure {
    public ShareTimeActivity$PeriodAdapter$GetViewClosure (Object[] args) {
        super(args);
    }

    @Override
    public Object run (Object[] args) {
        Object[] state = this.state;
        // Slot 1 holds the position boxed by Conversions.intObject, so it is unboxed back to an
        // int here.
        return ShareTimeActivity.PeriodAdapter.getViewBody((ShareTimeActivity.PeriodAdapter)state[0], Conversions.intValue(state[1]), (View)state[2], (ViewGroup)state[3], (JoinPoint)state[4]);
    }
}
