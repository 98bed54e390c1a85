/*
 * Closure for the activity's own click handler: run passes the stored activity, clicked view and
 * join point to handleClick, which reloads content or opens the channel map.
 */
package com.videogo.square;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelDiscoveryActivity$OnClickClosure extends AroundClosure {
    public ChannelDiscoveryActivity$OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ChannelDiscoveryActivity.handleClick((ChannelDiscoveryActivity) state[0], (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
