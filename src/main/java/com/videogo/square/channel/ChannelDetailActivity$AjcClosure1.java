/*
 * Closure for ChannelDetailActivity.onCreate: run unpacks the activity, saved state and join point
 * stored at construction, calls onCreateBody, ignores its own args and returns null.
 */
package com.videogo.square.channel;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelDetailActivity$AjcClosure1 extends AroundClosure {
    public ChannelDetailActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        ChannelDetailActivity.onCreateBody((ChannelDetailActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
