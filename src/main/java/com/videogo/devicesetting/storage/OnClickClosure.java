/*
 * Holds activity, view and join point for the interceptor; when run, it unpacks them in that order
 * and calls performOnClick, returning null.
 */
package com.videogo.devicesetting.storage;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LanStorageActivity.performOnClick((LanStorageActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
