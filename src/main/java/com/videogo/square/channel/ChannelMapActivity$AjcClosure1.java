/*
 * Closure for the activity's creation: it unpacks the activity, saved-state bundle and join point
 * and runs doOnCreate when the device-info interceptor proceeds.
 */
package com.videogo.square.channel;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelMapActivity$AjcClosure1 extends AroundClosure {
    public ChannelMapActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ChannelMapActivity.doOnCreate((ChannelMapActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
