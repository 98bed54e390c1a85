/*
 * Lets the interceptor run a captured row click: run passes the stored listener, view and join
 * point to handleClick and returns null.
 */
package com.videogo.user.mine;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalMgtAdapter$1$AjcClosure1 extends AroundClosure {
    public PersonalMgtAdapter$1$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        // Slots follow the state array order built in onClick.
        PersonalMgtAdapter$1.handleClick((PersonalMgtAdapter$1) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
