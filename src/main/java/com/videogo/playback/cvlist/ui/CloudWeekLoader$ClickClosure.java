/*
 * Holds the arguments of one click so the interceptor can run CloudWeekLoader.handleClick later
 * through run, reading loader, view and join point from state in that order.
 */
package com.videogo.playback.cvlist.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloudWeekLoader$ClickClosure extends AroundClosure {
    public CloudWeekLoader$ClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        CloudWeekLoader.handleClick((CloudWeekLoader) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
