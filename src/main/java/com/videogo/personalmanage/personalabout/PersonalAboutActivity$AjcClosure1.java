/*
 * Around closure for the About activity's creation: run unpacks activity, saved-state bundle and
 * join point from its state array and calls onCreateBody. This lets the device-info interceptor
 * control when creation actually happens.
 */
package com.videogo.personalmanage.personalabout;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;

public class PersonalAboutActivity$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
    public PersonalAboutActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        PersonalAboutActivity.onCreateBody((PersonalAboutActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
