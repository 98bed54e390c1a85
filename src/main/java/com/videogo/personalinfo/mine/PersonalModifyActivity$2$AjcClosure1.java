/*
 * Wraps the confirm-button click body so the user-action interceptor can run it. run unpacks the
 * listener, view and join point from state in the order onClick stored them, and ignores args.
 */
package com.videogo.personalinfo.mine;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalModifyActivity$2$AjcClosure1 extends AroundClosure {
    public PersonalModifyActivity$2$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PersonalModifyActivity$2.onConfirmClickBody((PersonalModifyActivity$2) state[0], (android.view.View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
