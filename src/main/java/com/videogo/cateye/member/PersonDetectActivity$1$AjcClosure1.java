/*
 * Closure given to the click interceptor for the title bar's back listener; its run takes
 * listener, view and join point from state slots 0 to 2 and calls onBackClicked.
 */
package com.videogo.cateye.member;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonDetectActivity$1$AjcClosure1 extends AroundClosure {
    public PersonDetectActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        PersonDetectActivity$1.onBackClicked((PersonDetectActivity$1) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
