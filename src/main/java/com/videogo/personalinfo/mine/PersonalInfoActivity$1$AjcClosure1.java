/*
 * Wraps the back-button click body as an AspectJ around closure: the state array holds the
 * listener, the clicked view and the join point, and run passes them to handleBackClick.
 */
package com.videogo.personalinfo.mine;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalInfoActivity$1$AjcClosure1 extends AroundClosure {
    public PersonalInfoActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        PersonalInfoActivity$1.handleBackClick((PersonalInfoActivity$1) closureState[0], (View) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
