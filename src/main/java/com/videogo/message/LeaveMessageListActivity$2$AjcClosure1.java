/*
 * Around closure whose run takes the listener, the clicked view and the join point from its state
 * array, in the order onClick stored them, and runs the select-all click body.
 */
package com.videogo.message;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LeaveMessageListActivity$2$AjcClosure1 extends AroundClosure {
    public LeaveMessageListActivity$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LeaveMessageListActivity$2.onClick_aroundBody0((LeaveMessageListActivity$2) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
