/*
 * A closure that stores the retry listener, the clicked view and the join point in its state
 * array. When run, it passes them to CalenarOnClickListener.handleClick, which restarts the failed
 * calendar query, and returns null.
 */
package com.videogo.playbackcomponent.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CalendarPopupWindow$CalenarOnClickListener$AjcClosure1 extends AroundClosure { 
    public CalendarPopupWindow$CalenarOnClickListener$AjcClosure1(Object[] args) { 
        super(args); 
    } 

    @Override
    public Object run(Object[] args) { 
        Object[] state = (Object[]) this.state; 
        CalendarPopupWindow.CalenarOnClickListener.handleClick((CalendarPopupWindow.CalenarOnClickListener) state[0], (View) state[1], (JoinPoint) state[2]); 
        return null; 
    } 
}
