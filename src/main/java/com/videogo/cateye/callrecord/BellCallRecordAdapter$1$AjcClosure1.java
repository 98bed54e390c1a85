/*
 * Lets the user-action interceptor run the real click handling: the closure carries the listener,
 * clicked view and join point in its state array, and run() hands them to handleClick.
 */
package com.videogo.cateye.callrecord;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BellCallRecordAdapter$1$AjcClosure1 extends AroundClosure {

    public BellCallRecordAdapter$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BellCallRecordAdapter$1.handleClick(
                (BellCallRecordAdapter$1) state[0],
                (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
