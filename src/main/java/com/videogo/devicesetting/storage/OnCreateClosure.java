/*
 * Holds activity, bundle and join point for the interceptor; when run, it unpacks them in that
 * order and calls performOnCreate, returning null.
 */
package com.videogo.devicesetting.storage;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateClosure extends AroundClosure {
    public OnCreateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LanStorageActivity.performOnCreate((LanStorageActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
