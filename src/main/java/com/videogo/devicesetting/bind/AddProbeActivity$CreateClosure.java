/*
 * AspectJ around-closure for the creation hook: run takes activity, saved-state bundle and join
 * point from its state array and calls performOnCreate, which does the real onCreate work.
 */
package com.videogo.devicesetting.bind;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddProbeActivity$CreateClosure extends AroundClosure {
    public AddProbeActivity$CreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] obj) {
        Object[] _state = this.state;
        AddProbeActivity.performOnCreate((AddProbeActivity) _state[0], (Bundle) _state[1], (JoinPoint) _state[2]);
        return null;
    }
}
