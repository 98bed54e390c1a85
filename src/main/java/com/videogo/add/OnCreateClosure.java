/*
 * Aspect closure that runs ActivateActivity's real creation logic through handleOnCreate, using
 * the activity, bundle and join point saved in its state.
 */
package com.videogo.add;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnCreateClosure extends AroundClosure {
    public OnCreateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        ActivateActivity.handleOnCreate((ActivateActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
