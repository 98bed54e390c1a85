/*
 * AspectJ around-closure for device-item clicks: run ignores its argument, takes the item
 * listener, clicked view and join point from the state array in the order onClick stored them, and
 * calls the listener's static handleClick.
 */
package com.videogo.devicesetting.bind;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddProbeActivity$SearchProbe$ItemClickListener$ClickClosure extends AroundClosure {
    public AddProbeActivity$SearchProbe$ItemClickListener$ClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] obj) {
        Object[] _state = this.state;
        AddProbeActivity$SearchProbe$ItemClickListener.handleClick((AddProbeActivity$SearchProbe$ItemClickListener) _state[0], (View) _state[1], (JoinPoint) _state[2]);
        return null;
    }
}
