/*
 * Lets the interceptor run the adapter's bind body later: run reads the adapter, holder, boxed
 * position and join point from state and unboxes the position, so the order must match
 * onBindViewHolder's array.
 */
package com.videogo.playbackcomponent.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CloudCalendarLayoutEx$CalendarRecyclerAdapter$AjcClosure1 extends AroundClosure {
    public CloudCalendarLayoutEx$CalendarRecyclerAdapter$AjcClosure1(Object[] os) {
        super(os);
    }

    @Override
    public Object run(Object[] os) {
        Object[] state = this.state;
        CloudCalendarLayoutEx.CalendarRecyclerAdapter.onBindItem_aroundBody0((CloudCalendarLayoutEx.CalendarRecyclerAdapter)state[0], (CloudCalendarLayoutEx.CalendarRecyclerAdapter.MainHolder)state[1], Conversions.intValue(state[2]), (JoinPoint)state[3]);
        return null;
    }
}
