/*
 * Around closure for the About screen's back button: run reads listener, view and join point from
 * the stored state array and calls PersonalAboutActivity$1.handleBackClick with them.
 */
package com.videogo.personalmanage.personalabout;

import android.view.View;

import org.aspectj.lang.JoinPoint;

public class PersonalAboutActivity$1$AjcClosure1 extends org.aspectj.runtime.internal.AroundClosure {
    public PersonalAboutActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        PersonalAboutActivity$1.handleBackClick((PersonalAboutActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
