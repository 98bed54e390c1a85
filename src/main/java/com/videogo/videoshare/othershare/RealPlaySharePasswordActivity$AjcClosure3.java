/*
 * AspectJ around-closure that carries the activity's click handling to the user-action interceptor
 * and replays it through run.
 */
package com.videogo.videoshare.othershare;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RealPlaySharePasswordActivity$AjcClosure3 extends AroundClosure {
    public RealPlaySharePasswordActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots follow onClick's packing order: activity, clicked view, join point.
        RealPlaySharePasswordActivity.performOnClick((RealPlaySharePasswordActivity) state[0], (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
