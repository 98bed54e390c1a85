/*
 * Around-advice closure for the title-bar click listener: run unpacks the listener, the clicked
 * view and the join point from the state array and calls onClickBody, returning null because
 * onClick is void.
 */
package com.videogo.terminalmanage;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalLoginInfoActivity$2$AjcClosure1 extends AroundClosure {
    public PersonalLoginInfoActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PersonalLoginInfoActivity$2.onClickBody((PersonalLoginInfoActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
