/*
 * Rebuilds the back-button listener, clicked view and join point from the closure state and runs
 * the back-click body once the interceptor proceeds.
 */
package com.videogo.square.channel;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelMapActivity$1$AjcClosure1 extends AroundClosure {
    public ChannelMapActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ChannelMapActivity$1.onBackClick((ChannelMapActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
