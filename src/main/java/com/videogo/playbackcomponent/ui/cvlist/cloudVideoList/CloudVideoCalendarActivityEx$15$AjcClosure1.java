/*
 * Holds one intercepted bind call of the $15 grid adapter and, when the interceptor runs it,
 * forwards holder and position to onBindGridHolderAdvice.
 */
package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList;

import com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.adapter.CloudGridAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/* compiled from: CloudVideoCalendarActivityEx.java */
public class CloudVideoCalendarActivityEx$15$AjcClosure1 extends AroundClosure {
    public CloudVideoCalendarActivityEx$15$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The position in slot 2 was boxed for the join point and is unboxed here before the
        // advice receives it.
        CloudVideoCalendarActivityEx$15.onBindGridHolderAdvice((CloudVideoCalendarActivityEx$15) state[0], (CloudGridAdapter.CloudGridHolder) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
