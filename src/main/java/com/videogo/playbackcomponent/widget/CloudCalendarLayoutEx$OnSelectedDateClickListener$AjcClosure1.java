/*
 * Wraps a calendar day click as an AspectJ around-closure: run reads the listener, clicked view
 * and join point from state in the order OnSelectedDateClickListener.onClick stores them, then
 * applies the date selection.
 */
package com.videogo.playbackcomponent.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloudCalendarLayoutEx$OnSelectedDateClickListener$AjcClosure1 extends AroundClosure {
    public CloudCalendarLayoutEx$OnSelectedDateClickListener$AjcClosure1(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        CloudCalendarLayoutEx.OnSelectedDateClickListener.onDateClicked_aroundBody0((CloudCalendarLayoutEx.OnSelectedDateClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
