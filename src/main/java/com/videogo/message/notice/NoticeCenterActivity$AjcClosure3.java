/*
 * Around-closure for the activity's own onClick: run unpacks the stored activity, view and join
 * point from state and calls performOnClick, returning null whatever its argument.
 */
package com.videogo.message.notice;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NoticeCenterActivity$AjcClosure3 extends AroundClosure {
    public NoticeCenterActivity$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        NoticeCenterActivity.performOnClick((NoticeCenterActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
