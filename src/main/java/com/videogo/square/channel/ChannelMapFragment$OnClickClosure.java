/*
 * Forwards a click from the interceptor: run unpacks the saved state as fragment, view and join
 * point, calls ChannelMapFragment.moveToMyPosition and returns null.
 */
package com.videogo.square.channel;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelMapFragment$OnClickClosure extends AroundClosure {
    public ChannelMapFragment$OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ChannelMapFragment.moveToMyPosition((ChannelMapFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
