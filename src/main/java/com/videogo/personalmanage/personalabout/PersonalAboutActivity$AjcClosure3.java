/*
 * Around closure for the About activity's clicks: run unpacks activity, clicked view and join
 * point from its state array and calls onClickBody. This lets the user-action interceptor control
 * when the click is handled.
 */
package com.videogo.personalmanage.personalabout;

import android.view.View;

import org.aspectj.lang.JoinPoint;

public class PersonalAboutActivity$AjcClosure3 extends org.aspectj.runtime.internal.AroundClosure {
    public PersonalAboutActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        PersonalAboutActivity.onClickBody((PersonalAboutActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
