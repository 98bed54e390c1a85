/*
 * AspectJ around-closure that holds the cancel listener, the clicked view and the join point, and
 * when run passes them to the cancel click handler and returns null.
 */
package com.videogo.playback.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CalendarPopupWindow$2$AjcClosure1 extends AroundClosure {
    public CalendarPopupWindow$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The run argument is ignored; only the state array captured at construction is read.
        Object[] state = this.state;
        CalendarPopupWindow$2.handleQuitClick((CalendarPopupWindow$2)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
