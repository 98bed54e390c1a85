/*
 * AspectJ around-closure for the popup's quit click. Its state array holds the listener, the
 * clicked view and the join point, and run passes all three to handleQuitClick and returns null.
 */
package com.videogo.playback.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CalendarCloudPopupWindow$2$AjcClosure1 extends AroundClosure {
    public CalendarCloudPopupWindow$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CalendarCloudPopupWindow$2.handleQuitClick((CalendarCloudPopupWindow$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
