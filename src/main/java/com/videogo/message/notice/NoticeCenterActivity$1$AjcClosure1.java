/*
 * Around-closure that replays the back-button listener's real click body: run ignores its
 * argument, unpacks the stored state array as listener, view and join point, and returns null.
 */
package com.videogo.message.notice;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NoticeCenterActivity$1$AjcClosure1 extends AroundClosure {
    public NoticeCenterActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        NoticeCenterActivity$1.performOnClick((NoticeCenterActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
