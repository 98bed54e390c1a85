/*
 * Holds one intercepted bind call of the $16 hour adapter and, when the interceptor runs it,
 * forwards holder and position to onBindHourHolderAdvice.
 */
package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList;

import com.videogo.playbackcomponent.ui.cvlist.cloudVideoList.adapter.CloudHourAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/* compiled from: CloudVideoCalendarActivityEx.java */
public class CloudVideoCalendarActivityEx$16$AjcClosure1 extends AroundClosure {
    public CloudVideoCalendarActivityEx$16$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The position travels boxed in slot 2 and is unboxed to an int for the advice.
        CloudVideoCalendarActivityEx$16.onBindHourHolderAdvice((CloudVideoCalendarActivityEx$16) state[0], (CloudHourAdapter.CloudHourHolder) state[1], Conversions.intValue(state[2]), (JoinPoint) state[3]);
        return null;
    }
}
