/*
 * Wraps the back button's click body as an AspectJ around-closure: run takes the listener, view
 * and join point from its state array and calls onBackClickAspect, returning null.
 */
package com.videogo.add.confwifi;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GatherWifiInfoActivity$1$AjcClosure1 extends AroundClosure {
    public GatherWifiInfoActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        GatherWifiInfoActivity$1.onBackClickAspect((GatherWifiInfoActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
