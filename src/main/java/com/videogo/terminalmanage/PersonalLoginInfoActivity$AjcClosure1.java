/*
 * Around-advice closure for PersonalLoginInfoActivity.onCreate: run unpacks the activity, the
 * saved-state bundle and the join point from the state array and calls onCreateBody, returning
 * null for the void method.
 */
package com.videogo.terminalmanage;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalLoginInfoActivity$AjcClosure1 extends AroundClosure {
    public PersonalLoginInfoActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PersonalLoginInfoActivity.onCreateBody((PersonalLoginInfoActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
