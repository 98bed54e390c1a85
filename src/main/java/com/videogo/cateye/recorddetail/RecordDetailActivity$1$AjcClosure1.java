/*
 * Lets the user action interceptor run the back button's click handling: run unpacks the listener,
 * the clicked view and the join point from the shared state array and passes them to handleClick.
 */
package com.videogo.cateye.recorddetail;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RecordDetailActivity$1$AjcClosure1 extends AroundClosure {
    public Object run(Object[] args) {
        Object[] state = this.state;
        RecordDetailActivity$1.handleClick((RecordDetailActivity$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }

    public RecordDetailActivity$1$AjcClosure1(Object[] state) {
        super(state);
    }
}
