/*
 * Around-closure for the activity's onCreate: run unpacks the stored activity, saved-state bundle
 * and join point, calls performOnCreate to do the real creation work, then returns null.
 */
package com.videogo.message.notice;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NoticeCenterActivity$AjcClosure1 extends AroundClosure {
    public NoticeCenterActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override // org.aspectj.runtime.internal.AroundClosure
    public Object run(Object[] args) {
        Object[] state = this.state;
        NoticeCenterActivity.performOnCreate((NoticeCenterActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
