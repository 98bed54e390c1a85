/*
 * Holds a date click listener, the clicked view and the join point; run calls
 * OnSelectedDateClickListener.handleOnClick with them in that order, matching the array built in
 * that listener's onClick.
 */
package com.videogo.playback.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloudCalendarLayout$OnSelectedDateClickListener$AjcClosure1 extends AroundClosure {
    public CloudCalendarLayout$OnSelectedDateClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CloudCalendarLayout.OnSelectedDateClickListener.handleOnClick((CloudCalendarLayout.OnSelectedDateClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
