/*
 * Holds the adapter, view holder, boxed position and join point. run unboxes the position with
 * Conversions.intValue and calls CalendarRecyclerAdapter.onBindHolder, so this state order must
 * match the array built in onBindViewHolder.
 */
package com.videogo.playback.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CloudCalendarLayout$CalendarRecyclerAdapter$AjcClosure1 extends AroundClosure {
    public CloudCalendarLayout$CalendarRecyclerAdapter$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CloudCalendarLayout.CalendarRecyclerAdapter.onBindHolder((CloudCalendarLayout.CalendarRecyclerAdapter) state[0], (CloudCalendarLayout.CalendarRecyclerAdapter.MainHolder) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
