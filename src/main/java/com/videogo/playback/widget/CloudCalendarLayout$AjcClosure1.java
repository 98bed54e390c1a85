/*
 * Carries the layout, the clicked view and the join point in its state array; run passes them, in
 * that order, to CloudCalendarLayout.handleOnClick and returns null because the handler returns
 * nothing.
 */
package com.videogo.playback.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloudCalendarLayout$AjcClosure1 extends AroundClosure {
    public CloudCalendarLayout$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CloudCalendarLayout.handleOnClick((CloudCalendarLayout) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
