/*
 * AspectJ around-closure for CalendarView clicks. It unpacks the view, the clicked child and the
 * join point from its state array, calls notifyClick, and returns null.
 */
package com.videogo.playback.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CalendarView$AjcClosure1 extends AroundClosure {
    public CalendarView$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CalendarView.notifyClick((CalendarView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
