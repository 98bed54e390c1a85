/*
 * Runs the channel adapter's click body for the user-action interceptor. It takes the adapter, the
 * clicked cell and the join point from the state array, in the order the adapter's onClick stored
 * them, and calls handleItemClick.
 */
package com.videogo.square;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelDiscoveryActivity$ChannelAdapter$OnClickClosure extends AroundClosure {
    public ChannelDiscoveryActivity$ChannelAdapter$OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ChannelDiscoveryActivity.ChannelAdapter adapter = (ChannelDiscoveryActivity.ChannelAdapter) state[0];
        View convertView = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        ChannelDiscoveryActivity.ChannelAdapter.handleItemClick(adapter, convertView, joinPoint);
        return null;
    }
}
