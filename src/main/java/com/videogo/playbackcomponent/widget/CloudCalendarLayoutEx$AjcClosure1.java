/*
 * Runs the click handling of CloudCalendarLayoutEx as an AspectJ around-closure: run reads the
 * layout, the clicked view and the join point from state, in that order.
 */
package com.videogo.playbackcomponent.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloudCalendarLayoutEx$AjcClosure1 extends AroundClosure {
    public CloudCalendarLayoutEx$AjcClosure1(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        CloudCalendarLayoutEx.onCalendarClick_aroundBody0((CloudCalendarLayoutEx)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
