/*
 * Closure that carries the activity, its saved-state bundle and the join point, in that order, and
 * runs NativeCrashActivity's real onCreate body when the aspect proceeds.
 */
package com.videogo.main;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NativeCrashActivity$AjcClosure1 extends AroundClosure {

    public NativeCrashActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        NativeCrashActivity.performOnCreate((NativeCrashActivity) closureState[0], (Bundle) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
