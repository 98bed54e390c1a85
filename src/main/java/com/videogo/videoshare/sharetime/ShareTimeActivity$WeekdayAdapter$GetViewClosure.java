/*
 * Around closure for the weekday list's getView: the list-item interceptor proceeds into
 * WeekdayAdapter.getViewBody, which returns the row view, after the boxed position in slot 1 is
 * unboxed.
 */
package com.videogo.videoshare.sharetime;

import android.view.View;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShareTimeActivity$WeekdayAdapter$GetViewClosure extends AroundClosure {
    public ShareTimeActivity$WeekdayAdapter$GetViewClosure (Object[] args) {
        super(args);
    }

    @Override
    public Object run (Object[] args) {
        Object[] state = this.state;
        return ShareTimeActivity.WeekdayAdapter.getViewBody((ShareTimeActivity.WeekdayAdapter)state[0], Conversions.intValue(state[1]), (View)state[2], (ViewGroup)state[3], (JoinPoint)state[4]);
    }
}
