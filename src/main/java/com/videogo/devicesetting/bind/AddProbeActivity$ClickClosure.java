/*
 * AspectJ around-closure for the activity's onClick hook: run casts state entries 0 to 2 to
 * activity, clicked view and join point, then calls AddProbeActivity.handleClick.
 */
package com.videogo.devicesetting.bind;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddProbeActivity$ClickClosure extends AroundClosure {
    public AddProbeActivity$ClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] obj) {
        Object[] _state = this.state;
        AddProbeActivity.handleClick((AddProbeActivity) _state[0], (View) _state[1], (JoinPoint) _state[2]);
        return null;
    }
}
