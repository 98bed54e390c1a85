/*
 * Lets the user action interceptor resume a cancel click: run unpacks the listener, the clicked
 * view and the join point from the stored state and calls onCancelClicked.
 */
package com.videogo.playbackcomponent.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CalendarCloudPopupWindow$2$AjcClosure1 extends AroundClosure {
    public CalendarCloudPopupWindow$2$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        // Slots follow the order of the array built in the listener's onClick: listener, view,
        // join point.
        Object[] closureState = this.state;
        CalendarCloudPopupWindow$2.onCancelClicked((CalendarCloudPopupWindow$2) closureState[0], (View) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
