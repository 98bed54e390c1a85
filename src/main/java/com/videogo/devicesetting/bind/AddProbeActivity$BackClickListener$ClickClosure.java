/*
 * AspectJ around-closure that the click hook calls to run the back button's real click logic: run
 * takes listener, view and join point from its state array and calls handleClick.
 */
package com.videogo.devicesetting.bind;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddProbeActivity$BackClickListener$ClickClosure extends AroundClosure {
    public AddProbeActivity$BackClickListener$ClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] obj) {
        Object[] _state = this.state;
        AddProbeActivity$BackClickListener.handleClick((AddProbeActivity$BackClickListener) _state[0], (View) _state[1], (JoinPoint) _state[2]);
        return null;
    }
}
