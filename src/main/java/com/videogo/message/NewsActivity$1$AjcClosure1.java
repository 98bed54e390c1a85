/*
 * Around-advice closure for the back-button click: run takes the listener, view and join point
 * from state in that order, calls the static click body and returns null because onClick returns
 * nothing.
 */
package com.videogo.message;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewsActivity$1$AjcClosure1 extends AroundClosure {
    public NewsActivity$1$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        NewsActivity$1.onClickBody((NewsActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
