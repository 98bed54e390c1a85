/*
 * Forwards a back-button click to HACDetectionAlertActivity$1.handleBackClick. When the click
 * interceptor proceeds, run unpacks the listener, view and join point stored in state and passes
 * them on.
 */
package com.videogo.devicedetect.defence;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HACDetectionAlertActivity$1$AjcClosure1 extends AroundClosure {
    public HACDetectionAlertActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state holds three slots in a fixed order: listener, view, then join point.
        HACDetectionAlertActivity$1.handleBackClick((HACDetectionAlertActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
