/*
 * AspectJ around-closure for the popup's confirm click. It unpacks the listener, the view and the
 * join point from its state array, calls handleConfirmClick, and returns null.
 */
package com.videogo.playback.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CalendarCloudPopupWindow$3$AjcClosure1 extends AroundClosure {
    public CalendarCloudPopupWindow$3$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CalendarCloudPopupWindow$3.handleConfirmClick((CalendarCloudPopupWindow$3) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
