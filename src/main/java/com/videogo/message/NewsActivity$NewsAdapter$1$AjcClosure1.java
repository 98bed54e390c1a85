/*
 * Closure for a news row click: run unpacks the row listener, clicked view and join point from
 * state, calls the listener's static click body and returns null.
 */
package com.videogo.message;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewsActivity$NewsAdapter$1$AjcClosure1 extends AroundClosure {
    public NewsActivity$NewsAdapter$1$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        NewsActivity$NewsAdapter$1.onClickBody((NewsActivity$NewsAdapter$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
