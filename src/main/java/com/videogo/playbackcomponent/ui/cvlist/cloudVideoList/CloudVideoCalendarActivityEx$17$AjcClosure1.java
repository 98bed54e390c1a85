/*
 * Holds one intercepted click of the $17 listener and, when the interceptor proceeds, hands
 * listener, view and join point to its onClickAdvice.
 */
package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/* compiled from: CloudVideoCalendarActivityEx.java */
public class CloudVideoCalendarActivityEx$17$AjcClosure1 extends AroundClosure {
    public CloudVideoCalendarActivityEx$17$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The slot order matches the args array built in the listener's onClick.
        CloudVideoCalendarActivityEx$17.onClickAdvice((CloudVideoCalendarActivityEx$17) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
