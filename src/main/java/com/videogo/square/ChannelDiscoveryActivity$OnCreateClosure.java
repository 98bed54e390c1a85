/*
 * Carries onCreate's arguments into the device-info interceptor; when run, it calls onCreateBody
 * with the activity, saved-state bundle and join point, unpacked in the order onCreate packed
 * them.
 */
package com.videogo.square;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelDiscoveryActivity$OnCreateClosure extends AroundClosure {
    public ChannelDiscoveryActivity$OnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ChannelDiscoveryActivity activity = (ChannelDiscoveryActivity) state[0];
        Bundle savedInstanceState = (Bundle) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        ChannelDiscoveryActivity.onCreateBody(activity, savedInstanceState, joinPoint);
        return null;
    }
}
