/*
 * Around closure that, when the user-action interceptor proceeds, runs WeekdayAdapter.onClickBody
 * to toggle the tapped weekday, passing the adapter, the row view and the join point.
 */
package com.videogo.videoshare.sharetime;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareTimeActivity$WeekdayAdapter$OnClickClosure extends AroundClosure {
    public ShareTimeActivity$WeekdayAdapter$OnClickClosure (Object[] args) {
        super(args);
    }

    @Override
    public Object run (Object[] args) {
        Object[] state = this.state;
        ShareTimeActivity.WeekdayAdapter.onClickBody((ShareTimeActivity.WeekdayAdapter)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
