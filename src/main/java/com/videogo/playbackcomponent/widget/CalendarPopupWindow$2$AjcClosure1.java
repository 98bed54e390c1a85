/*
 * A closure that stores the cancel listener, the clicked view and the join point in its state
 * array. When run, it passes them to CalendarPopupWindow$2.handleCancelClick and returns null.
 */
package com.videogo.playbackcomponent.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CalendarPopupWindow$2$AjcClosure1 extends AroundClosure { 
    public CalendarPopupWindow$2$AjcClosure1(Object[] args) { 
        super(args); 
    } 

    @Override
    public Object run(Object[] args) { 
        Object[] state = (Object[]) this.state; 
        CalendarPopupWindow$2.handleCancelClick((CalendarPopupWindow$2) state[0], (View) state[1], (JoinPoint) state[2]); 
        return null; 
    } 
}
