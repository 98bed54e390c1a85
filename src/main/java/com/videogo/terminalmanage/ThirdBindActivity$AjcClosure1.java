/*
 * Runs the activity's real onCreate body once the device-info interceptor runs this closure,
 * passing the activity, saved-state bundle and join point from the closure state.
 */
package com.videogo.terminalmanage;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ThirdBindActivity$AjcClosure1 extends AroundClosure {

    public ThirdBindActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Indices 0 to 2 follow the array built in ThirdBindActivity.onCreate; the args parameter
        // is ignored.
        Object[] state = this.state;
        ThirdBindActivity.performOnCreate((ThirdBindActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
