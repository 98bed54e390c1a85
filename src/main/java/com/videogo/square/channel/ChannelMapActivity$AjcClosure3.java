/*
 * Closure for the activity's own click handler: it unpacks the activity, clicked view and join
 * point and runs onMyPositionClick when the user-action interceptor proceeds.
 */
package com.videogo.square.channel;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelMapActivity$AjcClosure3 extends AroundClosure {
    public ChannelMapActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ChannelMapActivity.onMyPositionClick((ChannelMapActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
