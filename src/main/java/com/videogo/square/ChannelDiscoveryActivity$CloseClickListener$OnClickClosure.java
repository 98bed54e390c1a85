/*
 * Closure that the close button's listener hands to the user-action interceptor; run passes the
 * stored listener, view and join point, by index, to handleBackClick, which leaves the screen.
 */
package com.videogo.square;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChannelDiscoveryActivity$CloseClickListener$OnClickClosure extends AroundClosure {
    public ChannelDiscoveryActivity$CloseClickListener$OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ChannelDiscoveryActivity$CloseClickListener.handleBackClick((ChannelDiscoveryActivity$CloseClickListener) state[0],
                (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
