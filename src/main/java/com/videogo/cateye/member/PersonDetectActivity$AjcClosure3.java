/*
 * Closure given to the click interceptor for the activity's own onClick. Its run unpacks activity,
 * view and join point and calls handleClick, where the click is actually dispatched.
 */
package com.videogo.cateye.member;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonDetectActivity$AjcClosure3 extends AroundClosure {
    public PersonDetectActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PersonDetectActivity.handleClick((PersonDetectActivity) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
