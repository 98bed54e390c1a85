/*
 * Around closure that takes the listener, view and join point stored by onClick and runs the
 * back-button click body.
 */
package com.videogo.message;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LeaveMessageListActivity$3$AjcClosure1 extends AroundClosure {
    public LeaveMessageListActivity$3$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LeaveMessageListActivity$3.onClick_aroundBody0((LeaveMessageListActivity$3) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
